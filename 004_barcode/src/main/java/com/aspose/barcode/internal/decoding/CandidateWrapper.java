/*
 * Wraps pattern segments so they can be used where a Bounded item is needed, reporting each
 * segment's area as its bounds and carrying a visited flag, false at first, for a traversal to
 * mark.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.pattern.Segment;
import com.aspose.barcode.internal.spatial.Bounded;

import java.util.ArrayList;
import java.util.List;

public class CandidateWrapper implements Bounded {
	public Segment source;
	public CandidateWrapper(Segment original) {
		source = original;
	}
	public boolean visited = false;
	@Override
	public IntRect getBounds() {
		return source.area;
	}
	public static List<CandidateWrapper> wrapAll(List<Segment> original) {
		List<CandidateWrapper> list = new ArrayList<CandidateWrapper>();
		for (int i = 0; i < original.size(); i++) {
			list.add(new CandidateWrapper(original.get(i)));
		}
		return list;
	}
}
