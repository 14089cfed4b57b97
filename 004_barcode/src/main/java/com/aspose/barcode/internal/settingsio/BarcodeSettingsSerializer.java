/*
 * Reads and writes the general barcode settings as XML, handing the nested Australia Post block to
 * AustraliaPostSettingsSerializer. readXml walks the children of its starting element: it nests
 * into the Australia Post reader for that child, sets the three scalar settings from element text,
 * and skips anything else. writeXmlElement writes the nested block first and then the three
 * values. Both sides share the settings object passed to the constructor, which reading changes in
 * place.
 */
package com.aspose.barcode.internal.settingsio;

import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.parameters.ParameterSerializer;

public class BarcodeSettingsSerializer extends ParameterSerializer
{
    public final BarcodeSettings barcodeSettings;

    public BarcodeSettingsSerializer(BarcodeSettings barcodeSettings)
    {
        this.barcodeSettings = barcodeSettings;
    }

    @Override
    public void readXml(XmlReader xmlReader)
    {
        BarcodeSettings target = barcodeSettings;

        // Kept so the loop can stop at the type 15 node carrying this same name.
        String rootName = xmlReader.getName();
        readAttributes(xmlReader, target);
        // There is nothing to read inside an empty element, so the reader stays on it.
        if (xmlReader.isEmptyElement())
        {
            return;
        }
        boolean advanced = false;
        for (;;)
        {
            // A fresh read happens only when the previous pass did not already move the reader;
            // failure or end of input stops the loop.
            if (!advanced && (!xmlReader.read() || (xmlReader.isEof())))
            {
                break;
            }
            // Reading a setting's content and skipping an element both leave the reader on the
            // node after the element, so the next pass must not read again.
            advanced = xmlReader.getNodeType() == 1;

            // Any node other than a type 15 node with the root's name continues the loop. Only
            // type 1 nodes are dispatched, so other nodes are just passed over.
            if (xmlReader.getNodeType() != 15 || !xmlReader.getName().equals(rootName))
            {
                if (xmlReader.getNodeType() == 1)
                {
                    try
                    {
                        switch (xmlReader.getName().toLowerCase())
                        {
                            case "australiapost":
                                
                                {
                                    // The nested reader gets the XML reader while it is on the
                                    // AustraliaPost child and fills the object returned by
                                    // getAustraliaPost.
                                    new AustraliaPostSettingsSerializer(target.getAustraliaPost())
                                            .readXml(xmlReader);
                                    // It stops on its own end tag, not after it.
                                    advanced = false;
                                }
                                 break;

                            case "checksumvalidation":

                                {
                                    // valueOf needs the exact constant spelling; an unknown name
                                    // throws an unchecked exception, handled below like a
                                    // FormatException.
                                    target.setChecksumValidation(ChecksumValidation.valueOf(xmlReader.readElementContentAsString()));
                                }
                                 break;

                            case "detectencoding":

                                {
                                    // If parseBoolean fails, DetectEncoding keeps its earlier
                                    // value and the catch below absorbs the exception.
                                    target.setDetectEncoding(ParameterSerializer.parseBoolean(xmlReader.readElementContentAsString()));
                                }
                                 break;

                            case "stripfnc":

                                {
                                    target.setStripFNC(ParameterSerializer.parseBoolean(xmlReader.readElementContentAsString()));
                                }
                                break;

                            // Unknown children are skipped whole, including any elements nested
                            // inside them.
                            default:
                                xmlReader.skip();
                                 break;
                        }
                    }
                        
                    catch (FormatException | IllegalArgumentException ignored)
                    {
                        // The value was already read, and the reader is past its element.
                    }
                }

                continue;
            }

            // Reached only on the type 15 node named like the root, and the reader is left there
            // for the caller.
            break;
        }
    }

    @Override
    public void writeXml(XmlWriter xmlWriter)
    {
        writeXmlElement(xmlWriter, "Aspose.BarCode.Reader.Properties.BarcodeSettings");
    }

    @Override
    public void writeXmlElement(XmlWriter xmlWriter, String elementName)
    {
        BarcodeSettings source = barcodeSettings;
        xmlWriter.writeStartElement(elementName);
        // Written as AustraliaPost, which lowercases to the australiapost case that readXml
        // handles, so a written block reads back.
        new AustraliaPostSettingsSerializer(source.getAustraliaPost()).writeXmlElement(xmlWriter, "AustraliaPost");
        xmlWriter.writeElementString("ChecksumValidation", ParameterSerializer.enumToString(source.getChecksumValidation()));
        xmlWriter.writeElementString("DetectEncoding", ParameterSerializer.booleanToString(source.getDetectEncoding()));
        xmlWriter.writeElementString("StripFNC", ParameterSerializer.booleanToString(source.getStripFNC()));
        xmlWriter.writeEndElement();
    }

    public final void readAttributes(XmlReader xmlReader, BarcodeSettings target)
    {
        while (xmlReader.moveToNextAttribute())
        {
            if (xmlReader.getPrefix().equals("xmlns"))
            {
                continue;
            }

            switch (xmlReader.getLocalName().toLowerCase())
            {

                default:
                     break;
            }
        }
        // Puts the reader back on the element after the attributes, so isEmptyElement and read see
        // the element.
        xmlReader.moveToElement();
    }
}
