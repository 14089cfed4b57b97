/*
 * Translates between Java chars and single bytes through a fixed 256-entry table. The static block
 * fills byteToChar first and then builds charToByte by inverting it, so the table must be complete
 * before that loop runs. decodeByte widens a byte to 0–255 and looks it up in byteToChar.
 * encodeChar tries charToByte first, then a fixed switch that folds further chars onto bytes
 * already in the table, and falls back to 63. Both protected methods handle one unit per call and
 * read only the two static maps, which every instance shares.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes 720 to the base constructor and supplies the per-unit conversions; this class declares no
 * instance fields, so every instance uses the same static tables.
 */
public class Cp720Codec extends SingleByteEncoding {
	/**
	 * Keys are unsigned byte values 0–255 and values are char code points; every key in that range
	 * is filled below, which decodeByte relies on, since a missing key would make get return null
	 * and intValue throw.
	 */
	static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
	/**
	 * Inverse of byteToChar, keyed by code point; it is built by the loop at the end of the static
	 * block, so an entry put into byteToChar after that loop would never become encodable.
	 */
	static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();
	static {
		// Keys 0 through 129 map to the same number, so those bytes decode to the char with that
		// value and encode back unchanged.
		byteToChar.put(0, 0);
		byteToChar.put(1, 1);
		byteToChar.put(2, 2);
		byteToChar.put(3, 3);
		byteToChar.put(4, 4);
		byteToChar.put(5, 5);
		byteToChar.put(6, 6);
		byteToChar.put(7, 7);
		byteToChar.put(8, 8);
		byteToChar.put(9, 9);
		byteToChar.put(10, 10);
		byteToChar.put(11, 11);
		byteToChar.put(12, 12);
		byteToChar.put(13, 13);
		byteToChar.put(14, 14);
		byteToChar.put(15, 15);
		byteToChar.put(16, 16);
		byteToChar.put(17, 17);
		byteToChar.put(18, 18);
		byteToChar.put(19, 19);
		byteToChar.put(20, 20);
		byteToChar.put(21, 21);
		byteToChar.put(22, 22);
		byteToChar.put(23, 23);
		byteToChar.put(24, 24);
		byteToChar.put(25, 25);
		byteToChar.put(26, 26);
		byteToChar.put(27, 27);
		byteToChar.put(28, 28);
		byteToChar.put(29, 29);
		byteToChar.put(30, 30);
		byteToChar.put(31, 31);
		byteToChar.put(32, 32);
		byteToChar.put(33, 33);
		byteToChar.put(34, 34);
		byteToChar.put(35, 35);
		byteToChar.put(36, 36);
		byteToChar.put(37, 37);
		byteToChar.put(38, 38);
		byteToChar.put(39, 39);
		byteToChar.put(40, 40);
		byteToChar.put(41, 41);
		byteToChar.put(42, 42);
		byteToChar.put(43, 43);
		byteToChar.put(44, 44);
		byteToChar.put(45, 45);
		byteToChar.put(46, 46);
		byteToChar.put(47, 47);
		byteToChar.put(48, 48);
		byteToChar.put(49, 49);
		byteToChar.put(50, 50);
		byteToChar.put(51, 51);
		byteToChar.put(52, 52);
		byteToChar.put(53, 53);
		byteToChar.put(54, 54);
		byteToChar.put(55, 55);
		byteToChar.put(56, 56);
		byteToChar.put(57, 57);
		byteToChar.put(58, 58);
		byteToChar.put(59, 59);
		byteToChar.put(60, 60);
		byteToChar.put(61, 61);
		byteToChar.put(62, 62);
		byteToChar.put(63, 63);
		byteToChar.put(64, 64);
		byteToChar.put(65, 65);
		byteToChar.put(66, 66);
		byteToChar.put(67, 67);
		byteToChar.put(68, 68);
		byteToChar.put(69, 69);
		byteToChar.put(70, 70);
		byteToChar.put(71, 71);
		byteToChar.put(72, 72);
		byteToChar.put(73, 73);
		byteToChar.put(74, 74);
		byteToChar.put(75, 75);
		byteToChar.put(76, 76);
		byteToChar.put(77, 77);
		byteToChar.put(78, 78);
		byteToChar.put(79, 79);
		byteToChar.put(80, 80);
		byteToChar.put(81, 81);
		byteToChar.put(82, 82);
		byteToChar.put(83, 83);
		byteToChar.put(84, 84);
		byteToChar.put(85, 85);
		byteToChar.put(86, 86);
		byteToChar.put(87, 87);
		byteToChar.put(88, 88);
		byteToChar.put(89, 89);
		byteToChar.put(90, 90);
		byteToChar.put(91, 91);
		byteToChar.put(92, 92);
		byteToChar.put(93, 93);
		byteToChar.put(94, 94);
		byteToChar.put(95, 95);
		byteToChar.put(96, 96);
		byteToChar.put(97, 97);
		byteToChar.put(98, 98);
		byteToChar.put(99, 99);
		byteToChar.put(100, 100);
		byteToChar.put(101, 101);
		byteToChar.put(102, 102);
		byteToChar.put(103, 103);
		byteToChar.put(104, 104);
		byteToChar.put(105, 105);
		byteToChar.put(106, 106);
		byteToChar.put(107, 107);
		byteToChar.put(108, 108);
		byteToChar.put(109, 109);
		byteToChar.put(110, 110);
		byteToChar.put(111, 111);
		byteToChar.put(112, 112);
		byteToChar.put(113, 113);
		byteToChar.put(114, 114);
		byteToChar.put(115, 115);
		byteToChar.put(116, 116);
		byteToChar.put(117, 117);
		byteToChar.put(118, 118);
		byteToChar.put(119, 119);
		byteToChar.put(120, 120);
		byteToChar.put(121, 121);
		byteToChar.put(122, 122);
		byteToChar.put(123, 123);
		byteToChar.put(124, 124);
		byteToChar.put(125, 125);
		byteToChar.put(126, 126);
		byteToChar.put(127, 127);
		byteToChar.put(128, 128);
		byteToChar.put(129, 129);
		// From here the table departs from identity, except for 132, 134 and 141–144; for example
		// byte 130 decodes to char 233, and char 233 encodes back to byte 130 through charToByte.
		byteToChar.put(130, 233);
		byteToChar.put(131, 226);
		byteToChar.put(132, 132);
		byteToChar.put(133, 224);
		byteToChar.put(134, 134);
		byteToChar.put(135, 231);
		byteToChar.put(136, 234);
		byteToChar.put(137, 235);
		byteToChar.put(138, 232);
		byteToChar.put(139, 239);
		byteToChar.put(140, 238);
		byteToChar.put(141, 141);
		byteToChar.put(142, 142);
		byteToChar.put(143, 143);
		byteToChar.put(144, 144);
		// First value above 255; from here several bytes decode to chars outside 0–255, which only
		// this table can reach, since no char above 255 maps to itself.
		byteToChar.put(145, 1617);
		byteToChar.put(146, 1618);
		byteToChar.put(147, 244);
		byteToChar.put(148, 164);
		byteToChar.put(149, 1600);
		byteToChar.put(150, 251);
		byteToChar.put(151, 249);
		byteToChar.put(152, 1569);
		byteToChar.put(153, 1570);
		byteToChar.put(154, 1571);
		byteToChar.put(155, 1572);
		byteToChar.put(156, 163);
		byteToChar.put(157, 1573);
		byteToChar.put(158, 1574);
		byteToChar.put(159, 1575);
		byteToChar.put(160, 1576);
		byteToChar.put(161, 1577);
		byteToChar.put(162, 1578);
		byteToChar.put(163, 1579);
		byteToChar.put(164, 1580);
		byteToChar.put(165, 1581);
		byteToChar.put(166, 1582);
		byteToChar.put(167, 1583);
		byteToChar.put(168, 1584);
		byteToChar.put(169, 1585);
		byteToChar.put(170, 1586);
		byteToChar.put(171, 1587);
		byteToChar.put(172, 1588);
		byteToChar.put(173, 1589);
		byteToChar.put(174, 171);
		byteToChar.put(175, 187);
		byteToChar.put(176, 9617);
		byteToChar.put(177, 9618);
		byteToChar.put(178, 9619);
		byteToChar.put(179, 9474);
		byteToChar.put(180, 9508);
		byteToChar.put(181, 9569);
		byteToChar.put(182, 9570);
		byteToChar.put(183, 9558);
		byteToChar.put(184, 9557);
		byteToChar.put(185, 9571);
		byteToChar.put(186, 9553);
		byteToChar.put(187, 9559);
		byteToChar.put(188, 9565);
		byteToChar.put(189, 9564);
		byteToChar.put(190, 9563);
		byteToChar.put(191, 9488);
		byteToChar.put(192, 9492);
		byteToChar.put(193, 9524);
		byteToChar.put(194, 9516);
		byteToChar.put(195, 9500);
		byteToChar.put(196, 9472);
		byteToChar.put(197, 9532);
		byteToChar.put(198, 9566);
		byteToChar.put(199, 9567);
		byteToChar.put(200, 9562);
		byteToChar.put(201, 9556);
		byteToChar.put(202, 9577);
		byteToChar.put(203, 9574);
		byteToChar.put(204, 9568);
		byteToChar.put(205, 9552);
		byteToChar.put(206, 9580);
		byteToChar.put(207, 9575);
		byteToChar.put(208, 9576);
		byteToChar.put(209, 9572);
		byteToChar.put(210, 9573);
		byteToChar.put(211, 9561);
		byteToChar.put(212, 9560);
		byteToChar.put(213, 9554);
		byteToChar.put(214, 9555);
		byteToChar.put(215, 9579);
		byteToChar.put(216, 9578);
		byteToChar.put(217, 9496);
		byteToChar.put(218, 9484);
		byteToChar.put(219, 9608);
		byteToChar.put(220, 9604);
		byteToChar.put(221, 9612);
		byteToChar.put(222, 9616);
		byteToChar.put(223, 9600);
		byteToChar.put(224, 1590);
		byteToChar.put(225, 1591);
		byteToChar.put(226, 1592);
		byteToChar.put(227, 1593);
		byteToChar.put(228, 1594);
		byteToChar.put(229, 1601);
		byteToChar.put(230, 181);
		byteToChar.put(231, 1602);
		byteToChar.put(232, 1603);
		byteToChar.put(233, 1604);
		byteToChar.put(234, 1605);
		byteToChar.put(235, 1606);
		byteToChar.put(236, 1607);
		byteToChar.put(237, 1608);
		byteToChar.put(238, 1609);
		byteToChar.put(239, 1610);
		byteToChar.put(240, 8801);
		byteToChar.put(241, 1611);
		byteToChar.put(242, 1612);
		byteToChar.put(243, 1613);
		byteToChar.put(244, 1614);
		byteToChar.put(245, 1615);
		byteToChar.put(246, 1616);
		byteToChar.put(247, 8776);
		byteToChar.put(248, 176);
		byteToChar.put(249, 8729);
		byteToChar.put(250, 183);
		byteToChar.put(251, 8730);
		byteToChar.put(252, 8319);
		byteToChar.put(253, 178);
		byteToChar.put(254, 9632);
		// Last key; with it the table holds exactly 256 keys, one per byte value, and all 256
		// values are distinct.
		byteToChar.put(255, 160);
		// Because all values are distinct, the inversion gives 256 entries and no char is
		// overwritten, so HashMap iteration order has no effect on the result.
		for (Map.Entry<Integer, Integer> pair : byteToChar.entrySet()) {
			charToByte.put(pair.getValue(), pair.getKey());
		}
	}

