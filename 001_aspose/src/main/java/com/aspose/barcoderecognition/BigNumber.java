/*
 * Wraps a BigInteger and offers arithmetic, comparison and conversion on it. Each arithmetic
 * method builds a new BigNumber from the BigInteger result, and no method reassigns the wrapped
 * value after construction. Ordering, equals and hashCode all follow the wrapped number. Many
 * members are aliases that forward to fromInt, mod, isGreater, toInt or toRadixString.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

import java.math.BigInteger;

/**
 * <p>Wrapper around java's BigInteger implementation
 */
class BigNumber {
    private BigInteger value;

    /**
     * These constants are shared instances; sharing works because no method changes value after
     * construction.
     */
    static final BigNumber ZERO = new BigNumber(BigInteger.ZERO);
    static final BigNumber ONE = new BigNumber(BigInteger.ONE);

    private BigNumber(BigInteger value) {
        this.value = value;
    }

    /**
     * The string is read in base 10, and malformed text makes BigInteger throw
     * NumberFormatException.
     */
    static BigNumber parse(String s) {
        return new BigNumber(new BigInteger(s));
    }

    static BigNumber fromInt(int i) {
        return new BigNumber(BigInteger.valueOf(i));
    }

    static BigNumber fromLong(long l) {
        return new BigNumber(BigInteger.valueOf(l));
    }

    /**
     * Only the low 32 bits are kept, so 2^32 + 5 gives 5.
     */
    int toInt() {
        return this.value.intValue();
    }

    /**
     * The result follows BigInteger.compareTo and returns -1, 0 or 1.
     */
    static int compare(BigNumber x, BigNumber y) {
        return x.value.compareTo(y.value);
    }

    public static boolean isEqual(BigNumber lhs, BigNumber rhs) {
        return compare(lhs, rhs) == 0;
    }

    public static boolean isGreater(BigNumber lhs, BigNumber rhs) {
        return compare(lhs, rhs) > 0;
    }

    /**
     * Each argument is checked before the arithmetic, so a null argument throws
     * ArgumentNullException naming it instead of failing inside BigInteger.
     */
    public static BigNumber add(BigNumber x, BigNumber y) {
        if (ObjectHelper.referenceEquals(x, null))
            throw new ArgumentNullException("x");
        if (ObjectHelper.referenceEquals(y, null))
            throw new ArgumentNullException("y");
        return new BigNumber(x.value.add(y.value));
    }

    public static BigNumber subtract(BigNumber x, BigNumber y) {
        if (ObjectHelper.referenceEquals(x, null))
            throw new ArgumentNullException("x");
        if (ObjectHelper.referenceEquals(y, null))
            throw new ArgumentNullException("y");
        return new BigNumber(x.value.subtract(y.value));
    }

    public static BigNumber multiply(BigNumber x, BigNumber y) {
        if (ObjectHelper.referenceEquals(x, null))
            throw new ArgumentNullException("x");
        if (ObjectHelper.referenceEquals(y, null))
            throw new ArgumentNullException("y");
        return new BigNumber(x.value.multiply(y.value));
    }

    public static BigNumber divide(BigNumber x, BigNumber y) {
        if (ObjectHelper.referenceEquals(x, null))
            throw new ArgumentNullException("x");
        if (ObjectHelper.referenceEquals(y, null))
            throw new ArgumentNullException("y");
        // The quotient truncates toward zero, so -7 / 2 gives -3, and a zero divisor throws
        // ArithmeticException.
        return new BigNumber(x.value.divide(y.value));
    }

    public static BigNumber mod(BigNumber x, BigNumber y) {
        if (ObjectHelper.referenceEquals(x, null))
            throw new ArgumentNullException("x");
        if (ObjectHelper.referenceEquals(y, null))
            throw new ArgumentNullException("y");
        // BigInteger.mod never returns a negative result, so -7 mod 3 gives 2; a divisor that is
        // not positive throws ArithmeticException.
        return new BigNumber(x.value.mod(y.value));
    }

    public String toString() {
        return toRadixString(10);
    }

    String toRadixString(long radix) {
        // The radix is narrowed to int, and BigInteger falls back to base 10 when the radix is
        // outside 2..36.
        return value.toString((int) radix);
    }

    public int hashCode() {
        return value.hashCode();
    }

    /**
     * This field holds the BigNumber class, resolved and cached on the first call to equals.
     */
    static Class bigNumberClass;

    public boolean equals(Object obj) {
        BigNumber other = (BigNumber) ObjectCast.safeCast(obj, bigNumberClass != null ? bigNumberClass : (bigNumberClass = new BigNumber[0].getClass().getComponentType()));
        // A null result of the cast makes equals return false.
        if (ObjectHelper.referenceEquals(other, null))
            return false;
        return BigNumber.isEqual(this, other);
    }

    public static BigNumber ofInt(int i) {
        return fromInt(i);
    }

    public static BigNumber ofLong(long l) {
        return fromLong(l);
    }

    static BigNumber valueOf(int i) {
        return fromInt(i);
    }

    static BigNumber create(int i) {
        return fromInt(i);
    }

    /**
     * The call forwards to mod, so the result is never negative: -7 remainder 3 gives 2, not
     * BigInteger.remainder's -1.
     */
    static BigNumber remainder(BigNumber x, BigNumber y) {
        return mod(x, y);
    }

    static boolean greaterThan(BigNumber lhs, BigNumber rhs) {
        return isGreater(lhs, rhs);
    }

    int intValue() {
        return toInt();
    }

    // Names CodabarTextDecoder uses: toRadixString and "greater or equal".
    String toStringRadix(long radix) {
        return toRadixString(radix);
    }

    /**
     * This also returns true when the two values are equal.
     */
    static boolean isAtLeast(BigNumber lhs, BigNumber rhs) {
        return compare(lhs, rhs) >= 0;
    }
}
