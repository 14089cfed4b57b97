/*
 * Checks that a licence whose signature does not verify is refused through every setLicense
 * overload and by both licence classes, and that a missing licence file is reported. A helper
 * writes a well-formed licence into a JUnit temporary folder. assertRefused then pushes that
 * licence through the path, stream or File overload, expects an exact message, and expects the
 * instance to stay unlicensed. The first test also renders a barcode to show the generator stays
 * in evaluation after the refusals.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the fixed
     * name test.lic never collides between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A well-formed licence whose 128-byte signature is not the vendor's. */
    private File unsignedLicence() throws Exception {
        File file = folder.newFile("test.lic");
        // Only the Signature element is built by the test; the Data fields are fixed, with
        // expiries set far ahead.
        String xml = "<License><Data><LicensedTo>Test</LicensedTo><Products><Product>Barcode</Product></Products>"
                + "<EditionType>Professional</EditionType><SerialNumber>1</SerialNumber>"
                + "<SubscriptionExpiry>20991231</SubscriptionExpiry><LicenseExpiry>20991231</LicenseExpiry></Data>"
                + "<Signature>" + Base64.getEncoder().encodeToString(new byte[128]) + "</Signature></License>";
        Files.write(file.toPath(), xml.getBytes("UTF-8"));
        return file;
    }

    /**
     * The runtime type of source picks the overload, and the exception's message must match
     * exactly. fail() throws an AssertionError, which is not an Exception, so it escapes the
     * catch; a licence that is accepted therefore fails the test.
     */
    private static void assertRefused(String expected, License license, Object source) {
        try {
            if (source instanceof String)
                license.setLicense((String) source);
            else if (source instanceof File)
                license.setLicense((File) source);
            else
                license.setLicense((InputStream) source);
            fail();
        } catch (Exception e) {
            assertEquals(expected, e.getMessage());
        }
        // A refused licence must leave the instance unlicensed, whichever overload was used.
        assertFalse(license.isLicensed());
    }

    @Test
    public void anUnsignedLicenceIsRefusedFromPathStreamAndFile() throws Exception {
        License license = new License();
        assertFalse(license.isLicensed());
        File file = unsignedLicence();
        assertRefused("The signature is invalid.", license, file.getPath());
        // try-with-resources closes the stream even when the assertion inside fails.
        try (InputStream in = new FileInputStream(file)) {
            assertRefused("The signature is invalid.", license, in);
        }
        assertRefused("The signature is invalid.", license, file);
        // Resetting after the refusals leaves the instance unlicensed as well.
        license.resetLicense();
        assertFalse(license.isLicensed());
        // still in evaluation: the builder draws its evaluation caption, not the caption above
        BarCodeBuilder builder = new BarCodeBuilder("12345");
        builder.getBarCodeImage();
        assertTrue(builder.getActiveCaption().getVisible());
        assertNotSame(builder.getCaptionAbove(), builder.getActiveCaption());
    }

    @Test
    public void theRecognitionLicenceRefusesItToo() throws Exception {
        try {
            // The recognition package has its own License class, and it must refuse the same file
            // with the same message.
            new com.aspose.barcoderecognition.License().setLicense(unsignedLicence().getPath());
            fail();
        } catch (PleaseReportException e) {
            assertEquals("The signature is invalid.", e.getMessage());
        }
        // A fresh generation License stays unlicensed after the other class refused the file.
        assertFalse(new License().isLicensed());
    }

    @Test
    public void aMissingLicenceIsNotFound() throws Exception {
        String missing = new File(folder.getRoot(), "missing.lic").getPath();
        // The String overload reports a missing path with a message that names it.
        assertRefused("Cannot find license '" + missing + "'.", new License(), missing);
        try {
            new License().setLicense(new File(missing));
            fail();
        } catch (FileNotFoundException e) {
            // FileBufferedStream opens the file before any check
        }
    }
}
