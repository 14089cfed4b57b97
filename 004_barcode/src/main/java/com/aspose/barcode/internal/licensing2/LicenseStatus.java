/*
 * Lists license states with integer codes; License starts in Evaluation and switches to Licensed
 * only after a load passes every check.
 */
package com.aspose.barcode.internal.licensing2;

public enum LicenseStatus
{
    Evaluation(0),
    Licensed(1),
    Unknown(2);
    
    public int value;
    
    LicenseStatus(final int value) {
        this.value = value;
    }
    
    public static LicenseStatus[] allStatuses() {
        return new LicenseStatus[] { LicenseStatus.Evaluation, LicenseStatus.Licensed, LicenseStatus.Unknown };
    }
    
    public int getValue() {
        return this.value;
    }
}
