package com.aspose.barcoderecognition;

/**
 * 001's name for a PDF417 codeword mode handler (ConstantOneCounter), joined to ModeHandler:
 * getScore is ModeHandler's process under its 001 name, in the same argument order.
 */
interface IScoreCalculator extends ModeHandler
{
	int getScore(int[] codewords, int[] index, int[] count, IntList[] resultHolder, int currentMode);

	@Override
	default int process(int[] codewords, int[] index, int[] count, IntList[] resultHolder, int currentMode)
	{
		return getScore(codewords, index, count, resultHolder, currentMode);
	}
}
