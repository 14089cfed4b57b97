/*
 * Checks escape sequences byte by byte for an EscapeSequenceDecoder under exactly the rules of
 * Cs2022JpEscapeDecoder, including the three-byte 27, 38, 64 form that Iso2022JpEscapeDecoder
 * lacks. The return value says whether the held bytes plus value still fit an accepted sequence;
 * needSelectLanguageEncoding[0] and charset[0] are set only when one completes.
 */
package com.aspose.barcode.internal.encoding;

class JisEscapeDecoder extends EscapeSequenceDecoder {
    // Checks whether the bytes collected so far followed by value still form a known escape sequence.
    protected boolean matchEscape(byte[] b, int length, byte value, boolean[] needSelectLanguageEncoding,
                                  CharacterSet[] charset) {
        boolean reset;
        // Reset on every call; a prefix match leaves it false and leaves charset[0] untouched.
        needSelectLanguageEncoding[0] = false;
        switch (length) {
            case 0:
                reset = value == (byte) 27;
                break;
            case 1:
                reset = b[0] == (byte) 27 && (value == (byte) 36 || value == (byte) 40 || value == (byte) 38);
                break;
            case 2:
                if (b[0] != (byte) 27) {
                    reset = false;
                    break;
                }
                if (b[1] != (byte) 36) {
                    if (b[1] == (byte) 40) {
                        reset = value == (byte) 66 || value == (byte) 72 || value == (byte) 73 || value == (byte) 74;
                        if (!reset) {
                            break;
                        }
                        needSelectLanguageEncoding[0] = true;
                        if (value == (byte) 73) {
                            charset[0] = CharacterSet.JIS_X0201_KATAKANA;
                            break;
                        }
                        charset[0] = CharacterSet.ASCII;
                        break;
                    } else if (b[1] == (byte) 38) {
                        // After 27, 38 only 64 is accepted, and it switches to ASCII, the same
                        // target as the 27, 40 forms other than 73.
                        reset = value == (byte) 64;
                        if (!reset) {
                            break;
                        }
                        needSelectLanguageEncoding[0] = true;
                        charset[0] = CharacterSet.ASCII;
                        break;
                    } else {
                        reset = false;
                        break;
                    }
                }
                // From here b[1] is 36; value 40 is a valid prefix but not an end, so the switch
                // is held back until case 3.
                reset = value == (byte) 64 || value == (byte) 66 || value == (byte) 40;
                if (reset && value != (byte) 40) {
                    needSelectLanguageEncoding[0] = true;
                    charset[0] = CharacterSet.JIS_X0208;
                }
                break;
            case 3:
                reset = b[0] == (byte) 27 && b[1] == (byte) 36 && b[2] == (byte) 40 && value == (byte) 68;
                if (reset) {
                    needSelectLanguageEncoding[0] = true;
                    charset[0] = CharacterSet.JIS_X0208;
                }
                break;
            default:
                // Four or more held bytes never match, since every accepted sequence is complete
                // by then.
                reset = false;
                break;
        }
        return reset;
    }
}
