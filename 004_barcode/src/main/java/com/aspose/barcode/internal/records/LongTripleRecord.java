package com.aspose.barcode.internal.records;

public class LongTripleRecord extends Record {

	public long startValue = 0;
	public long middleValue = 0;
	public long endValue = 0;
	
	@Override
	public int getSize() {
		return 3 * 4;
	}

}
