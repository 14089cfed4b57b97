/*
 * Builds, once at class initialization, a fixed table of 33 rows by 30 columns of integers in the
 * public static array transitions, together with two sentinel values, -1 in emptyMarker and -2 in
 * errorMarker, that the table also uses in its cells. The class has no methods; its static
 * initializer sets the two markers first, then fills the table row by row, each row built in its
 * own block and stored at its index. Every number from 1 to 864 occurs in exactly one cell, 0
 * never occurs, and the other 126 cells hold -1 or -2. Callers share the three fields directly, so
 * a change made through them is seen by all code that reads them later.
 */
package com.aspose.barcode.internal.tables4;

/**
 * Holds only static data; the class declares no instance members, so an instance gives access to
 * nothing beyond these static fields.
 */
public class StateTable
{
    /**
     * Set to -1 in the static initializer. The table cells that hold -1 are written as literals,
     * not through this field, so assigning a new value here later leaves those cells as they are
     * and the two would no longer agree.
     */
    public static int emptyMarker;
    /**
     * Set to -2 in the static initializer. As with emptyMarker, the table writes -2 as a literal,
     * so this field and the cells match only while the field keeps its initial value.
     */
    public static int errorMarker;
    /**
     * Jagged array of 33 rows, each a separate int[30], indexed by row 0 to 32 and column 0 to 29.
     * It is null until the static initializer assigns it, and because the field is not final, any
     * code can replace the whole array or one of its rows.
     */
    public static int[][] transitions;

