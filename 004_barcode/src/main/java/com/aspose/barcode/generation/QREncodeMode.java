/*
 * Gives each QR encode mode a fixed int code from 0 to 8, read through getValue, and no method
 * here maps a code back to its constant.
 */
package com.aspose.barcode.generation;

public enum QREncodeMode 
{
	/** 
	 Mode for automatically choosing encoding type.
	*/
	AUTO(0),

	@Deprecated BYTES(1),

	@Deprecated UTF_8_BOM(2),

	@Deprecated UTF_16_BEBOM(3),

	@Deprecated ECI_ENCODING(4),

	EXTENDED_CODETEXT(5),

	EXTENDED(6),

	BINARY(7),

	ECI(8);


	public final int value;

	QREncodeMode(int value) {
		this.value = value;
	}

	/**
	 * Builds a new array on each call, listing the deprecated modes too, in code order.
	 */
	public static QREncodeMode[] allValues() {
		return new QREncodeMode[] { 
			AUTO,
			BYTES,
			UTF_8_BOM,
			UTF_16_BEBOM,
			ECI_ENCODING,
			EXTENDED_CODETEXT,
			EXTENDED,
			BINARY,
			ECI };
	}

	public int getValue() {
		return value;
	}
}
