/*
 * Names the two signers; License chooses a signer's keys when checking license files and
 * disabled-serial lists.
 */
package com.aspose.barcode.internal.licensing2;

public enum LicenseVendor
{
    Aspose,
    Conholdate;
    
    LicenseVendor() {
    }
    
    public static LicenseVendor[] allVendors() {
        return new LicenseVendor[] { LicenseVendor.Aspose, LicenseVendor.Conholdate };
    }
}
