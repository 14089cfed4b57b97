/*
 * Turns code text made of "(AI)value" groups into the bar and space string of a DataBar Expanded
 * symbol. getExtraText drives the whole path. computeCodeTextSize checks the text and fills the
 * elements list, getModeBits picks a method prefix, and an encodeX method turns the elements into
 * bits. addPadding then fills the stream to whole 12-bit groups, and getCodewordPattern turns each
 * group into eight element widths through GroupTable and enumerateCombinations. A checksum
 * character weighted from EncodingTables, the finder patterns for that symbol count and the data
 * characters are interleaved and expanded into runs by joinPatterns. The elements list and the
 * EncodingState are instance fields shared by these calls, so the order of the calls inside
 * getExtraText matters.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntConvert;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.System.StringHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

import java.util.Iterator;

/**
 * Keeps the parse result and the last alphanumeric mode per instance, while the weight, finder and
 * group tables are single instances built on first use and shared by every encoder.
 */
class DataBarExpandedEncoder extends BarCodeRenderer {
    /**
     * One message is thrown for every validation failure in computeCodeTextSize, for an element
     * combination getModeBits cannot map, and for a bit stream that is not a whole number of
     * 12-bit groups, so the text alone does not tell which rule failed.
     */
    private static final String errorMessage = StringHelper.concat(new String[] {
            "Databar Expanded - codetext is invalid.\r\n",
            "Allowed schemas for codetext are:\r\n",
            "1. (01)*** - 13 or 14 digits\r\n",
            "2. (up to 5 digits)*** - Max 100 chars (depending on text this value may be lower) . Allowed are: 0-9 A-Z a-z and some punctuations\r\n",
            "3. (01)**(3103)** - AI 01 must start with 9. Value cannot be greater than 32767 and must be 6 digits long\r\n",
            "4. (01)**(3202)** - AI 01 must start with 9. Value cannot be greater than 9999 and must be 6 digits long\r\n",
            "5. (01)**(3203)** - AI 01 must start with 9. Value cannot be greater than 22767 and must be 6 digits long\r\n",
            "6. (01)**(392x)** - AI 01 must start with 9. Value must be max 20 chars (see item 2). X must be between 0 and 3\r\n",
            "7. (01)**(393x)** - AI 01 must start with 9. Value must be max 20 chars (see item 2). X must be between 0 and 3\r\n",
            "8. (01)**(310x)*(11)** - Value (date) must be in YYMMDD format and must be 6 digits long\r\n",
            "9. (01)**(320x)*(11)** - Value (date) must be in YYMMDD format and must be 6 digits long\r\n",
            "10. (01)**(310x)*(13)** - Value (date) must be in YYMMDD format and must be 6 digits long\r\n",
            "11. (01)**(320x)*(13)** - Value (date) must be in YYMMDD format and must be 6 digits long\r\n",
            "12. (01)**(310x)*(15)** - Value (date) must be in YYMMDD format and must be 6 digits long\r\n",
            "13. (01)**(320x)*(15)** - Value (date) must be in YYMMDD format and must be 6 digits long\r\n",
            "14. (01)**(310x)*(17)** - Value (date) must be in YYMMDD format and must be 6 digits long\r\n",
            "15. (01)**(320x)*(17)** - Value (date) must be in YYMMDD format and must be 6 digits long"
    });
    /**
     * Parsed groups in code-text order, so index 0 is always the first parenthesized group;
     * computeCodeTextSize appends to it, and getModeBits, laterElementsLength and the encodeMode
     * methods read it by position.
     */
    private GenericList<DataElement> elements = new GenericList<>();
    /**
     * Written at the end of every encodeAlphanumeric call and read and cleared by addPadding;
     * laterElementsLength also calls encodeAlphanumeric, so whichever call runs last before
     * padding decides the pad bits.
     */
    private EncodingState state = new EncodingState();

    DataBarExpandedEncoder(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
        elements = new GenericList<>();
    }

    /**
     * Parses text in the form "(AI)value(AI)value..." into the elements list and throws
     * with errorMessage on any rule break. Text without both parentheses, or with a '(' anywhere
     * other than position 0, is rejected.
     */
    private void computeCodeTextSize(String text) {
        int i;
        int start;
        int stop;
        String AI;
        String data;

        // Null, empty or whitespace-only text is rejected before any search, so the loop below
        // always starts on text that holds at least one non-blank character.
        if (text == null || "".equals(StringHelper.trim(text))) {
            throw new BarCodeException(errorMessage);
        }

        // Only text that contains both '(' and ')' is parsed; anything else falls through to the
        // throw at the end of the method, so plain text without a group is never accepted.
        if (StringHelper.indexOf(text, '(') >= 0
                && StringHelper.indexOf(text, ')') >= 0) {
            if (StringHelper.indexOf(text, '(') != 0) {
                throw new BarCodeException(errorMessage);
            }

            // Each pass takes one "(AI)value" group from the front of text and appends one
            // element; the 01, 310x and 320x branches shorten text to what follows their value,
            // while every other branch ends the loop with break.
            while (text.length() > 0) {
                start = StringHelper.indexOf(text, '(');
                stop = StringHelper.indexOf(text, ')');

                // start > stop catches a ')' that comes before the next '(', and start + 1 == stop
                // catches "()", which would give an empty AI.
                if (start > stop || start + 1 == stop) {
                    throw new BarCodeException(errorMessage);
                }

                // The AI is the text between the first '(' and the first ')', and data is
                // everything after that ')', later groups included. Example: for
                // "(01)95012345678903(3103)000123", AI is "01" and data is
                // "95012345678903(3103)000123".
                AI = StringHelper.substring(text, start + 1, stop - start - 1);
                data = StringHelper.remove(text, 0, stop + 1);

                // An AI longer than five characters is rejected here, and the next check passes
                // the AI to BitUtil.isDigits, matching the "up to 5 digits" rule listed in
                // errorMessage.
                if (AI.length() > 5) {
                    throw new BarCodeException(errorMessage);
                }

                if (!BitUtil.isDigits(AI)) {
                    throw new BarCodeException(errorMessage);
                }

                // value is the part of data before the next '(', or all of data when no further
                // group follows; the example above gives value "95012345678903".
                int start2 = StringHelper.indexOf(data, '(');

                String value;

                if (start2 < 0) {
                    value = data;
                } else {
                    value = StringHelper.substring(data, 0, start2);
                }

                // An AI followed at once by '(' or by the end of the text gives an empty value and
                // is rejected, whatever the AI is.
                if ("".equals(value)) {
                    throw new BarCodeException(errorMessage);
                }

                // The 01 value must be 13 or 14 characters long and pass BitUtil.isDigits; a 14th
                // character is kept here and dropped later by each encoder that reads the 01
                // value.
                if ("01".equals(AI)) {
                    if (value.length() != 13 && value.length() != 14 || !BitUtil.isDigits(value)) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    // text becomes whatever follows this value, so the next pass starts at the
                    // next '('; in the example text becomes "(3103)000123".
                    text = StringHelper.remove(data, 0, value.length());
                    elements.add(new DataElement(AI, value));
                } else if (StringHelper.startsWith(AI, "310") && AI.length() == 4) {
                    DataElement element =
                            DataBarExpandedEncoder.findElement(elements, "01");

                    // The weight, 392x/393x and date branches all repeat this test, so after a 01
                    // value that does not start with '9' only another 01 group or a general AI can
                    // follow.
                    if (element == null || !StringHelper.startsWith(element.data, "9")) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    if (value.length() != 6) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    int i2;
                    // The 32767 cap applies only when the AI is 3103 and nothing follows its
                    // value; every other 310x case uses 99999. Example: "(3103)032768" at the end
                    // of the text is rejected, while the same group followed by "(11)..." passes
                    // this check.
                    if (StringHelper.areEqual(value, data) && "3103".equals(AI)) {
                        i2 = 32767;
                    } else {
                        i2 = 99999;
                    }

                    if (IntConvert.parse(value) > i2) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    // The value is stored as typed, leading zeros included; encodeMode310 or
                    // encodeWeightMode parse it later.
                    text = StringHelper.remove(data, 0, value.length());
                    elements.add(new DataElement(AI, value));
                } else if (StringHelper.startsWith(AI, "320") && AI.length() == 4) {
                    DataElement element =
                            DataBarExpandedEncoder.findElement(elements, "01");

                    if (element == null || !StringHelper.startsWith(element.data, "9")) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    if (value.length() != 6) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    int i2 = 99999;

                    if (StringHelper.areEqual(value, data) && "3202".equals(AI)) {
                        i2 = 9999;
                    }

                    if (StringHelper.areEqual(value, data) && "3203".equals(AI)) {
                        i2 = 22767;
                    }

                    if (IntConvert.parse(value) > i2) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    text = StringHelper.remove(data, 0, value.length());
                    elements.add(new DataElement(AI, value));
                } else if ((StringHelper.startsWith(AI, "392")
                        || StringHelper.startsWith(AI, "393"))
                        && AI.length() == 4) {
                    // The fourth AI character must be '0' to '3' because encodeMode392 and
                    // encodeMode393 store it in two bits; '4' gives i2 = 4 and is rejected, and a
                    // character below '0' gives a negative i2 and is rejected too.
                    int i2 = AI.charAt(3) - 48;
                    boolean flag =
                            !(i2 < 0) && (i2 <= 3);

                    if (!flag) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    DataElement element =
                            DataBarExpandedEncoder.findElement(elements, "01");

                    if (element == null || !StringHelper.startsWith(element.data, "9")) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    // The value must be all the rest of the text, with no later group, at most 20
                    // characters, and each character must pass isAlphanumericChar.
                    if (value.length() > 20 || !StringHelper.areEqual(value, data)) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    for (i = 0; i < value.length(); i++) {
                        if (!DataBarExpandedEncoder.isAlphanumericChar(value.charAt(i))) {
                            throw new BarCodeException(
                                    errorMessage);
                        }
                    }

                    // 392x/393x ends parsing: no further AI may follow the value, since the loop
                    // breaks here.
                    elements.add(new DataElement(AI, value));
                    break;
                } else if (elements.size() == 2) {
                    if (!("11".equals(AI) || "13".equals(AI) || "15".equals(AI) || "17".equals(AI))) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    DataElement element =
                            DataBarExpandedEncoder.findElement(elements, "01");

                    if (element == null || !StringHelper.startsWith(element.data, "9")) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    if (value.length() != 6) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    // The six characters are read as YYMMDD: characters 2 and 3 give the month,
                    // which must be 1 to 12, and characters 4 and 5 give the day, which must be 1
                    // to 31. Example: "250314" gives month 3 and day 14; the year is not checked,
                    // and neither is the day against the month.
                    int month = IntConvert.parse(StringHelper.substring(value, 2, 2));

                    if (month == 0 || month > 12) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    int day = IntConvert.parse(StringHelper.substring(value, 4, 2));

                    if (day == 0 || day > 31) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    // The loop ends after the date element, so characters after the six-character
                    // value, such as a further group, are not examined.
                    elements.add(new DataElement(AI, value));
                    break;
                } else {
                    // Any other AI takes all of the remaining text, later parentheses included, as
                    // one value, and is accepted only while fewer than two elements are stored.
                    if (elements.size() >= 2) {
                        throw new BarCodeException(
                                errorMessage);
                    }

                    final int MAX_DATA_LENGTH = 100;
                    String data_local;

                    // Data longer than 100 characters is cut to its first 100 rather than
                    // rejected. Example: "(10)ABC(21)XYZ" stores AI "10" with data "ABC(21)XYZ",
                    // because '(' and ')' pass isAlphanumericChar through isExtraChar.
                    if (data.length() > MAX_DATA_LENGTH) {
                        data_local = StringHelper.substring(data, 0, MAX_DATA_LENGTH);
                    } else {
                        data_local = data;
                    }

                    for (i = 0; i < data_local.length(); i++) {
                        if (!DataBarExpandedEncoder.isAlphanumericChar(data_local.charAt(i))) {
                            throw new BarCodeException(
                                    errorMessage);
                        }
                    }

                    elements.add(new DataElement(AI, data_local));
                    break;
                }
            }

            // Reached once a branch ends the loop or text has been used up, with at least one
            // element stored.
            return;
        }

        throw new BarCodeException(errorMessage);
    }

