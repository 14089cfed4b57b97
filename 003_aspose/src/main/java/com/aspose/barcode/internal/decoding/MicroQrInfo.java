package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.generation.RectMicroQRVersion;

/**
 * QR info that also carries a rectangular Micro QR version.
 */
class MicroQrInfo extends QrInfo
{
    public RectMicroQRVersion microVersion;
}
