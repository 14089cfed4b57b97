/*
 * Splits QR text on <FNC1> markup into data runs and FNC1 markers, and sorts single characters by
 * the QR encoding mode they fit. splitFnc1 walks the text left to right and uses
 * isValidSecondValue to check the value written after a second-position tag. charMode and
 * isSingleCharEncodable apply the same ordered tests.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.StringHelper;

public class Fnc1Parser {
    public static final String FNC1_TAG = "<FNC1>";
    public static final String FNC1_SECOND_TAG = "<FNC1>(";
    public static final String FNC1_ESCAPED = "<\\FNC1>";
    public static final int GROUP_SIZE = 3;

    /**
     * Accepts any string that parses as an integer of at most 99, or, when parsing fails, a single
     * ASCII letter; "7" and "Z" pass, while "100" and "ab" do not.
     */
    public static boolean isValidSecondValue(String value) {
        try {
            int code = Converter.toInt32(value);
            if (99 >= code)
                return true;

            return false;
        } catch (Exception e) {
            if (1 >= value.length() && value.length() > 0) {
                char c = value.charAt(0);
                return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            }
            return false;
        }
    }

    /**
     * Example: "ab<FNC1>(12)cd<FNC1>ef" gives data "ab", marker "12", data "cd", an empty marker,
     * then data "ef". Data runs are never empty. A missing closing bracket or a bad value throws
     * ArgumentException, and empty text gives an empty list.
     */
    public static ObjectList<SegmentInfo> splitFnc1(String text) {
        ObjectList<SegmentInfo> segments = new ObjectList<>();
        int pos = 0;
        while (pos < text.length()) {
            int tagPos = text.indexOf(FNC1_TAG, pos);
            int secondTagPos = text.indexOf(FNC1_SECOND_TAG, pos);
            if (tagPos < 0 && secondTagPos < 0) {
                String text1 = StringHelper.substringFrom(text, pos);
                SegmentInfo info = new SegmentInfo(false, text1);
                segments.add(info);
                break;
            }

            // The second tag begins with the first, so both are found at the same index; testing
            // <= makes that case a second-position FNC1.
            if (secondTagPos <= tagPos && secondTagPos >= 0) {
                int offset = secondTagPos - pos;
                if (offset > 0) {
                    String text2 = StringHelper.substring(text, pos, offset);
                    segments.add(new SegmentInfo(false, text2));
                }
                pos += offset;
                pos += FNC1_SECOND_TAG.length();
                offset = -1;
                for (int i = pos; i < text.length(); i++) {
                    if (')' == text.charAt(i)) {
                        offset = i;
                        break;
                    }
                }
                if (offset >= 0) {
                    String text3 = StringHelper.substring(text, pos, offset - pos);
                    if (isValidSecondValue(text3)) {
                        segments.add(new SegmentInfo(true, text3));
                        pos = offset + 1;
                    } else {
                        throw new ArgumentException("FNC1 in second position " + text3 + " must have only one symbol or value, which is less 255.");
                    }
                } else {
                    throw new ArgumentException("FNC1 in second position doesn't have closing bracket");
                }
            } else {
                int offset = tagPos - pos;
                if (offset > 0) {
                    String text4 = StringHelper.substring(text, pos, offset);
                    segments.add(new SegmentInfo(false, text4));
                }
                pos += offset;
                // An empty value marks FNC1 in first position.
                SegmentInfo gs = new SegmentInfo(true, "");
                segments.add(gs);
                pos += FNC1_TAG.length();
            }
        }
        return segments;
    }

    /**
     * The tests run in order and the first match wins; chars above U+00FF that are not Kanji fall
     * back to Bytes.
     */
    public static EncodingMode charMode(char c) {
        if (TextUtils.isDigit(c))
            return EncodingMode.Numeric;
        if (c < QrVersionTables.alphanumericValues.length && QrVersionTables.alphanumericValues[(int) c] >= 0)
            return EncodingMode.AlphaNumeric;
        if (c <= '\u00FF')
            return EncodingMode.Bytes;
        if (KanjiEncoder.isKanjiChar(c))
            return EncodingMode.Kanji;
        return EncodingMode.Bytes;
    }

    /**
     * Mirrors charMode, but reports false for any string whose length is not one, so a surrogate
     * pair is never single-char encodable. It also reports false for chars above U+00FF that are
     * not Kanji.
     */
    public static boolean isSingleCharEncodable(String symbol) {
        if (symbol.length() != 1)
            return false;
        char c = symbol.charAt(0);
        if (TextUtils.isDigit(c))
            return true;
        if (c < QrVersionTables.alphanumericValues.length && QrVersionTables.alphanumericValues[(int) c] >= 0)
            return true;
        if (c <= '\u00FF')
            return true;
        if (KanjiEncoder.isKanjiChar(c))
            return true;
        return false;
    }
}
