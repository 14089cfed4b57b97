package com.aspose.barcode.generation;

/** 
 Enum describes compatible encoding modes for the Aztec barcode<br>
*/
public enum AztecEncodeMode
{
	/** 
	 Allow every symbology to be used. Try to encode data as compact as possible<br>
	*/
	AUTO(0),

	/** 
	 Allow Bytes, Binary and ECI symbologies. Encode data as Binary<br>
	*/
	@Deprecated
	BYTES(1),

	/** 
	 Allow ExtendedCodetext and ECI symbologies. Encode data as ExtendedCodetext<br>
	*/
	@Deprecated
	EXTENDED_CODETEXT(2),

	/** 
	 Allow Extended and ECI symbologies. Encode data as Extended<br>
	*/
	EXTENDED(3),

	/** 
	 Allow Binary and ECI symbologies. Encode data as Binary<br>
	*/
	BINARY(4),

	/** 
	 Allow only ECI symbology. Encode data as UTF8<br>
	*/
	ECI(5);

/**
 * Fixed code per mode, 0 to 5. AztecParameters.computeHash hashes this code rather than the
 * constant, so renumbering changes hash values.
 */
private final int privateCode;

  AztecEncodeMode(int Code)
  {
	  privateCode = Code;
  }

  public int getValue()
  {
	  return privateCode;
  }
}
