/*
 * Decodes Code 128 symbols from a run of bar and space widths. decode asks check for the symbol
 * text. check turns the widths into a character sequence, optionally validates it through
 * checkSequence, and hands it to decodeString. decodeString tracks the active code set A, B or C
 * in a CodeSetState and turns each data value into text through encodeChar. Function symbols stay
 * in the text as marker characters until replaceFnc strips them or writes them as tags. decode and
 * check read fields of options on every call, so options must not be null.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.ms.System.Convert;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Holds no fields: the constants below are shared by decodeString, encodeChar and replaceFnc, and
 * copy just builds a fresh instance.
 */
class Code128Reader extends Decoder {
    /**
     * Symbol values that act as FNC4 in sets A and B. In set A the value 100 switches to B
     * instead, and in set B the value 101 switches to A, which is why each set has its own FNC4
     * constant.
     */
    private static final char FNC4_A = 101;
    private static final char FNC4_B = 100;
    /**
     * Code set identifiers kept in CodeSetState; decodeString and encodeChar both switch on them.
     */
    protected static final int CODE_A = 1;
    protected static final int CODE_B = 2;
    protected static final int CODE_C = 3;
    /**
     * Marker characters that decodeString appends for function symbols, and that replaceFnc later
     * removes or turns into tags.
     */
    protected static final char FNC1 = 207;
    protected static final char FNC2 = 202;
    protected static final char FNC3 = 201;
    /**
     * Symbol values recognised as FNC1, FNC2 and FNC3; code set C only acts on FNC1_CHAR.
     */
    protected static final char FNC1_CHAR = 102;
    protected static final char FNC2_CHAR = 97;
    protected static final char FNC3_CHAR = 96;

    public Code128Reader() {

    }

    @Override
    public Decoder copy() {
        return new Code128Reader();
    }

    @Override
    public Decoder.DecodeResult decode(final Integer[] widths, final BaseDecodeType targetType, final DecodeOptions options) {
        Decoder.DecodeResult result = new Decoder.DecodeResult(DecodeType.CODE_128, widths); // always CODE_128, whatever the target type
        // check does all the decoding. A null result means there was no sequence, validation
        // failed or the text came out empty.
        Decoder.DecodeCheck check = this.check(widths, options);

        if (null == check) {
            return null;
        }
        result.startChar = check.startChar;
        result.endChar = check.endChar;
        String value = check.text;
        // startChar and endChar pass through unchanged; only the text is post-processed, with
        // options.stripFnc choosing removal or tags such as <FNC1>.
        result.displayText = replaceFnc(options.stripFnc, value);
        return result;
    }

    /**
     * Validity test that takes no options: it always runs checkSequence, whatever the checksum
     * setting, and decodes no text.
     */
    public boolean isValidSequence(final Integer[] widths) {
        // Fewer than three widths are rejected before any conversion.
        if (widths.length < 3) {
            return false;
        }
        String sequence = IntegerArrayUtils.leadingToString(widths, widths.length - 1);
        if (StringUtils.isNullOrEmpty(sequence)) {
            return false;
        }

        return null != this.checkSequence(sequence, DecodeType.CODE_128, 1);
    }

    /**
     * With any checksumValidation other than OFF, checkSequence supplies startChar and the text to
     * decode, and endChar is set to 3. With OFF, nothing is validated, and startChar and endChar
     * keep the values DecodeCheck is created with.
     */
    protected Decoder.DecodeCheck check(final Integer[] widths, final DecodeOptions options) {
        Decoder.DecodeCheck check = new Decoder.DecodeCheck();
        String sequence = IntegerArrayUtils.leadingToString(widths, widths.length - 1);
        if (StringUtils.isNullOrEmpty(sequence)) {
            return null;
        }

        String basic = sequence;

        if (ChecksumValidation.OFF != options.checksumValidation) {
            Decoder.DecodeCheck dck = this.checkSequence(sequence, DecodeType.CODE_128, 1);
            if (null == dck) {
                return null;
            }
            check.startChar = dck.startChar;
            basic = dck.text;
            check.endChar = 3;
        } else {
            // No checksum validation: just drop the last character.
            basic = StringUtils.remove(sequence, sequence.length() - 1, 1);
        }
        // Output that comes out empty counts as failure, the same as an unknown start code.
        String decoded = decodeString(basic);
        if (StringUtils.isNullOrEmpty(decoded)) {
            return null;
        }
        check.text = decoded;
        return check;
    }

