package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.arrays.FloatParser;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.math.TypeAnnotation;

/**
 * Represents the System Float type.
 * 
 */
@TypeAnnotation
public class FloatHelper {
    /**
     * Represents the largest possible value of a float.
     */
    public static final float maxValue = Float.MAX_VALUE;

    /**
     * Represents the smallest possible value of a float.
     */
    public static final float minValue = -Float.MAX_VALUE;

    /**
     * Represents positive infinity.
     */
    public static final float positiveInfinity = Float.POSITIVE_INFINITY;

    /**
     * Represents negative infinity.
     */
    public static final float negativeInfinity = Float.NEGATIVE_INFINITY;

    /**
     * Represents not a number.
     */
    public static final float notANumber = Float.NaN;

    /**
     * A constant holding the smallest positive nonzero value of type Float.
     */
    public static final float epsilon = Float.MIN_VALUE;

    /**
     * Compares two float values.
     * 
     * @param value
     *            A value.
     * @param other
     *            A value to compare with the this instance.
     * @return A signed number indicating the relative values of this instance
     *         and value. Return Value Description Less than zero This instance
     *         is less than value. Zero This instance is equal to value.
     *         Greater than zero This instance is greater than value.
     */
    public static int compareFloats(float value, float other) {
        // Infinities of the same sign are equal before the plain comparisons run.
        if (isPositiveInfinity(value) && isPositiveInfinity(other))
            return 0;
        if (isNegativeInfinity(value) && isNegativeInfinity(other))
            return 0;
        // NaN sorts below every other value and equals another NaN, giving a total order;
        // compare(1f, NaN) is 1 and compare(NaN, NaN) is 0.
        if (isNaN(other)) {
            if (isNaN(value))
                return 0;
            return 1;
        }
        // Here other is never NaN, so a NaN value is always the smaller one.
        if (isNaN(value) && !isNaN(other))
            return -1;
        // These plain comparisons treat -0f and 0f as equal, unlike Float.compare.
        if (value > other)
            return 1;
        if (value < other)
            return -1;
        return 0;
    }

    /**
     * Compares this instance to a specified object and returns an integer that
     * indicates whether the value of this instance is less than, equal to, or
     * greater than the value of the specified object.
     * 
     * @param value
     *            A value.
     * @param obj
     *            An object.
     * @return Less than zero This instance is less than value. Zero This
     *         instance is equal to value. Greater than zero This instance is
     *         greater than value.-or-value is null.
     */
    public static int compareToObject(float value, Object obj) {
        // A null object counts as smaller than any value, so the result is 1.
        if (obj == null)
            return 1;
        else if (obj.getClass() == Float.class) {
            float other = Converter.toSingle(obj);
            if (isPositiveInfinity(value) && isPositiveInfinity(other))
                return 0;
            if (isNegativeInfinity(value) && isNegativeInfinity(other))
                return 0;
            // Uses the same NaN-lowest order as compareFloats.
            if (isNaN(other))
                return !isNaN(value) ? 1 : 0;
            if (isNaN(value) && !isNaN(other))
                return -1;
            if (value > other)
                return 1;
            if (value < other)
                return -1;
            return 0;
        } else
            throw new ArgumentException("Value is not a System.Single");
    }

    /**
     * Returns a value indicating whether the specified number evaluates to a
     * value that is not a number (NaN).
     * 
     * @param value
     *            A float value.
     * @return True if value evaluates to NaN; otherwise false.
     */
    public static boolean isNaN(float value) {
        // The float widens to double, and NaN stays NaN.
        return java.lang.Double.isNaN(value);
    }

    /**
     * Returns a value indicating whether the specified number evaluates to
     * negative infinity.
     * 
     * @param value
     *            A float value.
     * @return True if a evaluates to float.NegativeInfinity; otherwise, false.
     */
    public static boolean isNegativeInfinity(float value) {
        return value == Float.NEGATIVE_INFINITY;
    }

    /**
     * Returns a value indicating whether the specified number evaluates to
     * positive infinity.
     * 
     * @param value
     *            A float value.
     * @return True if a evaluates to float.PositiveInfinity; otherwise, false.
     */
    public static boolean isPositiveInfinity(float value) {
        return value == Float.POSITIVE_INFINITY;
    }

    /**
     * Returns a value indicating whether the specified number evaluates to
     * negative or positive infinity.
     * 
     * @param value
     *            A float value.
     * @return True if a evaluates to float.PositiveInfinity or
     *         float.NegativeInfinity; otherwise, false.
     */
    public static boolean isInfinity(float value) {
        return (value == Float.POSITIVE_INFINITY || value == Float.NEGATIVE_INFINITY);
    }

    /**
     * Returns the hash code for this instance.
     * 
     * @param value
     *            A value.
     * @return A 32-bit signed integer hash code.
     */
    public static int hashCodeOf(float value) {
        // Float.hashCode uses the bit pattern, so -0f is mapped to 0f first, matching isEqual
        // which treats them as equal.
        return new Float(value == 0f ? 0f : value).hashCode();
    }

    /**
     * Gets type hash code seed.
     * 
     * @return Type hash code seed.
     */
    public static int hashCodeSeed() {
        return 13;
    }

