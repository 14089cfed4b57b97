/*
 * Decodes the bit string of a GS1 DataBar Expanded symbol into GS1 element text. decode checks the
 * length, and parseHeader splits off the start-of-label bit and a variable-length method prefix.
 * decodeBlock then sends the payload to a method-specific decoder that emits bracketed AIs such as
 * (01), and some of those decoders pass the leftover bits to decodeCompaction. decodeCompaction is
 * a mode state machine: the Numeric, AlphaNumeric and ISO646 handlers share one mutable Pair of
 * remaining bits and decoded text. A newline stands for FNC1 until cleanResult either normalizes
 * the text through Gs1Converter or removes or replaces the markers.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.gs1.Gs1Converter;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.tuples.Triple;

/**
 * All members are static and the only field is the FNC1 constant, so decoding state lives in
 * method locals and in the Pair handed between the compaction handlers.
 */
public class DataBarExpandedDecoder {
    /**
     * Marker for FNC1 inside decoded text. No compaction table emits a newline for anything else,
     * so later steps can strip it, replace it with <FNC1>, or give it to Gs1Parser as the
     * separator.
     */
    protected static final char fnc1Char = '\n';

    /**
     * Returns the start-of-label flag and the decoded text. Input shorter than 36 bits, or with a
     * method prefix parseHeader does not recognize, yields (false, empty). A recognized prefix
     * whose payload fails to decode still returns the real flag with whatever cleanResult makes of
     * an empty string.
     */
    public static Pair<Boolean, String> decode(String sBlockBits, Boolean bBracketFormatting) {
        // Must be at least 36 bits long to use any Expanded mode.
        if (sBlockBits.length() < 36)
            return new Pair<Boolean, String>(false, StringUtils.EMPTY);

        // Parse the first bits (b0+b1:2, b2, b3+b4+b5-6) to find block coding.
        Triple<Boolean, String, String> header = parseHeader(sBlockBits);
        boolean isStartOfLabel = header.first;
        String sBlockMethod = header.second;
        String sPackedData = header.third;

        // parseHeader leaves the method empty only when the bits after the flag match none of its
        // prefixes; for a string made only of 0 and 1 every case is covered.
        if(StringUtils.isNullOrEmpty(sBlockMethod))
            return new Pair<Boolean, String>(false, StringUtils.EMPTY);

        // decodeBlock returns an empty string on any failure, and that empty string still passes
        // through cleanResult.
        String code = cleanResult(decodeBlock(sBlockMethod, sPackedData), bBracketFormatting);

        return new Pair<Boolean, String>(isStartOfLabel, code);
    }

    /**
     * Prefers a GS1-normalized form. The raw code is converted with Gs1Converter and kept if
     * Gs1Parser accepts it; otherwise the FNC1 markers are removed and conversion is tried again.
     * Exceptions from either attempt are swallowed. The fallback returns the raw code with FNC1
     * markers dropped (bracket formatting) or shown as <FNC1>. Example: "(10)AB\n(21)7", rejected
     * both times, becomes "(10)AB(21)7" or "(10)AB<FNC1>(21)7".
     */
    protected static String cleanResult(String code, boolean bBracketFormatting) {
        String brackettedFNC1String = "";
        try {
            String decompactedCode = Gs1Converter.convert(code);
            if (isValidData(decompactedCode))
                return decompactedCode;
            else {
                // Second attempt uses the same code with no FNC1 markers, for text the parser
                // rejects while separators are present.
                decompactedCode = Gs1Converter.convert(code.replace(Character.toString(fnc1Char), ""));
                if (isValidData(decompactedCode))
                    return decompactedCode;
            }
        }
        catch (Exception e) {

        }
        if (bBracketFormatting)
            return code.replace(Character.toString(fnc1Char), "");
        else
            return code.replace(Character.toString(fnc1Char), "<FNC1>");
    }

    /**
     * Asks Gs1Parser to parse the text with the newline as the FNC1 separator. Only the boolean is
     * used; the output arrays are created here and then discarded.
     */
    protected static boolean isValidData(String sVal) {
        ElementList[] arrGroupList = {new ElementList<>()};
        return Gs1Parser.tryParse(sVal, fnc1Char, new String[1], arrGroupList, new String[]{""});
    }

