/*
 * Reads and writes the four sides of a padding as nested elements named Bottom, Left, Right and
 * Top. Each side is a Unit handled by UnitSerializer. Reading fills the Unit objects that the
 * padding's getters return, and writing nests each Unit's own children under the side's name. When
 * writeXml is called without a name, it uses "Element".
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.Padding;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.collections.NameTable;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class PaddingSerializer extends ElementSerializer {
    private final Padding padding;

    public PaddingSerializer( Padding padding) {
        this.padding = padding;
    }

    @Override
    public void readXml( XmlReader reader) {
        Padding padding = this.padding;
        String elementName = reader.getLocalName();
        this.readAttributes(reader, padding);
        // A self-closing padding element leaves all four sides as they were.
        if (reader.isEmptyElement()) {
            return;
        }

        // The loop ends at the closing node (type 15) with the local name captured on entry, at
        // EOF, or when read() returns false.
        while (reader.read() 
            && !reader.isEof() 
            && (reader.getNodeType() != 15 || !StringUtils.areEqual(reader.getLocalName(), elementName))) {
            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
            	// Side names are matched case-insensitively through their position in
            	// attributeNames, from bottom at 0 to top at 3. Any other index skips the child.
            	switch (attributeNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
            		case 0: // Bottom
            			// No new Unit is made here. The Unit returned by the getter is passed on
            			// and changed in place, and the nested serializer reads up to that side's
            			// own closing node.
            			new UnitSerializer(padding.getBottom()).readXml(reader);
            			break;
            		case 1: // Left
            			new UnitSerializer(padding.getLeft()).readXml(reader);
            			break;
            		case 2: // Right
            			new UnitSerializer(padding.getRight()).readXml(reader);
            			break;
            		case 3: // Top
            			new UnitSerializer(padding.getTop()).readXml(reader);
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
        Padding padding = this.padding;
        writer.writeStartElement(elementName);
        // Sides are written in the order Bottom, Left, Right, Top. readXml matches them by name,
        // so a different order in the input is still read.
        new UnitSerializer(padding.getBottom()).writeXml(writer, "Bottom");
        new UnitSerializer(padding.getLeft()).writeXml(writer, "Left");
        new UnitSerializer(padding.getRight()).writeXml(writer, "Right");
        new UnitSerializer(padding.getTop()).writeXml(writer, "Top");
        writer.writeEndElement();
    }

    private void readAttributes( XmlReader reader,  Padding padding) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeNames.indexOf(StringUtils.toLower(reader.getName()))) {
            	default:
            		break;
            }
        }

        // Returns the reader to the element before the empty-element check.
        reader.moveToElement();
    }

    private static final NameTable attributeNames = new NameTable("bottom",
        "left",
        "right",
        "top");
}
