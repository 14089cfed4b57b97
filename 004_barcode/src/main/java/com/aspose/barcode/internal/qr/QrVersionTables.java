/*
 * Holds the constant tables and the version catalogue used to lay out QR, Micro QR and rectangular
 * Micro QR symbols. The static arrays are lookup data read by index. VersionInfo and its two
 * subclasses record, for one symbol type, version number and error level, the error-correction
 * codeword count, the data block layout and two trailing sizes. VersionTable gathers all 232 such
 * entries in its constructor and sorts them by getCapacity in ascending order. findVersion then
 * scans that sorted list for an exact type, version and level match, and getInstance keeps one
 * lazily built table shared by its callers.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.core.AsyncComparer;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Every table below is a public static final reference: the reference itself cannot be reassigned,
 * but elements stay writable through it, and such a write is seen by every reader of that array,
 * including readers that go through the alias fields further down.
 */
public class QrVersionTables
{
  /**
   * 33 rows of five ints. Row 0 and column 0 are all zeros, so a 1-based row and column index
   * reaches real data while index 0 reads 0; for example segmentBitsTable[1][1] is 4 and
   * segmentBitsTable[0][3] is 0. A row past 32 or a column past 4 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int segmentBitsTable[][] = new int[][]{{0,
  0,
  0,
  0,
  0},
  {0,
  4,
  3,
  3,
  2},
  {0,
  5,
  5,
  4,
  3},
  {0,
  6,
  5,
  5,
  4},
  {0,
  7,
  6,
  5,
  5},
  {0,
  7,
  6,
  6,
  5},
  {0,
  5,
  5,
  4,
  3},
  {0,
  6,
  5,
  5,
  4},
  {0,
  7,
  6,
  5,
  5},
  {0,
  7,
  6,
  6,
  5},
  {0,
  8,
  7,
  6,
  6},
  {0,
  4,
  4,
  3,
  2},
  {0,
  6,
  5,
  5,
  4},
  {0,
  7,
  6,
  5,
  5},
  {0,
  7,
  6,
  6,
  5},
  {0,
  8,
  7,
  6,
  6},
  {0,
  8,
  7,
  7,
  6},
  {0,
  5,
  5,
  4,
  3},
  {0,
  6,
  6,
  5,
  5},
  {0,
  7,
  6,
  6,
  5},
  {0,
  7,
  7,
  6,
  6},
  {0,
  8,
  7,
  7,
  6},
  {0,
  8,
  8,
  7,
  7},
  {0,
  7,
  6,
  6,
  5},
  {0,
  7,
  7,
  6,
  5},
  {0,
  8,
  7,
  7,
  6},
  {0,
  8,
  7,
  7,
  6},
  {0,
  9,
  8,
  7,
  7},
  {0,
  7,
  6,
  6,
  5},
  {0,
  8,
  7,
  6,
  6},
  {0,
  8,
  7,
  7,
  6},
  {0,
  8,
  8,
  7,
  6},
  {0,
  9,
  8,
  8,
  7}};

  /**
   * Identity map: indexes[i] == i for each i from 0 to 4.
   */
  public static final int indexes[] = new int[]{0, 1, 2, 3, 4};

  /**
   * Entry 0 is 0 rather than 1; from index 1 on, powersOfTwo[i] is 2 raised to i - 1, so
   * powersOfTwo[1] is 1 and powersOfTwo[4] is 8.
   */
  public static final int powersOfTwo[] = new int[]{0, 1, 2, 4, 8};

  /**
   * Four rows of five; row 0 and column 0 are zeros, leaving rows 1 to 3 and columns 1 to 4 as
   * real entries, e.g. microEcCodewords[2][3] is 16.
   */
  public static final int microEcCodewords[][] = new int[][]{{0, 0, 0, 0, 0},
  {0, 10, 9, 8, 8},
  {0, 12, 11, 16, 10},
  {0, 14, 13, 16, 12}};

  /**
   * Indexes 0 and 1 both map to 0; from 1 upward the value is index - 1, so 4 maps to 3.
   */
  public static final int microFormatIndexes[] = new int[]{0, 0, 1, 2, 3};

  /**
   * Holds the same values as microFormatIndexes but is a separate array object, so writing an
   * element of one leaves the other unchanged.
   */
  public static final int microVersionShifts[] = new int[]{0, 0, 1, 2, 3};

  /**
   * Row 0 is all zeros and -1 marks combinations with no value. The number of real entries grows
   * by row: row 1 has only column 1 (3), row 2 has columns 1 and 2 (4 and 3), and rows 3 and 4
   * fill all four columns.
   */
  public static final int microRemainders[][] = new int[][]{{0, 0, 0, 0, 0},
  {0, 3, -1, -1, -1},
  {0, 4, 3, -1, -1},
  {0, 5, 4, 4, 3},
  {0, 6, 5, 5, 4}};

  /**
   * Index 0 gives 0; from index 1 the values rise by 2 each step: 3, 5, 7, 9.
   */
  public static final int microSizeOffsets[] = new int[]{0, 3, 5, 7, 9};

  /**
   * Two char bounds written in decimal, 0x8140 and 0x9FFC in hex, lower bound at index 0 and upper
   * at index 1. Java chars compare as unsigned 16-bit values, so a char can be tested against
   * these directly.
   */
  public static final char shiftJisLowRanges[] = new char[]{33088, 40956};

  /**
   * Second pair of bounds, 0xE040 and 0xEBBF in hex, laid out like shiftJisLowRanges.
   */
  public static final char shiftJisHighRanges[] = new char[]{57408, 60351};

  /**
   * Indexed by character code, with 96 entries covering codes 0 to 95. Digits '0' to '9' (48 to
   * 57) map to 0 to 9, 'A' to 'Z' (65 to 90) map to 10 to 35, and space, '$', '%', '*', '+', '-',
   * '.', '/', ':' map to 36 to 44 in that order; every other code in range holds -1. Lowercase
   * letters and any code from 96 up fall past the end, so a caller has to check the code is below
   * 96 before indexing. Example: 'B' is 66, giving 11; '#' is 35, giving -1.
   */
  public static final int alphanumericValues[] = new int[]{-1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  36,
  -1,
  -1,
  -1,
  37,
  38,
  -1,
  -1,
  -1,
  -1,
  39,
  40,
  -1,
  41,
  42,
  43,
  0,
  1,
  2,
  3,
  4,
  5,
  6,
  7,
  8,
  9,
  44,
  -1,
  -1,
  -1,
  -1,
  -1,
  -1,
  10,
  11,
  12,
  13,
  14,
  15,
  16,
  17,
  18,
  19,
  20,
  21,
  22,
  23,
  24,
  25,
  26,
  27,
  28,
  29,
  30,
  31,
  32,
  33,
  34,
  35,
  -1,
  -1,
  -1,
  -1,
  -1};

