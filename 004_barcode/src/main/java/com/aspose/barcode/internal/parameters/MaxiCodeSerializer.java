package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.MaxiCodeParameters;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 Provides operations that convert MaxiCodeParameters to and from an intermediate representation.
 */
public class MaxiCodeSerializer extends ParameterSerializer {

    /**
     * readXml matches element names with a string switch, so this map is used only by
     * readAttributes. It holds two names, while the switch knows five.
     */
    public static final StringIndexMap propertyNames = new StringIndexMap(
            "aspectratio",
            "maxicodeencodemode");

    public final MaxiCodeParameters maxiCodeParameters;

    /**
     Creates a serializer for the specified object.

     @param maxiCodeParameters The object to serialize.
     */
    public MaxiCodeSerializer(MaxiCodeParameters maxiCodeParameters) {
        this.maxiCodeParameters = maxiCodeParameters;
    }

    /**
     Deserializes the parameters object from the reader in an implementation-specific format.

     @param reader The reader to read from.
     */
    @Override
    public void readXml(XmlReader reader) {
        MaxiCodeParameters maxiCodeParameters = this.maxiCodeParameters;
        String n = reader.getLocalName();
        // Attributes are read while the reader is still on the start element.
        readAttributes(reader, maxiCodeParameters);
        // A self-closing element has no end tag, so reading stops here.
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
                    // The name is lowercased before the switch, so every case label must be
                    // written in lowercase or it can never match.
                    switch (StringHelper.toLower(reader.getLocalName())) {
                        case "aspectratio":
                            maxiCodeParameters.setAspectRatio(parseFloat(reader.readSimpleContent()));
                            break;
                        case "maxicodemode":
                            // MaxiCodeMode is parsed by enum value name through the runtime type,
                            // the counterpart of enumValueName in writeXmlElement.
                            maxiCodeParameters.setMaxiCodeMode(parseEnumValue(RuntimeType.tryGetType(MaxiCodeMode.class.getName()), reader.readSimpleContent()));
                            break;
                        case "maxicodeencodemode":
                            // The encode mode is read by constant name with valueOf, matching
                            // enumToString on write. An unknown name keeps the current mode.
                            String encodeModeText = reader.readSimpleContent();
                            try {
                                maxiCodeParameters.setMaxiCodeEncodeMode(MaxiCodeEncodeMode.valueOf(encodeModeText));
                            } catch (IllegalArgumentException unknownName) {
                                // The element has already been read.
                            }
                            break;
                        case "maxicodestructuredappendmodebarcodeid":
                            // The structured append id and count are parsed as ints, and a
                            // rejected value falls to the catch below.
                            maxiCodeParameters.setMaxiCodeStructuredAppendModeBarcodeId(parseInt(reader.readSimpleContent()));
                            break;
                        case "maxicodestructuredappendmodebarcodescount":
                            maxiCodeParameters.setMaxiCodeStructuredAppendModeBarcodesCount(parseInt(reader.readSimpleContent()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException parseError) {
                    // A rejected value leaves the property unchanged, and reading resumes with the
                    // next element.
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
        // This is the fixed element name for standalone output.
        writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.MaxiCodeParameters");
    }

    /**
     Serializes the parameters object into the writer in an implementation-specific format.

     @param writer The writer to write to.
     @param elementName The name of the serialized element.
     */
    @Override
    public void writeXmlElement(XmlWriter writer, String elementName) {
        MaxiCodeParameters maxiCodeParameters = this.maxiCodeParameters;
        writer.writeStartElement(elementName);
        writer.writeElement("AspectRatio", floatToString(maxiCodeParameters.getAspectRatio()));
        // Class.getTypeName returns the same string as getName for a non-array class, so this
        // looks up the same runtime type that readXml uses.
        writer.writeElement("MaxiCodeMode", enumValueName(RuntimeType.tryGetType(MaxiCodeMode.class.getTypeName()), maxiCodeParameters.getMaxiCodeMode()));
        writer.writeElement("MaxiCodeEncodeMode", enumToString(maxiCodeParameters.getMaxiCodeEncodeMode()));
        writer.writeElement("MaxiCodeStructuredAppendModeBarcodeId", intToString(maxiCodeParameters.getMaxiCodeStructuredAppendModeBarcodeId()));
        writer.writeElement("MaxiCodeStructuredAppendModeBarcodesCount", intToString(maxiCodeParameters.getMaxiCodeStructuredAppendModeBarcodesCount()));
        writer.writeEndElement();
    }

    /**
     * Attributes are looked up but none is assigned. The reader is then put back on the element.
     */
    public final void readAttributes(XmlReader reader, MaxiCodeParameters maxiCodeParameters) {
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
