/*
 * Loads and saves a BarCodeReader's settings as XML. Reading applies the BarCodeReadType
 * attribute, then walks the child elements until this element's closing tag. It hands
 * BarcodeSettings and QualitySettings to their own serializers on the same XmlReader and parses
 * Timeout itself. Writing emits the read type as an attribute and the same three children, so the
 * output can be read back.
 */
package com.aspose.barcode.internal.readersettings;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.paramxml.ElementSerializer;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.ms.lang.StringIndexMap;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;
import com.aspose.barcode.internal.util.StringUtils;

public class BarCodeReaderSerializer extends ElementSerializer {
    private final BarCodeReader reader;
    /**
     * The lowercase names are looked up by position: read uses indexes 0, 4 and 6, and
     * readAttributes uses 7. Reordering the list changes which branch runs.
     */
    private final static StringIndexMap attributeNames = new StringIndexMap("barcodesettings",
            "checksumvalidation", "customerinformationinterpretingtype",
            "detectencoding", "qualitysettings", "stripfnc",
            "timeout", "barcodereadtype");

    public BarCodeReaderSerializer(BarCodeReader reader) {
        this.reader = reader;
    }

    @Override
    public void read (XmlReader xmlReader) {
        BarCodeReader reader = this.reader;
        // The start element's name is captured before the loop, which ends at a node of type 15
        // with this same name.
        String elementName = xmlReader.getName();

        // Attributes are read before the empty-element check, so a self-closing element still sets
        // the read type.
        readAttributes(xmlReader, reader);

        // An empty element has no children; continuing would read into the nodes after it.
        if (xmlReader.isEmptyElement()) {
            return;
        }

        while (xmlReader.read() && !xmlReader.isEof() && !(xmlReader.getNodeType() == 15 && StringUtils.areEqual(xmlReader.getName(), elementName))) {
            switch (xmlReader.getNodeType()){
                case 1:
                    try {
                        // Matching is case-insensitive through the lowercase map. Names that
                        // aren't handled here, including checksumvalidation and the other
                        // BarcodeSettings names, fall to skip.
                        switch (attributeNames.indexOf(StringUtils.toLower(xmlReader.getName()))) {
                            case 0:
                                BarcodeSettingsSerializer serializer1 = new BarcodeSettingsSerializer(reader.getBarcodeSettings());
                                serializer1.read(xmlReader);
                                break;
                            case 4:
                                QualitySettingsSerializer serializer2 = new QualitySettingsSerializer(reader.getQualitySettings());
                                serializer2.read(xmlReader);
                                break;
                            case 6:
                                // A Timeout that doesn't parse throws FormatException, and the
                                // catch below skips the element, leaving the timeout as it was.
                                reader.setTimeout(parseInt(xmlReader.readElementString()));
                                break;
                            default:
                                xmlReader.skip();
                        }
                    }
                    catch (FormatException error) {
                        xmlReader.skip();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void write(XmlWriter xmlWriter) {
        // Default root element name.
        write(xmlWriter, "Aspose.BarCode.Reader.Properties");
    }

    @Override
    public void write(XmlWriter xmlWriter, String name) {
        BarCodeReader reader = this.reader;
        xmlWriter.writeStartElement(name);
        // Written as an attribute so readAttributes can restore it under index 7.
        xmlWriter.writeAttributeString("BarCodeReadType", typeToString(reader.getBarCodeDecodeType()));

        QualitySettingsSerializer serializer1 = new QualitySettingsSerializer(reader.getQualitySettings());
        serializer1.write(xmlWriter, "QualitySettings");
        BarcodeSettingsSerializer serializer2 = new BarcodeSettingsSerializer(reader.getBarcodeSettings());
        serializer2.write(xmlWriter, "BarcodeSettings");
        // Read back by case 6 in read.
        xmlWriter.writeElementString("Timeout", toXmlValue(reader.getTimeout()));
        xmlWriter.writeEndElement();
    }

    /**
     * Namespace declarations are passed over. Unmatched attributes are ignored. moveToElement
     * returns the cursor to the element so read can call isEmptyElement and the loop on it.
     */
    private void readAttributes(XmlReader xmlReader, BarCodeReader reader) {
        while (xmlReader.moveToNextAttribute()) {
            String attributeName = xmlReader.getPrefix();
            if ("xmlns".equals(attributeName)) {
                continue;
            }
            switch (attributeNames.indexOf(StringUtils.toLower(xmlReader.getLocalName()))) {
                case 7:
                    reader.setBarCodeReadType(parseBarCodeReadType(xmlReader.getValue()));
                    break;
                default:
            }
        }
        xmlReader.moveToElement();
    }

    private static String typeToString(BaseDecodeType baseDecodeType) {
        return baseDecodeType.toString();
    }

    /**
     * An unrecognised value becomes DecodeType.NONE rather than throwing.
     */
    private static BaseDecodeType parseBarCodeReadType(String value) {
        BaseDecodeType s;
        if ((s = BaseDecodeType.tryParseBaseDecodeType(value)) != null) {
            return s;
        } else {
            return DecodeType.NONE;
        }
    }
}
