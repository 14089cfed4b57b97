package com.aspose.barcoderecognition;

/**
 * Adds nothing beyond passing the message to EanCheckDigit's constructor.
 */
class RecognitionFailure extends EanCheckDigit
{
	public RecognitionFailure(String message)
	{
		super(message);
	}
}
