/*
 * Encodes up to 11 digits plus a check digit as a string of '1', '0' and '.' symbols framed by
 * '10' and '1', with bar sizes in inches. The calculate methods clamp x-dimension, bar height and
 * short bar height to fixed ranges. encode records checksum and base text.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Int32Extensions;
import com.aspose.barcode.internal.ms.System.Strings;

class PostnetBarcode extends BarCodeRenderer {
	/**
	 * Each pattern has five positions, each followed by '0', holding two '1' and three '.'.
	 */
	private static final String[] digitPatterns = new String[]{
		"1010.0.0.0",	// 0
		".0.0.01010",	// 1
		".0.010.010",	// 2
		".0.01010.0",	// 3
		".010.0.010",	// 4
		".010.010.0",	// 5
		".01010.0.0",	// 6
		"10.0.0.010",	// 7
		"10.0.010.0",	// 8
		"10.010.0.0"};// 9

	PostnetBarcode(BarCodeBuilder builder)
	{
		super(builder);
	}

	// Unit 4 passed to convertUnits stands for inches.
	@Override
	void calculateBarWidth() {
		// Outside 0.015–0.025 inches the x-dimension becomes 0.02 inches, then rounds to pixels by
		// adding 0.5.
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
		// Both heights below are truncated by the int cast, unlike the rounded x-dimension.
		int unit = 4;
		float heightInches = UnitConverter.toInches(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
	    if ((heightInches < 0.115f)||(heightInches > 0.135f)) {
	    	getLayout().setBarHeight((int) UnitConverter.convertUnits(unit, getBuilder().getResolution().getDpiY(), 0.125f));
	    }
	    else
	    {
	    	getLayout().setBarHeight((int) UnitConverter.convertUnits(unit, getBuilder().getResolution().getDpiY(), heightInches));
	    }

	    // The short bar height is clamped to 0.040–0.060 inches with a 0.050 default and stored as
	    // the dot height.
	    heightInches = UnitConverter.toInches(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getPostnetShortBarHeight());
	    if ((heightInches < 0.040f)||(heightInches > 0.060f)) {
	    	getLayout().setDotHeight((int) UnitConverter.convertUnits(unit, getBuilder().getResolution().getDpiY(), 0.050f));
	    }
	    else
	    {
	    	getLayout().setDotHeight((int) UnitConverter.convertUnits(unit, getBuilder().getResolution().getDpiY(), heightInches));
	    }
	}

	@Override
	String encode(String codeText) {
		try {
			int sum = 0;
			int i = 0;
			codeText = EanPatterns.filterChars(codeText, EanPatterns.digits);
			String bars = Strings.concat(new String[]{"", "10"});
			String codeTextInner = "";
			while(i < codeText.length())
			{    	
				char chardigit = codeText.charAt(i);    	
				codeTextInner=Strings.append(codeTextInner, chardigit);
				int digit = chardigit - '0';
				sum += digit;
				bars=Strings.concat(new String[]{bars, digitPatterns[digit]});
				i++;
				// Only the first 11 kept digits are encoded and kept as base text. With all 11,
				// the bar string has 2 + 110 + 10 + 1 = 123 symbols.
				if (i >= 11)
					break;    	
			}

			// For digits 12345 the sum is 15, so the check digit is (10 - 5) % 10 = 5. The outer
			// modulo turns 10 into 0.
			int checksum = (10 - (sum % 10)) % 10;
			String checksumText = "";		
			checksumText=Strings.concat(new String[]{checksumText, Int32Extensions.toString(checksum)});
			bars = Strings.concat(new String[]{bars, digitPatterns[checksum], "1"});
			setChecksumText(checksumText);		
			setBaseText(codeTextInner);
			return bars;
		}
		catch (RuntimeException ex) {
			return "";
		}
	}  
}
