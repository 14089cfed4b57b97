/*
 * Encodes a digit string as a Code 39 symbol that carries a modulo-11 check digit and a "PZN-"
 * label. encode filters the input to digits, computes the check digit and rewrites the display
 * text. It then maps each character of "*-", the digits, the check and "*" to an entry of
 * patterns. Each entry's ten bits are expanded into ten bytes, alternating one bar byte and one
 * space byte.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

final class Code39Barcode2
extends LinearBarcode {
    private String startChar = "*";
    private String stopChar = "*";
    /**
     * Indexed by the value encode computes per character: digits give 0–9, letters 10–35 in either
     * case, and the listed punctuation 36–43.
     */
    static int[] patterns = new int[]{200, 552, 296, 776, 168, 648, 392, 104, 584, 328, 548, 292, 772, 164, 644, 388, 100, 580, 324, 196, 546, 290, 770, 162, 642, 386, 98, 578, 322, 194, 560, 304, 784, 176, 656, 400, 112, 14, 28, 208, 592, 22, 336, 26};
    /**
     * Single-bit masks from bit 9 down to bit 0; encode pairs mask i with mask i + 5.
     */
    private int[] bitMasks = new int[]{512, 256, 128, 64, 32, 16, 8, 4, 2, 1};


    public Code39Barcode2(String barcodeText, Font font, Color foreColor, boolean displayText, int barWidth, int barHeight, boolean returnStartStopChars, int charSpacing) {
        super(barcodeText, font, foreColor, displayText, barWidth, barHeight, returnStartStopChars);
        // Only a positive value replaces the inherited charSpacing.
        if (charSpacing > 0) {
            this.charSpacing = charSpacing;
        }
    }


    @Override
    public final void encode() {
        // Keeps encode from running twice, which matters because it overwrites this.text with the
        // labelled form.
        if (this.encodedData != null) {
            return;
        }
        this.encodedData = new ByteStore();
        String data = this.text;
        try {
            int digit;
            String numbers = DigitFilter.filter(data, "0123456789", 6, true);
            int sums = 0;
            // Weights start at 2. For the digits 123456 the sum is 1*2+2*3+3*4+4*5+5*6+6*7 = 112,
            // and 112 % 11 gives check digit 2. The text then becomes PZN-1234562 and the encoded
            // characters are *-1234562*.
            for (int i = 0; i < numbers.length(); ++i) {
                sums += (numbers.charAt(i) - 48) * (i + 2);
            }
            int checkSum = sums % 11;
            String check = checkSum + "";
            this.text = "PZN-" + numbers + check;
            data = "-" + numbers;
            data = this.startChar + data;
            data = data + check;
            data = data + this.stopChar;
            int n2 = 0;
            while (n2 < data.length()) {
                char c = data.charAt(n2);
                switch (c) {
                    case '*': {
                        digit = 39;
                        break;
                    }
                    case '-': {
                        digit = 36;
                        break;
                    }
                    case '.': {
                        digit = 40;
                        break;
                    }
                    case '$': {
                        digit = 38;
                        break;
                    }
                    case ' ': {
                        digit = 42;
                        break;
                    }
                    case '/': {
                        digit = 43;
                        break;
                    }
                    case '+': {
                        digit = 41;
                        break;
                    }
                    case '%': {
                        digit = 37;
                        break;
                    }
                    default: {
                        if (c >= '0' && c <= '9') {
                            digit = c - 48;
                            break;
                        }
                        if (c >= 'a' && c <= 'z') {
                            digit = c - 97 + 10;
                            break;
                        }
                        if (c >= 'A' && c <= 'Z') {
                            digit = c - 65 + 10;
                            break;
                        }
                        digit = -1;
                    }
                }
                // An unmapped character leaves digit at -1, so this lookup throws and control
                // reaches the catch below.
                int pattern = Code39Barcode2.patterns[digit];
                // the upper five bits select the bar widths, the lower five the space widths
                for (int i = 0; i < 5; ++i) {
                    // Shifting by 9 - i reduces the masked value to 0 or 1; a set bit appends 2
                    // and a clear bit appends 1. The matching space bit below appends 6 or 5 in
                    // the same way.
                    switch ((this.bitMasks[i] & pattern) >> 9 - i) {
                        case 0: 
                        case 2: {
                            this.encodedData.appendByte((byte) 1);
                            break;
                        }
                        case 1: 
                        case 3: {
                            this.encodedData.appendByte((byte) 2);
                            break;
                        }
                        default:
                            break;
                    }
                    switch ((this.bitMasks[i + 5] & pattern) >> 4 - i) {
                        case 0: 
                        case 2: {
                            this.encodedData.appendByte((byte) 5);
                            break;
                        }
                        case 1: 
                        case 3: {
                            this.encodedData.appendByte((byte) 6);
                            break;
                        }
                        default:
                            break;
                    }
                }
                ++n2;
            }
        }
        catch (Exception exception) {
            // invalid input keeps whatever has been encoded so far
            return;
        }
    }
}
