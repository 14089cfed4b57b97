/*
 * Computes the check character of a 17-character VIN. Every character except the ninth is turned
 * into a number: digits by their value, letters through a static lookup table. Each number is
 * multiplied by its position weight and added up. The sum modulo 11 is the result, with 10 written
 * as "X".
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.core.StringHelper;

class VinChecksum implements EncodeResult {
	/**
	 * Shared by all instances and filled once in the static initializer. Letters not in it,
	 * including lowercase ones, count as 0.
	 */
	private static ObjectList<TransliterationEntry> transliterationTable = null;
	private final String vin;

	static
	{
		if (VinChecksum.transliterationTable == null) {
			VinChecksum.transliterationTable = new ObjectList<VinChecksum.TransliterationEntry>();
			VinChecksum.transliterationTable.add(new TransliterationEntry('A', 1));
			VinChecksum.transliterationTable.add(new TransliterationEntry('B', 2));
			VinChecksum.transliterationTable.add(new TransliterationEntry('C', 3));
			VinChecksum.transliterationTable.add(new TransliterationEntry('D', 4));
			VinChecksum.transliterationTable.add(new TransliterationEntry('E', 5));
			VinChecksum.transliterationTable.add(new TransliterationEntry('F', 6));
			VinChecksum.transliterationTable.add(new TransliterationEntry('G', 7));
			VinChecksum.transliterationTable.add(new TransliterationEntry('H', 8));
			VinChecksum.transliterationTable.add(new TransliterationEntry('I', 0));
			VinChecksum.transliterationTable.add(new TransliterationEntry('J', 1));
			VinChecksum.transliterationTable.add(new TransliterationEntry('K', 2));
			VinChecksum.transliterationTable.add(new TransliterationEntry('L', 3));
			VinChecksum.transliterationTable.add(new TransliterationEntry('M', 4));
			VinChecksum.transliterationTable.add(new TransliterationEntry('N', 5));
			VinChecksum.transliterationTable.add(new TransliterationEntry('O', 0));
			VinChecksum.transliterationTable.add(new TransliterationEntry('P', 7));
			VinChecksum.transliterationTable.add(new TransliterationEntry('Q', 0));
			VinChecksum.transliterationTable.add(new TransliterationEntry('R', 9));
			VinChecksum.transliterationTable.add(new TransliterationEntry('S', 2));
			VinChecksum.transliterationTable.add(new TransliterationEntry('T', 3));
			VinChecksum.transliterationTable.add(new TransliterationEntry('U', 4));
			VinChecksum.transliterationTable.add(new TransliterationEntry('V', 5));
			VinChecksum.transliterationTable.add(new TransliterationEntry('W', 6));
			VinChecksum.transliterationTable.add(new TransliterationEntry('X', 7));
			VinChecksum.transliterationTable.add(new TransliterationEntry('Y', 8));
			VinChecksum.transliterationTable.add(new TransliterationEntry('Z', 9));
		}
	}

	public VinChecksum(String vin) {
		this.vin = vin;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.barcode.EncodeResult#getText()
	 */
	public String getText() {
		// Null or blank input gives null, and so does any length other than 17.
		if (vin == null || "".equals(StringHelper.trim(vin))) {
			return null;
		}
		return calculate(vin);
	}

	private String calculate(String vin) {

		if (vin.length() != 17) {
			return null;
		}

		// One weight per position. Index 8 holds the check character and is skipped, so its weight
		// is never used.
		int[] weight = new int[] { 8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2 };
		int decimalValue = 0;
		int weightIndex = 8; // skip CD
		int sum = 0;
		for (int i = 0; i < vin.length(); ++i) {
			if (i == weightIndex) {
				continue;
			}
			if (CharHelper.isDigit(vin.charAt(i))) {
				// 0x30 is the code of '0', so '7' gives 7.
				decimalValue = vin.charAt(i) - 0x30;
			}
			else {
				decimalValue = 0;
				// A linear search of the table; a character with no entry keeps the value 0.
				for (TransliterationEntry s : VinChecksum.transliterationTable) {
					if (s.letter == vin.charAt(i)) {						
						decimalValue = s.value;
						break;
					}
				}
			}
			sum += decimalValue * weight[i];
		}
		// Example: for seventeen '1's, the sum is all the weights except index 8, which is 89, and
		// 89 % 11 = 1, giving "1".
		int checksum = sum % 11;
		return checksum == 10 ? "X" : IntHelper.toString(checksum);
	}

	/**
	 * Pairs a letter with its numeric value for the lookup table.
	 */
	static class TransliterationEntry {
		char letter;
		int value;

		public TransliterationEntry(char letter, int value) {
			this.letter = letter;
			this.value = value;
		}
	}
}
