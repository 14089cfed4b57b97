/*
 * Serialises a TextRecord field by field. The record goes through RecordWriter.write first, then
 * come left and top, the timestamp converted by NumberUtil.convert, defaultFlags, encoding, the
 * two scale floats, the bounds depending on a flag bit, the data bytes, and finally padding.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.TextRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class BinaryBlockWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        com.aspose.barcode.internal.records2.TextRecord textRecord = NumberUtil.castAs(sourceObject, TextRecord.class);

        TextRecord source = textRecord;

        RecordWriter.write(textRecord, stream);
        stream.write(textRecord.left);
        stream.write(source.top);
        stream.write(NumberUtil.convert(Long.valueOf(source.timestamp), 10));
        stream.write(source.defaultFlags);
        stream.write(source.encoding);
        stream.writeFloat(source.scaleX);
        stream.writeFloat(source.scaleY);
        // the bounds are only written when the flag is not set
        if (0L == (source.defaultFlags & com.aspose.barcode.internal.config.BarcodeFlags.flag256)) {
            RecordWriter.write(source.bounds, stream);
        }
        stream.writeBytes(source.data);
        // new byte[] is zero-filled, so this writes exactly padding zero bytes. A padding of 0
        // writes nothing, and a negative one throws NegativeArraySizeException.
        stream.writeBytes(new byte[source.padding]);
    }
}
