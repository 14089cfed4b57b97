/*
 * Record of two 4-byte values built from a SizeInt, each passed through MathUtil.toRaw and
 * NumberUtil.toFixed with 9; both values default to 0.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.math.NumberUtil;

public class PointRecord extends Record {

	public long micrometersX = 0;
	public long micrometersY = 0;
	
	public PointRecord() {
	}
	
	public PointRecord(SizeInt size) {
		this.micrometersX = NumberUtil.toFixed(MathUtil.toRaw(size.getWidth()), 9);
		this.micrometersY = NumberUtil.toFixed(MathUtil.toRaw(size.getHeight()), 9);
	}
	
	@Override
	public int getSize() {
		return 2 * 4;
	}
	
}