    /**
     * Chooses the method prefix from the shape of the whole elements list. elementNumber matters
     * only when a 01 element is followed by one that no fixed pair covers: element 0 then gets "1"
     * and element 1 gets "00". Example: [01, 3202] gives "0101", [01, 10] gives "1" and then "00",
     * and [01, 3103, 17] gives "0111110".
     */
    private String getModeBits(int elementNumber) {
        if (elements.size() == 0) {
            throw new BarCodeException(errorMessage);
        }

        // A lone 01 element is encoded numerically; a lone element with any other AI goes through
        // the alphanumeric path with its AI written in front of its data.
        if (elements.size() == 1) {
            if ("01".equals(elements.get(0).applicationId)) {
                return "1";
            } else {
                return "00";
            }
        } else if (elements.size() == 2) {
            if ("01".equals(elements.get(0).applicationId)
                    && "3103".equals(elements.get(1).applicationId)) {
                return "0100";
            } else if ("01".equals(elements.get(0).applicationId)
                    && ("3202".equals(elements.get(1).applicationId)
                    || "3203".equals(elements.get(1).applicationId))) {
                return "0101";
            } else if ("01".equals(elements.get(0).applicationId)
                    && StringHelper.startsWith(elements.get(1).applicationId, "392")) {
                return "01100";
            } else if ("01".equals(elements.get(0).applicationId)
                    && StringHelper.startsWith(elements.get(1).applicationId, "393")) {
                return "01101";
            } else if ("01".equals(elements.get(0).applicationId) && elementNumber == 0) {
                return "1";
            } else if ("01".equals(elements.get(0).applicationId) && elementNumber == 1) {
                return "00";
            }
        } else if (elements.size() == 3) {
            // For three elements, whether the second AI starts with 310 or 320 and which date AI
            // comes third pick one of eight seven-bit prefixes; any other triple falls through to
            // the throw below.
            if (StringHelper.startsWith(elements.get(1).applicationId, "310")
                    && "11".equals(elements.get(2).applicationId)) {
                return "0111000";
            } else if (StringHelper.startsWith(elements.get(1).applicationId, "320")
                    && "11".equals(elements.get(2).applicationId)) {
                return "0111001";
            } else if (StringHelper.startsWith(elements.get(1).applicationId, "310")
                    && "13".equals(elements.get(2).applicationId)) {
                return "0111010";
            } else if (StringHelper.startsWith(elements.get(1).applicationId, "320")
                    && "13".equals(elements.get(2).applicationId)) {
                return "0111011";
            } else if (StringHelper.startsWith(elements.get(1).applicationId, "310")
                    && "15".equals(elements.get(2).applicationId)) {
                return "0111100";
            } else if (StringHelper.startsWith(elements.get(1).applicationId, "320")
                    && "15".equals(elements.get(2).applicationId)) {
                return "0111101";
            } else if (StringHelper.startsWith(elements.get(1).applicationId, "310")
                    && "17".equals(elements.get(2).applicationId)) {
                return "0111110";
            } else if (StringHelper.startsWith(elements.get(1).applicationId, "320")
                    && "17".equals(elements.get(2).applicationId)) {
                return "0111111";
            }
        }

        throw new BarCodeException(errorMessage);
    }

    /**
     * Packs a 13- or 14-digit 01 value: a 14th digit is dropped, the first digit takes 4 bits, and
     * the remaining 12 digits are taken three at a time as 10-bit numbers from 0 to 999, giving 44
     * bits. Example: "9501234567890" gives 1001, then 501, 234, 567 and 890 in ten bits each.
     */
    private static String encodeNumeric(String digits) {
        String bitsSequence = "";

        if (digits.length() == 14) {
            digits = StringHelper.remove(digits, 13, 1);
        }

        // charAt minus 48 maps '0'..'9' to 0..9; padding to four bits keeps this field a fixed
        // width for digits below 8.
        String firstDigit = IntConvert.toRadixString(digits.charAt(0) - 48, 2);
        digits = StringHelper.remove(digits, 0, 1);
        bitsSequence =
                StringHelper.concat(bitsSequence, StringHelper.padLeft(firstDigit, 4, '0'));

        while (digits.length() > 0) {
            String threeDigits = StringHelper.substring(digits, 0, 3);
            int threeDigitsInt = IntConvert.parse(threeDigits);
            String bits = IntConvert.toRadixString(threeDigitsInt, 2);
            digits = StringHelper.remove(digits, 0, 3);
            bitsSequence = StringHelper.concat(bitsSequence, StringHelper.padLeft(bits, 10, '0'));
        }

        return bitsSequence;
    }

