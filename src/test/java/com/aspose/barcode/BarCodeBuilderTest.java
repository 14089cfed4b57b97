/*
 * Checks the builder end to end. Images saved to files and streams in each image format must
 * decode again with ImageIO at the same size, every symbology constant must render, and where
 * zxing has a reader it must read back the expected text. Other tests target check characters,
 * element widths, edge inputs and font settings. zxingText is the shared reader: it frames the
 * image and decodes it with only the expected format allowed. One test runs two DataBar Expanded
 * encoders concurrently, and the last reads the size field of a BMP header.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;

import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.symbology.AustraliaPost;
import com.aspose.barcode.internal.symbology.DataBarLimitedEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BarCodeBuilderTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so the files written
     * below never collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachImageFormatSavesAReadableFile() throws Exception {
        BarCodeBuilder builder = new BarCodeBuilder("12345", Symbology.Code128);
        BufferedImage expected = builder.getBarCodeImage();
        String[] names = {"bmp", "gif", "jpeg", "png", "tiff"};
        // The loop index is passed as the format argument, so the test relies on save(String, int)
        // taking 0 to 4 in the order bmp, gif, jpeg, png, tiff.
        for (int format = 0; format < names.length; format++) {
            File file = new File(folder.getRoot(), "barcode." + names[format]);
            builder.save(file.getPath(), format);
            BufferedImage image = ImageIO.read(file);
            assertNotNull(names[format] + " is readable", image);
            // Each file must decode to the same width and height as the in-memory image, so no
            // format may scale or crop the symbol.
            assertEquals(names[format], expected.getWidth(), image.getWidth());
            assertEquals(names[format], expected.getHeight(), image.getHeight());
        }
    }

    @Test
    public void savesToAStreamInTheImageFormatGiven() throws Exception {
        BarCodeBuilder builder = new BarCodeBuilder("12345", Symbology.Code128);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        builder.save(out, ImageFormat.getBmp());
        byte[] bmp = out.toByteArray();
        // Every BMP file begins with the two signature bytes 'B' and 'M'.
        assertEquals('B', bmp[0]);
        assertEquals('M', bmp[1]);
        assertTrue(ImageIO.read(new ByteArrayInputStream(bmp)).getWidth() > 0);
    }

    /** Each symbology constant with a valid code text, and the text zxing reads back (null: zxing has no reader). */
    private static final Object[][] SYMBOLOGIES = {
            {"Codabar", "12345", BarcodeFormat.CODABAR, "12345"},
            {"Code11", "12345", null, null},
            {"Code39Standard", "ABC-123", BarcodeFormat.CODE_39, "ABC-123"},
            {"Code39Extended", "Abc-123", BarcodeFormat.CODE_39, "A+B+C-123"},
            {"Code93Standard", "ABC-123", BarcodeFormat.CODE_93, "ABC-123"},
            {"Code93Extended", "Abc-123", BarcodeFormat.CODE_93, "Abc-123"},
            {"Code128", "Abc123", BarcodeFormat.CODE_128, "Abc123"},
            {"GS1Code128", "(01)12345678901231", BarcodeFormat.CODE_128, "0112345678901231"},
            {"EAN8", "1234567", BarcodeFormat.EAN_8, "12345670"},
            {"EAN13", "123456789012", BarcodeFormat.EAN_13, "1234567890128"},
            {"EAN14", "1234567890123", BarcodeFormat.CODE_128, "0112345678901231"},
            {"SCC14", "1234567890123", BarcodeFormat.CODE_128, "0112345678901231"},
            {"SSCC18", "12345678901234567", BarcodeFormat.CODE_128, "00123456789012345675"},
            {"UPCA", "12345678901", BarcodeFormat.UPC_A, "123456789012"},
            {"UPCE", "123456", BarcodeFormat.UPC_E, "01234565"},
            {"ISBN", "978316148410", BarcodeFormat.EAN_13, "9783161484100"},
            {"ISSN", "977123456700", BarcodeFormat.EAN_13, "9771234567003"},
            {"ISMN", "979012345678", BarcodeFormat.EAN_13, "9790123456785"},
            {"Standard2of5", "12345", null, null},
            {"Interleaved2of5", "123456", BarcodeFormat.ITF, "123456"},
            {"Matrix2of5", "12345", null, null},
            {"ItalianPost25", "12345", BarcodeFormat.ITF, "012345"},
            {"IATA2of5", "12345", null, null},
            {"ITF14", "1234567890123", BarcodeFormat.ITF, "12345678901231"},
            {"ITF6", "123457", BarcodeFormat.ITF, "123457"},
            {"MSI", "12345", null, null},
            {"VIN", "1M8GDM9AXKP042788", BarcodeFormat.CODE_39, "I1M8GDM9AXKP042788"},
            {"DeutschePostIdentcode", "12345678901", BarcodeFormat.ITF, "123456789016"},
            {"DeutschePostLeitcode", "1234567890123", BarcodeFormat.ITF, "12345678901236"},
            {"OPC", "123456789", BarcodeFormat.ITF, "1234567897"},
            {"PZN", "123456", BarcodeFormat.CODE_39, "-1234562"},
            {"Code16K", "12345", null, null},
            {"Pharmacode", "12345", null, null},
            {"DataMatrix", "Hello 123", BarcodeFormat.DATA_MATRIX, "Hello 123"},
            {"QR", "Hello 123", BarcodeFormat.QR_CODE, "Hello 123"},
            {"Aztec", "Hello 123", BarcodeFormat.AZTEC, "Hello 123"},
            {"Pdf417", "Hello 123", BarcodeFormat.PDF_417, "Hello 123"},
            {"MacroPdf417", "Hello 123", BarcodeFormat.PDF_417, "Hello 123"},
            {"AustraliaPost", "59123456", null, null},
            {"Postnet", "12345", null, null},
            {"Planet", "12345678901", null, null},
            {"OneCode", "01234567094987654321", null, null},
            {"RM4SCC", "ABC123", null, null},
            {"DatabarOmniDirectional", "(01)1234567890123", BarcodeFormat.RSS_14, "12345678901231"},
            {"DatabarTruncated", "(01)1234567890123", BarcodeFormat.RSS_14, "12345678901231"},
            {"DatabarLimited", "(01)1501234567890", null, null},
            {"DatabarExpanded", "(01)98898765432106(3202)001234", BarcodeFormat.RSS_EXPANDED,
                    "(01)98898765432106(3202)001234"},
            {"SingaporePost", "123456", null, null},
            {"GS1DataMatrix", "(01)12345678901231", BarcodeFormat.DATA_MATRIX, "\u001d0112345678901231"}, // FNC1 first: zxing gives a GS
            {"AustralianPosteParcel", "99700112ABC123456701002503000", BarcodeFormat.CODE_128,
                    "99700112ABC123456701002503000"},
            {"SwissPostParcel", "981234567890123456", BarcodeFormat.CODE_128, "981234567890123456"},
    };

    private static BarCodeBuilder builder(String symbology, String codeText) throws Exception {
        // The symbology is looked up by field name through reflection and read as a long, so each
        // name in SYMBOLOGIES must match a public field of Symbology exactly; otherwise getField
        // throws NoSuchFieldException.
        BarCodeBuilder builder = new BarCodeBuilder(codeText, Symbology.class.getField(symbology).getLong(null));
        // Macro PDF417 is given a file ID and is marked as segment 0 of a single segment before it
        // renders.
        if (symbology.equals("MacroPdf417")) {
            builder.setMacroPdf417FileID(1);
            builder.setMacroPdf417SegmentID(0);
            builder.setMacroPdf417SegmentsCount(1);
        }
        return builder;
    }

    /** zxing's reading of the image, with a white margin (its DataBar finder wants more than the builder's quiet zone). */
    private static String zxingText(BufferedImage image, BarcodeFormat format) throws Exception {
        // The image is drawn 40 pixels in from each edge on a white canvas 80 pixels larger in
        // each direction.
        BufferedImage framed = new BufferedImage(image.getWidth() + 80, image.getHeight() + 80, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = framed.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, framed.getWidth(), framed.getHeight());
        g.drawImage(image, 40, 40, null);
        g.dispose();
        // getRGB packs each pixel as one int, in the layout RGBLuminanceSource reads.
        int[] pixels = framed.getRGB(0, 0, framed.getWidth(), framed.getHeight(), null, 0, framed.getWidth());
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Restricting the reader to one format stops another reader from claiming the symbol;
        // TRY_HARDER makes zxing search the image more thoroughly.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(format));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // decode throws NotFoundException when nothing is read, which fails the calling test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(framed.getWidth(), framed.getHeight(), pixels))), hints).getText();
    }

    @Test
    public void everySymbologyRendersSavesInEachFormatAndReadsBack() throws Exception {
        // getFields counts every public field, so adding a Symbology constant without a row here
        // fails the test before any rendering.
        assertEquals(Symbology.class.getFields().length, SYMBOLOGIES.length);
        // All ten formats are saved and read back with ImageIO, so each one, EMF, WMF and icon
        // included, must produce bytes that ImageIO can decode.
        ImageFormat[] formats = {ImageFormat.getBmp(), ImageFormat.getEmf(), ImageFormat.getExif(), ImageFormat.getGif(),
                ImageFormat.getIcon(), ImageFormat.getJpeg(), ImageFormat.getMemoryBmp(), ImageFormat.getPng(),
                ImageFormat.getTiff(), ImageFormat.getWmf()};
        for (Object[] row : SYMBOLOGIES) {
            String name = (String) row[0];
            BarCodeBuilder builder = builder(name, (String) row[1]);
            BufferedImage image = builder.getBarCodeImage();
            // A null zxing format marks a symbology zxing cannot read; it is still rendered and
            // saved.
            if (row[2] != null) {
                assertEquals(name, row[3], zxingText(image, (BarcodeFormat) row[2]));
            }
            for (ImageFormat format : formats) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                builder.save(out, format);
                BufferedImage saved = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
                assertNotNull(name + " as " + format, saved);
                // Only widths are compared for these formats, not heights.
                assertEquals(name + " as " + format, image.getWidth(), saved.getWidth());
            }
        }
    }

    @Test
    public void dataBarExpandedGeneralDataReadsBack() throws Exception {
        String[] texts = {"(01)12345678901231", "(01)90012345678908(3103)001750", "(21)123", "(21)1234567",
                "(10)1A", "(21)12345ab", "(21)ABC123456DEF", "(10)abcDEF123456", "(21)x!%&y"};
        for (String text : texts) {
            BufferedImage image = new BarCodeBuilder(text, Symbology.DatabarExpanded).getBarCodeImage();
            // The expected text is the input itself, parentheses included, because the DataBar
            // Expanded reader returns the element string with the AIs in parentheses, as the table
            // row shows.
            assertEquals(text, zxingText(image, BarcodeFormat.RSS_EXPANDED));
        }
    }

    /** Two encoders on two threads, each encoding its own text over and over, get the text's own bars every time. */
    @Test
    public void dataBarExpandedEncodersOnTwoThreadsKeepTheirOwnData() throws Exception {
        final String[] texts = {"(21)ABC123456DEF", "(01)98898765432106(3202)001234"};
        ExecutorService pool = Executors.newFixedThreadPool(2);
        // Both workers wait at this barrier, so their encoding loops begin together and overlap
        // for the whole run.
        final CyclicBarrier start = new CyclicBarrier(2);
        List<Future<Integer>> runs = new ArrayList<>();
        for (final String text : texts) {
            // The expected bar text is computed on the calling thread with a separate encoder,
            // before any worker runs.
            final String expected = new DataBarExpandedEncoder(new BarCodeBuilder(text, Symbology.DatabarExpanded)).getExtraText(text);
            runs.add(pool.submit(() -> {
                DataBarExpandedEncoder encoder = new DataBarExpandedEncoder(new BarCodeBuilder(text, Symbology.DatabarExpanded));
                start.await();
                int wrong = 0;
                // Each worker loops for 200_000_000 ns, that is 200 ms by System.nanoTime.
                for (long end = System.nanoTime() + 200_000_000L; System.nanoTime() < end; ) {
                    // A runtime exception counts as one wrong result instead of ending the worker,
                    // so the total reflects every failed iteration.
                    try {
                        wrong += expected.equals(encoder.getExtraText(text)) ? 0 : 1;
                    } catch (RuntimeException e) {
                        wrong++;
                    }
                }
                return wrong;
            }));
        }
        try {
            // get waits for the worker and rethrows through ExecutionException if the task itself
            // failed, for example on a broken barrier.
            assertEquals(texts[0], 0, (int) runs.get(0).get());
            assertEquals(texts[1], 0, (int) runs.get(1).get());
        } finally {
            // Shutting the pool down in finally lets its threads end even when an assertion fails.
            pool.shutdown();
        }
    }

    /** AI 8100 holds six digits. */
    @Test
    public void gs1Code128TakesSixDigitsAfterAi8100() throws Exception {
        BufferedImage image = new BarCodeBuilder("(8100)123456", Symbology.GS1Code128).getBarCodeImage();
        // The reader gives the AI and its six digits without parentheses, so "8100123456" shows
        // that all six digits were taken.
        assertEquals("8100123456", zxingText(image, BarcodeFormat.CODE_128));
    }

    /** The element widths equal those of the new API's DataBar Limited encoder, in every character group. */
    @Test
    public void dataBarLimitedElementsFollowTheSymbology() throws Exception {
        long[] values = {1501234567890L, 12345678901L, 4027140L, 368614192050L, 1651258282050L, 1812215013570L,
                2015134543890L, 3002277168540L, 3986558510220L};
        for (long value : values) {
            // %013d zero-pads to 13 digits, so 4027140 becomes "(01)0000004027140".
            String text = String.format("(01)%013d", value);
            String modules = SymbologyFactory.create(Symbology.DatabarLimited, new BarCodeBuilder(text, Symbology.DatabarLimited))
                    .getExtraText(text);
            // The value is split by 2013571 into a left and a right part. For 1501234567890 that
            // gives 745558 on the left and 600272 on the right, since 745558 * 2013571 + 600272 =
            // 1501234567890.
            IntList left = DataBarLimitedEncoder.buildDataWidths((int) (value / 2013571));
            IntList right = DataBarLimitedEncoder.buildDataWidths((int) (value % 2013571));
            StringBuilder expected = new StringBuilder("01");
            // The colour is set once and never reset, so it alternates across the three groups as
            // one run. Each width w adds w copies of the current colour character.
            char color = '0';
            // Groups are laid out left part, then the check pattern derived from both parts, then
            // the right part.
            for (IntList widths : Arrays.asList(left, DataBarLimitedEncoder.findCheckPattern(left, right), right)) {
                for (int i = 0; i < widths.size(); i++) {
                    for (int k = 0; k < widths.getItem(i); k++) {
                        expected.append(color);
                    }
                    color = color == '0' ? '1' : '0';
                }
            }
            // The encoder's module string must equal the fixed "01", the three groups and the
            // fixed "0100000", module for module.
            assertEquals(text, expected.append("0100000").toString(), modules);
        }
    }

    /** Value 63 stands for '_' (not a second space), so an underscore can be encoded. */
    @Test
    public void code16KEncodesAnUnderscore() throws Exception {
        // Only non-null is asserted: the test passes as long as encoding "A_B" does not throw.
        assertNotNull(new BarCodeBuilder("A_B", Symbology.Code16K).getBarCodeImage());
    }

    /** A customer-information type with only part of the delivery point ID does not throw. */
    @Test
    public void australiaPostShortTextDoesNotThrow() throws Exception {
        BarCodeBuilder builder = new BarCodeBuilder("5912", Symbology.AustraliaPost);
        // Format control code 59 is set while the text "5912" supplies only part of what that type
        // carries.
        builder.setAustraliaPostFormatControlCode(59);
        assertNotNull(SymbologyFactory.create(Symbology.AustraliaPost, builder).encode("5912"));
    }

    /** The four 3-bar check symbols are the Reed-Solomon parity of the 21 data bars (GF(64), x^6+x+1). */
    @Test
    public void australiaPostCheckBarsAreTheParityOfTheData() throws Exception {
        String encoded = SymbologyFactory.create(Symbology.AustraliaPost, new BarCodeBuilder("59123456", Symbology.AustraliaPost))
                .encode("59123456");
        StringBuilder bars = new StringBuilder();
        // Only the characters at even positions are taken as bars. indexOf maps '1', 'A', 'D', 'T'
        // to 0 to 3, and any other character to -1, which would break the length-based checks
        // below.
        for (int i = 0; i < encoded.length(); i += 2) {
            bars.append("1ADT".indexOf(encoded.charAt(i)));
        }
        // The first 23 bars are "13", then "0101", then 16 bars for the digits, then "3": 2 + 4 +
        // 16 + 1 = 23.
        assertEquals("13" + "0101" + "1230010210111220" + "3", bars.substring(0, 23));
        // Bars 2 to 22 are the 21 data bars. Their computed check codewords, turned back into bar
        // text, must be followed by "13" to form the rest of the string.
        String check = AustraliaPost.codewordsToText(AustraliaPost.computeChecks(AustraliaPost.textToCodewords(bars.substring(2, 23))));
        assertEquals(check + "13", bars.substring(23));
    }

    @Test
    public void codeTextFontKeepsAFractionalSize() {
        BarCodeBuilder builder = new BarCodeBuilder("12345", Symbology.Code128);
        // deriveFont(10.5f) gives a fractional point size, which must come back within 0.001, so a
        // size rounded to 10 or 11 fails.
        builder.setCodeTextFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, 10).deriveFont(10.5f));
        assertEquals(10.5f, builder.getCodeTextFontValue().getSize(), 0.001f);
    }

    @Test
    public void codeTextFontKeepsItalic() {
        BarCodeBuilder builder = new BarCodeBuilder("12345", Symbology.Code128);
        builder.setCodeTextFont(new java.awt.Font("Serif", java.awt.Font.ITALIC, 10));
        // The italic style must survive the round trip through the setter and getter.
        assertTrue(builder.getCodeTextFont().isItalic());
    }

    /** "AN" has the first Code 93 check value 43, the shift ($), which the second check counts as one symbol. */
    @Test
    public void code93SecondCheckAfterAShiftCheckReadsBack() throws Exception {
        BufferedImage image = new BarCodeBuilder("AN", Symbology.Code93Standard).getBarCodeImage();
        // Reading back "AN" works only if both check characters were computed as the reader
        // computes them.
        assertEquals("AN", zxingText(image, BarcodeFormat.CODE_93));
    }

    /** Code 39 values: A=10, '.'=37, B=11, so 58 mod 43 = 15 gives 'F'. */
    @Test
    public void code39CheckCharacterUsesTheCode39Values() {
        // The check character for "A.B" must be 'F', as the calculation in the comment above works
        // out.
        assertEquals("F", new Code39Checksum("A.B").getText());
    }

    @Test
    public void wideBmpHeaderDeclaresTheWholeFileSize() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.stream.ImageOutputStream stream = ImageIO.createImageOutputStream(out);
        // BMP fields are little-endian, so the stream's byte order is set before the encoder
        // writes.
        stream.setByteOrder(java.nio.ByteOrder.LITTLE_ENDIAN);
        com.aspose.barcode.internal.bmp.BmpEncoder.writeArgb(new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB), 96, 96, stream);
        stream.flush();
        byte[] bmp = out.toByteArray();
        // Bytes 2 to 5 hold the declared file size, least significant first; masking each with
        // 0xFF stops sign extension from corrupting the sum.
        int declared = (bmp[2] & 0xFF) | (bmp[3] & 0xFF) << 8 | (bmp[4] & 0xFF) << 16 | (bmp[5] & 0xFF) << 24;
        assertEquals(bmp.length, declared);
    }
}
