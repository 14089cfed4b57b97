/*
 * Finds, measures and cleans up connected regions of one pixel value in a ByteBitmap by
 * four-neighbour flood filling. findRegions scans a copy row by row and passes each matching pixel
 * to traceRegion, which floods from it through floodRegion and visitNeighbor. Flooded pixels are
 * overwritten with the mark 0xFE, so each region is collected once. traceCandidates turns each
 * region into a ShapeState through computeBounds. clearBorderAndCount and removeSmallRegions use
 * the same flooding to drop white areas by connection to the top or bottom row or by size, and
 * fillEdgeGaps replaces values of 253 and above with a neighbour average.
 */
package com.aspose.barcode.internal.tracing;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections2.MapWrapper;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry4.ShapeState;
import com.aspose.barcode.internal.geometry4.ShortPoint;

import java.util.ArrayList;
import java.util.List;

public class RegionTracer {

    /**
     * Writes the average of the four neighbours into average[0].
     * Returns true (and leaves -1) when the pixel is on the edge or a neighbour is a marker value (253 and above).
     */
    public static boolean computeNeighborAverage(ByteBitmap bitmap, int x, int y, final byte[] average)
    {
        average[0] = -1;

        // Edge pixels lack one of the four neighbours, so they keep the -1 result.
        if(x <=0 || x >= bitmap.width - 1)  return true;
        if(y <= 0 || y >= bitmap.height - 1)  return true;

        int value = bitmap.getPixel(x - 1, y) & 0xFF;
        if(value >= 253)  return true;

        value = bitmap.getPixel(x + 1, y) & 0xFF;
        if(value >= 253)  return true;

        value = bitmap.getPixel(x, y - 1) & 0xFF;
        if(value >= 253)  return true;

        value = bitmap.getPixel(x, y + 1) & 0xFF;
        if(value >= 253)  return true;

        // Each neighbour is quartered before summing, so the total stays within 0..252 and never
        // reaches the 253 marker range. Truncation happens per term: neighbours 10, 11, 12 and 13
        // give 2+2+3+3 = 10, not 11.5.
        int v1 = (bitmap.getPixel(x - 1, y) & 0xFF) / 4;
        int v2 = (bitmap.getPixel(x + 1, y) & 0xFF) / 4;
        int v3 = (bitmap.getPixel(x, y - 1) & 0xFF) / 4;
        int v4 = (bitmap.getPixel(x, y + 1) & 0xFF) / 4;
        average[0] = (byte) (v1 + v2 + v3 + v4);
        return false;
    }


    public static ByteBitmap fillEdgeGaps(ByteBitmap bitmap, final AbortCheck abortCheck)
    {
        abortCheck.shouldAbort(true);

        // Writes go to the copy while neighbours are read from the original, so a pixel filled
        // earlier never feeds the average of a later one. Markers on the edge or next to another
        // marker stay unchanged.
        ByteBitmap bitmapCopy = new ByteBitmap(bitmap);
        int w = bitmap.width;
        int h = bitmap.height;
        for (int x = 0; x < w; x++) {
            abortCheck.shouldAbort(true);

            for (int y = 0; y < h; y++) {
                int v = bitmapCopy.getPixel(x, y) & 0xff;
                if (v >= 253) {
                    byte[] average = new byte[1];
                    average[0] = 0;
                    boolean isError = computeNeighborAverage(bitmap, x, y, average);
                    byte v1 = average[0];
                    if (!isError) {
                        bitmapCopy.setPixel(x, y, v1);
                    }
                }
            }
        }
        return bitmapCopy;
    }


    public static boolean isInside(ByteBitmap bitmap, ShortPoint pt) {
        boolean isInside = pt.x >= 0 && pt.x < bitmap.width &&
                pt.y >= 0 && pt.y < bitmap.height;
        return isInside;
    }


    public static List<ShapeState> traceCandidates(ByteBitmap bitmap, byte value, final AbortCheck abortCheck)
    {
        List<TracedRegion> potential_points = findRegions(bitmap, value, abortCheck);
        List<ShapeState> candidates = new ArrayList<ShapeState>(potential_points.size());
        for (TracedRegion potential_point : potential_points) {
            abortCheck.shouldAbort(true);
            ShapeState sh_state = computeBounds(potential_point.points);
            // traceRegion returns a TracedRegion with null lists when the start point is outside
            // or already marked, and computeBounds maps that to null, so such entries are dropped.
            if (null != sh_state)
            {
                candidates.add(sh_state);
            }
        }
        return candidates;
    }


