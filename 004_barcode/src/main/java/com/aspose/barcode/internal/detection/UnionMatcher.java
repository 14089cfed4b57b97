/*
 * Pairs start markers with stop markers into ElementUnion objects, then grows those unions with
 * further markers. matchUnions wraps each marker in a UnionCandidate holding its mid-edge points,
 * axis and size score. It tests every start against every stop through angle, length, direction
 * and edge-overlap gates, and pairs the start with the nearest stop that passes.
 * extendUnionsBounded flags markers already held by unions as consumed, and growUnion repeatedly
 * absorbs free markers lying along a union's crossRegion; the shared flags keep a free marker out
 * of a second union. selectUnions filters unions through CandidateGrouper by the measure of their
 * sideRegion.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.CandidateFilter;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.CandidateGrouper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/*
<summary>
Builds and extends unions of start and stop marker candidates@see ElementUnion@see UnionCandidate
</summary>
*/
public class UnionMatcher
{
	/**
	 * Holds precomputed geometry for one marker: score is the mean length of its left and right
	 * edges, and leftMid and rightMid are those edges' midpoints. axis is the vector from leftMid
	 * to rightMid, and length is its magnitude. consumed is set only by extendUnionsBounded and
	 * growUnion.
	 */
	public static class UnionCandidate
	{
		public BarcodeCandidate element;
		public boolean consumed = false;
		public double score = 0d;
		public PointFloat leftMid = new PointFloat();
		public PointFloat rightMid = new PointFloat();
		public PointFloat axis = new PointFloat();

		public double length;

		public UnionCandidate(BarcodeCandidate element)
		{
			this.element = element;
			computeGeometry();
		}

		/**
		 * Rerun this if the element's boundingQuad changes, because nothing else refreshes these
		 * fields. Example: a left edge from (0,0) to (0,20) and a right edge from (50,2) to
		 * (50,22) give score 20, leftMid (0,10), rightMid (50,12), axis (50,2) and length about
		 * 50.04.
		 */
		public void computeGeometry()
		{
			score = 
				(GeometryUtil.distance(element.boundingQuad.topLeft, element.boundingQuad.bottomLeft) + GeometryUtil.distance(element.boundingQuad.topRight, element.boundingQuad.bottomRight)) / 2d;

			leftMid = new PointFloat(
				(element.boundingQuad.topLeft.getX() + element.boundingQuad.bottomLeft.getX()) / 2f,
				(element.boundingQuad.topLeft.getY() + element.boundingQuad.bottomLeft.getY()) / 2f);

			rightMid = new PointFloat(
				(element.boundingQuad.topRight.getX() + element.boundingQuad.bottomRight.getX()) / 2f,
				(element.boundingQuad.topRight.getY() + element.boundingQuad.bottomRight.getY()) / 2f);

			axis = new PointFloat(rightMid.getX() - leftMid.getX(), rightMid.getY() - leftMid.getY());
			length = (float)GeometryUtil.distance(new PointFloat(0f, 0f), axis);
		}

		public static ObjectList<UnionCandidate> createCandidates(ObjectList<BarcodeCandidate> elements)
		{
			ObjectList<UnionCandidate> candidates = new ObjectList<UnionCandidate>();
			for (int i = 0; i < elements.size(); i += 1)
			{
				candidates.add(new UnionCandidate(elements.get(i)));
			}

			return candidates;
		}

		public static List<BarcodeCandidate> extractElements(List<UnionCandidate> candidates)
		{
			List<BarcodeCandidate> elements = new ArrayList<BarcodeCandidate>();
			for (int i = 0; i < candidates.size(); i += 1)
			{
				elements.add(candidates.get(i).element);
			}

			return elements;
		}
	}

	public static class ScoreComparator implements Comparator
	{
		/**
		 * Negating the comparison puts larger scores first, so sorted lists begin with the tallest
		 * markers.
		 */
		public int compareScores(UnionCandidate a, UnionCandidate b)
		{
			return -DoubleHelper.compare(a.score, b.score);
		}

		@Override
		public int compare(Object a, Object b)
		{
			return compareScores((UnionCandidate)a, (UnionCandidate)b);
		}
	}

	/**
	 * Adapts a union to the threshold-package Candidate, so CandidateGrouper and MaxScoreSelector
	 * see its sideRegion as the sample.
	 */
	public static class UnionWrapper implements Candidate
	{
		public ElementUnion union;

		@Override
		public Corners getSample()
		{
			return union.sideRegion;
		}

