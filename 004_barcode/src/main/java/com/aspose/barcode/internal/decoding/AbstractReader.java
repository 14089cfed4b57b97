/*
 * Turns Code 128 symbol values into text. decode gets a value string from decodeChecksum, which
 * checks or drops its last character and passes the rest to decodeText. decodeText walks the
 * string while a DecodeOptions object holds the active code set, a one-character shift and an
 * extended-character latch; decodeChar reads that latch and clears part of it. Function characters
 * become private marker chars, which formatFnc finally removes or turns into tags.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class AbstractReader extends DecodeVariant {
	/**
	 * Marker chars written into decoded text; formatFnc later strips them or replaces each with a
	 * tag such as "<FNC1>".
	 */
	public static final char FNC1_CHAR = '\u00CF';
	public static final char FNC2_CHAR = '\u00CA';
	public static final char FNC3_CHAR = '\u00C9';

	/**
	 * Input values that decodeText maps to the marker chars: FNC1 in every code set, FNC2 and FNC3
	 * only in sets A and B.
	 */
	public static final char FNC1_INPUT = 'f';
	public static final char FNC2_INPUT = 'a';
	public static final char FNC3_INPUT = '`';

	public static final int CODE_A = 1;
	public static final int CODE_B = 2;
	public static final int CODE_C = 3;
	
	public static final char SWITCH_TO_CODE_A = 'e';
	public static final char SWITCH_TO_CODE_B = 'd';

	public static String formatFnc(boolean stripFNC, String text) {
		if (stripFNC)
			return StringHelper.replace(StringHelper.replace(StringHelper.replace(text,
					CharHelper.toStringChar(FNC3_CHAR), ""), CharHelper.toStringChar(FNC2_CHAR), ""), CharHelper.toStringChar(FNC1_CHAR), "");
		else
			return StringHelper.replace(StringHelper.replace(StringHelper.replace(text,
					CharHelper.toStringChar(FNC3_CHAR), "<FNC3>"), 
					CharHelper.toStringChar(FNC2_CHAR), "<FNC2>"),
					CharHelper.toStringChar(FNC1_CHAR), "<FNC1>");
	}

	/**
	 * Gives null for null or empty text and for an unknown first character. The first character
	 * picks the starting set ('g' A, 'h' B, 'i' C), and the mode is then kept through setMaxGap
	 * and getMaxGap.
	 */
	public static String decodeText(String text)
	{
		if (StringHelper.isNullOrEmpty(text))
			return null;
		char prefix = text.charAt(0);

		char[] sequence = StringHelper.toCharArray(StringHelper.substring(text, 1, text.length() - 1));
		com.aspose.barcode.internal.config2.StringBuilder builder = new com.aspose.barcode.internal.config2.StringBuilder();
		DecodeOptions configuration = new DecodeOptions();
		switch (prefix)
		{
		case 'g':
			configuration.setMaxGap(CODE_A);
			break;
		case 'h':
			configuration.setMaxGap(CODE_B);
			break;
		case 'i':
			configuration.setMaxGap(CODE_C);
			break;
		default:
			return null;
		}

		// a shift affects only the next character, after which the previous code set is restored
		boolean shifted = false;
		for (int i = 0; i < sequence.length; i++) {
			char c = sequence[i];
			switch (configuration.getMaxGap())
			{
			case CODE_A:
				// Data is decoded before a pending shift is undone, so the character right after
				// 'b' is read in the other set.
				if (c < '`')
				{
					builder.add(decodeChar(c, configuration));
				}
				if (shifted)
				{
					configuration.setMaxGap(CODE_B);
					shifted = false;
				}
				if (c == FNC1_INPUT)
				{
					builder.add(FNC1_CHAR);
				}
				if (c == FNC2_INPUT)
				{
					builder.add(FNC2_CHAR);
				}
				if (c == FNC3_INPUT)
				{
					builder.add(FNC3_CHAR);
				}
				// In set A, 'e' sets the strict flag, which decodeChar turns into a one-character
				// +0x80 offset. A second 'e' while strict is set flips reversed and clears strict,
				// so the offset then lasts. Example: "e" then 33 gives 0xC1 once; "ee" then 33, 33
				// gives 0xC1 twice.
				if (c == SWITCH_TO_CODE_A)
				{
					if (configuration.getStrict())
						configuration.setReversed(!configuration.getReversed());
					configuration.setStrict(!configuration.getStrict());
				}
				if ('c' == c)
				{
					configuration.setMaxGap(CODE_C);
				}
				if ('d' == c)
				{
					configuration.setMaxGap(CODE_B);
				}
				if ('b' == c)
				{
					configuration.setMaxGap(CODE_B);
					shifted = true;
				}
				break;
			case CODE_B:
				if (c < '`')
				{
					builder.add(decodeChar(c, configuration));
				}
				if (shifted)
				{
					configuration.setMaxGap(CODE_A);
					shifted = false;
				}
				if (c == FNC1_INPUT)
				{
					builder.add(FNC1_CHAR);
				}
				if (c == FNC2_INPUT)
				{
					builder.add(FNC2_CHAR);
				}
				if (c == FNC3_INPUT)
				{
					builder.add(FNC3_CHAR);
				}
				// In set B, 'd' plays the part that 'e' plays in set A, and 'e' selects set A.
				if (c == SWITCH_TO_CODE_B)
				{
					if (configuration.getStrict())
						configuration.setReversed(!configuration.getReversed());
					configuration.setStrict(!configuration.getStrict());
				}
				if ('c' == c)
				{
					configuration.setMaxGap(CODE_C);
				}
				if ('e' == c)
				{
					configuration.setMaxGap(CODE_A);
				}
				if ('b' == c)
				{
					configuration.setMaxGap(CODE_A);
					shifted = true;
				}
				break;
			case CODE_C:
				// In set C every value below 'd' (100) is a digit pair, so 'a' to 'c' are data
				// here, and only FNC1 is recognised.
				if (c < 'd')
				{
					builder.add(decodeChar(c, configuration));
				}
				if ('d' == c)
				{
					configuration.setMaxGap(CODE_B);
				}
				if ('e' == c)
				{
					configuration.setMaxGap(CODE_A);
				}
				if (c == FNC1_INPUT)
				{
					builder.add(FNC1_CHAR);
				}
				break;
			default:
				return null;
			}
		}
		return builder.toString();
	}

	/**
	 * Sets A and B add 0x80 when exactly one of strict and reversed is true, and every call clears
	 * strict, even in set C. Examples: set A maps 33 to 'A' and 65 to 0x01; set B maps 65 to 'a';
	 * set C maps 5 to "05" and 42 to "42".
	 */
	public static String decodeChar(char c, DecodeOptions configuration)
	{
		String text = "";
		int mode = configuration.getMaxGap();
		int offset = configuration.getStrict() ^ configuration.getReversed() ? 0x80 : 0;

		configuration.setStrict(false);
		switch (mode)
		{
		case CODE_A:
			text = c <= '?' ? CharHelper.toStringChar((char)(c + 0x20 + offset)) : CharHelper.toStringChar((char)(c - 0x40 + offset));
			break;
		case CODE_B:
			text = CharHelper.toStringChar((char)(c + 0x20 + offset));
			break;
		case CODE_C:
			text = c < 10 ? StringHelper.concat(new String[] {"0", Int32Helper.toText(c)}) : Int32Helper.toText(c);
			break;
		}

		return text;
	}

	@Override
	public DecodeVariant copy() {
		return new AbstractReader();
	}

	@Override
	public DecodedBarcode decode(Integer[] codes, BaseDecodeType type, RecognitionParams options) {
		DecodedBarcode result = new DecodedBarcode(DecodeType.CODE_128, codes);
		ChecksumSplit checksumData = decodeChecksum(codes, options);
		if (checksumData == null)
			return null;
		result.checkText = checksumData.checksum;
		result.position = checksumData.position;
		String text = checksumData.data;
		text = formatFnc(options.stripFNC, text);
		result.text = text;
		return result;
	}

	/**
	 * Needs at least three codes and a passing decodeWithChecksum. decodeText is never run here,
	 * so a wrong code-set prefix still counts as valid.
	 */
	@Override
	public boolean isValid(Integer[] codes) {
		if (codes.length < 3)
			return false;
		int from = codes.length - 1;
		String text = IntegerArrayUtils.prefixToText(codes, from);
		if (StringHelper.isNullOrEmpty(text))
			return false;
		ChecksumSplit checksumData = decodeWithChecksum(text, DecodeType.CODE_128, 1);
		if (checksumData == null)
			return false;
		return true;
	}

	/**
	 * With validation on, data and checksum come from decodeWithChecksum and position becomes 3.
	 * With it off, the last character is dropped unchecked. A null or empty decodeText result
	 * makes the method return null.
	 */
	public ChecksumSplit decodeChecksum(Integer[] codes, RecognitionParams options) {
		
		ChecksumSplit checksumData = new ChecksumSplit();
		String s = IntegerArrayUtils.prefixToText(codes, codes.length - 1);
		if (StringHelper.isNullOrEmpty(s))
			return null;
		String data = null;

		if (ChecksumValidation.OFF != options.checksumValidation)
		{
			ChecksumSplit checked = decodeWithChecksum(s, DecodeType.CODE_128, 1);
			if (checked == null)
				return null;
			checksumData.checksum = checked.checksum;
			data = checked.data;
			checksumData.position = 3;
		}
		else
		{
			data = StringHelper.remove(s, s.length() - 1, 1);
		}
		data = decodeText(data);
		if (StringHelper.isNullOrEmpty(data))
			return null;

		checksumData.data = data;

		return checksumData;
	}
}
