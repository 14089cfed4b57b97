/*
 * Decodes a 65-bar four-state string of A, D, F and T into digits. Two static tables list every
 * 13-bit pattern with five or with two set bits. decodeValue splits each bar into ascender and
 * descender bits and gathers 13 of them into each of ten characters through symbolTable. It looks
 * each pattern or its complement up in the tables and combines the ten indexes into one number,
 * which becomes a 20-digit tracking part followed by a routing part of 0, 5, 9 or 11 digits, the
 * lengths isValidLength accepts.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ConvertHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.text.TextBuilder;

class Rss14Codec {
	private static final int[] secondTable = new int[78];
	private static final int[] firstTable = new int[1287];

	static {
		// 1287 and 78 are the counts of 13-bit values with exactly five and exactly two set bits,
		// so each table is filled completely.
		enumerateCombinations(firstTable, 5, 1287);
		enumerateCombinations(secondTable, 2, 78);
	}

	/**
	 * Walks all 8192 13-bit values and keeps those with bitCount set bits, using only the smaller
	 * of each value and its mirror. Non-symmetric pairs are stored side by side from the front and
	 * self-mirrored values from the back, and true means the two ends met exactly.
	 */
	private static boolean enumerateCombinations(int[] table,
			int bitCount, int size) {
		int front = 0;
		int back = size - 1;
		for (int value = 0; value < 8192; value++) {
			int ones = 0;

			for (int n = 0; n < 13; n++) {
				if ((value & 1 << n) != 0)
					ones++;
			}
			if (ones == bitCount) {
				// Reversing 16 bits sends bit n to bit 15 - n, and the shift by 3 lands it at 12 -
				// n, the 13-bit mirror; value 1 mirrors to 4096.
				int reversed = reverseBits16(value) >> 3;
				boolean palindrome = value == reversed;
				if (reversed >= value) {
					if (palindrome) {
						table[back] = value;
						back--;
					} else {
						table[front] = value;
						front++;
						table[front] = reversed;
						front++;
					}
				}
			}
		}
		return front == back + 1;
	}

	private static int reverseBits16(int value) {
		int result = 0;
		for (int j = 0; j < 16; j++) {
			result = result << 1 | value & 0x1;
			value >>= 1;
		}
		return result;
	}

	static String decode(String bars, boolean reversed) {
		if (bars.length() != 65)
			return null;
		String value = bars;
		// Reading in reverse flips bar order and swaps A with D, since upside down an ascender
		// becomes a descender; F and T stay as they are.
		if (reversed) {
			TextBuilder builder = new TextBuilder(value.length());
			for (int i = value.length() - 1; i >= 0; i--)
				if (value.charAt(i) == 'D')
					builder.append('A');
				else if (value.charAt(i) == 'A')
					builder.append('D');
				else
					builder.append(value.charAt(i));
			value = builder.toString();
		}
		try {
			value = decodeValue(value);
		} catch (RuntimeException e) {
		}
		return value;
	}

	static boolean isValidLength(String value) {
		return (value != null)
				&& ((value.length() == 20) || (value.length() == 25)
						|| (value.length() == 29) || (value
						.length() == 31));
	}

	private static String decodeValue(String bars) {
		int[] ascenderBits = new int[65];
		int[] descenderBits = new int[65];
		// A is an ascender only, D a descender only, F both and T neither; any other character
		// aborts with RecognitionEngineException.
		for (int i = 0; i < 65; i++)
			switch (bars.charAt(i)) {
			case 'A':
				ascenderBits[i] = 1;
				descenderBits[i] = 0;
				break;
			case 'D':
				ascenderBits[i] = 0;
				descenderBits[i] = 1;
				break;
			case 'F':
				ascenderBits[i] = 1;
				descenderBits[i] = 1;
				break;
			case 'T':
				ascenderBits[i] = 0;
				descenderBits[i] = 0;
				break;
			default:
				throw new RecognitionEngineException();
			}
		String[][] barMap = new String[65][];
		// Each bar's symbolTable record is five entries: its 1-based bar number, the letter and
		// bit position its descender feeds, then the letter and bit position its ascender feeds.
		for (int i = 0; i < ArrayWrapper.wrap(barMap, 1, true).getLength(); i++)
			barMap[i] = new String[] { symbolTable[(i * 5 + 1)],
					symbolTable[(i * 5 + 2)], symbolTable[(i * 5 + 3)],
					symbolTable[(i * 5 + 4)] };
		int[][] characterBars = new int[10][];
		for (int i = 0; i < 10; i++)
			characterBars[i] = new int[13];
		for (int i = 0; i < ArrayWrapper.wrap(barMap, 1, true).getLength(); i++) {
			String[] entry = barMap[i];
			int descenderChar = entry[0].charAt(0) - 'A';
			int descenderBit = Int32Helper.parse(entry[1]);
			// Bars are stored one-based so the sign can mark descender (negative) or ascender
			// (positive) even for bar 0; letters A to J select characters 0 to 9.
			characterBars[descenderChar][descenderBit] = -(i + 1);
			int ascenderChar = entry[2].charAt(0) - 'A';
			int ascenderBit = Int32Helper.parse(entry[3]);
			characterBars[ascenderChar][ascenderBit] = (i + 1);
		}
		String[] codewordBits = new String[10];
		String[] invertedBits = new String[10];
		int[] codewords = new int[10];
		int[] invertedCodewords = new int[10];
		int[] tableIndexes = new int[10];
		int[] invertedIndexes = new int[10];
		for (int i = 0; i < 10; i++) {
			int[] barIndexes = characterBars[i];
			// Each bit is prepended, so position 0 ends up rightmost and position 12 leftmost when
			// the string is parsed as binary.
			for (int k = 0; k < barIndexes.length; k++) {
				int bar = barIndexes[k];
				// positive entries refer to ascenders, negative ones to descenders
				if (bar > 0) {
					codewordBits[i] = StringFormatter
							.concat(new String[] {
									Int32Helper.format(ascenderBits[bar - 1]),
									codewordBits[i] });
					invertedBits[i] = StringFormatter
							.concat(new String[] {
									Int32Helper.format(~ascenderBits[bar - 1] & 1),
									invertedBits[i] });
				} else {
					codewordBits[i] = StringFormatter
							.concat(new String[] {
									Int32Helper.format(descenderBits[-bar - 1]),
									codewordBits[i] });
					invertedBits[i] = StringFormatter
							.concat(new String[] {
									Int32Helper.format(~descenderBits[-bar - 1] & 1),
									invertedBits[i] });
				}
			}
			codewords[i] = ConvertHelper.toInt32(codewordBits[i], 2);
			invertedCodewords[i] = ConvertHelper.toInt32(invertedBits[i], 2);
			tableIndexes[i] = findTableIndex(codewords[i]);
			invertedIndexes[i] = findTableIndex(invertedCodewords[i]);
		}
		String checkBits = "";
		int[] characters = new int[10];
		for (int k = 0; k < tableIndexes.length; k++) {
			int index = tableIndexes[k];
			int invertedIndex = invertedIndexes[k];
			// Exactly one of a pattern and its complement must be in a table; neither or both
			// aborts decoding.
			if ((index == -1) && (invertedIndex == -1))
				throw new RecognitionEngineException();
			if ((index > -1) && (invertedIndex > -1))
				throw new RecognitionEngineException();
			if (index > -1) {
				characters[k] = index;
				checkBits = StringFormatter
						.concat(new String[] { "0", checkBits });
			} else {
				characters[k] = invertedIndex;
				checkBits = StringFormatter
						.concat(new String[] { "1", checkBits });
			}
		}
		// A character 0 index of 659 or more is reduced by 659, and an even character 9 is halved
		// before the values are combined.
		if (characters[0] >= 659) {
			checkBits = StringFormatter
					.concat(new String[] { "1", checkBits });
			characters[0] -= 659;
		}
		if (characters[9] % 2 == 0) {
			checkBits = StringFormatter
					.concat(new String[] { "0", checkBits });
			characters[9] /= 2;
		}
		BigNumber value = BigNumber.parse("0");
		// The indexes form a mixed-radix number, (((c0*1365 + c1)*1365 + ... + c8)*636 + c9, where
		// 1365 is the 1287 + 78 possible table indexes.
		for (int k = 0; k < 8; k++)
			value = BigNumber.multiply(
					BigNumber.add(value, BigNumber.ofInt(characters[k])),
					BigNumber.ofInt(1365));
		String digits = BigNumber.add(
				BigNumber.multiply(
						BigNumber.add(value, BigNumber.ofInt(characters[8])),
						BigNumber.ofInt(636)),
				BigNumber.ofInt(characters[9])).toRadixString(10L);
		// Padding to 19 digits leaves at least one leading digit for the routing part once the
		// last 18 are taken as the tracking tail.
		while (digits.length() < 19)
			digits = StringFormatter.concat(new String[] { "0", digits });
		String trackingTail = StringFormatter
				.substring(digits, digits.length() - 18, 18);
		BigNumber routing = BigNumber.parse(StringFormatter
				.substring(digits, 0, digits.length() - 18));
		// The leading number mod 5 becomes the second tracking digit, its quotient by 5 taken mod
		// 10 becomes the first, and the quotient by 10 after that is the routing code.
		String tracking = new StringBuffer()
				.append(BigNumber.mod(routing, BigNumber.ofInt(5)))
				.append(trackingTail).toString();
		BigNumber remaining = BigNumber.divide(routing, BigNumber.ofInt(5));
		String trackingCode = new StringBuffer()
				.append(BigNumber.mod(remaining, BigNumber.ofInt(10)))
				.append(tracking).toString();
		BigNumber routingCode = BigNumber.divide(remaining,
				BigNumber.ofInt(10));
		long maxRoutingCode = 101000100000L;
		long elevenDigitOffset = 1000100000L;
		long nineDigitOffset = 100000L;
		String routingDigits = "";
		// Above 101000100000 is rejected; above 1000100000 subtracts 1000100001 into 11 digits;
		// above 100000 subtracts 100001 into 9; above 0 subtracts 1 into 5; 0 gives none.
		// Comparisons are strict, so 1000100000 lands in the 9-digit branch as 999999999, and 2
		// becomes "00001".
		if (BigNumber.isGreater(routingCode, BigNumber.ofLong(maxRoutingCode)))
			throw new RecognitionEngineException();
		if (BigNumber.isGreater(routingCode,
				BigNumber.ofLong(elevenDigitOffset))) {
			// The empty loop bodies exist only to left-pad with zeros up to the branch's width.
			for (routingDigits = BigNumber.subtract(
					BigNumber.subtract(
							BigNumber.subtract(routingCode,
									BigNumber.ofInt(1000000000)),
							BigNumber.ofInt(100000)), BigNumber.ofInt(1))
					.toString(); routingDigits.length() < 11; routingDigits = StringFormatter
					.concat(new String[] { "0", routingDigits })) {
			}
		} else if (BigNumber.isGreater(routingCode,
				BigNumber.ofLong(nineDigitOffset))) {
			for (routingDigits = BigNumber.subtract(
					BigNumber.subtract(routingCode, BigNumber.ofInt(100000)),
					BigNumber.ofInt(1)).toString(); routingDigits.length() < 9; routingDigits = StringFormatter
					.concat(new String[] { "0", routingDigits })) {
			}
		} else if (BigNumber.isGreater(routingCode, BigNumber.ofInt(0))) {
			for (routingDigits = BigNumber.subtract(routingCode,
					BigNumber.ofInt(1)).toString(); routingDigits.length() < 5; routingDigits = StringFormatter
					.concat(new String[] { "0", routingDigits })) {
			}
		}
		return StringFormatter
				.concat(new String[] { trackingCode, routingDigits });
	}

	private static int findTableIndex(int pattern) {
		// No pattern is in both tables because their set-bit counts differ; second-table hits are
		// offset by 1287, so indexes run from 0 to 1364.
		for (int i = 0; i < secondTable.length; i++)
			if (pattern == secondTable[i])
				return 1287 + i;
		for (int i = 0; i < firstTable.length; i++)
			if (pattern == firstTable[i])
				return i;
		return -1;
	}

	/**
	 * Five strings per bar, in bar order 1 to 65, read as records by decodeValue.
	 */
	private static final String[] symbolTable = { "1", "H", "2", "E", "3", "2",
			"B", "10", "A", "0", "3", "J", "12", "C", "8", "4", "F", "5", "G",
			"11", "5", "I", "9", "D", "1", "6", "A", "1", "F", "12", "7", "C",
			"5", "B", "8", "8", "E", "4", "J", "11", "9", "G", "3", "I", "10",
			"10", "D", "9", "H", "6", "11", "F", "11", "B", "4", "12", "I",
			"5", "C", "12", "13", "J", "10", "A", "2", "14", "H", "1", "G",
			"7", "15", "D", "6", "E", "9", "16", "A", "3", "I", "6", "17", "G",
			"4", "C", "7", "18", "B", "1", "J", "9", "19", "H", "10", "F", "2",
			"20", "E", "0", "D", "8", "21", "G", "2", "A", "4", "22", "I",
			"11", "B", "0", "23", "J", "8", "D", "12", "24", "C", "6", "H",
			"7", "25", "F", "1", "E", "10", "26", "B", "12", "G", "9", "27",
			"H", "3", "I", "0", "28", "F", "8", "J", "7", "29", "E", "6", "C",
			"10", "30", "D", "4", "A", "5", "31", "I", "4", "F", "7", "32",
			"H", "11", "B", "9", "33", "G", "0", "J", "6", "34", "A", "6", "E",
			"8", "35", "C", "1", "D", "2", "36", "F", "9", "I", "12", "37",
			"E", "11", "G", "1", "38", "J", "5", "H", "4", "39", "D", "3", "B",
			"2", "40", "A", "7", "C", "0", "41", "B", "3", "E", "1", "42", "G",
			"10", "D", "5", "43", "I", "7", "J", "4", "44", "C", "11", "F",
			"6", "45", "A", "8", "H", "12", "46", "E", "2", "I", "1", "47",
			"F", "10", "D", "0", "48", "J", "3", "A", "9", "49", "G", "5", "C",
			"4", "50", "H", "8", "B", "7", "51", "F", "0", "E", "5", "52", "C",
			"3", "A", "10", "53", "G", "12", "J", "2", "54", "D", "11", "B",
			"6", "55", "I", "8", "H", "9", "56", "F", "4", "A", "11", "57", "B",
			"5", "C", "2", "58", "J", "1", "E", "12", "59", "I", "3", "G", "6",
			"60", "H", "0", "D", "7", "61", "E", "7", "H", "5", "62", "A",
			"12", "B", "11", "63", "C", "9", "J", "0", "64", "G", "8", "F",
			"3", "65", "D", "10", "I", "2" };
}
