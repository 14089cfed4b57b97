/*
 * Generates barcodes, saves them as PNG or PDF, and checks what comes out. decode() turns PNG
 * bytes into ARGB ints with ImageIO for ZXing to read, and assertReadsBack joins it to png() from
 * SymbologyReadBackTest. Other tests cover refusal of empty codetext, type-name parsing, 1D
 * classification, parameter defaults, state-hash changes and a Swiss QR bill round trip. The last
 * group checks that a generator drawn again after a parameter change matches a freshly built one.
 */
package com.aspose.barcode.generation;

import static com.aspose.barcode.generation.SymbologyReadBackTest.png;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.complexbarcode.ComplexBarcodeGenerator;
import com.aspose.barcode.complexbarcode.ComplexCodetextReader;
import com.aspose.barcode.complexbarcode.SwissQRBill;
import com.aspose.barcode.complexbarcode.SwissQRCodetext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Barcodes generated on Android bitmaps and saved as PNG read back, through an independent decoder,
 * to the text they were made from; a Swiss QR bill goes through the complex generator and back to
 * its fields.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeGeneratorTest {
    @Test
    public void savedPngReadsBackToItsText() throws Exception {
        // One linear and one 2D symbology go through the same save-and-decode path.
        assertReadsBack(new BarcodeGenerator(EncodeTypes.CODE_128, "12345"), "12345", BarcodeFormat.CODE_128);
        assertReadsBack(new BarcodeGenerator(EncodeTypes.QR, "hello"), "hello", BarcodeFormat.QR_CODE);
    }

    @Test
    public void qrEciSegmentKeepsItsSlashes() throws Exception {
        QrExtCodetextBuilder builder = new QrExtCodetextBuilder();
        builder.addECICodetext(ECIEncodings.UTF8, "https://example.com/a");
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.QR, builder.getExtendedCodetext());
        // In extended mode the builder's output is read as segments, and the decoded text must
        // equal the URL alone, without any segment markup.
        generator.getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.EXTENDED_CODETEXT);
        assertReadsBack(generator, "https://example.com/a", BarcodeFormat.QR_CODE);
    }

    @Test
    public void pdfCaptionKeepsItsParenthesisAndBackslash() throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODE_39, "AB");
        generator.getParameters().getCaptionBelow().setText("x) y\\z");
        generator.getParameters().getCaptionBelow().setVisible(true);
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // The caption is visible, so the PDF must contain it as a text-showing operation.
        generator.save(pdf, BarCodeImageFormat.PDF);
        // In a PDF literal string ')' and '\' are escaped with a backslash.
        assertTrue(new String(pdf.toByteArray(), StandardCharsets.ISO_8859_1).contains("(x\\) y\\\\z) Tj"));
    }

    @Test
    public void emptyCodeTextIsRefused() throws Exception {
        try {
            // generateBarCodeImage must throw; reaching fail() means it returned an image.
            new BarcodeGenerator(EncodeTypes.CODE_128, "").generateBarCodeImage();
            fail();
        } catch (BarCodeException e) {
            assertEquals("Codetext can't be empty.", e.getMessage());
        }
    }

    @Test
    public void constantNameOfAnUnlistedTypeParses() {
        // "Mailmark" is not in the constant-name table, so its constant name is made from its words.
        assertEquals(EncodeTypes.MAILMARK, BaseEncodeType.parse("MAILMARK"));
    }

    @Test
    public void dataBarExpandedStackedCountsAs1DAsOnTheReadSide() {
        assertTrue(EncodeTypes.is1D(EncodeTypes.DATABAR_EXPANDED_STACKED));
    }

    @Test
    public void dataMatrixQuietZoneIsNotItsRowCount() {
        BarcodeParameters barcode = new BarcodeGenerator(EncodeTypes.DATA_MATRIX, "Hi").getParameters().getBarcode();
        barcode.getDataMatrix().setRows(16);
        // Setting 16 rows must leave the quiet zone at 0.
        assertEquals(0, barcode.getQuietZone());
    }

    @Test
    public void couponStateHashBeforeItsSupplementSpaceIsSet() {
        CouponParameters coupon = new CouponParameters();
        // The hash is taken while the supplement space is unset and must differ once 10 pt is set.
        int unset = coupon.getStateHash();
        coupon.setSupplementSpace(new Unit(10f, GraphicsUnit.POINT));
        assertTrue(unset != coupon.getStateHash());
    }

    @Test
    public void swissQrBillGoesThroughTheComplexGeneratorAndBack() throws Exception {
        SwissQRBill bill = new SwissQRBill();
        bill.setAccount("CH4431999123000889012");
        bill.setAmount(new BigDecimal("1949.75"));
        bill.setCurrency("CHF");
        bill.getCreditor().setName("Robert Schneider AG");
        bill.getCreditor().setPostalCode("2501");
        bill.getCreditor().setTown("Biel");
        bill.getCreditor().setCountryCode("CH");
        bill.setUnstructuredMessage("Order of 15 June 2020");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The complex generator's PNG is read by the same decode() path, and its text is parsed
        // back into a bill.
        new ComplexBarcodeGenerator(new SwissQRCodetext(bill)).save(png, BarCodeImageFormat.PNG);

        SwissQRBill back = ComplexCodetextReader.tryDecodeSwissQR(decode(png.toByteArray()).getText()).getBill();
        assertEquals("CH4431999123000889012", back.getAccount());
        assertEquals(new BigDecimal("1949.75"), back.getAmount());
        // Creditor equality covers name, postal code, town and country code in one check.
        assertEquals(bill.getCreditor(), back.getCreditor());
        assertEquals("Order of 15 June 2020", back.getUnstructuredMessage());
    }

    @Test
    public void patchCodeDrawnAgainKeepsTheCaptionOfItsPatch() throws Exception {
        BarcodeGenerator generator = patchCodeOnA4();
        // Draws once before the change; the later output must equal a fresh generator's byte for
        // byte, so nothing from the first drawing may carry over.
        png(generator);
        generator.getParameters().getBarcode().getPatchCode().setExtraBarcodeText("12345");
        BarcodeGenerator fresh = patchCodeOnA4();
        fresh.getParameters().getBarcode().getPatchCode().setExtraBarcodeText("12345");
        assertArrayEquals(png(fresh), png(generator));
    }

    private static BarcodeGenerator patchCodeOnA4() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.PATCH_CODE, "Patch T");
        // Both generators must use the same patch text and A4 format for their PNGs to be
        // comparable.
        generator.getParameters().getBarcode().getPatchCode().setPatchFormat(PatchFormat.A4);
        return generator;
    }

    private static void assertReadsBack(BarcodeGenerator generator, String text, BarcodeFormat format) throws Exception {
        Result result = decode(png(generator));
        assertEquals(text, result.getText());
        assertEquals(format, result.getBarcodeFormat());
    }

    private static Result decode(byte[] png) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        // getRGB returns packed ARGB ints row by row with a scansize of the width, matching
        // RGBLuminanceSource.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    @Test
    public void qrLatin1AfterAnotherEciReadsBack() throws Exception {
        // The first character falls outside Latin-1 and the rest within it, so the text changes
        // encoding after its first character.
        assertReadsBack(new BarcodeGenerator(EncodeTypes.QR, "\u0100\u00C5\u00C5\u00C5"), "\u0100\u00C5\u00C5\u00C5", BarcodeFormat.QR_CODE);
    }

    @Test
    public void qrExtendedCodetextKeepsItsBackslash() throws Exception {
        QrExtCodetextBuilder builder = new QrExtCodetextBuilder();
        // The backslash sits in a plain segment and must reach the symbol as a literal character.
        builder.addPlainCodetext("a\\b");
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.QR, builder.getExtendedCodetext());
        generator.getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.EXTENDED_CODETEXT);
        assertReadsBack(generator, "a\\b", BarcodeFormat.QR_CODE);
    }
}
