/*
 * Turns a Code 93 scan row into full-ASCII text and keeps only results that pass a check-character
 * test. decodeExtended runs NarrowBarReader over the row, and decodeSymbol rewrites each non-empty
 * result. It spells the four shift symbols, chars 0x0100 to 0x0103 in the reader's text, as "($)",
 * "(%)", "(/)" and "(+)", and separately builds the full-ASCII text through extendedTable without
 * the last two symbols. verifyCheck splits off those two check symbols and compares them with the
 * value computed from the rest. Accepted results get the full-ASCII text and are added back to the
 * row.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

class Code93Extended
{
	private static class EntryList
		extends ArrayList2<ExtendedEntry>
	{
		/**
		 * Scans in insertion order and returns the first entry whose pattern equals the shift
		 * pair, or 0x100 when none does, a value no entry holds.
		 */
		public char findValue(String val)
		{
			for (ExtendedEntry e : this)
			{
				if (Strings.areEqual(e.pattern, val))
				{
					return e.value;
				}
			}

			return (char) (0x100);
		}
	}

	/**
	 * One table row: the character produced, and the four-character pair (a shift code then a
	 * letter) that stands for it.
	 */
	private static class ExtendedEntry
	{
		public final char value;
		public final String pattern;

		public ExtendedEntry(char value, String pattern)
		{
			this.value = value;
			this.pattern = pattern;
		}
	}

	/**
	 * Filled once in the static block below; lookups go by pattern, so several patterns may share
	 * one value.
	 */
	private static final EntryList extendedTable = new EntryList();

	/**
	 * Maps each shift code plus letter to a character. Characters not listed here, such as digits,
	 * uppercase letters, space, '-' and '.', stay as they are in the reader's text. A pair with no
	 * row, such as "(/)M", adds nothing to the decoded text.
	 */
	static
	{
		//NUL(0)
		extendedTable.addItem(new ExtendedEntry((char) 0x00, "(%)U"));
		//SOH(1)
        extendedTable.addItem(new ExtendedEntry((char)0x01, "($)A"));
		//STX(2)
        extendedTable.addItem(new ExtendedEntry((char)0x02, "($)B"));
		//ETX(3)
        extendedTable.addItem(new ExtendedEntry((char)0x03, "($)C"));
		//EOT(4)
        extendedTable.addItem(new ExtendedEntry((char)0x04, "($)D"));
		//ENQ(5)
        extendedTable.addItem(new ExtendedEntry((char)0x05, "($)E"));
		//ACK(6)
        extendedTable.addItem(new ExtendedEntry((char)0x06, "($)F"));
		//BEL(7)
        extendedTable.addItem(new ExtendedEntry((char)0x07, "($)G"));
		//BS(8)
        extendedTable.addItem(new ExtendedEntry((char)0x08, "($)H"));
		//HT(9)
        extendedTable.addItem(new ExtendedEntry((char)0x09, "($)I"));
		//LF(10)
        extendedTable.addItem(new ExtendedEntry((char)0x0a, "($)J"));
		//VT(11)
        extendedTable.addItem(new ExtendedEntry((char)0x0b, "($)K"));
		//FF(12)
        extendedTable.addItem(new ExtendedEntry((char)0x0c, "($)L"));
		//CR(13)
        extendedTable.addItem(new ExtendedEntry((char)0x0d, "($)M"));
		//SO(14)
        extendedTable.addItem(new ExtendedEntry((char)0x0e, "($)N"));
		//SI(15)
        extendedTable.addItem(new ExtendedEntry((char)0x0f, "($)O"));
		//DLE(16)
        extendedTable.addItem(new ExtendedEntry((char)0x10, "($)P"));
		//DC1(17)
        extendedTable.addItem(new ExtendedEntry((char)0x11, "($)Q"));
		//DC2(18)
        extendedTable.addItem(new ExtendedEntry((char)0x12, "($)R"));
		//DC3(19)
        extendedTable.addItem(new ExtendedEntry((char)0x13, "($)S"));
		//DC4(20)
        extendedTable.addItem(new ExtendedEntry((char)0x14, "($)T"));
		//NAK(21)
        extendedTable.addItem(new ExtendedEntry((char)0x15, "($)U"));
		//SYN(22)
        extendedTable.addItem(new ExtendedEntry((char)0x16, "($)V"));
		//ETB(23)
        extendedTable.addItem(new ExtendedEntry((char)0x17, "($)W"));
		//CAN(24)
        extendedTable.addItem(new ExtendedEntry((char)0x18, "($)X"));
		//EM(25)
        extendedTable.addItem(new ExtendedEntry((char)0x19, "($)Y"));
		//SUB(26)
        extendedTable.addItem(new ExtendedEntry((char)0x1a, "($)Z"));
		//ESC(27)
        extendedTable.addItem(new ExtendedEntry((char)0x1b, "(%)A"));
		//FS(28)
        extendedTable.addItem(new ExtendedEntry((char)0x1c, "(%)B"));
		//GS(29)
        extendedTable.addItem(new ExtendedEntry((char)0x1d, "(%)C"));
		//RS(30)
        extendedTable.addItem(new ExtendedEntry((char)0x1e, "(%)D"));
		//US(31)
        extendedTable.addItem(new ExtendedEntry((char)0x1f, "(%)E"));

		//!(33)
        extendedTable.addItem(new ExtendedEntry((char)0x21, "(/)A"));
		//"(34)
        extendedTable.addItem(new ExtendedEntry((char)0x22, "(/)B"));
		//#(35)
        extendedTable.addItem(new ExtendedEntry((char)0x23, "(/)C"));
		//$(36)
        extendedTable.addItem(new ExtendedEntry((char)0x24, "(/)D"));
		//%(37)
        extendedTable.addItem(new ExtendedEntry((char)0x25, "(/)E"));
		//&(38)
        extendedTable.addItem(new ExtendedEntry((char)0x26, "(/)F"));
		//'(39)
        extendedTable.addItem(new ExtendedEntry((char)0x27, "(/)G"));
		//((40)
        extendedTable.addItem(new ExtendedEntry((char)0x28, "(/)H"));
		//)(41)
        extendedTable.addItem(new ExtendedEntry((char)0x29, "(/)I"));
		//*(42)
        extendedTable.addItem(new ExtendedEntry((char)0x2a, "(/)J"));
		//+(43)
        extendedTable.addItem(new ExtendedEntry((char)0x2b, "(/)K"));
		//,(44)
        extendedTable.addItem(new ExtendedEntry((char)0x2c, "(/)L"));
		// /(47)
        extendedTable.addItem(new ExtendedEntry((char)0x2f, "(/)O"));
		//:(58)
        extendedTable.addItem(new ExtendedEntry((char)0x3a, "(/)Z"));

		//;(59)
        extendedTable.addItem(new ExtendedEntry((char)0x3b, "(%)F"));
		//<(60)
        extendedTable.addItem(new ExtendedEntry((char)0x3c, "(%)G"));
		//=(61)
        extendedTable.addItem(new ExtendedEntry((char)0x3d, "(%)H"));
		//>(62)
        extendedTable.addItem(new ExtendedEntry((char)0x3e, "(%)I"));
		//?(63)
        extendedTable.addItem(new ExtendedEntry((char)0x3f, "(%)J"));
		//@(64)
        extendedTable.addItem(new ExtendedEntry((char)0x40, "(%)V"));

		//[(91)
        extendedTable.addItem(new ExtendedEntry((char)0x5b, "(%)K"));
		//\(92)
        extendedTable.addItem(new ExtendedEntry((char)0x5c, "(%)L"));
		//](93)
        extendedTable.addItem(new ExtendedEntry((char)0x5d, "(%)M"));
		//^(94)
        extendedTable.addItem(new ExtendedEntry((char)0x5e, "(%)N"));
		//_(95)
        extendedTable.addItem(new ExtendedEntry((char)0x5f, "(%)O"));
		//`(96)
        extendedTable.addItem(new ExtendedEntry((char)0x60, "(%)W"));
		//a(97)
        extendedTable.addItem(new ExtendedEntry((char)0x61, "(+)A"));
		//b(98)
        extendedTable.addItem(new ExtendedEntry((char)0x62, "(+)B"));
		//c(99)
        extendedTable.addItem(new ExtendedEntry((char)0x63, "(+)C"));
		//d(100)
        extendedTable.addItem(new ExtendedEntry((char)0x64, "(+)D"));
		//e(101)
        extendedTable.addItem(new ExtendedEntry((char)0x65, "(+)E"));
		//f(102)
        extendedTable.addItem(new ExtendedEntry((char)0x66, "(+)F"));
		//g(103)
        extendedTable.addItem(new ExtendedEntry((char)0x67, "(+)G"));
		//h(104)
        extendedTable.addItem(new ExtendedEntry((char)0x68, "(+)H"));
		//i(105)
        extendedTable.addItem(new ExtendedEntry((char)0x69, "(+)I"));
		//j(106)
        extendedTable.addItem(new ExtendedEntry((char)0x6a, "(+)J"));
		//k(107)
        extendedTable.addItem(new ExtendedEntry((char)0x6b, "(+)K"));
		//l(108)
        extendedTable.addItem(new ExtendedEntry((char)0x6c, "(+)L"));
		//m(109)
        extendedTable.addItem(new ExtendedEntry((char)0x6d, "(+)M"));
		//n(110)
        extendedTable.addItem(new ExtendedEntry((char)0x6e, "(+)N"));
		//o(111)
        extendedTable.addItem(new ExtendedEntry((char)0x6f, "(+)O"));
		//p(112)
        extendedTable.addItem(new ExtendedEntry((char)0x70, "(+)P"));
		//q(113)
        extendedTable.addItem(new ExtendedEntry((char)0x71, "(+)Q"));
		//r(114)
        extendedTable.addItem(new ExtendedEntry((char)0x72, "(+)R"));
		//s(115)
        extendedTable.addItem(new ExtendedEntry((char)0x73, "(+)S"));
		//t(116)
        extendedTable.addItem(new ExtendedEntry((char)0x74, "(+)T"));
		//u(117)
        extendedTable.addItem(new ExtendedEntry((char)0x75, "(+)U"));
		//v(118)
        extendedTable.addItem(new ExtendedEntry((char)0x76, "(+)V"));
		//w(119)
        extendedTable.addItem(new ExtendedEntry((char)0x77, "(+)W"));
		//x(120)
        extendedTable.addItem(new ExtendedEntry((char)0x78, "(+)X"));
		//y(121)
        extendedTable.addItem(new ExtendedEntry((char)0x79, "(+)Y"));
		//z(122)
        extendedTable.addItem(new ExtendedEntry((char)0x7a, "(+)Z"));

		//{(123)
        extendedTable.addItem(new ExtendedEntry((char)0x7b, "(%)P"));
		//|(124)
        extendedTable.addItem(new ExtendedEntry((char)0x7c, "(%)Q"));
		//}(125)
        extendedTable.addItem(new ExtendedEntry((char)0x7d, "(%)R"));
		//~(126)
        extendedTable.addItem(new ExtendedEntry((char)0x7e, "(%)S"));
		//DEL(127)
        extendedTable.addItem(new ExtendedEntry((char)0x7f, "(%)T"));
        // (%)T, (%)X, (%)Y and (%)Z all decode to 0x7f.
        extendedTable.addItem(new ExtendedEntry((char)0x7f, "(%)X"));
        extendedTable.addItem(new ExtendedEntry((char)0x7f, "(%)Y"));
        extendedTable.addItem(new ExtendedEntry((char)0x7f, "(%)Z"));
	}

	/**
	 * Returns the number of results the reader found, counting empty and rejected ones; only
	 * results accepted by decodeSymbol are added to scanRow.
	 */
	static int decodeExtended(PatternRange scanRow)
	{
		BarcodeResultList crList = NarrowBarReader.getInstance().decode(scanRow, SingletonProvider.getCfInstance());
		for (BarcodeResult cr : crList)
		{
			if (Strings.isNullOrEmpty(cr.getText()))
			{
				continue;
			}

			if (Code93Extended.decodeSymbol(cr, scanRow))
			{
				scanRow.add(cr);
			}
		}

		return crList.size();
	}

	/**
	 * Returns true when the result should be kept. It always sets key 0x0020 and the shift-spelled
	 * text on cr first, so a rejected result is still changed.
	 */
	private static boolean decodeSymbol(BarcodeResult cr, PatternRange scanRow)
	{
		TextBuffer sb = new TextBuffer();
		String cache = "";
		// Example: text 'A', 0x0102, 'C', 'X', 'Y' gives sb "A(/)CXY" and cache "A#". The pair
		// "(/)C" maps to '#', while 'X' and 'Y' sit in the last two places and stay out of cache.
		for (int i = 0; i < cr.getText().length(); i++)
		{
			char c = cr.getText().charAt(i);
			String code = null;
			switch (c)
			{
				case 0x0100:
				{
					code = "($)";
				}
				break;
				case 0x0101:
				{
					code = "(%)";
				}
				break;
				case 0x0102:
				{
					code = "(/)";
				}
				break;
				case 0x0103:
				{
					code = "(+)";
				}
				break;
				default:
					sb.append(c);
					// The last two characters are the check symbols, so they are kept out of
					// cache.
					if (i < cr.getText().length() - 2)
					{
						cache = Strings.concatChar(cache, c);
					}
					break;
			}

			if (code != null)
			{
				// A shift symbol in the last place has no following letter and is written alone.
				if (i == cr.getText().length() - 1)
				{
					sb.append(code);
				}
				else
				{
					// The shift code takes the next character as its letter; i++ skips that
					// character so it is not read again.
					String temp = Strings.concatChar(code, cr.getText().charAt(i + 1));
					sb.append(temp);
					if (i < cr.getText().length() - 2)
					{
						char value = extendedTable.findValue(temp);
						if (value != 0x100)
						{
							cache = Strings.concatChar(cache, value);
						}
					}
					i++;
				}
			}
		}
		cr.key = 0x0020;
		cr.setText(sb.toString());
		// Any character above 255 other than the four shift symbols rejects the result.
		for (int i = 0; i < cr.getText().length(); i++)
		{
			if (cr.getText().charAt(i) > 255)
			{
				return false;
			}
		}

		int mode = TypeHelper.cast(scanRow, ScanLine2.class).binarizer.getChecksumValidation();
		// Checksum validation 2 accepts without verifying the check symbols. verifyCheck runs first and
		// may set the text, but cache replaces it on success.
		if (mode == 2 || verifyCheck(cr))
		{
			cr.setText(cache);
			return true;
		}

		return false;
	}

	/**
	 * Returns true when the last two symbols of cr's text equal the value that Decoder's
	 * key-0x0020 result computes from the text before them. On success it sets that value as the
	 * label and the shortened text as the text.
	 */
	private static boolean verifyCheck(BarcodeResult cr)
	{
		String cache = cr.getText();
		String code = "";
		String finalCode, strCache;
		// split off the two trailing check characters, each a single char or a three-char shift code
		try
		{
			// A trailing ')' means the symbol is a three-character shift code. Example: "AB(%)(+)"
			// splits into finalCode "(%)(+)" and strCache "AB"; "ABV-" splits into "V-" and "AB".
			if (cache.charAt(cache.length() - 1) == ')')
			{
				code = Strings.concat(code, Strings.substring(cache, cache.length() - 3, 3));
				cache = Strings.remove(cache, cache.length() - 3, 3);
			}
			else
			{
				code = Strings.concat(code, Strings.substring(cache, cache.length() - 1, 1));
				cache = Strings.remove(cache, cache.length() - 1, 1);
			}
			if (cache.charAt(cache.length() - 1) == ')')
			{
				finalCode = Strings.concatAll(new String[]{Strings.substring(cache, cache.length() - 3, 3), code});
				strCache = Strings.remove(cache, cache.length() - 3, 3);
			}
			else
			{
				finalCode = Strings.concatAll(new String[]{Strings.substring(cache, cache.length() - 1, 1), code});
				strCache = Strings.remove(cache, cache.length() - 1, 1);
			}
		}
		catch (RuntimeException ex)
		{
			// Text too short to hold two check symbols ends in an index error above and counts as
			// failure.
			return false;
		}

		String label = null;
		DecodeResult crFinal = null;
		Decoder fd = new Decoder();
		// The remaining text keeps shift codes in the "($)" form that Code93Checksum parses.
		crFinal = fd.create(0x0020, strCache);
		if (crFinal != null)
		{
			String fcLabel = crFinal.getValue();
			if (fcLabel != null)
			{
				label = fcLabel;
			}
		}
		// A null value, whether from a missing result or a null getValue, fails the check.
		if ((label != null) && (Strings.areEqual(label, finalCode)))
		{
			cr.setLabel(label);
			cr.setText(strCache);
			return true;
		}

		return false;
	}
}
