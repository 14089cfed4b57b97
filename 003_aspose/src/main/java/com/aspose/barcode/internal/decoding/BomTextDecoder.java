/*
 * Turns a string that holds one byte per char into text. A UTF-8, UTF-16 LE or UTF-16 BE byte
 * order mark at the start picks that encoding, and without one the chars are read as UTF-8
 * sequences by decodeUtf8 and readUtf8Sequence. detectBom looks at the bytes made by toBytes, and
 * decodeText switches on the ByteOrderMark constant it returns. Any input that cannot be decoded
 * is handed back unchanged.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.util.StringUtils;

class BomTextDecoder {
    /**
     * FF FE; detectBom tests it together with the big-endian mark before the three-byte UTF-8
     * mark.
     */
    protected static final byte[] utf16LeBom = new byte[]{(byte)0xFF, (byte)0xFE};
    /**
     * BOM_UTF16_BE = { 0xFE, 0xFF }
     */
    protected static final byte[] utf16BeBom = new byte[]{(byte)0xFE, (byte)0xFF};
    /**
     * BOM_UTF8 = { 0xEF, 0xBB, 0xBF }
     */
    protected static final byte[] utf8Bom = new byte[]{(byte)0xEF, (byte)0xBB, (byte)0xBF};

    /**
     * Int constants returned by detectBom and used as the switch cases in decodeText; the static
     * block registers their names and values with EnumBase.
     */
    protected static final class ByteOrderMark extends EnumBase
    {
        private ByteOrderMark() {
        }

        public static final int NONE = 0;

        public static final int UTF8_BOM = 1;

        public static final int UTF16_LE_BOM = 2;

        public static final int UTF16_BE_BOM = 3;

        static
        {
            //register enum
            EnumBase.register(new EnumBase.EnumEntry(ByteOrderMark.class,
                    Integer.class)
            {{
                addConstant("None", 0L);
                addConstant("UTF8_BOM", 1L);
                addConstant("UTF16_LE_BOM", 2L);
                addConstant("UTF16_BE_BOM", 3L);
            }});
        }
    }

    /**
     * Converts bytes to text, and if a BOM is found the string is converted using the Encoding
     * that corresponds to this BOM. If no BOM is found the default encoding used is UTF8.
     */
    public static String decodeText(String bytes) {
        if ("".equals(bytes))
            return bytes;

        // Only the low 8 bits of each char are kept, so the input must carry one byte per char for
        // BOM detection and decoding to make sense.
        byte[] byteBuffer = toBytes(bytes);

        try {
            switch (detectBom(byteBuffer)) {
            case ByteOrderMark.UTF8_BOM:
                String decodedUtf8 = com.aspose.barcode.internal.text.Encoding.getUTF8().getString(byteBuffer, 0, byteBuffer.length);
                // The decoded BOM is the first character of the text, so it is dropped by starting
                // at index 1.
                return StringUtils.substring(decodedUtf8, 1, decodedUtf8.length() - 1);
            case ByteOrderMark.UTF16_LE_BOM:
                // UTF-16 needs an even byte count, so odd-length input is returned undecoded.
                if (0 != bytes.length() % 2)
                    return bytes;
                String decodedUnicode = com.aspose.barcode.internal.text.Encoding.getUnicode().getString(byteBuffer, 0, byteBuffer.length);
                return StringUtils.substring(decodedUnicode, 1, decodedUnicode.length() - 1);
            case ByteOrderMark.UTF16_BE_BOM:
                if (0 != bytes.length() % 2)
                    return bytes;
                String decodedBigEndianUnicode = com.aspose.barcode.internal.text.Encoding.getBigEndianUnicode().getString(byteBuffer, 0, byteBuffer.length);
                return StringUtils.substring(decodedBigEndianUnicode, 1, decodedBigEndianUnicode.length() - 1);
            default:
                // With no BOM, a string that is not valid UTF-8 (signalled by null) is taken to be
                // text already and returned as is.
                String detectedUtf8 = decodeUtf8(bytes);
                return detectedUtf8 != null ? detectedUtf8 : bytes;
            }
        }
        catch (RuntimeException ex) {
            // A runtime failure in any of the decoders also falls back to the original string.
            return bytes;
        }
    }

    private static String decodeUtf8(String s) {
        TextBuilder result = new TextBuilder();

        for(int i = 0;i<s.length();) {
            char ch = s.charAt(i);
            int len;
            // A char above 0xFF cannot be a byte, so it is copied through unchanged.
            if (ch > '\u00FF') {
                result.append(ch);
                ++i;
                continue;
            }

            if (ch <= '\u007F')
                len = 0;
            else if (ch >= '\u00C2' && ch <= '\u00DF')
                len = 1;
            else if (ch >= '\u00E0' && ch <= '\u00EF')
                len = 2;
            else if (ch >= '\u00F0' && ch <= '\u00F4')
                len = 3;
            else
                return null;

            // The index travels in a one-element array so that readUtf8Sequence can move the
            // caller's position past the whole sequence.
            int[] index = new int[]{i};
            int code = readUtf8Sequence(s, index, len);

            i = index[0];

            if (code == -1)
                return null;

            // A code point above U+FFFF is emitted as a surrogate pair.
            if (code > 0xFFFF)
                result.append(CharHelper.fromCodePoint(code));
            else
                result.append((char)code);
        }
        return result.toString();
    }

    /**
     * Keeps 7, 5, 4 or 3 payload bits of the lead char for len 0 to 3, then shifts in six bits
     * from each continuation char. It returns -1 if the string ends early or a char is not of the
     * form 10xxxxxx.
     */
    private static int readUtf8Sequence(String s, int[] index, int len) {
        int ch = 0;
        switch (len) {
            case 0:
                ch = s.charAt(index[0]++) & 0x7F;
                break;
            case 1:
                ch = s.charAt(index[0]++) & 0x1F;
                break;
            case 2:
                ch = s.charAt(index[0]++) & 0x0F;
                break;
            case 3:
                ch = s.charAt(index[0]++) & 0x07;
                break;
        }
        for (int i = 0; i < len; i++) {
            if (index[0] == s.length())
                return -1;
            char c2 = s.charAt(index[0]++);
            if ((c2 & 0xC0) != 0x80) // bad
                return -1;
            ch = (ch << 6) | (c2 & 0x3F);
        }
        return ch;
    }

    /**
     * Casts each char to a byte, so the result is as long as the string and keeps only the low 8
     * bits of each char.
     */
    protected static byte[] toBytes(String bytes) {
        byte[] result = new byte[bytes.length()];
        for(int i = 0; i < bytes.length(); i++)
        {
            result[i] = (byte)bytes.charAt(i);
        }
        return result;
    }

    /**
     * Detect UTF8-Bom or UTF16-BE-BOM or UTF16-LE-BOM or no BOM.
     */
    protected static int detectBom(byte[] byteBuffer) {
        // The two-byte UTF-16 marks are checked first; the UTF-8 mark starts with EF, so neither
        // of them can match it. A buffer shorter than two bytes yields NONE.
        if (byteBuffer.length >= 2) {
            if ((byteBuffer[0] & 0xFF) == (utf16LeBom[0] & 0xFF) &&
                    (byteBuffer[1] & 0xFF) == (utf16LeBom[1] & 0xFF))
                return ByteOrderMark.UTF16_LE_BOM;
            if ((byteBuffer[0] & 0xFF) == (utf16BeBom[0] & 0xFF) &&
                    (byteBuffer[1] & 0xFF) == (utf16BeBom[1] & 0xFF))
                return ByteOrderMark.UTF16_BE_BOM;
        }

        if (byteBuffer.length >= 3) {
            if ((byteBuffer[0] & 0xFF) == (utf8Bom[0] & 0xFF) &&
                    (byteBuffer[1] & 0xFF) == (utf8Bom[1] & 0xFF) &&
                    (byteBuffer[2] & 0xFF) == (utf8Bom[2] & 0xFF))
                return ByteOrderMark.UTF8_BOM;
        }
        return ByteOrderMark.NONE;
    }
}
