/*
 * Groups bar strips into candidate barcode regions and filters them. buildRegions seeds a region
 * from each strip not yet flagged and grows it: each strip in the region is visited in turn, its
 * nearby strips come from a GridIndex over strip centers, and a neighbor passing the width, angle
 * and alignment tests is appended and flagged, so a strip joins at most one region. findRegions
 * then has RegionValidator drop, split and trim those regions, recomputing angle and bounds
 * through OrientationUtils. The strips' flagged, angle and corner fields are changed in place.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.NetMath;

/**
 * Strip-based barcode region detector.
 */
class RegionDetector2 {

    /**
     * Validation runs twice: first to discard regions before any splitting, then at the end
     * because splitOutliers, splitRegion and trimLargeCells replace region.shapes, so earlier
     * angle, bounds and statistics no longer match.
     */
    public static ArrayList2<ExtendedQuad> findRegions(ArrayList2<Shape> strips, BitMatrix2 image, double maxAngle, boolean denseMode) {
        ArrayList2<ExtendedQuad> regions = buildRegions(strips, image.getWidth(), image.getHeight(), maxAngle, denseMode);

        ArrayList2<ExtendedQuad> result = new ArrayList2<>();
        for (ExtendedQuad region : regions) {
            OrientationUtils.correctAngle(region, image.getWidth(), image.getHeight());
            OrientationUtils.computeBounds(region, image.getWidth(), image.getHeight());

            if (RegionValidator.isBarcodeRegion(region)) {
                result.addItem(region);
            }
        }

        // result.size() is read on every pass, so a region that splitOutliers appends is reached
        // later by this same loop; each region is split again until the call returns false.
        for (int i = 0; i < result.size(); i++) {
            while (RegionValidator.splitOutliers(result.getItem(i), result, image.getWidth(), image.getHeight())) {
                // loop
            }
        }

        // Same pattern for gaps: splitRegion moves the strips before a wide gap into an appended
        // region, which this loop also processes.
        for (int i = 0; i < result.size(); i++) {
            while (RegionValidator.splitRegion(result.getItem(i), result, image.getWidth(), image.getHeight())) {
                // loop
            }
        }

        for (int i = 0; i < result.size(); i++) {
            RegionValidator.trimLargeCells(result.getItem(i), image.getWidth(), image.getHeight());
        }

        ArrayList2<ExtendedQuad> valid = new ArrayList2<>();
        for (ExtendedQuad region : result) {
            OrientationUtils.correctAngle(region, image.getWidth(), image.getHeight());
            OrientationUtils.computeBounds(region, image.getWidth(), image.getHeight());
            if (RegionValidator.isBarcodeRegion(region)) {
                valid.addItem(region);
            }
        }

        result = valid;
        // Applies only to images over 1,500,000 pixels (1500 x 1000 is not over) with more than
        // 150 strips. Here a region that passes none of the size rules is kept only if its sampled
        // pixels pass the barcode-image check, ThresholdUtil.isMostlyDark.
        if (1500000 < image.getWidth() * image.getHeight() && 150 < strips.size()) {
            valid = new ArrayList2<>();
            for (ExtendedQuad region : result) {
                boolean isGood = false;
                // A region 60 wide with 20 bars passes the second rule; one 45 wide and 225 tall
                // with 15 bars passes only the third; one 30 wide passes none and must be sampled.
                isGood |= 80.0 <= region.width && region.width * 3.0 <= region.height;
                isGood |= 50.0 <= region.width && 15 <= region.totalBarCount;
                isGood |= 40.0 <= region.width && 15 <= region.totalBarCount && region.width * 5.0 <= region.height;
                isGood |= image.getWidth() * image.getHeight() <= 1500000;

                if (isGood) valid.addItem(region);
                else
                {
                    if (ThresholdUtil.isMostlyDark(ImageSampler.sample(region, image)))
                        valid.addItem(region);
                }
            }
            result = valid;
        }

        return result;
    }

