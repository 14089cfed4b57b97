/*
 * Decodes a string of the letters F, A, D and T into text. decodeFields may reverse the input,
 * then picks a 37-, 52- or 67-character frame by length. It turns a DT-bracketed frame into an
 * AT-bracketed one, maps the letters to digits 0 to 3 and slices fixed fields. decodePairs turns
 * digit pairs into decimal digits through digitPairs, and decodeTriplets turns digit triplets into
 * characters through charTable. Both tables are filled once at class load and only read
 * afterwards.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import net.sf.retrotranslator.runtime.java.lang._Character;

class CharTripletDecoder
{
	/**
	 * Maps each of the 64 triplets of digits 0 to 3 to one character: triplets without a 3 give A
	 * to Z and then 0, triplets with a 3 only in front give 1 to 9, and the other 28 give space, #
	 * and a to z.
	 */
	private static final com.aspose.barcode.internal.collections.Dictionary<String, Character> charTable;

	/**
	 * A pair's index is the digit it decodes to, equal to first times 3 plus second, so "12" is 5
	 * and "30" is 9.
	 */
	static String[] digitPairs;

	static 
	{
		charTable = new com.aspose.barcode.internal.collections.Dictionary<String, Character>();
		digitPairs = new String[]{"00", "01", "02", "10", "11", "12", "20", "21", "22", "30"};
		charTable.add("000", _Character.valueOf('A'));
		charTable.add("001", _Character.valueOf('B'));
		charTable.add("002", _Character.valueOf('C'));
		charTable.add("010", _Character.valueOf('D'));
		charTable.add("011", _Character.valueOf('E'));
		charTable.add("012", _Character.valueOf('F'));
		charTable.add("020", _Character.valueOf('G'));
		charTable.add("021", _Character.valueOf('H'));
		charTable.add("022", _Character.valueOf('I'));
		charTable.add("100", _Character.valueOf('J'));
		charTable.add("101", _Character.valueOf('K'));
		charTable.add("102", _Character.valueOf('L'));
		charTable.add("110", _Character.valueOf('M'));
		charTable.add("111", _Character.valueOf('N'));
		charTable.add("112", _Character.valueOf('O'));
		charTable.add("120", _Character.valueOf('P'));
		charTable.add("121", _Character.valueOf('Q'));
		charTable.add("122", _Character.valueOf('R'));
		charTable.add("200", _Character.valueOf('S'));
		charTable.add("201", _Character.valueOf('T'));
		charTable.add("202", _Character.valueOf('U'));
		charTable.add("210", _Character.valueOf('V'));
		charTable.add("211", _Character.valueOf('W'));
		charTable.add("212", _Character.valueOf('X'));
		charTable.add("220", _Character.valueOf('Y'));
		charTable.add("221", _Character.valueOf('Z'));
		charTable.add("222", _Character.valueOf('0'));
		charTable.add("300", _Character.valueOf('1'));
		charTable.add("301", _Character.valueOf('2'));
		charTable.add("302", _Character.valueOf('3'));
		charTable.add("310", _Character.valueOf('4'));
		charTable.add("311", _Character.valueOf('5'));
		charTable.add("312", _Character.valueOf('6'));
		charTable.add("320", _Character.valueOf('7'));
		charTable.add("321", _Character.valueOf('8'));
		charTable.add("322", _Character.valueOf('9'));
		charTable.add("003", _Character.valueOf(' '));
		charTable.add("013", _Character.valueOf('#'));
		charTable.add("023", _Character.valueOf('a'));
		charTable.add("030", _Character.valueOf('b'));
		charTable.add("031", _Character.valueOf('c'));
		charTable.add("032", _Character.valueOf('d'));
		charTable.add("033", _Character.valueOf('e'));
		charTable.add("103", _Character.valueOf('f'));
		charTable.add("113", _Character.valueOf('g'));
		charTable.add("123", _Character.valueOf('h'));
		charTable.add("130", _Character.valueOf('i'));
		charTable.add("131", _Character.valueOf('j'));
		charTable.add("132", _Character.valueOf('k'));
		charTable.add("133", _Character.valueOf('l'));
		charTable.add("203", _Character.valueOf('m'));
		charTable.add("213", _Character.valueOf('n'));
		charTable.add("223", _Character.valueOf('o'));
		charTable.add("230", _Character.valueOf('p'));
		charTable.add("231", _Character.valueOf('q'));
		charTable.add("232", _Character.valueOf('r'));
		charTable.add("233", _Character.valueOf('s'));
		charTable.add("303", _Character.valueOf('t'));
		charTable.add("313", _Character.valueOf('u'));
		charTable.add("323", _Character.valueOf('v'));
		charTable.add("330", _Character.valueOf('w'));
		charTable.add("331", _Character.valueOf('x'));
		charTable.add("332", _Character.valueOf('y'));
		charTable.add("333", _Character.valueOf('z'));
	}

	/**
	 * Returns null unless an AT-bracketed frame is found, so input shorter than 37 characters
	 * always gives null; otherwise it returns two digits from part1, up to eight from part2, and
	 * part3 for two part1 values.
	 */
	static String decodeFields(String str, boolean inverse, DecodeContext context)
	{
		java.lang.String part1 = "";
		java.lang.String part2 = "";
		java.lang.String part3 = "";
		java.lang.String part4 = "";
		java.lang.String input = str;
		// With inverse set, the frame tests below run on the reversed string.
		if (inverse)
		{
			com.aspose.barcode.internal.text.TextBuilder sb = new com.aspose.barcode.internal.text.TextBuilder();
			for (int i = input.length() - 1; i >= 0; i--)
			{
				sb.append(input.charAt(i));
			}
			input = sb.toString();
		}
		int length = input.length();
		// 37 to 51 characters use the first 37, 52 to 66 the first 52, and 67 or more the first
		// 67; characters past the frame are ignored.
		if (length >= 37 && length < 52)
		{
			java.lang.String substr = StringExtensions.substring(input, 0, 37);
			if (StringExtensions.startsWith(substr, "DT") && StringExtensions.endsWith(substr, "DT"))
			{
				// A and D are exchanged through the temporary X, so the AT test below can accept
				// this frame as well.
				substr = StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(substr, 'A', 'X'), 'D', 'A'), 'X', 'D');
			}
			if (StringExtensions.startsWith(substr, "AT") && StringExtensions.endsWith(substr, "AT"))
			{
				// Letters become the digits F 0, A 1, D 2 and T 3, so "ATFA..." becomes "1301...";
				// any other letter stays and later matches no pair or triplet.
				substr = StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(substr, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
				// part1 is positions 2 to 5, after the start marker, and part2 is positions 6 to
				// 21; this frame has no part3, so it appends nothing below.
				part1 = StringExtensions.substring(substr, 2, 4);
				part2 = StringExtensions.substring(substr, 6, 16);
				part4 = StringExtensions.substring(substr, 23, 12);
			}
		}
		else if (length >= 52 && length < 67)
		{
			java.lang.String substr = StringExtensions.substring(input, 0, 52);
			if (StringExtensions.startsWith(substr, "DT") && StringExtensions.endsWith(substr, "DT"))
			{
				substr = StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(substr, 'A', 'X'), 'D', 'A'), 'X', 'D');
			}
			if (StringExtensions.startsWith(substr, "AT") && StringExtensions.endsWith(substr, "AT"))
			{
				substr = StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(substr, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
				part1 = StringExtensions.substring(substr, 2, 4);
				part2 = StringExtensions.substring(substr, 6, 16);
				// part3 is positions 22 to 37: five triplets with one character left over, or
				// eight pairs.
				part3 = StringExtensions.substring(substr, 22, 16);
				part4 = StringExtensions.substring(substr, 38, 12);
			}
		}
		else if (length >= 67)
		{
			java.lang.String substr = StringExtensions.substring(input, 0, 67);
			if (StringExtensions.startsWith(substr, "DT") && StringExtensions.endsWith(substr, "DT"))
			{
				substr = StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(substr, 'A', 'X'), 'D', 'A'), 'X', 'D');
			}
			if (StringExtensions.startsWith(substr, "AT") && StringExtensions.endsWith(substr, "AT"))
			{
				substr = StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(substr, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
				part1 = StringExtensions.substring(substr, 2, 4);
				part2 = StringExtensions.substring(substr, 6, 16);
				// part3 is positions 22 to 52: ten triplets or fifteen pairs, with the last
				// character dropped either way.
				part3 = StringExtensions.substring(substr, 22, 31);
			}
		}
		// part1 has length 4 only when an AT frame was sliced, so this test chooses between a
		// result and null.
		if (part1.length() == 4)
		{
			com.aspose.barcode.internal.text.TextBuilder sb = new com.aspose.barcode.internal.text.TextBuilder();
			sb.append(decodePairs(part1));
			sb.append(decodePairs(part2));
			// These two part1 values decode to "59" and "62"; for any other value the result is
			// just the digits from part1 and part2.
			if (StringExtensions.equals(part1, "1230") || StringExtensions.equals(part1, "2002"))
			{
				// the context decides how the data part is decoded
				if (context.getDecodingMode() == 0)
				{
					sb.append(decodeTriplets(part3));
				}
				else if (context.getDecodingMode() == 1)// Pairs
				{
					sb.append(decodePairs(part3));
				}
				else
				{
					sb.append(part3);
				}
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * Reads two characters at a time and appends the matching digitPairs index; a pair not in the
	 * table, such as "13", adds nothing, and an odd last character is skipped, so "1230" gives
	 * "59".
	 */
	private static String decodePairs(String str)
	{
		com.aspose.barcode.internal.text.TextBuilder sb = new com.aspose.barcode.internal.text.TextBuilder();
		for (int i = 0; i < str.length(); i += 2)
		{
			if (i + 2 <= str.length())
			{
				java.lang.String substr = StringExtensions.substring(str, i, 2);
				for (int j = 0; j < digitPairs.length; j++)
				{
					if (StringExtensions.equals(digitPairs[j], substr))
					{
						sb.appendInt(j);
						break;
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Appends the character for each full triplet, skipping unknown triplets and one or two
	 * trailing characters; "000222" gives "A0".
	 */
	private static String decodeTriplets(String str)
	{
		com.aspose.barcode.internal.text.TextBuilder sb = new com.aspose.barcode.internal.text.TextBuilder();
		for (int i = 0; i < str.length(); i += 3)
		{
			if (i + 3 <= str.length())
			{
				java.lang.String substr = StringExtensions.substring(str, i, 3);
				if (charTable.containsKey(substr))
				{
					sb.append(charTable.get(substr));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * True only for a non-null string longer than four characters that starts with two ASCII
	 * digits; "12ABC" passes, "12AB" fails on length.
	 */
	public static boolean hasDigitPrefix(String str)
	{
		boolean result = str != null && str.length() > 4;
		if (result)
		{
			result &= isDigit(str.charAt(0));
			result &= isDigit(str.charAt(1));
		}
		return result;
	}

	private static boolean isDigit(char ch)
	{
		return ch >= 48 && ch <= 57;
	}

}
