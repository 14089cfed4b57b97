package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codec2.QrMatrixBuilder;
import com.aspose.barcode.internal.collections.ObjectList;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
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
        assertEquals("0112345678901231", read(png(new BarcodeGenerator(EncodeTypes.EAN_14, "1234567890123"))));
        assertEquals("0112345678901231", read(png(new BarcodeGenerator(EncodeTypes.SCC_14, "1234567890123"))));
        assertEquals("00123456789012345675", read(png(new BarcodeGenerator(EncodeTypes.SSCC_18, "12345678901234567"))));
    }

    @Test
    public void hibcAztecLicGetsItsFlagAndCheckCharacter() throws Exception {
        assertEquals("+A123BJC5D6E71G", read(png(new BarcodeGenerator(EncodeTypes.HIBC_AZTEC_LIC, "A123BJC5D6E71"))));
    }

    @Test
    public void dataMatrixRectanglesOf26RowsReadBack() throws Exception {
        for (DataMatrixVersion version : new DataMatrixVersion[]{
                DataMatrixVersion.DMRE_26x40, DataMatrixVersion.DMRE_26x48, DataMatrixVersion.DMRE_26x64}) {
            BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.DATA_MATRIX, "Hi");
            generator.getParameters().getBarcode().getDataMatrix().setDataMatrixVersion(version);
            assertEquals(version.toString(), "Hi", read(png(generator)));
        }
    }

    @Test
    public void hanXinDataBitsFillTheReservedModulesInOrder() throws Exception {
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
            assertEquals("module " + i, expected[i], image.getPixel(i % 3, i / 3));
        }
        new BarcodeGenerator(EncodeTypes.HAN_XIN, "Hello 123").generateBarCodeImage();
    }

    private static byte[] png(BarcodeGenerator generator) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        generator.save(png, BarCodeImageFormat.PNG);
        return png.toByteArray();
    }

    private static String read(byte[] png) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        try {
            return new MultiFormatReader().decode(bitmap,
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            // Small symbols are found whole when the decoder is told the image holds just one.
            return new MultiFormatReader().decode(bitmap,
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        }
    }
}
