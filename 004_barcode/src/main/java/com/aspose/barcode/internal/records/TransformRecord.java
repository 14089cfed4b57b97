package com.aspose.barcode.internal.records;

/**
 * A world transform as the EMF records store it: the 2x2 matrix m11, m12, m21, m22 and the
 * offsets, six floats.
 */
public class TransformRecord extends Record {
	public float m11;
	public float m12;
	public float m21;
	public float m22;
	public float offsetX;
	public float offsetY;

	public TransformRecord() {
	}

	public TransformRecord(TransformRecord other) {
		this.m11 = other.m11;
		this.m12 = other.m12;
		this.m21 = other.m21;
		this.m22 = other.m22;
		this.offsetX = other.offsetX;
		this.offsetY = other.offsetY;
	}

	@Override
	public int getSize() {
		return 6 * 4;
	}
}
