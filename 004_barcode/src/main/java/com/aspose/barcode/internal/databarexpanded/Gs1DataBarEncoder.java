package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Element2;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.List;

public class Gs1DataBarEncoder {
    public static final char FNC1 = '\u00cf';

    /**
     * Encodes a GS1 Databar Expanded codetext.
     * Before encoding the characters of the codetext are checked and the codetext is parsed.
     * The result is the binary data written as a string of '0' and '1' characters.
     *
     * @param codetext text to encode
     * @param linked whether the linkage flag is set
     * @param strict whether a codetext with wrong GS1 Application Identifiers is rejected
     * @return binary data string
     */
    public static String encode(String codetext, boolean linked, boolean strict) {
        return encodeWithLength(codetext, linked, strict, -1);
    }

    /**
     * Encodes a GS1 Databar Expanded codetext.
     * Before encoding the characters of the codetext are checked and the codetext is parsed.
     * The result is the binary data written as a string of '0' and '1' characters.
     *
     * @param codetext text to encode
     * @param linked whether the linkage flag is set
     * @param strict whether a codetext with wrong GS1 Application Identifiers is rejected
     * @param length number of 12-bit groups, or a value not greater than 0 to compute it
     * @return binary data string
     */
    public static String encodeWithLength(String codetext, boolean linked, boolean strict, int length) {
        if (codetext.length() <= 0) {
            throw new BarCodeException("Codetext cannot be empty.");
        } else {
            for (int i = 0; i < codetext.length(); i++) {
                if (!isAllowedChar(codetext.charAt(i))) {
                    throw new BarCodeException("Incorrect char:\"" + codetext.charAt(i) + "\" in position:" + i);
                }
            }

            String mode;
            List<Element2> elements;
            elements = parseGs1Elements(codetext, strict);
            mode = determineMode(elements);
            String binaryData;
            binaryData = buildBitString(mode, elements, linked, length);
            // Final checks: at least three 12-bit groups, whole groups only, and at most 252 bits
            // (21 groups).
            if (binaryData.length() < 36 || binaryData.length() % 12 != 0) {
                throw new BarCodeException("Error in binary data encoding. Binary data length:" + binaryData.length());
            }

            if (252 < binaryData.length()) {
                throw new BarCodeException("Data string exeeds allowed 252 data bits. Binary data length:"
                        + binaryData.length());
            }

            return binaryData;
        }
    }

    /**
     * Builds the binary string from the linkage flag, the encodation method, the variable length
     * field (for the methods that have one), the compressed data and the padding.
     *
     * @param mode encodation method bits
     * @param elements parsed GS1 elements
     * @param linked whether the linkage flag is set
     * @param length number of 12-bit groups, or a value not greater than 0 to compute it
     * @return String binary data.
     */
    public static String buildBitString(String mode, List<Element2> elements, boolean linked, int length) {
        // Stays null if the mode string matches none of the branches, and the use of
        // compression.second below then fails. determineMode returns only the strings handled
        // here.
        Pair<EncodationMode, String> compression = null;
        boolean dynamic;
        dynamic = length <= 0;
        String linkage;
        linkage = linked ? "1" : "0";
        // All eight 0111xxx method strings share one encoder; the three trailing bits already name
        // the weight AI family and the date AI.
        if (mode.equals("0111000") || mode.equals("0111001") || mode.equals("0111010") || mode.equals("0111011")
                || mode.equals("0111100") || mode.equals("0111101") || mode.equals("0111110")
                || mode.equals("0111111")) {
            compression = encodeMethod0111(elements);
        }

        if (mode.equals("0100")) {
            compression = encodeMethod0100(elements);
        }

        if (mode.equals("0101")) {
            compression = encodeMethod0101(elements);
        }

        if (mode.equals("01100")) {
            compression = encodeMethod01100(elements, dynamic);
        }

        if (mode.equals("01101")) {
            compression = encodeMethod01101(elements, dynamic);
        }

        if (mode.equals("1")) {
            compression = encodeGtinWithDate(elements, dynamic);
        }

        if (mode.equals("00")) {
            compression = encodeGeneralPurpose(elements, dynamic);
        }

        // variable length field: parity of the symbol character count and whether it exceeds 14
        String parity = "";
        if (mode.equals("1") || mode.equals("00") || mode.equals("01100") || mode.equals("01101")) {
            if (length <= 0) {
                int bL;
                bL = 3;
                int decodationLen;
                // Estimated bit length: linkage + method + data + the 2-bit variable length field
                // itself; padding is not yet known.
                decodationLen = linkage.length() + mode.length() + compression.second.length() + 2;
                if (36 <= decodationLen) {
                    // Round up to whole 12-bit groups. Example: 50 bits gives 4 remainder 2, so 5
                    // groups.
                    bL = decodationLen / 12;
                    if (decodationLen % 12 != 0) {
                        bL += 1;
                    }
                }

                // One more symbol character than data groups is counted; both flags below are
                // taken from this count.
                bL += 1;
                parity += bL % 2 == 0 ? "0" : "1";
                parity += bL <= 14 ? "0" : "1";
            } else {
                // A given length counts 12-bit groups; the flags use length+1 the same way the
                // computed branch uses bL+1.
                parity += (length + 1) % 2 == 0 ? "0" : "1";
                parity += length + 1 <= 14 ? "0" : "1";
            }
        }

        String finalString;
        // Order is fixed: linkage flag, encodation method, variable length field, compressed data;
        // padding comes last.
        finalString = linkage + mode + parity + compression.second;
        String padding;
        padding = padBits(finalString.length(), compression.first, length);
        finalString = finalString + padding;
        return finalString;
    }

