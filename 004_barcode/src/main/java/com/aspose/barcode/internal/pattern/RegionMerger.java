/*
 * Turns scaled pattern regions into Segment candidates in full-image coordinates.
 * extractCandidates maps each region's box to image bounds, widens the bounds of incomplete
 * regions, and groups regions that share a step, have similar orientation and have mostly
 * overlapping boxes. On images up to 1.5 megapixels it then stretches large segments to the whole
 * image. The order matters: computeBounds sets the bounds that adjustRects and groupRegions read,
 * and groupRegions marks visited regions through their flagged field.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.Comparator;
import java.util.List;

public class RegionMerger {
    /**
     * Orders regions by bounds area, smallest first; groupRegions reverses the sorted list so the
     * largest come first.
     */
    public static class AreaComparator implements Comparator {
        public int compareArea(final PatternCandidate first, final PatternCandidate second) {
            final int firstArea = first.bounds.getWidth() * first.bounds.getHeight();
            final int secondArea = second.bounds.getWidth() * second.bounds.getHeight();
            return Int32Helper.compare(firstArea, secondArea);
        }

        @Override
        public int compare(final Object o1, final Object o2) {
            return compareArea((PatternCandidate) o1, (PatternCandidate) o2);
        }
    }

    /**
     * Returns the smallest rectangle covering both inputs, built from their left, top, right and
     * bottom edges.
     */
    public static IntRect unionRect(final IntRect first, final IntRect second) {
        final int top = MathUtil.min(first.getY(), second.getY());
        final int left = MathUtil.min(first.getX(), second.getX());
        final int right = MathUtil.max(first.getRight(), second.getRight());
        final int bottom = MathUtil.max(first.getBottom(), second.getBottom());
        return new IntRect(left, top, right - left, bottom - top);
    }

    /**
     * Group together regions corresponding to the same visual feature.
     */
    public static ObjectList<Segment> groupRegions(final List<PatternCandidate> rawRegions) {
        final ObjectList<PatternCandidate> regions = new ObjectList<PatternCandidate>();
        final ObjectList<PatternCandidate> objectList = regions;
        objectList.addAll(rawRegions);
        objectList.sort(new AreaComparator());
        objectList.reverse();
        // A symmetric adjacency matrix indexed by position in the area-sorted list.
        final boolean[][] contiguity = new boolean[regions.size()][regions.size()];
        int i = 0;
        while (i < regions.size()) {
            final PatternCandidate first = regions.getItem(i);
            // firstSeg only carries the region's fields for comparison and is never added to the
            // result; weight holds metrics.borderWidth, which is compared as an angle.
            final Segment firstSeg = new Segment();
            firstSeg.weight = first.metrics.borderWidth;
            firstSeg.count = first.step;
            firstSeg.area = first.bounds;
            firstSeg.selected = first.complete;
            firstSeg.scale = first.metrics.scale;
            int j;
            for (j = i + 1; j < regions.size(); ++j) {
                final PatternCandidate second = regions.getItem(j);
                // Two regions pair only if their steps match, their orientations differ by less
                // than pi/8 (22.5 degrees), and their union box is at most 1.2 times their summed
                // areas.
                if (firstSeg.count != second.step) {
                    continue;
                }
                if (0.39269908169872414 <= (float) GeometryUtil.angleDifference(firstSeg.weight, second.metrics.borderWidth)) {
                    continue;
                }
                final IntRect outerRect = unionRect(firstSeg.area, second.bounds);
                final int innerArea = firstSeg.area.getWidth() * firstSeg.area.getHeight() + second.bounds.getWidth() * second.bounds.getHeight();
                final int outerArea = outerRect.getWidth() * outerRect.getHeight();
                // Example with two 10x10 boxes: a 200-pixel union box passes, since 200 * 1.2 =
                // 240, while a 250-pixel union is rejected.
                if ((float) innerArea * 1.2 < (float) outerArea) {
                    continue;
                }
                contiguity[i][j] = true;
                contiguity[j][i] = true;
            }
            ++i;
        }
        final ObjectList<Segment> groups = new ObjectList<Segment>();
        // Walks the contiguity graph breadth-first from each unflagged region in size order,
        // merging every reachable unflagged region into one group with the union box and the
        // largest scale.
        for (i = 0; i < regions.size(); ++i) {
            final PatternCandidate second = regions.getItem(i);
            if (second.flagged) {
                continue;
            }
            final Segment group = new Segment();
            group.weight = second.metrics.borderWidth;
            group.count = second.step;
            // Copied so the segment does not share the region's own rectangle.
            group.area = second.bounds.copy();
            group.selected = second.complete;
            group.scale = second.metrics.scale;
            second.flagged = true;
            // Only the seed's complete flag is checked: a complete seed forms a group of its own,
            // but an incomplete seed can absorb complete regions reachable from it.
            if (!group.selected) {
                final ObjectList<Integer> toSearch = new ObjectList<Integer>();
                toSearch.addItem(i);
                // toSearch grows while it is walked; regions are flagged when added, so each index
                // is queued at most once.
                for (int searchPos = 0; searchPos < toSearch.size(); ++searchPos) {
                    final int searchIndex = toSearch.getItem(searchPos);
                    for (int candidateIndex = 0; candidateIndex < regions.size(); ++candidateIndex) {
                        final PatternCandidate first2 = regions.getItem(candidateIndex);
                        if (!first2.flagged && contiguity[searchIndex][candidateIndex]) {
                            toSearch.addItem(candidateIndex);
                            group.area = unionRect(group.area, first2.bounds);
                            final float candidateScale = first2.metrics.scale;
                            if (candidateScale > group.scale) {
                                group.scale = candidateScale;
                            }
                            first2.flagged = true;
                        }
                    }
                }
            }
            groups.add(group);
        }
        return groups;
    }

    /**
     * Scales metrics.region by the region's scale into full-image coordinates and clamps it to 0
     * through cols - 1 and rows - 1; an x of 20 at scale 5 becomes 100.
     */
    public static void computeBounds(final PatternCandidate g, final int cols, final int rows) {
        final int scale = g.scale;
        final IntRect r = g.metrics.region;
        final int top = MathUtil.max(r.getY() * scale, 0);
        final int left = MathUtil.max(r.getX() * scale, 0);
        final int right = MathUtil.min(r.getRight() * scale, cols - 1);
        final int bottom = MathUtil.min(r.getBottom() * scale, rows - 1);
        g.bounds = new IntRect(left, top, right - left, bottom - top);
    }

    public static void computeAllBounds(final List<PatternCandidate> groups, final int cols, final int rows) {
        for (int i = 0; i < groups.size(); ++i) {
            final PatternCandidate g = groups.get(i);
            computeBounds(g, cols, rows);
        }
    }

    /**
     * Expands the bounds of incomplete regions: diagonal regions on all sides,
     * elongated ones across their orientation.
     */
    public static void adjustRects(final List<PatternCandidate> groups, final int cols, final int rows) {
        for (int i = 0; i < groups.size(); ++i) {
            final PatternCandidate g = groups.get(i);
            if (!g.complete) {
                final double diag1 = GeometryUtil.angleDifference(g.metrics.borderWidth, 0.7853981633974483);
                final double diag2 = GeometryUtil.angleDifference(g.metrics.borderWidth, -0.7853981633974483);
                // An orientation within pi/8 of either diagonal (plus or minus pi/4) expands every
                // side by 2 * scale, 10 pixels at scale 5, clamped to cols - 1 and rows - 1.
                if (MathUtil.min((float) diag1, (float) diag2) < 0.39269908169872414) {
                    final int expand = g.scale * 2;
                    final IntRect r = g.bounds;
                    final int top = MathUtil.max(r.getY() - expand, 0);
                    final int left = MathUtil.max(r.getX() - expand, 0);
                    final int right = MathUtil.min(r.getRight() + expand, cols - 1);
                    final int bottom = MathUtil.min(r.getBottom() + expand, rows - 1);
                    g.bounds = new IntRect(left, top, right - left, bottom - top);
                }
                else if (!(g.metrics.endTime / g.metrics.startTime < 0.5)) {
                    // An orientation nearer 0 than pi/2 expands top and bottom, otherwise left and
                    // right; these branches clamp to rows or cols, not rows - 1 or cols - 1.
                    if ((float) GeometryUtil.angleDifference(g.metrics.borderWidth, 0.0) < (float) GeometryUtil.angleDifference(g.metrics.borderWidth, 1.5707963267948966)) {
                        final int expand = g.scale * 2;
                        final IntRect r = g.bounds;
                        final int top = MathUtil.max(r.getY() - expand, 0);
                        final int bottom = MathUtil.min(r.getBottom() + expand, rows);
                        final int left = r.getX();
                        final int right = r.getRight();
                        g.bounds = new IntRect(left, top, right - left, bottom - top);
                    }
                    else {
                        final int expand = g.scale * 2;
                        final IntRect r = g.bounds;
                        final int left = MathUtil.max(r.getX() - expand, 0);
                        final int right = MathUtil.min(r.getRight() + expand, cols);
                        final int top = r.getY();
                        final int bottom = r.getBottom();
                        g.bounds = new IntRect(left, top, right - left, bottom - top);
                    }
                }
            }
        }
    }

    /**
     * On images up to 1.5 megapixels, a segment covering at least 65% of the
     * image is widened to the whole image.
     */
    public static ObjectList<Segment> expandSmall(final ObjectList<Segment> segments, final int cols, final int rows) {
        // The area is an int product before conversion, so cols * rows must fit in an int.
        final float imageArea = (float) (cols * rows);
        if (1500000.0f < imageArea) {
            return segments;
        }
        for (int i = 0; i < segments.size(); ++i) {
            final Segment s = segments.get(i);
            final float segmentArea = (float) (s.area.getWidth() * s.area.getHeight());
            // Example: on a 1000 x 1000 image the cutoff is 650000, so an 820 x 800 segment
            // (656000) becomes the full image.
            if (imageArea * 0.65f <= segmentArea) {
                s.area = new IntRect(0, 0, cols, rows);
            }
        }
        return segments;
    }

    /**
     * computeAllBounds must run first, since adjustRects and groupRegions read the bounds it sets,
     * and adjustRects changes them in place before grouping.
     */
    public static ObjectList<Segment> extractCandidates(final List<PatternCandidate> rawRegions, final int cols, final int rows) {
        computeAllBounds(rawRegions, cols, rows);
        adjustRects(rawRegions, cols, rows);
        return expandSmall(groupRegions(rawRegions), cols, rows);
    }
}
