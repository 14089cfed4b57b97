/*
 * Looks for barcode candidates that sit next to a given candidate and chains them with it,
 * recursing up to a depth limit. expandCandidates first checks the candidate's aspect ratio.
 * scanRegion then builds a scan band beside it, finds candidates there and filters them.
 * sortByScore orders the neighbours by chain score. selectNewPoints and filterByProjection keep
 * only the seed's points lying past a neighbour's start or end edge, recording them in a
 * dictionary so no two neighbours claim the same point. collectAcceptedCandidates rebuilds each
 * surviving neighbour from those points and keeps it if it has enough segments. The abort check is
 * polled between the stages.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Candidate refinement: chain extension and scoring.
 */
public class CandidateRefiner
{
	/*
	 * Extend a barcode candidate into adjacent plausible barcodes.
	 * Returns a list holding only the given candidate when no extension with more than one entry is found.
	 */
	public static List<BarcodeCandidate> expandCandidates(
		BarcodeCandidate pt_nucleotide,
		ByteBitmap pt_base,
		SymbologyDecoder pt_content,
		boolean pt_perpendicularPlane,
		int pt_depth,
		float pt_widthRatioLimit,
		float pt_minAspectLimit,
		float pt_candidateBandThreshold,
		AbortCheck pt_abort)
	{
		// The abort check is polled before any work and again between the costly stages below.
		pt_abort.shouldAbort(true);

		// The result is seeded with the input candidate, and every early exit returns it. A caller
		// that gets a single-entry list therefore knows that no chain was found.
		List<BarcodeCandidate> local_wideChains;
		(local_wideChains = new ArrayList<>()).add(pt_nucleotide);

		// The depth drops by one on each recursive call below, so a negative depth ends the
		// recursion.
		if (pt_depth < 0)
			return local_wideChains;

		if (!BarcodeCandidateFilters.hasSideRatio(pt_nucleotide, pt_minAspectLimit, 8f))
			return local_wideChains;

		pt_abort.shouldAbort(true);

		List<BarcodeCandidate> local_sideToSide = scanRegion(pt_nucleotide, pt_base, pt_content, pt_perpendicularPlane, pt_candidateBandThreshold, pt_abort);
		// The filtered list replaces the raw scan result. An empty list means there are no
		// neighbours, and only the seed is returned.
		if ((local_sideToSide = BarcodeCandidateFilters.filterBySideRatio(local_sideToSide, pt_widthRatioLimit, 4f))
			.size() <= 0)
			return local_wideChains;

		pt_abort.shouldAbort(true);

		// Neighbours are visited from the highest score down. Because points are claimed in order
		// through local_hits, the best-scoring neighbour gets first pick of the seed's points.
		List<BarcodeCandidate> local_analysis = sortByScore(pt_nucleotide, local_sideToSide);
		List<BarcodeCandidate> local_wideChainList = new ArrayList();
		// local_hits is shared by every pass of the loop below. Each point that selectNewPoints
		// accepts for one neighbour is skipped for the later ones.
		Dictionary<ScanCandidate, ScanCandidate> local_hits = new Dictionary<>();

		for (int local_t = 0; local_t < local_analysis.size(); local_t++)
		{
			pt_abort.shouldAbort(true);

			BarcodeCandidate local_candidate = local_analysis.get(local_t);
			// The gap tolerance is -0.5, the minimum new-point ratio is 0.5 and the minimum count
			// is 4. For example, if the neighbour holds 10 points and 6 unclaimed seed points lie
			// past its edge, 6/10 = 0.6 ≥ 0.5 and 6 ≥ 4, so the selection passes.
			List<ScanCandidate> local_t0 = selectNewPoints(local_candidate, pt_nucleotide.points, pt_perpendicularPlane, -0.5, 0.5, 4, local_hits);
			if (local_t0.size() > 0)
			{
				if (BarcodeCandidateFilters.hasSideRatio(local_candidate, pt_minAspectLimit, 8f) && (pt_depth-1>=0))
				{
					List<BarcodeCandidate> local_wideBundleFromSide = expandCandidates(local_candidate, pt_base, pt_content, pt_perpendicularPlane, (pt_depth - 1), pt_widthRatioLimit, pt_minAspectLimit, pt_candidateBandThreshold, pt_abort);
					if (1 < local_wideBundleFromSide.size())
					{
						local_wideChainList.addAll(local_wideBundleFromSide);
						continue;
					}
				}

				local_wideChainList.add(local_candidate);
			}
		}

		pt_abort.shouldAbort(true);

		List<BarcodeCandidate> local_accepted;
		// A pass threshold of 0.5 applies again. Unless at least two candidates survive, the chain
		// is dropped and only the seed is returned.
		if (1 < (local_accepted = collectAcceptedCandidates(pt_nucleotide, pt_base, local_wideChainList, pt_perpendicularPlane, 0.5, pt_abort)).size())
			return local_accepted;

		return local_wideChains;
	}