    /**
     * Encodes all elements as a general purpose data string.
     *
     * @param elements parsed GS1 elements
     * @param dynamic whether the symbol length is computed from the data
     * @return final compaction mode and bit string
     */
    public static Pair<EncodationMode, String> encodeGeneralPurpose(List<Element2> elements, boolean dynamic) {
        String data;
        data = "";
        for (int i = 0; i < elements.size(); i++) {
            data += toCodedText(elements.get(i), elements.size() - 1 == i);
        }

        Pair<EncodationMode, String> encoding;
        encoding = encodeString(data, 5, dynamic);
        return new Pair<EncodationMode, String>(encoding.first, encoding.second);
    }

    /**
     * Encodes the GTIN of the first element (without the check digit of a 14-digit GTIN)
     * followed by the remaining elements as a general purpose data string.
     *
     * @param elements parsed GS1 elements
     * @param dynamic whether the symbol length is computed from the data
     * @return final compaction mode and bit string
     */
    public static Pair<EncodationMode, String> encodeGtinWithDate(List<Element2> elements, boolean dynamic) {
        String gtinString;
        gtinString = elements.get(0).getData();
        if (gtinString.length() == 14) {
            // A 14-digit GTIN loses its last digit (the check digit) here, which leaves 13 digits
            // for 4 + 4*10 bits.
            gtinString = StringHelper.remove(gtinString, 13, 1);
        }

        int codedText;
        // The first GTIN digit is written alone in 4 bits; the remaining 12 digits follow as four
        // 3-digit groups of 10 bits.
        codedText = (int) gtinString.charAt(0) - 48;
        String codedBinary;
        codedBinary = Converter.toStringWithBase(codedText, 2);
        gtinString = StringHelper.remove(gtinString, 0, 1);
        String binaryString;
        binaryString = "";
        binaryString += StringHelper.padLeft(codedBinary, 4, '0');
        while (gtinString.length() > 0) {
            codedText = Converter.toInt32(gtinString.substring(0, 3));
            codedBinary = Converter.toStringWithBase(codedText, 2);
            gtinString = StringHelper.remove(gtinString, 0, 3);
            binaryString += StringHelper.padLeft(codedBinary, 10, '0');
        }

        String data;
        data = "";
        if (1 < elements.size()) {
            for (int i = 1; i < elements.size(); i++) {
                data += toCodedText(elements.get(i), elements.size() - 1 == i);
            }
        }

        Pair<EncodationMode, String> encoding;
        // Offset 4 + 44 + binary length counts the linkage flag and method bit (1 + 1) plus the
        // 2-bit variable length field before the GTIN, so compactData can tell how much room the
        // last symbol has.
        encoding = encodeString(data, 4 + binaryString.length(), dynamic);
        String finalOfString;
        finalOfString = binaryString + encoding.second;
        return new Pair<EncodationMode, String>(encoding.first, finalOfString);
    }

    /**
     * Encodes the GTIN, the last digit of the AI (392x) and the data of that AI, followed by
     * any further elements.
     * This method is similar to method 01101
     *
     * @param elements parsed GS1 elements
     * @param dynamic whether the symbol length is computed from the data
     * @return final compaction mode and bit string
     */
    public static Pair<EncodationMode, String> encodeMethod01100(List<Element2> elements, boolean dynamic) {
        String firstPart;
        firstPart = "";
        firstPart = firstPart + toBinaryGroup(elements.get(0));
        int value;
        // Index 3 is the fourth AI character (the x in 392x), kept in 2 bits; values above 3 do
        // not fit.
        value = (int) elements.get(1).getAi().charAt(3) - 48;
        if (0 > value || 3 < value) {
            throw new BarCodeException("Encodng method 01101, last digit must be between 0 and 3.");
        }

        String valueBinary;
        valueBinary = Converter.toStringWithBase(value, 2);
        firstPart += StringHelper.padLeft(valueBinary, 2, '0');
        String data;
        data = elements.get(1).getData();
        String last;
        last = "";
        if (2 < elements.size()) {
            // FNC1 ends the variable-length 392x/393x data before further elements. Trailing FNC1
            // is dropped later by encodeString.
            data += FNC1;
            for (int i = 2; i < elements.size(); i++) {
                data += toCodedText(elements.get(i), elements.size() - 1 == i);
            }
        }

        Pair<EncodationMode, String> compression;
        // The +8 counts the bits in front of firstPart: linkage (1), method (5) and the variable
        // length field (2).
        compression = encodeString(data, firstPart.length() + 8, dynamic);
        last += compression.second;
        return new Pair<EncodationMode, String>(compression.first, firstPart + last);
    }

