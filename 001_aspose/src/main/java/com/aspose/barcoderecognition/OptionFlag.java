package com.aspose.barcoderecognition;

/**
 * 001's name for a read-type flag symbology (002's Symbology, as LinearRecognitionFlag and
 * SupplementFlag extend it): its 001 subclasses give the read type as getFlag.
 */
abstract class OptionFlag extends Symbology
{
	abstract long getFlag();

	@Override
	long getReadType()
	{
		return getFlag();
	}
}
