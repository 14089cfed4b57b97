/*
 * Compares, hashes, parses and formats 64-bit values read as unsigned. compare maps each long
 * through toBigInteger, where a negative long stands for itself plus 2^64, so the ordering is
 * unsigned. Parsing goes to UInt64Parser and formatting to FloatFormatter.formatUInt64, and
 * tryParse returns the number through a one-element array.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.arrays.UInt64Parser;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.math.TypeAnnotation;
import java.math.BigInteger;

@TypeAnnotation
public final class Int64Helper
{
    /**
     * Unsigned order: compare(-1, 1) returns 1, because -1 becomes 2^64 - 1.
     */
    public static int compare(long num1, long num2)
    {
        BigInteger num1b = Int64Helper.toBigInteger(num1);
        BigInteger num2b = Int64Helper.toBigInteger(num2);

        return num1b.compareTo(num2b);
    }

    /**
     * Null returns 1; only a boxed Long is accepted and compared unsigned, and anything else
     * throws ArgumentException.
     */
    public static int compare(long num1, Object value)
    {
        if (value == null)
            return 1;
        if (value.getClass() == Long.class)
        {
            long num2 = Converter.toUInt64(value);
            return Int64Helper.compare(num1, num2);
        }

        throw new ArgumentException("Object must be of type Int64");
    }

    public static boolean valueEquals(long num1, long num2)
    {
        return num1 == num2;
    }

    public static boolean valueEquals(long num, Object value)
    {
        if (value != null && value.getClass() == Long.class)
            return Converter.toUInt64(value) == num;
        else
            return false;
    }

    public static int hashOf(long num)
    {
        // XORs the low and high 32-bit halves: 0x100000002 gives 2 ^ 1 = 3. The shift is
        // arithmetic, but the cast keeps only the low 32 bits of the shifted value.
        return (int)num ^ (int)(num >> 32);
    }

    public static int getTypeCode()
    {
        return 12;
    }

    public final static long NegativeOne = -1;
    public final static long Zero = 0;

    /**
     * result needs at least one element and is written only on success. A SystemException or
     * OverflowException from parsing leaves it unchanged and returns false.
     */
    public static boolean tryParse(String s, int radix, NumberStyle style, long[] result)
    {
        int idx = 0;
        boolean variable;

        try
        {

            result[idx] = Int64Helper.parse(s, radix, style);
            variable = true;
        }
        catch (SystemException ex)
        {
            variable = false;
        } catch (OverflowException e) {
            variable = false;
        }
        return variable;
    }

    public static boolean tryParseDefault(String s, long[] result)
    {
        return Int64Helper.tryParse(s, 7, NumberFormatInfo.getCurrent(), result);
    }

    public static long parse(String s)
    {
        return UInt64Parser.parse(s);
    }

    public static long parse(String s, NumberStyle style)
    {
        return UInt64Parser.parse(s, style);
    }

    public static long parse(String s, int radix)
    {
        return UInt64Parser.parse(s, radix);
    }

    public static long parse(String s, int radix, NumberStyle style)
    {
        return UInt64Parser.parse(s, radix, style);
    }

    public static String toText(long num)
    {
        return FloatFormatter.formatUInt64(null, num, NumberFormatInfo.getCurrent());
    }

    public static String formatStyled(long num, NumberStyle style)
    {
        return FloatFormatter.formatUInt64(null, num, style);
    }

    public static String format(long num, String format)
    {
        return FloatFormatter.formatUInt64(format, num, NumberFormatInfo.getCurrent());
    }

    public static String formatFull(long num, String format, NumberStyle style)
    {
        return FloatFormatter.formatUInt64(format, num, style);
    }

    public static BigInteger toBigInteger(long number){

        if(number >= 0){
            return BigInteger.valueOf(number);
        }
        else { //number < 0
            // For -1, Long.MIN_VALUE - (-1) is -(2^63 - 1), whose absolute value added to 2^63
            // gives 2^64 - 1. For Long.MIN_VALUE the difference is 0, giving 2^63. The subtraction
            // cannot overflow, since number is negative here.
            return
                    BigInteger.valueOf(Long.MAX_VALUE)
                            .add(BigInteger.ONE) // 2^63
                            .add(BigInteger.valueOf(Long.MIN_VALUE - number).abs() // plus 2^63 + number, giving 2^64 + number
                            );
        }
    }

}
