/*
 * Holds one direction's contrast values for one window size together with the row width of the
 * grid they came from; combineProfiles uses windowSize to map cells and scale as the row stride
 * when averaging window sizes.
 */
package com.aspose.barcode.internal.geometry;

public class ScaledProfile {
	public int windowSize;
	public int scale;
	public double[] values;

	public int getWindowSize() {
		return windowSize;
	}

	public void setWindowSize(final int value) {
		windowSize = value;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(final int value) {
		scale = value;
	}

	public double[] getValues() {
		return values;
	}

	public void setValues(final double[] value) {
		values = value;
	}

	public ScaledProfile(final int size, final int scale, final double[] values) {
		this.setWindowSize(size);
		this.setScale(scale);
		this.setValues(values);
	}
}
