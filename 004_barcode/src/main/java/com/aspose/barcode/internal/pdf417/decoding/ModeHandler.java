/*
 * Contract for each mode handler: the index and remaining count arrive as one-element arrays so a
 * handler can move them, and the handler returns the mode to continue in.
 */
package com.aspose.barcode.internal.pdf417.decoding;

public interface ModeHandler
{
	com.aspose.barcode.internal.pdf417.decoding.EncodingMode decode(int[] codeWord, int[] startCodeWordIndexRef, int[] remainCodeWordsRef, com.aspose.barcode.internal.pdf417.decoding.DecodeState decodeState, com.aspose.barcode.internal.pdf417.decoding.EncodingMode previousMode);
}
