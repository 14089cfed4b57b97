/*
 * Brush record whose length is derived from its parts: each value constructor calls this() for the
 * tag, then sets flags and the BrushRecord header, and only then calls computeSize, so the size
 * includes that header.
 */
package com.aspose.barcode.internal.records2;

public class ExtendedRecord extends HeaderRecord {
    public static final int headerSize = 28;
    public long low = 0;
    public long mid = 0;
    public long high = 0;
    public long top = 0;
    public com.aspose.barcode.internal.records.BrushRecord header = new com.aspose.barcode.internal.records.BrushRecord();
    public byte[] payload = new byte[0];

    public ExtendedRecord() {
        super(95, 0, 0);
    }

    public ExtendedRecord(int flags, int length) {
        this();
        this.flags = flags;
        this.header = new com.aspose.barcode.internal.records.BrushRecord(length);
        this.length = computeSize();
    }

    public ExtendedRecord(int flags, int value, int color, com.aspose.barcode.internal.graphics.DashStyle style) {
        this();
        this.flags = flags;
        this.header = new com.aspose.barcode.internal.records.BrushRecord(value, color, style);
        this.length = computeSize();
    }

    /**
     * Adds the fixed 28-byte header, the header's size and the payload bytes. Length is assigned
     * only in the constructors, so after changing payload a caller must store computeSize() again
     * for length to include it.
     */
    public int computeSize() {
        return 28 + header.getSize() + payload.length;
    }
}
