package com.aspose.barcode.internal.core;

public interface IConvertible
{
	/**
	 * Formats the value with a format string and a number style.
	 */
	public abstract String format(String format, NumberStyle fi);

	default String toString(String format, NumberStyle fi) {
		return format(format, fi);
	}
}
