/*
 * Turns a string of '0'/'1' characters read from an Aztec symbol into text. The string is consumed
 * from the front through takeBits, which works on a one-element String array so that each reader
 * shortens the same buffer. decodeBits first checks for a structured append header. It then reads
 * one code at a time, with the width set by the current character group, and tests each code in
 * turn as a flag, a binary shift, a latch or shift, and finally a table lookup. Group and latch
 * state sit in instance fields, and each decode call overwrites them, so one instance should not
 * decode two strings at once.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.Iterator;

public class AztecReader {
  public static final int DEFAULT_GROUP = 0;
  public static final int PUNCT_SHIFT = 0;
  /**
   * Several codes share a value, and the group in force decides what they mean: 30 latches to
   * Digit from Upper or Lower but to Punct from Mixed, and 29 is both MIXED_LATCH and
   * MIXED_UPPER_LATCH.
   */
  public static final int LOWER_LATCH = 28;
  public static final int MIXED_LATCH = 29;
  public static final int DIGIT_LATCH = 30;
  public static final int PUNCT_LATCH = 30;
  public static final int MIXED_UPPER_LATCH = 29;
  public static final int PUNCT_UPPER_LATCH = 31;
  public static final int DIGIT_UPPER_LATCH = 14;
  public static final int DIGIT_UPPER_SHIFT = 15;
  public static final int LOWER_UPPER_SHIFT = 28;
  /**
   * Same value as PUNCT_UPPER_LATCH; isBinaryShift only accepts it in Upper, Lower or Mixed, so in
   * Punct a 31 reaches fromPunct as a latch.
   */
  public static final int BINARY_SHIFT = 31;
  public static final int BYTE_BITS = 8;
  public static final int BINARY_LENGTH_BITS = 5;
  public static final int BINARY_LONG_LENGTH_BITS = 11;

  /**
   * The saved pair holds the group and latch kind in force before the last latch or shift, so that
   * a Shift can return to it after exactly one symbol.
   */
  public int savedLatchType;
  public int latchType;
  public int savedGroup = 0;
  public int currentGroup = 0;

  public final UpperTable upperTable;
  public final LowerTable lowerTable;
  public final MixedTable mixedTable;
  public final PunctTable punctTable;
  public final DigitTable digitTable;

  /**
   * Holds the structured append state for the most recent decodeBits call; applyDetails and the
   * final validity check both change it.
   */
  public AztecReader.AztecDetails details;

  public AztecReader() {
    savedLatchType = LatchType.Latch;
    latchType = LatchType.Latch;
    upperTable = new UpperTable();
    lowerTable = new LowerTable();
    mixedTable = new MixedTable();
    punctTable = new PunctTable();
    digitTable = new DigitTable();
  }

  /**
   * Reads count 4-bit codes and builds a decimal number, returned as a char whose code is that
   * number. Example: count 2 with bits 0011 0101 gives codes 3 and 5, digits 1 and 3, so the
   * result is (char) 13.
   */
  public static char readDigits(int count, String[] bits) {
    int ret = 0;
    for (int i = 0; i < count; i++) {
      ret *= 10;
      int value = Converter.toInt32(takeBits(4, bits), 2);
      ret += (value - 2); // digit codes start at 2
    }
    return (char) ret;
  }

  /**
   * The four arrays each hold one element and act as in/out parameters; on a latch or shift the
   * old group and latch kind go into the saved slots. Returns false and leaves every slot
   * unchanged when the code is not a switch for the current group.
   */
  public static boolean tryLatch(int[] savedGroup, int[] group, int[] savedLatch, int[] latch, String bits) {
    boolean isLatch = false;

    int value = Converter.toInt32(bits, 2);
    switch (group[0]) {
      case TableType.Upper:
        isLatch = fromUpper(value, savedGroup, group, savedLatch, latch);
        break;
      case TableType.Lower:
        isLatch = fromLower(value, savedGroup, group, savedLatch, latch);
        break;
      case TableType.Mixed:
        isLatch = fromMixed(value, savedGroup, group, savedLatch, latch);
        break;
      case TableType.Punct:
        isLatch = fromPunct(value, savedGroup, group, savedLatch, latch);
        break;
      case TableType.Digit:
        isLatch = fromDigit(value, savedGroup, group, savedLatch, latch);
        break;
      default:
        throw new BarCodeRecognitionException("Unexpected Group value");
    }

    return isLatch;
  }

  /**
   * In Upper, codes 28, 29 and 30 latch to Lower, Mixed and Digit, and code 0 shifts to Punct for
   * one symbol.
   */
  private static boolean fromUpper(int value, int[] savedGroup, int[] group, int[] savedLatch, int[] latch) {
    boolean isLatch = false;
    switch (value) {
      case LOWER_LATCH:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Lower;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Latch;
        break;

      case MIXED_LATCH:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Mixed;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Latch;
        break;

      case DIGIT_LATCH:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Digit;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Latch;
        break;

      case PUNCT_SHIFT:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Punct;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Shift;
        break;

      default:
        break;
    }

    return isLatch;
  }

  /**
   * Lower has no latch back to Upper, only a one-symbol shift (code 28), which decodeBits undoes
   * after the next symbol.
   */
  private static boolean fromLower(int value, int[] savedGroup, int[] group, int[] savedLatch, int[] latch) {
    boolean isLatch = false;

    switch (value) {
      case LOWER_UPPER_SHIFT:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Upper;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Shift;
        break;

      case MIXED_LATCH:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Mixed;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Latch;
        break;

      case DIGIT_LATCH:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Digit;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Latch;
        break;

      case PUNCT_SHIFT:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Punct;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Shift;
        break;

      default:
        break;
    }

    return isLatch;
  }

  /**
   * Codes 30 and 0 both lead to Punct; 30 stays there (Latch), while 0 returns to Mixed after one
   * symbol (Shift).
   */
  private static boolean fromMixed(int value, int[] savedGroup, int[] group, int[] savedLatch, int[] latch) {
    boolean isLatch = false;

    switch (value) {
      case LOWER_LATCH:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Lower;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Latch;
        break;

      case MIXED_UPPER_LATCH:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Upper;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Latch;
        break;

      case PUNCT_LATCH:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Punct;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Latch;
        break;

      case PUNCT_SHIFT:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Punct;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Shift;
        break;

      default:
        break;
    }

    return isLatch;
  }

  /**
   * Only code 31 leaves Punct. Code 0 never reaches here because decodeBits treats it as a flag
   * first, and every other code is a symbol.
   */
  private static boolean fromPunct(int value, int[] savedGroup, int[] group, int[] savedLatch, int[] latch) {
    boolean isLatch = false;

    if (value == PUNCT_UPPER_LATCH) {
      isLatch = true;
      savedGroup[0] = group[0];
      group[0] = TableType.Upper;
      savedLatch[0] = latch[0];
      latch[0] = LatchType.Latch;
    }

    return isLatch;
  }

  /**
   * Digit codes are 4 bits wide, so its switches use small values: 14 latches to Upper, 15 shifts
   * to Upper for one symbol, and 0 shifts to Punct.
   */
  private static boolean fromDigit(int value, int[] savedGroup, int[] group, int[] savedLatch, int[] latch) {
    boolean isLatch = false;
    switch (value) {
      case PUNCT_SHIFT:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Punct;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Shift;
        break;

      case DIGIT_UPPER_LATCH:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Upper;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Latch;
        break;

      case DIGIT_UPPER_SHIFT:
        isLatch = true;
        savedGroup[0] = group[0];
        group[0] = TableType.Upper;
        savedLatch[0] = latch[0];
        latch[0] = LatchType.Shift;
        break;

      default:
        isLatch = false;
        break;
    }

    return isLatch;
  }

  /**
   * A zero code counts as a flag only in Punct; in the other groups, 0 is a shift handled by
   * tryLatch.
   */
  public static boolean isFlg(int group, String bits) {
    int value = Converter.toInt32(bits, 2);
    return (group == TableType.Punct) && (value == 0);
  }

  /**
   * The 3 bits after the flag give a digit count from 0 to 6, and any larger value throws. A count
   * of 0 yields the single character 0x1d. Otherwise the digits are read by readDigits and
   * returned after the character 0x100.
   */
  public static String readFlg(String[] bits) {
    int flgCount = 0;

    if ((flgCount = Converter.toInt32(takeBits(3, bits), 2)) > 6) {
      throw new BarCodeRecognitionException("Unexpected FLG value");
    }

    if (flgCount == 0) {
      return CharHelper.toStringChar((char) 0x1d);
    } else {
      char ret = readDigits(flgCount, bits);
      return StringHelper.concatObjects(new Object[] { "", NumberUtil.box((char) 0x100), NumberUtil.box(ret) });
    }
  }

  /**
   * Only groups with 5-bit codes other than Punct can start a binary run, so a Digit code never
   * matches here, and neither does Punct code 31.
   */
  public static boolean isBinaryShift(int group, String bits) {
    if ((group != TableType.Upper) && (group != TableType.Lower) && (group != TableType.Mixed)) {
      return false;
    }
    return Converter.toInt32(bits, 2) == BINARY_SHIFT;
  }

  /**
   * Returns "" without reading bytes when too few bits remain for the length field or for the
   * bytes it announces. Example: short length 00000 followed by long length 00000000101 gives 5 +
   * 31 = 36 bytes, so 288 more bits must be present.
   */
  public static String readBinary(String[] bits) {
    if (bits[0].length() < BINARY_LENGTH_BITS) {
      return "";
    }

    int length = 0;

    // A zero short length is followed by a long length counted from 31
    if ((length = Converter.toInt32(takeBits(BINARY_LENGTH_BITS, bits), 2)) <= 0) {
      if (bits[0].length() < BINARY_LONG_LENGTH_BITS) {
        return "";
      }

      length = Converter.toInt32(takeBits(BINARY_LONG_LENGTH_BITS, bits), 2);
      length += 31;
    }

    String ret = "";

    // Each byte becomes one char with that value (0 to 255); no character set conversion is
    // applied.
    if (bits[0].length() < (length * BYTE_BITS)) {
      return "";
    }

    for (int i = 0; i < length; i++) {
      int value = Converter.toInt32(takeBits(BYTE_BITS, bits), 2);
      ret = StringHelper.concat(ret, CharHelper.toStringChar((char) value));
    }

    return ret;
  }

  /**
   * Splits the buffer: returns the first count characters and leaves the rest in bits[0] for the
   * next reader.
   */
  public static String takeBits(int count, String[] bits) {
    String ret = StringHelper.substring(bits[0], 0, count);
    bits[0] = StringHelper.remove(bits[0], 0, count);
    return ret;
  }

  /**
   * Gives the code width for a group: 5 bits for Upper, Lower, Mixed and Punct, 4 bits for Digit.
   * Any other value throws, which guards against a corrupted currentGroup.
   */
  public static int bitsForGroup(int group) {
    int bitNum = 0;

    switch (group) {
      case TableType.Upper:
      case TableType.Lower:
      case TableType.Mixed:
      case TableType.Punct:
        bitNum = 5;
        break;

      case TableType.Digit:
        bitNum = 4;
        break;

      default:
        throw new BarCodeRecognitionException("Unexpected CurrentGroup");
    }

    return bitNum;
  }

  /**
   * Decodes a bit string of '0'/'1' characters into text; returns null for null or fewer than 5
   * characters. Group and latch state are held in fields and reset to Upper latch at the start of
   * each call.
   */
  public String decode(String encodedText) {
    return decodeBits(encodedText);
  }

  /**
   * Decodes the data bits that MatrixConverter.convert gives, read row by row; null gives null.
   */
  public String decode(com.aspose.barcode.internal.core2.BitMatrix bits) {
    if (bits == null)
      return null;
    StringBuilder text = new StringBuilder();
    for (int row = 0; row < bits.getHeight(); row++)
      for (int column = 0; column < bits.getWidth(); column++)
        text.append(bits.getBit(row, column) ? '1' : '0');
    return decodeBits(text.toString());
  }

  /**
   * Returns null for null input or fewer than 5 bits; otherwise the loop stops once fewer bits
   * remain than the current group needs, and any leftover bits are ignored.
   */
  public final String decodeBits(String encodedText) {
    if ((encodedText == null) || (encodedText.length() < 5))
      return null;

    // The state is reset here rather than in the constructor, so a reused reader does not carry a
    // group from an earlier string.
    currentGroup = TableType.Upper;
    savedGroup = TableType.Upper;
    latchType = LatchType.Latch;
    savedLatchType = LatchType.Latch;

    String[] text = new String[] { encodedText };

    // May consume the first 10 bits when they form a structured append header, so the main loop
    // starts after them.
    this.details = readStructuredAppend(text);

    StringBuilder builder = new StringBuilder();
    StringBuilder plainBuilder = new StringBuilder();
    int bitCount = 0;
    boolean continueLoop = true;

    while (continueLoop) {
      // The width is looked up again for every code, because the group may change after any code.
      bitCount = bitsForGroup(currentGroup);
      if (text[0].length() < bitCount) {
        continueLoop = false;

      } else {
        String bits = takeBits(bitCount, text);

        // The flag test comes first, because in Punct a zero code would otherwise be looked up as
        // a symbol.
        if (isFlg(currentGroup, bits)) {
          String flag = readFlg(text);
          builder.append(flag);

          if (latchType == LatchType.Shift) {
            // After a shift, return to the saved group
            currentGroup = savedGroup;
            latchType = savedLatchType;
          }

        } else if (isBinaryShift(currentGroup, bits)) {
          // The group and any pending shift are left as they were, so a shift that was active
          // before the binary run still applies to the next code.
          String str = readBinary(text);

          if (!StringHelper.isNullOrEmpty(str)) {
            String s = str;
            if (details.parsingHeader) {
              s = applyDetails(details, str);
            }
            builder.append(s);
          }

        } else {
          // The fields are copied into one-element arrays because tryLatch is static and reports
          // its changes through them; they are copied back right after.
          int[] rSavedGrp = new int[] { savedGroup };
          int[] rGrp = new int[] { currentGroup };
          int[] rSavedLatch = new int[] { savedLatchType };
          int[] rLatch = new int[] { latchType };

          boolean isLatch = tryLatch(rSavedGrp, rGrp, rSavedLatch, rLatch, bits);
          savedGroup = rSavedGrp[0];
          currentGroup = rGrp[0];
          savedLatchType = rSavedLatch[0];
          latchType = rLatch[0];

          // A latch or shift code adds no text. Only a real symbol adds text and ends a pending
          // shift. Example: in Upper, code 0 shifts to Punct, the next code 6 adds "!", and the
          // reader returns to Upper.
          if (!isLatch) {
            String s = lookupSymbol(currentGroup, bits);
            if (s != null) {
              if (details.parsingHeader) {
                s = applyDetails(details, s);
              }
              builder.append(s);
            }

            // A code with no table entry still ends a pending shift, because this check sits
            // outside the null test.
            if (latchType == LatchType.Shift) {
              // After a shift, return to the saved group
              currentGroup = savedGroup;
              latchType = savedLatchType;
            }
          }

        } // else
      } // else
    } // while

    // With no header, or a complete and consistent one, the decoded text is returned unchanged.
    if (details.isValid()) {
      return builder.toString();
    }

    String detailsText = "";
    // The header is rebuilt from the parsed ID, position and count and returned on its own; an ID
    // still being read gets no surrounding spaces.
    if (details.messageId.length() > 0) {
      detailsText = details.messageId.toString();
      if (details.readingId == false) {
        detailsText = StringHelper.concatStrings(new String[] { " ", detailsText, " " });
      }
    }
    // Position and count are turned back into letters, with 1 as 'A', so position 2 becomes 'B'.
    if (details.symbolPosition != 0) {
      detailsText = StringHelper.concatObjects(
          new Object[] { detailsText, NumberUtil.box((char) (details.symbolPosition + 64)) });
    }
    if (details.symbolCount != 0) {
      detailsText = StringHelper.concatObjects(
          new Object[] { detailsText, NumberUtil.box((char) (details.symbolCount + 64)) });
    }
    // Clears the header flags so the details object no longer reports a header in progress.
    details.structuredAppend = false;
    details.readingId = false;
    details.parsingHeader = false;
    return detailsText;
  }

  /**
   * Strips header parts from each piece of decoded text while parsingHeader is set and returns
   * what is left, which may be empty. Example: pieces " ", "A", " ", "B", "C" give message ID "A",
   * position 2 and count 3, and each returns "".
   */
  public final String applyDetails(AztecReader.AztecDetails aD, String text) {
    if (StringHelper.isNullOrEmpty(text)) {
      return text;
    }

    // An ID only exists when the first piece starts with a space; otherwise reading the ID stops
    // and the same text is checked for the position letter.
    if (aD.readingId == true) {
      if ((aD.messageId.length() == 0) && (text.charAt(0) != ' ')) {
        aD.readingId = false;
      } else {
        int index = 0;
        // Skips the leading space so the search finds the space that closes the ID and not the one
        // that opens it.
        if ((aD.messageId.length() == 0) && (text.charAt(0) == ' '))
          index = 1;
        int endIndex = StringHelper.indexOf(text, ' ', index);
        if (endIndex == -1) {
          aD.messageId.append(text);
          text = "";
          return text;
        } else {
          aD.messageId.append(StringHelper.substring(text, 0, endIndex));
          // Removes the opening space that was stored with the first piece, leaving only the ID
          // characters.
          aD.messageId.remove(0, 1);
          aD.readingId = false;

          text = StringHelper.remove(text, 0, endIndex + 1);
        }
      }
    }

    if (StringHelper.isNullOrEmpty(text)) {
      return text;
    }

    // The position must be a single letter from 'A' to 'Z', stored as its number from 1 to 26. Any
    // other character ends header parsing, and the text is returned with the ID put back in front.
    if (aD.symbolPosition == 0) {
      if ((text.charAt(0) > 'Z') || (text.charAt(0) < 'A')) {
        // Expected missing code, abort
        aD.structuredAppend = false;
        aD.parsingHeader = false;
        if (aD.messageId.length() > 0) {
          text = StringHelper.concatStrings(new String[] { " ", aD.messageId.toString(), " ", text });
        }
        return text;
      }

      // 'A' is 65, so subtracting 64 maps 'A' to 1 and 'Z' to 26.
      aD.symbolPosition = text.charAt(0) - 64;
      text = StringHelper.remove(text, 0, 1);
    }

    if (StringHelper.isNullOrEmpty(text)) {
      return text;
    }

    // If the count letter is missing, the position letter that was already taken is put back in
    // front of the text so that no characters are lost.
    if (aD.symbolCount == 0) {
      if ((text.charAt(0) > 'Z') || (text.charAt(0) < 'A')) {
        // Expected missing code, abort
        aD.structuredAppend = false;
        aD.parsingHeader = false;
        String prefix = "";
        if (aD.messageId.length() > 0) {
          prefix = StringHelper.concatStrings(new String[] { " ", aD.messageId.toString(), " " });
        }

        return StringHelper.concatObjects(new Object[] { prefix, NumberUtil.box((char) (aD.symbolPosition + 64)), text });
      }

      aD.symbolCount = text.charAt(0) - 64;
      text = StringHelper.remove(text, 0, 1);

      // Once the count is read, the header is complete, and later pieces pass through unchanged.
      aD.parsingHeader = false;
    }

    return text;
  }

  /**
   * Needs at least 20 bits before checking for a header. When the first two 5-bit codes both equal
   * 29, it removes those 10 bits from text[0] and returns details ready to read the ID; otherwise
   * text[0] is left unchanged.
   */
  public final AztecReader.AztecDetails readStructuredAppend(String[] text) {
    AztecDetails aztecDetails = new AztecDetails();

    if (text[0].length() < 20) {
      return aztecDetails;
    }

    // A structured append header starts with two latch codes of value 29
    if (Converter.toInt32(StringHelper.substring(text[0], 0, 5), 2) != MIXED_LATCH) {
      return aztecDetails;
    }
    if (Converter.toInt32(StringHelper.substring(StringHelper.remove(text[0], 0, 5), 0, 5), 2) != MIXED_UPPER_LATCH) {
      return aztecDetails;
    }
    text[0] = StringHelper.remove(text[0], 0, 10);
    aztecDetails.structuredAppend = true;
    aztecDetails.parsingHeader = true;
    aztecDetails.readingId = true;
    return aztecDetails;
  }

  /**
   * Looks up a symbol in the table for the group. Every code that is not a flag, binary shift,
   * latch or shift has an entry in its table, and a code outside a table gives null.
   */
  public final String lookupSymbol(int group, String bits) {
    int symbol = Converter.toInt32(bits, 2);

    String ret = "";

    switch (group) {
      case TableType.Upper:
        ret = upperTable.lookup(symbol);
        break;

      case TableType.Lower:
        ret = lowerTable.lookup(symbol);
        break;

      case TableType.Mixed:
        ret = mixedTable.lookup(symbol);
        break;

      case TableType.Punct:
        ret = punctTable.lookup(symbol);
        break;

      case TableType.Digit:
        ret = digitTable.lookup(symbol);
        break;

      default:
        throw new BarCodeRecognitionException("Aztec - Unexpected group");
    }
    return ret;
  }

  /**
   * Group numbers used by currentGroup and savedGroup, registered with EnumBase so that names and
   * values stay in step.
   */
  public static final class TableType extends EnumBase {
    public final static int Upper = 0;
    public final static int Lower = 1;
    public final static int Mixed = 2;
    public final static int Punct = 3;
    public final static int Digit = 4;

    static {
      EnumBase.register(new EnumBase.SequentialEnumInfo(TableType.class, Integer.class) {
        {
          addConstant("Upper", 0L);
          addConstant("Lower", 1L);
          addConstant("Mixed", 2L);
          addConstant("Punct", 3L);
          addConstant("Digit", 4L);
        }
      });
    }
  }

  /**
   * Shift returns to the saved group after one symbol; Latch keeps the new group until another
   * switch code arrives.
   */
  public static final class LatchType extends EnumBase {
    public final static int Shift = 0;
    public final static int Latch = 1;

    static {
      EnumBase.register(new EnumBase.SequentialEnumInfo(LatchType.class, Integer.class) {
        {
          addConstant("Shift", 0L);
          addConstant("Latch", 1L);
        }
      });
    }
  }

  /**
   * Upper holds codes 1 to 27; codes 0 and 28 to 31 are switches or a binary shift in this group
   * and never reach lookup.
   */
  public static class UpperTable {
    public final ObjectList<Entry> entries;

    public UpperTable() {
      ObjectList<Entry> list = new ObjectList<>();

      list.add(new Entry(1, " "));
      list.add(new Entry(2, "A"));
      list.add(new Entry(3, "B"));
      list.add(new Entry(4, "C"));
      list.add(new Entry(5, "D"));
      list.add(new Entry(6, "E"));
      list.add(new Entry(7, "F"));
      list.add(new Entry(8, "G"));
      list.add(new Entry(9, "H"));
      list.add(new Entry(10, "I"));
      list.add(new Entry(11, "J"));
      list.add(new Entry(12, "K"));
      list.add(new Entry(13, "L"));
      list.add(new Entry(14, "M"));
      list.add(new Entry(15, "N"));
      list.add(new Entry(16, "O"));
      list.add(new Entry(17, "P"));
      list.add(new Entry(18, "Q"));
      list.add(new Entry(19, "R"));
      list.add(new Entry(20, "S"));
      list.add(new Entry(21, "T"));
      list.add(new Entry(22, "U"));
      list.add(new Entry(23, "V"));
      list.add(new Entry(24, "W"));
      list.add(new Entry(25, "X"));
      list.add(new Entry(26, "Y"));
      list.add(new Entry(27, "Z"));
      entries = list;
    }

    /**
     * Linear search over at most 30 entries; returns null when no entry has the code.
     */
    public String lookup(int symbol) {
      Iterator<Entry> enumerator = entries.iterator();
      while (enumerator.hasNext()) {
        Entry entry = enumerator.next();
        if (entry.code == symbol) {
          return entry.text;
        }
      }

      return null;
    }
  }

  /**
   * Same layout as Upper but with lowercase letters; code 28 here is the shift to Upper, not a
   * symbol.
   */
  public static class LowerTable {
    public final ObjectList<Entry> entries;

    public LowerTable() {
      ObjectList<Entry> list = new ObjectList<>();
      list.add(new Entry(1, " "));
      list.add(new Entry(2, "a"));
      list.add(new Entry(3, "b"));
      list.add(new Entry(4, "c"));
      list.add(new Entry(5, "d"));
      list.add(new Entry(6, "e"));
      list.add(new Entry(7, "f"));
      list.add(new Entry(8, "g"));
      list.add(new Entry(9, "h"));
      list.add(new Entry(10, "i"));
      list.add(new Entry(11, "j"));
      list.add(new Entry(12, "k"));
      list.add(new Entry(13, "l"));
      list.add(new Entry(14, "m"));
      list.add(new Entry(15, "n"));
      list.add(new Entry(16, "o"));
      list.add(new Entry(17, "p"));
      list.add(new Entry(18, "q"));
      list.add(new Entry(19, "r"));
      list.add(new Entry(20, "s"));
      list.add(new Entry(21, "t"));
      list.add(new Entry(22, "u"));
      list.add(new Entry(23, "v"));
      list.add(new Entry(24, "w"));
      list.add(new Entry(25, "x"));
      list.add(new Entry(26, "y"));
      list.add(new Entry(27, "z"));
      entries = list;
    }

    public String lookup(int symbol) {
      Iterator<Entry> enumerator = entries.iterator();
      while (enumerator.hasNext()) {
        Entry entry = enumerator.next();
        if (entry.code == symbol) {
          return entry.text;
        }
      }

      return null;
    }
  }

  /**
   * Codes 1 to 27 map to a space, control characters, some ASCII symbols, and 127; codes 0 and 28
   * to 31 are switches or a binary shift.
   */
  public static class MixedTable {
    public final ObjectList<Entry> entries;

    public MixedTable() {
      ObjectList<Entry> list = new ObjectList<>();
      list.add(new Entry(1, " "));
      list.add(new Entry(2, CharHelper.toStringChar((char) 1))); // Ctrl A
      list.add(new Entry(3, CharHelper.toStringChar((char) 2)));
      list.add(new Entry(4, CharHelper.toStringChar((char) 3)));
      list.add(new Entry(5, CharHelper.toStringChar((char) 4)));
      list.add(new Entry(6, CharHelper.toStringChar((char) 5)));
      list.add(new Entry(7, CharHelper.toStringChar((char) 6)));
      list.add(new Entry(8, CharHelper.toStringChar((char) 7))); // Ctrl G
      list.add(new Entry(9, CharHelper.toStringChar((char) 8))); // Backspace
      list.add(new Entry(10, CharHelper.toStringChar((char) 9))); // Tab
      list.add(new Entry(11, CharHelper.toStringChar((char) 10)));
      list.add(new Entry(12, CharHelper.toStringChar((char) 11)));
      list.add(new Entry(13, CharHelper.toStringChar((char) 12)));
      list.add(new Entry(14, CharHelper.toStringChar((char) 13)));
      list.add(new Entry(15, CharHelper.toStringChar((char) 27)));
      list.add(new Entry(16, CharHelper.toStringChar((char) 28)));
      list.add(new Entry(17, CharHelper.toStringChar((char) 29)));
      list.add(new Entry(18, CharHelper.toStringChar((char) 30)));
      list.add(new Entry(19, CharHelper.toStringChar((char) 31)));
      list.add(new Entry(20, "@"));
      list.add(new Entry(21, "\\"));
      list.add(new Entry(22, "^"));
      list.add(new Entry(23, "_"));
      list.add(new Entry(24, "`"));
      list.add(new Entry(25, "|"));
      list.add(new Entry(26, "~"));
      list.add(new Entry(27, CharHelper.toStringChar((char) 127)));
      entries = list;
    }

    public String lookup(int symbol) {
      Iterator<Entry> enumerator = entries.iterator();
      while (enumerator.hasNext()) {
        Entry entry = enumerator.next();
        if (entry.code == symbol) {
          return entry.text;
        }
      }

      return null;
    }
  }

  /**
   * Codes 1 to 5 give one or two characters each, so a single code can add more than one character
   * to the output.
   */
  public static class PunctTable {
    public final ObjectList<Entry> entries;

    public PunctTable() {
      ObjectList<Entry> list = new ObjectList<>();

      list.add(new Entry(1, "\r"));
      list.add(new Entry(2, "\r\n"));
      list.add(new Entry(3, ". "));
      list.add(new Entry(4, ", "));
      list.add(new Entry(5, ": "));

      list.add(new Entry(6, "!"));
      list.add(new Entry(7, "\""));
      list.add(new Entry(8, "#"));
      list.add(new Entry(9, "$"));
      list.add(new Entry(10, "%"));
      list.add(new Entry(11, "&"));
      list.add(new Entry(12, "'"));
      list.add(new Entry(13, "("));
      list.add(new Entry(14, ")"));
      list.add(new Entry(15, "*"));
      list.add(new Entry(16, "+"));
      list.add(new Entry(17, ","));
      list.add(new Entry(18, "-"));
      list.add(new Entry(19, "."));
      list.add(new Entry(20, "/"));
      list.add(new Entry(21, ":"));
      list.add(new Entry(22, ";"));
      list.add(new Entry(23, "<"));
      list.add(new Entry(24, "="));
      list.add(new Entry(25, ">"));
      list.add(new Entry(26, "?"));
      list.add(new Entry(27, "["));
      list.add(new Entry(28, "]"));
      list.add(new Entry(29, "{"));
      list.add(new Entry(30, "}"));

      entries = list;
    }

    public String lookup(int symbol) {
      Iterator<Entry> enumerator = entries.iterator();
      while (enumerator.hasNext()) {
        Entry entry = enumerator.next();
        if (entry.code == symbol) {
          return entry.text;
        }
      }

      return null;
    }
  }

  /**
   * Uses 4-bit codes 1 to 13; codes 0, 14 and 15 are switches handled before lookup.
   */
  public static class DigitTable {
    public final ObjectList<Entry> entries;

    public DigitTable() {
      ObjectList<Entry> list = new ObjectList<>();

      list.add(new Entry(1, " "));
      list.add(new Entry(2, "0"));
      list.add(new Entry(3, "1"));
      list.add(new Entry(4, "2"));
      list.add(new Entry(5, "3"));
      list.add(new Entry(6, "4"));
      list.add(new Entry(7, "5"));
      list.add(new Entry(8, "6"));
      list.add(new Entry(9, "7"));
      list.add(new Entry(10, "8"));
      list.add(new Entry(11, "9"));
      list.add(new Entry(12, ","));
      list.add(new Entry(13, "."));

      entries = list;
    }

    public String lookup(int symbol) {
      Iterator<Entry> enumerator = entries.iterator();
      while (enumerator.hasNext()) {
        Entry entry = enumerator.next();
        if (entry.code == symbol) {
          return entry.text;
        }
      }

      return null;
    }
  }

  /**
   * Holds the progress of a structured append header; parsingHeader stays true until the count
   * letter is read or parsing stops on an unexpected character.
   */
  public static class AztecDetails {
    public boolean structuredAppend;
    public boolean parsingHeader;
    public boolean readingId;
    public StringBuilder messageId;
    public int symbolPosition;
    public int symbolCount;

    public AztecDetails() {
      structuredAppend = false;
      parsingHeader = false;
      readingId = false;
      messageId = new StringBuilder();
      symbolPosition = 0;
      symbolCount = 0;
    }

    /**
     * Without a header the text is always accepted. With one, the header must be finished and must
     * satisfy 1 <= position <= count <= 26; for example, position 2 with count 3 is valid, while
     * position 4 with count 3 is not.
     */
    public boolean isValid() {
      if (structuredAppend == false) {
        return true;
      }

      if (parsingHeader == true) {
        return false;
      }
      if ((symbolPosition < 1) || (symbolPosition > symbolCount)) {
        return false;
      }

      if ((symbolCount < 1) || (symbolCount > 26)) {
        return false;
      }

      return true;
    }
  }

  /**
   * Pairs a numeric code with the text it decodes to; each table keeps a list of these.
   */
  public static class Entry {
    public final int code;
    public final String text;

    public Entry(int code, String text) {
      super();
      this.code = code;
      this.text = text;
    }
  }
}
