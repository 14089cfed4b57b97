/*
 * Produces the module pattern of a Code 11 style barcode. encode writes into encodedData the '*'
 * row, one row per character that digitValue accepts, optional check characters, and the '*' row
 * again. codeText is replaced by the accepted characters before the checksum is taken, so the
 * check characters cover exactly what was drawn. checksum yields one character, or two when the
 * kept text has 10 or more characters, and checkChar turns each value back into a character that
 * digitValue can map.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/*
 * Code 11 barcode.
 */
final class Code11Barcode extends LinearBarcode {
    private static byte[][] patterns = {{1, 5, 1, 5, 1, 1, 5},//0
            {1, 1, 5, 1, 5, 1, 1, 5},//1
            {1, 5, 5, 1, 5, 1, 1, 5},//2
            {1, 1, 5, 5, 1, 5, 1, 5},//3
            {1, 5, 1, 1, 5, 1, 1, 5},//4
            {1, 1, 5, 1, 1, 5, 1, 5},//5
            {1, 5, 5, 1, 1, 5, 1, 5},//6
            {1, 5, 1, 5, 5, 1, 1, 5},//7
            {1, 1, 5, 1, 5, 5, 1, 5},//8
            {1, 1, 5, 1, 5, 1, 5},//9
            {1, 5, 1, 1, 5, 1, 5},//-
            {1, 5, 1, 1, 5, 5, 1, 5}//*
    };

    Code11Barcode(String text, Font font, Color backColor, boolean includeChecksum, int barHeight, int barWidth,
                  boolean showText) {
        super(text, font, backColor, includeChecksum, barHeight, barWidth, showText);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    final void encode() {
        if (encodedData != null) {
            return;
        }
        encodedData = new ByteStore();
        encodedData.write(patterns[11]);//*
        char v;
        int xi;
        String text = "";
        for (int i = 0, _n1 = codeText.length(); i < _n1; i++) {
            v = codeText.charAt(i);
            xi = digitValue(v);
            if (xi >= 0) {
                text += v;
                encodedData.write(patterns[xi]);
            }
        }
        codeText = text;
        if (checksumEnabled) {
            checksumText = checksum(text);
            for (int i = 0, _n1 = checksumText.length(); i < _n1; i++) {
                v = checksumText.charAt(i);
                xi = digitValue(v);
                encodedData.write(patterns[xi]);
            }

        }
        encodedData.write(patterns[11]);//*
    }

   //Used to get checksum.
    private String checksum(String text){
        int w = 0;
        int s = 0;
        String checksum = "";

        // Weights for C run 1, 2, 3 up to 10 and then repeat, from the rightmost character. For
        // "12": w = 2*1 + 1*2 = 4, giving check character '4'. Weights for K run 1 to 9 and
        // repeat over the text followed by C, so C takes 1 and the rightmost character 2.
        for(int i=text.length()-1;i>=0;i--){
            char c = text.charAt(i);
            int v = digitValue(c);
            w += v * ((text.length()-i-1) % 10 + 1);
            s += v * ((text.length()-i) % 9 + 1);
        }
        checksum += checkChar((short)(w % 11));

        // For the ten-character "0000000001", C weight 1 gives w = 1 and check '1'. K weight 2
        // gives s = 2, then w = 2 + 1 = 3 and check '3', so the checksum is "13".
        if(text.length()>=10){
            w = s+(w % 11);
            checksum += checkChar((short)(w % 11));

        }
        return checksum;
    }


   //creates the digit value
    private static int digitValue(char c) {
       // Returns 0-9 for digits, 10 for '-' and -1 for anything else. The -1 is how encode filters
       // the text.
       int value = -1;
        if (c >= '0' && c <= '9') {
            value = (short) c - 48;
        } else if (c == '-') {
            value = 10;
        }
        return value;
    }

    /**
     * Values come from % 11, so they lie in 0-10. Values 0-9 map to digits and 10 maps to '-'.
     */
    private static char checkChar(short value) {
        char c = ' ';
        if (value < 10) {
            c = (char) (value + 48);
        } else {
            if (value == 10) {
                c = '-';
            }
        }

        return c;
    }
}
