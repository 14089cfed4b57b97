/*
 * Builds a rectangular Micro QR module matrix from text in the same sequence as the square form:
 * segment the text, fit the segments to the requested version and error level, prepare codewords
 * on the resulting spec, then lay them out with the rectangular matrix parameters. Unlike the
 * square form, the caller supplies the quietZone value passed to buildSegments.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.matrix.ByteMatrix;

import java.util.List;

public class RectMicroQrCodeEncoder {
    public static ByteMatrix encode(QREncodeMode encodeMode, int quietZone, RectMicroQRVersion version, QRErrorLevel ecLevel, String dataText) {
        List<QrSegment> segments = QrSegmentEncoder.buildSegments(encodeMode, quietZone, dataText);
        QrMatrixEncoder.SymbolSpec spec = new RectMicroQrEncoder().encode(segments, version.getValue(), ecLevel);
        new RectMicroQrMatrixEncoder().prepareCodewords(spec);
        QrMatrixEncoder enc = new RectMicroQrMatrixEncoder();
        return enc.buildMatrix(spec, QrTables.RECT_MICRO_QR_MATRIX_PARAMS);
    }
}