	/**
	 * The tables are already built when this runs, because the JVM initializes the class,
	 * including the static block, before the first instance is created.
	 */
	public Cp720Codec() {
		super(720);
	}

	/**
	 * Integer.valueOf(c) widens the char to its int code point so it matches the Integer keys. The
	 * stored byte value, for example 130 for char 233, is narrowed by byteValue to the signed Java
	 * byte -126, and decodeByte undoes that with a mask.
	 */
	protected byte encodeChar(char c) {
		// No switch case below is also a key of charToByte: the map's largest char is 9632 and
		// every case is at least 0xFE70. Trying the map first therefore changes only the cost, not
		// the result.
		if (charToByte.containsKey(Integer.valueOf(c)))
			return charToByte.get(Integer.valueOf(c)).byteValue();
		// Arabic presentation forms and fullwidth ASCII map to their base characters; anything else becomes '?'
		switch (c) {
		case '\ufe7c':
			return (byte) 145;
		case '\ufe7d':
			return (byte) 145;
		case '\ufe7e':
			return (byte) 146;
		case '\ufe7f':
			return (byte) 146;
		case '\ufe70':
			return (byte) 241;
		case '\ufe71':
			return (byte) 241;
		case '\ufe72':
			return (byte) 242;
		case '\ufe74':
			return (byte) 243;
		case '\ufe76':
			return (byte) 244;
		case '\ufe77':
			return (byte) 244;
		case '\ufe78':
			return (byte) 245;
		case '\ufe79':
			return (byte) 245;
		case '\ufe7a':
			return (byte) 246;
		case '\ufe7b':
			return (byte) 246;
		case '\ufeef':
			return (byte) 238;
		case '\ufef0':
			return (byte) 238;
		case '\ufe80':
			return (byte) 152;
		case '\ufe81':
			return (byte) 153;
		case '\ufe82':
			return (byte) 153;
		case '\ufe83':
			return (byte) 154;
		case '\ufe84':
			return (byte) 154;
		case '\ufe85':
			return (byte) 155;
		case '\ufe86':
			return (byte) 155;
		case '\ufe93':
			return (byte) 161;
		case '\ufe94':
			return (byte) 161;
		case '\ufe95':
			return (byte) 162;
		case '\ufe96':
			return (byte) 162;
		case '\ufe97':
			return (byte) 162;
		case '\ufe98':
			return (byte) 162;
		case '\ufe87':
			return (byte) 157;
		case '\ufe88':
			return (byte) 157;
		case '\ufe89':
			return (byte) 158;
		case '\ufe8a':
			return (byte) 158;
		case '\ufe8b':
			return (byte) 158;
		case '\ufe8c':
			return (byte) 158;
		case '\ufe8d':
			return (byte) 159;
		case '\ufe8e':
			return (byte) 159;
		case '\ufe8f':
			return (byte) 160;
		case '\ufe90':
			return (byte) 160;
		case '\ufe91':
			return (byte) 160;
		case '\ufe92':
			return (byte) 160;
		case '\ufeed':
			return (byte) 237;
		case '\ufeee':
			return (byte) 237;
		case '\ufef1':
			return (byte) 239;
		case '\ufef2':
			return (byte) 239;
		case '\ufef3':
			return (byte) 239;
		case '\ufef4':
			return (byte) 239;
		case '\ufeea':
			return (byte) 236;
		case '\ufeeb':
			return (byte) 236;
		case '\ufeec':
			return (byte) 236;
		case '\ufe99':
			return (byte) 163;
		case '\ufe9a':
			return (byte) 163;
		case '\ufe9b':
			return (byte) 163;
		case '\ufe9c':
			return (byte) 163;
		case '\ufe9d':
			return (byte) 164;
		case '\ufe9e':
			return (byte) 164;
		case '\ufe9f':
			return (byte) 164;
		case '\ufea0':
			return (byte) 164;
		case '\ufea1':
			return (byte) 165;
		case '\ufea2':
			return (byte) 165;
		case '\ufea3':
			return (byte) 165;
		case '\ufea4':
			return (byte) 165;
		case '\ufeb1':
			return (byte) 171;
		case '\ufeb2':
			return (byte) 171;
		case '\ufeb3':
			return (byte) 171;
		case '\ufeb4':
			return (byte) 171;
		case '\ufea5':
			return (byte) 166;
		case '\ufea6':
			return (byte) 166;
		case '\ufea7':
			return (byte) 166;
		case '\ufea8':
			return (byte) 166;
		case '\ufea9':
			return (byte) 167;
		case '\ufeaa':
			return (byte) 167;
		case '\ufead':
			return (byte) 169;
		case '\ufeae':
			return (byte) 169;
		case '\ufeab':
			return (byte) 168;
		case '\ufeac':
			return (byte) 168;
		case '\ufeaf':
			return (byte) 170;
		case '\ufeb0':
			return (byte) 170;
		case '\ufed1':
			return (byte) 229;
		case '\ufed2':
			return (byte) 229;
		case '\ufed3':
			return (byte) 229;
		case '\ufed4':
			return (byte) 229;
		case '\ufedd':
			return (byte) 233;
		case '\ufede':
			return (byte) 233;
		case '\ufedf':
			return (byte) 233;
		case '\ufee0':
			return (byte) 233;
		case '\ufedb':
			return (byte) 232;
		case '\ufedc':
			return (byte) 232;
		case '\ufed5':
			return (byte) 231;
		case '\ufed6':
			return (byte) 231;
		case '\ufed7':
			return (byte) 231;
		case '\ufed8':
			return (byte) 231;
		case '\ufec9':
			return (byte) 227;
		case '\ufeca':
			return (byte) 227;
		case '\ufecb':
			return (byte) 227;
		case '\ufecc':
			return (byte) 227;
		case '\ufec5':
			return (byte) 226;
		case '\ufec6':
			return (byte) 226;
		case '\ufec7':
			return (byte) 226;
		case '\ufec8':
			return (byte) 226;
		case '\ufec1':
			return (byte) 225;
		case '\ufec2':
			return (byte) 225;
		case '\ufec3':
			return (byte) 225;
		case '\ufec4':
			return (byte) 225;
		case '\ufebd':
			return (byte) 224;
		case '\ufebe':
			return (byte) 224;
		case '\ufebf':
			return (byte) 224;
		case '\ufec0':
			return (byte) 224;
		case '\ufee9':
			return (byte) 236;
		case '\ufeba':
			return (byte) 173;
		case '\ufebb':
			return (byte) 173;
		case '\ufebc':
			return (byte) 173;
		case '\ufeb6':
			return (byte) 172;
		case '\ufeb7':
			return (byte) 172;
		case '\ufeb8':
			return (byte) 172;
		case '\ufeb5':
			return (byte) 172;
		case '\ufee1':
			return (byte) 234;
		case '\ufee2':
			return (byte) 234;
		case '\ufee3':
			return (byte) 234;
		case '\ufee4':
			return (byte) 234;
		case '\ufeb9':
			return (byte) 173;
		case '\ufed9':
			return (byte) 232;
		case '\ufeda':
			return (byte) 232;
		case '\ufee5':
			return (byte) 235;
		case '\ufee6':
			return (byte) 235;
		case '\ufee7':
			return (byte) 235;
		case '\ufee8':
			return (byte) 235;
		case '\uff01':
			return (byte) 33;
		case '\uff02':
			return (byte) 34;
		case '\uff03':
			return (byte) 35;
		case '\uff04':
			return (byte) 36;
		case '\uff05':
			return (byte) 37;
		case '\uff06':
			return (byte) 38;
		case '\uff07':
			return (byte) 39;
		case '\uff08':
			return (byte) 40;
		case '\uff09':
			return (byte) 41;
		case '\uff0a':
			return (byte) 42;
		case '\uff0b':
			return (byte) 43;
		case '\uff0c':
			return (byte) 44;
		case '\uff0d':
			return (byte) 45;
		case '\uff0e':
			return (byte) 46;
		case '\uff0f':
			return (byte) 47;
		case '\uff10':
			return (byte) 48;
		case '\uff11':
			return (byte) 49;
		case '\uff12':
			return (byte) 50;
		case '\uff13':
			return (byte) 51;
		case '\uff14':
			return (byte) 52;
		case '\uff15':
			return (byte) 53;
		case '\uff16':
			return (byte) 54;
		case '\uff17':
			return (byte) 55;
		case '\uff18':
			return (byte) 56;
		case '\uff19':
			return (byte) 57;
		case '\uff1a':
			return (byte) 58;
		case '\uff1b':
			return (byte) 59;
		case '\uff1c':
			return (byte) 60;
		case '\uff1d':
			return (byte) 61;
		case '\uff1e':
			return (byte) 62;
		case '\uff20':
			return (byte) 64;
		case '\uff21':
			return (byte) 65;
		case '\uff22':
			return (byte) 66;
		case '\uff23':
			return (byte) 67;
		case '\uff24':
			return (byte) 68;
		case '\uff25':
			return (byte) 69;
		case '\uff26':
			return (byte) 70;
		case '\uff27':
			return (byte) 71;
		case '\uff28':
			return (byte) 72;
		case '\uff29':
			return (byte) 73;
		case '\uff2a':
			return (byte) 74;
		case '\uff2b':
			return (byte) 75;
		case '\uff2c':
			return (byte) 76;
		case '\uff2d':
			return (byte) 77;
		case '\uff2e':
			return (byte) 78;
		case '\uff2f':
			return (byte) 79;
		case '\uff30':
			return (byte) 80;
		case '\uff31':
			return (byte) 81;
		case '\uff32':
			return (byte) 82;
		case '\uff33':
			return (byte) 83;
		case '\uff34':
			return (byte) 84;
		case '\uff35':
			return (byte) 85;
		case '\uff36':
			return (byte) 86;
		case '\uff37':
			return (byte) 87;
		case '\uff38':
			return (byte) 88;
		case '\uff39':
			return (byte) 89;
		case '\uff3a':
			return (byte) 90;
		case '\uff3b':
			return (byte) 91;
		case '\uff3c':
			return (byte) 92;
		case '\uff3d':
			return (byte) 93;
		case '\uff3e':
			return (byte) 94;
		case '\uff3f':
			return (byte) 95;
		case '\uff40':
			return (byte) 96;
		case '\uff41':
			return (byte) 97;
		case '\uff42':
			return (byte) 98;
		case '\uff43':
			return (byte) 99;
		case '\uff44':
			return (byte) 100;
		case '\uff45':
			return (byte) 101;
		case '\uff46':
			return (byte) 102;
		case '\uff47':
			return (byte) 103;
		case '\uff48':
			return (byte) 104;
		case '\uff49':
			return (byte) 105;
		case '\uff4a':
			return (byte) 106;
		case '\uff4b':
			return (byte) 107;
		case '\uff4c':
			return (byte) 108;
		case '\uff4d':
			return (byte) 109;
		case '\uff4e':
			return (byte) 110;
		case '\uff4f':
			return (byte) 111;
		case '\uff50':
			return (byte) 112;
		case '\uff51':
			return (byte) 113;
		case '\uff52':
			return (byte) 114;
		case '\uff53':
			return (byte) 115;
		case '\uff54':
			return (byte) 116;
		case '\uff55':
			return (byte) 117;
		case '\uff56':
			return (byte) 118;
		case '\uff57':
			return (byte) 119;
		case '\uff58':
			return (byte) 120;
		case '\uff59':
			return (byte) 121;
		case '\uff5a':
			return (byte) 122;
		case '\uff5b':
			return (byte) 123;
		case '\uff5c':
			return (byte) 124;
		case '\uff5d':
			return (byte) 125;
		case '\uff5e':
			return (byte) 126;
		// Any char found neither in the map nor among the cases becomes 63, including a surrogate
		// half, which this per-char method always sees alone. Since byte 63 decodes to char 63, a
		// substituted char cannot be told apart from a real 63 after decoding.
		default:
			return (byte) 63;
		}
	}

	/**
	 * Masking with 0xff turns the signed byte into 0–255; for example byte -126 becomes 130 and
	 * decodes to char 233. Without the mask, any byte from 128 up would be a negative key, get
	 * would return null and intValue would throw NullPointerException. Since all 256 keys exist,
	 * every byte decodes to some char.
	 */
	protected char decodeByte(byte b) {
		return (char) byteToChar.get(b & 0xff).intValue();
	}
}
