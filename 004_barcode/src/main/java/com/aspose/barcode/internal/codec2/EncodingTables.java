/*
 * Converts between characters and the small numeric codes an encoder uses. toSymbolCode maps an
 * ASCII character to a value and a table number, and decodeChar maps values back for table 2
 * (isHex true) or table 4 (isHex false). encodeDoubleByte, encodeGbk and encodeGb18030Quad build
 * GB18030 bytes from a position value and decode them to text through gb18030Charset or
 * decodeBytes. lookupToken picks a string from one of the three URI token arrays by table number.
 * All members are static, and the arrays are shared public arrays that callers index directly.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.tuples.Pair2;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class EncodingTables {
    /**
     * Both letter cases are listed, so isHexPair accepts 'a' to 'f' as well as 'A' to 'F'.
     */
    public static final char [] hexDigits =
            new char [] {'0','1','2','3','4','5','6','7','8','9',
                    'a','b','c','d','e','f',
                    'A','B','C','D','E','F'};

    public static final CharsetCodec gb18030Charset = CharsetCodec.forName("gb18030");

    /**
     * lookupToken reads this array as table 2; it has 125 entries, so valid values run from 0 to
     * 124.
     */
    public static final String [] uriTokens = new String [] {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j",
            "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y", "z", "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "$", "-", "_", ".", "+", "!", "*", "(",
            ")", ",", "{", "}", "|", "\\", "^", "~", "[", "]",
            "'", "< ", "> ", "#", "%", "\"", ";", "/", "?", ":",
            "@", "&", "=", "http://", "https://", "ftp://", "mailto:", "ldap://", "tel:", "urn:",
            "www.", ".com", ".net", ".gov", ".org", ".cn", ".htm", ".html", ".asp", ".aspx",
            ".php", ".jsp", "gtin", "ser", "bat", "exp", "search", "id", ".jp", ".it",
            ".de", ".br", ".fr ", "gs1", "search"
    };
    /**
     * lookupToken reads this array as table 0; it has 62 entries, so valid values run from 0 to
     * 61.
     */
    public static final String [] shortUriTokens = new String [] {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j",
            "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y", "z", "0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", ".", "/", "-", "_",
            "~", ":", "@", "?", "#", "=", "+", "$", "&", "http://",
            "https://", "ftp://", "mailto:", "ldap://", "tel:", "urn:", "www.", ".com", ".net", ".gov",
            ".org", ".cn"
    };
    /**
     * lookupToken reads this array as table 1; it has 62 entries, so valid values run from 0 to
     * 61.
     */
    public static final String [] upperUriTokens = new String [] {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "!", "*", "(", ")",
            ",", "{", "}", "|", "\\", "^", "[", "]", "'", "< ",
            "> ", "%", "\"", "; ", ".htm", ".html", ".asp", ".aspx", ".php", ".jsp",
            "gtin", "ser", "bat", "exp", "search", "id ", ".jp", ".it", ".de", ".br",
            ".fr ", "gs1"
    };


    /**
     * Returns the pair (value, table). Digits, upper-case letters and lower-case letters land in
     * table 2 as 0–9, 10–35 and 36–61. Control codes 0–27 and four punctuation ranges land in
     * table 4 as 0–27, 28–43, 44–50, 51–56 and 57–61. Characters 28–31 and anything above 127 give
     * value -1 with table 0. Example: 'b' gives 98-97+36 = 37 in table 2, and '[' gives 51 in
     * table 4.
     */
    public static Pair2<Integer, Integer> toSymbolCode(char c) {
        int v = c;
        int tab = 0;

        if (v >= '0' && v <= '9') {
            v = v - '0';
            tab = 2;
        } else if (v >= 'A' && v <= 'Z') {
            v = v - 'A' + 10;
            tab = 2;
        } else if (v >= 'a' && v <= 'z') {
            v = v - 'a' + 36;
            tab = 2;
        } else if (v <= 27) {
            tab = 4;
        } else if (v >= ' ' && v <= '/') {
            v = v - ' ' + 28;
            tab = 4;
        } else if (v >= ':' && v <= '@') {
            v = v - ':' + 44;
            tab = 4;
        } else if (v >= '[' && v <= '`') {
            v = v - '[' + 51;
            tab = 4;
        } else if (v >= '{' && v <= 127) {
            v = v - '{' + 57;
            tab = 4;
        } else {
            v = -1;
        }

        return new Pair2<Integer, Integer>(v, tab);
    }

    public static boolean isHexPair(String groupText) {
        return groupText.length() == 2 && ArrayBase.indexOf(hexDigits, groupText.charAt(0)) != -1 && ArrayBase.indexOf(hexDigits, groupText.charAt(1)) != -1;
    }

    /**
     * Reverses toSymbolCode for a single table: isHex true undoes table 2, and false undoes table
     * 4. Values outside 0–61 return '!'. Example: 37 with isHex true gives 37-36+'a' = 'b'.
     */
    public static char decodeChar(int value, boolean isHex) {
        char ch = '!';
        if (isHex) {
            if (value >= 0 && value <= 9) {
                ch = (char) (value + '0');
            }
            if (value >= 10 && value <= 35) {
                ch = (char) (value + 'A' - 10);
            }
            if (value >= 36 && value <= 61) {
                ch = (char) (value + 'a' - 36);
            }
        } else {
            if (value >= 0 && value <= 27) {
                ch = (char) value;
            }
            if (value >= 28 && value <= 43) {
                ch = (char) (value + ' ' - 28);
            }
            if (value >= 44 && value <= 50) {
                ch = (char) (value + ':' - 44);
            }
            if (value >= 51 && value <= 56) {
                ch = (char) (value + '[' - 51);
            }
            if (value >= 57 && value <= 61) {
                ch = (char) (value + '{' - 57);
            }
        }

        return ch;
    }

    /**
     * Builds two bytes from a position value and decodes them with gb18030Charset; the Boolean
     * says whether the value lay in a handled range. Each row holds 94 values, with the second
     * byte starting at 0xa1. With half true, 0–3759 start at first byte 0xb0, 3760–4041 are
     * rebased to start at 0xa1, and 4042–4073 use first byte 0xa8. With half false, 0–3007 start
     * at 0xd8. Example: 100 with half true gives 0xb1, 0xa7.
     */
    public static Pair2<Character, Boolean> encodeDoubleByte(int value, boolean half) {

        boolean ok = false;
        byte[] bytes = new byte[2];

        if (half) {
            if (value >= 0 && value <= 3759) {
                bytes[0] = (byte)(value / 94 + 0xb0);
                bytes[1] = (byte)(value % 94 + 0xa1);
                ok = true;
            }
            if (value >= 3760 && value <= 4041) {
                value -= 3760;
                bytes[0] = (byte)(value / 94 + 0xa1);
                bytes[1] = (byte)(value % 94 + 0xa1);
                ok = true;
            }
            if (value >= 4042 && value <= 4073) {
                bytes[0] = (byte)0xa8;
                // 4042-3881 = 161, so this range gives second bytes 0xa1 through 0xc0.
                bytes[1] = (byte)(value - 3881);
                ok = true;
            }
        } else {
            if (value >= 0 && value <= 3007) {
                bytes[0] = (byte)(value / 94 + 0xd8);
                bytes[1] = (byte)(value % 94 + 0xa1);
                ok = true;
            }
        }

        // Out-of-range values leave both bytes zero but are still decoded, so callers must check
        // the Boolean rather than the character.
        char[] chars = gb18030Charset.toChars(bytes);
        return new Pair2<Character, Boolean>(chars[0], ok);
    }

    /* Convert a GB 18030 two-byte region position value into a character */
    public static Pair2<Character, Boolean> encodeGbk(int value) {
        int low;
        byte b1, b2;

        // Each first byte covers 190 second-byte values starting at 0x40. Positions above 0x3E
        // shift by one more, so the second byte skips 0x7F. Example: 63 gives 0x81, 0x80. No range
        // check is made, and the flag is always true.
        low = value % 190;
        if (low <= 0x3E) {
            b1 = (byte) (value / 190 + 0x81);
            b2 = (byte) (low + 0x40);
        } else {
            b1 = (byte) (value / 190 + 0x81);
            b2 = (byte) (low + 0x41);
        }
        char ch = gb18030Charset.toChars(new byte[] {b1, b2})[0];
        return new Pair2<Character, Boolean>(ch, true);
    }

    /**
     * Splits value into mixed-radix digits of base 10, 126 and 10, least significant first, then
     * adds 0x30, 0x81, 0x30 and 0x81 to give bytes b3, b2, b1 and b0. The limit 1587600 equals
     * 126*10*126*10, which keeps b0 within 126 steps of 0x81. Example: 12601 gives 0x82, 0x30,
     * 0x81, 0x31.
     */
    public static Pair2<String, Boolean> encodeGb18030Quad(int value) {
        boolean ok = false;

        int inputValue = value;
        byte b0 = 0;
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;

        // At or above the limit, all four bytes stay zero and ok stays false, but decoding still
        // runs.
        if (inputValue < 1587600) {

            value = inputValue;
            b3 = (byte)((value % 10) & 0xff);
            value /= 10;
            b2 = (byte) (((value % 126) & 0xff) & 0xffff);
            value /= 126;
            b1 = (byte) (((value % 10) & 0xff) & 0xffff);
            value /= 10;
            b0 = (byte) (((value & 0xff) & 0xffff) + 0x81);
            b1 = (byte) ((b1 & 0xff) + 0x30);
            b2 = (byte) ((b2 & 0xff) + 0x81);
            b3 = (byte) ((b3 & 0xff) + 0x30);
            ok = true;
        }

        String text = decodeBytes(new byte [] {b0, b1, b2, b3}, Charset.forName("GB18030"));
        return new Pair2<String, Boolean>(text, ok);
    }

    /**
     * Uses a fresh decoder, which reports malformed or unmappable input as an exception instead of
     * substituting characters. In that case the stack trace is printed and null is returned.
     */
    public static String decodeBytes(byte[] text, Charset charset) {
        CharsetDecoder dec = charset.newDecoder();

        try {
            return dec.decode(ByteBuffer.wrap(text)).toString();
        } catch (CharacterCodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tables 0, 1 and 2 select shortUriTokens, upperUriTokens and uriTokens. A value outside the
     * chosen array's range returns null, and so does any other table number.
     */
    public static String lookupToken(int value, int tab) {
        String token = null;

        if (tab == 0) {
            if (value < 0 || value > 61) {
                return null;
            }
            token = shortUriTokens[value];
        } else if (tab == 1) {
            if (value < 0 || value > 61) {
                return null;
            }
            token = upperUriTokens[value];
        } else if (tab == 2) {
            if (value < 0 || value > 124) {
                return null;
            }
            token = uriTokens[value];
        }

        return token;
    }
}