    /**
     * Parse the first bits (b0+b1:2, b2, b3+b4+b5-6) to find block coding.
     */
    protected static Triple<Boolean, String, String> parseHeader(String sBlockBits) {
        // The leading bit is the start-of-label flag and is not part of the method prefix.
        boolean startOfLabel = sBlockBits.charAt(0) == '1';
        String firstBits = StringUtils.remove(sBlockBits, 0, 1);
        String blockMethod = "";
        String packedData = "";
        // The method prefix is self-delimiting: '1' (1 bit), '00' (2), '010x' (4), '0110x' (5) or
        // '0111xxx' (7), and the branches are disjoint. Example: bits '1' + '0101' + payload give
        // start of label true, method '0101', and the payload with no extra skip.
        if (firstBits.startsWith("1")) {
            blockMethod = firstBits.substring(0, 1);
            packedData = StringUtils.remove(firstBits, 0, 1);
        }
        else if (firstBits.startsWith("00")) {
            blockMethod = firstBits.substring(0, 2);
            packedData = StringUtils.remove(firstBits, 0, 2);
        }
        else if (firstBits.startsWith("010")) {
            blockMethod = firstBits.substring(0, 4);
            packedData = StringUtils.remove(firstBits, 0, 4);
        }
        else if (firstBits.startsWith("0110")) {
            blockMethod = firstBits.substring(0, 5);
            packedData = StringUtils.remove(firstBits, 0, 5);
        }
        else if (firstBits.startsWith("0111")) {
            blockMethod = firstBits.substring(0, 7);
            packedData = StringUtils.remove(firstBits, 0, 7);
        }

        // Note: for these methods 2 more bits are skipped before the packed data
        if (blockMethod.equals("1") || blockMethod.equals("00") || blockMethod.equals("01100") || blockMethod.equals("01101")) {
            // The 4-bit methods and the 7-bit methods are not listed, so their payload begins
            // right after the prefix.
            packedData = StringUtils.remove(packedData, 0, 2);
        }

        return new Triple<Boolean, String, String>(startOfLabel, blockMethod, packedData);
    }

    /**
     * Maps a method prefix to its decoder. Any exception, from a length check, a substring or
     * compaction, is caught here and turns the whole block into an empty string, as an unlisted
     * prefix also does.
     */
    protected static String decodeBlock(String sBlockMethod, String sPackedData) {
        try {
            // first handle the "7 bit specific method coding"
            if (sBlockMethod.equals(new String("0111000")) ||
                    sBlockMethod.equals(new String("0111001")) ||
                    sBlockMethod.equals(new String("0111010")) ||
                    sBlockMethod.equals(new String("0111011")) ||
                    sBlockMethod.equals(new String("0111100")) ||
                    sBlockMethod.equals(new String("0111101")) ||
                    sBlockMethod.equals(new String("0111110")) ||
                    sBlockMethod.equals(new String("0111111")))
                return decodeMeasure(sBlockMethod, sPackedData);

            // parseHeader has already removed the prefix and any spare bits, so each decoder reads
            // its fixed fields from bit 0 of sPackedData.
            if (sBlockMethod.equals(new String("0100")))
                return decodeWeight3103(sPackedData);

            if (sBlockMethod.equals(new String("0101")))
                return decodeWeight3202(sPackedData);

            if (sBlockMethod.equals(new String("01100")))
                return decodeVariablePrice392(sPackedData);

            if (sBlockMethod.equals(new String("01101")))
                return decodeVariablePrice393(sPackedData);

            if (sBlockMethod.equals(new String("1")))
                return decodeGtinAi01(sPackedData);

            if (sBlockMethod.equals(new String("00")))
                return decodeGeneralData(sPackedData);

        } catch (Exception e) {
        }
        return StringUtils.EMPTY;
    }

