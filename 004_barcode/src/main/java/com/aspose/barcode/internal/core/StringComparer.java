package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.generic.IEqualityComparer;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.math.NumberUtil;
import java.util.Comparator;

/**
 * An abstract class that provides a method for comparing strings to sort or
 * search.
 * 
 */
public abstract class StringComparer implements Comparator, IEqualityComparer {

    /* Constant Members */
    /**
     * Represents a case-insensitive, invariant culture-based string comparison
     * object.
     */
    public static StringComparer invariantIgnoreCase = null;

    /**
     * Represents a case-sensitive, invariant culture-based string comparison
     * object.
     */
    public static StringComparer invariant = null;

    /**
     * Represents an ordinal case-insensitive string comparison.
     */
    public static StringComparer ordinalIgnoreCase = new OrdinalComparer(true);

    /**
     * Represents an ordinal case-sensitive string comparison.
     */
    public static StringComparer ordinal = new OrdinalComparer(false);

    /**
     * Gets a string comparer that uses the string comparison rules of the
     * current culture.
     * 
     * @return A string comparer that uses the string comparison rules of the
     *         current culture.
     */
    public static StringComparer createCulture() {
        return new StringComparer2(CultureInfo.getCurrentCulture(), false);
    }

    /**
     * Gets a case-insensitive string comparer that uses the string comparison
     * rules of the current culture.
     * 
     * @return A case-insensitive string comparer that uses the string
     *         comparison rules of the current culture.
     */
    public static StringComparer createCultureIgnoreCase() {
        return new StringComparer2(CultureInfo.getCurrentCulture(), true);
    }

    /**
     * Gets a string comparer that performs case-insensitive string comparisons
     * by using the word comparison rules of the invariant culture.
     * 
     * @return A string comparer that performs case-insensitive string
     *         comparison by using the invariant culture.
     */
    public static StringComparer getInvariantIgnoreCase() {
        // The comparer is created lazily without locking, so two threads may each build one; the
        // last assignment stays.
        if (invariantIgnoreCase == null)
            invariantIgnoreCase = new StringComparer2(CultureInfo.getInvariantCulture(), true);
        return invariantIgnoreCase;
    }

    /**
     * Gets a string comparer that performs case-sensitive string comparisons
     * that use the word comparison rules of the invariant culture.
     * 
     * @return A string comparer that performs case-sensitive string comparison
     *         by using the invariant culture.
     */
    public static StringComparer getInvariant() {
        // Lazy and unlocked like getInvariantIgnoreCase.
        if (invariant == null) {
            invariant = new StringComparer2(CultureInfo.getInvariantCulture(), false);
        }
        return invariant;
    }

    /**
     * Gets a string comparer that performs case-sensitive, ordinal string
     * comparisons.
     * 
     * @return A string comparer that uses ordinal comparison.
     */
    public static StringComparer getOrdinal() {
        return ordinal;
    }

    /**
     * Gets a string comparer that performs case-insensitive, ordinal string
     * comparisons.
     * 
     * @return A string comparer that performs case-insensitive, ordinal string
     *         comparisons.
     */
    public static StringComparer getOrdinalIgnoreCase() {
        return ordinalIgnoreCase;
    }

    /**
     * Returns a StringComparer for the given culture.
     * 
     * @param culture
     *            The culture that defines the string comparison rules.
     * @param ignoreCase
     *            If true, the returned StringComparer ignores the case of the
     *            strings being compared.
     * @return A StringComparer object.
     */
    public static StringComparer create(CultureInfo culture, boolean ignoreCase) {
        // A null culture throws ArgumentNullException.
        if (culture != null) {
            return new StringComparer2(culture, ignoreCase);
        }
        throw new ArgumentNullException("culture");
    }

    /**
     * Compares two strings and returns an indication of their relative sort
     * order.
     * 
     * @param x
     *            The first string to compare.
     * @param y
     *            The second string to compare.
     * @return A signed number indicating the relative values of x and y.
     */
    public abstract int compareStrings(String x, String y);

    /**
     * Determines whether two strings are equal.
     * 
     * @param x
     *            The first string to compare.
     * @param y
     *            The second string to compare.
     * @return true if x and y refer to the same object or if they are equal;
     *         otherwise, false.
     */
    public abstract boolean equalsStrings(String x, String y);

    /**
     * Serves as a hash function.
     * 
     * @param obj
     *            The string for which to get a hash code.
     * @return A 32-bit signed integer hash code.
     */
    public abstract int hashString(String obj);

    /**
     * Compares two objects and returns a value indicating whether one is less
     * than, equal to, or greater than the other.
     * 
     * @param x
     *            The first object to compare.
     * @param y
     *            The second object to compare.
     * @return A signed number indicating the relative values of x and y.
     */
    @Override
    public int compare(Object x, Object y) {
        // Non-string arguments throw ClassCastException.
        return compareStrings((String) x, (String) y);
    }

    /**
     * Determines whether two objects are equal.
     * 
     * @param x
     *            The first object to compare.
     * @param y
     *            The second object to compare.
     * @return true if x and y refer to the same object or if they are equal;
     *         otherwise, false.
     */
    @Override
    public boolean equals(Object x, Object y) {
        if (x == y)
            return true;
        if (x == null || y == null)
            return false;

        String xs, ys;
        // Two strings use the subclass rule; any other pair falls back to Object.equals.
        if ((xs = NumberUtil.safeCast(x, String.class)) != null && (ys = NumberUtil.safeCast(y, String.class)) != null) {
            return equalsStrings(xs, ys);
        }

        return x.equals(y);
    }

    /**
     * Returns a hash code for the specified object.
     * 
     * @param obj
     *            The Object for which a hash code is to be returned.
     * @return A hash code for the specified object.
     */
    @Override
    public int getHashCode(Object obj) {
        if (obj != null) {
            String str;

            if ((str = NumberUtil.safeCast(obj, String.class)) != null) {
                return hashString(str);
            }

            return obj.hashCode();
        }

        // Null has no hash here, unlike equals, which accepts null.
        throw new ArgumentNullException("obj");
    }

    public int getHashCodeGeneric(Object obj) {
        // Unlike getHashCode, this casts without a null or type check.
        return hashString((String) obj);
    }

    public boolean equalsGeneric(Object x, Object y) {
        return equalsStrings((String) x, (String) y);
    }
}
