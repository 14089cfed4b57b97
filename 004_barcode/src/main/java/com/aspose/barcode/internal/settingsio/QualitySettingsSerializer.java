/*
 * Reads and writes the image quality settings as XML, filling the wrapped QualitySettings in place
 * when reading. Element names are lowercased and looked up in a shared name table. The table index
 * picks which setter parses the element text, whether as a boolean, a float or an enum constant.
 * writeXmlElement writes the same seven values under matching names, and the advanced flag carries
 * across loop passes to say whether the reader has already moved past the last element.
 */
package com.aspose.barcode.internal.settingsio;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.parameters.ParameterSerializer;

public class QualitySettingsSerializer extends ParameterSerializer
{
    /**
     * The settings object that readXml changes and writeXmlElement reads, held by reference.
     */
    public final QualitySettings qualitySettings;
    /**
     * Lowercase element names in the order of the switch cases in readXml. Index 0 is
     * allowincorrectbarcodes and 6 is xdimension, so reordering or inserting entries changes which
     * setter each name reaches.
     */
    public static final StringIndexMap propertyNames = new StringIndexMap(
            new String[]{
            "allowincorrectbarcodes",
            "barcodequality",
            "complexbackground",
            "deconvolution",
            "inverseimage",
            "minimalxdimension",
            "xdimension"
    });

    public QualitySettingsSerializer(QualitySettings qualitySettings)
    {
        this.qualitySettings = qualitySettings;
    }

    @Override
    public void readXml(XmlReader xmlReader)
    {
        QualitySettings target = qualitySettings;

        // Name of the element the reader starts on, compared against later to end the loop.
        String rootName = xmlReader.getName();
        readAttributes(xmlReader, target);
        if (xmlReader.isEmptyElement())
        {
            return;
        }
        boolean advanced = false;
        // Each pass reads a node only when advanced is false. It then stops on end of input, or on
        // a type 15 node whose name equals the root name, leaving the reader on it.
        while ((advanced || xmlReader.read()) && !xmlReader.isEof() && (xmlReader.getNodeType() != 15 || !StringHelper.isEqual(xmlReader.getName(), rootName)))
        {
            // Reading a setting's content and skipping an element both leave the reader on the
            // node after the element, so the next pass must not read again.
            advanced = xmlReader.getNodeType() == 1;
            if (xmlReader.getNodeType() == 1)
            {
                try
                {
                    // Example: an element named MinimalXDimension lowercases to minimalxdimension,
                    // index 5, and reaches the float case. Any index outside 0 to 6 goes to
                    // default.
                    switch (propertyNames.indexOf(StringHelper.toLower(xmlReader.getName())))
                    {
                        case 0:
                            {
                                // The parsed boolean replaces the setting only when parseBoolean
                                // returns; on a FormatException the old value stays.
                                target.setAllowIncorrectBarcodes(ParameterSerializer.parseBoolean(xmlReader.readElementContentAsString()));
                            }
                             break;

                        case 1:
                            {
                                // valueOf needs the exact constant spelling; a wrong name throws
                                // an unchecked exception, handled below like a FormatException.
                                target.setBarcodeQuality(BarcodeQualityMode.valueOf(xmlReader.readElementContentAsString()));
                            }
                             break;

                        case 2:
                            {
                                // The element text must match a ComplexBackgroundMode constant
                                // name exactly, case included, unlike the element name, which is
                                // lowercased.
                                target.setComplexBackground(ComplexBackgroundMode.valueOf(xmlReader.readElementContentAsString()));
                            }
                             break;

                        case 3:
                            {
                                target.setDeconvolution(DeconvolutionMode.valueOf(xmlReader.readElementContentAsString()));
                            }
                             break;

                        case 4:
                            {
                                target.setInverseImage(InverseImageMode.valueOf(xmlReader.readElementContentAsString()));
                            }
                             break;

                        case 5:
                            {
                                // parseFloat reads the element text; a FormatException leaves the
                                // previous minimal X dimension in place.
                                target.setMinimalXDimension(ParameterSerializer.parseFloat(xmlReader.readElementContentAsString()));
                            }
                             break;

                        case 6:
                            {
                                target.setXDimension(XDimensionMode.valueOf(xmlReader.readElementContentAsString()));
                            }
                             break;

                        // Names outside the table are skipped whole, nested content included.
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
        }
    }

    @Override
    public void writeXml(XmlWriter xmlWriter)
    {
        // Fixed root name; readXml does not check it, so any element name works on reading.
        writeXmlElement(xmlWriter, "Aspose.BarCode.Reader.Properties.QualitySettings");
    }

    @Override
    public void writeXmlElement(XmlWriter xmlWriter, String elementName)
    {
        QualitySettings source = qualitySettings;
        xmlWriter.writeStartElement(elementName);
        // Each child name written here lowercases to one entry of propertyNames, so every value
        // reaches its own setter again on reading.
        xmlWriter.writeElementString("AllowIncorrectBarcodes", ParameterSerializer.booleanToString(source.getAllowIncorrectBarcodes()));
        xmlWriter.writeElementString("BarcodeQuality", ParameterSerializer.enumToString(source.getBarcodeQuality()));
        xmlWriter.writeElementString("ComplexBackground", ParameterSerializer.enumToString(source.getComplexBackground()));
        xmlWriter.writeElementString("Deconvolution", ParameterSerializer.enumToString(source.getDeconvolution()));
        xmlWriter.writeElementString("InverseImage", ParameterSerializer.enumToString(source.getInverseImage()));
        xmlWriter.writeElementString("MinimalXDimension", ParameterSerializer.floatToString(source.getMinimalXDimension()));
        xmlWriter.writeElementString("XDimension", ParameterSerializer.enumToString(source.getXDimension()));
        xmlWriter.writeEndElement();
    }

    public final void readAttributes(XmlReader xmlReader, QualitySettings target)
    {
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getPrefix()))
            {
                continue;
            }
            propertyNames.indexOf(StringHelper.toLowerCase(xmlReader.getLocalName()));
        }
        // Ends on the element again, so the caller's isEmptyElement check and reads continue from
        // it.
        xmlReader.moveToElement();
    }
}