	/*
	 * Re-trace containing candidates, keep only those passing geometry and segment filters.
	 */
	public static List<BarcodeCandidate> collectAcceptedCandidates(
		BarcodeCandidate pt_nucleotide,
		ByteBitmap pt_base,
		List<BarcodeCandidate> pt_candidates,
		boolean pt_perpendicularPlane,
		double pt_outlierThreshold,
		AbortCheck pt_abort)
	{
		// local_seen starts empty, so point claims made during expandCandidates do not carry over
		// into this pass.
		List<BarcodeCandidate> local_result = new ArrayList();
		Dictionary<ScanCandidate, ScanCandidate> local_seen = new Dictionary<>();
		BarcodeCandidateFilters.FilterOptions local_config = new BarcodeCandidateFilters.FilterOptions();

		for (int local_t = 0; local_t < pt_candidates.size(); local_t++)
		{
			pt_abort.shouldAbort(true);

			BarcodeCandidate local_candidate = pt_candidates.get(local_t);
			// selectNewPoints has already recorded these points in local_seen, so later candidates
			// cannot take them, even if this candidate is rejected below.
			List<ScanCandidate> local_points = selectNewPoints(local_candidate, pt_nucleotide.points, pt_perpendicularPlane, -0.5, pt_outlierThreshold, 4, local_seen);
			if (local_points.size() > 0)
			{
				// The rebuilt candidate takes the seed's decodeType and count, but only the points
				// selected for this neighbour.
				BarcodeCandidate local_p_candidate = new BarcodeCandidate(pt_nucleotide.decodeType, pt_nucleotide.count);
				BarcodeCandidate local_candidate2 = local_p_candidate;
				local_p_candidate.points.addAll(local_points);
				// Statistics must be computed before the segment check, which reads the
				// candidate's fields.
				BarPatternHelper.computeStatistics(local_p_candidate);
				if (!BarcodeCandidateFilters.hasEnoughSegments(local_p_candidate, local_config))
				{
					markAll(local_points, local_seen);
				}
				else
				{
					// local_candidate2 is the same object as local_p_candidate. Only accepted
					// candidates get the full bitmap processing.
					BarPatternHelper.processCandidate(local_candidate2, pt_base, (byte)0);
					local_result.add(local_candidate2);
				}
			}
		}

		return local_result;
	}

	/*
	 * Pass every point of the list to the given dictionary's single-key operation.
	 */
	public static void markAll(List<ScanCandidate> pt_newBundle, Dictionary<ScanCandidate, ScanCandidate> pt_barcodeCandidate)
	{
		// This calls the dictionary's single-argument add on each point, in list order.
		for (int local_metric = 0; local_metric < pt_newBundle.size(); local_metric++)
		{
			pt_barcodeCandidate.add(pt_newBundle.get(local_metric));
		}
	}

