/*
 * Decodes the binary data field of a DataBar Expanded symbol, given as a string of '0' and '1'
 * characters, into text with GS1 application identifiers in parentheses. decodeWithFlag drives the
 * path. splitHeader reads a leading flag bit and the method prefix, and decodeByPrefix picks a
 * method decoder. That decoder reads fixed-width fields (a GTIN via decodeGtin, weights, prices,
 * dates) and hands any remaining bits to decodeCompacted, and formatData then checks or rewrites
 * the text. decodeCompacted is a state machine over CompactionMode whose three mode decoders share
 * one mutable Pair2 of unread bits and output text. FNC1 separators travel through the text as
 * '\n' until formatData removes or replaces them.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.gs1.Element2;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.tuples.Triple;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Holds no state: every member is static, and the per-call decoding state lives in the Pair2
 * passed between the compaction methods.
 */
public class ExpandedDataBarDecoder
{
    /**
     * Marks the FNC1 separator inside decoded text; the methods below write and match the same
     * '\n' literal directly, so changing this constant alone does not change their output.
     */
    public static final char FNC1_CHAR = '\n';
    
    /**
     * Modes of the compacted data section; decodeCompacted starts in Numeric and each mode decoder
     * returns the mode for the next group of bits.
     */
    public enum CompactionMode {
        Numeric,
        AlphaNumeric,
        ISO646;
        
        /**
         * Returns an array containing the constants of this enum type, in the order they are declared.
         * This method may be used to iterate over the constants.
         *
         * @return an array containing the constants of this enum type, in the order they are declared
         */
        public static CompactionMode[] allModes() {
            return new CompactionMode[] {
                CompactionMode.Numeric,
                CompactionMode.AlphaNumeric,
                CompactionMode.ISO646
            };
        }
    }
    
    /**
     * Returns the flag bit from splitHeader and the formatted text, or (false, empty) when the
     * input has fewer than 36 bits or no method prefix was matched. Failures inside decodeByPrefix
     * come back as an empty string rather than an exception, and that text is still passed to
     * formatData. parseFnc1 is unboxed when passed to formatData, so it must not be null.
     */
    public static Pair2<Boolean, String> decodeWithFlag(final String bits, final Boolean parseFnc1) {
        if (bits.length() < 36) {
            return new Pair2<Boolean, String>(false, StringHelper.EMPTY);
        }
        final Triple<Boolean, String, String> localTriple = splitHeader(bits);
        boolean isFNC1 = localTriple.first;
        final String frontElement = localTriple.second;
        final String backElement = localTriple.third;
        if (StringHelper.isNullOrEmpty(frontElement)) {
            return new Pair2<Boolean, String>(false, StringHelper.EMPTY);
        }
        final String decodedString = decodeByPrefix(frontElement, backElement);
        final String formattedString = formatData(decodedString, parseFnc1);
        return new Pair2<Boolean, String>(isFNC1, formattedString);
    }
    
    /**
     * Tries two GS1 renderings before falling back to plain text: first the raw text with
     * parentheses added by Element2, then the same after every '\n' is removed, each returned only
     * if isValidEncoding accepts it. Exceptions from either attempt are swallowed and lead to the
     * fallback. There, parseFnc1 true drops the markers and false shows them, so "12\n34" becomes
     * "1234" or "12<FNC1>34".
     */
    public static String formatData(final String decodedString, final boolean parseFnc1) {
        try {
            String parsedString = decodedString;
            parsedString = Element2.addParentheses(parsedString);
            if (isValidEncoding(parsedString)) {
                return parsedString;
            }
            // The second attempt starts again from the original text, not from the parenthesised
            // first attempt.
            parsedString = decodedString.replace((CharSequence)Character.toString('\n'), (CharSequence)"");
            parsedString = Element2.addParentheses(parsedString);
            if (isValidEncoding(parsedString)) {
                return parsedString;
            }
        }
        catch (Exception ex) {}
        if (parseFnc1) {
            return decodedString.replace((CharSequence)Character.toString('\n'), (CharSequence)"");
        }
        return decodedString.replace((CharSequence)Character.toString('\n'), (CharSequence)"<FNC1>");
    }
    
