package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

/**
 * EAN-8 post-processor (read type 256): the same flow as Ean13Recognizer, but a result must give
 * exactly 8 digits and there is no parity-coded leading digit.
 */
class Ean8Recognizer {
	/**
	 * Returns only the number of results added to raw, not the number decoded.
	 */
	static int decodeEan8(PatternRange raw) {
		BarcodeResultList results = FormatDecoder.getInstance().decode(raw, SingletonProvider.getRss14StackedTable());
		int quantity = 0;
		for (BarcodeResult result : results) {
			if (Strings.isNullOrEmpty(result.getText()))
				continue;
			if (!decodeDigits(result))
				continue;
			// Checksum validation off (2) skips the check digit.
			if (TypeHelper.cast(raw, ScanLine2.class).binarizer.getChecksumMode() != 2) {
				if (!Ean13Recognizer.validateCheckDigit(result))
					continue;
			}
			raw.add(result);
			quantity++;
		}
		return quantity;
	}

	/**
	 * Codes 0-9 and 10-19 both stand for the digits 0-9. Any result other than 8 digits is
	 * rejected and its text is left unchanged.
	 */
	private static boolean decodeDigits(BarcodeResult result) {
		TextBuffer digits = new TextBuffer();
		for (int i = 0; i < result.getText().length(); i++) {
			char c = result.getText().charAt(i);
			digits.append((char) ('0' + (c < 10 ? c : c - 10)));
		}
		if (digits.length() != 8)
			return false;
		// Set before the check digit, whose calculator is chosen by key.
		result.key = 256L;
		result.setText(digits.toString());
		return true;
	}
}
