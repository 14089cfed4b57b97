/*
 * Saves and restores the one Code128 setting, the encode mode, of a Code128Parameters object as
 * XML. readXml looks up each child element's lowercased name in KEY_NAMES and converts the text of
 * the single known key with Code128EncodeMode.valueOf. writeXmlElement writes the mode with
 * enumToString inside a start and end element pair.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.Code128Parameters;
import com.aspose.barcode.internal.blobs.ParseException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class Code128ParameterSerializer extends ParameterSerializer
{

    /**
     * Only index 0 is mapped. A new setting needs both an entry here and a matching case in
     * readXml.
     */
    public static final StringIndexMap KEY_NAMES = new StringIndexMap(new String[]
    {
        "code128encodemode"
    });

    public final Code128Parameters parameters;

    public Code128ParameterSerializer(Code128Parameters parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        Code128Parameters parameters = this.parameters;

        String elementName = reader.getName();
        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        // After a type-1 node, the next pass does not call read(), because readValue or
        // skipElement has already moved the reader on.
        boolean consumed = false;
        while (true)
        {
            if (!consumed && !reader.read())
                return;
            consumed = reader.getNodeType() == 1;
            if (reader.isEof())
                return;

            // Reading stops at the node of type 15 whose name matches the element readXml started
            // on. Any sibling elements after it are left to the caller.
            if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getName(), elementName))
                return;
            if (reader.getNodeType() == 1)
            {
                try
                {
                    switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case  0:
                            // valueOf accepts only an exact, case-sensitive constant name. The
                            // element name is lowercased before lookup, but this text is not.
                            parameters.setCode128EncodeMode(Code128EncodeMode.valueOf(reader.readValue()));
                            break;
                        default:
                            reader.skipElement();
                            break;
                    }
                }
                catch (ParseException exc)
                {
                    // A ParseException skips the element and leaves the encode mode as it was.
                    reader.skipElement();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        // writeXml uses this fixed name, while nested use goes through writeXmlElement with a name
        // the caller picks.
        final String xmlElementName = "Aspose.BarCode.Reader.Properties.BarcodeParameters.Code128Parameters";
        writeXmlElement(writer, xmlElementName);
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String elementName)
    {
        Code128Parameters parameters = this.parameters;

        writer.writeStartElement(elementName);
        writer.writeElement("Code128EncodeMode", enumToString(parameters.getCode128EncodeMode()));
        writer.writeEndElement();
    }

    public final void readAttributes(XmlReader reader, Code128Parameters parameters)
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

        // This returns the reader from the attributes to the element, so readXml's isEmptyElement
        // check applies to the element.
        reader.moveToElement();
    }

}
