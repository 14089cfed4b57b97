/*
 * Data Matrix ECC choices, each with an int value from 0 (ECC_AUTO) to 6 (ECC_200) in declaration
 * order.
 */
package com.aspose.barcode.generation;

public enum DataMatrixEccType {

    ECC_AUTO(0),
    ECC_000(1),
    ECC_050(2),
    ECC_080(3),
    ECC_100(4),
    ECC_140(5),
    ECC_200(6);

    private final int value;

    DataMatrixEccType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
