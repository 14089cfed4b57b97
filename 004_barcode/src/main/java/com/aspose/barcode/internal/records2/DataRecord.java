/*
 * Font layout record. The style constructor uses style.key as flags and sets length to the fixed
 * 12-byte header plus the FullFontRecord size; the default constructor leaves length at zero.
 */
package com.aspose.barcode.internal.records2;

public class DataRecord extends HeaderRecord {
    public static final int headerSize = 12;
    public com.aspose.barcode.internal.records.FontRecord layout = new com.aspose.barcode.internal.records.FullFontRecord();

    public DataRecord() {
        super(82, 0, 0);
    }

    public DataRecord(com.aspose.barcode.internal.layout3.TextStyle style) {
        super(82, 0, style.key);
        this.layout = new com.aspose.barcode.internal.records.FullFontRecord(style);
        this.length = 12 + layout.getSize();
    }
}
