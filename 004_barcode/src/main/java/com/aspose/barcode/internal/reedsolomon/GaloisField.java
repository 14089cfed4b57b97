/*
 * Finite field GF(size) of characteristic 2 built on exponent and logarithm tables, with one
 * shared instance per field the barcode formats use. The constructor sets size, primitive
 * polynomial and generator base, then builds the tables. multiply and inverse work through the
 * tables, while add and subtract are both XOR. The decoder and encoder read generatorBase as the
 * power of the first root.
 */
package com.aspose.barcode.internal.reedsolomon;

public class GaloisField {
    /**
     * expTable[i] is alpha^i for i from 0 to size-1. logTable maps nonzero values back to i, and
     * logTable[0] stays 0.
     */
    public int[] expTable;
    public int[] logTable;
    public int size;
    public int primitivePolynomial;
    public int generatorBase;

    public int[] getExpTable() { return expTable; }
    public void setExpTable(int[] value) { expTable = value; }

    public int[] getLogTable() { return logTable; }
    public void setLogTable(int[] value) { logTable = value; }

    public int getSize() { return size; }
    public void setSize(int value) { size = value; }

    public int getPrimitivePolynomial() { return primitivePolynomial; }
    public void setPrimitivePolynomial(int value) { primitivePolynomial = value; }

    public int getGeneratorBase() { return generatorBase; }
    public void setGeneratorBase(int value) { generatorBase = value; }

    /**
     * Each getter creates its field on the first call and returns that same object afterward.
     */
    public static GaloisField instance12Bit;
    public static GaloisField getField12Bit() {
        if (instance12Bit == null) instance12Bit = new GaloisField(0x1069, 0x1000, 1);
        return instance12Bit;
    }

    public static GaloisField instance10Bit;
    public static GaloisField getField10Bit() {
        if (instance10Bit == null) instance10Bit = new GaloisField(0x409, 0x400, 1);
        return instance10Bit;
    }

    public static GaloisField instance6Bit;
    public static GaloisField getField6Bit() {
        if (instance6Bit == null) instance6Bit = new GaloisField(0x43, 0x40, 1);
        return instance6Bit;
    }

    public static GaloisField instance4Bit;
    public static GaloisField getField4Bit() {
        if (instance4Bit == null) instance4Bit = new GaloisField(0x13, 0x10, 1);
        return instance4Bit;
    }

    public static GaloisField instance8Bit;
    public static GaloisField getField8Bit() {
        if (instance8Bit == null) instance8Bit = new GaloisField(0x11d, 0x100, 0);
        return instance8Bit;
    }

    public static GaloisField dataMatrixField;
    public static GaloisField getDataMatrixField() {
        if (dataMatrixField == null) dataMatrixField = new GaloisField(0x12d, 0x100, 1);
        return dataMatrixField;
    }

    public static GaloisField getDataMatrixFieldInternal() {
        return getDataMatrixField();
    }

    public static GaloisField getField6BitInternal() {
        return getField6Bit();
    }

    public static GaloisField maxiCodeField;
    // The result is not stored, so each call builds a new field while none is set.
    public static GaloisField getMaxiCodeField() {
        return maxiCodeField != null ? maxiCodeField : new GaloisField(0x163, 0x100, 1);
    }

    public static GaloisField getField4BitInternal() {
        return getField4Bit();
    }

    /** The field of the Aztec mode message: GF(16), x^4 + x + 1. */
    public static GaloisField getAztecField() {
        return getField4Bit();
    }

    /**
     * Leaves the tables null: size and primitive polynomial must be set and buildTables called
     * before any arithmetic.
     */
    public GaloisField() {}

    public GaloisField(int primitivePolynomial, int size) { this(primitivePolynomial, size, 0); }

    public GaloisField(int primitivePolynomial, int size, int generatorBase) {
        setSize(size);
        setPrimitivePolynomial(primitivePolynomial);
        setGeneratorBase(generatorBase);
        buildTables();
    }

    /**
     * a must be nonzero. The inverse of alpha^k is alpha^(size-1-k), for example alpha^(size-2)
     * for alpha.
     */
    public int inverse(int a) {
        return getExpTable()[getSize() - 1 - getLogTable()[a]];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) return 0;
        int sum = getLogTable()[a] + getLogTable()[b];
        // One subtraction is enough because every log is below size-1. Example in GF(16): logs 10
        // and 9 sum to 19, which reduces to 4.
        if (sum >= getSize() - 1) sum -= getSize() - 1;
        return getExpTable()[sum];
    }

    /**
     * In characteristic 2 addition and subtraction are the same XOR, and every element is its own
     * negative.
     */
    public int add(int a, int b) { return a ^ b; }

    public int subtract(int a, int b) { return a ^ b; }

    public final void buildTables() {
        int primitive = getPrimitivePolynomial();
        int sz = getSize();
        setExpTable(new int[sz]);
        setLogTable(new int[sz]);
        int x = 1;
        for (int i = 0; i < sz; i++) {
            getExpTable()[i] = x;
            // The entry for i = size-1 is not logged, which keeps every log below size-1 as
            // multiply expects.
            if (i + 1 < sz) getLogTable()[getExpTable()[i]] = i;
            x <<= 1;
            // When the shift reaches the top bit, XOR with the primitive polynomial brings x back
            // below size.
            if (x >= sz) { x ^= primitive; }
        }
    }

    /**
     * The Aztec fields by size: GF(16) for the mode message, GF(64), GF(256), GF(1024) and
     * GF(4096) for data codewords of 6, 8, 10 and 12 bits.
     */
    public static GaloisField gf16() { return getField4Bit(); }

    public static GaloisField gf64() { return getField6Bit(); }

    public static GaloisField gf256() { return getDataMatrixField(); }

    public static GaloisField gf1024() { return getField10Bit(); }

    public static GaloisField gf4096() { return getField12Bit(); }

    /**
     * The QR code field: GF(256) over 0x11D, generator base 0 (the field qr.QrEncoder uses).
     */
    public static GaloisField qrCodeField() { return getField8Bit(); }
}