    /**
     * Emits a numeric/alphanumeric/extended mode bit stream, switching modes with "0000" (numeric
     * to alphanumeric), "000" (back to numeric; "01111" would be an FNC1) and "00100"
     * (alphanumeric to extended, and extended to alphanumeric). The final mode is saved into state
     * so addPadding can choose its pad bits.
     */
    private String encodeAlphanumeric(String value) {
        String bitsSequence = "";
        // alphanumericFlag marks alphanumeric mode and numericFlag marks the extended character
        // mode; with both false the loop is in numeric mode, which is where it starts.
        boolean alphanumericFlag = false;
        boolean numericFlag = false;

        while (value.length() > 0) {
            if (!alphanumericFlag && !numericFlag) { /* numeric encodation */
                // Numeric mode is left as soon as the next character, or the one after it, is not
                // a digit, so digits are consumed in pairs except for a lone last digit.
                if (!CharHelper.isDigit(value.charAt(0))
                        || value.length() > 1 && !CharHelper.isDigit(value.charAt(1))) { /* switch to alphanumeric */
                    alphanumericFlag = true;
                    bitsSequence =
                            StringHelper.concat(bitsSequence, "0000"); /* 4 zeros indicate the mode switch */
                    continue;
                }

                if (value.length() == 1) { /* single digit */
                    // A lone trailing digit is encoded as a pair with FNC1 (10) as the second digit,
                    // 11*d + 10 + 8: d = 5 gives 73. (110 + d + 8 would read as FNC1 followed by d.)
                    int value010 = 11 * (value.charAt(0) - 48) + 10 + 8;

                    String value010_str = IntConvert.toRadixString(value010, 2);
                    value010_str =
                            StringHelper.padLeft(value010_str, 7, '0'); /* add leading zeros up to 7 bits */
                    bitsSequence = StringHelper.concat(bitsSequence, value010_str);
                    value = StringHelper.remove(value, 0, 1);
                    continue;
                }

                if (value.length() < 2) {
                    break; /* too short */
                }

                char firstLetter = value.charAt(0);
                char secondLetter = value.charAt(1);

                if (CharHelper.isDigit(firstLetter)
                        && CharHelper.isDigit(secondLetter)) { /* two consecutive digits */
                    // Two digits d1 d2 become 11*d1 + d2 + 8 in seven bits. Example: "12" gives 11
                    // + 2 + 8 = 21, written 0010101, and the largest pair, "99", gives 116.
                    int value011 = 11 * (firstLetter - 48);
                    value011 += secondLetter - 48;
                    value011 += 8;
                    String value011_str = IntConvert.toRadixString(value011, 2);
                    value011_str =
                            StringHelper.padLeft(value011_str, 7, '0'); /* add leading zeros up to 7 bits */
                    bitsSequence = StringHelper.concat(bitsSequence, value011_str);

                    value = StringHelper.remove(value, 0, 2);
                    continue;
                }
            }

            if (alphanumericFlag) { /* Alphanumeric Mode */
                char firstChar;

                // Alphanumeric mode goes back to numeric with "000" when six digits come next, or
                // when all that is left is four or more digits; the next pass then continues in
                // numeric mode without consuming a character here.
                if (value.length() >= 6
                        && BitUtil.isDigits(StringHelper.substring(value, 0, 6))) { /* switch back to numeric */
                    /* 6 digits cause the mode switch */
                    alphanumericFlag = false;
                    bitsSequence =
                            StringHelper.concat(bitsSequence, "000");
                } else if (value.length() >= 4
                        && BitUtil.isDigits(value)) { /* switch back to numeric */
                    /* the rest of the value is at least 4 digits */
                    alphanumericFlag = false;
                    bitsSequence =
                            StringHelper.concat(bitsSequence, "000");
                } else if (CharHelper.isDigit(firstChar = value.charAt(0))) {
                    /* digit */
                    firstChar -= 43;
                    // Digits take five bits as c minus 43: '0' gives 5 (00101) and '9' gives 14.
                    String firstChar_str = IntConvert.toRadixString(firstChar, 2);
                    firstChar_str = StringHelper.padLeft(firstChar_str, 5, '0');
                    bitsSequence = StringHelper.concat(bitsSequence, firstChar_str);
                    value = StringHelper.remove(value, 0, 1);
                } else if (BitUtil.isLetterOfCase(firstChar = value.charAt(0), true)) {
                    /* uppercase */
                    firstChar -= 33;
                    // Uppercase letters become c minus 33 and are not padded; for 'A' to 'Z' this
                    // gives 32 to 57, all exactly six bits.
                    String firstChar_str = IntConvert.toRadixString(firstChar, 2);
                    bitsSequence = StringHelper.concat(bitsSequence, firstChar_str);
                    value = StringHelper.remove(value, 0, 1);
                } else if (firstChar == '*') {
                    // The five punctuation marks take the fixed six-bit codes 58 to 62, just above
                    // the letters.
                    bitsSequence = StringHelper.concat(bitsSequence, "111010");
                    value = StringHelper.remove(value, 0, 1);
                } else if (firstChar == ',') {
                    bitsSequence = StringHelper.concat(bitsSequence, "111011");
                    value = StringHelper.remove(value, 0, 1);
                } else if (firstChar == '-') {
                    bitsSequence = StringHelper.concat(bitsSequence, "111100");
                    value = StringHelper.remove(value, 0, 1);
                } else if (firstChar == '.') {
                    bitsSequence = StringHelper.concat(bitsSequence, "111101");
                    value = StringHelper.remove(value, 0, 1);
                } else if (firstChar == '/') {
                    bitsSequence = StringHelper.concat(bitsSequence, "111110");
                    value = StringHelper.remove(value, 0, 1);
                } else {/* switch to the extended character mode */
                    alphanumericFlag = false;
                    numericFlag = true;
                    bitsSequence =
                            StringHelper.concat(bitsSequence, "00100");
                }
            } else if (numericFlag) { /* extended character mode */
                /* checking how many characters follow, at most 10 */
                int valueLength = value.length() >= 10 ? 10 : value.length();

                /* 4 leading digits cause the mode switch */
                if (valueLength >= 4
                        && value.length() >= valueLength
                        && BitUtil
                        .isDigits(StringHelper.substring(value, 0, 4))) {
                    // Extended mode goes back to numeric only when the next four characters are
                    // digits and none of the next ten, or fewer at the end, passes isExtraChar.
                    // Example: "1234AB" switches, while "1234ab" stays in extended mode and
                    // encodes '1' there.
                    boolean flag = false;

                    for (char c : value
                            .substring(0, valueLength)
                            .toCharArray()) {
                        if (DataBarExpandedEncoder.isExtraChar(c)) {
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) { /* no extra characters ahead */
                        /* switch to numeric mode */
                        numericFlag = false;
                        bitsSequence =
                                StringHelper.concat(bitsSequence, "000");
                        continue;
                    }
                }

                /* 5 leading characters that are not all digits cause the mode switch */
                if (valueLength >= 5
                        && value.length() >= valueLength
                        && !BitUtil.isDigits(StringHelper.substring(value, 0, 5))) {
                    // Extended mode moves to alphanumeric with "00100" when at least five
                    // characters remain, the first five are not all digits, and none of the next
                    // ten passes isExtraChar; with fewer than five characters left it stays in
                    // extended mode.
                    boolean flag = false;

                    for (char c : value.substring(0, valueLength).toCharArray()) {
                        if (DataBarExpandedEncoder.isExtraChar(c)) {
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) { /* no extra characters ahead */
                        alphanumericFlag = true;
                        numericFlag = false;
                        bitsSequence =
                                StringHelper.concat(bitsSequence, "00100");
                        continue;
                    }
                }

                /* digit */
                if (CharHelper.isDigit(value.charAt(0))) {
                    // Digits use the same five-bit code as in alphanumeric mode, c minus 43.
                    final int valu10 = value.charAt(0) - 43;

                    String valu10_str = IntConvert.toRadixString(valu10, 2);
                    valu10_str = StringHelper.padLeft(valu10_str, 5, '0');
                    bitsSequence = StringHelper.concat(bitsSequence, valu10_str);
                    value = StringHelper.remove(value, 0, 1);
                } else if (BitUtil.isLetterOfCase(value.charAt(0), true)) {
                    /* uppercase */
                    char firstChar = value.charAt(0);
                    // Uppercase letters become c minus 1, so 'A' gives 64 (1000000), seven bits
                    // without padding.
                    firstChar -= 1;

                    final int valu10 = firstChar;

                    String valu10_str = IntConvert.toRadixString(valu10, 2);
                    bitsSequence = StringHelper.concat(bitsSequence, valu10_str);
                    value = StringHelper.remove(value, 0, 1);
                } else if (BitUtil.isLetterOfCase(value.charAt(0), false)) {
                    /* lowercase */
                    char firstChar = value.charAt(0);
                    // Lowercase letters become c minus 7, so 'a' gives 90 and 'z' gives 115, seven
                    // bits each.
                    firstChar -= 7;

                    final int valu10 = firstChar;
                    String valu10_str = IntConvert.toRadixString(valu10, 2);
                    bitsSequence = StringHelper.concat(bitsSequence, valu10_str);
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '!') {
                    // Each remaining punctuation mark and the space take a fixed eight-bit code
                    // from 232 to 252 in the order listed here; no padding is needed because every
                    // code is at least 128.
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(232, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '"') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(233, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '%') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(234, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '&') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(235, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '\'') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(236, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '(') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(237, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == ')') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(238, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '*') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(239, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '+') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(240, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == ',') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(241, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '-') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(242, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '.') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(243, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '/') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(244, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == ':') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(245, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == ';') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(246, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '<') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(247, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '=') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(248, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '>') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(249, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '?') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(250, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == '_') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(251, 2));
                    value = StringHelper.remove(value, 0, 1);
                } else if (value.charAt(0) == ' ') {
                    bitsSequence = StringHelper.concat(bitsSequence, IntConvert.toRadixString(252, 2));
                    value = StringHelper.remove(value, 0, 1);
                }
            }
        }

        // hasParsedInput tells addPadding that an alphanumeric encoding ran since the last
        // padding; without it addPadding returns its input unchanged.
        state.hasParsedInput = true;
        state.inAlphanumericMode = alphanumericFlag;
        state.inNumericMode = numericFlag; /* record the last mode */

        return bitsSequence;
    }

    /**
     * Bits for a 01 and 3103 pair: the leading 01 digit, which validation requires to be '9', is
     * not written; the next 12 digits go out as four 10-bit groups and the weight as a 15-bit
     * number. Example: weight "000123" adds 123 as 000000001111011.
     */
    private static String encodeMode310(GenericList<DataElement> data) {
        String result = "";
        DataElement element = data.get(0);
        String data_str = element.data;

        /* drop the 14th digit */
        if (data_str.length() == 14) {
            data_str = StringHelper.remove(data_str, 13, 1);
        }

        String firstNumeral = StringHelper.remove(data_str, 0, 1);

        while (firstNumeral.length() > 0) {
            String threeDigits = StringHelper.substring(firstNumeral, 0, 3);
            int threeDigitsInt = IntConvert.parse(threeDigits);
            String bits = IntConvert.toRadixString(threeDigitsInt, 2);
            firstNumeral = StringHelper.remove(firstNumeral, 0, 3);
            result = StringHelper.concat(result, StringHelper.padLeft(bits, 10, '0'));
        }

        element = data.get(1);
        data_str = element.data;
        // For the [01, 3103] list that selects this method the 3103 value ended the text, so the
        // 32767 cap checked in computeCodeTextSize keeps this number within 15 bits.
        int last_data = IntConvert.parse(data_str);
        String last_data_str = IntConvert.toRadixString(last_data, 2);
        last_data_str = StringHelper.padLeft(last_data_str, 15, '0');
        result = StringHelper.concat(result, last_data_str);
        return result;
    }

    private static String encodeMode320(GenericList<DataElement> data) {
        String result = "";
        DataElement element = data.get(0);
        String data_str = element.data;

        /* drop the 14th digit */
        if (data_str.length() == 14) {
            data_str = StringHelper.remove(data_str, 13, 1);
        }

        String firstNumeral = StringHelper.remove(data_str, 0, 1);

        while (firstNumeral.length() > 0) {
            String threeDigits = StringHelper.substring(firstNumeral, 0, 3);
            int threeDigitsInt = IntConvert.parse(threeDigits);
            String bits = IntConvert.toRadixString(threeDigitsInt, 2);
            firstNumeral = StringHelper.remove(firstNumeral, 0, 3);
            result = StringHelper.concat(result, StringHelper.padLeft(bits, 10, '0'));
        }

        element = data.get(1);
        data_str = element.data;

        int last_data = IntConvert.parse(data_str);

        // 3202 values are written as they are and 3203 values are raised by 10000, so both share
        // one 15-bit field without overlap: 3202 uses 0 to 9999 and 3203 uses 10000 to 32767.
        // Example: 3203 with "001234" writes 11234.
        if (!"3202".equals(data.get(1).applicationId)) {
            last_data = last_data + 10000;
        }

        String last_data_str = IntConvert.toRadixString(last_data, 2);
        last_data_str = StringHelper.padLeft(last_data_str, 15, '0');
        result = StringHelper.concat(result, last_data_str);
        return result;
    }

    /**
     * Bits for a 01 and 392x pair: 40 bits from the 01 value as in encodeMode310, then the last AI
     * digit in two bits, then the value through encodeAlphanumeric, which also sets state for
     * addPadding. Example: AI 3922 adds 10.
     */
    private String encodeMode392(GenericList<DataElement> data) {
        String result = "";
        DataElement element = data.get(0);
        String data_str = element.data;

        /* drop the 14th digit */
        if (data_str.length() == 14) {
            data_str = StringHelper.remove(data_str, 13, 1);
        }

        String firstNumeral = StringHelper.remove(data_str, 0, 1);

        while (firstNumeral.length() > 0) {
            String threeDigits = StringHelper.substring(firstNumeral, 0, 3);
            int threeDigitsInt = IntConvert.parse(threeDigits);
            String bits = IntConvert.toRadixString(threeDigitsInt, 2);
            firstNumeral = StringHelper.remove(firstNumeral, 0, 3);
            result = StringHelper.concat(result, StringHelper.padLeft(bits, 10, '0'));
        }

        element = data.get(1);
        data_str = element.data;
        int digit = element.applicationId.charAt(3) - 48;
        String digit_str = IntConvert.toRadixString(digit, 2);
        digit_str = StringHelper.padLeft(digit_str, 2, '0');
        result = StringHelper.concat(result, digit_str);
        result =
                StringHelper.concat(result, encodeAlphanumeric(data_str));
        return result;
    }

    /**
     * Like encodeMode392, but the first three characters of the value, or fewer if it is shorter,
     * are parsed as one number in ten bits before the rest goes through encodeAlphanumeric.
     * Example: "978ABC" writes 978 in ten bits and then encodes "ABC".
     */
    private String encodeMode393(GenericList<DataElement> data) {
        String result = "";
        DataElement element = data.get(0);
        String data_str = element.data;

        /* drop the 14th digit */
        if (data_str.length() == 14) {
            data_str = StringHelper.remove(data_str, 13, 1);
        }

        String firstNumeral = StringHelper.remove(data_str, 0, 1);

        while (firstNumeral.length() > 0) {
            String threeDigits = StringHelper.substring(firstNumeral, 0, 3);
            int threeDigitsInt = IntConvert.parse(threeDigits);
            String bits = IntConvert.toRadixString(threeDigitsInt, 2);
            firstNumeral = StringHelper.remove(firstNumeral, 0, 3);
            result = StringHelper.concat(result, StringHelper.padLeft(bits, 10, '0'));
        }

        element = data.get(1);
        data_str = element.data;

        int digit = element.applicationId.charAt(3) - 48;
        String digit_str = IntConvert.toRadixString(digit, 2);
        digit_str = StringHelper.padLeft(digit_str, 2, '0');
        result = StringHelper.concat(result, digit_str);
        // With a value of three characters or fewer, the remainder passed to encodeAlphanumeric is
        // empty; it then adds no bits but still marks state as ending in numeric mode, so
        // addPadding starts with zeros.
        int gsString_count = data_str.length() > 3 ? 3 : data_str.length();

        if (data_str.length() == 0) {
            return result;
        }

        String value_str = IntConvert.toRadixString(IntConvert.parse(StringHelper.substring(data_str, 0, gsString_count)), 2);
        value_str = StringHelper.padLeft(value_str, 10, '0');
        result = StringHelper.concat(result, value_str);
        String gsString = StringHelper.remove(data_str, 0, gsString_count);
        result =
                StringHelper.concat(result, encodeAlphanumeric(gsString));
        return result;
    }

    /**
     * Bits for the three-element lists of 01, a 310x or 320x weight and a date: 40 bits from the
     * 01 value, 20 bits joining the last digit of the weight AI with five weight digits, then 16
     * bits for the date.
     */
    private static String encodeWeightMode(GenericList<DataElement> data) {
        String result = "";
        DataElement element = data.get(0);
        String data_str = element.data;

        /* drop the 14th digit */
        if (data_str.length() == 14) {
            data_str = StringHelper.remove(data_str, 13, 1);
        }

        String firstNumeral = StringHelper.remove(data_str, 0, 1);

        while (firstNumeral.length() > 0) {
            String threeDigits = StringHelper.substring(firstNumeral, 0, 3);
            int threeDigitsInt = IntConvert.parse(threeDigits);
            String bits = IntConvert.toRadixString(threeDigitsInt, 2);
            firstNumeral = StringHelper.remove(firstNumeral, 0, 3);
            result = StringHelper.concat(result, StringHelper.padLeft(bits, 10, '0'));
        }

        element = data.get(1);
        String applicationId = element.applicationId;
        data_str = element.data;
        /* last digit of the AI followed by the digits after the first */
        int value0 =
                IntConvert.parse(StringHelper.padLeft(StringHelper.concat(new Object[] {
                        Character.valueOf(applicationId.charAt(applicationId.length() - 1)),
                        StringHelper.substring(data_str, 1, data_str.length() - 1) }), 6, '0'));
        // Example: AI 3103 with "001234" gives "3" + "01234" = 301234; even 999999 is below
        // 1048576, so twenty bits always hold the value.
        String value0_str = IntConvert.toRadixString(value0, 2);
        value0_str = StringHelper.padLeft(value0_str, 20, '0');
        result = StringHelper.concat(result, value0_str);
        element = data.get(2);
        data_str = element.data;
        // The date packs as YY*384 + (MM-1)*32 + DD in 16 bits. Example: "250314" gives 9600 + 64
        // + 14 = 9678, and the largest date that passes validation, "991231", gives 38399.
        int value1 = IntConvert.parse(StringHelper.substring(data_str, 0, 2));
        value1 = value1 * 384
                + (IntConvert.parse(StringHelper.substring(data_str, 2, 2)) - 1) * 32
                + IntConvert.parse(StringHelper.substring(data_str, 4, 2));

        if (value1 == 38400) {
            return result;
        }

        String value1_str = IntConvert.toRadixString(value1, 2);
        value1_str = StringHelper.padLeft(value1_str, 16, '0');
        result = StringHelper.concat(result, value1_str);
        return result;
    }

    /**
     * Accepts digits, uppercase letters as BitUtil.isLetterOfCase sees them, the marks '*', ',',
     * '-', '.' and '/', and every isExtraChar character; computeCodeTextSize uses it to check
     * 392x, 393x and general values.
     */
    private static boolean isAlphanumericChar(char c) {
        return CharHelper.isDigit(c) || DataBarExpandedEncoder.isExtraChar(c)
                || (BitUtil.isLetterOfCase(c, true)
                || (c == '*' || c == ',' || c == '-' || c == '.' || c == '/'));
    }

    /**
     * Characters that only the extended mode of encodeAlphanumeric can write; that method scans up
     * to ten characters ahead for them to decide whether to leave extended mode.
     */
    private static boolean isExtraChar(char c) {
        return c >= 'a' && c <= 'z' || c == '!' || c == '"' || c == '%' || c == '&'
                || c == '\'' || c == '(' || c == ')' || c == '+' || c == ':' || c == ';'
                || c == '<' || c == '=' || c == '>' || c == '?' || c == '_' || c == ' ';
    }

    /* Bit length of the elements after elementNumber, which mode "1" carries in the same message. */
    private int laterElementsLength(int elementNumber, String modeBits) {
        int length = 0;

        // Only the "1" prefix goes on to later elements in getExtraText, so every other prefix
        // reports 0 here.
        if (!"1".equals(modeBits)) {
            return length;
        }

        for (int j = elementNumber + 1; j < elements.size(); j++) {
            DataElement element = elements.get(j);
            // Later elements are measured as getExtraText will encode them, AI followed by data
            // through encodeAlphanumeric, and each call overwrites state as it does so.
            length += encodeAlphanumeric(StringHelper.concat(element.applicationId, element.data)).length();
        }

        return length;
    }

    /**
     * Fills the bit stream to at least 36 bits and then to the next multiple of 12, using the mode
     * that encodeAlphanumeric recorded; when no alphanumeric encoding ran since the last call it
     * returns the input as it is. Example: 50 bits ending in numeric mode need 10 more bits: 0000,
     * then 00100, then 0.
     */
    private String addPadding(String value) {
        if (!state.hasParsedInput) {
            return value;
        }

        int length = value.length();
        final int MAX_PADDING_FOR_SMALLEST_SYMBOL = 12;
        final int SMALLEST_STACK_HEIGHT = 4;
        int remainingLength;
        // 36 bits is three 12-bit groups, the fewest data characters that findFinderRange has an
        // entry for: three data characters plus the checksum character make 4 symbols.
        int rows =
                (SMALLEST_STACK_HEIGHT * 9); /* minimum bit count */

        if (length < rows) {
            // Example: a 20-bit stream needs 16 more bits to reach 36.
            remainingLength = rows - length;
        } else {
            // When length is already a multiple of 12 this gives 0, so no padding is added.
            remainingLength = (MAX_PADDING_FOR_SMALLEST_SYMBOL - length % MAX_PADDING_FOR_SMALLEST_SYMBOL)
                    % MAX_PADDING_FOR_SMALLEST_SYMBOL;
        }

        if (remainingLength == 0) {
            // The flag is cleared after padding work so that a later call with no alphanumeric
            // encoding in between leaves its input alone.
            state.hasParsedInput = false;
            return value;
        }

        String result = value;
        final int MAX_NUMBER_ZERO_ADDITION = 4;
        int addedElementLength;

        // Only a stream that ends in numeric mode gets up to four zeros first; in alphanumeric or
        // extended mode the fill starts directly with the repeating pattern.
        if (!state.inAlphanumericMode
                && !state.inNumericMode) {
            /* add zeros */
            addedElementLength = remainingLength > MAX_NUMBER_ZERO_ADDITION ? MAX_NUMBER_ZERO_ADDITION : remainingLength;
            remainingLength -= addedElementLength;
            result =
                    StringHelper.concat(result, StringHelper.padLeft("", addedElementLength, '0'));
        }

        // The rest is filled with copies of "00100", the last copy cut to fit. Example: 7 bits
        // left in alphanumeric mode give 00100 and then 00.
        while (remainingLength > 0) {
            String toAdd = "00100";
            addedElementLength = 5;

            if (remainingLength >= 5) {
            } else {
                /* only the leading part of the pad pattern fits */
                toAdd = StringHelper.substring(toAdd, 0, remainingLength);
                addedElementLength = remainingLength;
            }

            remainingLength -= addedElementLength;
            result = StringHelper.concat(result, toAdd);
        }

        state.hasParsedInput = false;
        return result;
    }

    /**
     * Encodes the code text and returns the bar and space pattern.
     *
     * @param extra the code text to encode
     * @return the string of symbols ( bar and spaces ) to form barcode.
     */
    @Override
    String getExtraText(String extra) {
        // Fills the elements list, which is reset here so each call starts empty.
        elements = new GenericList<>();
        // computeCodeTextSize throws a BarCodeException on invalid text before any bits are built.
        computeCodeTextSize(extra);

        // result holds the single leading "0" bit that goes in front of the method prefix; it does
        // not grow in the loop, so result.length() below is 1.
        String result = "0";

        // One bit string per encoded element, joined in order after the loop.
        GenericList<String> codes = new GenericList<>();

        // Prefixes other than "1" end the loop after one pass; with "1" the loop goes on to the
        // next element, which gets "00" and then stops it. Example: [01, 10] encodes the 01 value
        // numerically, then "10" and its data alphanumerically.
        for (int i = 0; i < elements.size(); i++) {
            String encoding_mode_bits = getModeBits(i);
            String data_bits = "";
            String check_string = "";
            DataElement element = elements.get(i);

            if ("1".equals(encoding_mode_bits)) {
                data_bits = DataBarExpandedEncoder.encodeNumeric(element.data);
            }

            if ("00".equals(encoding_mode_bits)) {
                // A first element with another AI, or the element after a numeric 01, is written
                // as its AI characters followed by its data in one alphanumeric run.
                data_bits = encodeAlphanumeric(StringHelper.concat(new String[] {
                        element.applicationId, element.data
                }));
            }

            if ("0100".equals(encoding_mode_bits)) {
                // The two- and three-element encoders read the whole list at once, which is why
                // the loop breaks after them.
                data_bits = DataBarExpandedEncoder.encodeMode310(elements);
            }

            if ("0101".equals(encoding_mode_bits)) {
                data_bits = DataBarExpandedEncoder.encodeMode320(elements);
            }

            if ("01100".equals(encoding_mode_bits)) {
                data_bits = encodeMode392(elements);
            }

            if ("01101".equals(encoding_mode_bits)) {
                data_bits = encodeMode393(elements);
            }

            boolean weightRelatedMode = "0111000".equals(encoding_mode_bits)
                    || "0111001".equals(encoding_mode_bits) || "0111010".equals(encoding_mode_bits)
                    || "0111011".equals(encoding_mode_bits) || "0111100".equals(encoding_mode_bits)
                    || "0111101".equals(encoding_mode_bits) || "0111110".equals(encoding_mode_bits)
                    || "0111111".equals(encoding_mode_bits);

            if (weightRelatedMode) {
                data_bits = DataBarExpandedEncoder.encodeWeightMode(elements);
            }

            if (!weightRelatedMode && !"01101".equals(encoding_mode_bits)
                    && !"01100".equals(encoding_mode_bits) && !"0101".equals(encoding_mode_bits)
                    && !"0100".equals(encoding_mode_bits) && !"00".equals(encoding_mode_bits)
                    && !"1".equals(encoding_mode_bits)) {
                throw new BarCodeException("Databar Expanded - unsupported mode.");
            }

            /* computing the Check bits */
            if ("1".equals(encoding_mode_bits)
                    || "00".equals(encoding_mode_bits)
                    || "01100".equals(encoding_mode_bits)
                    || "01101".equals(encoding_mode_bits)) {
                // messageLength counts the leading bit, this element's data bits, the bits of
                // every later element and the two check bits, in whole 12-bit groups; the method
                // prefix is not counted. Example: a lone 13-digit 01 value gives (1 + 44 + 0 + 2)
                // / 12 + 1 = 4, so both check bits are 0.
                int messageLength =
                        ((result.length() + data_bits.length() + laterElementsLength(i, encoding_mode_bits)
                                + 2 /* check bits themselves */) / 12)
                                + 1;
                int zeroInGroupNumber = messageLength % 2; /* 0 if even, 1 if odd */
                check_string =
                        StringHelper.concat(check_string, zeroInGroupNumber == 0 ? "0" : "1");
                check_string =
                        StringHelper.concat(check_string, messageLength > 14 ? "1" : "0");
            }

            // Elements after the first carry no method or check bits of their own.
            codes.add(i == 0 ? StringHelper.concat(new String[] {
                    encoding_mode_bits, check_string, data_bits
            }) : data_bits);

            // Only the numeric "1" prefix continues to a further element; every other prefix has
            // already encoded all the elements it covers.
            if (!"1".equals(encoding_mode_bits)) {
                break;
            }
        }

        String data = "";

        for (Iterator<String> iterator = codes.iterator(); iterator.hasNext();) {
            String str = iterator.next();
            data = StringHelper.concat(data, str);
        }

        // The leading "0" goes before all element bits, and addPadding then fills the stream to
        // whole groups.
        data = StringHelper.concat(result, data);
        data = addPadding(data);

        /* the bit string must consist of whole 12-bit groups */
        if (data.length() % 12 != 0) {
            throw new BarCodeException(errorMessage);
        }

        /* divide into groups by 12 bits */
        GenericList<String> groups = new GenericList<>();

        while (data.length() > 0) {
            groups.add(StringHelper.substring(data, 0, 12));
            data = StringHelper.remove(data, 0, 12);
        }

        IntegerList values = new IntegerList();

        for (String value : groups) {
            // Each 12-bit group is read in base 2 as one value from 0 to 4095.
            values.add(IntConvert.toInt32(value, 2));
        }

        IntListCollection moduleRows_ = new IntListCollection();

        for (int value_ : values) {
            // getCodewordPattern maps each value to eight element widths; these lists are both the
            // checksum input and the data characters placed in the symbol.
            moduleRows_.add(DataBarExpandedEncoder.getCodewordPattern(value_));
        }

        // The checksum is taken before the even-indexed rows are reversed below, so its weights
        // apply to the widths in their unreversed order, and getCodewordPattern builds its value
        // into the first list of moduleRows.
        IntegerList checkLines = DataBarExpandedEncoder.computeChecksumCodewords(moduleRows_);
        IntListCollection layout = new IntListCollection();

        // The symbol count is the number of data characters plus the checksum character;
        // findFinderRange throws when it is outside 4 to 22. Example: 4 data characters give 5
        // symbols and the finders 1, 4, 3.
        EncodingTables.FinderRange range = EncodingTables.getInstance().findFinderRange(moduleRows_.size() + 1);

        // Each number in the sequence names one of the twelve finder patterns, counted from 1.
        for (int row : range.sequence) {
            EncodingTables.ElementPattern pattern = EncodingTables.getInstance().getModulePattern(row);
            layout.add(pattern.toCodewords());
        }

        for (int i = 0; i < moduleRows_.size(); i += 2) {
            moduleRows_.get(i).reverse(); // values for even rows must be reversed
        }

        IntListCollection moduleRows = new IntListCollection();

        // The final run order is the checksum character, then each finder pattern followed by up
        // to two data characters. Example: three data characters with finders F1 and F2 give
        // check, F1, d0, d1, F2, d2.
        moduleRows.add(checkLines);

        int k = 0;
        for (int j = 0; j < layout.size(); j++) {
            moduleRows.add(layout.get(j)); /* finder pattern */
            // When the data characters run out, the last finder is followed by one of them or by
            // none.
            if (k < moduleRows_.size()) {
                moduleRows.add(moduleRows_.get(k)); /* data character */
                k++;
            }
            if (k < moduleRows_.size()) {
                moduleRows.add(moduleRows_.get(k)); /* data character */
                k++;
            }
        }

        /* convert the set of lines to the string view */
        return DataBarExpandedEncoder.joinPatterns(moduleRows);
    }

    /**
     * Flattens all width lists and turns each width into that many '0' or '1' characters,
     * alternating and starting with '0', between fixed "01" pairs at both ends. Example: widths 1,
     * 8, 4 after "01" add "0", "11111111" and "0000", and one '0' is then removed before the
     * closing "01".
     */
    private static String joinPatterns(GenericEnumerable<IntegerList> rows) {
        IntegerList total = new IntegerList();

        for (IntegerList moduleRow : rows) {
            for (Integer module : moduleRow) {
                total.add(module);
            }
        }

        String result = "01"; /* leading 01 */
        char c = '0'; /* character of the next run */

        for (Integer size : total) /* for each width */ {
            // Padding to the current length plus size appends exactly size copies of c.
            result = StringHelper.padRight(result, result.length() + size, c);
            c = c == '0' ? '1' : '0';
        }

        if (c == '1') /* the last run was written with '0' */ {
            result = StringHelper.remove(result, result.length() - 1, 1); /* remove its last character */
        }

        /* trailing 01 */
        return StringHelper.concat(new String[] { result, "01" });
    }

    /**
     * Splits value by its GroupTable row into a quotient and a remainder and turns each into four
     * widths: the quotient into widths totalling dataBits, each at most columns, the remainder
     * into widths totalling checkBits, each at most rows. Example: 1500 lies in row 3, 1388 to
     * 2947, so 112 / 52 = 2 and 112 % 52 = 8.
     */
    private static IntegerList getCodewordPattern(int value) {
        final int MAX_ELEMENTS_IN_CODEWORD = 4;
        GroupTable.GroupRow group =
                GroupTable.getInstance().findGroup(value);

        if (group == null) {
            return null;
        }

        int n = group.getQuotient(value);
        int g_value = group.getRemainder(value);
        IntegerList val0 =
                DataBarExpandedEncoder.enumerateCombinations(n, group.dataBits, MAX_ELEMENTS_IN_CODEWORD, group.columns, 0);
        IntegerList val1 =
                DataBarExpandedEncoder.enumerateCombinations(g_value, group.checkBits, MAX_ELEMENTS_IN_CODEWORD, group.rows, 1);
        IntegerList result = new IntegerList();

        // val0 and val1 each hold four widths, so the result alternates them, quotient first, into
        // eight widths; every row's dataBits and checkBits add up to 17 modules.
        for (int i = 0; i < val0.size(); i++) {
            result.add(val0.get(i));
            result.add(val1.get(i));
        }

        return result;
    }

    /**
     * Each data character adds the sum of its eight widths times the weights for its position; the
     * total modulo 211 is added to 211 times (data characters minus 3) and encoded like any other
     * value. Example: three data characters with a total of 500 give S = 78 and value 78; at most
     * 21 data characters give at most 4008.
     */
    private static IntegerList computeChecksumCodewords(IntListCollection moduleRows) {
        IntegerList sums = new IntegerList();

        for (IntegerList row : moduleRows) {
            // calculateChecksum finds the row's position in moduleRows by reference, so it must be
            // passed the same list objects that it iterates.
            int sum = EncodingTables.calculateChecksum(row, moduleRows);
            sums.add(sum);
        }

        Integer totalSum = sums.sum();
        // Reducing modulo 211 keeps S between 0 and 210.
        int S = totalSum.intValue() % 211;
        final int INITIAL_N = 4;
        return DataBarExpandedEncoder.getCodewordPattern(
                211 * (moduleRows.size() + 1 - INITIAL_N) + S);
    }

    /* Splits v into k element widths summing to n, each element at most l wide. */
    static IntegerList enumerateCombinations(int v, int n, int k, int l, int crossRow) {
        // Callers pass k = 4, far below the 100 slots; slots past the last chosen width stay 0 and
        // are trimmed below.
        int[] output = new int[100];
        int mask = 0;
        int i = 0;

        // Widths are chosen one at a time for the first k - 1 elements, and the last element takes
        // whatever of n is left.
        while (i < k - 1) {
            int value0 = 1;
            // Bit i of mask stays set only while the candidate width for element i is 1, so mask
            // == 0 means no width chosen so far, nor the current candidate, is one module wide.
            mask |= 1 << i;

            while (true) {
                // value1 starts as the number of ways to split the n - value0 remaining modules
                // among the k - i - 1 later elements, each at least one module wide.
                int value1 = binomial(n - value0 - 1, k - i - 2);
                // With crossRow 0 and no width of 1 so far, the splits in which every later
                // element is at least 2 wide are also taken out, so this side only counts sets
                // that contain a width of 1.
                if (crossRow == 0 && mask == 0 && n - value0 - (k - i - 1) >= k - i - 1) {
                    value1 -= binomial(n - value0 - (k - i), k - i - 2);
                }

                // With more than one element left, splits where a later element would exceed l are
                // taken out: for each too-wide width w, the splits of the rest among the others,
                // times the k - 1 - i positions w can take. With one element left, its single
                // split is dropped if it exceeds l.
                if (k - i - 1 > 1) {
                    int sum0 = 0;

                    for (int w = n - value0 - (k - i - 2); w > l; w--) {
                        sum0 += binomial(n - value0 - w - 1, k - i - 3);
                    }

                    value1 -= sum0 * (k - 1 - i);
                } else if (n - value0 > l) {
                    value1--;
                }

                // v counts down through the blocks of combinations for each candidate width; once
                // it would go negative the current width holds the v-th combination, and v keeps
                // its offset within that block.
                v -= value1;

                if (v < 0) /* desired set is in current mask */ {
                    v += value1;
                    n -= value0;
                    output[i] = value0;
                    i++;
                    break;
                }

                value0++;
                mask &= ~(1 << i);
            }
        }

        // The last element takes every module not yet given out.
        output[i] = n;
        IntegerList result = new IntegerList();

        // Scanning back from the end skips the unused zero slots and reverse restores element
        // order; the scan stops at the right place because every chosen width is at least 1.
        for (i = output.length - 1; i >= 0; i--) {
            if (output[i] != 0 || result.size() != 0) {
                result.add(output[i]);
            }
        }

        result.reverse();
        return result;
    }

    /**
     * Computes C(n, k) by multiplying n down to one above the larger of k and n - k while dividing
     * by 1, 2, ... in turn, so each division is exact and the product stays small. Example: C(5,
     * 2) takes 5 divided by 1, then 5 * 4 = 20 divided by 2, and returns 10.
     */
    private static int binomial(int n, int k) {
        int long_c;
        int short_c;

        if (n - k > k) {
            long_c = n - k;
            short_c = k;
        } else {
            long_c = k;
            short_c = n - k;
        }

        int product = 1;
        int divisor = 1;

        // The loop makes as many multiplications as the smaller of k and n - k, so it uses up
        // every divisor itself.
        for (int i = n; i > long_c; --i) {
            product *= i;

            if (divisor <= short_c) {
                product /= divisor++;
            }
        }

        while (divisor <= short_c) {
            product /= divisor++;
        }

        return product;
    }

    /**
     * Returns the first element whose applicationId equals the given one, or null;
     * computeCodeTextSize uses it to require an earlier 01 group.
     */
    private static DataElement findElement(
            GenericEnumerable<DataElement> data,
            String applicationId) {
        for (DataElement element : data) {
            if (StringHelper.areEqual(element.applicationId, applicationId)) {
                return element;
            }
        }

        return null;
    }

    /**
     * One parsed group: the AI text between the parentheses and the value after it, both kept as
     * strings with any leading zeros.
     */
    static class DataElement {
        String applicationId;
        String data;

        public DataElement(String applicationId, String data) {
            this.applicationId = applicationId;
            this.data = data;
        }
    }

    /**
     * Mode state carried from encodeAlphanumeric to addPadding. Each encoder holds its own, as it
     * holds its own elements list.
     */
    static class EncodingState extends Struct {
        /**
         * True from the end of an encodeAlphanumeric call until addPadding has padded the stream.
         */
        boolean hasParsedInput;
        /**
         * inNumericMode copies numericFlag, which encodeAlphanumeric sets while in its extended
         * character mode; with both mode flags false the encoding ended in numeric mode.
         */
        boolean inAlphanumericMode;
        boolean inNumericMode;

        public EncodingState() {
        }

        /**
         * Copies all three flags; copy, clone and cloneStruct build on it, so each copy is a
         * separate object with equal flags.
         */
        public void copyTo(EncodingState target) {
            target.hasParsedInput = this.hasParsedInput;
            target.inAlphanumericMode = this.inAlphanumericMode;
            target.inNumericMode = this.inNumericMode;
        }

        public EncodingState copy() {
            EncodingState tmp = new EncodingState();
            this.copyTo(tmp);
            return tmp;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Two states are equal when all three flags match.
         */
        private boolean isSameAs(
                EncodingState other) {
            return other.hasParsedInput == this.hasParsedInput
                    && other.inAlphanumericMode == this.inAlphanumericMode
                    && other.inNumericMode == this.inNumericMode;
        }

        @Override
        public boolean equals(Object obj) {
            // null gives false, the same reference gives true, and any other type gives false
            // before the flags are compared.
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof EncodingState)) {
                return false;
            }

            EncodingState other =
                    (EncodingState) obj;
            return this.isSameAs(other);
        }

        @Override
        public Object cloneStruct() {
            return (Object) this.copy();
        }
    }