    /**
     * The one-element arrays serve only as output slots for tryParseElements and are discarded;
     * just the boolean result matters. '\n' is the same character this decoder uses for FNC1.
     */
    public static boolean isValidEncoding(final String code) {
        final ObjectList[] elements = { new ObjectList() };
        final String[] formatCode = { "" };
        return Gs1Encoder.tryParseElements(code, '\n', new String[1], elements, formatCode);
    }
    
    /**
     * Splits the bit string into flag, method prefix and data body. The prefix length is chosen by
     * its leading bits: "1" takes one bit, "00" two, "010" four, "0110" five and "0111" seven. As
     * a result, "010" yields "0100" or "0101" and "0110" yields "01100" or "01101". For example,
     * input "0" followed by "01101..." gives flag false and prefix "01101".
     */
    public static Triple<Boolean, String, String> splitHeader(String bits) {
        int fnc1 = 0;
        if (bits.charAt(0) == '1') {
            ++fnc1;
        }
        // The flag bit is removed first, so every prefix test below starts at the second input
        // bit.
        bits = StringHelper.remove(bits, 0, 1);
        String frontElement = "";
        String backElement = "";
        if (bits.startsWith("1")) {
            frontElement = bits.substring(0, 1);
            backElement = StringHelper.remove(bits, 0, 1);
        }
        else if (bits.startsWith("00")) {
            frontElement = bits.substring(0, 2);
            backElement = StringHelper.remove(bits, 0, 2);
        }
        else if (bits.startsWith("010")) {
            frontElement = bits.substring(0, 4);
            backElement = StringHelper.remove(bits, 0, 4);
        }
        else if (bits.startsWith("0110")) {
            frontElement = bits.substring(0, 5);
            backElement = StringHelper.remove(bits, 0, 5);
        }
        else if (bits.startsWith("0111")) {
            frontElement = bits.substring(0, 7);
            backElement = StringHelper.remove(bits, 0, 7);
        }
        // For these four methods two more bits sit between prefix and data; they are dropped here
        // unread. The "0100", "0101" and seven-bit prefixes keep their body intact.
        if (frontElement.equals("1") || frontElement.equals("00") || frontElement.equals("01100") || frontElement.equals("01101")) {
            backElement = StringHelper.remove(backElement, 0, 2);
        }
        return new Triple<Boolean, String, String>(fnc1 != 0, frontElement, backElement);
    }
    
    /**
     * Maps each recognised prefix to its method decoder. An unknown prefix, or any exception
     * thrown by a decoder, including the BarCodeRecognitionException length checks, yields an
     * empty string.
     */
    public static String decodeByPrefix(final String prefix, final String body) {
        try {
            if (prefix.equals("0111000") || prefix.equals("0111001") || prefix.equals("0111010") || prefix.equals("0111011") || prefix.equals("0111100") || prefix.equals("0111101") || prefix.equals("0111110") || prefix.equals("0111111")) {
                return decodeSevenBitSubmode(prefix, body);
            }
            if (prefix.equals("0100")) {
                return decodeGtinWeightKg(body);
            }
            if (prefix.equals("0101")) {
                return decodeGtinWeightPounds(body);
            }
            if (prefix.equals("01100")) {
                return decodeGtinWithPrice(body);
            }
            if (prefix.equals("01101")) {
                return decodeGtinWithPriceAndDate(body);
            }
            if (prefix.equals("1")) {
                return decodeGtinPackedData(body);
            }
            if (prefix.equals("00")) {
                return decodeNumericOnly(body);
            }
            return StringHelper.EMPTY;
        }
        catch (Exception ex) {
            return StringHelper.EMPTY;
        }
    }
    
