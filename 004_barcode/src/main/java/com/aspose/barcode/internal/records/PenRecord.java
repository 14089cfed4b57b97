/*
 * Pen record whose size is two 4-byte fields plus the 4-byte color, 12 bytes in all.
 */
package com.aspose.barcode.internal.records;

public class PenRecord extends Record {
	
	public long flag = 0;
	public ColorRecord color = new ColorRecord();
	public long penWidth = 6;
	
	public PenRecord() {
		
	}
	
	public PenRecord(int color, boolean state) {
		// The flag is 1 only when state is true.
		this.flag = 0;
		if (state) {
			this.flag = 1;
		}
		this.color = new ColorRecord(color);
		this.penWidth = 6;
	}
	
	@Override
	public int getSize() {
		return 2 * 4 + this.color.getSize();
	}
	
}
