/*
 * Reads and writes a Code128Parameters element that holds a single child, the Code128EncodeMode.
 * read passes over the attributes, then scans the children until this element's closing node and
 * sets the mode from the child's text. writeNamed writes that one child using format.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.Code128Parameters;
import com.aspose.barcode.internal.collections.NameIndex;
import com.aspose.barcode.internal.core.ValueFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class Code128ParametersSerializer extends ElementSerializer {
    /**
     * A single lowercased name; index 0 is the only case handled in read.
     */
    private static final NameIndex attributeIndex = new NameIndex("code128encodemode");

    private final Code128Parameters parameters;

    public Code128ParametersSerializer(Code128Parameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void read(XmlReader reader) {
        Code128Parameters obj = parameters;
        // Saved before the attributes are walked, since this name is what ends the child loop.
        String parentName = reader.getName();
        skipAttributes(reader, obj);
        if (reader.isEmptyElement()) {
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
                switch (attributeIndex.indexOf(StringUtils.toLowerInvariant(reader.getName()))) {
                    case 0:
                        // The child text goes to Code128EncodeMode.valueOf unchanged, so it must
                        // match a constant name exactly, including case. The element name, by
                        // contrast, is lowercased before matching.
                        obj.setCode128EncodeMode(Code128EncodeMode.valueOf(reader.readElementString()));
                        break;

                    default:
                        // Unrecognized children are skipped along with their content.
                        reader.skip();
                        break;
                }
            } catch (ValueFormatException error) {
                reader.skip();
            }
        }
    }

    @Override
    public void write(XmlWriter writer) {
        writeNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Code128Parameters");
    }

    @Override
    public void writeNamed(XmlWriter writer, String elementName) {
        Code128Parameters obj = parameters;

        writer.writeStartElement(elementName);
        writer.writeElementString("Code128EncodeMode",
                format(obj.getCode128EncodeMode()));
        writer.writeEndElement();
    }

    /**
     * Moves over each attribute without any effect on obj, then back to the element so read can
     * check for an empty element.
     */
    private void skipAttributes(XmlReader reader, Code128Parameters obj) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeIndex.indexOf(StringUtils.toLowerInvariant(reader.getLocalName()))) {
                case 0:
                    break;

            }
        }

        reader.moveToElement();
    }
}
