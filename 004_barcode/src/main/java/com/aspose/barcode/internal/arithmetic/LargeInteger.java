package com.aspose.barcode.internal.arithmetic;

import java.math.BigInteger;

/**
 * An integer of any size, with the few operations the postal encoders build their descriptors
 * with: add, multiply and divide by small numbers, and the value as big-endian bytes.
 */
public class LargeInteger {
    public final BigInteger value;

    public LargeInteger(long value) {
        this(BigInteger.valueOf(value));
    }

    public LargeInteger(LargeInteger other) {
        this(other.value);
    }

    private LargeInteger(BigInteger value) {
        this.value = value;
    }

    public static LargeInteger fromLong(long value) {
        return new LargeInteger(value);
    }

    public static LargeInteger valueOf(long value) {
        return new LargeInteger(value);
    }

    public static LargeInteger fromInt(int value) {
        return new LargeInteger(value);
    }

    public static LargeInteger add(LargeInteger a, LargeInteger b) {
        return new LargeInteger(a.value.add(b.value));
    }

    public static LargeInteger multiply(LargeInteger a, int b) {
        return new LargeInteger(a.value.multiply(BigInteger.valueOf(b)));
    }

    public static LargeInteger divide(LargeInteger a, int b) {
        return new LargeInteger(a.value.divide(BigInteger.valueOf(b)));
    }

    public static int remainder(LargeInteger a, int b) {
        return a.value.remainder(BigInteger.valueOf(b)).intValue();
    }

    /**
     * Big-endian two's complement bytes, as BigInteger gives them.
     */
    public byte[] toByteArray() {
        return value.toByteArray();
    }
}
