/*
 * Removes up to range elements starting at index, clipped to the list's end; an index past the
 * size removes nothing.
 */
package com.aspose.barcode.internal.collections2;

import java.util.List;

public class ListUtils {
	public static <T> void removeRange(List<T> list, int index, int range) {
		if (index > list.size()) {
			return;
		}
		list.subList(index, Math.min(index + range, list.size())).clear();
	}
}
