/*
 * Reads and writes the Australia Post recognition settings as XML, changing the wrapped settings
 * object in place when reading. readXml starts on the settings element, passes over its
 * attributes, then walks the child nodes, setting the two known values from element text and
 * skipping any other element. writeXmlElement emits the same two children. The advanced flag
 * records whether the last step already moved the reader, so the loop reads the next node only
 * when it did not.
 */
package com.aspose.barcode.internal.settingsio;

import com.aspose.barcode.barcoderecognition.AustraliaPostSettings;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.parameters.ParameterSerializer;

public class AustraliaPostSettingsSerializer extends ParameterSerializer
{
    public final AustraliaPostSettings australiaPostSettings;

    public AustraliaPostSettingsSerializer(AustraliaPostSettings australiaPostSettings)
    {
        this.australiaPostSettings = australiaPostSettings;
    }

    @Override
    public void readXml(XmlReader xmlReader)
    {
        AustraliaPostSettings target = australiaPostSettings;

        String rootName = xmlReader.getName();
        readAttributes(xmlReader, target);
        // An empty element has no children, so nothing more is read and the reader stays on it.
        if (xmlReader.isEmptyElement())
        {
            return;
        }
        boolean advanced = false;
        for (;;)
        {
            // A read happens only when no case already moved the reader; a failed read or end of
            // input ends the loop.
            if (!advanced && (!xmlReader.read() || (xmlReader.isEof())))
            {
                break;
            }
            // Reset on each pass; a case sets it again once it has consumed its element.
            advanced = false;

            // Any node that is not a type 15 node carrying the root's name keeps the loop going,
            // and of those only type 1 nodes are dispatched. The loop ends on that type 15 node
            // and leaves the reader there.
            if (xmlReader.getNodeType() != 15 || !xmlReader.getName().equals(rootName))
            {
                if (xmlReader.getNodeType() == 1)
                {
                    try
                    {
                        // Names are compared after StringHelper.toLower against lowercase labels,
                        // so element names match whatever their case.
                        switch (StringHelper.toLower(xmlReader.getName()))
                        {
                            case "customerinformationinterpretingtype":
                                 
                                {
                                    // valueOf needs the enum constant's exact spelling; an unknown
                                    // name throws an unchecked exception, handled below like a
                                    // FormatException.
                                    String value = xmlReader.readElementContentAsString();
                                    advanced = true;
                                    target.setCustomerInformationInterpretingType(
                                            CustomerInformationInterpretingType.valueOf(value));
                                }
                                 break;

                            case "ignoreendingfillingpatternsforctable":

                                {
                                    String value = xmlReader.readElementContentAsString();
                                    advanced = true;
                                    target.setIgnoreEndingFillingPatternsForCTable(
                                            ParameterSerializer.parseBoolean(value));

                                }
                                 break;

                            // Unknown children are skipped whole, so their contents are never
                            // taken for settings.
                            default:
                                xmlReader.skip();
                                advanced = true;
                                 break;
                        }
                    }
                        
                    catch (FormatException | IllegalArgumentException ignored)
                    {
                        // If the failure came before the reader left the element, it is skipped
                        // here so the next pass does not land inside it.
                        if (!advanced)
                        {
                            xmlReader.skip();
                        }
                        advanced = true;
                    }
                }
                continue;
            }

            break;
        }
    }

    @Override
    public void writeXml(XmlWriter xmlWriter)
    {
        // Writes under a fixed root name; readXml accepts any root, as it only compares against
        // the name it started on.
        writeXmlElement(xmlWriter, "Aspose.BarCode.Reader.Properties.BarcodeSettings.AustraliaPost");
    }

    @Override
    public void writeXmlElement(XmlWriter xmlWriter, String elementName)
    {
        AustraliaPostSettings source = australiaPostSettings;
        // Both child names written here match the labels readXml handles once lowercased, so
        // written output reads back.
        xmlWriter.writeStartElement(elementName);
        xmlWriter.writeElementString("CustomerInformationInterpretingType",
                ParameterSerializer.enumToString(source.getCustomerInformationInterpretingType()));
        xmlWriter.writeElementString("IgnoreEndingFillingPatternsForCTable",
                ParameterSerializer.booleanToString(source.getIgnoreEndingFillingPatternsForCTable()));
        xmlWriter.writeEndElement();
    }

    public final void readAttributes(XmlReader xmlReader, AustraliaPostSettings target)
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
        // Returns the reader from the last attribute to the element, so the caller's
        // isEmptyElement check and reads start from the element.
        xmlReader.moveToElement();
    }
}