    /**
     * Builds a (01) item from 44 bits: a 4-bit first digit, then four 10-bit groups each padded to
     * three characters, then a computed check digit. The bits after those 44 go to compaction.
     */
    protected static String decodeGtinAi01(String sPackedData) {
        String result = "";
        if (sPackedData.length() < 44)
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 1.");

        // get encoded digit 1
        int digit1 = Converter.toInt32(sPackedData.substring(0, 4), 2);
        // A 4-bit value can reach 15, which gives two characters; the 13-character check below
        // then rejects the item.
        result += Integer.toString(digit1);
        sPackedData = StringUtils.remove(sPackedData, 0, 4);

        // decode 4 groups of 3 digits
        for (int i = 0; i < 4; i++) {
            // get 10bits and trim
            int bin = Converter.toInt32(sPackedData.substring(0, 10), 2);
            sPackedData = StringUtils.remove(sPackedData, 0, 10);
            // A 10-bit group can reach 1023, four characters, which also breaks the 13-character
            // count and makes the method return an empty string with no check digit or compaction
            // data. Example: first digit 0 and groups 123, 456, 789, 101 give "0123456789101", 13
            // characters.
            result += StringUtils.padRight(Integer.toString(bin), 3, '0');
        }

        // GTIN has 13 digits (1 digit + 4 groups of 3 digits)
        if (result.length() != 13)
            return "";

        // set checksum
        String checksum = "";
        // The check digit comes from ChecksumCalculator over the 13 digits. A null result or null
        // value leaves the item without a check digit instead of failing.
        ChecksumResult cc = new ChecksumCalculator().calculate(DecodeType.DATABAR_EXPANDED, result);
        if (cc != null) {
            String sCC = cc.getValue();
            if (sCC != null) {
                checksum = sCC;
            }
        }
        result += checksum;

        // add bracket
        result = "(01)" + result;

        // followed by the general data (compaction)
        result += decodeCompaction(sPackedData);
        return result;
    }

    protected static String decodeGeneralData(String sPackedData) {
        String result = "";

        if (sPackedData.length() < 0)
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 00.");
        // Method '00' has no fixed fields: every packed bit goes to compaction, and an empty
        // payload yields an empty string.
        result += decodeCompaction(sPackedData);
        return result;
    }

    /**
     * Method '01100': 40 bits of (01)9 prefix, then a 2-bit value that becomes the last digit of
     * AI 392, then compaction. Example: bits '11' after the prefix add "(3923)".
     */
    protected static String decodeVariablePrice392(String sPackedData) {
        String result = "";

        if (sPackedData.length() < 42)
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 01100.");

        // decode gtin prefix (9 + four 3-digit blocks)
        result += decodeGtinPrefix9(sPackedData);
        // decodeGtinPrefix9 shortens only its own copy of the reference, so the caller removes the
        // same 40 bits here; the two counts must stay in step.
        sPackedData = StringUtils.remove(sPackedData, 0, 40);

        // decode var price data
        // 2 bits: last digit of the AI
        int priceData = Converter.toInt32(sPackedData.substring(0, 2), 2);
        sPackedData = StringUtils.remove(sPackedData, 0, 2);

        result += StringUtils.format("(392{0})", new Object[]{priceData});

        // decode general data (compaction)
        result += decodeCompaction(sPackedData);

        return result;
    }

    /**
     * Method '01101': like 392, but 52 = 40 + 2 + 10 bits are required. After "(393n)", a 10-bit
     * group is appended directly, and compaction follows.
     */
    protected static String decodeVariablePrice393(String sPackedData) {
        String result = "";

        if (sPackedData.length() < 52)
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 01101.");

        // decode gtin prefix (9 + four 3-digit blocks)
        result += decodeGtinPrefix9(sPackedData);
        // Same 40-bit skip as in decodeVariablePrice392.
        sPackedData = StringUtils.remove(sPackedData, 0, 40);

        // decode var price data
        // 2 bits: last digit of the AI
        int priceData = Converter.toInt32(sPackedData.substring(0, 2), 2);
        sPackedData = StringUtils.remove(sPackedData, 0, 2);
        result += StringUtils.format("(393{0})", new Object[]{priceData});

        // decode 10 bits (with leading zeros if any)
        int bin = Converter.toInt32(sPackedData.substring(0, 10), 2);
        sPackedData = StringUtils.remove(sPackedData, 0, 10);
        // Padded to three characters like a GTIN group; values above 999 give four.
        result += StringUtils.padRight(Integer.toString(bin), 3, '0');

        // decode general data (compaction)
        result += decodeCompaction(sPackedData);

        return result;
    }

