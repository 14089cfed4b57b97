/*
 * Static helpers that treat an int as an unsigned 16-bit value in 0..65535. checkRange guards
 * comparison, equality, validation and formatting, throwing OverflowException outside that range.
 * Parsing delegates to IntParser and formatting to FloatFormatter, both defaulting to the current
 * NumberFormatInfo.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.arrays.IntParser;

@com.aspose.barcode.internal.math.TypeAnnotation()
public final class  UnsignedShort{
	public static final int MaxValue = 65535;
    public static final int MinValue = 0;
    public static int compare(int x, int y)
    {
    	// Both arguments are range-checked before comparing, so compare(70000, 1) throws instead
    	// of returning 1.
    	UnsignedShort.checkRange(x);
    	UnsignedShort.checkRange(y);
        if (x < y) {
            return -1;
        } else if (x > y) {
            return 1;
        } else {
            return 0;
        }
    }
    public static int compareToObject(int x, java.lang.Object value)
    {
    	UnsignedShort.checkRange(x);
        // Null sorts before every value, so any valid x compares greater.
        if (value == null)
        {
            return 1;
        }
        
        // Only an exact Integer or Short is accepted; any other type, such as Long, throws
        // ArgumentException.
        if (value.getClass() == Integer.class || value.getClass() == Short.class)
        {
	        int y = Converter.toUInt16(value);
	        if (x < y) {
	            return -1;
	        } else if (x > y) {
	            return 1;
	        } else {
	            return 0;
	        }
        }
        else
            throw new ArgumentException("Object must be of type Int16");
    }
    public static boolean equal(int x, int y)
    {
    	UnsignedShort.checkRange(x);
    	UnsignedShort.checkRange(y);
        return (x == y);
    }
    public static boolean equalToObject(int x, java.lang.Object value)
    {
    	UnsignedShort.checkRange(x);
        // Unlike compareToObject, a null or unsupported type returns false rather than throwing; x
        // is still range-checked.
        if (value == null || !(value.getClass() == Integer.class || value.getClass() == Short.class))
            return false;
        
        int y = Converter.toUInt16(value);
        return y ==  x;
    }

	public static int validate(int value)
    {
        // Returns the value unchanged after the check, so it can wrap an expression inline.
        checkRange(value);
        return value;
    }

	public static int getBitSize()  { return 8; }
    
    public static int parse(String value)
    {
        return IntParser.parseInt(value);
    }

    public static int parse(String value, int style)
    {
        return IntParser.parseIntWithStyle(value, style);
    }

    public static int parse(String value, NumberStyle numberStyle)
    {
        return IntParser.parseInt(value, numberStyle);
    }

    public static int parse(String value, int style, NumberStyle numberStyle)
    {
        return IntParser.parseIntWithStyle(value, style, numberStyle);
    }

    public static boolean tryParse(
            String value,
            int style,
            com.aspose.barcode.internal.core.NumberStyle numberStyle,
            int[] result)
    {
        // Any exception from parsing is caught: result[0] is set to 0 and false is returned, so
        // "abc" yields false with 0.
        try
        {
            result[0] = parse(value, style, numberStyle);
            return true;
        }
        catch (Exception e)
        {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String value, int[] result)
    {
        // Uses the fixed style value 7 and the current NumberFormatInfo.
        return tryParse(value,
                7,
            	com.aspose.barcode.internal.globalization.NumberFormatInfo.getCurrent(),
                result);
    }
    
    
    public static String toString(int value)
    {
        // The range check runs before formatting, so toString(-1) throws OverflowException; a null
        // format string selects the default format.
        checkRange(value);
        return FloatFormatter.format(null, value, com.aspose.barcode.internal.globalization.NumberFormatInfo.getCurrent());
    }

    public static String toString(int value, NumberStyle numberStyle)
    {
        checkRange(value);
        return FloatFormatter.format(null, value, numberStyle);
    }

    public static String toString(int value, String format)
    {
        checkRange(value);
        return FloatFormatter.format(format, value, com.aspose.barcode.internal.globalization.NumberFormatInfo.getCurrent());
    }

    public static String toString(int value, String format, NumberStyle numberStyle)
    {
        checkRange(value);
        return FloatFormatter.format(format, value, numberStyle);
    }

    
    
    public static void checkRange(int value)
    {
        // Bounds are inclusive: 0 and 65535 pass, while -1 and 65536 throw.
        if (value > MaxValue || value < MinValue)
            throw new OverflowException();
    }
}