		public UnionWrapper(ElementUnion union)
		{
			this.union = union;
		}

		public static ObjectList<Candidate> wrapCandidates(List<ElementUnion> unions)
		{
			ObjectList<Candidate> candidates = new ObjectList<Candidate>();
			for (int i = 0; i < unions.size(); i += 1)
			{
				candidates.add(new UnionWrapper(unions.get(i)));
			}

			return candidates;
		}

		public static List<ElementUnion> unwrapCandidates(List<Candidate> candidates)
		{
			List<ElementUnion> unions = new ArrayList<ElementUnion>();
			for (int i = 0; i < candidates.size(); i += 1)
			{
				// The cast throws ClassCastException for any entry not built by wrapCandidates.
				unions.add(((UnionWrapper)candidates.get(i)).union);
			}

			return unions;
		}
	}

	public static class MaxScoreSelector implements CandidateFilter
	{
		@Override
		public List<Candidate> filterCandidates(List<Candidate> candidates)
		{
			List<Candidate> results = new ArrayList<Candidate>();
			if (candidates.size() <= 0)
			{
				return results;
			}

			Candidate bestCandidate = candidates.get(0);
			double bestMeasure = GeometryUtil.measure(candidates.get(0).getSample());

			// The loop starts at index 0, so the first candidate is compared with itself. The
			// strict comparison keeps the earliest candidate on ties, and a non-empty input always
			// yields exactly one result.
			for (int i = 0; i < candidates.size(); i += 1)
			{
				Candidate candidate = candidates.get(i);
				double measure = GeometryUtil.measure(candidate.getSample());
				if (bestMeasure < measure)
				{
					bestMeasure = measure;
					bestCandidate = candidate;
				}
			}

			results.add(bestCandidate);
			return results;
		}

	}

	/*
	<summary>
	Applies <see cref="CandidateGrouper" /> with a largest-measure selector over a set of <see cref="ElementUnion" />instances.
	</summary>
	<param name="unions">Candidate unions.</param>
	<param name="abortCheck">Cooperative cancellation hook polled during processing.</param>
	<returns>The selected union list produced by <see cref="CandidateGrouper" />.</returns>
	*/
	public static List<ElementUnion> selectUnions(ObjectList<ElementUnion> unions, AbortCheck abortCheck)
	{
		List<Candidate> candidates = UnionWrapper.wrapCandidates(unions);
		CandidateFilter selector = new MaxScoreSelector();
		List<Candidate> selected = CandidateGrouper.group(candidates, selector, 1.5, abortCheck);
		return UnionWrapper.unwrapCandidates(selected);
	}

	/*
	<summary>
	Matches start and stop candidates into unions using relaxed thresholds.
	</summary>
	<param name="candidates">Input candidate list.</param>
	<param name="abortCheck">Cooperative cancellation hook polled during processing.</param>
	<returns>Matched unions.</returns>
	*/
	public static List<ElementUnion> buildUnions(List<BarcodeCandidate> candidates, AbortCheck abortCheck)
	{
		// angles are in radians
		return matchUnions(candidates, 0.20943951023931953, 0.8, 5d, 0.5235987755982988, 5d, abortCheck);
	}

	/*
	<summary>
	Matches start and stop candidates into unions and returns only compact unions.
	</summary>
	<param name="candidates">Input candidate list.</param>
	<param name="abortCheck">Cooperative cancellation hook polled during processing.</param>
	<returns>Compact, geometrically valid unions.</returns>
	*/
	public static List<ElementUnion> findValidUnions(List<BarcodeCandidate> candidates, AbortCheck abortCheck)
	{
		// angles are in radians
		List<ElementUnion> unions = matchUnions(candidates, 0.12566370614359174, 0.3, 5d, 0.5235987755982988, 0d, abortCheck);
		// findValidUnions uses tighter gates than buildUnions: axes within 7.2 degrees instead of
		// 12, and a length ratio limit of 0.3 instead of 0.8. maxDistanceK is 0, which makes
		// connectorWidth 0, so the facing edges must have a lineDistance of exactly 0 both ways.
		List<ElementUnion> results = new ArrayList<ElementUnion>();

		for (int i = 0; i < unions.size(); i += 1)
		{
			ElementUnion item = unions.get(i);
			if (isCompact(item, 1.5))
			{
				results.add(item);
			}
		}

		return results;
	}

