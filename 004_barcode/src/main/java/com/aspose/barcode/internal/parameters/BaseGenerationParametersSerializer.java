/*
 * Reads and writes the top-level generation settings as XML. Back colour, resolution, rotation,
 * size mode, image size and anti-aliasing are direct children; the barcode, border and two caption
 * blocks go through their own serializers. Parsing follows the same pattern as
 * BarcodeParametersSerializer: a lowercase lookup in the names table selects the case, and the
 * loop ends at this element's own end tag. Here the consumed flag starts true for every child
 * element, and only the nested-serializer cases clear it.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.internal.Exceptions.XmlException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class BaseGenerationParametersSerializer extends ParameterSerializer
{
    public final BaseGenerationParameters parameters;

    public BaseGenerationParametersSerializer(BaseGenerationParameters parameters)
    {
        this.parameters = parameters;
    }

    /**
     * Passes over xmlns and every other attribute. moveToElement then returns the reader to the
     * element node for the isEmptyElement check in readXml.
     */
    public final void readAttributes(XmlReader reader, BaseGenerationParameters parameters)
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
        BaseGenerationParameters parameters = this.parameters;
        // Kept so that the loop can recognise this element's own end tag.
        String elementName = reader.getElementName();

        readAttributes(reader, parameters);
        // A self-closing element carries no settings, so every value stays as it was.
        if (reader.isEmptyElement())
            return;

        boolean consumed = false;
        while ((consumed || reader.read()) && !reader.atEnd())
        {
            // True for any child element, so after readValue or skipNode the next pass inspects
            // the current node without calling read(). For end tags and text it is false, and the
            // loop reads on.
            consumed = reader.getNodeType() == 1;
            // node type 15 closes an element, node type 1 opens one
            if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getElementName(), elementName))
                break;

            if (reader.getNodeType() != 1)
                continue;

            try
            {
                UnitSerializer serializer;
                // Example: <Resolution>96</Resolution> gives "resolution", which is index 5, and
                // parseFloat stores 96.0.
                switch (names.indexOf(StringHelper.toLower(reader.getElementName())))
                {
                    case 0:
                        parameters.setBackColor(hexColorToInt(reader.readValue()));
                        break;
                    case 1:
                        // Nested serializers stop on their own end tag, so consumed is cleared and
                        // the next pass reads past that tag.
                        new BarcodeParametersSerializer(parameters.getBarcode()).readXml(reader);
                        consumed = false;
                        break;
                    case 2:
                        new BorderParametersSerializer(parameters.getBorder()).readXml(reader);
                        consumed = false;
                        break;
                    case 3:
                        // CaptionAbove and CaptionBelow share one serializer class; only the
                        // target object differs.
                        new CaptionParametersSerializer(parameters.getCaptionAbove()).readXml(reader);
                        consumed = false;
                        break;
                    case 4:
                        new CaptionParametersSerializer(parameters.getCaptionBelow()).readXml(reader);
                        consumed = false;
                        break;
                    case 5:
                        parameters.setResolution(parseFloat(reader.readValue()));
                        break;
                    case 6:
                        parameters.setRotationAngle(parseFloat(reader.readValue()));
                        break;
                    case 7:
                        // valueOf needs the exact constant name, as written by name() in
                        // writeXmlElement. Any other text throws IllegalArgumentException, which
                        // the XmlException handler does not catch, so the exception leaves
                        // readXml.
                        parameters.setAutoSizeMode(com.aspose.barcode.generation.AutoSizeMode.valueOf(reader.readValue()));
                        break;
                    case 8:
                        serializer = new UnitSerializer(parameters.getImageHeight());
                        serializer.readXml(reader);
                        consumed = false;
                        break;
                    case 9:
                        serializer = new UnitSerializer(parameters.getImageWidth());
                        serializer.readXml(reader);
                        consumed = false;
                        break;
                    case 10:
                        parameters.setUseAntiAlias(parseBoolean(reader.readValue()));
                        break;
                    default:
                        // An unknown child name skips its whole subtree. consumed stays true
                        // because skipNode has already moved on.
                        reader.skipNode();
                        break;
                }
            }
            catch (XmlException e)
            {
                // An XmlException from one child skips that child, and reading continues with the
                // next.
                reader.skipNode();
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        // Fixed root element name for standalone output.
        writeXmlElement(writer, "Aspose.BarCode.Generator.Properties");
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String name)
    {
        BaseGenerationParameters parameters = this.parameters;
        writer.writeStartElement(name);

        writer.writeElement("BackColor", intToHexColor(parameters.getBackColor()));
        // The barcode block is nested under "Barcode", which lowercases to the name readXml looks
        // up for case 1.
        new BarcodeParametersSerializer(parameters.getBarcode()).writeXmlElement(writer, "Barcode");
        new BorderParametersSerializer(parameters.getBorder()).writeXmlElement(writer, "Border");
        new CaptionParametersSerializer(parameters.getCaptionAbove()).writeXmlElement(writer, "CaptionAbove");
        new CaptionParametersSerializer(parameters.getCaptionBelow()).writeXmlElement(writer, "CaptionBelow");
        writer.writeElement("Resolution", floatToString(parameters.getResolution()));
        writer.writeElement("RotationAngle", floatToString(parameters.getRotationAngle()));
        // name() here pairs with valueOf in readXml.
        writer.writeElement("AutoSizeMode", parameters.getAutoSizeMode().name());
        new UnitSerializer(parameters.getImageHeight()).writeXmlElement(writer, "ImageHeight");
        new UnitSerializer(parameters.getImageWidth()).writeXmlElement(writer, "ImageWidth");
        writer.writeElement("UseAntiAlias", booleanToString(parameters.getUseAntiAlias()));

        writer.writeEndElement();
    }

    /**
     * Positions are the readXml case numbers, so entries can only be added or moved together with
     * that switch.
     */
    public static final StringIndexMap names = new StringIndexMap(new String[]
    {
        "backcolor",
        "barcode",
        "border",
        "captionabove",
        "captionbelow",
        "resolution",
        "rotationangle",
        "autosizemode",
        "imageheight",
        "imagewidth",
        "useantialias",
    });
}
