package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.BarcodeFilter;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.cluster.Candidate;
import com.aspose.barcode.internal.composite.BinaryCodec;
import com.aspose.barcode.internal.composite2.Base928RadixConversion;
import com.aspose.barcode.internal.decoding3.DecodePipeline;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.layout2.CandidateBuilder;
import com.aspose.barcode.internal.layout2.DetectionCandidate;
import com.aspose.barcode.internal.layout2.ScanRow;
import com.aspose.barcode.internal.layout2.Standard;
import com.aspose.barcode.internal.layout2.SymbolLayout;
import com.aspose.barcode.internal.rssexpanded.RssExpandedEncoder;
import com.aspose.barcode.internal.symbology.ComponentOptions;
import com.aspose.barcode.internal.symbology.Gs1CompositeEncoder;
import com.aspose.barcode.internal.symbology3.Pdf417Tables;
import com.aspose.barcode.internal.symbology3.RowPatternList;
import com.aspose.barcode.internal.threshold.Corners;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * MicroPDF417 symbols, and GS1 Composite symbols with their CC-A/CC-B part, that the generator
 * saves as PNG read back through BarCodeReader at both presets; without a licence the end of the
 * text is masked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicroPdf417ReadTest {
    private boolean useAllCores;
    private int coresCount;

    /**
     * The reader runs on one core here: with several, the order in which the parallel rescans
     * hand back their hits changes how the row address codewords are grouped into columns, and
     * now and then a column is missed.
     */
    @Before
    public void useOneCore() {
        useAllCores = BarCodeReader.getProcessorSettings().getUseAllCores();
        coresCount = BarCodeReader.getProcessorSettings().getUseOnlyThisCoresCount();
        BarCodeReader.getProcessorSettings().setUseAllCores(false);
        BarCodeReader.getProcessorSettings().setUseOnlyThisCoresCount(1);
    }

    @After
    public void restoreCores() {
        BarCodeReader.getProcessorSettings().setUseAllCores(useAllCores);
        BarCodeReader.getProcessorSettings().setUseOnlyThisCoresCount(coresCount);
    }

    @Test
    public void microPdf417ReadsBackMaskedWithoutALicence() throws Exception {
        // One data column (rows two modules high, at 2 and at 4 pixels a module), and four for the
        // longer text.
        assertReadsBack(png("12345", 0), "1234");
        assertReadsBack(png("12345", 4), "1234");
        assertReadsBack(png("Hello MicroPDF417 reader, 3 columns of data here", 0), "Hello MicroPDF417 reader, 3 column");
    }

    @Test
    public void microPdf417ColumnsSetOnTheGeneratorReadBack() throws Exception {
        // Two and three data columns, set through the generator's PDF417 parameters.
        assertReadsBack(png("ABCDEFGHIJKLMNOPQRSTUVWXYZ", 0, 2), "ABCDEFGHIJKLMNOPQRS");
        assertReadsBack(png("ABCDEFGHIJKLMNOPQRSTUVWXYZ", 0, 3), "ABCDEFGHIJKLMNOPQRS");
    }

    @Test
    public void gs1CompositeReadsBothPartsMaskedWithoutALicence() throws Exception {
        // EAN-8 with a CC-A and with a CC-B part: the linear text, '|', then the 2-D part's.
        byte[] ccA = composite("1234567|(21)A12345678");
        assertCompositeReadsBack(ccA, "12345670|(21)A12");
        assertCompositeReadsBack(composite("1234567|(21)A1B2C3D4E5F6G7H8(10)ABCDEFGHIJKLMNOPQRST"), "12345670|(21)A1B2C3D4E5F6G7H8(10)ABCDE");
        // The region runs from the 2-D part's top edge to the linear symbol's bottom edge.
        BarCodeResult result = new BarCodeReader(BitmapFactory.decodeStream(new ByteArrayInputStream(ccA)), DecodeType.GS_1_COMPOSITE_BAR).readBarCodes()[0];
        Point[] points = result.getRegion().getPoints();
        assertTrue(points[0].y < 10 && points[1].y < 10);
        assertTrue(points[0].x < points[1].x);
        assertTrue(points[2].y > 100 && points[3].y > 100);
        assertTrue(points[3].x < points[2].x);
    }

    @Test
    public void compositeBitFieldsAreWrittenWithLeadingZeros() {
        // "21" in numeric compaction is the 7-bit 31, then the 4-bit latch to alphanumeric and
        // 'A' as 6 bits; the codewords are those zint gives for this CC-A.
        ComponentOptions options = new ComponentOptions();
        options.setEncodeType(EncodeTypes.EAN_8);
        options.setComponentType(TwoDComponentType.AUTO);
        Gs1CompositeEncoder encoder = new Gs1CompositeEncoder(options);
        encoder.codewordCount = 67;
        String bits = RssExpandedEncoder.encode("(21)A1B2C3D4E5F6G7H8", encoder, false).third;
        assertTrue(bits, bits.startsWith("0" + "0011111" + "0000" + "100000"));
        assertEquals("[112, 30, 127, 440, 45, 131, 842, 254, 375, 444, 40, 801]", Arrays.toString(Base928RadixConversion.textToCodewords(bits)));
        assertEquals("00000101", BinaryCodec.toBitString("\u0005"));
    }

    @Test
    public void rowAddressColumnBoundsFollowTheColumn() {
        // Three row address codewords stacked down the image make one straight column quad.
        List<com.aspose.barcode.internal.layout2.Candidate> codewords = new ArrayList<>();
        for (int y = 7; y < 19; y += 4) {
            codewords.add(codeword(7, y, 26, y + 3));
        }
        Corners corners = ScanRow.computeCorners(codewords);
        assertCorner(7, 7, corners.topLeft);
        assertCorner(26, 7, corners.topRight);
        assertCorner(26, 18, corners.bottomRight);
        assertCorner(7, 18, corners.bottomLeft);
    }

    @Test
    public void candidateCornersSpanTheLeftAndRightColumns() {
        DetectionCandidate candidate = new DetectionCandidate(Standard.ISO_24728_Main, 1, 11);
        candidate.leftRow = row(new Corners(new PointInt(7, 7), new PointInt(26, 7), new PointInt(26, 138), new PointInt(7, 138)));
        candidate.rightRow = row(new Corners(new PointInt(61, 7), new PointInt(80, 7), new PointInt(80, 138), new PointInt(61, 138)));
        // A one-column candidate is kept with both outer columns, 17.5 modules apart, and dropped
        // with one of them only, as its corners cannot be placed.
        DetectionCandidate rightOnly = new DetectionCandidate(Standard.ISO_24728_Main, 1, 11);
        rightOnly.rightRow = candidate.rightRow;
        assertEquals(1, CandidateBuilder.filterCandidates(Arrays.asList(candidate, rightOnly)).size());
        Corners corners = CandidateBuilder.buildCorners(candidate);
        assertCorner(7, 7, corners.topLeft);
        assertCorner(80, 7, corners.topRight);
        assertCorner(80, 138, corners.bottomRight);
        assertCorner(7, 138, corners.bottomLeft);
        // The right column's neighbour is searched on its left, across one data column, over the
        // column's height (bounds with exclusive right and bottom).
        IntRect area = CandidateBuilder.projectCornersSimple(candidate.rightRow, 1, true).getBounds();
        assertTrue(area.getX() < 26);
        assertEquals(81, area.getRight());
        assertEquals(7, area.getY());
        assertEquals(139, area.getBottom());
    }

    @Test
    public void codewordBesideAColumnIsKeptByItsNearerEnd() {
        // A data codeword scanned right of a row address strip starts at the strip's right side.
        Corners strip = new Corners(new PointInt(7, 19), new PointInt(26, 19), new PointInt(26, 22), new PointInt(7, 22));
        ScanCandidate beside = new ScanCandidate(DecodeType.MICRO_PDF_417);
        beside.start = new PointInt(27, 20);
        beside.end = new PointInt(60, 20);
        beside.center = new PointInt(43, 20);
        assertEquals(1, BarcodeFilter.selectWithinDistance(false, strip, 3.0, Collections.singletonList(beside)).size());
        assertEquals(0, BarcodeFilter.selectWithinDistance(true, strip, 3.0, Collections.singletonList(beside)).size());
    }

    @Test
    public void codewordClustersHoldAllCodewords() {
        for (RowPatternList cluster : new RowPatternList[]{Pdf417Tables.getFinderA(), Pdf417Tables.getFinderB(), Pdf417Tables.getFinderC()}) {
            Set<Integer> codewords = new HashSet<>();
            for (int i = 0; i < cluster.size(); i++) {
                codewords.add(cluster.get(i).getIndex());
            }
            assertEquals(929, codewords.size());
        }
    }

    @Test
    public void diagonalRegionsAreWeighedByTheirShorterSide() {
        List<Candidate> regions = new ArrayList<>();
        regions.add(new Candidate(new IntRect(0, 0, 400, 100), Candidate.Orientation.DIAGONAL_PI4, 0));
        regions.add(new Candidate(new IntRect(0, 0, 400, 350), Candidate.Orientation.DIAGONAL_PI4, 0));
        DecodePipeline.assignLayers(regions);
        assertEquals(1, regions.get(0).weight);
        assertEquals(2, regions.get(1).weight);
    }

    private static com.aspose.barcode.internal.layout2.Candidate codeword(int left, int top, int right, int bottom) {
        BarcodeCandidate symbol = new BarcodeCandidate(DecodeType.MICRO_PDF_417, 1);
        symbol.boundingQuad = new Corners(new PointInt(left, top), new PointInt(right, top), new PointInt(right, bottom), new PointInt(left, bottom));
        symbol.center = new PointInt((left + right) / 2, (top + bottom) / 2);
        symbol.averageRatio = 2;
        return new com.aspose.barcode.internal.layout2.Candidate(symbol);
    }

    private static ScanRow row(Corners corners) {
        ScanRow row = new ScanRow(new ArrayList<>(), new SymbolLayout(Standard.ISO_24728_Main, 3, new int[]{0}, new int[]{1}, 1, 0));
        row.corners = corners;
        row.moduleSize = 2;
        return row;
    }

    private static void assertCorner(int x, int y, PointInt corner) {
        assertEquals("x", x, corner.getX());
        assertEquals("y", y, corner.getY());
    }

    private static byte[] png(String text, float xDimension) throws Exception {
        return png(text, xDimension, 0);
    }

    private static byte[] png(String text, float xDimension, int columns) throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.MICRO_PDF_417, text);
        if (xDimension > 0) {
            generator.getParameters().getBarcode().getXDimension().setPixels(xDimension);
        }
        if (columns > 0) {
            generator.getParameters().getBarcode().getPdf417().setColumns(columns);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        generator.save(out, BarCodeImageFormat.PNG);
        return out.toByteArray();
    }

    private static byte[] composite(String text) throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.GS_1_COMPOSITE_BAR, text);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        generator.save(out, BarCodeImageFormat.PNG);
        return out.toByteArray();
    }

    private static void assertCompositeReadsBack(byte[] png, String prefix) {
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(png));
        for (boolean highPerformance : new boolean[]{false, true}) {
            BarCodeReader reader = new BarCodeReader(image, DecodeType.GS_1_COMPOSITE_BAR);
            if (highPerformance) {
                reader.setQualitySettings(QualitySettings.getHighPerformance());
            }
            BarCodeResult[] results = reader.readBarCodes();
            assertEquals(prefix + (highPerformance ? " high performance" : " default"), 1, results.length);
            assertEquals(DecodeType.GS_1_COMPOSITE_BAR, results[0].getCodeType());
            String text = results[0].getCodeText();
            assertTrue(text, text.startsWith(prefix));
        }
    }

    private static void assertReadsBack(byte[] png, String prefix) {
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(png));
        for (boolean highPerformance : new boolean[]{false, true}) {
            BarCodeReader reader = new BarCodeReader(image, DecodeType.MICRO_PDF_417);
            if (highPerformance) {
                reader.setQualitySettings(QualitySettings.getHighPerformance());
            }
            BarCodeResult[] results = reader.readBarCodes();
            assertEquals(prefix + (highPerformance ? " high performance" : " default"), 1, results.length);
            assertEquals(DecodeType.MICRO_PDF_417, results[0].getCodeType());
            String text = results[0].getCodeText();
            assertTrue(text, text.startsWith(prefix));
        }
    }
}
