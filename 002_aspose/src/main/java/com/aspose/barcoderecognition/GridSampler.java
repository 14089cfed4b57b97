/*
 * Turns a quadrilateral image region into a matrix of modules. A threshold taken from the region's
 * box separates set pixels from unset ones. Module counts come from pixel runs along the quad's
 * edges, cleaned by trimmedRunCount, collapseSingles and mostFrequent. sampleMatrix then reads one
 * pixel per module through a perspective transform. sampleRotated first orders the bounding-box
 * corners by the quad's rotation and then takes the same path.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.bitmap.Rectangle2;

/**
 Sampler for regular grids, given an appropriate list of corners.
 */
class GridSampler {
    public static BitMatrix sampleGridFromCorners(BitMatrix2 image, Quad corners, int offset) {
        return new GridSampler().sampleModules(image, corners, offset);
    }

    public static SampleResult<BitMatrix, Point2[], Float> sampleGridRotated(BitMatrix2 image, RotatedQuad quad, int offset) {
        return new GridSampler().sampleRotated(image, quad, offset);
    }

    /**
     * Returns null when either final count is 1 or less. offset sets how many shifted scan lines
     * are tried; with 0, no re-measuring happens.
     */
    BitMatrix sampleModules(BitMatrix2 image, Quad corners, int offset) {
        // The threshold is the Otsu threshold of the box spanned by the top-left and bottom-right
        // corners, masked to 0..255. Pixels darker than it count as set modules.
        int threshold = image.meanValue(boundingRect(corners.topLeft.copy(), corners.bottomRight.copy()).copy())
                & 0xff;

        // Width counts runs from top-left to top-right, height from bottom-right to top-right. A
        // count under 5 is measured again on the opposite edge.
        int width = trimmedRunCount(image.scanRuns(corners.topLeft.copy(), corners.topRight.copy(), threshold));
        int height = trimmedRunCount(image.scanRuns(corners.bottomRight.copy(), corners.topRight.copy(), threshold));
        if (width < 5)
            width = trimmedRunCount(image.scanRuns(corners.bottomRight.copy(),
                    corners.bottomLeft.copy(), threshold));
        if (height < 5)
            height = trimmedRunCount(image.scanRuns(corners.bottomLeft.copy(), corners.topLeft.copy(),
                    threshold));
        // With offset 3, lines shifted 1, 2 and 3 pixels down from the top edge and left from the
        // right edge are scanned. A shift is kept only when both scans give a positive count.
        if (width != height || (width % 2) != 0) {
            // Measure again along shifted scan lines and take the most frequent counts
            int offsetLimit = offset;
            IntList widths = new IntList();
            IntList heights = new IntList();
            for (int i = 1; i <= offsetLimit; i++) {
                int w = -1;
                int h = -1;

                IntList hits = image.scanRuns(new Point2(corners.topLeft.getX(),
                        corners.topLeft.getY() + i), new Point2(corners.topRight.getX(),
                        corners.topRight.getY() + i), threshold);
                if (hits != null) {
                    // Dropping the first run when the start pixel is at or above the threshold
                    // makes counting begin at a below-threshold run, the kind sampleMatrix sets.
                    if ((image.pixelAt(corners.topLeft.getX(), corners.topLeft.getY() + i) & 0xff) >= threshold) {
                        hits.removeAt(0);
                    }
                    w = collapseSingles(hits).size();
                }

                hits = image.scanRuns(new Point2(corners.bottomRight.getX()
                        - i, corners.bottomRight.getY()), new Point2(
                        corners.topRight.getX() - i, corners.topRight.getY()), threshold);
                if (hits != null) {
                    if ((image.pixelAt(corners.bottomRight.getX() - i, corners.bottomRight.getY()) & 0xff) >= threshold) {
                        hits.removeAt(0);
                    }
                    h = collapseSingles(hits).size();
                }

                if (w > 0 && h > 0) {
                    widths.add(w);
                    heights.add(h);
                }
            }

            if (widths.size() > 0)
                width = mostFrequent(widths);
            if (heights.size() > 0)
                height = mostFrequent(heights);
        }

        if (width > 1 && height > 1) {
            return sampleMatrix(image, corners, width, height, threshold);
        }

        return null;
    }

