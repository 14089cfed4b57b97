package com.aspose.barcode.internal.core;

/**
 * .NET-style ICustomFormatter: a format provider hands one out through getService to format the
 * arguments of a composite format string.
 */
public interface CustomFormatter {
    String format(String format, Object arg, NumberStyle provider);
}
