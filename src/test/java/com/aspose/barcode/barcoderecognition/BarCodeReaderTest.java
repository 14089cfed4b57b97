/*
 * Round-trips barcodes from BarcodeGenerator through PNG to BarCodeReader under Robolectric's
 * native graphics, checking the count, type and text of what is read. Images are read from a file
 * path, from a Bitmap, or from a Bitmap with a region, at the default settings or the
 * high-performance preset. Most checks compare only the unmasked start of the text. Code 39 is
 * compared whole, and a blank image must give no result.
 */
package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A barcode that the generator saves as PNG is read back by BarCodeReader. Without a licence the
 * reader runs in evaluation mode: the end of the text is masked and the notice appended, except for
 * Code 39, which it returns whole.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarCodeReaderTest {
    /**
     * Gives the test a fresh directory for the saved PNG, which is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedPngReadsBackMaskedWithoutALicence() throws Exception {
        File png = folder.newFile("code128.png");
        // The stream is closed before the reader opens the file, so the whole PNG is on disk.
        try (FileOutputStream out = new FileOutputStream(png)) {
            new BarcodeGenerator(EncodeTypes.CODE_128, "12345").save(out, BarCodeImageFormat.PNG);
        }
        BarCodeReader reader = new BarCodeReader(png.getPath(), DecodeType.CODE_128);
        reader.setQualitySettings(QualitySettings.getHighPerformance());
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.CODE_128, results[0].getCodeType());
        String text = results[0].getCodeText();
        // The masked text is followed directly by the evaluation notice.
        assertTrue(text, text.startsWith("1234*Recognized by Acme Scan Kit evaluation version."));
    }

    @Test
    public void code39InARegionReadsWholeWithoutALicence() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new BarcodeGenerator(EncodeTypes.CODE_39, "ABC-123").save(out, BarCodeImageFormat.PNG);
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        // Android's Rect takes left, top, right and bottom, so this region covers the whole image.
        Rect region = new Rect(0, 0, image.getWidth(), image.getHeight());
        BarCodeReader reader = new BarCodeReader(image, region, DecodeType.CODE_39);
        reader.setQualitySettings(QualitySettings.getHighPerformance());
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.CODE_39, results[0].getCodeType());
        // Code 39 is not masked, so the whole text is compared.
        assertEquals("ABC-123", results[0].getCodeText());
    }

    @Test
    public void qrCodeReadsBackMaskedWithoutALicence() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new BarcodeGenerator(EncodeTypes.QR, "hello").save(out, BarCodeImageFormat.PNG);
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        // No preset is set, so the reader's default settings are used.
        BarCodeResult[] results = new BarCodeReader(image, DecodeType.QR).readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.QR, results[0].getCodeType());
        String text = results[0].getCodeText();
        assertTrue(text, text.startsWith("hell*"));
    }

    @Test
    public void code93ReadsBackMaskedWithoutALicence() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new BarcodeGenerator(EncodeTypes.CODE_93, "ABC-123").save(out, BarCodeImageFormat.PNG);
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        BarCodeReader reader = new BarCodeReader(image, DecodeType.CODE_93);
        reader.setQualitySettings(QualitySettings.getHighPerformance());
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.CODE_93, results[0].getCodeType());
        String text = results[0].getCodeText();
        // Only "ABC-1" is compared, because the rest may be masked.
        assertTrue(text, text.startsWith("ABC-1"));
    }

    @Test
    public void imageWithoutBarcodeGivesNoResult() {
        Bitmap blank = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Every pixel is made opaque white, leaving nothing that could be read as bars.
        blank.eraseColor(0xFFFFFFFF);
        BarCodeReader reader = new BarCodeReader(blank, DecodeType.ALL_SUPPORTED_TYPES);
        reader.setQualitySettings(QualitySettings.getHighPerformance());
        // Searching for all supported types must still find nothing.
        assertEquals(0, reader.readBarCodes().length);
    }

    @Test
    public void ean14AndScc14ReadBackAsGs1() throws Exception {
        // Index i pairs each decode type with the matching encode type chosen below.
        SingleDecodeType[] types = {DecodeType.EAN_14, DecodeType.SCC_14};
        for (int i = 0; i < types.length; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Both get the same 13 digits, and the reader is expected to show them after the
            // "(01)" identifier.
            new BarcodeGenerator(i == 0 ? EncodeTypes.EAN_14 : EncodeTypes.SCC_14, "1234567890123")
                    .save(out, BarCodeImageFormat.PNG);
            Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
            BarCodeReader reader = new BarCodeReader(image, types[i]);
            reader.setQualitySettings(QualitySettings.getHighPerformance());
            BarCodeResult[] results = reader.readBarCodes();
            assertEquals(1, results.length);
            assertEquals(types[i], results[0].getCodeType());
            String text = results[0].getCodeText();
            assertTrue(text, text.startsWith("(01)123456789*"));
        }
    }

    @Test
    public void rectMicroQrReadsBackMaskedWithoutALicence() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new BarcodeGenerator(EncodeTypes.RECT_MICRO_QR, "12345").save(out, BarCodeImageFormat.PNG);
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        BarCodeResult[] results = new BarCodeReader(image, DecodeType.RECT_MICRO_QR).readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.RECT_MICRO_QR, results[0].getCodeType());
        String text = results[0].getCodeText();
        // Only the first four digits are compared before the mask.
        assertTrue(text, text.startsWith("1234*"));
    }
}