    /**
     * Method "1": a 4-bit digit and four 10-bit groups, each written as three zero-padded digits,
     * give 13 digits when every field is in range. A 4-bit value above 9 or a group above 999
     * makes the length differ and the method returns empty text. For example, 0001 followed by
     * groups 123, 456, 789 and 12 gives "1123456789012". Bits after the first 44 are compacted
     * data.
     */
    public static String decodeGtinPackedData(final String bits) {
        String data = "";
        if (bits.length() < 44) {
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 1.");
        }
        final int firstByte = Converter.toInt32(bits.substring(0, 4), 2);
        data += Integer.toString(firstByte);
        String processingBits = StringHelper.remove(bits, 0, 4);
        for (int i = 0; i < 4; ++i) {
            final int block = Converter.toInt32(processingBits.substring(0, 10), 2);
            processingBits = StringHelper.remove(processingBits, 0, 10);
            data += StringHelper.padLeft(Integer.toString(block), 3, '0');
        }
        if (data.length() != 13) {
            return "";
        }
        String checksum = "";
        // If the factory returns no calculator, or the calculator returns null, the GTIN is
        // written without a check digit instead of failing.
        final ChecksumCalculator decoder = new ChecksumFactory().createDecoder(DecodeType.DATABAR_EXPANDED, data);
        if (decoder != null) {
            checksum = decoder.calculate();
            if (checksum == null) {
                checksum = "";
            }
        }
        data += checksum;
        // The AI is added only after the checksum, so the calculator sees just the 13 digits.
        data = "(01)" + data;
        data += decodeCompacted(processingBits);
        return data;
    }
    
    /**
     * Method "00": everything after the header is compacted data. An empty body throws, which
     * decodeByPrefix turns into empty text.
     */
    public static String decodeNumericOnly(final String bits) {
        String data = "";
        if (StringHelper.isNullOrEmpty(bits)) {
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 00.");
        }
        final String elements = decodeCompacted(bits);
        data += elements;
        return data;
    }
    
    /**
     * Method "01100": 40 bits of GTIN, then a 2-bit value written as the last digit of AI 392
     * (bits 11 give "(3923)"), then compacted data whose text follows that AI directly. 40 + 2 =
     * 42 bits is the minimum.
     */
    public static String decodeGtinWithPrice(final String bits) {
        String data = "";
        if (bits.length() < 42) {
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 01100.");
        }
        final String gtinData = decodeGtin(bits);
        data += gtinData;
        String processingBits = StringHelper.remove(bits, 0, 40);
        final int firstByte = Converter.toInt32(processingBits.substring(0, 2), 2);
        processingBits = StringHelper.remove(processingBits, 0, 2);
        data += StringHelper.format("(392{0})", new Object[] { firstByte });
        data += decodeCompacted(processingBits);
        return data;
    }
    
    /**
     * Method "01101": like the price method, but with AI 393 and an extra 10-bit value after the
     * 2-bit digit. That value is written as three zero-padded digits (840 gives "840", 5 gives
     * "005") before the compacted data; 40 + 2 + 10 = 52 bits is the minimum.
     */
    public static String decodeGtinWithPriceAndDate(final String bits) {
        String data = "";
        if (bits.length() < 52) {
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 01101.");
        }
        final String gtinData = decodeGtin(bits);
        data += gtinData;
        String rest = StringHelper.remove(bits, 0, 40);
        final int firstByte = Converter.toInt32(rest.substring(0, 2), 2);
        rest = StringHelper.remove(rest, 0, 2);
        data += StringHelper.format("(393{0})", new Object[] { firstByte });
        final int secondByte = Converter.toInt32(rest.substring(0, 10), 2);
        rest = StringHelper.remove(rest, 0, 10);
        data += StringHelper.padLeft(Integer.toString(secondByte), 3, '0');
        data += decodeCompacted(rest);
        return data;
    }
    
