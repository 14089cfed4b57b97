/*
 * Holds the mutable state of one barcode candidate found by scanning: its type, index and score,
 * its matched runs, its point candidates and its geometry. The copy constructor and copyAll create
 * new Run and BarcodeCandidate objects for every list element, and new region, center and bound
 * objects built from the source's. As a result, the lists of a copy can be changed independently
 * of the source. Run is a small five-number record that can be built from raw values, from another
 * run, or from a candidate's summary fields.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Region;
import com.aspose.barcode.internal.collections.ElementList;

import java.util.ArrayList;
import java.util.List;

class DecodeCandidate {
    /**
     * With these defaults a new candidate has type NONE, zero numbers, empty lists, and a null
     * region and bounds.
     */
    public SingleDecodeType decodeType = DecodeType.NONE;
    public int index = 0;
    public float score = 0.0f;
    /**
     * The copy constructor replaces this with an ElementList, so code using this field should rely
     * only on List methods.
     */
    public List<Run> runs = new ArrayList<Run>();
    public ElementList<BarcodeCandidate> points = new ElementList<BarcodeCandidate>();
    public Region region = null;
    public Point center = Point.EMPTY.copy();
    public float moduleSize = 0.0f;
    public float width = 0.0f;
    public double angle = 0.0;
    public Bounds leftBound = null;
    public Bounds rightBound = null;

    public DecodeCandidate() {
    }

    /**
     * Each run and point is wrapped in a new object, so adding to or removing from the new lists
     * leaves the source lists as they were.
     */
    public DecodeCandidate(final DecodeCandidate src) {
        this.decodeType = src.decodeType;
        this.index = src.index;
        this.score = src.score;
        this.runs = new ElementList<Run>();
        for (int i = 0; i < src.runs.size(); ++i) {
            this.runs.add(new Run(src.runs.get(i)));
        }
        // The list is presized to the source count, because exactly that many items are added
        // below.
        this.points = new ElementList<BarcodeCandidate>(src.points.size());
        for (int i = 0; i < src.points.size(); ++i) {
            this.points.addItem(new BarcodeCandidate(src.points.getItem(i)));
        }
        this.region = new Region(src.region);
        this.center = src.center.copy();
        this.moduleSize = src.moduleSize;
        this.width = src.width;
        this.angle = src.angle;
        this.leftBound = new Bounds(src.leftBound);
        this.rightBound = new Bounds(src.rightBound);
    }

    public DecodeCandidate(final SingleDecodeType decodeType, final int index) {
        this.decodeType = decodeType;
        this.index = index;
    }

    /**
     * Returns a new ArrayList with one copy per element, in the same order. An empty source gives
     * an empty list.
     */
    public static List<DecodeCandidate> copyAll(List<DecodeCandidate> src) {
        List<DecodeCandidate> dst = new ArrayList<DecodeCandidate>();
        for (int i = 0; i < src.size(); ++i) {
            dst.add(new DecodeCandidate(src.get(i)));
        }
        return dst;
    }

    /**
     * The candidate-based constructor maps index to start, score to weight, moduleSize to
     * position, point count to count and width to size. For example, a candidate with index 3,
     * score 0.9 and 5 points gives start 3, weight 0.9 and count 5.
     */
    static class Run {
        public int start;
        public float weight;
        public float position;
        public int count;
        public float size;

        public Run(final int start, final float weight, final float pos, final int count, final float size) {
            this.start = 0;
            this.weight = 0.0f;
            this.position = 0.0f;
            this.count = 0;
            this.size = 0.0f;
            this.start = start;
            this.weight = weight;
            this.position = pos;
            this.count = count;
            this.size = size;
        }

        public Run(final DecodeCandidate parent) {
            this.start = 0;
            this.weight = 0.0f;
            this.position = 0.0f;
            this.count = 0;
            this.size = 0.0f;
            this.start = parent.index;
            this.weight = parent.score;
            this.position = parent.moduleSize;
            this.count = parent.points.size();
            this.size = parent.width;
        }

        public Run(final Run src) {
            this.start = 0;
            this.weight = 0.0f;
            this.position = 0.0f;
            this.count = 0;
            this.size = 0.0f;
            this.start = src.start;
            this.weight = src.weight;
            this.position = src.position;
            this.count = src.count;
            this.size = src.size;
        }
    }
}
