/*
 * Computes order statistics and the mode of integer lists from a histogram of value counts.
 * buildHistogram records each distinct value once, in order of first appearance, with its count.
 * expandCounts, median and percentile sort that histogram by value with PairKeyComparator and walk
 * the running count. mode scans the histogram unsorted.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.tuples.Pair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/*
 *  Class to extract some statistical values from lists of integer values.
 */
public class HistogramStats {

    /*
     *  Returns the values sorted ascending, rebuilt from their histogram
     */
    public static List<Integer> expandCounts(final List<Integer> values) {
        // Sorting the distinct values and repeating each by its count gives the same list as a
        // full sort: for 3,1,3 the sorted histogram is (1,1),(3,2), giving 1,3,3.
        final List<Pair<Integer, Integer>> histogram = buildHistogram(values);
        Collections.sort(histogram, new PairKeyComparator());

        final List<Integer> expanded = new ArrayList<Integer>(values.size());
        for (int i = 0; i < histogram.size(); ++i) {
            final Pair<Integer, Integer> pair = histogram.get(i);
            for (int c = 0; c < pair.second; ++c) {
                expanded.add(pair.first);
            }
        }
        return expanded;
    }

    public static int median(final List<Integer> values) {
        final List<Pair<Integer, Integer>> expanded = buildHistogram(values);
        Collections.sort(expanded, new PairKeyComparator());

        // The target rank is half the count rounded up, so for an even count the lower middle
        // value is returned; for values 1,2,3,4 the rank is 2 and the result is 2.
        int p50 = (values.size() + 1) / 2;
        int p = 0;
        Pair<Integer, Integer> result = null;

        for (int i = 0; i < expanded.size(); ++i) {
            final Pair<Integer, Integer> pair = expanded.get(i);
            p += pair.second;
            if (p50 <= p) {
                result = pair;
                break;
            }
        }

        // Only an empty list leaves result null, and then get(0) on the empty histogram throws
        // IndexOutOfBoundsException.
        return result != null ? result.first : expanded.get(0).first;
    }

    public static int percentile(final List<Integer> values, final double percent) {
        final List<Pair<Integer, Integer>> expanded = buildHistogram(values);
        Collections.sort(expanded, new PairKeyComparator());

        // The rank is size*percent rounded to the nearest integer and clamped to 0..size. For
        // 5,1,3,1 at 0.5 the rank is 2 and the sorted histogram is (1,2),(3,1),(5,1). The running
        // count reaches 2 at the first pair, so the result is 1.
        int pp = (int) (values.size() * percent + 0.5);
        pp = Math.min(values.size(), Math.max(0, pp));

        int p = 0;
        Pair<Integer, Integer> result = null;

        for (int i = 0; i < expanded.size(); ++i) {
            final Pair<Integer, Integer> pair = expanded.get(i);
            p += pair.second;
            if (pp <= p) {
                result = pair;
                break;
            }
        }

        // A rank of 0 is met by the first pair, so percent 0 returns the smallest value; an empty
        // list throws at get(0).
        return result != null ? result.first : expanded.get(0).first;
    }

    public static int mode(final List<Integer> values) {
        final List<Pair<Integer, Integer>> histogram = buildHistogram(values);
        // An empty list throws here, since the histogram then has no entry 0.
        Pair<Integer, Integer> mode = histogram.get(0);

        for (int i = 0; i < histogram.size(); ++i) {
            final Pair<Integer, Integer> pair2 = histogram.get(i);
            // The strict comparison keeps the value that appeared first on ties, so 3,7,7,3 gives
            // 3.
            if (mode.second < pair2.second) {
                mode = pair2;
            }
        }

        return mode.first;
    }

    /*
     *  Counts occurrences of each value, in order of first appearance
     */
    public static List<Pair<Integer, Integer>> buildHistogram(final List<Integer> values) {
        final List<Pair<Integer, Integer>> pairs = new ArrayList<Pair<Integer, Integer>>();
        final Dictionary<Integer, Pair<Integer, Integer>> index = new Dictionary<Integer, Pair<Integer, Integer>>();
        for (int i = 0; i < values.size(); ++i) {
            final int v = values.get(i);
            Pair<Integer, Integer> pair3 = null;
            // tryGetValue hands back the existing pair through this one-element array.
            final Pair<Integer, Integer>[] pair3Out = new Pair[1];
            pair3Out[0] = null;
            if (!index.tryGetValue(v, pair3Out)) {
                pair3 = new Pair<Integer, Integer>(v, 0);
                pairs.add(pair3);
                index.add(v, pair3);
            } else {
                pair3 = pair3Out[0];
            }
            // The same pair object sits in both the list and the dictionary, so this increment
            // updates the entry that pairs returns.
            ++pair3.second;
        }
        return pairs;
    }

    public static class PairKeyComparator implements Comparator<Pair<Integer, Integer>> {

        @Override
        public int compare(final Pair<Integer, Integer> h1, final Pair<Integer, Integer> h2) {
            // Orders by value only; the counts play no part.
            return h1.first.compareTo(h2.first);
        }
    }
}
