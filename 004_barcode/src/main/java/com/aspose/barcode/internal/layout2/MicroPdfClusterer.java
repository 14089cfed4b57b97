/*
 * Groups codeword candidates into rows ready for layout matching. groupConnected wraps each
 * candidate in a ClusterNode with precomputed geometry, indexes the nodes in a quadtree and grows
 * connected groups level by level. findNeighbours filters the nearby unvisited nodes by decode
 * type, distance, module size, angle, side length, offset and cluster order. assembleSymbols keeps
 * or splits each group by the type of its first candidate and builds a ScanRow for every set whose
 * selected layout passes the score check. The visited flag on each node is shared state for one
 * groupConnected call, so a node joins at most one group.
 */
package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Clustering layer of the barcode layout pipeline.
 */
public class MicroPdfClusterer
{
    public static List<ScanRow> buildClusters(List<Candidate> input, AbortCheck abortCheck)
    {
        // Uses the ISO_24728_Main standard.
        return MicroPdfClusterer.buildClustersByStandard(input, Standard.ISO_24728_Main, abortCheck);
    }

    public static List<ScanRow> buildClustersByStandard(List<Candidate> input, Standard mode, AbortCheck abortCheck)
    {
        // ISO_24723_Composite selects the composite layout; every other standard falls back to the
        // main layout.
        switch (mode)
        {
            case ISO_24723_Composite:
                return MicroPdfClusterer.assembleSymbols(input, StandardLayouts.COMPOSITE_LAYOUT, abortCheck);
            default:
                return MicroPdfClusterer.assembleSymbols(input, StandardLayouts.MAIN_LAYOUT, abortCheck);
        }
    }

    public static List<ScanRow> assembleSymbols(List<Candidate> candidates, SymbolLayout2 layout, AbortCheck abortCheck)
    {
        abortCheck.shouldAbort(true);

        // Grouping uses the default SearchParams limits.
        List<List<Candidate>> unions = MicroPdfClusterer.groupConnected(candidates, new SearchParams(), abortCheck);
        List<Candidate> corners;
        int index;

        abortCheck.shouldAbort(true);

        // Groups of type 1 are split into one group of type 3 and one of type 4;
        // groups of type 2, 3 or 4 are taken as they are.

        List<List<Candidate>> sets = new ArrayList<List<Candidate>>();
        for (index = 0; index < unions.size(); index++)
        {
            // Only the first candidate's type decides how the whole group is treated; groups whose
            // first type is outside 1 to 4 are dropped.
            if (1 <= (corners = unions.get(index)).size())
            {
                switch (corners.get(0).symbol.type)
                {
                    case 1:
                        {
                            // splitByType copies only the type-1 members, so members of any other
                            // type are left out of both halves.
                            Pair2<List<Candidate>, List<Candidate>> split = MicroPdfClusterer.splitByType(corners);
                            sets.add(split.first);
                            sets.add(split.second);
                            break;
                        }

                    case 2:
                    case 3:
                    case 4:
                        {
                            sets.add(corners);
                            break;
                        }

                    default:
                        {
                            break;
                        }
                }
            }
        }

        List<ScanRow> results = new ArrayList<ScanRow>();
        for (index = 0; index < sets.size(); index++)
        {
            abortCheck.shouldAbort(true);

            corners = sets.get(index);

            Pair<SymbolLayout, Integer> spec;
            if (null != (spec = LayoutUtils.selectLayout(corners, layout)))
            {
                // A set is kept only when the chosen layout's score is at least the integer paired
                // with it.
                if (spec.first.score < spec.second) continue;

                // The row is built from the set together with the layout it matched.
                results.add(new ScanRow(corners, spec.first));
            }
        }

        return results;
    }

