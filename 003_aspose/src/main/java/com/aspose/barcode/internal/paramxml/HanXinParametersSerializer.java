/*
 * Moves the four Han Xin settings of a HanXinParameters object between the object and XML child
 * elements. The ECI encoding is held as an int. Writing turns it into text with EnumBase.getName
 * over ECIEncodings, and reading parses that text back with EnumBase.parse and casts it to int.
 * Encode mode, error level and version are written with toXmlString and read with valueOf. readXml
 * runs until the end tag of the element it started on, skipping children it does not know and
 * children that fail with FormatException.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinParameters;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.core.EnumBase;

class HanXinParametersSerializer extends ElementSerializer {
    private final HanXinParameters parameters;

    /**
     * An entry's position equals its case label in readXml. For example, "HanXinVersion"
     * lowercases to "hanxinversion", which is index 3.
     */
    private final static com.aspose.barcode.internal.collections.StringSwitchMap propertyNames
            = new com.aspose.barcode.internal.collections.StringSwitchMap(
                    "hanxineciencoding",
                    "hanxinencodemode",
                    "hanxinerrorlevel",
                    "hanxinversion"
            );

    public HanXinParametersSerializer(HanXinParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader) {
        HanXinParameters parameters
                = this.parameters;
        // Captured before skipAttributes moves the reader onto the attributes, whose names would
        // otherwise be returned here.
        final String parentName = reader.getLocalName();
        skipAttributes(reader, parameters);
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 closes an element, node type 1 opens one
        while (reader.read() && !reader.isEof() && !(reader.getNodeType() == 15 && StringUtils.equals(reader.getLocalName(), parentName))) {
            if (reader.getNodeType() == 1) {
                try {
                    switch (propertyNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
                        case 0:
                            // EnumBase.parse is given ECIEncodings, the same type writeXmlNamed
                            // passes to EnumBase.getName, so the two conversions pair up. The
                            // result is cast to int for the setter.
                            parameters.setHanXinECIEncoding((int) EnumBase.parse(ECIEncodings.class, reader.readElementString()));
                            break;
                        case 1:
                            parameters.setHanXinEncodeMode(HanXinEncodeMode.valueOf(reader.readElementString()));
                            break;
                        case 2:
                            parameters.setHanXinErrorLevel(HanXinErrorLevel.valueOf(reader.readElementString()));
                            break;
                        case 3:
                            parameters.setHanXinVersion(HanXinVersion.valueOf(reader.readElementString()));
                            break;
                        default:
                            reader.skip();
                    }                
                } catch (FormatException e) {
                    // Skipping the element after a FormatException lets the later Han Xin settings
                    // still load.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer) {
        // Default element name; readXml never checks it.
        writeXmlNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.HanXinParameters");
    }

    @Override
    public void writeXmlNamed(XmlWriter writer, String name) {
        HanXinParameters parameters
                = this.parameters;
        writer.writeStartElement(name);
        // The int ECI value is written as the text from EnumBase.getName, not as a number.
        writer.writeElementString("HanXinECIEncoding", EnumBase.getName(ECIEncodings.class, parameters.getHanXinECIEncoding()));
        writer.writeElementString("HanXinEncodeMode", toXmlString(parameters.getHanXinEncodeMode()));
        writer.writeElementString("HanXinErrorLevel", toXmlString(parameters.getHanXinErrorLevel()));
        writer.writeElementString("HanXinVersion", toXmlString(parameters.getHanXinVersion()));
        writer.writeEndElement();
    }

    /**
     * Moves over the attributes of the start tag without applying them, then returns the reader to
     * the element node.
     */
    private void skipAttributes(XmlReader reader, HanXinParameters parameters) {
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
