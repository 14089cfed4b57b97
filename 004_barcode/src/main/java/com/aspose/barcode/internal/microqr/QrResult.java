/*
 * Extends ScanResult with codeword and block counts and the QR version.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.generation.QRVersion;

public class QrResult extends ScanResult {
    public int eccCount;
    public int dataCount;
    public int blockCount;
    public QRVersion version;
}
