/*
 * Header record whose fields describe bounds, frame, counts, offsets and device sizes. getSize
 * always reports 80 bytes, whatever the field values or the sizes of the nested records.
 */
package com.aspose.barcode.internal.records;

public class HeaderRecord extends Record {
	
	public RectRecord bounds = new RectRecord();
	public RectRecord frame = new RectRecord();
	public long signature = 0x464D4520;
	public long version = 65536;
	public long totalSize = 0;
	public long recordCount = 0;
	public short handleCount = 0;
	public short reserved = 0;
	public long descriptionLength = 0;
	public long descriptionOffset = 0;
	public long paletteEntryCount = 0;
	public SizeRecord deviceSize = new SizeRecord();
	public SizeRecord millimeterSize = new SizeRecord();
	
	@Override
	public int getSize() {
		return 80;
	}
	
}
