/*
 * Each test configures a generator, writes it to a byte buffer with exportToXml, rebuilds it with
 * importFromXml and compares fields. The cases are a default generator whose composite linear type
 * was never set, an ECI encoding exported by name, and a Rect Micro QR version. Values that are
 * set but not compared are not covered by these tests.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A generator exported to XML with its default settings (no composite linear type set) imports
 * back from that XML.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneratorXmlImportTest {
    @Test
    public void defaultGeneratorImportsFromItsExport() throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODABAR, "A123B");
        // A non-default bar height of 77 px is compared with a delta of 0, so the exact float must
        // come back.
        generator.getParameters().getBarcode().getBarHeight().setPixels(77f);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        generator.exportToXml(xml);

        BarcodeGenerator read = BarcodeGenerator.importFromXml(new ByteArrayInputStream(xml.toByteArray()));
        assertEquals(EncodeTypes.CODABAR, read.getBarcodeType());
        assertEquals("A123B", read.getCodeText());
        assertEquals(77f, read.getParameters().getBarcode().getBarHeight().getPixels(), 0f);
        // The linear component type was never set, yet import must yield CODE_128 rather than fail
        // on it.
        assertEquals(EncodeTypes.CODE_128, read.getParameters().getBarcode().getGS1CompositeBar().getLinearComponentType());
    }

    @Test
    public void gb2312EncodingIsExportedByNameAndReadBack() throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODE_128, "abc");
        generator.getParameters().getBarcode().getHanXin().setHanXinECIEncoding(ECIEncodings.GB2312);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        generator.exportToXml(xml);

        // The XML is read as UTF-8 and must name the encoding as GB2312 in its element text.
        String text = xml.toString("UTF-8");
        assertTrue(text, text.contains("<HanXinECIEncoding>GB2312</HanXinECIEncoding>"));
        BarcodeGenerator read = BarcodeGenerator.importFromXml(new ByteArrayInputStream(xml.toByteArray()));
        assertEquals(ECIEncodings.GB2312, read.getParameters().getBarcode().getHanXin().getHanXinECIEncoding());
    }

    @Test
    public void rectMicroQrVersionIsExportedAndReadBack() throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.RECT_MICRO_QR, "123");
        // A non-default version, R7x59, must survive export and import.
        generator.getParameters().getBarcode().getQR().setRectMicroQrVersion(RectMicroQRVersion.R7x59);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        generator.exportToXml(xml);

        BarcodeGenerator read = BarcodeGenerator.importFromXml(new ByteArrayInputStream(xml.toByteArray()));
        assertEquals(RectMicroQRVersion.R7x59, read.getParameters().getBarcode().getQR().getRectMicroQrVersion());
    }
}
