package com.aspose.barcode;

import com.aspose.barcode.internal.core.StringHelper;

class VinEncoder extends Code39Encoder {
	VinEncoder(BarCodeBuilder builder) {
		super(builder);
	}

	String encode(String strCodeText) {
		strCodeText = BarCodeText.filter(strCodeText, BarCodeText.VIN_CHARS, 17);
		// Replacing these before the checksum keeps the check digit consistent with the encoded
		// text.
		strCodeText = StringHelper.replace(strCodeText, "I", "0");
		strCodeText = StringHelper.replace(strCodeText, "O", "0");
		strCodeText = StringHelper.replace(strCodeText, "Q", "0");

		CheckDigitCalculator calc = new CheckDigitFactory().createCalculator(getBuilder()
				.getSymbologyType(), strCodeText);

		String checkDigit = null;
		if (calc != null) {
			checkDigit = calc.getCheckDigit();
			if (checkDigit != null) {
				setCheckSum(checkDigit);
				// The check digit overwrites index 8, so the length stays 17.
				strCodeText = StringHelper.insert(StringHelper.remove(strCodeText, 8, 1), 8, checkDigit);
			}
		}
		setDisplayText(strCodeText);
		// "I" is prepended only to the encoded data, not to the display text.
		return super.encode(StringHelper.concat(new String[] { "I", strCodeText }));
	}

}
