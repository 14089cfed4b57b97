/*
 * Static helpers for enum values passed as a long together with the enum's Class: a definedness
 * check, name lookup, format-string rendering, an equality test and per-width hash codes. They
 * mostly delegate to EnumBase and the integer helper classes.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.math.TypeAnnotation;
import com.aspose.barcode.internal.ms.System.Type;

@TypeAnnotation
public class EnumHelper extends EnumBase {
    /**
     * Whether the value is one of the constants registered for the enum the Type stands for.
     */
    public static boolean isDefined(Type type, long value) {
        // The Type is reduced to its underlying Java class, and the check is done by the
        // class-based overload inherited from EnumBase.
        return isDefined(type.getUnderlyingClass(), value);
    }

    public static String toEnumName(Class<?> enumType, long value) {
        return EnumBase.toString(enumType, value);
    }

    public static String formatEnum(Class<?> enumType, long value, String format) {
        // A null or empty format is treated as "G".
        if (format == null || format.length() == 0) {
            format = "G";
        }
        // "G" and "F" both produce the constant name through EnumBase.toString, and "D" produces
        // the decimal text of the value. "X" passes the format string on to Int64Utilities. Any
        // other specifier throws InvalidFormatException.
        if (StringHelper.compare(format, "G", (short) 5) == 0) {
            return toEnumName(enumType, value);
        }
        if (StringHelper.compare(format, "D", (short) 5) == 0) {
            return Int64Utilities.toText(value);
        }
        if (StringHelper.compare(format, "X", (short) 5) == 0) {
            return Int64Utilities.format(value, format);
        }
        if (StringHelper.compare(format, "F", (short) 5) == 0) {
            return toEnumName(enumType, value);
        }
        throw new InvalidFormatException("Invalid Enum Format Specification");
    }

    public static int getUnsignedByteHashCode(byte v) {
        return SignedByte.getHash(v);
    }

    public static int getByteHashCode(byte v) {
        return ByteUtils.toUnsigned(v);
    }

    public static int getShortHashCode(short v) {
        return ShortParser.packToInt32(v);
    }

    public static int getUnsignedIntHashCode(int v) {
        return Int32Helper.identity(v);
    }

    public static int getIntHashCode(int v) {
        return Int32Helper.identity(v);
    }

    public static int getUnsignedLongHashCode(long v) {
        return Int64Helper.hashOf(v);
    }

    public static int getLongHashCode(long v) {
        return Int64Utilities.hashOf(v);
    }

    public static int getLongBitCount(long v) {
        return Int64Helper.hashOf(v);
    }

    public static boolean isSameEnumValue(Class<?> lhsType, long lhsValue, Class<?> rhsType, long rhsValue) {
        // True only when both types are non-null, are the same class, NumberUtil reports that
        // class as an enum, and the values match. Equal values under two different enum classes
        // give false.
        return ((lhsType != null) && (rhsType != null)) && lhsType.equals(rhsType) && NumberUtil.getTypeInfo(lhsType).isEnum() && lhsValue == rhsValue;
    }

    @Deprecated
    public String toFormattedString(Class<?> enumType, long value, NumberStyle formatProvider) {
        // The formatProvider argument is ignored; the result is the plain constant name.
        return toEnumName(enumType, value);
    }

    @Deprecated
    public String toFormattedStringWithProvider(Class<?> enumType, long value, String format,
                                                NumberStyle formatProvider) {
        // The formatProvider argument is ignored, so this behaves exactly like formatEnum.
        return formatEnum(enumType, value, format);
    }
}