    /**
     * Method '0100': the (01)9 prefix plus a 15-bit value (0 to 32767) padded to six characters
     * after "(3103)". It needs 55 = 40 + 15 bits, and no compaction follows.
     */
    protected static String decodeWeight3103(String sPackedData) {
        String result = "";
        if (sPackedData.length() < 55)
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 0100.");

        result += decodeGtinPrefix9(sPackedData);
        // Same 40-bit skip as in the other prefix-9 decoders.
        sPackedData = StringUtils.remove(sPackedData, 0, 40);

        // decode 15-bits
        int bin = Converter.toInt32(sPackedData.substring(0, 15), 2);
        sPackedData = StringUtils.remove(sPackedData, 0, 15);
        return result + "(3103)" + StringUtils.padRight(Integer.toString(bin), 6, '0');
    }

    /**
     * Method '0101': as 0100, but values of 10000 and above move to AI 3203 after 10000 is
     * subtracted. Example: 12345 gives "(3203)" with 2345 padded to six characters, while 9999
     * stays under "(3202)".
     */
    protected static String decodeWeight3202(String sPackedData) {
        String result = "";
        if (sPackedData.length() < 55)
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 0101.");

        result += decodeGtinPrefix9(sPackedData);
        // Same 40-bit skip as in the other prefix-9 decoders.
        sPackedData = StringUtils.remove(sPackedData, 0, 40);

        // decode 15-bits
        int bin = Converter.toInt32(sPackedData.substring(0, 15), 2);
        sPackedData = StringUtils.remove(sPackedData, 0, 15);

        boolean bOverThreshold = 10000 <= bin;
        if (bOverThreshold)
            bin -= 10000;

        return result + (bOverThreshold ? "(3203)" : "(3202)") + StringUtils.padRight(Integer.toString(bin), 6, '0');
    }

    /**
     * Seven-bit methods. The low bit of the prefix picks AI 310 (0) or 320 (1), and the two bits
     * before it pick the second AI 11, 13, 15 or 17. 76 = 40 + 20 + 16 bits are needed, and no
     * compaction follows.
     */
    protected static String decodeMeasure(String sBlockMethod, String sPackedData) {
        String ai1 = "";
        String ai2 = "";

        switch (sBlockMethod) {
            case "0111000":
                ai1 = "310";
                ai2 = "11";
                break;
            case "0111001":
                ai1 = "320";
                ai2 = "11";
                break;
            case "0111010":
                ai1 = "310";
                ai2 = "13";
                break;
            case "0111011":
                ai1 = "320";
                ai2 = "13";
                break;
            case "0111100":
                ai1 = "310";
                ai2 = "15";
                break;
            case "0111101":
                ai1 = "320";
                ai2 = "15";
                break;
            case "0111110":
                ai1 = "310";
                ai2 = "17";
                break;
            case "0111111":
                ai1 = "320";
                ai2 = "17";
                break;
            default:
                // decodeBlock only passes the eight prefixes listed above, so this branch is
                // reached only by a direct call.
                throw new BarCodeRecognitionException("Databar Expanded - unexpected 7bits sub-mode.");
        }

        if (sPackedData.length() < 76)
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 01 7 bits.");

        String result = "";
        // decode gtin prefix (9 + four 3-digit blocks)
        result += decodeGtinPrefix9(sPackedData);
        // Same 40-bit skip as in the other prefix-9 decoders.
        sPackedData = StringUtils.remove(sPackedData, 0, 40);

        // decode weight1 (its first digit completes AI 1)
        // decode 20bits
        int bin = Converter.toInt32(sPackedData.substring(0, 20), 2);
        // The 20-bit value, padded to six characters, splits in two. Its first character becomes
        // the fourth digit of AI 1, so a value of 312345 under AI 310 gives "(3103)". The
        // characters after it, taken with StringUtils.substring and padded to six, form the
        // weight.
        sPackedData = StringUtils.remove(sPackedData, 0, 20);
        // pad to 6 digits (0 leading)
        String formattedW1Digit = StringUtils.padRight(Integer.toString(bin), 6, '0');

        // add AI 1
        result += StringUtils.format("({0}{1})", new Object[]{ai1, formattedW1Digit.charAt(0)});

        // add weight 1
        result += StringUtils.padRight(StringUtils.substring(formattedW1Digit, 1, formattedW1Digit.length() - 1), 6, '0');

        // decode weight2
        // decode 16bits
        bin = Converter.toInt32(sPackedData.substring(0, 16), 2);
        // The 16-bit value packs three fields as a*384 + (b-1)*32 + c, with a from 0 to 99, b from
        // 1 to 12 and c from 0 to 31. 38400 = 100 * 384 is the first value outside that range.
        // Example: 1991 = 5*384 + 2*32 + 7 gives 5, 3 and 7, each padded to two characters after
        // "(ai2)".
        if (bin < 38400) { // only values below 38400 are appended
            // first 2 digits
            int firstTwoDigit = bin / 384; // 384 = 12 * 32
            // middle 2 digits (1-based)
            int lastTwoDigit = bin % 384 / 32 + 1;
            // last 2 digits
            int lastDigit = bin % 32;

            sPackedData = StringUtils.remove(sPackedData, 0, 16);
            result += StringUtils.format("({0}){1}{2}{3}", new Object[]{ai2,
                    StringUtils.padRight(Integer.toString(firstTwoDigit), 2, '0'),
                    StringUtils.padRight(Integer.toString(lastTwoDigit), 2, '0'),
                    StringUtils.padRight(Integer.toString(lastDigit), 2, '0')});
        }
        return result;
    }

