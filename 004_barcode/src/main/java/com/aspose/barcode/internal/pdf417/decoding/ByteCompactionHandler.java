/*
 * Decodes a run of byte-compaction code words into raw chars in decodeState.textBuffer, one char
 * per byte. Words are gathered five at a time, and each full group is read as a base-900 number
 * and written as six base-256 bytes. A final partial group, or a last group of five that the
 * look-ahead keeps unpacked, is written one char per word. The run ends when
 * Pdf417Decoder.readLatch reports a mode change, and that mode is returned; otherwise the incoming
 * previousMode comes back.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import java.math.BigInteger;

public class ByteCompactionHandler implements com.aspose.barcode.internal.pdf417.decoding.ModeHandler
{
	public ByteCompactionHandler()
	{
	}
	
	@Override
	public com.aspose.barcode.internal.pdf417.decoding.EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, com.aspose.barcode.internal.pdf417.decoding.DecodeState decodeState, com.aspose.barcode.internal.pdf417.decoding.EncodingMode previousMode)
	{
        com.aspose.barcode.internal.pdf417.decoding.EncodingMode encodingMode = previousMode;
        // Index of the first word of the run. The word just before it is inspected below, so the
        // run has to start at index 1 or later.
        final int startByte = startCodeWordIndexRef[0];
        int byteCount = 0;
        // g holds the current group of up to five words, and outBytesArr receives the six bytes of
        // one packed group.
        int[] g = new int[5];
        int[] outBytesArr = new int[6];
        boolean isS = false;
        // five code words are packed into six bytes
        while (remainCodeWordsRef[0] >= 0)
        {
	        com.aspose.barcode.internal.pdf417.decoding.EncodingMode[] modeRef = new com.aspose.barcode.internal.pdf417.decoding.EncodingMode[1];
	        modeRef[0] = encodingMode;
	        final boolean changeMode = com.aspose.barcode.internal.pdf417.decoding.Pdf417Decoder.readLatch(codeWord, startCodeWordIndexRef, remainCodeWordsRef, decodeState, modeRef);
	        encodingMode = modeRef[0];
            if (changeMode) // mode change
            {
                previousMode = encodingMode;
                break;
            }

            // The isS test that follows marks a complete group of five that ends the data, or is
            // followed by a word of 900 or more, and whose words all fit in a byte; such a group
            // stays unpacked in g.
            g[byteCount++] = codeWord[startCodeWordIndexRef[0]];
            // Pick forward
            isS = byteCount == 5
                  && (remainCodeWordsRef[0] == 1
                      || (codeWord.length > startCodeWordIndexRef[0] + 1
                          && codeWord[startCodeWordIndexRef[0] + 1] >= 900))
                  && (g[0] <= 255 && g[1] <= 255 && g[2] <= 255 && g[3] <= 255 && g[4] <= 255);
            // after a 924 latch every group of five is packed
            if (codeWord[startByte - 1] == 924) isS = false;
            // Example: g = 0, 0, 0, 1, 44 gives 1 × 900 + 44 = 944, which becomes the bytes 0, 0,
            // 0, 0, 3, 176.
            if (byteCount == 5 && !isS)
            {
                BigInteger cwSum = BigInteger.valueOf(g[0]);
                // Calculate the sum
                for (int n = 1; n < 5; n++)
                {
                    cwSum = cwSum.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(g[n]));
                }

                for (int n = 0; n <= 5; n++)
                {
                    int bt = cwSum.mod(BigInteger.valueOf(256)).intValue();
                    outBytesArr[5 - n] = bt;   // 6->0
                    cwSum = cwSum.divide(BigInteger.valueOf(256));
                }

                // Write the high-byte-first
                for (int n = 0; n <= 5; n++)
                {
                    decodeState.textBuffer.append((char) outBytesArr[n]);
                }

                byteCount = 0;
            }

            ++startCodeWordIndexRef[0];
            --remainCodeWordsRef[0];
        }

        // Leftover words are written as their own values. After a group held back by isS,
        // byteCount is still 5, so all five words go out.
        if ((byteCount > 0 && byteCount < 5) || isS)
        {
            for (int n = 0; n < byteCount; n++)
            {
                decodeState.textBuffer.append((char) g[n]);
            }
        }

        return previousMode;
    }
}
