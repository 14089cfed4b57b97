/*
 * Reads and writes a CodablockParameters element with three numeric children: AspectRatio as a
 * float, and Columns and Rows as integers. read passes over the attributes, then matches children
 * by lowercased name, parses each text with parseFloat or parseInt and calls the setter.
 * writeNamed writes the three values back through format in the same order.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.CodablockParameters;
import com.aspose.barcode.internal.collections.NameIndex;
import com.aspose.barcode.internal.core.ValueFormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class CodablockParametersSerializer extends ElementSerializer {
    /**
     * Lowercased child names; positions 0, 1 and 2 are the case numbers used in read.
     */
    private static final NameIndex attributeIndex = new NameIndex("aspectratio",
            "columns", "rows");

    private final CodablockParameters parameters;

    public CodablockParametersSerializer(CodablockParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void read(XmlReader reader) {
        CodablockParameters obj = parameters;
        // Recorded before skipAttributes so the loop knows which closing node ends this element.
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
                // "Columns" lowercases to "columns" at index 1, and its text goes through
                // parseInt; any index outside 0 to 2 is skipped.
                switch (attributeIndex.indexOf(StringUtils.toLowerInvariant(reader.getName()))) {
                    case 0:
                        obj.setAspectRatio(parseFloat(reader.readElementString()));
                        break;

                    case 1:
                        obj.setColumns(parseInt(reader.readElementString()));
                        break;

                    case 2:
                        obj.setRows(parseInt(reader.readElementString()));
                        break;

                    default:
                        reader.skip();
                        break;
                }
            } catch (ValueFormatException error) {
                // A ValueFormatException in a child ends only that child's handling; skip is
                // called and the loop continues with the next node.
                reader.skip();
            }
        }
    }

    @Override
    public void write(XmlWriter writer) {
        // Default root name for a stand-alone write; a parent passes its own short name, such as
        // "Codablock", to writeNamed instead.
        writeNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.CodablockParameters");
    }

    @Override
    public void writeNamed(XmlWriter writer, String elementName) {
        CodablockParameters obj = parameters;

        writer.writeStartElement(elementName);
        writer.writeElementString("AspectRatio",
                format(obj.getAspectRatio()));
        writer.writeElementString("Columns",
                format(obj.getColumns()));
        writer.writeElementString("Rows",
                format(obj.getRows()));
        writer.writeEndElement();
    }

    /**
     * Walks the attributes without changing obj, then moveToElement puts the reader back on the
     * element for the isEmptyElement test.
     */
    private void skipAttributes(XmlReader reader, CodablockParameters obj) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attributeIndex.indexOf(StringUtils.toLowerInvariant(reader.getLocalName()))) {
                case 0:
                    break;

                case 1:
                    break;

                case 2:
                    break;

            }
        }

        reader.moveToElement();
    }
}
