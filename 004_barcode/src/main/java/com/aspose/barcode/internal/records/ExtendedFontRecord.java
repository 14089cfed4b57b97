/*
 * Font record extended with three more face-name buffers, whose lengths are added to the base
 * size.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.layout3.TextStyle;

public class ExtendedFontRecord extends FontRecord {

	public byte[] faceNameBold = new byte[0];
	public byte[] faceNameItalic = new byte[0];
	public byte[] faceNameExtra = new byte[0];
	
	public ExtendedFontRecord()
	{
		super();
	}
	
	public ExtendedFontRecord(TextStyle style)
	{
		super(style);
		// encodeText gives 2 * 64 = 128 bytes here and the other two buffers hold 64 zero bytes
		// each, so with the base 28 + 64 the size is 92 + 256 = 348.
		faceNameBold = super.encodeText("Arial", 64);
		faceNameItalic = new byte[64];
		faceNameExtra = new byte[64];
	}
	
	@Override
	public int getSize() {
		return super.getSize() + faceNameBold.length + faceNameItalic.length + faceNameExtra.length ;
	}
}
