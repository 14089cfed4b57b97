/*
 * Stores an integer width and height as a mutable value, with value equality, a hash, formatted
 * text, and conversions from java.awt.Dimension and to SizeF.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.Struct;
import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.awt.Dimension;

public class Size extends Struct {
	private int width;
	private int height;
	public static Size EMPTY = new Size();

	public static SizeF toSizeF(Size paramSize) {
		return new SizeF(paramSize.getWidth(), paramSize.getHeight());
	}

	public Size() {
	}

	public Size(int paramInt1, int paramInt2) {
		this.width = paramInt1;
		this.height = paramInt2;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int paramInt) {
		this.width = paramInt;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int paramInt) {
		this.height = paramInt;
	}

	/**
	 * XOR of the two sides: width 3 and height 5 give 6. Swapping the sides gives the same hash,
	 * but equals still tells the two apart.
	 */
	public int hashCode() {
		return this.width ^ this.height;
	}

	public String toString() {
		return StringFormatter.format("{{Width={0}, Height={1}}}", new Object[]{_Integer.valueOf(this.width), _Integer.valueOf(this.height)});
	}

	/**
	 * A null dimension gives 0 by 0; otherwise each double side goes through MathUtil.round and is
	 * narrowed to int.
	 */
	public static Size fromDimension(Dimension paramDimension) {
		if (paramDimension == null) {
			return new Size(0, 0);
		}
		return new Size((int) MathUtil.round(paramDimension.getWidth()), (int) MathUtil.round(paramDimension.getHeight()));
	}

	/**
	 * Copies both fields into the target; duplicate uses this on a fresh instance, and clone and
	 * cloneValue go through duplicate.
	 */
	public void copyTo(Size paramSize) {
		paramSize.width = this.width;
		paramSize.height = this.height;
	}

	public Size duplicate() {
		Size localSize = new Size();
		copyTo(localSize);
		return localSize;
	}

	public Object clone() {
		return duplicate();
	}

	private boolean sameDimensions(Size paramSize) {
		return (paramSize.width == this.width) && (paramSize.height == this.height);
	}

	public boolean equals(Object paramObject) {
		if (ObjectExtensions.referenceEquals(null, paramObject)) {
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, paramObject)) {
			return true;
		}
		if (!(paramObject instanceof Size)) {
			return false;
		}
		return sameDimensions((Size) paramObject);
	}

	/**
	 * Delegates to equals on the first argument, so a null first argument throws
	 * NullPointerException while a null second argument returns false.
	 */
	public static boolean areEqual(Size paramSize1, Size paramSize2) {
		return paramSize1.equals(paramSize2);
	}

	public Object cloneValue() {
		return duplicate();
	}
}
