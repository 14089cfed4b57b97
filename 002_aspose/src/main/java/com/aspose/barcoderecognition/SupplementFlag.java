/*
 * Lazily creates one shared symbology instance that reports read type bit 22, the key
 * SupplementRecognizer stamps on records. getInstance8 only delegates.
 */
package com.aspose.barcoderecognition;

class SupplementFlag extends Symbology
{
	private static SupplementFlag instance;

	static SupplementFlag getInstance()
	{
		if (instance == null)
			instance = new SupplementFlag();

		return instance;
	}


	@Override
	long getReadType()
	{
		return 1 << 22;
	}

	/**
	 * The name SingletonProvider calls for getInstance.
	 */
	static SupplementFlag getInstance8()
	{
		return getInstance();
	}
}
