/*
 * Turns a row of decoded symbol values into Code 39 text, optionally splitting off a checksum
 * character.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;

public class Code39Decoder extends DecodeVariant {
	@Override
	public DecodedBarcode decode(Integer[] digits, BaseDecodeType decodeType, RecognitionParams options) {
		DecodedBarcode result = new DecodedBarcode(DecodeType.CODE_39, digits);
		// Text is read starting at index 1, so the first element never appears in it; null or
		// empty text rejects the row.
		String value = IntegerArrayUtils.rangeToText(digits, 1, digits.length - 2);
		if (StringHelper.isNullOrEmpty(value)) {
			return null;
		}
		// The checksum is split off only when validation is exactly ON; any other setting keeps
		// the full text and no check text.
		if (ChecksumValidation.ON == options.checksumValidation) {
			ChecksumSplit parts = decodeWithChecksum(value, DecodeType.CODE_39, 1);
			if (parts == null) {
				return null;
			}
			result.checkText = parts.checksum;
			result.position = 3;
			value = parts.data;
		}
		result.text = value;
		return result;
	}
	@Override
	public DecodeVariant copy() {
		return new Code39Decoder();
	}
}
