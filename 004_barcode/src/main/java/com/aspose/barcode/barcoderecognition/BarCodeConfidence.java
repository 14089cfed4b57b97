/*
 * Plain int confidence levels, ordered NONE 0 < MODERATE 80 < STRONG 100.
 */
package com.aspose.barcode.barcoderecognition;

public final class BarCodeConfidence
{
	public static final int NONE = 0;
	public static final int MODERATE = 80;
	public static final int STRONG = 100;
}
