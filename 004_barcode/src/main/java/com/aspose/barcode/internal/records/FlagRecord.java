/*
 * One-byte record that packs two values: first is shifted left by 4 and ORed with second, each
 * after NumberUtil.scaleTo with 6.
 */
package com.aspose.barcode.internal.records;

import com.aspose.barcode.internal.math.NumberUtil;

public class FlagRecord extends Record {

	public byte packedValue = 0;

	public FlagRecord() {

	}

	public FlagRecord(byte first, byte second) {

		this.packedValue = (byte) (NumberUtil.scaleTo(Byte.valueOf(second), 6)
				| (NumberUtil.scaleTo(Byte.valueOf(first), 6) << 4));
	}

	@Override
	public int getSize() {
		return 1;
	}

}
