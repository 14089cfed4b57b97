/*
 * Tests, for an EscapeSequenceDecoder, whether a run of bytes is still one of the escape sequences
 * this variant accepts, and reports any character-set switch through the one-element
 * needSelectLanguageEncoding and charset arrays. Each accepted sequence starts with 27 and ends
 * after its third or fourth byte.
 */
package com.aspose.barcode.internal.encoding;

class Cs2022JpEscapeDecoder extends EscapeSequenceDecoder {
    // Checks whether the bytes collected so far followed by value still form a known escape sequence.
    protected boolean matchEscape(byte[] b, int length, byte value, boolean[] needSelectLanguageEncoding,
                                  CharacterSet[] charset) {
        boolean reset;
        // Cleared on every call, so only a call that completes a sequence reports a switch;
        // charset[0] is written only in that case.
        needSelectLanguageEncoding[0] = false;
        switch (length) {
            case 0:
                reset = value == (byte) 27;
                break;
            case 1:
                // Second byte 36, 40 or 38 keeps the match alive; 38 is accepted here but not in
                // Iso2022JpEscapeDecoder.
                reset = b[0] == (byte) 27 && (value == (byte) 36 || value == (byte) 40 || value == (byte) 38);
                break;
            case 2:
                if (b[0] != (byte) 27) {
                    reset = false;
                    break;
                }
                if (b[1] != (byte) 36) {
                    if (b[1] == (byte) 40) {
                        // After 27, 40 the third byte ends the sequence: 73 selects
                        // JIS_X0201_KATAKANA, while 66, 72 or 74 select ASCII.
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
                // Here b[1] is 36: 64 or 66 ends the sequence with JIS_X0208, while 40 only
                // extends it to a fourth byte, so no switch is reported.
                reset = value == (byte) 64 || value == (byte) 66 || value == (byte) 40;
                if (reset && value != (byte) 40) {
                    needSelectLanguageEncoding[0] = true;
                    charset[0] = CharacterSet.JIS_X0208;
                }
                break;
            case 3:
                // Only 27, 36, 40 can reach this point, and 68 completes it.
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
