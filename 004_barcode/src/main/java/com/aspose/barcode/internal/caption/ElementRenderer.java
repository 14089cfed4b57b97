/*
 * A renderer reports its size for a given available width, then draws itself into a rectangle.
 */
package com.aspose.barcode.internal.caption;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.graphics.DrawingContext;

public interface ElementRenderer {
	SizeInt measure(int width);
	void draw(DrawingContext context, IntRect rect);
}