    /**
     * Encodes the GTIN, the last digit of the AI (393x), the first three data digits of that AI
     * in 10 bits and the rest of its data, followed by any further elements.
     *
     * @param elements parsed GS1 elements
     * @param dynamic whether the symbol length is computed from the data
     * @return final compaction mode and bit string
     */
    public static Pair<EncodationMode, String> encodeMethod01101(List<Element2> elements, boolean dynamic) {
        String firstPart;
        firstPart = "";
        firstPart = firstPart + toBinaryGroup(elements.get(0));
        int value;
        value = (int) elements.get(1).getAi().charAt(3) - 48;
        if (0 > value || 3 < value) {
            throw new BarCodeException("Encodng method 01101, last digit must be between 0 and 3.");
        }

        String valueBinary;
        valueBinary = Converter.toStringWithBase(value, 2);
        firstPart += StringHelper.padLeft(valueBinary, 2, '0');
        String data1;
        data1 = elements.get(1).getData();
        // The first three data digits (at most 999) fit in the 10-bit field. If the data is empty,
        // 0 is written.
        data1 = data1.substring(0, Math.min(data1.length(), 3));
        if (StringHelper.isNullOrEmpty(data1)) {
            data1 = "0";
        }

        int value1;
        value1 = Converter.toInt32(data1);
        String value1Binary;
        value1Binary = Converter.toStringWithBase(value1, 2);
        firstPart += StringHelper.padLeft(value1Binary, 10, '0');
        String data;
        data = elements.get(1).getData();
        // Those digits are already written, so only the rest of the AI data goes through general
        // compaction.
        data = StringHelper.remove(data, 0, Math.min(data.length(), 3));
        String last;
        last = "";
        if (2 < elements.size()) {
            data += FNC1;
            for (int i = 2; i < elements.size(); i++) {
                data += toCodedText(elements.get(i), elements.size() - 1 == i);
            }
        }

        Pair<EncodationMode, String> compression;
        compression = encodeString(data, firstPart.length() + 8, dynamic);
        last += compression.second;
        return new Pair<EncodationMode, String>(compression.first, firstPart + last);
    }

    /**
     * Encodes the GTIN followed by the value of the AI (3103) in 15 bits.
     * This method is similar to method 0101.
     *
     * @param elements parsed GS1 elements
     * @return compaction mode and bit string
     */
    public static Pair<EncodationMode, String> encodeMethod0100(List<Element2> elements) {
        String firstPart;
        firstPart = "";
        firstPart = firstPart + toBinaryGroup(elements.get(0));
        int value;
        value = Converter.toInt32(elements.get(1).getData());
        if (value > 32767) {
            throw new BarCodeException("Value of the (3103) AI cannot be greater than 032767");
        }

        String valueBinary;
        valueBinary = Converter.toStringWithBase(value, 2);
        firstPart += StringHelper.padLeft(valueBinary, 15, '0');
        return new Pair<EncodationMode, String>(EncodationMode.Numeric, firstPart);
    }

    /**
     * Encodes the GTIN followed by the value of the AI (3202 or 3203) in 15 bits;
     * values of (3203) are offset by 10000.
     * This method is similar to method 0100
     *
     * @param elements parsed GS1 elements
     * @return compaction mode and bit string
     */
    public static Pair<EncodationMode, String> encodeMethod0101(List<Element2> elements) {
        String firstPart;
        firstPart = "";
        firstPart = firstPart + toBinaryGroup(elements.get(0));
        int value;
        value = Converter.toInt32(elements.get(1).getData());
        if (elements.get(1).getAi().equals("3202") && value > 9999) {
            throw new BarCodeException("Value of the (3202) AI cannot be greater than 009999");
        }

        if (elements.get(1).getAi().equals("3203")) {
            if (value > 22767) {
                throw new BarCodeException("Value of the (3203) AI cannot be greater than 022767");
            }

            // Both 320x AIs share one 15-bit field: (3202) uses 0..9999 and (3203) uses
            // 10000..32767. Example: 3203 data 500 is written as 10500.
            value += 10000;
        }

        String valueBinary;
        valueBinary = Converter.toStringWithBase(value, 2);
        firstPart += StringHelper.padLeft(valueBinary, 15, '0');
        return new Pair<EncodationMode, String>(EncodationMode.Numeric, firstPart);
    }

