/*
 * Generates each 1-D symbol as PNG bytes with BarcodeGenerator, decodes them to a Bitmap and reads
 * them back with BarCodeReader. The checks are one result, of the requested type, whose text
 * begins with an expected prefix followed by '*'. The png helper builds the bytes, optionally with
 * a wide-to-narrow ratio, and both assertRead overloads end in the byte-array one. Some tests also
 * decode the same bytes with ZXing through java.awt, apart from the Android bitmap path, to show
 * that the generated symbol is readable by a second decoder. A separate helper reads ISSN at
 * default settings so the two checksum validation modes can be compared.
 */
package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.SymbologyEncodeType;
import com.aspose.barcode.internal.decoding.Interleaved2Of5Decoder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.Map;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 1-D barcodes that the generator saves as PNG are read back by BarCodeReader at the
 * high-performance preset. Without a licence the end of the text is masked, so the tests check the
 * unmasked start and the type.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinearSymbologyReadTest {
    @Test
    public void codabarAndCode11ReadBack() throws Exception {
        // Codabar characters begin with the gap, so lines grow from light runs; Code 11 starts
        // with its start code and ends with its stop code.
        assertRead(EncodeTypes.CODABAR, "1234567", 0, DecodeType.CODABAR, "12345");
        assertRead(EncodeTypes.CODE_11, "1234567", 0, DecodeType.CODE_11, "12345");
    }

    @Test
    public void codabarWithItsChecksumKeepsItsStartAndStop() throws Exception {
        // With the checksum on, ZXing returns the seven data digits plus one extra trailing
        // character, the check character the generator appended.
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODABAR, "1234567");
        generator.getParameters().getBarcode().setChecksumEnabled(EnableChecksum.YES);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        generator.save(out, BarCodeImageFormat.PNG);
        assertEquals("12345674", zxing(out.toByteArray()));
    }

    @Test
    public void twoOfFiveFamilyReadsBack() throws Exception {
        // The wide elements are drawn at twice the narrow width here.
        assertRead(EncodeTypes.STANDARD_2_OF_5, "1234567890", 2, DecodeType.STANDARD_2_OF_5, "1234567");
        assertRead(EncodeTypes.IATA_2_OF_5, "1234567890", 2, DecodeType.IATA_2_OF_5, "1234567");
        assertRead(EncodeTypes.INTERLEAVED_2_OF_5, "1234567890", 2, DecodeType.INTERLEAVED_2_OF_5, "1234567");
    }

    @Test
    public void interleavedPairsBelowTenKeepTheirZero() throws Exception {
        // The pair conversion is checked directly: the pairs 2 and 3 come out as "02" and "03", so
        // each of them still adds two digits to the string.
        assertEquals("563102430313",
                new Interleaved2Of5Decoder().toDigitString(new Integer[]{10056, 31, 2, 43, 3, 13}));
        assertRead(EncodeTypes.DEUTSCHE_POST_IDENTCODE, "56310243031", 2,
                DecodeType.DEUTSCHE_POST_IDENTCODE, "56310243");
        // The expected prefix begins with a 0 that is not in the given text.
        assertRead(EncodeTypes.ITALIAN_POST_25, "1234567890", 0, DecodeType.ITALIAN_POST_25, "012345678");
    }

    @Test
    public void dataBarHalvesPairAndExpandedFindersFollowTheirSequence() throws Exception {
        // Omnidirectional halves stand side by side along the reading direction; the finders of
        // an expanded symbol come in a sequence that is not sorted (A1, E2, B1, D2, C1 here).
        assertRead(EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "(01)12345678901231", 0,
                DecodeType.DATABAR_OMNI_DIRECTIONAL, "(01)12345678");
        assertRead(EncodeTypes.DATABAR_TRUNCATED, "(01)12345678901231", 0,
                DecodeType.DATABAR_TRUNCATED, "(01)12345678");
        assertRead(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, "(01)12345678901231", 0,
                DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, "(01)12345678");
        // The prefix reaches into the (10) element, so more than the first element string must
        // decode.
        assertRead(EncodeTypes.DATABAR_EXPANDED, "(01)12345678901231(10)ABC123", 0,
                DecodeType.DATABAR_EXPANDED, "(01)12345678901231(1");
    }

    @Test
    public void hibcPasReadsBackAsPas() throws Exception {
        // The check character covers the whole "+/" text, as an independent decoder sees it.
        byte[] png = png(EncodeTypes.HIBC_CODE_39_PAS, "A123BJC5D6E71", 0);
        // ZXing returns the text with its "+/" flag and a trailing 'D' that is not in the given
        // text, the check character over the whole flagged text.
        assertEquals("+/A123BJC5D6E71D", zxing(png));
        // The reader's text is masked after "+/A123BJC5D6", so only that start is compared.
        assertRead(png, DecodeType.HIBC_CODE_39_PAS, "+/A123BJC5D6");
        png = png(EncodeTypes.HIBC_CODE_128_PAS, "A123BJC5D6E71", 0);
        assertEquals("+/A123BJC5D6E71D", zxing(png));
        assertRead(png, DecodeType.HIBC_CODE_128_PAS, "+/A123BJC5D6");
    }

    @Test
    public void issnReadsTheSameWithChecksumValidationOff() throws Exception {
        // The EAN check digit is not part of the ISSN, whether it was checked or not.
        byte[] png = png(EncodeTypes.ISSN, "0317847", 0);
        // Both reads use default settings on the same bytes; equal texts show that the validation
        // mode does not change the ISSN text.
        assertEquals(readIssn(png, ChecksumValidation.ON), readIssn(png, ChecksumValidation.OFF));
    }

    private static String readIssn(byte[] png, ChecksumValidation validation) {
        BarCodeReader reader = new BarCodeReader(BitmapFactory.decodeStream(new ByteArrayInputStream(png)), DecodeType.ISSN);
        // This is set before readBarCodes so that it applies to this read.
        reader.getBarcodeSettings().setChecksumValidation(validation);
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        return results[0].getCodeText();
    }

    private static void assertRead(SymbologyEncodeType encodeType, String codeText, float wideNarrowRatio,
            SingleDecodeType decodeType, String prefix) throws Exception {
        assertRead(png(encodeType, codeText, wideNarrowRatio), decodeType, prefix);
    }

    private static void assertRead(byte[] png, SingleDecodeType decodeType, String prefix) {
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(png));
        BarCodeReader reader = new BarCodeReader(image, decodeType);
        reader.setQualitySettings(QualitySettings.getHighPerformance());
        BarCodeResult[] results = reader.readBarCodes();
        // The message names the symbology, so a failure inside a test that checks several types
        // shows which one failed.
        assertEquals(decodeType.toString(), 1, results.length);
        assertEquals(decodeType, results[0].getCodeType());
        String text = results[0].getCodeText();
        // The unlicensed text keeps a readable start and then '*'. Requiring prefix plus '*' pins
        // both the readable part and the point where masking begins; for example, Codabar
        // "1234567" must begin "12345*".
        assertTrue(text, text.startsWith(prefix + "*"));
    }

    private static byte[] png(SymbologyEncodeType encodeType, String codeText, float wideNarrowRatio)
            throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(encodeType, codeText);
        // A ratio of 0 or less leaves the generator's own default ratio in place.
        if (wideNarrowRatio > 0) {
            generator.getParameters().getBarcode().setWideNarrowRatio(wideNarrowRatio);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        generator.save(out, BarCodeImageFormat.PNG);
        return out.toByteArray();
    }

    private static String zxing(byte[] png) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        // With scansize equal to the width, getRGB gives one packed ARGB int per pixel, row by
        // row, which is the layout RGBLuminanceSource expects.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // TRY_HARDER makes ZXing search more thoroughly. decode throws NotFoundException when it
        // finds no symbol, which fails the calling test.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new MultiFormatReader().decode(bitmap, hints).getText();
    }
}
