package com.aspose.barcoderecognition;

/**
 * Adds nothing beyond passing the text to EanCheckDigit's constructor.
 */
class RecognitionFailure extends EanCheckDigit
{
	public RecognitionFailure(String text)
	{
		super(text);
	}
}
