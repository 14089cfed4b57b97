/*
 * Maps an AustralianPostParameters object to and from an XML element with two children: an
 * encoding table name and a short bar height. read passes over the element's attributes, then
 * matches each child by its lowercased name and stores the values in the wrapped object.
 * writeNamed writes the same two children in a fixed order. The short bar height goes through a
 * UnitSerializer in both directions.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.AustralianPostParameters;
import com.aspose.barcode.internal.collections.NameIndex;
import com.aspose.barcode.internal.core.ValueFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

// Serialization of class: AustralianPostParameters
class AustralianPostParametersSerializer extends ElementSerializer {
    /**
     * Lowercased child names; the position of each name is the case number it selects, so
     * reordering this list changes which branch handles which child.
     */
    private static final NameIndex attributeIndex = new NameIndex("australianpostencodingtable",
            "australianpostshortbarheight");

    private final AustralianPostParameters parameters;

    public AustralianPostParametersSerializer(AustralianPostParameters parameters) {
        this.parameters = parameters;
    }

    // Deserialization:
    @Override
    public void read(XmlReader reader) {
        AustralianPostParameters obj = parameters;
        // Taken before skipAttributes moves the reader, so it holds this element's own name and
        // marks where the child loop stops.
        String parentName = reader.getName();
        skipAttributes(reader, obj);
        // An empty element has no closing node, so looping here would read on into the parent's
        // following content.
        if (reader.isEmptyElement()) {
            // Element is empty
            return;
        }

        while (reader.read()) {
            if (reader.isEof()
                    || reader.getNodeType() == 15
                    && StringUtils.areEqual(reader.getName(), parentName)) {
                break;
            }

            if (reader.getNodeType() != 1) {
                continue;
            }

            try {
                // Matching ignores case: "AustralianPostShortBarHeight" lowercases to the second
                // entry and selects case 1.
                switch (attributeIndex.indexOf(StringUtils.toLowerInvariant(reader.getName()))) {
                    case 0:
                        // valueOf is case-sensitive; a value that is not a known name is skipped
                        // and the current value is kept.
                        String tableName = reader.readElementString();
                        try {
                            obj.setAustralianPostEncodingTable(CustomerInformationInterpretingType.valueOf(tableName));
                        } catch (IllegalArgumentException unknownName) {
                            // The element has already been consumed; keep the current value.
                        }
                        break;

                    case 1:
                        // No setter is called here; a UnitSerializer built over the value from
                        // getAustralianPostShortBarHeight reads this child.
                        ElementSerializer elemSer = new UnitSerializer(obj.getAustralianPostShortBarHeight());
                        elemSer.read(reader);
                        break;

                    default:
                        // Unknown children are skipped whole, so unexpected elements do not stop
                        // the read.
                        reader.skip();
                        break;
                }
            } catch (ValueFormatException error) {
                reader.skip();
            }
        }
    }

    // Serialization:
    @Override
    public void write(XmlWriter writer) {
        writeNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.AustralianPostParameters");
    }

    @Override
    public void writeNamed(XmlWriter writer, String elementName) {
        AustralianPostParameters obj = parameters;

        writer.writeStartElement(elementName);

        writer.writeElementString("AustralianPostEncodingTable",
                obj.getAustralianPostEncodingTable().toString());

        // Child elements
        ElementSerializer elemSer = new UnitSerializer(obj.getAustralianPostShortBarHeight());
        elemSer.writeNamed(writer, "AustralianPostShortBarHeight");

        writer.writeEndElement();
    }

    /**
     * Walks past the element's attributes without changing obj, then moveToElement returns the
     * reader to the element so read can test isEmptyElement.
     */
    private void skipAttributes(XmlReader reader, AustralianPostParameters obj) {
        // Skip unread attributes
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeIndex.indexOf(StringUtils.toLowerInvariant(reader.getLocalName()))) {
                case 0:
                    break;

                case 1:
                    break;

            }
        }

        reader.moveToElement();
    }
}
