/*
 * Maps raw symbol codes decoded from a scan row to EAN-13 digit text. decodeEan13 decodes the row
 * and keeps only results whose text decodeDigits accepts. Unless the row's checksum mode is 2,
 * each result must also pass validateCheckDigit, and the survivors are added back to the row.
 * readResults runs only the digit step.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.StringIndexMap;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

class Ean13Recognizer {
	/**
	 * The index of a match is the leading digit. Every pattern has 12 letters ending in six T, so
	 * only a 12-code text whose last six codes are 20 or more can match.
	 */
	private static final StringIndexMap parityTable = new StringIndexMap(
			"FFFFFFTTTTTT", "FFSFSSTTTTTT", "FFSSFSTTTTTT", "FFSSSFTTTTTT",
			"FSFFSSTTTTTT", "FSSFFSTTTTTT", "FSSSFFTTTTTT", "FSFSFSTTTTTT",
			"FSFSSFTTTTTT", "FSSFSFTTTTTT");

	/**
	 * Decode Ean13
	 */
	static int decodeEan13(PatternRange raw) {
		FormatDecoder decoder = FormatDecoder.getInstance();
		
		BarcodeResultList results = decoder.decode(raw, SingletonProvider.getEan13Decoder());
		int quantity = 0;
		
		for (BarcodeResult result : results) {			
			// Check- result text can't be empty or null
			if (Strings.isNullOrEmpty(result.getText())) {
				continue;
			}

			// Decode digits and check length
			if(!decodeDigits(result)) 
			{
				continue;
			}
			
			// If checksum parameter set for the processing 
			if ((TypeHelper.cast(raw, ScanLine2.class)).binarizer.getChecksumMode() != 2) {
				// Validate check digit
				if (!validateCheckDigit(result)) {
					continue;
				}
			}

			raw.add(result);
			quantity++;
		}

		return quantity;
	}
	
	/**
	 * Splits off the last character and compares it with the value a Decoder-built DecodeResult
	 * computes from the rest. On a match the label gets that digit and the text loses it, so
	 * "4006381333931" becomes "400638133393". On a mismatch or a null value the result is left
	 * unchanged.
	 */
	static boolean validateCheckDigit(BarcodeResult result) {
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
	 * Falls back to the shared EAN-13 decoder when none is given. Results that decodeDigits
	 * rejects stay in the returned list with their rewritten text, and nothing is added to row.
	 */
	static BarcodeResultList readResults(PatternRange row, TableDecoder decodeHelper) {
		if (decodeHelper == null) {
			decodeHelper = SingletonProvider.getEan13Decoder();
		}

		BarcodeResultList results = FormatDecoder.getInstance().decode(row, decodeHelper);

		for (BarcodeResult result : results) {
			decodeDigits(result);
		}

		return results;
	}
	
	private static boolean decodeDigits(BarcodeResult result) {
		TextBuffer digitBuffer = new TextBuffer();
		TextBuffer parityBuffer = new TextBuffer();

		for (int index = 0; index < result.getText().length(); index++) {
			char value = result.getText().charAt(index);

			// Each code carries both a digit and a parity: 0–9 is parity F, 10–19 is S, and 20 and
			// up is T. For example, codes {3, 15, 21} give parity "FST" and digits "352".
			if (value < 10) {
				parityBuffer.append('F');
				digitBuffer.append((char)('0' + value));
			} else if (value < 20) {
				parityBuffer.append('S');
				digitBuffer.append((char)('0' + value - 10));
			} else {
				parityBuffer.append('T');
				digitBuffer.append((char)('0' + value - 20));
			}
		}
	
		// Get the leading digit from the parity pattern
		String leadingDigit = "";

		switch (parityTable.indexOf(parityBuffer.toString())) {
		case 0:
			leadingDigit = "0";
			break;
		case 1:
			leadingDigit = "1";
			break;
		case 2:
			leadingDigit = "2";
			break;
		case 3:
			leadingDigit = "3";
			break;
		case 4:
			leadingDigit = "4";
			break;
		case 5:
			leadingDigit = "5";
			break;
		case 6:
			leadingDigit = "6";
			break;
		case 7:
			leadingDigit = "7";
			break;
		case 8:
			leadingDigit = "8";
			break;
		case 9:
			leadingDigit = "9";
			break;
		default:
			break;
		}
	
		// Convert barcode string
		String digits = digitBuffer.toString();
		boolean endWithLeadingZero = "0".equals(leadingDigit)
				&& digits.charAt(0) == '0'
				&& result.getTextChars().length == 13;
	
		// Parity "FSFFSSTTTTTT" gives leading "4", turning 12 codes into 13 digits that pass the
		// length check below. With no parity match the text keeps its own length, so 12 codes fail
		// and 13 codes pass.
		result.setText(endWithLeadingZero 
			? Strings.copy(digits)
			: Strings.copy(Strings.concat(new String[] { leadingDigit, digits })));

		// Check result text length
		return result.getTextChars().length == 13
			|| (result.getTextChars().length == 12 && endWithLeadingZero);
	}
}
