package com.aspose.barcode.internal.pool;

/**
 * Combines the hash of an object (its own hashCode, 0 for null) with an int, as value types hash
 * their fields.
 */
final class HashCodes {
	private HashCodes() {
	}

	static int combine(Object value, int other) {
		int h = value == null ? 0 : value.hashCode();
		return ((h << 5) + h) ^ other;
	}
}
