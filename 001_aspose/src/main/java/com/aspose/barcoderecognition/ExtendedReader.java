/*
 * When one particular bit of the read-type mask is set, scans horizontal lines at the extended
 * step and hands them to SegmentUtils.decodeLines, which works on the context's result list.
 */
package com.aspose.barcoderecognition;

/**
 * Barcode reader that handles extended reading.
 */
class ExtendedReader extends AbortableTask
{
	private static void decodeWith(DecodeContext context, BarcodeCandidateList result)
	{
		int skip = SegmentLimits.EXTENDED_STEP;

		StepLineIterator lineIterator = new StepLineIterator(context, skip);
		SegmentUtils.decodeLines(lineIterator, context, result);
	}

	void execute(DecodeContext context)
	{
		if ((context.getReadTypes() & 0x200000000L) > 0L)
		{
			decodeWith(context, context.getResults());
		}
	}
}
