/*
 * Record with a fixed tag and length that groups three sub-records, each a default instance; there
 * is no constructor taking values, so callers assign the public fields directly.
 */
package com.aspose.barcode.internal.records2;

public class CompositeRecord extends BaseRecord {
    public com.aspose.barcode.internal.records.HeaderRecord nameTable = new com.aspose.barcode.internal.records.HeaderRecord();
    public com.aspose.barcode.internal.records.LongTripleRecord headerTable = new com.aspose.barcode.internal.records.LongTripleRecord();
    public com.aspose.barcode.internal.records.PointRecord dataTable = new com.aspose.barcode.internal.records.PointRecord();

    public CompositeRecord() {
        super(1, 108);
    }
}
