/*
 * Groups individual scan-line pattern hits (ScanCandidate) into barcode candidates. groupByLine
 * splits the input by decode type and then by index, and traceAllClusters traces each resulting
 * group with traceClustersByIndex. Tracing seeds a cluster from each unvisited hit and grows it
 * outward from a frontier. A neighbour is accepted when it matches in type, index, distance,
 * width, angle and, if enabled, alignment, with every threshold taken from a TraceParams instance.
 * The Candidate wrapper carries the visited flag that keeps each hit in a single cluster, and
 * exposes its centre to the QuadTree used for radius searches. traceClustersByScan applies the
 * same rules by scanning every item instead.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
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

public class LineGrouping
    extends BarPatternHelper
{
    /**
     * Input order is kept; no matches give an empty list.
     */
    public static List<ScanCandidate> filterByType(List<ScanCandidate> candidates,
        SingleDecodeType decodeType)
    {
        List<ScanCandidate> results = new ArrayList<ScanCandidate>();
        for (int index = 0; index < candidates.size(); index++) {
            ScanCandidate candidate = candidates.get(index);
            if (candidate.decodeType == decodeType)
                results.add(candidate);
        }
        return results;
    }
    
    public static List<ScanCandidate>
        filterByTypeAndIndex(List<ScanCandidate> candidates, SingleDecodeType decodeType, int index)
    {
        List<ScanCandidate> results = new ArrayList<ScanCandidate>();
        
        for (int index0 = 0; index0 < candidates.size(); index0++) {
            ScanCandidate candidate = candidates.get(index0);
            if ((candidate.index == index) && (candidate.decodeType == decodeType))
                results.add(candidate);
        }
        return results;
    }
    
    /**
     * Clusters never span two decode types or two index values, since each group from groupByLine
     * is traced on its own and the results are concatenated in group order.
     */
    public static List<BarcodeCandidate> traceAllClusters(List<ScanCandidate> candidates,
        TraceParams traceParams, AbortCheck abortCheck)
    {
        List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();
        // The shouldAbort(true) calls sit before grouping, after it and at the start of each
        // group's trace.
        abortCheck.shouldAbort(true);
        
        List<List<ScanCandidate>> grouped = groupByLine(candidates);
        abortCheck.shouldAbort(true);
        
        for (int index = 0; index < grouped.size(); index++) {
            abortCheck.shouldAbort(true);
            List<ScanCandidate> group = grouped.get(index);
            results.addAll(traceClustersByIndex(group, traceParams, abortCheck));
        }
        
        return results;
    }
    
    /**
     * Two-level split, first by decodeType and then each of those lists by index, so every
     * returned list shares both values.
     */
    public static List<List<ScanCandidate>> groupByLine(List<ScanCandidate> candidates)
    {
        List<List<ScanCandidate>> results = new ArrayList<List<ScanCandidate>>();
        List<List<ScanCandidate>> groups = groupByValueA(candidates);
        
        for (int index = 0; index < groups.size(); index++) {
            List<List<ScanCandidate>> splitGroups = groupByValueB(groups.get(index));
            results.addAll(splitGroups);
        }
        
        return results;
    }
    
    /**
     * tryGetValue fills the one-element array as an out-parameter, and the first candidate of a
     * new type creates its list. Within a group the input order is kept; the order of groups
     * follows the dictionary's values.
     */
    public static List<List<ScanCandidate>> groupByValueA(List<ScanCandidate> candidates)
    {
        Dictionary<SingleDecodeType, List<ScanCandidate>> groups = new Dictionary<SingleDecodeType, List<ScanCandidate>>();
        
        for (int index = 0; index < candidates.size(); index++) {
            ScanCandidate candidate = candidates.get(index);
            List<ScanCandidate>[] param = new List[1];
            param[0] = null;
            boolean found = groups.tryGetValue(candidate.decodeType, param);
            List<ScanCandidate> group = param[0];
            if (found) {
                group.add(candidate);
            }
            else {
                List<ScanCandidate> newGroup = new ArrayList<ScanCandidate>();
                newGroup.add(candidate);
                groups.add(candidate.decodeType, newGroup);
            }
        }
        
        List<List<ScanCandidate>> wrapped = new ArrayList();
        groups.getValues().forEach(item -> wrapped.add(item));
        return wrapped;
    }
    
    /**
     * Same scheme as groupByValueA, keyed on index instead of decodeType.
     */
    public static List<List<ScanCandidate>> groupByValueB(List<ScanCandidate> candidates)
    {
        Dictionary<Integer, List<ScanCandidate>> groups = new Dictionary<Integer, List<ScanCandidate>>();
        
        for (int index = 0; index < candidates.size(); index++) {
            ScanCandidate candidate = candidates.get(index);
            List<ScanCandidate>[] param = new List[1];
            param[0] = null;
            boolean found = groups.tryGetValue(candidate.index, param);
            List<ScanCandidate> group = param[0];
            if (found) {
                group.add(candidate);
            }
            else {
                List<ScanCandidate> newGroup = new ArrayList<ScanCandidate>();
                newGroup.add(candidate);
                groups.add(candidate.index, newGroup);
            }
        }
        
        List<List<ScanCandidate>> wrapped = new ArrayList();
        groups.getValues().forEach(item -> wrapped.add(item));
        return wrapped;
    }
    
    /**
     * Each returned BarcodeCandidate starts from the first still-unvisited item in list order. It
     * collects every item reachable through a chain of accepted neighbours, and the finished
     * cluster goes through computeStatistics. Visited flags are reset first because the same
     * wrappers are reached through the QuadTree; an item claimed by one cluster is skipped by all
     * later ones.
     */
    public static List<BarcodeCandidate> traceClustersByIndex(List<ScanCandidate> candidates,
        TraceParams traceParams, AbortCheck abortCheck)
    {
        List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();
        
        List<Candidate> items = Candidate.wrap(candidates);
        abortCheck.shouldAbort(true);
        SpatialIndex index = new QuadTree<Candidate>(items);
        for (int index1 = 0; index1 < items.size(); index1++)
            items.get(index1).visited = false;
        
        float total;
        for (int index2 = 0; index2 < items.size(); index2++) {
            abortCheck.shouldAbort(true);
            Candidate item = items.get(index2);
            if (!item.visited) {
                ScanCandidate first = item.element;
                // scale stays at the seed's columnCount for the whole cluster, while average is
                // the running mean width of the points accepted so far.
                float scale = first.columnCount;
                BarcodeCandidate newCandidate = new BarcodeCandidate(first.decodeType, first.index);
                
                results.add(newCandidate);
                newCandidate.points.add(item.element);
                item.visited = true;
                total = 0f + item.element.width;
                float average = total / newCandidate.points.size();
                List<Candidate> nexts = new ArrayList<Candidate>();
                List<Candidate> added = new ArrayList<Candidate>();
                nexts.add(item);
                
                // Each pass checks every frontier item, and accepted neighbours collect in added,
                // which trimToExtremes turns into the next frontier. The loop ends when a pass
                // accepts nothing, since an empty added list passes through trimToExtremes
                // unchanged.
                while (nexts.size() > 0) {
                    for (int index3 = 0; index3 < nexts.size(); index3++) {
                        Candidate current = nexts.get(index3);
                        ScanCandidate element = current.element;
                        
                        // The radius scales with average width per column and is clamped to
                        // minDistance first and maxLength second, so maxLength wins if the two
                        // cross. With the defaults, average 60 and columnCount 20 give 3 × 3 = 9,
                        // inside [5, 20]; WideTraceParams gives 3 × 11 = 33, inside [15, 40].
                        float maxRadius = (average / scale) * traceParams.maxDistance;
                        if (maxRadius < traceParams.minDistance) {
                            maxRadius = traceParams.minDistance;
                        }
                        if (traceParams.maxLength < maxRadius) {
                            maxRadius = traceParams.maxLength;
                        }
                        
                        Line direction = null;
                        // The alignment line, through the current centre along the item's own
                        // direction, is built only when maxNeighbourGap is non-negative; the
                        // default of −1 turns the check off.
                        if (0f <= traceParams.maxNeighbourGap) {
                            Line line = new Line(element.startPoint, element.endPoint);
                            direction = GeometryUtil.lineThrough(line.getAngle(), element.center);
                        }
                        
                        // The extra 1 widens the QuadTree query, and the exact distance test below
                        // then applies the real radius.
                        List<Candidate> nears = index.searchRadius(element.center, maxRadius + 1f);
                        
                        for (int index4 = 0; index4 < nears.size(); index4++) {
                            Candidate near = nears.get(index4);
                            ScanCandidate scan = near.element;
                            
                            if (near.visited || scan.decodeType != newCandidate.decodeType)
                                continue;
                            if (scan.index != newCandidate.count)
                                continue;
                            if (maxRadius < GeometryUtil.distance(element.center, scan.center)) {
                                continue;
                            }
                            // Widths are tested against the running average. For average 60, a
                            // width of 64 gives deviation 4 and ratio about 0.067, which the
                            // defaults (0.095 and 5) accept; a width of 66 gives ratio 0.1 and is
                            // rejected. spread divides the deviation by the current item's
                            // columnCount / rowCount and must not exceed maxSpreadRatio.
                            float deviation = Math.abs(scan.width - average);
                            float ratio = deviation / average;
                            float localScale = element.columnCount * 1f / element.rowCount;
                            float spread = deviation / localScale;
                            if ((traceParams.maxDeviationRatio < ratio) || (traceParams.maxDeviation < deviation)
                                || (spread > traceParams.maxSpreadRatio))
                            {
                                continue;
                            }
                            // maxAngle 0.5235988 is π/6 radians (30°) in every parameter class
                            // here, and taking the absolute value makes the test ignore the turn
                            // direction.
                            double angle = MathUtil.abs(GeometryUtil.angleBetween(
                                element.startPoint, element.endPoint, scan.startPoint, scan.endPoint));
                            
                            if (traceParams.maxAngle < angle) {
                                continue;
                            }
                            if (null != direction) {
                                // The allowed offset from the alignment line is maxNeighbourGap
                                // times the larger per-column width of the two items.
                                float localScale2 = MathUtil.max(
                                    (element.width / element.columnCount), (scan.width / scan.columnCount));
                                if ((localScale2 * traceParams.maxNeighbourGap) < GeometryUtil.distanceToLine(scan.center, direction)) {
                                    continue;
                                }
                            }
                            
                            // The running total and average update as soon as a neighbour is
                            // accepted, so later neighbours in the same pass are judged against
                            // the new average. The visited flag keeps this neighbour out of any
                            // later search.
                            newCandidate.points.add(near.element);
                            near.visited = true;
                            total += near.element.width;
                            average = total / newCandidate.points.size();
                            added.add(near);
                        }
                    }
                    
                    nexts = trimToExtremes(added, 1.5);
                    added = new ArrayList<Candidate>();
                }
                
                computeStatistics(newCandidate);
            }
        }
        return results;
    }
    
    /**
     * Applies the same acceptance rules as traceClustersByIndex but tests every item against each
     * frontier item instead of querying a QuadTree, so the cost grows with the square of the item
     * count. It relies on wrap creating items with visited false and does no reset of its own.
     */
    public static List<BarcodeCandidate> traceClustersByScan(List<ScanCandidate> candidates,
        TraceParams traceParams, AbortCheck abortCheck)
    {
        List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();
        
        List<Candidate> items = Candidate.wrap(candidates);
        abortCheck.shouldAbort(true);
        float total;
        for (int index2 = 0; index2 < items.size(); index2++) {
            abortCheck.shouldAbort(true);
            Candidate item = items.get(index2);
            if (!item.visited) {
                ScanCandidate first = item.element;
                float scale = first.columnCount;
                BarcodeCandidate newCandidate = new BarcodeCandidate(first.decodeType, first.index);
                
                results.add(newCandidate);
                newCandidate.points.addItem(item.element);
                item.visited = true;
                total = 0f + item.element.width;
                float average = total / newCandidate.points.size();
                List<Candidate> nexts = new ArrayList<Candidate>();
                List<Candidate> added = new ArrayList<Candidate>();
                nexts.add(item);
                
                while (nexts.size() > 0) {
                    for (int index3 = 0; index3 < nexts.size(); index3++) {
                        Candidate current = nexts.get(index3);
                        ScanCandidate element = current.element;
                        
                        float maxRadius = (average / scale) * traceParams.maxDistance;
                        if (maxRadius < traceParams.minDistance) {
                            maxRadius = traceParams.minDistance;
                        }
                        if (traceParams.maxLength < maxRadius) {
                            maxRadius = traceParams.maxLength;
                        }
                        
                        Line direction = null;
                        if (0f <= traceParams.maxNeighbourGap) {
                            Line line = new Line(element.startPoint, element.endPoint);
                            direction = GeometryUtil.lineThrough(line.getAngle(), element.center);
                        }
                        
                        for (int index4 = 0; index4 < items.size(); index4++) {
                            Candidate near = items.get(index4);
                            ScanCandidate scan = near.element;
                            
                            if (near.visited || scan.decodeType != newCandidate.decodeType)
                                continue;
                            if (scan.index != newCandidate.count)
                                continue;
                            if (maxRadius < GeometryUtil.distance(element.center, scan.center)) {
                                continue;
                            }
                            float deviation = MathUtil.abs(scan.width - average);
                            float ratio = deviation / average;
                            float localScale = element.columnCount * 1f / element.rowCount;
                            float spread = deviation / localScale;
                            if ((traceParams.maxDeviationRatio < ratio) || (traceParams.maxDeviation < deviation)
                                || (spread > traceParams.maxSpreadRatio))
                            {
                                continue;
                            }
                            double angle = MathUtil.abs(GeometryUtil.angleBetween(
                                element.startPoint, element.endPoint, scan.startPoint, scan.endPoint));
                            
                            if (traceParams.maxAngle < angle)
                                continue;
                            if (null != direction) {
                                float localScale2 = MathUtil.max(
                                    (element.width / element.columnCount), (scan.width / scan.columnCount));
                                if ((localScale2 * traceParams.maxNeighbourGap) < GeometryUtil.distanceToLine(scan.center, direction))
                                    continue;
                            }
                            
                            newCandidate.points.addItem(near.element);
                            near.visited = true;
                            total += near.element.width;
                            average = total / newCandidate.points.size();
                            added.add(near);
                        }
                    }
                    
                    nexts = trimToExtremes(added, 1.5);
                    added = new ArrayList<Candidate>();
                }
                
                computeStatistics(newCandidate);
            }
        }
        return results;
    }
    
    /**
     * Narrows newly accepted candidates to the two ends of their spread when they lie along a
     * line. A list of two or fewer comes back as the same list. Otherwise the farthest pair of
     * centres defines a line; if any value from absoluteProjections of the centres against it
     * exceeds maxDeviation, the whole list is returned so every point keeps growing. If none does,
     * only the first candidate at each end of the pair is returned, so growth continues from the
     * ends of a straight run.
     */
    public static List<Candidate> trimToExtremes(List<Candidate> candidates, double maxDeviation)
    {
        List<Candidate> results = new ArrayList<Candidate>();
        
        if (candidates.size() <= 2)
            return candidates;
        
        List<PointInt> inputs = new ArrayList<PointInt>(candidates.size());
        for (int index = 0; index < candidates.size(); index++) {
            Candidate candidate = candidates.get(index);
            // Copies of the centres are handed to the geometry helpers instead of the candidates'
            // own points.
            inputs.add(candidate.element.center.copy());
        }
        
        LineSegment2 range = BarcodeGeometry.farthestPointPair(inputs);
        Line line = new Line(range.from, range.to);
        List<Double> deviations = GeometryUtil.absoluteProjections(inputs, line);
        for (int index = 0; index < deviations.size(); index++) {
            if (maxDeviation < deviations.get(index))
                return candidates;
        }
        
        for (int index3 = 0; index3 < candidates.size(); index3++) {
            Candidate item = candidates.get(index3);
            if (PointInt.areEqual(item.element.center, range.from)) {
                results.add(item);
                break;
            }
        }
        
        for (int index5 = 0; index5 < candidates.size(); index5++) {
            Candidate item = candidates.get(index5);
            // The indexOf check keeps the candidate already taken for the first end from being
            // added a second time.
            if (PointInt.areEqual(item.element.center, range.to) && (results.indexOf(item) < 0)) {
                results.add(item);
                break;
            }
        }
        return results;
    }
    
    /**
     * Default tracing thresholds: distances are in the same units as candidate centres and widths,
     * maxAngle is in radians, and a negative maxNeighbourGap disables the alignment test.
     * Subclasses override individual fields in their constructors.
     */
    public static class TraceParams
    {
        public float maxDistance = 3f;
        
        public float minDistance = 5f;
        
        public float maxLength = 20f;
        
        public float maxDeviationRatio = 0.095f;
        
        public float maxSpreadRatio = 2.5f;
        
        public float maxDeviation = 5f;
        
        public float maxAngle = 0.5235988f;
        
        public float maxNeighbourGap = -1f;
    }
    
    /**
     * Looser tracing: a larger radius factor and bounds, about 1.6 times the default ratio
     * tolerance, double the width deviation, and the alignment test on at 1.5.
     */
    public static class WideTraceParams
        extends TraceParams
    {
        public WideTraceParams()
        {
            ;
            maxDistance = 11f;
            minDistance = 15f;
            maxLength = 40f;
            maxDeviationRatio = 0.15f;
            maxDeviation = 10f;
            maxAngle = 0.5235988f;
            maxNeighbourGap = 1.5f;
        }
    }
    
    /**
     * A tighter search radius (factor 1.5, bounds 2 to 8) with the alignment test on; the width
     * and angle limits stay at the defaults.
     */
    public static class ShortTraceParams
        extends TraceParams
    {
        public ShortTraceParams()
        {
            ;
            maxDistance = 1.5f;
            minDistance = 2f;
            maxLength = 8f;
            maxNeighbourGap = 1.5f;
        }
    }
    
    /**
     * Default thresholds with only the alignment test turned on.
     */
    public static class GapTraceParams
        extends TraceParams
    {
        public GapTraceParams()
        {
            ;
            maxNeighbourGap = 1.5f;
        }
    }
    
    /**
     * Wrapper that adds the per-trace visited flag and gives the spatial index element.center as
     * its point.
     */
    public static class Candidate
        implements Located
    {
        public ScanCandidate element;
        
        public boolean visited = false;
        
        public Candidate(ScanCandidate candidate)
        {
            ;
            element = candidate;
        }
        
        public static List<Candidate> wrap(List<ScanCandidate> candidates)
        {
            List<Candidate> results = new ArrayList<Candidate>(candidates.size());
            for (int index = 0; index < candidates.size(); index++) {
                ScanCandidate candidate = candidates.get(index);
                results.add(new Candidate(candidate));
            }
            
            return results;
        }
        
        /**
         * Inverse of wrap, keeping order.
         */
        public static List<ScanCandidate> unwrap(List<Candidate> candidates)
        {
            List<ScanCandidate> results = new ArrayList<ScanCandidate>(candidates.size());
            for (int index = 0; index < candidates.size(); index++) {
                Candidate candidate = candidates.get(index);
                results.add(candidate.element);
            }
            
            return results;
        }
        
        @Override
        public PointInt getPoint()
        {
            return element.center;
        }
    }
}
