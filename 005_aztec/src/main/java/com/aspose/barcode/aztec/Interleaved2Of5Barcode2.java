/*
 * Encodes a digit string as an Interleaved 2 of 5 symbol with a trailing check digit. encode
 * filters the text to digits, appends the check digit and formats the display text. It then turns
 * each digit pair into ten narrow/wide marks through encodePair. writeBars writes those marks
 * between the start and stop byte patterns.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

final class Interleaved2Of5Barcode2
extends LinearBarcode {
    /**
     * One five-character narrow/wide pattern per digit, indexed by the digit's value.
     */
    private static String[] digitPatterns = new String[]{"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn"};
    private static byte[] startPattern = new byte[]{1, 5, 1, 5};
    private static byte[] stopPattern = new byte[]{2, 5, 1};


    Interleaved2Of5Barcode2(String barcodeText, Font font, Color foreColor, boolean displayText, int barWidth, int barHeight, boolean addChecksum, int charSpacing) {
        super(barcodeText, font, foreColor, displayText, barWidth, barHeight, addChecksum);
        if (charSpacing > 0) {
            this.charSpacing = charSpacing;
        }
    }


    @Override
    public final void encode() {
        if (this.encodedData != null) {
            return;
        }
        this.encodedData = new ByteStore();
        try {
            String data;
            String filteredText;
            String str;
            int sum = 0;
            String rawText = this.text;
            String number = DigitFilter.filter(rawText, DigitFilter.digits, 11, true);
            // check digit weights alternate between 4 and 9
            for (int i = 0; i < number.length(); ++i) {
                int v = number.charAt(i) - 48;
                if (i % 2 == 0) {
                    v <<= 2;
                } else {
                    v *= 9;
                }
                sum += v;
            }
            // For the digits 12345678901 the weighted sum is 26*4 + 20*9 = 284, so checkSum is 6.
            // A sum ending in 0 gives 10, which becomes check digit 0.
            int checkSum = 10 - sum % 10;
            int checkDigit = checkSum == 10 ? 0 : checkSum;
            String out1 = number + checkDigit;
            // Only a 12-digit result is reformatted, so 123456789016 displays as 12.345 678.901 6;
            // any other length is shown unformatted.
            if (out1.length() != 12) {
                filteredText = out1;
            } else {
                StringBuffer formatted = new StringBuffer(out1.length() + 4);
                formatted.append(out1.substring(0, 2));
                formatted.append('.');
                formatted.append(out1.substring(2, 5));
                formatted.append(' ');
                formatted.append(out1.substring(5, 8));
                formatted.append('.');
                formatted.append(out1.substring(8, 11));
                formatted.append(' ');
                formatted.append(out1.charAt(11));
                filteredText = formatted.toString();
            }
            str = filteredText;
            data = "";
            int length = out1.length();
            // Reads digits two at a time, so an odd-length out1 throws at charAt(i + 1), and the
            // catch below leaves encodedData empty.
            for (int i = 0; i < length; i += 2) {
                int firstDigit = out1.charAt(i) - 48;
                int pairValue = firstDigit * 10 + out1.charAt(i + 1) - 48;
                data = data + Interleaved2Of5Barcode2.encodePair(pairValue);
            }
            this.encodedData.write(startPattern);
            this.writeBars(data);
            this.encodedData.write(stopPattern);
            // The display text is set last, so a failure anywhere above leaves this.text
            // unchanged.
            this.text = str;
        }
        catch (Exception exception) {
            // Replacing the store discards any partial output written before the failure.
            this.encodedData = new ByteStore();
            return;
        }
    }


    /**
     * Even indexes append 1 for 'n' and 2 for 'w', and odd indexes append 5 and 6; any other
     * character appends nothing. Each pair from encodePair is ten characters, so every pair's
     * first-digit characters stay on even indexes across the whole string.
     */
    private void writeBars(String barcode) {
        byte bar;
        int length = barcode.length();
        for (int i = 0; i < length; ++i) {
            int n = i % 2;
            if (n == 0) {
                if (barcode.charAt(i) == 'n') {
                    bar = 1;
                    this.encodedData.appendByte(bar);
                    continue;
                }
                if (barcode.charAt(i) != 'w') continue;
                bar = 2;
                this.encodedData.appendByte(bar);
                continue;
            }
            if (barcode.charAt(i) == 'n') {
                bar = 5;
                this.encodedData.appendByte(bar);
                continue;
            }
            if (barcode.charAt(i) != 'w') continue;
            bar = 6;
            this.encodedData.appendByte(bar);
        }
    }


    /**
     * For the value 12, the patterns nnwwn and nwnnw interleave to nnnwwnwnnw.
     */
    private static String encodePair(int value) {
        int i;
        String out = "";
        String firstDigit = digitPatterns[value / 10];
        String secondDigit = digitPatterns[value % 10];
        // bars come from the first digit, spaces from the second
        for (i = 0; i < firstDigit.length(); ++i) {
            out = out + firstDigit.charAt(i) + secondDigit.charAt(i);
        }
        return out;
    }
}
