/*
 * Breaks one PointCluster into smaller clusters at gaps in its segment data. split picks a
 * strategy from the cluster's size level. Levels 0 and 1 use histograms of segment lengths or
 * starts. Levels 3 and 2 scan for diagonal positions that no segment reaches. Each strategy sorts
 * the segments into buckets bounded by the gap values and makes a new cluster from each bucket
 * that passes exceedsLimit; when no gap is found, the input cluster is returned alone.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.IntRect;

public class CandidateSplitter {
    /**
     * Bound that count * rows * rows must exceed for a bucket to become a new cluster.
     */
    public final int threshold;
    /**
     * Fraction of the peak histogram count below which a value counts as a gap; the product is
     * truncated to int, so a peak of 7 with scale 0.5 gives a cut of 3.
     */
    public final float scale;

    public CandidateSplitter(int threshold, float scale) {
        this.threshold = threshold;
        this.scale = scale;
    }


    /**
     * Levels other than 0 to 3 match no branch and yield an empty list, not the input cluster.
     */
    public ObjectList<PointCluster> split(PointCluster cluster) {
        ObjectList<PointCluster> answer = new ObjectList<PointCluster>();
        if (cluster.getSizeLevel() == 0) {
            answer.addRange((Iterable<? extends PointCluster>) this.splitHorizontally(cluster));
        }
        else
        if (cluster.getSizeLevel() == 1) {
            answer.addRange((Iterable<? extends PointCluster>) this.splitVertically(cluster));
        }
        else
        if (cluster.getSizeLevel() == 3) {
            answer.addRange((Iterable<? extends PointCluster>) this.splitDiagonalUp(cluster));
        }
        else
        if (cluster.getSizeLevel() == 2) {
            answer.addRange((Iterable<? extends PointCluster>) this.splitDiagonalDown(cluster));
        }
        return answer;
    }


    public final ObjectList<PointCluster> splitHorizontally(PointCluster cluster) {
        ObjectList<PointCluster> answer = new ObjectList<PointCluster>();
        int maxLen = 0;
        ObjectList<TileCell> points = cluster.getPoints();
        IntRect bounds = cluster.getBounds2().copy();
        int[] maxHolder = new int[] { maxLen };
        // Keys run from the top row to the bottom row of the bounds, each seeded with zero, so a
        // length in that range that no segment has still appears as a gap; maxHolder carries the
        // peak count back out.
        Dictionary<Integer , Integer > histogram = this.buildLengthHistogram(points, bounds.getY(), bounds.getBottom() - 1, maxHolder);
        maxLen = maxHolder[0];
        ObjectList<Integer> endGaps = new ObjectList<Integer>();
        // Lengths that are absent or rare compared to the most frequent one become split points
        for (Object keyObject : histogram.getKeys()) {
            int len = ((Integer)keyObject).intValue();
            int count = (histogram.getItem(len)).intValue();
            // With maxLen 10 and scale 0.25 the cut is (int) 2.5 = 2, so lengths seen 0 or 1 times
            // become gaps; a scale of 0 leaves only zero counts as gaps.
            if ((count == 0) || (count < ((int) (maxLen * this.scale)) ))
            {

                endGaps.add(len);
            }

        }
        // Without a gap there is nothing to split on, so the input cluster itself is the single
        // result.
        if ((endGaps.size() == 0)) {
            answer.add(cluster);
            return answer;
        }
        // Sorting is needed because the bucketing below takes the first gap that is not below the
        // value.
        endGaps.sort();
        ObjectList<ObjectList<TileCell> > segmentsGaps = new ObjectList<ObjectList<TileCell > >();
        // n gaps bound n + 1 buckets; the last bucket holds every segment above the largest gap.
        for (int i = 0; i < (endGaps.size() + 1); i++) {
            segmentsGaps.add(new ObjectList<TileCell>());
        }
        for (Object segmentObject : points) {
            TileCell s = ((TileCell)segmentObject);
            int num = endGaps.size();
            for (int i = 0; i < endGaps.size(); i++) {
                // With gaps [3, 7], lengths 2 and 3 go to bucket 0, length 5 to bucket 1 and
                // length 9 to bucket 2.
                if ((s.getLength() <= (endGaps.getItem(i)).intValue()))
                {

                    num = i;
                    break;
                }

            }
            (segmentsGaps.get(num)).addItem(s);
        }
        for (Object pointsCluster : segmentsGaps) {
            ObjectList<TileCell> item = ((ObjectList<TileCell > )pointsCluster);
            // Buckets that are too small are dropped, including the empty ones left between
            // adjacent gaps when threshold is not negative, so the result can be empty even though
            // gaps were found.
            if (!exceedsLimit(item.size(), cluster.getRows()))
            {

                continue;
            }

            // Each piece is built from the source cluster through its copy constructor and then
            // receives only its own bucket's segments.
            PointCluster newCluster = new PointCluster(cluster);
            newCluster.addPoints((com.aspose.barcode.internal.collections.Enumerable<TileCell>)item);

            answer.addItem(newCluster);
        }
        return answer;
    }


    public final ObjectList<PointCluster> splitVertically(PointCluster cluster) {
        ObjectList<PointCluster> answer = new ObjectList<PointCluster>();
        int maxCount = 0;
        ObjectList<TileCell> points = cluster.getPoints();
        IntRect bounds = cluster.getBounds2().copy();
        int[] maxHolder = new int[] { maxCount };
        // Same scheme as splitHorizontally, but keyed on segment start across the columns of the
        // bounds.
        Dictionary<Integer , Integer > histogram = this.buildStartHistogram(points, bounds.getX(), bounds.getRight() - 1, maxHolder);
        maxCount = maxHolder[0];
        ObjectList<Integer> startGaps = new ObjectList<Integer>();
        // Starts that are absent or rare compared to the most frequent one become split points
        for (Object keyObject : histogram.getKeys()) {
            int start = ((Integer)keyObject).intValue();
            int count = (histogram.getItem(start)).intValue();
            if ((count == 0) || (count < ((int) (maxCount * this.scale)) ))
            {

                startGaps.add(start);
            }

        }
        if ((startGaps.size() == 0)) {
            answer.add(cluster);
            return answer;
        }
        startGaps.sort();
        ObjectList<ObjectList<TileCell> > segmentsGaps = new ObjectList<ObjectList<TileCell > >();
        for (int i = 0; i < (startGaps.size() + 1); i++) {
            segmentsGaps.add(new ObjectList<TileCell>());
        }
        for (Object segmentObject : points) {
            TileCell s = ((TileCell)segmentObject);
            int num = startGaps.size();
            for (int i = 0; i < startGaps.size(); i++) {
                if ((s.getStart() <= (startGaps.get(i)).intValue()))
                {

                    num = i;
                    break;
                }

            }
            segmentsGaps.get(num).add(s);
        }
        for (Object pointsCluster : segmentsGaps) {
            ObjectList<TileCell> item = ((ObjectList<TileCell > )pointsCluster);
            if (!exceedsLimit(item.size(), cluster.getRows()))
            {

                continue;
            }

            PointCluster newCluster = new PointCluster(cluster);
            newCluster.addPoints((com.aspose.barcode.internal.collections.Enumerable<TileCell>)item);

            answer.add(newCluster);
        }
        return answer;
    }


    /**
     * Scans x from X − height to Right + height − 2 and treats x as missing when no segment has
     * start + length equal to x + Y. The recording test compares x with the last value kept, not
     * with the previous x: a missing run 5, 6, 7 records 5 and 7, because only 6 directly follows
     * a kept value. Every x checks every segment, so the cost is positions times segments.
     */
    public final ObjectList<Integer> findEndGaps(ObjectList<TileCell> points, IntRect bounds) {
        ObjectList<Integer> gaps = new ObjectList<Integer>();
        // Collects diagonal positions that no segment ends on, keeping only the first of each run
        for (int x = bounds.getX() - bounds.getHeight(); x < bounds.getRight() + bounds.getHeight() - 1;) {
            boolean found = false;
            for (Object segmentObject : points) {
                TileCell segment = ((TileCell)segmentObject);
                if (((segment.getStart() + segment.getLength()) == (x + bounds.getY())))
                {

                    found = true;
                    break;
                }

            }
            if (!found)
            {
                if (((gaps.size() == 0)) || ((gaps.get(gaps.size() - 1)).intValue() != (x - 1)))
                {

                    gaps.add(x);
                }

            }
            x = x + 1;
        }
        return gaps;
    }

    public final ObjectList<PointCluster> splitDiagonalUp(PointCluster cluster) {
        ObjectList<PointCluster> answer = new ObjectList<PointCluster>();
        ObjectList<TileCell> points = cluster.getPoints();
        IntRect bounds = cluster.getBounds2().copy();
        // The scan produces gaps in rising order, so no sort is needed before bucketing.
        ObjectList<Integer> endGaps = findEndGaps(points, bounds.copy());
        if ((endGaps.size() == 0)) {
            answer.add(cluster);
            return answer;
        }
        ObjectList<ObjectList<TileCell> > segmentsGaps = new ObjectList<ObjectList<TileCell > >();
        for (int i = 0; i < (endGaps.size() + 1); i++) {
            segmentsGaps.add(new ObjectList<TileCell>());
        }
        for (Object segmentObject : points) {
            TileCell s = ((TileCell)segmentObject);
            int num = endGaps.size();
            for (int i = 0; i < endGaps.size(); i++) {
                // Segments are placed by their end, start + length, measured against gap + Y as in
                // findEndGaps. With Y 4 and gaps [2, 9], an end of 6 goes to bucket 0 and an end
                // of 10 goes to bucket 1.
                int x = s.getStart() + s.getLength();
                if ((x <= ((endGaps.get(i)).intValue() + bounds.getY())))
                {

                    num = i;
                    break;
                }

            }
            segmentsGaps.get(num).add(s);
        }
        for (Object endTem : segmentsGaps) {
            ObjectList<TileCell> item = ((ObjectList<TileCell > )endTem);
            if (!exceedsLimit(item.size(), cluster.getRows()))
            {

                continue;
            }

            PointCluster newCluster = new PointCluster(cluster);
            newCluster.addPoints((com.aspose.barcode.internal.collections.Enumerable<TileCell>)item);
            answer.add(newCluster);
        }
        return answer;
    }

    /**
     * Scans y from X − height to Right − 1 and treats y as missing when no segment has start −
     * length equal to y − Y. The run rule is the one in findEndGaps, so 5, 6, 7 records 5 and 7,
     * but the upper end of the scan is not widened by the height.
     */
    public final ObjectList<Integer> findDiagonalGaps(ObjectList<TileCell> points, IntRect bounds) {
        ObjectList<Integer> gaps = new ObjectList<Integer>();
        // Collects anti-diagonal positions that no segment lies on, keeping only the first of each run
        for (int y = bounds.getX() - bounds.getHeight(); y < bounds.getRight();) {
            boolean found = false;
            for (Object segmentObject : points) {
                TileCell p = ((TileCell)segmentObject);
                if (((p.getStart() - p.getLength()) == (y - bounds.getY())))
                {

                    found = true;
                    break;
                }

            }
            if (!found)
            {
                if (((gaps.size() == 0)) || ((gaps.get(gaps.size() - 1)).intValue() != (y - 1)))
                {

                    gaps.add(y);
                }

            }
            y = y + 1;
        }
        return gaps;
    }

    public final ObjectList<PointCluster> splitDiagonalDown(PointCluster cluster) {
        ObjectList<PointCluster> answer = new ObjectList<PointCluster>();
        ObjectList<TileCell> points = cluster.getPoints();
        IntRect bounds = cluster.getBounds2().copy();
        ObjectList<Integer> startGaps = findDiagonalGaps(points, bounds.copy());
        if ((startGaps.size() == 0)) {
            answer.add(cluster);
            return answer;
        }
        ObjectList<ObjectList<TileCell> > segmentsGaps = new ObjectList<ObjectList<TileCell > >();
        for (int i = 0; i < (startGaps.size() + 1); i++) {
            segmentsGaps.add(new ObjectList<TileCell>());
        }
        for (Object segmentObject : points) {
            TileCell s = ((TileCell)segmentObject);
            int num = startGaps.size();
            for (int i = 0; i < startGaps.size(); i++) {
                // Key is start − length against gap − Y: with Y 4 and gaps [10], the bound is 6,
                // so key 6 goes to bucket 0 and key 7 to bucket 1.
                int x = s.getStart() - s.getLength();
                if ((x <= ((startGaps.getItem(i)).intValue() - bounds.getY())))
                {

                    num = i;
                    break;
                }

            }
            segmentsGaps.get(num).add(s);
        }
        for (Object startTemp : segmentsGaps) {
            ObjectList<TileCell> item = ((ObjectList<TileCell > )startTemp);
            if (!exceedsLimit(item.size(), cluster.getRows()))
            {

                continue;
            }

            PointCluster newCluster = new PointCluster(cluster);
            newCluster.addPoints((com.aspose.barcode.internal.collections.Enumerable<TileCell>)item);
            answer.add(newCluster);
        }
        return answer;
    }

    /**
     * Weights the bucket size by the square of the source cluster's rows: 5 segments with 4 rows
     * give 80, which passes a threshold of 50 but not one of 80.
     */
    public final boolean exceedsLimit(int count, int rows) {
        return (count * ((rows * rows))) > this.threshold;
    }

    /**
     * maxVal starts at 1 rather than 0, so the reported peak is at least 1 even with no segments;
     * the peak is returned through the one-element array beside the map.
     */
    public final Dictionary<Integer , Integer > buildLengthHistogram(ObjectList<TileCell> segments, int min, int max, int[] maxVal) {
        maxVal[0] = 1;
        Dictionary<Integer , Integer > res = new Dictionary<Integer , Integer >();
        // Seeding every key from min to max with zero is what lets unseen values appear as gaps;
        // if min exceeds max, no key is seeded.
        for (int i = min; i <= max; i++) {
            res.setItem(i, 0);
        }
        for (Object segmentObject : segments) {
            TileCell s = ((TileCell)segmentObject);
            res.setItem(s.getLength(), ((res.getItem(s.getLength())).intValue() + 1));
            if ((maxVal[0] < ((res.getItem(s.getLength())).intValue())))
            {

                maxVal[0] = res.getItem(s.getLength());
            }

        }
        return res;
    }

    /**
     * Same as buildLengthHistogram, but counting segment starts instead of lengths.
     */
    public final Dictionary<Integer , Integer > buildStartHistogram(ObjectList<TileCell> segments, int min, int max, int[] maxVal) {
        maxVal[0] = 1;
        Dictionary<Integer , Integer > res = new Dictionary<Integer , Integer >();
        for (int i = min; i <= max; i++) {
            res.setItem(i, 0);
        }
        for (Object segmentObject : segments) {
            TileCell s = ((TileCell)segmentObject);
            res.setItem(s.getStart(), ((res.getItem(s.getStart())).intValue() + 1));
            if ((maxVal[0] < ((res.getItem(s.getStart())).intValue())))
            {

                maxVal[0] = res.getItem(s.getStart());
            }

        }
        return res;
    }

}