    /**
     * Returns a value indicating whether two instances of float are equal.
     * 
     * @param left
     *            The first float value.
     * @param right
     *            The second float value.
     * @return True if a and b are equal; otherwise, false.
     */
    public static boolean isEqual(float left, float right) {
        // Unlike ==, two NaNs count as equal here, which keeps equality consistent with
        // compareFloats.
        return (right == left) || (isNaN(right) && isNaN(left));
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified
     * object.
     * 
     * @param value
     *            A value.
     * @param obj
     *            An object to compare with this instance.
     * @return True if obj is an instance of Float and equal to the value of
     *         this instance; otherwise, false.
     */
    public static boolean isEqualToObject(float value, Object obj) {
        // A null obj is not a Float, so it returns false.
        if (obj == null || obj.getClass() != Float.class)
            return false;
        return isEqual(value, Converter.toSingle(obj));
    }

    /**
     * Converts the numeric value of this instance to its equivalent string
     * representation.
     * 
     * @param value
     *            A value.
     * @return A string that displays the number, formatted using the "G"
     *         (general) numeric format specifier and the NumberFormatInfo for
     *         the current culture.
     */
    public static String toText(float value) {
        return FloatFormatter.format("G", value, NumberFormatInfo.getCurrent());
    }

    /**
     * Returns a string representation of a float value.
     * 
     * @param value
     *            A value.
     * @param provider
     *            An object that provides culture-specific formatting
     *            information.
     * @return A string representation of a with the specified culture
     *         information.
     */
    public static int hash(float value) {
        return hashCodeOf(value);
    }

    public static int hashOf(float value) {
        return hashCodeOf(value);
    }

    public static int getHashCode(float value) {
        return hashOf(value);
    }

    public static float parse(String value, int style, NumberStyle provider) {
        return parseFloat(value, style, provider);
    }

    public static String floatToString(float value) {
        return toText(value);
    }

    public static String toText(float value, NumberStyle provider) {
        // A null format is passed through, and FloatFormatter decides the default.
        return FloatFormatter.format(null, value, NumberFormatInfo.getInstance(provider));
    }

    /**
     * Returns the string representation of a float value.
     * 
     * @param value
     *            A value.
     * @param format
     *            A float format string.
     * @return A string representation of a as specified by format.
     */
    public static String toText(float value, String format) {
        return FloatFormatter.format(format, value, NumberFormatInfo.getCurrent());
    }

    /**
     * Converts the numeric value of this instance to its equivalent string
     * representation using the specified format and culture-specific format
     * information.
     * 
     * @param value
     *            A value.
     * @param format
     *            A float format string.
     * @param provider
     *            An object that provides culture-specific formatting
     *            information.
     * @return A string representation of value in the format specified by the
     *         format and provider parameters.
     */
    public static String toText(float value, String format, NumberStyle provider) {
        return FloatFormatter.format(format, value, NumberFormatInfo.getInstance(provider));
    }

    /**
     * Converts the string representation of a number to its float
     * floating-point number equivalent.
     * 
     * @param value
     *            A string representation of a number.
     * @return A float value equivalent to the number contained in s.
     */
    public static float parseFloat(String value) {
        return FloatParser.parseFloat(value);
    }

    /**
     * Converts the string representation of a number to its float
     * floating-point number equivalent using the specified culture-specific
     * format information.
     * 
     * @param value
     *            A string representation of a number.
     * @param provider
     *            An object that supplies culture-specific formatting
     *            information about s.
     * @return A float value equivalent to the number contained in s as
     *         specified by provider.
     */
    public static float parseFloat(String value, NumberStyle provider) {
        return FloatParser.parseFloat(value, provider);
    }

    /**
     * Converts the string representation of a number to its float
     * floating-point number equivalent using the specified style.
     * 
     * @param value
     *            A string representation of a number.
     * @param style
     *            A bitwise combination of enumeration values that indicates the
     *            style elements that can be present in s for the parse
     *            operation to succeed.
     * @return A float value equivalent to the number contained in s.
     */
    public static float parseFloat(String value, int style) {
        return FloatParser.parseFloatWithStyle(value, style);
    }

    /**
     * Converts the string representation of a number to its float
     * floating-point number equivalent using the specified style and
     * culture-specific format.
     * 
     * @param value
     *            A string representation of a number.
     * @param style
     *            A bitwise combination of enumeration values that indicates the
     *            style elements that can be present in s for the parse
     *            operation to succeed.
     * @param provider
     *            An object that supplies culture-specific formatting
     *            information about s.
     * @return A float value equivalent to the number contained in s.
     */
    public static float parseFloat(String value, int style, NumberStyle provider) {
        return FloatParser.parseFloatWithStyle(value, style, provider);
    }

    /**
     * Converts the string representation of a number to its float
     * floating-point number equivalent. A return value indicates whether the
     * conversion succeeded or failed.
     * 
     * @param value
     *            A string representation of a number.
     * @param result
     *            When this method returns, contains a float floating-point
     *            number equivalent to the value contained in s, if the
     *            conversion succeeded, or zero if the conversion failed.
     * @return True if s was converted successfully; otherwise, false.
     */
    public static boolean tryParse(String value, float[] result) {
        // The style is fixed at 231 with current-culture format information.
        return tryParse(value, 231, NumberFormatInfo.getCurrent(), result);
    }

    /**
     * Converts the string representation of a number to its float
     * floating-point number equivalent. A return value indicates whether the
     * conversion succeeded or failed.
     * 
     * @param value
     *            A string representation of a number.
     * @param style
     *            A bitwise combination of enumeration values that indicates the
     *            permitted format of s.
     * @param provider
     *            An object that supplies culture-specific formatting
     *            information about s.
     * @param result
     *            When this method returns, contains a float floating-point
     *            number equivalent to the value contained in s, if the
     *            conversion succeeded, or zero if the conversion failed.
     * @return True if s was converted successfully; otherwise, false.
     */
    public static boolean tryParse(String value, int style, NumberStyle provider, float[] result) {
        // Any parse exception is turned into a false return, and result[0] is set to 0 on every
        // failure.
        try {
            result[0] = parseFloat(value, style, provider);
            return true;
        } catch (Exception ex) {
            // result must have at least one element, or this line throws as well.
            result[0] = 0;
            return false;
        }
    }
}
