/*
 * Implements each ValueConverter method by passing the value straight to the Converter method of
 * the same meaning, together with CultureInfo.getInvariantCulture(). The class keeps no fields, so
 * an instance has no state that could differ between calls or between the contexts that use it.
 */
package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * The converter a CopyContext uses unless given another: Converter with the invariant culture, so
 * the result does not depend on the current locale. toUByte gives the signed byte.
 */
public class DefaultValueConverter implements ValueConverter {
    /**
     * This is the general path for a target given only as a RuntimeType; the typed methods below
     * cover the fixed primitive and core types.
     */
    public Object convert(Object value, RuntimeType type) {
        return Converter.convertTo(value, type, CultureInfo.getInvariantCulture());
    }

    public boolean toBoolean(Object value) {
        return Converter.toBoolean(value, CultureInfo.getInvariantCulture());
    }

    public byte toByte(Object value) {
        return Converter.toByte(value, CultureInfo.getInvariantCulture());
    }

    public char toChar(Object value) {
        return Converter.toChar(value, CultureInfo.getInvariantCulture());
    }

    public DateTime toDateTime(Object value) {
        return Converter.toDateTime(value, CultureInfo.getInvariantCulture());
    }

    public Decimal toDecimal(Object value) {
        return Converter.toDecimal(value, CultureInfo.getInvariantCulture());
    }

    public double toDouble(Object value) {
        return Converter.toDouble(value, CultureInfo.getInvariantCulture());
    }

    public short toInt16(Object value) {
        return Converter.toInt16(value, CultureInfo.getInvariantCulture());
    }

    public int toInt32(Object value) {
        return Converter.toInt32(value, CultureInfo.getInvariantCulture());
    }

    public long toInt64(Object value) {
        return Converter.toInt64(value, CultureInfo.getInvariantCulture());
    }

    public byte toUByte(Object value) {
        return Converter.toSByte(value, CultureInfo.getInvariantCulture());
    }

    public float toSingle(Object value) {
        return Converter.toSingle(value, CultureInfo.getInvariantCulture());
    }

    public String toStringValue(Object value) {
        return Converter.toStringValue(value, CultureInfo.getInvariantCulture());
    }

    /**
     * The unsigned 16-bit and 32-bit results come back in the next wider Java type, int and long,
     * so their whole range fits; for example, 65535 is returned as a positive int.
     */
    public int toUInt16(Object value) {
        return Converter.toUInt16(value, CultureInfo.getInvariantCulture());
    }

    public long toUInt32(Object value) {
        return Converter.toUInt32(value, CultureInfo.getInvariantCulture());
    }

    public long toUInt64(Object value) {
        return Converter.toUInt64(value, CultureInfo.getInvariantCulture());
    }
}
