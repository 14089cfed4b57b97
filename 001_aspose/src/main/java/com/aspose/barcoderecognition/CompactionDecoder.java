package com.aspose.barcoderecognition;

/**
 * 001's name for a PDF417 codeword mode handler (SingleCodewordDecoder, NumericCompactionDecoder), joined to ModeHandler:
 * decode is ModeHandler's process under its 001 name, in the same argument order.
 */
interface CompactionDecoder extends ModeHandler
{
	int decode(int[] codewords, int[] index, int[] count, IntList[] resultHolder, int currentMode);

	@Override
	default int process(int[] codewords, int[] index, int[] count, IntList[] resultHolder, int currentMode)
	{
		return decode(codewords, index, count, resultHolder, currentMode);
	}
}
