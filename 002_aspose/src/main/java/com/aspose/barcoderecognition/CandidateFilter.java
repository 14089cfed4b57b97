/*
 * Measures a barcode candidate region and decides whether to keep it. analyzeCandidate fills
 * context.layout step by step, from edge profile statistics to an orientation angle, four corners,
 * side lengths and an axis-aligned rectangle. isPlausibleCandidate applies geometric thresholds,
 * comparing context.angle with fractions of context.offset, and samples the image through
 * computeDensity only near its end. filterCandidates keeps candidates whose share of the peak
 * profile value is large enough next to the largest share, then trims marked ones that are small
 * next to the largest marked one.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;

class CandidateFilter {
    /**
     * Picks a base angle from the peak index of the normalized profile (indexes 0, 1, 2, 3 give 0,
     * pi/4, pi/2 and -pi/4 radians) and tilts it by up to pi/8 toward the strongest other index.
     * It needs normalized and peak from computeProfileStats, and any index beyond 3 gets base
     * angle 0.
     */
    public static void estimateOrientation(RegionState context) {
        float mod = 0.0f;
        int minBar = 0;
        float maxVal;

        // work on a copy of the normalized profile
        float[] data = (float[]) com.aspose.barcode.internal.ms.System.Array.unboxing(
                (com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.boxing(context.layout.normalized).deepClone());

        minBar = context.layout.peak;
        final int  maxBar = BarcodeBinarizer.remapBits(minBar);

        float nextVal = 0.0f;
        int nextBar = 0;
        for (int i = 0; i < data.length; i++) {
            if (i != minBar && i != maxBar && nextVal < data[i]) {
                nextVal = data[i];
                nextBar = i;
            }
        }

        final int  invBar = BarcodeBinarizer.remapBits(nextBar);
        mod = com.aspose.barcode.internal.ms.System.Math.abs(nextVal - data[invBar]);
        maxVal = data[minBar];
        // moduleSize ends up as the peak plus mod, or plus twice mod when the peak is at most
        // three times mod; for example peak 3 and mod 1 give maxVal 4 and moduleSize 5.
        if (maxVal <= mod * 3.0f) {
            maxVal += mod;
        }
        float sign = 1.0f;
        final float angle;
        // The tilt is negative when the runner-up is the index just before the peak, counting
        // cyclically so that 3 comes before 0.
        switch (minBar) {
            case 0:
                if (3 == nextBar) {
                    sign = -1.0f;
                }
                angle = 0.0f;
                break;
            case 1:
                if (0 == nextBar) {
                    sign = -1.0f;
                }
                angle = 0.7853982f;
                break;
            case 2:
                if (1 == nextBar) {
                    sign = -1.0f;
                }
                angle = 1.5707964f;
                break;
            case 3:
                if (2 == nextBar) {
                    sign = -1.0f;
                }
                angle = -0.7853982f;
                break;
            default:
                angle = 0.0f;
                break;
        }

        // The tilt is pi/8 scaled by mod relative to the peak value; for example a peak of 2 at
        // index 1, mod 1 and a positive sign give pi/4 + pi/16.
        final float addition = sign * (0.3926991f * (mod / data[minBar]));
        context.layout.moduleSize = maxVal + mod;
        context.layout.angle = angle + addition;
    }

    /**
     * Example: edgeValues {2,5,3,4} give min 2, max 5, restSum (2+5+3+4)-5 = 9, normalized {0,3,1,2}
     * and peak 1. An empty array fails at data[0].
     */
    public static void computeProfileStats(RegionState context) {
        float modulePixels = 0.0f;
        float maxVal = 0.0f;
        int maxBar = 0;
        float minVal = 0.0f;

        // work on a copy of the edge values
        float[] data = (float[]) com.aspose.barcode.internal.ms.System.Array.unboxing(
                (com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.boxing(context.edgeValues).deepClone());
        minVal = data[0];
        maxVal = data[0];
        modulePixels = data[0];
        for (int i = 1; i < data.length; i++) {
            // The sum includes data[0], so the max subtracted afterwards is always part of it.
            modulePixels += data[i];
            if (data[i] < minVal) {
                minVal = data[i];
            }
            if (maxVal < data[i]) {
                maxVal = data[i];
            }
        }

        // restSum is the total minus a single copy of the largest value, so when two entries tie
        // for the maximum, one of them stays in the sum.
        modulePixels = modulePixels - maxVal;
        for (int i = 0; i < data.length; i++) {
            data[i] = data[i] - minVal;
        }

        maxVal = data[0];
        for (int i = 1; i < data.length; i++) {
            if (maxVal < data[i]) {
                maxVal = data[i];
            }
        }

        // Ties resolve to the lowest index, so {1,4,4} gives peak 1.
        for (int i = 0; i < data.length; i++) {
            if (maxVal == data[i]) {
                maxBar = i;
                break;
            }
        }

        context.layout.minValue = minVal;
        context.layout.maxValue = maxVal;
        context.layout.restSum = modulePixels;
        context.layout.normalized = data;
        context.layout.peak = maxBar;
    }

    /**
     * Draws four edge lines through the extreme points of the bounds and intersects them to get
     * the corners. When |angle| exceeds pi/4, the top and bottom lines follow the angle and the
     * left and right lines are perpendicular to it; otherwise the roles swap.
     */
    public static void computeCornerPoints(RegionState context, float angle, int imgWidth, int imgHeight) {
        context.layout.bounds = new BoundingBox(context);
        final Line lineVer = new Line(new Point2(0, 0), new Point2(0, imgHeight - 1));
        final Line lineHor = new Line(new Point2(0, 0), new Point2(imgWidth - 1, 0));
        if (0.7853981633974483 < com.aspose.barcode.internal.ms.System.Math.abs(angle)) {
            context.layout.lineTop = GeometryUtil.lineFromAnglePoint(angle, context.layout.bounds.top.clonePoint());
            context.layout.lineBottom = GeometryUtil.lineFromAnglePoint(angle, context.layout.bounds.bottom.clonePoint());
            context.layout.lineLeft = GeometryUtil.perpendicularLinePoint(angle, context.layout.bounds.left.clonePoint());
            context.layout.lineRight = GeometryUtil.perpendicularLinePoint(angle, context.layout.bounds.right.clonePoint());
        }
        else {
            context.layout.lineTop = GeometryUtil.perpendicularLinePoint(angle, context.layout.bounds.top.clonePoint());
            context.layout.lineBottom = GeometryUtil.perpendicularLinePoint(angle, context.layout.bounds.bottom.clonePoint());
            context.layout.lineLeft = GeometryUtil.lineFromAnglePoint(angle, context.layout.bounds.left.clonePoint());
            context.layout.lineRight = GeometryUtil.lineFromAnglePoint(angle, context.layout.bounds.right.clonePoint());
        }

        {
            // intersectPoint hands its result back through a one-element array, and cloneTo copies
            // it into the corner object layout already holds.
            Point2[] tempVar = new Point2[1];
            tempVar[0] = context.layout.topLeft;
            GeometryUtil.intersectPoint(context.layout.lineTop, context.layout.lineLeft,  tempVar);
            (tempVar[0]).cloneTo(context.layout.topLeft);

        }

        {
            Point2[] tempVar2 = new Point2[1];
            tempVar2[0] = context.layout.topRight;
            GeometryUtil.intersectPoint(context.layout.lineTop, context.layout.lineRight,  tempVar2);
            (tempVar2[0]).cloneTo(context.layout.topRight);

        }

        {
            Point2[] tempVar3 = new Point2[1];
            tempVar3[0] = context.layout.bottomLeft;
            GeometryUtil.intersectPoint(context.layout.lineBottom, context.layout.lineLeft,  tempVar3);
            (tempVar3[0]).cloneTo(context.layout.bottomLeft);

        }

        {
            Point2[] tempVar4 = new Point2[1];
            tempVar4[0] = context.layout.bottomRight;
            GeometryUtil.intersectPoint(context.layout.lineBottom, context.layout.lineRight,  tempVar4);
            (tempVar4[0]).cloneTo(context.layout.bottomRight);

        }

        // Either branch makes sideA the edge on a perpendicular line and sideB the edge on a line
        // along the angle, which the side ratios in isPlausibleCandidate rely on.
        if (0.7853981633974483 < com.aspose.barcode.internal.ms.System.Math.abs(angle)) {
            context.layout.sideA = GeometryUtil.pointDistance(context.layout.topLeft.clonePoint(), context.layout.bottomLeft.clonePoint());
            context.layout.sideB = GeometryUtil.pointDistance(context.layout.topLeft.clonePoint(), context.layout.topRight.clonePoint());
        }
        else {
            context.layout.sideA = GeometryUtil.pointDistance(context.layout.topLeft.clonePoint(), context.layout.topRight.clonePoint());
            context.layout.sideB = GeometryUtil.pointDistance(context.layout.topLeft.clonePoint(), context.layout.bottomLeft.clonePoint());
        }
    }

    /**
     * Width and height add 1 because the bounds are inclusive pixel coordinates; left 10 and right
     * 19 give width 10.
     */
    public static void computeBoundingRect(RegionState context) {
        context.layout.rect = new Rectangle2(context.layout.bounds.left.getX(), context.layout.bounds.top.getY(), ((context.layout.bounds.right.getX() - context.layout.bounds.left.getX()) + 1), ((context.layout.bounds.bottom.getY() - context.layout.bounds.top.getY()) + 1));
    }

    /**
     * estimateOrientation reads normalized and peak, computeCornerPoints takes the angle it
     * stores, and computeBoundingRect reads the bounds built in computeCornerPoints, so this order
     * must hold.
     */
    public static void analyzeCandidate(RegionState context, BitMatrix2 sourceImage) {
        computeProfileStats(context);
        estimateOrientation(context);
        computeCornerPoints(context, context.layout.angle, sourceImage.getWidth(), sourceImage.getHeight());
        computeBoundingRect(context);
    }

    /**
     * Counts candidate points that fall on a 0 pixel of the thresholded crop; matchRatio is that
     * count over the number of points, so it lies between 0 and 1.
     */
    public static void computeDensity(RegionState context, BitMatrix2 sourceImage) {
        final BitMatrix2 pimageBorW = HistogramUtil.toBlackWhite(ImageWarper.cropToRectangle(sourceImage,
                ImageWarper.clampRectangle(sourceImage, context.layout.rect.cloneRect()).cloneRect().cloneRect()));

        int xoffset = context.layout.rect.getLeft();
        int yoffset = context.layout.rect.getTop();
        context.layout.matchCount = 0;
        for (int i = 0; i < context.points.size(); i++) {
            final Point2 currPoint = context.points.get_Item(i).clonePoint();
            if (pimageBorW.get(currPoint.getX() - xoffset, currPoint.getY() - yoffset) == 0) {
                context.layout.matchCount += 1.0f;
            }
        }

        context.layout.matchRatio = context.layout.matchCount / context.points.size();
    }

    public static boolean isPlausibleCandidate(RegionState context, BitMatrix2 sourceImage, int imgWidth, int imgHeight) {
        final float pointsCenter = context.points.size() * context.count * context.count;
        final float imageArea = imgWidth * imgHeight;

        // pointsCenter is the point count times count squared; for example 60 points with count 5
        // give exactly 1500, which passes.
        if (pointsCenter < 1500) {
            return false;
        }

        // Once angle exceeds offset/3, a candidate survives only if the peak is at least four
        // times restSum and sideB is at least 2.5 times sideA.
        if ((context.offset / 3.0f) < context.angle && !(4 <= context.layout.maxValue / context.layout.restSum && 2.5 <= context.layout.sideB / context.layout.sideA)) {
            return false;
        }

        if ((context.offset / 2.0f) < context.angle) {
            return false;
        }

        final float boxSquare = (float) (context.layout.sideA * context.layout.sideB);
        final float pointsSquare = context.points.size();

        // A box area more than twice the point count fails here once angle exceeds offset/6; more
        // than four times the point count fails at any angle.
        if (pointsSquare * 2 < boxSquare && (context.offset / 6.0f) < context.angle) {
            return false;
        }

        if (pointsSquare * 4 < boxSquare) {
            return false;
        }

        if (context.layout.sideB < context.layout.sideA / 4.0 && context.layout.sideB * (float) context.count < 60.0) {
            return false;
        }

        if ((context.offset / 10.0f) < context.angle && context.layout.sideB < context.layout.sideA / 5.0) {
            return false;
        }

        computeDensity(context, sourceImage);

        // A density below 0.23 is let through if sideB exceeds 1.5 times sideA, if pointsCenter is
        // under 20000 yet above 0.4 of the image area, or if angle is under offset/15 with density
        // above 0.1.
        if (context.layout.matchRatio < 0.230000000 && !(context.layout.sideA * 1.5 < context.layout.sideB) && !(pointsCenter < 20000 && 0.400000000 < pointsCenter / imageArea) && !(context.angle < (context.offset / 15.0f) && 0.10000000 < context.layout.matchRatio)) {
            return false;
        }

        if (context.layout.matchRatio < 0.10000000 && context.layout.sideB / context.layout.sideA < 2.5) {
            return false;
        }

        return true;
    }

    /**
     * shareRatio is the peak profile value per point, judged against maxSize, the largest ratio in
     * the list. A small-angle, narrow candidate with density at least 0.4 and a ratio under a
     * third of the maximum is marked valid unless the ratio is under an eighth; with maximum 8,
     * ratio 1.5 is marked (12 is not below 8), while outside that branch 1.5 fails the quarter
     * rule (6 < 8).
     */
    protected static boolean passesSizeCheck(RegionState scanContext, float minThreshold, float maxSize) {
        float shareRatio = scanContext.layout.maxValue / scanContext.points.size();

        if (scanContext.angle < (scanContext.offset / 12.0f) && scanContext.layout.sideB < scanContext.layout.sideA / 2.0 && 0.4f <= scanContext.layout.matchRatio && shareRatio * 3 < maxSize) {
            if (shareRatio * 8 < maxSize) {
                return false;
            }

            scanContext.valid = true;
            return true;
        }

        // Outside the marked branch, a ratio under a third fails when angle exceeds offset/8, and
        // a ratio under a quarter fails at any angle.
        if ((scanContext.offset / 8.0f) < scanContext.angle && shareRatio * 3 < maxSize) {
            return false;
        }

        if (shareRatio * 4 < maxSize) {
            return false;
        }

        return true;
    }

    /**
     * Returns a new list in input order; an empty input gives an empty result.
     */
    public static ArrayList2<RegionState> filterCandidates(ArrayList2<RegionState> points) {
        final ArrayList2<RegionState> result = new ArrayList2<RegionState>();
        float average = 0;
        float max = 0;

        for (RegionState point : points) {
            final float shareRatio = point.layout.maxValue / point.points.size();
            average += shareRatio;
            if (max < shareRatio) {
                max = shareRatio;
            }
        }

        average = average / points.size();

        for (RegionState point : points) {
            if (passesSizeCheck(point, average, max)) {
                result.addItem(point);
            }
        }

        int maxSize = 0;
        // Only candidates marked valid by passesSizeCheck count toward maxSize, the largest
        // rectangle area among them.
        for (RegionState point : result) {
            if (point.valid) {
                maxSize = com.aspose.barcode.internal.ms.System.Math.max(maxSize, point.layout.rect.getWidth() * point.layout.rect.getHeight());
            }
        }

        final Iterable pointsEnum = result;

        ArrayList2<RegionState> result2 = new ArrayList2<RegionState>();
        for (RegionState point : (Iterable<RegionState>) pointsEnum) {

            if (point.valid) {
                // A marked candidate is dropped when the largest marked area is at least four
                // times its own; with maxSize 400, area 100 gives 4.0 and is dropped, while area
                // 101 is kept. Unmarked candidates pass through unchanged.
                if ((float) maxSize / (point.layout.rect.getWidth() * point.layout.rect.getHeight()) < 4.0f) {
                    result2.addItem(point);
                }
            }
            else {
                result2.addItem(point);
            }
        }

        return result2;
    }
}
