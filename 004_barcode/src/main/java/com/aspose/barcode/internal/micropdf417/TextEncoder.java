package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.eci.EciDecoder;
import com.aspose.barcode.internal.numeric.IntList;

/**
 * ECI handling of the decoded text: an ECI is kept in the text as the marker char U+0101 followed
 * by the ECI number as a char, and expandEscapes converts the text after it by that ECI.
 */
public class TextEncoder {
    public static final char ECI_MARKER = '\u0101';

    /**
     * Reads 927 + one codeword (ECI 0 to 899), 926 + two codewords (900 to 810899) or 925 + one
     * codeword (810900 and up); the cursor ends after the last codeword read.
     */
    public static int readEci(IntList codewordsData, int[] startIndex) {
        int designator = codewordsData.get(startIndex[0]++);
        int first = codewordsData.get(startIndex[0]++);
        switch (designator) {
            case 926:
                return (first + 1) * 900 + codewordsData.get(startIndex[0]++);
            case 925:
                return 810900 + first;
            default:
                return first;
        }
    }

    /**
     * Text before the first marker is kept as it is; each run after a marker holds bytes as chars
     * and is decoded by the marker's ECI.
     */
    public static String expandEscapes(String text) {
        int marker = text.indexOf(ECI_MARKER);
        if (marker < 0) {
            return text;
        }
        StringBuilder result = new StringBuilder(text.substring(0, marker));
        while (marker >= 0 && marker + 1 < text.length()) {
            int eci = text.charAt(marker + 1);
            int next = text.indexOf(ECI_MARKER, marker + 2);
            String run = text.substring(marker + 2, next < 0 ? text.length() : next);
            result.append(eci < 3 ? run : EciDecoder.decodeString(eci, run));
            marker = next;
        }
        return result.toString();
    }
}
