package com.aspose.barcode.generation;

/** 
 The possible error correction levels of QR Code type of barcode.
*/
public enum QRErrorLevel 
{
	/** 
	 Approximately 7% of data can be restored.
	*/
	LEVEL_L(0),

	/** 
	 Approximately 15% of data can be restored.
	*/
	LEVEL_M(1),

	/** 
	 Approximately 25% of data can be restored.
	*/
	LEVEL_Q(2),

	/** 
	 Approximately 30% of data can be restored.
	*/
	LEVEL_H(3);


	/**
	 * Codes run 0 to 3 from L to H in increasing recovery capacity.
	 */
	public final int value;

	QRErrorLevel(int value) {
		this.value = value;
	}

	/**
	 * Matches the numeric code, not the ordinal. Codes outside 0 to 3 throw
	 * IllegalArgumentException.
	 */
	public static QRErrorLevel fromValue(int value) {
		for(QRErrorLevel item : QRErrorLevel.values()) 
		{
			if (value == item.value)
			{
				return item;
			}
		}
		throw new IllegalArgumentException();
	}

	public static QRErrorLevel[] allValues() {
		return new QRErrorLevel[] { 
			LEVEL_L,
			LEVEL_M,
			LEVEL_Q,
			LEVEL_H };
	}

	public int getValue() {
		return value;
	}
}
