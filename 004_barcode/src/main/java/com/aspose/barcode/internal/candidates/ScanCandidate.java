/*
 * Mutable record of one scanned bar pattern: its decode type, score, confidence, index, level,
 * endpoints, center and length. Each point field starts from its own copy of PointInt.EMPTY, so no
 * two fresh instances share a point.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.PointInt;

public class ScanCandidate {
    public SingleDecodeType decodeType = DecodeType.NONE;
    public int score = 0;
    public float confidence = 0.0f;
    public int index = 0;
    public int level = 0;
    public PointInt start = PointInt.EMPTY.copy();
    public PointInt end = PointInt.EMPTY.copy();
    public float length = 0.0f;
    public PointInt center = PointInt.EMPTY.copy();

    public ScanCandidate() {
    }

    public ScanCandidate(SingleDecodeType type) {
        decodeType = type;
    }
    public ScanCandidate(ScanCandidate other) {
        decodeType = other.decodeType;
        score = other.score;
        confidence = other.confidence;
        index = other.index;
        level = other.level;
        // The points go through copyTo onto this instance's own point objects, instead of
        // assigning the other candidate's references.
        other.start.copyTo(start);
        other.end.copyTo(end);
        length = other.length;
        other.center.copyTo(center);
    }
    public ScanCandidate copy() {
        return new ScanCandidate(this);
    }

}
