package com.aspose.barcode.internal.crypto;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Static helpers around {@link BigInteger}: unsigned byte conversions, arithmetic, comparisons
 * and random value / prime generation.
 */
public class BigIntegerUtil {
    public static final int DEFAULT_ITERATIONS = 100;

    /**
     * Lazily set by getRandom and public, so callers may assign their own source; volatile makes a
     * published instance visible to other threads.
     */
    public static volatile Random random;

    /**
     * Returns the shared random source, creating a {@link SecureRandom} on first use.
     */
    public static Random getRandom() {
        // Two threads can both see null here and each create a SecureRandom; the last write wins,
        // and either instance is usable.
        if (random == null) {
            random = new SecureRandom();
        }
        return random;
    }

    public static BigInteger fromInt(int x) {
        return BigInteger.valueOf(x);
    }

    /**
     * Builds a non-negative {@link BigInteger} from a big-endian magnitude array.
     *
     * <p>Java's signed {@link BigInteger} reads multi-byte input as two's-complement, so a buffer
     * whose high bit happens to be set would otherwise be read as a negative number.
     */
    public static BigInteger fromUnsignedBytes(byte[] magnitude) {
        return new BigInteger(1, magnitude);
    }

    /**
     * Inverse of {@link #fromUnsignedBytes}: produces a big-endian byte array with a leading
     * {@code 0x00} sign byte, if {@link BigInteger#toByteArray()} emitted one, stripped.
     */
    public static byte[] toUnsignedBytes(BigInteger value) {
        byte[] buffer = value.toByteArray();
        // toByteArray always emits at least one byte, so buffer[0] exists; a zero first byte is a
        // sign pad, e.g. 255 gives {0x00, 0xFF} and becomes {0xFF}.
        if (buffer[0] == 0) {
            // For zero, toByteArray returns {0x00}, so the result is an empty array, which
            // fromUnsignedBytes reads back as zero.
            byte[] tmp = new byte[buffer.length - 1];
            System.arraycopy(buffer, 1, tmp, 0, tmp.length);
            buffer = tmp;
        }
        return buffer;
    }

    /**
     * Equivalent of {@code new BigInteger(string)}, parsing a decimal string.
     */
    public static BigInteger parse(String s) {
        return new BigInteger(s);
    }

    // -----------------------------------------------------------------------------------------
    // Arithmetic helpers
    // -----------------------------------------------------------------------------------------

    public static BigInteger addInt(BigInteger self, int i) {
        return self.add(BigInteger.valueOf(i));
    }

    public static BigInteger add(BigInteger self, BigInteger val) {
        return self.add(val);
    }

    public static BigInteger subtractInt(BigInteger self, int i) {
        return self.subtract(BigInteger.valueOf(i));
    }

    public static BigInteger subtract(BigInteger self, BigInteger val) {
        return self.subtract(val);
    }

    public static BigInteger multiplyLong(BigInteger self, long l) {
        return self.multiply(BigInteger.valueOf(l));
    }

    public static BigInteger multiply(BigInteger self, BigInteger val) {
        return self.multiply(val);
    }

    public static BigInteger divideLong(BigInteger self, long l) {
        return self.divide(BigInteger.valueOf(l));
    }

    public static BigInteger divide(BigInteger self, BigInteger val) {
        return self.divide(val);
    }

    /**
     * mod always yields a value in [0, l), so for l up to Integer.MAX_VALUE the int conversion is
     * exact; a non-positive l makes mod throw ArithmeticException.
     */
    public static int modToInt(BigInteger self, long l) {
        return toInt(self.mod(BigInteger.valueOf(l)));
    }

    public static BigInteger mod(BigInteger self, BigInteger val) {
        return self.mod(val);
    }

    // -----------------------------------------------------------------------------------------
    // Conversions
    // -----------------------------------------------------------------------------------------

    public static int toInt(BigInteger self) {
        // intValue keeps only the low 32 bits, so larger values wrap silently instead of failing.
        return self.intValue();
    }

    public static long toLong(BigInteger self) {
        return self.longValue();
    }


    public static BigInteger fromLong(long value) {
        return BigInteger.valueOf(value);
    }

    // -----------------------------------------------------------------------------------------
    // Comparison helpers
    // -----------------------------------------------------------------------------------------

    public static boolean isGreaterThanInt(BigInteger self, int i) {
        return self.compareTo(BigInteger.valueOf(i)) > 0;
    }

    public static boolean isGreaterThanLong(BigInteger self, long l) {
        return self.compareTo(BigInteger.valueOf(l)) > 0;
    }

    public static boolean isGreaterThan(BigInteger lhs, BigInteger p) {
        return lhs.compareTo(p) > 0;
    }

    public static boolean isGreaterOrEqual(BigInteger lhs, BigInteger p) {
        return lhs.compareTo(p) >= 0;
    }

    public static boolean isLess(BigInteger lhs, BigInteger p) {
        return lhs.compareTo(p) < 0;
    }

    public static boolean isLessOrEqual(BigInteger lhs, BigInteger p) {
        return lhs.compareTo(p) <= 0;
    }

    public static boolean isEqual(BigInteger lhs, BigInteger p) {
        return lhs.equals(p);
    }

    public static boolean isEqualInt(BigInteger lhs, int p) {
        return lhs.equals(BigInteger.valueOf(p));
    }

    // -----------------------------------------------------------------------------------------
    // Allocators / primality / random
    // -----------------------------------------------------------------------------------------

    public static BigInteger randomBits(int numBits) {
        // Uniform in [0, 2^numBits); the top bit may be zero, so the result can be shorter than
        // numBits.
        return new BigInteger(numBits, getRandom());
    }

    public static BigInteger randomPrime(int numBits) {
        // Probable prime of exactly numBits bits; numBits below 2 throws ArithmeticException.
        return BigInteger.probablePrime(numBits, getRandom());
    }
}
