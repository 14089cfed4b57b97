/*
 * Turns an Aztec bit string, written as '0' and '1' characters, into text. decodeBits reads
 * fixed-width codes (5 bits, or 4 in group 4) from the front of the string through takeBits, and
 * keeps the active group and shift state in instance fields. Each code is tested first as a FLG in
 * group 3, then as a binary shift in groups 0-2, then as a latch or shift through updateState; any
 * other code is looked up in the current group's table. A one-character shift sets shiftCount to 0
 * and is undone after the next character or FLG by restoring shiftFromGroup. decode builds a new
 * instance per call, so no state carries between inputs.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Convert;
import com.aspose.barcode.internal.ms.System.Ints;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

/**
 * Instances hold mutable decoding state and are only created by decode, one per input string.
 */
class AztecTextDecoder
{
	/**
	 * Starts in group 0 (field default) and latched. shiftCount 1 means no one-character shift is
	 * pending, and savedShiftCount 1 is the count restored after the first shift.
	 */
	private AztecTextDecoder()
	{
		savedShiftCount = 1;
		shiftCount = 1;

		upperTable = new UpperTable();
		lowerTable = new LowerTable();
		mixedTable = new MixedTable();
		punctTable = new PunctTable();
		digitTable = new NumericTable();
	}

	/**
	 * Builds the result by appending table strings, FLG strings and binary runs in code order;
	 * trailing bits shorter than the current code width are dropped.
	 */
	private String decodeBits(String bits)
	{
		// Input under 5 bits gives null, while longer input that yields no characters gives an
		// empty string.
		if (bits == null || bits.length() < 5)
		{
			return null;
		}

		TextBuffer sb = new TextBuffer();

		// The width is rechecked on each pass because a transition to or from group 4 changes it
		// between 5 and 4; this check also guarantees takeBits gets a full code.
		while (bits.length() >= codeWidth(currentGroup))
		{
			// Process the current group

			// Read the next code
			String[] bitsRef = {bits};
			String code = takeBits(codeWidth(currentGroup), bitsRef);
			bits = bitsRef[0];
			// This runs before updateState. In group 3 the code 00000 is FLG, and readFlagChars
			// maps a zero 3-bit count after it to ASCII 29.
			if (isPunctLatch(currentGroup, code))
			{
				// FLG code
				if (bits.length() < 3)
				{
					// A FLG without its full 3-bit count ends decoding, and the FLG itself adds
					// nothing.
					break;
				}

				// convert the 3-bit count that follows into flag characters
				bitsRef[0] = bits;
				String flags = readFlagChars(takeBits(3, bitsRef));
				bits = bitsRef[0];
				sb.append(flags);

				// Reached when group 3 was entered by a one-character shift, e.g. group 0 code
				// 00000 then 00000 then 011 appends the FLG string and returns to group 0.
				if (shiftCount == 0)
				{
					currentGroup = shiftFromGroup;
					shiftCount = savedShiftCount;
				}

				continue;
			}

			// After a binary run the group and shift fields are left unchanged, so a pending
			// one-character shift still applies to the next code.
			if (isBinaryShift(currentGroup, code))
			{
				bitsRef[0] = bits;
				String eci = readBinaryRun(bitsRef);
				bits = bitsRef[0];
				sb.append(eci);

				continue;
			}

			// Apply any state transition
			int[] shiftFromRef = {shiftFromGroup};
			int[] currentGroupRef = {currentGroup};
			int[] savedShiftCountRef = {savedShiftCount};
			int[] shiftCountRef = {shiftCount};
			// updateState is static and writes through one-element arrays; the values are copied
			// back right after so the fields reflect the transition before the next code.
			boolean changed = updateState(shiftFromRef, currentGroupRef, savedShiftCountRef, shiftCountRef, code);
			shiftFromGroup = shiftFromRef[0];
			currentGroup = currentGroupRef[0];
			savedShiftCount = savedShiftCountRef[0];
			shiftCount = shiftCountRef[0];
			// A latch or shift code emits nothing, and the pending-shift check below is skipped so
			// the shiftCount it set survives to the next code.
			if (changed)
			{
				continue;
			}

			// read the next char
			String ch = lookupChar(currentGroup, code);
			// A code missing from the table appends nothing, but still ends a pending shift below.
			if (ch != null)
			{
				sb.append(ch);
			}

			// Example: latched in group 1 (shiftCount 1), code 28 sets group 0 with shiftCount 0
			// and savedShiftCount 1; the next code 00010 appends "A", then group 1 and shiftCount
			// 1 come back.
			if (shiftCount == 0)
			{
				// move back one
				// shiftFromGroup is a state to be restored when the shiftCount
				// is exhausted
				currentGroup = shiftFromGroup;
				// shift has been consumed;
				shiftCount = savedShiftCount;
			}
		}

		return sb.toString();
	}