    /**
     * Encodes element strings that consist of the AI (01) followed by one of
     * the AIs (310x or 320x), and optionally a date AI (11, 13, 15 or 17).
     * Without a date 38400 is written in the date field.
     *
     * @param elements parsed GS1 elements
     * @return compaction mode and bit string
     */
    public static Pair<EncodationMode, String> encodeMethod0111(List<Element2> elements) {
        String firstPart;
        firstPart = "";
        firstPart = firstPart + toBinaryGroup(elements.get(0));
        String aiData;
        aiData = elements.get(1).getData();
        int aiValue;
        // The last AI digit is put in front of the data without its first digit. Example: AI 3103,
        // data 012345 gives "3" + "12345" = 312345, written in 20 bits.
        aiValue = Converter.toInt32(StringHelper.substring(elements.get(1).getAi(), 3, 1)
                + StringHelper.substring(aiData, 1, aiData.length() - 1));
        String aiBinary;
        aiBinary = Converter.toStringWithBase(aiValue, 2);
        firstPart += StringHelper.padLeft(aiBinary, 20, '0');
        int loopParity;
        int dateData;
        dateData = 38400;
        String dateDataBin;
        if (3 == elements.size()) {
            String dateAi;
            dateAi = elements.get(2).getData();
            loopParity = Converter.toInt32(dateAi.substring(0, 2));
            // Date value = YY*384 + (MM-1)*32 + DD. Example: 210315 gives 21*384 + 2*32 + 15 =
            // 8143. Without a date, 38400 is written, which is above any value this formula can
            // give for a valid date.
            dateData = 0 + loopParity * 384;
            loopParity = Converter.toInt32(StringHelper.substring(dateAi, 2, 2));
            loopParity -= 1;
            loopParity *= 32;
            dateData += loopParity;
            dateData += Converter.toInt32(StringHelper.substring(dateAi, 4, 2));
        }

        dateDataBin = Converter.toStringWithBase(dateData, 2);
        firstPart += StringHelper.padLeft(dateDataBin, 16, '0');
        return new Pair<EncodationMode, String>(EncodationMode.Numeric, firstPart);
    }

    /**
     * Returns the binary string of the 12 data digits after the first one,
     * 10 bits for each group of 3 digits.
     *
     * @param element GTIN element
     * @return binary string
     */
    public static String toBinaryGroup(Element2 element) {
        String binary;
        binary = "";
        int value;
        value = 0;
        String data;
        // Digits 2 to 13 of the GTIN data. The first digit is the fixed leading 9 required by
        // determineMode, and the 14th (check digit) is not written.
        data = StringHelper.substring(element.getData(), 1, 12);
        while (data.length() > 0) {
            String dataPart;
            dataPart = data.substring(0, 3);
            value = Converter.toInt32(dataPart);
            String partBinary;
            partBinary = Converter.toStringWithBase(value, 2);
            data = StringHelper.remove(data, 0, 3);
            binary += StringHelper.padLeft(partBinary, 10, '0');
        }

        return binary;
    }

    /**
     * Determines the encodation method bits for the list of the passed GS1 elements.
     * The result is one of {‘1’, ‘00’, ‘01100’, ‘01101’, ‘0100’, ‘0101’, ‘0111xxx’}.
     *
     * @param elements parsed GS1 elements
     * @return string representing the encodation method bits
     */
    public static String determineMode(List<Element2> elements) {
        if (elements.size() == 0) {
            throw new BarCodeException("Codetext is empty");
        }

        // The rules are checked from the most compact method down; order matters, because a 3103
        // weight in range must get 0100 before the 0111 tests.
        if (elements.size() == 2 && elements.get(0).getAi().equals("01")
                && elements.get(0).getData().startsWith("9")) {
            if (elements.get(1).getAi().equals("3103") && elements.get(1).isDataInRange(0, 32767)) {
                return "0100";
            }

            if (elements.get(1).getAi().equals("3202") && elements.get(1).isDataInRange(0, 9999)) {
                return "0101";
            }

            if (elements.get(1).getAi().equals("3203") && elements.get(1).isDataInRange(0, 22767)) {
                return "0101";
            }
        }

        if (elements.size() == 3 && elements.get(0).getAi().equals("01") && elements.get(0).getData().startsWith("9")
                && elements.get(1).isDataInRange(0, 99999) && elements.get(2).isDataValidFor("yyMMdd")) {
            if (elements.get(1).getAi().startsWith("310") && elements.get(2).getAi().equals("11")) {
                return "0111000";
            }

            if (elements.get(1).getAi().startsWith("320") && elements.get(2).getAi().equals("11")) {
                return "0111001";
            }

            if (elements.get(1).getAi().startsWith("310") && elements.get(2).getAi().equals("13")) {
                return "0111010";
            }

            if (elements.get(1).getAi().startsWith("320") && elements.get(2).getAi().equals("13")) {
                return "0111011";
            }

            if (elements.get(1).getAi().startsWith("310") && elements.get(2).getAi().equals("15")) {
                return "0111100";
            }

            if (elements.get(1).getAi().startsWith("320") && elements.get(2).getAi().equals("15")) {
                return "0111101";
            }

            if (elements.get(1).getAi().startsWith("310") && elements.get(2).getAi().equals("17")) {
                return "0111110";
            }

            if (elements.get(1).getAi().startsWith("320") && elements.get(2).getAi().equals("17")) {
                return "0111111";
            }
        }

        if (elements.size() == 2 && elements.get(0).getAi().equals("01") && elements.get(0).getData().startsWith("9")
                && elements.get(1).isDataInRange(0, 99999)) {
            if (elements.get(1).getAi().startsWith("310")) {
                return "0111000";
            }

            if (elements.get(1).getAi().startsWith("320")) {
                return "0111001";
            }
        }

        // Only the second element is looked at, so any further elements are allowed for 392x/393x.
        if (2 <= elements.size() && elements.get(0).getAi().equals("01") && elements.get(0).getData().startsWith("9")) {
            if (elements.get(1).isAiInRange(3920, 3923)) {
                return "01100";
            }

            if (elements.get(1).isAiInRange(3930, 3933)) {
                return "01101";
            }
        }

        // Any codetext starting with AI (01) gets the GTIN method; everything else, including
        // non-GS1 text, uses general purpose "00".
        if (1 <= elements.size() && elements.get(0).getAi().equals("01")) {
            return "1";
        }

        return "00";
    }

