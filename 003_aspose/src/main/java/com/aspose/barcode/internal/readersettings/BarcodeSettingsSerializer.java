/*
 * Reads and writes a BarcodeSettings as XML: the AustraliaPost child goes to its own serializer,
 * and ChecksumValidation, DetectEncoding and StripFNC are parsed in place. Element names are
 * matched case-insensitively through a string switch. A malformed value skips only its element.
 * The writer emits the same four children, in a fixed order the reader doesn't depend on.
 */
package com.aspose.barcode.internal.readersettings;

import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.internal.paramxml.ElementSerializer;
import com.aspose.barcode.internal.core.FormatException;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;

public class BarcodeSettingsSerializer extends ElementSerializer {
    private final BarcodeSettings settings;

    public BarcodeSettingsSerializer(BarcodeSettings settings) {
        this.settings = settings;
    }

    @Override
    public void read (XmlReader reader) {
        BarcodeSettings settings = this.settings;
        // The name is captured before the loop so the loop stops at this element's closing tag
        // rather than at a nested child's.
        String elementName = reader.getName();

        readAttributes(reader, settings);

        // A self-closing element has no children to read, so its settings stay unchanged.
        if (reader.isEmptyElement()) {
            return;
        }

        while (reader.read() && !reader.isEof() && !(reader.getNodeType() == 15 && reader.getName().equals(elementName))) {
            switch (reader.getNodeType()){
                case 1:
                    try {
                        // Lowercasing makes the match case-insensitive; any other child is skipped
                        // with its whole subtree.
                        switch (reader.getName().toLowerCase()) {
                            case "australiapost":
                                AustraliaPostSettingsSerializer serializer1 = new AustraliaPostSettingsSerializer(settings.getAustraliaPost());
                                serializer1.read(reader);
                                break;
                            case "checksumvalidation":
                                // Unlike the element name, the value given to valueOf must match a
                                // constant name exactly, case included.
                                settings.setChecksumValidation (ChecksumValidation.valueOf(reader.readElementString()));
                                break;
                            case "detectencoding":
                                settings.setDetectEncoding(parseBoolean(reader.readElementString()));
                                break;
                            case "stripfnc":
                                settings.setStripFNC(parseBoolean(reader.readElementString()));
                                break;
                            default:
                                reader.skip();
                        }
                    }
                    catch (FormatException | IllegalArgumentException error) {
                        // A FormatException, or an enum value valueOf does not know, skips just
                        // this element, so the remaining settings still load. Other exceptions
                        // propagate.
                        reader.skip();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void write(XmlWriter writer) {
        // Default element name when no name is passed.
        write(writer, "Aspose.BarCode.Reader.Properties.BarcodeSettings");
    }

    @Override
    public void write(XmlWriter writer, String name) {
        BarcodeSettings settings = this.settings;
        writer.writeStartElement(name);
        // Nested serializer writes the AustraliaPost block inside this element before the scalar
        // values.
        AustraliaPostSettingsSerializer serializer1 = new AustraliaPostSettingsSerializer(settings.getAustraliaPost());
        serializer1.write(writer, "AustraliaPost");
        writer.writeElementString("ChecksumValidation", toXmlValue(settings.getChecksumValidation()));
        writer.writeElementString("DetectEncoding", toXmlValue(settings.getDetectEncoding()));
        writer.writeElementString("StripFNC", toXmlValue(settings.getStripFNC()));
        writer.writeEndElement();
    }

    /**
     * No attribute changes a setting: the switch has only a default. The loop just steps past
     * attributes, then moveToElement puts the cursor back on the element.
     */
    private void readAttributes(XmlReader reader, BarcodeSettings settings) {
        while (reader.moveToNextAttribute()) {
            if (reader.getPrefix().equals("xmlns")) {
                continue;
            }
            switch (reader.getLocalName().toLowerCase()) {
                default:
            }
        }
        reader.moveToElement();
    }
}