    /**
     * decodeSymbols and validate both run the full check, so each one decodes as well as
     * validates.
     */
    protected Decoder.DecodeCheck decodeSymbols(final Integer[] widths, final DecodeOptions options) {
        return check(widths, options);
    }

    protected Decoder.DecodeCheck validate(final Integer[] widths, final DecodeOptions options) {
        return check(widths, options);
    }

    /**
     * formatText and formatCodeText give exactly the result of replaceFnc.
     */
    protected static String formatText(boolean stripFnc, String source) {
        return replaceFnc(stripFnc, source);
    }

    protected static String formatCodeText(boolean stripFnc, String source) {
        return replaceFnc(stripFnc, source);
    }

    /**
     * Replaces FNC3, then FNC2, then FNC1 markers and leaves other characters alone. For example
     * A, FNC1, B becomes "AB" when stripping and "A<FNC1>B" otherwise.
     */
    protected static String replaceFnc(boolean stripFnc, String source) {
        String result;
        if (stripFnc) {
            result = StringUtils.replace(source, CharUtils.toString(FNC3), "");
            result = StringUtils.replace(result, CharUtils.toString(FNC2), "");
            result = StringUtils.replace(result, CharUtils.toString(FNC1), "");
        } else {
            result = StringUtils.replace(source, CharUtils.toString(FNC3), "<FNC3>");
            result = StringUtils.replace(result, CharUtils.toString(FNC2), "<FNC2>");
            result = StringUtils.replace(result, CharUtils.toString(FNC1), "<FNC1>");
        }
        return result;
    }

