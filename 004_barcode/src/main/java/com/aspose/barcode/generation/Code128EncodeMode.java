package com.aspose.barcode.generation;

/**
 * The Code128EncodeMode
 */
public enum Code128EncodeMode
{
	/**
	* The encoder automatically chooses the encoding mode for each character according to a specific pattern;
	* this gives the shortest possible encoded data for the fastest scanning and interpretation.
	*/
	AUTO(0),
	/**
	 * The encoder uses only subset A; the barcode can only encode codetext
	 * containing: digits, uppercase letters, punctuation and other common keyboard
	 * symbols.
	 */
	CODE_A(1),
	/**
	 * The encoder uses only subset B; the data can only encode codetext
	 * containing: digits, upper and lowercase letters, punctuation and other common
	 * keyboard symbols.
	 */
	CODE_B(2),
	/**
	 * The encoder uses only subset C; the barcode can only encode the numeric characters 0-9 in pairs.
	 */
	CODE_C(4),
	/**
	 * The encoder performs automatic switching between subset A and subset B.
	 * Checking the actual data for each character, the encoder chooses the most
	 * efficient of the two charsets in order to improve reading speed.
	 */
	CODE_AB(3),
	/**
	 * The encoder performs automatic switching between subset A and subset C. Using
	 * standard techniques, the encoder switches to the most efficient one of the two
	 * charsets, either subset A or subset C, as needed to minimize the length of the
	 * data.
	 */
	CODE_AC(5),
	/**
	 * The encoder performs automatic switching between subset B and subset C. Using
	 * standard techniques, the encoder switches to the most efficient one of the two
	 * charsets, either subset B or subset C, as needed to minimize the length of the
	 * data.
	 */
	CODE_BC(6);

	private Code128EncodeMode(int value) {
		this.value = value;
	}

	/**
	 * Values are not in declaration order: CODE_C is 4 and CODE_AB is 3. Code that maps by value
	 * must not rely on ordinal().
	 */
	public final int value;

	/**
	 * Returns the mode with the given value, or AUTO if none matches.
	 */
	public static Code128EncodeMode valueOf(int value) {
		// Unknown values fall back to AUTO instead of throwing, so a bad number is silently
		// accepted.
		for (Code128EncodeMode mode : values()) {
			if (mode.value == value) return mode;
		}
		return AUTO;
	}

	/**
	 * Gets all possible values for enum Code128EncodeMode.
	 * @return Code128EncodeMode[]
	 */
	public static Code128EncodeMode[] getAll()
	{
		return new Code128EncodeMode[]
		{
			AUTO,
			CODE_A,
			CODE_B,
			CODE_C,
			CODE_AB,
			CODE_AC,
			CODE_BC
		};
	}

	/**
	 * Return enumerator value
	 * @return int
	 */
	public int getValue() {
		return value;
	}
}
