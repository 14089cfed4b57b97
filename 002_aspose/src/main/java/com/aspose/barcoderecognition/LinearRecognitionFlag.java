/*
 * Lazily creates one shared symbology instance that reports read type bit 21. getInstance7 only
 * delegates to getInstance.
 */
package com.aspose.barcoderecognition;

class LinearRecognitionFlag extends Symbology
{
	private static LinearRecognitionFlag instance;

	static LinearRecognitionFlag getInstance()
	{
		if (instance == null)
			instance = new LinearRecognitionFlag();

		return instance;
	}


	@Override
	long getReadType()
	{
		return 1 << 21;
	}

	/**
	 * The name SingletonProvider calls for getInstance.
	 */
	static LinearRecognitionFlag getInstance7()
	{
		return getInstance();
	}
}