    /**
     * Returns null for empty input or an unknown start code. Otherwise it returns the decoded
     * text, which may be empty when no symbol yields data.
     */
    protected static String decodeString(final String source) {
        if (StringUtils.isNullOrEmpty(source)) {
            return null;
        }
        char startCode = source.charAt(0);
        String basic = StringUtils.substring(source, 1, source.length() - 1);
        char[] values = StringUtils.toCharArray(basic);
        com.aspose.barcode.internal.config2.StringBuilder decode = new com.aspose.barcode.internal.config2.StringBuilder();
        CodeSetState codeSet = new CodeSetState();

        // The first character selects the starting set: 103 for A, 104 for B, 105 for C. Any other
        // value aborts the decode.
        switch (startCode) {
            case 103: //'g'
                codeSet.setCodeSet(CODE_A);
                break;
            case 104: //'h'
                codeSet.setCodeSet(CODE_B);
                break;
            case 105: //'i'
                codeSet.setCodeSet(CODE_C);
                break;
            default:
                return null;
        }

        // Set by the shift value 98, which switches between A and B for one symbol only. The other
        // set's branch switches back after handling that symbol. For example, in A the values 98
        // then 33 decode 33 under B and then return to A.
        boolean temporarilyB = false;
        for (int i = 0; i < values.length; i++) {
            char value = values[i];
            switch (codeSet.codeSet()) {
                case CODE_A:
                    // Values below 96 are data. Every control value tested below is 96 or more, so
                    // a value is either data or control, never both.
                    if (value < 96) {
                        decode.append(encodeChar(value, codeSet));
                    }
                    if (temporarilyB) {
                        codeSet.setCodeSet(CODE_B);
                        temporarilyB = false;
                    }
                    if (value == FNC1_CHAR) {
                        decode.append(FNC1);
                    }
                    if (value == FNC2_CHAR) {
                        decode.append(FNC2);
                    }
                    if (value == FNC3_CHAR) {
                        decode.append(FNC3);
                    }
                    // FNC4 toggles the shift flag read by encodeChar. encodeChar adds 128 when
                    // upper and shift differ, then clears shift, so one FNC4 affects only the next
                    // data character.
                    if (FNC4_A == value) {
                        if (codeSet.isUpper()) {
                            codeSet.setUpper(!codeSet.isShift());
                        }
                        codeSet.setShift(!codeSet.isUpper());
                    }
                    if ('c' == value) {
                        codeSet.setCodeSet(CODE_C);
                    }
                    if ('d' == value) {
                        codeSet.setCodeSet(CODE_B);
                    }
                    if ('b' == value) {
                        codeSet.setCodeSet(CODE_B);
                        temporarilyB = true;
                    }
                    break;
                case CODE_B:
                    if (value < 96) {
                        decode.append(encodeChar(value, codeSet));
                    }
                    if (temporarilyB) {
                        codeSet.setCodeSet(CODE_A);
                        temporarilyB = false;
                    }
                    if (value == FNC1_CHAR) {
                        decode.append(FNC1);
                    }
                    if (value == FNC2_CHAR) {
                        decode.append(FNC2);
                    }
                    if (value == FNC3_CHAR) {
                        decode.append(FNC3);
                    }
                    if (FNC4_B == value) {
                        if (codeSet.isUpper()) {
                            codeSet.setUpper(!codeSet.isShift());
                        }
                        codeSet.setShift(!codeSet.isUpper());
                    }
                    if ('c' == value) {
                        codeSet.setCodeSet(CODE_C);
                    }
                    if ('e' == value) {
                        codeSet.setCodeSet(CODE_A);
                    }
                    if ('b' == value) {
                        codeSet.setCodeSet(CODE_A);
                        temporarilyB = true;
                    }
                    break;
                case CODE_C:
                    // Set C data runs from 0 to 99 and each value yields a pair of digits. 100
                    // switches to B, 101 switches to A and 102 is FNC1.
                    if (value < 100) {
                        decode.append(encodeChar(value, codeSet));
                    }
                    if ('d' == value) {
                        codeSet.setCodeSet(CODE_B);
                    }
                    if ('e' == value) {
                        codeSet.setCodeSet(CODE_A);
                    }
                    if (value == FNC1_CHAR) {
                        decode.append(FNC1);
                    }
                    break;
                // Reached only if codeSet holds something other than the three set constants.
                default:
                    return null;
            }
        }

        return decode.toString();
    }

    /**
     * Maps one data value to text under the current set and consumes any pending FNC4 shift, even
     * in set C.
     */
    private static String encodeChar(final char value, final CodeSetState codeSet) {
        int set = codeSet.codeSet();
        int shift = (codeSet.isUpper() ^ codeSet.isShift()) ? 128 : 0;
        codeSet.setShift(false);
        switch (set) {
            case CODE_A:
                // Values up to 63 become printable ASCII by adding 32, so 33 gives 'A'. Larger
                // values become control codes by subtracting 64, so 64 gives NUL and 95 gives 31.
                // The 128 offset is added in both cases.
                if (value <= '?') {
                    return CharUtils.toString((char) (value + ' ' + shift));
                }
                return CharUtils.toString((char) (value - '@' + shift));

            case CODE_B:
                // Set B adds 32 to every value, so 33 gives 'A' and 65 gives 'a'.
                return CharUtils.toString((char) (value + ' ' + shift));

            case CODE_C:
                char c = value;
                // Values below 10 get a leading "0", so 7 gives "07" while 42 stays "42".
                if (c < 10) {
                    return StringUtils.concat(new String[]{"0", Convert.toDecimalString(c)});
                } else {
                    return Convert.toDecimalString(c);
                }
        }
        // Reached only for an unknown code set.
        return "";
    }
}
