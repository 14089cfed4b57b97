package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ids.LongPair;

public class UniqueId {
	private final LongPair value;

	public boolean isEmpty() {
		return LongPair.EMPTY.equals(this.value);
	}

	public UniqueId(long value) {
		this.value = LongPair.fromLong(value);
	}

	public UniqueId(LongPair value) {
		// A null pair becomes EMPTY, so value is never null for equals, isEmpty and toLong.
		this.value = value == null ? LongPair.EMPTY : value;
	}

	public boolean equals(Object obj) {
		return obj instanceof UniqueId ? UniqueId.valuesEqual(this, (UniqueId) obj) : false;
	}

	public int hashCode() {
		long v = toLong();
		return (int) (v ^ (v >>> 32));
	}

	public long toLong() {
		// The high half fills the upper 32 bits and the low half the lower 32.
		return (long) this.value.getHigh() << 32 | (long) this.value.getLow();
	}

	/**
	 * Invariant-culture representation of the value.
	 */
	public String toString() {
		return Int64.toString(toLong(), CultureInfo.getInvariantCulture());
	}

	/**
	 * Picks the value of a long number as UniqueId.
	 * 
	 * @param value
	 *            The long number to process.
	 * @return UniqueId wrapping the value.
	 */
	public static UniqueId fromLong(long value) {
		return new UniqueId(value);
	}

	/**
	 * Compares two values of UniqueId type for equality.
	 * 
	 * @param a
	 *            The first value.
	 * @param b
	 *            The second value.
	 * @return true if the two values are equal, false otherwise.
	 */
	public static boolean valuesEqual(UniqueId a, UniqueId b) {
		// Both arguments must be non-null.
		return a.value.equals(b.value);
	}

	public LongPair getValue() {
		return value;
	}

	public static final UniqueId EMPTY = new UniqueId(LongPair.EMPTY);
}
