package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.CandidateConverter;
import com.aspose.barcode.internal.candidates.CandidateFilter;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/*
<summary>
Static helpers for filtering boundary marker candidates@see BarcodeCandidate
</summary>
*/
public class ElementFilter
{
	/**
	 * Expects a non-empty list; it returns the single candidate with the largest bounding-quad
	 * measure, and the first one on equal measures.
	 */
	public static class LargestSelector implements CandidateFilter
	{
		@Override
		public List<BarcodeCandidate> filter(List<BarcodeCandidate> candidates)
		{
			BarcodeCandidate bestCandidate = candidates.get(0);
			double bestQuadArea = GeometryUtil.measure(bestCandidate.boundingQuad);

			for (int i = 1; i < candidates.size(); i += 1)
			{
				BarcodeCandidate candidate = candidates.get(i);
				double quadArea = GeometryUtil.measure(candidate.boundingQuad);
				if (bestQuadArea < quadArea)
				{
					bestQuadArea = quadArea;
					bestCandidate = candidate;
				}
			}

			List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();
			results.add(bestCandidate);
			return results;
		}

	}

	/*
	<summary>
	Applies a selector that keeps the candidate with the largest bounding-quad measure@see GeometryUtil
	</summary>
	<param name="candidates">Input boundary marker candidates</param>
	<param name="abortCheck">Cooperative cancellation hook polled during processing@see AbortCheck</param>
	<returns>The selected candidates</returns>
	*/
	public static List<BarcodeCandidate> selectLargest(List<BarcodeCandidate> candidates, AbortCheck abortCheck)
	{
		CandidateFilter selector = new LargestSelector();
		// Selection is delegated to the converter with a ratio argument of 0.
		return CandidateConverter.filterCandidatesWithRatio(candidates, selector, 0d, abortCheck);
	}

	/*
	<summary>
	Keeps only strong boundary marker candidates@see BarcodeCandidate
	</summary>
	<param name="candidates">Input boundary marker candidates</param>
	<returns>Strong boundary marker candidates</returns>
	*/
	public static List<BarcodeCandidate> filterStrong(List<BarcodeCandidate> candidates)
	{
		List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
		for (int i = 0; i < candidates.size(); i += 1)
		{
			if (isStrong(candidates.get(i)))
			{
				filtered.add(candidates.get(i));
			}
		}

		return filtered;
	}

	/*
	<summary>
	Keeps only weak boundary marker candidates@see BarcodeCandidate
	</summary>
	<param name="candidates">Input boundary marker candidates</param>
	<returns>Weak boundary marker candidates</returns>
	*/
	public static List<BarcodeCandidate> filterWeak(List<BarcodeCandidate> candidates)
	{
		List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
		for (int i = 0; i < candidates.size(); i += 1)
		{
			if (isWeak(candidates.get(i)))
			{
				filtered.add(candidates.get(i));
			}
		}

		return filtered;
	}

	/**
	 * Strong requires at least 5 items, averageSize of at least 0.9, both vertical sides at least
	 * 10 times averageRatio, and corners axis-aligned to within 2 px. For example, averageRatio 3
	 * needs sides of 30 or more.
	 */
	public static boolean isStrong(BarcodeCandidate candidate)
	{
		if (candidate.items.size() < 5)
		{
			return false;
		}

		if (candidate.averageSize < 0.9f)
		{
			return false;
		}

		double sideLength =
			MathUtil.min(GeometryUtil.distance(candidate.boundingQuad.topLeft, candidate.boundingQuad.bottomLeft), GeometryUtil.distance(candidate.boundingQuad.topRight, candidate.boundingQuad.bottomRight));

		if (sideLength < candidate.averageRatio * 10f)
		{
			return false;
		}

		// dy holds the vertical skew of the top and bottom edges, and dx the horizontal skew of
		// the sides.
		int dy = MathUtil.maxInt(MathUtil.abs(candidate.boundingQuad.topLeft.getY() - candidate.boundingQuad.topRight.getY()), MathUtil.abs(candidate.boundingQuad.bottomLeft.getY() - candidate.boundingQuad.bottomRight.getY()));
		int dx = MathUtil.maxInt(MathUtil.abs(candidate.boundingQuad.topLeft.getX() - candidate.boundingQuad.bottomLeft.getX()), MathUtil.abs(candidate.boundingQuad.topRight.getX() - candidate.boundingQuad.bottomRight.getX()));

		if (2 < dx || 2 < dy)
		{
			return false;
		}

		return true;
	}

	/**
	 * Looser than isStrong: averageSize of at least 0.72, sides of only 4 times averageRatio, and
	 * no alignment check.
	 */
	public static boolean isWeak(BarcodeCandidate candidate)
	{
		if (candidate.items.size() < 5)
		{
			return false;
		}

		if (candidate.averageSize < 0.72f)
		{
			return false;
		}

		double sideLength =
			MathUtil.min(GeometryUtil.distance(candidate.boundingQuad.topLeft, candidate.boundingQuad.bottomLeft), GeometryUtil.distance(candidate.boundingQuad.topRight, candidate.boundingQuad.bottomRight));

		if (sideLength < candidate.averageRatio * 4f)
		{
			return false;
		}

		return true;
	}
}
