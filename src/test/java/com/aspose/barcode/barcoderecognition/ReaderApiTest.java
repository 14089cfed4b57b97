/*
 * Runs BarCodeReader as a caller would, under Robolectric with native graphics: the generator's
 * PNGs are decoded to Bitmaps, drawn onto white pages at fixed offsets, and the results are
 * checked against corners worked out from those offsets. byType turns a result array into one
 * entry per type and fails if a type appears twice. assertNear and assertRegion allow 2 pixels per
 * axis on each corner. Later tests keep one reader across a new image and a new type set, try each
 * quality preset, abort on a 1 ms timeout, and carry settings through exportToXml and
 * importFromXml.
 */
package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The reader's API as a user calls it: regions and quadrangles in the image's coordinates, areas,
 * several barcodes and type sets, re-use, presets, timeout and the settings' XML. A Code 39 of
 * "ABC-123" (299x99, bars from 7,7 to 292,63) and a QR code of "hello" (55x55, modules from 7,7 to
 * 49,49) are placed at known offsets on a white canvas. Without a licence only Code 39 keeps its
 * whole text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderApiTest {

    /**
     * Uses the generator's default settings and keeps the PNG in memory, so every test starts from
     * the same symbol size.
     */
    private static byte[] png(BaseEncodeType type, String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new BarcodeGenerator(type, text).save(out, BarCodeImageFormat.PNG);
        return out.toByteArray();
    }

    /**
     * Decodes the PNG bytes back into a Bitmap, so the symbol can be drawn on a page or given
     * straight to the reader.
     */
    private static Bitmap bitmap(BaseEncodeType type, String text) throws Exception {
        byte[] data = png(type, text);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Code 39 at (100, 50) and the QR code at (450, 300) on an 800x600 white canvas. */
    private static Bitmap page() throws Exception {
        // The new bitmap is filled with opaque white so the space around the symbols reads as
        // white paper.
        Bitmap page = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        page.eraseColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(page);
        // The offsets set the expected corners: Code 39 bars at 7..292 by 7..63 in its own image,
        // drawn at (100, 50), give (107, 57) to (392, 113). The QR modules at 7..49, drawn at
        // (450, 300), give (457, 307) to (499, 349).
        canvas.drawBitmap(bitmap(EncodeTypes.CODE_39, "ABC-123"), 100, 50, new Paint());
        canvas.drawBitmap(bitmap(EncodeTypes.QR, "hello"), 450, 300, new Paint());
        return page;
    }

    /**
     * Keys the results by code type, so a second result of the same type replaces the first. For
     * example, two Code 39 results give a map of size 1 against a length of 2, and the size check
     * fails.
     */
    private static Map<SingleDecodeType, BarCodeResult> byType(BarCodeResult[] results) {
        Map<SingleDecodeType, BarCodeResult> map = new HashMap<SingleDecodeType, BarCodeResult>();
        for (BarCodeResult result : results) {
            map.put(result.getCodeType(), result);
        }
        assertEquals(results.length, map.size());
        return map;
    }

    /**
     * Passes when both axes are within 2 pixels; the point's toString is the failure message, so
     * the corner actually read is shown.
     */
    private static void assertNear(int x, int y, Point point) {
        assertTrue(point.toString(), Math.abs(point.x - x) <= 2 && Math.abs(point.y - y) <= 2);
    }

    @Test
    public void regionsTellWhereEachBarcodeIsOnThePage() throws Exception {
        // Only Code 39 and QR are requested, so each appears once in the map.
        Map<SingleDecodeType, BarCodeResult> found = byType(
                new BarCodeReader(page(), DecodeType.CODE_39, DecodeType.QR).readBarCodes());
        BarCodeRegionParameters code39 = found.get(DecodeType.CODE_39).getRegion();
        Quadrangle bars = code39.getQuadrangle();
        assertNear(107, 57, bars.getLeftTop());
        assertNear(392, 57, bars.getRightTop());
        assertNear(392, 113, bars.getRightBottom());
        assertNear(107, 113, bars.getLeftBottom());
        // The rectangle's right and bottom are one more than the right-bottom corner (393, 114
        // against 392, 113), so its edges lie just past the last bar pixel.
        assertEquals(new Rect(107, 57, 393, 114), code39.getRectangle());
        // An upright symbol reads as angle 0, within half a degree.
        assertEquals(0, code39.getAngle(), 0.5);

        // The QR code's corners go round clockwise from the top left like the others'.
        BarCodeRegionParameters qr = found.get(DecodeType.QR).getRegion();
        Quadrangle modules = qr.getQuadrangle();
        assertNear(457, 307, modules.getLeftTop());
        assertNear(499, 307, modules.getRightTop());
        assertNear(499, 349, modules.getRightBottom());
        assertNear(457, 349, modules.getLeftBottom());
        // getPoints lists the same corners in the same order as the quadrangle, so index 2 is the
        // right bottom.
        assertEquals(modules.getRightBottom(), qr.getPoints()[2]);
        assertEquals(0, qr.getAngle(), 0.5);
    }

    /** The symbol turned clockwise by the given degrees, at (100, 50) on a white page with room around it. */
    private static Bitmap turned(BaseEncodeType type, String text, int degrees) throws Exception {
        // The symbol is decoded from the default PNG before it is turned, so the upright module
        // positions are the generator's usual ones.
        Bitmap symbol = bitmap(type, text);
        Matrix turn = new Matrix();
        turn.postRotate(degrees);
        // Turning by a multiple of 90 degrees swaps width and height for 90 and 270; the new
        // bitmap is the turned symbol's bounds, with filtering on.
        symbol = Bitmap.createBitmap(symbol, 0, 0, symbol.getWidth(), symbol.getHeight(), turn, true);
        // The page leaves 100 pixels left and right and 50 above and below, and the turned
        // symbol's own top left lands at (100, 50).
        Bitmap page = Bitmap.createBitmap(symbol.getWidth() + 200, symbol.getHeight() + 100, Bitmap.Config.ARGB_8888);
        page.eraseColor(0xFFFFFFFF);
        new Canvas(page).drawBitmap(symbol, 100, 50, new Paint());
        return page;
    }

    /** The corners (left top, right top, right bottom, left bottom of the upright symbol) and angle read. */
    private static void assertRegion(Bitmap page, SingleDecodeType type, double angle, int... corners) {
        // Exactly one result is expected, so a second, spurious find of the same symbol fails the
        // test.
        BarCodeResult[] results = new BarCodeReader(page, type).readBarCodes();
        assertEquals(1, results.length);
        BarCodeRegionParameters region = results[0].getRegion();
        Quadrangle quad = region.getQuadrangle();
        // The varargs corners come in x, y pairs in the order left top, right top, right bottom,
        // left bottom of the upright symbol.
        assertNear(corners[0], corners[1], quad.getLeftTop());
        assertNear(corners[2], corners[3], quad.getRightTop());
        assertNear(corners[4], corners[5], quad.getRightBottom());
        assertNear(corners[6], corners[7], quad.getLeftBottom());
        assertEquals(angle, region.getAngle(), 0.5);
    }

    /**
     * Aztec, Code 16K, DataBar Stacked, Code 39 and Pharmacode, upright and turned: the corners go
     * round clockwise from the upright symbol's top left, and a symbol turned 90 degrees clockwise
     * has the angle 270.
     */
    @Test
    public void regionsFollowTheSymbolWhenItIsTurned() throws Exception {
        // the Aztec symbol's modules cover (7, 7) to (36, 36) of the generated image
        assertRegion(turned(EncodeTypes.AZTEC, "hello", 0), DecodeType.AZTEC, 0,
                107, 57, 136, 57, 136, 86, 107, 86);
        // Turned 90 degrees clockwise, the upright left top moves to the page's top right (about
        // 135, 57), and the reader reports the angle as 270.
        assertRegion(turned(EncodeTypes.AZTEC, "hello", 90), DecodeType.AZTEC, 270,
                135, 57, 135, 86, 106, 86, 106, 57);
        // the two Code 16K rows lie from (127, 59) to (266, 92)
        assertRegion(turned(EncodeTypes.CODE_16_K, "hello", 0), DecodeType.CODE_16_K, 0,
                127, 59, 266, 59, 266, 92, 127, 92);
        // DataBar Stacked is read upright first, then turned, so both its two-row layout and its
        // rotation are checked.
        assertRegion(turned(EncodeTypes.DATABAR_STACKED, "(01)12345678901231", 0), DecodeType.DATABAR_STACKED, 0,
                110, 57, 202, 57, 202, 82, 110, 82);
        assertRegion(turned(EncodeTypes.DATABAR_STACKED, "(01)12345678901231", 90), DecodeType.DATABAR_STACKED, 270,
                147, 60, 147, 152, 122, 152, 122, 60);
        // Code 39's bars, turned upside down, lie from (106, 85) to (263, 141), its text above them
        assertRegion(turned(EncodeTypes.CODE_39, "ABC", 180), DecodeType.CODE_39, 180,
                263, 141, 106, 141, 106, 85, 263, 85);
        // Turned 270 degrees, Pharmacode reports angle 90, and its upright left top lands at the
        // page's bottom left (107, 149).
        assertRegion(turned(EncodeTypes.PHARMACODE, "12345", 270), DecodeType.PHARMACODE, 90,
                107, 149, 107, 56, 129, 56, 129, 149);
    }

    /** Han Xin is decoded from a warped copy of the symbol; its corners come back in the page's coordinates. */
    @Test
    public void hanXinRegionIsInThePagesCoordinates() throws Exception {
        // The Han Xin image is large, so the page adds 400 by 300 pixels of white around it.
        Bitmap hanXin = bitmap(EncodeTypes.HAN_XIN, "hello");
        Bitmap page = Bitmap.createBitmap(hanXin.getWidth() + 400, hanXin.getHeight() + 300, Bitmap.Config.ARGB_8888);
        page.eraseColor(0xFFFFFFFF);
        // Drawn at (200, 150), the modules at 7..351 give page corners 207..551 by 157..501, which
        // the asserts below check.
        new Canvas(page).drawBitmap(hanXin, 200, 150, new Paint());
        BarCodeResult[] results = new BarCodeReader(page, DecodeType.HAN_XIN).readBarCodes();
        assertEquals(1, results.length);
        Quadrangle corners = results[0].getRegion().getQuadrangle();
        // the symbol's modules cover (7, 7) to (351, 351) of the generated image
        assertNear(207, 157, corners.getLeftTop());
        assertNear(551, 157, corners.getRightTop());
        assertNear(551, 501, corners.getRightBottom());
        assertNear(207, 501, corners.getLeftBottom());
    }

    @Test
    public void maxiCodeReadsWithFullConfidence() throws Exception {
        // The generator's image goes to the reader unchanged, with no page around it.
        BarCodeResult[] results = new BarCodeReader(bitmap(EncodeTypes.MAXI_CODE, "hello"), DecodeType.MAXI_CODE)
                .readBarCodes();
        assertEquals(1, results.length);
        // Both confidence and reading quality are expected to be exactly 100 for MaxiCode.
        assertEquals(100, results[0].getConfidence());
        assertEquals(100, results[0].getReadingQuality(), 0);
    }

    @Test
    public void resultsNameTheirTypeAndConfidence() throws Exception {
        // All supported types are searched, yet byType still requires no type to be reported twice
        // on the page.
        Map<SingleDecodeType, BarCodeResult> found = byType(
                new BarCodeReader(page(), DecodeType.ALL_SUPPORTED_TYPES).readBarCodes());
        BarCodeResult code39 = found.get(DecodeType.CODE_39);
        assertEquals("ABC-123", code39.getCodeText());
        assertEquals("Code39", code39.getCodeTypeName());
        // Code 39 reports confidence 80 while QR reports 100, so the test pins the value each type
        // gives.
        assertEquals(80, code39.getConfidence());
        assertEquals(100, code39.getReadingQuality(), 0);
        BarCodeResult qr = found.get(DecodeType.QR);
        // The QR text is masked after its unmasked start, so only the prefix "hell*" is checked.
        assertTrue(qr.getCodeText(), qr.getCodeText().startsWith("hell*"));
        assertEquals("QR", qr.getCodeTypeName());
        assertEquals(100, qr.getConfidence());
    }

    /** With HIBC QR PAS among the types (as in ALL_SUPPORTED_TYPES) a plain QR code still reads. */
    @Test
    public void qrCodeReadsWithTheHibcQrTypesInTheSet() throws Exception {
        // The HIBC QR types share the QR symbol, so the reader must still report a plain QR code
        // as QR.
        Bitmap qr = bitmap(EncodeTypes.QR, "hello");
        BarCodeResult[] results = new BarCodeReader(qr, DecodeType.QR, DecodeType.HIBCQRPAS, DecodeType.HIBCQRLIC)
                .readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.QR, results[0].getCodeType());
    }

    @Test
    public void onlyBarcodesInsideTheAreasAreRead() throws Exception {
        Bitmap page = page();
        // The area (50, 0)-(450, 250) holds the Code 39 bars (107..392 by 57..113) but none of the
        // QR code at x 457 and beyond.
        BarCodeResult[] left = new BarCodeReader(page, new Rect(50, 0, 450, 250), DecodeType.CODE_39, DecodeType.QR)
                .readBarCodes();
        assertEquals(1, left.length);
        assertEquals(DecodeType.CODE_39, left[0].getCodeType());
        // Corners stay in the page's coordinates, not the area's.
        assertNear(107, 57, left[0].getRegion().getQuadrangle().getLeftTop());

        // This uses the area-array and MultyDecodeType constructor; (420, 280)-(540, 380) covers
        // only the QR code.
        BarCodeResult[] right = new BarCodeReader(page, new Rect[] {new Rect(420, 280, 540, 380)},
                new MultyDecodeType(DecodeType.CODE_39, DecodeType.QR)).readBarCodes();
        assertEquals(1, right.length);
        assertEquals(DecodeType.QR, right[0].getCodeType());

        // With both areas and every type, exactly two distinct types are found, one per area.
        BarCodeResult[] both = new BarCodeReader(page,
                new Rect[] {new Rect(50, 0, 450, 250), new Rect(420, 280, 540, 380)}, DecodeType.ALL_SUPPORTED_TYPES)
                .readBarCodes();
        assertEquals(2, byType(both).size());
    }

    @Test
    public void readerIsReusedWithAnotherImageAndType() throws Exception {
        // This is the stream constructor, reading the Code 39 PNG bytes directly rather than a
        // Bitmap.
        BarCodeReader reader = new BarCodeReader(new ByteArrayInputStream(png(EncodeTypes.CODE_39, "ABC-123")),
                DecodeType.CODE_39);
        BarCodeResult[] first = reader.readBarCodes();
        // After a read, getFoundCount and getFoundBarCodes describe that read, and assertSame
        // shows the same array is kept.
        assertEquals(1, reader.getFoundCount());
        assertSame(first, reader.getFoundBarCodes());

        // Setting a new image resets the found count to 0 before any new read.
        reader.setBarCodeImage(page());
        assertEquals(0, reader.getFoundCount());
        // The page holds both symbols, but only QR is returned after the type is narrowed.
        reader.setBarCodeReadType(DecodeType.QR);
        BarCodeResult[] second = reader.readBarCodes();
        assertEquals(1, second.length);
        assertEquals(DecodeType.QR, second[0].getCodeType());

        // The varargs form widens the set again, so both symbols on the page are read.
        reader.setBarCodeReadType(DecodeType.QR, DecodeType.CODE_39);
        assertEquals(2, reader.readBarCodes().length);
    }

    @Test
    public void everyPresetReadsCode128() throws Exception {
        Bitmap code128 = bitmap(EncodeTypes.CODE_128, "12345");
        // Each preset gets a fresh reader, so settings from one preset cannot carry into the next.
        QualitySettings[] presets = {QualitySettings.getHighPerformance(), QualitySettings.getNormalQuality(),
            QualitySettings.getHighQuality(), QualitySettings.getMaxQuality()};
        for (QualitySettings preset : presets) {
            BarCodeReader reader = new BarCodeReader(code128, DecodeType.CODE_128);
            reader.setQualitySettings(preset);
            BarCodeResult[] results = reader.readBarCodes();
            assertEquals(1, results.length);
            // The Code 128 text is masked after its start, so only the "1234*" prefix is checked.
            assertTrue(results[0].getCodeText().startsWith("1234*"));
        }
    }

    @Test
    public void everyPresetReadsCode39() throws Exception {
        Bitmap code39 = bitmap(EncodeTypes.CODE_39, "ABC-123");
        QualitySettings[] presets = {QualitySettings.getHighPerformance(), QualitySettings.getNormalQuality(),
            QualitySettings.getHighQuality(), QualitySettings.getMaxQuality()};
        for (QualitySettings preset : presets) {
            BarCodeReader reader = new BarCodeReader(code39, DecodeType.CODE_39);
            reader.setQualitySettings(preset);
            BarCodeResult[] results = reader.readBarCodes();
            assertEquals(1, results.length);
            // Code 39 keeps its whole text under every preset.
            assertEquals("ABC-123", results[0].getCodeText());
        }
    }

    /** HighPerformance (HIGH quality, x dimension 3 in NORMAL mode) does not read the 2 px code and is tried from 3 px. */
    @Test
    public void everyPresetReadsSmallQrCodes() throws Exception {
        QualitySettings[] presets = {QualitySettings.getHighPerformance(), QualitySettings.getNormalQuality(),
            QualitySettings.getHighQuality(), QualitySettings.getMaxQuality()};
        // Module sizes run from 2 to 5 pixels; generateBarCodeImage returns the Bitmap without a
        // PNG round trip.
        for (int pixels = 2; pixels <= 5; pixels++) {
            BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.QR, "hello");
            generator.getParameters().getBarcode().getXDimension().setPixels(pixels);
            Bitmap qr = generator.generateBarCodeImage();
            // At 2 pixels the loop starts at index 1, which skips HighPerformance, the first
            // preset.
            for (int i = pixels == 2 ? 1 : 0; i < presets.length; i++) {
                BarCodeReader reader = new BarCodeReader(qr, DecodeType.QR);
                reader.setQualitySettings(presets[i]);
                assertEquals(pixels + " px", 1, reader.readBarCodes().length);
            }
        }
    }

    /** Modules of 8 px and more are found at full size and read from the image shrunk by the estimated factor. */
    @Test
    public void largeModuleQrCodesRead() throws Exception {
        for (int pixels = 8; pixels <= 10; pixels++) {
            BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.QR, "hello");
            generator.getParameters().getBarcode().getXDimension().setPixels(pixels);
            Bitmap qr = generator.generateBarCodeImage();
            // Each module size is read once with the default settings and once with
            // HighPerformance, each with a fresh reader.
            assertEquals(pixels + " px", 1, new BarCodeReader(qr, DecodeType.QR).readBarCodes().length);
            BarCodeReader reader = new BarCodeReader(qr, DecodeType.QR);
            reader.setQualitySettings(QualitySettings.getHighPerformance());
            assertEquals(pixels + " px, HighPerformance", 1, reader.readBarCodes().length);
        }
    }

    @Test
    public void aTinyTimeoutAbortsTheRead() throws Exception {
        // Scaling the page to 1600x1200 without filtering keeps the edges sharp but gives the
        // reader four times the pixels, so it cannot finish in time.
        Bitmap large = Bitmap.createScaledBitmap(page(), 1600, 1200, false);
        BarCodeReader reader = new BarCodeReader(large, DecodeType.ALL_SUPPORTED_TYPES);
        reader.setQualitySettings(QualitySettings.getMaxQuality());
        // With a 1 ms timeout and MaxQuality, the read must throw RecognitionAbortedException;
        // finishing instead fails the test.
        reader.setTimeout(1);
        try {
            reader.readBarCodes();
            fail("read finished within 1 ms");
        } catch (RecognitionAbortedException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("Recognition is aborted."));
        }
    }

    @Test
    public void settingsGoThroughXmlIntoANewReader() throws Exception {
        BarCodeReader reader = new BarCodeReader(bitmap(EncodeTypes.CODE_39, "ABC-123"), DecodeType.CODE_39);
        QualitySettings quality = QualitySettings.getNormalQuality();
        // The changed values differ from NormalQuality's, so the asserts after import show they
        // passed through the XML.
        quality.setInverseImage(InverseImageMode.ENABLED);
        quality.setDeconvolution(DeconvolutionMode.SLOW);
        reader.setQualitySettings(quality);
        reader.getBarcodeSettings().setChecksumValidation(ChecksumValidation.OFF);
        reader.setTimeout(5000);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        // exportToXml returns true when it has written the settings.
        assertTrue(reader.exportToXml(xml));

        // The imported reader carries settings but is given no image until setBarCodeImage below.
        BarCodeReader imported = BarCodeReader.importFromXml(new ByteArrayInputStream(xml.toByteArray()));
        assertEquals(5000, imported.getTimeout());
        assertEquals(InverseImageMode.ENABLED, imported.getQualitySettings().getInverseImage());
        assertEquals(DeconvolutionMode.SLOW, imported.getQualitySettings().getDeconvolution());
        assertEquals(ChecksumValidation.OFF, imported.getBarcodeSettings().getChecksumValidation());
        // Reading again after import shows the imported settings still decode Code 39 in full.
        imported.setBarCodeImage(bitmap(EncodeTypes.CODE_39, "ABC-123"));
        BarCodeResult[] results = imported.readBarCodes();
        assertEquals(1, results.length);
        assertEquals("ABC-123", results[0].getCodeText());
    }

    @Test
    public void readTypeGoesThroughXmlIntoANewReader() throws Exception {
        BarCodeReader reader = new BarCodeReader(bitmap(EncodeTypes.QR, "hello"), DecodeType.QR);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        assertTrue(reader.exportToXml(xml));

        BarCodeReader imported = BarCodeReader.importFromXml(new ByteArrayInputStream(xml.toByteArray()));
        // The read type survives the round trip as well as the quality settings.
        assertEquals(DecodeType.QR, imported.getBarCodeDecodeType());
    }
}
