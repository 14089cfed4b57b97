/*
 * Adds the Micro QR version, which decodeMatrix sets, to the common scan result fields.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.generation.MicroQRVersion;

public class MicroQRDecodeResult extends ScanResult {
    public MicroQRVersion microVersion;
}
