/*
 * Encodes text over 0–9 and A–Z as a four-state bar string and sizes the bars in millimeters.
 * encode brackets the text in parentheses and adds a check character from computeCodeTextSize when
 * no closing parenthesis is present. It then emits an eight-symbol pattern per character and maps
 * those symbols to the renderer's alphabet. The calculate methods clamp builder sizes to fixed
 * ranges and store pixel values on the layout.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class FourStateBarcode extends BarCodeRenderer {
	/**
	 * Gives the row weight for each alphabet index: 1 for 0–5, rising to 5 for 24–29, and 0 for
	 * 30–35.
	 */
	private static final int[] weights = new int[]{
		1, 1, 1, 1, 1, 1,
		2, 2, 2, 2, 2, 2,
		3, 3, 3, 3, 3, 3,
		4, 4, 4, 4, 4, 4,
		5, 5, 5, 5, 5, 5,
		0, 0, 0, 0, 0, 0
	};
	
	private static final int[] indices = new int[]{
		1, 2, 3, 4, 5, 0,
		1, 2, 3, 4, 5, 0,
		1, 2, 3, 4, 5, 0,
		1, 2, 3, 4, 5, 0,
		1, 2, 3, 4, 5, 0,
		1, 2, 3, 4, 5, 0
	};

	private static final String[] tableRows = {
		"012345",
		"6789AB",
		"CDEFGH",
		"IJKLMN",
		"OPQRST",
		"UVWXYZ"};

	private static final String[] charPatterns = new String[]{
		/* 0 */ "TBTBFBFB",
		/* 1 */ "TBDBABFB", "TBDBFBAB", "DBTBABFB","DBTBFBAB", "DBDBABAB", "TBABDBFB",
		/* 7 */ "TBFBTBFB", "TBFBDBAB", "DBABTBFB", "DBABDBAB", "DBFBTBAB", "TBABFBDB", "TBFBABDB",
		/* 14 */ "TBFBFBTB", "DBABABDB", "DBABFBTB", "DBFBABTB", "ABTBDBFB", "ABDBTBFB", "ABDBDBAB",
		/* 21 */ "FBTBTBFB", "FBTBDBAB", "FBDBTBAB", "ABTBFBDB", "ABDBABDB", "ABDBFBTB", "FBTBABDB",
		/* 28 */ "FBTBFBTB", "FBDBABTB", "ABABDBDB", "ABFBTBDB", "ABFBDBTB", "FBABTBDB", "FBABDBTB", "FBFBTBTB"};

	FourStateBarcode(com.aspose.barcode.BarCodeBuilder builder)
	{
		super(builder);
	}
	
    // Unit 6 passed to convertUnits stands for millimeters.
    @Override
    void calculateBarWidth() {
        // Holds the x-dimension in millimeters. Values outside 0.38–0.63 mm fall back to 0.55 mm,
        // and adding 0.5 before the int cast rounds, so 6.5 pixels becomes 7.
        float heightMm = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(), 
        		getBuilder().getResolution().getDpiX(), getBuilder().getxDimension());
        if ((heightMm < 0.38f) || (heightMm > 0.63f)) {
            getLayout().setXDimension((int) (UnitConverter.convertUnits(6, getBuilder().getResolution().getDpiX(), 
            		0.55f) + 0.5));
        }
        else
        {
            getLayout().setXDimension((int) (UnitConverter.convertUnits(6, getBuilder().getResolution().getDpiX(), 
            		heightMm) + 0.5));
        }
    }

    @Override
    void calculateBarHeight() {
        float heightMm = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
        if ((heightMm < 4.22f) || (heightMm > 5.84f)) {
            getLayout().setBarHeight((int) (UnitConverter.convertUnits(6, getBuilder().getResolution().getDpiY(), 5.03f) + 0.5));
        }
        else {
            getLayout().setBarHeight((int) (UnitConverter.convertUnits(6, getBuilder().getResolution().getDpiY(), heightMm) + 0.5));
        }
        // The offset is the bar height minus its rounded 3.15/5.03 share. At height 60,
        // 60*3.15/5.03 is 37.57, which rounds to 38, leaving 22.
        getLayout().setBarOffset(getLayout().getBarHeight() - (int)(getLayout().getBarHeight() * 3.15f / 5.03f + 0.5));
    }
		
	@Override
	String encode(String codeText) {		
		if (null==codeText)
		{
			return "";
		}
		
		TextBuffer bars = new TextBuffer();
		try {			
		    String codeTextInner = codeText;
			if (!Strings.startsWith(codeText, "("))
		    {
		    	codeTextInner = "(" +codeTextInner;
		    }
		   
			// Only text without a closing parenthesis gets a check character; text already ending
			// in ')' is encoded as given.
			if (!Strings.endsWith(codeText, ")"))
		    {
			   		String computedText = computeCodeTextSize(codeText);
			   		codeTextInner = Strings.concat(new String[]{codeTextInner, computedText, ")"});
		    }

			// Frame start
			bars.append("AB");
		
			// Main bars
			for (int i = 1; i < codeTextInner.length() - 1; ++i) 
			{
				// The loop bounds skip both parentheses, and characters outside the alphabet,
				// lowercase included, add no bars.
				int idigit = Strings.indexOf("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ",
						codeTextInner.charAt(i));
				if (idigit >= 0) 
				{
					bars.append(charPatterns[idigit]);
				}
			}
		
			// Frame stop
			bars.append("F");	
		} catch (BarCodeException e) {
			return "";
		}
		String barsStr = bars.toString();
		bars=new TextBuffer();
		// Keeps A, D and T, and turns F into '1' and B into '0'. The start 'AB' therefore becomes
		// 'A0' and the stop 'F' becomes '1'.
		for(int i=0; i<barsStr.length(); ++i)
		{
			if (barsStr.charAt(i)=='A')
			{
				bars.append('A');
			}
			else if (barsStr.charAt(i)=='D')
			{
				bars.append('D');
			}
			else if (barsStr.charAt(i)=='T')
			{
				bars.append('T');
			}
			else if (barsStr.charAt(i)=='F')
			{
				bars.append('1');
			}
			else if (barsStr.charAt(i)=='B')
			{
				bars.append('0');
			}
		}
		setBaseText(codeText);
		return bars.toString();
	}

	private String computeCodeTextSize( String baseText) 
	{
		// Sums weights and positions over the raw text, where '(' falls outside the alphabet and
		// is skipped. For 'AB', A adds 2 and 5 and B adds 2 and 0, giving row 4, column 5, which
		// is 'M'; a remainder of 0 selects the sixth.
		int sumOfWeightValues = 0;
		int sumOfDigitValues = 0;

		for (int i = 0; i < baseText.length(); ++i) 
		{
			int idigit = Strings.indexOf("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ",
					baseText.charAt(i));
			if (idigit >= 0) 
			{
				sumOfWeightValues += weights[idigit];
				sumOfDigitValues += indices[idigit];
			}
		}

		int weight = sumOfWeightValues % 6;
		int digit = sumOfDigitValues % 6;
		int row = (weight == 0) ? 6 : weight;
		int column = (digit == 0) ? 6 : digit;

		char checkCharacter = tableRows[row - 1].charAt(column - 1);
		return Strings.concat(new Object[]{"", Character.valueOf(checkCharacter)});
	}
}
