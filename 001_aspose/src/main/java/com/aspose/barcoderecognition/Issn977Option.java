/*
 * Supplies one shared Issn977Option, built on the first getInstance call: Ean13Settings whose
 * getMaxLength returns a fixed single-bit value.
 */
package com.aspose.barcoderecognition;

class Issn977Option extends Ean13Settings
{
	protected Issn977Option()
	{
	}
	private static Issn977Option instance;

	static Issn977Option getInstance()
	{
		if (instance == null)
			instance = new Issn977Option();
		return instance;
	}

	long getMaxLength()
	{
		// 2^47; Issn977Processor assigns the same value to candidate.readType.
		return 140737488355328l;
	}

}
