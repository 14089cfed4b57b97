/*
 * Writes out collected text and reads an ECI word. flushText moves textBuffer into segments,
 * decoding it through EciDecoder when eciValue is 3 or more. decode runs flushText before it
 * stores the new value, so buffered text is decoded under the ECI in force when it was read.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.eci.EciDecoder;

public class TextFlushHandler implements com.aspose.barcode.internal.pdf417.decoding.ModeHandler
{
	public TextFlushHandler()
	{
	}
	
	public static void flushText(com.aspose.barcode.internal.pdf417.decoding.DecodeState decodeState)
	{
	    if (decodeState.textBuffer.length() == 0)
	    	return;
	
	    int currentEci = decodeState.eciValue;
	    // Values below 3, including the initial 0, copy the chars as they are.
	    if (currentEci < 3)
	    {
	        decodeState.segments.append(decodeState.textBuffer.toString());
	        decodeState.textBuffer = new StringBuilder();
	    }
	    else
	    {
	    	// EciDecoder.decodeString keeps only the low 8 bits of each buffered char before
	    	// decoding.
	    	decodeState.segments.append(EciDecoder.decodeString(currentEci, decodeState.textBuffer.toString()));
	    	decodeState.textBuffer = new StringBuilder();
	    }
	}
	
	@Override
	public EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, DecodeState decodeState, EncodingMode previousMode)
	{
	    flushText(decodeState);
	    decodeState.eciValue = readExtendedCode(codeWord, startCodeWordIndexRef, remainCodeWordsRef);
	    // Returns decodeState.previousMode, not the argument.
	    return decodeState.previousMode;
	}
	
	public int readExtendedCode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef)
	{
	    int value = 0;
	    int n = startCodeWordIndexRef[0];
	    // Examples: 927 then 26 gives 26; 926 then 0 and 5 gives (0 + 1) × 900 + 5 = 905; 925 then
	    // 3 gives 810903. Any other word gives 0 and moves nothing.
	    switch (codeWord[n])
	    {
	        case 925:
	            value = codeWord[n + 1] + 810900;
	            startCodeWordIndexRef[0] = n + 2;
	            remainCodeWordsRef[0] = remainCodeWordsRef[0] - 2;
	            break;
	        case 926:
	            value = (codeWord[n + 1] + 1) * 900 + codeWord[n + 2];
	            startCodeWordIndexRef[0] = n + 3;
	            remainCodeWordsRef[0] = remainCodeWordsRef[0] - 3;
	            break;
	        case 927:
	            value = codeWord[n + 1];
	            startCodeWordIndexRef[0] = n + 2;
	            remainCodeWordsRef[0] = remainCodeWordsRef[0] - 2;
	            break;
	    }
	    return value;
	}
}
