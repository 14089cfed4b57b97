/*
 * Lets a ResultProcessor take part in CandidateGrouper grouping. Results go in as Candidates, and
 * each group the grouper filters is turned back into DecodeResults for the processor, then back
 * into Candidates. The grouped output is converted back to DecodeResults at the end.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.CandidateFilter;
import com.aspose.barcode.internal.threshold.CandidateGrouper;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between DecodeResult lists and Candidate lists for CandidateGrouper.
 */
public class ResultConverter {

    /**
     * No conversion is needed because each DecodeResult is a Candidate; the result is a new list
     * holding the same objects.
     */
    public static List<Candidate> toCandidates(List<DecodeResult> items) {
        List<Candidate> result = new ArrayList<Candidate>();
        for (int index = 0; index < items.size(); index++) {
            result.add(items.get(index));
        }
        return result;
    }

    public static List<DecodeResult> toDecodeResults(List<Candidate> items) {
        List<DecodeResult> result = new ArrayList<DecodeResult>();
        for (int index = 0; index < items.size(); index++) {
            // The cast throws ClassCastException if any candidate is not a DecodeResult, so only
            // lists that came from toCandidates should be passed in.
            result.add((DecodeResult)items.get(index));
        }
        return result;
    }

    public static List<DecodeResult> processAll(List<DecodeResult> decodes, ResultProcessor filter, AbortCheck abortCheck) {
        // Uses a fixed grouping ratio of 1.5.
        return processAllScaled(decodes, filter, 1.5, abortCheck);
    }

    public static List<DecodeResult> processAllScaled(List<DecodeResult> decodes, ResultProcessor filter, double ratio, AbortCheck abortCheck) {
        // The results are wrapped as Candidates, grouped with the processor adapted as a filter,
        // and the grouped Candidates are cast back to DecodeResults.
        return toDecodeResults(CandidateGrouper.group(toCandidates(decodes), new ResultFilter(filter), ratio, abortCheck));
    }

    public static class ResultFilter implements CandidateFilter {

        public ResultProcessor inner;

        public ResultFilter(ResultProcessor inner) {
            this.inner = inner;
        }

        @Override
        public List<Candidate> filterCandidates(List<Candidate> candidates) {
            // Each call makes two list conversions around the processor, so the processor always
            // sees DecodeResults, never raw Candidates.
            return toCandidates(inner.process(toDecodeResults(candidates)));
        }
    }
}
