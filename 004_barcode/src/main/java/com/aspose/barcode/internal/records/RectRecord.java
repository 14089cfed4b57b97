/*
 * Rectangle record of four ints, 16 bytes, with right and bottom stored as inclusive edges.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.RectFloat;

public class RectRecord extends Record {
	
	public int left = 0, top = 0, right = 0, bottom = 0;
	
	public RectRecord()
	{
		
	}
	
	public RectRecord(int left, int top, int right, int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	public RectRecord(IntRect rect)
	{
		this.left = rect.getX();
		this.top = rect.getY();
		// With inclusive edges, x 10 and width 5 give right 14, and a zero width gives right =
		// left - 1.
		this.right = rect.getX() + rect.getWidth() - 1;
		this.bottom = rect.getY() + rect.getHeight() - 1;
	}
	
	public RectRecord(RectFloat rect)
	{
		// The float rectangle is rounded to an IntRect first and then goes through the same
		// inclusive conversion.
		this(IntRect.fromRectFRounded(rect.copy()).copy());
	}
	
	@Override
	public int getSize() {
		return 4 * 4;
	}

}
