package com.aspose.barcode.internal.pdf;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects drawing operations into an Android Path
 * together with a list of the recorded segments.
 */
public final class PdfPath {

    // ================= Inner types =================

    /**
     * Kind of path segment.
     */
    public enum SegmentKind {
        MOVE_TO,
        LINE_TO,
        CUBIC_TO,
        CLOSE
    }

    /**
     * A single path segment.
     */
    public static final class PathSegment {
        public final SegmentKind kind;
        public final float[] values;

        /**
         * CLOSE passes no values and gets an empty array. The given array is stored as is.
         */
        public PathSegment(SegmentKind kind, float... values) {
            this.kind = kind;
            this.values = values;
        }
    }

    // ================= Fields =================

    public final Path path;
    /**
     * Each drawing call updates both path and segments, so they stay in step. Adding to this list
     * directly bypasses path. PathEncoder reads only this list.
     */
    public final List<PathSegment> segments;

    // ================= Constructors =================

    /**
     * Initialize class instance.
     */
    public PdfPath() {
        this.path = new Path();
        this.segments = new ArrayList<PathSegment>();
    }

    // ================= Public API (drawing-style) =================

    public void moveTo(float x, float y) {
        // Android Path first, then the record of the same coordinates.
        path.moveTo(x, y);
        segments.add(new PathSegment(SegmentKind.MOVE_TO, x, y));
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        segments.add(new PathSegment(SegmentKind.LINE_TO, x, y));
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
        segments.add(new PathSegment(SegmentKind.CUBIC_TO, x1, y1, x2, y2, x3, y3));
    }

    public void close() {
        path.close();
        segments.add(new PathSegment(SegmentKind.CLOSE));
    }

    // ================= Access =================

    /**
     * Native Android Path built from the recorded operations.
     */
    public Path getPath() {
        return path;
    }



    /**
     * Logical list of the recorded segments.
     */
    public List<PathSegment> getSegments() {
        return segments;
    }
}
