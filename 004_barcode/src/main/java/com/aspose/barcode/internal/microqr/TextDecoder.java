/*
 * Treats each char of a string as one byte and checks the bytes for a UTF-8 or UTF-16 byte order
 * mark, decoding with the matching charset and skipping the mark through a substring from index 1.
 * Without a mark, it runs a UTF-8 pass over the chars that keeps chars above 255 as they are. Any
 * decoding failure, or an odd char count on a UTF-16 path, returns the input unchanged.
 * detectBomType chooses the path, and decodeUtf8 and readUtf8Codepoint handle the mark-free case.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Re-decodes strings whose chars hold raw bytes, honouring UTF-8 and UTF-16 byte order marks.
 */
public class TextDecoder {
    /**
     * The marks are stored as signed Java bytes. detectBomType masks both sides with 255, so the
     * sign never affects the match.
     */
    public static final byte[] utf16LeBom = new byte[]{-1, -2};
    public static final byte[] utf16BeBom = new byte[]{-2, -1};
    public static final byte[] utf8Bom = new byte[]{-17, -69, -65};

    /**
     * Empty input returns at once. A RuntimeException from any decoder is caught and the input is
     * returned. The UTF-16 paths need an even char count because each code unit takes two bytes.
     */
    public static String decodeWithBom(String text) {
        if ("".equals(text)) {
            return text;
        } else {
            // Each char keeps only its low 8 bits here, so chars above 255 are altered in the byte
            // form.
            byte[] bytes = toLatin1Bytes(text);

            try {
                String decoded;
                switch(detectBomType(bytes)) {
                    case 0:
                        // The no-mark case decodes the original chars rather than the truncated
                        // bytes, so chars above 255 survive. A null result falls back to the
                        // input.
                        decoded = decodeUtf8(text);
                        return decoded != null ? decoded : text;
                    case 1:
                        decoded = CharsetCodec.utf8().decode(bytes, 0, bytes.length);
                        return StringHelper.substring(decoded, 1, decoded.length() - 1);
                    case 2:
                        if (text.length() % 2 != 0) {
                            return text;
                        }

                        decoded = CharsetCodec.utf16Le().decode(bytes, 0, bytes.length);
                        return StringHelper.substring(decoded, 1, decoded.length() - 1);
                    case 3:
                        if (text.length() % 2 != 0) {
                            return text;
                        }

                        decoded = CharsetCodec.utf16Be().decode(bytes, 0, bytes.length);
                        return StringHelper.substring(decoded, 1, decoded.length() - 1);
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                return text;
            }

            return text;
        }
    }

    /**
     * position is a one-element in/out cursor. The lead char is masked by 127, 31, 15 or 7
     * according to extraBytes, and each continuation must match 10xxxxxx and adds 6 bits. The
     * method returns -1 if the text ends early or a continuation is malformed. For example, chars
     * 0xC3, 0xA9 with extraBytes 1 give (0xC3 & 31) = 3, then 3<<6 | (0xA9 & 63) = 192 | 41 = 233,
     * which is U+00E9.
     */
    public static int readUtf8Codepoint(String text, int[] position, int extraBytes) {
        int codepoint = 0;
        switch(extraBytes) {
            case 0:
                codepoint = text.charAt(position[0]++) & 127;
                break;
            case 1:
                codepoint = text.charAt(position[0]++) & 31;
                break;
            case 2:
                codepoint = text.charAt(position[0]++) & 15;
                break;
            case 3:
                codepoint = text.charAt(position[0]++) & 7;
        }

        for(int index = 0; index < extraBytes; ++index) {
            if (position[0] == text.length()) {
                return -1;
            }

            char continuation = text.charAt(position[0]++);
            if ((continuation & 192) != 128) {
                return -1;
            }

            codepoint = codepoint << 6 | continuation & 63;
        }

        return codepoint;
    }

    /**
     * One byte per char, keeping the low 8 bits.
     */
    public static byte[] toLatin1Bytes(String text) {
        byte[] bytes = new byte[text.length()];

        for(int index = 0; index < text.length(); ++index) {
            bytes[index] = (byte)text.charAt(index);
        }

        return bytes;
    }

    /**
     * Returns a ByteOrderMarkKind value. The little-endian mark is tested first, then big-endian,
     * then the three-byte UTF-8 mark. Shorter input or no match gives 0.
     */
    public static int detectBomType(byte[] bytes) {
        if (bytes.length >= 2 && (bytes[0] & 255) == (utf16LeBom[0] & 255) && (bytes[1] & 255) == (utf16LeBom[1] & 255)) {
            return 2;
        } else if (bytes.length >= 2 && (bytes[0] & 255) == (utf16BeBom[0] & 255) && (bytes[1] & 255) == (utf16BeBom[1] & 255)) {
            return 3;
        } else {
            return bytes.length >= 3 && (bytes[0] & 255) == (utf8Bom[0] & 255) && (bytes[1] & 255) == (utf8Bom[1] & 255) && (bytes[2] & 255) == (utf8Bom[2] & 255) ? 1 : 0;
        }
    }

    /**
     * Accepted lead values are 0..127, 194..223, 224..239 and 240..244; any other value below 256
     * makes the whole decode return null. A four-byte sequence can exceed U+10FFFF, in which case
     * Character.toChars throws and the caller's catch returns the input.
     */
    public static String decodeUtf8(String text) {
        StringBuilder builder = new StringBuilder();
        int index = 0;

        while(index < text.length()) {
            char current = text.charAt(index);
            if (current > 255) {
                builder.append(current);
                ++index;
            } else {
                byte extraBytes;
                if (current <= 127) {
                    extraBytes = 0;
                } else if (current >= 194 && current <= 223) {
                    extraBytes = 1;
                } else if (current >= 224 && current <= 239) {
                    extraBytes = 2;
                } else {
                    if (current < 240 || current > 244) {
                        return null;
                    }

                    extraBytes = 3;
                }

                // index is wrapped so readUtf8Codepoint can move it past the continuation chars.
                int[] position = new int[]{index};
                int codepoint = readUtf8Codepoint(text, position, extraBytes);
                index = position[0];
                if (codepoint == -1) {
                    return null;
                }

                // A code point above U+FFFF is emitted as a surrogate pair.
                builder.append(Character.toChars(codepoint));
            }
        }

        return builder.toString();
    }

    /**
     * Names the four values returned by detectBomType. The registration binds the same integers
     * 0..3 to display names.
     */
    public static final class ByteOrderMarkKind extends EnumBase {
        public static final int NONE = 0;
        public static final int UTF8_BOM = 1;
        public static final int UTF16_LE_BOM = 2;
        public static final int UTF16_BE_BOM = 3;

        static {
            EnumBase.register(new EnumBase.SequentialEnumInfo(TextDecoder.ByteOrderMarkKind.class, Integer.class) {
                {
                    this.addValue("None", 0L);
                    this.addValue("UTF8_BOM", 1L);
                    this.addValue("UTF16_LE_BOM", 2L);
                    this.addValue("UTF16_BE_BOM", 3L);
                }
            });
        }
    }
}
