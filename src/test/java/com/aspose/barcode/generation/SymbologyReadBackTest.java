/*
 * Generates symbols, saves them with png() and reads them with read(), which decodes the PNG
 * through ImageIO and ZXing. read() can be limited to given formats and retries in pure-barcode
 * mode when nothing is found; png() is package-visible and reused by BarcodeGeneratorTest. ZXing
 * reads no Han Xin, so the two Han Xin tests check the internal helpers directly
 * (QrMatrixBuilder.placeDataBits, ModeParser.parseSegment) and then only require generation not to
 * throw.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codec2.ModeParser;
import com.aspose.barcode.internal.codec2.QrMatrixBuilder;
import com.aspose.barcode.internal.codec2.Segment;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.parameters2.HanXinSegmentMode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Symbologies whose generation went wrong in the encoders are made into PNGs and read back by an
 * independent decoder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SymbologyReadBackTest {
    @Test
    public void gs1Code128FamilyGetsItsAiAndCheckDigit() throws Exception {
        // 13 input digits come back as AI "01", the digits, then check digit 1; SSCC-18's 17
        // digits come back as AI "00", the digits, then check digit 5.
        assertEquals("0112345678901231", read(png(new BarcodeGenerator(EncodeTypes.EAN_14, "1234567890123"))));
        assertEquals("0112345678901231", read(png(new BarcodeGenerator(EncodeTypes.SCC_14, "1234567890123"))));
        assertEquals("00123456789012345675", read(png(new BarcodeGenerator(EncodeTypes.SSCC_18, "12345678901234567"))));
    }

    @Test
    public void hibcAztecLicGetsItsFlagAndCheckCharacter() throws Exception {
        // A leading "+" flag and a trailing check character "G" are added around the input.
        assertEquals("+A123BJC5D6E71G", read(png(new BarcodeGenerator(EncodeTypes.HIBC_AZTEC_LIC, "A123BJC5D6E71"))));
    }

    @Test
    public void dataMatrixRectanglesOf26RowsAndTheLargestSquareReadBack() throws Exception {
        // Three DMRE rectangles with 26 rows and the largest square, 144x144.
        for (DataMatrixVersion version : new DataMatrixVersion[]{
                DataMatrixVersion.DMRE_26x40, DataMatrixVersion.DMRE_26x48, DataMatrixVersion.DMRE_26x64,
                DataMatrixVersion.ECC200_144x144}) {
            BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.DATA_MATRIX, "Hi");
            generator.getParameters().getBarcode().getDataMatrix().setDataMatrixVersion(version);
            // The version name is the failure message, and reading is limited to Data Matrix.
            assertEquals(version.toString(), "Hi", read(png(generator), BarcodeFormat.DATA_MATRIX));
        }
    }

    @Test
    public void qrVersionsWithTwoBlockSizesReadBack() throws Exception {
        // 10-L holds two blocks of 68 data codewords and two of 69; 5-H two of 11 and two of 12.
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.QR, "Hello 123");
        generator.getParameters().getBarcode().getQR().setQrVersion(QRVersion.VERSION_10);
        generator.getParameters().getBarcode().getQR().setQrErrorLevel(QRErrorLevel.LEVEL_L);
        assertEquals("Hello 123", read(png(generator)));
        generator.getParameters().getBarcode().getQR().setQrVersion(QRVersion.VERSION_05);
        generator.getParameters().getBarcode().getQR().setQrErrorLevel(QRErrorLevel.LEVEL_H);
        assertEquals("Hello 123", read(png(generator)));
    }

    @Test
    public void hanXinDataBitsFillTheReservedModulesInOrder() throws Exception {
        // Every module of the 3x3 image is reserved, so all nine can take data bits.
        ByteBitmap image = new ByteBitmap(3, 3);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                image.setPixel(x, y, QrMatrixBuilder.RESERVED);
            }
        }
        ObjectList<Byte> blocks = new ObjectList<Byte>();
        blocks.add((byte) 0xA5);
        QrMatrixBuilder.placeDataBits(image, blocks);
        // Row by row: 1010 0101, then the ninth reserved module is left 0.
        int[] expected = {1, 0, 1, 0, 0, 1, 0, 1, 0};
        for (int i = 0; i < 9; i++) {
            // Index i maps to x = i % 3 and y = i / 3; for example, i = 4 is module (1, 1).
            assertEquals("module " + i, expected[i], image.getPixel(i % 3, i / 3));
        }
        // Full Han Xin generation only has to finish without throwing.
        new BarcodeGenerator(EncodeTypes.HAN_XIN, "Hello 123").generateBarCodeImage();
    }

    @Test
    public void hanXinExtendedSegmentsKeepTheirModeAndEci() throws Exception {
        Segment plain = ModeParser.parseSegment("Hello 123");
        assertEquals("Hello 123", plain.text);
        assertEquals(HanXinSegmentMode.AUTO, plain.mode);
        // A six-digit prefix and a colon set the ECI, here 26, and the text is what follows the
        // colon.
        Segment eci = ModeParser.parseSegment("000026:Hello");
        assertEquals("Hello", eci.text);
        assertEquals(26, eci.eci);
        // A "numeric:" prefix sets NUMERIC mode.
        assertEquals(HanXinSegmentMode.NUMERIC, ModeParser.parseSegment("numeric:123").mode);
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.HAN_XIN, "Hello 123");
        generator.getParameters().getBarcode().getHanXin().setHanXinEncodeMode(HanXinEncodeMode.EXTENDED);
        generator.generateBarCodeImage();
    }

    static byte[] png(BarcodeGenerator generator) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        generator.save(png, BarCodeImageFormat.PNG);
        return png.toByteArray();
    }

    private static String read(byte[] png, BarcodeFormat... formats) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // With no formats given, ZXing tries every format it supports.
        if (formats.length > 0) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(formats));
        }
        // TRY_HARDER is always set, so the first attempt already searches harder.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Both attempts use the same bitmap and the same mutated hints; a second NotFoundException
        // propagates and fails the test.
        try {
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (NotFoundException e) {
            // Small symbols are found whole when the decoder is told the image holds just one.
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            return new MultiFormatReader().decode(bitmap, hints).getText();
        }
    }
}
