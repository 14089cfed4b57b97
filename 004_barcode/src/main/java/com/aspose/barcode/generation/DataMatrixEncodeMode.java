package com.aspose.barcode.generation;

/**
 * The DataMatrixEncodeMode
 */
public enum DataMatrixEncodeMode {
	/**
	 * Different kinds of encoding is used in one barcode to reduce its
	 * dimensionality. This value allows choosing the most suitable encoding
	 * automatically.
	 */
	AUTO(0),
	/**
	 * Ascii encoding mode
	 */
	ASCII(1),
	/**
	 * Bytes encoding mode
	 */
	@Deprecated
	BYTES(6),
	/**
	 * C40 encoding mode
	 */
	C40(8),
	/**
	 * Text encoding mode
	 */
	TEXT(9),
	/**
	 * EDIFACT encoding mode
	 */
	EDIFACT(10),
	/**
	 * Ansi X12 encoding mode
	 */
	ANSIX12(11),
	/**
	 * Extended CodeText encoding mode. Designed to decrease dimensionality of data.
	 */
	EXTENDED_CODETEXT(12),
	/**
	 * Extended encoding mode. Designed to encode data having values 128 to 255 quite
	 * frequently.
	 */
	EXTENDED(13),
	/**
	 * Base 256 encoding mode to encode any binary data.
	 */
	BASE_256(14),
	/**
	 * Binary encoding mode. While using this mode, any byte may be set as data,
	 * since bytes from 0 to 255 are allowed.
	 */
	BINARY(15),
	/**
	 * The ECI
	 */
	ECI(16);
	/**
	 * Gets all possible values for enum DataMatrixEncodeMode.
	 * @return DataMatrixEncodeMode[]
	 */	
	public static DataMatrixEncodeMode[] getAll() {
		// Values have gaps (1, 6, 8 to 16), so value and ordinal differ from BYTES on. BYTES is
		// still listed even though it is deprecated.
		return new DataMatrixEncodeMode[] { AUTO, ASCII, BYTES, C40, TEXT, EDIFACT, ANSIX12, EXTENDED_CODETEXT,
				EXTENDED, BASE_256, BINARY, ECI };
	}

	/**
	 * private constructor
	 * 
	 * @param value
	 */
	private DataMatrixEncodeMode(int value) {
		this.value = value;
	}

	public final int value;

	/**
	 * Return enumerator value
	 * 
	 * @return int
	 */
	public int getValue() {
		return value;
	}
}
