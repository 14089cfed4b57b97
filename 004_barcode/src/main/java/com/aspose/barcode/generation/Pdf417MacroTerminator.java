package com.aspose.barcode.generation;

/** 
 Terminator of a macro PDF417 symbols for Data Matrix Code and Maxi Code replacing.
*/
public enum Pdf417MacroTerminator
{
	/** 
	 Terminator will be added in the mode permitting it
	*/
	AUTO(0),

	/** 
	 Not add the terminator sybmols with value 922
	*/
	NONE(1),

	/** 
	 Add the terminator sybmols with value 922
	*/
	SET(2);


	/**
	 * Numeric code of the option. This enum has no reverse lookup, so callers need getValue to
	 * convert.
	 */
	public final int value;

	Pdf417MacroTerminator(int value) {
		this.value = value;
	}

	public static Pdf417MacroTerminator[] allValues() {
		return new Pdf417MacroTerminator[] { 
			AUTO,
			NONE,
			SET };
	}

	public int getValue() {
		return value;
	}
}