    /**
     * Method "0100": the GTIN plus a 15-bit weight under AI 3103, zero-padded to six digits, so
     * 1500 gives "(3103)001500". Only these 55 bits are read; no compacted data follows for this
     * method.
     */
    public static String decodeGtinWeightKg(final String bits) {
        String data = "";
        if (bits.length() < 55) {
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 0100.");
        }
        final String gtinData = decodeGtin(bits);
        data += gtinData;
        String rest = StringHelper.remove(bits, 0, 40);
        final int firstByte = Converter.toInt32(rest.substring(0, 15), 2);
        rest = StringHelper.remove(rest, 0, 15);
        data += "(3103)";
        data += StringHelper.padLeft(Integer.toString(firstByte), 6, '0');
        return data;
    }
    
    /**
     * Method "0101": the GTIN plus a 15-bit weight under AI 3202 or 3203. Values from 10000 up
     * have 10000 subtracted and use 3203, so 12345 gives "(3203)002345" while 9999 gives
     * "(3202)009999". Bits after the first 55 are not read.
     */
    public static String decodeGtinWeightPounds(final String bits) {
        String data = "";
        if (bits.length() < 55) {
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 0101.");
        }
        final String frontString = decodeGtin(bits);
        data += frontString;
        String rest = StringHelper.remove(bits, 0, 40);
        final int weightValue = Converter.toInt32(rest.substring(0, 15), 2);
        rest = StringHelper.remove(rest, 0, 15);
        final boolean heftyWeight = 10000 <= weightValue;
        int pounds = weightValue;
        pounds = ((!heftyWeight) ? weightValue : (weightValue - 10000));
        data += (heftyWeight ? "(3203)" : "(3202)");
        data += StringHelper.padLeft(Integer.toString(pounds), 6, '0');
        return data;
    }
    
    /**
     * Seven-bit methods "0111000" to "0111111". The final header bit picks the weight AI stem, 310
     * for 0 and 320 for 1. The two bits before it pick the date AI: 00 gives 11, 01 gives 13, 10
     * gives 15 and 11 gives 17. The body holds 40 bits of GTIN, a 20-bit weight and a 16-bit date,
     * so 76 bits are required; later bits are ignored.
     */
    public static String decodeSevenBitSubmode(final String header, final String bits) {
        String data = "";
        String prefix;
        String parameter;
        switch (header) {
            case "0111000": {
                prefix = "310";
                parameter = "11";
                break;
            }
            case "0111001": {
                prefix = "320";
                parameter = "11";
                break;
            }
            case "0111010": {
                prefix = "310";
                parameter = "13";
                break;
            }
            case "0111011": {
                prefix = "320";
                parameter = "13";
                break;
            }
            case "0111100": {
                prefix = "310";
                parameter = "15";
                break;
            }
            case "0111101": {
                prefix = "320";
                parameter = "15";
                break;
            }
            case "0111110": {
                prefix = "310";
                parameter = "17";
                break;
            }
            case "0111111": {
                prefix = "320";
                parameter = "17";
                break;
            }
            default: {
                throw new BarCodeRecognitionException("Databar Expanded - unexpected 7bits sub-mode.");
            }
        }
        if (bits.length() < 76) {
            throw new BarCodeRecognitionException("Databar Expanded - unexpected packed data field for method coding = 01 7 bits.");
        }
        final String gtinData = decodeGtin(bits);
        data += gtinData;
        String rest = StringHelper.remove(bits, 0, 40);
        // The 20-bit weight is padded to six digits, and its first character completes the
        // four-digit AI. For 12345 the padded text is "012345", so with stem 310 the AI becomes
        // "(3100)". The following line writes the padded text from index 1 onward, padded again to
        // six.
        final int digitZero = Converter.toInt32(rest.substring(0, 20), 2);
        rest = StringHelper.remove(rest, 0, 20);
        final String padded = StringHelper.padLeft(Integer.toString(digitZero), 6, '0');
        data += StringHelper.format("({0}{1})", new Object[] { prefix, padded.charAt(0) });
        data += StringHelper.padLeft(StringHelper.substring(padded, 1, padded.length() - 1), 6, '0');
        // The 16-bit date field splits as value = a*384 + (b-1)*32 + c, each part written as two
        // digits. For 10000 this gives a = 26, b = 1, c = 16, so parameter 11 yields "(11)260116".
        // The 38400 limit (100 * 384) keeps a below 100; larger values add no date element.
        final int value = Converter.toInt32(rest.substring(0, 16), 2);
        if (value < 38400) {
            final int suffixFirst = value / 384;
            final int suffixSecond = value % 384 / 32 + 1;
            final int suffixThird = value % 32;
            rest = StringHelper.remove(rest, 0, 16);
            data += StringHelper.format("({0}){1}{2}{3}", new Object[] { parameter, StringHelper.padLeft(Integer.toString(suffixFirst), 2, '0'), StringHelper.padLeft(Integer.toString(suffixSecond), 2, '0'), StringHelper.padLeft(Integer.toString(suffixThird), 2, '0') });
        }
        return data;
    }
    
