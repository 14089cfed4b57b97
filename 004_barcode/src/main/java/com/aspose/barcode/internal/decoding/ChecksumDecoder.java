/*
 * Turns an array of digit values into barcode text and decides from the recognition parameters
 * whether a checksum is required. decodeDigits builds the text with digitsToString. It then either
 * requires the inherited decodeWithChecksum to split off a checksum, or only records whether one
 * would validate, using countChar to skip all-zero text.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public abstract class ChecksumDecoder extends DecodeVariant {
	public DecodedBarcode decodeDigits(Integer[] digits, RecognitionParams params, SingleDecodeType type,
			boolean checksumByDefault) {
		DecodedBarcode result = new DecodedBarcode(type, digits);
		String text;
		if (StringHelper.isNullOrEmpty(text = this.digitsToString(digits))) {
			return null;
		} else {
			ChecksumValidation validation;
			// Without required validation, only mark whether the text happens to carry a valid checksum.
			if (((validation = params.checksumValidation) == ChecksumValidation.OFF || !checksumByDefault)
					&& validation != ChecksumValidation.ON) {
				if (1 < text.length()
						&& this.countChar(text, '0') < text.length()
						&& this.decodeWithChecksum(text, type, 1) != null) {
					result.position = 3;
				}
			} else {
				ChecksumSplit split;
				// A failed split rejects the whole decode. On success, text keeps only the data
				// part and the checksum moves to checkText.
				if ((split = this.decodeWithChecksum(text, type, 1)) == null) {
					return null;
				}

				result.checkText = split.checksum;
				result.position = 3;
				text = split.data;
			}

			result.text = text;
			return result;
		}
	}

	public int countChar(String text, char character) {
		int count = 0;

		for (int index = 0; index < text.length(); ++index) {
			if (text.charAt(index) == character) {
				++count;
			}
		}

		return count;
	}

	public String digitsToString(Integer[] digits) {
		StringBuilder builder = new StringBuilder();

		for (int index = 0; index < digits.length; ++index) {
			// Each value is reduced modulo 10, so 13 becomes 3; a null element throws when it is
			// unboxed.
			builder.append(Int32Helper.toString(digits[index].intValue() % 10));
		}

		return builder.toString();
	}
}
