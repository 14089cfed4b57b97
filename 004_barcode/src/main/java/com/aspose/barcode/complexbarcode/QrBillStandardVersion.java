/*
 * Lists QR bill standard versions with their int codes. getAll builds a new array on each call,
 * holding only V2_0 (code 0).
 */
package com.aspose.barcode.complexbarcode;

/**
 * Determines standard version of the barcode
 *
 */
public enum QrBillStandardVersion {
    V2_0(0);

    public final int value;

    QrBillStandardVersion(int val) {
        value = val;
    }

public static QrBillStandardVersion[] getAll() {
   return new QrBillStandardVersion[]{
    V2_0};
 }

    public int getValue()
    {
        return value;
    }
}
