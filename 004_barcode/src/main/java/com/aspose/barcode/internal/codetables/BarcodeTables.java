package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.qr.QrVersionTables;

/**
 * The lookup tables the QR, Micro QR and rectangular Micro QR readers work from: symbol sizes,
 * codeword and block counts, and the BCH-coded format and version words (ISO/IEC 18004 and
 * ISO/IEC 23941). Rows are indexed by version - 1; QR columns are in L, M, Q, H order, Micro QR
 * columns in L, M, Q order, rectangular Micro QR columns in M, H order.
 */
public class BarcodeTables
{

  /**
   * Modules per side of QR versions 1 to 40 (17 + 4 * version).
   */
  public static final int[] modulePitches = {21, 25, 29, 33, 37, 41, 45, 49, 53, 57, 61, 65, 69, 73, 77, 81, 85, 89, 93, 97, 101, 105, 109, 113, 117, 121, 125, 129, 133, 137, 141, 145, 149, 153, 157, 161, 165, 169, 173, 177};

  /**
   * Alignment pattern centre coordinates per QR version, padded with -1 (none for version 1).
   */
  public static final int[][] alignmentPatternPositions = QrVersionTables.alignmentPositions;

  /**
   * Total codewords (data and error correction) of QR versions 1 to 40.
   */
  public static final int[] cumulativeCapacities = {26, 44, 70, 100, 134, 172, 196, 242, 292, 346, 404, 466, 532, 581, 655, 733, 815, 901, 991, 1085, 1156, 1258, 1364, 1474, 1588, 1706, 1828, 1921, 2051, 2185, 2323, 2465, 2611, 2761, 2876, 3034, 3196, 3362, 3532, 3706};

  /**
   * Error correction codewords of all blocks together, per QR version and level.
   */
  public static final int[][] ecCodewordsByVersion = {
      {7, 10, 13, 17},
      {10, 16, 22, 28},
      {15, 26, 36, 44},
      {20, 36, 52, 64},
      {26, 48, 72, 88},
      {36, 64, 96, 112},
      {40, 72, 108, 130},
      {48, 88, 132, 156},
      {60, 110, 160, 192},
      {72, 130, 192, 224},
      {80, 150, 224, 264},
      {96, 176, 260, 308},
      {104, 198, 288, 352},
      {120, 216, 320, 384},
      {132, 240, 360, 432},
      {144, 280, 408, 480},
      {168, 308, 448, 532},
      {180, 338, 504, 588},
      {196, 364, 546, 650},
      {224, 416, 600, 700},
      {224, 442, 644, 750},
      {252, 476, 690, 816},
      {270, 504, 750, 900},
      {300, 560, 810, 960},
      {312, 588, 870, 1050},
      {336, 644, 952, 1110},
      {360, 700, 1020, 1200},
      {390, 728, 1050, 1260},
      {420, 784, 1140, 1350},
      {450, 812, 1200, 1440},
      {480, 868, 1290, 1530},
      {510, 924, 1350, 1620},
      {540, 980, 1440, 1710},
      {570, 1036, 1530, 1800},
      {570, 1064, 1590, 1890},
      {600, 1120, 1680, 1980},
      {630, 1204, 1770, 2100},
      {660, 1260, 1860, 2220},
      {720, 1316, 1950, 2310},
      {750, 1372, 2040, 2430}};

  /**
   * Number of blocks in the first (shorter) group, per QR version and level.
   */
  public static final int[][] blockCounts = {
      {1, 1, 1, 1},
      {1, 1, 1, 1},
      {1, 1, 2, 2},
      {1, 2, 2, 4},
      {1, 2, 2, 2},
      {2, 4, 4, 4},
      {2, 4, 2, 4},
      {2, 2, 4, 4},
      {2, 3, 4, 4},
      {2, 4, 6, 6},
      {4, 1, 4, 3},
      {2, 6, 4, 7},
      {4, 8, 8, 12},
      {3, 4, 11, 11},
      {5, 5, 5, 11},
      {5, 7, 15, 3},
      {1, 10, 1, 2},
      {5, 9, 17, 2},
      {3, 3, 17, 9},
      {3, 3, 15, 15},
      {4, 17, 17, 19},
      {2, 17, 7, 34},
      {4, 4, 11, 16},
      {6, 6, 11, 30},
      {8, 8, 7, 22},
      {10, 19, 28, 33},
      {8, 22, 8, 12},
      {3, 3, 4, 11},
      {7, 21, 1, 19},
      {5, 19, 15, 23},
      {13, 2, 42, 23},
      {17, 10, 10, 19},
      {17, 14, 29, 11},
      {13, 14, 44, 59},
      {12, 12, 39, 22},
      {6, 6, 46, 2},
      {17, 29, 49, 24},
      {4, 13, 48, 42},
      {20, 40, 43, 10},
      {19, 18, 34, 20}};

