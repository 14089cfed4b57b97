/*
 * Copies the Codabar settings of one CodabarParameters object to and from XML. writeXmlNamed emits
 * one child element per setting, and readXml walks the children of the current element and sets
 * the matching property. Child names are matched without regard to case through propertyNames,
 * whose order fixes the case numbers in readXml. The checksum mode travels as the enum constant's
 * name. The start and stop symbols travel as the text enumToString gives for their short value,
 * and parseEnum turns that text back into the value.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.CodabarParameters;
import com.aspose.barcode.generation.CodabarSymbol;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.system.TypeHelper;
import com.aspose.barcode.internal.util.StringUtils;

class CodabarParametersSerializer extends ElementSerializer {
    /**
     * The object that readXml fills and writeXmlNamed reads; readXml changes it in place rather
     * than building a new one.
     */
    private final CodabarParameters parameters;

    /**
     * A name's index in this map is its case number in readXml, so entries must stay in step with
     * the switch. For example, "CodabarStopSymbol" lowercases to "codabarstopsymbol", which is
     * index 2.
     */
    private final static com.aspose.barcode.internal.collections.StringSwitchMap propertyNames
            = new com.aspose.barcode.internal.collections.StringSwitchMap(
                    "codabarchecksummode",
                    "codabarstartsymbol",
                    "codabarstopsymbol"
            );

    public CodabarParametersSerializer(CodabarParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader) {
        CodabarParameters parameters
                = this.parameters;
        // Kept so the loop stops at this element's own end tag. The name itself is never checked
        // against anything, so whatever name writeXmlNamed used reads back.
        final String parentName = reader.getLocalName();
        skipAttributes(reader, parameters);
        // A self-closing element has no children and no end tag to wait for, so every property
        // keeps its current value.
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 closes an element, node type 1 opens one
        while (reader.read() && !reader.isEof() && !(reader.getNodeType() == 15 && StringUtils.equals(reader.getLocalName(), parentName))) {
            if (reader.getNodeType() == 1) {
                try {
                    switch (propertyNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
                        case 0:
                            String checksumModeText = reader.readElementString();
                            try {
                                parameters.setCodabarChecksumMode(CodabarChecksumMode.valueOf(checksumModeText));
                            } catch (IllegalArgumentException e) {
                                // Unknown checksum mode name: the current mode is kept.
                            }
                            break;
                        case 1:
                            // parseEnum's result is narrowed to short because the setter takes a
                            // short. writeXmlNamed turns that short back into text with
                            // enumToString on the same CodabarSymbol type.
                            parameters.setCodabarStartSymbol((short) parseEnum(TypeHelper.getType(CodabarSymbol.class.getName()), reader.readElementString()));
                            break;
                        case 2:
                            parameters.setCodabarStopSymbol((short) parseEnum(TypeHelper.getType(CodabarSymbol.class.getName()), reader.readElementString()));
                            break;
                        // A child whose name is not in propertyNames is skipped whole, so its own
                        // children are not taken for properties.
                        default:
                            reader.skip();
                    }
                } catch (FormatException e) {
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer) {
        writeXmlNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.CodabarParameters");
    }

    @Override
    public void writeXmlNamed(XmlWriter writer, String name) {
        CodabarParameters parameters
                = this.parameters;
        writer.writeStartElement(name);
        // Written with name(), the same text that the valueOf lookup in readXml expects.
        writer.writeElementString("CodabarChecksumMode", parameters.getCodabarChecksumMode().name());
        writer.writeElementString("CodabarStartSymbol", enumToString(TypeHelper.getType(CodabarSymbol.class.getName()), parameters.getCodabarStartSymbol()));
        writer.writeElementString("CodabarStopSymbol", enumToString(TypeHelper.getType(CodabarSymbol.class.getName()), parameters.getCodabarStopSymbol()));
        writer.writeEndElement();
    }

    /**
     * Moves over every attribute of the start tag without setting any property, skipping xmlns
     * declarations first. moveToElement then puts the reader back on the element node, which
     * readXml needs before it asks isEmptyElement.
     */
    private void skipAttributes(XmlReader reader, CodabarParameters parameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (propertyNames.indexOf(StringUtils.toLower(reader.getName()))) {
            }

        }
        reader.moveToElement();
    }
}