    /**
     * Decodes four 10-bit groups (40 bits) as the item after an implied leading 9 and computes the
     * check digit over "9" plus those digits. It returns "(01)9" + digits + check digit. It reads
     * the caller's bits but does not consume them, so callers skip 40 bits themselves; a null
     * checksum leaves the item without a check digit.
     */
    protected static String decodeGtinPrefix9(String sPackedData) {
        String result = "";
        // decode 4 groups of 3 digits
        for (int i = 0; i < 4; i++) {
            // get 10bits and trim
            int bin = Converter.toInt32(sPackedData.substring(0, 10), 2);
            sPackedData = StringUtils.remove(sPackedData, 0, 10);
            result += StringUtils.padRight(Integer.toString(bin), 3, '0');
        }

        // set checksum
        String checksum = "";
        ChecksumResult cc = new ChecksumCalculator().calculate(DecodeType.DATABAR_EXPANDED, "9" + result);
        if (cc != null) {
            String sCC = cc.getValue();
            if (sCC != null) {
                checksum = sCC;
            }
        }
        result += checksum;

        // add Gtin prefix 9
        return "(01)9" + result;
    }

    /**
     * General Data decoding
     */
    protected static String decodeCompaction(String sGeneralData) {
        // Null or empty general data decodes to nothing.
        if (StringUtils.isNullOrEmpty(sGeneralData))
            return StringUtils.EMPTY;

        // first mode from start of data field
        CompactionMode currentMode = CompactionMode.Numeric;
        // The pair is the state shared by the compaction handlers: first holds the bits still to
        // read and second the text decoded so far. Each handler consumes bits, or clears first
        // when the rest is padding, and returns the mode for the next step.
        Pair<String, String> buffCode = new Pair<String, String>(sGeneralData, "");

        // Every handler branch either shortens first, empties it or throws, so the loop ends. A
        // thrown BarCodeException escapes to decodeBlock, which turns the whole block into an
        // empty string.
        while (0 < buffCode.first.length()) {
            switch (currentMode) {
                case Numeric:
                    currentMode = processNumeric(buffCode);
                    break;

                case AlphaNumeric:
                    currentMode = processAlphaNumeric(buffCode);
                    break;

                case ISO646:
                    currentMode = processIso646(buffCode);
                    break;

                default:
                    throw new BarCodeException("Unknown compaction mode.");
            }
        }

        String result = buffCode.second;
        // strip trailing FNC1 characters
        while (!StringUtils.isNullOrEmpty(result) && fnc1Char == (result.charAt(result.length() -1))) {
            // Example: decoded "12\n\n" ends as "12"; an FNC1 inside the text is kept.
            result = StringUtils.remove(result, result.length() -1, 1);
        }
        return result;
    }

