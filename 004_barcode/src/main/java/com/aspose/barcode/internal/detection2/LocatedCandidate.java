/*
 * Extends a scan candidate with an ordered point list that CandidateFilter fills and
 * MultiPassDetector maps into image coordinates.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.ObjectList;

public class LocatedCandidate extends ScanCandidate{
	public ScanCandidate cloneCandidate() {
		// Since this is typed LocatedCandidate, Java picks the constructor that also carries over
		// points.
		return new LocatedCandidate(this);
	}

	public ObjectList<PointInt> points = new ObjectList<PointInt>();

	public LocatedCandidate(ScanCandidate other){
		super(other);
	}

	public LocatedCandidate(LocatedCandidate other) {
		super(other);
		this.points = new ObjectList<PointInt>(other.points);
	}
}
