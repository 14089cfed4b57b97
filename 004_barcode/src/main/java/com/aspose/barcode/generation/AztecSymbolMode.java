package com.aspose.barcode.generation;

/**
	AztecSymbolMode takes values Auto, Compact, FullRange and Rune.
 */
public enum AztecSymbolMode {
	/**
		Aztec itself will detect barcode type.
	 */
	AUTO(0),
	/**
		Compact mode of Aztec barcode will be applied.
	 */
	COMPACT(1),
	/**
		Full range Aztec barcode will be applied.
	 */
	FULL_RANGE(2),
	/**
		Rune Aztec barcode mode will be applied.
	 */
	RUNE(3);

	/**
	 * Numeric code from 0 to 3. AztecParameters.computeHash hashes this value, not the ordinal.
	 */
	public final int value;

    	private AztecSymbolMode(int value)
	{
		this.value = value;
	}

	/**
	    Returns all the enum values for AztecSymbolMode.
	 */
    public static AztecSymbolMode[] allValues()
    {
        // Returns a new array on each call.
        return new AztecSymbolMode[] { AUTO,  COMPACT,  FULL_RANGE,  RUNE };
    }
	
	/** @nodoc */
	public int getValue(){
		return value;
	}

}
