/*
 * Text helpers for QR encoding. They find FNC1 markers in code text, check second-position FNC1
 * values, and sort characters into QR character modes. splitFnc1 produces the TextSegment list
 * that buildExtendedSegments turns into segments. getCharacterMode and isSingleCharacter test
 * chars in the same order: digit, alphanumeric table, up to 255, then Kanji.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.encoding.CharUtils;
import com.aspose.barcode.internal.util.IntUtils;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * QR text utils.
 */
public class QrTextUtils {
    public static final String FNC1_MARKER = "<FNC1>";
    public static final String FNC1_SECOND_MARKER = "<FNC1>(";
    public static final String ESCAPED_FNC1 = "<\\FNC1>";
    public static final int MIN_SEGMENT_LENGTH = 3;

    /**
     * Checks whether data is a valid value for FNC1 in second position:
     * a number not greater than 99 or a single latin letter.
     *
     * @param data String
     * @return true if data is a valid value, otherwise false.
     */
    protected static boolean isSecondPositionValue(String data) {
        int aiValue;
        try {
            // Examples: "01" parses to 1 and passes, "100" fails without the letter check, and "p"
            // fails to parse, so the single-letter check accepts it.
            aiValue = IntUtils.parse(data);
            if (99 >= aiValue) {
                return true;
            }
        } catch (Exception e) {
            if (1 >= data.length() && data.length() > 0) {
                char val = data.charAt(0);
                if ((val >= 'a' && val <= 'z') || (val >= 'A' && val <='Z')) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Repeatedly finds the nearest marker at or after startIndex and records the text before it as
     * data. Example: "A<FNC1>(01)123" gives data "A", FNC1 "01", then data "123". "<FNC1>abc"
     * gives an empty FNC1 followed by "abc".
     */
    public static ElementList<TextSegment> splitFnc1(String codeText) {
        ElementList<TextSegment> result = new ElementList<>();

        int startIndex = 0;
        while (startIndex < codeText.length()) {
            int start1 = codeText.indexOf(FNC1_MARKER, startIndex);
            int start2 = codeText.indexOf(FNC1_SECOND_MARKER, startIndex);

            // no more FNC1 markers present. Add up last CodeText as data
            if (start1 < 0 && start2 < 0) {
                String endCodeText = StringUtils.substringFrom(codeText, startIndex);

                result.add(new TextSegment(false, endCodeText));
                startIndex += endCodeText.length();
                break;
            }

            // Contains AI marker, so it's a second position FNC1.
            // The AI in brackets must be a number or a single letter.
            if (start2 <= start1 && 0 <= start2) {
                int dataLength = start2 - startIndex;
                if (0 < dataLength) {
                    result.add(new TextSegment(false, StringUtils.substring(codeText, startIndex, dataLength)));
                    startIndex += dataLength;
                }
                startIndex += FNC1_SECOND_MARKER.length();

                int aiEndIndex = -1;
                // The AI ends at the first ')', so an AI can never contain ')'.
                for (int i = startIndex; i < codeText.length(); i++) {
                    if (')' == codeText.charAt(i)) {
                        aiEndIndex = i;
                        break;
                    }
                }
                if (aiEndIndex < 0) {
                    throw new ArgumentException(
                            "FNC1 in second position doesn't have closing bracket");
                }

                int ailength = aiEndIndex - startIndex;
                String aidata = StringUtils.substring(codeText, startIndex, ailength);
                if (isSecondPositionValue(aidata)) {
                    result.add(new TextSegment(true, aidata));
                    // The extra 1 steps past the closing ')'.
                    startIndex += ailength + 1;
                } else {
                    throw new ArgumentException(
                            "FNC1 in second position " + aidata + " must have only one symbol or value, which is less 255.");
                }

                // first position FNC1.
            } else {
                int dataLength = start1 - startIndex;

                // add source text, if present.
                if (0 < dataLength) {
                    result.add(new TextSegment(false, StringUtils.substring(codeText, startIndex, dataLength)));
                    startIndex += dataLength;
                }

                // show an FNC1 whether text is present or not
                result.add(new TextSegment(true, ""));
                // Skips the six-char marker. For "<FNC1>abc", the next loop starts at "abc".
                dataLength = FNC1_MARKER.length();
                startIndex += dataLength;
            }
        }

        return result;
    }

    /**
     * Digits are checked before the alphanumeric table. Chars up to 255 outside that table are
     * Bytes. Chars above 255 are Kanji when KanjiEncoder accepts them, and otherwise fall back to
     * Bytes.
     */
    public static CharacterMode getCharacterMode(char c) {
        if (CharUtils.isDigit(c)) {
            return CharacterMode.Numeric;
        } else if (c < QrTables.ALPHANUMERIC_VALUES.length && 0 <= QrTables.ALPHANUMERIC_VALUES[c]) {
            return CharacterMode.AlphaNumeric;
        } else if (c <= 255) {
            return CharacterMode.Bytes;
        } else if (KanjiEncoder.isKanji(c)) {
            return CharacterMode.Kanji;
        } else {
            return CharacterMode.Bytes;
        }
    }

    /**
     * Strings longer than one char, such as surrogate pairs, return false. A single char returns
     * true if it is a digit, is in the alphanumeric table, is at most 255, or is Kanji. Strings
     * that fail here can only be placed in chooseEci's forced ECI.
     */
    public static boolean isSingleCharacter(String c) {
        if (c.length() != 1) {
            return false;
        }

        char contains = c.charAt(0);

        boolean isDigit = CharUtils.isDigit(contains);
        if (isDigit) {
            return true;
        }

        if (contains < QrTables.ALPHANUMERIC_VALUES.length && 0 <= QrTables.ALPHANUMERIC_VALUES[contains]) {
            return true;
        }

        if (contains <= 255) {
            return true;
        }

        return KanjiEncoder.isKanji(contains);
    }
}
