package com.aspose.barcoderecognition;

/**
 * getValue may give null, and the callers here treat that as a failed check.
 */
interface DecodeResult
{
	String getValue();

	/**
	 * The name the DataBar Expanded reader reads the check value by.
	 */
	default String getText()
	{
		return getValue();
	}
}
