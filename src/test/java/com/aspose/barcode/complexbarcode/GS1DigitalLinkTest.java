/*
 * GS1DigitalLink is taken through a QR code with ComplexRoundTripTest's png and decode helpers and
 * parsed back into its elements. The other tests check percent-encoding of values, and how
 * validate and the constructors treat bad schemes, check digits, qualifier order and missing
 * primary keys.
 */
package com.aspose.barcode.complexbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.aspose.barcode.common.GS1ValidationErrorCode;
import com.aspose.barcode.common.GS1ValidationResult;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A GS1 Digital Link goes through ComplexBarcodeGenerator to a QR code, is read by an independent
 * decoder (BarCodeReader masks text without a licence) and parses back to its elements.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GS1DigitalLinkTest {
    @Test
    public void digitalLinkRoundTripsThroughAQrCode() throws Exception {
        GS1DigitalLink link = GS1DigitalLink.create("https://id.example.org",
                GS1Codetext.parse("(01)09501101530003(17)251231(10)AB-12"));
        // AI 01 is the primary key in the path, 10 follows as a path qualifier, and 17 goes into
        // the query string.
        String uri = "https://id.example.org/01/09501101530003/10/AB-12?17=251231";
        assertEquals(uri, link.getConstructedCodetext());

        String read = ComplexRoundTripTest.decode(ComplexRoundTripTest.png(new ComplexBarcodeGenerator(link)),
                BarcodeFormat.QR_CODE);
        assertEquals(uri, read);

        GS1DigitalLink back = GS1DigitalLink.parse(read);
        assertEquals("https://id.example.org", back.getUriStem());
        assertEquals("09501101530003", back.getFirst("01"));
        assertEquals("251231", back.getFirst("17"));
        assertEquals("AB-12", back.getFirst("10"));
    }

    @Test
    public void reservedCharactersArePercentEncodedAndDecoded() {
        GS1DigitalLink link = new GS1DigitalLink("https://example.com/shop/");
        // 21 is added before 01, yet the URI below places 01 first.
        link.add("21", "A/B%C");
        link.add("01", "09501101530003");
        String uri = link.toUriString();
        // The stem's trailing slash is not doubled, "/" becomes %2F and "%" becomes %25; parsing
        // reverses both and returns the stem without the slash.
        assertEquals("https://example.com/shop/01/09501101530003/21/A%2FB%25C", uri);
        GS1DigitalLink back = GS1DigitalLink.parse(uri);
        assertEquals("https://example.com/shop", back.getUriStem());
        assertEquals("A/B%C", back.getFirst("21"));
    }

    @Test
    public void badLinksAreReportedAndBadStemsOrKeysRefused() {
        // The same GTIN as above, but ending in 9 instead of 3.
        GS1ValidationResult result = GS1DigitalLink.validate("https://id.example.org/01/09501101530009");
        assertFalse(result.isValid());
        assertEquals(GS1ValidationErrorCode.INVALID_CHECKSUM, result.getIssues().get(0).getCode());
        assertEquals(GS1ValidationErrorCode.UNSUPPORTED_DIGITAL_LINK_SCHEME,
                GS1DigitalLink.validate("ftp://id.example.org/01/09501101530003").getIssues().get(0).getCode());
        // Qualifier 21 placed before 10 is reported, while 10 alone after 01 was accepted in the
        // round trip.
        assertEquals(GS1ValidationErrorCode.INVALID_DIGITAL_LINK_QUALIFIER,
                GS1DigitalLink.validate("https://id.example.org/01/09501101530003/21/1/10/A").getIssues().get(0).getCode());
        // There is only a qualifier and a query attribute, with no primary key such as 01.
        assertEquals(GS1ValidationErrorCode.MISSING_DIGITAL_LINK_PRIMARY_KEY,
                GS1DigitalLink.validate("https://id.example.org/10/A?17=251231").getIssues().get(0).getCode());
        try {
            // Where validate reports an unsupported scheme, the constructor throws instead.
            new GS1DigitalLink("ftp://id.example.org");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // The constructor also refuses "10" as its second argument.
            new GS1DigitalLink("https://id.example.org", "10");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
