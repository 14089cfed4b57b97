/*
 * Saves and restores the aspect ratio, column count and row count of a CodablockParameters object
 * as XML child elements. readXml routes each child by its lowercased name through KEY_NAMES to
 * parseFloat or parseInt and then to the matching setter. writeXmlElement writes the same values
 * back with floatToString and intToString under PascalCase names. Reading stops at the type-15
 * node named like the starting element, or at the end of input.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.CodablockParameters;
import com.aspose.barcode.internal.blobs.ParseException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class CodablockParameterSerializer extends ParameterSerializer
{

    /**
     * The index order fixes the switch cases in readXml: aspectratio is 0, columns is 1 and rows
     * is 2. Entries stay lowercase to match the lowered names.
     */
    public static final StringIndexMap KEY_NAMES = new StringIndexMap(new String[]
    {
        "aspectratio",
        "columns",
        "rows"
    });

    public final CodablockParameters parameters;

    public CodablockParameterSerializer(CodablockParameters parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        CodablockParameters parameters = this.parameters;

        String elementName = reader.getName();
        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        // The flag is set only after a type-1 node, because that node's handler reads or skips it.
        // The loop therefore must not call read() again before it examines where the handler
        // stopped.
        boolean consumed = false;
        while (true)
        {
            if (!consumed && !reader.read())
                return;
            consumed = reader.getNodeType() == 1;
            if (reader.isEof())
                return;

            // Returning here leaves any nodes after the element for the caller to read.
            if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getName(), elementName))
                return;
            if (reader.getNodeType() == 1)
            {
                try
                {
                    // For example, a child named Columns becomes columns, index 1, and its text
                    // goes through parseInt to setColumns. An unknown child falls to default and
                    // is skipped whole.
                    switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case  0:
                            parameters.setAspectRatio(parseFloat(reader.readValue()));
                            break;
                        case  1:
                            parameters.setColumns(parseInt(reader.readValue()));
                            break;
                        case  2:
                            parameters.setRows(parseInt(reader.readValue()));
                            break;
                        default:
                            reader.skipElement();
                            break;
                    }
                }
                catch (ParseException exc)
                {
                    // When parsing throws ParseException, the setter is never called, so the old
                    // value stays and the child is skipped.
                    reader.skipElement();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        // This is the fixed element name for top-level output. writeXmlElement accepts any name,
        // so a containing serializer can nest this block.
        final String xmlElementName = "Aspose.BarCode.Reader.Properties.BarcodeParameters.CodablockParameters";
        writeXmlElement(writer, xmlElementName);
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String elementName)
    {
        CodablockParameters parameters = this.parameters;

        writer.writeStartElement(elementName);
        // Each written name lowercases to a KEY_NAMES entry, for example AspectRatio to
        // aspectratio, so readXml accepts this output.
        writer.writeElement("AspectRatio", floatToString(parameters.getAspectRatio()));
        writer.writeElement("Columns", intToString(parameters.getColumns()));
        writer.writeElement("Rows", intToString(parameters.getRows()));
        writer.writeEndElement();
    }

    public final void readAttributes(XmlReader reader, CodablockParameters parameters)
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

        // This returns the reader to the element after the attribute scan, before readXml checks
        // isEmptyElement.
        reader.moveToElement();
    }

}
