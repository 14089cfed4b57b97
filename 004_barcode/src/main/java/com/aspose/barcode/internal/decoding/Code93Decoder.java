/*
 * Decodes Code 93 token runs into text. decode drops the first and last tokens, turns the rest
 * into a string and passes it to decodeChecked. decodeSingle treats the last two characters as
 * check characters and rewrites chars 0x100 to 0x103 as three-character shortcodes with
 * encodeExtended. Unless checksum validation is OFF, it verifies them through the inherited
 * decodeWithChecksum. decodeExtended then turns each four-character shortcode back into one
 * character using the static extendedMap, which is built once and shared by every instance.
 * isValid repeats the split and checksum check without looking at any recognition parameters.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.Dictionary;

/**
 * Decoder for Code 93 barcode
 */
public class Code93Decoder extends DecodeVariant
{
	/**
	 * Returns a new decoder with nothing carried over, since the class holds no instance state and
	 * its only map is static.
	 */
	@Override
	public DecodeVariant copy()
	{
		return new Code93Decoder();
	}

	@Override
	public DecodedBarcode decode(Integer[] intSource, BaseDecodeType matchedVariant, RecognitionParams recognitionParams)
	{
		// Created before any check so it can be filled in at the end; every failing path returns
		// null instead of this object.
		DecodedBarcode dBarcode = new DecodedBarcode(DecodeType.CODE_93, intSource);
		String text;

		// the first and last tokens are a schema tokens
		if (StringHelper.isNullOrEmpty(text = IntegerArrayUtils.rangeToText(intSource, 1, intSource.length - 2)))
			return null;

		// The last two characters are the check characters, so a shorter string cannot be split by
		// decodeSingle.
		if (text.length() < 2)
			return null;

		ChecksumSplit checkSplit;
		// On success, checkSplit.data has already been translated by decodeExtended, while
		// checksum still holds the encoded check characters.
		if ((checkSplit = decodeChecked(text, matchedVariant, recognitionParams)) == null)
			return null;

		dBarcode.checkText = checkSplit.checksum;
		dBarcode.text = checkSplit.data;

		// Stays at the ChecksumSplit default when validation is OFF, because decodeSingle then
		// sets only data.
		dBarcode.position = checkSplit.position;

		return dBarcode;
	}

	/**
	 * Get decoded text with position of checksum
	 */
	public ChecksumSplit decodeChecked(String text, BaseDecodeType matchedVariant, RecognitionParams recognitionParams)
	{
		ChecksumSplit checkSplit;
		// A null result means the checksum failed; on success the data can still contain
		// shortcodes such as "($)A", which are resolved next.
		if ((checkSplit = decodeSingle(text, DecodeType.CODE_93, recognitionParams)) == null)
			return null;

		String data;
		// An empty translation counts as a failure, for example when the data is only the
		// incomplete shortcode "(%)", which decodeExtended drops.
		if (StringHelper.isNullOrEmpty(data = decodeExtended(checkSplit.data)))
			return null;

		checkSplit.data = data;

		return checkSplit;
	}

	/**
	 * Get decoded text with position of checksum
	 */
	public ChecksumSplit decodeSingle(String text, SingleDecodeType variant, RecognitionParams recognitionParams)
	{
		// Keeps a null checksum and the default position unless the validation branch below runs.
		ChecksumSplit checkSplit = new ChecksumSplit();

		// Data part without the two check characters
		String data = encodeExtended(StringHelper.substring(text, 0, text.length() - 2));

		// Get the check digits as a string to verify the checksum
		String checkText = StringHelper.substring(text, text.length() - 2, 2);

		// Encoding the check characters too means a check char of 0x101 becomes "(%)", so
		// checkText can be 2 to 6 characters long, and that length is what goes to
		// decodeWithChecksum.
		checkText = encodeExtended(checkText);

		if (recognitionParams.checksumValidation != ChecksumValidation.OFF)
		{
			// Validate checksum if required
			String checkdata = StringHelper.concat(data, checkText);
			// Only the null test is used; the fields below are filled from the local data and
			// checkText, not from this result.
			ChecksumSplit checksumResult = decodeWithChecksum(checkdata, variant, checkText.length());
			if (checksumResult == null)
				return null;

			checkSplit.checksum = checkText;
			checkSplit.data = data;
			// Position is set only on this validated path.
			checkSplit.position = 3;
		}
		else
		{
			// Otherwise pass the data without the check characters along
			checkSplit.data = data;
		}

		return checkSplit;
	}

