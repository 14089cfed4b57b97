/*
 * Runs decode results through the shared grouping routine in geometry3. Candidate lists are copied
 * into ResultBase collections, ResultGrouping.group clusters them using a distance factor and a
 * GroupingLimit, and each group is passed back through a caller-supplied Filter wrapped in
 * Adapter. The grouped output is cast back to DecodeResult, so every element that grouping returns
 * must be a DecodeResult.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.geometry3.GroupFilter;
import com.aspose.barcode.internal.geometry3.ResultBase;
import com.aspose.barcode.internal.geometry3.ResultGrouping;
import com.aspose.barcode.internal.limits.GroupingLimit;

import java.util.ArrayList;
import java.util.List;

public class CandidateFilter {

    protected static ElementList<ResultBase> toResultCollection(List<DecodeResult> source) {
        ElementList<ResultBase> result = new ElementList<ResultBase>();
        for (int i = 0; i < source.size(); i++) {
            result.add(source.get(i));
        }

        return result;
    }

    /**
     * Each element is cast, so an element that is not a DecodeResult throws ClassCastException.
     */
    protected static List<DecodeResult> toCandidateList(List<ResultBase> source) {
        List<DecodeResult> result = new ArrayList<DecodeResult>();
        for (int i = 0; i < source.size(); i++) {
            result.add((DecodeResult) source.get(i));
        }

        return result;
    }

    /**
     * Convenience overload that uses a distance factor of 1.5.
     */
    public static List<DecodeResult> filterCandidates(List<DecodeResult> candidates, Filter groupingProvider, GroupingLimit limit) {
        return filterCandidates(candidates, groupingProvider, 1.5, limit);
    }

    public static List<DecodeResult> filterCandidates(List<DecodeResult> candidates, Filter groupingProvider, double distanceComparer, GroupingLimit limit) {
        return toCandidateList(ResultGrouping.group(toResultCollection(candidates), new Adapter(groupingProvider), distanceComparer, limit));
    }

    protected static class Adapter implements GroupFilter {
        protected Filter filter;

        public Adapter(Filter groupingProvider) {
            filter = groupingProvider;
        }

        @Override
        public List<ResultBase> filter(List<ResultBase> g) {
            return toResultCollection(filter.filterList(toCandidateList(g)));
        }

    }

    public interface Filter {
        List<DecodeResult> filterList(List<DecodeResult> list);
    }

}
