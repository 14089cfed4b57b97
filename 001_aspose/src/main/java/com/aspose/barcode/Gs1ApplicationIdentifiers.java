/*
 * Holds a fixed table of GS1 application identifiers, each with its prefix, a variableLength flag,
 * the allowed data length range and a fnc1After flag, along with a list of three characters. Both
 * lists are filled once by static initializers when the class loads, and entries keep the order in
 * which they are added. The nested type only carries data. Its three shorter constructors chain to
 * the five-argument one, so every entry sets all five fields.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ObjectList;
import net.sf.retrotranslator.runtime.java.lang._Character;

class Gs1ApplicationIdentifiers
{
	/**
	 * Immutable record for one identifier: every field is final and is set only in the primary
	 * constructor.
	 */
	static class ApplicationIdentifier
	{
		/**
		 * Primary constructor. The GS1 encoders compare the length of the data after an identifier
		 * against minLength and maxLength, inclusive.
		 */
		public ApplicationIdentifier(String prefix, boolean variableLength, int minLength,
				int maxLength, boolean fnc1After)
		{
			this.prefix = prefix;
			this.variableLength = variableLength;
			this.minLength = minLength;
			this.maxLength = maxLength;
			this.fnc1After = fnc1After;
		}

		/**
		 * Range form with variableLength fixed at false while the bounds may differ; for example
		 * ("10", 1, 20, true) accepts 1 to 20 characters.
		 */
		public ApplicationIdentifier(String prefix, int length, int length2,
				boolean fnc1After)
		{
			this(prefix, false, length, length2, fnc1After);
		}

		/**
		 * Single-length form with an explicit variableLength flag, where min and max both take
		 * length; for example ("310", true, 6, false) gives a 6..6 range.
		 */
		public ApplicationIdentifier(String prefix, boolean variableLength, int length,
				boolean fnc1After)
		{
			this(prefix, variableLength, length, length, fnc1After);
		}

		/**
		 * Plain fixed form: variableLength is false and min = max = length, as in ("00", 18,
		 * false).
		 */
		public ApplicationIdentifier(String prefix, int length, boolean fnc1After)
		{
			this(prefix, false, length, length, fnc1After);
		}

		public final String prefix;
		public final boolean variableLength;
		public final int minLength;
		public final int maxLength;
		public final boolean fnc1After;

		/**
		 * Decided by the bounds alone, not by variableLength. "310" is flagged variable yet
		 * reports a fixed length because both bounds are 6, while "10" (1..20) does not.
		 */
		public boolean hasFixedLength()
		{
			return minLength == maxLength;
		}

		/**
		 * Returns only the prefix, so printing an entry shows text such as "01".
		 */
		@Override
		public String toString()
		{
			return prefix;
		}
	}

	/**
	 * Added once at class load. 'f' and 'è' are the characters that the GS1 Code 128 and GS1
	 * DataMatrix encoders insert before the first identifier and between fields.
	 */
	private static final ObjectList<Character> fnc1Characters = new ObjectList();
	static
	{
		fnc1Characters.add(_Character.valueOf('è'));
		fnc1Characters.add(_Character.valueOf('f'));
		fnc1Characters.add(_Character.valueOf('i'));
	}

	/**
	 * Filled once, in the order listed, with prefixes that are two to four characters long.
	 */
	static final ObjectList<ApplicationIdentifier> identifiers = new ObjectList();
	static
	{
		// Entries built with the three-argument fixed form need an exact length, for example 18
		// characters for "00" and 14 for "01".
		identifiers.add(new ApplicationIdentifier("00", 18, false));
		identifiers.add(new ApplicationIdentifier("01", 14, false));
		identifiers.add(new ApplicationIdentifier("02", 14, false));
		// Range entries such as "10" accept any length from 1 to 20 and set fnc1After, unlike the
		// fixed-length two-character entries around them.
		identifiers.add(new ApplicationIdentifier("10", 1, 20, true));
		identifiers.add(new ApplicationIdentifier("11", 6, false));
		identifiers.add(new ApplicationIdentifier("12", 6, false));
		identifiers.add(new ApplicationIdentifier("13", 6, false));
		identifiers.add(new ApplicationIdentifier("15", 6, false));
		identifiers.add(new ApplicationIdentifier("17", 6, false));
		identifiers.add(new ApplicationIdentifier("20", 2, false));
		identifiers.add(new ApplicationIdentifier("21", 1, 20, true));
		identifiers.add(new ApplicationIdentifier("22", 1, 29, true));
		identifiers.add(new ApplicationIdentifier("240", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("241", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("242", 6, true));
		identifiers.add(new ApplicationIdentifier("243", 1, 20, true));
		identifiers.add(new ApplicationIdentifier("250", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("251", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("253", 13, 30, true));
		identifiers.add(new ApplicationIdentifier("254", 20, true));
		identifiers.add(new ApplicationIdentifier("255", 13, 25, true));
		identifiers.add(new ApplicationIdentifier("30", 1, 8, true));
		// The 31x and 33x entries all have the same shape: flagged variable, yet fixed at six
		// characters and without fnc1After.
		identifiers.add(new ApplicationIdentifier("310", true, 6, false));
		identifiers.add(new ApplicationIdentifier("311", true, 6, false));
		identifiers.add(new ApplicationIdentifier("312", true, 6, false));
		identifiers.add(new ApplicationIdentifier("313", true, 6, false));
		identifiers.add(new ApplicationIdentifier("314", true, 6, false));
		identifiers.add(new ApplicationIdentifier("315", true, 6, false));
		identifiers.add(new ApplicationIdentifier("316", true, 6, false));
		identifiers.add(new ApplicationIdentifier("330", true, 6, false));
		identifiers.add(new ApplicationIdentifier("331", true, 6, false));
		identifiers.add(new ApplicationIdentifier("332", true, 6, false));
		identifiers.add(new ApplicationIdentifier("333", true, 6, false));
		identifiers.add(new ApplicationIdentifier("334", true, 6, false));
		identifiers.add(new ApplicationIdentifier("335", true, 6, false));
		identifiers.add(new ApplicationIdentifier("336", true, 6, false));
		identifiers.add(new ApplicationIdentifier("337", true, 6, false));
		identifiers.add(new ApplicationIdentifier("37", 1, 8, true));
		// The 39x entries call the primary constructor directly: they are flagged variable, take
		// ranges of 1..15 or 3..18, and set fnc1After.
		identifiers.add(new ApplicationIdentifier("390", true, 1, 15, true));
		identifiers.add(new ApplicationIdentifier("391", true, 3, 18, true));
		identifiers.add(new ApplicationIdentifier("392", true, 1, 15, true));
		identifiers.add(new ApplicationIdentifier("393", true, 3, 18, true));
		identifiers.add(new ApplicationIdentifier("400", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("401", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("402", 17, true));
		identifiers.add(new ApplicationIdentifier("403", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("410", 13, false));
		identifiers.add(new ApplicationIdentifier("411", 13, false));
		identifiers.add(new ApplicationIdentifier("412", 13, false));
		identifiers.add(new ApplicationIdentifier("413", 13, false));
		identifiers.add(new ApplicationIdentifier("414", 13, false));
		identifiers.add(new ApplicationIdentifier("415", 13, false));
		identifiers.add(new ApplicationIdentifier("420", 1, 20, true));
		identifiers.add(new ApplicationIdentifier("421", 3, 12, true));
		identifiers.add(new ApplicationIdentifier("422", 3, true));
		identifiers.add(new ApplicationIdentifier("423", 3, 15, true));
		identifiers.add(new ApplicationIdentifier("424", 3, true));
		identifiers.add(new ApplicationIdentifier("425", 3, true));
		identifiers.add(new ApplicationIdentifier("426", 3, true));
		identifiers.add(new ApplicationIdentifier("427", 1, 3, true));
		identifiers.add(new ApplicationIdentifier("710", 1, 20, true));
		identifiers.add(new ApplicationIdentifier("711", 1, 20, true));
		identifiers.add(new ApplicationIdentifier("712", 1, 20, true));
		// Four-character prefixes start here. Fixed ones such as "7001" (13 characters) still set
		// fnc1After, whereas every two-character fixed entry like "00" does not.
		identifiers.add(new ApplicationIdentifier("7001", 13, true));
		identifiers.add(new ApplicationIdentifier("7002", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("7003", 10, true));
		identifiers.add(new ApplicationIdentifier("7004", 1, 4, true));
		// "703" is added after the four-character 700x entries, so the table is not sorted by
		// prefix.
		identifiers.add(new ApplicationIdentifier("703", true, 3, 30, true));
		identifiers.add(new ApplicationIdentifier("8001", 14, true));
		identifiers.add(new ApplicationIdentifier("8002", 1, 20, true));
		identifiers.add(new ApplicationIdentifier("8003", 14, 30, true));
		identifiers.add(new ApplicationIdentifier("8004", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("8005", 6, true));
		identifiers.add(new ApplicationIdentifier("8006", 18, true));
		identifiers.add(new ApplicationIdentifier("8007", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("8008", 8, 12, true));
		identifiers.add(new ApplicationIdentifier("8017", 18, true));
		identifiers.add(new ApplicationIdentifier("8018", 18, true));
		identifiers.add(new ApplicationIdentifier("8019", 1, 10, true));
		identifiers.add(new ApplicationIdentifier("8020", 1, 25, true));
		identifiers.add(new ApplicationIdentifier("8100", 7, true));
		identifiers.add(new ApplicationIdentifier("8101", 10, true));
		identifiers.add(new ApplicationIdentifier("8102", 2, true));
		// "8200" has the widest range of any entry, 1 to 70 characters.
		identifiers.add(new ApplicationIdentifier("8200", 1, 70, true));
		// "90" through "99" all take 1 to 30 characters and set fnc1After.
		identifiers.add(new ApplicationIdentifier("90", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("91", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("92", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("93", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("94", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("95", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("96", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("97", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("98", 1, 30, true));
		identifiers.add(new ApplicationIdentifier("99", 1, 30, true));
	}
}
