/*
 * Scan result that also carries the rectangular Micro QR version.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.microqr.ScanResult;

class MicroQrInfo extends ScanResult
{
    public RectMicroQRVersion microVersion;
}
