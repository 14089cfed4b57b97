/*
 * Derives ordered edge paths for a barcode candidate from per-item edge points, and also offers
 * general polyline helpers. The simplify method is an iterative Ramer–Douglas–Peucker reduction
 * that uses findFarthestPoint, and mergeClose fills gaps between consecutive points with Bresenham
 * pixels. buildOutput fits an axis through the item centers and collects the left or right points.
 * orderPoints then removes duplicates (removeDuplicates), bins the points by distance to a line
 * parallel to that side (groupByDistance), sorts each bin along the axis (sortAlongDirection) and
 * joins the bins into one path (concatPaths). refineEnds may then add one extra point at each end.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PointSimplifier {
    /**
     * Keeps both endpoints and uses an explicit stack of inclusive index ranges instead of
     * recursion. The kept points come back in input order. A list of fewer than three points comes
     * back as a new list holding the same point objects.
     */
    public static List<PointInt> simplify(List<PointInt> points, double tolerance) {
        ArrayList result = new ArrayList();
        if (points.size() < 3) {
            result.addAll(points);
            return result;
        } else {
            boolean[] keep = new boolean[points.size()];

            for(int i = 0; i < keep.length; ++i) {
                keep[i] = false;
            }

            keep[0] = true;
            keep[keep.length - 1] = true;
            ArrayList ranges = new ArrayList();
            ranges.add(new Pair2(Integer.valueOf(0), Integer.valueOf(points.size() - 1)));

            // Split each range at its farthest point while that point lies beyond the tolerance
            while(ranges.size() > 0) {
                Pair2 range = (Pair2)ranges.get(ranges.size() - 1);
                ranges.remove(ranges.size() - 1);
                Pair2 farthest = findFarthestPoint(range, points);
                // A range is not split when its farthest point is one of its own ends or lies
                // within the tolerance. For example, range (0,4) with point 2 at distance 3.0 and
                // tolerance 2.0 marks point 2 and pushes (0,2) and (2,4), which share the split
                // index as an endpoint.
                if (((Integer)farthest.first).equals(range.first) || ((Integer)farthest.first).equals(range.second) || ((Double)farthest.second).doubleValue() <= tolerance) {
                    continue;
                }

                keep[((Integer)farthest.first).intValue()] = true;
                ranges.add(new Pair2(range.first, farthest.first));
                ranges.add(new Pair2(farthest.first, range.second));
            }

            for(int i = 0; i < keep.length; ++i) {
                if (keep[i]) {
                    result.add(points.get(i));
                }
            }

            return result;
        }
    }

    /**
     * Needs a non-empty list, since the final append reads the last element. Neighbours at
     * distance 1 or about 1.414 (diagonal) stay under the 1.7 limit and are copied as they are,
     * while a gap of 2.0 or more is filled.
     */
    public static List<PointInt> mergeClose(List<PointInt> points) {
        final double maxStep = 1.7;
        ArrayList result = new ArrayList();

        for(int i = 0; i < points.size() - 1; ++i) {
            PointInt current = points.get(i).copy();
            PointInt next = points.get(i + 1).copy();
            if (maxStep < GeometryUtil.distance(current, next)) {
                // Fill the gap with the pixels between both points; the next point is added by the following step
                ObjectList path = LineSampler.bresenhamPath(current, next);
                // Dropping next keeps it from appearing twice, since the following iteration or
                // the final append adds it.
                path.remove(next);
                result.addAll(path);
            } else {
                result.add(current);
            }
        }

        // The loop stops one short of the end, so the last point is appended here; a single-point
        // input yields just its copy.
        result.add(points.get(points.size() - 1).copy());
        return result;
    }

    // sides: 1 builds the left points, 2 the right points, 3 both
    public static PointCandidate buildOutput(final BarcodeCandidate candidate, int sides, boolean refine) {
        PointCandidate output = new PointCandidate(candidate);
        ArrayList centers = new ArrayList();

        for(int i = 0; i < candidate.items.size(); ++i) {
            centers.add(candidate.items.get(i).centerPoint.copy());
        }

        // The fitted line through the item centers orders points within each bin and limits the
        // end search in refineEnds.
        LineSegment2 axis = GeometryUtil.bestLine(centers);
        if (sides == 2 || sides == 3) {
            ArrayList rightEdge = new ArrayList();
            Corners quad = candidate.boundingQuad;
            // The right side of the bounding quad only supplies the direction of the reference
            // line used for binning.
            LineSegment2 rightSide = new LineSegment2(quad.topRight, quad.bottomRight);

            for(int i = 0; i < candidate.items.size(); ++i) {
                rightEdge.add(candidate.items.get(i).rightPoint.copy());
            }

            output.rightPoints = orderPoints(axis, rightSide, rightEdge);
            if (refine) {
                output.rightPoints = refineEnds(axis, rightSide, output.rightPoints, output.moduleSize);
            }
        }

        if (sides == 1 || sides == 3) {
            ArrayList leftEdge = new ArrayList();
            Corners quad = candidate.boundingQuad;
            // The left side runs from the quad's top-left to its bottom-left corner and plays the
            // same role for the left points.
            LineSegment2 leftSide = new LineSegment2(quad.topLeft, quad.bottomLeft);

            for(int i = 0; i < candidate.items.size(); ++i) {
                leftEdge.add(candidate.items.get(i).leftPoint.copy());
            }

            output.leftPoints = orderPoints(axis, leftSide, leftEdge);
            if (refine) {
                output.leftPoints = refineEnds(axis, leftSide, output.leftPoints, output.moduleSize);
            }
        }

        return output;
    }

    /**
     * Measures every point of the inclusive range against the line through the range's first and
     * last points. The search starts at the range's first index, and the strict comparison keeps
     * the earliest of equal maxima. The returned index is absolute within points, not relative to
     * the range.
     */
    public static Pair2<Integer, Double> findFarthestPoint(Pair2<Integer, Integer> range, List<PointInt> points) {
        ArrayList indices = new ArrayList();
        ArrayList rangePoints = new ArrayList();

        for(int i = range.first.intValue(); i <= range.second.intValue(); ++i) {
            indices.add(Integer.valueOf(i));
            rangePoints.add(points.get(i).copy());
        }

        List distances = GeometryUtil.distancesToLine(rangePoints, new Line((PointInt)rangePoints.get(0), (PointInt)rangePoints.get(rangePoints.size() - 1)));
        int farthestIndex = ((Integer)indices.get(0)).intValue();
        double farthestDistance = ((Double)distances.get(0)).doubleValue();

        for(int i = 0; i < distances.size(); ++i) {
            if (farthestDistance < ((Double)distances.get(i)).doubleValue()) {
                farthestIndex = ((Integer)indices.get(i)).intValue();
                farthestDistance = ((Double)distances.get(i)).doubleValue();
            }
        }

        return new Pair2<>(farthestIndex, farthestDistance);
    }

    /**
     * Lists of two or fewer points are returned unchanged as a new list.
     */
    public static List<PointInt> refineEnds(LineSegment2 axis, LineSegment2 side, List<PointInt> points, double moduleSize) {
        ArrayList result = new ArrayList();
        result.addAll(points);
        if (points.size() <= 2) {
            return result;
        } else {
            // The search radius is five modules clamped to [7, 40]: a module size of 3 gives 15, 1
            // gives 7 and 10 gives 40.
            double maxDistance = MathUtil.min(MathUtil.max(moduleSize * 5.0, 7.0), 40.0);
            Line sideLine = new Line(side.from, side.to);
            Line axisLine = new Line(axis.from, axis.to);
            PointInt end = points.get(0).copy();
            ArrayList nearStart = new ArrayList();

            int i;
            // Collects the leading points until the first one farther than the radius from the
            // first point; later points are not considered even if they come back within range.
            for(i = 0; i < points.size(); ++i) {
                PointInt point = points.get(i).copy();
                if (maxDistance < GeometryUtil.distance(end, point)) {
                    break;
                }

                nearStart.add(point);
            }

            LineSegment2 selected = PointSelector.findBalancedDistantPoints(nearStart, sideLine.getAngle(), axisLine, false);
            PointInt extension = nearestEnd(selected, end.copy()).copy();
            // A point is prepended only when the chosen segment end nearer the first point differs
            // from it.
            if (!end.equals(extension)) {
                result.add(0, extension.copy());
            }

            // end is reused to hold the last point, so the tail is searched the same way, walking
            // backwards.
            points.get(points.size() - 1).copyTo(end);
            ArrayList nearEnd = new ArrayList();

            for(i = points.size() - 1; i >= 0; --i) {
                PointInt point = points.get(i).copy();
                if (maxDistance < GeometryUtil.distance(end, point)) {
                    break;
                }

                nearEnd.add(point);
            }

            selected = PointSelector.findBalancedDistantPoints(nearEnd, sideLine.getAngle(), axisLine, false);
            // Overwriting extension is harmless because the head insert stored a separate copy.
            nearestEnd(selected, end.copy()).copyTo(extension);
            if (!end.equals(extension)) {
                result.add(extension.copy());
            }

            return result;
        }
    }

    /**
     * Ties return segment.to.
     */
    public static PointInt nearestEnd(LineSegment2 segment, PointInt point) {
        return GeometryUtil.distance(segment.from, point) < GeometryUtil.distance(segment.to, point) ? segment.from : segment.to;
    }

    public static List<PointInt> orderPoints(LineSegment2 axis, LineSegment2 side, List<PointInt> points) {
        return concatPaths(groupByDistance(axis, side, removeDuplicates(points)));
    }

    /**
     * The first group keeps its stored order. Each later group is appended forwards or reversed,
     * whichever end is nearer the last point added, so the path does not jump back; ties take the
     * reversed order. groups must not be empty.
     */
    public static List<PointInt> concatPaths(List<List<PointInt>> groups) {
        ArrayList result = new ArrayList();
        PointInt last = PointInt.EMPTY.copy();
        List first = (List)groups.get(0);

        int i;
        for(i = 0; i < first.size(); ++i) {
            result.add(((PointInt)first.get(i)).copy());
            ((PointInt)first.get(i)).copyTo(last);
        }

        for(i = 1; i < groups.size(); ++i) {
            List group = (List)groups.get(i);
            int j;
            if (1 == group.size()) {
                result.add(((PointInt)group.get(0)).copy());
                ((PointInt)group.get(0)).copyTo(last);
            } else if (GeometryUtil.distance(last, (PointInt)group.get(0)) < GeometryUtil.distance(last, (PointInt)group.get(group.size() - 1))) {
                j = 0;

                while(true) {
                    if (j >= group.size()) {
                        break;
                    }

                    result.add(((PointInt)group.get(j)).copy());
                    ((PointInt)group.get(j)).copyTo(last);
                    ++j;
                }
            } else {
                j = group.size() - 1;

                while(true) {
                    if (j < 0) {
                        break;
                    }

                    result.add(((PointInt)group.get(j)).copy());
                    ((PointInt)group.get(j)).copyTo(last);
                    --j;
                }
            }
        }

        return result;
    }

    // Groups the points into unit-wide bins by their distance to a reference line, each bin ordered along the axis
    public static List<List<PointInt>> groupByDistance(LineSegment2 axis, LineSegment2 side, List<PointInt> points) {
        Line sideLine = new Line(side.from, side.to);
        // The reference line has the side's angle and passes through an offset point 100 units
        // away, so every point is measured from one line parallel to the side.
        PointFloat offset = GeometryUtil.offsetPoint(sideLine, 100.0, GeometryUtil.toFloatPoint(side.from), GeometryUtil.toFloatPoint(side.to), false);
        Line reference = GeometryUtil.lineThroughPoint(sideLine.getAngle(), offset);
        List distances = GeometryUtil.absoluteProjections(points, reference);
        double minDistance = ((Double)distances.get(0)).doubleValue();
        double maxDistance = ((Double)distances.get(0)).doubleValue();

        for(int i = 0; i < distances.size(); ++i) {
            double distance = ((Double)distances.get(i)).doubleValue();
            if (distance < minDistance) {
                minDistance = distance;
            }

            if (maxDistance < distance) {
                maxDistance = distance;
            }
        }

        // For example, distances 100.2, 101.7 and 103.4 give a span of 3.2 and lastBin 3. The
        // point at 101.7 gets 1.5 + 0.5 = 2.0, which falls in bin 2, and 103.4 gets 3.7, which
        // falls in bin 3.
        int lastBin = (int)MathUtil.round(maxDistance - minDistance);
        List[] bins = new List[lastBin + 1];

        for(int i = 0; i < distances.size(); ++i) {
            PointInt point = points.get(i).copy();
            // Adding 0.5 before the truncating cast rounds to the nearest bin, and the clamp keeps
            // the index within 0..lastBin even when rounding would exceed the array.
            int bin = (int)MathUtil.min(MathUtil.max((Double)distances.get(i) - minDistance + 0.5, 0.0), (double)lastBin);
            if (bins[bin] == null) {
                bins[bin] = new ArrayList();
            }

            bins[bin].add(point);
        }

        Line axisLine = new Line(axis.from, axis.to);
        ArrayList groups = new ArrayList();

        // Bins are visited in ascending distance; empty bins are skipped and single-point bins
        // need no sorting.
        for(int i = 0; i < lastBin + 1; ++i) {
            if (bins[i] != null && bins[i].size() > 0) {
                if (1 == bins[i].size()) {
                    groups.add(bins[i]);
                } else {
                    groups.add(sortAlongDirection(axisLine, bins[i]));
                }
            }
        }

        return groups;
    }

    /**
     * Sorts copies of the points by ascending absolute projection onto direction.
     */
    public static List<PointInt> sortAlongDirection(Line direction, List<PointInt> points) {
        List distances = GeometryUtil.absoluteProjections(points, direction);
        ObjectList keyed = new ObjectList();

        for(int i = 0; i < points.size(); ++i) {
            keyed.add(new Pair2(distances.get(i), points.get(i).copy()));
        }

        keyed.sort(new DoubleKeyComparator());
        ArrayList result = new ArrayList();

        for(int i = 0; i < points.size(); ++i) {
            result.add(((PointInt)((Pair2)keyed.get(i)).second).copy());
        }

        return result;
    }

    /**
     * Keeps the first occurrence of each coordinate pair, in input order, and returns a list of
     * one or zero points as a new list of the same objects.
     */
    public static List<PointInt> removeDuplicates(List<PointInt> points) {
        ArrayList result = new ArrayList();
        if (points.size() <= 1) {
            result.addAll(points);
            return result;
        } else {
            int minX = points.get(0).getX();
            int maxX = points.get(0).getX();
            int minY = points.get(0).getY();

            int i;
            int x;
            int key;
            for(i = 0; i < points.size(); ++i) {
                x = points.get(i).getX();
                key = points.get(i).getY();
                if (x < minX) {
                    minX = x;
                }

                if (maxX < x) {
                    maxX = x;
                }

                if (key < minY) {
                    minY = key;
                }
            }

            Dictionary seen = new Dictionary();
            // A row width of at least five more than the x span keeps x - minX below rowWidth, so
            // distinct coordinates map to distinct keys.
            int rowWidth = maxX - minX + 5;

            for(i = 0; i < points.size(); ++i) {
                PointInt point = points.get(i);
                // For example, with minX 10, maxX 12 and minY 5 the row width is 7, and point
                // (11,6) gets key (6-5+1)*7+1 = 15.
                key = (point.getY() - minY + 1) * rowWidth + point.getX() - minX;
                if (!seen.containsKey(key)) {
                    seen.add(key, point.copy());
                    result.add(point.copy());
                }
            }

            return result;
        }
    }

    /**
     * Orders pairs by their double first element; compare casts its raw arguments to Pair2 and
     * delegates to compareValues.
     */
    public static class DoubleKeyComparator implements Comparator {
        public int compareValues(Pair2<Double, PointInt> left, Pair2<Double, PointInt> right) {
            return DoubleHelper.compare(left.first.doubleValue(), right.first.doubleValue());
        }

        @Override
        public int compare(Object left, Object right) {
            return this.compareValues((Pair2)left, (Pair2)right);
        }
    }
}
