/*
 * Bridges filters written for decoded-result lists to the candidate grouping step, which works on
 * Candidate lists. filterBarsWithTolerance converts the results to Candidates and hands them to
 * CandidateGrouper.group with an adapter around the caller's BarFilter. It then converts the
 * grouped output back, and filterBars does the same with a tolerance of 1.5. The conversions only
 * cast each element, so every item must be both a Candidate and an ExtendedResult, or a
 * ClassCastException is thrown.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.CandidateFilter;
import com.aspose.barcode.internal.threshold.CandidateGrouper;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;

import java.util.ArrayList;
import java.util.List;

public class BarcodeFilters {
	public static class BarFilterAdapter implements CandidateFilter {
		public BarFilter filter;
		public BarFilterAdapter(BarFilter filter) {
			this.filter = filter;
		}
		@Override
		public List<Candidate> filterCandidates(List<Candidate> zList) {
			return BarcodeFilters.toZList(filter.apply(BarcodeFilters.toBarList(zList)));
		}
	}
	public interface BarFilter {
		List<ExtendedResult> apply(List<ExtendedResult> found);
	}
	public static ObjectList<Candidate> toZList(List<ExtendedResult> original) {
		ObjectList<Candidate> list = new ObjectList<Candidate>();
		for (int i = 0; i < original.size(); i++) {
			list.add((Candidate) original.get(i));
		}
		return list;
	}
	public static List<ExtendedResult> toBarList(List<Candidate> original) {
		List<ExtendedResult> list = new ArrayList<ExtendedResult>();
		for (int i = 0; i < original.size(); i++) {
			list.add((ExtendedResult) original.get(i));
		}
		return list;
	}
	public static List<ExtendedResult> filterBars(List<ExtendedResult> found, BarFilter filter, AbortCheck tableProvider) {
		return filterBarsWithTolerance(found, filter, 1.5, tableProvider);
	}
	public static List<ExtendedResult> filterBarsWithTolerance(List<ExtendedResult> found, BarFilter filter, double tolerance, AbortCheck tableProvider) {
		return toBarList(CandidateGrouper.group(toZList(found), new BarFilterAdapter(filter), tolerance, tableProvider));
	}
}
