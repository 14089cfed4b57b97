/*
 * Supplies one lazily created, shared Bookland979Option: Ean13Settings whose getMaxLength returns
 * a fixed single-bit value, built on the first getInstance call and reused afterwards.
 */
package com.aspose.barcoderecognition;

class Bookland979Option extends Ean13Settings
{
	protected Bookland979Option()
	{
	}
	private static Bookland979Option instance;

	static Bookland979Option getInstance()
	{
		if (instance == null)
			instance = new Bookland979Option();
		return instance;
	}

	long getMaxLength()
	{
		// 2^48; Bookland979Processor assigns the same value to candidate.readType.
		return 281474976710656l;
	}

}
