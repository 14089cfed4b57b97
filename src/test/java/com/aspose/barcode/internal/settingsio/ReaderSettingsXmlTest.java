/*
 * Round-trips barcode reader settings through XML. QualitySettingsSerializer writes and reads a
 * QualitySettings. BarcodeSettingsSerializer reads a BarcodeSettings from XML with no white space
 * between elements. BarCodeReader.importFromXml loads a full document whose first value is
 * misspelled but whose later values must still load.
 */
package com.aspose.barcode.internal.settingsio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * Reader settings go to XML and come back from it, as BarCodeReader's exportToXml and
 * importFromXml do with the whole set.
 */
public class ReaderSettingsXmlTest {
    @Test
    public void qualitySettingsComeBackFromTheirXml() {
        // Starting from the getMaxQuality preset and changing two fields checks both the changed
        // values and the preset's own values after the round trip.
        QualitySettings settings = QualitySettings.getMaxQuality();
        settings.setAllowIncorrectBarcodes(true);
        settings.setMinimalXDimension(3.5f);
        ByteBuffer2 xml = new ByteBuffer2();
        new QualitySettingsSerializer(settings).serialize(xml, false);

        QualitySettings read = new QualitySettings();
        // The write leaves the buffer's position at its end, so it is rewound to 0 before the same
        // buffer is read.
        xml.setPosition(0);
        // Reads into a fresh QualitySettings, so every asserted value must have come from the XML.
        new QualitySettingsSerializer(read).deserialize(xml);
        assertTrue(read.getAllowIncorrectBarcodes());
        assertEquals(3.5f, read.getMinimalXDimension(), 0f);
        // Barcode quality and complex background come from the max-quality preset, not from the
        // two setters.
        assertEquals(settings.getBarcodeQuality(), read.getBarcodeQuality());
        assertEquals(settings.getComplexBackground(), read.getComplexBackground());
    }

    /** XML written with no white space between the elements: each setting follows the last directly. */
    @Test
    public void settingsWithoutWhiteSpaceBetweenThemAllComeBack() throws Exception {
        // The AustraliaPost group is nested one level deeper than the other settings. It is closed
        // directly before ChecksumValidation opens, which covers a nested element followed
        // straight by a sibling.
        String xml = "<Aspose.BarCode.Reader.Properties.BarcodeSettings><AustraliaPost>"
                + "<CustomerInformationInterpretingType>N_TABLE</CustomerInformationInterpretingType>"
                + "<IgnoreEndingFillingPatternsForCTable>false</IgnoreEndingFillingPatternsForCTable>"
                + "</AustraliaPost><ChecksumValidation>OFF</ChecksumValidation>"
                + "<DetectEncoding>false</DetectEncoding><StripFNC>true</StripFNC>"
                + "</Aspose.BarCode.Reader.Properties.BarcodeSettings>";
        BarcodeSettings read = new BarcodeSettings();
        // The string is encoded as UTF-8 bytes and wrapped in a ByteBuffer2 for the serializer.
        new BarcodeSettingsSerializer(read).deserialize(new ByteBuffer2(xml.getBytes("UTF-8")));
        assertEquals(CustomerInformationInterpretingType.N_TABLE, read.getAustraliaPost().getCustomerInformationInterpretingType());
        assertFalse(read.getAustraliaPost().getIgnoreEndingFillingPatternsForCTable());
        assertEquals(ChecksumValidation.OFF, read.getChecksumValidation());
        assertFalse(read.getDetectEncoding());
        assertTrue(read.getStripFNC());
    }

    /** A value not spelled as its enum constant is passed over; the settings after it still load. */
    @Test
    public void misspelledQualityValueIsPassedOver() throws Exception {
        // "high" is lowercase, so it does not match the constant's spelling. MinimalXDimension
        // inside the same group and Timeout after it must still be read.
        String xml = "<Aspose.BarCode.Reader.Properties><QualitySettings>"
                + "<BarcodeQuality>high</BarcodeQuality><MinimalXDimension>3.5</MinimalXDimension>"
                + "</QualitySettings><Timeout>1234</Timeout></Aspose.BarCode.Reader.Properties>";
        // importFromXml builds a whole BarCodeReader from the stream. Quality settings and timeout
        // are then read back through the reader's getters.
        BarCodeReader reader = BarCodeReader.importFromXml(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        assertEquals(3.5f, reader.getQualitySettings().getMinimalXDimension(), 0f);
        assertEquals(1234, reader.getTimeout());
    }
}
