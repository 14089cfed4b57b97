/*
 * Writes the code-text display settings of a CodetextParameters object to XML and reads them back.
 * readXml dispatches child elements by their lowercased names. Simple values go straight to
 * setters, while the Font and Space children are handed to a FontSerializer or UnitSerializer that
 * fills, in place, the object returned by getFont or getSpace. writeXmlElement mirrors this,
 * writing flat elements and nesting the two sub-serializers under the names Font and Space.
 * writeXml uses the plain element name Element.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.internal.blobs.ParseException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class CodetextParameterSerializer extends ParameterSerializer
{

    /**
     * There are eight keys, with case numbers 0 to 7 in this order. Font (2) and space (5) are
     * nested elements, and the rest hold plain text.
     */
    public static final StringIndexMap KEY_NAMES = new StringIndexMap(new String[]
    {
        "alignment",
        "color",
        "font",
        "fontmode",
        "location",
        "space",
        "twoddisplaytext",
        "nowrap"
    });

    public final CodetextParameters parameters;

    public CodetextParameterSerializer(CodetextParameters parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        CodetextParameters parameters = this.parameters;

        String elementName = reader.getName();
        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        // Handlers that call readValue or skipElement leave the reader past the child, so no
        // read() follows them. The nested cases clear this flag instead.
        boolean consumed = false;
        while (true)
        {
            if (!consumed && !reader.read())
                return;
            consumed = reader.getNodeType() == 1;
            if (reader.isEof())
                return;

            if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getName(), elementName))
                return;
            if (reader.getNodeType() == 1)
            {
                try
                {
                    // For example, a child named FontMode becomes fontmode, index 3. Its text must
                    // be an exact FontMode constant name for valueOf to accept it.
                    switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case  0:
                            parameters.setAlignment(TextAlignment.valueOf(reader.readValue()));
                            break;
                        case  1:
                            // hexColorToInt converts the text. writeXmlElement produces that text
                            // with intToHexColor.
                            parameters.setColor(ParameterSerializer.hexColorToInt(reader.readValue()));
                            break;
                        case  2:
                            // This fills the font object the parameters already hold, and no
                            // setter is called.
                            new FontSerializer(parameters.getFont()).readXml(reader);
                            // Clearing consumed makes the next pass call read() first, instead of
                            // re-examining the node where the nested readXml stopped.
                            consumed = false;
                            break;
                        case  3:
                            parameters.setFontMode(FontMode.valueOf(reader.readValue()));
                            break;
                        case  4:
                            parameters.setLocation(CodeLocation.valueOf(reader.readValue()));
                            break;
                        case  5:
                            // The spacing value is filled in place the same way, through
                            // UnitSerializer.
                            new UnitSerializer(parameters.getSpace()).readXml(reader);
                            consumed = false;
                            break;
                        case  6:
                            // The text is stored exactly as read, with no conversion.
                            parameters.setTwoDDisplayText(reader.readValue());
                            break;
                        case  7:
                            parameters.setNoWrap(parseBoolean(reader.readValue()));
                            break;
                        default:
                            reader.skipElement();
                            break;
                    }
                }
                catch (ParseException exc)
                {
                    // A ParseException leaves the current property unchanged and skips the child.
                    reader.skipElement();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        final String xmlElementName = "Element";
        writeXmlElement(writer, xmlElementName);
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String elementName)
    {
        CodetextParameters parameters = this.parameters;

        writer.writeStartElement(elementName);
        // Enum settings are written with name(), the exact form that valueOf expects on read.
        writer.writeElement("Alignment", parameters.getAlignment().name());
        writer.writeElement("Color", intToHexColor(parameters.getColor()));
        // The font is nested under the element name Font, which lowercases to the font key, so
        // readXml sends it back to FontSerializer.
        new FontSerializer(parameters.getFont()).writeXmlElement(writer, "Font");
        writer.writeElement("FontMode", parameters.getFontMode().name());
        writer.writeElement("Location", parameters.getLocation().name());
        new UnitSerializer(parameters.getSpace()).writeXmlElement(writer, "Space");
        writer.writeElement("TwoDDisplayText", parameters.getTwoDDisplayText());
        writer.writeElement("NoWrap", booleanToString(parameters.getNoWrap()));
        writer.writeEndElement();
    }

    public final void readAttributes(XmlReader reader, CodetextParameters parameters)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // no attribute is mapped; the lookup result is ignored
            switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getAttributeLocalName())))
            {
            }
        }

        // This returns from the attributes to the element before readXml checks isEmptyElement.
        reader.moveToElement();
    }

}
