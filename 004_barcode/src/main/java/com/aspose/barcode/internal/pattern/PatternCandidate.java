/*
 * Collects the pixels of one region from a FilteredGrid, keeping running per-direction sums and
 * averages and the dominant direction. It then derives the region's layout in metrics and judges
 * whether the region passes as a pattern. The order is accumulate for each pixel, then analyze,
 * then isPattern. isPattern reads metrics fields that analyze fills and calls computeMatchRatio
 * itself. Inside analyze the steps depend on each other: mode and margins feed the angle, the
 * angle feeds the corner lines, and the extreme points feed the region.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

public class PatternCandidate {
    /**
     * Lower bound for the point count times scale squared in isPattern.
     */
    public final int minArea;
    public ObjectList<PointInt> points = new ObjectList<>();
    public IntRect bounds = new IntRect();
    /**
     * Indexed by Direction.value, summing each direction's score over all accumulated points.
     */
    public float[] sums = new float[4];
    /**
     * Sums the FilteredGrid second grid (the score across each pixel's direction), while
     * sumSecondDiagonal sums the first grid (each pixel's best score); isPattern compares the two.
     */
    public float sumDiagonal = 0.0f;
    public float sumSecondDiagonal = 0.0f;
    public float[] averages = new float[4];
    public float averageSecondDiagonal = 0.0f;
    public int dominantDirection = 0;
    public int scale = 1;
    public int step = 1;

    public LayoutState metrics = new LayoutState();

    public boolean flagged = false;
    public boolean complete = false;

    public PatternCandidate(int minArea) {
        this.minArea = minArea;
    }

    /**
     * Recomputes all averages after each point, so they are always current without a separate
     * finishing step.
     */
    public void accumulate(FilteredGrid frame, int x, int y) {
        PointInt p = new PointInt(x, y);

        points.add(p);
        sums[Direction.Horizontal.getValue()] += frame.getHorizontal().getValue(x, y);
        sums[Direction.Angle45.getValue()] += frame.getAngle45().getValue(x, y);
        sums[Direction.Vertical.getValue()] += frame.getVertical().getValue(x, y);
        sums[Direction.Angle135.getValue()] += frame.getAngle135().getValue(x, y);
        sumDiagonal += frame.getSecondGrid().getValue(x, y);
        sumSecondDiagonal += frame.getFirstGrid().getValue(x, y);
        averageSecondDiagonal = sumSecondDiagonal / points.size();
        for (int i = 0; i < sums.length; i++) {
            averages[i] = sums[i] / points.size();
        }

        // Strict less-than keeps the lowest index on ties; if no average is above 0, the dominant
        // direction stays 0.
        float dom = 0.0f;
        int index = 0;
        for (int i = 0; i < averages.length; i++) {
            if (dom < averages[i]) {
                dom = averages[i];
                index = i;
            }
        }
        dominantDirection = index;
    }

    public boolean isFlagged() {
        return false;
    }

    /**
     * The order matters: computeDirections needs mode and margins from normalizeSums,
     * computeCorners needs the angle in borderWidth, and computeBounds needs the extreme points
     * that computeCorners stores.
     */
    public void analyze(ByteBitmap instance) {
        normalizeSums();

        computeDirections();

        computeCorners(instance.width, instance.height);

        computeBounds();

        // Fraction of the bounding region covered by points; 50 points in a 10 by 10 region give
        // 0.5.
        metrics.scale = this.points.size() * 1.0f / (metrics.region.getWidth() * metrics.region.getHeight());
    }

    public boolean isPattern(ByteBitmap mask, int width, int height) {
        // Point count scaled to full resolution; 500 points at scale 2 give 2000.
        float magnitude = this.points.size() * this.scale * this.scale;

        float min = minArea;
        if (magnitude < min) {
            return false;
        }


        // Rejects when the across score is more than a third of the best score, unless height /
        // depth is at least 4 and the long side is at least 2.5 times the short side. For example
        // best 90 and across 40 fail the first test, since 30 < 40.
        if (sumSecondDiagonal / 3.0f < sumDiagonal && !((4.0f <= metrics.height / metrics.depth) && 2.5 <= metrics.endTime / metrics.startTime)) {
            return false;
        }

        // No exception here: an across score above half the best score, such as 46 against 90,
        // always rejects.
        if (sumSecondDiagonal / 2.0f < sumDiagonal) {
            return false;
        }

        // Product of the two corner-to-corner side lengths, that is, the area of the fitted box.
        float x = (float) (metrics.startTime * metrics.endTime);

        // Rejects when points fill less than about 46.5% of the box (1 / 2.15) and the across
        // score is above a sixth of the best score.
        if (this.points.size() * 2.15f < x && sumSecondDiagonal / 6.0f < sumDiagonal) {
            return false;
        }

        // Rejects when the long side is under a quarter of the short side and is also under 60 at
        // full scale.
        if (metrics.endTime < (metrics.startTime / 4.0D) && (metrics.endTime * (float) this.scale) < 60.0f) {
            return false;
        }

        if (sumSecondDiagonal / 10.0f < sumDiagonal && metrics.endTime < (metrics.startTime / 5.0D)) {
            return false;
        }

        // Fills metrics.offset, which the next two tests read, so it must come before them.
        computeMatchRatio(mask);


        // A low match ratio rejects unless the box is elongated, the region is under 20000 and
        // covers over 40% of the image, or the across score is tiny and the ratio still above 0.1.
        if (metrics.offset < 0.23 && !(metrics.startTime * 1.5 < metrics.endTime)
                && !(magnitude < 20000.0f && 0.4 < (magnitude / (float) (width * height)))
                && !(sumDiagonal < sumSecondDiagonal / 15.0f && 0.1 < metrics.offset)
                ) {
            return false;
        }

        // A very low ratio on a box that is not elongated rejects when the area share exceeds 0.4%
        // with aspect under 2, or when the ratio is below 0.02.
        if (metrics.offset < 0.1 && metrics.endTime / metrics.startTime < 2.5) {
            float area = width * height;
            if ((magnitude / area > 0.004 && metrics.endTime / metrics.startTime < 2.0)
                    ||
                    metrics.offset < 0.02
                    ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Turns the normalized direction margins into an angle. Excluding mode and its flipBits
     * partner leaves two directions, and the larger one becomes maxIndex. perpendicularCornerDiff
     * is the gap between these two, and it tilts the base angle of the mode. For example, margins
     * [10, 4, 0, 2] with mode 0 give maxIndex 1 and a gap of 2, so the spacing is 12 and the angle
     * is (2 / 10) * pi / 8 ≈ 0.0785.
     */
    public final void computeDirections() {
        int borderIndex = this.metrics.mode;
        float[] array2 = this.metrics.margins;
        float[] _border_averages = java.util.Arrays.copyOf(array2, array2.length);
        int index = DirectionHelper.flipBits(borderIndex);

        float max = 0;
        int maxIndex = 0;
        for (int i = 0; i < _border_averages.length; i++) {
            if (i == borderIndex || i == index) {
                continue;
            }

            // If both remaining margins are 0, nothing beats max = 0 and maxIndex stays 0.
            if (max < _border_averages[i]) {
                max = _border_averages[i];
                maxIndex = i;
            }
        }

        float perpendicularCornerDiff = Math.abs(max - _border_averages[DirectionHelper.flipBits(maxIndex)]);

        float bitWidth = _border_averages[borderIndex];
        float adjustedWidth = bitWidth;

        // Widens the base value only when the gap is at least a third of it; with 10 and gap 2 it
        // stays 10.
        if (bitWidth <= perpendicularCornerDiff * 3.0f) {
            adjustedWidth = bitWidth + perpendicularCornerDiff;
        }

        float spacing = adjustedWidth + perpendicularCornerDiff;
        //D2_2 = Pi / 2, D2_3 = Pi / 4, D2_8 = PI / 8
        final float D2_2 = (float) (Math.PI / 2);
        final float D2_3 = (float) (Math.PI / 4);
        final float D2_8 = (float) (Math.PI / 8);

        float borderWidth = 0.0f;
        int cons = 1;
        // Base angle by mode: 0, pi / 4, pi / 2 or -pi / 4. The sign flips to -1 when maxIndex is
        // the named neighbour of the mode.
        switch (borderIndex) {
            case 0:
                borderWidth = 0.0f;
                cons = (3 == maxIndex) ? -1 : 1;
                break;
            case 1:
                cons = (0 == maxIndex) ? -1 : 1;
                borderWidth = D2_3;
                break;
            case 2:
                borderWidth = D2_2;
                cons = (1 == maxIndex) ? -1 : 1;
                break;
            case 3:
                borderWidth = -D2_3;
                cons = (2 == maxIndex) ? -1 : 1;
                break;
            case 4:
                break;
        }

        // If all four sums are equal, bitWidth and the gap are both 0 and the angle becomes NaN.
        borderWidth = borderWidth + cons * ((perpendicularCornerDiff / bitWidth) * D2_8);

        this.metrics.spacing = spacing;
        this.metrics.borderWidth = borderWidth;
    }

    /**
     * Shifts the four direction sums so the smallest becomes 0. It records the minimum (width),
     * the shifted maximum (height), the total minus the largest raw sum (depth) and the first
     * index of the maximum (mode). For example, sums [10, 4, 6, 2] give width 2, depth 12, margins
     * [8, 2, 4, 0], height 8 and mode 0.
     */
    public final void normalizeSums() {
        int maxSumsIndex = 0;
        float[] _border_averages = java.util.Arrays.copyOf(this.sums, this.sums.length);
        float maxSum = _border_averages[0];
        float minSum = _border_averages[0];
        // the sum starts with the first element, so the largest value subtracted below is part of it
        float sum = _border_averages[0];
        float sum2 = 0;
        for (int i = 1; i < _border_averages.length; i++) {
            sum += (sum2 = _border_averages[i]);
            if (sum2 < minSum) {
                minSum = sum2;
            }

            if (maxSum < sum2) {
                maxSum = sum2;
            }
        }

        // Sum of all values minus the largest one, taken before normalization.
        float borderSumsSecond = sum - maxSum;
        // Normalize
        for (int i = 0; i < _border_averages.length; i++) {
            _border_averages[i] -= minSum;
        }

        float border = _border_averages[0];
        maxSumsIndex = 0;
        for(int i = 1; i < _border_averages.length; i++) {
            if(border < _border_averages[i]) {
                border = _border_averages[i];
            }
        }

        // On a tie for the maximum, the lowest index becomes the mode.
        for(int i = 0; i < _border_averages.length; i++)         {
            if(border == _border_averages[i])             {
                maxSumsIndex = i;
                break;
            }
        }

        this.metrics.width = minSum;
        this.metrics.height = border;
        this.metrics.depth = borderSumsSecond;
        this.metrics.margins = _border_averages;
        this.metrics.mode = maxSumsIndex;
    }

    /**
     * Draws a line through each extreme point at the angle stored in borderWidth, or perpendicular
     * to it, then intersects these lines to get four corners and two side lengths. The angle must
     * already be set by computeDirections.
     */
    public final void computeCorners(int width, int height) {
        this.metrics.bounds = new ExtremePoints(this.points);
        Line topLine = new Line(new PointInt(0, 0), new PointInt(0, height - 1));
        Line leftLine = new Line(new PointInt(0, 0), new PointInt(width - 1, 0));

        final double PI4 = Math.PI / 4;

        // Above pi / 4 in magnitude, the left and right extremes get lines along the angle and the
        // top and bottom extremes get lines across it; otherwise the roles swap.
        if (PI4 < Math.abs(this.metrics.borderWidth)) {
            this.metrics.leftBorder = GeometryUtil.parallelLine(this.metrics.borderWidth, this.metrics.bounds.leftmost);
            this.metrics.rightBorder = GeometryUtil.parallelLine(this.metrics.borderWidth, this.metrics.bounds.rightmost);
            this.metrics.topBorder = GeometryUtil.perpendicularLine(this.metrics.borderWidth, this.metrics.bounds.topmost);
            this.metrics.bottomBorder = GeometryUtil.perpendicularLine(this.metrics.borderWidth, this.metrics.bounds.bottommost);
        } else {
            this.metrics.leftBorder = GeometryUtil.perpendicularLine(this.metrics.borderWidth, this.metrics.bounds.leftmost);
            this.metrics.rightBorder = GeometryUtil.perpendicularLine(this.metrics.borderWidth, this.metrics.bounds.rightmost);
            this.metrics.topBorder = GeometryUtil.parallelLine(this.metrics.borderWidth, this.metrics.bounds.topmost);
            this.metrics.bottomBorder = GeometryUtil.parallelLine(this.metrics.borderWidth, this.metrics.bounds.bottommost);
        }

        this.metrics.topLeft = GeometryUtil.intersect(this.metrics.leftBorder, this.metrics.topBorder, new PointInt());
        this.metrics.topRight = GeometryUtil.intersect(this.metrics.leftBorder, this.metrics.bottomBorder, new PointInt());
        this.metrics.bottomLeft = GeometryUtil.intersect(this.metrics.rightBorder, this.metrics.topBorder, new PointInt());
        this.metrics.bottomRight = GeometryUtil.intersect(this.metrics.rightBorder, this.metrics.bottomBorder, new PointInt());

        // The same angle test decides which corner distance becomes startTime and which becomes
        // endTime, and isPattern compares the two as the box's sides.
        if (PI4 < Math.abs(this.metrics.borderWidth)) {
            this.metrics.startTime = GeometryUtil.distance(this.metrics.topLeft, this.metrics.bottomLeft);
            this.metrics.endTime = GeometryUtil.distance(this.metrics.topLeft, this.metrics.topRight);
        } else {
            this.metrics.startTime = GeometryUtil.distance(this.metrics.topLeft, this.metrics.topRight);
            this.metrics.endTime = GeometryUtil.distance(this.metrics.topLeft, this.metrics.bottomLeft);
        }
    }

    /**
     * The + 1 makes each extent inclusive, so when all extreme points are one pixel the region is
     * 1 by 1.
     */
    public final void computeBounds() {
        this.metrics.region = new IntRect(this.metrics.bounds.topmost.getX(), this.metrics.bounds.leftmost.getY(), this.metrics.bounds.bottommost.getX() - this.metrics.bounds.topmost.getX() + 1, this.metrics.bounds.rightmost.getY() - this.metrics.bounds.leftmost.getY() + 1);
    }

    /**
     * Crops the image to the region clamped to the image bounds and passes the crop to
     * Binarizer.otsuBinarize. It counts the points that fall on 0 pixels of the result; offset is
     * that count over the number of points.
     */
    public final void computeMatchRatio(ByteBitmap img) {
        IntRect bounds = BitmapUtils.clampRect(img, this.metrics.region);

        ByteBitmap block = BitmapUtils.cropBytes(img, bounds);
        ByteBitmap src = Binarizer.otsuBinarize(block);

        int dx = this.metrics.region.getX();
        int dy = this.metrics.region.getY();
        // Reset first so that a repeated call does not add to an earlier count.
        this.metrics.padding = 0;
        for (int i = 0; i < this.points.size(); i++) {
            PointInt p = this.points.get(i);
            if (src.getPixel(p.getX() - dx, p.getY() - dy) == 0) {
                this.metrics.padding = this.metrics.padding + 1;
            }
        }
        this.metrics.offset = this.metrics.padding / this.points.size();
    }

}
