/*
 * Decodes numeric-compaction words into decimal digits appended to decodeState.textBuffer. Words
 * are accumulated as a base-900 number. After every 15 words, and once more at the end, that
 * number is written in decimal with its most significant digit dropped. The loop ends at a mode
 * change reported by Pdf417Decoder.readLatch, which becomes the returned mode; if the words run
 * out first, previousMode comes back unchanged.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import com.aspose.barcode.internal.config2.StringBuilder;

import java.math.BigInteger;

public class NumericLatchHandler implements com.aspose.barcode.internal.pdf417.decoding.ModeHandler
{
	public NumericLatchHandler()
	{
	}
	
	@Override
	public com.aspose.barcode.internal.pdf417.decoding.EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, com.aspose.barcode.internal.pdf417.decoding.DecodeState decodeState, com.aspose.barcode.internal.pdf417.decoding.EncodingMode previousMode)
	{
        // c is the base-900 value of the current group, and n is how many words it holds.
        BigInteger c = BigInteger.ZERO;
        int n = 0;
        while (remainCodeWordsRef[0] >= 0)
        {
	        com.aspose.barcode.internal.pdf417.decoding.EncodingMode[] modeRef = new com.aspose.barcode.internal.pdf417.decoding.EncodingMode[1];
	        modeRef[0] = null;
	        final boolean changeMode = Pdf417Decoder.readLatch(codeWord, startCodeWordIndexRef, remainCodeWordsRef, decodeState, modeRef);
	        com.aspose.barcode.internal.pdf417.decoding.EncodingMode encodingMode = modeRef[0];
            if (changeMode)
            {
                previousMode = encodingMode;
                break;
            }

            c = c.multiply(BigInteger.valueOf(900));
            c = c.add(BigInteger.valueOf(codeWord[startCodeWordIndexRef[0]]));
            if (++n == 15)
            {
                n = 0;
                // convert 900-num into 10-num
                StringBuilder sb = new StringBuilder();
                while (c.compareTo(BigInteger.ZERO) > 0)
                {
                    sb.append(c.mod(BigInteger.valueOf(10)).intValue());
                    c = c.divide(BigInteger.valueOf(10));
                }
                
                String s = sb.toString();
                // Example: words 1 and 100 give 1000, whose digits without the leading 1 are 000,
                // so three zeros are appended. A group of all-zero words gives no digits at all.
                for (int i = s.length() - 1 - 1; i > -1; i--)
                {
                    decodeState.textBuffer.append(s.charAt(i));
                }
                
                c = BigInteger.ZERO;
            }

            ++startCodeWordIndexRef[0];
            --remainCodeWordsRef[0];
        }

        // A final group shorter than 15 words is converted the same way; n is 0 when the last
        // group was already written out.
        if (n > 0)
        {
            // convert the remaining 900-num into 10-num
            StringBuilder sb = new StringBuilder();
            while (c.compareTo(BigInteger.ZERO) > 0)
            {
                sb.append(c.mod(BigInteger.valueOf(10)).intValue());
                c = c.divide(BigInteger.valueOf(10));
            }
            
            String s = sb.toString();
            for (int i = s.length() - 1 - 1; i > -1; i--)
            {
                decodeState.textBuffer.append(s.charAt(i));
            }
        }
    
        return previousMode;
    }
}