    /**
     * Reads the first 40 bits as four 10-bit groups of three zero-padded digits and puts a fixed
     * "9" in front. It computes the check digit over those 13 digits and returns "(01)9", the 12
     * digits and the check digit. For groups 123, 456, 789 and 12 the text starts
     * "(01)9123456789012". Callers skip the 40 bits themselves, since this method does not report
     * what it consumed.
     */
    public static String decodeGtin(final String bits) {
        String data = "";
        String processingBits = bits;
        for (int i = 0; i < 4; ++i) {
            final int value = Converter.toInt32(processingBits.substring(0, 10), 2);
            processingBits = StringHelper.remove(processingBits, 0, 10);
            data += StringHelper.padLeft(Integer.toString(value), 3, '0');
        }
        String checksum = "";
        final ChecksumCalculator decoder = new ChecksumFactory().createDecoder(DecodeType.DATABAR_EXPANDED, "9" + data);
        if (decoder != null) {
            checksum = decoder.calculate();
            if (checksum == null) {
                checksum = "";
            }
        }
        data += checksum;
        data = "(01)9" + data;
        return data;
    }
    
    /**
     * Runs the compaction state machine. data.first holds the unread bits and data.second the text
     * so far. Each mode decoder consumes from the front, appends to the text and returns the next
     * mode. Every decoder call removes at least three bits, clears the unread bits, or throws, so
     * the loop ends. Null or empty input yields empty text.
     */
    public static String decodeCompacted(final String bits) {
        if (StringHelper.isNullOrEmpty(bits)) {
            return StringHelper.EMPTY;
        }
        CompactionMode currentMode = CompactionMode.Numeric;
        final Pair2<String, String> data = new Pair2<String, String>(bits, "");
        while (data.first.length() > 0) {
            switch (currentMode) {
                case Numeric: {
                    currentMode = decodeNumericCompaction(data);
                    continue;
                }
                case AlphaNumeric: {
                    currentMode = decodeAlphanumericCompaction(data);
                    continue;
                }
                case ISO646: {
                    currentMode = decodeIso646Compaction(data);
                    continue;
                }
                default: {
                    throw new BarCodeException("Unknown compaction mode.");
                }
            }
        }
        // Trailing FNC1 markers are stripped, so "12\n\n" becomes "12" and text made only of
        // markers becomes empty. The emptiness check inside the loop keeps charAt from reading an
        // empty string.
        String text = data.second;
        if (!StringHelper.isNullOrEmpty(text)) {
            while ('\n' == text.charAt(text.length() - 1)) {
                text = StringHelper.remove(text, text.length() - 1, 1);
                if (StringHelper.isNullOrEmpty(text)) {
                    break;
                }
            }
        }
        return text;
    }
    
