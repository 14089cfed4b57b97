/*
 * Record made of an 8-byte header plus one 4-byte slot per entry, so three entries report 8 + 12 =
 * 20 bytes.
 */
package com.aspose.barcode.internal.records;

public class ArrayRecord extends Record {	
	public static final int HEADER_SIZE = 8;

	public long signature = 134248036;
	public long reserved = 0;
	public int[] entries = new int[0];

	@Override
	public int getSize() {
		return HEADER_SIZE + entries.length * 4;
	}
}
