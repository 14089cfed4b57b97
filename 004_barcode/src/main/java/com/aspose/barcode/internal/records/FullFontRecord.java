/*
 * Extended font record with an ArrayRecord header, whose 8 bytes plus 4 per entry are added to the
 * size.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.layout3.TextStyle;

public class FullFontRecord extends ExtendedFontRecord {
	
	public ArrayRecord header = new ArrayRecord();
	
	public FullFontRecord() {
		super();
	}
	
	public FullFontRecord(TextStyle style) {
		super(style);
	}
	
	@Override
	public int getSize() {
		return super.getSize() + header.getSize();
	}
	
}