	/**
	 * Covers codes 1-27; codes 0 and 28-31 of group 0 are handled by decodeBits and updateState
	 * before any lookup.
	 */
	private static class UpperTable
	{
		private final ArrayList2<CharEntry> entries;

		public UpperTable()
		{
			entries = new ArrayList2<CharEntry>();
			entries.add(new CharEntry(1, " "));
			entries.add(new CharEntry(2, "A"));
			entries.add(new CharEntry(3, "B"));
			entries.add(new CharEntry(4, "C"));
			entries.add(new CharEntry(5, "D"));
			entries.add(new CharEntry(6, "E"));
			entries.add(new CharEntry(7, "F"));
			entries.add(new CharEntry(8, "G"));
			entries.add(new CharEntry(9, "H"));
			entries.add(new CharEntry(10, "I"));
			entries.add(new CharEntry(11, "J"));
			entries.add(new CharEntry(12, "K"));
			entries.add(new CharEntry(13, "L"));
			entries.add(new CharEntry(14, "M"));
			entries.add(new CharEntry(15, "N"));
			entries.add(new CharEntry(16, "O"));
			entries.add(new CharEntry(17, "P"));
			entries.add(new CharEntry(18, "Q"));
			entries.add(new CharEntry(19, "R"));
			entries.add(new CharEntry(20, "S"));
			entries.add(new CharEntry(21, "T"));
			entries.add(new CharEntry(22, "U"));
			entries.add(new CharEntry(23, "V"));
			entries.add(new CharEntry(24, "W"));
			entries.add(new CharEntry(25, "X"));
			entries.add(new CharEntry(26, "Y"));
			entries.add(new CharEntry(27, "Z"));
		}

		/**
		 * Linear scan over the entries; returns null when no entry has the code.
		 */
		public String findChar(int code)
		{
			for (CharEntry i : entries)
			{
				if (i.code == code)
				{
					return i.text;
				}
			}

			return null;
		}
	}

	/**
	 * Same layout as UpperTable with lowercase letters; group 1 codes 0 and 28-31 are handled
	 * before lookup.
	 */
	private static class LowerTable
	{
		private final ArrayList2<CharEntry> entries;

		public LowerTable()
		{
			entries = new ArrayList2<CharEntry>();
			entries.add(new CharEntry(1, " "));
			entries.add(new CharEntry(2, "a"));
			entries.add(new CharEntry(3, "b"));
			entries.add(new CharEntry(4, "c"));
			entries.add(new CharEntry(5, "d"));
			entries.add(new CharEntry(6, "e"));
			entries.add(new CharEntry(7, "f"));
			entries.add(new CharEntry(8, "g"));
			entries.add(new CharEntry(9, "h"));
			entries.add(new CharEntry(10, "i"));
			entries.add(new CharEntry(11, "j"));
			entries.add(new CharEntry(12, "k"));
			entries.add(new CharEntry(13, "l"));
			entries.add(new CharEntry(14, "m"));
			entries.add(new CharEntry(15, "n"));
			entries.add(new CharEntry(16, "o"));
			entries.add(new CharEntry(17, "p"));
			entries.add(new CharEntry(18, "q"));
			entries.add(new CharEntry(19, "r"));
			entries.add(new CharEntry(20, "s"));
			entries.add(new CharEntry(21, "t"));
			entries.add(new CharEntry(22, "u"));
			entries.add(new CharEntry(23, "v"));
			entries.add(new CharEntry(24, "w"));
			entries.add(new CharEntry(25, "x"));
			entries.add(new CharEntry(26, "y"));
			entries.add(new CharEntry(27, "z"));
		}

		public String findChar(int code)
		{
			for (CharEntry i : entries)
			{
				if (i.code == code)
				{
					return i.text;
				}
			}

			return null;
		}
	}

	/**
	 * Codes 2-14 map to characters 1-13, codes 15-19 to characters 27-31 and code 27 to character
	 * 127; codes 0 and 28-31 are transitions.
	 */
	private static class MixedTable
	{
		private final ArrayList2<CharEntry> entries;

