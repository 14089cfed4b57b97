/*
 * Lazily creates one shared instance whose read type is bit 47, the same key IssnRecognizer stamps
 * on accepted records. getInstance6 only delegates to getInstance.
 */
package com.aspose.barcoderecognition;

class IssnFlagSingleton extends Rss14Table
{
	private static IssnFlagSingleton instance;
	
	
	static IssnFlagSingleton getInstance()
	{
		if (instance == null)
			instance = new IssnFlagSingleton();
		return instance;
	}
	
	
	@Override
	long getReadType()
	{
		return 1L << 47;
	}
	
	
	protected IssnFlagSingleton()
	{
		super();
	}

	/**
	 * The name SingletonProvider calls for getInstance.
	 */
	static IssnFlagSingleton getInstance6()
	{
		return getInstance();
	}
}
