/*
 * Static helpers that give boolean values an ordering, equality against boxed objects, fixed
 * "True"/"False" text and case-insensitive parsing of that text. tryParse wraps parse and turns
 * its format failure into a false return. The hash and text methods all end in toInt32 or format,
 * so they agree with each other.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public class BooleanHelper {

    public static final String TRUE_STRING = "True";
    public static final String FALSE_STRING = "False";

    /**
     * Orders false before true: equal values give 0, (false, true) gives -1 and (true, false)
     * gives 1.
     */
    public static int compare(boolean b1, boolean b2) {
        return ((b1 == b2) ? 0 : ((!b1) ? -1 : 1));
    }

    public static int compare(boolean value, Object obj) {
        // A null argument ranks below either boolean, so the result is 1 whatever value is.
        if (obj == null) {
            return 1;
        }

        // Only an object whose class is exactly Boolean is compared, and any other class throws
        // ArgumentException; the branches below keep the same false-before-true order as
        // compare(boolean, boolean).
        if (obj.getClass() == Boolean.class) {
            boolean v2 = Converter.toBoolean(obj);
            if (value && !v2) {
                return 1;
            }
            if (value == v2) {
                return 0;
            }
            return -1;
        } else {
            throw new ArgumentException("Object is not a Boolean.");
        }

    }

    public static int getMaxLength() {
        return 3;
    }

    public static String format(boolean b) {
        return b ? TRUE_STRING : FALSE_STRING;
    }

    public static String format(boolean b, NumberStyle nf) {
        return format(b);
    }

    public static boolean areEqual(boolean b1, boolean b2) {
        return b1 == b2;
    }

    public static boolean areEqual(boolean value, Object obj) {
        // Null or a non-Boolean object is simply unequal here, unlike compare, which throws for a
        // wrong type.
        if (obj == null || obj.getClass() != Boolean.class) {
            return false;
        }
        return Converter.toBoolean(obj) == value;
    }

    public static boolean parse(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Surrounding whitespace is trimmed and the match ignores case under the invariant
        // culture, so " true " and "FALSE" both parse, while "yes" or "1" reach the exception
        // below.
        value = StringHelper.trim(value);
        if (0 == StringHelper.compare(value, TRUE_STRING, true,
                CultureInfo.getInvariantCulture())) {
            return true;
        }
        if (0 == StringHelper.compare(value, FALSE_STRING, true,
                CultureInfo.getInvariantCulture())) {
            return false;
        }
        throw new InvalidFormatException(
                "Value is not equivalent to either TrueString or FalseString.");
    }

    public static boolean tryParse(String value, boolean[] result) {
        // The slot is cleared first so every false return leaves result[0] false; null is rejected
        // here without the ArgumentNullException parse would throw, and only
        // InvalidFormatException is turned into false.
        result[0] = false;
        if (value == null) {
            return false;
        }

        value = StringHelper.trim(value);
        try {
            result[0] = parse(value);
        } catch (InvalidFormatException e) {
            return false;
        }
        return true;
    }

    public static int toInt32(boolean b) {
        // Maps true to 1 and false to 0; hashOf, hashCodeOf, hash and getHashCode all return this
        // same number.
        return b ? 1 : 0;
    }

    /**
     * Boolean.GetHashCode: 1 for true, 0 for false.
     */
    public static int hashOf(boolean b) {
        return toInt32(b);
    }

    public static int hashCodeOf(boolean b) {
        return toInt32(b);
    }

    public static int hash(boolean b) {
        return toInt32(b);
    }

    public static int getHashCode(boolean b) {
        return hashOf(b);
    }

    public static boolean valueEquals(boolean b1, boolean b2) {
        return areEqual(b1, b2);
    }

    public static String toText(boolean b) {
        return format(b);
    }

}
