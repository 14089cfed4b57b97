/*
 * Exercises BarCodeReader end to end on Code39 images made by BarCodeBuilder. It reads from an
 * image, from PNG and TIFF files and streams, from two symbols in one image and from a restricted
 * area. It also covers a replaced image, a blank image, and the evaluation-mode refusal of another
 * symbology. Further cases call decoding helpers directly: the OneCode and Aztec text decoders,
 * window trimming, DataBar Expanded runs, a QR structured append header, bound location around a
 * box, and polygon intersection. Each read call moves on to the next symbol found, so loops call
 * it until it returns false.
 */
package com.aspose.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.Symbology;
import com.aspose.barcode.internal.bitmap.Point2;

public class BarCodeReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A Code39Standard image of the text at the builder's default size.
     */
    private static BufferedImage code39(String text) {
        return new BarCodeBuilder(text, Symbology.Code39Standard).getBarCodeImage();
    }

    /**
     * Shared checks for one read of the ABC-123 symbol; image supplies the bounds the found region
     * must lie within.
     */
    private static void assertReadsAbc123(BarCodeReader reader, BufferedImage image) {
        assertTrue(reader.read());
        assertEquals("ABC-123", reader.getCodeText());
        assertEquals(BarCodeReadType.Code39Standard, reader.getReadType());
        assertEquals(0f, reader.getAngle(), 0f);
        // The region's corners lie inside the image and span more than half its width.
        Rectangle bounds = new Rectangle(reader.getRegion().getPoints()[0]);
        for (Point corner : reader.getRegion().getPoints()) {
            bounds.add(corner);
        }
        assertTrue(new Rectangle(0, 0, image.getWidth(), image.getHeight()).contains(bounds));
        // The region must span more than half the image's width and have some height, so it covers
        // the bars and is not a speck.
        assertTrue(bounds.width > image.getWidth() / 2 && bounds.height > 0);
    }

    @Test
    public void readsCode39FromImageFileAndStream() throws Exception {
        BufferedImage image = code39("ABC-123");
        assertReadsAbc123(new BarCodeReader(image, BarCodeReadType.Code39Standard), image);

        File png = new File(folder.getRoot(), "code39.png");
        ImageIO.write(image, "png", png);
        // PNG is lossless, so the file and the stream hold an image of the same size, and the same
        // region checks apply.
        assertReadsAbc123(new BarCodeReader(png.getPath(), BarCodeReadType.Code39Standard), image);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        assertReadsAbc123(new BarCodeReader(new ByteArrayInputStream(bytes.toByteArray()),
                BarCodeReadType.Code39Standard), image);
    }

    @Test
    public void readsCode39SavedAsTiffFromFileAndStream() throws Exception {
        BarCodeBuilder builder = new BarCodeBuilder("ABC-123", Symbology.Code39Standard);
        File tiff = new File(folder.getRoot(), "c39.tif");
        builder.save(tiff.getPath(), 4);
        // The saved file is read back by path, then the same save written to a stream is read back
        // from bytes.
        BarCodeReader fromFile = new BarCodeReader(tiff.getPath(), BarCodeReadType.Code39Standard);
        assertTrue(fromFile.read());
        assertEquals("ABC-123", fromFile.getCodeText());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        builder.save(bytes, 4);
        BarCodeReader fromStream = new BarCodeReader(new ByteArrayInputStream(bytes.toByteArray()),
                BarCodeReadType.Code39Standard);
        assertTrue(fromStream.read());
        assertEquals("ABC-123", fromStream.getCodeText());
    }

    @Test
    public void findsTwoBarcodesInOneImage() {
        BufferedImage first = code39("ABC-123");
        BufferedImage second = code39("XYZ-789");
        // The two images are stacked with a 40-pixel gap between them.
        BufferedImage both = new BufferedImage(first.getWidth(), first.getHeight() + second.getHeight() + 40,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = both.createGraphics();
        g.setColor(Color.WHITE);
        // A new TYPE_INT_RGB image starts all black, so it is filled white first; otherwise the
        // gap and margins would be dark.
        g.fillRect(0, 0, both.getWidth(), both.getHeight());
        g.drawImage(first, 0, 0, null);
        g.drawImage(second, 0, first.getHeight() + 40, null);
        g.dispose();

        BarCodeReader reader = new BarCodeReader(both, BarCodeReadType.Code39Standard);
        Set<String> texts = new HashSet<String>();
        // read returns true once for each symbol found; the set ignores the order in which they
        // come.
        while (reader.read()) {
            texts.add(reader.getCodeText());
        }
        assertEquals(new HashSet<String>(Arrays.asList("ABC-123", "XYZ-789")), texts);
    }

    @Test
    public void readsOnlyInsideTheGivenArea() {
        BufferedImage image = code39("ABC-123");
        int w = image.getWidth();
        int h = image.getHeight();
        // An area covering the whole image reads the same as no area at all.
        BarCodeReader whole = new BarCodeReader(image, new Rectangle(0, 0, w, h), BarCodeReadType.Code39Standard);
        assertTrue(whole.read());
        assertEquals("ABC-123", whole.getCodeText());
        // Areas reaching the image's edges that hold only part of the bars, or none.
        assertFalse(new BarCodeReader(image, new Rectangle(0, 0, w / 2, h), BarCodeReadType.Code39Standard).read());
        assertFalse(new BarCodeReader(image, new Rectangle(0, h - 12, w, 12), BarCodeReadType.Code39Standard).read());
    }

    @Test
    public void newImageIsReadAfterTheFirstIsDone() {
        BarCodeReader reader = new BarCodeReader(code39("ABC-123"), BarCodeReadType.Code39Standard);
        // Reads until the first image has no more symbols.
        while (reader.read()) {
        }
        // After the new image is set, read starts over on it.
        reader.setBarCodeImage(code39("XYZ-789"));
        assertTrue(reader.read());
        assertEquals("XYZ-789", reader.getCodeText());
    }

    @Test
    public void blankImageReadsNothing() {
        BufferedImage blank = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = blank.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 100);
        g.dispose();
        // The image has no dark pixels, so read finds nothing and returns false.
        assertFalse(new BarCodeReader(blank, BarCodeReadType.Code39Standard).read());
    }

    @Test
    public void evaluationRefusesOtherSymbologies() {
        BufferedImage image = new BarCodeBuilder("12345", Symbology.Code128).getBarCodeImage();
        try {
            // Asking for Code128 throws in evaluation mode. The AssertionError from fail is not a
            // RuntimeException, so a read that succeeds is reported rather than caught.
            new BarCodeReader(image, BarCodeReadType.Code128).read();
            fail("evaluation mode reads Code39Standard only");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("Code39"));
        }
    }

    @Test
    public void oneCodeWithoutRoutingAndBarcodeId00Decodes() {
        // These bars pack into fewer than 19 decimal digits, so no routing prefix is left over.
        String bars = oneCodeBars("00040123456200800001");
        // The bars produced by the encoder decode back to the same 20 digits.
        assertEquals("00040123456200800001", CodabarTextDecoder.decode(bars, false));
    }

    @Test
    public void aztecFnc1AfterPunctuationShiftReadsItsCountAndReturnsToUpper() {
        // "A", P/S, FLG with count 000 (FNC1), "B".
        assertEquals("A\u001dB", AztecTextDecoder.decode("00010" + "00000" + "00000" + "000" + "00011"));
    }

    @Test
    public void trimWindowRowsKeepsOnlyTheWindowAroundTheRow() {
        // Radius 2 takes rows 7..13 (radius + 1 each side) and drops the first and the last.
        BitMatrix2 window = BarcodeScanUtils.trimWindowRows(new BitMatrix2(4, 20), 10, 2, (byte) -1, 1, true);
        assertEquals(4, window.getWidth());
        assertEquals(5, window.getHeight());
    }

    @Test
    public void oneCodeWithTheHighestFiveDigitZipDecodes() {
        // 25 digits: the 20 digits of the test above plus a 5-digit routing code at its highest
        // value, 99999.
        String bars = oneCodeBars("0004012345620080000199999");
        assertEquals("0004012345620080000199999", CodabarTextDecoder.decode(bars, false));
    }

    @Test
    public void dataBarExpandedKeepsTheDataAfterTheGtin() {
        // The run widths across the middle row, the quiet zones cut to the one-module guard spaces.
        IntList runs = DataBarLimitedReaderTest.middleRowRuns("(01)12345678901231(10)ABC12", Symbology.DatabarExpanded);
        runs.setItem(0, 2);
        runs.setItem(runs.size() - 1, 2);
        DataBarExpandedReader reader = DataBarExpandedReader.getInstance();
        // In the expected text, (01) keeps its parentheses, but the following AI 10 is written
        // without them.
        assertEquals("(01)1234567890123110ABC12", reader.normalize(reader.decodeSequence(runs)));
    }

    @Test
    public void qrStructuredAppendHeaderGivesIndexQuantityAndParity() {
        // A structured append header for index 1 of 3 with parity 0x5A, then "HI" in byte mode.
        ModeDecoder decoder = new ModeDecoder();
        decoder.setCurrentMode(1);
        // The bit fields are mode 0011, index 0001, quantity minus one 0010, then 8 parity bits
        // 01011010. After that come byte mode 0100, an 8-bit count of 2, the bytes 0x48 'H' and
        // 0x49 'I', and a 0000 terminator.
        assertEquals("HI", decoder.process(new BitSource(
                new byte[] { 0x31, 0x25, (byte) 0xA4, 0x02, 0x48, 0x49, 0x00 })).toString());
        // QrDecoder hands these on as the reader's index, quantity and parity.
        assertEquals(1, decoder.getSegmentIndex());
        assertEquals(3, decoder.getSegmentCount());
        assertEquals(0x5A, decoder.getSegmentTotal());
    }

    /** The OneCode bars the encoder renders for the text, as CodabarTextDecoder takes them. */
    private static String oneCodeBars(String text) {
        // With the '0' gaps removed, each full bar '1' is rewritten as 'F' and the other bar
        // letters are kept.
        return new com.aspose.barcode.internal.symbology.PostalCodetextDecoder(
                new com.aspose.barcode.internal.symbology2.BarcodeSettings2(com.aspose.barcode.generation.EncodeTypes.ONE_CODE,
                        false, false, com.aspose.barcode.generation.EnableChecksum.DEFAULT))
                .render(text).replace("0", "").replace('1', 'F');
    }

    /**
     * Takes values as x, y pairs, so it expects an even count.
     */
    private static PointList points(int... xy) {
        PointList list = new PointList();
        for (int i = 0; i < xy.length; i += 2) {
            list.addItem(new Point2(xy[i], xy[i + 1]));
        }
        return list;
    }

    @Test
    public void leftBoundStopsAtTheFirstDarkRowOutsideTheBox() {
        // An upright box at (150, 150)-(250, 250); its left strip runs down from row 251 and is
        // crossed by dark rows 20 and 60 rows below the box.
        BitMatrix2 image = new BitMatrix2(400, 400, (byte) 255);
        for (int x = 0; x < 400; x++) {
            image.set(x, 271, (byte) 0);
            image.set(x, 311, (byte) 0);
        }
        ScanExtent bounds = QuadHelper.locateBounds(new Point2(150, 150), new Point2(150, 250), new Point2(250, 250),
                new Point2(250, 150), 0, image, 0, 3, 200);
        // The strip starts a few columns inside the box, so the bound lies past 20 but short of 60.
        assertTrue(bounds.left > 20 && bounds.left < 60);
    }

    @Test
    public void cornerTouchingAnEdgeIntersectsInEitherOrder() {
        // A diamond centred at (10, 10) whose corners lie 10 away along each axis.
        PointList diamond = points(0, 10, 10, 0, 20, 10, 10, 20);
        // The square's corner (5, 5) lies on the diamond's edge from (0, 10) to (10, 0).
        PointList square = points(0, 0, 5, 0, 5, 5, 0, 5);
        // Both argument orders must agree: the touching corner belongs to the first polygon in one
        // call and to the second in the other.
        assertTrue(PolygonIntersection.polygonsIntersect(square, diamond));
        assertTrue(PolygonIntersection.polygonsIntersect(diamond, square));
    }
}
