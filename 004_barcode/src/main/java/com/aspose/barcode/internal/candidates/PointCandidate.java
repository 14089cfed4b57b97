package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>A barcode candidate that keeps the points of its left and right sides.</p>
 */
public class PointCandidate extends BarcodeCandidate {
    /**
     * <p>The points of the left side.</p>
     */
    public List<PointInt> leftPoints = new ArrayList<PointInt>();

    /**
     * <p>The points of the right side.</p>
     */
    public List<PointInt> rightPoints = new ArrayList<PointInt>();

    /**
     * <p>Initializes a new instance of the PointCandidate class.</p>
     */
    public PointCandidate() {
        super();
    }

    /**
     * <p>Initializes a new instance of the PointCandidate class with the specified details.</p>
     *
     * @param decodeType  The singleDecodeType of the candidate points.
     * @param symbolIndex The symbolIndex of the candidate points.
     */
    public PointCandidate(SingleDecodeType decodeType, int symbolIndex) {
        super(decodeType, symbolIndex);
        
    }

    /**
     * <p>Initializes a new instance of the PointCandidate class from a barcode candidate and its quad corners.</p>
     *
     * @param candidate The barcode candidate.
     */
    public PointCandidate(BarcodeCandidate candidate) {
        // The candidate must already have a bounding quad, since both the super copy and the
        // corner reads below use it.
        super(candidate);
        this.leftPoints = new ArrayList<PointInt>();
        // Left keeps corners a and d and right keeps b and c, matching the a-d and b-c sides used
        // in the quad code.
        this.leftPoints.add(candidate.boundingQuad.topLeft.copy());
        this.leftPoints.add(candidate.boundingQuad.bottomLeft.copy());
        
        this.rightPoints = new ArrayList<PointInt>();
        this.rightPoints.add(candidate.boundingQuad.topRight.copy());
        this.rightPoints.add(candidate.boundingQuad.bottomRight.copy());
    }

    /**
     * <p>Initializes a new instance of the PointCandidate class as a copy of another one.</p>
     *
     * @param other The candidate to copy.
     */
    public PointCandidate(PointCandidate other) {
        super(other);
        // The point lists are copied point by point, so changing one candidate's points never
        // alters the other's.
        this.leftPoints = copyPoints(other.leftPoints);
        this.rightPoints = copyPoints(other.rightPoints);
    }

    /**
     * <p>Copies the given points.</p>
     *
     * @param ps The points to copy.
     * @return The copied points.
     */
    public List<PointInt> copyPoints(List<PointInt> ps) {
        List<PointInt> points = new ArrayList<PointInt>();
        for (int pt = 0; pt < ps.size(); pt++) {
            points.add(ps.get(pt).copy());
        }

        return points;
    }
}
