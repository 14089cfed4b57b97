/*
 * Fits VIN text to 17 characters and replaces I, O and Q with '0'. It puts the computed check
 * character at index 8 and stores the display text and check sum. It then passes the text, with a
 * leading "I", to Code39Generator.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.StringHelper;

class VinEncoder extends Code39Generator {
	VinEncoder(BarCodeBuilder builder) {
		super(builder);
	}

	String getExtraText(String strCodeText) {
		strCodeText = EanPatterns.padDigits(strCodeText, EanPatterns.alphabet, 17);
		strCodeText = StringHelper.replace(strCodeText, "I", "0");
		strCodeText = StringHelper.replace(strCodeText, "O", "0");
		strCodeText = StringHelper.replace(strCodeText, "Q", "0");

		EncodeResult calc = new ChecksumProvider().createChecksum(getBuilder()
				.getSymbologyType(), strCodeText);

		String checkDigit = null;
		if (calc != null) {
			checkDigit = calc.getText();
			if (checkDigit != null) {
				setCheckSum(checkDigit);
				// Removing and then inserting overwrites index 8 with the check character.
				strCodeText = StringHelper.insert(StringHelper.remove(strCodeText, 8, 1), 8, checkDigit);
			}
		}
		setDisplayText(strCodeText);
		return super.getExtraText(StringHelper.concat(new String[] { "I", strCodeText }));
	}

}