    /**
     * Holds the checksum weights, the finder sequence for each symbol count and the twelve finder
     * width patterns; one instance is built on first use and reused.
     */
    static class EncodingTables {
        /**
         * 24 rows: for each finder number from 1 to 12, one row with isOdd true and one with isOdd
         * false, each with eight weights, one per width of a data character.
         */
        private final GenericList<WeightRow> weightRows = new GenericList<>();
        private final GenericList<FinderRange> finderRanges;
        private final GenericList<ElementPattern> modulePatterns;
        private static EncodingTables instance;

        private EncodingTables() {
            this.weightRows.add(new WeightRow(1, true, new int[] {
                    0, 0, 0, 0, 0, 0, 0, 0
            }));
            this.weightRows.add(new WeightRow(1, false, new int[] {
                    1, 3, 9, 27, 81, 32, 96, 77
            }));
            this.weightRows.add(new WeightRow(2, true, new int[] {
                    20, 60, 180, 118, 143, 7, 21, 63
            }));
            this.weightRows.add(new WeightRow(2, false, new int[] {
                    189, 145, 13, 39, 117, 140, 209, 205
            }));
            this.weightRows.add(new WeightRow(3, true, new int[] {
                    193, 157, 49, 147, 19, 57, 171, 91
            }));
            this.weightRows.add(new WeightRow(3, false, new int[] {
                    62, 186, 136, 197, 169, 85, 44, 132
            }));
            this.weightRows.add(new WeightRow(4, true, new int[] {
                    185, 133, 188, 142, 4, 12, 36, 108
            }));
            this.weightRows.add(new WeightRow(4, false, new int[] {
                    113, 128, 173, 97, 80, 29, 87, 50
            }));
            this.weightRows.add(new WeightRow(5, true, new int[] {
                    150, 28, 84, 41, 123, 158, 52, 156
            }));
            this.weightRows.add(new WeightRow(5, false, new int[] {
                    46, 138, 203, 187, 139, 206, 196, 166
            }));
            this.weightRows.add(new WeightRow(6, true, new int[] {
                    76, 17, 51, 153, 37, 111, 122, 155
            }));
            this.weightRows.add(new WeightRow(6, false, new int[] {
                    43, 129, 176, 106, 107, 110, 119, 146
            }));
            this.weightRows.add(new WeightRow(7, true, new int[] {
                    16, 48, 144, 10, 30, 90, 59, 177
            }));
            this.weightRows.add(new WeightRow(7, false, new int[] {
                    109, 116, 137, 200, 178, 112, 125, 164
            }));
            this.weightRows.add(new WeightRow(8, true, new int[] {
                    70, 210, 208, 202, 184, 130, 179, 115
            }));
            this.weightRows.add(new WeightRow(8, false, new int[] {
                    134, 191, 151, 31, 93, 68, 204, 190
            }));
            this.weightRows.add(new WeightRow(9, true, new int[] {
                    148, 22, 66, 198, 172, 94, 71, 2
            }));
            this.weightRows.add(new WeightRow(9, false, new int[] {
                    6, 18, 54, 162, 64, 192, 154, 40
            }));
            this.weightRows.add(new WeightRow(10, true, new int[] {
                    120, 149, 25, 75, 14, 42, 126, 167
            }));
            this.weightRows.add(new WeightRow(10, false, new int[] {
                    79, 26, 78, 23, 69, 207, 199, 175
            }));
            this.weightRows.add(new WeightRow(11, true, new int[] {
                    103, 98, 83, 38, 114, 131, 182, 124
            }));
            this.weightRows.add(new WeightRow(11, false, new int[] {
                    161, 61, 183, 127, 170, 88, 53, 159
            }));
            this.weightRows.add(new WeightRow(12, true, new int[] {
                    55, 165, 73, 8, 24, 72, 5, 15
            }));
            this.weightRows.add(new WeightRow(12, false, new int[] {
                    45, 135, 194, 160, 58, 174, 100, 89
            }));
            // Each range maps a symbol count, data characters plus the checksum character, to the
            // finders used, one finder for every two symbols rounded up. Example: 5 or 6 symbols
            // use finders 1, 4 and 3.
            this.finderRanges = new GenericList<>();
            this.finderRanges.add(new FinderRange(4, 4, new int[] {
                    1, 2
            }));
            this.finderRanges.add(new FinderRange(5, 6, new int[] {
                    1, 4, 3
            }));
            this.finderRanges.add(new FinderRange(7, 8, new int[] {
                    1, 6, 3, 8
            }));
            this.finderRanges.add(new FinderRange(9, 10, new int[] {
                    1, 10, 3, 8, 5
            }));
            this.finderRanges.add(new FinderRange(11, 12, new int[] {
                    1, 10, 3, 8, 7, 12
            }));
            this.finderRanges.add(new FinderRange(13, 14, new int[] {
                    1, 10, 3, 8, 9, 12, 11
            }));
            this.finderRanges.add(new FinderRange(15, 16, new int[] {
                    1, 2, 3, 4, 5, 6, 7, 8
            }));
            this.finderRanges.add(new FinderRange(17, 18, new int[] {
                    1, 2, 3, 4, 5, 6, 7, 10, 9
            }));
            this.finderRanges.add(new FinderRange(19, 20, new int[] {
                    1, 2, 3, 4, 5, 6, 7, 10, 11, 12
            }));
            this.finderRanges.add(new FinderRange(21, 22, new int[] {
                    1, 2, 3, 4, 5, 6, 7, 10, 9, 12, 11
            }));
            // Twelve finder patterns of five widths, 15 modules each, numbered from 1 by
            // getModulePattern; every second pattern is the one before it read in reverse.
            this.modulePatterns = new GenericList<>();
            this.modulePatterns.add(new ElementPattern(new int[] {
                    1, 8, 4, 1, 1
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    1, 1, 4, 8, 1
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    3, 6, 4, 1, 1
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    1, 1, 4, 6, 3
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    3, 4, 6, 1, 1
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    1, 1, 6, 4, 3
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    3, 2, 8, 1, 1
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    1, 1, 8, 2, 3
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    2, 6, 5, 1, 1
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    1, 1, 5, 6, 2
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    2, 2, 9, 1, 1
            }));
            this.modulePatterns.add(new ElementPattern(new int[] {
                    1, 1, 9, 2, 2
            }));
        }