	/*
	 * Sort candidates by their chain score against the given candidate, highest first.
	 */
	public static List<BarcodeCandidate> sortByScore(BarcodeCandidate pt_nucleotide, List<BarcodeCandidate> pt_candidates)
	{
		// Each wrapper computes its score once, in its constructor, against the seed candidate.
		List<ScoredCandidate> local_candidateList = new ArrayList();

		for (int local_t = 0; local_t < pt_candidates.size(); local_t++)
		{
			local_candidateList.add(new ScoredCandidate(pt_nucleotide, pt_candidates.get(local_t)));
		}

		// The sort is ascending and then reversed, giving highest first. For example, scores 0.2,
		// 0.9, 0.5 become 0.9, 0.5, 0.2. Equal scores end up in reverse of their input order.
		Collections.sort(local_candidateList);
		Collections.reverse(local_candidateList);
		List<BarcodeCandidate> local_bestCandidates = new ArrayList();
		for (int local_t = 0; local_t < local_candidateList.size(); local_t++)
		{
			local_bestCandidates.add(local_candidateList.get(local_t).candidate);
		}

		return local_bestCandidates;
	}

	/*
	 * Scan region around given barcode candidate for new candidates and return processed list.
	 */
	public static List<BarcodeCandidate> scanRegion(
		BarcodeCandidate pt_barcodeCandidate,
		ByteBitmap pt_base,
		SymbologyDecoder pt_content,
		boolean pt_perpendicularPlane,
		float pt_selectionThreshold,
		AbortCheck pt_abort)
	{
		// This value of 10 is passed to buildScanRegion, filterByDistance and expandChain.
		float local_t0 = 10f;
		// The value is 1.5 times the height, held between 3 and 15. A height of 4 gives 6, a
		// height of 1 gives 3, and a height of 20 gives 15.
		float local_t1 = BarcodeGeometry.clamp(pt_barcodeCandidate.height * 1.5f, 3f, 15f);
		float local_t2 = pt_barcodeCandidate.height * pt_selectionThreshold + pt_barcodeCandidate.width;
		// For example, with height 4, width 20 and threshold 0.5: t2 = 2 + 20 = 22, t3 = min(6,
		// 2.5) = 2.5, r1 = -2.5 and r2 = min(22, 20.5) = 20.5.
		float local_t3 = MathUtil.min(pt_barcodeCandidate.height * 1.5F, 2.5f);
		float local_r1;
		float local_r2;
		if (pt_perpendicularPlane)
		{
			local_r1 = -local_t3;
			local_r2 = MathUtil.min(local_t2, pt_barcodeCandidate.width + pt_selectionThreshold);
		}
		else
		{
			// Both branches compute the same pair of offsets. This branch then swaps them, using
			// local_t2 as the temporary, so the example range becomes 20.5 to -2.5. local_t2 is
			// not read again after the swap.
			local_r1 = -local_t3;
			local_r2 = MathUtil.min(local_t2, pt_barcodeCandidate.width + pt_selectionThreshold);
			local_t2 = local_r1;
			local_r1 = local_r2;
			local_r2 = local_t2;
		}

		pt_abort.shouldAbort(true);
		ScanBundle local_candidateBundle = RegionBuilder.buildScanRegion(pt_barcodeCandidate, pt_perpendicularPlane, local_t1, local_r1, local_r2, local_t0);
		List<ScanCandidate> local_barcodeCandidate = BarcodeGeometry.matchPointsByStep(local_candidateBundle, 1);

		// The scan points built from the region are handed to the candidate factory with the flags
		// true, false, false.
		List<BarcodeCandidate> local_barcodeCandidates = new CandidateFactory.DualMatrixVariants().collectCandidates(pt_base, local_barcodeCandidate, pt_content, true, false, false, pt_abort);

		// This is float division, so a zero height yields infinity or NaN rather than throwing.
		float local_ratio = pt_barcodeCandidate.width / pt_barcodeCandidate.height;
		float local_minRatio = 0.8F;
		float local_r6 = 1.2F;
		float local_r7 = 3f;
		// The last bound is three times the height, capped at 15.
		float local_r8 = MathUtil.min(3f * pt_barcodeCandidate.height, 15f);
		List<BarcodeCandidate> local_boundBundled = BarcodeCandidateFilters.filterByBounds(local_barcodeCandidates, local_ratio, pt_barcodeCandidate.width, local_minRatio, local_r6, local_r7, local_r8);

		pt_abort.shouldAbort(true);
		// The distance filter below uses this value, which is a quarter of the height capped at
		// 0.5. Its second limit is 1.5 times the height capped at 3.
		float local_r9 = MathUtil.min(pt_barcodeCandidate.height * 0.25F, 0.5F);
		List<BarcodeCandidate> local_filteresBundled = RegionBuilder.filterByDistance(pt_barcodeCandidate, local_boundBundled, pt_perpendicularPlane, local_r9, MathUtil.min(pt_barcodeCandidate.height * 1.5F, 3f), local_t0);
		pt_abort.shouldAbort(true);
		local_barcodeCandidates = LineGrouping.traceClustersByIndex(local_filteresBundled, new LineGrouping.ClusterConfig(), pt_abort);
		List<BarcodeCandidate> local_filteresBundledWithSegments = BarcodeCandidateFilters.filterBySegments(local_barcodeCandidates, new BarcodeCandidateFilters.FilterOptions());
		BarPatternHelper.processCandidates(local_filteresBundledWithSegments, pt_base, (byte)0, pt_abort);
		pt_abort.shouldAbort(true);
		// Both the distance-filtered list and the segment-filtered, processed list go to
		// expandChain. The orientation flag is passed twice.
		List<BarcodeCandidate> local_activeBundle = RegionBuilder.expandChain(pt_barcodeCandidate, pt_base, local_filteresBundled, local_filteresBundledWithSegments, pt_perpendicularPlane, pt_perpendicularPlane, local_r9, local_t0);

		pt_abort.shouldAbort(true);
		return local_activeBundle;
	}