    /**
     * Numeric mode. Fewer than four bits end decoding, and "0000" latches to alphanumeric. With
     * four to six bits left, the first four form a final value whose value minus 1 is written
     * (0101 gives "4"), and the rest is discarded. Otherwise seven bits are read as a digit pair.
     */
    public static CompactionMode decodeNumericCompaction(final Pair2<String, String> decodedData) {
        if (decodedData.first.length() < 4) {
            decodedData.first = "";
            return CompactionMode.Numeric;
        }
        if (decodedData.first.startsWith("0000")) {
            decodedData.first = StringHelper.remove(decodedData.first, 0, 4);
            return CompactionMode.AlphaNumeric;
        }
        if (4 <= decodedData.first.length() && decodedData.first.length() < 7) {
            final int value = Converter.toInt32(decodedData.first.substring(0, 4), 2);
            if (value != 0) {
                decodedData.second += Integer.toString(value - 1);
            }
            decodedData.first = "";
            return CompactionMode.Numeric;
        }
        if (7 <= decodedData.first.length()) {
            int value = Converter.toInt32(decodedData.first.substring(0, 7), 2);
            decodedData.first = StringHelper.remove(decodedData.first, 0, 7);
            // 7-bit value holds two digits (base 11, offset 8); a digit of 10 stands for FNC1
            value -= 8;
            // Because the first four bits are not 0000, the 7-bit value is at least 8, so value is
            // not negative here. Bits 1000111 (71) give 63, written as "5" and "8"; 127 gives 119,
            // written as FNC1 then "9".
            decodedData.second += digitOrFnc1(value / 11);
            decodedData.second += digitOrFnc1(value % 11);
            return CompactionMode.Numeric;
        }
        decodedData.first = "";
        return CompactionMode.Numeric;
    }
    
    /**
     * Turns one base-11 digit into text: 0 to 9 as the digit itself, any larger value as the FNC1
     * marker '\n'.
     */
    public static String digitOrFnc1(final int value) {
        if (value < 10) {
            return Integer.toString(value);
        }
        return Character.toString('\n');
    }
    
    /**
     * Alphanumeric mode. "000" returns to numeric; a leading 1 starts a 6-bit code, otherwise a
     * 5-bit code is read. Six-bit codes 32 to 57 map to 'A' to 'Z' by adding 33, and 58 to 62 map
     * to five punctuation marks; 63 reaches the exception. Five-bit 01111 writes FNC1 and returns
     * to numeric, 00100 latches to ISO646, and 5 to 14 map to '0' to '9' by adding 43. Too few
     * bits for the next code clear the input and end decoding.
     */
    public static CompactionMode decodeAlphanumericCompaction(final Pair2<String, String> decodedData) {
        if (decodedData.first.length() < 3) {
            decodedData.first = "";
            return CompactionMode.AlphaNumeric;
        }
        if (decodedData.first.startsWith("000")) {
            decodedData.first = StringHelper.remove(decodedData.first, 0, 3);
            return CompactionMode.Numeric;
        }
        if (decodedData.first.startsWith("1")) {
            if (decodedData.first.length() < 6) {
                decodedData.first = "";
                return CompactionMode.AlphaNumeric;
            }
            final int value = Converter.toInt32(decodedData.first.substring(0, 6), 2);
            decodedData.first = StringHelper.remove(decodedData.first, 0, 6);
            if (32 <= value && value <= 57) {
                return appendOffsetChar(decodedData, value, 33, CompactionMode.AlphaNumeric);
            }
            if (58 == value) {
                return appendChar(decodedData, '*', CompactionMode.AlphaNumeric);
            }
            if (59 == value) {
                return appendChar(decodedData, ',', CompactionMode.AlphaNumeric);
            }
            if (60 == value) {
                return appendChar(decodedData, '-', CompactionMode.AlphaNumeric);
            }
            if (61 == value) {
                return appendChar(decodedData, '.', CompactionMode.AlphaNumeric);
            }
            if (62 == value) {
                return appendChar(decodedData, '/', CompactionMode.AlphaNumeric);
            }
        }
        else {
            if (decodedData.first.length() < 5) {
                decodedData.first = "";
                return CompactionMode.AlphaNumeric;
            }
            final String bits = decodedData.first.substring(0, 5);
            final int value2 = Converter.toInt32(bits, 2);
            decodedData.first = StringHelper.remove(decodedData.first, 0, 5);
            if (bits.equals("01111")) {
                final Pair2<String, String> pair2 = decodedData;
              
                pair2.second = pair2.second + '\n';
                return CompactionMode.Numeric;
            }
            if (bits.equals("00100")) {
                return CompactionMode.ISO646;
            }
            if (5 <= value2 && value2 <= 14) {
                return appendOffsetChar(decodedData, value2, 43, CompactionMode.AlphaNumeric);
            }
        }
        throw new BarCodeException("Error in Alphanumeric decoding");
    }
    