    /**
     * Checks the GS1 Application Identifier format and parses the codetext
     * into separate elements. If parsing fails and strict is not set, the whole
     * codetext becomes one element without an AI.
     *
     * @param codetext text to parse
     * @param strict whether a wrong format is rejected
     * @return parsed elements
     */
    public static List<Element2> parseGs1Elements(String codetext, boolean strict) {
        ObjectList<Element2>[] elementsArray;
        elementsArray = new ObjectList[1];
        elementsArray[0] = new ObjectList<Element2>();
        String[] parsedText;
        parsedText = new String[1];
        String[] rawText;
        rawText = new String[1];
        rawText[0] = "";
        // A line feed is passed as the separator. The lookup results come back through the
        // one-element arrays.
        if (!Gs1Encoder.tryParseElements(codetext, (char) 10, parsedText, elementsArray, rawText)) {
            if (strict) {
                throw new BarCodeException("Wrong GS1 Application Identifiers format");
            }

            elementsArray = new ObjectList[1];
            ObjectList<Element2> gs1;
            gs1 = new ObjectList<Element2>();
            elementsArray[0] = gs1;
            // An empty AI makes toCodedText write the raw text alone, so the text is encoded
            // unparsed as general purpose data.
            gs1.add(new Element2("", codetext));
        }

        return elementsArray[0];
    }

    /**
     * Builds the padding that fills the bit string up to a multiple of 12 bits
     * (at least 36 bits, or the given number of 12-bit groups). In numeric mode
     * the padding starts with up to 4 zero bits; the rest repeats "00100".
     *
     * @param finalOfString length of the bit string
     * @param mode compaction mode at the end of the data
     * @param length number of 12-bit groups, or a value not greater than 0 to compute it
     * @return padding bits
     */
    public static String padBits(int finalOfString, EncodationMode mode, int length) {
        int quotient;
        quotient = 0;
        if (length <= 0) {
            // A short symbol is padded to 36 bits; otherwise to the next multiple of 12. With a
            // fixed length the padding fills exactly length*12 bits, which is negative if the data
            // is too long; that case falls through and gives no padding.
            if (finalOfString < 36) {
                quotient = 36 - finalOfString;
            } else if ((quotient = finalOfString % 12) != 0) {
                quotient = 12 - quotient;
            } else {
                quotient = 0;
            }
        } else {
            quotient = length * 12 - finalOfString;
        }

        String padding;
        padding = "";
        if (quotient <= 0) {
            return padding;
        }

        String lengthDelta;
        lengthDelta = "0000";
        // Ending in numeric mode, the padding starts with the 4-bit latch "0000" (shortened if
        // space is tight), and then repeats the ISO 646 latch pattern.
        if (EncodationMode.Numeric == mode) {
            if (4 <= quotient) {
                padding += lengthDelta;
                quotient -= 4;
            } else {
                padding += lengthDelta.substring(0, quotient);
                quotient = 0;
            }
        }

        if (quotient == 0) {
            return padding;
        }

        lengthDelta = "00100";
        int factor;
        // Example: 13 bits remain after the latch, giving "00100" "00100" "001".
        factor = quotient / 5;
        for (int i = 0; i < factor; i++) {
            padding += lengthDelta;
        }

        int remainder;
        remainder = quotient % 5;
        if (remainder > 0) {
            padding += lengthDelta.substring(0, remainder);
        }

        return padding;
    }

    /**
     * Char representation of the element: AI and data, followed by FNC1 when the element
     * is not the last one and its rule requires a separator.
     *
     * @param element GS1 element
     * @param isLast whether the element is the last one
     * @return element text
     */
    public static String toCodedText(Element2 element, boolean isLast) {
        String text;
        text = element.getAi() + element.getData();
        // FNC1 is added only when the element is not last and its rule has a variable length;
        // fixed-length AIs need no separator.
        if (!isLast && element.getRule() != null && element.getRule().variable) {
            text += FNC1;
        }

        return text;
    }