    /**
     * Processing Numeric compaction mode
     */
    protected static CompactionMode processNumeric(Pair<String, String> buffCode) {
        // padding bits
        if (buffCode.first.length() < 4) {
            // Fewer than 4 bits cannot hold a digit or a mode switch, so they are treated as
            // padding and decoding ends.
            buffCode.first = "";
            return CompactionMode.Numeric;
        }

        // switch mode char
        if (buffCode.first.startsWith("0000")) {
            // Checked before the 7-bit case because every 7-bit value below 8 starts with 0000.
            // Those values are the switch to AlphaNumeric, and subtracting 8 from them would give
            // a negative number.
            buffCode.first = StringUtils.remove(buffCode.first, 0, 4);
            return CompactionMode.AlphaNumeric;
        }

        // last bits
        else if (4 <= buffCode.first.length() && buffCode.first.length() < 7) {
            // With 4 to 6 bits left, only one 4-bit digit fits. Example: '1010' is 10, giving
            // digit 9.
            int bin = Converter.toInt32(buffCode.first.substring(0, 4), 2);

            if (0 != bin) {
                // a non-zero value holds the digit plus one
                bin--;
                buffCode.second += Integer.toString(bin);
            }

            // Any bits after that single digit are dropped as padding.
            buffCode.first = "";
            return CompactionMode.Numeric;
        }

        // process next two digits
        else if (7 <= buffCode.first.length()) {
            // A 7-bit group minus 8 gives 0 to 119, read as first*11 + second with each part from
            // 0 to 10, where 10 stands for FNC1. Example: '0011000' is 24, and 24 - 8 = 16 gives
            // "1" and "5".
            int bin = Converter.toInt32(buffCode.first.substring(0, 7), 2);
            buffCode.first = StringUtils.remove(buffCode.first, 0, 7);

            bin -= 8; // 8 offset, to normalize values

            // retrieve 2 digits from the 1 decimal/bin value
            buffCode.second += (toNumericChar(bin / 11) + toNumericChar(bin % 11));
            return CompactionMode.Numeric;
        }
        else {
            buffCode.first = "";
            return CompactionMode.Numeric;
        }
    }

    // values 0-9 are digits, anything else stands for FNC1
    protected static String toNumericChar(int bin) {
        // From processNumeric the argument is at most 10 (119 / 11 and any remainder of 11), so 10
        // is the only value mapped to FNC1.
        if (bin < 10)
            return Integer.toString(bin);
        else
            return Character.toString(fnc1Char);
    }

    /**
     * Processing Alpha-Numeric compaction mode
     */
    protected static CompactionMode processAlphaNumeric(Pair<String, String> buffCode) {
        final int startPos = 0;

        // padding bits
        if (buffCode.first.length() < 3) {
            // Under 3 bits cannot form the 000 latch or any character, so the rest is padding.
            buffCode.first = "";
            return CompactionMode.AlphaNumeric;
        }
        else if (buffCode.first.startsWith("000")) {
            // '000' latches back to Numeric and consumes only those three bits.
            buffCode.first = StringUtils.remove(buffCode.first, startPos, 3);
            return CompactionMode.Numeric;
        }
        // check if next bit is 1 (i.e. 6-bits mode)
        else if (buffCode.first.startsWith("1")) {
            // length at least 6
            if (buffCode.first.length() < 6 ) {
                buffCode.first = "";
                return CompactionMode.AlphaNumeric;
            }
            else {
                // A leading 1 means a 6-bit value from 32 to 63. 32 to 62 have a branch below; 63
                // falls through to the exception at the end.
                int bin = Converter.toInt32(buffCode.first.substring(0, 6), 2);
                buffCode.first = StringUtils.remove(buffCode.first, startPos, 6);

                if (32 <= bin && bin <= 57) { // 32-57 map to 'A'-'Z'
                    // Example: 32 + 33 = 65 'A', and 57 + 33 = 90 'Z'.
                    return appendOffset(buffCode, bin, 33, CompactionMode.AlphaNumeric);
                }
                else if (58 == bin)
                    return appendChar(buffCode, '*', CompactionMode.AlphaNumeric);
                else if (59 == bin)
                    return appendChar(buffCode, ',', CompactionMode.AlphaNumeric);
                else if (60 == bin)
                    return appendChar(buffCode, '-', CompactionMode.AlphaNumeric);
                else if (61 == bin)
                    return appendChar(buffCode, '.', CompactionMode.AlphaNumeric);
                else if (62 == bin)
                    return appendChar(buffCode, '/', CompactionMode.AlphaNumeric);
            }

        }
        // not in 6bit mode => check if there are at least 5bits (beware of non 5-bits multiple at end)
        else {
            // A leading 0 that is not 000 means a 5-bit value from 4 to 15; fewer than 5 bits left
            // are padding.
            if (buffCode.first.length() < 5) {
                buffCode.first = "";
                return CompactionMode.AlphaNumeric;
            }
            else {
                String currentBits = buffCode.first.substring(0, 5);
                int bin = Converter.toInt32(currentBits, 2);
                buffCode.first = StringUtils.remove(buffCode.first, startPos, 5);

                // check if FNC1 is encoded
                if (currentBits.equals(new String("01111"))) { // FNC1 => return to Numeric compaction
                    // FNC1 also ends alphanumeric mode, so the next bits are read as Numeric.
                    buffCode.second += fnc1Char;
                    return CompactionMode.Numeric;
                }

                // check if in ISO mode (interrupts Base AlphaNumeric mode)
                if (currentBits.equals(new String("00100"))) // => ISO mode
                    return CompactionMode.ISO646;

                // default to 5bits Alphanumeric mode
                else if (5 <= bin && bin <= 14) {
                    // Example: 5 + 43 = 48 '0', and 14 + 43 = 57 '9'. Values 4 and 15 are handled
                    // above, so every 5-bit value in this branch has a result.
                    return appendOffset(buffCode, bin, 43, CompactionMode.AlphaNumeric); // 5-14 map to '0'-'9'
                }
            }
        }

        // error mode
        throw new BarCodeException("Error in Alphanumeric decoding");
    }

