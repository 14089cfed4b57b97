package com.aspose.barcoderecognition;

/**
 * 001's name for a PDF417 codeword mode handler (AlphaModeHandler2, Pdf417TextDecoder's mode table), joined to ModeHandler:
 * decodeSegment is ModeHandler's process under its 001 name, in the same argument order.
 */
interface SegmentDecoder extends ModeHandler
{
	int decodeSegment(int[] codewords, int[] index, int[] count, IntList[] resultHolder, int currentMode);

	@Override
	default int process(int[] codewords, int[] index, int[] count, IntList[] resultHolder, int currentMode)
	{
		return decodeSegment(codewords, index, count, resultHolder, currentMode);
	}
}