    /**
     * Runs once, when the JVM initializes the class. Its statements run in textual order, so both
     * markers have their values before the first row is built.
     */
    static
    {
        // -1 appears as a literal in 13 cells of the table: both end columns of row 0 and
        // scattered middle cells of rows 9, 10, 15, 16, 17, 22 and 23.
        emptyMarker = -1;
        // -2 fills the other 113 marker cells. These include column 29 of every odd row and the
        // long runs in the middle of rows 11 to 21.
        errorMarker = -2;
        {
            // Allocates only the outer array; its 33 slots stay null until each block below stores
            // its row. The rows form eleven groups of three (0-2, 3-5, and so on up to 30-32), and
            // within a group most cells of each row equal the cell above plus 2.
            transitions = new int[33][];
            {
                // Row 0 fills columns 0 to 27 with values from 121 to 200 in pairs that hold n+1
                // then n, such as 122,121 and then 128,127. The pairs step by 6 because rows 1 and
                // 2 take the two pairs in between. It is the only row whose last two columns both
                // hold -1.
                int[] tmpArray0 = new int[30];
                tmpArray0[0] = 122;
                tmpArray0[1] = 121;
                tmpArray0[2] = 128;
                tmpArray0[3] = 127;
                tmpArray0[4] = 134;
                tmpArray0[5] = 133;
                tmpArray0[6] = 140;
                tmpArray0[7] = 139;
                tmpArray0[8] = 146;
                tmpArray0[9] = 145;
                tmpArray0[10] = 152;
                tmpArray0[11] = 151;
                tmpArray0[12] = 158;
                tmpArray0[13] = 157;
                tmpArray0[14] = 164;
                tmpArray0[15] = 163;
                tmpArray0[16] = 170;
                tmpArray0[17] = 169;
                tmpArray0[18] = 176;
                tmpArray0[19] = 175;
                tmpArray0[20] = 182;
                tmpArray0[21] = 181;
                tmpArray0[22] = 188;
                tmpArray0[23] = 187;
                tmpArray0[24] = 194;
                tmpArray0[25] = 193;
                tmpArray0[26] = 200;
                tmpArray0[27] = 199;
                tmpArray0[28] = -1;
                tmpArray0[29] = -1;
                // Each block declares its own local array before storing it, so no two rows share
                // storage and each tmpArray name is visible only inside its block.
                transitions[0] = tmpArray0;
            }
            {
                // Row 1 repeats row 0's layout shifted up by 2, from 124,123 to 202,201. Together
                // rows 0 to 2 use every value from 121 to 204 once in columns 0 to 27.
                int[] tmpArray1 = new int[30];
                tmpArray1[0] = 124;
                tmpArray1[1] = 123;
                tmpArray1[2] = 130;
                tmpArray1[3] = 129;
                tmpArray1[4] = 136;
                tmpArray1[5] = 135;
                tmpArray1[6] = 142;
                tmpArray1[7] = 141;
                tmpArray1[8] = 148;
                tmpArray1[9] = 147;
                tmpArray1[10] = 154;
                tmpArray1[11] = 153;
                tmpArray1[12] = 160;
                tmpArray1[13] = 159;
                tmpArray1[14] = 166;
                tmpArray1[15] = 165;
                tmpArray1[16] = 172;
                tmpArray1[17] = 171;
                tmpArray1[18] = 178;
                tmpArray1[19] = 177;
                tmpArray1[20] = 184;
                tmpArray1[21] = 183;
                tmpArray1[22] = 190;
                tmpArray1[23] = 189;
                tmpArray1[24] = 196;
                tmpArray1[25] = 195;
                tmpArray1[26] = 202;
                tmpArray1[27] = 201;
                // Column 28 takes the values 817 to 864: one per odd row, and two per even row
                // from row 2, counting column 29. In odd rows such as this one, column 29 holds -2
                // instead of a number.
                tmpArray1[28] = 817;
                tmpArray1[29] = -2;
                transitions[1] = tmpArray1;
            }
            {
                // Row 2 completes the first group with 126,125 through 204,203, reaching the top
                // of the 121-204 block.
                int[] tmpArray2 = new int[30];
                tmpArray2[0] = 126;
                tmpArray2[1] = 125;
                tmpArray2[2] = 132;
                tmpArray2[3] = 131;
                tmpArray2[4] = 138;
                tmpArray2[5] = 137;
                tmpArray2[6] = 144;
                tmpArray2[7] = 143;
                tmpArray2[8] = 150;
                tmpArray2[9] = 149;
                tmpArray2[10] = 156;
                tmpArray2[11] = 155;
                tmpArray2[12] = 162;
                tmpArray2[13] = 161;
                tmpArray2[14] = 168;
                tmpArray2[15] = 167;
                tmpArray2[16] = 174;
                tmpArray2[17] = 173;
                tmpArray2[18] = 180;
                tmpArray2[19] = 179;
                tmpArray2[20] = 186;
                tmpArray2[21] = 185;
                tmpArray2[22] = 192;
                tmpArray2[23] = 191;
                tmpArray2[24] = 198;
                tmpArray2[25] = 197;
                tmpArray2[26] = 204;
                tmpArray2[27] = 203;
                // Here column 28 holds 819 and column 29 holds 818, one less. Row 1 used 817 and
                // row 3 uses 820, so the end columns count upward without gaps from row to row.
                tmpArray2[28] = 819;
                tmpArray2[29] = 818;
                transitions[2] = tmpArray2;
            }
            {
                // Rows 3 to 5 use the block 205 to 288 but walk it downward across the columns.
                // Row 3 starts with 284,283 in columns 0 and 1 and ends with 206,205 in columns 26
                // and 27, each pair 6 below the one before. The groups alternate between this
                // descending order and the ascending order of rows 0 to 2.
                int[] tmpArray3 = new int[30];
                tmpArray3[0] = 284;
                tmpArray3[1] = 283;
                tmpArray3[2] = 278;
                tmpArray3[3] = 277;
                tmpArray3[4] = 272;
                tmpArray3[5] = 271;
                tmpArray3[6] = 266;
                tmpArray3[7] = 265;
                tmpArray3[8] = 260;
                tmpArray3[9] = 259;
                tmpArray3[10] = 254;
                tmpArray3[11] = 253;
                tmpArray3[12] = 248;
                tmpArray3[13] = 247;
                tmpArray3[14] = 242;
                tmpArray3[15] = 241;
                tmpArray3[16] = 236;
                tmpArray3[17] = 235;
                tmpArray3[18] = 230;
                tmpArray3[19] = 229;
                tmpArray3[20] = 224;
                tmpArray3[21] = 223;
                tmpArray3[22] = 218;
                tmpArray3[23] = 217;
                tmpArray3[24] = 212;
                tmpArray3[25] = 211;
                tmpArray3[26] = 206;
                tmpArray3[27] = 205;
                tmpArray3[28] = 820;
                tmpArray3[29] = -2;
                transitions[3] = tmpArray3;
            }
            {
                // Row 4 equals row 3 plus 2 in columns 0 to 27, from 286,285 down to 208,207, and
                // its end columns hold 822 and 821.
                int[] tmpArray4 = new int[30];
                tmpArray4[0] = 286;
                tmpArray4[1] = 285;
                tmpArray4[2] = 280;
                tmpArray4[3] = 279;
                tmpArray4[4] = 274;
                tmpArray4[5] = 273;
                tmpArray4[6] = 268;
                tmpArray4[7] = 267;
                tmpArray4[8] = 262;
                tmpArray4[9] = 261;
                tmpArray4[10] = 256;
                tmpArray4[11] = 255;
                tmpArray4[12] = 250;
                tmpArray4[13] = 249;
                tmpArray4[14] = 244;
                tmpArray4[15] = 243;
                tmpArray4[16] = 238;
                tmpArray4[17] = 237;
                tmpArray4[18] = 232;
                tmpArray4[19] = 231;
                tmpArray4[20] = 226;
                tmpArray4[21] = 225;
                tmpArray4[22] = 220;
                tmpArray4[23] = 219;
                tmpArray4[24] = 214;
                tmpArray4[25] = 213;
                tmpArray4[26] = 208;
                tmpArray4[27] = 207;
                tmpArray4[28] = 822;
                tmpArray4[29] = 821;
                transitions[4] = tmpArray4;
            }
            {
                // Row 5 adds another 2 and reaches 288 in column 0, the top of the 205-288 block.
                // Column 29 again holds -2 because the row index is odd.
                int[] tmpArray5 = new int[30];
                tmpArray5[0] = 288;
                tmpArray5[1] = 287;
                tmpArray5[2] = 282;
                tmpArray5[3] = 281;
                tmpArray5[4] = 276;
                tmpArray5[5] = 275;
                tmpArray5[6] = 270;
                tmpArray5[7] = 269;
                tmpArray5[8] = 264;
                tmpArray5[9] = 263;
                tmpArray5[10] = 258;
                tmpArray5[11] = 257;
                tmpArray5[12] = 252;
                tmpArray5[13] = 251;
                tmpArray5[14] = 246;
                tmpArray5[15] = 245;
                tmpArray5[16] = 240;
                tmpArray5[17] = 239;
                tmpArray5[18] = 234;
                tmpArray5[19] = 233;
                tmpArray5[20] = 228;
                tmpArray5[21] = 227;
                tmpArray5[22] = 222;
                tmpArray5[23] = 221;
                tmpArray5[24] = 216;
                tmpArray5[25] = 215;
                tmpArray5[26] = 210;
                tmpArray5[27] = 209;
                tmpArray5[28] = 823;
                tmpArray5[29] = -2;
                transitions[5] = tmpArray5;
            }
            {
                // Rows 6 to 8 return to ascending order over 289 to 372. Row 6 runs from 290,289
                // up to 368,367 and ends with 825 and 824.
                int[] tmpArray6 = new int[30];
                tmpArray6[0] = 290;
                tmpArray6[1] = 289;
                tmpArray6[2] = 296;
                tmpArray6[3] = 295;
                tmpArray6[4] = 302;
                tmpArray6[5] = 301;
                tmpArray6[6] = 308;
                tmpArray6[7] = 307;
                tmpArray6[8] = 314;
                tmpArray6[9] = 313;
                tmpArray6[10] = 320;
                tmpArray6[11] = 319;
                tmpArray6[12] = 326;
                tmpArray6[13] = 325;
                tmpArray6[14] = 332;
                tmpArray6[15] = 331;
                tmpArray6[16] = 338;
                tmpArray6[17] = 337;
                tmpArray6[18] = 344;
                tmpArray6[19] = 343;
                tmpArray6[20] = 350;
                tmpArray6[21] = 349;
                tmpArray6[22] = 356;
                tmpArray6[23] = 355;
                tmpArray6[24] = 362;
                tmpArray6[25] = 361;
                tmpArray6[26] = 368;
                tmpArray6[27] = 367;
                tmpArray6[28] = 825;
                tmpArray6[29] = 824;
                transitions[6] = tmpArray6;
            }
            {
                // Row 7 shifts row 6 by 2, from 292,291 to 370,369, and holds only 826 in the end
                // columns.
                int[] tmpArray7 = new int[30];
                tmpArray7[0] = 292;
                tmpArray7[1] = 291;
                tmpArray7[2] = 298;
                tmpArray7[3] = 297;
                tmpArray7[4] = 304;
                tmpArray7[5] = 303;
                tmpArray7[6] = 310;
                tmpArray7[7] = 309;
                tmpArray7[8] = 316;
                tmpArray7[9] = 315;
                tmpArray7[10] = 322;
                tmpArray7[11] = 321;
                tmpArray7[12] = 328;
                tmpArray7[13] = 327;
                tmpArray7[14] = 334;
                tmpArray7[15] = 333;
                tmpArray7[16] = 340;
                tmpArray7[17] = 339;
                tmpArray7[18] = 346;
                tmpArray7[19] = 345;
                tmpArray7[20] = 352;
                tmpArray7[21] = 351;
                tmpArray7[22] = 358;
                tmpArray7[23] = 357;
                tmpArray7[24] = 364;
                tmpArray7[25] = 363;
                tmpArray7[26] = 370;
                tmpArray7[27] = 369;
                tmpArray7[28] = 826;
                tmpArray7[29] = -2;
                transitions[7] = tmpArray7;
            }
            {
                // Row 8 is the last row before the mixed middle: 294,293 to 372,371, then 828 and
                // 827. From row 9 through row 23, the central columns hold small values below 121
                // and markers.
                int[] tmpArray8 = new int[30];
                tmpArray8[0] = 294;
                tmpArray8[1] = 293;
                tmpArray8[2] = 300;
                tmpArray8[3] = 299;
                tmpArray8[4] = 306;
                tmpArray8[5] = 305;
                tmpArray8[6] = 312;
                tmpArray8[7] = 311;
                tmpArray8[8] = 318;
                tmpArray8[9] = 317;
                tmpArray8[10] = 324;
                tmpArray8[11] = 323;
                tmpArray8[12] = 330;
                tmpArray8[13] = 329;
                tmpArray8[14] = 336;
                tmpArray8[15] = 335;
                tmpArray8[16] = 342;
                tmpArray8[17] = 341;
                tmpArray8[18] = 348;
                tmpArray8[19] = 347;
                tmpArray8[20] = 354;
                tmpArray8[21] = 353;
                tmpArray8[22] = 360;
                tmpArray8[23] = 359;
                tmpArray8[24] = 366;
                tmpArray8[25] = 365;
                tmpArray8[26] = 372;
                tmpArray8[27] = 371;
                tmpArray8[28] = 828;
                tmpArray8[29] = 827;
                transitions[8] = tmpArray8;
            }
            {
                // Rows 9 to 11 keep the descending pattern only at the edges: columns 0 to 7 and
                // 22 to 27 cover 373 to 414. Columns 8 to 21 hold values from 1 to 120 mixed with
                // -1 and -2.
                int[] tmpArray9 = new int[30];
                tmpArray9[0] = 410;
                tmpArray9[1] = 409;
                tmpArray9[2] = 404;
                tmpArray9[3] = 403;
                tmpArray9[4] = 398;
                tmpArray9[5] = 397;
                tmpArray9[6] = 392;
                tmpArray9[7] = 391;
                // In this row the central run reads 80,79, -1,-1, 14,13, 38,37, 3,-2, 45,44,
                // 110,109. Where both cells of a pair are numbers, the even column is one greater
                // than the odd column, as at the edges.
                tmpArray9[8] = 80;
                tmpArray9[9] = 79;
                tmpArray9[10] = -1;
                tmpArray9[11] = -1;
                tmpArray9[12] = 14;
                tmpArray9[13] = 13;
                tmpArray9[14] = 38;
                tmpArray9[15] = 37;
                tmpArray9[16] = 3;
                tmpArray9[17] = -2;
                tmpArray9[18] = 45;
                tmpArray9[19] = 44;
                tmpArray9[20] = 110;
                tmpArray9[21] = 109;
                tmpArray9[22] = 386;
                tmpArray9[23] = 385;
                tmpArray9[24] = 380;
                tmpArray9[25] = 379;
                tmpArray9[26] = 374;
                tmpArray9[27] = 373;
                tmpArray9[28] = 829;
                tmpArray9[29] = -2;
                transitions[9] = tmpArray9;
            }
            {
                // Row 10 is row 9 plus 2 at the edges, from 412,411 to 376,375, and mostly plus 2
                // in the middle too, with 82,81 against 80,79. The pattern breaks where markers
                // sit: column 10 holds 41 where row 9 has -1, and column 18 holds -2 where row 9
                // has 45.
                int[] tmpArray10 = new int[30];
                tmpArray10[0] = 412;
                tmpArray10[1] = 411;
                tmpArray10[2] = 406;
                tmpArray10[3] = 405;
                tmpArray10[4] = 400;
                tmpArray10[5] = 399;
                tmpArray10[6] = 394;
                tmpArray10[7] = 393;
                tmpArray10[8] = 82;
                tmpArray10[9] = 81;
                tmpArray10[10] = 41;
                tmpArray10[11] = -1;
                tmpArray10[12] = 16;
                tmpArray10[13] = 15;
                tmpArray10[14] = 40;
                tmpArray10[15] = 39;
                tmpArray10[16] = 4;
                tmpArray10[17] = -2;
                tmpArray10[18] = -2;
                tmpArray10[19] = 46;
                tmpArray10[20] = 112;
                tmpArray10[21] = 111;
                tmpArray10[22] = 388;
                tmpArray10[23] = 387;
                tmpArray10[24] = 382;
                tmpArray10[25] = 381;
                tmpArray10[26] = 376;
                tmpArray10[27] = 375;
                tmpArray10[28] = 831;
                tmpArray10[29] = 830;
                transitions[10] = tmpArray10;
            }
            {
                // Row 11 reaches 414 in column 0, the top of the 373-414 block. Its middle has
                // five consecutive -2 cells in columns 11 to 15, with 42 just before them and the
                // pair 6,5 just after.
                int[] tmpArray11 = new int[30];
                tmpArray11[0] = 414;
                tmpArray11[1] = 413;
                tmpArray11[2] = 408;
                tmpArray11[3] = 407;
                tmpArray11[4] = 402;
                tmpArray11[5] = 401;
                tmpArray11[6] = 396;
                tmpArray11[7] = 395;
                tmpArray11[8] = 84;
                tmpArray11[9] = 83;
                tmpArray11[10] = 42;
                tmpArray11[11] = -2;
                tmpArray11[12] = -2;
                tmpArray11[13] = -2;
                tmpArray11[14] = -2;
                tmpArray11[15] = -2;
                tmpArray11[16] = 6;
                tmpArray11[17] = 5;
                tmpArray11[18] = 48;
                tmpArray11[19] = 47;
                tmpArray11[20] = 114;
                tmpArray11[21] = 113;
                tmpArray11[22] = 390;
                tmpArray11[23] = 389;
                tmpArray11[24] = 384;
                tmpArray11[25] = 383;
                tmpArray11[26] = 378;
                tmpArray11[27] = 377;
                tmpArray11[28] = 832;
                tmpArray11[29] = -2;
                transitions[11] = tmpArray11;
            }
            {
                // Rows 12 to 14 ascend over 415 to 450, but only in columns 0 to 5 and 22 to 27.
                // Columns 6 to 9 hold two pairs below 121 (104,103 and 56,55 here), so the middle
                // band runs from column 6 to 21 instead of 8 to 21 as in rows 9 to 11.
                int[] tmpArray12 = new int[30];
                tmpArray12[0] = 416;
                tmpArray12[1] = 415;
                tmpArray12[2] = 422;
                tmpArray12[3] = 421;
                tmpArray12[4] = 428;
                tmpArray12[5] = 427;
                tmpArray12[6] = 104;
                tmpArray12[7] = 103;
                tmpArray12[8] = 56;
                tmpArray12[9] = 55;
                tmpArray12[10] = 17;
                // Columns 11 to 17 all hold -2 in this row, so 17 in column 10 is the only number
                // between the pair 56,55 and column 18.
                tmpArray12[11] = -2;
                tmpArray12[12] = -2;
                tmpArray12[13] = -2;
                tmpArray12[14] = -2;
                tmpArray12[15] = -2;
                tmpArray12[16] = -2;
                tmpArray12[17] = -2;
                tmpArray12[18] = 21;
                tmpArray12[19] = 20;
                tmpArray12[20] = 86;
                tmpArray12[21] = 85;
                tmpArray12[22] = 434;
                tmpArray12[23] = 433;
                tmpArray12[24] = 440;
                tmpArray12[25] = 439;
                tmpArray12[26] = 446;
                tmpArray12[27] = 445;
                tmpArray12[28] = 834;
                tmpArray12[29] = 833;
                transitions[12] = tmpArray12;
            }
            {
                // Row 13 equals row 12 plus 2 wherever both are numbers, from 418,417 through
                // 448,447. Its run of -2 grows to eight cells, columns 10 to 17, because column 10
                // no longer holds a value.
                int[] tmpArray13 = new int[30];
                tmpArray13[0] = 418;
                tmpArray13[1] = 417;
                tmpArray13[2] = 424;
                tmpArray13[3] = 423;
                tmpArray13[4] = 430;
                tmpArray13[5] = 429;
                tmpArray13[6] = 106;
                tmpArray13[7] = 105;
                tmpArray13[8] = 58;
                tmpArray13[9] = 57;
                tmpArray13[10] = -2;
                tmpArray13[11] = -2;
                tmpArray13[12] = -2;
                tmpArray13[13] = -2;
                tmpArray13[14] = -2;
                tmpArray13[15] = -2;
                tmpArray13[16] = -2;
                tmpArray13[17] = -2;
                tmpArray13[18] = 23;
                tmpArray13[19] = 22;
                tmpArray13[20] = 88;
                tmpArray13[21] = 87;
                tmpArray13[22] = 436;
                tmpArray13[23] = 435;
                tmpArray13[24] = 442;
                tmpArray13[25] = 441;
                tmpArray13[26] = 448;
                tmpArray13[27] = 447;
                tmpArray13[28] = 835;
                tmpArray13[29] = -2;
                transitions[13] = tmpArray13;
            }
            {
                // Row 14 widens the -2 run once more, to columns 10 to 18, leaving 24 alone in
                // column 19. Its edges close the 415-450 block with 450,449 in columns 26 and 27.
                int[] tmpArray14 = new int[30];
                tmpArray14[0] = 420;
                tmpArray14[1] = 419;
                tmpArray14[2] = 426;
                tmpArray14[3] = 425;
                tmpArray14[4] = 432;
                tmpArray14[5] = 431;
                tmpArray14[6] = 108;
                tmpArray14[7] = 107;
                tmpArray14[8] = 60;
                tmpArray14[9] = 59;
                tmpArray14[10] = -2;
                tmpArray14[11] = -2;
                tmpArray14[12] = -2;
                tmpArray14[13] = -2;
                tmpArray14[14] = -2;
                tmpArray14[15] = -2;
                tmpArray14[16] = -2;
                tmpArray14[17] = -2;
                tmpArray14[18] = -2;
                tmpArray14[19] = 24;
                tmpArray14[20] = 90;
                tmpArray14[21] = 89;
                tmpArray14[22] = 438;
                tmpArray14[23] = 437;
                tmpArray14[24] = 444;
                tmpArray14[25] = 443;
                tmpArray14[26] = 450;
                tmpArray14[27] = 449;
                tmpArray14[28] = 837;
                tmpArray14[29] = 836;
                transitions[14] = tmpArray14;
            }
            {
                // Rows 15 to 17 descend over 451 to 486 at the edges, from 482,481 down to 452,451
                // in this row. The middle is sparse: 49, -1 and 31, then ten -2 cells in columns 9
                // to 18, then 1 in column 19 and the pair 54,53.
                int[] tmpArray15 = new int[30];
                tmpArray15[0] = 482;
                tmpArray15[1] = 481;
                tmpArray15[2] = 476;
                tmpArray15[3] = 475;
                tmpArray15[4] = 470;
                tmpArray15[5] = 469;
                tmpArray15[6] = 49;
                tmpArray15[7] = -1;
                tmpArray15[8] = 31;
                tmpArray15[9] = -2;
                tmpArray15[10] = -2;
                tmpArray15[11] = -2;
                tmpArray15[12] = -2;
                tmpArray15[13] = -2;
                tmpArray15[14] = -2;
                tmpArray15[15] = -2;
                tmpArray15[16] = -2;
                tmpArray15[17] = -2;
                tmpArray15[18] = -2;
                tmpArray15[19] = 1;
                tmpArray15[20] = 54;
                tmpArray15[21] = 53;
                tmpArray15[22] = 464;
                tmpArray15[23] = 463;
                tmpArray15[24] = 458;
                tmpArray15[25] = 457;
                tmpArray15[26] = 452;
                tmpArray15[27] = 451;
                tmpArray15[28] = 838;
                tmpArray15[29] = -2;
                transitions[15] = tmpArray15;
            }
            {
                // Row 16, the middle one of the 33 rows, holds fifteen markers, more than any
                // other row: columns 7 to 21 hold only -1 or -2. Its only number in columns 6 to
                // 21 is 50 in column 6. Its edges and end columns are full, from 484 down to 453
                // and then 840 and 839.
                int[] tmpArray16 = new int[30];
                tmpArray16[0] = 484;
                tmpArray16[1] = 483;
                tmpArray16[2] = 478;
                tmpArray16[3] = 477;
                tmpArray16[4] = 472;
                tmpArray16[5] = 471;
                tmpArray16[6] = 50;
                tmpArray16[7] = -2;
                tmpArray16[8] = -1;
                tmpArray16[9] = -2;
                tmpArray16[10] = -2;
                tmpArray16[11] = -2;
                tmpArray16[12] = -2;
                tmpArray16[13] = -2;
                tmpArray16[14] = -2;
                tmpArray16[15] = -2;
                tmpArray16[16] = -2;
                tmpArray16[17] = -2;
                tmpArray16[18] = -2;
                tmpArray16[19] = -2;
                tmpArray16[20] = -1;
                tmpArray16[21] = -2;
                tmpArray16[22] = 466;
                tmpArray16[23] = 465;
                tmpArray16[24] = 460;
                tmpArray16[25] = 459;
                tmpArray16[26] = 454;
                tmpArray16[27] = 453;
                tmpArray16[28] = 840;
                tmpArray16[29] = 839;
                transitions[16] = tmpArray16;
            }
            {
                // Row 17 closes the 451-486 block with 486 in column 0. Its middle follows row 15
                // in shape: 52,51 and 32 before a -2 run in columns 9 to 18, then 2, -1 and 43.
                // Column 29 holds -2 as in every odd row.
                int[] tmpArray17 = new int[30];
                tmpArray17[0] = 486;
                tmpArray17[1] = 485;
                tmpArray17[2] = 480;
                tmpArray17[3] = 479;
                tmpArray17[4] = 474;
                tmpArray17[5] = 473;
                tmpArray17[6] = 52;
                tmpArray17[7] = 51;
                tmpArray17[8] = 32;
                tmpArray17[9] = -2;
                tmpArray17[10] = -2;
                tmpArray17[11] = -2;
                tmpArray17[12] = -2;
                tmpArray17[13] = -2;
                tmpArray17[14] = -2;
                tmpArray17[15] = -2;
                tmpArray17[16] = -2;
                tmpArray17[17] = -2;
                tmpArray17[18] = -2;
                tmpArray17[19] = 2;
                tmpArray17[20] = -1;
                tmpArray17[21] = 43;
                tmpArray17[22] = 468;
                tmpArray17[23] = 467;
                tmpArray17[24] = 462;
                tmpArray17[25] = 461;
                tmpArray17[26] = 456;
                tmpArray17[27] = 455;
                tmpArray17[28] = 841;
                tmpArray17[29] = -2;
                transitions[17] = tmpArray17;
            }
            {
                // Rows 18 to 20 ascend over 487 to 522 at the edges: 488,487 to 500,499 in columns
                // 0 to 5, and 506,505 to 518,517 in columns 22 to 27. The middle holds 98,97 and
                // 62,61, nine -2 cells in columns 10 to 18, then 27 and the pair 92,91.
                int[] tmpArray18 = new int[30];
                tmpArray18[0] = 488;
                tmpArray18[1] = 487;
                tmpArray18[2] = 494;
                tmpArray18[3] = 493;
                tmpArray18[4] = 500;
                tmpArray18[5] = 499;
                tmpArray18[6] = 98;
                tmpArray18[7] = 97;
                tmpArray18[8] = 62;
                tmpArray18[9] = 61;
                tmpArray18[10] = -2;
                tmpArray18[11] = -2;
                tmpArray18[12] = -2;
                tmpArray18[13] = -2;
                tmpArray18[14] = -2;
                tmpArray18[15] = -2;
                tmpArray18[16] = -2;
                tmpArray18[17] = -2;
                tmpArray18[18] = -2;
                tmpArray18[19] = 27;
                tmpArray18[20] = 92;
                tmpArray18[21] = 91;
                tmpArray18[22] = 506;
                tmpArray18[23] = 505;
                tmpArray18[24] = 512;
                tmpArray18[25] = 511;
                tmpArray18[26] = 518;
                tmpArray18[27] = 517;
                tmpArray18[28] = 843;
                tmpArray18[29] = 842;
                transitions[18] = tmpArray18;
            }
            {
                // Row 19 shifts row 18's edges by 2 and has eight -2 cells, in columns 10 to 17.
                // Columns 18 and 19 hold the pair 29,28 where row 18 had -2 and 27.
                int[] tmpArray19 = new int[30];
                tmpArray19[0] = 490;
                tmpArray19[1] = 489;
                tmpArray19[2] = 496;
                tmpArray19[3] = 495;
                tmpArray19[4] = 502;
                tmpArray19[5] = 501;
                tmpArray19[6] = 100;
                tmpArray19[7] = 99;
                tmpArray19[8] = 64;
                tmpArray19[9] = 63;
                tmpArray19[10] = -2;
                tmpArray19[11] = -2;
                tmpArray19[12] = -2;
                tmpArray19[13] = -2;
                tmpArray19[14] = -2;
                tmpArray19[15] = -2;
                tmpArray19[16] = -2;
                tmpArray19[17] = -2;
                tmpArray19[18] = 29;
                tmpArray19[19] = 28;
                tmpArray19[20] = 94;
                tmpArray19[21] = 93;
                tmpArray19[22] = 508;
                tmpArray19[23] = 507;
                tmpArray19[24] = 514;
                tmpArray19[25] = 513;
                tmpArray19[26] = 520;
                tmpArray19[27] = 519;
                tmpArray19[28] = 844;
                tmpArray19[29] = -2;
                transitions[19] = tmpArray19;
            }
            {
                // Row 20 completes the 487-522 block with 522,521 in columns 26 and 27. It holds
                // one of the few pairs that break the n+1, n rule: columns 18 and 19 hold 19 and
                // 30.
                int[] tmpArray20 = new int[30];
                tmpArray20[0] = 492;
                tmpArray20[1] = 491;
                tmpArray20[2] = 498;
                tmpArray20[3] = 497;
                tmpArray20[4] = 504;
                tmpArray20[5] = 503;
                tmpArray20[6] = 102;
                tmpArray20[7] = 101;
                tmpArray20[8] = 66;
                tmpArray20[9] = 65;
                tmpArray20[10] = 18;
                tmpArray20[11] = -2;
                tmpArray20[12] = -2;
                tmpArray20[13] = -2;
                tmpArray20[14] = -2;
                tmpArray20[15] = -2;
                tmpArray20[16] = -2;
                tmpArray20[17] = -2;
                tmpArray20[18] = 19;
                tmpArray20[19] = 30;
                tmpArray20[20] = 96;
                tmpArray20[21] = 95;
                tmpArray20[22] = 510;
                tmpArray20[23] = 509;
                tmpArray20[24] = 516;
                tmpArray20[25] = 515;
                tmpArray20[26] = 522;
                tmpArray20[27] = 521;
                tmpArray20[28] = 846;
                tmpArray20[29] = 845;
                transitions[20] = tmpArray20;
            }
            {
                // Rows 21 to 23 descend over 523 to 564 in columns 0 to 7 and 22 to 27, like rows
                // 9 to 11 but higher: 560,559 down to 542,541, then 536,535 down to 524,523.
                // Between them sit 74,73 and 33, six -2 cells, 11, and the pairs 68,67 and
                // 116,115.
                int[] tmpArray21 = new int[30];
                tmpArray21[0] = 560;
                tmpArray21[1] = 559;
                tmpArray21[2] = 554;
                tmpArray21[3] = 553;
                tmpArray21[4] = 548;
                tmpArray21[5] = 547;
                tmpArray21[6] = 542;
                tmpArray21[7] = 541;
                tmpArray21[8] = 74;
                tmpArray21[9] = 73;
                tmpArray21[10] = 33;
                tmpArray21[11] = -2;
                tmpArray21[12] = -2;
                tmpArray21[13] = -2;
                tmpArray21[14] = -2;
                tmpArray21[15] = -2;
                tmpArray21[16] = -2;
                tmpArray21[17] = 11;
                tmpArray21[18] = 68;
                tmpArray21[19] = 67;
                tmpArray21[20] = 116;
                tmpArray21[21] = 115;
                tmpArray21[22] = 536;
                tmpArray21[23] = 535;
                tmpArray21[24] = 530;
                tmpArray21[25] = 529;
                tmpArray21[26] = 524;
                tmpArray21[27] = 523;
                tmpArray21[28] = 847;
                tmpArray21[29] = -2;
                transitions[21] = tmpArray21;
            }
            {
                // Row 22 is row 21 plus 2 at the edges. Its middle has only three markers, in
                // columns 10, 11 and 17, and holds the pairs 8,7 and 36,35 where row 21 had -2.
                int[] tmpArray22 = new int[30];
                tmpArray22[0] = 562;
                tmpArray22[1] = 561;
                tmpArray22[2] = 556;
                tmpArray22[3] = 555;
                tmpArray22[4] = 550;
                tmpArray22[5] = 549;
                tmpArray22[6] = 544;
                tmpArray22[7] = 543;
                tmpArray22[8] = 76;
                tmpArray22[9] = 75;
                tmpArray22[10] = -1;
                tmpArray22[11] = -2;
                tmpArray22[12] = 8;
                tmpArray22[13] = 7;
                tmpArray22[14] = 36;
                tmpArray22[15] = 35;
                tmpArray22[16] = 12;
                tmpArray22[17] = -1;
                tmpArray22[18] = 70;
                tmpArray22[19] = 69;
                tmpArray22[20] = 118;
                tmpArray22[21] = 117;
                tmpArray22[22] = 538;
                tmpArray22[23] = 537;
                tmpArray22[24] = 532;
                tmpArray22[25] = 531;
                tmpArray22[26] = 526;
                tmpArray22[27] = 525;
                tmpArray22[28] = 849;
                tmpArray22[29] = 848;
                transitions[22] = tmpArray22;
            }
            {
                // Row 23 closes the 523-564 block with 564 in column 0 and is the last row with
                // small values: 78,77, -1, 34, 10,9, 26,25, -2, -1, 72,71, 120,119. Since 120 is
                // the top of the small range, the values 1 to 120 occur only in rows 9 to 23.
                int[] tmpArray23 = new int[30];
                tmpArray23[0] = 564;
                tmpArray23[1] = 563;
                tmpArray23[2] = 558;
                tmpArray23[3] = 557;
                tmpArray23[4] = 552;
                tmpArray23[5] = 551;
                tmpArray23[6] = 546;
                tmpArray23[7] = 545;
                tmpArray23[8] = 78;
                tmpArray23[9] = 77;
                tmpArray23[10] = -1;
                tmpArray23[11] = 34;
                tmpArray23[12] = 10;
                tmpArray23[13] = 9;
                tmpArray23[14] = 26;
                tmpArray23[15] = 25;
                tmpArray23[16] = -2;
                tmpArray23[17] = -1;
                tmpArray23[18] = 72;
                tmpArray23[19] = 71;
                tmpArray23[20] = 120;
                tmpArray23[21] = 119;
                tmpArray23[22] = 540;
                tmpArray23[23] = 539;
                tmpArray23[24] = 534;
                tmpArray23[25] = 533;
                tmpArray23[26] = 528;
                tmpArray23[27] = 527;
                tmpArray23[28] = 850;
                tmpArray23[29] = -2;
                transitions[23] = tmpArray23;
            }
            {
                // From row 24 on, every cell in columns 0 to 27 is a number again. Rows 24 to 26
                // ascend over 565 to 648 in steps of 6: 566,565, then 572,571, up to 644,643.
                int[] tmpArray24 = new int[30];
                tmpArray24[0] = 566;
                tmpArray24[1] = 565;
                tmpArray24[2] = 572;
                tmpArray24[3] = 571;
                tmpArray24[4] = 578;
                tmpArray24[5] = 577;
                tmpArray24[6] = 584;
                tmpArray24[7] = 583;
                tmpArray24[8] = 590;
                tmpArray24[9] = 589;
                tmpArray24[10] = 596;
                tmpArray24[11] = 595;
                tmpArray24[12] = 602;
                tmpArray24[13] = 601;
                tmpArray24[14] = 608;
                tmpArray24[15] = 607;
                tmpArray24[16] = 614;
                tmpArray24[17] = 613;
                tmpArray24[18] = 620;
                tmpArray24[19] = 619;
                tmpArray24[20] = 626;
                tmpArray24[21] = 625;
                tmpArray24[22] = 632;
                tmpArray24[23] = 631;
                tmpArray24[24] = 638;
                tmpArray24[25] = 637;
                tmpArray24[26] = 644;
                tmpArray24[27] = 643;
                tmpArray24[28] = 852;
                tmpArray24[29] = 851;
                transitions[24] = tmpArray24;
            }
            {
                // Row 25 is row 24 plus 2 throughout columns 0 to 27, from 568,567 to 646,645,
                // followed by 853 in column 28 and -2 in column 29.
                int[] tmpArray25 = new int[30];
                tmpArray25[0] = 568;
                tmpArray25[1] = 567;
                tmpArray25[2] = 574;
                tmpArray25[3] = 573;
                tmpArray25[4] = 580;
                tmpArray25[5] = 579;
                tmpArray25[6] = 586;
                tmpArray25[7] = 585;
                tmpArray25[8] = 592;
                tmpArray25[9] = 591;
                tmpArray25[10] = 598;
                tmpArray25[11] = 597;
                tmpArray25[12] = 604;
                tmpArray25[13] = 603;
                tmpArray25[14] = 610;
                tmpArray25[15] = 609;
                tmpArray25[16] = 616;
                tmpArray25[17] = 615;
                tmpArray25[18] = 622;
                tmpArray25[19] = 621;
                tmpArray25[20] = 628;
                tmpArray25[21] = 627;
                tmpArray25[22] = 634;
                tmpArray25[23] = 633;
                tmpArray25[24] = 640;
                tmpArray25[25] = 639;
                tmpArray25[26] = 646;
                tmpArray25[27] = 645;
                tmpArray25[28] = 853;
                tmpArray25[29] = -2;
                transitions[25] = tmpArray25;
            }
            {
                // Row 26 finishes the 565-648 block with 648,647 in columns 26 and 27, then 855
                // and 854 in the end columns.
                int[] tmpArray26 = new int[30];
                tmpArray26[0] = 570;
                tmpArray26[1] = 569;
                tmpArray26[2] = 576;
                tmpArray26[3] = 575;
                tmpArray26[4] = 582;
                tmpArray26[5] = 581;
                tmpArray26[6] = 588;
                tmpArray26[7] = 587;
                tmpArray26[8] = 594;
                tmpArray26[9] = 593;
                tmpArray26[10] = 600;
                tmpArray26[11] = 599;
                tmpArray26[12] = 606;
                tmpArray26[13] = 605;
                tmpArray26[14] = 612;
                tmpArray26[15] = 611;
                tmpArray26[16] = 618;
                tmpArray26[17] = 617;
                tmpArray26[18] = 624;
                tmpArray26[19] = 623;
                tmpArray26[20] = 630;
                tmpArray26[21] = 629;
                tmpArray26[22] = 636;
                tmpArray26[23] = 635;
                tmpArray26[24] = 642;
                tmpArray26[25] = 641;
                tmpArray26[26] = 648;
                tmpArray26[27] = 647;
                tmpArray26[28] = 855;
                tmpArray26[29] = 854;
                transitions[26] = tmpArray26;
            }
            {
                // Rows 27 to 29 descend over 649 to 732. Row 27 begins at 728,727 and drops by 6
                // per pair to 650,649.
                int[] tmpArray27 = new int[30];
                tmpArray27[0] = 728;
                tmpArray27[1] = 727;
                tmpArray27[2] = 722;
                tmpArray27[3] = 721;
                tmpArray27[4] = 716;
                tmpArray27[5] = 715;
                tmpArray27[6] = 710;
                tmpArray27[7] = 709;
                tmpArray27[8] = 704;
                tmpArray27[9] = 703;
                tmpArray27[10] = 698;
                tmpArray27[11] = 697;
                tmpArray27[12] = 692;
                tmpArray27[13] = 691;
                tmpArray27[14] = 686;
                tmpArray27[15] = 685;
                tmpArray27[16] = 680;
                tmpArray27[17] = 679;
                tmpArray27[18] = 674;
                tmpArray27[19] = 673;
                tmpArray27[20] = 668;
                tmpArray27[21] = 667;
                tmpArray27[22] = 662;
                tmpArray27[23] = 661;
                tmpArray27[24] = 656;
                tmpArray27[25] = 655;
                tmpArray27[26] = 650;
                tmpArray27[27] = 649;
                tmpArray27[28] = 856;
                tmpArray27[29] = -2;
                transitions[27] = tmpArray27;
            }
            {
                // Row 28 is shifted up by 2, from 730,729 down to 652,651, and ends with 858 and
                // 857.
                int[] tmpArray28 = new int[30];
                tmpArray28[0] = 730;
                tmpArray28[1] = 729;
                tmpArray28[2] = 724;
                tmpArray28[3] = 723;
                tmpArray28[4] = 718;
                tmpArray28[5] = 717;
                tmpArray28[6] = 712;
                tmpArray28[7] = 711;
                tmpArray28[8] = 706;
                tmpArray28[9] = 705;
                tmpArray28[10] = 700;
                tmpArray28[11] = 699;
                tmpArray28[12] = 694;
                tmpArray28[13] = 693;
                tmpArray28[14] = 688;
                tmpArray28[15] = 687;
                tmpArray28[16] = 682;
                tmpArray28[17] = 681;
                tmpArray28[18] = 676;
                tmpArray28[19] = 675;
                tmpArray28[20] = 670;
                tmpArray28[21] = 669;
                tmpArray28[22] = 664;
                tmpArray28[23] = 663;
                tmpArray28[24] = 658;
                tmpArray28[25] = 657;
                tmpArray28[26] = 652;
                tmpArray28[27] = 651;
                tmpArray28[28] = 858;
                tmpArray28[29] = 857;
                transitions[28] = tmpArray28;
            }
            {
                // Row 29 reaches 732 in column 0, the top of its block. It holds 859 in column 28
                // and, like every odd row, -2 in column 29.
                int[] tmpArray29 = new int[30];
                tmpArray29[0] = 732;
                tmpArray29[1] = 731;
                tmpArray29[2] = 726;
                tmpArray29[3] = 725;
                tmpArray29[4] = 720;
                tmpArray29[5] = 719;
                tmpArray29[6] = 714;
                tmpArray29[7] = 713;
                tmpArray29[8] = 708;
                tmpArray29[9] = 707;
                tmpArray29[10] = 702;
                tmpArray29[11] = 701;
                tmpArray29[12] = 696;
                tmpArray29[13] = 695;
                tmpArray29[14] = 690;
                tmpArray29[15] = 689;
                tmpArray29[16] = 684;
                tmpArray29[17] = 683;
                tmpArray29[18] = 678;
                tmpArray29[19] = 677;
                tmpArray29[20] = 672;
                tmpArray29[21] = 671;
                tmpArray29[22] = 666;
                tmpArray29[23] = 665;
                tmpArray29[24] = 660;
                tmpArray29[25] = 659;
                tmpArray29[26] = 654;
                tmpArray29[27] = 653;
                tmpArray29[28] = 859;
                tmpArray29[29] = -2;
                transitions[29] = tmpArray29;
            }
            {
                // The last group, rows 30 to 32, ascends over 733 to 816. Row 30 goes from 734,733
                // to 812,811 and ends with 861 and 860.
                int[] tmpArray30 = new int[30];
                tmpArray30[0] = 734;
                tmpArray30[1] = 733;
                tmpArray30[2] = 740;
                tmpArray30[3] = 739;
                tmpArray30[4] = 746;
                tmpArray30[5] = 745;
                tmpArray30[6] = 752;
                tmpArray30[7] = 751;
                tmpArray30[8] = 758;
                tmpArray30[9] = 757;
                tmpArray30[10] = 764;
                tmpArray30[11] = 763;
                tmpArray30[12] = 770;
                tmpArray30[13] = 769;
                tmpArray30[14] = 776;
                tmpArray30[15] = 775;
                tmpArray30[16] = 782;
                tmpArray30[17] = 781;
                tmpArray30[18] = 788;
                tmpArray30[19] = 787;
                tmpArray30[20] = 794;
                tmpArray30[21] = 793;
                tmpArray30[22] = 800;
                tmpArray30[23] = 799;
                tmpArray30[24] = 806;
                tmpArray30[25] = 805;
                tmpArray30[26] = 812;
                tmpArray30[27] = 811;
                tmpArray30[28] = 861;
                tmpArray30[29] = 860;
                transitions[30] = tmpArray30;
            }
            {
                // Row 31 is row 30 plus 2, from 736,735 to 814,813, with 862 in column 28.
                int[] tmpArray31 = new int[30];
                tmpArray31[0] = 736;
                tmpArray31[1] = 735;
                tmpArray31[2] = 742;
                tmpArray31[3] = 741;
                tmpArray31[4] = 748;
                tmpArray31[5] = 747;
                tmpArray31[6] = 754;
                tmpArray31[7] = 753;
                tmpArray31[8] = 760;
                tmpArray31[9] = 759;
                tmpArray31[10] = 766;
                tmpArray31[11] = 765;
                tmpArray31[12] = 772;
                tmpArray31[13] = 771;
                tmpArray31[14] = 778;
                tmpArray31[15] = 777;
                tmpArray31[16] = 784;
                tmpArray31[17] = 783;
                tmpArray31[18] = 790;
                tmpArray31[19] = 789;
                tmpArray31[20] = 796;
                tmpArray31[21] = 795;
                tmpArray31[22] = 802;
                tmpArray31[23] = 801;
                tmpArray31[24] = 808;
                tmpArray31[25] = 807;
                tmpArray31[26] = 814;
                tmpArray31[27] = 813;
                tmpArray31[28] = 862;
                tmpArray31[29] = -2;
                transitions[31] = tmpArray31;
            }
            {
                // Row 32 holds the largest values: 816 in column 26 closes the 733-816 block, and
                // 864 and 863 in the end columns are the highest values in the whole table.
                int[] tmpArray32 = new int[30];
                tmpArray32[0] = 738;
                tmpArray32[1] = 737;
                tmpArray32[2] = 744;
                tmpArray32[3] = 743;
                tmpArray32[4] = 750;
                tmpArray32[5] = 749;
                tmpArray32[6] = 756;
                tmpArray32[7] = 755;
                tmpArray32[8] = 762;
                tmpArray32[9] = 761;
                tmpArray32[10] = 768;
                tmpArray32[11] = 767;
                tmpArray32[12] = 774;
                tmpArray32[13] = 773;
                tmpArray32[14] = 780;
                tmpArray32[15] = 779;
                tmpArray32[16] = 786;
                tmpArray32[17] = 785;
                tmpArray32[18] = 792;
                tmpArray32[19] = 791;
                tmpArray32[20] = 798;
                tmpArray32[21] = 797;
                tmpArray32[22] = 804;
                tmpArray32[23] = 803;
                tmpArray32[24] = 810;
                tmpArray32[25] = 809;
                tmpArray32[26] = 816;
                tmpArray32[27] = 815;
                tmpArray32[28] = 864;
                tmpArray32[29] = 863;
                // This final store fills slot 32. After it no slot of transitions is null, and the
                // static initializer ends.
                transitions[32] = tmpArray32;
            }
        }
    }
}
