/*
 * Decodes a scan row with the narrow-bar decoder and rewrites each non-empty result with
 * buildBuffer. A result is tagged DeutschePostIdentcode by its length. When tagged and the row's
 * checksum mode is not 2, it must pass validateCheckDigit before being added back to the row.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

class UpcAPostProcessor {
	/**
	 * Decode Deutsche Post Identcode
	 */
	static int decodeIdentcode(PatternRange raw) {
		BarcodeResultList results = NarrowBarRowDecoder.getInstance()
				.decode(raw, SingletonProvider.getNarrowBarDecoder());

		if (results.size() > 0) {
			for (BarcodeResult result : results) {
				// Check- result text can't be empty or null
				if (Strings.isNullOrEmpty(result.getText())) {
					continue;
				}
				
				result.setText(Strings.copy(buildBuffer(result.getText()).toString()));
				if (result.getText() == null
						|| "".equals(Strings.trim(result.getText()))) {
					continue;
				}
								
				// Mode 2 expects 11 characters; any other mode expects 12, the last of which
				// validateCheckDigit then checks and strips. Texts of other lengths keep the
				// decoder's key and are still added.
				if ((TypeHelper.cast(raw, ScanLine2.class)).binarizer.getChecksumMode() != 2) {
					if (result.getText().length() == 12) {
						result.key = BarCodeReadType.DeutschePostIdentcode;
					}
				} else {
					if (result.getText().length() == 11) {
						result.key = BarCodeReadType.DeutschePostIdentcode;
					}
				}

				if (result.key == BarCodeReadType.DeutschePostIdentcode
						&& (TypeHelper.cast(raw, ScanLine2.class)).binarizer.getChecksumMode() != 2) {
					if (!validateCheckDigit(result)) {
						continue;
					}
				}
				
				raw.add(result);
			}
		}

		// Counts every decoded result, including those skipped above, not only those added to raw.
		return results.size();
	}
	
	/**
	 * Takes the last character as the expected digit and compares it with the value a
	 * Decoder-built DecodeResult gives for the rest. On a match that digit becomes the label and
	 * is removed from the text.
	 */
	private static boolean validateCheckDigit(BarcodeResult result) {
		String text = result.getText();
		String checkChar = Strings.substring(text, text.length() - 1, 1);

		String label = null;
		String toDecode = Strings.substring(text, 0, text.length() - 1);

		Decoder decoder = new Decoder();
		DecodeResult dr = decoder.create(result.key, toDecode);
		if (dr != null) {
			String tmp = dr.getValue();
			if (tmp != null) {
				label = tmp;
			}
		}

		if (label != null && Strings.areEqual(label, checkChar)) {
			result.setLabel(label);
			result.setText(toDecode);
			return true;
		}

		return false;
	}
	
	/**
	 * Writes a '0' before each character whose code is below 10, then appends the character
	 * through appendValue.
	 */
	private static TextBuffer buildBuffer(String text) {
		TextBuffer buffer = new TextBuffer();
		
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) < 10) {
				buffer.append('0');
			}
			
			buffer.appendValue(text.charAt(i));
		}
		
		return buffer;
	}
}
