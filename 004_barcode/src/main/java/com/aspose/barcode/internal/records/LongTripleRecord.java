/*
 * Record of three 4-byte fields that reports 12 bytes; every field starts at 0.
 */
package com.aspose.barcode.internal.records;

public class LongTripleRecord extends Record {

	public long pixelFormatSize = 0;
	public long pixelFormatOffset = 0;
	public long openGlFlag = 0;
	
	@Override
	public int getSize() {
		return 3 * 4;
	}

}
