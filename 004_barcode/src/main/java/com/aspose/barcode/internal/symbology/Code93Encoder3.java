/*
 * Builds the module string for Code 93 full-ASCII text. encode maps each ASCII character through
 * asciiPatterns to one or two charset symbols and appends their 9-module patterns from
 * symbolPatterns. At the same time it builds a parallel string from shiftPatterns, in which shift
 * symbols are written as "($)", "(%)", "(/)" or "(+)". That parallel string feeds the CODE_93
 * checksum calculator. Its result is translated back to patterns through shiftLookup, and the
 * output is framed by the start/stop pattern and a trailing '1'.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class Code93Encoder3 extends Code39ExtendedEncoder
{
	/**
	 * 47 symbols; the position of a symbol in this string is its row in symbolPatterns, with '@',
	 * '#', '^' and '&' at 43-46 serving as the four shift symbols.
	 */
	public static final String charset = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&";

	/**
	 * 48 nine-module patterns: rows 0-46 follow charset, and row 47 is the start/stop pattern used
	 * at both ends.
	 */
	public static final String[] symbolPatterns = { "100010100", "101001000", "101000100", "101000010", "100101000",
		"100100100", "100100010", "101010000", "100010010", "100001010", "110101000", "110100100",
		"110100010", "110010100", "110010010", "110001010", "101101000", "101100100", "101100010",
		"100110100", "100011010", "101011000", "101001100", "101000110", "100101100", "100010110",
		"110110100", "110110010", "110101100", "110100110", "110010110", "110011010", "101101100",
		"101100110", "100110110", "100111010", "100101110", "111010100", "111010010", "111001010",
		"101101110", "101110110", "110101110", "100100110", "111011010", "111010110", "100110010",
		"101011110" };
	
	/**
	 * Indexed by character code 0-127; each entry spells that character in charset symbols, for
	 * example 'a' (97) is "&A" and '-' is just "-".
	 */
	public static final String[] asciiPatterns = { "#U", "@A", "@B", "@C", "@D", "@E", "@F", "@G", "@H", "@I", "@J", "@K", "@L", "@M", "@N", "@O", "@P", "@Q", "@R", "@S", "@T", "@U", "@V", "@W", "@X", "@Y", "@Z", "#A", "#B", "#C", "#D", "#E", " ", "^A", "^B", "^C", "^D", "^E", "^F", "^G", "^H", "^I", "^J", "^K", "^L", "-", ".", "^O", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "^Z", "#F", "#G", "#H", "#I", "#J", "#V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#K", "#L", "#M", "#N", "#O", "#W", "&A", "&B", "&C", "&D", "&E", "&F", "&G", "&H", "&I", "&J", "&K", "&L", "&M", "&N", "&O", "&P", "&Q", "&R", "&S", "&T", "&U", "&V", "&W", "&X", "&Y", "&Z", "#P", "#Q", "#R", "#S", "#T" };
	
	/**
	 * Same rows as asciiPatterns, but each shift symbol is written in parenthesised form, for
	 * example 'a' becomes "(+)A"; this is the form the checksum calculator receives.
	 */
	public static final String[] shiftPatterns = { "(%)U", "($)A", "($)B", "($)C", "($)D", "($)E", "($)F", "($)G", "($)H", "($)I", "($)J", "($)K", "($)L", "($)M", "($)N", "($)O", "($)P", "($)Q", "($)R", "($)S", "($)T", "($)U", "($)V", "($)W", "($)X", "($)Y", "($)Z", "(%)A", "(%)B", "(%)C", "(%)D", "(%)E", " ", "(/)A", "(/)B", "(/)C", "(/)D", "(/)E", "(/)F", "(/)G", "(/)H", "(/)I", "(/)J", "(/)K", "(/)L", "-", ".", "(/)O", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "(/)Z", "(%)F", "(%)G", "(%)H", "(%)I", "(%)J", "(%)V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "(%)K", "(%)L", "(%)M", "(%)N", "(%)O", "(%)W", "(+)A", "(+)B", "(+)C", "(+)D", "(+)E", "(+)F", "(+)G", "(+)H", "(+)I", "(+)J", "(+)K", "(+)L", "(+)M", "(+)N", "(+)O", "(+)P", "(+)Q", "(+)R", "(+)S", "(+)T", "(+)U", "(+)V", "(+)W", "(+)X", "(+)Y", "(+)Z", "(%)P", "(%)Q", "(%)R", "(%)S", "(%)T" };
	
	/**
	 * Gives the position 0-3 of a parenthesised shift sequence; the switch below maps that
	 * position to symbolPatterns rows 43-46.
	 */
	public static final StringIndexMap shiftLookup = new StringIndexMap(new String[] { "($)", "(%)", "(/)", "(+)" });
	
	public Code93Encoder3(BarcodeSettings2 setting)
	{
		super(setting);
	}

	@Override
	public String encode(String codeText)
	{
		normalize(codeText);
		setEncodedText(codeText);
		String extendedText = "";
		// start/stop pattern
		String checkCharsText = symbolPatterns[47];

		// Characters above 0x7f are skipped entirely, so they add neither symbols nor checksum
		// input.
		for (char c : codeText.toCharArray()) {
			if (c > 0x7f)
			{
				continue;
			}
			
			String text = asciiPatterns[c];
			extendedText = StringHelper.concat(new String[]{extendedText, shiftPatterns[c]});

			for (char ch : text.toCharArray()) {
				checkCharsText = StringHelper.concat(new String[]{checkCharsText, symbolPatterns[StringHelper.indexOf(charset, ch)]});
			}
		}

		// Turning the checksum off is rejected for encode types the factory reports as having a
		// numeric checksum; DEFAULT is treated the same as YES.
		if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.hasNumericChecksum(getSettings().getEncodeType()))
		{
			throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[]{getSettings().getEncodeType()}));
		}
		
		if (getChecksumMode() == EnableChecksum.DEFAULT
				|| getChecksumMode() == EnableChecksum.YES)
		{
			ChecksumFactory factory = new ChecksumFactory();
			ChecksumCalculator encoder = factory.createEncoder(EncodeTypes.CODE_93, extendedText);
			if (encoder != null)
			{
				String checksum = encoder.calculate();
				if (checksum != null)
				{
					setCheckDigits(checksum);

					// Consumes the checksum from the left. A '(' starts a three-character shift
					// sequence mapped to rows 43-46, the same rows '@', '#', '^' and '&' use in
					// the body. Any other character is a single charset symbol, and an
					// unrecognised parenthesised sequence throws.
					while (checksum.length() > 0)
					{
						if (checksum.charAt(0) == '(')
						{
							String sequence = StringHelper.substring(checksum, 0, 3);
							switch (shiftLookup.indexOf(sequence))
							{
								case 0:// ($)
									checkCharsText = StringHelper.concat(checkCharsText, symbolPatterns[symbolPatterns.length - 5]);
									break;
								case 1:// (%)
									checkCharsText = StringHelper.concat(checkCharsText, symbolPatterns[symbolPatterns.length - 4]);
									break;
								case 2:// (/)
									checkCharsText = StringHelper.concat(checkCharsText, symbolPatterns[symbolPatterns.length - 3]);
									break;
								case 3:// (+)
									checkCharsText = StringHelper.concat(checkCharsText, symbolPatterns[symbolPatterns.length - 2]);
									break;
								default:
									throw new BarCodeException("Unexpected Code93 symbol.");
							}
							checksum = StringHelper.remove(checksum, 0, 3);
						}
						else
						{
							checkCharsText = StringHelper.concat(checkCharsText, symbolPatterns[StringHelper.indexOf(charset, checksum.charAt(0))]);
							checksum = StringHelper.remove(checksum, 0, 1);
						}
					}
				}
			}
		}

		// Closes with the start/stop pattern and then the boxed character '1'.
		checkCharsText = StringHelper.concat(checkCharsText, symbolPatterns[47]);
		checkCharsText = StringHelper.concat(checkCharsText, NumberUtil.box('1'));
		return checkCharsText;
	}
}