        /**
         * Creates the instance on first call and returns the same one afterwards.
         */
        static EncodingTables getInstance() {
            return EncodingTables.instance == null ? (EncodingTables.instance =
                    new EncodingTables())
                    : EncodingTables.instance;
        }

        /**
         * Maps a data character position to a weight row. index is position + 1, an even index
         * picks an isOdd row, and index / 2 + 1 picks the entry of the finder sequence for s + 1
         * symbols that names the row. Example: positions 0, 1 and 2 give entries 0, 1 and 1 with
         * isOdd false, true and false. Returns -1 when no row matches.
         */
        int getWeight(int index, int i, int s) {
            boolean odd = index % 2 == 0;
            int k = index / 2 + 1;
            // The sequence comes from the same symbol count that getExtraText used to lay out the
            // finders, since s is the number of data characters.
            FinderRange finderRange = this.findFinderRange(s + 1);
            int y = finderRange.sequence[k - 1];
            Iterator<WeightRow> iterator = this.weightRows.iterator();

            while (iterator.hasNext()) {
                WeightRow row = iterator.next();

                if (row.index == y && row.isOdd == odd) {
                    return row.weights[i];
                }
            }

            return -1;
        }

        static int calculateChecksum(
                IntegerList row,
                IntListCollection data) {
            EncodingTables tables =
                    EncodingTables.getInstance();
            int sum = 0;
            // The row's position is found by identity: indexOf compares contents, so a row equal
            // to an earlier one would take that one's weights.
            int position = 0;
            while (data.get(position) != row) {
                position++;
            }

            // Sums each width times its weight; every weight is below 211, the modulus the caller
            // applies to the total.
            for (int i = 0; i < row.size(); i++) {
                int m = tables.getWeight(position + 1, i, data.size());

                // getWeight reports a missing row with -1, and the encoding stops with an
                // exception instead of adding a negative weight.
                if (m == -1) {
                    throw new BarCodeException(
                            StringHelper.format("Unable to calculate checksum for {0} symbology.",
                                    new Object[] { Long.valueOf(70368744177664L) }));
                }

                int value = row.get(i);
                sum += value * m;
            }

            return sum;
        }

