/*
 * Stores and restores the supplement spacing of a CouponParameters object as XML. That single
 * setting is itself a nested element, so both directions delegate to a UnitSerializer wrapping the
 * object from getSupplementSpace, which is read and written in place. writeXml wraps it in a fixed
 * element name, and readXml stops at the closing node of the element it started on.
 */
package com.aspose.barcode.internal.parameters;

import com.aspose.barcode.generation.CouponParameters;
import com.aspose.barcode.internal.blobs.ParseException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class CouponParameterSerializer extends ParameterSerializer
{

    /**
     * This is a single key at index 0. Every other child element goes to default and is skipped.
     */
    public static final StringIndexMap KEY_NAMES = new StringIndexMap(new String[]
    {
        "supplementspace"
    });

    public final CouponParameters parameters;

    public CouponParameterSerializer(CouponParameters parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        CouponParameters parameters = this.parameters;

        String elementName = reader.getName();
        readAttributes(reader, parameters);
        if (reader.isEmptyElement())
            return;

        // The flag is true after a type-1 node, so the next pass looks at the current node without
        // calling read().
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
                    switch (KEY_NAMES.indexOf(StringHelper.toLowerCase(reader.getName())))
                    {
                        case  0:
                            // The nested serializer fills the existing supplement-space object,
                            // and no setter on the parameters is called.
                            new UnitSerializer(parameters.getSupplementSpace()).readXml(reader);
                            // This forces a read() on the next pass rather than re-examining where
                            // the nested readXml stopped.
                            consumed = false;
                            break;
                        default:
                            reader.skipElement();
                            break;
                    }
                }
                catch (ParseException exc)
                {
                    // A ParseException causes the child to be skipped.
                    reader.skipElement();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter writer)
    {
        final String xmlElementName = "Aspose.BarCode.Reader.Properties.BarcodeParameters.CouponParameters";
        writeXmlElement(writer, xmlElementName);
    }

    @Override
    public void writeXmlElement(XmlWriter writer, String elementName)
    {
        CouponParameters parameters = this.parameters;

        writer.writeStartElement(elementName);
        // SupplementSpace lowercases to supplementspace, so readXml sends this child back to
        // UnitSerializer.
        new UnitSerializer(parameters.getSupplementSpace()).writeXmlElement(writer, "SupplementSpace");
        writer.writeEndElement();
    }

    public final void readAttributes(XmlReader reader, CouponParameters parameters)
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

        // This puts the reader back on the element after scanning the attributes.
        reader.moveToElement();
    }

}
