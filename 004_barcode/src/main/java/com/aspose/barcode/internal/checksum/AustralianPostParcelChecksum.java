/*
 * Computes the Australian Post parcel checksum exactly as Code128Checksum does.
 */
package com.aspose.barcode.internal.checksum;

public class AustralianPostParcelChecksum extends Code128Checksum {
    public AustralianPostParcelChecksum(String barCodeText) {
        super(barCodeText);
    }
}
