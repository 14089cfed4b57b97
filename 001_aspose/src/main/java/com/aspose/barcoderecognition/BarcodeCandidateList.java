/*
 * Keeps barcode candidates in order and records, as Snapshot values, the read type, text,
 * confidence, points and module width of each candidate. takeSnapshots appends one record per
 * current candidate to snapshots without clearing it, so calling it twice keeps both rounds. The
 * remaining methods forward to ObjectList under the names callers use.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.lang.Struct;

class BarcodeCandidateList
        extends ObjectList<BarcodeCandidate> {
    ObjectList<Snapshot> snapshots = new ObjectList<Snapshot>();

    void takeSnapshots() {
        for (BarcodeCandidate c : this) {
            snapshots.addItem(new Snapshot(c));
        }
    }

    /**
     * Appends one candidate, as addItem does.
     */
    void addCandidate(BarcodeCandidate candidate) {
        addItem(candidate);
    }

    /**
     * Appends every candidate of the given list, in its order.
     */
    void addCandidates(BarcodeCandidateList candidates) {
        addRange(candidates);
    }

    /**
     * The names the detectors use: getCandidate is getItem, removeCandidateAt is removeAt, store
     * is addCandidates.
     */
    BarcodeCandidate getCandidate(int index) {
        return getItem(index);
    }

    void removeCandidateAt(int index) {
        removeAt(index);
    }

    void store(BarcodeCandidateList candidates) {
        addCandidates(candidates);
    }

    /**
     * Value-style record of a candidate's read type, text, confidence, points and module width.
     */
    static class Snapshot extends Struct {
        public long key;
        public String text;
        public float confidence;
        public PointList points;
        public float moduleWidth;

        public Snapshot() {
        }

        public Snapshot(BarcodeCandidate candidate) {
            key = candidate.readType;
            // Stores the voted text at this moment, not the raw stored text.
            text = candidate.getText();
            confidence = candidate.getConfidence();
            // The point list is shared by reference, so later changes to the candidate's points
            // show in the snapshot. getPoints also creates the list if the candidate had none.
            points = candidate.getPoints();
            moduleWidth = candidate.getModuleWidth();
        }

        public void copyTo(Snapshot target) {
            target.key = key;
            target.text = text;
            target.confidence = confidence;
            // The copy is shallow: text and the point list stay shared with the source.
            target.points = points;
            target.moduleWidth = moduleWidth;
        }

        public Snapshot copy() {
            Snapshot tmp = new Snapshot();
            this.copyTo(tmp);
            return tmp;
        }

        public Object clone() {
            return this.copy();
        }

        private boolean sameAs(Snapshot obj) {
            // Confidence and module width are compared with ==, so a NaN value never matches;
            // points are compared through areEqual rather than by reference.
            return obj.key == this.key
                    && ObjectExtensions.areEqual(obj.text, this.text)
                    && obj.confidence == this.confidence
                    && ObjectExtensions.areEqual(obj.points, this.points)
                    && obj.moduleWidth == this.moduleWidth;
        }

        public boolean equals(Object obj) {
            if (ObjectExtensions.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectExtensions.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof Snapshot)) {
                return false;
            }
            return sameAs((Snapshot) obj);
        }

        public Object copyObject() {
            return this.copy();
        }
    }
}
