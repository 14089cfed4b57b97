/*
 * Plain holder that pairs an ExternalSchema source with a Schema, both given at construction.
 */
package com.aspose.barcode.internal.schema;

public class TypeReference {
   public ExternalSchema source;
   public Schema schemaType;

    public TypeReference(ExternalSchema source, Schema schemaType)
    {
        this.source = source;
        this.schemaType = schemaType;
    }
}