  /**
   * Number of blocks in the second group (one data codeword longer), per QR version and level.
   */
  public static final int[][] ecBlockSizes = {
      {0, 0, 0, 0},
      {0, 0, 0, 0},
      {0, 0, 0, 0},
      {0, 0, 0, 0},
      {0, 0, 2, 2},
      {0, 0, 0, 0},
      {0, 0, 4, 1},
      {0, 2, 2, 2},
      {0, 2, 4, 4},
      {2, 1, 2, 2},
      {0, 4, 4, 8},
      {2, 2, 6, 4},
      {0, 1, 4, 4},
      {1, 5, 5, 5},
      {1, 5, 7, 7},
      {1, 3, 2, 13},
      {5, 1, 15, 17},
      {1, 4, 1, 19},
      {4, 11, 4, 16},
      {5, 13, 5, 10},
      {4, 0, 6, 6},
      {7, 0, 16, 0},
      {5, 14, 14, 14},
      {4, 14, 16, 2},
      {4, 13, 22, 13},
      {2, 4, 6, 4},
      {4, 3, 26, 28},
      {10, 23, 31, 31},
      {7, 7, 37, 26},
      {10, 10, 25, 25},
      {3, 29, 1, 28},
      {0, 23, 35, 35},
      {1, 21, 19, 46},
      {6, 23, 7, 1},
      {7, 26, 14, 41},
      {14, 34, 10, 64},
      {4, 14, 10, 46},
      {18, 32, 14, 32},
      {4, 7, 22, 67},
      {6, 31, 34, 61}};

  /**
   * QR format information: {masked 15-bit BCH word, 5 data bits}. The data bits are the level
   * indicator (bits 3..4) and the mask (bits 0..2); the mask word is 101010000010010.
   */
  public static final int[][] pairTableB = {
      {21522, 0},
      {20773, 1},
      {24188, 2},
      {23371, 3},
      {17913, 4},
      {16590, 5},
      {20375, 6},
      {19104, 7},
      {30660, 8},
      {29427, 9},
      {32170, 10},
      {30877, 11},
      {26159, 12},
      {25368, 13},
      {27713, 14},
      {26998, 15},
      {5769, 16},
      {5054, 17},
      {7399, 18},
      {6608, 19},
      {1890, 20},
      {597, 21},
      {3340, 22},
      {2107, 23},
      {13663, 24},
      {12392, 25},
      {16177, 26},
      {14854, 27},
      {9396, 28},
      {8579, 29},
      {11994, 30},
      {11245, 31}};

  /**
   * QR version information words of versions 7 to 40: the version in bits 12..17 and the BCH(18, 6)
   * check bits below.
   */
  public static final int[] sequenceValues = {31892, 34236, 39577, 42195, 48118, 51042, 55367, 58893, 63784, 68472, 70749, 76311, 79154, 84390, 87683, 92361, 96236, 102084, 102881, 110507, 110734, 117786, 119615, 126325, 127568, 133589, 136944, 141498, 145311, 150283, 152622, 158308, 161089, 167017};

  /**
   * Micro QR format information: {masked 15-bit BCH word, 5 data bits}. The data bits are the
   * symbol number (bits 2..4) and the mask (bits 0..1); the mask word is 100010001000101.
   */
  public static final int[][] pairTableA = {
      {17477, 0},
      {16754, 1},
      {20011, 2},
      {19228, 3},
      {21934, 4},
      {20633, 5},
      {24512, 6},
      {23287, 7},
      {26515, 8},
      {25252, 9},
      {28157, 10},
      {26826, 11},
      {30328, 12},
      {29519, 13},
      {31766, 14},
      {31009, 15},
      {1758, 16},
      {1001, 17},
      {3248, 18},
      {2439, 19},
      {5941, 20},
      {4610, 21},
      {7515, 22},
      {6252, 23},
      {9480, 24},
      {8255, 25},
      {12134, 26},
      {10833, 27},
      {13539, 28},
      {12756, 29},
      {16013, 30},
      {15290, 31}};

  /**
   * Modules per side of Micro QR versions M1 to M4.
   */
  public static final int[] stepSizes = {11, 13, 15, 17};

  /**
   * Modules along each edge of Micro QR versions M1 to M4 past the seven-module finder pattern
   * (the side less seven).
   */
  public static final int[] bitsPerSymbol = {4, 6, 8, 10};

  /**
   * Data and error correction bits (data modules) of Micro QR versions M1 to M4; the reader takes
   * one module per entry.
   */
  public static final int[] versionOffsets = {36, 80, 132, 192};

  /**
   * Data bits per Micro QR version and level (L, M, Q); 0 where the level does not exist. The
   * last data codeword of M1 and M3 has 4 bits.
   */
  public static final int[][] eccCodewordCounts = {
      {20, 0, 0},
      {40, 32, 0},
      {84, 68, 0},
      {128, 112, 80}};

  /**
   * Correctable codeword errors per Micro QR version and level (L, M, Q); M1 only detects errors.
   */
  public static final int[][] errorIndices = {
      {0, 0, 0},
      {1, 2, 0},
      {2, 4, 0},
      {3, 5, 7}};

