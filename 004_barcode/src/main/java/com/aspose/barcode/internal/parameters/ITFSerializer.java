package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.ITFParameters;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 Provides operations that convert ITFParameters to and from an intermediate representation.
 */
public class ITFSerializer extends ParameterSerializer {

    /**
     * The case order in readXml follows this list: "itfborderthickness" is 0, "itfbordertype" is 1
     * and "quietzonecoef" is 2.
     */
    public static final StringIndexMap propertyNames = new StringIndexMap(
            "itfborderthickness",
            "itfbordertype",
            "quietzonecoef");

    public final ITFParameters itfParameters;

    /**
     Creates a serializer for the specified object.

     @param itfParameters The object to serialize.
     */
    public ITFSerializer(ITFParameters itfParameters) {
        this.itfParameters = itfParameters;
    }

    /**
     Deserializes the parameters object from the reader in an implementation-specific format.

     @param reader The reader to read from.
     */
    @Override
    public void readXml(XmlReader reader) {
        ITFParameters itfParameters = this.itfParameters;
        String n = reader.getLocalName();
        // Attributes are read first, while the reader is on the start element.
        readAttributes(reader, itfParameters);
        // A self-closing element has no end tag, so the loop is not entered.
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 is an end element, 1 is an element
        boolean consumed = false;
        for (; (consumed || reader.readNext()) && !reader.isEndOfInput()
                && !(reader.getNodeType() == 15 && StringHelper.isEqual(reader.getLocalName(), n)); ) {
            consumed = reader.getNodeType() == 1;
            if (reader.getNodeType() == 1) {

                try {
                    int selector = propertyNames.indexOf(StringHelper.toLower(reader.getLocalName()));
                    switch (selector) {
                        // The border thickness is a nested element. UnitSerializer reads it into
                        // the object from getItfBorderThickness(), with no setter call.
                        case 0:
                            /*unit:com.aspose.barcode.generation.ITFParameters:ItfBorderThickness*/ new UnitSerializer(itfParameters.getItfBorderThickness()).readXml(reader);
                            consumed = false;
                            break;
                        case 1:
                            itfParameters.setItfBorderType(ITF14BorderType.valueOf(reader.readSimpleContent()));
                            break;
                        case 2:
                            // The quiet zone coefficient is parsed as an int, and a rejected value
                            // is handled by the catch below.
                            itfParameters.setQuietZoneCoef(parseInt(reader.readSimpleContent()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException parseError) {
                    // The property keeps its previous value, and the element is skipped.
                    reader.skip();
                }
            }
        }
    }

    /**
     Serializes the parameters object into the writer in an implementation-specific format.

     @param writer The writer to write to.
     */
    @Override
    public void writeXml(XmlWriter writer) {
        // This is the fixed element name for standalone output. Containers use writeXmlElement
        // with their own name.
        writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.ITFParameters");
    }

    /**
     Serializes the parameters object into the writer in an implementation-specific format.

     @param writer The writer to write to.
     @param elementName The name of the serialized element.
     */
    @Override
    public void writeXmlElement(XmlWriter writer, String elementName) {
        ITFParameters itfParameters = this.itfParameters;
        writer.writeStartElement(elementName);
        /*unit:com.aspose.barcode.generation.ITFParameters:ItfBorderThickness*/ new UnitSerializer(itfParameters.getItfBorderThickness()).writeXmlElement(writer, "ItfBorderThickness");
        // name() gives the declared constant name that valueOf in readXml expects back. A null
        // border type throws NullPointerException.
        writer.writeElement("ItfBorderType", itfParameters.getItfBorderType().name());
        writer.writeElement("QuietZoneCoef", intToString(itfParameters.getQuietZoneCoef()));
        writer.writeEndElement();
    }

    /**
     * Attributes are walked without effect, then the reader returns to the element.
     */
    public final void readAttributes(XmlReader reader, ITFParameters itfParameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (propertyNames.indexOf(StringHelper.toLower(reader.getName()))) {

                default:
                    break;
            }
        }
        reader.moveToElement();
    }
}