        /**
         * Returns the first range whose minimum to maximum holds symbolsCount and throws when none
         * does; the ranges cover 4 to 22 without gaps.
         */
        FinderRange findFinderRange(
                int symbolsCount) {
            Iterator<FinderRange> iterator = this.finderRanges.iterator();

            FinderRange finderRange;

            do {
                if (!iterator.hasNext()) {
                    throw new BarCodeException("Databar Expanded - unexpected symbols count.");
                }

                finderRange = iterator.next();
            } while (symbolsCount < finderRange.minSymbols
                    || symbolsCount > finderRange.maxSymbols);

            return finderRange;
        }

        /**
         * Takes the numbers used in the finder sequences, counted from 1; 0, a negative number or
         * anything above 12 throws.
         */
        ElementPattern getModulePattern(
                int e) {
            if (e > 0 && e <= this.modulePatterns.size()) {
                return this.modulePatterns.get(e - 1);
            } else {
                throw new BarCodeException("Databar Expanded - unexpected pattern's number.");
            }
        }

        static class ElementPattern {
            int[] widths;

            public ElementPattern(int[] widths) {
                this.widths = widths;
            }

            /**
             * Returns a new list of the widths, so a caller can change it without changing the
             * table.
             */
            public IntegerList toCodewords() {
                IntegerList result = new IntegerList();

                for (int width : this.widths) {
                    result.add(width);
                }

                return result;
            }
        }

