package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.Point;

/**
 * A detected segment of interest during image
 * scanning.
 */

public class Candidate {
    /** Barcode symbology type for this segment. */
    public SingleDecodeType decodeType = DecodeType.NONE;
    /** Index of the segment. */
    public int index = 0;
    /** Confidence score of the match. */
    public float confidence = 0;
    /**
     * Row index where this segment
     * starts.
     */
    public int startRow = 0;
    /** Row index where this segment ends. */
    public int endRow = 0;
    /** Beginning point of the segment. */
    public Point startPoint = Point.EMPTY.copy();
    /** Ending point of the segment. */
    public Point endPoint = Point.EMPTY.copy();
    /**
     * Width measurement of the
     * segment.
     */
    public float width = 0;
    /**
     * Center point of the
     * segment.
     */
    public Point centerPoint = Point.EMPTY.copy();

    /** Default constructor for a blank candidate. */
    public Candidate() {
    }

    /**
     * Constructor specifying symbology type.
     */
    public Candidate(SingleDecodeType decodeType) {
        // All other fields keep their defaults: zero counts and scores, and empty points.
        this.decodeType = decodeType;
    }

    /**
     * Copy constructor.
     */
    public Candidate(Candidate candidate) {
        // Scalars are assigned. Points are copied into this instance's own Point fields, so the
        // two candidates never share a Point object.
        this.decodeType = candidate.decodeType;
        this.index = candidate.index;
        this.confidence = candidate.confidence;
        this.startRow = candidate.startRow;
        this.endRow = candidate.endRow;
        candidate.startPoint.copyTo(this.startPoint);
        candidate.endPoint.copyTo(this.endPoint);
        this.width = candidate.width;
        candidate.centerPoint.copyTo(this.centerPoint);
    }

    /**
     * Creates a deep copy of this
     * candidate.
     * @return new Candidate instance
     */
    public Candidate copy() {
        // Changing the copy's points never changes this candidate's points, because the copy
        // constructor writes into its own Point fields.
        return new Candidate(this);

    }
}
