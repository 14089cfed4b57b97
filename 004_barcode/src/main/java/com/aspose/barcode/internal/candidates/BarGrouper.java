package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups scan hits by symbology and pattern index, and links the hits that lie on neighbouring
 * scan lines across one pattern into chains.
 */
public class BarGrouper {

    /**
     * Splits the hits by decode type, then by the matched pattern (score); groups keep the order
     * in which their first hit appears.
     */
    public static List<List<ScanCandidate>> groupByTypeAndIndex(List<ScanCandidate> candidates) {
        List<List<ScanCandidate>> groups = new ArrayList<List<ScanCandidate>>();
        List<SingleDecodeType> types = new ArrayList<SingleDecodeType>();
        List<Integer> indexes = new ArrayList<Integer>();
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            int found = -1;
            for (int j = 0; j < groups.size() && found < 0; j++) {
                if (types.get(j) == candidate.decodeType && indexes.get(j) == candidate.score) {
                    found = j;
                }
            }
            if (found < 0) {
                groups.add(new ArrayList<ScanCandidate>());
                types.add(candidate.decodeType);
                indexes.add(candidate.score);
                found = groups.size() - 1;
            }
            groups.get(found).add(candidate);
        }
        return groups;
    }

    /**
     * Links hits into chains. Two hits are linked when their centers lie at most maxSpan times
     * the larger width apart, their widths differ by at most heightTolerance of the larger one,
     * their directions differ by at most maxAngle, and, measured along the direction of the
     * first, they overlap by at least minOverlap of the shorter width, and the second's center
     * lies at most 2 * maxGap pixels across the first (a neighbouring scan line) and at most
     * clusterRadius pixels, or that distance across, along it. A chain is a connected set
     * of linked hits; with a positive minRatio, chains with fewer hits are dropped.
     */
    public static List<List<ScanCandidate>> linkChains(List<ScanCandidate> candidates, GroupingOptions options, AbortCheck abortCheck) {
        List<Node> nodes = new ArrayList<Node>();
        float maxLength = 0;
        for (int i = 0; i < candidates.size(); i++) {
            nodes.add(new Node(candidates.get(i), i));
            maxLength = MathUtil.max(maxLength, candidates.get(i).length);
        }
        abortCheck.shouldAbort(true);
        SpatialIndex<Node> index = new QuadTree<Node>(nodes);
        int[] parent = new int[nodes.size()];
        for (int i = 0; i < parent.length; i++) {
            parent[i] = i;
        }
        for (int i = 0; i < nodes.size(); i++) {
            abortCheck.shouldAbort(true);
            Node a = nodes.get(i);
            List<Node> near = index.searchRadius(a.getPoint(), options.maxSpan * maxLength);
            for (int j = 0; j < near.size(); j++) {
                Node b = near.get(j);
                if (b.position > a.position && isLinked(a.item, b.item, options)) {
                    parent[find(parent, b.position)] = find(parent, a.position);
                }
            }
        }
        List<List<ScanCandidate>> chains = new ArrayList<List<ScanCandidate>>();
        int[] chainOf = new int[nodes.size()];
        for (int i = 0; i < nodes.size(); i++) {
            int root = find(parent, i);
            if (root == i) {
                chainOf[i] = chains.size();
                chains.add(new ArrayList<ScanCandidate>());
            }
        }
        for (int i = 0; i < nodes.size(); i++) {
            chains.get(chainOf[find(parent, i)]).add(nodes.get(i).item);
        }
        if (options.minRatio <= 0) {
            return chains;
        }
        List<List<ScanCandidate>> results = new ArrayList<List<ScanCandidate>>();
        for (int i = 0; i < chains.size(); i++) {
            if (chains.get(i).size() >= options.minRatio) {
                results.add(chains.get(i));
            }
        }
        return results;
    }

    public static boolean isLinked(ScanCandidate a, ScanCandidate b, GroupingOptions options) {
        float widest = MathUtil.max(a.length, b.length);
        if (widest <= 0) {
            return false;
        }
        if (GeometryUtil.distance(a.center, b.center) > options.maxSpan * widest) {
            return false;
        }
        if (MathUtil.abs(a.length - b.length) > options.heightTolerance * widest) {
            return false;
        }
        if (GeometryUtil.angleDifference(new Line(a.start, a.end).getAngle(), new Line(b.start, b.end).getAngle()) > options.maxAngle) {
            return false;
        }
        // Positions of b's ends along a's direction, with a's start at 0 and a's end at its width.
        double dx = a.end.getX() - a.start.getX();
        double dy = a.end.getY() - a.start.getY();
        double norm = Math.sqrt(dx * dx + dy * dy);
        if (norm == 0) {
            return false;
        }
        double t1 = ((b.start.getX() - a.start.getX()) * dx + (b.start.getY() - a.start.getY()) * dy) / norm;
        double t2 = ((b.end.getX() - a.start.getX()) * dx + (b.end.getY() - a.start.getY()) * dy) / norm;
        double overlap = MathUtil.min(norm, MathUtil.max(t1, t2)) - MathUtil.max(0.0, MathUtil.min(t1, t2));
        // b must lie on a neighbouring scan line: at most maxGap scan steps (of up to 2 px) across a.
        double gap = Math.abs((b.center.getX() - a.start.getX()) * dy - (b.center.getY() - a.start.getY()) * dx) / norm;
        if (gap > options.maxGap * 2) {
            return false;
        }
        // Along the scan direction the centers may drift by as much as the lines lie apart (up to
        // 45 degrees of skew), or by clusterRadius pixels on one line; farther apart they are
        // different windows of a repeating pattern (the rings of a bullseye).
        double along = Math.abs((b.center.getX() - a.center.getX()) * dx + (b.center.getY() - a.center.getY()) * dy) / norm;
        if (along > MathUtil.max(options.clusterRadius, gap)) {
            return false;
        }
        return overlap >= options.minOverlap * MathUtil.min(a.length, b.length);
    }

    public static int find(int[] parent, int i) {
        while (parent[i] != i) {
            parent[i] = parent[parent[i]];
            i = parent[i];
        }
        return i;
    }

    /**
     * A hit placed in the spatial index by its center.
     */
    public static class Node implements Located {
        public ScanCandidate item;
        public int position;

        public Node(ScanCandidate item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public PointInt getPoint() {
            return item.center;
        }
    }

    /**
     * Limits for linking hits; widths are in pixels and angles in radians.
     */
    public static class GroupingOptions {
        public float minWidthRatio = 0.5f;
        public float maxWidthRatio = 2.5f;
        public float maxSpan = 2.5f;
        public float heightTolerance = 0.11f;
        public float areaTolerance = 0.11f;
        public float minOverlap = 0.5f;
        public float maxOverlap = 3.0f;
        public float maxAngle = (float) (Math.PI / 2);
        public float minRatio = -1.0f;
        public float maxGap = 1.5f;
        public double clusterRadius = 1.5;

        public GroupingOptions() {
        }

        public GroupingOptions(GroupingOptions other) {
            this.minWidthRatio = other.minWidthRatio;
            this.maxWidthRatio = other.maxWidthRatio;
            this.maxSpan = other.maxSpan;
            this.heightTolerance = other.heightTolerance;
            this.areaTolerance = other.areaTolerance;
            this.minOverlap = other.minOverlap;
            this.maxOverlap = other.maxOverlap;
            this.maxAngle = other.maxAngle;
            this.minRatio = other.minRatio;
            this.maxGap = other.maxGap;
            this.clusterRadius = other.clusterRadius;
        }

        public GroupingOptions copy() {
            return new GroupingOptions(this);
        }
    }
}
