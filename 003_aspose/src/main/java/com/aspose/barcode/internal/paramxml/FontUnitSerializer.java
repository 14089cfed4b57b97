/*
 * Converts a FontUnit to and from XML as three children: the family name, the size and the style.
 * The size is a nested element that UnitSerializer reads into and writes from, using the Unit
 * object returned by getSize. Because of that, the font's size is changed in place rather than
 * replaced. On reading, family names become Android Typeface objects, and on writing they go back
 * to text through FontSerializer.fontFamilyName.
 */
package com.aspose.barcode.internal.paramxml;

import android.graphics.Typeface;

import com.aspose.barcode.generation.FontStyle;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.parameters.FontSerializer;
import com.aspose.barcode.internal.system.TypeHelper;
import com.aspose.barcode.internal.util.StringUtils;

class FontUnitSerializer extends ElementSerializer {
    private final FontUnit unit;

    /**
     * The order gives the case numbers in readXml: familyname is 0, size is 1 and style is 2.
     */
    private final static com.aspose.barcode.internal.collections.StringSwitchMap propertyNames
            = new com.aspose.barcode.internal.collections.StringSwitchMap(
                    "familyname",
                    "size",
                    "style"
            );

    public FontUnitSerializer(FontUnit unit) {
        this.unit = unit;
    }

    @Override
    public void readXml(XmlReader reader) {
        FontUnit unit
                = this.unit;
        final String parentName = reader.getLocalName();
        skipAttributes(reader, unit);
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 closes an element, node type 1 opens one
        while (reader.read() && !reader.isEof() && !(reader.getNodeType() == 15 && StringUtils.equals(reader.getLocalName(), parentName))) {
            if (reader.getNodeType() == 1) {
                try {
                    switch (propertyNames.indexOf(StringUtils.toLower(reader.getLocalName()))) {
                        case 0:
                            // Typeface.create with style 0 asks Android for the normal style of
                            // the named family; the Style element sets the font style separately.
                            unit.setFamilyName(Typeface.create(reader.readElementString(), 0));
                            break;
                        case 1:
                            // The reader is on the <Size> start tag. UnitSerializer reads up to
                            // that tag's end and fills the existing size object.
                            new UnitSerializer(unit.getSize()).readXml(reader);
                            break;
                        case 2:
                            // The style text is parsed against FontStyle, the same type that
                            // enumToString uses for writing.
                            unit.setStyle(parseEnum(TypeHelper.getType(FontStyle.class.getName()), reader.readElementString()));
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
        // The generic name "Element" is used unless a caller supplies one through writeXmlNamed.
        writeXmlNamed(writer, "Element");
    }

    @Override
    public void writeXmlNamed(XmlWriter writer, String name) {
        FontUnit unit
                = this.unit;
        writer.writeStartElement(name);
        writer.writeElementString("FamilyName", FontSerializer.fontFamilyName(unit.getFamilyName()));
        // Written as a nested "Size" element, which case 1 in readXml passes back to
        // UnitSerializer.
        new UnitSerializer(unit.getSize()).writeXmlNamed(writer, "Size");
        writer.writeElementString("Style", enumToString(TypeHelper.getType(FontStyle.class.getName()), unit.getStyle()));
        writer.writeEndElement();
    }

    /**
     * Moves over the attributes of the start tag without using them, then returns the reader to
     * the element node.
     */
    private void skipAttributes(XmlReader reader, FontUnit unit) {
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
