/*
 * Closes a macro sequence: it commits the pending segment, sets macroTerminated, skips exactly one
 * code word and returns TextLatchMode, so decoding goes on in text mode.
 */
package com.aspose.barcode.internal.pdf417.decoding;

public class MacroTerminatorHandler implements com.aspose.barcode.internal.pdf417.decoding.ModeHandler
{
	public MacroTerminatorHandler()
	{
	}
	
		@Override
		public com.aspose.barcode.internal.pdf417.decoding.EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, com.aspose.barcode.internal.pdf417.decoding.DecodeState decodeState, com.aspose.barcode.internal.pdf417.decoding.EncodingMode previousMode)
		{
	      Pdf417Decoder.commitSegment(decodeState);
	      decodeState.macroTerminated = true;
	      ++startCodeWordIndexRef[0];
	      --remainCodeWordsRef[0];
	      return com.aspose.barcode.internal.pdf417.decoding.EncodingMode.TextLatchMode;
	  	}
}
