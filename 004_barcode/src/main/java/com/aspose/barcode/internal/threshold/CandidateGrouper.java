/*
 * Merges barcode candidates whose samples lie close together so that each cluster is checked once
 * by a CandidateFilter instead of candidate by candidate. Each candidate is wrapped in a
 * SortedCandidate scored by its sample area. The list is ordered largest first and indexed in a
 * QuadTree2 by sample bounds. Walking that order, every candidate not yet marked used queries the
 * tree and collects unused neighbours whose corners lie near its own. The shared used flags let
 * larger samples claim their neighbours before smaller ones can start a cluster of their own.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.spatial.Bounded;
import com.aspose.barcode.internal.spatial.QuadTree2;
import com.aspose.barcode.internal.spatial.SpatialIndex2;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for grouping nearby barcode candidates so that they can be checked further as a
 * whole.
 */
public class CandidateGrouper {

    /**
     * Pairs a candidate with its sample area as the sort key and gives the spatial index the
     * sample bounds; used is shared state for one group() pass.
     */
    public static class SortedCandidate
            implements Comparable<SortedCandidate>, Bounded {
        public SortedCandidate(Candidate c) {
            candidate = c;
            score = (float) GeometryUtil.area(c.getSample());
        }

        public Candidate candidate;
        public float score;
        public boolean used = false;

        @Override
        public int compareTo(SortedCandidate other) {
            // Sorts ascending by area; callers reverse after sorting to get the largest sample
            // first.
            return FloatHelper.compareFloats(score, other.score);
        }

        @Override
        public IntRect getBounds() {
            return candidate.getSample().getBounds();
        }

    }

    public static ObjectList<Candidate> group(ObjectList<Candidate> candidates,
            CandidateFilter filter, AbortCheck abortCheck) {
        // Uses a group factor of 1.5, which is passed to cornersNear as the nearness tolerance.
        return group(candidates, filter, 1.5, abortCheck);
    }

    /**
     * Groups the specified barcode candidates by the distance of their samples using the given
     * group factor.
     */
    public static ObjectList<Candidate> group(List<Candidate> candidates,
            CandidateFilter candidateFilter, double groupFactor, AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);

        ObjectList<Candidate> refinedCandidates = new ObjectList<Candidate>();

        ObjectList<SortedCandidate> sortedCandidates = toSorted(candidates);

        abortCheck.shouldAbort(true);

        // Sorting then reversing orders the candidates by descending area, so bigger samples seed
        // clusters first.
        sortedCandidates.sort();
        sortedCandidates.reverse();

        abortCheck.shouldAbort(true);

        // Use a quadtree for the nearest candidate search.
        SpatialIndex2<SortedCandidate> search = new QuadTree2<SortedCandidate>(
                sortedCandidates);

        for (int i = 0; i < sortedCandidates.size(); i++) {
            abortCheck.shouldAbort(true);

            if (sortedCandidates.get(i).used) {
                continue;
            }

            SortedCandidate f = sortedCandidates.get(i);
            List<SortedCandidate> cluster = new ArrayList<SortedCandidate>();

            // The neighbours are ordered largest first again, so cluster members keep the same
            // relative order as in sortedCandidates.
            ObjectList<SortedCandidate> neighbours = search.searchNear(
                    f.getBounds(), 4);

            neighbours.sort();
            neighbours.reverse();

            // make clusters
            for (int j = 0; j < neighbours.size(); j++) {
                SortedCandidate e = neighbours.itemAt(j);
                // Candidates already claimed by an earlier, larger seed are skipped, so no
                // candidate is placed in two clusters.
                if (!e.used && GeometryUtil.cornersNear(f.candidate.getSample(), e.candidate.getSample(),
                        groupFactor)) {
                    cluster.add(e);
                }
            }

            // collect grouped and refined candidates
            if (cluster.size() == 1) {
                // A cluster of one keeps f's own candidate without running the filter.
                f.used = true;
                refinedCandidates.append(f.candidate);
            } else {
                // Any other cluster size, including an empty one, goes through the filter, and its
                // result replaces the cluster in the output; f is marked used here only if it is a
                // cluster member.
                List<Candidate> groupedCFilter = candidateFilter
                        .filterCandidates(toCandidates(cluster));
                for (int j = 0; j < cluster.size(); j++) {
                    cluster.get(j).used = true;
                }

                refinedCandidates.appendAll(groupedCFilter);
            }
        }

        return refinedCandidates;
    }

    public static List<Candidate> toCandidates(List<SortedCandidate> sortedCandidates) {
        List<Candidate> candidates = new ArrayList<Candidate>();

        for (int i = 0; i < sortedCandidates.size(); i++) {
            candidates.add(sortedCandidates.get(i).candidate);
        }

        return candidates;
    }

    /**
     * Keeps the input order; each area is computed once here, not on every comparison.
     */
    public static ObjectList<SortedCandidate> toSorted(List<Candidate> candidates) {
        ObjectList<SortedCandidate> sorted = new ObjectList<SortedCandidate>();

        for (int i = 0; i < candidates.size(); i++) {
            sorted.add(new SortedCandidate(candidates.get(i)));
        }

        return sorted;
    }
}
