package com.aspose.barcode.generation;

public enum CodabarChecksumMode {
    /**
     * The checksum will be calculated by using Modulo 10.
     */
    MOD_10(0),
    /**
     * The checksum will be calculated by using Modulo 16.
     */
    MOD_16(1);

    private CodabarChecksumMode(int value) {
        this.value = value;
    }

    public final int value;

    /**
     * Return enumerator value
     *
     * @return int
     */
    public int getValue() {
        return value;
    }

    /**
     * Lists the constants in declaration order; a new constant must be added here too.
     */
    public static CodabarChecksumMode[] getAll() {
        return new CodabarChecksumMode[]{
                MOD_10,
                MOD_16
        };
    }
}