    /**
     * Breadth-first flood from coord. Each pass expands the current frontier by four neighbours,
     * and the loop ends when a pass adds nothing. Every pixel taken into the region, the seed
     * included, is overwritten in place with 0xFE, so the caller's bitmap changes. points holds
     * the seed plus every later frontier. borderPoints holds neighbours with other values and may
     * list one pixel several times when several region pixels touch it.
     */
    public static TracedRegion floodRegion(ByteBitmap bitmap, ShortPoint coord, byte src, final AbortCheck abortCheck)
    {
        short x = coord.x;
        short y = coord.y;
        List<ShortPoint> pendingNodes = new ArrayList<ShortPoint>();
        pendingNodes.add(coord.Clone());
        // Marking the seed before expanding keeps its neighbours from adding it back to the
        // frontier.
        bitmap.setPixel(x, y, (byte) -2);
        List<ShortPoint> borderPoints = new ArrayList<ShortPoint>();
        List<ShortPoint> mainPoints = new ArrayList<ShortPoint>();
        mainPoints.add(coord.Clone());

        while (true)
        {
            abortCheck.shouldAbort(true);

            List<ShortPoint> nextPendingPoins = new ArrayList<ShortPoint>();

            for (ShortPoint point : pendingNodes)
            {
                x = point.x;
                y = point.y;

                visitNeighbor(bitmap, (short) (x-1), y, nextPendingPoins, borderPoints, src);
                visitNeighbor(bitmap, (short) (x+1), y, nextPendingPoins, borderPoints, src);
                visitNeighbor(bitmap, x, (short) (y-1), nextPendingPoins, borderPoints, src);
                visitNeighbor(bitmap, x, (short) (y+1), nextPendingPoins, borderPoints, src);
            }

            if (nextPendingPoins.size() == 0)
            {
                break;
            }

            try {
                mainPoints.addAll(nextPendingPoins);
                pendingNodes = nextPendingPoins;
            }
            catch (RuntimeException ex) {
            }
        }

        TracedRegion targetPoints = new TracedRegion();


        targetPoints.points = mainPoints;
        targetPoints.borderPoints = borderPoints;
        return targetPoints;
    }

    public static boolean isBorderPixel(ByteBitmap bitmap, ShortPoint coord, byte value)
    {
        // The 0xFE test makes an already flooded start pixel count as a border, which stops
        // traceRegion from tracing it twice. With value 0xFF, the other test matches pixels equal
        // to 0.
        byte v1 = bitmap.getPixelFast(coord);

        if (v1 != 0xff - (value & 0xFF) && (v1 & 0xFF) != 0xFE)
        {
            return false;

        }
        return true;
    }


    public static TracedRegion traceRegion(ByteBitmap bitmap, ShortPoint sourcePoint, byte value, final AbortCheck abortCheck)
    {
        if (isInside(bitmap, sourcePoint))
        {
            if (!isBorderPixel(bitmap, sourcePoint, value))
                return floodRegion(bitmap, sourcePoint, value, abortCheck);
        }

        // Both lists of this result stay null, and computeBounds reports that as null.
        return new TracedRegion();
    }


    public static void floodIfMatching(ByteBitmap bitmap, short x, short y, byte value, final AbortCheck abortCheck)
    {
        // Out-of-range coordinates return quietly, so callers can pass edge rows such as H - 1
        // without checking first.
        if (x < 0 || x > bitmap.width - 1)
            return;

        if (y < 0 || y > bitmap.height - 1)
            return;

        int v1 = bitmap.getPixel(x, y);

        boolean isOpposite = (v1 & 0xff) == 255 - (value & 0xFF);
        boolean isSame = (v1 & 0xFF) == (value & 0xFF);
        if ((v1 & 0xFF) == 0xFE || isOpposite)
            return;

        // Only the marking side effect is used; the region returned by floodRegion is discarded.
        if (isSame)
            floodRegion(bitmap, new ShortPoint(x, y), value, abortCheck);
    }


