/*
 * A US driving-licence codetext with one DL subfile is rendered as PDF417 by
 * ComplexBarcodeGenerator and read with zxing through ComplexRoundTripTest's helpers. The text
 * read is checked against the constructed codetext and its header layout, parsed back with
 * initFromString field by field, and saved to XML. The other tests feed handmade texts to
 * initFromString: one with an under-18 element of NONE that must load, and two malformed ones that
 * must throw.
 */
package com.aspose.barcode.complexbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.SystemException;
import com.google.zxing.BarcodeFormat;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A driver's licence goes through ComplexBarcodeGenerator to a PDF417 image; zxing reads its text
 * (BarCodeReader masks it without a licence) and initFromString gives the fields back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class USADriveIdCodetextTest {
    @Test
    public void licenceReadsBackFromPdf417ToTheSameFields() throws Exception {
        USADriveIdCodetext licence = new USADriveIdCodetext();
        licence.setIssuerIdentificationNumber("636000");
        licence.setAAMVAVersionNumber("10");
        licence.setJurisdictionVersionNumber("00");
        // One subfile designator, so the header below announces one entry.
        licence.getSubfileDesignator().add(new USADriveIdCodetext.SubfileProperties("DL"));
        USADriveIdCodetext.MandatoryFields fields = licence.getMandatoryElements();
        fields.setVehicleClass("C");
        fields.setRestrictionCodes("B");
        fields.setEndorsementCodes("M");
        fields.setFamilyName("PUBLIC");
        fields.setFirstName("JOHN");
        fields.setMiddleName("QUINCY");
        fields.setExpirationDate(LocalDate.of(2030, 8, 15));
        fields.setIssueDate(LocalDate.of(2022, 8, 15));
        fields.setDateOfBirth(LocalDate.of(1985, 1, 7));
        fields.setSex(USADriveIdSex.MALE);
        fields.setEyeColor(USADriveIdEyeColor.BLUE);
        fields.setHeight("069 IN");
        fields.setAddressCity("ANYTOWN");
        fields.setAddressState("VA");
        fields.setAddressPostalCode("123450000");
        fields.setCustomerIDNumber("T64235789");
        fields.setDocumentDiscriminator("DD1234567");
        fields.setCountryIdentification(USADriveIdCountry.US);

        String text = ComplexRoundTripTest.decode(ComplexRoundTripTest.png(new ComplexBarcodeGenerator(licence)),
                BarcodeFormat.PDF_417);
        assertEquals(licence.getConstructedCodetext(), text);
        // header, issuer, versions, one entry; the DL designator's offset is where its subfile starts
        assertTrue(text, text.startsWith(USADriveIdCodetext.ANSI_HEADER + "636000100001DL0031"));
        // The offset counts from the start of the text: at 31 the DL subfile begins, with DAQ
        // carrying the customer ID as its first element.
        assertEquals(31, text.indexOf("DLDAQT64235789\n"));
        // Elements are separated by \n; eye colour BLUE is written as BLU, and the expiration date
        // as MMDDYYYY, 08152030.
        assertTrue(text, text.contains("\nDAYBLU\n") && text.contains("\nDBA08152030\n"));

        USADriveIdCodetext back = new USADriveIdCodetext();
        back.initFromString(text);
        assertEquals("636000", back.getIssuerIdentificationNumber());
        assertEquals("10", back.getAAMVAVersionNumber());
        assertEquals("00", back.getJurisdictionVersionNumber());
        assertEquals(1, back.getNumberOfEntries());
        assertEquals("DL", back.getSubfileDesignator().get(0).getType());
        USADriveIdCodetext.MandatoryFields read = back.getMandatoryElements();
        assertEquals("C", read.getVehicleClass());
        assertEquals("B", read.getRestrictionCodes());
        assertEquals("M", read.getEndorsementCodes());
        assertEquals("PUBLIC", read.getFamilyName());
        assertEquals("JOHN", read.getFirstName());
        assertEquals("QUINCY", read.getMiddleName());
        assertEquals(LocalDate.of(2030, 8, 15), read.getExpirationDate());
        assertEquals(LocalDate.of(2022, 8, 15), read.getIssueDate());
        assertEquals(LocalDate.of(1985, 1, 7), read.getDateOfBirth());
        assertEquals(USADriveIdSex.MALE, read.getSex());
        assertEquals(USADriveIdEyeColor.BLUE, read.getEyeColor());
        assertEquals("069 IN", read.getHeight());
        assertEquals("ANYTOWN", read.getAddressCity());
        assertEquals("VA", read.getAddressState());
        assertEquals("123450000", read.getAddressPostalCode());
        assertEquals("T64235789", read.getCustomerIDNumber());
        assertEquals("DD1234567", read.getDocumentDiscriminator());
        assertEquals(USADriveIdCountry.US, read.getCountryIdentification());

        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        back.saveToXml(xml);
        // Dates are written in XML as ISO yyyy-MM-dd.
        String saved = xml.toString("UTF-8");
        assertTrue(saved, saved.contains("<FamilyName>PUBLIC</FamilyName>") && saved.contains("<DateOfBirth>1985-01-07</DateOfBirth>"));
    }

    @Test
    public void adultCardWithUnder18NoneLoads() {
        USADriveIdCodetext back = new USADriveIdCodetext();
        // Entry DL at offset 0031 with length 0038; DDH holds NONE instead of a date, and the
        // subfile ends with \r.
        back.initFromString(USADriveIdCodetext.ANSI_HEADER + "636000100001DL00310038DLDAQT64235789\nDDHNONE\nDCSPUBLIC\r");
        assertEquals("T64235789", back.getMandatoryElements().getCustomerIDNumber());
        assertEquals("PUBLIC", back.getMandatoryElements().getFamilyName());
    }

    @Test
    public void textWithoutHeaderOrWithAnEntryCountThatIsNoNumberFails() {
        // A subfile directory and body that both failing cases reuse, so only the header part
        // differs between them.
        String body = "DL00310010DLDAQ1\r";
        try {
            // The entry count "X1" is not a number.
            new USADriveIdCodetext().initFromString(USADriveIdCodetext.ANSI_HEADER + "6360001000X1" + body);
            fail();
        } catch (SystemException e) {
            // The exception must be exactly SystemException, not a subtype of it.
            assertEquals(SystemException.class, e.getClass());
        }
        try {
            // Issuer, versions and entry count follow a header that differs from ANSI_HEADER.
            new USADriveIdCodetext().initFromString("@\n\u001e\r636000100001" + body);
            fail();
        } catch (ArgumentException e) {
            assertEquals("ANSI header of US ID not found", e.getMessage());
        }
    }
}
