/*
 * Enumerates four component types, each holding an int from 0 to 3 returned by getValue.
 */
package com.aspose.barcode.generation;

public enum TwoDComponentType {
    AUTO(0),

    CC_A(1),

    CC_B(2),

    CC_C(3);

    private final int value;

    private TwoDComponentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
