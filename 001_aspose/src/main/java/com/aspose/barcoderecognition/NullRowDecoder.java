/*
 * A Decoder whose tryDecode ignores its arguments and always returns -1.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuilder;

class NullRowDecoder implements Decoder {
	public int tryDecode(BitSource source, int[] values,
			TextBuilder[] results, int start) {
		return -1;
	}
}
