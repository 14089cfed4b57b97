/*
 * Groups overlapping candidate regions and merges each group into fewer, larger regions.
 * toCandidates turns segments into candidates, mapping each segment's weight to one of four
 * orientation codes. clusterWithMerger wraps the candidates in nodes, indexes them in a quad tree,
 * and grows each cluster breadth-first from an unvisited node. The visited flag on each node is
 * the only state shared between clusters, and it puts every node in at most one cluster. Each
 * finished cluster goes to a Merger; by default OrientationMerger replaces it with one bounding
 * rectangle per orientation present.
 */
package com.aspose.barcode.internal.cluster;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.pattern.Segment;
import com.aspose.barcode.internal.spatial.Bounded;
import com.aspose.barcode.internal.spatial.QuadTree2;
import com.aspose.barcode.internal.spatial.SpatialIndex2;
import com.aspose.barcode.internal.threshold.AngleUtils;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public class RegionClustering {
    public interface Merger {
        List<Candidate> merge(List<Candidate> list);
    }

    /**
     * Lets the quad tree index a candidate by its rectangle; nodes are made fresh on each
     * clustering call, so visited starts false on every run.
     */
    public static class ClusterNode implements Bounded {
        public Candidate candidate;
        public boolean visited = false;

        public ClusterNode(Candidate candidate) {
            this.candidate = candidate;
        }

        public static List<ClusterNode> wrapAll(List<Candidate> list) {
            List<ClusterNode> nodes = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                nodes.add(new ClusterNode(list.get(i)));
            }
            return nodes;
        }

        public static List<Candidate> unwrapAll(List<ClusterNode> list) {
            List<Candidate> candidates = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                candidates.add(list.get(i).candidate);
            }
            return candidates;
        }

        @Override // com.aspose.barcode.internal.spatial.Bounded
        public IntRect getBounds() {
            return this.candidate.bounds;
        }
    }

    public static class OrientationMerger implements Merger {
        /**
         * Needs a non-empty list, since the first element seeds the extremes; merge only calls it
         * for non-empty groups. A rectangle with getX 2 and getRight 10 and one with getX 5 and
         * getRight 8 give left 2, right 10 and width 10 - 2 + 1 = 9. The weight stays at the
         * default 1.
         */
        public Candidate mergeGroup(List<Candidate> list) {
            Candidate merged = new Candidate();
            merged.orientation = list.get(0).orientation;
            int top = list.get(0).bounds.getY();
            int left = list.get(0).bounds.getX();
            int right = list.get(0).bounds.getRight();
            int bottom = list.get(0).bounds.getBottom();
            for (int i = 0; i < list.size(); i++) {
                IntRect bounds = list.get(i).bounds;
                top = MathUtil.min(top, bounds.getY());
                left = MathUtil.min(left, bounds.getX());
                right = MathUtil.max(right, bounds.getRight());
                bottom = MathUtil.max(bottom, bounds.getBottom());
            }
            merged.bounds = new IntRect(left, top, (right - left) + 1, (bottom - top) + 1);
            return merged;
        }

        @Override // com.aspose.barcode.internal.cluster.RegionClustering.Merger
        public List<Candidate> merge(List<Candidate> list) {
            List<Candidate> result = new ArrayList<>();
            int[] orientations = {0, 1, 2, 3};
            List<Candidate>[] groups = new List[orientations.length];
            for (int i = 0; i < orientations.length; i++) {
                groups[i] = new ArrayList();
            }
            for (int i2 = 0; i2 < list.size(); i2++) {
                Candidate candidate = list.get(i2);
                // Any code outside 1 to 3 falls into group 0, so an unexpected orientation is
                // merged with the code-0 candidates.
                switch (candidate.orientation) {
                    case 1:
                        groups[1].add(candidate);
                        break;
                    case 2:
                        groups[2].add(candidate);
                        break;
                    case 3:
                        groups[3].add(candidate);
                        break;
                    default:
                        groups[0].add(candidate);
                        break;
                }
            }
            // The output holds at most four candidates, in orientation order 0 to 3, and empty
            // groups are skipped.
            for (int i3 = 0; i3 < orientations.length; i3++) {
                if (groups[i3].size() > 0) {
                    result.add(mergeGroup(groups[i3]));
                }
            }
            return result;
        }
    }

    // Maps an angle to the orientation code of the nearest reference direction.
    public static int quadrantOf(double d) {
        // The wrapped angle is compared with each reference direction using strict less-than, so
        // on a tie the earlier direction wins. 0 radians maps to code 1, plus or minus pi/2 to
        // code 0, pi/4 to code 2 and -pi/4 to code 3. For example, 0.3 is 0.3 from 0 but about
        // 0.49 from pi/4, so it gives 1.
        double wrapped = AngleUtils.wrapAngle(d);
        int i = 0;
        double min = 6.283185307179586;
        double distance = GeometryUtil.angleDifference(wrapped, 0.0d);
        if (distance < min) {
            min = distance;
            i = 1;
        }
        double min2 = MathUtil.min(GeometryUtil.angleDifference(wrapped, 1.5707963267948966), GeometryUtil.angleDifference(wrapped, -1.5707963267948966));
        if (min2 < min) {
            min = min2;
            i = 0;
        }
        double distance2 = GeometryUtil.angleDifference(wrapped, 0.7853981633974483);
        if (distance2 < min) {
            min = distance2;
            i = 2;
        }
        double distance3 = GeometryUtil.angleDifference(wrapped, -0.7853981633974483);
        if (distance3 < min) {
            i = 3;
        }
        return i;
    }

    public static List<Candidate> toCandidates(List<Segment> list) {
        ArrayList candidates = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // The segment's weight is passed to quadrantOf as an angle, and every new candidate
            // gets weight 1.
            candidates.add(new Candidate(list.get(i).area, quadrantOf(list.get(i).weight), 1));
        }
        return candidates;
    }

    public static List<Candidate> clusterCandidates(List<Candidate> list, AbortCheck abortCheck) {
        // Joins regions whose overlap covers at least 30% of the smaller one, then merges each
        // cluster by orientation.
        return clusterWithMerger(list, new OrientationMerger(), 0.3d, abortCheck);
    }

    // Grows clusters breadth-first over regions whose overlap covers enough of the smaller area.
    public static List<Candidate> clusterWithMerger(List<Candidate> list, Merger merger, double overlapRatio, AbortCheck abortCheck) {
        List<Candidate> result = new ArrayList<>();
        // With zero or one candidate there is nothing to join, so a new list holding the same
        // elements is returned.
        if (list.size() <= 1) {
            result.addAll(list);
            return result;
        }
        List<ClusterNode> nodes = ClusterNode.wrapAll(list);
        SpatialIndex2 index = new QuadTree2(nodes);
        for (int i = 0; i < nodes.size(); i++) {
            // On abort, the clusters finished so far are returned, and candidates not yet reached
            // are dropped.
            if (abortCheck.shouldAbort(false)) {
                return result;
            }
            ClusterNode node = nodes.get(i);
            if (!node.visited) {
                node.visited = true;
                List<ClusterNode> frontier = new ArrayList<>();
                ArrayList cluster = new ArrayList();
                ArrayList nextFrontier = new ArrayList();
                frontier.add(node);
                cluster.add(node);
                while (frontier.size() > 0) {
                    for (int i2 = 0; i2 < frontier.size(); i2++) {
                        ClusterNode current = frontier.get(i2);
                        double currentArea = current.candidate.bounds.getWidth() * current.candidate.bounds.getHeight();
                        // The search adds no margin around the rectangle; if the current node
                        // itself is returned, it is skipped because it is already visited.
                        List<ClusterNode> neighbors = index.searchNear(current.candidate.bounds, 0);
                        for (int i3 = 0; i3 < neighbors.size(); i3++) {
                            ClusterNode neighbor = neighbors.get(i3);
                            if (!neighbor.visited) {
                                IntRect intersection = IntRect.intersection(current.candidate.bounds, neighbor.candidate.bounds);
                                double neighborArea = neighbor.candidate.bounds.getWidth() * neighbor.candidate.bounds.getHeight();
                                // The intersection area is compared with the smaller of the two
                                // areas. A 10x10 region and a 4x4 region fully inside it give 16
                                // >= 0.3 * 16 = 4.8, so they join. Joining is transitive through
                                // chains, so two regions that never overlap can end up in one
                                // cluster.
                                if (intersection.getWidth() * intersection.getHeight() >= MathUtil.min(currentArea, neighborArea) * overlapRatio) {
                                    neighbor.visited = true;
                                    nextFrontier.add(neighbor);
                                    cluster.add(neighbor);
                                }
                            }
                        }
                    }
                    // The next layer becomes the frontier, and the loop ends when a layer adds no
                    // new nodes.
                    List<ClusterNode> swap = nextFrontier;
                    nextFrontier = new ArrayList();
                    frontier = swap;
                }
                if (cluster.size() > 0) {
                    result.addAll(merger.merge(ClusterNode.unwrapAll(cluster)));
                }
            }
        }
        return result;
    }
}
