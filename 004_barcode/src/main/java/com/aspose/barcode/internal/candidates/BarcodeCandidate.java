package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>A barcode candidate built from scan candidates.</p>
 */
public class BarcodeCandidate implements Candidate, Located {
    /**
     * <p>The type of barcode found.</p>
     */
    public SingleDecodeType decodeType = DecodeType.NONE;

    /**
     * <p>The symbol index.</p>
     */
    public int symbolIndex = 0;

    /**
     * <p>The average size of the candidate.</p>
     */
    public float averageSize = 0.0f;

    /**
     * <p>The list of scan candidates.</p>
     */
    public List<ScanCandidate> items = new ArrayList<ScanCandidate>();

    /**
     * <p>The average length of the scan candidates.</p>
     */
    public float averageDistance = 0.0f;

    /**
     * <p>The average ratio of the scan candidates.</p>
     */
    public float averageRatio = 0.0f;

    /**
     * <p>The angle of the barcode.</p>
     */
    public double angle = 0.0;

    /**
     * <p>The bounding quad of the barcode.</p>
     */
    public Corners boundingQuad = null;

    /**
     * <p>The center point of the barcode.</p>
     */
    public PointInt center = new PointInt(0, 0);

    /**
     * <p>Initializes a new instance of the BarcodeCandidate class.</p>
     */
    public BarcodeCandidate() {
    }

    /**
     * <p>Initializes a new instance of the BarcodeCandidate class with the specified details.</p>
     *
     * @param decodeType  The type of barcode found.
     * @param symbolIndex The symbol index.
     */
    public BarcodeCandidate(SingleDecodeType decodeType, int symbolIndex) {
        this.decodeType = decodeType;
        this.symbolIndex = symbolIndex;
    }

    /**
     * <p>Initializes a new instance of the BarcodeCandidate class as a copy of another one.</p>
     *
     * @param other The candidate to copy.
     */
    public BarcodeCandidate(BarcodeCandidate other) {
        // The copy shares the decode type with the source, but gets its own center point and its
        // own list of copied scan candidates.
        this.decodeType = other.decodeType;
        this.symbolIndex = other.symbolIndex;
        this.averageSize = other.averageSize;
        this.items = new ArrayList<ScanCandidate>(other.items.size());
        for (int i = 0; i < other.items.size(); i++) {
            this.items.add(other.items.get(i).copy());
        }
        this.averageDistance = other.averageDistance;
        this.averageRatio = other.averageRatio;
        this.angle = other.angle;
        // The bounding quad is copied, so the source must already have one; a candidate that was
        // never refined still holds null here.
        this.boundingQuad = new Corners(other.boundingQuad);
        // The center is copied, so code that writes into it in place, as refineWithAngle does,
        // changes only this candidate.
        this.center = other.center.copy();
    }

    /**
     * Gets the bounding quad.
     *
     * @return The bounding quad
     */
    @Override
    public Corners getSample() {
        // The live quad is returned, not a copy; callers that alter its corners alter this
        // candidate.
        return this.boundingQuad;
    }

    /**
     * Gets the center point.
     *
     * @return The center point
     */
    @Override
    public PointInt getPoint() {
        return this.center;
    }

}
