/*
 * format forwards to toString, so implementers supply only toString.
 */
package com.aspose.barcode.internal.core;

public interface IConvertible
{
	default String format(String format, NumberStyle fi) {
		return toString(format, fi);
	}

	String toString(String format, NumberStyle fi);
}