		public MixedTable()
		{
			entries = new ArrayList2<CharEntry>();
			entries.add(new CharEntry(1, " "));
			entries.add(new CharEntry(2, Chars.toString((char) 1)));
			entries.add(new CharEntry(3, Chars.toString((char) 2)));
			entries.add(new CharEntry(4, Chars.toString((char) 3)));
			entries.add(new CharEntry(5, Chars.toString((char) 4)));
			entries.add(new CharEntry(6, Chars.toString((char) 5)));
			entries.add(new CharEntry(7, Chars.toString((char) 6)));
			entries.add(new CharEntry(8, Chars.toString((char) 7)));
			entries.add(new CharEntry(9, Chars.toString((char) 8)));
			entries.add(new CharEntry(10, Chars.toString((char) 9)));
			entries.add(new CharEntry(11, Chars.toString((char) 10)));
			entries.add(new CharEntry(12, Chars.toString((char) 11)));
			entries.add(new CharEntry(13, Chars.toString((char) 12)));
			entries.add(new CharEntry(14, Chars.toString((char) 13)));
			entries.add(new CharEntry(15, Chars.toString((char) 27)));
			entries.add(new CharEntry(16, Chars.toString((char) 28)));
			entries.add(new CharEntry(17, Chars.toString((char) 29)));
			entries.add(new CharEntry(18, Chars.toString((char) 30)));
			entries.add(new CharEntry(19, Chars.toString((char) 31)));
			entries.add(new CharEntry(20, "@"));
			entries.add(new CharEntry(21, "\\"));
			entries.add(new CharEntry(22, "^"));
			entries.add(new CharEntry(23, "_"));
			entries.add(new CharEntry(24, "`"));
			entries.add(new CharEntry(25, "|"));
			entries.add(new CharEntry(26, "~"));
			entries.add(new CharEntry(27, Chars.toString((char) 127)));
		}

		public String findChar(int code)
		{
			for (CharEntry i : entries)
			{
				if (i.code == code)
				{
					return i.text;
				}
			}

			return null;
		}
	}

	/**
	 * Codes 2-5 yield two-character strings, so the output can be longer than the number of codes
	 * read. Code 0 is FLG and code 31 a latch, neither reaching this table.
	 */
	private static class PunctTable
	{
		private final ArrayList2<CharEntry> entries;

		public PunctTable()
		{
			entries = new ArrayList2<CharEntry>();
			entries.add(new CharEntry(1, "\r"));
			entries.add(new CharEntry(2, "\r\n"));
			entries.add(new CharEntry(3, ". "));
			entries.add(new CharEntry(4, ", "));
			entries.add(new CharEntry(5, ": "));
			entries.add(new CharEntry(6, "!"));
			entries.add(new CharEntry(7, "\""));
			entries.add(new CharEntry(8, "#"));
			entries.add(new CharEntry(9, "$"));
			entries.add(new CharEntry(10, "%"));
			entries.add(new CharEntry(11, "&"));
			entries.add(new CharEntry(12, "'"));
			entries.add(new CharEntry(13, "("));
			entries.add(new CharEntry(14, ")"));
			entries.add(new CharEntry(15, "*"));
			entries.add(new CharEntry(16, "+"));
			entries.add(new CharEntry(17, ","));
			entries.add(new CharEntry(18, "-"));
			entries.add(new CharEntry(19, "."));
			entries.add(new CharEntry(20, "/"));
			entries.add(new CharEntry(21, ":"));
			entries.add(new CharEntry(22, ";"));
			entries.add(new CharEntry(23, "<"));
			entries.add(new CharEntry(24, "="));
			entries.add(new CharEntry(25, ">"));
			entries.add(new CharEntry(26, "?"));
			entries.add(new CharEntry(27, "["));
			entries.add(new CharEntry(28, "]"));
			entries.add(new CharEntry(29, "{"));
			entries.add(new CharEntry(30, "}"));
		}

		public String findChar(int code)
		{
			for (CharEntry i : entries)
			{
				if (i.code == code)
				{
					return i.text;
				}
			}

			return null;
		}
	}

	/**
	 * Holds the 4-bit codes 1-13 of group 4; codes 0, 14 and 15 are transitions and appear nowhere
	 * in the table.
	 */
	private static class NumericTable
	{
		private final ArrayList2<CharEntry> entries;

