/*
 * Picks one of three formats from the digits in the input, rewrites the text into that format and
 * encodes it with the Code 128 base renderer. classify selects the format and formatCodeText
 * builds the string to encode. encode then sets a display text punctuated for that format.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.CharExtensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;

/**
 * Swiss post code text is encoded in one of three modes:</br>
 * <ol>
 * <li>18 digits starting with "98".</li>
 * <li>"R", a letter and 8 digits followed by a check digit, ending with "CH".</li>
 * <li>One of the listed 4-digit codes.</li>
 * </ol>
 */
class SwissPost extends Code128Base
{
	private final com.aspose.barcode.internal.collections.ObjectList<String> codes;

	/**
	 * A digit string equal to a listed code gives type 2. Otherwise 8 or 9 digits give type 1, and
	 * anything else gives type 0.
	 */
	private int classify(String codetext)
	{
		String ipnr = BitUtil.extractDigits(codetext);
		if (codes.contains(ipnr))
		{
			return 2;
		}
		else
		{
			if (ipnr.length() == 8 || ipnr.length() == 9)
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
	}

	SwissPost(BarCodeBuilder bcb)
	{
		super(bcb);
		codes = new com.aspose.barcode.internal.collections.ObjectList<String>();
		codes.add("0327");
		codes.add("0322");
		codes.add("0340");
		codes.add("0341");
		codes.add("0610");
		codes.add("1007");
		codes.add("2512");
	}

	String formatCodeText(String codetext, int type)
	{
		String result = "";
		if (type == 0)
		{
			codetext = EanPatterns.padDigits(codetext, "0123456789", 18);
			// Text not starting with "98" gets "98" in front and loses its last two characters, so
			// the length stays the same.
			if (!StringExtensions.startsWith(codetext, "98"))
			{
				codetext = "98" + codetext;
				codetext = StringExtensions.remove(codetext, codetext.length() - 2, 2);
			}
			result = codetext;
		}
		if (type == 1)
		{
			// The letter is the first upper-cased character other than 'R' that passes
			// isLetterOfCase once "CH" is removed, defaulting to "N". Digits "12345678" with check
			// c become "RN12345678cCH".
			String letter = "";
			String tmp = StringExtensions.replace(codetext, "CH", "");
			for (int i = 0; i < tmp.length(); i++)
			{
				char ch = CharExtensions.toUpper(tmp.charAt(i));
				if (ch != 'R' && BitUtil.isLetterOfCase(ch, true))
				{
					letter = CharExtensions.toString(ch);
					break;
				}
			}
			if ("".equals(letter))
			{
				letter = "N";
			}
			codetext = EanPatterns.padDigits(codetext, "0123456789", 8);
			ChecksumProvider factory = new ChecksumProvider();
			EncodeResult calculator = factory.createChecksum(getBuilder()
					.getSymbologyType(), codetext);
			if (calculator != null)
			{
				String g = calculator.getText();
				if (g != null)
				{
					setCheckSum(g);
					codetext = StringExtensions.concat(codetext, g);
				}
			}
			codetext = StringExtensions.concat("R" + letter + codetext, "CH");
			result = codetext;
		}
		if (type == 2)
		{
			codetext = EanPatterns.padDigits(codetext, "0123456789", 4);
			result = codetext;
		}

		return result;

	}

	String encode(String codetext)
	{
		int type = classify(codetext);
		codetext = formatCodeText(codetext, type);
		String result = super.encode(codetext);
		if (type == 0)
		{
			// Dots go after the 2nd, 4th and 10th digits: "981234567890123456" displays as
			// "98.12.345678.90123456".
			setDisplayText(StringExtensions.insert(
					StringExtensions.insert(StringExtensions.insert(codetext, 2, "."), 5, "."), 12, "."));
		}
		else if (type == 1)
		{
			// "RN12345678cCH" displays as "RN 123 456 78c CH".
			setDisplayText(StringExtensions.insert(
					StringExtensions.insert(StringExtensions.insert(StringExtensions.insert(codetext, 2, " "), 6, " "), 10, " "), 14, " "));
		}
		else
		{
			setDisplayText(codetext);
		}
		return result;
	}
}
