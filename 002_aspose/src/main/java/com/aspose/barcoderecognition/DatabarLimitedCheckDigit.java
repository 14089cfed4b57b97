package com.aspose.barcoderecognition;

class DatabarLimitedCheckDigit extends CheckDigitCalculator
{
	public DatabarLimitedCheckDigit(String text)
	{
		super(text);
	}
}
