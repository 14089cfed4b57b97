package com.aspose.barcoderecognition;

/**
 * The row steps a scan line iterator accepts (AztecConstants), under the name 001's
 * StepLineIterator uses.
 */
final class SegmentLimits
{
	static final int MIN_STEP = AztecConstants.MIN_STEP;
	static final int MAX_STEP = AztecConstants.MAX_STEP;
	static final int DEFAULT_STEP = AztecConstants.DEFAULT_STEP;

	private SegmentLimits()
	{
	}
}
