/*
 * Supplies a constant two-dimensional lookup table of int values through one static factory
 * method, createTable, which takes no arguments and keeps no state between calls. Each call
 * allocates a fresh outer array of 39 slots, then runs 39 braced blocks in order, each of which
 * builds one new 39-element int array from hexadecimal literals and stores it in the next slot.
 * Nothing is cached, so a caller may change the returned arrays without affecting later calls, but
 * every call repeats the work of 40 allocations and 1521 element writes. Callers read a cell as
 * table[outer][inner], with both indices in 0 to 38.
 */
package com.aspose.barcode.internal.tables3;

/**
 * Declares no fields and no instance members, so nothing here needs construction or setup; the
 * static createTable is the only entry point and can be called any number of times, from any
 * thread, because it touches only locals it creates itself.
 */
public class IndexTable
{
/*
 * Builds a fixed 39 x 39 table of int values.
 */
public static int [][]createTable()
{
  // The outer array begins with 39 null slots, and only the blocks below fill them; its length of
  // 39 must match the number of blocks, because a 40th block would throw
  // ArrayIndexOutOfBoundsException on its store and a missing block would leave a null slot that
  // makes table[k][j] throw NullPointerException.
  int [][] output = new int[39][];

	{ 
	// Fresh array for slot 0; Java zero-fills it on allocation, so an index left unwritten would
	// read 0, but each index from 0 through 38 is written below. The eight-digit literals are only
	// padded: 0x000003B8 is the same int as 0x3B8, which is 952.
	int [] column = new int[39];

	column[0] = 0x00000002;
	column[1] = 0x00000148;
	column[2] = 0x000003B8;
	column[3] = 0x000000AC;
	column[4] = 0x0000058C;
	column[5] = 0x0000031C;
	column[6] = 0x000001E4;
	column[7] = 0x00000454;
	column[8] = 0x0000005E;
	column[9] = 0x0000053E;
	column[10] = 0x000002CE;
	column[11] = 0x00000196;
	column[12] = 0x00000406;
	column[13] = 0x000000FA;
	column[14] = 0x000005DA;
	column[15] = 0x0000036A;
	column[16] = 0x00000232;
	column[17] = 0x000004A2;
	column[18] = 0x00000037;
	column[19] = 0x00000517;
	column[20] = 0x000002A7;
	column[21] = 0x0000016F;
	column[22] = 0x000003DF;
	column[23] = 0x000000D3;
	column[24] = 0x000005B3;
	column[25] = 0x00000343;
	column[26] = 0x0000020B;
	column[27] = 0x0000047B;
	column[28] = 0x00000085;
	column[29] = 0x00000565;
	column[30] = 0x000002F5;
	column[31] = 0x000001BD;
	column[32] = 0x0000042D;
	column[33] = 0x00000121;
	column[34] = 0x00000391;
	column[35] = 0x00000259;
	column[36] = 0x000004C9;
	column[37] = 0x00000010;
	column[38] = 0x00000001;

	// Only the reference is stored, so output[0] and column name the same array; once the closing
	// brace ends the local's scope, the outer array is the only holder of this inner one.
	output[0] = column;
	}
	{ 
	// Inner array for slot 1, built the same way; as a worked lookup, createTable()[1][36]
	// resolves first to this array and then to its element 36, 0x4FA, which is 1274 in decimal.
	int [] column = new int[39];

	column[0] = 0x000003C2;
	column[1] = 0x000000B6;
	column[2] = 0x00000596;
	column[3] = 0x00000326;
	column[4] = 0x000001EE;
	column[5] = 0x0000045E;
	column[6] = 0x00000068;
	column[7] = 0x00000548;
	column[8] = 0x000002D8;
	column[9] = 0x000001A0;
	column[10] = 0x00000410;
	column[11] = 0x00000104;
	column[12] = 0x000005E4;
	column[13] = 0x00000374;
	column[14] = 0x0000023C;
	column[15] = 0x000004AC;
	column[16] = 0x00000041;
	column[17] = 0x00000521;
	column[18] = 0x000002B1;
	column[19] = 0x00000179;
	column[20] = 0x000003E9;
	column[21] = 0x000000DD;
	column[22] = 0x000005BD;
	column[23] = 0x0000034D;
	column[24] = 0x00000215;
	column[25] = 0x00000485;
	column[26] = 0x0000008F;
	column[27] = 0x0000056F;
	column[28] = 0x000002FF;
	column[29] = 0x000001C7;
	column[30] = 0x00000437;
	column[31] = 0x0000012B;
	column[32] = 0x0000039B;
	column[33] = 0x00000263;
	column[34] = 0x000004D3;
	column[35] = 0x0000001A;
	column[36] = 0x000004FA;
	column[37] = 0x0000028A;
	column[38] = 0x00000152;

	// Storing into slot 1 only after the 39 writes is not needed for correctness, since the
	// reference would see later writes anyway, but it keeps each block's store as the single point
	// where the table grows.
	output[1] = column;
	}
	{ 
	// Inner array for slot 2; a caller asking for createTable()[2][12] gets 0x228, that is 512
	// plus 40, or 552.
	int [] column = new int[39];

	column[0] = 0x00000582;
	column[1] = 0x00000312;
	column[2] = 0x000001DA;
	column[3] = 0x0000044A;
	column[4] = 0x00000054;
	column[5] = 0x00000534;
	column[6] = 0x000002C4;
	column[7] = 0x0000018C;
	column[8] = 0x000003FC;
	column[9] = 0x000000F0;
	column[10] = 0x000005D0;
	column[11] = 0x00000360;
	column[12] = 0x00000228;
	column[13] = 0x00000498;
	column[14] = 0x0000002D;
	column[15] = 0x0000050D;
	column[16] = 0x0000029D;
	column[17] = 0x00000165;
	column[18] = 0x000003D5;
	column[19] = 0x000000C9;
	column[20] = 0x000005A9;
	column[21] = 0x00000339;
	column[22] = 0x00000201;
	column[23] = 0x00000471;
	column[24] = 0x0000007B;
	column[25] = 0x0000055B;
	column[26] = 0x000002EB;
	column[27] = 0x000001B3;
	column[28] = 0x00000423;
	column[29] = 0x00000117;
	column[30] = 0x00000387;
	column[31] = 0x0000024F;
	column[32] = 0x000004BF;
	column[33] = 0x00000006;
	column[34] = 0x000004E6;
	column[35] = 0x00000276;
	column[36] = 0x0000013E;
	column[37] = 0x000003AE;
	column[38] = 0x000000A2;

	// The table is jagged in type, since Java allows inner arrays of differing lengths, but this
	// block, like the one before it, allocates exactly 39 elements, so table[2].length is 39.
	output[2] = column;
	}
	{ 
	// Inner array for slot 3; createTable()[3][8] reads the literal 0x5E9, which is 1280 plus 233,
	// giving 1513.
	int [] column = new int[39];

	column[0] = 0x000001F3;
	column[1] = 0x00000463;
	column[2] = 0x0000006D;
	column[3] = 0x0000054D;
	column[4] = 0x000002DD;
	column[5] = 0x000001A5;
	column[6] = 0x00000415;
	column[7] = 0x00000109;
	column[8] = 0x000005E9;
	column[9] = 0x00000379;
	column[10] = 0x00000241;
	column[11] = 0x000004B1;
	column[12] = 0x00000046;
	column[13] = 0x00000526;
	column[14] = 0x000002B6;
	column[15] = 0x0000017E;
	column[16] = 0x000003EE;
	column[17] = 0x000000E2;
	column[18] = 0x000005C2;
	column[19] = 0x00000352;
	column[20] = 0x0000021A;
	column[21] = 0x0000048A;
	column[22] = 0x00000094;
	column[23] = 0x00000574;
	column[24] = 0x00000304;
	column[25] = 0x000001CC;
	column[26] = 0x0000043C;
	column[27] = 0x00000130;
	column[28] = 0x000003A0;
	column[29] = 0x00000268;
	column[30] = 0x000004D8;
	column[31] = 0x0000001F;
	column[32] = 0x000004FF;
	column[33] = 0x0000028F;
	column[34] = 0x00000157;
	column[35] = 0x000003C7;
	column[36] = 0x000000BB;
	column[37] = 0x0000059B;
	column[38] = 0x0000032B;

	output[3] = column;
	}
	{ 
	// Inner array for slot 4; createTable()[4][1] yields 0x539, which is 1280 plus 57, or 1337.
	int [] column = new int[39];

	column[0] = 0x00000059;
	column[1] = 0x00000539;
	column[2] = 0x000002C9;
	column[3] = 0x00000191;
	column[4] = 0x00000401;
	column[5] = 0x000000F5;
	column[6] = 0x000005D5;
	column[7] = 0x00000365;
	column[8] = 0x0000022D;
	column[9] = 0x0000049D;
	column[10] = 0x00000032;
	column[11] = 0x00000512;
	column[12] = 0x000002A2;
	column[13] = 0x0000016A;
	column[14] = 0x000003DA;
	column[15] = 0x000000CE;
	column[16] = 0x000005AE;
	column[17] = 0x0000033E;
	column[18] = 0x00000206;
	column[19] = 0x00000476;
	column[20] = 0x00000080;
	column[21] = 0x00000560;
	column[22] = 0x000002F0;
	column[23] = 0x000001B8;
	column[24] = 0x00000428;
	column[25] = 0x0000011C;
	column[26] = 0x0000038C;
	column[27] = 0x00000254;
	column[28] = 0x000004C4;
	column[29] = 0x0000000B;
	column[30] = 0x000004EB;
	column[31] = 0x0000027B;
	column[32] = 0x00000143;
	column[33] = 0x000003B3;
	column[34] = 0x000000A7;
	column[35] = 0x00000587;
	column[36] = 0x00000317;
	column[37] = 0x000001DF;
	column[38] = 0x0000044F;

	// After this store, slots 0 to 4 hold arrays and slots 5 to 38 are still null; that partial
	// state is never visible to a caller, because the outer array escapes only at the final
	// return.
	output[4] = column;
	}
	{ 
	// Inner array for slot 5; createTable()[5][0] yields 0x2D3, that is 512 plus 211, or 723.
	int [] column = new int[39];

	column[0] = 0x000002D3;
	column[1] = 0x0000019B;
	column[2] = 0x0000040B;
	column[3] = 0x000000FF;
	column[4] = 0x000005DF;
	column[5] = 0x0000036F;
	column[6] = 0x00000237;
	column[7] = 0x000004A7;
	column[8] = 0x0000003C;
	column[9] = 0x0000051C;
	column[10] = 0x000002AC;
	column[11] = 0x00000174;
	column[12] = 0x000003E4;
	column[13] = 0x000000D8;
	column[14] = 0x000005B8;
	column[15] = 0x00000348;
	column[16] = 0x00000210;
	column[17] = 0x00000480;
	column[18] = 0x0000008A;
	column[19] = 0x0000056A;
	column[20] = 0x000002FA;
	column[21] = 0x000001C2;
	column[22] = 0x00000432;
	column[23] = 0x00000126;
	column[24] = 0x00000396;
	column[25] = 0x0000025E;
	column[26] = 0x000004CE;
	column[27] = 0x00000015;
	column[28] = 0x000004F5;
	column[29] = 0x00000285;
	column[30] = 0x0000014D;
	column[31] = 0x000003BD;
	column[32] = 0x000000B1;
	column[33] = 0x00000591;
	column[34] = 0x00000321;
	column[35] = 0x000001E9;
	column[36] = 0x00000459;
	column[37] = 0x00000063;
	column[38] = 0x00000543;

	output[5] = column;
	}
	{ 
	// Inner array for slot 6; createTable()[6][25] yields 0x4F0, that is 1024 plus 240, or 1264.
	// Editing one literal here changes only that one cell, because no value in this method is
	// computed from another.
	int [] column = new int[39];

	column[0] = 0x000003F7;
	column[1] = 0x000000EB;
	column[2] = 0x000005CB;
	column[3] = 0x0000035B;
	column[4] = 0x00000223;
	column[5] = 0x00000493;
	column[6] = 0x00000028;
	column[7] = 0x00000508;
	column[8] = 0x00000298;
	column[9] = 0x00000160;
	column[10] = 0x000003D0;
	column[11] = 0x000000C4;
	column[12] = 0x000005A4;
	column[13] = 0x00000334;
	column[14] = 0x000001FC;
	column[15] = 0x0000046C;
	column[16] = 0x00000076;
	column[17] = 0x00000556;
	column[18] = 0x000002E6;
	column[19] = 0x000001AE;
	column[20] = 0x0000041E;
	column[21] = 0x00000112;
	column[22] = 0x00000382;
	column[23] = 0x0000024A;
	column[24] = 0x000004BA;
	column[25] = 0x000004F0;
	column[26] = 0x000004E1;
	column[27] = 0x00000271;
	column[28] = 0x00000139;
	column[29] = 0x000003A9;
	column[30] = 0x0000009D;
	column[31] = 0x0000057D;
	column[32] = 0x0000030D;
	column[33] = 0x000001D5;
	column[34] = 0x00000445;
	column[35] = 0x0000004F;
	column[36] = 0x0000052F;
	column[37] = 0x000002BF;
	column[38] = 0x00000187;

	output[6] = column;
	}
	{ 
	// Inner array for slot 7; createTable()[7][0] yields 0x5F0, that is 1280 plus 240, or 1520.
	int [] column = new int[39];

	column[0] = 0x000005F0;
	column[1] = 0x00000380;
	column[2] = 0x00000248;
	column[3] = 0x000004B8;
	column[4] = 0x0000004D;
	column[5] = 0x0000052D;
	column[6] = 0x000002BD;
	column[7] = 0x00000185;
	column[8] = 0x000003F5;
	column[9] = 0x000000E9;
	column[10] = 0x000005C9;
	column[11] = 0x00000359;
	column[12] = 0x00000221;
	column[13] = 0x00000491;
	column[14] = 0x0000009B;
	column[15] = 0x0000057B;
	column[16] = 0x0000030B;
	column[17] = 0x000001D3;
	column[18] = 0x00000443;
	column[19] = 0x00000137;
	column[20] = 0x000003A7;
	column[21] = 0x0000026F;
	column[22] = 0x000004DF;
	column[23] = 0x00000026;
	column[24] = 0x00000506;
	column[25] = 0x00000296;
	column[26] = 0x0000015E;
	column[27] = 0x000003CE;
	column[28] = 0x000000C2;
	column[29] = 0x000005A2;
	column[30] = 0x00000332;
	column[31] = 0x000001FA;
	column[32] = 0x0000046A;
	column[33] = 0x00000074;
	column[34] = 0x00000554;
	column[35] = 0x000002E4;
	column[36] = 0x000001AC;
	column[37] = 0x0000041C;
	column[38] = 0x00000110;

	output[7] = column;
	}
	{ 
	// Inner array for slot 8; createTable()[8][13] yields 0x568, that is 1280 plus 104, or 1384.
	int [] column = new int[39];

	column[0] = 0x00000235;
	column[1] = 0x000004A5;
	column[2] = 0x0000003A;
	column[3] = 0x0000051A;
	column[4] = 0x000002AA;
	column[5] = 0x00000172;
	column[6] = 0x000003E2;
	column[7] = 0x000000D6;
	column[8] = 0x000005B6;
	column[9] = 0x00000346;
	column[10] = 0x0000020E;
	column[11] = 0x0000047E;
	column[12] = 0x00000088;
	column[13] = 0x00000568;
	column[14] = 0x000002F8;
	column[15] = 0x000001C0;
	column[16] = 0x00000430;
	column[17] = 0x00000124;
	column[18] = 0x00000394;
	column[19] = 0x0000025C;
	column[20] = 0x000004CC;
	column[21] = 0x00000013;
	column[22] = 0x000004F3;
	column[23] = 0x00000283;
	column[24] = 0x0000014B;
	column[25] = 0x000003BB;
	column[26] = 0x000000AF;
	column[27] = 0x0000058F;
	column[28] = 0x0000031F;
	column[29] = 0x000001E7;
	column[30] = 0x00000457;
	column[31] = 0x00000061;
	column[32] = 0x00000541;
	column[33] = 0x000002D1;
	column[34] = 0x00000199;
	column[35] = 0x00000409;
	column[36] = 0x000000FD;
	column[37] = 0x000005DD;
	column[38] = 0x0000036D;

	// An inner index outside 0 to 38 on this array, such as table[8][39], throws
	// ArrayIndexOutOfBoundsException rather than returning a default, so callers must keep both
	// indices within that range.
	output[8] = column;
	}
	{ 
	// Inner array for slot 9; createTable()[9][4] yields 0x3EC, that is 768 plus 236, or 1004.
	int [] column = new int[39];

	column[0] = 0x00000044;
	column[1] = 0x00000524;
	column[2] = 0x000002B4;
	column[3] = 0x0000017C;
	column[4] = 0x000003EC;
	column[5] = 0x000000E0;
	column[6] = 0x000005C0;
	column[7] = 0x00000350;
	column[8] = 0x00000218;
	column[9] = 0x00000488;
	column[10] = 0x00000092;
	column[11] = 0x00000572;
	column[12] = 0x00000302;
	column[13] = 0x000001CA;
	column[14] = 0x0000043A;
	column[15] = 0x0000012E;
	column[16] = 0x0000039E;
	column[17] = 0x00000266;
	column[18] = 0x000004D6;
	column[19] = 0x0000001D;
	column[20] = 0x000004FD;
	column[21] = 0x0000028D;
	column[22] = 0x00000155;
	column[23] = 0x000003C5;
	column[24] = 0x000000B9;
	column[25] = 0x00000599;
	column[26] = 0x00000329;
	column[27] = 0x000001F1;
	column[28] = 0x00000461;
	column[29] = 0x0000006B;
	column[30] = 0x0000054B;
	column[31] = 0x000002DB;
	column[32] = 0x000001A3;
	column[33] = 0x00000413;
	column[34] = 0x00000107;
	column[35] = 0x000005E7;
	column[36] = 0x00000377;
	column[37] = 0x0000023F;
	column[38] = 0x000004AF;

	output[9] = column;
	}
	{ 
	// Inner array for slot 10; createTable()[10][0] yields 0x2A0, that is 512 plus 160, or 672.
	int [] column = new int[39];

	column[0] = 0x000002A0;
	column[1] = 0x00000168;
	column[2] = 0x000003D8;
	column[3] = 0x000000CC;
	column[4] = 0x000005AC;
	column[5] = 0x0000033C;
	column[6] = 0x00000204;
	column[7] = 0x00000474;
	column[8] = 0x0000007E;
	column[9] = 0x0000055E;
	column[10] = 0x000002EE;
	column[11] = 0x000001B6;
	column[12] = 0x00000426;
	column[13] = 0x0000011A;
	column[14] = 0x0000038A;
	column[15] = 0x00000252;
	column[16] = 0x000004C2;
	column[17] = 0x00000009;
	column[18] = 0x000004E9;
	column[19] = 0x00000279;
	column[20] = 0x00000141;
	column[21] = 0x000003B1;
	column[22] = 0x000000A5;
	column[23] = 0x00000585;
	column[24] = 0x00000315;
	column[25] = 0x000001DD;
	column[26] = 0x0000044D;
	column[27] = 0x00000057;
	column[28] = 0x00000537;
	column[29] = 0x000002C7;
	column[30] = 0x0000018F;
	column[31] = 0x000003FF;
	column[32] = 0x000000F3;
	column[33] = 0x000005D3;
	column[34] = 0x00000363;
	column[35] = 0x0000022B;
	column[36] = 0x0000049B;
	column[37] = 0x00000030;
	column[38] = 0x00000510;

	output[10] = column;
	}
	{ 
	// Inner array for slot 11; createTable()[11][31] yields 0x5EC, that is 1280 plus 236, or 1516.
	int [] column = new int[39];

	column[0] = 0x000003F1;
	column[1] = 0x000000E5;
	column[2] = 0x000005C5;
	column[3] = 0x00000355;
	column[4] = 0x0000021D;
	column[5] = 0x0000048D;
	column[6] = 0x00000097;
	column[7] = 0x00000577;
	column[8] = 0x00000307;
	column[9] = 0x000001CF;
	column[10] = 0x0000043F;
	column[11] = 0x00000133;
	column[12] = 0x000003A3;
	column[13] = 0x0000026B;
	column[14] = 0x000004DB;
	column[15] = 0x00000022;
	column[16] = 0x00000502;
	column[17] = 0x00000292;
	column[18] = 0x0000015A;
	column[19] = 0x000003CA;
	column[20] = 0x000000BE;
	column[21] = 0x0000059E;
	column[22] = 0x0000032E;
	column[23] = 0x000001F6;
	column[24] = 0x00000466;
	column[25] = 0x00000070;
	column[26] = 0x00000550;
	column[27] = 0x000002E0;
	column[28] = 0x000001A8;
	column[29] = 0x00000418;
	column[30] = 0x0000010C;
	column[31] = 0x000005EC;
	column[32] = 0x0000037C;
	column[33] = 0x00000244;
	column[34] = 0x000004B4;
	column[35] = 0x00000049;
	column[36] = 0x00000529;
	column[37] = 0x000002B9;
	column[38] = 0x00000181;

	// Each call to createTable stores a different array object here, so two tables from two calls
	// are equal in content but not identical, and a test with == between them is false.
	output[11] = column;
	}
	{ 
	// Inner array for slot 12; createTable()[12][2] yields 0x209, that is 512 plus 9, or 521.
	int [] column = new int[39];

	column[0] = 0x000005B1;
	column[1] = 0x00000341;
	column[2] = 0x00000209;
	column[3] = 0x00000479;
	column[4] = 0x00000083;
	column[5] = 0x00000563;
	column[6] = 0x000002F3;
	column[7] = 0x000001BB;
	column[8] = 0x0000042B;
	column[9] = 0x0000011F;
	column[10] = 0x0000038F;
	column[11] = 0x00000257;
	column[12] = 0x000004C7;
	column[13] = 0x0000000E;
	column[14] = 0x000004EE;
	column[15] = 0x0000027E;
	column[16] = 0x00000146;
	column[17] = 0x000003B6;
	column[18] = 0x000000AA;
	column[19] = 0x0000058A;
	column[20] = 0x0000031A;
	column[21] = 0x000001E2;
	column[22] = 0x00000452;
	column[23] = 0x0000005C;
	column[24] = 0x0000053C;
	column[25] = 0x000002CC;
	column[26] = 0x00000194;
	column[27] = 0x00000404;
	column[28] = 0x000000F8;
	column[29] = 0x000005D8;
	column[30] = 0x00000368;
	column[31] = 0x00000230;
	column[32] = 0x000004A0;
	column[33] = 0x00000035;
	column[34] = 0x00000515;
	column[35] = 0x000002A5;
	column[36] = 0x0000016D;
	column[37] = 0x000003DD;
	column[38] = 0x000000D1;

	output[12] = column;
	}
	{ 
	// Inner array for slot 13; createTable()[13][7] yields 0x129, that is 256 plus 41, or 297.
	int [] column = new int[39];

	column[0] = 0x00000213;
	column[1] = 0x00000483;
	column[2] = 0x0000008D;
	column[3] = 0x0000056D;
	column[4] = 0x000002FD;
	column[5] = 0x000001C5;
	column[6] = 0x00000435;
	column[7] = 0x00000129;
	column[8] = 0x00000399;
	column[9] = 0x00000261;
	column[10] = 0x000004D1;
	column[11] = 0x00000018;
	column[12] = 0x000004F8;
	column[13] = 0x00000288;
	column[14] = 0x00000150;
	column[15] = 0x000003C0;
	column[16] = 0x000000B4;
	column[17] = 0x00000594;
	column[18] = 0x00000324;
	column[19] = 0x000001EC;
	column[20] = 0x0000045C;
	column[21] = 0x00000066;
	column[22] = 0x00000546;
	column[23] = 0x000002D6;
	column[24] = 0x0000019E;
	column[25] = 0x0000040E;
	column[26] = 0x00000102;
	column[27] = 0x000005E2;
	column[28] = 0x00000372;
	column[29] = 0x0000023A;
	column[30] = 0x000004AA;
	column[31] = 0x0000003F;
	column[32] = 0x0000051F;
	column[33] = 0x000002AF;
	column[34] = 0x00000177;
	column[35] = 0x000003E7;
	column[36] = 0x000000DB;
	column[37] = 0x000005BB;
	column[38] = 0x0000034B;

	output[13] = column;
	}
	{ 
	// Inner array for slot 14; createTable()[14][23] yields 0x3FA, that is 768 plus 250, or 1018.
	int [] column = new int[39];

	column[0] = 0x00000079;
	column[1] = 0x00000559;
	column[2] = 0x000002E9;
	column[3] = 0x000001B1;
	column[4] = 0x00000421;
	column[5] = 0x00000115;
	column[6] = 0x00000385;
	column[7] = 0x0000024D;
	column[8] = 0x000004BD;
	column[9] = 0x00000004;
	column[10] = 0x000004E4;
	column[11] = 0x00000274;
	column[12] = 0x0000013C;
	column[13] = 0x000003AC;
	column[14] = 0x000000A0;
	column[15] = 0x00000580;
	column[16] = 0x00000310;
	column[17] = 0x000001D8;
	column[18] = 0x00000448;
	column[19] = 0x00000052;
	column[20] = 0x00000532;
	column[21] = 0x000002C2;
	column[22] = 0x0000018A;
	column[23] = 0x000003FA;
	column[24] = 0x000000EE;
	column[25] = 0x000005CE;
	column[26] = 0x0000035E;
	column[27] = 0x00000226;
	column[28] = 0x00000496;
	column[29] = 0x0000002B;
	column[30] = 0x0000050B;
	column[31] = 0x0000029B;
	column[32] = 0x00000163;
	column[33] = 0x000003D3;
	column[34] = 0x000000C7;
	column[35] = 0x000005A7;
	column[36] = 0x00000337;
	column[37] = 0x000001FF;
	column[38] = 0x0000046F;

	// Slot 14 is set here; the blocks are independent of each other, so reordering whole blocks
	// would not change the result as long as each still stores into its own slot number.
	output[14] = column;
	}
	{ 
	// Inner array for slot 15; createTable()[15][13] yields 0x5A0, that is 1280 plus 160, or 1440.
	int [] column = new int[39];

	column[0] = 0x00000309;
	column[1] = 0x000001D1;
	column[2] = 0x00000441;
	column[3] = 0x00000135;
	column[4] = 0x000003A5;
	column[5] = 0x0000026D;
	column[6] = 0x000004DD;
	column[7] = 0x00000024;
	column[8] = 0x00000504;
	column[9] = 0x00000294;
	column[10] = 0x0000015C;
	column[11] = 0x000003CC;
	column[12] = 0x000000C0;
	column[13] = 0x000005A0;
	column[14] = 0x00000330;
	column[15] = 0x000001F8;
	column[16] = 0x00000468;
	column[17] = 0x00000072;
	column[18] = 0x00000552;
	column[19] = 0x000002E2;
	column[20] = 0x000001AA;
	column[21] = 0x0000041A;
	column[22] = 0x0000010E;
	column[23] = 0x000005EE;
	column[24] = 0x0000037E;
	column[25] = 0x00000246;
	column[26] = 0x000004B6;
	column[27] = 0x0000004B;
	column[28] = 0x0000052B;
	column[29] = 0x000002BB;
	column[30] = 0x00000183;
	column[31] = 0x000003F3;
	column[32] = 0x000000E7;
	column[33] = 0x000005C7;
	column[34] = 0x00000357;
	column[35] = 0x0000021F;
	column[36] = 0x0000048F;
	column[37] = 0x00000099;
	column[38] = 0x00000579;

	output[15] = column;
	}
	{ 
	// Inner array for slot 16; createTable()[16][0] yields 0x42E, that is 1024 plus 46, or 1070.
	int [] column = new int[39];

	column[0] = 0x0000042E;
	column[1] = 0x00000122;
	column[2] = 0x00000392;
	column[3] = 0x0000025A;
	column[4] = 0x000004CA;
	column[5] = 0x00000011;
	column[6] = 0x000004F1;
	column[7] = 0x00000281;
	column[8] = 0x00000149;
	column[9] = 0x000003B9;
	column[10] = 0x000000AD;
	column[11] = 0x0000058D;
	column[12] = 0x0000031D;
	column[13] = 0x000001E5;
	column[14] = 0x00000455;
	column[15] = 0x0000005F;
	column[16] = 0x0000053F;
	column[17] = 0x000002CF;
	column[18] = 0x00000197;
	column[19] = 0x00000407;
	column[20] = 0x000000FB;
	column[21] = 0x000005DB;
	column[22] = 0x0000036B;
	column[23] = 0x00000233;
	column[24] = 0x000004A3;
	column[25] = 0x00000038;
	column[26] = 0x00000518;
	column[27] = 0x000002A8;
	column[28] = 0x00000170;
	column[29] = 0x000003E0;
	column[30] = 0x000000D4;
	column[31] = 0x000005B4;
	column[32] = 0x00000344;
	column[33] = 0x0000020C;
	column[34] = 0x0000047C;
	column[35] = 0x00000086;
	column[36] = 0x00000566;
	column[37] = 0x000002F6;
	column[38] = 0x000001BE;

	output[16] = column;
	}
	{ 
	// Inner array for slot 17; createTable()[17][19] yields 0x5E5, that is 1280 plus 229, or 1509.
	int [] column = new int[39];

	column[0] = 0x0000039C;
	column[1] = 0x00000264;
	column[2] = 0x000004D4;
	column[3] = 0x0000001B;
	column[4] = 0x000004FB;
	column[5] = 0x0000028B;
	column[6] = 0x00000153;
	column[7] = 0x000003C3;
	column[8] = 0x000000B7;
	column[9] = 0x00000597;
	column[10] = 0x00000327;
	column[11] = 0x000001EF;
	column[12] = 0x0000045F;
	column[13] = 0x00000069;
	column[14] = 0x00000549;
	column[15] = 0x000002D9;
	column[16] = 0x000001A1;
	column[17] = 0x00000411;
	column[18] = 0x00000105;
	column[19] = 0x000005E5;
	column[20] = 0x00000375;
	column[21] = 0x0000023D;
	column[22] = 0x000004AD;
	column[23] = 0x00000042;
	column[24] = 0x00000522;
	column[25] = 0x000002B2;
	column[26] = 0x0000017A;
	column[27] = 0x000003EA;
	column[28] = 0x000000DE;
	column[29] = 0x000005BE;
	column[30] = 0x0000034E;
	column[31] = 0x00000216;
	column[32] = 0x00000486;
	column[33] = 0x00000090;
	column[34] = 0x00000570;
	column[35] = 0x00000300;
	column[36] = 0x000001C8;
	column[37] = 0x00000438;
	column[38] = 0x0000012C;

	output[17] = column;
	}
	{ 
	// Inner array for slot 18; createTable()[18][0] yields 0x4C0, that is 1024 plus 192, or 1216.
	int [] column = new int[39];

	column[0] = 0x000004C0;
	column[1] = 0x00000007;
	column[2] = 0x000004E7;
	column[3] = 0x00000277;
	column[4] = 0x0000013F;
	column[5] = 0x000003AF;
	column[6] = 0x000000A3;
	column[7] = 0x00000583;
	column[8] = 0x00000313;
	column[9] = 0x000001DB;
	column[10] = 0x0000044B;
	column[11] = 0x00000055;
	column[12] = 0x00000535;
	column[13] = 0x000002C5;
	column[14] = 0x0000018D;
	column[15] = 0x000003FD;
	column[16] = 0x000000F1;
	column[17] = 0x000005D1;
	column[18] = 0x00000361;
	column[19] = 0x00000229;
	column[20] = 0x00000499;
	column[21] = 0x0000002E;
	column[22] = 0x0000050E;
	column[23] = 0x0000029E;
	column[24] = 0x00000166;
	column[25] = 0x000003D6;
	column[26] = 0x000000CA;
	column[27] = 0x000005AA;
	column[28] = 0x0000033A;
	column[29] = 0x00000202;
	column[30] = 0x00000472;
	column[31] = 0x0000007C;
	column[32] = 0x0000055C;
	column[33] = 0x000002EC;
	column[34] = 0x000001B4;
	column[35] = 0x00000424;
	column[36] = 0x00000118;
	column[37] = 0x00000388;
	column[38] = 0x00000250;

	// A block that stored into the wrong slot number would overwrite an earlier array and leave
	// its own slot null, so the index in each store must match the block's place in the sequence.
	output[18] = column;
	}
	{ 
	// Inner array for slot 19; createTable()[19][0] yields 0x500, that is 5 times 256, or 1280.
	int [] column = new int[39];

	column[0] = 0x00000500;
	column[1] = 0x00000290;
	column[2] = 0x00000158;
	column[3] = 0x000003C8;
	column[4] = 0x000000BC;
	column[5] = 0x0000059C;
	column[6] = 0x0000032C;
	column[7] = 0x000001F4;
	column[8] = 0x00000464;
	column[9] = 0x0000006E;
	column[10] = 0x0000054E;
	column[11] = 0x000002DE;
	column[12] = 0x000001A6;
	column[13] = 0x00000416;
	column[14] = 0x0000010A;
	column[15] = 0x000005EA;
	column[16] = 0x0000037A;
	column[17] = 0x00000242;
	column[18] = 0x000004B2;
	column[19] = 0x00000047;
	column[20] = 0x00000527;
	column[21] = 0x000002B7;
	column[22] = 0x0000017F;
	column[23] = 0x000003EF;
	column[24] = 0x000000E3;
	column[25] = 0x000005C3;
	column[26] = 0x00000353;
	column[27] = 0x0000021B;
	column[28] = 0x0000048B;
	column[29] = 0x00000095;
	column[30] = 0x00000575;
	column[31] = 0x00000305;
	column[32] = 0x000001CD;
	column[33] = 0x0000043D;
	column[34] = 0x00000131;
	column[35] = 0x000003A1;
	column[36] = 0x00000269;
	column[37] = 0x000004D9;
	column[38] = 0x00000020;

	output[19] = column;
	}
	{ 
	// Inner array for slot 20; createTable()[20][6] yields 0x450, that is 1024 plus 80, or 1104.
	int [] column = new int[39];

	column[0] = 0x00000144;
	column[1] = 0x000003B4;
	column[2] = 0x000000A8;
	column[3] = 0x00000588;
	column[4] = 0x00000318;
	column[5] = 0x000001E0;
	column[6] = 0x00000450;
	column[7] = 0x0000005A;
	column[8] = 0x0000053A;
	column[9] = 0x000002CA;
	column[10] = 0x00000192;
	column[11] = 0x00000402;
	column[12] = 0x000000F6;
	column[13] = 0x000005D6;
	column[14] = 0x00000366;
	column[15] = 0x0000022E;
	column[16] = 0x0000049E;
	column[17] = 0x00000033;
	column[18] = 0x00000513;
	column[19] = 0x000002A3;
	column[20] = 0x0000016B;
	column[21] = 0x000003DB;
	column[22] = 0x000000CF;
	column[23] = 0x000005AF;
	column[24] = 0x0000033F;
	column[25] = 0x00000207;
	column[26] = 0x00000477;
	column[27] = 0x00000081;
	column[28] = 0x00000561;
	column[29] = 0x000002F1;
	column[30] = 0x000001B9;
	column[31] = 0x00000429;
	column[32] = 0x0000011D;
	column[33] = 0x0000038D;
	column[34] = 0x00000255;
	column[35] = 0x000004C5;
	column[36] = 0x0000000C;
	column[37] = 0x000004EC;
	column[38] = 0x0000027C;

	output[20] = column;
	}
	{ 
	// Inner array for slot 21; createTable()[21][11] yields 0x5E0, that is 1280 plus 224, or 1504.
	int [] column = new int[39];

	column[0] = 0x000000B2;
	column[1] = 0x00000592;
	column[2] = 0x00000322;
	column[3] = 0x000001EA;
	column[4] = 0x0000045A;
	column[5] = 0x00000064;
	column[6] = 0x00000544;
	column[7] = 0x000002D4;
	column[8] = 0x0000019C;
	column[9] = 0x0000040C;
	column[10] = 0x00000100;
	column[11] = 0x000005E0;
	column[12] = 0x00000370;
	column[13] = 0x00000238;
	column[14] = 0x000004A8;
	column[15] = 0x0000003D;
	column[16] = 0x0000051D;
	column[17] = 0x000002AD;
	column[18] = 0x00000175;
	column[19] = 0x000003E5;
	column[20] = 0x000000D9;
	column[21] = 0x000005B9;
	column[22] = 0x00000349;
	column[23] = 0x00000211;
	column[24] = 0x00000481;
	column[25] = 0x0000008B;
	column[26] = 0x0000056B;
	column[27] = 0x000002FB;
	column[28] = 0x000001C3;
	column[29] = 0x00000433;
	column[30] = 0x00000127;
	column[31] = 0x00000397;
	column[32] = 0x0000025F;
	column[33] = 0x000004CF;
	column[34] = 0x00000016;
	column[35] = 0x000004F6;
	column[36] = 0x00000286;
	column[37] = 0x0000014E;
	column[38] = 0x000003BE;

	output[21] = column;
	}
	{ 
	// Inner array for slot 22; createTable()[22][32] yields 0x280, that is 512 plus 128, or 640.
	int [] column = new int[39];

	column[0] = 0x0000030E;
	column[1] = 0x000001D6;
	column[2] = 0x00000446;
	column[3] = 0x00000050;
	column[4] = 0x00000530;
	column[5] = 0x000002C0;
	column[6] = 0x00000188;
	column[7] = 0x000003F8;
	column[8] = 0x000000EC;
	column[9] = 0x000005CC;
	column[10] = 0x0000035C;
	column[11] = 0x00000224;
	column[12] = 0x00000494;
	column[13] = 0x00000029;
	column[14] = 0x00000509;
	column[15] = 0x00000299;
	column[16] = 0x00000161;
	column[17] = 0x000003D1;
	column[18] = 0x000000C5;
	column[19] = 0x000005A5;
	column[20] = 0x00000335;
	column[21] = 0x000001FD;
	column[22] = 0x0000046D;
	column[23] = 0x00000077;
	column[24] = 0x00000557;
	column[25] = 0x000002E7;
	column[26] = 0x000001AF;
	column[27] = 0x0000041F;
	column[28] = 0x00000113;
	column[29] = 0x00000383;
	column[30] = 0x0000024B;
	column[31] = 0x000004BB;
	column[32] = 0x00000280;
	column[33] = 0x000004E2;
	column[34] = 0x00000272;
	column[35] = 0x0000013A;
	column[36] = 0x000003AA;
	column[37] = 0x0000009E;
	column[38] = 0x0000057E;

	// Past this store the outer array holds 23 filled slots; the remaining 16 blocks follow the
	// same allocate, write 39 elements, store pattern.
	output[22] = column;
	}
	{ 
	// Inner array for slot 23; createTable()[23][7] yields 0x5EF, that is 1280 plus 239, or 1519.
	int [] column = new int[39];

	column[0] = 0x00000469;
	column[1] = 0x00000073;
	column[2] = 0x00000553;
	column[3] = 0x000002E3;
	column[4] = 0x000001AB;
	column[5] = 0x0000041B;
	column[6] = 0x0000010F;
	column[7] = 0x000005EF;
	column[8] = 0x0000037F;
	column[9] = 0x00000247;
	column[10] = 0x000004B7;
	column[11] = 0x0000004C;
	column[12] = 0x0000052C;
	column[13] = 0x000002BC;
	column[14] = 0x00000184;
	column[15] = 0x000003F4;
	column[16] = 0x000000E8;
	column[17] = 0x000005C8;
	column[18] = 0x00000358;
	column[19] = 0x00000220;
	column[20] = 0x00000490;
	column[21] = 0x0000009A;
	column[22] = 0x0000057A;
	column[23] = 0x0000030A;
	column[24] = 0x000001D2;
	column[25] = 0x00000442;
	column[26] = 0x00000136;
	column[27] = 0x000003A6;
	column[28] = 0x0000026E;
	column[29] = 0x000004DE;
	column[30] = 0x00000025;
	column[31] = 0x00000505;
	column[32] = 0x00000295;
	column[33] = 0x0000015D;
	column[34] = 0x000003CD;
	column[35] = 0x000000C1;
	column[36] = 0x000005A1;
	column[37] = 0x00000331;
	column[38] = 0x000001F9;

	output[23] = column;
	}
	{ 
	// Inner array for slot 24; createTable()[24][0] yields 0x540, that is 1280 plus 64, or 1344.
	int [] column = new int[39];

	column[0] = 0x00000540;
	column[1] = 0x000002D0;
	column[2] = 0x00000198;
	column[3] = 0x00000408;
	column[4] = 0x000000FC;
	column[5] = 0x000005DC;
	column[6] = 0x0000036C;
	column[7] = 0x00000234;
	column[8] = 0x000004A4;
	column[9] = 0x00000039;
	column[10] = 0x00000519;
	column[11] = 0x000002A9;
	column[12] = 0x00000171;
	column[13] = 0x000003E1;
	column[14] = 0x000000D5;
	column[15] = 0x000005B5;
	column[16] = 0x00000345;
	column[17] = 0x0000020D;
	column[18] = 0x0000047D;
	column[19] = 0x00000087;
	column[20] = 0x00000567;
	column[21] = 0x000002F7;
	column[22] = 0x000001BF;
	column[23] = 0x0000042F;
	column[24] = 0x00000123;
	column[25] = 0x00000393;
	column[26] = 0x0000025B;
	column[27] = 0x000004CB;
	column[28] = 0x00000012;
	column[29] = 0x000004F2;
	column[30] = 0x00000282;
	column[31] = 0x0000014A;
	column[32] = 0x000003BA;
	column[33] = 0x000000AE;
	column[34] = 0x0000058E;
	column[35] = 0x0000031E;
	column[36] = 0x000001E6;
	column[37] = 0x00000456;
	column[38] = 0x00000060;

	output[24] = column;
	}
	{ 
	// Inner array for slot 25; createTable()[25][3] yields 0x5E6, that is 1280 plus 230, or 1510.
	int [] column = new int[39];

	column[0] = 0x000001A2;
	column[1] = 0x00000412;
	column[2] = 0x00000106;
	column[3] = 0x000005E6;
	column[4] = 0x00000376;
	column[5] = 0x0000023E;
	column[6] = 0x000004AE;
	column[7] = 0x00000043;
	column[8] = 0x00000523;
	column[9] = 0x000002B3;
	column[10] = 0x0000017B;
	column[11] = 0x000003EB;
	column[12] = 0x000000DF;
	column[13] = 0x000005BF;
	column[14] = 0x0000034F;
	column[15] = 0x00000217;
	column[16] = 0x00000487;
	column[17] = 0x00000091;
	column[18] = 0x00000571;
	column[19] = 0x00000301;
	column[20] = 0x000001C9;
	column[21] = 0x00000439;
	column[22] = 0x0000012D;
	column[23] = 0x0000039D;
	column[24] = 0x00000265;
	column[25] = 0x000004D5;
	column[26] = 0x0000001C;
	column[27] = 0x000004FC;
	column[28] = 0x0000028C;
	column[29] = 0x00000154;
	column[30] = 0x000003C4;
	column[31] = 0x000000B8;
	column[32] = 0x00000598;
	column[33] = 0x00000328;
	column[34] = 0x000001F0;
	column[35] = 0x00000460;
	column[36] = 0x0000006A;
	column[37] = 0x0000054A;
	column[38] = 0x000002DA;

	output[25] = column;
	}
	{ 
	// Inner array for slot 26; createTable()[26][1] yields 0x5D2, that is 1280 plus 210, or 1490.
	int [] column = new int[39];

	column[0] = 0x000000F2;
	column[1] = 0x000005D2;
	column[2] = 0x00000362;
	column[3] = 0x0000022A;
	column[4] = 0x0000049A;
	column[5] = 0x0000002F;
	column[6] = 0x0000050F;
	column[7] = 0x0000029F;
	column[8] = 0x00000167;
	column[9] = 0x000003D7;
	column[10] = 0x000000CB;
	column[11] = 0x000005AB;
	column[12] = 0x0000033B;
	column[13] = 0x00000203;
	column[14] = 0x00000473;
	column[15] = 0x0000007D;
	column[16] = 0x0000055D;
	column[17] = 0x000002ED;
	column[18] = 0x000001B5;
	column[19] = 0x00000425;
	column[20] = 0x00000119;
	column[21] = 0x00000389;
	column[22] = 0x00000251;
	column[23] = 0x000004C1;
	column[24] = 0x00000008;
	column[25] = 0x000004E8;
	column[26] = 0x00000278;
	column[27] = 0x00000140;
	column[28] = 0x000003B0;
	column[29] = 0x000000A4;
	column[30] = 0x00000584;
	column[31] = 0x00000314;
	column[32] = 0x000001DC;
	column[33] = 0x0000044C;
	column[34] = 0x00000056;
	column[35] = 0x00000536;
	column[36] = 0x000002C6;
	column[37] = 0x0000018E;
	column[38] = 0x000003FE;

	// Because the inner arrays are plain int arrays with no wrapper, a caller that writes into
	// table[26] changes only its own copy from this call and never the literals used by later
	// calls.
	output[26] = column;
	}
	{ 
	// Inner array for slot 27; createTable()[27][38] yields 0x5EB, that is 1280 plus 235, or 1515.
	int [] column = new int[39];

	column[0] = 0x0000037B;
	column[1] = 0x00000243;
	column[2] = 0x000004B3;
	column[3] = 0x00000048;
	column[4] = 0x00000528;
	column[5] = 0x000002B8;
	column[6] = 0x00000180;
	column[7] = 0x000003F0;
	column[8] = 0x000000E4;
	column[9] = 0x000005C4;
	column[10] = 0x00000354;
	column[11] = 0x0000021C;
	column[12] = 0x0000048C;
	column[13] = 0x00000096;
	column[14] = 0x00000576;
	column[15] = 0x00000306;
	column[16] = 0x000001CE;
	column[17] = 0x0000043E;
	column[18] = 0x00000132;
	column[19] = 0x000003A2;
	column[20] = 0x0000026A;
	column[21] = 0x000004DA;
	column[22] = 0x00000021;
	column[23] = 0x00000501;
	column[24] = 0x00000291;
	column[25] = 0x00000159;
	column[26] = 0x000003C9;
	column[27] = 0x000000BD;
	column[28] = 0x0000059D;
	column[29] = 0x0000032D;
	column[30] = 0x000001F5;
	column[31] = 0x00000465;
	column[32] = 0x0000006F;
	column[33] = 0x0000054F;
	column[34] = 0x000002DF;
	column[35] = 0x000001A7;
	column[36] = 0x00000417;
	column[37] = 0x0000010B;
	column[38] = 0x000005EB;

	output[27] = column;
	}
	{ 
	// Inner array for slot 28; createTable()[28][36] yields 0x5D7, that is 1280 plus 215, or 1495.
	int [] column = new int[39];

	column[0] = 0x0000049F;
	column[1] = 0x00000034;
	column[2] = 0x00000514;
	column[3] = 0x000002A4;
	column[4] = 0x0000016C;
	column[5] = 0x000003DC;
	column[6] = 0x000000D0;
	column[7] = 0x000005B0;
	column[8] = 0x00000340;
	column[9] = 0x00000208;
	column[10] = 0x00000478;
	column[11] = 0x00000082;
	column[12] = 0x00000562;
	column[13] = 0x000002F2;
	column[14] = 0x000001BA;
	column[15] = 0x0000042A;
	column[16] = 0x0000011E;
	column[17] = 0x0000038E;
	column[18] = 0x00000256;
	column[19] = 0x000004C6;
	column[20] = 0x0000000D;
	column[21] = 0x000004ED;
	column[22] = 0x0000027D;
	column[23] = 0x00000145;
	column[24] = 0x000003B5;
	column[25] = 0x000000A9;
	column[26] = 0x00000589;
	column[27] = 0x00000319;
	column[28] = 0x000001E1;
	column[29] = 0x00000451;
	column[30] = 0x0000005B;
	column[31] = 0x0000053B;
	column[32] = 0x000002CB;
	column[33] = 0x00000193;
	column[34] = 0x00000403;
	column[35] = 0x000000F7;
	column[36] = 0x000005D7;
	column[37] = 0x00000367;
	column[38] = 0x0000022F;

	output[28] = column;
	}
	{ 
	// Inner array for slot 29; createTable()[29][0] yields 0x51E, that is 1280 plus 30, or 1310.
	int [] column = new int[39];

	column[0] = 0x0000051E;
	column[1] = 0x000002AE;
	column[2] = 0x00000176;
	column[3] = 0x000003E6;
	column[4] = 0x000000DA;
	column[5] = 0x000005BA;
	column[6] = 0x0000034A;
	column[7] = 0x00000212;
	column[8] = 0x00000482;
	column[9] = 0x0000008C;
	column[10] = 0x0000056C;
	column[11] = 0x000002FC;
	column[12] = 0x000001C4;
	column[13] = 0x00000434;
	column[14] = 0x00000128;
	column[15] = 0x00000398;
	column[16] = 0x00000260;
	column[17] = 0x000004D0;
	column[18] = 0x00000017;
	column[19] = 0x000004F7;
	column[20] = 0x00000287;
	column[21] = 0x0000014F;
	column[22] = 0x000003BF;
	column[23] = 0x000000B3;
	column[24] = 0x00000593;
	column[25] = 0x00000323;
	column[26] = 0x000001EB;
	column[27] = 0x0000045B;
	column[28] = 0x00000065;
	column[29] = 0x00000545;
	column[30] = 0x000002D5;
	column[31] = 0x0000019D;
	column[32] = 0x0000040D;
	column[33] = 0x00000101;
	column[34] = 0x000005E1;
	column[35] = 0x00000371;
	column[36] = 0x00000239;
	column[37] = 0x000004A9;
	column[38] = 0x0000003E;

	output[29] = column;
	}
	{ 
	// Inner array for slot 30; createTable()[30][16] yields 0x4B9, that is 1024 plus 185, or 1209.
	int [] column = new int[39];

	column[0] = 0x00000162;
	column[1] = 0x000003D2;
	column[2] = 0x000000C6;
	column[3] = 0x000005A6;
	column[4] = 0x00000336;
	column[5] = 0x000001FE;
	column[6] = 0x0000046E;
	column[7] = 0x00000078;
	column[8] = 0x00000558;
	column[9] = 0x000002E8;
	column[10] = 0x000001B0;
	column[11] = 0x00000420;
	column[12] = 0x00000114;
	column[13] = 0x00000384;
	column[14] = 0x0000024C;
	column[15] = 0x000004BC;
	column[16] = 0x000004B9;
	column[17] = 0x000004E3;
	column[18] = 0x00000273;
	column[19] = 0x0000013B;
	column[20] = 0x000003AB;
	column[21] = 0x0000009F;
	column[22] = 0x0000057F;
	column[23] = 0x0000030F;
	column[24] = 0x000001D7;
	column[25] = 0x00000447;
	column[26] = 0x00000051;
	column[27] = 0x00000531;
	column[28] = 0x000002C1;
	column[29] = 0x00000189;
	column[30] = 0x000003F9;
	column[31] = 0x000000ED;
	column[32] = 0x000005CD;
	column[33] = 0x0000035D;
	column[34] = 0x00000225;
	column[35] = 0x00000495;
	column[36] = 0x0000002A;
	column[37] = 0x0000050A;
	column[38] = 0x0000029A;

	// With slot 30 stored, eight blocks remain; the method has no early exit, so every call runs
	// all of them before returning.
	output[30] = column;
	}
	{ 
	// Inner array for slot 31; createTable()[31][30] yields 0x5ED, that is 1280 plus 237, or 1517.
	int [] column = new int[39];

	column[0] = 0x000000E6;
	column[1] = 0x000005C6;
	column[2] = 0x00000356;
	column[3] = 0x0000021E;
	column[4] = 0x0000048E;
	column[5] = 0x00000098;
	column[6] = 0x00000578;
	column[7] = 0x00000308;
	column[8] = 0x000001D0;
	column[9] = 0x00000440;
	column[10] = 0x00000134;
	column[11] = 0x000003A4;
	column[12] = 0x0000026C;
	column[13] = 0x000004DC;
	column[14] = 0x00000023;
	column[15] = 0x00000503;
	column[16] = 0x00000293;
	column[17] = 0x0000015B;
	column[18] = 0x000003CB;
	column[19] = 0x000000BF;
	column[20] = 0x0000059F;
	column[21] = 0x0000032F;
	column[22] = 0x000001F7;
	column[23] = 0x00000467;
	column[24] = 0x00000071;
	column[25] = 0x00000551;
	column[26] = 0x000002E1;
	column[27] = 0x000001A9;
	column[28] = 0x00000419;
	column[29] = 0x0000010D;
	column[30] = 0x000005ED;
	column[31] = 0x0000037D;
	column[32] = 0x00000245;
	column[33] = 0x000004B5;
	column[34] = 0x0000004A;
	column[35] = 0x0000052A;
	column[36] = 0x000002BA;
	column[37] = 0x00000182;
	column[38] = 0x000003F2;

	output[31] = column;
	}
	{ 
	// Inner array for slot 32; createTable()[32][0] yields 0x342, that is 768 plus 66, or 834.
	int [] column = new int[39];

	column[0] = 0x00000342;
	column[1] = 0x0000020A;
	column[2] = 0x0000047A;
	column[3] = 0x00000084;
	column[4] = 0x00000564;
	column[5] = 0x000002F4;
	column[6] = 0x000001BC;
	column[7] = 0x0000042C;
	column[8] = 0x00000120;
	column[9] = 0x00000390;
	column[10] = 0x00000258;
	column[11] = 0x000004C8;
	column[12] = 0x0000000F;
	column[13] = 0x000004EF;
	column[14] = 0x0000027F;
	column[15] = 0x00000147;
	column[16] = 0x000003B7;
	column[17] = 0x000000AB;
	column[18] = 0x0000058B;
	column[19] = 0x0000031B;
	column[20] = 0x000001E3;
	column[21] = 0x00000453;
	column[22] = 0x0000005D;
	column[23] = 0x0000053D;
	column[24] = 0x000002CD;
	column[25] = 0x00000195;
	column[26] = 0x00000405;
	column[27] = 0x000000F9;
	column[28] = 0x000005D9;
	column[29] = 0x00000369;
	column[30] = 0x00000231;
	column[31] = 0x000004A1;
	column[32] = 0x00000036;
	column[33] = 0x00000516;
	column[34] = 0x000002A6;
	column[35] = 0x0000016E;
	column[36] = 0x000003DE;
	column[37] = 0x000000D2;
	column[38] = 0x000005B2;

	output[32] = column;
	}
	{ 
	// Inner array for slot 33; createTable()[33][0] yields 0x484, that is 1024 plus 132, or 1156.
	int [] column = new int[39];

	column[0] = 0x00000484;
	column[1] = 0x0000008E;
	column[2] = 0x0000056E;
	column[3] = 0x000002FE;
	column[4] = 0x000001C6;
	column[5] = 0x00000436;
	column[6] = 0x0000012A;
	column[7] = 0x0000039A;
	column[8] = 0x00000262;
	column[9] = 0x000004D2;
	column[10] = 0x00000019;
	column[11] = 0x000004F9;
	column[12] = 0x00000289;
	column[13] = 0x00000151;
	column[14] = 0x000003C1;
	column[15] = 0x000000B5;
	column[16] = 0x00000595;
	column[17] = 0x00000325;
	column[18] = 0x000001ED;
	column[19] = 0x0000045D;
	column[20] = 0x00000067;
	column[21] = 0x00000547;
	column[22] = 0x000002D7;
	column[23] = 0x0000019F;
	column[24] = 0x0000040F;
	column[25] = 0x00000103;
	column[26] = 0x000005E3;
	column[27] = 0x00000373;
	column[28] = 0x0000023B;
	column[29] = 0x000004AB;
	column[30] = 0x00000040;
	column[31] = 0x00000520;
	column[32] = 0x000002B0;
	column[33] = 0x00000178;
	column[34] = 0x000003E8;
	column[35] = 0x000000DC;
	column[36] = 0x000005BC;
	column[37] = 0x0000034C;
	column[38] = 0x00000214;

	output[33] = column;
	}
	{ 
	// Inner array for slot 34; createTable()[34][0] yields 0x55A, that is 1280 plus 90, or 1370.
	int [] column = new int[39];

	column[0] = 0x0000055A;
	column[1] = 0x000002EA;
	column[2] = 0x000001B2;
	column[3] = 0x00000422;
	column[4] = 0x00000116;
	column[5] = 0x00000386;
	column[6] = 0x0000024E;
	column[7] = 0x000004BE;
	column[8] = 0x00000005;
	column[9] = 0x000004E5;
	column[10] = 0x00000275;
	column[11] = 0x0000013D;
	column[12] = 0x000003AD;
	column[13] = 0x000000A1;
	column[14] = 0x00000581;
	column[15] = 0x00000311;
	column[16] = 0x000001D9;
	column[17] = 0x00000449;
	column[18] = 0x00000053;
	column[19] = 0x00000533;
	column[20] = 0x000002C3;
	column[21] = 0x0000018B;
	column[22] = 0x000003FB;
	column[23] = 0x000000EF;
	column[24] = 0x000005CF;
	column[25] = 0x0000035F;
	column[26] = 0x00000227;
	column[27] = 0x00000497;
	column[28] = 0x0000002C;
	column[29] = 0x0000050C;
	column[30] = 0x0000029C;
	column[31] = 0x00000164;
	column[32] = 0x000003D4;
	column[33] = 0x000000C8;
	column[34] = 0x000005A8;
	column[35] = 0x00000338;
	column[36] = 0x00000200;
	column[37] = 0x00000470;
	column[38] = 0x0000007A;

	output[34] = column;
	}
	{ 
	// Inner array for slot 35; createTable()[35][22] yields 0x5E8, that is 1280 plus 232, or 1512.
	int [] column = new int[39];

	column[0] = 0x000001CB;
	column[1] = 0x0000043B;
	column[2] = 0x0000012F;
	column[3] = 0x0000039F;
	column[4] = 0x00000267;
	column[5] = 0x000004D7;
	column[6] = 0x0000001E;
	column[7] = 0x000004FE;
	column[8] = 0x0000028E;
	column[9] = 0x00000156;
	column[10] = 0x000003C6;
	column[11] = 0x000000BA;
	column[12] = 0x0000059A;
	column[13] = 0x0000032A;
	column[14] = 0x000001F2;
	column[15] = 0x00000462;
	column[16] = 0x0000006C;
	column[17] = 0x0000054C;
	column[18] = 0x000002DC;
	column[19] = 0x000001A4;
	column[20] = 0x00000414;
	column[21] = 0x00000108;
	column[22] = 0x000005E8;
	column[23] = 0x00000378;
	column[24] = 0x00000240;
	column[25] = 0x000004B0;
	column[26] = 0x00000045;
	column[27] = 0x00000525;
	column[28] = 0x000002B5;
	column[29] = 0x0000017D;
	column[30] = 0x000003ED;
	column[31] = 0x000000E1;
	column[32] = 0x000005C1;
	column[33] = 0x00000351;
	column[34] = 0x00000219;
	column[35] = 0x00000489;
	column[36] = 0x00000093;
	column[37] = 0x00000573;
	column[38] = 0x00000303;

	output[35] = column;
	}
	{ 
	// Inner array for slot 36; createTable()[36][0] yields 0x11B, that is 256 plus 27, or 283.
	int [] column = new int[39];

	column[0] = 0x0000011B;
	column[1] = 0x0000038B;
	column[2] = 0x00000253;
	column[3] = 0x000004C3;
	column[4] = 0x0000000A;
	column[5] = 0x000004EA;
	column[6] = 0x0000027A;
	column[7] = 0x00000142;
	column[8] = 0x000003B2;
	column[9] = 0x000000A6;
	column[10] = 0x00000586;
	column[11] = 0x00000316;
	column[12] = 0x000001DE;
	column[13] = 0x0000044E;
	column[14] = 0x00000058;
	column[15] = 0x00000538;
	column[16] = 0x000002C8;
	column[17] = 0x00000190;
	column[18] = 0x00000400;
	column[19] = 0x000000F4;
	column[20] = 0x000005D4;
	column[21] = 0x00000364;
	column[22] = 0x0000022C;
	column[23] = 0x0000049C;
	column[24] = 0x00000031;
	column[25] = 0x00000511;
	column[26] = 0x000002A1;
	column[27] = 0x00000169;
	column[28] = 0x000003D9;
	column[29] = 0x000000CD;
	column[30] = 0x000005AD;
	column[31] = 0x0000033D;
	column[32] = 0x00000205;
	column[33] = 0x00000475;
	column[34] = 0x0000007F;
	column[35] = 0x0000055F;
	column[36] = 0x000002EF;
	column[37] = 0x000001B7;
	column[38] = 0x00000427;

	output[36] = column;
	}
	{ 
	// Inner array for slot 37; createTable()[37][18] yields 0x5DE, that is 1280 plus 222, or 1502.
	int [] column = new int[39];

	column[0] = 0x0000025D;
	column[1] = 0x000004CD;
	column[2] = 0x00000014;
	column[3] = 0x000004F4;
	column[4] = 0x00000284;
	column[5] = 0x0000014C;
	column[6] = 0x000003BC;
	column[7] = 0x000000B0;
	column[8] = 0x00000590;
	column[9] = 0x00000320;
	column[10] = 0x000001E8;
	column[11] = 0x00000458;
	column[12] = 0x00000062;
	column[13] = 0x00000542;
	column[14] = 0x000002D2;
	column[15] = 0x0000019A;
	column[16] = 0x0000040A;
	column[17] = 0x000000FE;
	column[18] = 0x000005DE;
	column[19] = 0x0000036E;
	column[20] = 0x00000236;
	column[21] = 0x000004A6;
	column[22] = 0x0000003B;
	column[23] = 0x0000051B;
	column[24] = 0x000002AB;
	column[25] = 0x00000173;
	column[26] = 0x000003E3;
	column[27] = 0x000000D7;
	column[28] = 0x000005B7;
	column[29] = 0x00000347;
	column[30] = 0x0000020F;
	column[31] = 0x0000047F;
	column[32] = 0x00000089;
	column[33] = 0x00000569;
	column[34] = 0x000002F9;
	column[35] = 0x000001C1;
	column[36] = 0x00000431;
	column[37] = 0x00000125;
	column[38] = 0x00000395;

	output[37] = column;
	}
	{ 
	// Inner array for the last slot, 38; its element 0 is written explicitly as 0x00000000, the
	// same value the allocation already put there, and its element 38 holds 3, so
	// createTable()[38][38] returns 3.
	int [] column = new int[39];

	column[0] = 0x00000000;
	column[1] = 0x000004E0;
	column[2] = 0x00000270;
	column[3] = 0x00000138;
	column[4] = 0x000003A8;
	column[5] = 0x0000009C;
	column[6] = 0x0000057C;
	column[7] = 0x0000030C;
	column[8] = 0x000001D4;
	column[9] = 0x00000444;
	column[10] = 0x0000004E;
	column[11] = 0x0000052E;
	column[12] = 0x000002BE;
	column[13] = 0x00000186;
	column[14] = 0x000003F6;
	column[15] = 0x000000EA;
	column[16] = 0x000005CA;
	column[17] = 0x0000035A;
	column[18] = 0x00000222;
	column[19] = 0x00000492;
	column[20] = 0x00000027;
	column[21] = 0x00000507;
	column[22] = 0x00000297;
	column[23] = 0x0000015F;
	column[24] = 0x000003CF;
	column[25] = 0x000000C3;
	column[26] = 0x000005A3;
	column[27] = 0x00000333;
	column[28] = 0x000001FB;
	column[29] = 0x0000046B;
	column[30] = 0x00000075;
	column[31] = 0x00000555;
	column[32] = 0x000002E5;
	column[33] = 0x000001AD;
	column[34] = 0x0000041D;
	column[35] = 0x00000111;
	column[36] = 0x00000381;
	column[37] = 0x00000249;
	column[38] = 0x00000003;

	// This store fills the final slot, so from here on no entry of output is null and every
	// table[i][j] with i and j in 0 to 38 is readable.
	output[38] = column;
	}

	// Hands back the outer array itself rather than a copy; since it and all 39 inner arrays were
	// created during this call, the caller becomes their sole owner, and callers that look up
	// cells often should keep this reference instead of calling createTable again.
	return output;
}

}
