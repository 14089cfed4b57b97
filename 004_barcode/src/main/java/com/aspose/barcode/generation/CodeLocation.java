package com.aspose.barcode.generation;

/**
 * Defines the DefaultValue, position and set of the Barcode text under the barcode image. 
 */
public enum CodeLocation {
	/**
	 * DefaultValue, text location under the barcode.
	 */
	BELOW(0),
	/**
	 * The text should be placed above the barcode (by analogy with traditional barcodes).
	 */
	ABOVE(1),
	/**
	 * The text should not be displayed at all.
	 */
	NONE(2);

	public static CodeLocation[] getAll() {
		return new CodeLocation[] { BELOW, ABOVE, NONE };
	}

	private CodeLocation(int value) {
		this.value = value;
	}

	/**
	 * The stored values 0, 1 and 2 match declaration order.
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