	/**
	 * Encode text to extended
	 */
	public String encodeExtended(String text)
	{
		// Each char from 0x100 to 0x103 becomes its shortcode and every other char is kept, so "A"
		// + 0x100 + "B" gives "A($)B", which decodeExtended later reads as "A" followed by the
		// token "($)B".
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			switch (text.charAt(i))
			{
				case 0x100: result.append("($)"); break;
				case 0x101: result.append("(%)"); break;
				case 0x102: result.append("(/)"); break;
				case 0x103: result.append("(+)"); break;
				default: result.append(text.charAt(i));
			}
		}

		return result.toString();
	}

	/**
	 * Checks whether the tokens hold data with a valid checksum
	 */
	@Override
	public boolean isValid(Integer[] intSource)
	{
		// Too few tokens to hold data
		if (intSource.length < 5)
			return false;

		// No valid text
		String text;
		// Uses the same token range as decode, so both methods judge the same characters.
		if (StringHelper.isNullOrEmpty(text = IntegerArrayUtils.rangeToText(intSource, 1, intSource.length - 2)))
			return false;

		// Data part without the two check characters
		String data = encodeExtended(StringHelper.substring(text, 0, text.length() - 2));

		// Get the check digits as a string to verify the checksum
		String checkText = StringHelper.substring(text, text.length() - 2, 2);

		// Mirrors decodeSingle so that both methods give decodeWithChecksum identical input.
		checkText = encodeExtended(checkText);

		String checkdata = StringHelper.concat(data, checkText);
		// Unlike decodeSingle, this validates every time, whatever checksum setting a caller of
		// decode uses.
		ChecksumSplit checksumResult = decodeWithChecksum(checkdata, DecodeType.CODE_93, checkText.length());

		// Checksum successfully validated
		return checksumResult != null;
	}

	/**
	 * Translate extended string to real characters
	 */
	public String decodeExtended(String text)
	{
		// Reads the shared static map; nothing in this method changes it.
		ExtendedCharMap map = extendedMap;
		StringBuilder result = new StringBuilder();

		// For "X($)A", 'X' is copied, then the token "($)A" at index 1 is looked up and i jumps to
		// 5; for "AB(%)", i stops at 2 because 5 <= 2 + 3, so the incomplete tail is dropped and
		// the result is "AB".
		int i = 0;
		while (i < text.length())
		{
			if (text.charAt(i) != '(')
			{
				result.append(text.charAt(i));
				i++;
			}
			else
			{
				// If the end of the string has been reached
				if (text.length() <= i + 3)
					break;

				// This is a shortcode
				String token = StringHelper.substring(text, i, 4);

				// The one-element array acts as the out parameter of tryGetValue; its starting 0
				// is never appended, because value is used only when found is true.
				Character[] charValue = new Character[1]; charValue[0] = 0;
				boolean found = map.charMap.tryGetValue(token, charValue);
				char value = charValue[0];

				if (found)
					result.append(value);

				// Always accept and skip the token even if it is not found in the map
				i += 4;
			}
		}

		return result.toString();
	}

	/**
	 * Character map specific to this type of barcodes
	 */
	public static class ExtendedCharMap
	{
		/**
		 * Keys are four-character shortcodes and values the characters they map to; several keys
		 * can share a value, as the last four entries all do.
		 */
		public Dictionary<String, Character> charMap = null;

		public ExtendedCharMap()
		{
			// Each shortcode key below appears only once, so no add call repeats a key.
			charMap = new Dictionary<String, Character>();
			addMapping(charMap, (char) 0x0, "(%)U");
			addMapping(charMap, (char) 0x1, "($)A");
			addMapping(charMap, (char) 0x2, "($)B");
			addMapping(charMap, (char) 0x3, "($)C");
			addMapping(charMap, (char) 0x4, "($)D");
			addMapping(charMap, (char) 0x5, "($)E");
			addMapping(charMap, (char) 0x6, "($)F");
			addMapping(charMap, (char) 0x7, "($)G");
			addMapping(charMap, (char) 0x8, "($)H");
			addMapping(charMap, (char) 0x9, "($)I");
			addMapping(charMap, (char) 0xA, "($)J");
			addMapping(charMap, (char) 0xB, "($)K");
			addMapping(charMap, (char) 0xC, "($)L");
			addMapping(charMap, (char) 0xD, "($)M");
			addMapping(charMap, (char) 0xE, "($)N");
			addMapping(charMap, (char) 0xF, "($)O");
			addMapping(charMap, (char) 0x10, "($)P");
			addMapping(charMap, (char) 0x11, "($)Q");
			addMapping(charMap, (char) 0x12, "($)R");
			addMapping(charMap, (char) 0x13, "($)S");
			addMapping(charMap, (char) 0x14, "($)T");
			addMapping(charMap, (char) 0x15, "($)U");
			addMapping(charMap, (char) 0x16, "($)V");
			addMapping(charMap, (char) 0x17, "($)W");
			addMapping(charMap, (char) 0x18, "($)X");
			addMapping(charMap, (char) 0x19, "($)Y");
			addMapping(charMap, (char) 0x1A, "($)Z");
			addMapping(charMap, (char) 0x1B, "(%)A");
			addMapping(charMap, (char) 0x1C, "(%)B");
			addMapping(charMap, (char) 0x1D, "(%)C");
			addMapping(charMap, (char) 0x1E, "(%)D");
			addMapping(charMap, (char) 0x1F, "(%)E");
			addMapping(charMap, (char) 0x21, "(/)A");
			addMapping(charMap, (char) 0x22, "(/)B");
			addMapping(charMap, (char) 0x23, "(/)C");
			addMapping(charMap, (char) 0x24, "(/)D");
			addMapping(charMap, (char) 0x25, "(/)E");
			addMapping(charMap, (char) 0x26, "(/)F");
			addMapping(charMap, (char) 0x27, "(/)G");
			addMapping(charMap, (char) 0x28, "(/)H");
			addMapping(charMap, (char) 0x29, "(/)I");
			addMapping(charMap, (char) 0x2A, "(/)J");
			addMapping(charMap, (char) 0x2B, "(/)K");
			addMapping(charMap, (char) 0x2C, "(/)L");
			addMapping(charMap, (char) 0x2F, "(/)O");
			addMapping(charMap, (char) 0x3A, "(/)Z");
			addMapping(charMap, (char) 0x3B, "(%)F");
			addMapping(charMap, (char) 0x3C, "(%)G");
			addMapping(charMap, (char) 0x3D, "(%)H");
			addMapping(charMap, (char) 0x3E, "(%)I");
			addMapping(charMap, (char) 0x3F, "(%)J");
			addMapping(charMap, (char) 0x40, "(%)V");
			addMapping(charMap, (char) 0x5B, "(%)K");
			addMapping(charMap, (char) 0x5C, "(%)L");
			addMapping(charMap, (char) 0x5D, "(%)M");
			addMapping(charMap, (char) 0x5E, "(%)N");
			addMapping(charMap, (char) 0x5F, "(%)O");
			addMapping(charMap, (char) 0x60, "(%)W");
			addMapping(charMap, (char) 0x61, "(+)A");
			addMapping(charMap, (char) 0x62, "(+)B");
			addMapping(charMap, (char) 0x63, "(+)C");
			addMapping(charMap, (char) 0x64, "(+)D");
			addMapping(charMap, (char) 0x65, "(+)E");
			addMapping(charMap, (char) 0x66, "(+)F");
			addMapping(charMap, (char) 0x67, "(+)G");
			addMapping(charMap, (char) 0x68, "(+)H");
			addMapping(charMap, (char) 0x69, "(+)I");
			addMapping(charMap, (char) 0x6A, "(+)J");
			addMapping(charMap, (char) 0x6B, "(+)K");
			addMapping(charMap, (char) 0x6C, "(+)L");
			addMapping(charMap, (char) 0x6D, "(+)M");
			addMapping(charMap, (char) 0x6E, "(+)N");
			addMapping(charMap, (char) 0x6F, "(+)O");
			addMapping(charMap, (char) 0x70, "(+)P");
			addMapping(charMap, (char) 0x71, "(+)Q");
			addMapping(charMap, (char) 0x72, "(+)R");
			addMapping(charMap, (char) 0x73, "(+)S");
			addMapping(charMap, (char) 0x74, "(+)T");
			addMapping(charMap, (char) 0x75, "(+)U");
			addMapping(charMap, (char) 0x76, "(+)V");
			addMapping(charMap, (char) 0x77, "(+)W");
			addMapping(charMap, (char) 0x78, "(+)X");
			addMapping(charMap, (char) 0x79, "(+)Y");
			addMapping(charMap, (char) 0x7A, "(+)Z");
			addMapping(charMap, (char) 0x7B, "(%)P");
			addMapping(charMap, (char) 0x7C, "(%)Q");
			addMapping(charMap, (char) 0x7D, "(%)R");
			addMapping(charMap, (char) 0x7E, "(%)S");
			addMapping(charMap, (char) 0x7F, "(%)T");
			addMapping(charMap, (char) 0x7F, "(%)X");
			addMapping(charMap, (char) 0x7F, "(%)Y");
			addMapping(charMap, (char) 0x7F, "(%)Z");
		}

		/**
		 * Add character mapping
		 */
		public void addMapping(Dictionary<String, Character> charMapFromatter, char cchar, String shortcut)
		{
			// Stores shortcut as the key and cchar as the value, filling the given dictionary in
			// place.
			charMapFromatter.add(shortcut, Character.valueOf(cchar));
		}

	}

	/**
	 * Character map specific to this type of barcodes
	 */
	public static ExtendedCharMap extendedMap = new ExtendedCharMap();

}
