/*
 * Declares one decode operation that fills text buffers from a bit source.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

interface MultiResultDecoder
{
	int decode(BitSource bits, int[] aiState, TextBuffer[] results, int maxResults);
}
