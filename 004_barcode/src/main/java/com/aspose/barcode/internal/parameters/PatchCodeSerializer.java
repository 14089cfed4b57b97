/*
 * Converts a PatchCodeParameters object to and from XML. readXml walks the child elements of the
 * current element and sets the patch format or the extra barcode text by case-insensitive name,
 * skipping any other child. writeXmlElement writes both values as child elements of one named
 * element, and writeXml supplies a fixed element name.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.PatchCodeParameters;
import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;

public class PatchCodeSerializer extends ParameterSerializer {
    public final PatchCodeParameters patchCodeParameters;

    public PatchCodeSerializer(PatchCodeParameters patchCodeParameters) {
        this.patchCodeParameters = patchCodeParameters;
    }

    @Override
    public void readXml(XmlReader reader) {
        PatchCodeParameters patchCodeParameters = this.patchCodeParameters;
        String n = reader.getLocalName();
        readAttributes(reader, patchCodeParameters);
        if (reader.isEmptyElement())
            return;

        // node type 15 is an end element, 1 is an element
        boolean consumed = false;
        // After an element has been handled, the next pass tests the reader's current node without
        // calling readNext. The loop stops at end of input or at the end element whose local name
        // equals the starting element's name n.
        for (; (consumed || reader.readNext()) && !reader.isEndOfInput()
                && !(reader.getNodeType() == 15 && reader.getLocalName().equals(n));) {
            consumed = reader.getNodeType() == 1;
            if (reader.getNodeType() == 1) {
                try {
                    switch (reader.getLocalName().toLowerCase()) {

                        case "patchformat":
                            patchCodeParameters.setPatchFormat(PatchFormat.valueOf(reader.readSimpleContent()));
                            break;
                        case "extrabarcodetext":
                            patchCodeParameters.setExtraBarcodeText(reader.readSimpleContent());
                            break;
                        default:
                            reader.skip();
                            break;
                    }

                } catch (XmlException ignored) {
                    // A failed read skips this element, so the loop goes on with the remaining
                    // children.
                    reader.skip();
                }
            }

        }
    }

    @Override
    public void writeXml(XmlWriter writer) {
        writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.PatchCodeParameters");
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String elementName) {
        PatchCodeParameters patchCodeParameters = this.patchCodeParameters;
        writer.writeStartElement(elementName);
        // The write order does not matter to readXml, which matches children by name.
        writer.writeElement("ExtraBarcodeText", patchCodeParameters.getExtraBarcodeText());
        writer.writeElement("PatchFormat", patchCodeParameters.getPatchFormat().toString());
        writer.writeEndElement();

    }

    /**
     * Every attribute falls to the default case, so no property comes from attributes.
     * moveToElement puts the reader back on the element before readXml checks isEmptyElement.
     */
    public final void readAttributes(XmlReader reader, PatchCodeParameters parameters) {
        while (reader.moveToNextAttribute()) {
            if (reader.getPrefix().equals("xmlns")) {
                continue;
            }
            switch (reader.getName().toLowerCase()) {

                default:
                    break;
            }
        }
        reader.moveToElement();
    }
}
