/*
 * Returns whatever the given license's own isLicensed check reports.
 */
package com.aspose.barcode.internal.licensing3;

import com.aspose.barcode.License;

public class LicenseChecker {
    public static boolean isLicensed(License license) {
        return license.isLicensed();
    }
}
