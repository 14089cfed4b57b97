/*
 * Builds the module pattern of a Codabar-style linear barcode. encode writes into the inherited
 * encodedData store the pattern row for the start code, then one row for each character of the
 * code text that charIndex recognises, then the stop row. Characters that charIndex rejects are
 * dropped, and codeText is rewritten to the kept characters, so later readers of codeText see only
 * what was encoded. encode runs once per object: later calls return early while encodedData is
 * set.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
* Codabar barcode.
 */
final class CodabarBarcode extends LinearBarcode {
    /**
     * The start and stop codes are character codes passed through charIndex, and its result
     * indexes patterns with no check, so they must be '0'-'9', 'A'-'D' or one of the mapped
     * punctuation marks.
     */
    private int startCode = 'A';
    private int stopCode = 'B';
    private static byte[][] patterns = {
            {1, 5, 1, 5, 1, 5, 5, 1, 1, 5},//0
            {1, 5, 1, 5, 1, 1, 5, 5, 1, 5},//1
            {1, 5, 1, 5, 5, 1, 5, 1, 1, 5},//2
            {1, 1, 5, 5, 1, 5, 1, 5, 1, 5},//3
            {1, 5, 1, 1, 5, 1, 5, 5, 1, 5},//4
            {1, 1, 5, 1, 5, 1, 5, 5, 1, 5},//5
            {1, 5, 5, 1, 5, 1, 5, 1, 1, 5},//6
            {1, 5, 5, 1, 5, 1, 1, 5, 1, 5},//7
            {1, 5, 5, 1, 1, 5, 1, 5, 1, 5},//8
            {1, 1, 5, 1, 5, 5, 1, 5, 1, 5},//9
            {1, 5, 1, 5, 5, 1, 1, 5, 1, 5},//-
            {1, 5, 1, 1, 5, 5, 1, 5, 1, 5},//$
            {1, 1, 5, 1, 5, 1, 1, 5, 1, 1, 5},//:
            {1, 1, 5, 1, 1, 5, 1, 5, 1, 1, 5},// /
            {1, 1, 5, 1, 1, 5, 1, 1, 5, 1, 5},//.
            {1, 5, 1, 1, 5, 1, 1, 5, 1, 1, 5},//+
            {1, 5, 1, 1, 5, 5, 1, 5, 5, 1, 5},//A
            {1, 5, 5, 1, 5, 5, 1, 5, 1, 1, 5},//B                       
            {1, 5, 1, 5, 5, 1, 5, 5, 1, 1, 5},//C
            {1, 5, 1, 5, 5, 1, 1, 5, 5, 1, 5}   //D
    };

    CodabarBarcode(String text, Font font, Color backColor, boolean includeChecksum, int barHeight, int barWidth,
                   int codestart, int codeend) {
        // No check character is asked for, and encode never reads checksumEnabled.
        super(text, font, backColor, includeChecksum, barHeight, barWidth, false);
        startCode = codestart;
        stopCode = codeend;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    final void encode() {
    	 if (encodedData != null) {
             return;
         }
        String text = "";
        int xi;

         encodedData = new ByteStore();
   
        encodedData.write(patterns[charIndex(startCode)]);
        char v;
       
        for (int i = 0, _n1 = codeText.length(); i < _n1; i++) {
            v = codeText.charAt(i);
            xi = charIndex(v);
            if (xi >=0)
            {
            	text += v;
            	encodedData.write(patterns[xi]);
            }
        }
   
        encodedData.write(patterns[charIndex(stopCode)]);
        codeText = text;
        
    }
    /**
     * Maps a character code to its row in patterns. Digits go to 0-9 and 'A'-'D' go to 16-19, so
     * 'C' = 67 gives 67 - 65 + 16 = 18. By ASCII value, '-', '$', ':', '/', '.' and '+' go to
     * 10-15. Any other code yields -1.
     */
    private static int charIndex(int c){
        int result = -1;
        if(c>=48 && c<=57)
            result = c-48;
        else if(c>=65 && c<=68)
            result = c-65+16;
        else{              
            switch(c){
                case 36:
                    result = 11;
                    break;
                case 58:
                    result = 12;
                    break;
                case 47:
                    result = 13;
                    break;
                case 46:
                    result = 14;
                    break;
                case 43:
                    result = 15;
                    break;
                case 45:
                    result = 10;
                    break;
            }
        }
        return result;
    }


}