	/**
	 * Holds only while the union has exactly one start and one stop and its crossRegion is nearly
	 * an upright rectangle. The y-difference along the top and bottom edges and the x-difference
	 * along the left and right edges must each be at most margin. Example with margin 1.5: topLeft
	 * (10,20) and topRight (110,21.2) differ by 1.2 and pass, while a 2-pixel drop fails.
	 */
	public static boolean isCompact(ElementUnion item, double margin)
	{
		if (item.starts.size() != 1 || item.stops.size() != 1)
		{
			return false;
		}

		double topDistance = MathUtil.abs(item.crossRegion.topLeft.getY() - item.crossRegion.topRight.getY());
		double bottomDistance = MathUtil.abs(item.crossRegion.bottomLeft.getY() - item.crossRegion.bottomRight.getY());
		double leftDistance = MathUtil.abs(item.crossRegion.topLeft.getX() - item.crossRegion.bottomLeft.getX());
		double rightDistance = MathUtil.abs(item.crossRegion.topRight.getX() - item.crossRegion.bottomRight.getX());
		if (margin < topDistance || margin < bottomDistance || margin < leftDistance || margin < rightDistance)
		{
			return false;
		}

		return true;
	}

	/**
	 * Applies four gates per pair. The angle between the two axes, in radians, must not exceed
	 * maxAngle, and the lengths must be close by ratio or by absolute difference. The vector from
	 * the start's left midpoint to the stop's right midpoint must lie within maxAxisAngle of both
	 * axes, and the facing edges must overlap within connectorWidth. Stops are never marked used
	 * here, so one stop can appear in several unions.
	 */
	public static List<ElementUnion> matchUnions(List<BarcodeCandidate> candidates, double maxAngle, double maxLengthDiffRatio, double maxLengthDiff, double maxAxisAngle, double maxDistanceK, AbortCheck abortCheck)
	{
		List<ElementUnion> unions = new ArrayList<ElementUnion>();
		ObjectList<BarcodeCandidate> startCandidates = DetectionUtils.filterStarts(candidates);
		ObjectList<BarcodeCandidate> stopCandidates = DetectionUtils.filterStops(candidates);
		ObjectList<UnionCandidate> starts = UnionCandidate.createCandidates(startCandidates);
		ObjectList<UnionCandidate> stops = UnionCandidate.createCandidates(stopCandidates);
		Comparator<UnionCandidate> comparator = new ScoreComparator();
		// Only starts are sorted, so unions come out largest start first. Stop order matters only
		// when two stops are equally near.
		starts.sort(comparator);

		for (int i = 0; i < starts.size(); i += 1)
		{
			// Checked once per start; the inner loop over stops runs without polling.
			abortCheck.shouldAbort(true);
			UnionCandidate start = starts.get(i);
			List<UnionCandidate> closableCandidates = new ArrayList<UnionCandidate>();
			for (int j = 0; j < stops.size(); j += 1)
			{
				UnionCandidate stop = stops.get(j);
				double startAngle = GeometryUtil.angleBetween(new PointFloat(0f, 0f), start.axis, stop.axis);
				if (maxAngle < startAngle)
				{
					continue;
				}

				double lengthDiff = MathUtil.abs(start.length - stop.length);
				double lengthDiffRatio = lengthDiff / ((start.length + stop.length) / 2d);
				// A pair is rejected only when both limits are exceeded. Example: lengths 100 and
				// 60 give diff 40 and ratio 40/80 = 0.5. That passes with ratio limit 0.8, but
				// fails with 0.3 because 40 also exceeds 5.
				if (maxLengthDiffRatio < lengthDiffRatio && maxLengthDiff < lengthDiff)
				{
					continue;
				}

				// This vector spans the whole would-be symbol. Requiring it to align with both
				// axes puts the stop ahead of the start along its axis, not beside or behind it.
				PointFloat forwardConnection = new PointFloat(
					stop.rightMid.getX() - start.leftMid.getX(),
					stop.rightMid.getY() - start.leftMid.getY());

				double stopToForward = GeometryUtil.angleBetween(new PointFloat(0f, 0f), forwardConnection, stop.axis);
				double startToBack = GeometryUtil.angleBetween(new PointFloat(0f, 0f), forwardConnection, start.axis);

				if (maxAxisAngle < MathUtil.max(stopToForward, startToBack))
				{
					continue;
				}

				BarcodeCandidate startCandidate = start.element;
				// connectorWidth scales the pair's mean averageRatio by maxDistanceK; with K 5 and
				// a mean ratio of 2, the facing edges may fall short of overlapping by up to 10.
				double connectorWidth = maxDistanceK * ((startCandidate.averageRatio + stop.element.averageRatio) / 2f);

				LineSegment2 frontSide = new LineSegment2(
					startCandidate.boundingQuad.topRight, 
					startCandidate.boundingQuad.bottomRight);

				LineSegment2 backSide = new LineSegment2(
					stop.element.boundingQuad.topLeft, 
					stop.element.boundingQuad.bottomLeft);

				// Measuring both ways and keeping the larger means a short edge lying at one end
				// of a long edge still counts the long edge's overshoot.
				double sideDistance = MathUtil.max(lineDistance(frontSide, backSide), lineDistance(backSide, frontSide));
				if (connectorWidth < sideDistance)
				{
					continue;
				}

				closableCandidates.add(stop);
			}

			if (closableCandidates.size() <= 0)
			{
				continue;
			}

			// Among the passing stops, the one whose left midpoint is nearest the start's right
			// midpoint wins; the strict comparison keeps the earlier stop on ties.
			double shortestDistance = Integer.MAX_VALUE;
			UnionCandidate closest = null;

			for (int j = 0; j < closableCandidates.size(); j += 1)
			{
				UnionCandidate candidate = closableCandidates.get(j);
				double distance = GeometryUtil.distance(start.rightMid, candidate.leftMid);
				if (distance < shortestDistance)
				{
					shortestDistance = distance;
					closest = candidate;
				}
			}

			ElementUnion union = new ElementUnion(start.element, closest.element);
			unions.add(union);
		}

		return unions;
	}

