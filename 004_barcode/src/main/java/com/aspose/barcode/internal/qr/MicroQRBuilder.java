/*
 * Builds a Micro QR bitmap in three steps: the data is split into segments, MicroQREncoder encodes
 * them for the requested version and error level, and QrMatrixBuilder turns the resulting state
 * into a bitmap using the micro mode bit table.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.bitmap.ByteBitmap;

import java.util.List;

public class MicroQRBuilder {

    public static ByteBitmap encodeMicroQR(QREncodeMode encodeMode, MicroQRVersion version, QRErrorLevel errorLevel, String data) {
        List<SegmentHeader> segments = SegmentBuilder.buildSegments(encodeMode, 3, data);

        QrEncoder.EncodeState encodeState = new MicroQREncoder().encodeSegments(segments, version.getValue(), errorLevel);

        new QrMatrixBuilder().encode(encodeState);
        return new QrMatrixBuilder().createBitmap(encodeState, QrVersionTables.microModeBits);
    }
}
