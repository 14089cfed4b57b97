package com.aspose.barcode.generation;

/**
 AztecEncodeMode takes values UTF8/BYTES, Extended with Code Text Compaction(for UTF8), 
 Only Extended(for UTF16), Binary
*/
public enum AztecEncodeMode {
	/**
		In Auto mode Aztec chooses Extended Mode if it is necessary.
	*/
	AUTO(0),
	/**
	 
		In Bytes mode Aztec uses UTF8 symbol set.
		It provides fast encoding and decoding but gives bigger codes in most case.
	 */
	@Deprecated
	BYTES(1),
	/**
		In Extended Mode the Code Text Compaction algorithm applies for code with UTF8 symbol set.
		In this case Byte Shift Latch is used and different modes are used. It provides more dense results and
		big execution time for encoding. This method is not well recognized by devices.
	 */
	@Deprecated
	EXTENDED_CODETEXT(2),
	/**
		Using Extended Mode Aztec codes insert escaped UTF16 symbol codes instead
		symbols. AztecExtCodetextBuilder should be used for encoding.
	 */
	EXTENDED(3),
	/**
		In this mode Aztec encodes binary data.
	 */
	BINARY(4),
	/**
		In this mode Aztec inserts ECI codes and represents symbols in codetext
		with escaped codes.
		
		If this mode is used then readers that do not support ECI
		cannot decode this symbol.
	 */
	ECI(5);
	/**
	 * Codes run from 0 to 5 without gaps. AztecParameters.computeHash hashes this value, not the
	 * ordinal.
	 */
	public final int value;

    	private AztecEncodeMode(int value)
	{
		this.value = value;
	}
	/**
	   Returns all the enum values for AztecEncodeMode.
	 **/
    public static AztecEncodeMode[] allValues()
    {
        // The deprecated BYTES and EXTENDED_CODETEXT are still listed, so code iterating these
        // values sees all six.
        return new AztecEncodeMode[] { AUTO,  BYTES,  EXTENDED_CODETEXT,  EXTENDED,  BINARY,  ECI };
    }
	
	/** @nodoc */
	public int getValue(){
		return value;
	}

}