	/*
	 * Select the points that lie on the outer side of the candidate's start or end edge and were not taken before;
	 * returns an empty list when too few of them remain. Selected points are recorded in the hits dictionary.
	 */
	public static List<ScanCandidate> selectNewPoints(
		BarcodeCandidate pt_nucleotide,
		List<ScanCandidate> pt_nucleotideList,
		boolean pt_orientation,
		double pt_gapThreshold,
		double pt_minInlierRatio,
		int pt_minNewPoints,
		Dictionary<ScanCandidate, ScanCandidate> pt_hits)
	{
		// Every rejection path returns this list while it is still empty.
		List<ScanCandidate> local_newPoints = new ArrayList();

		PointInt local_lowerCorner = new PointInt();
		PointInt local_upperCorner = new PointInt();
		// The inverted flag makes filterByProjection test each point's end point against the start
		// edge and its start point against the end edge.
		boolean local_t = !pt_orientation;

		if (pt_orientation)
		{
			local_lowerCorner = pt_nucleotide.start.from.copy();
			local_upperCorner = pt_nucleotide.start.to.copy();
		}
		else
		{
			local_lowerCorner = pt_nucleotide.end.from.copy();
			local_upperCorner = pt_nucleotide.end.to.copy();
		}

		// Both reference lines are built by GeometryUtil.lineAtAngle from this edge's angle, one
		// through each corner of the edge.
		Line local_baseLine = new Line(local_lowerCorner, local_upperCorner);
		Line local_lowerLine = GeometryUtil.lineAtAngle(local_baseLine.getAngle(), local_lowerCorner);
		Line local_upperLine = GeometryUtil.lineAtAngle(local_baseLine.getAngle(), local_upperCorner);
		List<ScanCandidate> local_filteredPoints = filterByProjection(pt_nucleotideList, local_lowerLine, local_lowerCorner, local_upperLine, local_upperCorner, local_t, pt_gapThreshold);

		List<ScanCandidate> local_newOnly = new ArrayList();
		for (int local_t2 = 0; local_t2 < local_filteredPoints.size(); local_t2++)
		{
			ScanCandidate local_g = local_filteredPoints.get(local_t2);
			// Points already claimed in pt_hits are skipped here, before the ratio is computed.
			if (!pt_hits.containsKey(local_g))
				local_newOnly.add(local_g);
		}

		if (local_newOnly.size() <= 0)
			return local_newPoints;

		// The ratio is taken against the point count of the candidate whose edge is used, not the
		// size of the list being filtered.
		double local_foundCount = (double)local_newOnly.size() / pt_nucleotide.points.size();
		if (local_foundCount < pt_minInlierRatio)
			return local_newPoints;
		if (local_newOnly.size() < pt_minNewPoints)
			return local_newPoints;

		// Points are recorded in pt_hits only after both checks pass, so a rejected selection
		// claims nothing.
		for (int local_t3 = 0; local_t3 < local_newOnly.size(); local_t3++)
		{
			ScanCandidate local_g2 = local_newOnly.get(local_t3);
			local_newPoints.add(local_g2);

			if (!pt_hits.containsKey(local_g2))
				pt_hits.put(local_g2, local_g2);
		}

		return local_newPoints;
	}

