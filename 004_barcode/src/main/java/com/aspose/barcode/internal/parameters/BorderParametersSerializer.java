/*
 * Reads and writes border settings as XML. Colour, dash style and visibility are text children,
 * and width goes through UnitSerializer. readXml lowercases each child name, uses its index in the
 * names table as the switch case, and stops at the end tag of the element it started on.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.barcode.generation.BorderParameters;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class BorderParametersSerializer extends ParameterSerializer
{
    public final BorderParameters parameters;

    public BorderParametersSerializer(BorderParameters parameters)
    {
        this.parameters = parameters;
    }

    /**
     * moveToElement returns the reader from its last attribute to the element, so the
     * isEmptyElement test in readXml applies to the element.
     */
    public final void readAttributes(XmlReader reader, BorderParameters parameters)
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
        BorderParameters parameters = this.parameters;
        String elementName = reader.getElementName();

        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        boolean consumed = false;
        while ((consumed || reader.read()) && !reader.atEnd())
        {
            // Any child element starts as consumed, because its case reads or skips past it. Only
            // the width case clears the flag, since UnitSerializer stops on the width end tag.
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
                        // Empty colour text becomes Color.BLACK. Text that Color.parseColor
                        // rejects throws IllegalArgumentException, which the XmlException handler
                        // does not catch.
                        parameters.setColor(hexColorToInt(reader.readValue()));
                        break;
                    case 1:
                        // Needs the exact BorderDashStyle constant name, as written by
                        // writeXmlElement.
                        parameters.setDashStyle(BorderDashStyle.valueOf(reader.readValue()));
                        break;
                    case 2:
                        parameters.setVisible(parseBoolean(reader.readValue()));
                        break;
                    case 3:
                        new UnitSerializer(parameters.getWidth()).readXml(reader);
                        consumed = false;
                        break;
                    default:
                        reader.skipNode();
                        break;
                }
            }
            catch (XmlException e)
            {
                // A failing child is skipped, so the other border values still load.
                reader.skipNode();
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        // Fixed root element name used when the border is written on its own.
        writeXmlElement(writer, "Aspose.BarCode.Reader.Properties.BorderParameters");
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String name)
    {
        BorderParameters parameters = this.parameters;
        writer.writeStartElement(name);

        writer.writeElement("Color", intToHexColor(parameters.getColor()));
        // Dash style is stored as the constant name so that readXml can restore it with valueOf.
        // The colour on the line above loses its alpha in the round trip.
        writer.writeElement("DashStyle", parameters.getDashStyle().name());
        writer.writeElement("Visible", booleanToString(parameters.getVisible()));
        new UnitSerializer(parameters.getWidth()).writeXmlElement(writer, "Width");

        writer.writeEndElement();
    }

    /**
     * Indexes 0 to 3 are the readXml cases.
     */
    public static final StringIndexMap names = new StringIndexMap(new String[]
    {
        "color",
        "dashstyle",
        "visible",
        "width",
    });
}