		public NumericTable()
		{
			entries = new ArrayList2<CharEntry>();
			entries.add(new CharEntry(1, " "));
			entries.add(new CharEntry(2, "0"));
			entries.add(new CharEntry(3, "1"));
			entries.add(new CharEntry(4, "2"));
			entries.add(new CharEntry(5, "3"));
			entries.add(new CharEntry(6, "4"));
			entries.add(new CharEntry(7, "5"));
			entries.add(new CharEntry(8, "6"));
			entries.add(new CharEntry(9, "7"));
			entries.add(new CharEntry(10, "8"));
			entries.add(new CharEntry(11, "9"));
			entries.add(new CharEntry(12, ","));
			entries.add(new CharEntry(13, "."));
		}

		public String findChar(int code)
		{
			for (CharEntry i : entries)
			{
				if (i.code == code)
				{
					return i.text;
				}
			}

			return null;
		}
	}

	/**
	 * One code-to-text pair; text may hold more than one character.
	 */
	private static class CharEntry
	{
		public final int code;
		public final String text;

		public CharEntry(int code1, String text1)
		{
			code = code1;
			text = text1;
		}
	}

	/**
	 Group to return to when a shift has been consumed
	 */
	private int shiftFromGroup = 0;

	/**
	 Group being decoded
	 */
	private int currentGroup = 0;

	/**
	 * The shiftCount saved by updateState and restored when a one-character shift ends, not a
	 * group number.
	 */
	private int savedShiftCount;

	/**
	 * Holds only 0 or 1: updateState sets it to 0 for a one-character shift and 1 for a latch, and
	 * restores only copy back a saved earlier value.
	 */
	private int shiftCount;

	private final UpperTable upperTable;
	private final LowerTable lowerTable;
	private final MixedTable mixedTable;
	private final PunctTable punctTable;
	private final NumericTable digitTable;

	/**
	 * The code string is parsed as base 2, so "00010" becomes 2 and, in group 0, gives "A".
	 */
	private String lookupChar(int currentGroup, String code)
	{
		int latchVal = Convert.toInt(code, 2);
		switch (currentGroup)
		{
			case 0:
				return upperTable.findChar(latchVal);
			case 1:
				return lowerTable.findChar(latchVal);
			case 2:
				return mixedTable.findChar(latchVal);
			case 3:
				return punctTable.findChar(latchVal);
			case 4:
				return digitTable.findChar(latchVal);
			default:
				throw new BarCodeRecognitionException("Aztec - Unexpected group");
		}
	}

	/**
	 * Every transition saves the old group in shiftFrom and the old shiftCount in savedShiftCount. It
	 * then sets shiftCount to 1 for a latch or 0 for a one-character shift. Returns false for an
	 * ordinary character code. Group 3 code 0 and groups 0-2 code 31 are consumed by decodeBits
	 * before this call.
	 */
	private static boolean updateState(int [] shiftFrom, int [] currentGroup, int [] savedShiftCount, int [] shiftCount, String code)
	{
		// Every branch that returns true writes all four holders in the same order: save the old
		// group, set the new group, save the old shiftCount, set the new one.
		int latchVal = Convert.toInt(code, 2);
		switch (currentGroup[0])
		{
			case 0:
				switch (latchVal)
				{
					// Group 0: 28 latches to group 1, 29 to group 2, 30 to group 4, and 0 shifts
					// one character into group 3.
					case 28:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 1;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
					case 29:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 2;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
					case 30:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 4;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
					case 0:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 3;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 0;
						return true;
				}

				return false;
			case 1:
				switch (latchVal)
				{
					// In group 1, code 28 is a one-character shift to group 0, unlike the latches
					// on 29 and 30.
					case 28:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 0;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 0;
						return true;
					case 29:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 2;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
					case 30:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 4;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
					case 0:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 3;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 0;
						return true;
				}

				return false;
			case 2:
				switch (latchVal)
				{
					// Group 2: 28 latches to group 1, 29 to group 0, 30 to group 3, and 0 shifts
					// one character into group 3.
					case 28:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 1;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
					case 29:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 0;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
					case 30:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 3;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
					case 0:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 3;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 0;
						return true;
				}

				return false;
			case 3:
				switch (latchVal)
				{
					// Only code 31 leaves group 3, by latching to group 0.
					case 31:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 0;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
				}

				return false;
			case 4:
				switch (latchVal)
				{
					// Group 4: 14 latches to group 0, 15 shifts one character into group 0, and 0
					// shifts one character into group 3.
					case 14:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 0;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 1;
						return true;
					case 15:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 0;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 0;
						return true;
					case 0:
						shiftFrom[0] = currentGroup[0];
						currentGroup[0] = 3;
						savedShiftCount[0] = shiftCount[0];
						shiftCount[0] = 0;
						return true;
				}

				return false;
			default:
				throw new BarCodeRecognitionException("Unexpected Group value");
		}
	}

