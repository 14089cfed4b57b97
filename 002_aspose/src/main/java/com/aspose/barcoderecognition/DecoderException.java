/*
 * Exception type whose constructor passes its message text unchanged to CheckDigitCalculator.
 */
package com.aspose.barcoderecognition;

class DecoderException extends CheckDigitCalculator
{
	public DecoderException(String text)
	{
		super(text);
	}
}
