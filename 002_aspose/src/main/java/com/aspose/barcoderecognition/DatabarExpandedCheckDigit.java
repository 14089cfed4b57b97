package com.aspose.barcoderecognition;

class DatabarExpandedCheckDigit extends CheckDigitCalculator
{
	public DatabarExpandedCheckDigit(String text)
	{
		super(text);
	}
}
