/*
 * Turns strings of H and L symbols into digits and checks simple digit-sum check digits. Two
 * static tables map each five-symbol H/L pattern to a digit. decodeDigits reads groups against
 * codeTableB after a leading run of H symbols, and isValidChecksum compares a trailing digit with
 * computeCheckDigit over the rest.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.text.TextBuilder;

public class EanUpcCodec 
{
	/**
	 * Each table maps ten distinct five-symbol patterns to the digits 0 to 9, and every pattern in
	 * both tables has exactly two H symbols.
	 */
	public static Dictionary<String, Character> codeTableA = new Dictionary<String, Character>();
	public static Dictionary<String, Character> codeTableB = new Dictionary<String, Character>();
    
    static
    {
    	codeTableA.addItem( "LLHHH", Character.valueOf('0'));
        codeTableA.addItem( "HHHLL", Character.valueOf('1'));
        codeTableA.addItem( "HHLHL", Character.valueOf('2'));
        codeTableA.addItem( "HHLLH", Character.valueOf('3'));
        codeTableA.addItem( "HLHHL", Character.valueOf('4'));
        codeTableA.addItem( "HLHLH", Character.valueOf('5'));
        codeTableA.addItem( "HLLHH", Character.valueOf('6'));
        codeTableA.addItem( "LHHHL", Character.valueOf('7'));
        codeTableA.addItem( "LHHLH", Character.valueOf('8'));
        codeTableA.addItem( "LHLHH", Character.valueOf('9'));

        codeTableB.addItem( "HHLLL", Character.valueOf('0'));
        codeTableB.addItem( "LLLHH", Character.valueOf('1'));
        codeTableB.addItem( "LLHLH", Character.valueOf('2'));
        codeTableB.addItem( "LLHHL", Character.valueOf('3'));
        codeTableB.addItem( "LHLLH", Character.valueOf('4'));
        codeTableB.addItem( "LHLHL", Character.valueOf('5'));
        codeTableB.addItem( "LHHLL", Character.valueOf('6'));
        codeTableB.addItem( "HLLLH", Character.valueOf('7'));
        codeTableB.addItem( "HLLHL", Character.valueOf('8'));
        codeTableB.addItem( "HLHLL", Character.valueOf('9'));
    }

	/**
	 * Returns the digits, or null when the string is not framed by H symbols or no parse succeeds.
	 * Example: "HHHLLLH" starts at offset 1, reads "HHLLL" as 0, stops at position 6, finds an H
	 * there and returns "0".
	 */
	public static String decodeDigits(String half, boolean reverse)
	{
		// When reverse is set, the symbols are read from the end, so a pattern scanned in the
		// opposite direction decodes the same way.
		if (reverse)
		{
			TextBuilder ts = new TextBuilder();
			for (int i = half.length() - 1; i >= 0; i--)
				ts.append(half.charAt(i));

			half = ts.toString();
		}

		if (half.charAt(0) != 'H')
		{
			return null;
		}

		int offset = 0;
		// Each loop tries to start the groups one symbol later, which lets a leading H run of any
		// length be taken as the frame.
		while (half.charAt(offset) == 'H')
		{
			offset++;
			TextBuilder ts = new TextBuilder();
			int d = offset;
			for (; d <= half.length() - 5; d += 5)
			{
				String sub = StringHelper.substring(half, d, 5);
				if (!codeTableB.containsKey(sub))
				{
					break;
				}

				ts.append(codeTableB.getItem(sub));
			}

			// A parse counts only if the groups ran to within five symbols of the end and the
			// symbol right after the last group is an H.
			if (d >= half.length() - 5)
			{
				if (d < half.length() && half.charAt(d) == 'H')
				{
					return ts.toString();
				}
			}
		}

		return null;
	}

	/**
	 * Plain sum of digit values, with no weighting: "1234" sums to 10 and gives 0, and "123" sums
	 * to 6 and gives 4.
	 */
	public static int computeCheckDigit(String preCheck)
	{
		int digitSum = 0;
		for (int i = 0; i < preCheck.length(); i++)
		{
			digitSum += (preCheck.charAt(i) - '0');
		}

		return (10 - digitSum % 10) % 10;
	}

	/**
	 * Null, blank, and strings under five characters fail. Otherwise the last character is taken
	 * as the check digit: "12340" passes, and "12345" fails because the computed digit is 0.
	 */
	public static boolean isValidChecksum(String barcode)
	{
		if (barcode == null || "".equals(StringHelper.trim(barcode)))
		{
			return false;
		}
		if (barcode.length() < 5)
		{
			return false;
		}
		
		final String barcodeDigits = (barcode.length() > 1) ? StringHelper.substring(barcode, 0, barcode.length() - 1)
				: barcode;
		String checkDigit = (barcode.length() > 1) ? CharHelper.toStringChar(barcode.charAt(barcode.length() - 1)) : null;
		int computedCheckDigit = computeCheckDigit(barcodeDigits);

		return checkDigit != null && checkDigit.length() == 1 && (checkDigit.charAt(0) - '0') == computedCheckDigit;
	}
}
