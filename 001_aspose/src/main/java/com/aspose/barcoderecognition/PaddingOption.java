/*
 * Supplies one lazily created, shared OptionFlag whose getFlag returns 2097152, the single bit
 * 2^21.
 */
package com.aspose.barcoderecognition;

class PaddingOption extends OptionFlag
{
	private static PaddingOption instance;

	static PaddingOption getInstance()
	{
		if (instance == null)
			instance = new PaddingOption();
		return instance;
	}

	long getFlag()
	{
		return 2097152l;
	}

}
