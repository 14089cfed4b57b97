/*
 * Reads and writes a Unit as two child elements, Pixels and Resolution, both floats. readXml
 * applies each one to the wrapped Unit as it meets it and skips other children. The serializer is
 * used for nested sizes by the padding and coupon serializers, which pass their own element names.
 * Called without a name, writeXml writes "Element".
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.collections.NameTable;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class UnitSerializer extends ElementSerializer {
    private final Unit unit;

    public UnitSerializer( Unit unit) {
        this.unit = unit;
    }

    @Override
    public void readXml( XmlReader reader) {
        Unit unit = this.unit;
        String elementName = reader.getLocalName();
        this.readAttributes(reader, unit);
        // A self-closing element changes neither the pixels nor the resolution.
        if (reader.isEmptyElement()) {
            return;
        }

        // The loop ends at the type 15 node with the local name captured on entry, at EOF, or when
        // read() returns false. That name is the parent's side name here, such as Bottom or
        // SupplementSpace.
        while (reader.read() 
            && !reader.isEof() 
            && (reader.getNodeType() != 15 || !StringUtils.areEqual(reader.getLocalName(), elementName))) {
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
            	// Both names are matched in lowercase: pixels is case 0 and resolution is case 1.
            	// Any other index skips the child.
            	switch (attributeNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
            		case 0: // Pixels
            			unit.setPixels(parseFloat(reader.readElementString()));
            			break;
            		case 1: // Resolution
            			// The resolution goes through updateResolution rather than a plain setter.
            			// Both values are applied in document order.
            			unit.updateResolution(parseFloat(reader.readElementString()));
            			break;
            		default:
            			reader.skip();
            			break;
            	}
            } catch (XmlException ignored) {
            	reader.skip();
            }
        }
    }

    @Override
    public void writeXml( XmlWriter writer) {
        writeXml(writer, "Element");
    }

    @Override
    public void writeXml( XmlWriter writer,  String elementName) {
        Unit unit = this.unit;
        writer.writeStartElement(elementName);
        writer.writeElementString("Pixels", format(unit.getPixels()));
        writer.writeElementString("Resolution", format(unit.getResolution()));
        writer.writeEndElement();
    }

    private void readAttributes( XmlReader reader,  Unit unit) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeNames.indexOf(StringUtils.toLower(reader.getName()))) {
            	default:
            		break;
            }
        }

        // Returns the reader from the attributes to the element itself.
        reader.moveToElement();
    }

    private static final NameTable attributeNames = new NameTable("pixels",
        "resolution");
}
