/*
 * Reads two numbers for the macro state after committing the pending segment and setting
 * controlValue to 1. The next two words become segmentId, a base-900 value written in decimal with
 * its leading digit dropped. The following words become fileId, summed with powers of 900 and
 * stored as decimal text. Reading stops when readLatch reports a change or a different mode, and
 * that mode is returned.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

import java.math.BigInteger;

public class NumericCompactionHandler implements com.aspose.barcode.internal.pdf417.decoding.ModeHandler
{
	public NumericCompactionHandler()
	{
	}
	
	@Override
	public com.aspose.barcode.internal.pdf417.decoding.EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, com.aspose.barcode.internal.pdf417.decoding.DecodeState decodeState, com.aspose.barcode.internal.pdf417.decoding.EncodingMode previousMode)
	{
        Pdf417Decoder.commitSegment(decodeState);
        decodeState.controlValue = 1;
        // Zero times 900 is zero, so num starts as the first word. Exactly two words are consumed,
        // whatever their values.
        BigInteger num = BigInteger.ZERO.multiply(BigInteger.valueOf(900));
        num = num.add(BigInteger.valueOf(codeWord[startCodeWordIndexRef[0]++]));
        num = num.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(codeWord[startCodeWordIndexRef[0]++]));
        remainCodeWordsRef[0] -= 2;

        StringBuilder sb = new StringBuilder();
        // digitChars holds the char codes of the kept digits, most significant first.
        ObjectList<Integer> digitChars = new com.aspose.barcode.internal.numeric.IntList();

        // Example: words 1 and 101 give 1 × 900 + 101 = 1001; its digits without the leading 1 are
        // 001, so segmentId becomes 1.
        while (num.compareTo(BigInteger.ZERO) > 0)
        {
            sb.append(num.mod(BigInteger.valueOf(10)).intValue());
            num = num.divide(BigInteger.valueOf(10));
        }

        // digits come out least significant first; the most significant one is skipped
        String s = sb.toString();
        for (int i = s.length() - 1 - 1; i > -1; i--)
        {
            digitChars.add((int) s.charAt(i));
        }

        String segmentIdText = "";
        for (int i = 0; i < digitChars.size(); i++)
        {
            segmentIdText = StringHelper.concat(segmentIdText, (char) (int) digitChars.get(i));
        }

        decodeState.segmentId = Int32Helper.parse(segmentIdText);

        new StringBuilder();
        ObjectList<Integer> fileIdWords = new com.aspose.barcode.internal.numeric.IntList();

        while (remainCodeWordsRef[0] >= 0)
        {
	        com.aspose.barcode.internal.pdf417.decoding.EncodingMode[] modeRef = new com.aspose.barcode.internal.pdf417.decoding.EncodingMode[1];
	        modeRef[0] = null;
	        final boolean changeMode = Pdf417Decoder.readLatch(codeWord, startCodeWordIndexRef, remainCodeWordsRef, decodeState, modeRef);
	        com.aspose.barcode.internal.pdf417.decoding.EncodingMode encodingMode = modeRef[0];
            // The loop ends when readLatch reports a change or leaves a mode that differs from
            // previousMode, and that mode is returned. If the words run out first, the incoming
            // previousMode is returned.
            if (changeMode || encodingMode != previousMode)
            {
                previousMode = encodingMode;
                break;
            }

            fileIdWords.add(codeWord[startCodeWordIndexRef[0]]);
            ++startCodeWordIndexRef[0];
            --remainCodeWordsRef[0];
        }

        // The file id words come most significant first, as the encoder writes them, and are
        // reversed before being weighted by rising powers of 900; large ids can overflow the int.
        fileIdWords.reverse();

        int decodedInt = 0;
        int idx = 1;
        for (int i = 0; i < fileIdWords.size(); i++)
        {
            // Example: words 2 and 5 are reversed to 5, 2 and give 5 + 2 × 900 = 1805, so fileId
            // is "1805".
            decodedInt = decodedInt + fileIdWords.get(i) * idx;
            idx = idx * 900;
        }
        decodeState.fileId = Int32Helper.toText(decodedInt);
        return previousMode;

    }
}
