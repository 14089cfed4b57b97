/*
 * Turns text into a string of module codes for a 44-symbol alphabet. encode records the raw text,
 * filters it through normalize, wraps it in '*' start and stop characters with an optional
 * checksum between them, and hands the result to encodeBarPattern. encodeBarPattern looks up each
 * character's 10-bit entry in patternTable through charToIndex. It then expands that entry into
 * ten output characters using the per-instance weights masks.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class BaseEncoder extends SymbologyBase
{
	/**
	 * Indexed by the value charToIndex returns, 0 through 43. encodeBarPattern reads the upper
	 * five bits of each 10-bit entry as one group of five positions and the lower five bits as the
	 * other.
	 */
	public static final int[] patternTable = {
		Converter.toInt32("0011001000", 2),
		Converter.toInt32("1000101000", 2),
		Converter.toInt32("0100101000", 2),
		Converter.toInt32("1100001000", 2),
		Converter.toInt32("0010101000", 2),
		Converter.toInt32("1010001000", 2),
		Converter.toInt32("0110001000", 2),
		Converter.toInt32("0001101000", 2),
		Converter.toInt32("1001001000", 2),
		Converter.toInt32("0101001000", 2),
		Converter.toInt32("1000100100", 2),
		Converter.toInt32("0100100100", 2),
		Converter.toInt32("1100000100", 2),
		Converter.toInt32("0010100100", 2),
		Converter.toInt32("1010000100", 2),
		Converter.toInt32("0110000100", 2),
		Converter.toInt32("0001100100", 2),
		Converter.toInt32("1001000100", 2),
		Converter.toInt32("0101000100", 2),
		Converter.toInt32("0011000100", 2),
		Converter.toInt32("1000100010", 2),
		Converter.toInt32("0100100010", 2),
		Converter.toInt32("1100000010", 2),
		Converter.toInt32("0010100010", 2),
		Converter.toInt32("1010000010", 2),
		Converter.toInt32("0110000010", 2),
		Converter.toInt32("0001100010", 2),
		Converter.toInt32("1001000010", 2),
		Converter.toInt32("0101000010", 2),
		Converter.toInt32("0011000010", 2),
		Converter.toInt32("1000110000", 2),
		Converter.toInt32("0100110000", 2),
		Converter.toInt32("1100010000", 2),
		Converter.toInt32("0010110000", 2),
		Converter.toInt32("1010010000", 2),
		Converter.toInt32("0110010000", 2),
		Converter.toInt32("0001110000", 2),
		Converter.toInt32("0000001110", 2),
		Converter.toInt32("0000011100", 2),
		Converter.toInt32("0011010000", 2),
		Converter.toInt32("1001010000", 2),
		Converter.toInt32("0000010110", 2),
		Converter.toInt32("0101010000", 2),
		Converter.toInt32("0000011010", 2) };
	
	/**
	 * Single-bit masks from bit 9 down to bit 0, so weights[i] isolates bit 9-i; encodeBarPattern
	 * pairs entry i with entry i+5.
	 */
	public final int[] weights;
	public static final String startChar = "*";
	public static final String stopChar = "*";

	public BaseEncoder(BarcodeSettings2 setting)
	{
		super(setting);
		weights = new int[] {0x200, 0x100, 0x80, 0x40, 0x20, 0x10, 8, 4, 2, 1};
	}

	/**
	 * Maps a character to its patternTable row: digits give 0-9, letters are folded to upper case
	 * and give 10-35, and the listed punctuation has fixed rows 36-43. Any other character leaves
	 * the result at -1, so callers must pass only these characters.
	 */
	public static int charToIndex(char c)
	{
		int index = -1;

		if (CharHelper.isDigit(c))
		{
			index = (short)c - (short)'0';
		}
		else if (CharHelper.isLetter(c))
		{
			index = (short)c;
			if (CharHelper.isLower(c))
			{
				index -= 32; // lower case to upper case
			}
			// Moves 'A' to row 10 so letters follow the ten digits; for 'a' this gives 97 - 32 =
			// 65, then 65 + 10 - 65 = 10, the same row as 'A'.
			index += 0xa - (short)'A';
		}
		else
		{
			switch (c)
			{
				case '-':
					index = 36;
					break;
				case '$':
					index = 38;
					break;
				case '%':
					index = 37;
					break;
				case ' ':
					index = 42;
					break;
				case '.':
					index = 40;
					break;
				case '+':
					index = 41;
					break;
				case '*':// start/stop character
					index = 39;
					break;
				case '/':
					index = 43;
					break;
			}
		}

		return index;
	}

	/**
	 * Emits ten characters per input character, alternating between the two halves of its pattern.
	 * For i from 0 to 4 it writes '1' or '2' for bit 9-i, then '0' or '*' for bit 4-i. For '*'
	 * (row 39, binary 0011010000) this yields "1*10202010".
	 */
	public String encodeBarPattern(String input)
	{
		String targetStr = "";
		char sourceCh = '0', targetCh;

		for (char c : input.toCharArray()) {
			int pattern = patternTable[charToIndex(c)];

			for (int i = 0; i < 5; i++)
			{
				// Shifting the masked bit back down always leaves 0 or 1, so sourceCh is set on
				// every pass.
				int bit10 = (((pattern & weights[i]) >> (9 - i)));
				switch (bit10)
				{
					case 0:
					case 2:
						sourceCh = '1';
						break;
					case 1:
					case 3:
						sourceCh = '2';
						break;
				}
				targetCh = sourceCh;
				targetStr += targetCh;

				bit10 = ((pattern & weights[i + 5]) >> (4 - i));
				switch (bit10)
				{
					case 0:
					case 2:
						sourceCh = '0';
						break;
					case 1:
					case 3:
						sourceCh = '*';
						break;
				}
				targetCh = sourceCh;
				targetStr += targetCh;
			}
		}
		return targetStr;
	}

	@Override
	public String normalize(String codeText)
	{
		// Passes the text with the 43 accepted characters (digits, upper-case letters and "-.
		// $/+%") to LinearPatterns.filterAllowed. When the result differs from the input, it
		// throws if the settings ask for that; otherwise encoding continues with the filtered
		// text.
		String normalizedText = LinearPatterns.filterAllowed(codeText, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%");

		if (!StringHelper.isEqual(normalizedText, codeText))
		{
			BarcodeSettings2 settings = getSettings();
			if (settings.isThrowExceptionWhenCodeTextIncorrect())
			{
				throw new BarCodeException(getInvalidCodeTextMessage());
			}
		}
		return normalizedText;
	}

	@Override
	public String encode(String codeText)
	{
		// Records the caller's original text before normalize can change it.
		setEncodedText(codeText);
		
		codeText = normalize(codeText);
		String fullText = StringHelper.concat(new String[]{startChar, codeText});

		// A checksum is added only for an explicit YES, and never for the VIN or CODE_32 types.
		// The factory picks the calculator from the encode type and may give null or a null
		// checksum; in that case nothing is appended and no check digits are set.
		if (getChecksumMode() == EnableChecksum.YES)
		{
			if (!getSettings().getEncodeType().equals(EncodeTypes.VIN) && !getSettings().getEncodeType().equals(EncodeTypes.CODE_32))
			{
				ChecksumFactory factory = new ChecksumFactory();
				ChecksumCalculator encoder = factory.createEncoder(getSettings().getEncodeType(), codeText);
				if (encoder != null)
				{
					String checksum = encoder.calculate();
					if (checksum != null)
					{
						setCheckDigits(checksum);
						fullText = StringHelper.concat(fullText, checksum);
					}
				}
			}
		}

		// Example: "A1" with no checksum becomes "*A1*", which encodeBarPattern expands to 40
		// characters.
		fullText = StringHelper.concat(fullText, stopChar);
		return encodeBarPattern(fullText);
	}
}
