/*
 * Adds a rectangular Micro QR version to the fields inherited from ScanResult.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.generation.RectMicroQRVersion;

public class RectMicroQrInfo extends ScanResult {
    public RectMicroQRVersion version;
}