    public static void visitNeighbor(ByteBitmap bitmap, short x, short y, List<ShortPoint> pendingNodes, List<ShortPoint> borderPoints, byte src)
    {
        ShortPoint coordCandidate = new ShortPoint(x, y);
        if (isInside(bitmap, coordCandidate))
        {
            // Compares raw signed bytes, so src must be in the stored byte form, for example
            // (byte) -1 for 0xFF.
            if (bitmap.getPixelFast(coordCandidate) == src)
            {
                bitmap.setPixelFast(coordCandidate, (byte) -2);
                pendingNodes.add(coordCandidate);
            }
            else if ((bitmap.getPixelFast(coordCandidate) & 0xff) != 0xFE)
            {
                // Pixels already marked 0xFE belong to a flooded region and are left out of the
                // border.
                borderPoints.add(coordCandidate);
            }
        }
    }


    public static List<TracedRegion> findRegions(ByteBitmap bitmap, byte value, final AbortCheck abortCheck)
    {
        List<TracedRegion> lst = new ArrayList<TracedRegion>();
        // Tracing marks pixels, so it runs on this copy and the caller's bitmap is left unchanged.
        ByteBitmap clearedBitmap = new ByteBitmap(bitmap);
        
        int h = clearedBitmap.height;
        int w = clearedBitmap.width;
        
        for (int y = 1; y < h - 1; y++) {
            abortCheck.shouldAbort(true);
            for (int x = 1; x < w - 1; x++) {
                {
                    byte v = clearedBitmap.getPixel(x, y);
                    // Once a region is flooded its pixels read 0xFE, so each region is traced only
                    // from its first pixel in row-major order, and the outer one-pixel ring is
                    // never a seed.
                    if ((v & 0xFF) == (value & 0xFF)) {
                        TracedRegion tr = traceRegion(clearedBitmap, ShortPoint.create(x, y),
                                value, abortCheck);
                        lst.add(tr);
                    }
                }
            }
        }
        
        return lst;
    }

    public static ShapeState computeBounds(final List<ShortPoint> region)
    {
        if (region == null)
            return null;

        // Sentinels start at 32767 for minima and 0 for maxima, and the strict comparisons keep
        // the first point met on ties. An empty list leaves them unchanged, giving center (16383,
        // 16383) and a count of 0.
        PointInt ptMinX = new PointInt(32767, 32767);
        PointInt ptMaxX = new PointInt(0, 0);
        PointInt ptMinY = new PointInt(32767, 32767);
        PointInt ptMaxY = new PointInt(0, 0);
        for (int i = 0; i < region.size(); i++)
        {
            final ShortPoint pt = region.get(i);
            int xi = pt.x;
            int yi = pt.y;

            if (ptMaxX.getX() < xi)
                ptMaxX = pt.toPoint();
            if (ptMaxY.getY() < yi)
                ptMaxY = pt.toPoint();


            if (ptMinX.getX() > xi)
                ptMinX = pt.toPoint();
            if (ptMinY.getY() > yi)
                ptMinY = pt.toPoint();
        }

        ShapeState shapeState = new ShapeState();
        // Integer midpoint of the bounding box: x from 3 to 8 gives 5.
        PointInt center = new PointInt((ptMinX.getX() + ptMaxX.getX()) / 2,
                (ptMinY.getY() + ptMaxY.getY()) / 2);

        // ShapeState holds the center in topLeft, the leftmost, rightmost, topmost and bottommost
        // points in topRight, bottomLeft, bottomRight and center, and the pixel count in rotation;
        // the extremes and the count are also kept under their own names.
        shapeState.topLeft = center;
        shapeState.topRight = ptMinX;
        shapeState.bottomLeft = ptMaxX;
        shapeState.bottomRight = ptMinY;
        shapeState.center = ptMaxY;
        shapeState.rotation = region.size();
        shapeState.leftmost = ptMinX;
        shapeState.rightmost = ptMaxX;
        shapeState.topmost = ptMinY;
        shapeState.bottommost = ptMaxY;
        shapeState.pixelCount = region.size();
        return shapeState;
    }