    /**
     * Rotations 1, 2 and 3 rotate the corner assignment and report 90, 180 and 270; any other
     * value keeps the plain box with angle 0. The matrix may be null, but the points are always
     * returned as top-left, top-right, bottom-right, bottom-left.
     */
    SampleResult<BitMatrix, Point2[], Float> sampleRotated(BitMatrix2 image, RotatedQuad quad, int offset) {
        int left = quad.minX;
        int top = quad.minY;
        int right = quad.maxX;
        int bottom = quad.maxY;

        Point2 tl = new Point2(left, top);
        Point2 tr = new Point2(right, top);
        Point2 bl = new Point2(left, bottom);
        Point2 br = new Point2(right, bottom);

        float angle = 0;
        if (quad.rotation() == 1) {
            tl = new Point2(right, top);
            tr = new Point2(right, bottom);
            bl = new Point2(left, top);
            br = new Point2(left, bottom);
            angle = 90;
        } else if (quad.rotation() == 2) {
            tl = new Point2(right, bottom);
            tr = new Point2(left, bottom);
            bl = new Point2(right, top);
            br = new Point2(left, top);
            angle = 180;
        } else if (quad.rotation() == 3) {
            tl = new Point2(left, bottom);
            tr = new Point2(left, top);
            bl = new Point2(right, bottom);
            br = new Point2(right, top);
            angle = 270;
        }
        // Quad takes its corners clockwise, bottom-right before bottom-left.
        BitMatrix bm2 = GridSampler.sampleGridFromCorners(image, new Quad(tl
            .copy(), tr.copy(), br.copy(), bl.copy()), offset);

        Point2[] points = new Point2[] { tl, tr, br, bl };
        return new SampleResult<BitMatrix, Point2[], Float>(bm2, points,
                angle);
    }

    /**
     * For a (10,30) and b (20,5), the first branch gives x 10, y 5, width 10, height 25.
     */
    private Rectangle2 boundingRect(Point2 a, Point2 b) {
        // Creates a rectangle from two points, flipping coordinates as
        // necessary.
        if (a.getX() < b.getX() && a.getY() > b.getY())
            return new Rectangle2(a.getX(), b.getY(), b.getX() - a.getX(),
                    a.getY() - b.getY());
        else if (a.getX() > b.getX() && a.getY() > b.getY())
            return new Rectangle2(b.getX(), b.getY(), a.getX() - b.getX(),
                    a.getY() - b.getY());
        else if (a.getX() > b.getX() && a.getY() < b.getY())
            return new Rectangle2(b.getX(), a.getY(), a.getX() - b.getX(),
                    b.getY() - a.getY());
        else
            return new Rectangle2(a.getX(), a.getY(), b.getX() - a.getX(), b.getY() - a.getY());
    }

    /**
     * For runs 2,10,10,10,25 the mean is 11.4. 2 is under 5.7 and 25 is over 22.8, so both are
     * dropped and 3 is returned.
     */
    private int trimmedRunCount(IntList runs) {
        float avg = (float)runs.sum() / runs.size();
        int count = runs.size();

        // Don't count the first and last runs if they're below half
        // or above twice the average run size
        if (runs.get(0) < avg / 2 || runs.get(0) > avg * 2)
            count--;
        if (runs.get((runs.size()) - 1) < avg / 2 ||
            runs.get(runs.size() - 1) > avg * 2)
            count--;

        return count;
    }

