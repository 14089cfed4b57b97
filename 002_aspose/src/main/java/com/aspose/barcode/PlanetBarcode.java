/*
 * Encodes up to 13 digits plus a check digit as a string of '1', '0' and '.' symbols framed by
 * '10' and '1', with bar sizes in inches. The calculate methods clamp x-dimension, bar height and
 * short bar height to fixed ranges on the layout. encode records the base and checksum text.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Int32Extensions;
import com.aspose.barcode.internal.ms.System.Strings;

class PlanetBarcode extends BarCodeRenderer {
	/**
	 * Each pattern has five positions, each followed by '0', holding three '1' and two '.'.
	 */
	private static final String[] digitPatterns=new String[]{
		".0.0101010",	// 0
		"101010.0.0",	// 1
		"1010.010.0",	// 2
		"1010.0.010",	// 3
		"10.01010.0",	// 4
		"10.010.010",	// 5
		"10.0.01010",	// 6
		".0101010.0",	// 7
		".01010.010",	// 8
		".010.01010"};	// 9

	PlanetBarcode(BarCodeBuilder builder)
	{
		super(builder);
	    
	}

	// Unit 4 passed to convertUnits stands for inches.
	@Override
	void calculateBarWidth() {
		// Outside 0.015–0.025 inches the x-dimension falls back to 0.02 inches, and adding 0.5
		// rounds the pixel value.
		float heightInches = UnitConverter.toInches(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiX(), getBuilder().getxDimension());
		if ((heightInches < 0.015f)||(heightInches > 0.025f)) {
			getLayout().setXDimension((int) (UnitConverter.convertUnits(4, getBuilder().getResolution().getDpiX(), 0.02f) + 0.5));
		}
		else
		{
			getLayout().setXDimension((int) (UnitConverter.convertUnits(4, getBuilder().getResolution().getDpiX(), heightInches) + 0.5));
		}
	}

	@Override
	void calculateBarHeight() {
		float heightInches = UnitConverter.toInches(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());    
	    if ((heightInches < 0.115f)||(heightInches > 0.135f)) {
	    	// Bar and dot heights are cast without adding 0.5, so they truncate: 37.9 pixels
	    	// becomes 37.
	    	getLayout().setBarHeight((int) UnitConverter.convertUnits(4, getBuilder().getResolution().getDpiY(), 0.125f));
	    }
	    else {
	    	getLayout().setBarHeight((int) UnitConverter.convertUnits(4, getBuilder().getResolution().getDpiY(), heightInches));    
	    }
	    
	    // The short bar height is clamped to 0.040–0.060 inches with a 0.050 default and becomes
	    // the layout's dot height.
	    heightInches = UnitConverter.toInches(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getPlanetShortBarHeight());
		if ((heightInches < 0.040f)||(heightInches > 0.060f)) {
			getLayout().setDotHeight((int) UnitConverter.convertUnits(4, getBuilder().getResolution().getDpiY(), 0.050f));
		}
		else {
			getLayout().setDotHeight((int) UnitConverter.convertUnits(4, getBuilder().getResolution().getDpiY(), heightInches));
		}
	}

	@Override
	String encode(String codeText) {
		try {
			int sum = 0;
			int i = 0;
			// Each kept character indexes the pattern table as chardigit - '0'. Any
			// RuntimeException in the method yields an empty string.
			codeText = EanPatterns.filterChars(codeText, EanPatterns.digits);
			String bars = "10";
			String baseText = "";
			while (i < codeText.length()) {
				String codeTextInner = baseText;
				char chardigit = codeText.charAt(i);
				baseText=Strings.append(codeTextInner, chardigit);
				int digit = chardigit - '0';
				sum += digit;
				bars = Strings.concat(new String[]{bars, digitPatterns[digit]});
				i++;
				if (i >= 13) {
					break;
				}
			}

			// The check digit brings the sum to a multiple of 10: digits 123 sum to 6, giving 4,
			// and a sum of 20 gives 0.
			int checksum = (10 - (sum % 10)) % 10;
			String checksumText = "";    
			checksumText=Strings.concat(new String[]{checksumText, Int32Extensions.toString(checksum)});
			bars = Strings.concat(new String[]{bars, digitPatterns[checksum], "1"});
			setBaseText(baseText);
			setChecksumText(checksumText);
			return bars;
		}
		catch (RuntimeException e) {
			return "";
		}
	}
}
