package com.aspose.barcode.generation;

/** 
 Specified QR Code encode type.
*/
public enum QREncodeType 
{
	/** 
	 Encode type is automatically selected.
	*/
	AUTO(0),

	/** 
	 Specified QR Code encode type.
	*/
	FORCE_QR(1),

	/** 
	 Specified QR Code encode type.
	*/
	FORCE_MICRO_QR(2);


	/**
	 * Numeric code of the encode type, with AUTO as 0.
	 */
	public final int value;

	QREncodeType(int value) {
		this.value = value;
	}

	public static QREncodeType[] allValues() {
		return new QREncodeType[] { 
			AUTO,
			FORCE_QR,
			FORCE_MICRO_QR };
	}

	public int getValue() {
		return value;
	}
}
