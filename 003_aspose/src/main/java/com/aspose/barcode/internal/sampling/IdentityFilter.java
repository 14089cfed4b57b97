/*
 * Returns the very same array as the downsampled result, without copying.
 */
package com.aspose.barcode.internal.sampling;

class IdentityFilter extends java.lang.Object implements ComponentDownsampler {
	public short[][] downsample(short[][] values) {
		return values;
	}
}
