/*
 * Matches escape sequences one byte at a time for an EscapeSequenceDecoder, following the rules of
 * Cs2022JpEscapeDecoder minus the sequence whose second byte is 38. A completed sequence sets
 * needSelectLanguageEncoding[0] and charset[0]; a prefix or a mismatch leaves the flag false.
 */
package com.aspose.barcode.internal.encoding;

class Iso2022JpEscapeDecoder extends EscapeSequenceDecoder {
    // Checks whether the bytes collected so far followed by value still form a known escape sequence.
    protected boolean matchEscape(byte[] b, int length, byte value, boolean[] needSelectLanguageEncoding,
                                  CharacterSet[] charset) {
        boolean reset;
        needSelectLanguageEncoding[0] = false;
        switch (length) {
            case 0:
                reset = value == (byte) 27;
                break;
            case 1:
                // Only 36 or 40 may follow 27 here, so 27 followed by 38 is rejected at once.
                reset = b[0] == (byte) 27 && (value == (byte) 36 || value == (byte) 40);
                break;
            case 2:
                if (b[0] != (byte) 27) {
                    reset = false;
                    break;
                }
                if (b[1] != (byte) 36) {
                    // After 27, 40 the bytes 66, 72, 73 or 74 finish the sequence, with 73
                    // selecting JIS_X0201_KATAKANA and the rest ASCII; any other second byte gives
                    // false.
                    reset = b[1] == (byte) 40 && (value == (byte) 66 || value == (byte) 72 || value == (byte) 73 || value == (byte) 74);
                    if (reset) {
                        needSelectLanguageEncoding[0] = true;
                        if (value == (byte) 73) {
                            charset[0] = CharacterSet.JIS_X0201_KATAKANA;
                            break;
                        } else {
                            charset[0] = CharacterSet.ASCII;
                            break;
                        }
                    }
                    break;
                }
                // With 27, 36 held, 64 or 66 finish the sequence as JIS_X0208, and 40 waits for a
                // fourth byte.
                reset = value == (byte) 64 || value == (byte) 66 || value == (byte) 40;
                if (reset && value != (byte) 40) {
                    needSelectLanguageEncoding[0] = true;
                    charset[0] = CharacterSet.JIS_X0208;
                }
                break;
            case 3:
                // Four bytes match only as 27, 36, 40, 68.
                reset = b[0] == (byte) 27 && b[1] == (byte) 36 && b[2] == (byte) 40 && value == (byte) 68;
                if (reset) {
                    needSelectLanguageEncoding[0] = true;
                    charset[0] = CharacterSet.JIS_X0208;
                }
                break;
            default:
                reset = false;
                break;
        }
        return reset;
    }
}
