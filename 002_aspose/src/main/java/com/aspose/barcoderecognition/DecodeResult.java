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

	/**
	 * The names the old engine's result filters read the check value by.
	 */
	default String getCheckDigit()
	{
		return getValue();
	}

	default String getChecksum()
	{
		return getValue();
	}

	default String getCheckSum()
	{
		return getValue();
	}

	default String getResult()
	{
		return getValue();
	}

	default String getLabel()
	{
		return getValue();
	}

	default String compute()
	{
		return getValue();
	}

	default String getCode()
	{
		return getValue();
	}
}
