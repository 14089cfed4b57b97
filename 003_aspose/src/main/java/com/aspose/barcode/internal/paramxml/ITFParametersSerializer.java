/*
 * Reads and writes the ITF settings of one ITFParameters object as XML. The border thickness
 * travels as a nested unit element, the border type as an enum constant name, and the quiet zone
 * coefficient as an int. readXml walks the children of the current element and matches their
 * lower-cased names against propertyNames. UnitSerializer fills the thickness in place, on the
 * object returned by getItfBorderThickness.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.ITFParameters;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class ITFParametersSerializer extends ElementSerializer {
    private final ITFParameters parameters;

    /**
     * The order gives readXml's case labels: itfborderthickness is 0, itfbordertype is 1 and
     * quietzonecoef is 2.
     */
    private final static com.aspose.barcode.internal.collections.StringSwitchMap propertyNames
            = new com.aspose.barcode.internal.collections.StringSwitchMap(
                    "itfborderthickness",
                    "itfbordertype",
                    "quietzonecoef"
            );

    public ITFParametersSerializer(ITFParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader) {
        ITFParameters parameters
                = this.parameters;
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
                            // No setter is called here. UnitSerializer reads the nested element
                            // into the existing thickness object, so that object must already
                            // exist.
                            new UnitSerializer(parameters.getItfBorderThickness()).readXml(reader);
                            break;
                        case 1:
                            // valueOf takes the constant name that writeXmlNamed writes with
                            // name().
                            parameters.setItfBorderType(ITF14BorderType.valueOf(reader.readElementString()));
                            break;
                        case 2:
                            // A FormatException from parseInt skips this element and keeps the
                            // current coefficient.
                            parameters.setQuietZoneCoef(parseInt(reader.readElementString()));
                            break;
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
        // Default element name; readXml accepts whatever name it starts on.
        writeXmlNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.ITFParameters");
    }

    @Override
    public void writeXmlNamed(XmlWriter writer, String name) {
        ITFParameters parameters
                = this.parameters;
        writer.writeStartElement(name);
        // A nested element named ItfBorderThickness, which case 0 in readXml hands back to
        // UnitSerializer.
        new UnitSerializer(parameters.getItfBorderThickness()).writeXmlNamed(writer, "ItfBorderThickness");
        writer.writeElementString("ItfBorderType", parameters.getItfBorderType().name());
        writer.writeElementString("QuietZoneCoef", toXmlString(parameters.getQuietZoneCoef()));
        writer.writeEndElement();
    }

    /**
     * Moves over the attributes of the start tag, which set no property, then returns to the
     * element so that isEmptyElement refers to it.
     */
    private void skipAttributes(XmlReader reader, ITFParameters parameters) {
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
