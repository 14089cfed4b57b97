/*
 * Stores a float width and height as a mutable value, with exact value equality, a hash, and text
 * formatted in the current culture; every copy path goes through duplicate and copyTo.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.ms.System.FloatFormatter;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.Struct;

public class SizeF extends Struct {
	private float width;
	private float height;
	public static SizeF EMPTY = new SizeF();

	public SizeF() {
	}

	public SizeF(float paramFloat1, float paramFloat2) {
		this.width = paramFloat1;
		this.height = paramFloat2;
	}

	public float getWidth() {
		return this.width;
	}

	public void setWidth(float paramFloat) {
		this.width = paramFloat;
	}

	public float getHeight() {
		return this.height;
	}

	public void setHeight(float paramFloat) {
		this.height = paramFloat;
	}

	/**
	 * Truncates each side to int before the XOR: 2.7 and 3.9 become 2 and 3, giving 1, so sizes
	 * that differ only in their fractions can share a hash.
	 */
	public int hashCode() {
		return (int) this.width ^ (int) this.height;
	}

	public String toString() {
		// Numbers use the current culture's formatting, so the text can differ between locales,
		// for example in the decimal separator.
		return StringFormatter.format("{{Width={0}, Height={1}}}", new Object[]{FloatFormatter.formatInCulture(this.width, com.aspose.barcode.internal.globalization.CultureInfo.getCurrentCulture()), FloatFormatter.formatInCulture(this.height, com.aspose.barcode.internal.globalization.CultureInfo.getCurrentCulture())});
	}

	public void copyTo(SizeF paramSizeF) {
		paramSizeF.width = this.width;
		paramSizeF.height = this.height;
	}

	public SizeF duplicate() {
		SizeF localSizeF = new SizeF();
		copyTo(localSizeF);
		return localSizeF;
	}

	public Object clone() {
		return duplicate();
	}

	private boolean sameDimensions(SizeF paramSizeF) {
		// Compares the floats with ==, so no tolerance is applied.
		return (paramSizeF.width == this.width) && (paramSizeF.height == this.height);
	}

	@Override
	public boolean equals(Object paramObject) {
		if (ObjectExtensions.referenceEquals(null, paramObject)) {
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, paramObject)) {
			return true;
		}
		if (!(paramObject instanceof SizeF)) {
			return false;
		}
		return sameDimensions((SizeF) paramObject);
	}

	public Object cloneValue() {
		return duplicate();
	}
}
