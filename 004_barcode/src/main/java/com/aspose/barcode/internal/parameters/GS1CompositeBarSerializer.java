package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GS1CompositeBarParameters;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 Provides operations that convert GS1CompositeBarParameters to and from an intermediate representation.
 */
public class GS1CompositeBarSerializer extends ParameterSerializer {

    /**
     * Indices follow this order: "isallowonlygs1encoding" is 0, "linearcomponenttype" is 1 and
     * "twodcomponenttype" is 2. Reordering changes which setter each case calls.
     */
    public static final StringIndexMap propertyNames = new StringIndexMap(
            "isallowonlygs1encoding",
            "linearcomponenttype",
            "twodcomponenttype");

    public final GS1CompositeBarParameters compositeParameters;

    /**
     Creates a serializer for the specified object.

     @param compositeParameters The object to serialize.
     */
    public GS1CompositeBarSerializer(GS1CompositeBarParameters compositeParameters) {
        this.compositeParameters = compositeParameters;
    }

    /**
     * Resolves a linear component type from its name. An empty name (what an unset type writes)
     * or one that BaseEncodeType.parse does not recognise yields CODE_128, so this path never
     * passes null to the setter.
     */
    private static BaseEncodeType parseEncodeType(String value) {
        BaseEncodeType enc = StringHelper.isNullOrEmpty(value) ? null : BaseEncodeType.parse(value);
        if (enc == null) {
            enc = EncodeTypes.CODE_128;
        }
        return enc;
    }

    /**
     * This is the writing side of parseEncodeType. A null encode type throws NullPointerException
     * here.
     */
    private static String typeNameOf(BaseEncodeType encodeType) {
        return encodeType.getTypeName();
    }

    /**
     Deserializes the parameters object from the reader in an implementation-specific format.

     @param reader The reader to read from.
     */
    @Override
    public void readXml(XmlReader reader) {
        GS1CompositeBarParameters compositeParameters = this.compositeParameters;
        String n = reader.getLocalName();
        // Attributes are visited first, while the reader is still on the start element.
        readAttributes(reader, compositeParameters);
        // A self-closing element has no end tag to stop the loop, so it returns at once.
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
                    // The element name is lowercased, so matching ignores case.
                    int selector = propertyNames.indexOf(StringHelper.toLower(reader.getLocalName()));
                    switch (selector) {
                        case 0:
                            compositeParameters.setAllowOnlyGS1Encoding(parseBoolean(reader.readSimpleContent()));
                            break;
                        case 1:
                            compositeParameters.setLinearComponentType(parseEncodeType(reader.readSimpleContent()));
                            break;
                        case 2:
                            // The constant name is looked up with valueOf. An unknown name is not
                            // an XmlException and is not caught below.
                            compositeParameters.setTwoDComponentType(TwoDComponentType.valueOf(reader.readSimpleContent()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException parseError) {
                    // A rejected value leaves the property unchanged, and the rest of the element
                    // is still read.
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
        writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.GS1CompositeBarParameters");
    }

    /**
     Serializes the parameters object into the writer in an implementation-specific format.

     @param writer The writer to write to.
     @param elementName The name of the serialized element.
     */
    @Override
    public void writeXmlElement(XmlWriter writer, String elementName) {
        GS1CompositeBarParameters compositeParameters = this.compositeParameters;
        writer.writeStartElement(elementName);
        // All three properties are written as child elements of one element.
        writer.writeElement("IsAllowOnlyGS1Encoding", booleanToString(compositeParameters.isAllowOnlyGS1Encoding()));
        writer.writeElement("LinearComponentType", typeNameOf(compositeParameters.getLinearComponentType()));
        writer.writeElement("TwoDComponentType", enumToString(compositeParameters.getTwoDComponentType()));
        writer.writeEndElement();
    }

    public final void readAttributes(XmlReader reader, GS1CompositeBarParameters compositeParameters) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are skipped, and comparing with the constant first tolerates
            // a null prefix.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (propertyNames.indexOf(StringHelper.toLower(reader.getName()))) {

                default:
                    break;
            }
        }
        // Puts the reader back on the element node after the attribute walk.
        reader.moveToElement();
    }
}
