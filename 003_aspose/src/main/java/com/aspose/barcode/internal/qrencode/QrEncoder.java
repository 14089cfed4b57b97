/*
 * Entry point that turns text into an encoded QR symbol. It splits the text into segments for the
 * chosen mode and ECI. When more than one symbol is in the set, it puts a structured-append header
 * in front. QrDataEncoder then picks the symbol spec for the requested version and error level,
 * and a QrMatrixEncoder builds the codewords and interleaves them into blocks using
 * EC_BLOCK_TABLE. The data encoder here is the plain QrDataEncoder, not the Micro QR subclass.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.symbol.EncodedSymbol;

import java.util.List;

public class QrEncoder {
    public static EncodedSymbol encode(QREncodeMode encodeMode, int eciId,
                                                      QRVersion version, QRErrorLevel errorLevel,
                                                      QrStructuredAppendParameters structuredAppend,
                                                      String text) {
        List<QrSegment> segments = QrSegmentEncoder.buildSegments(encodeMode, eciId, text);
        // A total count of 1 or less describes a single symbol, so no header is added.
        if (structuredAppend != null && structuredAppend.getTotalCount() > 1) {
            // Index 0 puts the header before every data segment.
            segments.add(0, new QrSegment(structuredAppend));
        }

        QrDataEncoder dataEncoder = new QrDataEncoder();
        QrMatrixEncoder.SymbolSpec spec = dataEncoder.encode(segments, version.getValue(), errorLevel);

        QrMatrixEncoder matrixEncoder = new QrMatrixEncoder();
        // The codewords are prepared on one matrix encoder, and interleaving runs on that same
        // instance, given the specification and the block table.
        matrixEncoder.prepareCodewords(spec);

        return matrixEncoder.interleaveBlocks(spec, QrTables.EC_BLOCK_TABLE);
    }
}