    /**
     * Returns 0 for an empty list. On a tie, the strict comparison keeps the key the dictionary
     * yields first.
     */
    private static int mostFrequent(GenericList<Integer> values) {
        Dictionary<Integer, Integer> frequencies = new Dictionary<Integer, Integer>();
        for (int val : values)
            frequencies.setItem(val, frequencies.containsKey(val) ? frequencies.getItem(val) + 1 : 1);

        int max = 0, maxVal = 0;
        for (int val : frequencies.keys()) {
            int freq = frequencies.getItem(val);
            if (freq > max) {
                max = freq;
                maxVal = val;
            }
        }

        return maxVal;
    }

    /**
     * Changes the list in place. Lists of at most one run, or with a mean under 3, are returned as
     * they are. Otherwise single-pixel runs are trimmed from both ends. Each inner one is removed
     * and its neighbours are merged without adding the pixel itself. Runs 1,4,4,1,5,3 (mean 3)
     * become 4,4,1,5,3 and then 4,9,3.
     */
    private static IntList collapseSingles(IntList runs) {
        if (runs.size() <= 1)
            return runs;

        if (runs.average() < 3)
            return runs;

        // Remove single-pixel runs from the start/end of the
        // collection
        while (runs.get(0) == 1 || runs.get(runs.size() - 1) == 1) {
            if (runs.get(0) == 1)
                runs.removeAt(0);
            if (runs.get(runs.size() - 1) == 1)
                runs.removeAt(runs.size() - 1);
        }

        // Join single-pixel runs with the runs on either side
        for (int i = 1; i < runs.size() - 1; i++) {
            if (runs.get(i) == 1) {
                runs.set(i - 1, runs.get(i - 1) + runs.get(i + 1));
                runs.removeAt(i);
                runs.removeAt(i);
                // After the merge, index i holds the next unchecked run, so i is rechecked.
                i--;
            }
        }

        return runs;
    }

    /**
     * Maps the width-by-height grid onto the quad and samples at each cell centre (x+0.5, y+0.5).
     * A pixel below the threshold sets the module.
     */
    private static BitMatrix sampleMatrix(BitMatrix2 image, Quad corners, int width, int height, int threshold) {
        //  The points RoI coordinates order:
        //  top left    ->     top right
        //       |     ___
        //      \|/   |   |
        //       v    |___|
        //
        //  bottom left  ->  bottom right
        //
        PerspectiveTransform xform
            = new PerspectiveTransform(TransformFactory.createTransform(
                0f, 0f, width, 0f, width, height,
                0f, height, corners.topLeft.getX(),
                corners.topLeft.getY(), corners.topRight
                .getX(), corners.topRight.getY(), corners.bottomRight.getX(),
                corners.bottomRight.getY(), corners.bottomLeft.getX(), corners.bottomLeft.getY()));

        xform.setSize(image.getWidth(), image.getHeight());

        BitMatrix matrix = new BitMatrix(width, height);
        // renderPT supplies only its length, twice the width. x steps by 2, so x >> 1 visits each
        // column once.
        float[] renderPT = new float[width << 1];
        for (int y = 0; y < height; y++) {
            int max = renderPT.length;
            float iValue = y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                PointF tp = xform.transform((x >> 1) + 0.5f, iValue).copy();
                // Round up when the sample point lies just below the next pixel
                int tx = (int)tp.getX(),
                    ty = (int)tp.getY(),
                    mx = (int)com.aspose.barcode.internal.ms.System.Math.round(tp.getX()),
                    my = (int)com.aspose.barcode.internal.ms.System.Math.round(tp.getY());
                // With tp.x 12.7, truncation gives 12, but the rounded 13 is 0.3 above, so 13 is
                // used. With 12.3, the rounded 12 is not above, so 12 stays.
                if (mx > tp.getX() && mx - tp.getX() <= 0.4999)
                    tx = mx;
                if (my > tp.getY() && my - tp.getY() <= 0.4999)
                    ty = my;
                if ((image.pixelAt(tx, ty) & 0xff) < threshold)
                    matrix.set(y, x >> 1);
            }
        }
        return matrix;
    }

}
