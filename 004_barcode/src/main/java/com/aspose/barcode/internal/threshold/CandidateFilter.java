/*
 * Declares one operation that maps a candidate list to another list.
 */
package com.aspose.barcode.internal.threshold;

import java.util.List;

public interface CandidateFilter {

	List<Candidate> filterCandidates(List<Candidate> candidates);

}