    /**
     * Removes trailing FNC1 characters and compacts the sequence, switching between
     * numeric, alphanumeric and ISO 646 modes.
     *
     * @param sequence text to compact
     * @param offset number of bits written before the sequence
     * @param dynamicMode whether the symbol length is computed from the data
     * @return final compaction mode and bit string
     */
    public static Pair<EncodationMode, String> encodeString(String sequence, int offset, boolean dynamicMode) {
        if (StringHelper.isNullOrEmpty(sequence)) {
            return new Pair<EncodationMode, String>(EncodationMode.Numeric, "");
        } else {
            EncodationMode mode;
            mode = EncodationMode.Numeric;
            if (!StringHelper.isNullOrEmpty(sequence)) {
                // Trailing FNC1 carries no data. Removing it lets the symbol end without an extra
                // separator, and the check guards against text made only of FNC1.
                while (FNC1 == sequence.charAt(sequence.length() - 1)) {
                    sequence = StringHelper.remove(sequence, sequence.length() - 1, 1);
                    if (StringHelper.isNullOrEmpty(sequence)) {
                        break;
                    }
                }
            }

            Pair<String, String> buffer;
            buffer = new Pair<String, String>(sequence, "");
            while (0 < buffer.first.length()) {
                switch (mode) {
                    case ISO646:
                        mode = encodeIso646Chunk(buffer);
                        break;
                    case AlphaNumeric:
                        mode = encodeAlphaNumericChunk(buffer);
                        break;
                    case Numeric:
                        mode = compactData(buffer, offset, dynamicMode);
                        break;
                    default:
                        throw new BarCodeException("Unknown compaction mode.");
                }
            }

            // The last mode is returned so that padBits knows whether to start with the numeric
            // latch.
            return new Pair<EncodationMode, String>(mode, buffer.second);
        }
    }

