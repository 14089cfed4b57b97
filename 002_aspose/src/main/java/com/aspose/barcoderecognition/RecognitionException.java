/*
 * Exception type whose constructor passes its message text unchanged to CheckDigitCalculator.
 */
package com.aspose.barcoderecognition;

class RecognitionException extends CheckDigitCalculator
{
	public RecognitionException(String text)
	{
		super(text);
	}
}
