/*
 * Moves three Code16K layout settings between a Code16KParameters object and XML: the aspect ratio
 * and the left and right quiet zone coefficients. readXml reads child elements until the closing
 * node of its own element and routes each one by its lowercased name through KEY_NAMES to
 * parseFloat or parseInt and a setter. writeXmlElement writes the values as text under matching
 * PascalCase names, so the two methods round-trip.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.Code16KParameters;
import com.aspose.barcode.internal.blobs.ParseException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class Code16KParameterSerializer extends ParameterSerializer
{

    /**
     * Positions 0 to 2 are the case labels in readXml. The two quiet zone keys, at 1 and 2, are
     * parsed as integers and the aspect ratio as a float.
     */
    public static final StringIndexMap KEY_NAMES = new StringIndexMap(new String[]
    {
        "aspectratio",
        "quietzoneleftcoef",
        "quietzonerightcoef"
    });

    public final Code16KParameters parameters;

    public Code16KParameterSerializer(Code16KParameters parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        Code16KParameters parameters = this.parameters;

        // The name is kept before attributes are visited, so the end check compares against the
        // element's own name.
        String elementName = reader.getName();
        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        boolean consumed = false;
        while (true)
        {
            // When consumed is false, the reader moves forward one node. A false return means the
            // input has ended.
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
                    // QuietZoneLeftCoef lowercases to quietzoneleftcoef, index 1, so its text goes
                    // through parseInt to setQuietZoneLeftCoef. Unlisted names reach default and
                    // are skipped.
                    switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case  0:
                            parameters.setAspectRatio(parseFloat(reader.readValue()));
                            break;
                        case  1:
                            parameters.setQuietZoneLeftCoef(parseInt(reader.readValue()));
                            break;
                        case  2:
                            parameters.setQuietZoneRightCoef(parseInt(reader.readValue()));
                            break;
                        default:
                            reader.skipElement();
                            break;
                    }
                }
                catch (ParseException exc)
                {
                    // A value that fails to parse is not applied. The element is skipped and the
                    // loop continues with the next node.
                    reader.skipElement();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        final String xmlElementName = "Aspose.BarCode.Reader.Properties.BarcodeParameters.Code16KParameters";
        writeXmlElement(writer, xmlElementName);
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String elementName)
    {
        Code16KParameters parameters = this.parameters;

        writer.writeStartElement(elementName);
        writer.writeElement("AspectRatio", floatToString(parameters.getAspectRatio()));
        // The coefficients are written with intToString so that parseInt in readXml reads them
        // back. The aspect ratio pairs floatToString with parseFloat.
        writer.writeElement("QuietZoneLeftCoef", intToString(parameters.getQuietZoneLeftCoef()));
        writer.writeElement("QuietZoneRightCoef", intToString(parameters.getQuietZoneRightCoef()));
        writer.writeEndElement();
    }

    public final void readAttributes(XmlReader reader, Code16KParameters parameters)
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

        // This puts the reader back on the element after the attribute loop.
        reader.moveToElement();
    }

}
