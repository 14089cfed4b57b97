/*
 * Serializes a Code93Header record for WriterRegistry, which maps tag 38 to this writer.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.Code93Header;

/**
 * Writes a Code93Header: its base tag and length, then its settings record's.
 */
public class ResourceWriter extends ObjectWriter2 {
    public ResourceWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        ObjectWriter.writeBase(NumberUtil.castTo(record, Code93Header.class), writer);
        // settings follows the header's own tag and length with no separator, through the
        // writeBase overload matching its declared type.
        ObjectWriter.writeBase((NumberUtil.castTo(record, Code93Header.class)).settings, writer);
    }
}
