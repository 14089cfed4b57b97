/*
 * Measures how far a barcode box can be extended sideways across light image area. locateBounds
 * rebuilds the box with createQuad and builds a strip on each side with computeCornersA and
 * computeCornersB, each from two cross-lines placed by sidePointsA or sidePointsB. It samples both
 * strips, reduces each to per-column dark-pixel fractions with columnDensity, and counts columns
 * outward from offset while they stay at or below the threshold. Every geometric helper picks one
 * of three cases from the angle: steeper than π/4, negative, or otherwise.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Math;

class QuadHelper {
    /**
     * The two crossings of one cross-line with the box.
     */
    static class PointPair {
        public Point2 first = new Point2(0, 0), second = new Point2(0, 0);
    }

    /**
     * Places a point halfWidth along one box side and draws line il through it with that side's
     * cosine, then returns il's crossings with two box lines. The steep case walks the left line
     * from topLeft toward bottomLeft, the negative case the top line from topLeft toward topRight,
     * the other case from topRight toward topLeft.
     */
    protected static PointPair sidePointsA(CandidateRect quad, double halfWidth) {
        PointPair side = new PointPair();
        Point2 temp = new Point2();

        // 0.785398… is π/4, so this branch takes boxes tilted more than 45 degrees either way.
        if (0.785398163397448309615660845819876 < Math.abs(quad.angle)) {
            GeometryUtil.projectPoint(halfWidth, quad.leftLine, quad.topLeft.copy(), quad.bottomLeft.copy(), true).copyTo(temp);
            Line il = GeometryUtil.lineFromAnglePoint(quad.leftLine.getCosine(), temp.copy());
            // The one-element array is an out parameter; copying slot 0 back into side.first works
            // whether intersectPoint fills the given point or stores a new one.
            Point2[] secondAlias = new Point2[] { side.first };
            GeometryUtil.intersectPoint(quad.leftLine, il, secondAlias);
            secondAlias[0].copyTo(side.first);

            Point2[] secondAlias1 = new Point2[] { side.second };
            GeometryUtil.intersectPoint(quad.rightLine, il, secondAlias1);
            secondAlias1[0].copyTo(side.second);
        } else if (quad.angle < 0) {
            GeometryUtil.projectPoint(halfWidth, quad.topLine, quad.topLeft.copy(), quad.topRight.copy(), true).copyTo(temp);
            Line il = GeometryUtil.lineFromAnglePoint(quad.topLine.getCosine(), temp.copy());
            Point2[] secondAlias = new Point2[] { side.first };
            GeometryUtil.intersectPoint(quad.bottomLine, il, secondAlias);
            secondAlias[0].copyTo(side.first);

            Point2[] secondAlias1 = new Point2[] { side.second };
            GeometryUtil.intersectPoint(quad.topLine, il, secondAlias1);
            secondAlias1[0].copyTo(side.second);
        } else {
            GeometryUtil.projectPoint(halfWidth, quad.topLine, quad.topRight.copy(), quad.topLeft.copy(), true).copyTo(temp);
            Line il = GeometryUtil.lineFromAnglePoint(quad.topLine.getCosine(), temp.copy());
            Point2[] secondAlias = new Point2[] { side.first };
            GeometryUtil.intersectPoint(quad.topLine, il, secondAlias);
            secondAlias[0].copyTo(side.first);

            Point2[] secondAlias1 = new Point2[] { side.second };
            GeometryUtil.intersectPoint(quad.bottomLine, il, secondAlias1);
            secondAlias1[0].copyTo(side.second);
        }

        return side;
    }

    /**
     * Same construction as sidePointsA with each walk reversed: bottomLeft toward topLeft when
     * steep, topRight toward topLeft for negative angles, topLeft toward topRight otherwise.
     */
    protected static PointPair sidePointsB(CandidateRect quad, double halfWidth) {
        PointPair side = new PointPair();
        Point2 temp = new Point2();

        if (0.785398163397448309615660845819876 < Math.abs(quad.angle)) {
            GeometryUtil.projectPoint(halfWidth, quad.leftLine, quad.bottomLeft.copy(), quad.topLeft.copy(), true).copyTo(temp);
            Line il = GeometryUtil.lineFromAnglePoint(quad.leftLine.getCosine(), temp.copy());
            Point2[] secondAlias = new Point2[] { side.first };
            GeometryUtil.intersectPoint(quad.leftLine, il, secondAlias);
            secondAlias[0].copyTo(side.first);

            Point2[] secondAlias1 = new Point2[] { side.second };
            GeometryUtil.intersectPoint(quad.rightLine, il, secondAlias1);
            secondAlias1[0].copyTo(side.second);
        } else if (quad.angle < 0) {
            GeometryUtil.projectPoint(halfWidth, quad.topLine, quad.topRight.copy(), quad.topLeft.copy(), true).copyTo(temp);
            Line il = GeometryUtil.lineFromAnglePoint(quad.topLine.getCosine(), temp.copy());
            Point2[] secondAlias = new Point2[] { side.first };
            GeometryUtil.intersectPoint(quad.bottomLine, il, secondAlias);
            secondAlias[0].copyTo(side.first);

            Point2[] secondAlias1 = new Point2[] { side.second };
            GeometryUtil.intersectPoint(quad.topLine, il, secondAlias1);
            secondAlias1[0].copyTo(side.second);
        } else {
            GeometryUtil.projectPoint(halfWidth, quad.topLine, quad.topLeft.copy(), quad.topRight.copy(), true).copyTo(temp);
            Line il = GeometryUtil.lineFromAnglePoint(quad.topLine.getCosine(), temp.copy());
            Point2[] secondAlias = new Point2[] { side.first };
            GeometryUtil.intersectPoint(quad.topLine, il, secondAlias);
            secondAlias[0].copyTo(side.first);

            Point2[] secondAlias1 = new Point2[] { side.second };
            GeometryUtil.intersectPoint(quad.bottomLine, il, secondAlias1);
            secondAlias1[0].copyTo(side.second);
        }

        return side;
    }

    /**
     * Builds the strip between the cross-lines at b1 and b2: steep boxes take top corners from the
     * b2 line and bottom corners from b1, negative angles take left corners from b2 and right from
     * b1, other angles left from b1 and right from b2.
     */
    protected static CandidateRect computeCornersA(CandidateRect quad, double b1, double b2) {
        PointPair side1 = sidePointsA(quad, b1);
        PointPair side2 = sidePointsA(quad, b2);
        CandidateRect result;

        if (0.785398163397448309615660845819876 < Math.abs(quad.angle))
            result = createQuad(side2.first.copy(), side1.first.copy(), side2.second.copy(), side1.second.copy(), quad.angle);
        else if (quad.angle < 0)
            result = createQuad(side2.second.copy(), side2.first.copy(), side1.second.copy(), side1.first.copy(), quad.angle);
        else
            result = createQuad(side1.first.copy(), side1.second.copy(), side2.first.copy(), side2.second.copy(), quad.angle);

        return result;
    }

    /**
     * Mirror of computeCornersA: steep boxes take top corners from the b1 line, negative angles
     * left corners from b1, other angles left corners from b2.
     */
    protected static CandidateRect computeCornersB(CandidateRect quad, double b1, double b2) {
        PointPair side1 = sidePointsB(quad, b1);
        PointPair side2 = sidePointsB(quad, b2);
        CandidateRect result;

        if (0.785398163397448309615660845819876 < Math.abs(quad.angle))
            result = createQuad(side1.first.copy(), side2.first.copy(), side1.second.copy(), side2.second.copy(), quad.angle);
        else if (quad.angle < 0)
            result = createQuad(side1.second.copy(), side1.first.copy(), side2.second.copy(), side2.first.copy(), quad.angle);
        else
            result = createQuad(side2.first.copy(), side2.second.copy(), side1.first.copy(), side1.second.copy(), quad.angle);

        return result;
    }

    /**
     * Per column, the fraction of pixels equal to 0, read row by row with one running index; a
     * column with one zero in a height-4 image gives 0.25, and a zero-height image gives 0/0, NaN,
     * everywhere.
     */
    protected static float[] columnDensity(BitMatrix2 image) {
        float[] result = new float[image.getWidth()];
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] data = image.getData();
        int m = 0;

        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (data[m++] == 0) {
                    result[c]++;
                }
            }
        }
        for (int c = 0; c < result.length; c++)
            result[c] /= image.getHeight();

        return result;
    }

    /**
     * Parameters come in tl, bl, tr, br order, not clockwise. For steep angles the left and right
     * lines follow angle through topLeft and topRight and the top and bottom lines are
     * perpendicular, otherwise the roles swap; width is topLeft–topRight when steep and
     * topLeft–bottomLeft otherwise, height the other distance.
     */
    protected static CandidateRect createQuad(Point2 tl, Point2 bl, Point2 tr, Point2 br, double angle) {
        CandidateRect result = new CandidateRect();

        tl.copyTo(result.topLeft);
        bl.copyTo(result.bottomLeft);
        tr.copyTo(result.topRight);
        br.copyTo(result.bottomRight);
        result.angle = angle;

        if (0.785398163397448309615660845819876 < Math.abs(result.angle)) {
            result.leftLine = GeometryUtil.lineFromAnglePoint(result.angle, result.topLeft.copy());
            result.topLine = GeometryUtil.perpendicularLinePoint(result.angle, result.topLeft.copy());
            result.rightLine = GeometryUtil.lineFromAnglePoint(result.angle, result.topRight.copy());
            result.bottomLine = GeometryUtil.perpendicularLinePoint(result.angle, result.bottomLeft.copy());
        } else {
            result.leftLine = GeometryUtil.perpendicularLinePoint(result.angle, result.topLeft.copy());
            result.topLine = GeometryUtil.lineFromAnglePoint(result.angle, result.topLeft.copy());
            result.rightLine = GeometryUtil.perpendicularLinePoint(result.angle, result.topRight.copy());
            result.bottomLine = GeometryUtil.lineFromAnglePoint(result.angle, result.bottomLeft.copy());
        }

        if (0.785398163397448309615660845819876 < Math.abs(angle)) {
            result.width = GeometryUtil.pointDistance(result.topLeft.copy(), result.topRight.copy());
            result.height = GeometryUtil.pointDistance(result.topLeft.copy(), result.bottomLeft.copy());
        } else {
            result.width = GeometryUtil.pointDistance(result.topLeft.copy(), result.bottomLeft.copy());
            result.height = GeometryUtil.pointDistance(result.topLeft.copy(), result.topRight.copy());
        }

        return result;
    }

    /**
     * Threshold 0 means only columns with no zero pixels extend the range; offset is 3 and strip
     * length is capped at 200.
     */
    public static ScanExtent locate(RotatedRect box, BitMatrix2 image) {
        return locateBounds(box.getTopLeft().copy(), box.getTopRight().copy(), box.getBottomRight().copy(), box.getBottomLeft().copy(),
                box.getAngle(), image, 0, 3, 200);
    }

    public static ScanExtent locateBounds(Point2 topLeft, Point2 topRight, Point2 bottomRight,
                                          Point2 bottomLeft, double angle, BitMatrix2 image,
                                          float threshold, int offset, int shiftExtent) {
        ScanExtent range = new ScanExtent();
        CandidateRect box = createQuad(topLeft.copy(), bottomLeft.copy(), topRight.copy(), bottomRight.copy(), angle);

        // Each strip spans distance 1 to twice the box width, capped at shiftExtent; a 60-wide box
        // with shiftExtent 200 gives 120.
        CandidateRect qleft = computeCornersA(box, 1d, Math.min(box.width * 2d, shiftExtent));
        CandidateRect qright = computeCornersB(box, 1d, Math.min(box.width * 2d, shiftExtent));

        BitMatrix2 sampleA = ImageSampler.sampleWithOffset(qleft, image, 0, (byte) 255);
        BitMatrix2 sampleB = ImageSampler.sampleWithOffset(qright, image, 0, (byte) 255);

        float[] left = columnDensity(sampleA);
        float[] right = columnDensity(sampleB);

        // Both sides start at offset, so the first offset columns count without being tested, and
        // a strip with offset or fewer columns leaves the value at offset.
        range.left = range.right = offset;

        // The left strip is sampled from its far end (computeCornersA swaps computeCornersB's near
        // and far cross lines), so its columns are reversed to run outward from the box.
        MemoryStream.reverse(MemoryStream.fromJava(left));

        // extend while the column density stays at or below the threshold
        for (int i = offset; i < left.length && !(threshold < left[i]); i++) {
            range.left = i + 1;
        }

        // With offset 3 and threshold 0, densities 0, 0, 0, 0, 0, 0.1 give right = 5: columns 3
        // and 4 pass and column 5 stops the loop. A NaN density passes, since the test is a
        // negated greater-than.
        for (int i = offset; i < right.length && !(threshold < right[i]); i++) {
            range.right = i + 1;
        }

        return range;
    }
}
