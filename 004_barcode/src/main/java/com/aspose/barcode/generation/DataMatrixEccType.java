package com.aspose.barcode.generation;

public enum DataMatrixEccType
{
	/** 
	 Automatically selects the optimum compression level based on the capacity of the chosen datamatrix symbol.
	 */
	ECC_AUTO(0),
	/** 
	 DataMatrix symbol is generated without error control
	 */
	ECC_000(1),
	/** 
	 Compression method is generated with the lowest quality error control (for small selection- less than 10% loss of codes)
	 */
	ECC_050(2),
	/** 
	 Compression method is generated with reasonable quality error control (for medium selection- 30% loss of codes).
	 */
	ECC_080(3),
	/** 
	 Compression method is generated with quality error control (up to 50% loss of codes).
	 The maximum amount of data can be encoded with this method.
	 Symbols encoded this way have at least 8 errors correction ability.
	 */
	ECC_100(4),
	/** 
	 Compression method is generated with high quality error control (up to 70% loss of codes).
	 Symbols encoded this way have at least 16 errors correction ability.
	 */
	ECC_140(5),
	/** 
	 Compression method is generated with the highest quality error control (up to 80% loss of codes).
	 Symbols encoded this way have at least 32 errors correction ability.
	 */
	ECC_200(6);
	
	/**
	 * Values 0 to 6 follow declaration order. ECC_AUTO is 0, so a zero value means automatic
	 * selection.
	 */
	public static DataMatrixEccType[] getAll() {
		return new DataMatrixEccType[] { 
				ECC_AUTO, ECC_000, ECC_050, ECC_080, ECC_100, 
				ECC_140, ECC_200
		};
	}
	
	private DataMatrixEccType(int value) {
		this.value = value;
	}
	
	/**
	 * The value is fixed per constant; consumers compare these numbers, not ordinals.
	 */
	public final int value;
	
	/**
	 * Return enumerator value
	 * @return int
	 */
	public int getValue() {
		return value;
	}
}
