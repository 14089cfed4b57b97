/*
 * Codec subclass built from two code page numbers handed to CodePageEncoding. mapCodePoint
 * rewrites a code of the base page in place into the other form and reports whether the result is
 * usable, and fillInvalidChars marks byte values in a mapping table with 65534.
 */
package com.aspose.barcode.internal.config2;

public class ShiftJisEncoding extends CodePageEncoding {
    public ShiftJisEncoding() {
        super(51932, 932);
    }

    // Maps a code of the base code page to its EUC-JP form; returns false when the result is not valid.
    @Override
    public boolean mapCodePoint(int[] codePoint) {
        // For single-byte codes, 161 to 223 get 36352 ORed in, so 161 becomes 36513; codes below
        // 129, 160 and 255 stay as they are; any other single byte is rejected.
        int num = codePoint[0];
        if (num < 256) {
            if (num >= 161 && num <= 223) {
                codePoint[0] = (num | 36352);

                return true;
            } else if (num < 129 || num == 160 || num == 255)
                return true;


            return false;
        } else {
            // Codes 64064 to 64587 are first moved to other two-byte codes, piecewise by subrange,
            // and then go through the same byte transform as every other two-byte code.
            if (num >= 64064 && num <= 64587) {
                if (num >= 64064 && num <= 64091) {
                    if (num <= 64073)
                        num -= 2897;
                    else if (num >= 64074 && num <= 64083)
                        num -= 29430;
                    else if (num >= 64084 && num <= 64087)
                        num -= 2907;
                    else if (num == 64088)
                        num = 34698;
                    else if (num == 64089)
                        num = 34690;
                    else if (num == 64090)
                        num = 34692;
                    else if (num == 64091)
                        num = 34714;
                } else if (num >= 64092 && num <= 64587) {
                    // The low byte alone chooses the offset: below 92 subtracts 3423, 128 to 155
                    // subtracts 3357, and anything else subtracts 3356.
                    int value = ((byte) num & 255);
                    num = (value >= 92) ? ((value < 128 || value > 155) ? (num - 3356) : (num - 3357)) : (num - 3423);
                }
            }
            int value = (num >> 8) & 255;
            int byte2 = num & 255;
            int byte1 = value;
            // Lead and trail bytes are moved separately. For 33088 (bytes 129 and 64), 129 - 113 =
            // 16, doubled plus 1 gives 33; trail 64 is not above 126, so 64 - 31 = 33.
            byte num2 = (byte) ((((byte) (byte1 - ((byte1 <= 159) ? 113 : 177)) & 255) << 1) + 1);
            byte num3;
            // A trail above 158 takes the second row, so the lead rises by one: trail 159 gives 33
            // and lead 34.
            if (byte2 > 158) {
                num3 = (byte) (byte2 - 126);
                num2++;
            } else
                num3 = (byte) ((((byte2 <= 126) ? byte2 : (byte2 - 1)) & 255) - 31);

            // ORing 32896 sets the top bit of both bytes, turning 33 and 33 into 41377.
            num = ((num2 & 255) << 8) | (num3 & 255) | 32896;
            codePoint[0] = num;
            // The result is valid only when both bytes lie between 161 and 254.
            return (num & 65280) >= 41216 && (num & 65280) <= 65024 && (num & 255) >= 161 && (num & 255) <= 254;
        }
    }

    @Override
    public void fillInvalidChars(char[] mappingTable) {
        // The marked range 161 to 254 is the byte range that the check in mapCodePoint accepts,
        // and 142 is the lead byte ORed into single-byte codes.
        for (int n = 161; n <= 254; n++) {
            mappingTable[n] = (char) 65534;
        }

        mappingTable[142] = (char) 65534;
    }
}