	/*
	 * Keep only candidates that project within an acceptable range against both chain edges.
	 */
	public static List<ScanCandidate> filterByProjection(
		List<ScanCandidate> pt_candidateList,
		Line pt_saved,
		PointInt pt_rightPoint,
		Line pt_value,
		PointInt pt_leftPoint,
		boolean pt_multipleCardsPossible,
		double pt_tolerance)
	{
		List<ScanCandidate> local_bestCandidates = new ArrayList();
		List<PointInt> local_points = new ArrayList(pt_candidateList.size());

		if (pt_multipleCardsPossible)
		{
			for(int local_t = 0; local_t < pt_candidateList.size(); local_t++)
			{
				local_points.add(pt_candidateList.get(local_t).startPoint.copy());
			}
		}
		else
		{
			for(int local_t = 0; local_t < pt_candidateList.size(); local_t++)
			{
				local_points.add(pt_candidateList.get(local_t).endPoint.copy());
			}
		}

		// Each sign flip orients its projection so that the opposite corner lies on the positive
		// side of the line.
		double local_r = 1D;
		if (GeometryUtil.signedDistance(pt_rightPoint, pt_value) < 0D)
			local_r = -1D;

		double local_t0 = 1D;
		if (GeometryUtil.signedDistance(pt_leftPoint, pt_saved) < 0D)
			local_t0 = -1D;

		List<Double> local_t1 = GeometryUtil.projectValues(local_points, pt_value);
		if (local_r < 0D)
		{
			for(int local_t2 = 0; local_t2 < local_t1.size(); local_t2++)
			{
				// The list returned by projectValues is overwritten in place, so it must allow
				// set.
				local_t1.set(local_t2, new Double((local_t1.get(local_t2) * local_r)));
			}
		}

		List<Double> local_candidateScoreList = GeometryUtil.projectValues(local_points, pt_saved);
		if (local_t0 < 0D)
		{
			for(int local_t2 = 0; local_t2 < local_candidateScoreList.size(); local_t2++)
			{
				local_candidateScoreList.set(local_t2, new Double((local_candidateScoreList.get(local_t2) * local_t0)));
			}
		}

		// Both projection lists are read at each point's index in the input list.
		for(int local_t2 = 0; local_t2 < pt_candidateList.size(); local_t2++)
		{
			// A point is kept only if both projections are at least the tolerance. With -0.5,
			// values 1.2 and -0.3 pass, while -0.7 fails.
			if (!( pt_tolerance <= ((Double)local_t1.get(local_t2)) && pt_tolerance <=  (((Double)local_candidateScoreList.get(local_t2)))))
				continue;

			local_bestCandidates.add(pt_candidateList.get(local_t2));
		}

		return local_bestCandidates;
	}

	/*
	 * Comparable wrapper pairing a candidate with its chain score; compares by score.
	 */
	public static class ScoredCandidate implements Comparable<ScoredCandidate>
	{
		public BarcodeCandidate candidate;
		public double score;

		public ScoredCandidate(BarcodeCandidate pt_barcodeCandidate, BarcodeCandidate pt_s)
		{
			this.candidate = pt_s;
			// The chain score comes from RegionBuilder.scoreChain for the pair (seed, candidate).
			this.score = RegionBuilder.scoreChain(pt_barcodeCandidate, pt_s);
		}

		@Override
		public int compareTo(ScoredCandidate other)
		{
			// A null argument makes this instance compare as greater.
			if (other == null) return 1;
			return DoubleHelper.compare(score, other.score);
		}
	}
}
