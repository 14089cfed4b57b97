/*
 * Generates Aztec-family and MaxiCode symbols as PNG, decodes them with Android's BitmapFactory
 * under Robolectric's native graphics, and reads them back with BarCodeReader. assertRead performs
 * that round trip, optionally with a quality preset, and checks the single result's type and the
 * unmasked start of its text. zxing decodes the same images with ZXing instead, whose text is not
 * masked, so a check character can be compared whole. Two further tests drive internals directly:
 * BarGrouper and QualityFilter on hand-built scan candidates, and RegionScanner's diagonal scan on
 * a blank bitmap.
 */
package com.aspose.barcode.barcoderecognition;

import static com.aspose.barcode.barcoderecognition.ReadBackImages.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.aztec.DecodeOptions;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.BarGrouper;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.cancellation.NeverAbort;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.scan.QualityFilter;
import com.aspose.barcode.internal.scan.RegionScanner;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Aztec (and its GS1 and HIBC variants) and MaxiCode symbols that the generator saves as PNG are
 * found and read back by BarCodeReader. Without a licence the end of the text is masked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AztecMaxiCodeReadTest {
    @Test
    public void aztecReadsBackAtBothPresets() throws Exception {
        // The default image has two-pixel modules; the high-performance preset wants three or more.
        assertRead(png(EncodeTypes.AZTEC, "hello", 0), DecodeType.AZTEC, null, DecodeType.AZTEC, "hell*");
        assertRead(png(EncodeTypes.AZTEC, "hello", 4), DecodeType.AZTEC, QualitySettings.getHighPerformance(),
                DecodeType.AZTEC, "hell*");
        String text = "The quick brown fox jumps over the lazy dog 0123456789 The quick brown fox jumps over the lazy dog";
        // Because the text is masked, only the first 40 characters of the long text are compared.
        assertRead(png(EncodeTypes.AZTEC, text, 0), DecodeType.AZTEC, null, DecodeType.AZTEC, text.substring(0, 40));
    }

    @Test
    public void compactAztecOfMoreThan32DataWordsReadsBack() throws Exception {
        // Three layers with 33 data words and four layers with 44: the word count's top bit is
        // part of the count, not the reader initialization flag.
        String text = "The quick brown fox jumps over the lazy dog 0123456789 The quick br";
        // The first 52 characters give the smaller symbol, checked on 36 characters. The whole
        // 67-character text gives the larger one, checked on 44.
        assertRead(png(EncodeTypes.AZTEC, text.substring(0, 52), 0), DecodeType.AZTEC, null, DecodeType.AZTEC, text.substring(0, 36));
        assertRead(png(EncodeTypes.AZTEC, text, 0), DecodeType.AZTEC, null, DecodeType.AZTEC, text.substring(0, 44));
    }

    @Test
    public void aztecFamilyReadsBackWithItsType() throws Exception {
        // The GS1 result shows the application identifier in parentheses.
        assertRead(png(EncodeTypes.GS_1_AZTEC, "(01)12345678901231", 0), DecodeType.GS_1_AZTEC, null,
                DecodeType.GS_1_AZTEC, "(01)123456789");
        // HIBC results begin with '+' before the entered text, and the PAS variant begins with
        // "+/".
        assertRead(png(EncodeTypes.HIBC_AZTEC_LIC, "A123BJC5D6E71", 0), DecodeType.HIBC_AZTEC_LIC, null,
                DecodeType.HIBC_AZTEC_LIC, "+A123BJC5D6");
        assertRead(png(EncodeTypes.HIBC_AZTEC_PAS, "A123BJC5D6E71", 0), DecodeType.HIBC_AZTEC_PAS, null,
                DecodeType.HIBC_AZTEC_PAS, "+/A123BJC5D6");
    }

    @Test
    public void maxiCodeReadsBackAtBothPresets() throws Exception {
        // The same image is read at the default settings and at the high-performance preset.
        byte[] png = png(EncodeTypes.MAXI_CODE, "hello", 0);
        assertRead(png, DecodeType.MAXI_CODE, null, DecodeType.MAXI_CODE, "hell*");
        assertRead(png, DecodeType.MAXI_CODE, QualitySettings.getHighPerformance(), DecodeType.MAXI_CODE, "hell*");
    }

    @Test
    public void hibcPasCheckCharacterCoversTheWholeText() throws Exception {
        // Mod 43 over "+/A123BJC5D6E71" is 13, 'D'.
        assertEquals("+/A123BJC5D6E71D", zxing(png(EncodeTypes.HIBC_AZTEC_PAS, "A123BJC5D6E71", 0), BarcodeFormat.AZTEC));
        assertEquals("+/A123BJC5D6E71D", zxing(png(EncodeTypes.HIBC_DATA_MATRIX_PAS, "A123BJC5D6E71", 0),
                BarcodeFormat.DATA_MATRIX));
    }

    @Test
    public void bullseyeWindowsShiftedByARingStayApart() {
        // Two windows of seven 2-pixel runs on each of two scan lines, 4 pixels apart along them.
        List<ScanCandidate> hits = new ArrayList<ScanCandidate>();
        // Hits lie on rows 21 and 22 at x 11 and 15, each 14 pixels wide. The windows therefore
        // span 11 to 24 and 15 to 28, with centres at 18 and 22.
        for (int y = 21; y <= 22; y++) {
            hits.add(hit(11, y, 14));
            hits.add(hit(15, y, 14));
        }
        // Linking must keep the two shifted windows in separate chains rather than merge them into
        // one.
        assertEquals(2, BarGrouper.linkChains(hits, new BarGrouper.GroupingOptions(), new NeverAbort()).size());
        // The rows through the centre module (21 and 22) give 21.5, rounded to 22 like the centre
        // along each row (start + length / 2), so the rows' and the columns' centres agree.
        assertEquals(new PointInt(22, 22), QualityFilter.averageCenter(Arrays.asList(hits.get(1), hits.get(3))));
    }

    @Test
    public void upRightDiagonalsLeaveNoLineOut() {
        // A blank 51 by 51 bitmap is enough, since only the scan lines' geometry is checked.
        RegionScanner scanner = new RegionScanner(new ByteBitmap(51, 51), new DecodeOptions(new QualitySettings(), null));
        TreeSet<Integer> sums = new TreeSet<Integer>();
        // An up-right diagonal keeps x + y constant, so each line's start sum identifies it and
        // the set holds one entry per distinct diagonal.
        for (LineSegment2 line : scanner.scanDiagonalB(new IntRect(16, 16, 20, 20), new IntRect(24, 24, 4, 4), 1)) {
            sums.add(line.from.getX() + line.from.getY());
        }
        // Every up-right diagonal through the inner square's last row and left column (x + y from
        // 49 to 54) is scanned.
        assertEquals(6, sums.size());
        // A count equal to last - first + 1 means the sums form a run with no gap.
        assertEquals(sums.last() - sums.first() + 1, sums.size());
    }

    /**
     * Builds a horizontal candidate of the given width whose end is inclusive, at x + width - 1.
     * The centre is fixed at x + 7, which is start + length / 2 for the width 14 used here.
     */
    private static ScanCandidate hit(int x, int y, int width) {
        ScanCandidate c = new ScanCandidate(DecodeType.AZTEC);
        c.start = new PointInt(x, y);
        c.end = new PointInt(x + width - 1, y);
        c.center = new PointInt(x + 7, y);
        c.length = width;
        c.level = 7;
        return c;
    }

    /**
     * A null quality keeps the reader's default settings. Exactly one result of the given type is
     * expected, and the full text serves as the failure message.
     */
    private static void assertRead(byte[] png, BaseDecodeType asked, QualitySettings quality, SingleDecodeType type,
                                   String prefix) {
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(png));
        BarCodeReader reader = new BarCodeReader(image, asked);
        if (quality != null) {
            reader.setQualitySettings(quality);
        }
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals(type, results[0].getCodeType());
        String text = results[0].getCodeText();
        assertTrue(text, text.startsWith(prefix));
    }

    private static String zxing(byte[] png, BarcodeFormat format) throws Exception {
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(png));
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Pulls the ARGB pixels row by row, with the image width as stride, for ZXing's luminance
        // source.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Limiting the search to one format and declaring a pure barcode tells ZXing to look for
        // just that symbol filling the image; decode throws if it finds none.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(format));
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        return new MultiFormatReader().decode(bitmap, hints).getText();
    }
}