    /**
     * Convenience method: append the character to the result & return the new mode
     */
    protected static CompactionMode appendChar(Pair<String, String> buffCode, char ascci, CompactionMode newMode) {
        // Mutates the shared pair so a caller can append and return the next mode in one
        // expression.
        buffCode.second += ascci;
        return newMode;
    }

    /**
     * Convenience method: append the ASCII with offset to the result & return the new mode
     */
    protected static CompactionMode appendOffset(Pair<String, String> buffCode, int asciiVal, int offset, CompactionMode newMode) {

        // Example: value 40 with offset 33 appends (char) 73, 'I'.
        buffCode.second += (char)(asciiVal + offset);
        return newMode;
    }


    /**
     * Processing ISO-646 (i.e. ASCII) compaction mode
     */
    protected static CompactionMode processIso646(Pair<String, String> buffCode) {
        final int startPos = 0;

        // padding bits
        if (buffCode.first.length() < 3) {
            // Padding and the 000 latch back to Numeric work as in processAlphaNumeric.
            buffCode.first = "";
            return CompactionMode.ISO646;
        }
        else if (buffCode.first.startsWith("000")) {
            buffCode.first = StringUtils.remove(buffCode.first, startPos, 3);
            return CompactionMode.Numeric;
        }
        // length at least 5 bits
        else if (buffCode.first.length() < 5 ) {
            buffCode.first = "";
            return CompactionMode.ISO646;
        }

        // The first 5 bits are read without being removed because they decide whether the symbol
        // is 5, 7 or 8 bits long; each branch removes the full length itself.
        String currentBits = buffCode.first.substring(0, 5);
        int bin = Converter.toInt32(currentBits, 2);
        // With 000 already handled, this covers 4 to 15: 15 is FNC1, 4 latches to AlphaNumeric,
        // and 5 to 14 are digits, so no value here reaches the exception.
        if (bin <= 15) {
            buffCode.first = StringUtils.remove(buffCode.first, startPos, 5);
            // check if FNC1 is encoded
            if (currentBits.equals(new String("01111"))) {
                buffCode.second += fnc1Char;
                return CompactionMode.Numeric;
            }
            // check if in Base AlphaNumeric mode
            if (currentBits.equals(new String("00100"))) { // => AlphaNumeric mode
                return CompactionMode.AlphaNumeric;
            }
            // normal compaction
            else if (5 <= bin && bin <= 14) {
                return appendOffset(buffCode, bin, 43, CompactionMode.ISO646); // 5-14 map to '0'-'9'
            }
        }
        // 7-bit values (letters)
        else if (15 < bin && bin <= 28) {

            // length at least 7
            if (buffCode.first.length() < 7 ) {
                // Too few bits for a 7-bit letter are treated as padding.
                buffCode.first = "";
                return CompactionMode.ISO646;
            }
            else {
                // A first-five-bit value from 16 to 28 makes the 7-bit value 64 to 115. Example:
                // 64 + 1 = 65 'A', 89 + 1 = 90 'Z', 90 + 7 = 97 'a', and 115 + 7 = 122 'z'.
                bin = Converter.toInt32(buffCode.first.substring(0, 7), 2);
                buffCode.first = StringUtils.remove(buffCode.first, startPos, 7);

                if (64 <= bin && bin <= 89) { // add base and return
                    return appendOffset(buffCode, bin, 1, CompactionMode.ISO646);
                }
                else if (90 <= bin && bin <= 115) {
                    return appendOffset(buffCode, bin, 7, CompactionMode.ISO646);
                }
            }
        }
        // 8-bit values (punctuation)
        else if (28 < bin) {
            // length at least 8
            if (buffCode.first.length() < 8 ) {
                // Too few bits for an 8-bit symbol are treated as padding.
                buffCode.first = "";
                return CompactionMode.ISO646;
            }
            else {
                // A first-five-bit value from 29 to 31 makes the 8-bit value 232 to 255. 232 to
                // 252 map to punctuation and space below, while 253 to 255 fall through to the
                // exception.
                bin = Converter.toInt32(buffCode.first.substring(0, 8), 2);
                buffCode.first = StringUtils.remove(buffCode.first, startPos, 8);

                // add from bin
                if (232 == bin)
                    return appendChar(buffCode, '!', CompactionMode.ISO646);
                else if (233 == bin)
                    return appendChar(buffCode,  '"', CompactionMode.ISO646);
                else if (234 == bin)
                    return appendChar(buffCode,  '%', CompactionMode.ISO646);
                else if (235 == bin)
                    return appendChar(buffCode,  '&', CompactionMode.ISO646);
                else if (236 == bin)
                    return appendChar(buffCode,  '\'', CompactionMode.ISO646);
                else if (237 == bin)
                    return appendChar(buffCode,  '(', CompactionMode.ISO646);
                else if (238 == bin)
                    return appendChar(buffCode,  ')', CompactionMode.ISO646);
                else if (239 == bin)
                    return appendChar(buffCode,  '*', CompactionMode.ISO646);
                else if (240 == bin)
                    return appendChar(buffCode,  '+', CompactionMode.ISO646);
                else if (241 == bin)
                    return appendChar(buffCode,  ',', CompactionMode.ISO646);
                else if (242 == bin)
                    return appendChar(buffCode,  '-', CompactionMode.ISO646);
                else if (243 == bin)
                    return appendChar(buffCode,  '.', CompactionMode.ISO646);
                else if (244 == bin)
                    return appendChar(buffCode,  '/', CompactionMode.ISO646);
                else if (245 == bin)
                    return appendChar(buffCode,  ':', CompactionMode.ISO646);
                else if (246 == bin)
                    return appendChar(buffCode,  ';', CompactionMode.ISO646);
                else if (247 == bin)
                    return appendChar(buffCode,  '<', CompactionMode.ISO646);
                else if (248 == bin)
                    return appendChar(buffCode,  '=', CompactionMode.ISO646);
                else if (249 == bin)
                    return appendChar(buffCode,  '>', CompactionMode.ISO646);
                else if (250 == bin)
                    return appendChar(buffCode,  '?', CompactionMode.ISO646);
                else if (251 == bin)
                    return appendChar(buffCode,  '_', CompactionMode.ISO646);
                else if (252 == bin)
                    return appendChar(buffCode,  ' ', CompactionMode.ISO646);
            }
        }

        // error mode
        throw new BarCodeException("Error in ISO646 decoding");
    }

    /**
     * States of the compaction loop; each handler returns one of these to choose the handler for
     * the next step.
     */
    protected enum CompactionMode {
        Numeric,
        AlphaNumeric,
        ISO646,
    }
}