  /**
   * Rectangular Micro QR format information beside the finder pattern: {masked 18-bit BCH word,
   * 6 data bits}. Bit 5 of the data is the level (0 = M, 1 = H), bits 0..4 the version - 1; the
   * mask word is 011111101010110010.
   */
  public static final int[][] weightPairs = {
      {129714, 0},
      {124311, 1},
      {121821, 2},
      {115960, 3},
      {112748, 4},
      {108361, 5},
      {104707, 6},
      {99878, 7},
      {98062, 8},
      {90155, 9},
      {89697, 10},
      {82244, 11},
      {81360, 12},
      {74485, 13},
      {72895, 14},
      {66458, 15},
      {61898, 16},
      {61167, 17},
      {53413, 18},
      {53120, 19},
      {45844, 20},
      {44081, 21},
      {37499, 22},
      {36190, 23},
      {29814, 24},
      {27475, 25},
      {21785, 26},
      {19004, 27},
      {13992, 28},
      {10637, 29},
      {6087, 30},
      {2274, 31},
      {258919, 32},
      {257090, 33},
      {250376, 34},
      {249133, 35},
      {242105, 36},
      {241308, 37},
      {233686, 38},
      {233459, 39},
      {227035, 40},
      {223742, 41},
      {219060, 42},
      {215185, 43},
      {209925, 44},
      {207648, 45},
      {202090, 46},
      {199247, 47},
      {194591, 48},
      {190266, 49},
      {186736, 50},
      {181845, 51},
      {178881, 52},
      {173540, 53},
      {170926, 54},
      {165003, 55},
      {163235, 56},
      {156294, 57},
      {154828, 58},
      {148457, 59},
      {147325, 60},
      {139352, 61},
      {138770, 62},
      {131383, 63}};

  /**
   * Width in modules of rectangular Micro QR versions R7x43 to R17x139.
   */
  public static final int[] errorLimits = {43, 59, 77, 99, 139, 43, 59, 77, 99, 139, 27, 43, 59, 77, 99, 139, 27, 43, 59, 77, 99, 139, 43, 59, 77, 99, 139, 43, 59, 77, 99, 139};

  /**
   * Height in modules of rectangular Micro QR versions R7x43 to R17x139.
   */
  public static final int[] dataBitWidths = {7, 7, 7, 7, 7, 9, 9, 9, 9, 9, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17};

  /**
   * Alignment pattern centre columns per rectangular Micro QR width: 27, 43, 59, 77, 99, 139.
   */
  public static final int[][] lengthTables = QrVersionTables.rectMicroSizes;

  /**
   * Total codewords of rectangular Micro QR versions.
   */
  public static final int[] ecWeights = {13, 21, 32, 44, 68, 21, 33, 49, 66, 99, 15, 31, 47, 67, 89, 132, 21, 41, 60, 85, 113, 166, 51, 74, 103, 136, 199, 61, 88, 122, 160, 232};

  /**
   * Number of shorter blocks per rectangular Micro QR version and level (M, H).
   */
  public static final int[][] pairTableC = {
      {1, 1},
      {1, 1},
      {1, 1},
      {1, 1},
      {1, 2},
      {1, 1},
      {1, 1},
      {1, 1},
      {1, 2},
      {1, 3},
      {1, 1},
      {1, 1},
      {1, 1},
      {1, 1},
      {1, 1},
      {2, 3},
      {1, 1},
      {1, 1},
      {1, 2},
      {1, 1},
      {1, 1},
      {2, 2},
      {1, 1},
      {1, 2},
      {1, 2},
      {2, 4},
      {2, 1},
      {1, 1},
      {2, 2},
      {2, 1},
      {2, 4},
      {4, 2}};

  /**
   * Number of longer blocks (one data codeword more) per rectangular Micro QR version and level.
   */
  public static final int[][] pairTableD = {
      {0, 0},
      {0, 0},
      {0, 0},
      {0, 0},
      {0, 0},
      {0, 0},
      {0, 0},
      {0, 1},
      {0, 0},
      {1, 0},
      {0, 0},
      {0, 0},
      {0, 1},
      {0, 1},
      {1, 1},
      {0, 0},
      {0, 0},
      {0, 0},
      {0, 0},
      {1, 1},
      {1, 2},
      {1, 2},
      {0, 1},
      {0, 0},
      {1, 1},
      {0, 0},
      {1, 4},
      {0, 1},
      {0, 0},
      {0, 2},
      {1, 0},
      {0, 4}};

  /**
   * Error correction codewords per block, per rectangular Micro QR version and level.
   */
  public static final int[][] pairTableE = {
      {7, 10},
      {9, 14},
      {12, 22},
      {16, 30},
      {24, 22},
      {9, 14},
      {12, 22},
      {18, 16},
      {24, 22},
      {18, 22},
      {8, 10},
      {12, 20},
      {16, 16},
      {24, 22},
      {16, 30},
      {24, 30},
      {9, 14},
      {14, 28},
      {22, 20},
      {16, 28},
      {20, 26},
      {20, 28},
      {18, 18},
      {26, 24},
      {18, 24},
      {24, 22},
      {24, 26},
      {22, 20},
      {16, 30},
      {22, 28},
      {20, 26},
      {20, 26}};
}
