/*
 * Lists the kinds of segment a QR message is built from, each tied to a fixed integer from 0 to 7.
 */
package com.aspose.barcode.internal.qr;

public enum HeaderType {
    Data(0),
    EciHeader(1),
    FNC1_FirstPos(2),
    FNC1_SecondPos(3),
    UtfWithBomHeader(4),
    EciTerminator(5),
    EciData(6),
    StructuredAppendHeader(7);

    public final int value;

    HeaderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns a new array in declaration order, so each entry's index equals its value.
     */
    public static HeaderType[] all() {
        return new HeaderType[]{Data, EciHeader, FNC1_FirstPos, FNC1_SecondPos, UtfWithBomHeader, EciTerminator,
                EciData, StructuredAppendHeader};
    }
}
