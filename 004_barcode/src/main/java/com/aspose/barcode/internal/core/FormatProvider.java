package com.aspose.barcode.internal.core;

/**
 * A source of formatting objects (NumberFormatInfo, DateTimeFormatData) under the name the
 * parsers and schema types use; it is a NumberStyle.
 */
public interface FormatProvider extends NumberStyle {
}
