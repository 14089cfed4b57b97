package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.CandidateGrouper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Converts candidates.</p>
 */
public class CandidateConverter {
    /**
     * <p>Converts a list of candidates to their interfaces.</p>
     *
     * @param candidates The list of candidates to convert.
     * @return The list of candidate interfaces.
     */
    public static List<Candidate> toInterfaces(List<BarcodeCandidate> candidates) {
        List<Candidate> list = new ArrayList<Candidate>();
        for (int i = 0; i < candidates.size(); i++) {
            list.add(candidates.get(i));
        }
        return list;
    }

    /**
     * <p>Converts the given list of candidate interfaces to a list of candidates.</p>
     *
     * @param interfaces The list of candidate interfaces.
     * @return A list of candidates.
     */
    public static List<BarcodeCandidate> toCandidates(List<Candidate> interfaces) {
        List<BarcodeCandidate> list = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < interfaces.size(); i++) {
            // Every element must be a BarcodeCandidate, or the cast throws ClassCastException.
            list.add((BarcodeCandidate) interfaces.get(i));
        }
        return list;
    }

    /**
     * <p>Filters candidates based on a filter and an abort check.</p>
     *
     * @param candidates The list of candidates to filter
     * @param filter     The filter to use
     * @param abortCheck The abort check
     * @return A list of candidates that pass the filter
     */
    public static List<BarcodeCandidate> filterCandidates(List<BarcodeCandidate> candidates, CandidateFilter filter, AbortCheck abortCheck) {
        // A radius of 1.5 is the default used by filterCandidatesWithRatio.
        return filterCandidatesWithRatio(candidates, filter, 1.5, abortCheck);
    }

    /**
     * Filters candidates with the given radius
     *
     * @param candidates  The list of candidates to filter.
     * @param filterStage The filter stage to use.
     * @param radius      The filter radius.
     * @param abortCheck  The abortCheck to use.
     * @return A list of candidates that pass the filter
     */
    public static List<BarcodeCandidate> filterCandidatesWithRatio(List<BarcodeCandidate> candidates, CandidateFilter filterStage, double radius, AbortCheck abortCheck) {
        // The list is widened to the shared candidate interface for the spatial filter and cast
        // back afterwards.
        return toCandidates(CandidateGrouper.group(toInterfaces(candidates), new FilterAdapter(filterStage), radius, abortCheck));
    }

    /**
     * <p>Adapts a candidate filter to candidate interfaces.</p>
     */
    public static class FilterAdapter implements com.aspose.barcode.internal.threshold.CandidateFilter {
        public CandidateFilter filterStage;

        /**
         * <p>Initializes a new instance of the FilterAdapter class.</p>
         *
         * @param filterStage The filter stage
         */
        public FilterAdapter(CandidateFilter filterStage) {
            this.filterStage = filterStage;
        }

        /**
         * <p>Filters the given list of candidates.</p>
         *
         * @param candidates The list of candidates to filter
         * @return The filtered list of candidates
         */
        @Override
        public List<Candidate> filterCandidates(List<Candidate> candidates) {
            // The wrapped filter sees and returns BarcodeCandidate lists; whatever it returns must
            // still hold only BarcodeCandidate objects.
            return toInterfaces(filterStage.filter(toCandidates(candidates)));
        }
    }
}
