/*
 * Encodes the content's digits into a bar pattern store: a start pattern, one pattern per digit, a
 * check digit pattern, then a stop pattern. Characters other than digits are skipped, and the
 * content and checksum fields are replaced with the kept digits and the check digit.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

final class ChecksumBarCode extends BarCodeBase {
    private static byte[][] digitPatterns;
    
    public ChecksumBarCode(final String s, final Font font, final Color color, final boolean b, final int n, final int n2, final int n3, final int n4, final int n5) {
        super(s, font, color, b, n, n2, n3, n4, n5);
    }
    
    @Override
    public final void encode() {
        // Encoding runs once, so a non-null store means the patterns are already built and later
        // calls change nothing.
        if (this.byteStore != null) {
            return;
        }
        this.byteStore = new ByteStore();
        this.byteStore.write(startPattern);
        // Collects only the digits actually encoded; it replaces the content field at the end.
        String content = "";
        int sum = 0;
        int digitCount = 0;
        final int length = this.content.length();
        for (int i = 0; i < length; ++i) {
            char ch;
            if ((ch = this.content.charAt(i)) >= '0' && ch <= '9') {
                content = content + ch;
                final int digit = ch - '0';
                sum += digit;
                this.byteStore.write(ChecksumBarCode.digitPatterns[digit]);
                // at most 13 digits are encoded
                if (++digitCount >= 13) {
                    break;
                }
            }
        }
        // check digit brings the digit sum up to a multiple of ten
        final int checkDigit = (10 - sum % 10) % 10;
        // Example: digits 1, 2, 3 give sum 6 and check digit 4, while a sum of 20 gives (10 - 0) %
        // 10 = 0, so the outer modulo keeps it one digit.
        this.content = content;
        this.checksum = String.valueOf(checkDigit);
        this.byteStore.write(ChecksumBarCode.digitPatterns[checkDigit]);
        this.byteStore.writeEnd(stopPattern);
    }
    
    static {
        // The row index is the digit value, and the check digit also indexes this table, so all
        // ten rows are needed.
        ChecksumBarCode.digitPatterns = new byte[][] { { 4, 5, 4, 5, 1, 5, 1, 5, 1, 5 }, { 1, 5, 1, 5, 1, 5, 4, 5, 4, 5 }, { 1, 5, 1, 5, 4, 5, 1, 5, 4, 5 }, { 1, 5, 1, 5, 4, 5, 4, 5, 1, 5 }, { 1, 5, 4, 5, 1, 5, 1, 5, 4, 5 }, { 1, 5, 4, 5, 1, 5, 4, 5, 1, 5 }, { 1, 5, 4, 5, 4, 5, 1, 5, 1, 5 }, { 4, 5, 1, 5, 1, 5, 1, 5, 4, 5 }, { 4, 5, 1, 5, 1, 5, 4, 5, 1, 5 }, { 4, 5, 1, 5, 4, 5, 1, 5, 1, 5 } };
    }
}