    public static List<List<Candidate>> groupConnected(List<Candidate> input, SearchParams param, AbortCheck abortCheck)
    {
        List<List<Candidate>> results = new ArrayList<List<Candidate>>();
        // Each node computes its geometry once here and starts unvisited.
        List<ClusterNode> locations = ClusterNode.wrap(input);

        abortCheck.shouldAbort(true);

        // Create a spatial backend to support candidate localization.
        SpatialIndex<ClusterNode> tree = new QuadTree<ClusterNode>(locations);
        // Each node that is still unvisited seeds a new group; nodes already reached from an
        // earlier seed are skipped.
        for (int index = 0; index < locations.size(); index++)
        {
            abortCheck.shouldAbort(true);

            List<Candidate> classes = new ArrayList<Candidate>();
            ClusterNode node;
            if ((node = locations.get(index)).visited) continue;

            // Marking the seed first keeps later searches from adding it back into its own group.
            node.visited = true; // Node is considered visited prior processing the neighbours of neighbours.
            classes.add(node.element);

            List<ClusterNode> queue = new ArrayList<ClusterNode>();
            List<ClusterNode> neighr = new ArrayList<ClusterNode>(); // Nodes found in the current pass, processed in the next one.
            queue.add(node);

            // The loop ends once a whole pass over the frontier finds no new nodes.
            while (0 < queue.size())
            {
                for (int i2 = 0; i2 < queue.size(); i2++)
                {
                    // Find and process the node's neighbours stored in the quadtree.
                    Pair2<List<ClusterNode>, List<ClusterNode>> matches = findNeighbours(queue.get(i2), tree, param);
                    List<ClusterNode> nodes = new ArrayList<ClusterNode>();
                    // Successors and other neighbours both join the group.
                    nodes.addAll(matches.first);
                    nodes.addAll(matches.second);

                    // Add the node's neighbours to the collection and mark them visited for further processing.
                    for (int i = 0; i < nodes.size(); i++)
                    {
                        ClusterNode location = nodes.get(i);
                        // The node is marked visited at once, so findNeighbours for the remaining
                        // frontier nodes of this pass skips it and it is added only once.
                        location.visited = true;
                        classes.add(location.element);
                        neighr.add(location);
                    }
                }

                // The nodes found in this pass become the next frontier.
                queue = neighr;
                neighr = new ArrayList<ClusterNode>();
            }

            results.add(classes);
        }

        return results;
    }

