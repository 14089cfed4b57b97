/*
 * Saves and restores a BarCodeReader's settings as XML. The read type goes in an attribute of the
 * root element and is handled by readAttributes. Quality and barcode settings are nested elements
 * handed to their own serializers, and the timeout is a plain element. readXml calls
 * readAttributes first and then walks the child nodes, and the nested readers leave the reader on
 * their own type 15 node so the loop reads past it.
 */
package com.aspose.barcode.internal.settingsio;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.parameters.ParameterSerializer;

public class ReaderSettingsSerializer extends ParameterSerializer
{
    /**
     * Reader whose settings are read and written; readXml changes it in place.
     */
    public final BarCodeReader reader;
    /**
     * Lowercase names whose indexes drive the switch in readXml and the check in readAttributes: 0
     * is barcodesettings, 4 is qualitysettings, 6 is timeout and 7 is barcodereadtype.
     */
    public static final StringIndexMap propertyNames = new StringIndexMap(
            new String[]{
            "barcodesettings",
            "checksumvalidation",
            "customerinformationinterpretingtype",
            "detectencoding",
            "qualitysettings",
            "stripfnc",
            "timeout",
            "barcodereadtype"
    }
    );

    public ReaderSettingsSerializer(BarCodeReader reader)
    {
        this.reader = reader;
    }

    public static String toName(BaseDecodeType baseDecodeType)
    {
        return baseDecodeType.toString();
    }

    /**
     * Example: for a value that tryParseBaseDecodeType cannot match, it returns null, and
     * DecodeType.NONE is returned instead.
     */
    public static BaseDecodeType parseDecodeType(String value)
    {
        BaseDecodeType result;
        if ((result = BaseDecodeType.tryParseBaseDecodeType(value)) != null)
            return result;

        return DecodeType.NONE;
    }

    @Override
    public void readXml(XmlReader xmlReader)
    {
        BarCodeReader target = reader;
        // The starting element's name; the loop ends at a type 15 node with this name.
        String rootName = xmlReader.getName();
        readAttributes(xmlReader, target);
        if (xmlReader.isEmptyElement())
        {
            return;
        }
        boolean advanced = false;
        // A new node is read only when the previous pass did not already move the reader.
        while ((advanced || xmlReader.read()) && !xmlReader.isEof() && (xmlReader.getNodeType() != 15 || !StringHelper.isEqual(xmlReader.getName(), rootName)))
        {
            // Reading a setting's content and skipping an element both leave the reader on the
            // node after the element, so the next pass must not read again.
            advanced = xmlReader.getNodeType() == 1;
            if (xmlReader.getNodeType() == 1)
            {
                try
                {
                    // Only indexes 4, 0 and 6 have cases. Children such as checksumvalidation or
                    // stripfnc, and any unlisted name, go to default and are skipped.
                    switch (propertyNames.indexOf(StringHelper.toLowerCase(xmlReader.getName())))
                    {
                        case 4:
                            {
                                // The nested reader starts on the QualitySettings child and writes
                                // into the reader's own QualitySettings object.
                                new QualitySettingsSerializer(target.getQualitySettings()).readXml(xmlReader);
                                // It stops on its own end tag, not after it.
                                advanced = false;
                            }
                             break;

                        case 0:
                            {
                                new BarcodeSettingsSerializer(target.getBarcodeSettings()).readXml(xmlReader);
                                // It stops on its own end tag, not after it.
                                advanced = false;
                            }
                             break;

                        case 6:
                            {
                                // parseInt reads the element text as the timeout; a
                                // FormatException keeps the old timeout.
                                target.setTimeout(ParameterSerializer.parseInt(xmlReader.readElementContentAsString()));
                            }
                             break;

                        default:
                            xmlReader.skip();
                             break;
                    }
                }
                    
                catch (FormatException ignored)
                {
                    // The value was already read, and the reader is past its element.
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter xmlWriter)
    {
        // Fixed root name; readXml starts on whatever element it is given and uses that element's
        // name.
        writeXmlElement(xmlWriter, "Aspose.BarCode.Reader.Properties");
    }

    @Override
    public void writeXmlElement(XmlWriter xmlWriter, String elementName)
    {
        // The written elements match what readXml reads back; the read type goes in as an
        // attribute.
        BarCodeReader source = reader;
        xmlWriter.writeStartElement(elementName);
        // Written as an attribute because barcodereadtype, index 7, is read in readAttributes and
        // not in the child loop.
        xmlWriter.writeAttributeString("BarCodeReadType", toName(source.getBarCodeDecodeType()));
        new QualitySettingsSerializer(source.getQualitySettings()).writeXmlElement(xmlWriter, "QualitySettings");
        new BarcodeSettingsSerializer(source.getBarcodeSettings()).writeXmlElement(xmlWriter, "BarcodeSettings");
        xmlWriter.writeElementString("Timeout", ParameterSerializer.intToString(source.getTimeout()));
        xmlWriter.writeEndElement();
    }

    public final void readAttributes(XmlReader xmlReader, BarCodeReader target)
    {
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getPrefix()))
            {
                continue;
            }
            // Attribute names are lowercased, so BarCodeReadType matches index 7; all other
            // attributes are passed over.
            if (propertyNames.indexOf(StringHelper.toLowerCase(xmlReader.getLocalName())) == 7)
            {
                target.setBarCodeReadType(parseDecodeType(xmlReader.getValue()));
            }
        }
        // Moves back to the element so readXml's isEmptyElement check and reads start there.
        xmlReader.moveToElement();
    }
}
