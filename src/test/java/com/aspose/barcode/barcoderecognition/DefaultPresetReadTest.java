package com.aspose.barcode.barcoderecognition;

import static com.aspose.barcode.barcoderecognition.ReadBackImages.turned;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.decoding.BarcodeCandidate;
import com.aspose.barcode.internal.decoding.BarcodeRegionUtils;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry.CandidateSplitter;
import com.aspose.barcode.internal.geometry.PointCluster;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 1-D barcodes read at the default quality settings (no preset set), whose 1-D passes find their
 * regions with the tile detector: the image the generator saves, and the same image turned by 30
 * degrees on a larger white canvas. Without a licence the text comes back masked, except Code 39.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefaultPresetReadTest {

    private static Bitmap generate(BaseEncodeType type, String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new BarcodeGenerator(type, text).save(out, BarCodeImageFormat.PNG);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    private static BarCodeResult readOne(Bitmap image, SingleDecodeType type) {
        BarCodeResult[] results = new BarCodeReader(image, type).readBarCodes();
        assertEquals(1, results.length);
        assertEquals(type, results[0].getCodeType());
        return results[0];
    }

    @Test
    public void code128ReadsMaskedAtTheDefaultSettings() throws Exception {
        String text = readOne(generate(EncodeTypes.CODE_128, "12345"), DecodeType.CODE_128).getCodeText();
        assertTrue(text, text.startsWith("1234*Recognized by Acme Scan Kit evaluation version."));
    }

    @Test
    public void code39AndEan13ReadAtTheDefaultSettings() throws Exception {
        assertEquals("ABC-123", readOne(generate(EncodeTypes.CODE_39, "ABC-123"), DecodeType.CODE_39).getCodeText());
        String text = readOne(generate(EncodeTypes.EAN_13, "123456789012"), DecodeType.EAN_13).getCodeText();
        assertTrue(text, text.startsWith("123456789*"));
    }

    @Test
    public void barcodesTurnedBy30DegreesReadAtTheDefaultSettings() throws Exception {
        Bitmap code128 = generate(EncodeTypes.CODE_128, "12345");
        for (float degrees : new float[] {30, -30}) {
            String text = readOne(turned(code128, degrees), DecodeType.CODE_128).getCodeText();
            assertTrue(text, text.startsWith("1234*"));
        }
        assertEquals("ABC-123", readOne(turned(generate(EncodeTypes.CODE_39, "ABC-123"), 30), DecodeType.CODE_39)
                .getCodeText());
        // EAN-13's own preset draws 0.33 mm modules, about one pixel, which a turned copy does not
        // keep; at three pixels a module it reads turned as well.
        BarcodeGenerator ean13 = new BarcodeGenerator(EncodeTypes.EAN_13, "123456789012");
        ean13.getParameters().getBarcode().getXDimension().setPixels(3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ean13.save(out, BarCodeImageFormat.PNG);
        Bitmap wide = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        String text = readOne(turned(wide, 30), DecodeType.EAN_13).getCodeText();
        assertTrue(text, text.startsWith("123456789*"));
    }

    /** Code 16K's rows chain when the nearer corners of neighbouring rows are close. */
    @Test
    public void stackedBarcodesReadAtTheDefaultSettings() throws Exception {
        Bitmap code16k = generate(EncodeTypes.CODE_16_K, "hello");
        for (Bitmap image : new Bitmap[] {code16k, turned(code16k, 30)}) {
            String text = readOne(image, DecodeType.CODE_16_K).getCodeText();
            assertTrue(text, text.startsWith("hell*"));
        }
        Bitmap stacked = turned(generate(EncodeTypes.DATABAR_STACKED, "(01)12345678901231"), 0);
        String text = readOne(stacked, DecodeType.DATABAR_STACKED).getCodeText();
        assertTrue(text, text.startsWith("(01)12345678*"));
    }

    /** The mean direction of the start and end edges of vertical bars is vertical. */
    @Test
    public void edgeSpreadOfVerticalBarsIsVertical() {
        BarcodeCandidate bars = new BarcodeCandidate(DecodeType.CODE_128, 106);
        bars.start = new LineSegment2(new PointInt(10, 0), new PointInt(10, 100));
        bars.end = new LineSegment2(new PointInt(36, 0), new PointInt(36, 100));
        List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
        candidates.add(bars);
        assertEquals(Math.PI / 2, Math.abs(BarcodeRegionUtils.computeEdgeSpread(candidates)), 1e-6);
    }

    /**
     * A diagonal cluster of two groups, cells 4, 40 and 22 (x + y = 4) and cells 43 and 44
     * (x + y = 7 and 8) of a 10-column map, is split at the empty diagonals between them.
     */
    @Test
    public void diagonalClusterSplitsAtAGapBeyondItsRightEdge() {
        PointCluster cluster = new PointCluster(1, 10, 3);
        for (int cell : new int[] {4, 40, 22, 43, 44}) {
            cluster.addIndexedPoint(cell, 1.0);
        }
        assertEquals(2, new CandidateSplitter(0, 0f).split(cluster).size());
    }
}
