/*
 * Stores a GS1CompositeBarParameters object as XML and restores it. Three settings travel: a
 * boolean flag, the linear component as an encode type name, and the two-dimensional component
 * type. readXml scans the children of the current element, matches their lower-cased names against
 * propertyNames and sets each property it recognises. The helpers parseEncodeType and toTypeName
 * convert the linear component between BaseEncodeType and its name.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GS1CompositeBarParameters;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

class GS1CompositeBarParametersSerializer extends ElementSerializer {
    private final GS1CompositeBarParameters parameters;

    /**
     * Indexes 0 to 2 here are the case labels in readXml.
     */
    private final static com.aspose.barcode.internal.collections.StringSwitchMap propertyNames
            = new com.aspose.barcode.internal.collections.StringSwitchMap(
                   "isallowonlygs1encoding",
                   "linearcomponenttype",
                   "twodcomponenttype"
            );

    public GS1CompositeBarParametersSerializer(GS1CompositeBarParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader) {
        GS1CompositeBarParameters parameters
                = this.parameters;
        // Taken before skipAttributes moves the reader onto the attributes, so it holds the
        // element's name and not an attribute's name.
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
                            // The element IsAllowOnlyGS1Encoding lowercases to
                            // "isallowonlygs1encoding", which is index 0.
                            parameters.setAllowOnlyGS1Encoding(parseBoolean(reader.readElementString()));
                            break;
                        case 1:
                            // This never sets null, because parseEncodeType falls back to
                            // CODE_128.
                            parameters.setLinearComponentType(parseEncodeType(reader.readElementString()));
                            break;
                        case 2:
                            // Only FormatException is caught, so an exception from valueOf here
                            // leaves readXml.
                            parameters.setTwoDComponentType(TwoDComponentType.valueOf(reader.readElementString()));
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

    /**
     * The default element name is the GS1CompositeBarParameters name; readXml keys on the start
     * tag's own name, so it pairs with any name.
     */
    @Override
    public void writeXml(XmlWriter writer) {
        writeXmlNamed(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.GS1CompositeBarParameters");
    }

    @Override
    public void writeXmlNamed(XmlWriter writer, String name) {
        GS1CompositeBarParameters parameters
                = this.parameters;
        writer.writeStartElement(name);
        writer.writeElementString("IsAllowOnlyGS1Encoding", toXmlString(parameters.isAllowOnlyGS1Encoding()));
        // Written as the encode type's name, which parseEncodeType turns back into a
        // BaseEncodeType.
        writer.writeElementString("LinearComponentType", toTypeName(parameters.getLinearComponentType()));
        writer.writeElementString("TwoDComponentType", toXmlString(parameters.getTwoDComponentType()));
        writer.writeEndElement();
    }

    /**
     * Moves over the attributes of the start tag, which set no property, then returns the reader
     * to the element.
     */
    private void skipAttributes(XmlReader reader, GS1CompositeBarParameters parameters) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (propertyNames.indexOf(StringUtils.toLower(reader.getName()))) {
            }

        }
        reader.moveToElement();
    }

    /**
     * BaseEncodeType.parse returns null on an unknown name, and CODE_128 is used in that case, as
     * for the empty name an unset type writes.
     */
    private static BaseEncodeType parseEncodeType(String typeName) {
        BaseEncodeType encodeType = StringUtils.isNullOrEmpty(typeName) ? null : BaseEncodeType.parse(typeName);
        return encodeType != null ? encodeType : EncodeTypes.CODE_128;
    }

    /**
     * Counterpart of parseEncodeType: the text written here is what that method looks up when
     * reading.
     */
    private static String toTypeName(BaseEncodeType encodeType) {
        return encodeType.getTypeName();
    }
}
