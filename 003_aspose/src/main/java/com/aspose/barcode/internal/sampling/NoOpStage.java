/*
 * Leaves the planes unchanged: upsample neither reads nor writes them.
 */
package com.aspose.barcode.internal.sampling;

public class NoOpStage implements ComponentUpsampler {
	public void upsample(byte[][][] values) {
	}
}