    /**
     * Collects the unvisited neighbours of a node, split into successors (first) and other neighbours (second).
     */
    public static Pair2<List<ClusterNode>, List<ClusterNode>> findNeighbours(ClusterNode node, SpatialIndex<ClusterNode> index, SearchParams param)
    {
        SymbolInfo a = node.element.symbol;
        SymbolInfo b;

        double rc;
        double radius;

        // Radius is max(min(sideLength, ratio*maxLength), ratio*neighbourRadius)*maxSpan. With the
        // defaults, ratio 2 and sideLength 20 give min(20,10)=10, then max(10,6)=10, then 50;
        // sideLength 4 gives max(4,6)=6, then 30.
        rc = MathUtil.max(MathUtil.min(node.sideLength, (double)a.averageRatio * param.maxLength), (double)a.averageRatio * param.neighbourRadius);
        rc *= param.maxSpan;
        radius = rc;

        Pair<List<Integer>, List<Integer>> searchOrder;
        // The first returned list holds the clusters allowed as successors, and the second the
        // clusters allowed as other neighbours.
        searchOrder = LayoutUtils.buildCycles(a.cluster, param.maxNeighbours);

        boolean free;
        List<ClusterNode> candidates;
        List<ClusterNode> results = new ArrayList<ClusterNode>();
        List<ClusterNode> pivots = new ArrayList<ClusterNode>();
        // The index is queried one pixel wider than the radius, and the exact distance check below
        // trims the result.
        candidates = index.searchRadius(node.center, radius + 1); // 1 pixel margin

        for (int index2 = 0; index2 < candidates.size(); index2++)
        {
            ClusterNode possible = candidates.get(index2);
            b = possible.element.symbol;

            if (possible.visited) continue; // Node has already been processed

            if (b.decodeType != a.decodeType) continue; // Symbology does not match to the reference symbol.
            if (radius < GeometryUtil.distance(node.center, possible.center)) continue; // Neighbour exceeds maximum distance.

            if (a == b) continue; // Don't connect a symbol with itself.
            // When allowCross is false, candidates of the node's own cluster are never linked.
            if (!param.allowCross && a.cluster == b.cluster) continue;

            rc = MathUtil.abs(node.moduleSize - possible.moduleSize);
            // Rejects only when the difference exceeds maxOffset and also exceeds the relative or
            // absolute limit. For example, sizes 10 and 13 give a difference of 3, which is above
            // 2.5, and 0.3 is above 0.1, so the candidate is rejected; sizes 30 and 32 give 2 and
            // pass.
            if (param.maxOffset < rc && (param.minRatio < rc / node.moduleSize || param.maxDistanceRatio < rc)) continue; // Candidate size is out of requested ratio limits.

            // Compares the directions of the two midlines; with the defaults, more than π/4 apart
            // is rejected.
            rc = MathUtil.abs(GeometryUtil.angleBetween(new Line(node.box.from, node.box.to), new Line(possible.box.from, possible.box.to)));
            if (param.maxAngleDiff < rc) continue; // Neighbouring symbol differs from local layout too much.

            rc = MathUtil.abs(node.sideLength - possible.sideLength);
            // Evaluated as A or (B and C), with rc reused. With ratio 2, a side difference of 4
            // gives 2, which passes; a centre 6 px off the perpendicular line exceeds both 3 and
            // 2.5*2=5, so it is rejected.
            if (param.maxVerticalRatio < (rc /= a.averageRatio) ||
                param.minProximity < (rc = GeometryUtil.distanceToLine(possible.center, node.transform)) &&
                param.minHeightRatio * a.averageRatio < rc) continue; // Candidate appears out of the current successor line.

            // Free means the candidate is not counterclockwise of the direction from the node's
            // centre to its midline end.
            free = !GeometryUtil.isCounterClockwise(node.center, node.box.to, possible.center);

            // Same-cluster candidates only get here when allowCross is set; those on the free side
            // are successors and the rest fall through as other neighbours.
            if (a.cluster == b.cluster && param.allowCross)
            {
                if (free)
                {
                    results.add(possible); // Found the same successor
                    continue;
                }
            }
            else
            {
                if (free)
                {
                    // A free candidate from another cluster is dropped unless its cluster is in
                    // the successor list; it is not checked against the neighbour list.
                    if (0 > searchOrder.first.indexOf(b.cluster))
                        continue; // Cluster is not an allowed successor
                    results.add(possible);
                    continue;
                }

                if (0 > searchOrder.second.indexOf(b.cluster))
                    continue; // Cluster is not an allowed neighbour
            }
            // Non-free candidates that passed the cluster check become other neighbours.
            pivots.add(possible);
        }

        return new Pair2<List<ClusterNode>, List<ClusterNode>>(results, pivots);
    }

    /**
     * Copies every candidate of type 1 into one list as type 3 and into another as type 4.
     */
    public static Pair2<List<Candidate>, List<Candidate>> splitByType(List<Candidate> input)
    {
        // The output lists keep input order, and the i-th copies in both lists come from the same
        // source candidate.
        List<Candidate> stacked = new ArrayList<Candidate>();
        List<Candidate> composite = new ArrayList<Candidate>();
        for (int index = 0; index < input.size(); index++)
        {
            Candidate result;
            if (1 == (result = input.get(index)).symbol.type)
            {
                stacked.add(new Candidate(result));
                // The type is changed on the copy only; the source candidate keeps type 1.
                stacked.get(stacked.size() - 1).symbol.type = 3;
                composite.add(new Candidate(result));
                composite.get(composite.size() - 1).symbol.type = 4;
            }
        }

        return new Pair2<List<Candidate>, List<Candidate>>(stacked, composite);
    }

    /**
     * Limits used while searching for neighbouring candidates.
     */
    public static class SearchParams
    {
        public double neighbourRadius;
        public double maxLength;
        public double maxSpan;
        public boolean allowCross;
        public int maxNeighbours;
        public float minRatio;
        public float maxDistanceRatio;
        public float maxOffset;
        public float maxAngleDiff;
        public float minHeightRatio;
        public float minProximity;
        public float maxVerticalRatio;

