/*
 * Adapts the settingsio serializer of AustraliaPostSettings to read and write calls. The
 * constructor hands the settings to the base class, and each of read and write passes straight to
 * a single base method.
 */
package com.aspose.barcode.internal.readersettings;

import com.aspose.barcode.barcoderecognition.AustraliaPostSettings;
import com.aspose.barcode.internal.blobs.XmlReader;
import com.aspose.barcode.internal.blobs.XmlWriter;

/**
 * settingsio.AustraliaPostSettingsSerializer under the name and with the read / write names
 * BarcodeSettingsSerializer uses.
 */
public class AustraliaPostSettingsSerializer extends com.aspose.barcode.internal.settingsio.AustraliaPostSettingsSerializer {
    public AustraliaPostSettingsSerializer(AustraliaPostSettings australiaPostSettings) {
        super(australiaPostSettings);
    }

    public void read(XmlReader reader) {
        readXml(reader);
    }

    /**
     * The element name goes unchanged to writeXmlElement.
     */
    public void write(XmlWriter writer, String name) {
        writeXmlElement(writer, name);
    }
}
