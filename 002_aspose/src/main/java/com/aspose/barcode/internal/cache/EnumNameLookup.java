/*
 * Static shortcut that passes a class and numeric value to EnumNameRegistry.nameOf.
 */
package com.aspose.barcode.internal.cache;

public final class EnumNameLookup {
	public static String nameOf(Class<?> type, long value) {
		return EnumNameRegistry.nameOf(type, value);
	}
}
