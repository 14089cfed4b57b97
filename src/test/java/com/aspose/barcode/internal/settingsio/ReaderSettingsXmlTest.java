package com.aspose.barcode.internal.settingsio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;

import org.junit.Test;

/**
 * Reader settings go to XML and come back from it, as BarCodeReader's exportToXml and
 * importFromXml do with the whole set.
 */
public class ReaderSettingsXmlTest {
    @Test
    public void qualitySettingsComeBackFromTheirXml() {
        QualitySettings settings = QualitySettings.getMaxQuality();
        settings.setAllowIncorrectBarcodes(true);
        settings.setMinimalXDimension(3.5f);
        ByteBuffer2 xml = new ByteBuffer2();
        new QualitySettingsSerializer(settings).serialize(xml, false);

        QualitySettings read = new QualitySettings();
        xml.setPosition(0);
        new QualitySettingsSerializer(read).deserialize(xml);
        assertTrue(read.getAllowIncorrectBarcodes());
        assertEquals(3.5f, read.getMinimalXDimension(), 0f);
        assertEquals(settings.getBarcodeQuality(), read.getBarcodeQuality());
        assertEquals(settings.getComplexBackground(), read.getComplexBackground());
    }
}