        public SearchParams()
        {
            // These defaults are the limits assembleSymbols uses through the no-argument
            // constructor.
            this.neighbourRadius = 3.0;
            this.maxLength = 5.0;
            this.maxSpan = 5.0;
            this.allowCross = true;
            this.maxNeighbours = 4;
            this.minRatio = 0.1f;
            this.maxDistanceRatio = 10f;
            this.maxOffset = 2.5f;
            // π/4 radians, which is 45 degrees.
            this.maxAngleDiff = (float)Math.PI / 4f;
            this.minHeightRatio = 2.5f;
            this.minProximity = 3.0f;
            this.maxVerticalRatio = 3.0f;
        }

        public SearchParams(SearchParams clone)
        {
            this.neighbourRadius = clone.neighbourRadius;
            this.maxLength = clone.maxLength;
            this.maxSpan = clone.maxSpan;
            this.allowCross = clone.allowCross;
            this.maxNeighbours = clone.maxNeighbours;
            this.minRatio = clone.minRatio;
            this.maxDistanceRatio = clone.maxDistanceRatio;
            this.maxOffset = clone.maxOffset;
            this.maxAngleDiff = clone.maxAngleDiff;
            this.minHeightRatio = clone.minHeightRatio;
            this.minProximity = clone.minProximity;
            this.maxVerticalRatio = clone.maxVerticalRatio;
        }
    }

    /**
     * Candidate with precomputed geometry for the neighbour search.
     */
    public static class ClusterNode implements Located
    {
        @Override
        public PointInt getPoint()
        {
            // The quadtree places the node at its centre, so radius searches measure from the
            // centre.
            return this.center;
        }

        public Candidate element;
        /**
         * Shared across a whole groupConnected call; findNeighbours skips nodes with this set.
         */
        public boolean visited;
        public double sideLength;
        public LineSegment2 box;
        public double moduleSize;
        public PointInt center;
        public Line transform;

        public ClusterNode(Candidate input)
        {
            this.visited = false;
            this.sideLength = 0.0;
            this.box = null;
            this.moduleSize = 0.0;
            // This value is overwritten by initGeometry below.
            this.center = PointInt.EMPTY.copy();
            this.transform = null;

            this.element = input;
            // Geometry is computed once here, so later changes to the candidate's bounding quad
            // are not reflected in the node.
            this.initGeometry();
        }

        public static List<ClusterNode> wrap(List<Candidate> source)
        {
            List<ClusterNode> targets = new ArrayList<ClusterNode>(source.size());
            for (int index = 0; index < source.size(); index++)
                targets.add(new ClusterNode(source.get(index)));
            return targets;
        }

        public static List<Candidate> unwrap(List<ClusterNode> source)
        {
            List<Candidate> targets = new ArrayList<Candidate>(source.size());
            for (int index = 0; index < source.size(); index++)
                targets.add(source.get(index).element);
            return targets;
        }

        public void initGeometry()
        {
            // The mean length of the a-d and b-c sides.
            this.sideLength = (GeometryUtil.distance(this.element.symbol.boundingQuad.topLeft, this.element.symbol.boundingQuad.bottomLeft) +
                GeometryUtil.distance(this.element.symbol.boundingQuad.topRight, this.element.symbol.boundingQuad.bottomRight)) /
                2.0;

            // The midline's length serves as moduleSize, and its direction drives both the angle
            // check and the perpendicular transform line.
            this.box = GeometryUtil.midline(this.element.symbol.boundingQuad);
            this.moduleSize = GeometryUtil.distance(this.box.from, this.box.to);
            this.center = GeometryUtil.centerOf(this.element.symbol.boundingQuad);
            this.transform = new Line(this.box.from, this.box.to);
            // The transform is the line through the centre perpendicular to the midline;
            // findNeighbours measures candidate offsets from it.
            this.transform = GeometryUtil.perpendicularLine(this.transform.getAngle(), this.center);
        }
    }
}