    /**
     * True when the narrower shape lies close alongside the wider one: the distances from s1's
     * topLeft and bottomLeft to s2's topLeft and bottomLeft must all stay within s1's
     * topLeft–bottomLeft length, and likewise on the right corners. Pairs with max width under 30
     * or widths differing by less than 5 are never reported as parallel.
     */
    protected static boolean isParallelPair(Shape a, Shape b, double minWidth, double maxWidth) {
        if (maxWidth < 30.0) return false;
        if (maxWidth - minWidth < 5.0)
        {
            return false;
        }

        // s1 is the wider shape
        Shape s1 = b, s2 = a;
        if (b.width < a.width) {
            s1 = a;
            s2 = b;
        }

        double distS1Len = GeometryUtil.pointDistance(s1.topLeft.copy(), s1.bottomLeft.copy());
        double distS1Wt = GeometryUtil.pointDistance(s1.topRight.copy(), s1.bottomRight.copy());
        double distS1S2Len1 = GeometryUtil.pointDistance(s1.topLeft.copy(), s2.topLeft.copy());
        double distS1S2Len2 = GeometryUtil.pointDistance(s1.topLeft.copy(), s2.bottomLeft.copy());
        if (distS1Len < distS1S2Len1 || distS1Len < distS1S2Len2) {
            return false;
        }
        double distS1S2Len3 = GeometryUtil.pointDistance(s1.bottomLeft.copy(), s2.bottomLeft.copy());
        double distS1S2Len4 = GeometryUtil.pointDistance(s1.bottomLeft.copy(), s2.topLeft.copy());
        if (distS1Len < distS1S2Len3 || distS1Len < distS1S2Len4) {
            return false;
        }

        double distS1S2Wt1 = GeometryUtil.pointDistance(s1.topRight.copy(), s2.topRight.copy());
        double distS1S2Wt2 = GeometryUtil.pointDistance(s1.topRight.copy(), s2.bottomRight.copy());
        if (distS1Wt < distS1S2Wt1 || distS1Wt < distS1S2Wt2) {
            return false;
        }
        double distS1S2Wt3 = GeometryUtil.pointDistance(s1.bottomRight.copy(), s2.bottomRight.copy());
        double distS1S2Wt4 = GeometryUtil.pointDistance(s1.bottomRight.copy(), s2.topRight.copy());
        if (distS1Wt < distS1S2Wt3 || distS1Wt < distS1S2Wt4) {
            return false;
        }

        return true;
    }

