/*
 * A Swiss QR bill with a structured creditor, a combined-address debtor, a reference, a message
 * and an alternative scheme is turned into codetext and parsed back with ComplexCodetextReader.
 * The test checks each field and that rebuilding gives identical text. A second test shows that a
 * codetext of version 0100 is refused both by tryDecodeSwissQR, which returns null, and by
 * initFromString, which throws.
 */
package com.aspose.barcode.complexbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import java.math.BigDecimal;
import org.junit.Test;

public class SwissQRCodetextTest {
    @Test
    public void constructedCodetextReadsBackToSameBill() {
        SwissQRBill bill = new SwissQRBill();
        bill.setAccount("CH4431999123000889012");
        bill.setAmount(new BigDecimal("1949.75"));
        bill.setCurrency("CHF");
        bill.getCreditor().setName("Robert Schneider AG");
        bill.getCreditor().setStreet("Rue du Lac");
        bill.getCreditor().setHouseNo("1268");
        bill.getCreditor().setPostalCode("2501");
        bill.getCreditor().setTown("Biel");
        bill.getCreditor().setCountryCode("CH");
        bill.getDebtor().setName("Pia-Maria Rutschmann-Schnyder");
        bill.getDebtor().setAddressLine1("Grosse Marktgasse 28");
        bill.getDebtor().setAddressLine2("9400 Rorschach");
        bill.getDebtor().setCountryCode("CH");
        bill.setReference("210000000003139471430009017");
        bill.setUnstructuredMessage("Order of 15 June 2020");
        bill.getAlternativeSchemes().add(new AlternativeScheme("eBill/B/41010560425610173"));
        SwissQRCodetext codetext = new SwissQRCodetext(bill);

        String text = codetext.getConstructedCodetext();
        // Lines are separated by \n: header SPC, version 0200, coding 1, the account, then S,
        // matching the STRUCTURED creditor address checked below.
        assertTrue(text.startsWith("SPC\n0200\n1\nCH4431999123000889012\nS\n"));
        SwissQRCodetext read = ComplexCodetextReader.tryDecodeSwissQR(text);

        SwissQRBill back = read.getBill();
        assertEquals(EncodeTypes.QR, read.getBarcodeType());
        assertEquals("CH4431999123000889012", back.getAccount());
        assertEquals(new BigDecimal("1949.75"), back.getAmount());
        assertEquals("CHF", back.getCurrency());
        assertEquals(bill.getCreditor(), back.getCreditor());
        assertEquals(AddressType.STRUCTURED, back.getCreditor().getType());
        assertEquals(bill.getDebtor(), back.getDebtor());
        assertEquals(AddressType.COMBINED_ELEMENTS, back.getDebtor().getType());
        assertEquals("210000000003139471430009017", back.getReference());
        assertEquals("Order of 15 June 2020", back.getUnstructuredMessage());
        assertEquals(bill.getAlternativeSchemes(), back.getAlternativeSchemes());
        // Rebuilding from the parsed bill must reproduce the text character for character.
        assertEquals(text, read.getConstructedCodetext());
    }

    @Test
    public void otherVersionIsRefused() {
        // The default codetext carries version 0200, and swapping it for 0100 gives a text of a
        // version that is refused.
        String text = new SwissQRCodetext().getConstructedCodetext().replace("0200", "0100");
        assertNull(ComplexCodetextReader.tryDecodeSwissQR(text));
        try {
            new SwissQRCodetext().initFromString(text);
            fail();
        } catch (BarCodeException expected) {
            // The exception message names the rejected version.
            assertTrue(expected.getMessage().contains("0100"));
        }
    }
}
