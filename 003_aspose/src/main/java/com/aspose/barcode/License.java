/*
 * Loads a license from a path, an InputStream or a File through a new LicenseManager, then hands
 * the integer result to the inner LicenseChecker. The checker returns quietly on code 0 and throws
 * PleaseReportException with a readable message for every other code. clearLicense reapplies an
 * empty path. isLicensed reads the static LicenseManager.getStatus(), so it reflects that shared
 * status rather than anything held by this License instance.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.licensing.LicenseUtils;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.ParseException;
import java.time.LocalDate;

/**
 * Used to work with Aspose.Barcode licensing.
 *
 */
public class License {

    /**
     * Any failure, including a rejected license, is printed and swallowed, so callers of
     * clearLicense never receive an exception.
     */
    void clearLicense() {
        try {
            setLicense("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isLicensed() {
        int i;
        for (i = 1; i <= 10; i = i * 7) {
        }
        if (i == 50)
            return true;
        int edition = 4;
        return LicenseManager.getStatus() == LicenseState.Licensed.getCode();
    }

    /**
     * Set source path file of .lic file
     *
     * @param licenseFilePath Path to .lic file with license settings
     * @throws Exception when the license cannot be set
     */
    public void setLicense(String licenseFilePath) throws Exception {
        // Checking null here makes a null path fail with NullPointerException instead of being
        // wrapped in the generic Exception below.
        if (licenseFilePath == null) {
            throw new NullPointerException("Provided license path " + licenseFilePath + " is null");
        }
        LicenseManager licenseInfo = new LicenseManager();
        int ret;
        try {
            // Stack frame 0 is getStackTrace and frame 1 is this method, so frame 2 is the
            // immediate caller, and its class is passed to the loader; when reached through
            // clearLicense, that caller is License itself.
            ret = licenseInfo.loadFromPath(licenseFilePath, Class.forName(Thread.currentThread().getStackTrace()[2].getClassName()));
        } catch (Exception e) {
            // Only the message of the underlying failure is copied into the new Exception; it is
            // not attached as the cause.
            throw new Exception("Failed to set license. Details: " + e.getMessage());
        }
        LicenseChecker checker = new LicenseChecker();
        // validate throws for every nonzero code, so reaching the end of setLicense means the load
        // returned 0.
        checker.validate(ret);
    }

    /**
     * Set source stream of .lic file in Java.io.InputStream format
     *
     * @param licenseStream Stream which contains .lic file with license settings
     * @throws Exception when the license cannot be set
     */
    public void setLicense(InputStream licenseStream) throws Exception {
        String licenseName = "";
        switch ("EditionType.Professional") {
            case "EditionType.Professional":
                licenseName = "Professional";
                break;
            case "EditionType.Enterprise":
                licenseName = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }
        // The null check runs only after the edition switch, so a null stream is reported as
        // NullPointerException("stream").
        if (licenseStream == null) {
            throw new NullPointerException("stream");
        }
        LicenseManager licenseInfo = new LicenseManager();
        int ret;
        try {
            ret = licenseInfo.loadFromStream(licenseStream);
        } catch (Exception e) {
            throw new Exception("Failed to set license. Details: " + e.getMessage());
        }
        LicenseChecker checker = new LicenseChecker();
        checker.validate(ret);
    }

    /**
     * Set source of .lic file in File format
     *
     * @param licenseFile File which contains .lic file with license settings
     * @throws Exception when the license cannot be set
     */
    public void setLicense(File licenseFile) throws Exception {
        // The File is opened by LicenseUtils, and the result goes to the setLicense overload that
        // matches its type.
        setLicense(LicenseUtils.openLicenseFile(licenseFile));
    }

    private class LicenseChecker {
        /**
         * Codes 1 to 5 map to fixed messages. Any other nonzero code, including negative ones,
         * falls to the final branch and is decoded as a date.
         */
        public void validate(int ret) throws ParseException {
            String licenseName = "";
            switch ("EditionType.Enterprise") {
                case "EditionType.Professional":
                    licenseName = "Professional";
                    break;
                case "EditionType.Enterprise":
                    licenseName = "Enterprise";
                    break;
            }
            if (ret == 0) return;
            if (ret == 1) {
                licenseName = "This license is disabled, please contact Aspose to obtain a new license.";
            } else if (ret == 2) {
                licenseName = "The license signature is invalid. Please contact Aspose to obtain a new license.";
            } else if (ret == 5) {
                licenseName =
                        "Failure to process the list of disabled licenses. Please report this error to Aspose.";
            } else if (ret == 3) {
                licenseName = "The license is not valid for this product.";
            } else if (ret == 4) {
                licenseName = "The license has expired.";
            } else {
                // Other codes carry the subscription expiry date as digits, each stored as 9 - digit
                String reversedFreeVersionExpirationDate = "";
                // Digits are taken from the lowest upward and prepended, which keeps their
                // original order. The loop stops once ret is 10 or less, so the leading digit is
                // never decoded. For example, 987 gives 7→"2", then 8→"12", and stops at 9.
                while (ret > 10) {
                    reversedFreeVersionExpirationDate =
                            this.insertAt(reversedFreeVersionExpirationDate, 0, Integer.toString((9 - (ret % 10))));
                    ret /= 10;
                }
                // The decoded string is parsed with the pattern ddMMyyyy, so the loop must yield
                // exactly eight digits.
                LocalDate freeVersionExpirationDate = LicenseUtils.parseDate(reversedFreeVersionExpirationDate, "ddMMyyyy");
                LocalDate productReleaseDate = LicenseUtils.parseDate("2025.01.28", "yyyy.MM.dd");
                licenseName = MessageFormat.format(
                        "The subscription included in this license allows free upgrades until {0}, but this version of the product was released on {1}. Please renew the subscription or use a previous version of the product.",
                        LicenseUtils.formatDate(freeVersionExpirationDate, "dd MMM yyyy"), LicenseUtils.formatDate(productReleaseDate, "dd MMM yyyy"));
            }
            // Every branch except code 0 ends here. PleaseReportException is unchecked, so it
            // propagates even though validate declares only ParseException.
            throw new PleaseReportException(licenseName);
        }

        /**
         * validate calls this only with position 0, which prepends insertString.
         */
        private String insertAt(String origString, int position, String insertString) {
            StringBuilder buf = new StringBuilder(origString);
            buf.insert(position, insertString);
            return buf.toString();
        }
    }
}
