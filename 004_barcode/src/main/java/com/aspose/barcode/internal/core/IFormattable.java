package com.aspose.barcode.internal.core;

/**
 * A value that converts itself to the base types with a number style, as Converter asks of any
 * class it has no case for.
 */
public interface IFormattable
{
	int getTypeCode();
	Object toType(RuntimeType targetType, NumberStyle provider);
	boolean toBoolean(NumberStyle provider);
	byte toByte(NumberStyle provider);
	char toChar(NumberStyle provider);
	DateTime toDateTime(NumberStyle provider);
	Decimal toDecimal(NumberStyle provider);
	double toDouble(NumberStyle provider);
	short toInt16(NumberStyle provider);
	int toInt32(NumberStyle provider);
	long toInt64(NumberStyle provider);
	byte toSByte(NumberStyle provider);
	float toSingle(NumberStyle provider);
	int toUInt16(NumberStyle provider);
	long toUInt32(NumberStyle provider);
	long toUInt64(NumberStyle provider);
	String formatValue(String format, NumberStyle provider);
	String toStringWith(NumberStyle provider);

	default String toString(NumberStyle provider) {
		return toStringWith(provider);
	}
}
