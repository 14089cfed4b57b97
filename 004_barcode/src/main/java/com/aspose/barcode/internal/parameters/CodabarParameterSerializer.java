/*
 * Reads and writes the three Codabar settings of a CodabarParameters object as XML child elements.
 * readXml walks the children of the current element, lowercases each child's name, looks it up in
 * KEY_NAMES and sends the text to the matching setter. writeXmlElement writes the same settings
 * under PascalCase names, so its output reads back through the same lookup. writeXml only supplies
 * a fixed element name, and readAttributes only steps over attributes.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.CodabarParameters;
import com.aspose.barcode.generation.CodabarSymbol;
import com.aspose.barcode.internal.blobs.ParseException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class CodabarParameterSerializer extends ParameterSerializer
{

    /**
     * Each entry's position is its case number in readXml's switch: 0 is checksum mode, 1 is the
     * start symbol and 2 is the stop symbol. Reordering or inserting entries changes which setter
     * a name reaches. Entries stay lowercase because names are lowercased before lookup.
     */
    public static final StringIndexMap KEY_NAMES = new StringIndexMap(new String[]
    {
        "codabarchecksummode",
        "codabarstartsymbol",
        "codabarstopsymbol"
    });

    /**
     * readXml changes this object in place. Apart from it, the serializer keeps no state.
     */
    public final CodabarParameters parameters;

    public CodabarParameterSerializer(CodabarParameters parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        CodabarParameters parameters = this.parameters;

        // The name is captured before readAttributes moves the reader onto attributes. Reading
        // ends at a node of type 15 that carries this name.
        String elementName = reader.getName();
        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        // This is true after a type-1 node, whose case has already called readValue or
        // skipElement. The next pass then skips read() and examines wherever those calls left the
        // reader.
        boolean consumed = false;
        while (true)
        {
            // A false result from read() means input has run out, and reading ends without an
            // error.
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
                    // Matching ignores case: a child named CodabarStartSymbol becomes
                    // codabarstartsymbol, which is index 1. Any index without a case, including
                    // whatever indexOf gives for an unlisted name, goes to default, and the whole
                    // child is skipped.
                    switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case  0:
                            // valueOf needs the exact constant name as written by writeXmlElement.
                            String checksumModeText = reader.readValue();
                            try
                            {
                                parameters.setCodabarChecksumMode(CodabarChecksumMode.valueOf(checksumModeText));
                            }
                            catch (IllegalArgumentException unknownName)
                            {
                                // The element has already been read; the current mode is kept.
                            }
                            break;
                        case  1:
                            // parseEnumValue turns the text back into a value of the CodabarSymbol
                            // type, found by its name. The result is cast to short before it
                            // reaches the setter.
                            parameters.setCodabarStartSymbol((short)parseEnumValue(RuntimeType.tryGetType(CodabarSymbol.class.getName()), reader.readValue()));
                            break;
                        case  2:
                            parameters.setCodabarStopSymbol((short)parseEnumValue(RuntimeType.tryGetType(CodabarSymbol.class.getName()), reader.readValue()));
                            break;
                        default:
                            reader.skipElement();
                            break;
                    }
                }
                catch (ParseException exc)
                {
                    // A ParseException thrown while converting the text happens before the setter
                    // runs. That property keeps its previous value, and the element is skipped.
                    reader.skipElement();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        final String xmlElementName = "Aspose.BarCode.Reader.Properties.BarcodeParameters.CodabarParameters";
        writeXmlElement(writer, xmlElementName);
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String elementName)
    {
        CodabarParameters parameters = this.parameters;

        // Each child must be written between writeStartElement and writeEndElement. A parent
        // serializer can call this method with its own element name.
        writer.writeStartElement(elementName);
        writer.writeElement("CodabarChecksumMode", parameters.getCodabarChecksumMode().name());
        // enumValueName writes the short symbol value as its CodabarSymbol name. It is the
        // counterpart of parseEnumValue on read.
        writer.writeElement("CodabarStartSymbol", enumValueName(RuntimeType.tryGetType(CodabarSymbol.class.getName()), parameters.getCodabarStartSymbol()));
        writer.writeElement("CodabarStopSymbol", enumValueName(RuntimeType.tryGetType(CodabarSymbol.class.getName()), parameters.getCodabarStopSymbol()));
        writer.writeEndElement();
    }

    public final void readAttributes(XmlReader reader, CodabarParameters parameters)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are passed over before any lookup.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // no attribute is mapped; the lookup result is ignored
            switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getAttributeLocalName())))
            {
            }
        }

        // This puts the reader back from the attributes onto the element before readXml asks
        // isEmptyElement and calls read().
        reader.moveToElement();
    }

}
