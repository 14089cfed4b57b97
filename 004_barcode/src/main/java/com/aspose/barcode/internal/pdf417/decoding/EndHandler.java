/*
 * Ends decoding: decode always returns End and leaves the index, the remaining count and the state
 * untouched.
 */
package com.aspose.barcode.internal.pdf417.decoding;

public class EndHandler implements com.aspose.barcode.internal.pdf417.decoding.ModeHandler
{
	public EndHandler()
	{
	}
	
  @Override
  public com.aspose.barcode.internal.pdf417.decoding.EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, com.aspose.barcode.internal.pdf417.decoding.DecodeState decodeState, com.aspose.barcode.internal.pdf417.decoding.EncodingMode previousMode)
  {
      return com.aspose.barcode.internal.pdf417.decoding.EncodingMode.End;
  }
}
