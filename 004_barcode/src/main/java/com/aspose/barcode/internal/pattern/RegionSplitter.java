/*
 * Breaks a pattern candidate into smaller candidates wherever its points thin out along rows or
 * columns. split chooses the order from the candidate's dominant direction and feeds each result
 * of one splitter into the other. Each splitter counts points per coordinate and treats sparse
 * coordinates as cut lines. It then sorts the points into the bands between cuts, drops bands too
 * small for minSize, and rebuilds each remaining band by accumulating its points from the
 * FilteredGrid.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.DictionaryEntry;
import com.aspose.barcode.internal.drawing.PointInt;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegionSplitter {

    /**
     * A histogram bin that holds less than this fraction of the region's extent becomes a cut.
     */
    public static final float RATIO_THRESHOLD = 0.2f;
    public int minSize;

    public RegionSplitter(int minSize) {
        this.minSize = minSize;
    }

    public List<PatternCandidate> split(FilteredGrid filteredGrid, PatternCandidate candidate) {
        List<PatternCandidate> result = new ArrayList();

        int direction = candidate.dominantDirection;

        // direction 2 splits by columns first, direction 0 by rows first
        if (direction == 2) {
            for (PatternCandidate c : splitByColumns(filteredGrid, candidate)) {
                result.addAll(splitByRows(filteredGrid, c));
            }
        } else if (direction == 0) {
            for (PatternCandidate c : splitByRows(filteredGrid, candidate)) {
                result.addAll(splitByColumns(filteredGrid, c));
            }
        } else {
            // Any other direction returns the candidate unchanged as the only element.
            result.add(candidate);
        }

        return result;
    }

    /**
     * Counts points per Y value. Every Y from top to bottom starts at zero, so empty rows still
     * appear as bins, and points outside that range get bins of their own.
     */
    public final Dictionary<Integer, Integer> histogramColumns(List<PointInt> points, int top, int bottom) {
        Dictionary<Integer, Integer> hist = new Dictionary();

        for (int i = top; i <= bottom; ++i) {
            hist.setItem(i, 0);
        }

        for (PointInt p : points) {
            if (hist.containsKey(p.getY())) {
                hist.setItem(p.getY(), hist.getItem(p.getY()) + 1);
            } else {
                hist.setItem(p.getY(), 1);
            }
        }

        return hist;
    }

    /**
     * Works like histogramColumns, but counts points per X from left to right.
     */
    public final Dictionary<Integer, Integer> histogramRows(List<PointInt> points, int left, int right) {
        Dictionary<Integer, Integer> hist = new Dictionary();

        for (int i = left; i <= right; ++i) {
            hist.setItem(i, 0);
        }

        for (PointInt p : points) {
            if (hist.containsKey(p.getX())) {
                hist.setItem(p.getX(), hist.getItem(p.getX()) + 1);
            } else {
                hist.setItem(p.getX(), 1);
            }
        }

        return hist;
    }

    public final List<PatternCandidate> splitByColumns(FilteredGrid filteredGrid, PatternCandidate candidate) {
        List<PatternCandidate> result = new ArrayList();

        int top = candidate.metrics.region.getY();
        int bottom = candidate.metrics.region.getBottom();
        int left = candidate.metrics.region.getX();
        int right = candidate.metrics.region.getRight();

        Dictionary<Integer, Integer> hist = histogramColumns(candidate.points, top, bottom);

        int width = right - left;

        List<Integer> cuts = new ArrayList();

        for (DictionaryEntry<Integer, Integer> entry : hist) {
            // A bin is a cut when it holds fewer points than a fifth of the region width. With
            // width 50, any row with fewer than 10 points is cut.
            if (entry.getValue() == 0 || entry.getValue() < (float) width * RATIO_THRESHOLD) {
                cuts.add(entry.getKey());
            }
        }

        // With no sparse row there is no split, and the same candidate object is returned.
        if (cuts.size() == 0) {
            result.add(candidate);
            return result;
        }

        // The cuts are sorted because the search below takes the first cut at or above a point's
        // Y.
        Collections.sort(cuts);

        List<List<PointInt>> groups = new ArrayList();

        // n cuts give n + 1 groups: one before the first cut, one between each pair and one after
        // the last.
        for (int i = 0; i < cuts.size() + 1; ++i) {
            groups.add(new ArrayList());
        }

        // With cuts [3, 7], Y 3 goes to group 0, Y 5 to group 1 and Y 9 to group 2. A point lying
        // on a cut joins the group before it.
        for (PointInt p : candidate.points) {
            int index = 0;
            for (int i = 0; i < cuts.size(); ++i) {
                if (p.getY() <= cuts.get(i)) {
                    index = i;
                    break;
                }
                index = i + 1;
            }
            groups.get(index).add(p);
        }

        for (List<PointInt> group : groups) {
            // A group's size is its point count times scale squared, so with scale 2, 30 points
            // count as 120. Empty groups from adjacent cuts are dropped whenever minSize is
            // positive.
            if (group.size() * candidate.scale * candidate.scale < minSize) {
                continue;
            }

            // Only scale and step come from the parent. Everything else comes from the constructor
            // and from accumulate over the group's points.
            PatternCandidate r = new PatternCandidate(minSize);
            r.scale = candidate.scale;
            r.step = candidate.step;
            for (PointInt p : group) {
                r.accumulate(filteredGrid, p.getX(), p.getY());
            }

            result.add(r);
        }

        return result;
    }

    /**
     * Mirrors splitByColumns: it bins points by X, cuts where a column has fewer points than a
     * fifth of the region height, and groups points by X.
     */
    public final List<PatternCandidate> splitByRows(FilteredGrid filteredGrid, PatternCandidate candidate) {
        List<PatternCandidate> result = new ArrayList();

        int top = candidate.metrics.region.getY();
        int bottom = candidate.metrics.region.getBottom();
        int left = candidate.metrics.region.getX();
        int right = candidate.metrics.region.getRight();

        Dictionary<Integer, Integer> hist = histogramRows(candidate.points, left, right);

        int height = bottom - top;

        List<Integer> cuts = new ArrayList();

        for (DictionaryEntry<Integer, Integer> entry : hist) {
            if (entry.getValue() == 0 || entry.getValue() < (float) height * RATIO_THRESHOLD) {
                cuts.add(entry.getKey());
            }
        }

        if (cuts.size() == 0) {
            result.add(candidate);
            return result;
        }

        Collections.sort(cuts);

        List<List<PointInt>> groups = new ArrayList();

        for (int i = 0; i < cuts.size() + 1; ++i) {
            groups.add(new ArrayList());
        }

        for (PointInt p : candidate.points) {
            int index = 0;
            for (int i = 0; i < cuts.size(); ++i) {
                if (p.getX() <= cuts.get(i)) {
                    index = i;
                    break;
                }
                index = i + 1;
            }
            groups.get(index).add(p);
        }

        for (List<PointInt> group : groups) {
            if (group.size() * candidate.scale * candidate.scale < minSize) {
                continue;
            }

            PatternCandidate r = new PatternCandidate(minSize);
            r.scale = candidate.scale;
            r.step = candidate.step;
            for (PointInt p : group) {
                r.accumulate(filteredGrid, p.getX(), p.getY());
            }

            result.add(r);
        }

        return result;
    }
}
