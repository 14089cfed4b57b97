/*
 * Resamples a quadrilateral region of a grayscale bitmap into an upright grid. sampleGrid first
 * refines the given corners with findCorners, which probes each side from two corners through
 * findEdgePoint, scanForEdge and checkPixel and then intersects the resulting lines; rotateQuad
 * relabels the corners for the rotation angle. When isRectangular accepts the corners, the region
 * is cropped by BitmapUtils.cropRotated; otherwise warpGrid maps every grid pixel through a
 * perspective transform. Scan counters pass between scanForEdge and checkPixel, and corners leave
 * sampleGrid, through one-element arrays used as out-parameters.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.PerspectiveTransform;
import com.aspose.barcode.internal.codetables.PointBoundsClamper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core2.Quadrilateral;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;

public class GridSampler {
    /**
     * detectedCorners and sampledCorners each need at least one slot. Slot 0 receives the refined
     * corners and the corners of the region inside the returned bitmap; on the cropping path,
     * sampledCorners[0] stays a fresh default Quadrilateral.
     */
    public static ByteBitmap sampleGrid(ByteBitmap byteBitmap, Quadrilateral quadrilateral, int border, int rotationAngle, Quadrilateral[] detectedCorners, Quadrilateral[] sampledCorners) {
        ByteBitmap sampled;
        sampledCorners[0] = new Quadrilateral();
        Quadrilateral corners = GridSampler.findCorners(byteBitmap, quadrilateral);
        if (rotationAngle != 0) {
            corners = GridSampler.rotateQuad(corners, rotationAngle);
        }
        detectedCorners[0] = new Quadrilateral(corners);
        if (GridSampler.isRectangular(rotationAngle, corners)) {
            // The crop rectangle comes from the caller's quadrilateral, not from the refined
            // corners: its top-left point, bottom width and left height.
            IntRect intRect = new IntRect(quadrilateral.topLeft.getX(), quadrilateral.topLeft.getY(), quadrilateral.getBottomWidth(), quadrilateral.getLeftHeight());
            return BitmapUtils.cropRotated(byteBitmap, intRect, rotationAngle);
        }
        // The warped grid takes the caller's top width and left height, so its size does not
        // depend on where the refined corners landed.
        int width = quadrilateral.getTopWidth();
        int height = quadrilateral.getLeftHeight();
        sampled = GridSampler.warpGrid(byteBitmap, border, width, height, corners);
        // The reported corners span the sampled grid of the top width by the left height
        sampledCorners[0].topLeft = new PointInt(border, border);
        sampledCorners[0].bottomLeft = new PointInt(border, border + height);
        sampledCorners[0].topRight = new PointInt(border + width, border);
        sampledCorners[0].bottomRight = new PointInt(border + width, border + height);
        return sampled;
    }

    /**
     * For 0 and 180, accepts corners whose top and bottom edges are horizontal and whose sides are
     * vertical; for 90 and 270, the x and y tests swap because rotateQuad has relabelled the
     * corners. Any other angle returns false, which sends sampleGrid to the warping path.
     */
    public static boolean isRectangular(int rotationAngle, Quadrilateral quadrilateral) {
        switch (rotationAngle) {
            case 0: 
            case 180: {
                return quadrilateral.topLeft.getY() == quadrilateral.topRight.getY() && quadrilateral.bottomLeft.getY() == quadrilateral.bottomRight.getY() && quadrilateral.topLeft.getX() == quadrilateral.bottomLeft.getX() && quadrilateral.topRight.getX() == quadrilateral.bottomRight.getX();
            }
            case 90: 
            case 270: {
                return quadrilateral.topLeft.getX() == quadrilateral.topRight.getX() && quadrilateral.bottomLeft.getX() == quadrilateral.bottomRight.getX() && quadrilateral.topLeft.getY() == quadrilateral.bottomLeft.getY() && quadrilateral.topRight.getY() == quadrilateral.bottomRight.getY();
            }
        }
        return false;
    }

    public static ByteBitmap warpGrid(ByteBitmap byteBitmap, int border, int width, int height, Quadrilateral quad) {
        float widthF = width;
        float heightF = height;
        // Maps the grid corners (0,0), (width,0), (width,height) and (0,height) onto the quad's
        // top-left, top-right, bottom-right and bottom-left points, so each grid pixel gets a
        // source position.
        PerspectiveTransform t = PerspectiveTransform.quadToQuad(0.0f, 0.0f, widthF, 0.0f, widthF, heightF, 0.0f, heightF, quad.topLeft.getX(), quad.topLeft.getY(), quad.topRight.getX(), quad.topRight.getY(), quad.bottomRight.getX(), quad.bottomRight.getY(), quad.bottomLeft.getX(), quad.bottomLeft.getY());
        PointBoundsClamper tc = new PointBoundsClamper(t);
        tc.setLimits(byteBitmap.width, byteBitmap.height);
        ByteBitmap grid = new ByteBitmap(width, height);
        int y = 0;
        while (y < height) {
            int x = 0;
            while (x < width) {
                float x0 = x;
                float y0 = y;
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel; for example, 12.6 reads pixel 13.
                grid.setPixel(x, y, byteBitmap.getPixel((int)(tc.transformPoint(x0, y0).getX() + 0.5f), (int)(tc.transformPoint(x0, y0).getY() + 0.5f)));
                ++x;
            }
            ++y;
        }
        if (border != 0) {
            grid = BitmapUtils.addBorder(grid, border);
        }
        return grid;
    }

    public static Quadrilateral findCorners(ByteBitmap byteBitmap, Quadrilateral quadrilateral) {
        // Smaller regions get a wider search across each edge. With a left height of 300 and a top
        // width of 200, the divisor is 10, so the top-edge probes cover 100 columns and up to 30
        // rows; a left height of 500 or more switches the divisor to 50.
        int divisor = 50;
        if (quadrilateral.getLeftHeight() < 500) {
            divisor = 10;
        }
        // Each side gets two probes, one from each end corner, with step signs pointing into the
        // region; horizontal is true for the top and bottom edges.
        PointInt topEdgeStart = GridSampler.findEdgePoint(byteBitmap, quadrilateral.topLeft.copy(), quadrilateral.getTopWidth() / 2, quadrilateral.getLeftHeight() / divisor, 1, 1, true).copy();
        PointInt topEdgeEnd = GridSampler.findEdgePoint(byteBitmap, quadrilateral.topRight.copy(), quadrilateral.getTopWidth() / 2, quadrilateral.getLeftHeight() / divisor, -1, 1, true).copy();
        PointInt leftEdgeStart = GridSampler.findEdgePoint(byteBitmap, quadrilateral.topLeft.copy(), quadrilateral.getTopWidth() / divisor, quadrilateral.getLeftHeight() / 2, 1, 1, false).copy();
        PointInt leftEdgeEnd = GridSampler.findEdgePoint(byteBitmap, quadrilateral.bottomLeft.copy(), quadrilateral.getBottomWidth() / divisor, quadrilateral.getLeftHeight() / 2, 1, -1, false).copy();
        PointInt bottomEdgeStart = GridSampler.findEdgePoint(byteBitmap, quadrilateral.bottomLeft.copy(), quadrilateral.getBottomWidth() / 2, quadrilateral.getLeftHeight() / divisor, 1, -1, true).copy();
        PointInt bottomEdgeEnd = GridSampler.findEdgePoint(byteBitmap, quadrilateral.bottomRight.copy(), quadrilateral.getBottomWidth() / 2, quadrilateral.getLeftHeight() / divisor, -1, -1, true).copy();
        PointInt rightEdgeStart = GridSampler.findEdgePoint(byteBitmap, quadrilateral.topRight.copy(), quadrilateral.getTopWidth() / divisor, quadrilateral.getRightHeight() / 2, -1, 1, false).copy();
        PointInt rightEdgeEnd = GridSampler.findEdgePoint(byteBitmap, quadrilateral.bottomRight.copy(), quadrilateral.getBottomWidth() / divisor, quadrilateral.getRightHeight() / 2, -1, -1, false).copy();
        PointInt topLeft = GeometryUtil.intersect(topEdgeStart, topEdgeEnd, leftEdgeStart, leftEdgeEnd, new PointInt());
        PointInt topRight = GeometryUtil.intersect(topEdgeStart, topEdgeEnd, rightEdgeStart, rightEdgeEnd, new PointInt());
        PointInt bottomLeft = GeometryUtil.intersect(bottomEdgeStart, bottomEdgeEnd, leftEdgeStart, leftEdgeEnd, new PointInt());
        PointInt bottomRight = GeometryUtil.intersect(bottomEdgeStart, bottomEdgeEnd, rightEdgeStart, rightEdgeEnd, new PointInt());
        // Each intersected corner is pushed one pixel outward from the region.
        topLeft.offset(-1, -1);
        topRight.offset(1, -1);
        bottomLeft.offset(-1, 1);
        bottomRight.offset(1, 1);
        return new Quadrilateral(topLeft, topRight, bottomLeft, bottomRight);
    }

    /**
     * Relabels the corners without moving them. With the constructor order top-left, top-right,
     * bottom-left, bottom-right, an angle of 90 makes the old top-right the new top-left. Any
     * angle other than 90, 180 or 270 returns the input unchanged.
     */
    public static Quadrilateral rotateQuad(Quadrilateral quadrilateral, int rotationAngle) {
        if (rotationAngle == 90) {
            quadrilateral = new Quadrilateral(quadrilateral.topRight, quadrilateral.bottomRight, quadrilateral.topLeft, quadrilateral.bottomLeft);
        } else if (rotationAngle == 180) {
            quadrilateral = new Quadrilateral(quadrilateral.bottomRight, quadrilateral.bottomLeft, quadrilateral.topRight, quadrilateral.topLeft);
        } else if (rotationAngle == 270) {
            quadrilateral = new Quadrilateral(quadrilateral.bottomLeft, quadrilateral.topLeft, quadrilateral.bottomRight, quadrilateral.topRight);
        }
        return quadrilateral;
    }

    /**
     * Scans once. If hasEdgeError rejects the result, it scans again with the range across the
     * edge doubled (rangeY for horizontal edges, rangeX for vertical ones). The retry's result is
     * returned as is, so it can still be (-1, -1).
     */
    public static PointInt findEdgePoint(ByteBitmap byteBitmap, PointInt start, int rangeX, int rangeY, int stepX, int stepY, boolean horizontal) {
        PointInt found = scanForEdge(byteBitmap, start.copy(), rangeX, rangeY, stepX, stepY, horizontal).copy();
        int yFactor = 1;
        int xFactor = 1;
        int tolerance = horizontal ? MathUtil.abs(rangeX) : MathUtil.abs(rangeY);
        if (horizontal) {
            yFactor = 2;
        } else {
            xFactor = 2;
        }
        // Retry with a doubled search area when the first scan failed or strayed too far
        if (GridSampler.hasEdgeError(found, start, tolerance)) {
            found = GridSampler.scanForEdge(byteBitmap, start, rangeX * xFactor, rangeY * yFactor, stepX, stepY, horizontal);
        }
        return found;
    }

    /**
     * Rejects a point that was not found or whose Manhattan distance from start exceeds half the
     * tolerance; with a tolerance of 100, a hit 60 pixels away fails because 60 > 50.
     */
    public static boolean hasEdgeError(PointInt found, PointInt start, int tolerance) {
        boolean notFound = found.getX() == -1 || found.getY() == -1;
        boolean tooFar = MathUtil.abs(start.getX() - found.getX()) + MathUtil.abs(start.getY() - found.getY()) > (double)tolerance * 0.5;
        return notFound || tooFar;
    }

    /**
     * Searches a wedge: for each step along the edge, the cross-edge scan starts one step behind
     * start, and its depth grows linearly to rangeY * |dx| / rangeX by integer division. With
     * rangeX 100 and rangeY 30, the column 50 pixels along is scanned 15 rows deep. The method
     * returns (-1, -1) when fewer than two dark pixels are seen.
     */
    public static PointInt scanForEdge(ByteBitmap byteBitmap, PointInt start, int rangeX, int rangeY, int stepX, int stepY, boolean horizontal) {
        int hits = 0;
        int firstHitStep = 0;
        PointInt hit = new PointInt();
        if (horizontal) {
            int x = start.getX();
            while (x != start.getX() + stepX * rangeX) {
                int step = 0;
                int y = start.getY() - stepY;
                while (y != start.getY() + stepY * (rangeY * MathUtil.abs(x - start.getX()) / rangeX)) {
                    boolean dark;
                    ++step;
                    // The counters shared with checkPixel go through one-element arrays and are
                    // copied back after each call.
                    int[] hitsRef = new int[]{hits};
                    PointInt[] hitRef = new PointInt[]{hit};
                    int[] stepRef = new int[]{firstHitStep};
                    dark = GridSampler.checkPixel(byteBitmap, x, y, step, hitsRef, hitRef, stepRef);
                    hits = hitsRef[0];
                    hit = hitRef[0];
                    firstHitStep = stepRef[0];
                    // The first dark pixel only ends its own line, and the second returns at once.
                    // Because hits spans all lines, the result is the first hit unless the second
                    // sat at a smaller step, for example step 5 in one line followed by step 3 in
                    // the next.
                    if (dark) {
                        if (hits < 2) break;
                        return hit;
                    }
                    y += stepY;
                }
                x += stepX;
            }
        } else {
            int y = start.getY();
            while (y != start.getY() + stepY * rangeY) {
                int step = 0;
                int x = start.getX() - stepX;
                while (x != start.getX() + stepX * (rangeX * MathUtil.abs(y - start.getY()) / rangeY)) {
                    boolean dark;
                    ++step;
                    int[] hitsRef = new int[]{hits};
                    PointInt[] hitRef = new PointInt[]{hit};
                    int[] stepRef = new int[]{firstHitStep};
                    dark = GridSampler.checkPixel(byteBitmap, x, y, step, hitsRef, hitRef, stepRef);
                    hits = hitsRef[0];
                    hit = hitRef[0];
                    firstHitStep = stepRef[0];
                    if (dark) {
                        if (hits < 2) break;
                        return hit;
                    }
                    x += stepX;
                }
                y += stepY;
            }
        }
        return new PointInt(-1, -1);
    }

    // Pixels darker than 140 count as hits; the hit found at the lowest step is kept
    public static boolean checkPixel(ByteBitmap byteBitmap, int x, int y, int step, int[] hits, PointInt[] hit, int[] firstHitStep) {
        if ((byteBitmap.getPixel(x, y) & 0xFF) < 140) {
            // The first hit stores both its position and its step; later hits replace only the
            // position, so firstHitStep keeps the first hit's step.
            if (hits[0] == 0) {
                hit[0] = new PointInt(x, y);
                firstHitStep[0] = step;
            } else if (step < firstHitStep[0]) {
                hit[0] = new PointInt(x, y);
            }
            hits[0] = hits[0] + 1;
            return true;
        }
        return false;
    }
}