	/*
	<summary>
	Extends unions by absorbing unconsumed start/stop candidates that fit their cross regions.
	</summary>
	<param name="unions">Unions to extend.</param>
	<param name="candidates">Input candidate list.</param>
	*/
	public static void extendUnions(List<ElementUnion> unions, List<BarcodeCandidate> candidates)
	{
		// By default, a marker's edge may miss overlapping the cross-region edge by up to 1.5, and
		// both its endpoints must lie within 5 of the opposite cross line.
		extendUnionsBounded(unions, candidates, 1.5d, 5d);
	}

	public static void extendUnionsBounded(List<ElementUnion> unions, List<BarcodeCandidate> candidates, double crossSideMargin, double crossLineMargin)
	{
		if (unions.size() <= 0 || candidates.size() <= 0)
		{
			return;
		}

		ObjectList<BarcodeCandidate> startCandidates = DetectionUtils.filterStarts(candidates);
		ObjectList<BarcodeCandidate> stopCandidates = DetectionUtils.filterStops(candidates);

		ObjectList<UnionCandidate> starts = UnionCandidate.createCandidates(startCandidates);
		ObjectList<UnionCandidate> stops = UnionCandidate.createCandidates(stopCandidates);

		Comparator<UnionCandidate> comparator = new ScoreComparator();
		starts.sort(comparator);
		stops.sort(comparator);

		Dictionary<BarcodeCandidate, UnionCandidate> indexedStarts = indexCandidates(starts);
		Dictionary<BarcodeCandidate, UnionCandidate> indexedStops = indexCandidates(stops);

		// Flags every marker already held by any union as consumed, so it cannot be absorbed
		// again. Union members absent from candidates are not found and are ignored.
		for (int i = 0; i < unions.size(); i += 1)
		{
			ElementUnion union = unions.get(i);
			UnionCandidate[] temp = new UnionCandidate[1];
			for (int j = 0; j < union.starts.size(); j += 1)
			{
				temp[0] = null;
				boolean result = indexedStarts.tryGetValue(union.starts.get(j), temp);
				UnionCandidate start = temp[0];
				if (result)
				{
					start.consumed = true;
				}
			}

			for (int j = 0; j < union.stops.size(); j += 1)
			{
				temp[0] = null;
				boolean result = indexedStops.tryGetValue(union.stops.get(j), temp);
				UnionCandidate stop = temp[0];
				if (result)
				{
					stop.consumed = true;
				}
			}
		}

		// The free lists share the same UnionCandidate objects, so flags set by growUnion for one
		// union hide those markers from every later union; earlier unions get first pick.
		ObjectList<UnionCandidate> freeStarts = filterUnmatched(starts);
		ObjectList<UnionCandidate> freeStops = filterUnmatched(stops);

		if (freeStarts.size() <= 0 && freeStops.size() <= 0)
		{
			return;
		}

		for (int i = 0; i < unions.size(); i += 1)
		{
			ElementUnion union = unions.get(i);
			growUnion(union, freeStarts, freeStops, crossSideMargin, crossLineMargin);
		}
	}

