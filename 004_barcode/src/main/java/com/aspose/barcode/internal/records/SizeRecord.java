/*
 * Size record of two 4-byte values, each converted through MathUtil.toRaw and NumberUtil.toFixed
 * with 9; both sized constructors apply the same conversion.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.math.NumberUtil;

public class SizeRecord extends Record {

	public long width = 0;
	public long height = 0;

	public SizeRecord() {
	}

	public SizeRecord(int width, int height) {
		this.width = NumberUtil.toFixed(MathUtil.toRaw(width), 9);
		this.height = NumberUtil.toFixed(MathUtil.toRaw(height), 9);
	}

	public SizeRecord(SizeInt size) {
		this.width = NumberUtil.toFixed(MathUtil.toRaw(size.getWidth()), 9);
		this.height = NumberUtil.toFixed(MathUtil.toRaw(size.getHeight()), 9);
	}

	@Override
	public int getSize() {
		return 2 * 4;
	}

}
