/*
 * Decodes barcode candidates from an image source and prunes the findings into one list, which
 * process appends to the context's results. collectResults first feeds every candidate's rows to
 * the context's handlers. For some type bits it then runs a second pass with three shared decoders
 * switched on. The per-type lists gathered by DecodedCandidates are flattened and snapshotted,
 * then edited in place by mergeByGroup, filterAndSelect, removeInvalidTypes and
 * removePatchDuplicates, in that order. A last pairwise pass drops one of each two intersecting
 * results, and selectByType supplies filterAndSelect's per-type choice.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.Strings;

class PatchCodeDetector extends BaseReader {
    /**
     * Returns a new list, so nothing is added to the context's results until process does so.
     */
    private static BarcodeResultList collectResults(ImageSource context) {
        BarcodeResultList results = new BarcodeResultList();
        DecodedCandidates decodes = new DecodedCandidates(context);
        long all = decodes.getOptions().getBarcodeTypes();
        for (ReadResultIterator candidate : decodes.getCandidates()) {
            while (true) {
                // The row is handled before isFinished is checked, so each candidate handles at
                // least one row, even after an earlier candidate finished the context.
                context.getHandlers().handle(candidate.nextRow());
                if (!context.isFinished() && candidate.hasNext())
                    continue;
                break;
            }
        }
        // The test passes when any of bits 0 to 26, 47 or 48 is set in the options' type mask, or
        // when the mask equals 2^53 - 1.
        if ((all & 0x1800007ffffffL) != 0 || all == 9007199254740991L) {
            // These enabled flags live on shared singleton instances, so they are set only around
            // this second pass and cleared at its end.
            NarrowBarReader.getInstance().enabled = true;
            FormatDecoder.getInstance().enabled = true;
            NarrowBarRowDecoder.getInstance().enabled = true;
            for (ReadResultIterator candidate : decodes.getCandidates()) {
                // Each iterator was run to its end by the first pass, so it must be rewound before
                // its rows can be walked again.
                candidate.rewind();
                ArrayList2<ScanLine2> lines = new ArrayList2<ScanLine2>();
                while (true) {
                    if (candidate.nextRow() instanceof FinderPattern)
                        lines.addItem((ScanLine2) (candidate.nextRow()));
                    if (!candidate.hasNext())
                        break;
                }
                // Stopping on isFinished only ends this candidate's lines, so the next candidate
                // still handles its first gathered line.
                for (ScanLine2 next : lines) {
                    context.getHandlers().handle(next);
                    if (context.isFinished())
                        break;
                }
            }
            NarrowBarReader.getInstance().enabled = false;
            FormatDecoder.getInstance().enabled = false;
            NarrowBarRowDecoder.getInstance().enabled = false;

        }
        // Each type's results are copied into a new list before being added, so the pruning below
        // edits results rather than the lists held by DecodedCandidates.
        for (long decodeType : decodes.getResultsByType().getKeys()) {
            BarcodeResultList originalRes = decodes.getResultsByType().getItem(decodeType);
            BarcodeResultList newRes = new BarcodeResultList();
            for (int k = 0; k < originalRes.size(); k++)
                newRes.addItem(originalRes.getItem(k));
            results.addItem(newRes);
        }
        // The snapshot is taken before mergeByGroup and the filters run, so process later passes
        // on the lists as they were before pruning.
        results.takeSnapshot();
        mergeByGroup(results);
        filterAndSelect(results);
        removeInvalidTypes(results);
        removePatchDuplicates(results);
        // month[i] true means result i is kept; entries are only cleared, and the removal happens
        // in one sweep after all pairs are compared.
        boolean[] month = new boolean[results.size()];
        for (int i = 0; i < month.length; i++) {
            month[i] = true;
        }
        for (int i = 0; i < results.size(); i++) {
            for (int j = i + 1; j < results.size(); j++) {
                long keyi = results.getItem(i).key;
                long keyj = results.getItem(j).key;
                // Results keyed 2^49 are never pruned for overlap, and they never cause another
                // result to be pruned.
                if (keyi == 562949953421312L || keyj == 562949953421312L)
                    continue;
                // A result that has already lost an earlier comparison cannot knock out a later
                // one.
                if (month[i] && month[j] && ResultFilter.intersects(results.getItem(i), results.getItem(j))) {
                    double size_i = ResultFilter.area(results.getItem(i).getPoints());
                    double size_j = ResultFilter.area(results.getItem(j).getPoints());
                    if (results.getItem(i).key == results.getItem(j).key) {
                        // For two results of the same key, the one whose text occurs inside the
                        // other's text is dropped. For example, texts "ABC12" and "C1" drop the
                        // second.
                        int position = Strings.indexOf(results.getItem(i).getText(), results.getItem(j).getText(), (short) 4);
                        if (position != -1) {
                            month[j] = false;
                            continue;
                        } else {
                            position = Strings.indexOf(results.getItem(j).getText(), results.getItem(i).getText(), (short) 4);
                            if (position != -1) {
                                month[i] = false;
                                continue;
                            }
                        }
                    }
                    // Equal areas keep both results, even when exactly one of them is flagged.
                    if (size_i == size_j)
                        continue;
                    else if (results.getItem(i).isFlagged() ^ results.getItem(j).isFlagged())
                    {
                        // When exactly one of the pair is flagged, it wins regardless of size.
                        // Otherwise the larger area wins.
                        if (results.getItem(i).isFlagged())
                            month[j] = false;
                        else
                            month[i] = false;
                    } else if (size_i > size_j) {
                        month[j] = false;
                    } else if (size_i < size_j) {
                        month[i] = false;
                    }
                }
            }
        }
        // Each removal shifts later items left, so the index is lowered by the number already
        // removed. For flags [T,F,T,F], this removes index 1 and then index 3 - 1 = 2.
        int deleted = 0;
        for (int i = 0; i < month.length; i++) {
            if (!month[i]) {
                results.removeAt(i - deleted);
                deleted++;
            }
        }
        return results;
    }

    /**
     * When results keyed 2^29 appear together with any other key, all of the 2^29 results are
     * removed. If they are the only key present, they stay. An empty list is left unchanged.
     */
    private static void removeInvalidTypes(BarcodeResultList results) {
        boolean has982 = false;
        boolean has971 = false;
        for (BarcodeResult r : results) {
            if (r.key != 536870912L)
                has971 = true;
            if (r.key == 536870912L)
                has982 = true;
        }
        if (has971 && has982)
            for (int i = 0; i < results.size(); i++) {
                if (results.getItem(i).key == 536870912L) {
                    results.removeAt(i);
                    i--;
                }
            }
    }

    /**
     * Acts only when exactly two results carry key 2^46. If their texts form one of the pairs in
     * predicates, one of the two is removed.
     */
    private static void removePatchDuplicates(BarcodeResultList results) {
        boolean hasPatch2D = false;
        String resName = null;
        BarcodeResultList par2d = new BarcodeResultList();
        for (BarcodeResult result : results) {
            if (result.key == 70368744177664L)
                par2d.addItem(result);
        }
        if (par2d.size() == 2) {
            BarcodeResult half1 = par2d.getItem(0);
            BarcodeResult half2 = par2d.getItem(1);
            // half1 is made the result whose region starts further left, and the text tests below
            // depend on this order.
            if (half1.getRegion().getLeft() > half2.getRegion().getLeft()) {
                half1 = par2d.getItem(1);
                half2 = par2d.getItem(0);
            }
            boolean dupl = true;
            int restMin = Integer.MAX_VALUE;
            double alphaMean = 0d;
            if (half1.getPoints().size() == half2.getPoints().size())
            {
                // The orientation is taken from half1's region only, with a square region counting
                // as horizontal.
                boolean hor = half1.getRegion().getWidth() >= half1.getRegion().getHeight();
                for (int i = 0; i < half1.getPoints().size(); i++) {
                    if (half1.getPoints().getItem(i).getX() != half2.getPoints().getItem(i).getX() || half1.getPoints().getItem(i).getY() != half2.getPoints().getItem(i).getY()) {
                        dupl = false;
                        break;
                    }
                    // restMin tracks the smallest coordinate of either half over the points
                    // compared so far.
                    restMin = Math.min(Math.min(Math.min(Math.min(restMin,
                    		half1.getPoints().getItem(i).getX()), half1.getPoints().getItem(i).getY()), half2.getPoints().getItem(i).getX()), half2.getPoints().getItem(i).getY());
                    if (hor)
                        alphaMean += half1.getPoints().getItem(i).getX();
                    else
                        alphaMean += half1.getPoints().getItem(i).getY();
                }
                // The sum is divided by 4, treating the halves as four-point shapes. This test
                // runs after the loop and can set dupl to true even when the point comparison had
                // cleared it.
                if (alphaMean / 4 > restMin * 2)
                    dupl = true;
            } else
                dupl = false;
            // Rows 2 and 3 are rows 0 and 1 reversed, so each pair is matched in either
            // left-to-right order.
            String[][] predicates = new String[4][];
            predicates[0] = new String[] {"Patch I", "Patch VI"};
            predicates[1] = new String[] {"Patch III", "Patch T"};
            for (int j = 2; j < 4; j++) {
                predicates[j] = new String[] {predicates[j - 2][1], predicates[j - 2][0]};
            }
            for (int i = 0; i < 4; i++) {
                // For a duplicate, the text order must be the reverse of the row. The result kept
                // for removal is half1's text if its angle lies within 85..95 or -5..5 degrees,
                // and half2's text otherwise.
                if (dupl) {
                    if (Strings.equals(half1.getText(), predicates[i][1]) && Strings.equals(half2.getText(), predicates[i][0])) {
                        hasPatch2D = true;
                        if (half1.getAngle() >= 85 && half1.getAngle() <= 95 || half1.getAngle() >= -5f && half1.getAngle() <= 5f)
                            resName = half1.getText();
                        else
                            resName = half2.getText();
                        break;
                    }
                } else {
                    // With no duplicate, resName is always half2's text. For example, left "Patch
                    // III" and right "Patch T" match row 1, and "Patch T" is removed.
                    if (Strings.equals(half1.getText(), predicates[i][0]) && Strings.equals(half2.getText(), predicates[i][1])) {
                        hasPatch2D = true;
                        resName = predicates[i][1];
                        break;
                    }
                }
            }
        }
        if (hasPatch2D) {
            for (int i = 0; i < results.size(); i++) {
                // Only the first result in list order with that key and text is removed, even if
                // it is not the one matched above.
                if (results.getItem(i).key == 70368744177664L && Strings.equals(results.getItem(i).getText(), resName)) {
                    results.removeAt(i);
                    break;
                }
            }
        }
    }

    /**
     * Groups results by getRepeats. Groups whose lastIndex values are incomplete lose their 2^52
     * results. Each remaining group is offered to SupplementDecoder, whose pair replaces the
     * group's 2^52 results with one merged result.
     */
    private static void mergeByGroup(BarcodeResultList results) {
        // group results by their repeat index
        Map2<Integer, BarcodeResultList> resultsByID = new Map2<Integer, BarcodeResultList>();
        for (BarcodeResult result : results) {
            if (resultsByID.containsKey(result.getRepeats())) {
                resultsByID.getItem(result.getRepeats()).addItem(result);
            } else {
                BarcodeResultList list = new BarcodeResultList();
                list.addItem(result);
                resultsByID.addItem(result.getRepeats(), list);
            }
        }

        IntList toRemove = new IntList();
        for (KeyValuePair<Integer, BarcodeResultList> entry : resultsByID) {
            boolean contains = false;
            IntList lastIdx = new IntList();
            for (BarcodeResult result : entry.getValue()) {
                lastIdx.maxAtMost(result.lastIndex);
            }

            int min = lastIdx.getMin();
            int max = lastIdx.getMax();
            // A value missing between getMin and getMax marks the group. For example, lastIndex
            // values {1,3} lack 2.
            for (int i = min; i <= max; i++) {
                if (!lastIdx.contains(i))
                    contains = true;
            }
            // A group whose smallest lastIndex is not 1 is also marked. For example, {2,3} is
            // marked.
            if (min != 1) {
                contains = true;
            }
            if (contains) {
                for (int i = 0; i < results.size(); i++) {
                    // Only results keyed 2^52 are removed here; other results in the marked group
                    // stay in the list.
                    if (results.getItem(i).getRepeats() == entry.getKey() && results.getItem(i).key == 4503599627370496L) {
                        results.removeAt(i);
                        i--;
                    }
                }
                toRemove.maxAtMost(entry.getKey());
            }
        }

        // Keys are removed after the loop, so the map is not changed while it is being iterated.
        for (int i : toRemove) {
            resultsByID.removeKey(i);
        }

        BarcodeResultList decoded = new BarcodeResultList();
        for (KeyValuePair<Integer, BarcodeResultList> entry : resultsByID) {
            if (entry.getValue().size() == 0)
                continue;
            // The group is decoded as a whole. Only a pair with both strings non-empty counts as a
            // success.
            Pair pair = SupplementDecoder.decodeCode16KPair(entry.getValue());
            if (pair != null && !Strings.isNullOrEmpty((String)pair.getFirst()) && !Strings.isNullOrEmpty((String)pair.getSecond())) {
                // The merged text and label are written into the group's first item, whatever its
                // key.
                entry.getValue().getItem(0).setText((String)pair.getFirst());
                entry.getValue().getItem(0).setLabel((String)pair.getSecond());
                decoded.addItem(entry.getValue().getItem(0));
            }
        }
        // Every 2^52 result is dropped, including those of groups whose decode failed, so only the
        // merged items added below remain from the decoded groups.
        for (int i = 0; i < results.size(); i++) {
            if (results.getItem(i).key == 4503599627370496L) {
                results.removeAt(i);
                i--;
            }
        }

        for (BarcodeResult result : decoded) {
            results.addItem(result);
        }
    }

    /**
     * Drops results whose deviation is below 65. Then, for each repeat group, it keeps the best
     * result per type bit, and it appends the ungrouped results that do not repeat a kept text and
     * key.
     */
    private static void filterAndSelect(BarcodeResultList results) {
        final float minLevel = 65f;
        if (results == null || results.size() == 0)
            return;
        for (int i = 0; i < results.size(); i++) {
            if (results.getItem(i).getDeviation() < minLevel) {
                results.removeAt(i);
                i--;
            }
        }
        // A single remaining result is left as it is, and the group selection is skipped.
        if (results.size() == 1) {
            if (results.getItem(0).getDeviation() < minLevel && results.getItem(0).key != 70368744177664L)
                results.clear();
            return;
        }
        // Results with repeats of zero or below belong to no group and bypass the per-type
        // selection.
        BarcodeResultList other = new BarcodeResultList();
        for (BarcodeResult result : results) {
            if (result.getRepeats() <= 0) {
                other.addItem(result);
            }
        }
        //remove 2D patches duplicates
        BarcodeResultList pure = new BarcodeResultList();
        // A 2^46 result inside a group is dropped when any result of another key shares its
        // positive repeat value.
        for (int i = 0; i < results.size(); i++) {
            if (results.getItem(i).key == 70368744177664L) {
                int repeats = results.getItem(i).getRepeats();
                if (repeats > 0) {
                    for (int j = 0; j < results.size(); j++) {
                        if (i == j || results.getItem(j).key == 70368744177664L ||
                        		results.getItem(j).getRepeats() <= 0 || results.getItem(j).getRepeats() != repeats) continue;
                        results.removeAt(i);
                        i--;
                        break;
                    }
                }
            }
        }

        // for each repeat group, keep the best results of each type
        {
            // maxRepeat starts at 1, so repeat value 1 is always examined, even if no result has
            // it.
            int maxRepeat = 1;
            for (BarcodeResult result : results) {
                if (result.getRepeats() >= maxRepeat) {
                    maxRepeat = result.getRepeats();
                }
            }
            for (int i = 1; i <= maxRepeat; i++) {
                BarcodeResultList same = new BarcodeResultList();
                for (BarcodeResult result : results) {
                    if (result.getRepeats() == i) same.addItem(result);
                }
                if (same.size() == 0) continue;
                BarcodeResultList breakTies = new BarcodeResultList();
                // Bits 0 to 52 are tried, and the loop stops at bit 53 because 2^53 exceeds 2^53 -
                // 1.
                for (int j = 0; j < 64; j++) {
                    long typeMask = (1L << j);
                    if (typeMask > 9007199254740991L) break;
                    if ((typeMask & 0x1fffffffffffffL) > 0) {
                        BarcodeResultList byType = selectByType(same, typeMask);
                        if (byType != null && byType.size() > 0)
                            breakTies.addItem(byType);
                    }
                }
                if (breakTies.size() > 0) {
                    if (breakTies.size() == 1)
                        pure.addItem(breakTies.getItem(0));
                    else {
                        //use greatest deviation
                        float max = 0f;
                        // When several types survive, only those within 1 of the highest deviation
                        // are kept. For deviations 80, 79.5 and 70, the first two stay.
                        for (BarcodeResult result : breakTies) {
                            if (max < result.getDeviation()) max = result.getDeviation();
                        }
                        BarcodeResultList res = new BarcodeResultList();
                        for (BarcodeResult result : breakTies) {
                            if (Math.abs(result.getDeviation() - max) <= 1f) res.addItem(result);
                        }
                        pure.addItem(res);
                    }
                }
            }

            // An ungrouped result is dropped when a picked result has the same text and key, so
            // the pair is not reported twice.
            for (BarcodeResult result : pure) {
                for (int i = 0; i < other.size(); i++) {
                    if (!Strings.equals(result.getText(), other.getItem(i).getText())) continue;
                    if (result.key != other.getItem(i).key) continue;
                    other.removeAt(i);
                    i--;
                }
            }

            // Group picks come first, followed by the remaining ungrouped results, and this order
            // replaces the contents of results.
            pure.addItem(other);
            results.clear();
            results.addItem(pure);
        }


    }

    /**
     * Returns the one best result of list whose key equals typemask, or null. A null or empty
     * input is returned unchanged.
     */
    private static BarcodeResultList selectByType(BarcodeResultList list, long typemask) {
        if (list == null || list.size() == 0)
            return list;
        // filter by type
        BarcodeResultList accepted = new BarcodeResultList();
        for (BarcodeResult result : list) {
            // Keys are compared for exact equality, so a result whose key holds several bits
            // matches no single-bit mask.
            if (result.key != typemask) continue;
            accepted.addItem(result);
        }
        if (accepted.size() == 0)
            return null;
        else if (accepted.size() == 1 && accepted.getItem(0).getDeviation() >= 65f)
            return accepted;

        //consider count first
        int max_count = Integer.MIN_VALUE;
        // max_count starts at Integer.MIN_VALUE, so any count, even a negative one, replaces it.
        // Only a largest count below zero returns null.
        for (BarcodeResult result : accepted) {
            if (result.getCount() > max_count) {
                max_count = result.getCount();
            }
        }
        if (max_count < 0) return null;
        BarcodeResultList filtered = new BarcodeResultList();
        for (BarcodeResult result : accepted) {
            if (result.getCount() == max_count) {
                filtered.addItem(result);
            }
        }

        // Among the results with the highest count, a single one with deviation of at least 65
        // wins at once.
        if (filtered.size() == 1 && filtered.getItem(0).getDeviation() >= 65f)
            return filtered;

        float max = 0;
        for (BarcodeResult result : filtered) {
            if (max < result.getDeviation()) max = result.getDeviation();
        }

        BarcodeResultList withdev = new BarcodeResultList();
        for (BarcodeResult result : filtered) {
            // Otherwise there must be exactly one result within 0.01 of the top deviation, at
            // least 65, and it must also reach 75. For deviations 80 and 78, 80 is returned. For
            // 70 and 70, there is a tie and null is returned.
            if ((Math.abs(result.getDeviation() - max)) <= 0.01f && result.getDeviation() >= 65f) withdev.addItem(result);
        }
        if (withdev.size() == 0 || withdev.size() > 1)
            return null;
        else if (withdev.getItem(0).getDeviation() >= 75f)
            return withdev;
        return null;
    }

    @Override
	void process(ImageSource context) {
        // The check runs before collectResults, which reads options and handlers from the context.
        com.aspose.barcode.internal.diagnostics.ErrorReporter.assertTrue(context != null);
        BarcodeResultList results = collectResults(context);
        context.getResults().addRange(results);
        // The snapshots from collectResults are passed on together with the pruned results.
        context.getResults().snapshots.addRange(results.snapshots);
    }
}
