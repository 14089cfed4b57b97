/*
 * Maps the settings of a DataBarParameters object to XML child elements and back. readXml passes
 * each child's name through StringHelper.toLower, looks it up in KEY_NAMES, and parses the text as
 * a float, int or boolean for the matching setter. writeXmlElement writes the same five values
 * with the matching formatters under PascalCase names. Reading ends at the type-15 node named like
 * the starting element, or at the end of input.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.DataBarParameters;
import com.aspose.barcode.internal.blobs.ParseException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class DataBarParameterSerializer extends ParameterSerializer
{

    /**
     * Indices 0 to 4 are the switch cases in readXml. The two boolean keys keep their "is" prefix,
     * matching the written names Is2DCompositeComponent and IsAllowOnlyGS1Encoding.
     */
    public static final StringIndexMap KEY_NAMES = new StringIndexMap(new String[]
    {
        "aspectratio",
        "columns",
        "is2dcompositecomponent",
        "isallowonlygs1encoding",
        "rows"
    });

    /**
     * readXml changes this object in place.
     */
    public final DataBarParameters parameters;

    public DataBarParameterSerializer(DataBarParameters parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        DataBarParameters parameters = this.parameters;

        String elementName = reader.getName();
        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        // After a type-1 node, the next pass examines where readValue or skipElement left the
        // reader instead of calling read().
        boolean consumed = false;
        while (true)
        {
            if (!consumed && !reader.read())
                return;
            consumed = reader.getNodeType() == 1;
            if (reader.isEof())
                return;

            // Only a node of type 15 carrying the starting element's name ends the loop, so deeper
            // closing nodes with other names are passed over.
            if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getName(), elementName))
                return;
            if (reader.getNodeType() == 1)
            {
                try
                {
                    // Child names go through StringHelper.toLower here, while readAttributes uses
                    // toLowerCase. For example, once lowered, Is2DCompositeComponent matches
                    // is2dcompositecomponent at index 2, and its text goes through parseBoolean.
                    switch (KEY_NAMES.indexOf(StringHelper.toLower(reader.getName())))
                    {
                        case  0:
                            parameters.setAspectRatio(parseFloat(reader.readValue()));
                            break;
                        case  1:
                            parameters.setColumns(parseInt(reader.readValue()));
                            break;
                        case  2:
                            // The key keeps the "is" prefix, but the setter name does not.
                            parameters.set2DCompositeComponent(parseBoolean(reader.readValue()));
                            break;
                        case  3:
                            parameters.setAllowOnlyGS1Encoding(parseBoolean(reader.readValue()));
                            break;
                        case  4:
                            parameters.setRows(parseInt(reader.readValue()));
                            break;
                        default:
                            reader.skipElement();
                            break;
                    }
                }
                catch (ParseException exc)
                {
                    // When parsing throws ParseException, the setter is not reached, so the flag
                    // or number keeps its previous value.
                    reader.skipElement();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        final String xmlElementName = "Aspose.BarCode.Reader.Properties.BarcodeParameters.DataBarParameters";
        writeXmlElement(writer, xmlElementName);
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String elementName)
    {
        DataBarParameters parameters = this.parameters;

        writer.writeStartElement(elementName);
        writer.writeElement("AspectRatio", floatToString(parameters.getAspectRatio()));
        writer.writeElement("Columns", intToString(parameters.getColumns()));
        // booleanToString is the writing side of parseBoolean in readXml.
        writer.writeElement("Is2DCompositeComponent", booleanToString(parameters.is2DCompositeComponent()));
        writer.writeElement("IsAllowOnlyGS1Encoding", booleanToString(parameters.isAllowOnlyGS1Encoding()));
        writer.writeElement("Rows", intToString(parameters.getRows()));
        writer.writeEndElement();
    }

    public final void readAttributes(XmlReader reader, DataBarParameters parameters)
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

        // This returns the reader to the element after the attribute loop.
        reader.moveToElement();
    }

}
