package com.aspose.barcode.internal.ids;

import com.aspose.barcode.internal.handles.Handle;

/**
 * The high and low words of a 64-bit value (the handles' Handle) under the name UniqueId uses.
 */
public class LongPair extends Handle {
	public static final LongPair EMPTY = new LongPair(0, 0);

	protected LongPair(int high, int low) {
		super(high, low);
	}

	public static LongPair fromLong(long value) {
		return value == 0 ? EMPTY : new LongPair((int) (value >>> 32), (int) value);
	}
}
