package com.aspose.barcode.internal.sampling;

/**
 * Scales one component's plane up in place within the planes array.
 */
public interface ComponentUpsampler {
	void upsample(byte[][][] planes);
}
