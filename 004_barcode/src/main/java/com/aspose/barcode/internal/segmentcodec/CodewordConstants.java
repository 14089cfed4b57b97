package com.aspose.barcode.internal.segmentcodec;

/**
 * Codeword values used by the segment encoder; the named constants are plain integers and carry no
 * behaviour of their own.
 */
public class CodewordConstants {

  public static final int MACRO_PDF417 = 928;

  public static final int NUMERIC_LATCH = 902;

  public static final int TEXT_LATCH = 900;

  public static final int BYTE_LATCH_6 = 924;

  public static final int BYTE_LATCH = 901;

  public static final int BYTE_SHIFT = 913;

  public static final int ROW_COUNT_0 = 28;

  public static final int ROW_COUNT_1 = 29;

  public static final int ROW_COUNT_2 = 27;

  public static final int ROW_COUNT_3 = 27;

  public static final int ROW_COUNT_4 = 27;

  public static final int ROW_COUNT_5 = 28;

  public static final int ROW_COUNT_6 = 28;

  public static final int ROW_COUNT_7 = 25;

  public static final int ROW_COUNT_8 = 29;

  public static final int ROW_COUNT_9 = 29;

  public static final int ROW_COUNT_10 = 29;

  public static final int LATCH_921 = 921;

  public static final int SHIFT_918 = 918;

  public static final int SHIFT_916 = 916;

  public static final int SHIFT_917 = 917;

  public static final int SHIFT_906 = 906;

  public static final int SHIFT_907 = 907;

  public static final int LATCH_912 = 912;

  public static final int LATCH_914 = 914;

  public static final int LATCH_915 = 915;

  public static final int CODEWORD_903 = 903;

  public static final int CODEWORD_904 = 904;

  public static final int CODEWORD_905 = 905;

  public static final int CODEWORD_908 = 908;

  public static final int CODEWORD_909 = 909;

  public static final int CODEWORD_910 = 910;

  public static final int CODEWORD_911 = 911;

  /**
   * Builds the codeword sequence that announces an ECI number, choosing the form by range: one
   * data word below 900, two up to 810899, otherwise one offset word.
   */
  public static Integer[] toEciSequence(int eci) {
    if (eci < 900) {
      return new Integer[]{927, eci};
    } else if (eci < 810900) {
      Integer[] sequence = new Integer[3];
      sequence[0] = 926;
      // Two-word form splits the number base 900 with the high part reduced by one, so 900 gives 0
      // and 0, and 1234 gives 0 and 334.
      sequence[1] = eci / 900 - 1;
      sequence[2] = eci % 900;
      return sequence;
    } else {
      // Values from 810900 up are sent as their offset from 810900; nothing caps the upper end
      // here.
      return new Integer[]{925, eci - 810900};
    }
  }

}
