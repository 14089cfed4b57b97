/*
 * Serialization handler for schema objects. The createWriter method supplies a SchemaWriter, and
 * serialize expects that kind of writer together with a Schema value, which it passes to
 * writeSchema.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.serialization.SchemaWriter;
import com.aspose.barcode.internal.serialization.SerializationHandler;
import com.aspose.barcode.internal.serialization.SerializationWriter;

public class ElementSerializer extends SerializationHandler
{
    @Override
    public void serialize( Object value, SerializationWriter writer )
    {
        SchemaWriter schemaWriter = writer instanceof SchemaWriter ? (SchemaWriter)writer : null;
        schemaWriter.writeSchema( (Schema)value );
    }

    @Override
    public SerializationWriter createWriter()
    {
        return new SchemaWriter();
    }
}
