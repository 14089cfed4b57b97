/*
 * One decoding step: the returned state chooses the next handler, and the arrays let a handler
 * replace the length and the text.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

interface ModeHandler2
{
	/** @return The next state */
	int decode(BitSource bits, int[] length, TextBuffer[] builder, int state, int mode);
}
