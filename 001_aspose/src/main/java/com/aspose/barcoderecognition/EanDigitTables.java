package com.aspose.barcoderecognition;

/**
 * 001's name for the PDF417 codeword tables of clusters 0, 3 and 6 (Pdf417CodewordTables).
 */
class EanDigitTables
{
	static Pdf417CodewordTables.CodewordTable[] getTables()
	{
		return Pdf417CodewordTables.getTables();
	}
}
