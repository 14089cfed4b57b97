/*
 * Builds a rectangular Micro QR bitmap the same way as the square QR path, but without structured
 * append, using the rectangular segment encoder and matrix writer.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;

import java.util.List;

public class RectMicroQrMatrixFactory {
    public static ByteBitmap encode(QREncodeMode mode, int eci, RectMicroQRVersion version, QRErrorLevel level, String data) {
        List<SegmentHeader> segments = SegmentBuilder.buildSegments(mode, eci, data);
        QrEncoder.EncodeState encodeState = new RectMicroQrEncoder().encodeSegments(segments, version.getValue(), level);
        new RectMatrixWriter().encodeMessage(encodeState);
        // Mask selection reads the matrix already written into encodeState, so encodeMessage must
        // run first.
        return new RectMatrixWriter().selectBestMask(encodeState, QrVersionTables.singleModeBits);
    }
}
