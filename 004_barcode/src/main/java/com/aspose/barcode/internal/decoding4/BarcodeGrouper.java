/*
 * Finds clusters of similarly sized, compact blobs in a byte bitmap and turns each cluster into a
 * ScanContext holding its points, convex hull and mean module size. findBarcodeGroups runs a fixed
 * pipeline: findCandidateRegions traces and filters shapes, buildRingCandidates sorts them into
 * overlapping size bands and splits each band into spatially connected clusters, toGroups wraps
 * each cluster, removeContainedGroups drops groups with identical point sets, and
 * mergeOverlappingGroups folds groups into larger ones of similar module size. Because the bands
 * overlap, one shape can land in several groups, and the last two steps reduce these.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections.WorkList;
import com.aspose.barcode.internal.core.AsyncComparer;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry4.ShapeState;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.tracing.RegionTracer;

import java.util.List;

/// <summary>
/// Groups scan contexts to get minimal locations that encompass all regions of the same modular size.
/// </summary>
public class BarcodeGrouper
{
    /// <summary>
    /// Detects probable locations of barcodes taking a byte array as a source.
    /// </summary>
    /// <param name="bitmap">The source.</param>
    /// <param name="settings">The settings.</param>
    /// <returns>List of scan contexts that encompass regions with matching modular size.</returns>
    public static ObjectList<ScanContext> findBarcodeGroups(ByteBitmap bitmap, DecodeSettings settings)
    {
        settings.progress.shouldAbort(true);

        // Only shapes that pass the pixel count, aspect, size and fill tests reach the grouping
        // stages.
        ObjectList<ShapeState> candidateRegions = findCandidateRegions(bitmap, settings);
        settings.progress.shouldAbort(true);
        // A shape may come back in several groups, one for each size band it matches.
        ObjectList<ObjectList<ShapeState>> ringCandidates = buildRingCandidates(candidateRegions, settings.progress);
        
        ObjectList<ScanContext> groups = toGroups(ringCandidates);
        settings.progress.shouldAbort(true);

        settings.progress.shouldAbort(true);

        // Dropping identical groups first keeps the merge step from appending the same points
        // twice to one group.
        groups = removeContainedGroups(groups);
        settings.progress.shouldAbort(true);

        groups = mergeOverlappingGroups(groups);
        return groups;
    }

    /// <summary>
    /// Converts groups of regions to groups of scan contexts.
    /// </summary>
    /// <param name="ringCandidates">The ring candidates.</param>
    /// <returns>List of scan contexts for region groups.</returns>
    public static ObjectList<ScanContext> toGroups(ObjectList<ObjectList<ShapeState>> ringCandidates)
    {
        // Each cluster becomes one ScanContext, in input order: its shapes' topLeft points, the
        // convex hull of those points and the mean per-shape size from averageCellSize.
        ObjectList<ScanContext> groups = new ObjectList<ScanContext>();
        for (int i = 0; i <ringCandidates.size(); i++)
        {
            ObjectList<PointInt> points = extractPoints(ringCandidates.getItem(i));
            ConvexHull convexHull = new ConvexHull(points);

            double avgCellSize = averageCellSize(ringCandidates.getItem(i));
            groups.addItem(new ScanContext(convexHull, points, avgCellSize));
        }
        return groups;
    }

   /// <summary>
    /// Groups contexts by the same module size.
    /// </summary>
    /// <param name="candidateRegions">The candidate regions.</param>
    /// <returns>Regions grouped by size</returns>
    public static ObjectList<ObjectList<ShapeState>> buildRingCandidates(ObjectList<ShapeState> candidateRegions, AbortCheck progress)
    {
        ObjectList<ObjectList<ShapeState>> ringCandidates = new ObjectList<ObjectList<ShapeState>>();
        
        // Thirteen bands, radius 3 through 15, are tried, and adjacent bands overlap: radius 5
        // accepts sizes 4 to 6 and radius 6 accepts 4.8 to 7.2, so a shape of size 5.5 is
        // clustered in both.
        for (int targetRadius = 3; targetRadius < 16; targetRadius++)
        {
            progress.shouldAbort(true);
            ObjectList<ShapeState> ringedRegions = filterByModuleSize(candidateRegions, targetRadius);
            progress.shouldAbort(true);
            // Clustering runs per band, so shapes of clearly different sizes never join one
            // cluster even when they lie side by side.
            ObjectList<ObjectList<ShapeState>> ringedGroups = groupConnected(ringedRegions);
            ringCandidates.addRange(ringedGroups);
        }

        return ringCandidates;
    }

    /// <summary>
    /// Merges overlapping scan contexts created for region groups.
    /// </summary>
    /// <param name="groups">The source list of scan contexts</param>
    /// <returns>the merged list</returns>
    public static ObjectList<ScanContext> mergeOverlappingGroups(ObjectList<ScanContext> groups)
    {
        // Sorting by hull area, largest first, means each group is tested against the larger
        // groups already kept before it can become a kept group itself.
        groups.sort(new AsyncComparer() {
            public int compare(ScanContext first, ScanContext second) {
                return -MathUtil.sign(first.getImage().getArea() - second.getImage().getArea());
            }

            @Override
            public int compare(Object first, Object second) {
                return compare((ScanContext) first, (ScanContext) second);
            }
        });

        ObjectList<ScanContext> groupsReduced = new ObjectList<ScanContext>();
        for (int i = 0; i < groups.size(); i++)
        {
            boolean goingToCreateGroup = true;
            int currentGroupIndex = -1;
            for (int j = 0; j < groupsReduced.size(); j++)
            {
                // Kept groups whose module size differs by a ratio above 1.13 in either direction
                // are skipped: 4.0 and 4.4 (ratio 1.1) are compared, but 4.0 and 4.6 (ratio 1.15)
                // are not.
                if ((groups.getItem(i).getModuleSize() / groupsReduced.getItem(j).getModuleSize() > 1.13) ||
                        (groupsReduced.getItem(j).getModuleSize() / groups.getItem(i).getModuleSize() > 1.13))
                {
                    continue;
                }

                // The flag is reset for every compatible kept group, so only the containment test
                // below decides; a group not contained by any compatible hull is kept as a new
                // one.
                goingToCreateGroup = true;
                currentGroupIndex = j;

                // Containment is judged from the group's first point only, and the search stops at
                // the first compatible hull that holds it.
                if (groupsReduced.getItem(j).getImage().containsPoint(groups.getItem(i).getPoints().getItem(0)))
                {
                    goingToCreateGroup = false;
                    break;
                }
            }

            if (goingToCreateGroup)
            {
                groupsReduced.addItem(groups.getItem(i));
            }
            else
            {
                ObjectList<PointInt> points = groupsReduced.getItem(currentGroupIndex).getPoints();
                // Module size becomes the mean weighted by point count: 20 points at 4.0 and 30
                // points at 4.4 give (80 + 132) / 50 = 4.24.
                double moduleSize = (groupsReduced.getItem(currentGroupIndex).getModuleSize() *  groupsReduced.getItem(currentGroupIndex).getPoints().size() + groups.getItem(i).getModuleSize() * groups.getItem(i).getPoints().size()) / (groupsReduced.getItem(currentGroupIndex).getPoints().size() + groups.getItem(i).getPoints().size());
                points.addRange(groups.getItem(i).getPoints());
                // The hull is rebuilt from the combined points, and the new ScanContext replaces
                // the kept one at the same index.
                ConvexHull hull = new ConvexHull(points);
                groupsReduced.setItem(currentGroupIndex,new ScanContext(hull, points, moduleSize));
            }
        }

        return groupsReduced;
    }

    /// <summary>
    /// Calculates average estimated module size for a group of candidates.
    /// </summary>
    /// <param name="ringCandidateGroup">The ring candidate group.</param>
    public static double averageCellSize(ObjectList<ShapeState> ringCandidateGroup)
    {
        double avgCellSize = 0;
        for (int i = 0; i < ringCandidateGroup.size(); i++)
        {
            // Each shape adds the mean of its bounding-box height and width extents plus one, the
            // same measure filterByModuleSize uses. Top 10, bottom 15, left 20 and right 27 give
            // (5 + 7) / 2 + 1 = 7. The * 1.0 forces floating-point division so that odd sums keep
            // their half.
            avgCellSize += ((ringCandidateGroup.getItem(i).bottommost.getY() - ringCandidateGroup.getItem(i).topmost.getY() +
                             (ringCandidateGroup.getItem(i).rightmost.getX() - ringCandidateGroup.getItem(i).leftmost.getX()) * 1.0) / 2 + 1);
        }

        // An empty list divides 0 by 0 here and yields NaN.
        avgCellSize /= ringCandidateGroup.size();
        return avgCellSize;
    }

    /// <summary>
    /// Groups candidate regions into near points.
    /// </summary>
    /// <param name="ringCandidateGroup">The ring candidate group.</param>
    public static ObjectList<ObjectList<ShapeState>> groupConnected(ObjectList<ShapeState> ringCandidateGroup)
    {
        ObjectList<ObjectList<ShapeState>> result = new ObjectList<ObjectList<ShapeState>>();

        // One search radius, 2.4 times the band's mean shape size, serves every cluster in this
        // call; a mean of 5 gives a radius of 12.
        double avgCellSize = averageCellSize(ringCandidateGroup);

        // scan of connected context
        SpatialIndex<ShapeState> ri = new KdTree<ShapeState>(ringCandidateGroup);
        // Each shape is removed from the index as soon as it is started or queued, so every shape
        // joins at most one cluster, and any shape still in the index is an unvisited start.
        for (ShapeState shape : ringCandidateGroup)
        {
            if (!ri.contains(shape))
            {
                continue;
            }

            ObjectList<ShapeState> additional = new ObjectList<ShapeState>();
            ri.remove(shape);
            WorkList<ShapeState> neighbourListForRemoval = new WorkList<ShapeState>();
            neighbourListForRemoval.put(shape);

            // The cluster grows transitively: any shape within the radius of any member is pulled
            // in, so a chain of nearby shapes forms one cluster even when its ends lie far apart.
            while (neighbourListForRemoval.size() > 0)
            {
                ShapeState t = neighbourListForRemoval.take();
                additional.addItem(t);

                List<ShapeState> neighbours = ri.searchRadius(t, avgCellSize * 2.4);
                for (ShapeState value : neighbours)
                {
                    ShapeState l = value;
                    neighbourListForRemoval.put(l);
                    ri.remove(l);
                }
            }

            // discard small groups
            if (additional.size() > 15)
            {
                // Only clusters of 16 or more shapes are kept.
                result.addItem(additional);
            }
        }
        return result;
    }

    /**
     * Keeps one group per distinct point set. Groups are sorted by point count, largest first; the
     * first is kept, and each later group is dropped when hasSamePoints finds an equal set among
     * those already kept. An empty list is returned as it is, because the first item is read
     * unconditionally below.
     */
    public static ObjectList<ScanContext> removeContainedGroups(ObjectList<ScanContext> groups)
    {
        if (groups.size() == 0)
        {
            return groups;
        }

        ObjectList<ScanContext> result = new ObjectList<ScanContext>();
        
        AsyncComparer sc = new AsyncComparer() {
            public int compare(ScanContext first, ScanContext second) {
                // Descending point count; hasSamePoints rejects lists of different sizes at once,
                // so only groups of equal size are compared in full.
                return second.getPoints().size() - first.getPoints().size();
            }

            @Override
            public int compare(Object first, Object second) {
                return compare((ScanContext) first, (ScanContext) second);
            }
        };
        groups.sort(sc);

        result.addItem(groups.getItem(0));
        for (int i = 1; i < groups.size(); i++)
        {
            // Every kept group is compared, so identical point sets are dropped even when they are
            // not adjacent after sorting.
            boolean isCopy = false;
            for (int k = 0; k < result.size() && !isCopy; k++)
            {
                isCopy = hasSamePoints(groups.getItem(i).getPoints(), result.getItem(k).getPoints());
            }
            if (isCopy)
            {
                continue;
            }

            result.addItem(groups.getItem(i));
        }

        return result;
    }

    /**
     * Compares two point lists as multisets. Lists of different sizes return false before any
     * sorting; otherwise both are sorted by x, then y, and compared element by element. The sort
     * reorders the callers' lists, so afterwards a group's first point is its smallest x (smallest
     * y among ties), and that is the point mergeOverlappingGroups tests for containment.
     */
    public static boolean hasSamePoints(ObjectList<PointInt> points1, ObjectList<PointInt> points2)
    {
        if (points1.size() != points2.size())
        {
            return false;
        }

        AsyncComparer sc1 = new AsyncComparer() {
            public int compare(PointInt p1, PointInt p2) {
                // Orders points by x ascending, then by y ascending; equal coordinates return 0.
                if (p1.getX() == p2.getX() && p1.getY() == p2.getY()) {
                    return 0;
                }

                if (p1.getX() < p2.getX()) {
                    return -1;
                }

                if (p1.getX() == p2.getX() && p1.getY() < p2.getY()) {
                    return -1;
                }

                return 1;
            }

            @Override
            public int compare(Object first, Object second) {
                return compare((PointInt) first, (PointInt) second);
            }
        };

        AsyncComparer sc2 = new AsyncComparer() {
            public int compare(PointInt p1, PointInt p2) {
                if (p1.getX() == p2.getX() && p1.getY() == p2.getY()) {
                    return 0;
                }

                if (p1.getX() < p2.getX()) {
                    return -1;
                }

                if (p1.getX() == p2.getX() && p1.getY() < p2.getY()) {
                    return -1;
                }

                return 1;
            }

            @Override
            public int compare(Object first, Object second) {
                return compare((PointInt) first, (PointInt) second);
            }
        };
        
        points1.sort(sc1);
        points2.sort(sc2);

        for (int i = 0; i < points1.size(); i++)
        {
            if (PointInt.notEqual(points1.getItem(i), points2.getItem(i)))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Produces one point per shape, a copy of each shape's topLeft, in shape order; hulls and
     * containment tests in this class work on these points.
     */
    public static ObjectList<PointInt> extractPoints(ObjectList<ShapeState> ringCandidateGroup)
    {
        ObjectList<PointInt> points = new ObjectList<PointInt>();

        for (int i = 0; i < ringCandidateGroup.size(); i++)
        {
            PointInt point = ringCandidateGroup.getItem(i).topLeft.copy();
            
            points.addItem(point);
        }
        return points;
    }

    /// <summary>
    /// Scans whole image,traces shapes and skips those that do not match size and fill ratio.
    /// </summary>
    /// <param name="bitmap">The source.</param>
    /// <param name="settings">The settings.</param>
    public static ObjectList<ShapeState> findCandidateRegions(ByteBitmap bitmap, DecodeSettings settings)
    {
        // Trace all the shapes
        List<ShapeState> functorShapes = RegionTracer.traceCandidates(bitmap, (byte)0, settings.progress);
        // Shapes that pass all the tests below are kept in traced order; the list is only presized
        // to the traced count.
        ObjectList<ShapeState> shapes = new ObjectList<ShapeState>(functorShapes.size());
        // Filter by width and height
        for (ShapeState s : functorShapes)
        {
            settings.progress.shouldAbort(true);

            float threshold = settings.aspectRatioLimit;
            // Shapes with fewer than 4 pixels are dropped before any ratio is computed.
            if (s.pixelCount < 4)
            {
                continue;
            }

            // Sizes are inclusive pixel extents, so a shape spanning x 20 to 27 is 8 wide.
            double width = s.rightmost.getX() - s.leftmost.getX() + 1;
            double height = s.bottommost.getY() - s.topmost.getY() + 1;
            // Either ratio above aspectRatioLimit rejects the shape: with a limit of 1.2, 6 by 5
            // (ratio 1.2) passes and 7 by 5 (ratio 1.4) fails.
            if ((width / height > threshold) || (height / width > threshold))
            {
                continue;
            }
            // The mean side must reach xDimension: with 3.5, a 3 by 3 shape is dropped and a 4 by
            // 3 shape is kept.
            if (((width + height) / 2) < settings.xDimension)
            {
                continue;
            }

            // Only include those with acceptable fill proportion
            double circumscribedRadius = (width + height) / 2;
            // The mean side serves as a circle diameter here: a 6 by 6 shape gives π × 36 / 4 ≈
            // 28.3, so pixelCount must be at least 21.2, which means 22 pixels.
            double wrappedCircleArea = Math.PI * circumscribedRadius * circumscribedRadius / 4f;
            if (s.pixelCount < wrappedCircleArea * 0.75)
            {
                continue;
            }

            shapes.addItem(s);
        }
        return shapes;
    }

    /// <summary>
    /// Filters out shapes larger or smaller than a threshold.
    /// </summary>
    /// <param name="ringCandidates">The ring candidates.</param>
    /// <param name="ringCandidateRadius">The ring candidate radius.</param>
    public static ObjectList<ShapeState> filterByModuleSize(ObjectList<ShapeState> ringCandidates, double ringCandidateRadius)
    {
        ObjectList<ShapeState> ringRegions = new ObjectList<ShapeState>();
        double ringCandidateSizeEstimateTolerance = 0.2;
        // The tolerance is 20% of the radius but never less than 1, and both bounds are inclusive:
        // radius 3 accepts 2 to 4, and radius 10 accepts 8 to 12.
        double lowerRadius = ringCandidateRadius - MathUtil.max(1.0, ringCandidateRadius * ringCandidateSizeEstimateTolerance);
        double higherRadius = ringCandidateRadius + MathUtil.max(1.0, ringCandidateRadius * ringCandidateSizeEstimateTolerance);
        for (ShapeState shape : ringCandidates)
        {
            // This equals the per-shape term of averageCellSize, (height extent + width extent +
            // 2) / 2; the 2f divisor keeps halves, so extents 5 and 6 give 6.5.
            double regionSize = (shape.bottommost.getY() - shape.topmost.getY() + shape.rightmost.getX() -
                                  shape.leftmost.getX() + 2) / 2f;

            // Is segment in the size range?
            if ((regionSize < lowerRadius) || (regionSize > higherRadius))
            {
                continue;
            }

            ringRegions.addItem(shape);
        }
        return ringRegions;
    }
}