    /**
     * Works on a copy. It floods 0xFF regions seeded from the first and last rows (columns 1 to
     * W-2) to mark them 0xFE, then zeroes every other 0xFF pixel and restores the marked ones.
     * count needs at least one slot, and count[0] receives the number of pixels zeroed.
     */
    public static ByteBitmap clearBorderAndCount(ByteBitmap bitmap, int[] count, final AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);
        ByteBitmap clearedBitmap = new ByteBitmap(bitmap);
        int H = clearedBitmap.height;
        int W = clearedBitmap.width;
        short x, y;
        byte[] bytes = clearedBitmap.pixels;
        y = 0;
        // flood the white regions touching the first and the last row
        for (x = 1; x < W - 1; x++) {
            abortCheck.shouldAbort(true);
            floodIfMatching(clearedBitmap, x, y, (byte) (0xFF), abortCheck);
            floodIfMatching(clearedBitmap, x, (short) (H - 1), (byte) (0xFF), abortCheck);
        }
        count[0] = 0;
        for (int hi = 0; hi < H; hi++) {
            abortCheck.shouldAbort(true);
            for (int wi = 0; wi < W; wi++) {
                int i = hi * W + wi;
                // The 0xFF test runs first, and a marked pixel is turned back to 0xFF only after
                // passing it. So regions flooded from those rows are neither zeroed nor counted;
                // swapping the two tests would clear them too.
                if ((bytes[i] & 0xFF) == 0xFF) {
                    bytes[i] = (byte) (0);
                    count[0] += 1;
                }

                if ((bytes[i] & 0xFF) == 0xFE) {
                    bytes[i] = (byte) (0xFF);
                }
            }
        }
        return clearedBitmap;
    }



    /**
     * Returns the same bitmap object when maxRegionSize is 0. Otherwise it returns a copy in which
     * every 0xFF region smaller than the threshold is set to 0. A value of -1 derives the
     * threshold from a histogram of region sizes.
     */
    public static ByteBitmap removeSmallRegions(ByteBitmap bitmap, int maxRegionSize, final AbortCheck abortCheck)
    {
        if (maxRegionSize == 0)
            return bitmap;

        // region size rounded up to the next ten -> number of such regions
        final MapWrapper<Integer, Integer> width_height_size_stat = new MapWrapper<Integer, Integer>();
        List<List<ShortPoint>> regions = new ArrayList<List<ShortPoint>>();
        ByteBitmap clearedBitmap =  new ByteBitmap(bitmap);
        int h = clearedBitmap.height;
        int w = clearedBitmap.width;
        for (int y = 1; y < h - 1; y++)
        {
            abortCheck.shouldAbort(true);
            for (int x = 1; x < w - 1; x++)
            {
                byte v = bitmap.getPixel(x, y);
                if ((v & 0xFF) == 0xFF)
                {
                    // Tracing runs on the input bitmap, whose visited pixels become 0xFE, so each
                    // region is collected once; the clearing happens on the copy.
                    TracedRegion tr = traceRegion(bitmap, ShortPoint.create(x, y), (byte) -1, abortCheck);
                    List<ShortPoint> region = tr.points;
                    regions.add(region);
                    int region_size = region.size();
                    // The bucket is the next multiple of ten strictly above the size: 23 gives 30,
                    // and 30 gives 40.
                    int width_height = region_size - (region_size % 10) + 10;
                    if (!width_height_size_stat.containsKey(width_height))
                        width_height_size_stat.add(width_height, 0);

                    int it = width_height_size_stat.get(width_height);
                    width_height_size_stat.put(width_height, it + 1);
                }
            }
        }

        if (maxRegionSize == -1)
        {
            // use the most frequent size bucket above 10
            int maxc = 0;
            // wh_max stays -1 when no bucket exceeds 10, that is, when every region has fewer than
            // 10 pixels, and the threshold then becomes 9.
            int wh_max = -1;
            for (Integer integer : width_height_size_stat.keys()) {
                int k = integer;
                if (k > 10)
                {
                    if (maxc < width_height_size_stat.get(k)) {
                        maxc = width_height_size_stat.get(k);
                        wh_max = k;
                    }
                }
            }
            // Example: with buckets 20:3 and 40:5, 40 is picked, so regions under 50 pixels are
            // cleared, including the most common sizes (30 to 39). When counts are equal, the
            // first key met wins.
            maxRegionSize = wh_max + 10;
        }
        for (List<ShortPoint> region : regions)
        {
            abortCheck.shouldAbort(true);
            // Any other negative threshold clears nothing, since no size is below it.
            if (region.size() < maxRegionSize)
            {
                for (ShortPoint pt : region)
                {
                    clearedBitmap.setPixelFast(pt, (byte) (0));
                }
            }
        }
        return clearedBitmap;
    }

}
