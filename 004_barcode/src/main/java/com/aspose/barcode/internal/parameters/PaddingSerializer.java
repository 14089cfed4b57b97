package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.Padding;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 Provides operations that convert Padding to and from an intermediate representation.
 */
public class PaddingSerializer extends ParameterSerializer {

    /**
     * The order is alphabetical, so the indices are bottom 0, left 1, right 2 and top 3, not top,
     * left, right, bottom.
     */
    public static final StringIndexMap propertyNames = new StringIndexMap(
            "bottom",
            "left",
            "right",
            "top");

    public final Padding padding;

    /**
     Creates a serializer for the specified object.

     @param padding The object to serialize.
     */
    public PaddingSerializer(Padding padding) {
        this.padding = padding;
    }

    /**
     Deserializes the parameters object from the reader in an implementation-specific format.

     @param reader The reader to read from.
     */
    @Override
    public void readXml(XmlReader reader) {
        Padding padding = this.padding;
        String n = reader.getLocalName();
        // Attributes are read before the reader moves past the start element.
        readAttributes(reader, padding);
        // A self-closing element has no end tag, so the loop is not entered.
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 is an end element, 1 is an element
        boolean consumed = false;
        for (; (consumed || reader.readNext()) && !reader.isEndOfInput()
                && !(reader.getNodeType() == 15 && StringHelper.isEqual(reader.getLocalName(), n)); ) {
            consumed = false;
            if (reader.getNodeType() == 1) {

                try {
                    int selector = propertyNames.indexOf(StringHelper.toLower(reader.getLocalName()));
                    switch (selector) {
                        // Each side is its own nested element. UnitSerializer reads it into the
                        // object returned by the matching getter, and no setter is called.
                        case 0:
                            /*unit:com.aspose.barcode.generation.Padding:bottom*/ new UnitSerializer(padding.getBottom()).readXml(reader);
                            break;
                        case 1:
                            /*unit:com.aspose.barcode.generation.Padding:left*/ new UnitSerializer(padding.getLeft()).readXml(reader);
                            break;
                        case 2:
                            /*unit:com.aspose.barcode.generation.Padding:right*/ new UnitSerializer(padding.getRight()).readXml(reader);
                            break;
                        case 3:
                            /*unit:com.aspose.barcode.generation.Padding:top*/ new UnitSerializer(padding.getTop()).readXml(reader);
                            break;
                        default:
                            reader.skip();
                            consumed = true;
                            break;
                    }
                }
                catch (XmlException parseError) {
                    // A rejected side keeps its previous value, and the remaining sides are still
                    // read.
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
        // "Element" is a generic name. A container embedding padding passes its own name to
        // writeXmlElement.
        writeXmlElement(writer, "Element");
    }

    /**
     Serializes the parameters object into the writer in an implementation-specific format.

     @param writer The writer to write to.
     @param elementName The name of the serialized element.
     */
    @Override
    public void writeXmlElement(XmlWriter writer, String elementName) {
        Padding padding = this.padding;
        // The four sides follow as child elements named Bottom, Left, Right and Top. readXml
        // lowercases these back to indices 0 to 3.
        writer.writeStartElement(elementName);
        /*unit:com.aspose.barcode.generation.Padding:bottom*/ new UnitSerializer(padding.getBottom()).writeXmlElement(writer, "Bottom");
        /*unit:com.aspose.barcode.generation.Padding:left*/ new UnitSerializer(padding.getLeft()).writeXmlElement(writer, "Left");
        /*unit:com.aspose.barcode.generation.Padding:right*/ new UnitSerializer(padding.getRight()).writeXmlElement(writer, "Right");
        /*unit:com.aspose.barcode.generation.Padding:top*/ new UnitSerializer(padding.getTop()).writeXmlElement(writer, "Top");
        writer.writeEndElement();
    }

    /**
     * Attributes are walked without assigning anything. moveToElement then restores the reader for
     * readXml.
     */
    public final void readAttributes(XmlReader reader, Padding padding) {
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
