package com.aspose.barcode.internal.records;

public class HeaderRecord extends Record {
	
	public RectRecord pen = new RectRecord();
	public RectRecord brush = new RectRecord();
	public long version = 0x464D4520;
	public long dpi = 65536;
	public long offsetX = 0;
	public long offsetY = 0;
	public int width = 0;
	public int height = 0;
	public long frameLeft = 0;
	public long frameTop = 0;
	public long frameRight = 0;
	public SizeRecord startPoint = new SizeRecord();
	public SizeRecord endPoint = new SizeRecord();
	
	@Override
	public int getSize() {
		return 80;
	}
	
}
