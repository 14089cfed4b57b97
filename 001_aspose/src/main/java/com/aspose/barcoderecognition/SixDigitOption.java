package com.aspose.barcoderecognition;

class SixDigitOption extends OptionFlag
{
	private static SixDigitOption instance;

	static SixDigitOption getInstance()
	{
		if (instance == null)
			instance = new SixDigitOption();
		return instance;
	}

	long getFlag()
	{
		// 2^22; SixDigitProcessor assigns the same value to candidate.readType.
		return 4194304l;
	}

}
