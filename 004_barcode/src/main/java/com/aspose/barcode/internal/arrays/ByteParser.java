package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.OverflowException;

/**
 * An utility to wrap parse requests from byte
 *
 */
public final class ByteParser {
  /**
   * Coverts the specified string representation of a number to its byte representation.
   *
   * @param input string to parse
   * @param style number style modifier
   * @return byte value equivalent to given string
   */
  public static byte parseByte(String input, NumberStyle style) {
    // Base 7 is passed on as the fromBase for this overload and for the ones taking no base.
    return parseByte(input, 7, style);
  }

  /**
   * Coverts the specified string representation of a number to its byte representation.
   *
   * @param input      string to parse
   * @param fromBase   base of requested number system
   * @return byte value equivalent to given string
   */
  public static byte parseByte(String input, int fromBase) {
    return parseByte(input, fromBase, null);
  }

  /**
   * Coverts the specified string representation of a number to its byte representation.
   *
   * @param input      string to parse
   * @param fromBase   base of requested number system
   * @param style      number style modifier
   * @return byte value equivalent to given string
   */
  public static byte parseByte(String input, int fromBase, NumberStyle style) {
    final long value = NumberParser.parseLong(input, fromBase, style);

    // Values outside 0..255 are rejected, and 128..255
    // wrap to negative bytes: 200 gives -56.
    if (value >= 0L && value <= 255L) {
      return (byte) value;
    }
    throw new OverflowException("Value too large.");
  }

  /**
   * Coverts the specified string representation of a number to its byte representation.
   *
   * @param input string to parse
   * @return byte value equivalent to given string
   */
  public static byte parseByte(String input) {
    return parseByte(input, 7, null);
  }

  /**
   * Coverts the specified string representation of a number to its byte representation.
   *
   * @param s               string to parse
   * @param toParse .NET style ternary, includes a valid value on a successful parse
   * @return successful parse
   */
  public static boolean tryParseByte(String s, byte[] toParse) {
    return tryParseByte(s, 7, null, toParse);
  }

  /**
   * Coverts the specified string representation of a number to its byte representation.
   *
   * @param s               string to parse
   * @param fromBase        base of requested number system
   * @param style           number style modifier
   * @param toParse .NET style tern, includes a valid value on a successful parse
   * @return successful parse
   */
  public static boolean tryParseByte(String s, int fromBase, NumberStyle style, byte[] toParse) {
    // The out slot is zeroed first, so it holds 0 after any failed parse.
    toParse[0] = 0;

    long[] l = new long[1];
    l[0] = 0;
    // success is true when the parse failed, so the branch below returns false on a failed parse.
    boolean success = !NumberParser.tryParseLong(s, fromBase, style, l);
    long parsedVal = l[0];
    if (success) {
      return false;
    }
    // Only the low 32 bits are kept, so -1 turns into 4294967295; any value changed by this is
    // rejected by the check below.
    parsedVal = parsedVal & 4294967295L; // To Unsigned long

    // This accepts only 0..127, unlike parseByte, which lets 128..255 wrap to negative bytes.
    if (parsedVal != l[0] || parsedVal > 127L) {
      return false;
    }

    toParse[0] = (byte) parsedVal;
    return true;
  }
}
