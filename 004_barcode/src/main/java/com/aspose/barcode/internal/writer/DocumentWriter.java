/*
 * Writes a CompositeRecord, the record PdfSerializer places first: tag and length, then the name
 * table, header table and data table fields in a fixed order.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.CompositeRecord;

public class DocumentWriter extends ObjectWriter2 {
    public DocumentWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        CompositeRecord object = NumberUtil.castTo(record, CompositeRecord.class);
        ObjectWriter.writeBase(object, writer);
        // bounds and frame each go out as left, top, right, bottom through writeRect.
        ObjectWriter.writeRect(object.nameTable.bounds, writer);
        ObjectWriter.writeRect(object.nameTable.frame, writer);
        writer.write(object.nameTable.signature);
        writer.write(object.nameTable.version);
        writer.write(object.nameTable.totalSize);
        writer.write(object.nameTable.recordCount);
        writer.write(object.nameTable.handleCount);
        writer.write(object.nameTable.reserved);
        writer.write(object.nameTable.descriptionLength);
        writer.write(object.nameTable.descriptionOffset);
        writer.write(object.nameTable.paletteEntryCount);
        // PdfSerializer fills these two from its device size and its physical size.
        ObjectWriter.writeExtent(object.nameTable.deviceSize, writer);
        ObjectWriter.writeExtent(object.nameTable.millimeterSize, writer);
        // The header table and data table values follow the name table directly with no markers,
        // so moving any of these lines changes the byte layout.
        writer.write(object.headerTable.pixelFormatSize);
        writer.write(object.headerTable.pixelFormatOffset);
        writer.write(object.headerTable.openGlFlag);
        writer.write(object.dataTable.micrometersX);
        writer.write(object.dataTable.micrometersY);
    }
}