        /**
         * sequence lists finder numbers in symbol order, and its length is the number of finders
         * for every count from minSymbols to maxSymbols.
         */
        static class FinderRange {
            int minSymbols;
            int maxSymbols;
            int[] sequence;

            public FinderRange(int minSymbols, int maxSymbols, int[] sequence) {
                this.minSymbols = minSymbols;
                this.maxSymbols = maxSymbols;
                this.sequence = sequence;
            }
        }

        /**
         * index matches a finder number from a sequence and isOdd the parity chosen in getWeight;
         * weights has one factor for each width of a data character.
         */
        static class WeightRow {
            int index;
            boolean isOdd;
            int[] weights;

            public WeightRow(int index, boolean isOdd, int[] weights) {
                this.index = index;
                this.isOdd = isOdd;
                this.weights = weights;
            }
        }
    }

    /**
     * Five adjacent value ranges covering 0 to 4191, each with the split and width limits that
     * getCodewordPattern needs; one instance is built on first use.
     */
    static class GroupTable {
        private final GenericList<GroupRow> groups = new GenericList<>();
        private static GroupTable instance;

        private GroupTable() {
            // In every row offset equals lowerBound and dataBits plus checkBits is 17, so every
            // data character is 17 modules wide.
            this.groups.add(new GroupRow(1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
            this.groups.add(new GroupRow(2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
            this.groups.add(new GroupRow(3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
            this.groups.add(new GroupRow(4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
            this.groups.add(new GroupRow(5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));
        }

        static GroupTable getInstance() {
            if (GroupTable.instance == null) {
                GroupTable.instance = new GroupTable();
            }

            return GroupTable.instance;
        }

        /**
         * Scans the rows in order for the one whose bounds contain value, and returns null if
         * there is none.
         */
        GroupRow findGroup(
                int value) {
            Iterator<GroupRow> iterator = this.groups.iterator();

            GroupRow group;

            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                group = iterator.next();
            } while (group.lowerBound > value || group.upperBound < value);

            return group;
        }

        static class GroupRow {
            private int ordinal; // row number in the table
            int lowerBound; // smallest value in this group
            int upperBound; // largest value in this group
            private int offset; // subtracted from the value before it is split
            int dataBits; // total width of the elements built from the quotient
            int checkBits; // total width of the elements built from the remainder
            int columns; // width limit for the elements built from the quotient
            int rows; // width limit for the elements built from the remainder
            private int maxValue;
            private int divisor; // splits the value into quotient and remainder

            public GroupRow(
                    int ordinal,
                    int lowerBound,
                    int upperBound,
                    int offset,
                    int dataBits,
                    int checkBits,
                    int columns,
                    int rows,
                    int maxValue,
                    int divisor) {
                this.ordinal = ordinal;
                this.lowerBound = lowerBound;
                this.upperBound = upperBound;
                this.offset = offset;
                this.dataBits = dataBits;
                this.checkBits = checkBits;
                this.columns = columns;
                this.rows = rows;
                this.maxValue = maxValue;
                this.divisor = divisor;
            }

            /**
             * Example: row 2 with 1000 gives (1000 - 348) / 20 = 32, and getRemainder gives 12.
             */
            public int getQuotient(int fullValue) {
                return (fullValue - this.offset) / this.divisor;
            }

            public int getRemainder(int fullValue) {
                return (fullValue - this.offset) % this.divisor;
            }
        }
    }
}
