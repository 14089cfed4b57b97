/*
 * Decodes ITF-14 from interleaved 2 of 5 elements. It accepts only a seven-element read, turns it
 * into digits, and unless checksum validation is OFF, splits off the check digit, rejecting the
 * read if that split fails.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;

public class Itf14Processor extends Interleaved2Of5Decoder {

	@Override
	public DecodeVariant copy() {
		return new Itf14Processor();
	}

	@Override
	public DecodedBarcode decode(Integer[] elements, BaseDecodeType decodeHints, RecognitionParams references) {
		int length = 7;
		// Any other element count returns null before digits are built.
		if (length != elements.length) {
			return null;
		}
		DecodedBarcode result = new DecodedBarcode(DecodeType.ITF_14, elements);

		String text = toDigitString(elements);
		if (StringHelper.isNullOrEmpty(text)) {
			return null;
		}

		if (references.checksumValidation != ChecksumValidation.OFF) {
			ChecksumSplit split = decodeWithChecksum(text, DecodeType.ITF_14, 1);
			if (split == null) {
				return null;
			}
			// Position and check text are set only on the checksum path.
			result.position = 3;
			result.checkText = split.checksum;
			text = split.data;
		}

		result.text = text;
		return result;
	}
}