	/**
	 * Repeats passes until one adds nothing. Each pass reads the cross region once, so markers
	 * found in the same pass are tested against the same edges, and the next pass sees the region
	 * after updateBounds widens it. A start qualifies when the cross region's right edge overlaps
	 * the start's right edge within crossSideMargin and both endpoints of that edge lie within
	 * crossLineMargin of the left cross line; stops mirror this. Each productive pass consumes at
	 * least one marker, so the loop ends.
	 */
	public static void growUnion(ElementUnion union, List<UnionCandidate> starts, List<UnionCandidate> stops, double crossSideMargin, double crossLineMargin)
	{
		while (true)
		{
			boolean progress = false;
			LineSegment2 left = new LineSegment2(union.crossRegion.topLeft, union.crossRegion.bottomLeft);
			LineSegment2 right = new LineSegment2(union.crossRegion.topRight, union.crossRegion.bottomRight);
			Line leftLine = new Line(left.from, left.to);
			Line rightLine = new Line(right.from, right.to);
			List<BarcodeCandidate> elements = new ArrayList<BarcodeCandidate>();
			elements.addAll(union.starts);
			elements.addAll(union.stops);

			// Used as a set of the union's current members, so a marker it already holds is not
			// added again even if its wrapper is unflagged.
			Dictionary<BarcodeCandidate, BarcodeCandidate> indexedElements = indexElements(elements);

			List<UnionCandidate> foundStarts = new ArrayList<UnionCandidate>();
			for (int i = 0; i < starts.size(); i += 1)
			{
				UnionCandidate start = starts.get(i);
				if (start.consumed || indexedElements.containsKey(start.element))
				{
					continue;
				}

				LineSegment2 startSide = new LineSegment2(start.element.boundingQuad.topRight, start.element.boundingQuad.bottomRight);
				double distance = lineDistance(right, startSide);
				if (crossSideMargin < distance)
				{
					continue;
				}

				double firstLineDistance = GeometryUtil.distanceToLine(startSide.from, leftLine);
				double secondLineDistance = GeometryUtil.distanceToLine(startSide.to, leftLine);
				if (crossLineMargin < firstLineDistance || crossLineMargin < secondLineDistance)
				{
					continue;
				}

				foundStarts.add(start);
			}

			List<UnionCandidate> foundStops = new ArrayList<UnionCandidate>();
			for (int i = 0; i < stops.size(); i += 1)
			{
				UnionCandidate stop = stops.get(i);
				if (stop.consumed || indexedElements.containsKey(stop.element))
				{
					continue;
				}

				LineSegment2 stopSide = new LineSegment2(stop.element.boundingQuad.topLeft, stop.element.boundingQuad.bottomLeft);
				double distance = lineDistance(left, stopSide);
				if (crossSideMargin < distance)
				{
					continue;
				}

				double firstLineDistance = GeometryUtil.distanceToLine(stopSide.from, rightLine);
				double secondLineDistance = GeometryUtil.distanceToLine(stopSide.to, rightLine);
				if (crossLineMargin < firstLineDistance || crossLineMargin < secondLineDistance)
				{
					continue;
				}

				foundStops.add(stop);
			}

			if (foundStarts.size() > 0 || foundStops.size() > 0)
			{
				progress = true;
			}

			for (int i = 0; i < foundStarts.size(); i += 1)
			{
				foundStarts.get(i).consumed = true;
				union.addStart(foundStarts.get(i).element);
			}
			for (int i = 0; i < foundStops.size(); i += 1)
			{
				foundStops.get(i).consumed = true;
				union.addStop(foundStops.get(i).element);
			}

			if (!progress)
			{
				break;
			}
		}
	}

	public static ObjectList<UnionCandidate> filterUnmatched(List<UnionCandidate> candidates)
	{
		ObjectList<UnionCandidate> results = new ObjectList<UnionCandidate>();
		for (int i = 0; i < candidates.size(); i += 1)
		{
			if (!candidates.get(i).consumed)
			{
				results.add(candidates.get(i));
			}
		}

		return results;
	}

	public static Dictionary<BarcodeCandidate, BarcodeCandidate> indexElements(List<BarcodeCandidate> elements)
	{
		Dictionary<BarcodeCandidate, BarcodeCandidate> d = new Dictionary<BarcodeCandidate, BarcodeCandidate>(elements.size());

		for (int i = 0; i < elements.size(); i += 1)
		{
			BarcodeCandidate element = elements.get(i);

			if (!d.containsKey(element))
			{
				d.put(element, element);
			}
		}
		return d;
	}