    /**
     * When the strip's segment startPtr–endPtr lies near the region's segment
     * startRegion–endRegion and the gap between them is small, the strip is appended to reg,
     * flagged, and the region's angle and mean width are refitted with it; true tells the caller
     * to move to the next neighbor.
     */
    protected static boolean adjustRegionEdge(Point2 startPtr, Point2 endPtr, Point2 startRegion, Point2 endRegion, ExtendedQuad reg, Shape strip, double shapeSize, double octantStep) {
        if (GeometryUtil.segmentsNear(startPtr.copy(), endPtr.copy(), startRegion.copy(), endRegion.copy(), octantStep))
        {

            double stripRegionDist = GeometryUtil.segmentGap(startPtr.copy(), endPtr.copy(), startRegion.copy(), endRegion.copy());
            // The gap may reach shapeSize, or twice it for shapes under 25: with shapeSize 20 a
            // gap of 35 passes (35 ≤ 40), with shapeSize 30 it fails.
            if (stripRegionDist <= shapeSize || stripRegionDist <= shapeSize * 2.0 && shapeSize < 25.0) {

                double fittedAngle = 0;
                double fittedMeanWidth = 0;
                reg.shapes.addItem(strip);
                // One-element arrays act as out parameters for fitAngle; their results become the
                // region's new angle and mean width.
                double[] a = { fittedAngle };
                double[] m = { fittedMeanWidth };
                GeometryUtil.fitAngle(strip.angle, strip.width, reg.angle, reg.meanWidth, Math.PI, a, m);
                reg.angle = a[0];
                reg.meanWidth = m[0];
                strip.flagged = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Tests max(x, y) / min(x, y) ≤ r in float: x 12, y 10 gives 1.2 and passes for r 1.2; a zero
     * minimum with a positive maximum divides to infinity and fails.
     */
    protected static boolean isRatioWithin(float x, float y, float r) {
        float b = NetMath.min(x, y);
        return NetMath.max(x, y) / b <= r;
    }

    /**
     * Returns every region created, single-strip ones included. Neighbors are only looked up from
     * strips already in the region, so growth follows chains of adjacent strips from the seed.
     */
    protected static ArrayList2<ExtendedQuad> buildRegions(ArrayList2<Shape> strips, int imageWidth, int imageHeight, double maxAngle, boolean denseMode) {

        //inputs tuning
        double maximalWidthRatio = 4.5;
        // Allowed ratio of wider to narrower neighbor width: widths 10 and 20 (ratio 2) join only
        // in dense mode.
        if (!denseMode) maximalWidthRatio = 1.5;
        final double maxSinus = 0.0;
        final double minSinusDense = 500.0;

        ArrayList2<ExtendedQuad> result = new ArrayList2<>();
        BarcodeGeometry.centerRegions(strips);
        GridIndex grind = new GridIndex(strips, imageWidth, imageHeight);

        for (Shape strip1 : strips) {
            if (strip1.flagged) continue;

            //create a new region
            ExtendedQuad reg = new ExtendedQuad();
            reg.angle = strip1.angle;
            reg.meanWidth = strip1.width;
            reg.shapes.addItem(strip1);
            strip1.flagged = true;
            result.addItem(reg);

            // reg.shapes grows inside this loop, so strips added during the search are visited too
            // and the region extends transitively.
            for (int i = 0; i < reg.shapes.size(); i++) {
                Shape strip2 = reg.shapes.getItem(i);
                BarcodeGeometry.computeCorners(strip2, reg.angle, imageWidth, imageHeight);
                // The query returns every strip in nearby cells, strip2 itself and flagged strips
                // included; the flagged test and the exact center distance below filter them.
                ArrayList2<Shape> neighbours = grind.queryNeighbors(strip2, strip2.width * 2.0);
                for (Shape strip3 : neighbours) {
                    if (strip3.flagged) continue;
                    double maxWidth = NetMath.max(strip3.width, strip2.width);
                    if (maxWidth * 2.0 < GeometryUtil.pointDistance(strip2.center.copy(), strip3.center.copy())) {
                        continue;
                    }

                    double minWidth = NetMath.min(strip3.width, strip2.width);

                    if (maximalWidthRatio < maxWidth / minWidth) continue; //Too elongated code
                    // maxSide is the narrower width, capped at 500; the alignment tests allow side
                    // distances up to twice it.
                    double maxSide = NetMath.min(minWidth, minSinusDense);

                    // A strip whose angle differs from the region's by more than maxAngle survives
                    // only if nearly square (side ratio ≤ 1.2) with scoreRatio ≥ 0.4 and
                    // whiteRatio ≥ 0.8; its shared angle is then replaced by the complementary
                    // angle folded into (−π/2, π/2), e.g. 0.3 becomes about 1.271.
                    if (maxAngle < GeometryUtil.angleDifference(reg.angle, strip3.angle)) {

                        if (!isRatioWithin((float)strip3.height, (float)strip3.width, 1.2f) || strip3.scoreRatio < 0.4 || strip3.whiteRatio < 0.8) {

                            continue;
                        }
                        // try again after correcting the angle
                        strip3.angle = NetMath.atan(NetMath.tan(Math.PI / 2.0 - strip3.angle));
                    }

                    //additional filters
                    if (NetMath.min(strip3.whiteRatio, strip2.whiteRatio) < 0.35 && minWidth * 1.25 < maxWidth) {
                        continue;
                    }

                    double distS1S2Len;
                    double distS1S2Wt;

                    // For a strip2 under 6 wide next to a strip3 over 2.5 times wider, both are
                    // cornered at strip3's angle; strip2 is recomputed for every neighbor because
                    // an earlier one may have left its corners at another angle.
                    if (2.5 * strip2.width < strip3.width && strip2.width < 6) {
                        BarcodeGeometry.computeCorners(strip3, strip3.angle, imageWidth, imageHeight);
                        BarcodeGeometry.computeCorners(strip2, strip3.angle, imageWidth, imageHeight);
                    } else {
                        BarcodeGeometry.computeCorners(strip3, reg.angle, imageWidth, imageHeight);
                        BarcodeGeometry.computeCorners(strip2, reg.angle, imageWidth, imageHeight);
                    }

                    // Steep regions (|angle| > π/4) measure alignment against strip2's bottomLine
                    // and leftLine, others against topLine and rightLine; a neighbor is skipped
                    // when both distances exceed 2·maxSide or the pair is side by side.
                    if (Math.PI / 4 < NetMath.abs(reg.angle)) {
                        distS1S2Wt = GeometryUtil.absDistanceToLine(strip3.topRight.copy(), strip2.bottomLine);
                        distS1S2Len = GeometryUtil.absDistanceToLine(strip3.topLeft.copy(), strip2.leftLine);

                        if (maxSide * 2.0 < distS1S2Wt && maxSide * 2.0 < distS1S2Len || isParallelPair(strip3, strip2, minWidth, maxWidth)) {
                            continue;
                        } // sides are off and shape is not on same line

                        // Each close enough alignment tries adjustRegionEdge with a diagonal of
                        // strip3 against one of strip2; the first success moves on to the next
                        // neighbor.
                        if (distS1S2Wt <= maxSide * 2.0 && adjustRegionEdge(strip3.topRight.copy(), strip3.bottomLeft.copy(), strip2.topLeft.copy(), strip2.bottomRight.copy(), reg, strip3, maxSide, maxSinus))
                        {
                            continue;
                        }
                        if (distS1S2Len <= maxSide * 2.0 && adjustRegionEdge(strip3.topLeft.copy(), strip3.bottomRight.copy(), strip2.topRight.copy(), strip2.bottomLeft.copy(), reg, strip3, maxSide, maxSinus))
                        {
                            continue;
                        }
                    } else {
                        distS1S2Len = GeometryUtil.absDistanceToLine(strip3.bottomLeft.copy(), strip2.topLine);
                        distS1S2Wt = GeometryUtil.absDistanceToLine(strip3.topRight.copy(), strip2.rightLine);
                        if (maxSide * 2.0 < distS1S2Len && maxSide * 2.0 < distS1S2Wt || isParallelPair(strip3, strip2, minWidth, maxWidth)) {
                            continue;
                        }
                        // sides are off and shape is not on same line
                        if (distS1S2Len <= maxSide * 2.0 && adjustRegionEdge(strip3.bottomRight.copy(), strip3.bottomLeft.copy(), strip2.topLeft.copy(), strip2.topRight.copy(), reg, strip3, maxSide, maxSinus))
                        {
                            continue;
                        }
                        if (distS1S2Wt <= maxSide * 2.0 && adjustRegionEdge(strip3.topLeft.copy(), strip3.topRight.copy(), strip2.bottomRight.copy(), strip2.bottomLeft.copy(), reg, strip3, maxSide, maxSinus))
                        {
                            continue;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Uniform grid bucketing strips by center so buildRegions can fetch candidates near a strip
     * without scanning the list. Cells are row-major, index = y·cellCountX + x, and a cell's list
     * is created with its first strip, so empty cells stay null.
     */
    static class GridIndex {
        protected int width;
        protected int height;
        protected ArrayList2<Shape>[] cells;
        protected int cellCountX;
        protected int cellCountY;
        protected float cellWidth;
        protected float cellHeight;

        /**
         * A length of 4096 gives 128 cells of 32 pixels; 1000 gives 63 cells of 16, since 1000/16
         * = 62 and the extra cell covers the last 8 pixels.
         */
        protected void fitCellSize(int length, int[] cnt, float[] cellSize) {
            cellSize[0] = 16.0f;
            cnt[0] = 128;
            if (cellSize[0] * cnt[0] <= length) {
                cellSize[0] = (float) length / cnt[0];
            } else {
                cnt[0] = (int) (length / cellSize[0]) + 1;
            }
        }

        protected void initGrid() {
            int[] number_x = {cellCountX};
            float[] size_x = {cellWidth};
            fitCellSize(width, number_x, size_x);
            cellCountX = number_x[0];
            cellWidth = size_x[0];

            int[] number_y = {cellCountY};
            float[] size_y = {cellHeight};
            fitCellSize(height, number_y, size_y);
            cellCountY = number_y[0];
            cellHeight = size_y[0];
            cells = new ArrayList2[cellCountX * cellCountY];
        }

        protected void addToCells(ArrayList2<Shape> strips) {

            for (int ixLcStrip = 0; ixLcStrip < strips.size(); ++ixLcStrip) {
                Shape strip = strips.getItem(ixLcStrip);
                Point2 centerPtr = strip.center.copy();

                int cell_x = (int) (centerPtr.getX() / cellWidth);
                int cell_y = (int) (centerPtr.getY() / cellHeight);

                // Strips centered outside the grid are not indexed and never come back from
                // queryNeighbors.
                if (cell_x < 0 || cellCountX <= cell_x || cell_y < 0 || cellCountY <= cell_y){
                    continue;
                }

                int cellNumber = cell_y * cellCountX + cell_x;
                if (cells[cellNumber] != null) {
                    cells[cellNumber].addItem(strip);
                } else {
                    cells[cellNumber] = new ArrayList2<Shape>();
                    cells[cellNumber].addItem(strip);
                }
            }
        }

        public GridIndex(ArrayList2<Shape> strips, int imageWidth, int imageHeight) {
            width = imageWidth;
            height = imageHeight;
            initGrid();
            addToCells(strips);
        }

        public ArrayList2<Shape> queryNeighbors(Shape strip, double maxDistance) {
            ArrayList2<Shape> result = new ArrayList2<>();

            Point2 centerPtr = strip.center.copy();

            int centerCell_x = (int) (centerPtr.getX() / cellWidth);
            int centerCell_y = (int) (centerPtr.getY() / cellHeight);

            // With maxDistance 40 and 16-pixel cells, 40/16 = 2 plus 1 gives a 7 × 7 block of
            // cells before clamping to the grid, a superset of the true neighborhood.
            int neighbors_x = (int) (maxDistance / cellWidth) + 1;
            int neighbors_y = (int) (maxDistance / cellHeight) + 1;

            int startCell_x = centerCell_x - neighbors_x;
            int endCell_x = centerCell_x + neighbors_x;
            int startCell_y = centerCell_y - neighbors_y;
            int endCell_y = centerCell_y + neighbors_y;

            if (startCell_x < 0) startCell_x = 0;
            if (cellCountX <= endCell_x) endCell_x = cellCountX - 1;
            if (startCell_y < 0) startCell_y = 0;
            if (cellCountY <= endCell_y) endCell_y = cellCountY - 1;

            for (int yLcCell = startCell_y; yLcCell <= endCell_y; ++yLcCell) {
                for (int xLcCell = startCell_x; xLcCell <= endCell_x; ++xLcCell) {
                    int nCrdLcCell = yLcCell * cellCountX + xLcCell;
                    if (cells[nCrdLcCell] != null) {
                        result.addRange(cells[nCrdLcCell]);
                    }
                }
            }
            return result;
        }
    }
}
