/*
 * Converts floating-point schema values among doubles, floats, strings and atomic values. A
 * getTypeCode() of 15 switches text parsing and formatting to the float routines, and every other
 * code uses the double ones. Each convertTo overload first maps OBJECT_TYPE to the default type.
 * It then handles double, float, string, atomic-value and item targets itself and passes anything
 * else to convertFallback. Null values and null target types are rejected with
 * ArgumentNullException.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.blobs.NamespaceResolver;
import com.aspose.barcode.internal.blobs.XmlValueConvert;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.NumberUtil;

public class NumberTypeConverter extends ValueConverterBase {
    public NumberTypeConverter(SchemaTypeDefinition member) {
        super(member);
    }

    public static ValueConverter create(SchemaTypeDefinition member) {
        return new NumberTypeConverter(member);
    }

    @Override
    public double toDouble(Double value) {
        // Auto-unboxing means a null Double throws NullPointerException here, unlike the String
        // and Object overloads.
        return value;
    }

    @Override
    public double toDouble(Float value) {
        return (double) value;
    }

    @Override
    public double toDouble(String value) {
        if (value == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }
        // The type code picks the parser: parseFloat for code 15 and parseDouble for all others.
        return getTypeCode() == 15 ? XmlValueConvert.parseFloat(value) : XmlValueConvert.parseDouble(value);
    }

    @Override
    public double toDouble(Object oValue) {
        if (oValue == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }
        // Dispatch is on the exact runtime type, checked in the order double, float, string,
        // atomic value. Atomic values supply their own double through getValueAsDouble.
        com.aspose.barcode.internal.core.RuntimeType srcType = ObjectUtil.getRuntimeType(oValue);
        if (srcType == DOUBLE_TYPE) {
            return NumberUtil.unbox(oValue, double.class).doubleValue();
        }
        if (srcType == FLOAT_TYPE) {
            return ((Float) oValue).floatValue();
        }
        if (srcType == STRING_TYPE) {
            return toDouble((String) oValue);
        }
        if (srcType == ATOMIC_VALUE_TYPE) {
            return ((AtomicValue) oValue).getValueAsDouble();
        }
        // Example: an Integer source matches none of the four types, so convertFallback converts
        // it to DOUBLE_TYPE and the result is unboxed.
        return NumberUtil.unbox(convertFallback(oValue, DOUBLE_TYPE, null), double.class).doubleValue();
    }

    @Override
    public float toFloat(Double value) {
        return (float) value.doubleValue();
    }

    @Override
    public float toFloat(Float value) {
        return (float) value;
    }

    @Override
    public float toFloat(String value) {
        if (value == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }
        // Narrowing follows Java's cast rules: a parsed value beyond float range becomes infinity,
        // and extra precision is rounded away.
        return getTypeCode() == 15 ? (float) XmlValueConvert.parseFloat(value) : (float) XmlValueConvert.parseDouble(value);
    }

    @Override
    public float toFloat(Object oValue) {
        if (oValue == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }
        com.aspose.barcode.internal.core.RuntimeType srcType = ObjectUtil.getRuntimeType(oValue);
        if (srcType == DOUBLE_TYPE) {
            return NumberUtil.unbox(oValue, double.class).floatValue();
        }
        if (srcType == FLOAT_TYPE) {
            return NumberUtil.unbox(oValue, float.class).floatValue();
        }
        if (srcType == STRING_TYPE) {
            return toFloat((String) oValue);
        }
        if (srcType == ATOMIC_VALUE_TYPE) {
            return NumberUtil.unbox(((AtomicValue) oValue).getValueAs(FLOAT_TYPE), float.class).floatValue();
        }
        return NumberUtil.unbox(convertFallback(oValue, FLOAT_TYPE, null), float.class).floatValue();
    }

    @Override
    public String formatNumber(Double value) {
        // For code 15 the double is first narrowed to float and formatted as a float, so 0.1
        // becomes the float nearest 0.1 before formatting. Other codes format the full double.
        return getTypeCode() == 15 ? XmlValueConvert.formatFloat(toFloat(value)) : XmlValueConvert.formatDouble(value.doubleValue());
    }

    @Override
    public String formatNumber(Float value) {
        // Under any code other than 15, a float is widened before formatDouble. For example, 0.1f
        // reaches it as 0.10000000149011612.
        return getTypeCode() == 15 ? XmlValueConvert.formatFloat(value.floatValue()) : XmlValueConvert.formatDouble(value.floatValue());
    }

    @Override
    public String convertToString(String strValue, NamespaceResolver context) {
        if (strValue == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }
        // Text is returned as given, without being parsed as a number.
        return strValue;
    }

    @Override
    public String convertToString(Object oValue, NamespaceResolver context) {
        if (oValue == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }
        com.aspose.barcode.internal.core.RuntimeType srcType = ObjectUtil.getRuntimeType(oValue);

        // Numbers go through formatNumber, so string output follows the same type-code rule as
        // formatting.
        if (srcType == DOUBLE_TYPE) {
            return formatNumber(NumberUtil.unbox(oValue, double.class));
        }
        if (srcType == FLOAT_TYPE) {
            return formatNumber(NumberUtil.unbox(oValue, float.class));
        }
        if (srcType == STRING_TYPE) {
            return (String) oValue;
        }
        if (srcType == ATOMIC_VALUE_TYPE) {
            return ((AtomicValue) oValue).getValue();
        }
        // Other source types are converted by convertFallback using the namespace context.
        return (String) convertFallback(oValue, STRING_TYPE, context);
    }

    @Override
    public Object convertTo(Double objValue, com.aspose.barcode.internal.core.RuntimeType destinationType) {
        if (destinationType == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("destinationType");
        }
        if (destinationType == OBJECT_TYPE) {
            // OBJECT_TYPE names no specific target, so the converter's default type is used for
            // the checks below. If that default is none of the handled types, convertFallback
            // decides.
            destinationType = getDefaultType();
        }

        if (destinationType == DOUBLE_TYPE) {
            return (double) objValue;
        }
        if (destinationType == FLOAT_TYPE) {
            // Narrowed to float; a double outside float range becomes infinity.
            return (float) objValue.doubleValue();
        }
        if (destinationType == STRING_TYPE) {
            return formatNumber(objValue);
        }
        if (destinationType == ATOMIC_VALUE_TYPE) {
            // Atomic-value and item targets both wrap the number with this converter's schema
            // type.
            return new AtomicValue(getSchemaType(), (double) objValue);
        }
        if (destinationType == ITEM_TYPE) {
            return new AtomicValue(getSchemaType(), (double) objValue);
        }
        return convertFallback(objValue, destinationType, null);
    }

    @Override
    public Object convertTo(Float objValue, com.aspose.barcode.internal.core.RuntimeType destinationType) {
        if (destinationType == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("destinationType");
        }
        if (destinationType == OBJECT_TYPE) {
            destinationType = getDefaultType();
        }

        if (destinationType == DOUBLE_TYPE) {
            return (double) objValue;
        }
        if (destinationType == FLOAT_TYPE) {
            return (float) objValue;
        }
        if (destinationType == STRING_TYPE) {
            return formatNumber(objValue);
        }
        if (destinationType == ATOMIC_VALUE_TYPE) {
            return new AtomicValue(getSchemaType(), objValue);
        }
        if (destinationType == ITEM_TYPE) {
            return new AtomicValue(getSchemaType(), objValue);
        }
        return convertFallback(objValue, destinationType, null);
    }

    @Override
    public Object convertTo(String strValue, com.aspose.barcode.internal.core.RuntimeType destinationType,
            NamespaceResolver context) {
        if (strValue == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }
        if (destinationType == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("destinationType");
        }
        if (destinationType == OBJECT_TYPE) {
            destinationType = getDefaultType();
        }

        if (destinationType == DOUBLE_TYPE) {
            // Text is parsed for double and float targets and kept for string targets. For
            // atomic-value and item targets it is wrapped unparsed in an AtomicValue.
            return toDouble(strValue);
        }
        if (destinationType == FLOAT_TYPE) {
            return toFloat(strValue);
        }
        if (destinationType == STRING_TYPE) {
            return strValue;
        }
        if (destinationType == ATOMIC_VALUE_TYPE) {
            return new AtomicValue(getSchemaType(), strValue);
        }
        if (destinationType == ITEM_TYPE) {
            return new AtomicValue(getSchemaType(), strValue);
        }
        return convertFallback(strValue, destinationType, context);
    }

    @Override
    public Object convertTo(Object objValue, com.aspose.barcode.internal.core.RuntimeType destinationType,
            NamespaceResolver context) {
        if (objValue == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }
        if (destinationType == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("destinationType");
        }
        // The source runtime type is read before the target is resolved; it matters only for
        // atomic-value and item targets.
        com.aspose.barcode.internal.core.RuntimeType srcType = ObjectUtil.getRuntimeType(objValue);
        if (destinationType == OBJECT_TYPE) {
            destinationType = getDefaultType();
        }

        if (destinationType == DOUBLE_TYPE) {
            return toDouble(objValue);
        }
        if (destinationType == FLOAT_TYPE) {
            return toFloat(objValue);
        }
        if (destinationType == STRING_TYPE) {
            return convertToString(objValue, context);
        }
        if (destinationType == ATOMIC_VALUE_TYPE) {
            // An existing AtomicValue is returned as it is, and doubles, floats and strings are
            // wrapped. Any other source type falls past these checks to convertFallback.
            if (srcType == DOUBLE_TYPE) {
                return new AtomicValue(getSchemaType(), (Object) NumberUtil.unbox(objValue, double.class));
            }
            if (srcType == FLOAT_TYPE) {
                return new AtomicValue(getSchemaType(), objValue);
            }
            if (srcType == STRING_TYPE) {
                return new AtomicValue(getSchemaType(), (String) objValue);
            }
            if (srcType == ATOMIC_VALUE_TYPE) {
                return (AtomicValue) objValue;
            }
        }
        if (destinationType == ITEM_TYPE) {
            // Item targets get the same handling as atomic-value targets.
            if (srcType == DOUBLE_TYPE) {
                return new AtomicValue(getSchemaType(), (Object) NumberUtil.unbox(objValue, double.class));
            }
            if (srcType == FLOAT_TYPE) {
                return new AtomicValue(getSchemaType(), objValue);
            }
            if (srcType == STRING_TYPE) {
                return new AtomicValue(getSchemaType(), (String) objValue);
            }
            if (srcType == ATOMIC_VALUE_TYPE) {
                return (AtomicValue) objValue;
            }
        }
        return convertFallback(objValue, destinationType, context);
    }
}
