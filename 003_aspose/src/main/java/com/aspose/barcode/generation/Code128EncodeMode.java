package com.aspose.barcode.generation;

/**
 * Values act as flags: A=1, B=2, C=4, so CODE_AB is 1+2=3 and CODE_BC is 2+4=6.
 */
public enum Code128EncodeMode {
    AUTO(0),
    CODE_A(1),
    CODE_B(2),
    CODE_C(4),
    CODE_AB(3), // Code A and Code B
    CODE_AC(5), // Code A and Code C
    CODE_BC(6); // Code B and Code C

    private final int value;

    Code128EncodeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown numbers fall back to AUTO instead of throwing.
     */
    public static Code128EncodeMode valueOf(int value) {
        for (Code128EncodeMode b : Code128EncodeMode.values()) {
            if (b.value == value) {
                return b;
            }
        }
        return AUTO;
    }
}