    /**
     * Encodes the first character of the remaining text in ISO 646 mode, or writes a latch
     * to another mode. The first value of bitStream is the remaining text, the second the
     * bit string written so far; both are updated.
     *
     * @param bitStream remaining text and bit string
     * @return mode for the next character
     */
    public static EncodationMode encodeIso646Chunk(Pair<String, String> bitStream) {
        // In alphanumeric and ISO 646 modes FNC1 is written as "01111" and also latches back to
        // numeric.
        if (FNC1 == bitStream.first.charAt(0)) {
            bitStream.second += "01111";
            bitStream.first = StringHelper.remove(bitStream.first, 0, 1);
            return EncodationMode.Numeric;
        }

        EncodationMode buffer;
        // Go to numeric only if the next 4 characters are numeric and the next 10 need no ISO 646,
        // so the latch is not undone at once.
        if (4 <= bitStream.first.length()
                && (buffer = determineCompactionMode(bitStream.first.substring(0, 4))) == EncodationMode.Numeric
                && EncodationMode.ISO646 != determineCompactionMode(
                        bitStream.first.substring(0, Math.min(bitStream.first.length(), 10)))) {
            bitStream.second += "000";
            return buffer;
        }

        if (5 <= bitStream.first.length() && (buffer = determineCompactionMode(bitStream.first.substring(0, 5)))
                == EncodationMode.AlphaNumeric
                && EncodationMode.ISO646 != determineCompactionMode(
                        bitStream.first.substring(0, Math.min(bitStream.first.length(), 10)))) {
            bitStream.second += "00100";
            return buffer;
        }

        if (CharHelper.isDigit(bitStream.first.charAt(0))) {
            // Digits are written as c-43 in 5 bits ('0' gives 5), leaving values below 5 for
            // latches and FNC1.
            return encodeOffsetChar(bitStream, 43, 5, EncodationMode.ISO646);
        }

        if (TextUtils.isCaseLetter(bitStream.first.charAt(0), true)) {
            // Upper case letters are written as c-1 in 7 bits ('A' gives 64); lower case as c-7
            // ('a' gives 90).
            return encodeOffsetChar(bitStream, 1, 7, EncodationMode.ISO646);
        }

        if (TextUtils.isCaseLetter(bitStream.first.charAt(0), false)) {
            return encodeOffsetChar(bitStream, 7, 7, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '!') {
            return encodeFixedChar(bitStream, 232, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '"') {
            return encodeFixedChar(bitStream, 233, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '%') {
            return encodeFixedChar(bitStream, 234, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '&') {
            return encodeFixedChar(bitStream, 235, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '\'') {
            return encodeFixedChar(bitStream, 236, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '(') {
            return encodeFixedChar(bitStream, 237, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == ')') {
            return encodeFixedChar(bitStream, 238, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '*') {
            return encodeFixedChar(bitStream, 239, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '+') {
            return encodeFixedChar(bitStream, 240, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == ',') {
            return encodeFixedChar(bitStream, 241, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '-') {
            return encodeFixedChar(bitStream, 242, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '.') {
            return encodeFixedChar(bitStream, 243, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '/') {
            return encodeFixedChar(bitStream, 244, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == ':') {
            return encodeFixedChar(bitStream, 245, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == ';') {
            return encodeFixedChar(bitStream, 246, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '<') {
            return encodeFixedChar(bitStream, 247, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '=') {
            return encodeFixedChar(bitStream, 248, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '>') {
            return encodeFixedChar(bitStream, 249, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '?') {
            return encodeFixedChar(bitStream, 250, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == '_') {
            return encodeFixedChar(bitStream, 251, 8, EncodationMode.ISO646);
        }

        if (bitStream.first.charAt(0) == ' ') {
            return encodeFixedChar(bitStream, 252, 8, EncodationMode.ISO646);
        }

        throw new BarCodeException("Error in Databar ISO646 encodation");
    }

    /**
     * Encodes the first character of the remaining text in alphanumeric mode, or writes a latch
     * to another mode. The first value of bitStream is the remaining text, the second the
     * bit string written so far; both are updated.
     *
     * @param bitStream remaining text and bit string
     * @return mode for the next character
     */
    public static EncodationMode encodeAlphaNumericChunk(Pair<String, String> bitStream) {
        if (FNC1 == bitStream.first.charAt(0)) {
            bitStream.second += "01111";
            bitStream.first = StringHelper.remove(bitStream.first, 0, 1);
            return EncodationMode.Numeric;
        }

        EncodationMode buffer;
        // An ISO 646-only character forces the "00100" latch before it is encoded.
        if (isIso646Char(bitStream.first.charAt(0))) {
            bitStream.second += "00100";
            return EncodationMode.ISO646;
        }

        if (6 <= bitStream.first.length()
                && EncodationMode.Numeric == (buffer = determineCompactionMode(bitStream.first.substring(0, 6)))) {
            bitStream.second += "000";
            return buffer;
        }

        // Near the end, 4 to 5 remaining numeric characters also justify the numeric latch.
        if (4 <= bitStream.first.length() && bitStream.first.length() < 6
                && EncodationMode.Numeric == (buffer = determineCompactionMode(bitStream.first))) {
            bitStream.second += "000";
            return buffer;
        }

        if (CharHelper.isDigit(bitStream.first.charAt(0))) {
            return encodeOffsetChar(bitStream, 43, 5, EncodationMode.AlphaNumeric);
        }

        if (TextUtils.isCaseLetter(bitStream.first.charAt(0), true)) {
            // In alphanumeric mode letters are written as c-33 in 6 bits ('A' gives 32).
            return encodeOffsetChar(bitStream, 33, 6, EncodationMode.AlphaNumeric);
        }

        if (bitStream.first.charAt(0) == '*') {
            return encodeFixedChar(bitStream, 58, 6, EncodationMode.AlphaNumeric);
        }

        if (bitStream.first.charAt(0) == ',') {
            return encodeFixedChar(bitStream, 59, 6, EncodationMode.AlphaNumeric);
        }

        if (bitStream.first.charAt(0) == '-') {
            return encodeFixedChar(bitStream, 60, 6, EncodationMode.AlphaNumeric);
        }

        if (bitStream.first.charAt(0) == '.') {
            return encodeFixedChar(bitStream, 61, 6, EncodationMode.AlphaNumeric);
        }

        if (bitStream.first.charAt(0) == '/') {
            return encodeFixedChar(bitStream, 62, 6, EncodationMode.AlphaNumeric);
        }

        throw new BarCodeException("Error in Databar Alphanumeric encodation");
    }

    /**
     * Writes the first character minus asciiOffset as a binary value of the given length
     * and removes the character.
     *
     * @param bitStream remaining text and bit string
     * @param asciiOffset value subtracted from the character code
     * @param length number of bits
     * @param mode mode returned
     * @return mode
     */
    public static EncodationMode encodeOffsetChar(Pair<String, String> bitStream, int asciiOffset, int length, EncodationMode mode) {
        int value;
        String binary;
        value = ((int) bitStream.first.charAt(0)) - asciiOffset;
        binary = Converter.toStringWithBase(value, 2);
        bitStream.second += StringHelper.padLeft(binary, length, '0');
        bitStream.first = StringHelper.remove(bitStream.first, 0, 1);
        return mode;
    }

    /**
     * Writes a fixed value as a binary value of the given length and removes the first character.
     */
    public static EncodationMode encodeFixedChar(Pair<String, String> bitStream, int codetext, int length, EncodationMode mode) {
        String binary;
        binary = Converter.toStringWithBase(codetext, 2);
        bitStream.second += StringHelper.padLeft(binary, length, '0');
        bitStream.first = StringHelper.remove(bitStream.first, 0, 1);
        return mode;
    }

    /**
     * Compacts numeric data: two digits (FNC1 counting as 10) are written in 7 bits.
     * A single last digit is written in 4 bits when 4 to 6 bits remain in the symbol,
     * otherwise in 7 bits. A non-numeric character latches to alphanumeric mode.
     *
     * @param bitStream remaining text and bit string
     * @param len number of bits written before the compacted data
     * @param dynamic whether the symbol length is computed from the data
     * @return mode for the next character
     */
    public static EncodationMode compactData(Pair<String, String> bitStream, int len, boolean dynamic) {
        // A non-numeric first character writes the 4-bit latch to alphanumeric mode and consumes
        // nothing; the next pass encodes it in that mode.
        if (!isNumericOrFnc1(bitStream.first.charAt(0))) {
            bitStream.second += "0000";
            return EncodationMode.AlphaNumeric;
        }

        int value;
        String binary;
        if (2 <= bitStream.first.length()) {
            if (isNumericOrFnc1(bitStream.first.charAt(0)) && isNumericOrFnc1(bitStream.first.charAt(1))) {
                // Two symbols from {0-9, FNC1} give 11*11 = 121 pairs; the +8 keeps values 8..128
                // clear of the 4-bit latch "0000". Example: "12" gives 1*11+2+8 = 19, written as
                // 0010011.
                value = digitValue(bitStream.first.charAt(0)) * 11 + digitValue(bitStream.first.charAt(1)) + 8;
                binary = Converter.toStringWithBase(value, 2);
                bitStream.second += StringHelper.padLeft(binary, 7, '0');
                bitStream.first = StringHelper.remove(bitStream.first, 0, 2);
                return EncodationMode.Numeric;
            } else {
                // A digit followed by a non-digit cannot form a pair, so the latch is written here
                // and the digit is encoded in alphanumeric mode.
                bitStream.second += "0000";
                return EncodationMode.AlphaNumeric;
            }
        } else {
            int reminder;
            // Bits still free before the next 12-bit boundary (or before 36 bits for a short
            // symbol), counting what precedes the compacted data. Example: len 20 and 23 bits
            // written gives 43, and 12 - 43 % 12 = 5 free bits.
            reminder = len + bitStream.second.length();
            if (36 <= reminder) {
                reminder = reminder % 12;
                if (reminder != 0) {
                    reminder = 12 - reminder;
                }
            } else {
                reminder = 36 - reminder;
            }

            if (!dynamic) {
                // With a fixed symbol length the last group of 12 bits is also available, so the
                // free space grows by one group.
                reminder += 12;
            }

            // Only 4 to 6 free bits allow the short 4-bit form (digit+1, 1..10); with 7 or more
            // bits, or with 0 to 3, the 7-bit pair form is used.
            if (reminder >= 4 && 7 > reminder) {
                // The +1 keeps the value clear of the all-zero latch "0000".
                value = digitValue(bitStream.first.charAt(0)) + 1;
                binary = Converter.toStringWithBase(value, 2);
                bitStream.second += StringHelper.padLeft(binary, 4, '0');
            } else {
                // A lone last digit is paired with FNC1 (value 10): d*11+10+8 = d*11+18, so "7"
                // gives 95 in 7 bits.
                value = digitValue(bitStream.first.charAt(0)) * 11 + 18;
                binary = Converter.toStringWithBase(value, 2);
                bitStream.second += StringHelper.padLeft(binary, 7, '0');
            }

            // This branch runs only when one character is left, so clearing the text ends the
            // compaction loop.
            bitStream.first = "";
            return EncodationMode.Numeric;
        }
    }

    /**
     * Returns the narrowest compaction mode that can hold all characters of the value.
     */
    public static EncodationMode determineCompactionMode(String value) {
        EncodationMode mode;
        mode = EncodationMode.Numeric;
        for (int i = 0; i < value.length(); i++) {
            char ch;
            ch = value.charAt(i);
            // This only moves upward: numeric to alphanumeric to ISO 646. Once ISO 646 is needed,
            // the rest is not checked.
            if (EncodationMode.Numeric == mode && !isNumericOrFnc1(ch)) {
                mode = EncodationMode.AlphaNumeric;
            }

            if (EncodationMode.AlphaNumeric == mode && isIso646Char(ch)) {
                mode = EncodationMode.ISO646;
                break;
            }
        }

        return mode;
    }

    public static int digitValue(char codetext) {
        if (FNC1 == codetext) {
            return 10;
        }

        return ((int) codetext) - 48;
    }

    public static boolean isNumericOrFnc1(char codetext) {
        return CharHelper.isDigit(codetext) || FNC1 == codetext ? true : false;
    }

    public static boolean isAllowedChar(char codetext) {
        // Letters a-z and the ISO 646 punctuation marks come in through isIso646Char. All other
        // characters are rejected before parsing.
        return CharHelper.isDigit(codetext) || isIso646Char(codetext) || TextUtils.isCaseLetter(codetext, true)
                || codetext == '*' || codetext == ','
                || codetext == '-' || codetext == '.' || codetext == '/' ? true : false;
    }

    public static boolean isIso646Char(char codetext) {
        return codetext >= 'a' && codetext <= 'z' || codetext == '!' || codetext == '"' || codetext == '%'
                || codetext == '&' || codetext == '\''
                || codetext == '(' || codetext == ')' || codetext == '+' || codetext == ':' || codetext == ';'
                || codetext == '<' || codetext == '='
                || codetext == '>' || codetext == '?' || codetext == '_' || codetext == ' ' ? true : false;
    }

    /**
     * Compaction modes of the data encodation.
     */
    public enum EncodationMode {
        Numeric, AlphaNumeric, ISO646; private EncodationMode() { }

        public static EncodationMode[] allModes() {
            return new EncodationMode[]{Numeric, AlphaNumeric, ISO646};
        }
    }
}
