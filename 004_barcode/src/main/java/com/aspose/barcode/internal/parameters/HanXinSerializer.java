package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinParameters;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 Provides operations that convert HanXinParameters to and from an intermediate representation.
 */
public class HanXinSerializer extends ParameterSerializer {

    /**
     * Switch cases in readXml follow this order, from "hanxineciencoding" at 0 to "hanxinversion"
     * at 3.
     */
    public static final StringIndexMap propertyNames = new StringIndexMap(
            "hanxineciencoding",
            "hanxinencodemode",
            "hanxinerrorlevel",
            "hanxinversion");

    public final HanXinParameters hanXinParameters;

    /**
     Creates a serializer for the specified object.

     @param hanXinParameters The object to serialize.
     */
    public HanXinSerializer(HanXinParameters hanXinParameters) {
        this.hanXinParameters = hanXinParameters;
    }

    /**
     Deserializes the parameters object from the reader in an implementation-specific format.

     @param reader The reader to read from.
     */
    @Override
    public void readXml(XmlReader reader) {
        HanXinParameters hanXinParameters = this.hanXinParameters;
        String n = reader.getLocalName();
        // Attributes must be read before the reader leaves the start element.
        readAttributes(reader, hanXinParameters);
        // A self-closing element has no end tag, so the loop would otherwise run into the parent's
        // content.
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
                        case 0:
                            // The ECI encoding is stored as an int. It is parsed from its
                            // ECIEncodings name and cast, so the XML carries the name rather than
                            // the number.
                            hanXinParameters.setHanXinECIEncoding((int)EnumBase.parse(ECIEncodings.class,reader.readSimpleContent()));
                            break;
                        case 1:
                            // The encode mode, error level and version are read by constant name
                            // with valueOf.
                            hanXinParameters.setHanXinEncodeMode(HanXinEncodeMode.valueOf(reader.readSimpleContent()));
                            break;
                        case 2:
                            hanXinParameters.setHanXinErrorLevel(HanXinErrorLevel.valueOf(reader.readSimpleContent()));
                            break;
                        case 3:
                            hanXinParameters.setHanXinVersion(HanXinVersion.valueOf(reader.readSimpleContent()));
                            break;
                        default:
                            reader.skip();
                            break;
                    }
                }
                catch (XmlException parseError) {
                    // A rejected value leaves the property as it was, and reading continues with
                    // the next element.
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
        writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.HanXinParameters");
    }

    /**
     Serializes the parameters object into the writer in an implementation-specific format.

     @param writer The writer to write to.
     @param elementName The name of the serialized element.
     */
    @Override
    public void writeXmlElement(XmlWriter writer, String elementName) {
        HanXinParameters hanXinParameters = this.hanXinParameters;
        writer.writeStartElement(elementName);
        // Writes the ECIEncodings name for the stored int, the counterpart of the parse in
        // readXml.
        writer.writeElement("HanXinECIEncoding", EnumBase.getName(ECIEncodings.class,hanXinParameters.getHanXinECIEncoding()));
        writer.writeElement("HanXinEncodeMode", enumToString(hanXinParameters.getHanXinEncodeMode()));
        writer.writeElement("HanXinErrorLevel", enumToString(hanXinParameters.getHanXinErrorLevel()));
        writer.writeElement("HanXinVersion", enumToString(hanXinParameters.getHanXinVersion()));
        writer.writeEndElement();
    }

    /**
     * Attributes are walked and none is assigned. The reader then returns to the element node.
     */
    public final void readAttributes(XmlReader reader, HanXinParameters hanXinParameters) {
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
