package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.DotCodeParameters;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 Provides operations that convert DotCodeParameters to and from an intermediate representation.
 */
public class DotCodeSerializer extends ParameterSerializer {

    /**
     * Each name's position in this list is the index that the switch in readXml matches on, so
     * "aspectratio" is 0 and "dotcodestructuredappendmodebarcodeid" is 1. Inserting or reordering
     * names shifts every case after it.
     */
    public static final StringIndexMap propertyNames = new StringIndexMap(
            "aspectratio",
            "dotcodestructuredappendmodebarcodeid",
            "dotcodestructuredappendmodebarcodescount",
            "dotcodeencodemode",
            "eciencoding",
            "rows",
            "columns",
            "isreaderinitialization");

    /**
     * The target is held by reference, and readXml writes into this same object rather than
     * building a new one.
     */
    public final DotCodeParameters parameters;

    /**
     Creates a serializer for the specified object.

     @param parameters The object to serialize.
     */
    public DotCodeSerializer(DotCodeParameters parameters) {
        this.parameters = parameters;
    }

    /**
     Deserializes the parameters object from the reader in an implementation-specific format.

     @param reader The reader to read from.
     */
    @Override
    public void readXml(XmlReader reader) {
        DotCodeParameters parameters = this.parameters;
        // The start element's local name is kept so the loop below stops at this element's end tag
        // and not at a child's.
        String n = reader.getLocalName();
        // Attributes are visited while the reader still sits on the start element. Once the loop
        // starts, they can no longer be reached.
        readAttributes(reader, parameters);
        // A self-closing element has no end tag, so without this return the loop would read on
        // into the parent's content.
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
                    // Element names are lowercased before lookup, so "AspectRatio" and
                    // "aspectratio" both resolve to index 0.
                    int selector = propertyNames.indexOf(StringHelper.toLower(reader.getLocalName()));
                    switch (selector) {
                        case 0:
                            parameters.setAspectRatio(parseFloat(reader.readSimpleContent()));
                            break;
                        case 1:
                            parameters.setDotCodeStructuredAppendModeBarcodeId(parseInt(reader.readSimpleContent()));
                            break;
                        case 2:
                            parameters.setDotCodeStructuredAppendModeBarcodesCount(parseInt(reader.readSimpleContent()));
                            break;
                        case 3:
                            parameters.setDotCodeEncodeMode(DotCodeEncodeMode.valueOf(reader.readSimpleContent()));
                            break;
                        case 4:
                            parameters.setECIEncoding(parseEnumValue(RuntimeType.tryGetType("com.aspose.barcode.generation.ECIEncodings"), reader.readSimpleContent()));
                            break;
                        case 5:
                            parameters.setRows(parseInt(reader.readSimpleContent()));
                            break;
                        case 6:
                            parameters.setColumns(parseInt(reader.readSimpleContent()));
                            break;
                        case 7:
                            parameters.setReaderInitialization(parseBoolean(reader.readSimpleContent()));
                            break;
                        default:
                            // Skipping consumes the unrecognised element with all its children, so
                            // nested elements are not taken for properties of this object.
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException parseError) {
                    // A value the parser rejects leaves that property as it was. The element is
                    // skipped and reading goes on with the next one. Only XmlException is caught,
                    // so any other exception from a lookup or setter leaves readXml.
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
        // This is the fixed element name used when the object is written on its own. An enclosing
        // serializer calls writeXmlElement with its own name instead.
        writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DotCodeParameters");
    }

    /**
     Serializes the parameters object into the writer in an implementation-specific format.

     @param writer The writer to write to.
     @param elementName The name of the serialized element.
     */
    @Override
    public void writeXmlElement(XmlWriter writer, String elementName) {
        DotCodeParameters parameters = this.parameters;
        writer.writeStartElement(elementName);
        // Every property is written as a child element of one element.
        writer.writeElement("AspectRatio", floatToString(parameters.getAspectRatio()));
        writer.writeElement("DotCodeStructuredAppendModeBarcodeId", intToString(parameters.getDotCodeStructuredAppendModeBarcodeId()));
        writer.writeElement("DotCodeStructuredAppendModeBarcodesCount", intToString(parameters.getDotCodeStructuredAppendModeBarcodesCount()));
        writer.writeElement("DotCodeEncodeMode", enumToString(parameters.getDotCodeEncodeMode()));
        // The ECI encoding is written by its enum value name, found through the runtime type for
        // ECIEncodings.
        writer.writeElement("ECIEncoding", enumValueName(RuntimeType.tryGetType(ECIEncodings.class.getName()), parameters.getECIEncoding()));
        writer.writeElement("Rows", intToString(parameters.getRows()));
        writer.writeElement("Columns", intToString(parameters.getColumns()));
        writer.writeElement("IsReaderInitialization", booleanToString(parameters.isReaderInitialization()));
        writer.writeEndElement();
    }

    /**
     * Each attribute is looked up in propertyNames, but no case assigns a value, so every
     * attribute is passed over.
     */
    public final void readAttributes(XmlReader reader, DotCodeParameters parameters) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are skipped before lookup. Putting the constant first also
            // tolerates a null prefix.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (propertyNames.indexOf(StringHelper.toLower(reader.getName()))) {
                default:
                    break;
            }
        }
        // This returns the reader from the last attribute to the element node, where
        // isEmptyElement and readNext in readXml expect it.
        reader.moveToElement();
    }
}
