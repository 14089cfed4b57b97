/*
 * Produces a fixed 23 by 23 grid of integers and hands it to the caller, built from hard-coded
 * assignments rather than computed. The single static method keeps no state. Every call allocates
 * a new outer array and 23 new rows, fills each cell and returns the result, so callers can change
 * their copy without affecting anyone else, and any sharing or caching is up to them. Lookups are
 * made as table[row][column], with both indices from 0 to 22; any other index raises
 * ArrayIndexOutOfBoundsException in the caller, since no bounds handling is done here.
 */
package com.aspose.barcode.internal.tables3;

/**
 * Holds only a static factory method and no fields, so callers never need an instance; one could
 * still be made with the default constructor, but it would carry no state.
 */
public class LookupTable {
    /**
     * Builds a fixed 23x23 table of index values.
     */
    public static int[][] buildTable() {
        // Only the outer array is allocated here, so its 23 row slots start as null, and each gets
        // its own new int[23] just before it is filled, which makes the finished table
        // rectangular. Every row sets each of columns 0 to 22 explicitly. A dropped assignment
        // would not fail: it would leave Java's default 0 in that cell, which could not be told
        // apart from the genuine 0 stored at table[22][0].
        int[][] table = new int[23][];

        // Each row is filled in column order, six cells per source line with five on the last
        // line, so the value at row r and column c is found in the assignment table[r][c]. For
        // example, buildTable()[0][1] yields 102 and buildTable()[1][0] yields 476, showing that
        // the first index selects the row.
        table[0] = new int[23];
        table[0][0] = 2;table[0][1] = 102;table[0][2] = 470;table[0][3] = 286;table[0][4] = 56;table[0][5] = 424;
        table[0][6] = 240;table[0][7] = 148;table[0][8] = 516;table[0][9] = 332;table[0][10] = 33;table[0][11] = 401;
        table[0][12] = 217;table[0][13] = 125;table[0][14] = 493;table[0][15] = 309;table[0][16] = 79;table[0][17] = 447;
        table[0][18] = 263;table[0][19] = 171;table[0][20] = 355;table[0][21] = 10;table[0][22] = 1;

        table[1] = new int[23];
        table[1][0] = 476;table[1][1] = 292;table[1][2] = 62;table[1][3] = 430;table[1][4] = 246;table[1][5] = 154;
        table[1][6] = 522;table[1][7] = 338;table[1][8] = 39;table[1][9] = 407;table[1][10] = 223;table[1][11] = 131;
        table[1][12] = 499;table[1][13] = 315;table[1][14] = 85;table[1][15] = 453;table[1][16] = 269;table[1][17] = 177;
        table[1][18] = 361;table[1][19] = 16;table[1][20] = 384;table[1][21] = 200;table[1][22] = 108;

        table[2] = new int[23];
        table[2][0] = 50;table[2][1] = 418;table[2][2] = 234;table[2][3] = 142;table[2][4] = 510;table[2][5] = 326;
        table[2][6] = 27;table[2][7] = 395;table[2][8] = 211;table[2][9] = 119;table[2][10] = 487;table[2][11] = 303;
        table[2][12] = 73;table[2][13] = 441;table[2][14] = 257;table[2][15] = 165;table[2][16] = 349;table[2][17] = 4;
        table[2][18] = 372;table[2][19] = 188;table[2][20] = 96;table[2][21] = 464;table[2][22] = 280;

        table[3] = new int[23];
        table[3][0] = 249;table[3][1] = 157;table[3][2] = 525;table[3][3] = 341;table[3][4] = 42;table[3][5] = 410;
        table[3][6] = 226;table[3][7] = 134;table[3][8] = 502;table[3][9] = 318;table[3][10] = 88;table[3][11] = 456;
        table[3][12] = 272;table[3][13] = 180;table[3][14] = 364;table[3][15] = 19;table[3][16] = 387;table[3][17] = 203;
        table[3][18] = 111;table[3][19] = 479;table[3][20] = 295;table[3][21] = 65;table[3][22] = 433;

        table[4] = new int[23];
        table[4][0] = 513;table[4][1] = 329;table[4][2] = 30;table[4][3] = 398;table[4][4] = 214;table[4][5] = 122;
        table[4][6] = 490;table[4][7] = 306;table[4][8] = 76;table[4][9] = 444;table[4][10] = 260;table[4][11] = 168;
        table[4][12] = 352;table[4][13] = 7;table[4][14] = 375;table[4][15] = 191;table[4][16] = 99;table[4][17] = 467;
        table[4][18] = 283;table[4][19] = 53;table[4][20] = 421;table[4][21] = 237;table[4][22] = 145;

        table[5] = new int[23];
        table[5][0] = 36;table[5][1] = 404;table[5][2] = 220;table[5][3] = 128;table[5][4] = 496;table[5][5] = 312;
        table[5][6] = 82;table[5][7] = 450;table[5][8] = 266;table[5][9] = 174;table[5][10] = 358;table[5][11] = 13;
        table[5][12] = 381;table[5][13] = 197;table[5][14] = 105;table[5][15] = 473;table[5][16] = 289;table[5][17] = 59;
        table[5][18] = 427;table[5][19] = 243;table[5][20] = 151;table[5][21] = 519;table[5][22] = 335;

        // The table is not symmetric, so swapping the two indices gives a different value:
        // table[6][9] is 378 while table[9][6] is 109, and callers must keep the row-then-column
        // order.
        table[6] = new int[23];
        table[6][0] = 208;table[6][1] = 116;table[6][2] = 484;table[6][3] = 300;table[6][4] = 70;table[6][5] = 438;
        table[6][6] = 254;table[6][7] = 162;table[6][8] = 346;table[6][9] = 378;table[6][10] = 369;table[6][11] = 185;
        table[6][12] = 93;table[6][13] = 461;table[6][14] = 277;table[6][15] = 47;table[6][16] = 415;table[6][17] = 231;
        table[6][18] = 139;table[6][19] = 507;table[6][20] = 323;table[6][21] = 24;table[6][22] = 392;

        table[7] = new int[23];
        table[7][0] = 505;table[7][1] = 321;table[7][2] = 91;table[7][3] = 459;table[7][4] = 275;table[7][5] = 183;
        table[7][6] = 367;table[7][7] = 22;table[7][8] = 390;table[7][9] = 206;table[7][10] = 114;table[7][11] = 482;
        table[7][12] = 298;table[7][13] = 68;table[7][14] = 436;table[7][15] = 252;table[7][16] = 160;table[7][17] = 528;
        table[7][18] = 344;table[7][19] = 45;table[7][20] = 413;table[7][21] = 229;table[7][22] = 137;

        table[8] = new int[23];
        table[8][0] = 80;table[8][1] = 448;table[8][2] = 264;table[8][3] = 172;table[8][4] = 356;table[8][5] = 11;
        table[8][6] = 379;table[8][7] = 195;table[8][8] = 103;table[8][9] = 471;table[8][10] = 287;table[8][11] = 57;
        table[8][12] = 425;table[8][13] = 241;table[8][14] = 149;table[8][15] = 517;table[8][16] = 333;table[8][17] = 34;
        table[8][18] = 402;table[8][19] = 218;table[8][20] = 126;table[8][21] = 494;table[8][22] = 310;

        table[9] = new int[23];
        table[9][0] = 270;table[9][1] = 178;table[9][2] = 362;table[9][3] = 17;table[9][4] = 385;table[9][5] = 201;
        table[9][6] = 109;table[9][7] = 477;table[9][8] = 293;table[9][9] = 63;table[9][10] = 431;table[9][11] = 247;
        table[9][12] = 155;table[9][13] = 523;table[9][14] = 339;table[9][15] = 40;table[9][16] = 408;table[9][17] = 224;
        table[9][18] = 132;table[9][19] = 500;table[9][20] = 316;table[9][21] = 86;table[9][22] = 454;

        table[10] = new int[23];
        table[10][0] = 350;table[10][1] = 5;table[10][2] = 373;table[10][3] = 189;table[10][4] = 97;table[10][5] = 465;
        table[10][6] = 281;table[10][7] = 51;table[10][8] = 419;table[10][9] = 235;table[10][10] = 143;table[10][11] = 511;
        table[10][12] = 327;table[10][13] = 28;table[10][14] = 396;table[10][15] = 212;table[10][16] = 120;table[10][17] = 488;
        table[10][18] = 304;table[10][19] = 74;table[10][20] = 442;table[10][21] = 258;table[10][22] = 166;

        table[11] = new int[23];
        table[11][0] = 388;table[11][1] = 204;table[11][2] = 112;table[11][3] = 480;table[11][4] = 296;table[11][5] = 66;
        table[11][6] = 434;table[11][7] = 250;table[11][8] = 158;table[11][9] = 526;table[11][10] = 342;table[11][11] = 43;
        table[11][12] = 411;table[11][13] = 227;table[11][14] = 135;table[11][15] = 503;table[11][16] = 319;table[11][17] = 89;
        table[11][18] = 457;table[11][19] = 273;table[11][20] = 181;table[11][21] = 365;table[11][22] = 20;

        table[12] = new int[23];
        table[12][0] = 100;table[12][1] = 468;table[12][2] = 284;table[12][3] = 54;table[12][4] = 422;table[12][5] = 238;
        table[12][6] = 146;table[12][7] = 514;table[12][8] = 330;table[12][9] = 31;table[12][10] = 399;table[12][11] = 215;
        table[12][12] = 123;table[12][13] = 491;table[12][14] = 307;table[12][15] = 77;table[12][16] = 445;table[12][17] = 261;
        table[12][18] = 169;table[12][19] = 353;table[12][20] = 8;table[12][21] = 376;table[12][22] = 192;

        table[13] = new int[23];
        table[13][0] = 290;table[13][1] = 60;table[13][2] = 428;table[13][3] = 244;table[13][4] = 152;table[13][5] = 520;
        table[13][6] = 336;table[13][7] = 37;table[13][8] = 405;table[13][9] = 221;table[13][10] = 129;table[13][11] = 497;
        table[13][12] = 313;table[13][13] = 83;table[13][14] = 451;table[13][15] = 267;table[13][16] = 175;table[13][17] = 359;
        table[13][18] = 14;table[13][19] = 382;table[13][20] = 198;table[13][21] = 106;table[13][22] = 474;

        table[14] = new int[23];
        table[14][0] = 416;table[14][1] = 232;table[14][2] = 140;table[14][3] = 508;table[14][4] = 324;table[14][5] = 25;
        table[14][6] = 393;table[14][7] = 209;table[14][8] = 117;table[14][9] = 485;table[14][10] = 301;table[14][11] = 71;
        table[14][12] = 439;table[14][13] = 255;table[14][14] = 163;table[14][15] = 347;table[14][16] = 194;table[14][17] = 370;
        table[14][18] = 186;table[14][19] = 94;table[14][20] = 462;table[14][21] = 278;table[14][22] = 48;

        table[15] = new int[23];
        table[15][0] = 159;table[15][1] = 527;table[15][2] = 343;table[15][3] = 44;table[15][4] = 412;table[15][5] = 228;
        table[15][6] = 136;table[15][7] = 504;table[15][8] = 320;table[15][9] = 90;table[15][10] = 458;table[15][11] = 274;
        table[15][12] = 182;table[15][13] = 366;table[15][14] = 21;table[15][15] = 389;table[15][16] = 205;table[15][17] = 113;
        table[15][18] = 481;table[15][19] = 297;table[15][20] = 67;table[15][21] = 435;table[15][22] = 251;

        table[16] = new int[23];
        table[16][0] = 331;table[16][1] = 32;table[16][2] = 400;table[16][3] = 216;table[16][4] = 124;table[16][5] = 492;
        table[16][6] = 308;table[16][7] = 78;table[16][8] = 446;table[16][9] = 262;table[16][10] = 170;table[16][11] = 354;
        table[16][12] = 9;table[16][13] = 377;table[16][14] = 193;table[16][15] = 101;table[16][16] = 469;table[16][17] = 285;
        table[16][18] = 55;table[16][19] = 423;table[16][20] = 239;table[16][21] = 147;table[16][22] = 515;

        table[17] = new int[23];
        table[17][0] = 406;table[17][1] = 222;table[17][2] = 130;table[17][3] = 498;table[17][4] = 314;table[17][5] = 84;
        table[17][6] = 452;table[17][7] = 268;table[17][8] = 176;table[17][9] = 360;table[17][10] = 15;table[17][11] = 383;
        table[17][12] = 199;table[17][13] = 107;table[17][14] = 475;table[17][15] = 291;table[17][16] = 61;table[17][17] = 429;
        table[17][18] = 245;table[17][19] = 153;table[17][20] = 521;table[17][21] = 337;table[17][22] = 38;

        table[18] = new int[23];
        table[18][0] = 118;table[18][1] = 486;table[18][2] = 302;table[18][3] = 72;table[18][4] = 440;table[18][5] = 256;
        table[18][6] = 164;table[18][7] = 348;table[18][8] = 345;table[18][9] = 371;table[18][10] = 187;table[18][11] = 95;
        table[18][12] = 463;table[18][13] = 279;table[18][14] = 49;table[18][15] = 417;table[18][16] = 233;table[18][17] = 141;
        table[18][18] = 509;table[18][19] = 325;table[18][20] = 26;table[18][21] = 394;table[18][22] = 210;

        table[19] = new int[23];
        table[19][0] = 317;table[19][1] = 87;table[19][2] = 455;table[19][3] = 271;table[19][4] = 179;table[19][5] = 363;
        table[19][6] = 18;table[19][7] = 386;table[19][8] = 202;table[19][9] = 110;table[19][10] = 478;table[19][11] = 294;
        table[19][12] = 64;table[19][13] = 432;table[19][14] = 248;table[19][15] = 156;table[19][16] = 524;table[19][17] = 340;
        table[19][18] = 41;table[19][19] = 409;table[19][20] = 225;table[19][21] = 133;table[19][22] = 501;

        table[20] = new int[23];
        table[20][0] = 443;table[20][1] = 259;table[20][2] = 167;table[20][3] = 351;table[20][4] = 6;table[20][5] = 374;
        table[20][6] = 190;table[20][7] = 98;table[20][8] = 466;table[20][9] = 282;table[20][10] = 52;table[20][11] = 420;
        table[20][12] = 236;table[20][13] = 144;table[20][14] = 512;table[20][15] = 328;table[20][16] = 29;table[20][17] = 397;
        table[20][18] = 213;table[20][19] = 121;table[20][20] = 489;table[20][21] = 305;table[20][22] = 75;

        table[21] = new int[23];
        table[21][0] = 173;table[21][1] = 357;table[21][2] = 12;table[21][3] = 380;table[21][4] = 196;table[21][5] = 104;
        table[21][6] = 472;table[21][7] = 288;table[21][8] = 58;table[21][9] = 426;table[21][10] = 242;table[21][11] = 150;
        table[21][12] = 518;table[21][13] = 334;table[21][14] = 35;table[21][15] = 403;table[21][16] = 219;table[21][17] = 127;
        table[21][18] = 495;table[21][19] = 311;table[21][20] = 81;table[21][21] = 449;table[21][22] = 265;

        // The four corners hold 0, 1, 2 and 3: table[22][0] is 0, table[0][22] is 1, table[0][0]
        // is 2 and table[22][22] is 3.
        table[22] = new int[23];
        table[22][0] = 0;table[22][1] = 368;table[22][2] = 184;table[22][3] = 92;table[22][4] = 460;table[22][5] = 276;
        table[22][6] = 46;table[22][7] = 414;table[22][8] = 230;table[22][9] = 138;table[22][10] = 506;table[22][11] = 322;
        table[22][12] = 23;table[22][13] = 391;table[22][14] = 207;table[22][15] = 115;table[22][16] = 483;table[22][17] = 299;
        table[22][18] = 69;table[22][19] = 437;table[22][20] = 253;table[22][21] = 161;table[22][22] = 3;

        // The caller receives the only reference to this array, because nothing is cached in the
        // class. Repeated calls therefore redo all 529 assignments and give equal but distinct
        // arrays, and comparing two results with == is false.
        return table;
    }
}
