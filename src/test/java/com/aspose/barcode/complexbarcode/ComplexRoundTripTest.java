/*
 * Each complex codetext type (Mailmark, Mailmark 2D, MaxiCode, HIBC LIC and PAS, and GS1) is taken
 * through ComplexBarcodeGenerator to PNG bytes and back. The png helper renders the image, decode
 * reads its text with zxing, assertReadsMasked checks what BarCodeReader returns, and
 * readAboveCaption reads a 1-D symbol from a crop above the caption. The text that is read is then
 * parsed by ComplexCodetextReader and compared with the original field by field or through equals.
 * png and decode are package-private, so the Digital Link and driving-licence tests reuse them.
 */
package com.aspose.barcode.complexbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.common.GS1ValidationErrorCode;
import com.aspose.barcode.common.GS1ValidationResult;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each complex codetext goes through ComplexBarcodeGenerator to a PNG and back to its fields. Without
 * a licence BarCodeReader masks the end of the text, so the fields are read back from an independent
 * decoder's text (or from the constructed codetext where none reads the symbology), and the reader is
 * checked to return the unmasked start of the text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplexRoundTripTest {
    @Test
    public void mailmarkReadsBackMaskedAndItsCodetextToTheSameFields() throws Exception {
        // Format 4, version 1 and class "0" become the first three characters, "410", of the
        // constructed text below.
        MailmarkCodetext mailmark = new MailmarkCodetext();
        mailmark.setFormat(4);
        mailmark.setVersionID(1);
        mailmark.setClass("0");
        mailmark.setSupplychainID(384);
        mailmark.setItemID(69);
        mailmark.setDestinationPostCodePlusDPS("JE22LA1A");
        String text = mailmark.getConstructedCodetext();
        // The destination postcode plus DPS is padded to nine characters, so the eight given here
        // gain one trailing space and the whole text is 26 characters long.
        assertEquals("41000038400000069JE22LA1A ", text);

        ComplexBarcodeGenerator generator = new ComplexBarcodeGenerator(mailmark);
        // the evaluation caption crosses the trackers of the default-sized symbol
        generator.getParameters().getBarcode().getXDimension().setPixels(3);
        // This is raised together with the X-dimension, so the symbol is larger than the default
        // size that the caption crosses.
        generator.getParameters().getBarcode().getBarHeight().setPixels(60);
        // No independent decoder reads this symbology, so the constructed text is the expected
        // value: 26 characters, of which int(7.8) = 7 are masked.
        assertReadsMasked(png(generator), DecodeType.MAILMARK, text);

        // Parsing works on the constructed text rather than on the reader's output, whose tail is
        // masked.
        MailmarkCodetext back = ComplexCodetextReader.tryDecodeMailmark(text);
        assertEquals(4, back.getFormat());
        assertEquals(1, back.getVersionID());
        assertEquals("0", back.getClass_());
        assertEquals(384, back.getSupplychainID());
        assertEquals(69, back.getItemID());
        // The getter returns the padded field, trailing space included.
        assertEquals("JE22LA1A ", back.getDestinationPostCodePlusDPS());
    }

    @Test
    public void mailmarkWithATwoCharacterOutwardCodeIsGenerated() throws Exception {
        MailmarkCodetext mailmark = new MailmarkCodetext();
        mailmark.setFormat(4);
        mailmark.setVersionID(1);
        mailmark.setClass("0");
        mailmark.setSupplychainID(384);
        mailmark.setItemID(69);
        // "B1 1AA" and DPS "1A": the inward code's first letter stands at position 3
        mailmark.setDestinationPostCodePlusDPS("B11AA1A");
        // Seven characters here, so the nine-wide field gains two trailing spaces; only a
        // non-empty image is checked, with no read-back.
        assertEquals("41000038400000069B11AA1A  ", mailmark.getConstructedCodetext());
        assertTrue(png(new ComplexBarcodeGenerator(mailmark)).length > 0);
    }

    @Test
    public void mailmark2DReadsBackToTheSameFields() throws Exception {
        Mailmark2DCodetext mailmark = new Mailmark2DCodetext();
        mailmark.setclass("0");
        mailmark.setSupplyChainID(123);
        mailmark.setItemID(1234);
        mailmark.setDestinationPostCodeAndDPS("QWE1");
        mailmark.setReturnToSenderPostCode("QWE2");
        mailmark.setCustomerContent("CUSTOM");
        byte[] png = png(new ComplexBarcodeGenerator(mailmark));
        // zxing returns the unmasked text, which both the masked-read check and the parser below
        // use.
        String text = decode(png, BarcodeFormat.DATA_MATRIX);
        // The fields have fixed widths: class-like flags "0", "1", "0" take one character each, ID
        // 123 is zero-padded to seven digits, 1234 to eight, "QWE1" is padded to nine, and spaces
        // follow "QWE2" up to the customer content.
        assertEquals("JGB 010000012300001234QWE1     0QWE2         CUSTOM", text);
        assertReadsMasked(png, DecodeType.DATA_MATRIX, text);

        Mailmark2DCodetext back = ComplexCodetextReader.tryDecodeMailmark2D(text);
        assertEquals("JGB ", back.getUPUCountryID());
        assertEquals("0", back.getInformationTypeID());
        assertEquals("1", back.getVersionID());
        assertEquals("0", back.getclass());
        assertEquals(123, back.getSupplyChainID());
        assertEquals(1234, back.getItemID());
        // The destination and return postcodes come back with their padding, nine and seven
        // characters wide.
        assertEquals("QWE1     ", back.getDestinationPostCodeAndDPS());
        assertEquals("0", back.getRTSFlag());
        assertEquals("QWE2   ", back.getReturnToSenderPostCode());
        assertEquals("CUSTOM", back.getCustomerContent());
    }

    @Test
    public void mailmark2DBase256ContentIsEncodedAsContent() throws Exception {
        Mailmark2DCodetext mailmark = new Mailmark2DCodetext();
        mailmark.setDestinationPostCodeAndDPS("QWE1");
        mailmark.setCustomerContent("CUSTOM");
        mailmark.setCustomerContentEncodeMode(DataMatrixEncodeMode.BASE_256);
        // With Base 256 mode and TYPE_9, the customer content must still be recoverable from the
        // decoded text, which is all this test checks.
        mailmark.setDataMatrixType(Mailmark2DType.TYPE_9);
        String text = decode(png(new ComplexBarcodeGenerator(mailmark)), BarcodeFormat.DATA_MATRIX);
        assertEquals("CUSTOM", ComplexCodetextReader.tryDecodeMailmark2D(text).getCustomerContent());
    }

    @Test
    public void maxiCodeModesReadBackToTheSameCodetexts() throws Exception {
        MaxiCodeCodetextMode2 mode2 = new MaxiCodeCodetextMode2();
        mode2.setPostalCode("524032140");
        mode2.setCountryCode(56);
        mode2.setServiceCategory(999);
        MaxiCodeStructuredSecondMessage structured = new MaxiCodeStructuredSecondMessage();
        structured.add("634 ALPHA DRIVE");
        structured.add("PITTSBURGH");
        structured.setYear(99);
        mode2.setSecondMessage(structured);
        // Each mode is rendered, read by zxing and parsed with its mode number given explicitly,
        // then compared through equals.
        assertEquals(mode2, ComplexCodetextReader.tryDecodeMaxiCode(2, decodeMaxiCode(mode2)));

        MaxiCodeCodetextMode3 mode3 = new MaxiCodeCodetextMode3();
        mode3.setPostalCode("B1050");
        mode3.setCountryCode(826);
        mode3.setServiceCategory(12);
        MaxiCodeStandartSecondMessage standard = new MaxiCodeStandartSecondMessage();
        standard.setMessage("Test message");
        mode3.setSecondMessage(standard);
        MaxiCodeCodetext back3 = ComplexCodetextReader.tryDecodeMaxiCode(3, decodeMaxiCode(mode3));
        assertEquals(mode3, back3);
        // The five-character postal code comes back padded to six, yet equals held on the line
        // above, so that padding does not affect equality.
        assertEquals("B1050 ", ((MaxiCodeCodetextMode3)back3).getPostalCode());

        MaxiCodeStandardCodetext mode4 = new MaxiCodeStandardCodetext();
        mode4.setMode(4);
        mode4.setMessage("Test message");
        assertEquals(mode4, ComplexCodetextReader.tryDecodeMaxiCode(4, decodeMaxiCode(mode4)));
    }

    @Test
    public void hibcLicCodetextsReadBackToTheSameFields() throws Exception {
        HIBCLICPrimaryDataCodetext primary = new HIBCLICPrimaryDataCodetext();
        primary.setBarcodeType(EncodeTypes.HIBC_DATA_MATRIX_LIC);
        primary.getData().setLabelerIdentificationCode("A999");
        primary.getData().setProductOrCatalogNumber("12345");
        primary.getData().setUnitOfMeasureID(1);
        byte[] png = png(new ComplexBarcodeGenerator(primary));
        String text = decode(png, BarcodeFormat.DATA_MATRIX);
        // Flag "+", labeler code "A999", product "12345", unit of measure "1", then one final
        // character.
        assertEquals("+A9991234518", text);
        assertReadsMasked(png, DecodeType.HIBC_DATA_MATRIX_LIC, text);
        assertEquals(primary, ComplexCodetextReader.tryDecodeHIBCLIC(text));

        // Code 39 is read whole without a licence: the same codetext in HIBC Code 39 goes all the way
        primary.setBarcodeType(EncodeTypes.HIBC_CODE_39_LIC);
        png = png(new ComplexBarcodeGenerator(primary));
        // Reading as plain Code 39 gives the whole text, which must parse back to an equal object.
        assertEquals(primary, ComplexCodetextReader.tryDecodeHIBCLIC(readAboveCaption(png, DecodeType.CODE_39)));
        // Twelve characters lose int(3.6) = 3 to masking, so the first 9 are compared;
        // substring(0, 12) cuts off the notice appended after the stars.
        assertEquals(text.substring(0, 9) + "***", readAboveCaption(png, DecodeType.HIBC_CODE_39_LIC).substring(0, 12));

        HIBCLICSecondaryAndAdditionalDataCodetext secondary = new HIBCLICSecondaryAndAdditionalDataCodetext();
        secondary.setBarcodeType(EncodeTypes.HIBCQRLIC);
        secondary.getData().setExpiryDate(LocalDateTime.of(2025, 1, 31, 0, 0));
        secondary.getData().setExpiryDateFormat(HIBCLICDateFormat.MMDDYY);
        secondary.getData().setLotNumber("LOT123");
        secondary.getData().setSerialNumber("SERIAL123");
        secondary.getData().setDateOfManufacture(LocalDateTime.of(2024, 1, 31, 0, 0));
        secondary.getData().setQuantity(30);
        // In the encoded text below, the link character L stands just before the final character.
        secondary.setLinkCharacter('L');
        png = png(new ComplexBarcodeGenerator(secondary));
        text = decode(png, BarcodeFormat.QR_CODE);
        // The expiry date appears as 013125 in MMDDYY order, the manufacture date after "/16D" as
        // 20240131, and the quantity after "/Q".
        assertEquals("+$$2013125LOT123/SSERIAL123/16D20240131/Q30L9", text);
        assertReadsMasked(png, DecodeType.HIBCQRLIC, text);
        assertEquals(secondary, ComplexCodetextReader.tryDecodeHIBCLIC(text));

        HIBCLICCombinedCodetext combined = new HIBCLICCombinedCodetext();
        combined.setBarcodeType(EncodeTypes.HIBC_DATA_MATRIX_LIC);
        combined.setPrimaryData(primary.getData());
        combined.setSecondaryAndAdditionalData(secondary.getData());
        text = decode(png(new ComplexBarcodeGenerator(combined)), BarcodeFormat.DATA_MATRIX);
        // The combined form is the primary part "+A999123451", then "/", then the secondary part
        // without its own "+" and without the link character, then one final character, here a
        // space.
        assertEquals("+A999123451/$$2013125LOT123/SSERIAL123/16D20240131/Q30 ", text);
        assertEquals(combined, ComplexCodetextReader.tryDecodeHIBCLIC(text));
    }

    @Test
    public void hibcLicCodetextReadBackHashesLikeTheOriginal() {
        HIBCLICPrimaryDataCodetext primary = new HIBCLICPrimaryDataCodetext();
        primary.setBarcodeType(EncodeTypes.HIBC_DATA_MATRIX_LIC);
        primary.getData().setLabelerIdentificationCode("A999");
        primary.getData().setProductOrCatalogNumber("12345");
        primary.getData().setUnitOfMeasureID(1);
        // Parsed straight from the constructed text with no image involved; equal objects must
        // also hash equally.
        HIBCLICComplexCodetext back = ComplexCodetextReader.tryDecodeHIBCLIC(primary.getConstructedCodetext());
        assertEquals(primary, back);
        assertEquals(primary.hashCode(), back.hashCode());
    }

    @Test
    public void hibcLicMonthYearAndJulianDatesParseBack() {
        HIBCLICSecondaryAndAdditionalDataCodetext secondary = new HIBCLICSecondaryAndAdditionalDataCodetext();
        secondary.getData().setExpiryDate(LocalDateTime.of(2025, 3, 9, 0, 0));
        secondary.getData().setExpiryDateFormat(HIBCLICDateFormat.MMYY);
        secondary.getData().setLotNumber("LOT123");
        secondary.setLinkCharacter('L');
        String text = secondary.getConstructedCodetext();
        // MMYY keeps only month and year, written as "0325" after "$$".
        assertEquals("+$$0325LOT123LF", text);
        HIBCLICSecondaryAndAdditionalDataCodetext back =
                (HIBCLICSecondaryAndAdditionalDataCodetext)ComplexCodetextReader.tryDecodeHIBCLIC(text);
        assertNotNull(back);
        assertEquals(secondary, back);
        // MMYY drops the day 9, so the parsed date falls on the first of the month, yet equals
        // held above.
        assertEquals(LocalDateTime.of(2025, 3, 1, 0, 0), back.getData().getExpiryDate());

        // the short form: year and day of year right after the flag, then the lot number
        back = (HIBCLICSecondaryAndAdditionalDataCodetext)ComplexCodetextReader.tryDecodeHIBCLIC("+25068LOT123LY");
        assertNotNull(back);
        assertEquals(HIBCLICDateFormat.YYJJJ, back.getData().getExpiryDateFormat());
        assertEquals(LocalDateTime.of(2025, 3, 9, 0, 0), back.getData().getExpiryDate());
        assertEquals("LOT123", back.getData().getLotNumber());
    }

    @Test
    public void hibcPasCodetextReadsBackToTheSameRecords() throws Exception {
        HIBCPASCodetext pas = new HIBCPASCodetext();
        pas.setBarcodeType(EncodeTypes.HIBC_DATA_MATRIX_PAS);
        pas.setDataLocation(HIBCPASDataLocation.SPECIMEN_CONTAINER);
        pas.addRecord(HIBCPASDataType.LABELER_IDENTIFICATION_CODE, "A123");
        pas.addRecord(HIBCPASDataType.DATE_TIME, "20250309");
        pas.addRecord(HIBCPASDataType.USER_DEFINED, "X1");
        byte[] png = png(new ComplexBarcodeGenerator(pas));
        String text = decode(png, BarcodeFormat.DATA_MATRIX);
        // After "+/" comes a data location letter (C here, A for the patient below), then the
        // records joined by "/", each a type letter before its value (A labeler code, M date-time,
        // Z user-defined), then one final character.
        assertEquals("+/CAA123/M20250309/ZX1A", text);
        assertReadsMasked(png, DecodeType.HIBC_DATA_MATRIX_PAS, text);

        HIBCPASCodetext back = ComplexCodetextReader.tryDecodeHIBCPAS(text);
        assertEquals(pas, back);
        // Records come back in the order in which they were added.
        assertEquals(HIBCPASDataType.USER_DEFINED, back.getRecords().get(2).getDataType());

        // a short one in HIBC Code 39, which is read whole without a licence
        HIBCPASCodetext short39 = new HIBCPASCodetext();
        short39.setDataLocation(HIBCPASDataLocation.PATIENT);
        short39.addRecord(HIBCPASDataType.LABELER_IDENTIFICATION_CODE, "A123");
        // No barcode type is set on this codetext, and the symbol is read here as Code 39.
        text = readAboveCaption(png(new ComplexBarcodeGenerator(short39)), DecodeType.CODE_39);
        assertEquals("+/AAA123V", text);
        assertEquals(short39, ComplexCodetextReader.tryDecodeHIBCPAS(text));
    }

    @Test
    public void gs1CodetextReadsBackAndBadElementsAreNamed() throws Exception {
        GS1Codetext gs1 = new GS1Codetext();
        gs1.setBarcodeType(EncodeTypes.GS_1_DATA_MATRIX);
        gs1.add("01", "12345678901231");
        gs1.add("10", "ABC");
        byte[] png = png(new ComplexBarcodeGenerator(gs1));
        // zxing returns the element string without parentheses, with a leading GS character for
        // FNC1, so the masked read is compared with the parenthesised constructed text instead.
        assertEquals("\u001d011234567890123110ABC", decode(png, BarcodeFormat.DATA_MATRIX));
        assertReadsMasked(png, DecodeType.GS_1_DATA_MATRIX, gs1.getConstructedCodetext());

        // Eighteen digits with a wrong last digit; the next line shows that the same value ending
        // in 5 is valid.
        assertIssue(GS1ValidationErrorCode.INVALID_CHECKSUM, "00", "(00)123456789012345678");
        assertTrue(GS1Codetext.validate("(00)123456789012345675").isValid());
        // Fifteen digits, where the AI 01 value elsewhere in these tests has fourteen.
        assertIssue(GS1ValidationErrorCode.VALUE_TOO_LONG, "01", "(01)123456789012311");
        assertIssue(GS1ValidationErrorCode.INVALID_APPLICATION_IDENTIFIER, "1A", "(1A)123");
        assertIssue(GS1ValidationErrorCode.MISSING_VALUE, "01", "(01)");
        // A backslash before C is an escape the validator rejects; the valid texts in these tests
        // escape only parentheses.
        assertIssue(GS1ValidationErrorCode.INVALID_ESCAPE_SEQUENCE, "10", "(10)AB\\C");
    }

    /**
     * Only the first issue is checked, so further issues would not fail the assertion.
     */
    private static void assertIssue(GS1ValidationErrorCode code, String ai, String text) {
        GS1ValidationResult result = GS1Codetext.validate(text);
        assertFalse(result.isValid());
        assertEquals(code, result.getIssues().get(0).getCode());
        assertEquals(ai, result.getIssues().get(0).getApplicationIdentifier());
    }

    /** The reader returns the text with its last 30% masked (evaluation mode) and the notice after it. */
    private static void assertReadsMasked(byte[] png, SingleDecodeType type, String text) {
        // Under Robolectric's native graphics mode, BitmapFactory decodes the PNG into a real
        // Bitmap for the reader.
        BarCodeReader reader = new BarCodeReader(BitmapFactory.decodeStream(new ByteArrayInputStream(png)), type);
        if (type == DecodeType.MAILMARK) {
            // postal codes are read through the scan-line locator of this preset
            reader.setQualitySettings(QualitySettings.getHighPerformance());
        }
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals(type, results[0].getCodeType());
        // Worked example: 26 characters give int(7.8) = 7 stars, while a 3-character text gives
        // int(0.9) = 0, which the max raises to 1.
        int masked = Math.max((int)(text.length() * 0.3), 1);
        String expected = text.substring(0, text.length() - masked) + String.join("", Collections.nCopies(masked, "*"));
        String read = results[0].getCodeText();
        // The read text must also be longer than the masked text, so the notice follows it; the
        // read text doubles as the failure message.
        assertTrue(read, read.startsWith(expected) && read.length() > expected.length());
    }

    /**
     * Reads a 1-D symbol in the top third of the image, above the evaluation caption that crosses
     * the bars lower down.
     */
    private static String readAboveCaption(byte[] png, SingleDecodeType type) {
        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(png));
        // The rectangle spans the full width and the top third of the height in pixels; integer
        // division drops any remainder.
        BarCodeReader reader = new BarCodeReader(image, new Rect(0, 0, image.getWidth(), image.getHeight() / 3), type);
        // This is the same preset that assertReadsMasked uses for Mailmark.
        reader.setQualitySettings(QualitySettings.getHighPerformance());
        BarCodeResult[] results = reader.readBarCodes();
        assertEquals(1, results.length);
        assertEquals(type, results[0].getCodeType());
        return results[0].getCodeText();
    }

    private static String decodeMaxiCode(MaxiCodeCodetext codetext) throws Exception {
        return decode(png(new ComplexBarcodeGenerator(codetext)), BarcodeFormat.MAXICODE);
    }

    /**
     * Package-private so the Digital Link and driving-licence tests reuse it; the whole PNG is
     * held in memory.
     */
    static byte[] png(ComplexBarcodeGenerator generator) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        generator.save(out, BarCodeImageFormat.PNG);
        return out.toByteArray();
    }

    /**
     * Decodes through javax.imageio and zxing, independently of BarCodeReader, so the text comes
     * back unmasked.
     */
    static String decode(byte[] png, BarcodeFormat format) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        assertNotNull(image);
        // One ARGB int per pixel in row-major order, the layout RGBLuminanceSource takes.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // With a single format and PURE_BARCODE, zxing treats the whole image as one symbol with
        // nothing else in it; decode throws if no symbol is found.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))), hints).getText();
    }
}
