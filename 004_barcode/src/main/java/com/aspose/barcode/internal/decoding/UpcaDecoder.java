/*
 * Decodes UPC-A rows after reducing the raw digits to exactly twelve values with no out-of-range
 * digit; decode checks the check digit unless checksum validation is OFF, while isValid always
 * requires it.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;

public class UpcaDecoder extends IntegerDigitDecoder {
	@Override
	public DecodedBarcode decode(Integer[] digits, BaseDecodeType decodeType, RecognitionParams options) {
		Integer[] correct = reduceDigits(digits);
		if (correct.length != 12) {
			return null;
		}
		DecodedBarcode result = new DecodedBarcode(DecodeType.UPCA, correct);
		if (hasLargeDigit(correct) == true) {
			return null;
		}
		String value = toDigitString(correct);
		if (StringHelper.isNullOrEmpty(value)) {
			return null;
		}
		// Unlike the Code 39 decoder, any setting other than OFF triggers the check; the text then
		// leaves out the check digit, which goes to checkText.
		if (ChecksumValidation.OFF != options.checksumValidation) {
			ChecksumSplit parts = decodeWithChecksum(value, DecodeType.UPCA, 1);
			if (parts == null) {
				return null;
			}
			result.checkText = parts.checksum;
			value = parts.data;
			result.position = 2;
		}

		result.text = value;
		return result;
	}
	@Override
	public DecodeVariant copy() {
		return new UpcaDecoder();
	}
	@Override
	public boolean isValid(Integer[] digits) {
		Integer[] correct = reduceDigits(digits);
		if (correct.length != 12) {
			return false;
		}
		if (hasLargeDigit(correct) == true) {
			return false;
		}
		String value = toDigitString(correct);
		if (StringHelper.isNullOrEmpty(value)) {
			return false;
		}
		// A null split means the check digit did not match, so the row is invalid regardless of
		// the options.
		ChecksumSplit check = decodeWithChecksum(value, DecodeType.UPCA, 1);
		return check != null;
	}
}
