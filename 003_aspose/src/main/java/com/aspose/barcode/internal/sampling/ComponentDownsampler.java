package com.aspose.barcode.internal.sampling;

/**
 * Reduces one component's block of samples to a smaller block (or returns it as it is).
 */
interface ComponentDownsampler {
	short[][] downsample(short[][] values);
}
