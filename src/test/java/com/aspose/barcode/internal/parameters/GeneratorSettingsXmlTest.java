/*
 * Round-trips barcode generation settings through XML, first one serializer per parameter group
 * and then the whole generator. Each group test fills a parameters object and serializes it into a
 * ByteBuffer2. It then rewinds the buffer, deserializes into a fresh object and compares the
 * fields. Two tests feed XML that has no whitespace between elements, so reading must not depend
 * on indentation. Robolectric runs the tests on the JVM with native graphics mode.
 */
package com.aspose.barcode.internal.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.barcode.generation.BorderParameters;
import com.aspose.barcode.generation.DataMatrixParameters;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.DotCodeParameters;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GS1CompositeBarParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Pdf417Parameters;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Generator settings go to XML and come back from it, as BarcodeGenerator's exportToXml and
 * importFromXml do with the whole set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneratorSettingsXmlTest {
    @Test
    public void borderSettingsComeBackFromTheirXml() throws Exception {
        BorderParameters border = new BorderParameters();
        // 0xFF3366CC has its top bit set, so as a Java int it is negative; it must still come back
        // through getColor unchanged.
        border.setColor(0xFF3366CC);
        border.setDashStyle(BorderDashStyle.DASH);
        border.setVisible(true);
        border.setWidth(new Unit(2f, GraphicsUnit.PIXEL));
        ByteBuffer2 xml = new ByteBuffer2();
        new BorderParametersSerializer(border).serialize(xml, false);

        // The dash style is written as the enum constant's name, DASH, and not as a number.
        String text = new String(xml.toArray(), "UTF-8");
        assertTrue(text, text.contains("<DashStyle>DASH</DashStyle>"));

        BorderParameters read = new BorderParameters();
        // The read object starts with a zero width, so a 2-pixel width seen afterwards can only
        // have come from the XML.
        read.setWidth(new Unit(0f, GraphicsUnit.PIXEL));
        // The same buffer that was just written is read back from its first byte.
        xml.setPosition(0);
        new BorderParametersSerializer(read).deserialize(xml);
        assertEquals(0xFF3366CC, read.getColor());
        assertEquals(BorderDashStyle.DASH, read.getDashStyle());
        assertTrue(read.getVisible());
        assertEquals(2f, read.getWidth().getPixels(), 0f);
    }

    @Test
    public void dataMatrixVersionAndStructuredAppendComeBackFromTheirXml() throws Exception {
        DataMatrixParameters dataMatrix = new DataMatrixParameters();
        dataMatrix.setAspectRatio(1f);
        dataMatrix.setDataMatrixVersion(DataMatrixVersion.ECC200_24x24);
        dataMatrix.setStructuredAppendBarcodeId(2);
        dataMatrix.setStructuredAppendBarcodesCount(3);
        ByteBuffer2 xml = new ByteBuffer2();
        new DataMatrixParameterSerializer(dataMatrix).serialize(xml, false);

        DataMatrixParameters read = new DataMatrixParameters();
        xml.setPosition(0);
        new DataMatrixParameterSerializer(read).deserialize(xml);
        // The version must come back as the same enum constant, so the value written has to be one
        // the reader maps back.
        assertEquals(DataMatrixVersion.ECC200_24x24, read.getDataMatrixVersion());
        assertEquals(2, read.getStructuredAppendBarcodeId());
        assertEquals(3, read.getStructuredAppendBarcodesCount());
    }

    @Test
    public void dotCodeRowsAndColumnsComeBackFromTheirXml() throws Exception {
        DotCodeParameters dotCode = new DotCodeParameters();
        dotCode.setAspectRatio(1f);
        dotCode.setDotCodeEncodeMode(DotCodeEncodeMode.AUTO);
        dotCode.setRows(12);
        dotCode.setColumns(20);
        ByteBuffer2 xml = new ByteBuffer2();
        new DotCodeSerializer(dotCode).serialize(xml, false);

        DotCodeParameters read = new DotCodeParameters();
        xml.setPosition(0);
        new DotCodeSerializer(read).deserialize(xml);
        // Rows and columns are independent values: 12 rows and 20 columns must not come back
        // swapped.
        assertEquals(12, read.getRows());
        assertEquals(20, read.getColumns());
    }

    @Test
    public void gs1CompositeSettingsAreWrittenUnderTheirOwnName() throws Exception {
        GS1CompositeBarParameters composite = new GS1CompositeBarParameters();
        composite.setLinearComponentType(EncodeTypes.UPCA);
        ByteBuffer2 xml = new ByteBuffer2();
        new GS1CompositeBarSerializer(composite).serialize(xml, false);

        String text = new String(xml.toArray(), "UTF-8");
        // The element carries the long dotted type name rather than the short class name; the test
        // looks for that exact opening tag.
        assertTrue(text, text.contains("<Aspose.BarCode.Reader.Properties.BarcodeParameters.GS1CompositeBarParameters>"));
    }

    @Test
    public void pdf417SettingsWrittenWithoutWhitespaceComeBack() throws Exception {
        // This XML is built by hand, with no declaration and no whitespace, so the reader is
        // exercised on compact input it did not write itself.
        ByteBuffer2 xml = new ByteBuffer2(("<Pdf417Parameters><AspectRatio>3</AspectRatio>"
                + "<Columns>5</Columns><Rows>7</Rows></Pdf417Parameters>").getBytes("UTF-8"));

        Pdf417Parameters read = new Pdf417Parameters();
        new Pdf417ParametersSerializer(read).deserialize(xml);
        // AspectRatio is written as the integer text 3 and still parses to the float 3.
        assertEquals(3f, read.getAspectRatio(), 0f);
        assertEquals(5, read.getColumns());
        assertEquals(7, read.getRows());
    }

    @Test
    public void generatorSettingsWrittenWithoutWhitespaceComeBack() throws Exception {
        // The settings are spread across many nested groups (border, caption, padding, QR, Aztec,
        // DataMatrix, DotCode, supplement), so the whole tree is written and has to be read back
        // in place.
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.DATA_MATRIX, "abc");
        BaseGenerationParameters parameters = generator.getParameters();
        parameters.setRotationAngle(90f);
        // Units change in place through setPixels on the objects the getters return, and no new
        // Unit is set.
        parameters.getImageWidth().setPixels(300f);
        parameters.getBorder().setVisible(true);
        parameters.getBorder().getWidth().setPixels(3f);
        parameters.getCaptionAbove().setText("above");
        parameters.getCaptionAbove().setVisible(true);
        BarcodeParameters barcode = parameters.getBarcode();
        barcode.getXDimension().setPixels(4f);
        barcode.setWideNarrowRatio(2.5f);
        barcode.getPadding().getLeft().setPixels(7f);
        barcode.getPadding().getTop().setPixels(9f);
        barcode.getCodeTextParameters().setTwoDDisplayText("shown");
        barcode.getQR().setQrErrorLevel(QRErrorLevel.LEVEL_H);
        barcode.getAztec().setLayersCount(5);
        barcode.getDataMatrix().setRows(16);
        barcode.getDotCode().setRows(12);
        barcode.getSupplement().getSupplementSpace().setPixels(11f);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        generator.exportToXml(written);
        // As a writer that does not indent gives it: no white space between the elements.
        String compact = written.toString("UTF-8").replaceAll(">\\s+<", "><");

        // importFromXml builds a new generator, so the barcode type and code text must also travel
        // through the XML, not only the parameters.
        BarcodeGenerator read = BarcodeGenerator.importFromXml(new ByteArrayInputStream(compact.getBytes("UTF-8")));
        assertEquals(EncodeTypes.DATA_MATRIX, read.getBarcodeType());
        assertEquals("abc", read.getCodeText());
        assertEquals(90f, read.getParameters().getRotationAngle(), 0f);
        assertEquals(300f, read.getParameters().getImageWidth().getPixels(), 0f);
        assertTrue(read.getParameters().getBorder().getVisible());
        assertEquals(3f, read.getParameters().getBorder().getWidth().getPixels(), 0f);
        assertEquals("above", read.getParameters().getCaptionAbove().getText());
        BarcodeParameters readBarcode = read.getParameters().getBarcode();
        assertEquals(4f, readBarcode.getXDimension().getPixels(), 0f);
        assertEquals(2.5f, readBarcode.getWideNarrowRatio(), 0f);
        assertEquals(7f, readBarcode.getPadding().getLeft().getPixels(), 0f);
        assertEquals(9f, readBarcode.getPadding().getTop().getPixels(), 0f);
        assertEquals("shown", readBarcode.getCodeTextParameters().getTwoDDisplayText());
        assertEquals(QRErrorLevel.LEVEL_H, readBarcode.getQR().getQrErrorLevel());
        assertEquals(5, readBarcode.getAztec().getLayersCount());
        assertEquals(16, readBarcode.getDataMatrix().getRows());
        assertEquals(12, readBarcode.getDotCode().getRows());
        assertEquals(11f, readBarcode.getSupplement().getSupplementSpace().getPixels(), 0f);
    }
}
