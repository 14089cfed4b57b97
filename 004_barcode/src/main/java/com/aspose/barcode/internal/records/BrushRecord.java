/*
 * Brush description whose serialized size is 24 bytes plus 4 per dash value.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.graphics.DashStyle;
import com.aspose.barcode.internal.math.NumberUtil;

public class BrushRecord extends LineStyleRecord {
	
	public static final int BRUSH_SIZE = 24;
	
	public long style = 0;
	public long hatch = 0;
	public long brushColor = 0;
	public ColorRecord color = new ColorRecord();
	public long pattern = 6;
	public long flags = 0;
	public long[] dashes = new long[0];
	
	public BrushRecord() {
		
	}
	
	public BrushRecord(int color) {
		// Unlike the dashed constructor, this style lacks the 0x10000 bit and keeps the hatch at 1
		// instead of a width.
		this.style = 0x00002200; 
		this.hatch = 1; 
		this.color = new ColorRecord(color);
	}
	
	public BrushRecord(int color, int hatchWidth, DashStyle style) {
		// The dash flag is ORed into fixed style bits, so DOT gives 0x2 | 0x12200 = 0x12202, and
		// an unmapped dash style leaves 0x12200.
		this.style = toStyleFlag(style) | 0x00012200;
		this.hatch = NumberUtil.toFixed(hatchWidth, 9);
		this.color = new ColorRecord(color);
	}

	@Override
	public int getSize() {
		// An empty dashes array, the default, reports 24.
		return BRUSH_SIZE + dashes.length * 4;
	}
	
}
