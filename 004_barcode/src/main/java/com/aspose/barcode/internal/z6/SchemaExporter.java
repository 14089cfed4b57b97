/*
 * Supplies a Schema and writes it out through either an XML reader or an XML writer;
 * SchemaProviderInfo calls getSchema for types that have no provider annotation.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.blobs.XmlReaderBase;
import com.aspose.barcode.internal.blobs.XmlWriterBase;
import com.aspose.barcode.internal.schema.Schema;

public interface SchemaExporter {
    Schema getSchema();

    void exportSchema(XmlReaderBase reader);

    void exportSchema(XmlWriterBase writer);
}
