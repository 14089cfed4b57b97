/*
 * Header record with a fixed tag and length; flags go to HeaderRecord, while width, color and dash
 * style build the PenStyleRecord settings, and the default constructor uses zero flags.
 */
package com.aspose.barcode.internal.records2;

public class Code93Header extends HeaderRecord {
    public com.aspose.barcode.internal.records.PenStyleRecord settings = new com.aspose.barcode.internal.records.PenStyleRecord();

    public Code93Header() {
        super(38, 28, 0);
    }

    public Code93Header(int flags, int width, int color, com.aspose.barcode.internal.graphics.DashStyle style) {
        super(38, 28, flags);
        this.settings = new com.aspose.barcode.internal.records.PenStyleRecord(width, color, style);
    }
}
