/*
 * Base type for this package's writers. Each subclass narrows a BaseRecord to one record class and
 * writes it to a BinaryWriter.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;

public abstract class ObjectWriter2 {
    public abstract void write(BaseRecord sourceObject, BinaryWriter stream);
}
