package com.aspose.barcode.internal.core;

/**
 * A source of formatting objects (NumberFormatInfo, DateTimeFormatData) under the name the
 * date and time code use; it is a NumberStyle.
 */
public interface IFormatProvider extends NumberStyle {
}
