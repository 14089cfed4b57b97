/*
 * Returned by CodetextRenderer.measure and layout: a text size plus two offsets that layout sets
 * to the widths of the leading character and of the trailing value.
 */
package com.aspose.barcode.internal.caption;

import com.aspose.barcode.internal.drawing.SizeInt;

public class Placement {
	
	public SizeInt size = new SizeInt();
	public SizeInt getSize() {
		return size.copy();
	}
	public void setSize(SizeInt value) {
		size = value.copy();
	}
	
	public int offsetX = 0;
	public int getOffsetX() {
		return offsetX;
	}
	public void setOffsetX(int value) {
		offsetX = value;
	}
	
	public int offsetY = 0;
	public int getOffsetY() {
		return offsetY;
	}
	public void setOffsetY(int value) {
		offsetY = value;
	}
}
