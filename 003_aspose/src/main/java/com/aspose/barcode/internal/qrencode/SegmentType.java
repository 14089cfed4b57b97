package com.aspose.barcode.internal.qrencode;

/**
 * Lists the kinds of segments in a QR bit stream. Each kind carries a fixed int code from 0 to 7
 * that follows declaration order.
 */
enum SegmentType {
    Data(0),
    EciHeader(1),
    FNC1_FirstPos(2),
    FNC1_SecondPos(3),
    UtfWithBomHeader(4),
    EciTerminator(5),
    EciData(6),
    StructuredAppendHeader(7);


    private final int value;

    public static SegmentType[] getAll() {
        return values().clone();
    }

    public static SegmentType fromName(String name) {
        // An unknown name makes valueOf throw IllegalArgumentException rather than return null.
        return valueOf(SegmentType.class, name);
    }

    private SegmentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
