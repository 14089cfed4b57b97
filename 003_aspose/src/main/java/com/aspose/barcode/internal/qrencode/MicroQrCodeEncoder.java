/*
 * Builds a Micro QR module matrix from text: the text is split into mode segments, the data
 * encoder fits them to the requested version and error level, codewords are prepared on the
 * resulting spec, and a matrix encoder lays them out with the Micro QR matrix parameters. The 3
 * passed to buildSegments is fixed here and not taken from the caller.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.matrix.ByteMatrix;

import java.util.List;

public class MicroQrCodeEncoder {
    public static ByteMatrix encode(QREncodeMode encodeMode, MicroQRVersion version, QRErrorLevel ecLevel, String dataText) {
        List<QrSegment> segments = QrSegmentEncoder.buildSegments(encodeMode, 3, dataText);
        QrMatrixEncoder.SymbolSpec spec = new MicroQrEncoder().encode(segments, version.getValue(), ecLevel);
        new MicroQrMatrixEncoder().prepareCodewords(spec);
        QrMatrixEncoder enc = new MicroQrMatrixEncoder();
        return enc.buildMatrix(spec, QrTables.MICRO_QR_MATRIX_PARAMS);
    }
}
