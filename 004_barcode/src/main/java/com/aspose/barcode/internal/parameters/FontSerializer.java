package com.aspose.barcode.internal.parameters;

import android.graphics.Typeface;

import com.aspose.barcode.generation.FontStyle;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

/**
 Provides operations that convert FontUnit to and from an intermediate representation.
 */
public class FontSerializer extends ParameterSerializer {

    /**
     * The switch cases in readXml follow this order: "familyname" is 0, "size" is 1 and "style" is
     * 2.
     */
    public static final StringIndexMap propertyNames = new StringIndexMap(
            "familyname",
            "size",
            "style");

    public final FontUnit fontUnit;

    /**
     Creates a serializer for the specified object.

     @param fontUnit The object to serialize.
     */
    public FontSerializer(FontUnit fontUnit) {
        this.fontUnit = fontUnit;
    }

    /**
     * Maps a Typeface to the name written as FamilyName by comparing it with Android's built-in
     * faces using equals. The checks run in order, MONOSPACE first, and any face that matches none
     * of them writes "DEFAULT".
     */
    public static String fontFamilyName(Typeface e){
        if (e.equals(Typeface.MONOSPACE))
            return "MONOSPACE";
        if (e.equals(Typeface.DEFAULT_BOLD))
            return "DEFAULT_BOLD";
        if (e.equals(Typeface.SANS_SERIF))
            return "SANS_SERIF";
        if (e.equals(Typeface.SERIF))
            return "SERIF";
        return "DEFAULT";
    }

    /**
     Deserializes the parameters object from the reader in an implementation-specific format.

     @param reader The reader to read from.
     */
    @Override
    public void readXml(XmlReader reader) {
        FontUnit fontUnit = this.fontUnit;
        String n = reader.getLocalName();
        readAttributes(reader, fontUnit);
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
                            // Style 0 is Typeface.NORMAL, so only the family is taken from this
                            // element. The style arrives separately in the Style element.
                            fontUnit.setFamilyName(Typeface.create(reader.readSimpleContent(), 0));
                            break;
                        case 1:
                            // The Size element and its contents go to UnitSerializer, which reads
                            // into the object returned by getSize() instead of calling a setter
                            // here.
                            new UnitSerializer(fontUnit.getSize()).readXml(reader);
                            consumed = false;
                            break;
                        case 2:
                            // The style is parsed by enum value name through the runtime type, the
                            // counterpart of enumValueName in writeXmlElement.
                            fontUnit.setStyle(parseEnumValue(RuntimeType.tryGetType(FontStyle.class.getName()), reader.readSimpleContent()));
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
        // "Element" is a generic name. A container that embeds a font passes its own element name
        // to writeXmlElement.
        writeXmlElement(writer, "Element");
    }

    /**
     Serializes the parameters object into the writer in an implementation-specific format.

     @param writer The writer to write to.
     @param elementName The name of the serialized element.
     */
    @Override
    public void writeXmlElement(XmlWriter writer, String elementName) {
        FontUnit fontUnit = this.fontUnit;
        writer.writeStartElement(elementName);
        writer.writeElement("FamilyName", fontFamilyName(fontUnit.getFamilyName()));
        /*unit:com.aspose.barcode.generation.FontUnit:size*/ new UnitSerializer(fontUnit.getSize()).writeXmlElement(writer, "Size");
        writer.writeElement("Style", enumValueName(RuntimeType.tryGetType(FontStyle.class.getName()), fontUnit.getStyle()));
        writer.writeEndElement();
    }

    /**
     * Attributes are looked up but none is assigned. moveToElement then returns the reader to the
     * element for readXml.
     */
    public final void readAttributes(XmlReader reader, FontUnit fontUnit) {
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
