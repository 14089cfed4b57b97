package com.aspose.barcoderecognition;

/**
 * Adds nothing beyond passing the text to EanCheckDigit's constructor.
 */
class Itf14CheckDigit extends EanCheckDigit
{
	public Itf14CheckDigit(String text)
	{
		super(text);
	}
}
