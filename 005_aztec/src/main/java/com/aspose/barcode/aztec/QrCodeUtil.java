package com.aspose.barcode.aztec;

//  /**
// Contains static utility methods for the QrCode barcode symbology.
// */
final class QrCodeUtil {
    // Reads 8 bits, stored as '0'/'1' characters from the given start
    // position of the buffer, as one byte value.
    static int readBits(int start,int reserved,StringBuffer buf) {
        int value = 0;
        for (int i = 0; i < 8; i++) {
            // Bits are read most significant first from '0'/'1' characters: "01000001" gives 65.
            // The buffer must hold 8 characters from start.
            value = (value << 1) + (buf.charAt(start + i) - 48);
        }
        return value;
    }
      //This static method returns the mode value used by the encoder if the user
      // mode value is set to auto, otherwise the given mode.
    static int chooseEncodeMode(String str,int mode,Boolean SJIS) {
        int result = mode;
        // Mode 0 means automatic: the result is 1 for all digits, 2 when every character passes
        // the check below, else 4. Any other mode is returned unchanged.
        if (mode == 0) {
            boolean chk = false;
            if (BitFormat.isNumeric(str))
                return 1;
            else {
                chk = true;
                for (int i = 0; i < str.length(); i++) {
                    char c = str.charAt(i);
                    if ((c < '0' || c > '9') && (c < 'A' || c > 'Z') && c != ' ' && c != '$'
                            && c != '%' && c != '*' && c != '+' && c != '-' && c != '.'
                            && c != '/' && c != ':') {
                        chk = false;
                        break;
                    }
                }
            }
            if (chk)
                return 2;
            else
                return 4;
        }
        return result;
    }
    //This static method chooses the minimum SymbolVersion that can encode the given data.
    static int findVersion(int m,int min,int b){
    	int i=min;
        int v;
        // Finds the smallest version 1 to 40 whose data capacity in bits holds 4 mode bits, the
        // count field and the data bits; min is the character count. The capacity is (total - EC
        // codewords) << 3, since - binds tighter than <<. Numeric uses 10 bits per 3 digits plus 4
        // or 7 for a remainder (8 digits: 27), alphanumeric 11 per pair plus 6 (5 chars: 28),
        // bytes 8 each. If none fits, 41 is returned.
        for (v = 1; v <= 40 && (QrCodeTables.totalCodewords[v - 1] - QrCodeTables.ecCodewords[v - 1][b] << 3) < 4 + ((v >= 1 && v <= 9) ?
                (m == 1 ? 10 : m == 2 ? 9 : 8) :
                (v >= 10 && v <= 26) ?
                        (m == 1 ? 12 : m == 2 ? 11 : 16) :
                        (v >= 27 && v <= 40) ? (m == 1 ? 14 : m == 2 ? 13 : 16) : 0) + (m == 1 ? 10 * (i / 3) + ((i % 3 == 0) ? 0 : ((i % 3 == 1) ? 4 : 7)) : (m == 2 ? 11 * (i / 2) + 6 * (i % 2) : 8 * i)); v++)
            ;
        return v;
    }


     //This method builds the bit string of a segment: mode, character count,
     //encoded data, terminator and padding up to the data capacity.
    static StringBuffer encodeData(int m,int v,int b,String text){
        StringBuffer seg = new StringBuffer();
        seg.append(BitFormat.toBinary(m, 4));
        long n = text.length();
        // f picks the version band (1-9, 10-26, 27-40) and g the mode column for the count field
        // width.
        int f = (v >= 1 && v <= 9) ? 0 : ((v >= 10 && v <= 26) ? 1 : 2);
        int g = (m == 1) ? 0 : (m == 2) ? 1 : 2;
        seg.append(BitFormat.toBinary(n, QrCodeTables.countBits[f][g]));
        seg.append(m == 1 ? encodeNumeric(text) : (m == 2 ? encodeAlphanumeric(text) : encodeByte(text)));
        // p is the capacity left in bits. The terminator is four zero bits, or fewer when less
        // room is left; zero or negative p adds nothing.
        int p = ((QrCodeTables.totalCodewords[v - 1] - QrCodeTables.ecCodewords[v - 1][b]) << 3) - seg.length();
        if (p >= 4)
            seg.append("0000");
        else {
            while (p > 0) {
                seg.append('0');
                p--;
            }
        }
        // Pads with zeros to a byte boundary.
        p = seg.length() % 8;
        for (int i = 0; p > 0 && i < 8 - p; i++)
            seg.append('0');
        f = QrCodeTables.totalCodewords[v - 1] - QrCodeTables.ecCodewords[v - 1][b];
        p = seg.length() / 8;
        // Remaining data codewords are filled with these two bytes in turn. With 14 bytes written
        // and 19 available, five are added, starting with the first. If the data already fills or
        // overflows capacity, nothing is added.
        String[] bits = { "11101100", "00010001" };
        for (int i = 0, len = f - p; i < len; i++)
            seg.append(bits[i % 2]);
        return seg;
    }
    
    //This method encodes a set of alphanumeric characters into a continuous bit string
    //format.
    private static StringBuffer encodeAlphanumeric(String str) {
        int i = 0;
        int n = str.length();
        StringBuffer bits = new StringBuffer();
        int f;
        while (i < n) {
            if (i + 1 < n) {
                // Pairs take 11 bits: the largest value 44*45 + 44 = 2024 fits under 2048. A
                // single last character takes 6 bits.
                f = QrCodeTables.alphanumericValues[str.charAt(i)] * 45 + QrCodeTables.alphanumericValues[str.charAt(i + 1)];
                i += 2;
                bits.append(BitFormat.toBinary(f, 11));
            } else {
                f = QrCodeTables.alphanumericValues[str.charAt(i)];
                i++;
                bits.append(BitFormat.toBinary(f, 6));
            }
        }
        return bits;
    }
    
    //This method encodes a set of characters as bytes into a continuous bit string
    //format.
    private static StringBuffer encodeByte(String str) {
        int n = str.length();
        StringBuffer bits = new StringBuffer();
        int f;
        for (int i = 0; i < n; i++) {
            // The char code goes straight into 8 bits, with no charset conversion.
            f = str.charAt(i);
            bits.append(BitFormat.toBinary(f, 8));
        }
        return bits;
    }
    
    //This method encodes a set of numeric characters into a continuous bit
    //string format.
    private static StringBuffer encodeNumeric(String str) {
        int i = 0;
        int n = str.length();
        StringBuffer bits = new StringBuffer();
        int f;
        while (i < n) {
            // Three digits take 10 bits (999 < 1024), two take 7 (99 < 128), one takes 4. "12345"
            // gives 123 in 10 bits and 45 in 7.
            if (i + 2 < n) {
                f = ((str.charAt(i) - 48) * 100)
                        + ((str.charAt(i + 1) - 48) * 10)
                        + (str.charAt(i + 2) - 48);
                i += 3;
                bits.append(BitFormat.toBinary(f, 10));
            } else if (i + 1 < n) {
                f = ((str.charAt(i) - 48) * 10) + (str.charAt(i + 1) - 48);
                i += 2;
                bits.append(BitFormat.toBinary(f, 7));
            } else {
                f = str.charAt(i) - 48;
                i++;
                bits.append(BitFormat.toBinary(f, 4));
            }
        }
        return bits;
    }

}
