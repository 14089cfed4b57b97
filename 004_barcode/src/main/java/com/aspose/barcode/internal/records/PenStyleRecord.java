/*
 * Pen style record sized as a 4-byte style plus an 8-byte point and a 4-byte color, 16 bytes in
 * all.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.graphics.DashStyle;

public class PenStyleRecord extends LineStyleRecord {
	
	public long style = 0x10000;
	public PointDataRecord point = new PointDataRecord();
	public ColorRecord color = new ColorRecord();
	
	public PenStyleRecord() {
		
	}
	
	public PenStyleRecord(int color, int width, DashStyle style) {
		this.style = toStyleFlag(style) | 0x00012200;
		// The width goes into the point's x, with y fixed at 0.
		this.point = new PointDataRecord(width, 0);
		this.color = new ColorRecord(color);
	}
	
	@Override
	public int getSize() {
		return 1 * 4 + this.point.getSize() + this.color.getSize();
	}

}
