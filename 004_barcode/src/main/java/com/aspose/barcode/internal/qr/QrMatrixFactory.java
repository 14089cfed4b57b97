/*
 * Produces a QR module bitmap from text: it builds segments, encodes them against the requested
 * version and error level, fills the matrix and then picks the best mask. The three encoder calls
 * share one EncodeState, so they must run in this order.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.bitmap.ByteBitmap;

import java.util.List;

public class QrMatrixFactory {
    public static ByteBitmap encode(QREncodeMode mode, int eci, QRVersion version, QRErrorLevel level,
                                    QrStructuredAppendParameters structuredAppend, String data) {
        List<SegmentHeader> segments = SegmentBuilder.buildSegments(mode, eci, data);
        // A structured append header is added only when the message spans more than one symbol,
        // and it always goes first.
        if (structuredAppend != null && structuredAppend.getTotalCount() > 1) {
            segments.add(0, new SegmentHeader(structuredAppend));
        }
        QrEncoder.EncodeState encodeState = new QrSegmentEncoder().encodeSegments(segments, version.getValue(), level);
        new QrEncoder().encodeMessage(encodeState);
        return new QrEncoder().selectBestMask(encodeState, QrVersionTables.maskIndexes);
    }
}