	/**
	 * Maps each marker to its wrapper so union members can be found in the sorted lists; for a
	 * repeated element the first wrapper is kept.
	 */
	public static Dictionary<BarcodeCandidate, UnionCandidate> indexCandidates(List<UnionCandidate> candidates)
	{
		Dictionary<BarcodeCandidate, UnionCandidate> d = new Dictionary<BarcodeCandidate, UnionCandidate>(candidates.size());

		for (int i = 0; i < candidates.size(); i += 1)
		{
			UnionCandidate candidate = candidates.get(i);

			if (!d.containsKey(candidate.element))
			{
				d.put(candidate.element, candidate);
			}
		}
		return d;
	}

	/**
	 * Fits one segment through the top-left and bottom-left corners of all elements, two points
	 * per element, using GeometryUtil.bestSegment. rightBounds does the same with the right
	 * corners.
	 */
	public static LineSegment2 leftBounds(List<BarcodeCandidate> elements)
	{
		List<PointFloat> midPoints = new ArrayList<PointFloat>();
		for (int i = 0; i < elements.size(); i += 1)
		{
			BarcodeCandidate item = elements.get(i);
			PointFloat top = item.boundingQuad.topLeft.toPointFloat();
			PointFloat bottom = item.boundingQuad.bottomLeft.toPointFloat();
			midPoints.add(top);
			midPoints.add(bottom);
		}

		return GeometryUtil.bestSegment(midPoints);
	}

	public static LineSegment2 rightBounds(List<BarcodeCandidate> elements)
	{
		List<PointFloat> midPoints = new ArrayList<PointFloat>();
		for (int i = 0; i < elements.size(); i += 1)
		{
			BarcodeCandidate item = elements.get(i);
			PointFloat top = item.boundingQuad.topRight.toPointFloat();
			PointFloat bottom = item.boundingQuad.bottomRight.toPointFloat();
			midPoints.add(top);
			midPoints.add(bottom);
		}

		return GeometryUtil.bestSegment(midPoints);
	}

	/**
	 * Measures how far lineToUse fails to overlap lineToProject along the latter's line. Its two
	 * endpoints and its midpoint are projected onto that line, and each gets a cornerDistance with
	 * grace equal to the segment's length. The smallest of the three is returned, so the result is
	 * 0 when any of the points lies within the segment's length of both ends.
	 */
	public static double lineDistance(LineSegment2 lineToUse, LineSegment2 lineToProject)
	{
		PointFloat mid = new PointFloat(
			(lineToUse.from.getX() + lineToUse.to.getX()) / 2f, 
			(lineToUse.from.getY() + lineToUse.to.getY()) / 2f);

		Line projectLine = new Line(lineToProject.from, lineToProject.to);

		PointFloat startProjection = GeometryUtil.projectOnLine(GeometryUtil.toPointF(lineToUse.from), projectLine);
		PointFloat stopProjection = GeometryUtil.projectOnLine(GeometryUtil.toPointF(lineToUse.to), projectLine);
		PointFloat midProjection = GeometryUtil.projectOnLine(mid, projectLine);

		double edgeLength = GeometryUtil.distance(lineToProject.from, lineToProject.to);
		double startDistance = cornerDistance(startProjection, GeometryUtil.toPointF(lineToProject.from), GeometryUtil.toPointF(lineToProject.to), edgeLength);
		double stopDistance = cornerDistance(stopProjection, GeometryUtil.toPointF(lineToProject.from), GeometryUtil.toPointF(lineToProject.to), edgeLength);
		double midDistance = cornerDistance(midProjection, GeometryUtil.toPointF(lineToProject.from), GeometryUtil.toPointF(lineToProject.to), edgeLength);
		return MathUtil.min(MathUtil.min(startDistance, stopDistance), midDistance);
	}

	public static double cornerDistance(PointFloat point, PointFloat corner1, PointFloat corner2, double grace)
	{
		double corner1Distance = GeometryUtil.distance(point, corner1);
		double corner2Distance = GeometryUtil.distance(point, corner2);

		corner1Distance = MathUtil.max(corner1Distance - grace, 0d);
		corner2Distance = MathUtil.max(corner2Distance - grace, 0d);

		return MathUtil.max(corner1Distance, corner2Distance);
	}
}
