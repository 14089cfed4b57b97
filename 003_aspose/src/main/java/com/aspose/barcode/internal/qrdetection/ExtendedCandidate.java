/*
 * Extends a matched candidate with a list of corner points, and duplicate builds copies that carry
 * the corners along.
 */
package com.aspose.barcode.internal.qrdetection;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.bitmap.Point;

class ExtendedCandidate extends Candidate {

    /**
     * LinearScanner appends six row points here, and TwoPassDetector later maps them into image
     * coordinates.
     */
    public ElementList<Point> corners = new ElementList<>();

    public ExtendedCandidate(Candidate other) {
        super(other);
    }

    public ExtendedCandidate(ExtendedCandidate other) {
        super(other);
        this.corners = new ElementList(other.corners);
    }

    Candidate duplicate() {
        return new  ExtendedCandidate(this);
    }
}
