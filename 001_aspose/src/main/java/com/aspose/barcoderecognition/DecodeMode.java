package com.aspose.barcoderecognition;

/**
 * 001's name for the Code 128 pattern table as a base (002's Code128Patterns, as Code128Singleton,
 * the GS1-128 table of read type 128, extends it): its 001 subclasses give the read type as getValue.
 */
abstract class DecodeMode extends Code128Patterns
{
	abstract long getValue();

	@Override
	long getReadType()
	{
		return getValue();
	}
}