    /**
     * Appends one character to the output and returns nextMode, so each mode decoder can append
     * and choose its next mode in a single return.
     */
    public static CompactionMode appendChar(final Pair2<String, String> decodedData, final char value, final CompactionMode nextMode) {
        final Pair2<String, String> pair2 = decodedData;
        pair2.second = pair2.second + value;
        return nextMode;
    }
    
    /**
     * Maps a code to a character by adding offset. With offset 33, code 40 gives 'I'; with offset
     * 43, code 9 gives '4'.
     */
    public static CompactionMode appendOffsetChar(final Pair2<String, String> decodedData, final int value, final int offset, final CompactionMode nextMode) {
        return appendChar(decodedData, (char)(value + offset), nextMode);
    }
    
    /**
     * ISO646 mode, where the first five bits choose the code width: values up to 15 are 5-bit
     * codes, 16 to 28 start a 7-bit code and 29 to 31 start an 8-bit code. The 5-bit codes act as
     * in alphanumeric mode, except that 00100 latches back to alphanumeric. Running short of bits
     * for a code clears the input and ends decoding.
     */
    public static CompactionMode decodeIso646Compaction(final Pair2<String, String> decodedData) {
        if (decodedData.first.length() < 3) {
            decodedData.first = "";
            return CompactionMode.ISO646;
        }
        if (decodedData.first.startsWith("000")) {
            decodedData.first = StringHelper.remove(decodedData.first, 0, 3);
            return CompactionMode.Numeric;
        }
        if (decodedData.first.length() < 5) {
            decodedData.first = "";
            return CompactionMode.ISO646;
        }
        final String firstFiveBits = decodedData.first.substring(0, 5);
        final int firstFiveValue = Converter.toInt32(firstFiveBits, 2);
        if (firstFiveValue <= 15) {
            decodedData.first = StringHelper.remove(decodedData.first, 0, 5);
            if (firstFiveBits.equals("01111")) {
                final Pair2<String, String> pair2 = decodedData;
                
                pair2.second = pair2.second + '\n';
                return CompactionMode.Numeric;
            }
            if (firstFiveBits.equals("00100")) {
                return CompactionMode.AlphaNumeric;
            }
            if (5 <= firstFiveValue && firstFiveValue <= 14) {
                return appendOffsetChar(decodedData, firstFiveValue, 43, CompactionMode.ISO646);
            }
            throw new BarCodeException("Error in ISO646 decoding");
        }
        else if (15 < firstFiveValue && firstFiveValue <= 28) {
            // A 7-bit code whose first five bits are 16 to 28 lies in 64 to 115. Codes 64 to 89
            // add 1 to give 'A' to 'Z', and 90 to 115 add 7 to give 'a' to 'z', so 90 gives 'a'.
            if (decodedData.first.length() < 7) {
                decodedData.first = "";
                return CompactionMode.ISO646;
            }
            final String firstSevenBits = decodedData.first.substring(0, 7);
            final int firstSevenValue = Converter.toInt32(firstSevenBits, 2);
            decodedData.first = StringHelper.remove(decodedData.first, 0, 7);
            if (64 <= firstSevenValue && firstSevenValue <= 89) {
                return appendOffsetChar(decodedData, firstSevenValue, 1, CompactionMode.ISO646);
            }
            if (90 <= firstSevenValue && firstSevenValue <= 115) {
                return appendOffsetChar(decodedData, firstSevenValue, 7, CompactionMode.ISO646);
            }
            throw new BarCodeException("Error in ISO646 decoding");
        }
        else {
            if (28 < firstFiveValue) {
                // An 8-bit code whose first five bits are 29 to 31 lies in 232 to 255. Codes 232
                // to 252 each select one punctuation character or the space; 253 to 255 reach the
                // exception.
                if (decodedData.first.length() < 8) {
                    decodedData.first = "";
                    return CompactionMode.ISO646;
                }
                final String firstEightBits = decodedData.first.substring(0, 8);
                final int firstEightValue = Converter.toInt32(firstEightBits, 2);
                decodedData.first = StringHelper.remove(decodedData.first, 0, 8);
                if (232 == firstEightValue) {
                    return appendChar(decodedData, '!', CompactionMode.ISO646);
                }
                if (233 == firstEightValue) {
                    return appendChar(decodedData, '\"', CompactionMode.ISO646);
                }
                if (234 == firstEightValue) {
                    return appendChar(decodedData, '%', CompactionMode.ISO646);
                }
                if (235 == firstEightValue) {
                    return appendChar(decodedData, '&', CompactionMode.ISO646);
                }
                if (236 == firstEightValue) {
                    return appendChar(decodedData, '\'', CompactionMode.ISO646);
                }
                if (237 == firstEightValue) {
                    return appendChar(decodedData, '(', CompactionMode.ISO646);
                }
                if (238 == firstEightValue) {
                    return appendChar(decodedData, ')', CompactionMode.ISO646);
                }
                if (239 == firstEightValue) {
                    return appendChar(decodedData, '*', CompactionMode.ISO646);
                }
                if (240 == firstEightValue) {
                    return appendChar(decodedData, '+', CompactionMode.ISO646);
                }
                if (241 == firstEightValue) {
                    return appendChar(decodedData, ',', CompactionMode.ISO646);
                }
                if (242 == firstEightValue) {
                    return appendChar(decodedData, '-', CompactionMode.ISO646);
                }
                if (243 == firstEightValue) {
                    return appendChar(decodedData, '.', CompactionMode.ISO646);
                }
                if (244 == firstEightValue) {
                    return appendChar(decodedData, '/', CompactionMode.ISO646);
                }
                if (245 == firstEightValue) {
                    return appendChar(decodedData, ':', CompactionMode.ISO646);
                }
                if (246 == firstEightValue) {
                    return appendChar(decodedData, ';', CompactionMode.ISO646);
                }
                if (247 == firstEightValue) {
                    return appendChar(decodedData, '<', CompactionMode.ISO646);
                }
                if (248 == firstEightValue) {
                    return appendChar(decodedData, '=', CompactionMode.ISO646);
                }
                if (249 == firstEightValue) {
                    return appendChar(decodedData, '>', CompactionMode.ISO646);
                }
                if (250 == firstEightValue) {
                    return appendChar(decodedData, '?', CompactionMode.ISO646);
                }
                if (251 == firstEightValue) {
                    return appendChar(decodedData, '_', CompactionMode.ISO646);
                }
                if (252 == firstEightValue) {
                    return appendChar(decodedData, ' ', CompactionMode.ISO646);
                }
            }
            throw new BarCodeException("Error in ISO646 decoding");
        }
    }
}
