package com.aspose.barcode.barcoderecognition;

import static com.aspose.barcode.barcoderecognition.ReadBackImages.turned;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.decoding.Code128Decoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Linear barcodes whose lines are grown character by character: EAN-13 and Code 16K drawn with wide
 * modules, Codabar turned by 30 degrees, and Code 128 with letters. Without a licence the end of the
 * text is masked, so the tests check the unmasked start and the type.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Code128AndEanReadTest {

    /**
     * Each EAN digit is grown from its neighbour by a region that reaches a few module heights
     * past it, so a 7-module digit next to the 5-module centre guard is found at 3 and 4 pixels a
     * module as well.
     */
    @Test
    public void ean13WithWideModulesReadsAtBothPresets() throws Exception {
        for (int pixels = 3; pixels <= 4; pixels++) {
            BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.EAN_13, "123456789012");
            generator.getParameters().getBarcode().getXDimension().setPixels(pixels);
            Bitmap image = png(generator);
            for (boolean highPerformance : new boolean[] {false, true}) {
                BarCodeResult result = readOne(image, DecodeType.EAN_13, highPerformance);
                String text = result.getCodeText();
                assertTrue(pixels + " px: " + text, text.startsWith("123456789*"));
            }
        }
    }

    /** Code 16K's rows are grown the same way; at 3 pixels a module its rows chain as well. */
    @Test
    public void code16kWithWideModulesReadsAtTheDefaultSettings() throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODE_16_K, "hello");
        generator.getParameters().getBarcode().getXDimension().setPixels(3);
        String text = readOne(png(generator), DecodeType.CODE_16_K, false).getCodeText();
        assertTrue(text, text.startsWith("hell*"));
    }

    /**
     * Codabar's characters are grown by 5 module heights (its own step, not the 6 of Code 39);
     * further on, a turned copy picks up parts of the next character and loses the chain.
     */
    @Test
    public void codabarTurnedBy30DegreesReadsAtTheDefaultSettings() throws Exception {
        Bitmap codabar = png(new BarcodeGenerator(EncodeTypes.CODABAR, "1234567"));
        for (float degrees : new float[] {30, -30}) {
            String text = readOne(turned(codabar, degrees), DecodeType.CODABAR, false).getCodeText();
            assertTrue(degrees + ": " + text, text.startsWith("12345*"));
        }
    }

    @Test
    public void code128WithLettersReadsAtTheDefaultSettings() throws Exception {
        String text = readOne(png(new BarcodeGenerator(EncodeTypes.CODE_128, "ABCdef123")), DecodeType.CODE_128,
                false).getCodeText();
        assertTrue(text, text.startsWith("ABCdef1*"));
    }

    @Test
    public void code128ShiftTakesTheNextValueFromTheOtherSet() {
        // Start A, 'A', Shift, then 65, which is 'a' in set B.
        assertEquals("Aa", new Code128Decoder().decodeSegments(new char[]{103, 33, 98, 65}).get(0).getData());
    }

    private static Bitmap png(BarcodeGenerator generator) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        generator.save(out, BarCodeImageFormat.PNG);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    private static BarCodeResult readOne(Bitmap image, SingleDecodeType type, boolean highPerformance) {
        BarCodeReader reader = new BarCodeReader(image, type);
        if (highPerformance) {
            reader.setQualitySettings(QualitySettings.getHighPerformance());
        }
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals(type, results[0].getCodeType());
        return results[0];
    }
}
