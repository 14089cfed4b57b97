/*
 * Groups barcode candidate segments into spatial clusters. collectClusters first splits the
 * candidates by decode type and then by row index. buildClusters then grows each group into
 * clusters with a breadth-first walk over a PointTree, accepting neighbours whose distance, angle
 * value, line direction and optional offset from a perpendicular path fit a GroupingParams set.
 * The visited flag on each GroupMember wrapper is shared across one buildClusters call, so each
 * segment lands in exactly one cluster. The GroupingLimit is checked between stages and before
 * each start segment.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.spatial.Locatable;
import com.aspose.barcode.internal.spatial.PointTree;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class BarcodeGrouper extends PatternAligner {

	/**
	 * Keeps candidates whose decodeType equals type, in input order; an empty input or no match
	 * yields an empty list, never null.
	 */
	public static List<BarcodeCandidate> filterByType(List<BarcodeCandidate> lds, SingleDecodeType type) {
		List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
		for (int i = 0; i < lds.size(); i++) {
			BarcodeCandidate tmp = lds.get(i);
			if (tmp.decodeType == type) {
				filtered.add(tmp);
			}
		}

		return filtered;
	}

	/**
	 * Like filterByType, but the candidate's index must also equal index, so both keys have to
	 * match.
	 */
	public static List<BarcodeCandidate> filterByTypeAndGroup(List<BarcodeCandidate> lds, SingleDecodeType type,
			int index) {
		List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
		for (int i = 0; i < lds.size(); i++) {
			BarcodeCandidate tmp = lds.get(i);
			if (tmp.index == index && tmp.decodeType == type) {
				filtered.add(tmp);
			}
		}

		return filtered;
	}

	public static List<DecodeCandidate> collectClusters(List<BarcodeCandidate> densedList, GroupingParams para,
			GroupingLimit limit) {
		List<DecodeCandidate> clusters = new ArrayList<DecodeCandidate>();

		// The limit is checked before and after grouping and again before each group is clustered.
		limit.checkLimit(true);
		List<List<BarcodeCandidate>> lists = groupByTypeAndRow(densedList);
		limit.checkLimit(true);

		for (int i = 0; i < lists.size(); i++) {
			limit.checkLimit(true);

			List<BarcodeCandidate> segs = lists.get(i);
			// Each group already shares one decode type and one index, so no cluster mixes types
			// or rows.
			List<DecodeCandidate> aggrs = buildClusters(segs, para, limit);
			clusters.addAll(aggrs);
		}

		return clusters;
	}

	/**
	 * Group segments by type then by row.
	 * 
	 * @return ArrayList of Lists of segments
	 */
	public static List<List<BarcodeCandidate>> groupByTypeAndRow(List<BarcodeCandidate> densedSet) {

		List<List<BarcodeCandidate>> result = new ArrayList<List<BarcodeCandidate>>();
		// Type grouping runs first, so the row split only ever sees one type; candidates of
		// different types that share an index end up in separate lists.
		List<List<BarcodeCandidate>> typeRecords = groupByType(densedSet);
		for (int i = 0; i < typeRecords.size(); i++) {
			result.addAll(groupByRow(typeRecords.get(i)));
		}

		return result;
	}

	/**
	 * Group segments by type.
	 */
	public static List<List<BarcodeCandidate>> groupByType(List<BarcodeCandidate> densedSet) {

		KeyedMap<SingleDecodeType, List<BarcodeCandidate>> result = new KeyedMap<SingleDecodeType, List<BarcodeCandidate>>();

		for (int i = 0; i < densedSet.size(); i++) {
			BarcodeCandidate seg = densedSet.get(i);

			// tryGetValue fills slot 0 of this one-element array as an out parameter; the slot is
			// read only when the key exists.
			@SuppressWarnings("unchecked")
			List<BarcodeCandidate>[] byTypeTmp = new List[1];
			boolean keyExists = result.tryGetValue(seg.decodeType, byTypeTmp);
			List<BarcodeCandidate> byType = byTypeTmp[0];
			if (keyExists) {
				byType.add(seg);
			} else {
				// The first candidate of a type creates its list, so every returned list holds at
				// least one element.
				byType = new ArrayList<BarcodeCandidate>();
				byType.add(seg);
				result.add(seg.decodeType, byType);
			}

		}

		List<List<BarcodeCandidate>> outcome = new ArrayList<List<BarcodeCandidate>>();
		for (List<BarcodeCandidate> group : result.values()) {
			outcome.add(group);
		}

		return outcome;

	}

	/**
	 * Return a list of row groups from a list of segments of the same type
	 */
	public static List<List<BarcodeCandidate>> groupByRow(List<BarcodeCandidate> byType) {

		// Group barcode segments by row index
		KeyedMap<Integer, List<BarcodeCandidate>> segSets = new KeyedMap<Integer, List<BarcodeCandidate>>();
		for (int i = 0; i < byType.size(); i++) {
			BarcodeCandidate seg = byType.get(i);
			@SuppressWarnings("unchecked")
			List<BarcodeCandidate>[] rowTmp = new List[1];
			// The row key is the candidate's index field; it uses the same out-parameter pattern
			// as groupByType.
			int idTmp = seg.index;
			boolean keyExists = segSets.tryGetValue(idTmp, rowTmp);
			List<BarcodeCandidate> rowSet = rowTmp[0];
			if (keyExists) {
				rowSet.add(seg);
			} else {
				rowSet = new ArrayList<BarcodeCandidate>();
				rowSet.add(seg);
				segSets.add(idTmp, rowSet);
			}
		}

		List<List<BarcodeCandidate>> segGroups = new ArrayList<List<BarcodeCandidate>>();
		for (List<BarcodeCandidate> group : segSets.values()) {
			segGroups.add(group);
		}

		return segGroups;
	}

	/**
	 * Graph cluster generator
	 */
	public static List<DecodeCandidate> buildClusters(List<BarcodeCandidate> segs, GroupingParams gp,
			GroupingLimit limit) {
		List<DecodeCandidate> aggrs = new ArrayList<DecodeCandidate>();

		// Wrapping gives each segment a visited flag and a location the PointTree can index; all
		// flags are reset before clustering starts.
		List<GroupMember> vertices = GroupMember.wrapAll(segs);
		limit.checkLimit(true);
		PointTree<GroupMember> tree = new PointTree<GroupMember>(vertices);

		for (int i = 0; i < vertices.size(); i++)
			vertices.get(i).visited = false;

		for (int i = 0; i < vertices.size(); i++) {
			limit.checkLimit(true);

			GroupMember vstart = vertices.get(i);
			// A segment already claimed cannot start a new cluster, so clusters are started only
			// by segments still unclaimed when reached.
			if (vstart.visited)
				continue;

			// totalConf stays the start segment's quality for the whole cluster, while avgAngle is
			// the running mean of the angle field over accepted members, updated after each
			// acceptance.
			float totalConf = vstart.segment.quality;
			DecodeCandidate aggr = new DecodeCandidate(vstart.segment.decodeType, vstart.segment.index);

			aggrs.add(aggr);
			aggr.points.add(vstart.segment);
			vstart.visited = true;
			float sumAngle = vstart.segment.angle;
			float avgAngle = sumAngle / (float) aggr.points.size();

			List<GroupMember> level = new ArrayList<GroupMember>();
			List<GroupMember> lvNext = new ArrayList<GroupMember>();
			level.add(vstart);

			int recurse = 0;

			// This loops while the frontier is non-empty; recurse never changes, so the test is
			// simply level.size() > 0.
			while (recurse < level.size()) {
				for (int i2 = 0; i2 < level.size(); i2++) {
					BarcodeCandidate eVert = level.get(i2).segment;

					// The search radius scales with the running mean. For example, avgAngle 10,
					// totalConf 2 and sizeScale 3 give 15, which stays inside the base range of 5
					// to 20; avgAngle 20 would give 30, which is clamped to 20.
					float radius = avgAngle / totalConf * (float) gp.sizeScale;
					if (radius < gp.minSize)
						radius = gp.minSize;
					if (gp.maxSize < radius)
						radius = gp.maxSize;

					Line ePath = null;
					// A negative slopeFactor leaves ePath null, which turns off the path check
					// below.
					if (0.0f <= gp.slopeFactor) {
						ePath = Geometry.lineThrough(new Line(eVert.startPoint, eVert.endPoint).perpendicular(),
								eVert.location);
					}

					// The query uses radius + 1 as a margin; the exact distance test below then
					// drops anything farther than radius.
					List<GroupMember> neighbors = tree.findWithin(eVert.location, radius + 1.0f);

					for (int i3 = 0; i3 < neighbors.size(); i3++) {
						GroupMember w = neighbors.get(i3);
						BarcodeCandidate nVert = w.segment;

						/*
						 * Accept when decode type matches
						 */
						if (w.visited)
							continue;
						if (nVert.decodeType != aggr.decodeType)
							continue;
						if (nVert.index != aggr.index)
							continue;

						/*
						 * Accept when segment close enough
						 */
						double sep = Geometry.distance(eVert.location, nVert.location);
						if (radius < sep)
							continue;

						// Skip when larger height ratio.
						float dh = Math.abs(nVert.angle - avgAngle);
						// There are two tolerance tests on the angle field. With avgAngle 10 and
						// heightRatio 0.095, a neighbour at 11 gives a ratio of 0.1 and is
						// rejected, even though dh of 1 is under heightDelta 5.
						if (gp.heightRatio < dh / avgAngle)
							continue;
						if (gp.heightDelta < dh)
							continue;

						// Skip when larger angle difference.
						double angDiff = MathUtils.abs(
								Geometry.angleBetween(eVert.startPoint, eVert.endPoint, nVert.startPoint, nVert.endPoint));
						if (gp.angleLimit < angDiff)
							continue;

						/*
						 * Reject when far off the path of eVert
						 */
						if (null != ePath) {
							// Compare slope
							float slopeDiff = MathUtils.maxOf(eVert.angle / eVert.quality, nVert.angle / nVert.quality);
							if (gp.slopeFactor * slopeDiff < Geometry.distanceToLine(nVert.location, ePath)) {
								continue;
							}
						}

						/*
						 * Accept when aligned with line of eVert
						 */

						aggr.points.add(w.segment);
						// Marking a segment when it is accepted, not when it is expanded, stops it
						// from joining twice when it lies near several frontier members.
						w.visited = true;

						sumAngle += w.segment.angle;
						avgAngle = sumAngle / (float) aggr.points.size();

						lvNext.add(w);
					}
				}

				/*
				 * Get points at extremes
				 */
				level = keepExtremeBlocks(lvNext, 1.5);

				lvNext = new ArrayList<GroupMember>();
			}

			/*
			 * Compute bounding box for the cluster
			 */
			computeBoundingBox(aggr);
		}

		return aggrs;
	}

	/**
	 * Prunes a frontier to its end members when it is nearly collinear. Up to two members are
	 * returned unchanged. Otherwise the centres are measured against the line through the pair
	 * from GeometryUtils.endpointPair; if any centre lies farther than extremeFactor, all members
	 * are kept. If all lie within it, only members whose location equals an endpoint are returned,
	 * at most one per end and never the same member twice.
	 */
	protected static List<GroupMember> keepExtremeBlocks(List<GroupMember> results, double extremeFactor) {
		List<GroupMember> level = new ArrayList<GroupMember>();

		if (results.size() <= 2)
			return results;

		List<Point> centers = new ArrayList<Point>(results.size());
		for (int i = 0; i < results.size(); i++) {
			centers.add(results.get(i).segment.location.copy());
		}

		Bounds eps = GeometryUtils.endpointPair(centers);
		List<Double> dists = Geometry.distancesToLine(centers, new Line(eps.start, eps.end));

		for (int i = 0; i < dists.size(); i++) {
			if (extremeFactor < dists.get(i)) {
				return results;
			}
		}

		// Starting center
		for (int i = 0; i < results.size(); i++) {
			if (Point.areEqual(results.get(i).segment.location, eps.start)) {
				level.add(results.get(i));
				break;
			}
		}
		// Ending center, unless it is the same point
		for (int i = 0; i < results.size(); i++) {
			if (Point.areEqual(results.get(i).segment.location, eps.end) && level.indexOf(results.get(i)) < 0) {
				level.add(results.get(i));
				break;
			}
		}

		return level;
	}

	/**
	 * Wrapper for BarcodeCandidate with a visited flag.
	 */
	protected static class GroupMember implements Locatable {
		/**
		 * Set once a segment starts or joins a cluster; buildClusters resets every flag before
		 * use.
		 */
		public BarcodeCandidate segment;
		public boolean visited = false;

		public GroupMember(BarcodeCandidate seg) {
			this.segment = seg;
		}

		/**
		 * Lets PointTree index and query members by the wrapped segment's location.
		 */
		@Override
		public Point getLocation() {
			return segment.location;
		}

		public static List<GroupMember> wrapAll(List<BarcodeCandidate> segs) {
			List<GroupMember> vertices = new ArrayList<GroupMember>(segs.size());
			for (int i = 0; i < segs.size(); i++) {
				vertices.add(new GroupMember(segs.get(i)));
			}
			return vertices;
		}

		public static List<BarcodeCandidate> unwrapAll(List<GroupMember> vertices) {
			List<BarcodeCandidate> segs = new ArrayList<BarcodeCandidate>(vertices.size());
			for (int i = 0; i < vertices.size(); i++) {
				segs.add(vertices.get(i).segment);
			}
			return segs;
		}
	}

	/**
	 * Parameters for grouping code segments.
	 *
	 */
	static class GroupingParams {
		public float sizeScale;
		public float minSize;
		public float maxSize;
		public float heightRatio;
		public float heightDelta;
		public float angleLimit;
		public float slopeFactor;

		/**
		 * Base defaults give a radius between 5 and 20 at scale 3, with the path check disabled by
		 * the negative slopeFactor.
		 */
		GroupingParams() {
			this.sizeScale = 3.0f;
			this.minSize = 5.0f;
			this.maxSize = 20.0f;
			this.heightRatio = 0.095f;
			this.heightDelta = 5.0f;
			this.angleLimit = (float) (Math.PI / 6.0); // 30deg
			this.slopeFactor = -1.0f; // Negative: do not enforce
		}
	}

	static class DefaultParams extends GroupingParams {

		public DefaultParams() {
			super();
			// Same as the base, but turns on the perpendicular-path check with a factor of 1.5.
			this.slopeFactor = 1.5f;
		}
	}

	static class CompactParams extends GroupingParams {

		public CompactParams() {
			super();
			// Uses a smaller radius range, 2 to 8 at scale 1.5, with the path check on.
			this.sizeScale = 1.5f;
			this.minSize = 2.0f;
			this.maxSize = 8.0f;
			this.slopeFactor = 1.5f;
		}
	}

	static class WideParams extends GroupingParams {

		public WideParams() {
			super();
			// Uses a larger radius range, 15 to 40 at scale 11, and looser height tolerances than
			// the base; angleLimit is restated at the base value.
			this.sizeScale = 11.0f;
			this.minSize = 15.0f;
			this.maxSize = 40.0f;
			this.heightRatio = 0.15f;
			this.heightDelta = 10.0f;
			this.angleLimit = (float) (Math.PI / 6.0);
			this.slopeFactor = 1.5f;
		}
	}
}
