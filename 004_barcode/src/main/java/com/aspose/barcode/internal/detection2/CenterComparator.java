package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.core.MathUtil;

import java.util.Comparator;

/// <summary>
/// Sorts barcode candidates by center position, first by y, then by x.
/// </summary>
public class CenterComparator implements Comparator
{
	public final SymbolDetector detector;

	public CenterComparator(SymbolDetector detector) { this.detector = detector; }

	/**
	 * Compares y first and x only on a tie, giving top-to-bottom,
	 * left-to-right order.
	 */
	public int compareByCenter(BarcodeCandidate e1, BarcodeCandidate e2)
	{
		// Only the sign is kept, so a large coordinate difference cannot distort the ordering.
		int result = MathUtil.sign(e1.center.getY() - e2.center.getY());
		if (result != 0) return result;
		return MathUtil.sign(e1.center.getX() - e2.center.getX());
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByCenter((BarcodeCandidate) o1, (BarcodeCandidate) o2);
	}
}
