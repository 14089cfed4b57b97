/*
 * Pairs a left and a right scan region, each with an inversion flag, and derives from them a
 * midpoint center, a combined quality and a module size for each side. scale and translate move
 * the pair into another coordinate space. scale replaces both regions with the results of
 * scaleCandidate. translate shifts the current regions, their corners and their candidates in
 * place, including the extra points of any EdgePattern. Neither method changes combinedQuality or
 * the inversion flags.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.runtime.Iterators;

public class FinderPair {
    public ScanRegion left;
    public ScanRegion right;
    public boolean leftInverted;
    public boolean rightInverted;

    public float leftModule = 0f;
    public float rightModule = 0f;
    public Point center = new Point();
    public float combinedQuality;

    public FinderPair(ScanRegion left, ScanRegion right, boolean leftInverted, boolean rightInverted) {
        this.left = left;
        this.right = right;
        this.leftInverted = leftInverted;
        this.rightInverted = rightInverted;
        // The center is the midpoint of the two region centers: (10,20) and (30,40) give (20,30).
        this.center = new Point((left.center.getX() + right.center.getX()) / 2, (left.center.getY() + right.center.getY()) / 2);
        this.combinedQuality = MathUtils.combine(this.left.quality, this.right.quality);
        // The module size is one seventh of the region width, so a width of 35 gives 5.
        this.leftModule = this.left.width / 7;
        this.rightModule = this.right.width / 7;
    }

    /**
     * Multiplies positions and lengths by factor, so factor 2 turns a module of 5 into 10 and a
     * center (20,30) into (40,60).
     */
    public void scale(int factor) {
        left = scaleCandidate(left, factor);
        right = scaleCandidate(right, factor);

        leftModule *= factor;
        rightModule *= factor;
        center.setX(center.getX() * factor);
        center.setY(center.getY() * factor);
    }

    /**
     * Builds a new ScanRegion from the given one, then multiplies its center, size, width, all
     * four corners and each contained candidate's width, length, center, start and end by factor.
     */
    private ScanRegion scaleCandidate(ScanRegion candidate, int factor) {
        ScanRegion scContour = new ScanRegion(candidate);

        scContour.center.setX(scContour.center.getX() * factor);
        scContour.center.setY(scContour.center.getY() * factor);
        scContour.size *= factor;
        scContour.width *= factor;

        scContour.corners.p1.setX(scContour.corners.p1.getX() * factor);
        scContour.corners.p1.setY(scContour.corners.p1.getY() * factor);

        scContour.corners.p2.setX(scContour.corners.p2.getX() * factor);
        scContour.corners.p2.setY(scContour.corners.p2.getY() * factor);

        scContour.corners.p3.setX(scContour.corners.p3.getX() * factor);
        scContour.corners.p3.setY(scContour.corners.p3.getY() * factor);

        scContour.corners.p4.setX(scContour.corners.p4.getX() * factor);
        scContour.corners.p4.setY(scContour.corners.p4.getY() * factor);

        for (int i = 0; i < scContour.candidates.size(); i++) {
            scContour.candidates.get(i).width *= factor;
            scContour.candidates.get(i).length *= factor;
            scContour.candidates.get(i).center.setX(scContour.candidates.get(i).center.getX() * factor);
            scContour.candidates.get(i).center.setY(scContour.candidates.get(i).center.getY() * factor);
            scContour.candidates.get(i).start.setX(scContour.candidates.get(i).start.getX() * factor);
            scContour.candidates.get(i).start.setY(scContour.candidates.get(i).start.getY() * factor);
            scContour.candidates.get(i).end.setX(scContour.candidates.get(i).end.getX() * factor);
            scContour.candidates.get(i).end.setY(scContour.candidates.get(i).end.getY() * factor);
            // EdgePattern candidates hold start and end points that the base Candidate lacks, so
            // those are scaled here as well.
            if (Iterators.isInstance(scContour.candidates.get(i), EdgePattern.class)) {
                EdgePattern pattern = (EdgePattern) scContour.candidates.get(i);
                pattern.startPoint.setX(pattern.startPoint.getX() * factor);
                pattern.startPoint.setY(pattern.startPoint.getY() * factor);
                pattern.endPoint.setX(pattern.endPoint.getX() * factor);
                pattern.endPoint.setY(pattern.endPoint.getY() * factor);
            }
        }

        return scContour;
    }

    /**
     * Only positions move. Sizes, widths and module sizes are unaffected by a shift, so they are
     * left as they are.
     */
    public void translate(int dx, int dy) {
        translateCandidate(left, dx, dy);
        translateCandidate(right, dx, dy);
        center.translate(dx, dy);
    }

    private void translateCandidate(ScanRegion candidate, int dx, int dy) {
        candidate.center.translate(dx, dy);

        candidate.corners.p1.translate(dx, dy);

        candidate.corners.p2.translate(dx, dy);

        candidate.corners.p3.translate(dx, dy);

        candidate.corners.p4.translate(dx, dy);

        for (int i = 0; i < candidate.candidates.size(); i++) {
            candidate.candidates.get(i).center.translate(dx, dy);
            candidate.candidates.get(i).start.translate(dx, dy);
            candidate.candidates.get(i).end.translate(dx, dy);
            // The extra EdgePattern points are shifted by the same offset as the base candidate
            // points.
            if (Iterators.isInstance(candidate.candidates.get(i), EdgePattern.class)) {
                EdgePattern pattern = (EdgePattern) candidate.candidates.get(i);
                pattern.startPoint.translate(dx, dy);
                pattern.endPoint.translate(dx, dy);
            }
        }
    }
}