	/**
	 @param code 5-bit code
	 @return True if the code is a punct latch code
	 */
	private static boolean isPunctLatch(int currentGroup, String code)
	{
		int latchVal = Convert.toInt(code, 2);
		// We are only interested in the special punct latch 00000
		return currentGroup == 3 && latchVal == 0;
	}

	/**
	 * Maps a 3-bit count to a string, e.g. "011" gives 3, concatenation builds "123", and padding
	 * makes it six characters.
	 */
	private static String readFlagChars(String code)
	{
		int numFlags = Convert.toInt(code, 2);
		// A 3-bit value is 0-7, so only 7 reaches this exception.
		if (numFlags > 6)
		{
			throw new BarCodeRecognitionException("Unexpected FLG value");
		}

		// A zero count gives the single character 29 instead of a digit string.
		if (numFlags == 0)
		{
			return Chars.toString((char)29);
		}
		else
		{
			String flagId = "";

			for (int i = 1; i <= numFlags; i++)
			{
				flagId = Strings.concat(flagId, Ints.toString(i));
			}

			// padded to six characters with '0'
			flagId = Strings.pad(flagId, 6, '0');
			return flagId;
		}
	}

	/**
	 * Code 31 is a binary shift only in groups 0-2; in group 3 it is a latch, and 4-bit group 4
	 * codes never reach 31.
	 */
	private static boolean isBinaryShift(int currentGroup, String code)
	{
		if ((currentGroup != 0 && currentGroup != 1 && currentGroup != 2))
		{
			return false;
		}

		int latchVal = Convert.toInt(code, 2);
		return (latchVal == 31);
	}

	/**
	 * Reads a 5-bit byte count and then that many 8-bit values; e.g. "00010" followed by 16 bits
	 * yields two characters.
	 */
	private static String readBinaryRun(String[] bits)
	{
		// Fewer than 5 bits left returns empty without consuming anything; decodeBits then ends
		// because fewer than 5 bits remain.
		if(bits[0].length() < 5)
		{
			return "";
		}

		int len = Convert.toInt(takeBits(5, bits), 2);
		// A 5-bit count of 0 selects an 11-bit extended count plus 31, e.g. 11 bits of value 5
		// give 36 bytes.
		if (len <= 0)
		{
			if(bits[0].length() < 11)
			{
				return "";
			}

			len = Convert.toInt(takeBits(11, bits), 2) + 31;
		}

		String eci = "";

		// A short payload returns empty, but the count bits already taken stay consumed and
		// decoding resumes after them.
		if(bits[0].length() < len * 8)
		{
			return "";
		}

		for (int i = 0; i < len; i++)
		{
			// read 8 bits from the buffer
			int val = Convert.toInt(takeBits(8, bits), 2);
			// Each 8-bit value 0-255 becomes one char of the result.
			eci = Strings.concat(eci, Chars.toString((char)val));
		}

		return eci;
	}

	/**
	 Takes the specified number of bits from the front of the buffer
	 @param numBits bits to grab
	 @return bits from front
	 */
	private static String takeBits(int numBits, String[] buffer)
	{
		// Callers check the remaining length first, so numBits never exceeds it; replacing
		// buffer[0] with the remainder is how callers see the bits consumed.
		String output = Strings.substring(buffer[0], 0, numBits);
		buffer[0] = Strings.remove(buffer[0], 0, numBits);
		return output;
	}

	/**
	 Used to determine how many bits should be read from the input
	 @param currentGroup the current group
	 @return the number of bits used for coding
	 */
	private static int codeWidth(int currentGroup)
	{
		switch (currentGroup)
		{
			case 0:
			case 1:
			case 2:
			case 3:
				return 5;
			case 4:
				return 4;
			default:
				throw new BarCodeRecognitionException("Unexpected CurrentGroup");
		}
	}

	/**
	 * A new instance per call starts in group 0, latched, so calls share no state.
	 */
	public static String decode(String value)
	{
		return (new AztecTextDecoder()).decodeBits(value);
	}
}