  /**
   * 40 rows of four columns in the order L, M, Q, H. Entries equal ecCodewords times the total
   * block count of the matching QR entry added below: row 0 is {7, 10, 13, 17} for version 1, and
   * row 4 holds 72 for version 5 at Q because that entry has 18 codewords over 2 + 2 blocks.
   */
  public static final int ecCodewordsPerBlock[][] = new int[][]{{7, 10, 13, 17},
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
   * 40 rows of four, columns L, M, Q, H. Row 6, {2, 4, 2, 4}, matches the group1Blocks values of
   * the four version 7 entries, and row 20, {4, 17, 17, 19}, matches version 21 the same way.
   */
  public static final int ecBlockCounts[][] = new int[][]{{1, 1, 1, 1},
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
   * Same 40-by-4 shape as ecBlockCounts; its entries match the group2Blocks values of the QR
   * entries, where 0 means the version and level use a single block group. For example, row 6, {0,
   * 0, 4, 1}, gives the second-group block counts of version 7 at L, M, Q and H.
   */
  public static final int ecBlockSizes[][] = new int[][]{{0, 0, 0, 0},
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
   * 7 by 7 grid: an outer ring of 1s, a ring of 0s inside it and a solid 3 by 3 core of 1s.
   */
  public static final int microFinderPattern[][] = new int[][]{{1, 1, 1, 1, 1, 1, 1},
  {1, 0, 0, 0, 0, 0, 1},
  {1, 0, 1, 1, 1, 0, 1},
  {1, 0, 1, 1, 1, 0, 1},
  {1, 0, 1, 1, 1, 0, 1},
  {1, 0, 0, 0, 0, 0, 1},
  {1, 1, 1, 1, 1, 1, 1}};

  /**
   * A single row of eight zeros; read through horizontalSeparator it is one deep and eight wide.
   */
  public static final int microMaskPattern[][] = new int[][]{{0, 0, 0, 0, 0, 0, 0, 0}};

  /**
   * Seven rows of one zero each, the one-column counterpart of microMaskPattern; read through
   * verticalSeparator it is seven tall and one wide.
   */
  public static final int microZeroPatterns[][] = new int[][]{{0},
  {0},
  {0},
  {0},
  {0},
  {0},
  {0}};

  /**
   * 5 by 5: an outer ring of 1s, a ring of 0s and a single 1 at the centre, [2][2].
   */
  public static final int microAlignmentPattern[][] = new int[][]{{1, 1, 1, 1, 1},
  {1, 0, 0, 0, 1},
  {1, 0, 1, 0, 1},
  {1, 0, 0, 0, 1},
  {1, 1, 1, 1, 1}};

  /**
   * 3 by 3: a ring of 1s around a single 0 at [1][1].
   */
  public static final int microTimingPattern[][] = new int[][]{{1, 1, 1},
  {1, 0, 1},
  {1, 1, 1}};

  /**
   * 15 coordinate pairs, read in order from index 0 to 14: the first eight keep 8 in the first
   * slot, and the last seven keep 8 in the second slot. (8, 8) appears once, at index 7, where the
   * two legs meet.
   */
  public static final int formatInfoBits[][] = new int[][]{{8, 0},
  {8, 1},
  {8, 2},
  {8, 3},
  {8, 4},
  {8, 5},
  {8, 7},
  {8, 8},
  {7, 8},
  {5, 8},
  {4, 8},
  {3, 8},
  {2, 8},
  {1, 8},
  {0, 8}};

  /**
   * 40 rows of seven slots. -1 pads unused slots and never comes before a real value in a row. Row
   * 0 is all -1, rows 1 to 5 have two values, and the count rises to seven for rows 34 to 39. The
   * last real value is 7 less than the last constructor argument of the matching QR version: row 1
   * ends at 18 and the version 2 entries end in 25, while row 39 ends at 170 against 177 for
   * version 40.
   */
  public static final int alignmentPositions[][] = new int[][]{{-1, -1, -1, -1, -1, -1, -1},
  {6, 18, -1, -1, -1, -1, -1},
  {6, 22, -1, -1, -1, -1, -1},
  {6, 26, -1, -1, -1, -1, -1},
  {6, 30, -1, -1, -1, -1, -1},
  {6, 34, -1, -1, -1, -1, -1},
  {6, 22, 38, -1, -1, -1, -1},
  {6, 24, 42, -1, -1, -1, -1},
  {6, 26, 46, -1, -1, -1, -1},
  {6, 28, 50, -1, -1, -1, -1},
  {6, 30, 54, -1, -1, -1, -1},
  {6, 32, 58, -1, -1, -1, -1},
  {6, 34, 62, -1, -1, -1, -1},
  {6, 26, 46, 66, -1, -1, -1},
  {6, 26, 48, 70, -1, -1, -1},
  {6, 26, 50, 74, -1, -1, -1},
  {6, 30, 54, 78, -1, -1, -1},
  {6, 30, 56, 82, -1, -1, -1},
  {6, 30, 58, 86, -1, -1, -1},
  {6, 34, 62, 90, -1, -1, -1},
  {6, 28, 50, 72, 94, -1, -1},
  {6, 26, 50, 74, 98, -1, -1},
  {6, 30, 54, 78, 102, -1, -1},
  {6, 28, 54, 80, 106, -1, -1},
  {6, 32, 58, 84, 110, -1, -1},
  {6, 30, 58, 86, 114, -1, -1},
  {6, 34, 62, 90, 118, -1, -1},
  {6, 26, 50, 74, 98, 122, -1},
  {6, 30, 54, 78, 102, 126, -1},
  {6, 26, 52, 78, 104, 130, -1},
  {6, 30, 56, 82, 108, 134, -1},
  {6, 34, 60, 86, 112, 138, -1},
  {6, 30, 58, 86, 114, 142, -1},
  {6, 34, 62, 90, 118, 146, -1},
  {6, 30, 54, 78, 102, 126, 150},
  {6, 24, 50, 76, 102, 128, 154},
  {6, 28, 54, 80, 106, 132, 158},
  {6, 32, 58, 84, 110, 136, 162},
  {6, 26, 54, 82, 110, 138, 166},
  {6, 30, 58, 86, 114, 142, 170}};

  /**
   * 15 pairs shaped like formatInfoBits but with no gap: (8, 1) to (8, 8), then (7, 8) down to (1,
   * 8).
   */
  public static final int formatInfoMask[][] = new int[][]{{8, 1},
  {8, 2},
  {8, 3},
  {8, 4},
  {8, 5},
  {8, 6},
  {8, 7},
  {8, 8},
  {7, 8},
  {6, 8},
  {5, 8},
  {4, 8},
  {3, 8},
  {2, 8},
  {1, 8}};

  /**
   * Jagged array: row 0 is empty, so reading any element of it throws, and rows 1 to 5 have
   * lengths 1, 2, 2, 3 and 4.
   */
  public static final int rectMicroSizes[][] = new int[][]{{},
  {21},
  {19, 39},
  {25, 51},
  {23, 49, 75},
  {27, 55, 83, 111}};

  public static final int singleModeBits[] = new int[]{4};

  /**
   * Four values indexed 0 to 3: 1, 4, 6 and 7.
   */
  public static final int microModeBits[] = new int[]{1, 4, 6, 7};

  /**
   * Identity map of the eight values 0 to 7.
   */
  public static final int maskIndexes[] = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
  /**
   * The function patterns and the format bit positions of regular QR under the names QrEncoder
   * reads them by: the same finder, separators and alignment pattern as Micro QR, and the format
   * positions that step over the timing row and column.
   */
  public static final int finderPattern[][] = microFinderPattern;
  /**
   * Like finderPattern above, this and the next three fields are aliases, not copies: each holds
   * the same array object as its named counterpart. An element written through one name shows
   * through the other, e.g. finderPattern[3][3] and microFinderPattern[3][3] are one cell.
   */
  public static final int horizontalSeparator[][] = microMaskPattern;
  public static final int verticalSeparator[][] = microZeroPatterns;
  public static final int alignmentPattern[][] = microAlignmentPattern;
  public static final int formatPositions[][] = formatInfoBits;
  /**
   * One catalogue entry. Symbol type, version and error level form the lookup key, and the
   * remaining fields hold codeword and block counts. Fields are public and mutable, and
   * findVersion returns the instance held in the shared list, so changing a field on a returned
   * entry changes it for every later lookup.
   */
  public static class VersionInfo
  {

    public BaseEncodeType encodeType;

    public int version;

    public QRErrorLevel errorLevel;

    /**
     * Stored as given; getCapacity and the sort never read it.
     */
    public int ecCodewords;

    /**
     * Data codewords in each first-group block; getCapacity multiplies it by group1Blocks.
     */
    public int dataCodewords;

    public int group1Blocks;

    /**
     * Zero for entries built with the single-group constructor.
     */
    public int group2Blocks;

    /**
     * Data codewords in each second-group block, e.g. 16 beside a dataCodewords of 15 for QR 5-Q.
     */
    public int group2Codewords;

    /**
     * The last constructor argument as given. For QR entries it is 17 + 4 × version: 21 for
     * version 1 and 177 for version 40.
     */
    public int totalCodewords;

    /**
     * Both base constructors copy the same last argument here; only RectMicroVersion stores a
     * separate value afterwards.
     */
    public int remainderBits;
    /**
     * Single-group form: the last argument fills both totalCodewords and remainderBits, and both
     * group2 fields are zero, so getCapacity reduces to dataCodewords × group1Blocks × 8. QR 1-L,
     * with (7, 19, 1, 21), gives 19 × 1 × 8 = 152 bits.
     */
    public VersionInfo(BaseEncodeType encodeType,
    int version,
    QRErrorLevel errorLevel,
    int ec_codewords,
    int dataCodewords,
    int group1Blocks,
    int group1Codewords)
    {
      this.encodeType = encodeType;
      this.version = version;
      this.errorLevel = errorLevel;
      this.ecCodewords = ec_codewords;
      this.dataCodewords = dataCodewords;
      group2Blocks = 0;
      this.group1Blocks = group1Blocks;
      group2Codewords = 0;
      this.totalCodewords = group1Codewords;
      remainderBits = group1Codewords;
    }
    /**
     * Two-group form. Arguments are taken by position: group1Blocks, group2Codewords,
     * group2Blocks, totalCodewords. For the QR 5-Q call (…, 18, 15, 2, 16, 2, 37), capacity is
     * (15 * 2 + 16 * 2) * 8 = 496 bits.
     */
    public VersionInfo(BaseEncodeType encodeType,
    int version,
    QRErrorLevel errorLevel,
    int ec_codewords,
    int dataCodewords,
    int group1Blocks,
    int group2Codewords,
    int group2Blocks,
    int totalCodewords)
    {
      this.encodeType = encodeType;
      this.version = version;
      this.errorLevel = errorLevel;
      this.ecCodewords = ec_codewords;
      this.dataCodewords = dataCodewords;
      this.group2Blocks = group2Blocks;
      this.group1Blocks = group1Blocks;
      this.group2Codewords = group2Codewords;
      this.totalCodewords = totalCodewords;
      // Same rule as the single-group form: remainderBits starts equal to totalCodewords unless a
      // subclass overwrites it.
      remainderBits = totalCodewords;
    }
    // data capacity in bits
    public int getCapacity()
    {
      // Data codewords across both groups times 8. QR 40-H has 15 codewords in each of 20 blocks
      // and 16 in each of 61, giving (300 + 976) × 8 = 10208. The largest value in the catalogue
      // is 23648, for QR 40-L, far below int overflow.
      return (dataCodewords * group1Blocks + group2Blocks * group2Codewords) * 8;
    }
  }
  /**
   * Micro QR entry whose capacity is supplied directly rather than derived from the block layout;
   * the third constructor argument is that capacity in bits and comes before the error level.
   */
  public static class MicroQrVersion extends VersionInfo
  {

    /**
     * getCapacity returns it unchanged, so it decides where the entry lands in the sorted list.
     */
    public int capacity;
    public MicroQrVersion(BaseEncodeType encodeType,
    int version,
    int capacity,
    QRErrorLevel errorLevel,
    int ec_codewords,
    int dataCodewords,
    int group1Blocks,
    int group1Codewords)
    {
      // Forwards to the single-group constructor, so group1Codewords ends up in both
      // totalCodewords and remainderBits.
      super(encodeType,
      version,
      errorLevel,
      ec_codewords,
      dataCodewords,
      group1Blocks,
      group1Codewords);
      this.capacity = capacity;
    }

    @Override
    public int getCapacity()
    {
      // Ignores the block fields: M2 at LEVEL_L has 5 data codewords in 2 blocks, which the base
      // formula would turn into 80 bits, but this returns the stored 40.
      return capacity;
    }
  }
  /**
   * Rectangular Micro QR entry. Its constructors take a final reminderBits argument that replaces
   * the remainderBits copied by the base constructor, while totalCodewords keeps the argument just
   * before it.
   */
  public static class RectMicroVersion extends VersionInfo
  {
    public RectMicroVersion(BaseEncodeType encodeType,
    int version,
    QRErrorLevel errorLevel,
    int ec_codewords,
    int dataCodewords,
    int group1Blocks,
    int totalCodewords,
    int reminderBits)
    {
      super(encodeType,
      version,
      errorLevel,
      ec_codewords,
      dataCodewords,
      group1Blocks,
      totalCodewords);
      this.totalCodewords = totalCodewords;
      // Runs after super, so it replaces the base copy of totalCodewords. RECT_MICRO_QR 1-M, with
      // (7, 6, 1, 7, 43), ends with totalCodewords 7 and remainderBits 43.
      this.remainderBits = reminderBits;
    }
    public RectMicroVersion(BaseEncodeType encodeType,
    int version,
    QRErrorLevel errorLevel,
    int ec_codewords,
    int dataCodewords,
    int group1Blocks,
    int group2Codewords,
    int group2Blocks,
    int totalCodewords,
    int reminderBits)
    {
      // Two-group variant: RECT_MICRO_QR 10-M, with (18, 31, 1, 32, 1, 9, 139), gets capacity (31
      // × 1 + 1 × 32) × 8 = 504 bits, totalCodewords 9 and remainderBits 139.
      super(encodeType,
      version,
      errorLevel,
      ec_codewords,
      dataCodewords,
      group1Blocks,
      group2Codewords,
      group2Blocks,
      totalCodewords);
      this.totalCodewords = totalCodewords;
      this.remainderBits = reminderBits;
    }
  }
  /**
   * Catalogue of every VersionInfo, held in capacity order once construction finishes. The list
   * field is public, so it can be read or changed from outside as well as through findVersion.
   */
  public static class VersionTable
  {


    /**
     * After initVersions it holds 232 entries, 8 Micro QR, 160 QR and 64 rectangular Micro QR, in
     * ascending getCapacity order.
     */
    public ObjectList<VersionInfo> versions;
    /**
     * Cache for getInstance, null until the first call. Because it is public and not final,
     * assigning it replaces what later getInstance calls return.
     */
    public static VersionTable instance = null;
    /**
     * Builds the table on the first call and returns that same object on later calls while
     * instance stays set. Construction runs all of initVersions, so the first call does the work
     * of building and sorting 232 entries.
     */
    public static VersionTable getInstance()
    {
      if (instance == null)
      {
        instance = new VersionTable();
      }
      return instance;
    }
    /**
     * Each direct construction builds its own full sorted list, separate from the cached instance.
     */
    public VersionTable()
    {
      initVersions();
    }
    /**
     * Linear scan of the sorted list that returns the first entry whose version, type and level
     * all match. No two of the 232 entries share all three, so the result does not depend on sort
     * order. Example: (EncodeTypes.QR, 5, LEVEL_Q) yields the 496-bit entry. A combination that
     * was never added throws instead of returning null: MICRO_QR version 1 exists only at LEVEL_L,
     * and RECT_MICRO_QR only at LEVEL_M and LEVEL_H.
     */
    public VersionInfo findVersion(BaseEncodeType encodeType, int version, QRErrorLevel level)
    {
      VersionInfo result = null;
      for (int i = 0; i < versions.size(); i++ )
      {

        VersionInfo vi = versions.get_Item(i);
        // Type and level are compared with ==, so the arguments have to be the same constant
        // objects the entries were built with.
        if ((vi.version == version) && (vi.encodeType == encodeType) && (vi.errorLevel == level))
        {
          result = vi;
          break;
        }
      }
      // Reached when the loop ends without a match, including a version outside the added range,
      // such as 0 or 41 for QR.
      if (result == null)
      {
        throw new BarCodeException("QR Barcode - incorrect version number");
      }
      return result;
    }
    /**
     * Replaces versions with a fresh list before filling it, so a second call rebuilds the list
     * instead of appending to it. The add methods have to run before the sort, because entries
     * appended after it are not placed in capacity order.
     */
    public final void initVersions()
    {
      versions = new ObjectList<VersionInfo>();
      addMicroQrVersions();
      addQrVersions1to10();
      addQrVersions11to20();
      addQrVersions21to30();
      addQrVersions31to40();
      addRectMicroVersions1to16();
      addRectMicroVersions17to32();
      // ascending order of data capacity
      versions.sort((AsyncComparer<VersionInfo>)new AsyncComparer<VersionInfo>()
              {
                  @Override
                  public int compare(VersionInfo arg1, VersionInfo arg2)
                  {
                     // A plain difference works as the comparison because capacities lie between
                     // 20 and 23648, so it cannot overflow an int. After sorting, the list starts
                     // with MICRO_QR version 1 at 20 bits, then RECT_MICRO_QR 1-H at 24, and ends
                     // with QR 40-L.
                     return arg1.getCapacity() - arg2.getCapacity();
                  }
              });
    }
    /**
     * Micro QR versions 1 to 4. Arguments run version, capacity, level, ecCodewords,
     * dataCodewords, group1Blocks, then the value that becomes totalCodewords.
     */
    public final void addMicroQrVersions()
    {
      // Version 1 has only LEVEL_L, versions 2 and 3 add LEVEL_M, and only version 4 has LEVEL_Q;
      // no Micro QR entry has LEVEL_H.
      versions.addItem(new MicroQrVersion(EncodeTypes.MICRO_QR, 1, 20, QRErrorLevel.LEVEL_L, 2, 3, 1, 11));
      versions.addItem(new MicroQrVersion(EncodeTypes.MICRO_QR, 2, 40, QRErrorLevel.LEVEL_L, 5, 5, 2, 13));
      versions.addItem(new MicroQrVersion(EncodeTypes.MICRO_QR, 2, 32, QRErrorLevel.LEVEL_M, 6, 4, 2, 13));
      versions.addItem(new MicroQrVersion(EncodeTypes.MICRO_QR, 3, 84, QRErrorLevel.LEVEL_L, 6, 11, 3, 15));
      versions.addItem(new MicroQrVersion(EncodeTypes.MICRO_QR, 3, 68, QRErrorLevel.LEVEL_M, 8, 9, 3, 15));
      versions.addItem(new MicroQrVersion(EncodeTypes.MICRO_QR, 4, 128, QRErrorLevel.LEVEL_L, 8, 16, 4, 17));
      versions.addItem(new MicroQrVersion(EncodeTypes.MICRO_QR, 4, 112, QRErrorLevel.LEVEL_M, 10, 14, 4, 17));
      // getCapacity reports 80 bits, although dataCodewords 10 over 4 blocks would give 320 under
      // the base formula.
      versions.addItem(new MicroQrVersion(EncodeTypes.MICRO_QR, 4, 80, QRErrorLevel.LEVEL_Q, 14, 10, 4, 17));
    }
    /**
     * QR versions 1 to 10 at L, M, Q and H. Seven int arguments select the single-group
     * constructor and eight select the two-group one, so the argument count alone decides which
     * layout an entry gets.
     */
    public final void addQrVersions1to10()
    {
      versions.addItem(new VersionInfo(EncodeTypes.QR, 1, QRErrorLevel.LEVEL_L, 7, 19, 1, 21));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 1, QRErrorLevel.LEVEL_M, 10, 16, 1, 21));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 1, QRErrorLevel.LEVEL_Q, 13, 13, 1, 21));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 1, QRErrorLevel.LEVEL_H, 17, 9, 1, 21));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 2, QRErrorLevel.LEVEL_L, 10, 34, 1, 25));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 2, QRErrorLevel.LEVEL_M, 16, 28, 1, 25));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 2, QRErrorLevel.LEVEL_Q, 22, 22, 1, 25));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 2, QRErrorLevel.LEVEL_H, 28, 16, 1, 25));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 3, QRErrorLevel.LEVEL_L, 15, 55, 1, 29));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 3, QRErrorLevel.LEVEL_M, 26, 44, 1, 29));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 3, QRErrorLevel.LEVEL_Q, 18, 17, 2, 29));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 3, QRErrorLevel.LEVEL_H, 22, 13, 2, 29));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 4, QRErrorLevel.LEVEL_L, 20, 80, 1, 33));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 4, QRErrorLevel.LEVEL_M, 18, 32, 2, 33));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 4, QRErrorLevel.LEVEL_Q, 26, 24, 2, 33));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 4, QRErrorLevel.LEVEL_H, 16, 9, 4, 33));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 5, QRErrorLevel.LEVEL_L, 26, 108, 1, 37));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 5, QRErrorLevel.LEVEL_M, 24, 43, 2, 37));
      // 5-Q is the first two-group entry in this method; later single-group entries, such as 6-L
      // at 68 × 2 × 8 = 1088 bits, still pass seven values.
      versions.addItem(new VersionInfo(EncodeTypes.QR, 5, QRErrorLevel.LEVEL_Q, 18, 15, 2, 16, 2, 37));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 5, QRErrorLevel.LEVEL_H, 22, 11, 2, 12, 2, 37));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 6, QRErrorLevel.LEVEL_L, 18, 68, 2, 41));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 6, QRErrorLevel.LEVEL_M, 16, 27, 4, 41));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 6, QRErrorLevel.LEVEL_Q, 24, 19, 4, 41));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 6, QRErrorLevel.LEVEL_H, 28, 15, 4, 41));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 7, QRErrorLevel.LEVEL_L, 20, 78, 2, 45));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 7, QRErrorLevel.LEVEL_M, 18, 31, 4, 45));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 7, QRErrorLevel.LEVEL_Q, 18, 14, 2, 15, 4, 45));
      // 7-H has just one second-group block: (13 × 4 + 14 × 1) × 8 = 528 bits.
      versions.addItem(new VersionInfo(EncodeTypes.QR, 7, QRErrorLevel.LEVEL_H, 26, 13, 4, 14, 1, 45));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 8, QRErrorLevel.LEVEL_L, 24, 97, 2, 49));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 8, QRErrorLevel.LEVEL_M, 22, 38, 2, 39, 2, 49));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 8, QRErrorLevel.LEVEL_Q, 22, 18, 4, 19, 2, 49));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 8, QRErrorLevel.LEVEL_H, 26, 14, 4, 15, 2, 49));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 9, QRErrorLevel.LEVEL_L, 30, 116, 2, 53));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 9, QRErrorLevel.LEVEL_M, 22, 36, 3, 37, 2, 53));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 9, QRErrorLevel.LEVEL_Q, 20, 16, 4, 17, 4, 53));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 9, QRErrorLevel.LEVEL_H, 24, 12, 4, 13, 4, 53));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 10, QRErrorLevel.LEVEL_L, 18, 68, 2, 69, 2, 57));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 10, QRErrorLevel.LEVEL_M, 26, 43, 4, 44, 1, 57));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 10, QRErrorLevel.LEVEL_Q, 24, 19, 6, 20, 2, 57));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 10, QRErrorLevel.LEVEL_H, 28, 15, 6, 16, 2, 57));
    }
    /**
     * QR versions 11 to 20; all but 11-L and 13-L use the two-group form.
     */
    public final void addQrVersions11to20()
    {
      // One group of 4 blocks: 81 × 4 × 8 = 2592 bits.
      versions.addItem(new VersionInfo(EncodeTypes.QR, 11, QRErrorLevel.LEVEL_L, 20, 81, 4, 61));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 11, QRErrorLevel.LEVEL_M, 30, 50, 1, 51, 4, 61));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 11, QRErrorLevel.LEVEL_Q, 28, 22, 4, 23, 4, 61));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 11, QRErrorLevel.LEVEL_H, 24, 12, 3, 13, 8, 61));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 12, QRErrorLevel.LEVEL_L, 24, 92, 2, 93, 2, 65));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 12, QRErrorLevel.LEVEL_M, 22, 36, 6, 37, 2, 65));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 12, QRErrorLevel.LEVEL_Q, 26, 20, 4, 21, 6, 65));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 12, QRErrorLevel.LEVEL_H, 28, 14, 7, 15, 4, 65));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 13, QRErrorLevel.LEVEL_L, 26, 107, 4, 69));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 13, QRErrorLevel.LEVEL_M, 22, 37, 8, 38, 1, 69));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 13, QRErrorLevel.LEVEL_Q, 24, 20, 8, 21, 4, 69));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 13, QRErrorLevel.LEVEL_H, 22, 11, 12, 12, 4, 69));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 14, QRErrorLevel.LEVEL_L, 30, 115, 3, 116, 1, 73));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 14, QRErrorLevel.LEVEL_M, 24, 40, 4, 41, 5, 73));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 14, QRErrorLevel.LEVEL_Q, 20, 16, 11, 17, 5, 73));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 14, QRErrorLevel.LEVEL_H, 24, 12, 11, 13, 5, 73));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 15, QRErrorLevel.LEVEL_L, 22, 87, 5, 88, 1, 77));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 15, QRErrorLevel.LEVEL_M, 24, 41, 5, 42, 5, 77));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 15, QRErrorLevel.LEVEL_Q, 30, 24, 5, 25, 7, 77));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 15, QRErrorLevel.LEVEL_H, 24, 12, 11, 13, 7, 77));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 16, QRErrorLevel.LEVEL_L, 24, 98, 5, 99, 1, 81));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 16, QRErrorLevel.LEVEL_M, 28, 45, 7, 46, 3, 81));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 16, QRErrorLevel.LEVEL_Q, 24, 19, 15, 20, 2, 81));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 16, QRErrorLevel.LEVEL_H, 30, 15, 3, 16, 13, 81));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 17, QRErrorLevel.LEVEL_L, 28, 107, 1, 108, 5, 85));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 17, QRErrorLevel.LEVEL_M, 28, 46, 10, 47, 1, 85));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 17, QRErrorLevel.LEVEL_Q, 28, 22, 1, 23, 15, 85));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 17, QRErrorLevel.LEVEL_H, 28, 14, 2, 15, 17, 85));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 18, QRErrorLevel.LEVEL_L, 30, 120, 5, 121, 1, 89));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 18, QRErrorLevel.LEVEL_M, 26, 43, 9, 44, 4, 89));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 18, QRErrorLevel.LEVEL_Q, 28, 22, 17, 23, 1, 89));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 18, QRErrorLevel.LEVEL_H, 28, 14, 2, 15, 19, 89));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 19, QRErrorLevel.LEVEL_L, 28, 113, 3, 114, 4, 93));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 19, QRErrorLevel.LEVEL_M, 26, 44, 3, 45, 11, 93));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 19, QRErrorLevel.LEVEL_Q, 26, 21, 17, 22, 4, 93));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 19, QRErrorLevel.LEVEL_H, 26, 13, 9, 14, 16, 93));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 20, QRErrorLevel.LEVEL_L, 28, 107, 3, 108, 5, 97));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 20, QRErrorLevel.LEVEL_M, 26, 41, 3, 42, 13, 97));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 20, QRErrorLevel.LEVEL_Q, 30, 24, 15, 25, 5, 97));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 20, QRErrorLevel.LEVEL_H, 28, 15, 15, 16, 10, 97));
    }
    /**
     * QR versions 21 to 30; 21-M, 22-M and 22-H are the single-group entries here.
     */
    public final void addQrVersions21to30()
    {
      versions.addItem(new VersionInfo(EncodeTypes.QR, 21, QRErrorLevel.LEVEL_L, 28, 116, 4, 117, 4, 101));
      // Seven values, so 17 is group1Blocks and 101 the last value: 42 × 17 × 8 = 5712 bits.
      versions.addItem(new VersionInfo(EncodeTypes.QR, 21, QRErrorLevel.LEVEL_M, 26, 42, 17, 101));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 21, QRErrorLevel.LEVEL_Q, 28, 22, 17, 23, 6, 101));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 21, QRErrorLevel.LEVEL_H, 30, 16, 19, 17, 6, 101));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 22, QRErrorLevel.LEVEL_L, 28, 111, 2, 112, 7, 105));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 22, QRErrorLevel.LEVEL_M, 28, 46, 17, 105));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 22, QRErrorLevel.LEVEL_Q, 30, 24, 7, 25, 16, 105));
      // All 34 blocks sit in one group: 13 × 34 × 8 = 3536 bits.
      versions.addItem(new VersionInfo(EncodeTypes.QR, 22, QRErrorLevel.LEVEL_H, 24, 13, 34, 105));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 23, QRErrorLevel.LEVEL_L, 30, 121, 4, 122, 5, 109));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 23, QRErrorLevel.LEVEL_M, 28, 47, 4, 48, 14, 109));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 23, QRErrorLevel.LEVEL_Q, 30, 24, 11, 25, 14, 109));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 23, QRErrorLevel.LEVEL_H, 30, 15, 16, 16, 14, 109));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 24, QRErrorLevel.LEVEL_L, 30, 117, 6, 118, 4, 113));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 24, QRErrorLevel.LEVEL_M, 28, 45, 6, 46, 14, 113));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 24, QRErrorLevel.LEVEL_Q, 30, 24, 11, 25, 16, 113));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 24, QRErrorLevel.LEVEL_H, 30, 16, 30, 17, 2, 113));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 25, QRErrorLevel.LEVEL_L, 26, 106, 8, 107, 4, 117));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 25, QRErrorLevel.LEVEL_M, 28, 47, 8, 48, 13, 117));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 25, QRErrorLevel.LEVEL_Q, 30, 24, 7, 25, 22, 117));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 25, QRErrorLevel.LEVEL_H, 30, 15, 22, 16, 13, 117));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 26, QRErrorLevel.LEVEL_L, 28, 114, 10, 115, 2, 121));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 26, QRErrorLevel.LEVEL_M, 28, 46, 19, 47, 4, 121));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 26, QRErrorLevel.LEVEL_Q, 28, 22, 28, 23, 6, 121));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 26, QRErrorLevel.LEVEL_H, 30, 16, 33, 17, 4, 121));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 27, QRErrorLevel.LEVEL_L, 30, 122, 8, 123, 4, 125));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 27, QRErrorLevel.LEVEL_M, 28, 45, 22, 46, 3, 125));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 27, QRErrorLevel.LEVEL_Q, 30, 23, 8, 24, 26, 125));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 27, QRErrorLevel.LEVEL_H, 30, 15, 12, 16, 28, 125));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 28, QRErrorLevel.LEVEL_L, 30, 117, 3, 118, 10, 129));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 28, QRErrorLevel.LEVEL_M, 28, 45, 3, 46, 23, 129));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 28, QRErrorLevel.LEVEL_Q, 30, 24, 4, 25, 31, 129));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 28, QRErrorLevel.LEVEL_H, 30, 15, 11, 16, 31, 129));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 29, QRErrorLevel.LEVEL_L, 30, 116, 7, 117, 7, 133));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 29, QRErrorLevel.LEVEL_M, 28, 45, 21, 46, 7, 133));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 29, QRErrorLevel.LEVEL_Q, 30, 23, 1, 24, 37, 133));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 29, QRErrorLevel.LEVEL_H, 30, 15, 19, 16, 26, 133));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 30, QRErrorLevel.LEVEL_L, 30, 115, 5, 116, 10, 137));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 30, QRErrorLevel.LEVEL_M, 28, 47, 19, 48, 10, 137));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 30, QRErrorLevel.LEVEL_Q, 30, 24, 15, 25, 25, 137));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 30, QRErrorLevel.LEVEL_H, 30, 15, 23, 16, 25, 137));
    }
    /**
     * QR versions 31 to 40; only 32-L is single-group.
     */
    public final void addQrVersions31to40()
    {
      versions.addItem(new VersionInfo(EncodeTypes.QR, 31, QRErrorLevel.LEVEL_L, 30, 115, 13, 116, 3, 141));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 31, QRErrorLevel.LEVEL_M, 28, 46, 2, 47, 29, 141));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 31, QRErrorLevel.LEVEL_Q, 30, 24, 42, 25, 1, 141));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 31, QRErrorLevel.LEVEL_H, 30, 15, 23, 16, 28, 141));
      // 115 × 17 × 8 = 15640 bits.
      versions.addItem(new VersionInfo(EncodeTypes.QR, 32, QRErrorLevel.LEVEL_L, 30, 115, 17, 145));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 32, QRErrorLevel.LEVEL_M, 28, 46, 10, 47, 23, 145));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 32, QRErrorLevel.LEVEL_Q, 30, 24, 10, 25, 35, 145));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 32, QRErrorLevel.LEVEL_H, 30, 15, 19, 16, 35, 145));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 33, QRErrorLevel.LEVEL_L, 30, 115, 17, 116, 1, 149));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 33, QRErrorLevel.LEVEL_M, 28, 46, 14, 47, 21, 149));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 33, QRErrorLevel.LEVEL_Q, 30, 24, 29, 25, 19, 149));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 33, QRErrorLevel.LEVEL_H, 30, 15, 11, 16, 46, 149));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 34, QRErrorLevel.LEVEL_L, 30, 115, 13, 116, 6, 153));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 34, QRErrorLevel.LEVEL_M, 28, 46, 14, 47, 23, 153));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 34, QRErrorLevel.LEVEL_Q, 30, 24, 44, 25, 7, 153));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 34, QRErrorLevel.LEVEL_H, 30, 16, 59, 17, 1, 153));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 35, QRErrorLevel.LEVEL_L, 30, 121, 12, 122, 7, 157));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 35, QRErrorLevel.LEVEL_M, 28, 47, 12, 48, 26, 157));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 35, QRErrorLevel.LEVEL_Q, 30, 24, 39, 25, 14, 157));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 35, QRErrorLevel.LEVEL_H, 30, 15, 22, 16, 41, 157));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 36, QRErrorLevel.LEVEL_L, 30, 121, 6, 122, 14, 161));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 36, QRErrorLevel.LEVEL_M, 28, 47, 6, 48, 34, 161));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 36, QRErrorLevel.LEVEL_Q, 30, 24, 46, 25, 10, 161));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 36, QRErrorLevel.LEVEL_H, 30, 15, 2, 16, 64, 161));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 37, QRErrorLevel.LEVEL_L, 30, 122, 17, 123, 4, 165));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 37, QRErrorLevel.LEVEL_M, 28, 46, 29, 47, 14, 165));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 37, QRErrorLevel.LEVEL_Q, 30, 24, 49, 25, 10, 165));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 37, QRErrorLevel.LEVEL_H, 30, 15, 24, 16, 46, 165));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 38, QRErrorLevel.LEVEL_L, 30, 122, 4, 123, 18, 169));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 38, QRErrorLevel.LEVEL_M, 28, 46, 13, 47, 32, 169));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 38, QRErrorLevel.LEVEL_Q, 30, 24, 48, 25, 14, 169));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 38, QRErrorLevel.LEVEL_H, 30, 15, 42, 16, 32, 169));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 39, QRErrorLevel.LEVEL_L, 30, 117, 20, 118, 4, 173));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 39, QRErrorLevel.LEVEL_M, 28, 47, 40, 48, 7, 173));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 39, QRErrorLevel.LEVEL_Q, 30, 24, 43, 25, 22, 173));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 39, QRErrorLevel.LEVEL_H, 30, 15, 10, 16, 67, 173));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 40, QRErrorLevel.LEVEL_L, 30, 118, 19, 119, 6, 177));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 40, QRErrorLevel.LEVEL_M, 28, 47, 18, 48, 31, 177));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 40, QRErrorLevel.LEVEL_Q, 30, 24, 34, 25, 34, 177));
      versions.addItem(new VersionInfo(EncodeTypes.QR, 40, QRErrorLevel.LEVEL_H, 30, 15, 20, 16, 61, 177));
    }
    /**
     * Rectangular Micro QR versions 1 to 16, each at LEVEL_M and LEVEL_H only. Eight int arguments
     * pick the single-group RectMicroVersion constructor and ten pick the two-group one; in both,
     * the last value is reminderBits and the one before it is totalCodewords.
     */
    public final void addRectMicroVersions1to16()
    {
      // 6 × 1 × 8 = 48 bits; the 1-H entry below holds 24, the second smallest capacity in the
      // catalogue.
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 1, QRErrorLevel.LEVEL_M, 7, 6, 1, 7, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 1, QRErrorLevel.LEVEL_H, 10, 3, 1, 7, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 2, QRErrorLevel.LEVEL_M, 9, 12, 1, 7, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 2, QRErrorLevel.LEVEL_H, 14, 7, 1, 7, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 3, QRErrorLevel.LEVEL_M, 12, 20, 1, 7, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 3, QRErrorLevel.LEVEL_H, 22, 10, 1, 7, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 4, QRErrorLevel.LEVEL_M, 16, 28, 1, 7, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 4, QRErrorLevel.LEVEL_H, 30, 14, 1, 7, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 5, QRErrorLevel.LEVEL_M, 24, 44, 1, 7, 139));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 5, QRErrorLevel.LEVEL_H, 22, 12, 2, 7, 139));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 6, QRErrorLevel.LEVEL_M, 9, 12, 1, 9, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 6, QRErrorLevel.LEVEL_H, 14, 7, 1, 9, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 7, QRErrorLevel.LEVEL_M, 12, 21, 1, 9, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 7, QRErrorLevel.LEVEL_H, 22, 11, 1, 9, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 8, QRErrorLevel.LEVEL_M, 18, 31, 1, 9, 77));
      // Ten values: 8 codewords in one first-group block plus 9 in one second-group block give (8
      // + 9) × 8 = 136 bits, with totalCodewords 9 and remainderBits 77.
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 8, QRErrorLevel.LEVEL_H, 16, 8, 1, 9, 1, 9, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 9, QRErrorLevel.LEVEL_M, 24, 42, 1, 9, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 9, QRErrorLevel.LEVEL_H, 22, 11, 2, 9, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 10, QRErrorLevel.LEVEL_M, 18, 31, 1, 32, 1, 9, 139));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 10, QRErrorLevel.LEVEL_H, 22, 11, 3, 9, 139));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 11, QRErrorLevel.LEVEL_M, 8, 7, 1, 11, 27));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 11, QRErrorLevel.LEVEL_H, 10, 5, 1, 11, 27));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 12, QRErrorLevel.LEVEL_M, 12, 19, 1, 11, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 12, QRErrorLevel.LEVEL_H, 20, 11, 1, 11, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 13, QRErrorLevel.LEVEL_M, 16, 31, 1, 11, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 13, QRErrorLevel.LEVEL_H, 16, 7, 1, 8, 1, 11, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 14, QRErrorLevel.LEVEL_M, 24, 43, 1, 11, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 14, QRErrorLevel.LEVEL_H, 22, 11, 1, 12, 1, 11, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 15, QRErrorLevel.LEVEL_M, 16, 28, 1, 29, 1, 11, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 15, QRErrorLevel.LEVEL_H, 30, 14, 1, 15, 1, 11, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 16, QRErrorLevel.LEVEL_M, 24, 42, 2, 11, 139));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 16, QRErrorLevel.LEVEL_H, 30, 14, 3, 11, 139));
    }
    /**
     * Rectangular Micro QR versions 17 to 32, following the same argument rules as
     * addRectMicroVersions1to16.
     */
    public final void addRectMicroVersions17to32()
    {
      // 12 × 1 × 8 = 96 bits, with totalCodewords 13 and remainderBits 27.
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 17, QRErrorLevel.LEVEL_M, 9, 12, 1, 13, 27));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 17, QRErrorLevel.LEVEL_H, 14, 7, 1, 13, 27));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 18, QRErrorLevel.LEVEL_M, 14, 27, 1, 13, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 18, QRErrorLevel.LEVEL_H, 28, 13, 1, 13, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 19, QRErrorLevel.LEVEL_M, 22, 38, 1, 13, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 19, QRErrorLevel.LEVEL_H, 20, 10, 2, 13, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 20, QRErrorLevel.LEVEL_M, 16, 26, 1, 27, 1, 13, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 20, QRErrorLevel.LEVEL_H, 28, 14, 1, 15, 1, 13, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 21, QRErrorLevel.LEVEL_M, 20, 36, 1, 37, 1, 13, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 21, QRErrorLevel.LEVEL_H, 26, 11, 1, 12, 2, 13, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 22, QRErrorLevel.LEVEL_M, 20, 35, 2, 36, 1, 13, 139));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 22, QRErrorLevel.LEVEL_H, 28, 13, 2, 14, 2, 13, 139));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 23, QRErrorLevel.LEVEL_M, 18, 33, 1, 15, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 23, QRErrorLevel.LEVEL_H, 18, 7, 1, 8, 1, 15, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 24, QRErrorLevel.LEVEL_M, 26, 48, 1, 15, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 24, QRErrorLevel.LEVEL_H, 24, 13, 2, 15, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 25, QRErrorLevel.LEVEL_M, 18, 33, 1, 34, 1, 15, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 25, QRErrorLevel.LEVEL_H, 24, 10, 2, 11, 1, 15, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 26, QRErrorLevel.LEVEL_M, 24, 44, 2, 15, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 26, QRErrorLevel.LEVEL_H, 22, 12, 4, 15, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 27, QRErrorLevel.LEVEL_M, 24, 42, 2, 43, 1, 15, 139));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 27, QRErrorLevel.LEVEL_H, 26, 13, 1, 14, 4, 15, 139));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 28, QRErrorLevel.LEVEL_M, 22, 39, 1, 17, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 28, QRErrorLevel.LEVEL_H, 20, 10, 1, 11, 1, 17, 43));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 29, QRErrorLevel.LEVEL_M, 16, 28, 2, 17, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 29, QRErrorLevel.LEVEL_H, 30, 14, 2, 17, 59));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 30, QRErrorLevel.LEVEL_M, 22, 39, 2, 17, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 30, QRErrorLevel.LEVEL_H, 28, 12, 1, 13, 2, 17, 77));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 31, QRErrorLevel.LEVEL_M, 20, 33, 2, 34, 1, 17, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 31, QRErrorLevel.LEVEL_H, 26, 14, 4, 17, 99));
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 32, QRErrorLevel.LEVEL_M, 20, 38, 4, 17, 139));
      // (12 × 2 + 13 × 4) × 8 = 608 bits; this is the last entry appended before initVersions
      // sorts the list.
      versions.addItem(new RectMicroVersion(EncodeTypes.RECT_MICRO_QR, 32, QRErrorLevel.LEVEL_H, 26, 12, 2, 13, 4, 17, 139));
    }
  }
}
