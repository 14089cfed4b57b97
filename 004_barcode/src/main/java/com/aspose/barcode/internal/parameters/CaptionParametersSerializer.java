/*
 * Reads and writes one caption block as XML and serves both the caption above and the caption
 * below the barcode. Alignment, text, text colour, visibility and no-wrap are plain text children.
 * Font and padding are delegated to FontSerializer and PaddingSerializer, which consume their
 * whole child element. readXml maps each lowercased child name through the names table to a switch
 * case and returns at the end tag of the element it started on.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class CaptionParametersSerializer extends ParameterSerializer
{
    public final CaptionParameters parameters;

    public CaptionParametersSerializer(CaptionParameters parameters)
    {
        this.parameters = parameters;
    }

    /**
     * After the attributes have been passed over, moveToElement returns the reader to the element,
     * so the isEmptyElement test in readXml sees the element and not an attribute.
     */
    public final void readAttributes(XmlReader reader, CaptionParameters parameters)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getLocalName()))
                continue;
            // attribute names are looked up, but none of them sets a property
            switch (names.indexOf(StringHelper.toLowerCase(reader.getAttributeName()))) {
                default:
                    break;
            }
        }

        reader.moveToElement();
    }

    @Override
    public void readXml(XmlReader reader)
    {
        CaptionParameters parameters = this.parameters;
        // Recorded before any reading, so the end-tag test compares against this caption's own
        // element, such as CaptionAbove.
        String elementName = reader.getElementName();

        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        boolean consumed = false;
        while ((consumed || reader.read()) && !reader.atEnd())
        {
            // Child elements default to consumed. Only the font and padding cases reset it,
            // because their serializers stop on their own end tag and the next pass must read past
            // it.
            consumed = reader.getNodeType() == 1;
            // node type 15 closes an element, node type 1 opens one
            if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getElementName(), elementName))
                break;

            if (reader.getNodeType() != 1)
                continue;

            try
            {
                switch (names.indexOf(StringHelper.toLowerCase(reader.getElementName())))
                {
                    case 0:
                        // TextAlignment.valueOf needs the exact constant name. writeXmlElement
                        // writes name(), so its own output matches.
                        parameters.setAlignment(com.aspose.barcode.generation.TextAlignment.valueOf(reader.readValue()));
                        break;
                    case 1:
                        new FontSerializer(parameters.getFont()).readXml(reader);
                        consumed = false;
                        break;
                    case 2:
                        new PaddingSerializer(parameters.getPadding()).readXml(reader);
                        consumed = false;
                        break;
                    case 3:
                        // The caption text is stored as read, with no conversion in this method.
                        parameters.setText(reader.readValue());
                        break;
                    case 4:
                        // Colour parsing goes through hexColorToInt, so an empty TextColor becomes
                        // black.
                        parameters.setTextColor(hexColorToInt(reader.readValue()));
                        break;
                    case 5:
                        parameters.setVisible(parseBoolean(reader.readValue()));
                        break;
                    case 6:
                        parameters.setNoWrap(parseBoolean(reader.readValue()));
                        break;
                    default:
                        reader.skipNode();
                        break;
                }
            }
            catch (XmlException e)
            {
                // A child that raises XmlException is skipped, and the remaining caption values
                // still load.
                reader.skipNode();
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        // Fixed root element name used when a caption is written on its own.
        writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.CaptionParameters");
    }

    /**
     * Writes a single element. Font and Padding become nested elements, and the remaining fields
     * go through writeElement.
     */
    @Override
    public void writeXmlElement(XmlWriter writer, String name)
    {
        CaptionParameters parameters = this.parameters;
        writer.writeStartElement(name);

        writer.writeElement("Alignment", parameters.getAlignment().name());
        new FontSerializer(parameters.getFont()).writeXmlElement(writer, "Font");
        new PaddingSerializer(parameters.getPadding()).writeXmlElement(writer, "Padding");
        writer.writeElement("Text", parameters.getText());
        writer.writeElement("TextColor", intToHexColor(parameters.getTextColor()));
        writer.writeElement("Visible", booleanToString(parameters.getVisible()));
        writer.writeElement("NoWrap", booleanToString(parameters.getNoWrap()));

        writer.writeEndElement();
    }

    /**
     * Positions 0 to 6 are the readXml case numbers. The order matches writeXmlElement, although
     * readXml accepts children in any order.
     */
    public static final StringIndexMap names = new StringIndexMap(new String[]
    {
        "alignment",
        "font",
        "padding",
        "text",
        "textcolor",
        "visible",
        "nowrap",
    });
}
