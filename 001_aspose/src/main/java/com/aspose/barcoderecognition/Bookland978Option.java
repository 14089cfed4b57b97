/*
 * Supplies one lazily created, shared Bookland978Option: Ean13Settings whose getMaxLength always
 * returns 32768, built on the first getInstance call.
 */
package com.aspose.barcoderecognition;

class Bookland978Option extends Ean13Settings
{
	protected Bookland978Option()
	{
	}
	private static Bookland978Option instance;

	static Bookland978Option getInstance()
	{
		if (instance == null)
			instance = new Bookland978Option();
		return instance;
	}

	long getMaxLength()
	{
		// 2^15; Bookland978Processor assigns the same value to candidate.readType.
		return 32768;
	}
}
