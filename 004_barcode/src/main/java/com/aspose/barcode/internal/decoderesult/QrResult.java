/*
 * Extends BasicResult with QR-specific details: mask, data and error-correction block counts, the
 * QR, Micro QR and rectangular Micro QR versions, and the error correction level. The copy
 * constructor copies all of them so copy() keeps them.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.RectMicroQRVersion;

public class QrResult extends BasicResult {

    public QrResult() {}

    public QrResult(final SingleDecodeType kind, final String content) {
        super(kind, content);
    }

    public QrResult(final QrResult source) {
        super(source);
        // Enum values are copied by reference, which is enough because each one names a fixed
        // constant.
        mask = source.mask;
        dataBlocks = source.dataBlocks;
        eccBlocks = source.eccBlocks;
        qrVersion = source.qrVersion;
        microVersion = source.microVersion;
        rectMicroVersion = source.rectMicroVersion;
        errorLevel = source.errorLevel;
    }

    @Override
    public DecodeResult copy() {
        return new QrResult(this);
    }

    /**
     * The mask and both block counts start at -1, while the versions default to AUTO and the error
     * level to LEVEL_L.
     */
    public int mask = -1;

    public int dataBlocks = -1;

    public int eccBlocks = -1;

    /**
     * QR-Code version information.
     */
    public QRVersion qrVersion = QRVersion.AUTO;

    /**
     * Micro QR-Code version information.
     */
    public MicroQRVersion microVersion = MicroQRVersion.AUTO;

    /**
     * Rectangular Micro QR-Code version information.
     */
    public RectMicroQRVersion rectMicroVersion = RectMicroQRVersion.AUTO;

    /**
     * QR-Code error correction level.
     */
    public QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
}
