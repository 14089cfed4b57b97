package com.aspose.barcode.barcoderecognition;

import static com.aspose.barcode.barcoderecognition.ReadBackImages.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.binarize.Region;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.NeverAbort;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.decoding4.EdgePairFinder;
import com.aspose.barcode.internal.decoding4.PatternLocator;
import com.aspose.barcode.internal.detector.SymbolDetector;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry4.ShapeState;
import com.aspose.barcode.internal.grouping.DecodeHelper;
import com.aspose.barcode.internal.layout2.Standard;
import com.aspose.barcode.internal.layout2.SymbolLayout2;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.tracing.RegionTracer;
import com.aspose.barcode.internal.tuples.Pair2;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Micro QR, DotCode and Han Xin symbols that the generator saves as PNG read back through
 * BarCodeReader at both presets. Without a licence the end of the text is masked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatrixSymbologyReadTest {
    @Test
    public void microQrReadsBackMaskedWithoutALicence() throws Exception {
        // M3 at 3 pixels a module; M1 (no error correction) at 4.
        assertReadsBack(png(EncodeTypes.MICRO_QR, "HELLO WORLD 12", 3), DecodeType.MICRO_QR, "HELLO WORL*");
        assertReadsBack(png(EncodeTypes.MICRO_QR, "12345", 4), DecodeType.MICRO_QR, "1234*");
    }

    @Test
    public void dotCodeReadsBackMaskedWithoutALicence() throws Exception {
        assertReadsBack(png(EncodeTypes.DOT_CODE, "12345", 0), DecodeType.DOT_CODE, "1234*");
        assertReadsBack(png(EncodeTypes.DOT_CODE, "Hello DotCode 123", 0), DecodeType.DOT_CODE, "Hello DotCod*");
    }

    @Test
    public void dotCodeBinaryGroupStartingWithZeroBytesReadsBack() throws Exception {
        // Bytes go five to six codewords; the short last group here starts with two zero bytes.
        String text = "\u00e9\u00e9\u00e9\u00e9\u00e9\u0000\u0000\u00e9ABCDEFGH";
        assertReadsBack(png(EncodeTypes.DOT_CODE, text, 0), DecodeType.DOT_CODE, text.substring(0, 12));
    }

    @Test
    public void hanXinReadsBackMaskedWithoutALicence() throws Exception {
        assertReadsBack(png(EncodeTypes.HAN_XIN, "12345", 0), DecodeType.HAN_XIN, "1234*");
        // (21) and (22) each follow a separator after a variable-length element.
        assertReadsBack(png(EncodeTypes.GS_1_HAN_XIN, "(10)12345(21)456(22)789", 0), DecodeType.GS_1_HAN_XIN,
                "(10)12345(21)456");
        // '-' is a text character of the other submode than the letters around it.
        assertReadsBack(png(EncodeTypes.GS_1_HAN_XIN, "(10)A-b(21)7", 0), DecodeType.GS_1_HAN_XIN, "(10)A-b(2");
    }

    @Test
    public void tracedRegionsKeepTheirExtremesAndPixelCount() {
        // The DotCode grouper reads a traced dot's extremes and size under these names.
        ByteBitmap bitmap = new ByteBitmap(8, 6, (byte) 255);
        for (int y = 1; y <= 2; y++) {
            for (int x = 2; x <= 4; x++) {
                bitmap.setPixel(x, y, (byte) 0);
            }
        }
        List<ShapeState> shapes = RegionTracer.traceCandidates(bitmap, (byte) 0, new NeverAbort());
        assertEquals(1, shapes.size());
        ShapeState shape = shapes.get(0);
        assertEquals(6, shape.pixelCount);
        assertEquals(2, shape.leftmost.getX());
        assertEquals(4, shape.rightmost.getX());
        assertEquals(1, shape.topmost.getY());
        assertEquals(2, shape.bottommost.getY());
    }

    @Test
    public void dotCodeRefinementSamplesASegmentOfTheGivenLength() {
        // Across a horizontal line, 10 pixels long, centred on the start point: rows 15 to 25.
        List<PointInt> points = EdgePairFinder.sampleAlongLine(0.0, new PointFloat(20, 20), 10);
        assertEquals(11, points.size());
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (PointInt p : points) {
            assertEquals(20, p.getX());
            minY = Math.min(minY, p.getY());
            maxY = Math.max(maxY, p.getY());
        }
        assertEquals(15, minY);
        assertEquals(25, maxY);
    }

    @Test
    public void dotCodePairAnglesAllJoinAGroup() {
        // A single pair direction makes one group; three directions more than 6 degrees apart make
        // three, the last one included.
        ObjectList<Pair2<Double, Double>> pairs = new ObjectList<Pair2<Double, Double>>();
        pairs.add(new Pair2<Double, Double>(0.1, 5.0));
        assertEquals(1, PatternLocator.groupAdjacentArcs(pairs, null).size());
        pairs.add(new Pair2<Double, Double>(0.5, 5.0));
        pairs.add(new Pair2<Double, Double>(1.0, 5.0));
        assertEquals(3, PatternLocator.groupAdjacentArcs(pairs, null).size());
    }

    @Test
    public void dotCodePairAnglesAcrossTheWrapMakeOneGroup() {
        // 0.01 and 3.13 lie within 6 degrees across PI: one group of both pairs, its angle near
        // 0; 1.0 makes a group of its own.
        ObjectList<Pair2<Double, Double>> pairs = new ObjectList<Pair2<Double, Double>>();
        pairs.add(new Pair2<Double, Double>(0.01, 5.0));
        pairs.add(new Pair2<Double, Double>(1.0, 6.0));
        pairs.add(new Pair2<Double, Double>(3.13, 7.0));
        ObjectList<Pair2<Double, ObjectList<Double>>> groups = PatternLocator.groupAdjacentArcs(pairs, null);
        assertEquals(2, groups.size());
        assertEquals(2, groups.get(0).second.size());
        assertEquals(0.0, groups.get(0).first.doubleValue(), 0.01);
        assertEquals(1, groups.get(1).second.size());
        assertEquals(1.0, groups.get(1).first.doubleValue(), 1e-9);
    }

    @Test
    public void microPdf417SizesAreLookedUpAsDataColumnsByRows() {
        // The reader counts data columns as rows: 1 x 11 has 7 check codewords, 2 x 8 has 8.
        assertEquals(7, DecodeHelper.findGeneratorIndex(Standard.ISO_24728_Main, 1, 11));
        assertEquals(8, DecodeHelper.findGeneratorIndex(Standard.ISO_24728_Main, 2, 8));
        assertEquals(4.0, SymbolLayout2.lookupRatio(Standard.ISO_24728_Main, 2, 8, 0.0), 1e-9);
    }

    @Test
    public void dataMatrixHintWithRowsAndColumnsTransposedTriesTheSwappedSize() {
        // 18 rows by 8 columns is no Data Matrix size, 8 by 18 is: the 8 x 18 grid is tried first.
        Corners symbol = new Corners(new PointInt(0, 0), new PointInt(36, 0), new PointInt(36, 16), new PointInt(0, 16));
        List<Region> places = SymbolDetector.findCandidateLocations(symbol, new Region(2.0, 2.0, 8, 18));
        assertEquals(8, places.get(0).height);
        assertEquals(18, places.get(0).width);
    }

    private static void assertReadsBack(byte[] png, SingleDecodeType type, String maskedPrefix) {
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(png));
        for (boolean highPerformance : new boolean[]{false, true}) {
            BarCodeReader reader = new BarCodeReader(image, type);
            if (highPerformance) {
                reader.setQualitySettings(QualitySettings.getHighPerformance());
            }
            BarCodeResult[] results = reader.readBarCodes();
            assertEquals(type + (highPerformance ? " high performance" : " default"), 1, results.length);
            assertEquals(type, results[0].getCodeType());
            String text = results[0].getCodeText();
            assertTrue(text, text.startsWith(maskedPrefix));
        }
    }
}
