package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.SymbologyEncodeType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Barcodes that the generator saves as PNG are read back by BarCodeReader. Without a licence the
 * end of the text is masked, so the tests check the unmasked start and the type.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StackedAndPostalReadTest {
    @Test
    public void upcEReadsBack() throws Exception {
        // The digit next to the start guard is traced together with the guard, which begins
        // with a bar.
        GeneratedImage upce = new GeneratedImage(EncodeTypes.UPCE, "01234565");
        assertRead(upce.png(), DecodeType.UPCE, null, "01234");
        // The high-performance preset scans fewer lines, so it is given 2-pixel modules.
        upce.generator.getParameters().getBarcode().getXDimension().setPixels(2);
        assertRead(upce.png(), DecodeType.UPCE, QualitySettings.getHighPerformance(), "01234");
    }

    @Test
    public void endPatternsAreTracedOverTheirModules() throws Exception {
        // The end pattern is traced a number of module widths past the last character, so it is
        // found at the generator's default 2-pixel modules and wide-to-narrow ratio of 3.
        QualitySettings fast = QualitySettings.getHighPerformance();
        assertRead(new GeneratedImage(EncodeTypes.MSI, "1234567890").png(), DecodeType.MSI, fast, "1234567");
        assertRead(new GeneratedImage(EncodeTypes.STANDARD_2_OF_5, "1234567890").png(),
                DecodeType.STANDARD_2_OF_5, fast, "1234567");
        assertRead(new GeneratedImage(EncodeTypes.IATA_2_OF_5, "1234567890").png(),
                DecodeType.IATA_2_OF_5, fast, "1234567");
        assertRead(new GeneratedImage(EncodeTypes.DATA_LOGIC_2_OF_5, "1234567890").png(),
                DecodeType.DATA_LOGIC_2_OF_5, fast, "1234567");
        assertRead(new GeneratedImage(EncodeTypes.DEUTSCHE_POST_LEITCODE, "2132412345645").png(),
                DecodeType.DEUTSCHE_POST_LEITCODE, fast, "2132412345");
        assertRead(new GeneratedImage(EncodeTypes.OPC, "123456789").png(), DecodeType.OPC, fast, "1234567");
    }

    @Test
    public void patchCodeReadsBack() throws Exception {
        // A candidate is kept on its module height and its match score (a mean quality of at
        // most 1).
        assertRead(new GeneratedImage(EncodeTypes.PATCH_CODE, "Patch T").png(), DecodeType.PATCH_CODE,
                QualitySettings.getHighPerformance(), "Patch");
        assertRead(new GeneratedImage(EncodeTypes.PATCH_CODE, "Patch II").png(), DecodeType.PATCH_CODE, null,
                "Patch ");
    }

    @Test
    public void hollowPostalBarsOnSpeckledPaperReadWithSlowDeconvolution() throws Exception {
        // Postnet bars (from 7,7 to 132,28) with a 4-pixel margin, four times enlarged, drawn as
        // 2-pixel outlines with white insides on paper speckled from grey 200 to 254: about a
        // quarter of the pixels are pure black or white, so only the border-clearing pass, which
        // fills the insides, reads it.
        byte[] png = new GeneratedImage(EncodeTypes.POSTNET, "12345").png();
        Bitmap bars = Bitmap.createBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(png)), 3, 3, 134, 30);
        int w = bars.getWidth() * 4, h = bars.getHeight() * 4;
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = 200 + random.nextInt(55);
                if (dark(bars, x, y)) {
                    v = dark(bars, x - 2, y) && dark(bars, x + 2, y) && dark(bars, x, y - 2) && dark(bars, x, y + 2) ? 255 : 0;
                }
                image.setPixel(x, y, 0xFF000000 | v * 0x010101);
            }
        }
        BarCodeReader reader = new BarCodeReader(image, DecodeType.POSTNET);
        reader.getQualitySettings().setDeconvolution(DeconvolutionMode.SLOW);
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertTrue(results[0].getCodeText(), results[0].getCodeText().startsWith("1234*"));
    }

    private static boolean dark(Bitmap bars, int x, int y) {
        return x >= 0 && y >= 0 && x < bars.getWidth() * 4 && y < bars.getHeight() * 4
                && (bars.getPixel(x / 4, y / 4) & 0xFF) < 128;
    }

    private static void assertRead(byte[] png, SingleDecodeType decodeType, QualitySettings quality,
            String prefix) {
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(png));
        BarCodeReader reader = new BarCodeReader(image, decodeType);
        if (quality != null) {
            reader.setQualitySettings(quality);
        }
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(decodeType.toString(), 1, results.length);
        assertEquals(decodeType, results[0].getCodeType());
        String text = results[0].getCodeText();
        assertTrue(text, text.startsWith(prefix + "*"));
    }

    private static class GeneratedImage {
        final BarcodeGenerator generator;

        GeneratedImage(SymbologyEncodeType encodeType, String codeText) {
            generator = new BarcodeGenerator(encodeType, codeText);
        }

        byte[] png() throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            generator.save(out, BarCodeImageFormat.PNG);
            return out.toByteArray();
        }
    }
}
