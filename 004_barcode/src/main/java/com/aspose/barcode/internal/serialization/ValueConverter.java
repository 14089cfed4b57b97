/*
 * Lists the conversions a getter may request, one method for each target type plus convert, which
 * handles a target named by a RuntimeType.
 */
package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.RuntimeType;

/**
 * Converts a stored value to the type a CopyContext getter asks for.
 */
public interface ValueConverter {
    Object convert(Object value, RuntimeType type);
    boolean toBoolean(Object value);
    byte toByte(Object value);
    char toChar(Object value);
    DateTime toDateTime(Object value);
    Decimal toDecimal(Object value);
    double toDouble(Object value);
    short toInt16(Object value);
    int toInt32(Object value);
    long toInt64(Object value);
    byte toUByte(Object value);
    float toSingle(Object value);
    String toStringValue(Object value);
    /**
     * The unsigned 16-bit and 32-bit results are declared as int and long so that values above the
     * signed maximum stay positive.
     */
    int toUInt16(Object value);
    long toUInt32(Object value);
    long toUInt64(Object value);
}
