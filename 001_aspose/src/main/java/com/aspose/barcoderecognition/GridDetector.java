/*
 * Finds the module grid of a matrix symbol inside a four-corner region and samples it into a
 * BitMatrix. findGrid takes one gray threshold from the box between cornerA and cornerD. It counts
 * runs along the A→B and D→B edges, falling back to D→C and C→A. When the two counts differ or wx
 * is odd, it probes up to searchRange lines offset from those edges and keeps the most frequent
 * counts. sampleBits then maps the wx-by-wy grid onto the corners with a perspective transform and
 * sets a bit for each module centre darker than the threshold. detectWithRotation first orders an
 * axis-aligned region's corners for one of four orientations and returns the matching angle with
 * the matrix.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.render.RectangleInt;
import net.sf.retrotranslator.runtime.java.lang._Float;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class GridDetector
{
    /**
     * A fresh detector is built per call; the class keeps no fields, so the instance only hosts
     * findGrid.
     */
    public static BitMatrix detect(ByteMatrix image, Quadrilateral quad, int searchRange)
    {
        GridDetector detector = new GridDetector();
        return detector.findGrid(image, quad, searchRange);
    }

    /**
     * Always returns a Triple, even when no grid was found; the matrix inside is then null.
     */
    public static Triple<BitMatrix, Point[], Float> detectRotated(ByteMatrix image, CandidateRegion quad, int searchRange)
    {
        GridDetector detector = new GridDetector();
        return detector.detectWithRotation(image, quad, searchRange);
    }

    BitMatrix findGrid(ByteMatrix image, Quadrilateral quad, int searchRange)
    {
        // One threshold serves the whole symbol, taken over the rectangle spanned by the diagonal
        // corners A and D; the & 0xff turns the signed byte into 0..255, and every later pixel
        // test compares against it.
        int borderLevel = image.getThreshold(
                computeRect(quad.cornerA.copy(), quad.cornerD.copy()).copy()) & 0xff;

        // wx counts runs along A→B and becomes the column count; wy counts along D→B and becomes
        // the row count, matching how sampleBits lays the grid onto the corners.
        int wx = countValidRuns(image.getRuns(quad.cornerA.copy(), quad.cornerB.copy(), borderLevel));
        int wy = countValidRuns(image.getRuns(quad.cornerD.copy(), quad.cornerB.copy(), borderLevel));

        // Fewer than 5 runs on an edge counts as unusable, so the opposite edge (D→C for columns,
        // C→A for rows) is counted instead, and the new count is not checked again.
        if (wx < 5)
            wx = countValidRuns(image.getRuns(quad.cornerD.copy(), quad.cornerC.copy(), borderLevel));
        if (wy < 5)
            wy = countValidRuns(image.getRuns(quad.cornerC.copy(), quad.cornerA.copy(), borderLevel));

        // The edge counts disagree or are even: probe lines next to the edges and take the most frequent counts
        if (wx != wy || wx%2 != 0)
        {
            int range = searchRange;

            IntList wxVector = new IntList();
            IntList wyVector = new IntList();

            // Probe lines are shifted i pixels in +y (for the A→B edge) and in −x (for the D→B
            // edge) in image coordinates, whatever the orientation; with searchRange 0 the loop is
            // skipped and the edge counts stand.
            for (int i = 1; i <= range; ++i)
            {
                int wxCount = -1, wyCount = -1;
                IntList lineCores = image.getRuns(new Point(quad.cornerA.getX(), quad.cornerA.getY() + i), new Point(quad.cornerB.getX(), quad.cornerB.getY() + i), borderLevel);
                if (lineCores != null)
                {
                    int pixel = image.getPixel(quad.cornerA.getX(), quad.cornerA.getY() + i) & 0xff;
                    // When the probe line starts on a light pixel (at or above the threshold), its
                    // first run is dropped before normalising.
                    if(pixel >= borderLevel)
                        lineCores.removeAt(0);
                    lineCores = normalizeRuns(lineCores);
                    wxCount = lineCores.size();
                }

                lineCores = image.getRuns(new Point(quad.cornerD.getX() - i, quad.cornerD.getY()), new Point(quad.cornerB.getX() - i, quad.cornerB.getY()), borderLevel);
                if (lineCores != null)
                {
                    int pixel = image.getPixel(quad.cornerD.getX() - i, quad.cornerD.getY()) & 0xff;
                    if(pixel >= borderLevel)
                        lineCores.removeAt(0);
                    lineCores = normalizeRuns(lineCores);
                    wyCount = lineCores.size();
                }

                // An offset contributes only when both lines yielded runs; -1 marks a line for
                // which getRuns returned null.
                if (wxCount <= 0 || wyCount <= 0)
                    continue;
                wxVector.maxBelow (_Integer.valueOf(wxCount));
                wyVector.maxBelow (_Integer.valueOf(wyCount));
            }

            // A count is replaced by the most frequent probe value only when some probe succeeded;
            // otherwise the edge count is kept.
            if (wxVector.size() > 0)
                wx = mode(wxVector);

            if (wyVector.size() > 0)
                wy = mode(wyVector);
        }

        // A size of 0 or 1 on either axis means no grid, so null is returned instead of sampling.
        return (wx > 1 && wy > 1) ? sampleBits(image, quad, wx, wy, borderLevel) : null;
    }

    /**
     * barWidth holds the rotation in degrees (0, 90, 180 or 270) for the chosen orientation; any
     * orientation other than 1, 2 and 3 keeps the unrotated layout with A at the top-left.
     */
    Triple<BitMatrix, Point[], Float> detectWithRotation (ByteMatrix image, CandidateRegion quad, int searchRange)
    {
        int xmin = quad.left;
        int ymin = quad.top;
        int xmax = quad.right;
        int ymax = quad.bottom;

        Point cornerA = new Point(xmin, ymin);
        Point cornerB = new Point(xmax, ymin);
        Point cornerC = new Point(xmin, ymax);
        Point cornerD = new Point(xmax, ymax);
        float barWidth = 0;

        if (quad.getOrientation() == 1)
        {
            cornerA = new Point(xmax, ymin);
            cornerB = new Point(xmax, ymax);
            cornerC = new Point(xmin, ymin);
            cornerD = new Point(xmin, ymax);
            barWidth = 90;
        }
        else if (quad.getOrientation() == 2)
        {
            cornerA = new Point(xmax, ymax);
            cornerB = new Point(xmin, ymax);
            cornerC = new Point(xmax, ymin);
            cornerD = new Point(xmin, ymin);
            barWidth = 180;
        }
        else if (quad.getOrientation() == 3)
        {
            cornerA = new Point(xmin, ymax);
            cornerB = new Point(xmin, ymin);
            cornerC = new Point(xmax, ymax);
            cornerD = new Point(xmax, ymin);
            barWidth = 270;
        }

        BitMatrix matrix = detect(image, new Quadrilateral(cornerA.copy(), cornerB.copy(), cornerC.copy(), cornerD.copy()), searchRange);
        // Points are returned in the order A, B, D, C, and the matrix may be null when detect
        // found no grid.
        Point[] points = new Point[]{cornerA, cornerB, cornerD, cornerC};
        return new Triple<>(matrix, points, _Float.valueOf(barWidth));
    }

    /**
     * Turns two opposite corners into a rectangle with non-negative size when they differ on both
     * axes. For example, A=(10,50) and B=(40,20) take the first branch and give x=10, y=20, width
     * 30, height 30. Points level on an axis fall to the last branch.
     */
    private RectangleInt computeRect(Point cornerA, Point cornerB)
    {
        if(cornerA.getX() < cornerB.getX() && cornerA.getY() > cornerB.getY())
            return new RectangleInt(cornerA.getX(), cornerB.getY(),
                    cornerB.getX()-cornerA.getX(), cornerA.getY()-cornerB.getY());
        else if(cornerA.getX() > cornerB.getX() && cornerA.getY() > cornerB.getY())
            return new RectangleInt(cornerB.getX(), cornerB.getY(),
                    cornerA.getX()-cornerB.getX(), cornerA.getY()-cornerB.getY());
        else if(cornerA.getX() > cornerB.getX() && cornerA.getY() < cornerB.getY())
            return new RectangleInt(cornerB.getX(), cornerA.getY(),
                    cornerA.getX()-cornerB.getX(), cornerB.getY()-cornerA.getY());
        else
            return new RectangleInt(cornerA.getX(), cornerA.getY(),
                    cornerB.getX()-cornerA.getX(), cornerB.getY()-cornerA.getY());
    }

    /**
     * Counts the runs but discounts the first and the last when it is under half or over twice the
     * mean. For example, [20,5,5,5,5,5] has mean 7.5 and the leading 20 exceeds 15, so 5 is
     * returned.
     */
    private int countValidRuns(IntList runs)
    {
        float avg = (float)runs.sum().intValue() / runs.size();
        int num = runs.size();

        if (runs.getAt(0).intValue() < avg / 2 || runs.getAt(0).intValue() > avg * 2)
            num--;

        if (runs.getAt(runs.size() - 1).intValue() < avg / 2
                || runs.getAt(runs.size() - 1).intValue() > avg * 2)
            num--;

        return num;
    }

    /**
     * Returns the most frequent value. On a tie, the key met first in the dictionary's key order
     * wins, because only a strictly larger count replaces it. An empty list yields 0. For example,
     * [10,12,12,14] gives 12.
     */
    private static int mode(GenericList<Integer> v)
    {
        Dictionary<Integer, Integer> hist = new Dictionary<Integer, Integer>();
        Iterator iterator = _Iterable.iterator(v);

        int maxKey;
        while (iterator.hasNext())
        {
            maxKey = (Integer) iterator.next();
            hist.put(_Integer.valueOf(maxKey), _Integer.valueOf(!hist.containsKey(_Integer.valueOf(maxKey))
                    ? 1 : hist.get(_Integer.valueOf(maxKey)).intValue() + 1));
        }

        maxKey = 0;
        int maxVal = 0;
        iterator = _Iterable.iterator(hist.getKeys());

        while (iterator.hasNext())
        {
            int k = (Integer) iterator.next();
            int val = hist.get(_Integer.valueOf(k));
            if (val > maxVal)
            {
                maxVal = val;
                maxKey = k;
            }
        }

        return maxKey;
    }

    // Drops single-pixel runs at both ends and merges inner single-pixel runs with their neighbours
    private static IntList normalizeRuns(IntList lineCores)
    {
        if (lineCores.size() <= 1)
            return lineCores;

        // Lines whose runs average below 3 pixels are left as they are, so the 1-pixel clean-up
        // below only touches lines with wider runs.
        if (lineCores.average() < 3)
            return lineCores;

        while(lineCores.getAt(0).intValue()==1 || lineCores.getAt(lineCores.size()-1).intValue()==1)
        {
            if(lineCores.getAt(0).intValue() == 1)
                lineCores.removeAt(0);
            if(lineCores.getAt(lineCores.size()-1).intValue() == 1)
                lineCores.removeAt(lineCores.size()-1);
        }

        // An inner 1-pixel run is folded away: its left neighbour absorbs the right neighbour's
        // width while the 1 itself is discarded, both are removed, and k steps back so the merged
        // run is rechecked. For example, [4,5,1,6,5] becomes [4,11,5], changed in place.
        for(int k=1;k<lineCores.size()-1;++k)
        {
            if(lineCores.getAt(k).intValue() == 1)
            {
                lineCores.setAt(k-1, _Integer.valueOf(lineCores.getAt(k-1).intValue()
                        + lineCores.getAt(k+1).intValue()));
                lineCores.removeAt(k);
                lineCores.removeAt(k);
                --k;
            }
        }
        return lineCores;
    }

    private static BitMatrix sampleBits(ByteMatrix image, Quadrilateral quad, int wx, int wy, int borderLevel)
    {
        // Grid corners (0,0), (wx,0), (wx,wy), (0,wy) map onto A, B, D, C, so columns run along
        // A→B and rows along B→D.
        ClampingTransform xform = new ClampingTransform( PerspectiveTransform.quadrilateralToQuadrilateral(0.0F, 0.0F, (float)wx, 0.0F, (float)wx,
                (float)wy, 0.0F, (float)wy, (float)quad.cornerA.getX(), (float)quad.cornerA.getY(),
                (float)quad.cornerB.getX(), (float)quad.cornerB.getY(), (float)quad.cornerD.getX(), (float)quad.cornerD.getY(),
                (float)quad.cornerC.getX(), (float)quad.cornerC.getY()));
        xform.setSize(image.getWidth(), image.getHeight());
        BitMatrix matrix = new BitMatrix(wx, wy);
        // pts is used only for its length: col steps by 2 up to 2·wx, and col >> 1 is the module
        // column.
        float[] pts = new float[wx << 1];
        for (int row = 0; row < wy; ++row)
        {
            int max = pts.length;
            float mappingY = (float)row + 0.5F;

            for (int col = 0; col < max; col += 2)
            {
                // Each module is sampled at its centre, (column + 0.5, row + 0.5) in grid units.
                PointF t = xform.transform((float)(col >> 1) + 0.5F, mappingY).copy();
                // Truncation plus the ceiling test below rounds to the nearest pixel, with exact
                // halves going down: x=12.7 gives 13 because 13−12.7=0.3, x=12.4 stays 12, and
                // x=12.5 stays 12.
                int pixelX = (int)t.getX();
                int ceilX = (int)com.aspose.barcode.internal.ms.System.MathUtil.ceiling(t.getX());
                int pixelY = (int)t.getY();
                int ceilY = (int)com.aspose.barcode.internal.ms.System.MathUtil.ceiling(t.getY());

                // round up when the sample point lies just below the next pixel
                if (ceilX > t.getX() && (ceilX - t.getX()) <= 0.4999d)
                    pixelX = ceilX;

                if (ceilY > t.getY() && (ceilY - t.getY()) <= 0.4999d)
                    pixelY = ceilY;

                int pixel = image.getPixel(pixelX, pixelY) & 0xff;
                // Dark samples set a bit; light ones leave it clear.
                if (pixel < borderLevel)
                    matrix.set(row, col >> 1);
            }
        }
        return matrix;
    }


}
