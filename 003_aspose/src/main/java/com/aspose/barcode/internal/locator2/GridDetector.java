/*
 * Finds a grid of modules in a binarized image by flooding outward from a seed described by a
 * Sector, which holds an origin plus two step angles and radii. detect polls candidate points from
 * a queue and turns each one into a grid point in one of two ways: by probing four diagonal rays
 * and intersecting them, or, for large modules, by scanning the blob with LineScanner. Each
 * accepted point then queues the black pixels found at nearby grid steps. refineDetection
 * resamples small-module regions into an upscaled, rethresholded image and reruns detect there.
 * clusterRegions splits found points into chained groups and keeps only large ones.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry2.PointSet;
import com.aspose.barcode.internal.geometry2.ShortPoint;
import com.aspose.barcode.internal.geometry3.ConvexPolygon;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.LineIntersection;
import com.aspose.barcode.internal.geometry3.LineRasterizer;
import com.aspose.barcode.internal.geometry3.PerspectiveSampler;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.Thresholder;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.PointQueue;
import com.aspose.barcode.internal.collections.WorkQueue;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.validation.Bounds;
import com.aspose.barcode.internal.spatial.Indexable;
import com.aspose.barcode.internal.geometry3.SpatialIndex;
import com.aspose.barcode.internal.scanning.LineScanner;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.ms.lang.Casts;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.Comparator2;

import java.util.Iterator;
import java.util.List;

/**
 * Only static methods; no state survives between calls, so the working image and refineDetection's
 * output arrays carry all shared state.
 */
class GridDetector 
{
    /**
     * Returns null when fewer than 20 grid points are found or the flood reaches 10000 points.
     * Otherwise it returns the points, their convex hull and the sector's average length.
     */
    public static DetectionResult detect(BitMatrix image, Sector sector, GroupingLimit limit)
    {
        limit.check(true);
        
        ElementList<Point> alignments = buildAlignmentPoints(sector);
        ElementList<Point> offsets = buildSamplingOffsets(sector);
        
        double moduleSize = (sector.startRadius + sector.endRadius) / 2.0;
        // This is the area of a circle whose diameter is moduleSize divided by sqrt 2, tested
        // below against a circle of radius 10. Tracing therefore starts once moduleSize reaches
        // about 28.3; for example, 30 gives radius 10.6 and area about 353, above 314.
        double area = Math.PI * MathUtils.pow(moduleSize / MathUtils.sqrt(2.0) / 2.0, 2.0);
        // large modules are traced as blobs instead of being probed along their edges
        boolean usePerimeter = area >= Math.PI * MathUtils.pow(10.0, 2.0);
        
        limit.check(true);
        // markRegion recolours pixels of workingImage during the flood, so later probes see the
        // modules already found.
        BitMatrix workingImage = new BitMatrix(image);
        
        ElementList<Point> corners = new ElementList<Point>();
        
        // flood the grid starting at the sector origin
        PointQueue<Point> pending = new PointQueue<Point>();        
        pending.add(sector.origin.copy());
        // Candidates are not deduplicated before queuing; the loop ends when pending empties or
        // when the 10000 cap below is hit.
        while (pending.size() > 0)
        {            
            // Reaching 10000 points aborts the whole detection with null rather than returning a
            // partial grid.
            if (corners.size() >= 10000)
            {
                return null;
            }
            
            Point center = pending.poll().copy();
            
            limit.check(true);
            
            Point corner = new Point();
            
            if (usePerimeter)
            {
                corner = traceCorner(workingImage, area, center, limit);
            }
            else
            {
                corner = findCorner(workingImage, moduleSize, center, alignments);
            }
            
            // Point.NONE marks a candidate that did not resolve to a grid point; it adds nothing
            // and queues nothing.
            if (Point.equal(corner, Point.NONE))
            {
                continue;
            }
            
            corners.add(corner);
            
            // Candidates come from the grid offsets sorted nearest first; moduleSize decides
            // whether non-black landing pixels are nudged to a black neighbour.
            Iterator<Point> candidates = collectCandidates(workingImage, corner, offsets, moduleSize).getEnumerator();
            while (candidates.hasNext())
            {
                pending.add((Point) candidates.next());
            }
        }
        
        if (corners.size() < 20 || corners.size() >= 10000)
        {
            return null;
        }
        
        ConvexPolygon hull = new ConvexPolygon(corners);
        
        double averageLength = sector.getAverageLength();
        return new DetectionResult(hull, corners, averageLength);
    }
    
    /**
     * Probes the four half-diagonal rays from start. All four must end on a white or out-of-image
     * pixel, and their crossing must pass computeIntersection. Only then is the module's bounding
     * box marked, so collectCandidates stops accepting its pixels.
     */
    private static Point findCorner(
            BitMatrix image, 
            double moduleSize, 
            Point start,
            ElementList<Point> offsets)
    {
        ElementList<Point> edges = collectEdgePoints(image, start, offsets);
        // Fewer than four points means some ray met no white pixel, since collectEdgePoints stops
        // at the first such ray.
        if (edges.size() != 4)
        {
            return Point.NONE;
        }
        
        Point corner = computeIntersection(edges, moduleSize);
        // computeIntersection signals failure with (-1, -1), so checking x alone is enough.
        if (corner.getX() == -1)
        {
            return Point.NONE;
        }
        
        markRegion(image, edges);
        return corner;
    }
    
    /**
     * Runs LineScanner from start with value 0 and turns the result into a PointSet. The blob is
     * accepted only if its size and shape fit one module; the perimeter argument receives detect's
     * area value.
     */
    private static Point traceCorner(
            BitMatrix image, 
            double perimeter, 
            Point start, GroupingLimit limit)
    {
        PointSet result = LineScanner.toPointSet(LineScanner.scan(image, 
        new ShortPoint((short)start.getX(), (short)start.getY()), (byte)0, limit).result);
        
        if (result == null)
        {
            return Point.NONE;
        }
        
        // The scan's index must lie between half and twice the expected value; with area 353 that
        // is about 177 to 707.
        if (result.index < perimeter * 0.5 || result.index > perimeter * 2.0)
        {
            return Point.NONE;
        }
        
        // Width and height come from the top and bottom corner pairs. An aspect ratio above 1.7
        // either way rejects the blob; for example, 30 by 16 gives 1.875.
        double w = result.topRight.getX() - result.topLeft.getX();
        double h = result.bottomRight.getY() - result.bottomLeft.getY();
        if (w / h > 1.7 || h / w > 1.7)
        {
            return Point.NONE;
        }
        
        // The accepted grid point is the PointSet's centre.
        return result.getCenter();
    }
    
    /**
     * Refines only detections whose module size is below 4; larger ones are returned as they are.
     * Outputs go through slot 0 of refinedImages, sectors and rotations, so each array needs at
     * least one element, and sectors[0] is also read as input. Returns null when detection on the
     * resampled image fails.
     */
    public static DetectionResult refineDetection(BitMatrix[] refinedImages, BitMatrix image, Sector[] sectors,
        DetectionResult detection, PerspectiveSampler.Mapping[] rotations, GroupingLimit limit)
    {        
        if (detection.getModuleSize() >= 4)
        {
            return detection;
        }
        
        // dir is the location of the points' bounding box and serves as the reference both for
        // locating the quad and for adjustQuad.
        Point dir = Geometry.getBounds(detection.getPoints()).getLocation();
        
        Quad bounds = BarcodeLocator.locateRotatedQuad(detection.getPoints(), sectors[0], dir);
        // The margin passed is two module sizes; for example, 5 for a size of 2.5.
        bounds = BarcodeLocator.expand(bounds, 2 * detection.getModuleSize());
        
        // adjustQuad scales by 10 / module size, so a size of 2.5 gives a factor of 4 and modules
        // come out about 10 pixels wide in the resampled image.
        Quad rotatedBounds = adjustQuad(bounds, dir, detection.getModuleSize());
        
        // The mapping stored in rotations[0] relates original to resampled coordinates; the sector
        // is moved into the resampled frame with it.
        rotations[0] = new PerspectiveSampler.Mapping(bounds, rotatedBounds);
        sectors[0] = sectors[0].transform(rotations[0]);
        
        // The source quad is sampled to the size of the adjusted quad and rethresholded, so
        // refinedImages[0] is in the adjusted quad's coordinates.
        refinedImages[0] = 
            Thresholder.threshold(PerspectiveSampler.sample(image, bounds.toPolygon(), rotatedBounds.toPolygon().getSize()), (float)0.15, 20, limit);
        
        // The old points are mapped into the new frame so their spacing re-estimates the radii
        // there.
        sectors[0] = updateModuleSize(sectors[0], rotations[0].map(detection.getPoints()));
        
        ElementList<Point> alignments = buildAlignmentPoints(sectors[0]);
        
        // The seed is re-snapped in the refined image using the factor 10 that adjustQuad aimed
        // for; on failure the transformed origin is kept.
        ElementList<Point> edges = collectEdgePoints(refinedImages[0], sectors[0].origin, alignments);
        if (edges.size() == 4)
        {
            Point corner = computeIntersection(edges, 10);
            if (corner.getX() != -1)
            {
                sectors[0].origin = corner;
            }
        }
        
        // Plain detect on the refined image; refinement is not re-entered.
        DetectionResult stepUpDetection = GridDetector.detect(refinedImages[0], sectors[0], limit);
        if (stepUpDetection == null)
        {
            return null;
        }
        
        // Radii are re-measured from the new points, and the result reports their updated average
        // as its module size.
        sectors[0] = updateModuleSize(sectors[0], stepUpDetection.getPoints());
        
        stepUpDetection.setModuleSize(sectors[0].getAverageLength());
        return stepUpDetection;
    }
    
    /**
     * Groups points into clusters of chained neighbours, drops clusters under 10 points and
     * rebuilds the detection from the rest. If all points form one cluster, the input comes back
     * unchanged. Returns null when fewer than 20 points survive or their hull has fewer than 4
     * vertices.
     */
    public static DetectionResult clusterRegions(DetectionResult detection, Sector sector)
    {
        // On-axis neighbours may be up to 2.3 radii away; for example, 23 pixels for radius 10.
        double maxNeighborDistance = MathUtils.max(sector.startRadius, sector.endRadius) * 2.3;
        
        SpatialIndex<PointNode> nodeIndex = new SpatialIndex<PointNode>();
        for (int ii = 0; ii < detection.getPoints().size(); ii++)
        {
            PointNode node = new PointNode(detection.getPoints().get(ii).copy());
            nodeIndex.add(node);
        }
        
        ElementList<ElementList<PointNode>> clusters = new ElementList<ElementList<PointNode>>();
        
        for (int ii = 0; ii < detection.getPoints().size(); ii++)
        {
            // Points already absorbed into an earlier cluster were removed from the index and are
            // skipped; PointNode equality by position lets a fresh node match the stored one.
            if (nodeIndex.contains(new PointNode(detection.getPoints().get(ii))))
            {
                PointNode root = new PointNode(detection.getPoints().get(ii));
                WorkQueue<PointNode> pending = new WorkQueue<PointNode>();
                pending.add(root);
                
                ElementList<PointNode> cluster = new ElementList<PointNode>();
                cluster.add(root);
                
                clusters.add(cluster);
                // Removing the root before expanding keeps the neighbour search from returning it
                // to its own cluster.
                nodeIndex.remove(root);
                
                while (pending.size() > 0)
                {
                    PointNode center = pending.poll();
                    
                    List<PointNode> neighbors = nodeIndex.neighbors(center, maxNeighborDistance);
                    
                    for (int jj = 0; jj < neighbors.size(); jj++)
                    {
                        // This is a reference check only; the root itself is already out of the
                        // index.
                        if (neighbors.get(jj) == center)
                        {
                            continue;
                        }
                        
                        float length = Geometry.length(center.position(), neighbors.get(jj).position());
                        if (length > maxNeighborDistance)
                        {
                            continue;
                        }
                        
                        // 0.1745 radians is 10 degrees; a neighbour off both sector angles by more
                        // than that is treated as off-axis.
                        double diff1 = Geometry.angleDiff(new Line(
                                center.position(), neighbors.get(jj).position()).direction(), sector.startAngle);
                        double diff2 = Geometry.angleDiff(new Line(
                                center.position(), neighbors.get(jj).position()).direction(), sector.endAngle);
                        
                        // off-axis neighbours must lie within a diagonal step
                        if (diff1 > 0.17453292519943295 && diff2 > 0.17453292519943295)
                        {
                            // With radius 10, the diagonal limit is 10 * 1.41 * 1.1 = 15.51,
                            // against 23 for on-axis neighbours.
                            if (length > MathUtils.max(sector.startRadius, sector.endRadius) * 1.41 * 1.1)
                            {
                                continue;
                            }
                        }
                        
                        // Each neighbour leaves the index before it is queued, so no point joins
                        // two clusters or is queued twice.
                        nodeIndex.remove(neighbors.get(jj));
                        pending.add(neighbors.get(jj));
                        
                        // The current cluster is always the last one added.
                        clusters.get(clusters.size() - 1).add(neighbors.get(jj));
                    }
                }
            }
        }
        
        // A single cluster splits nothing off, so the original detection is returned without the
        // size filters below.
        if (clusters.size() == 1)
        {
            return detection;
        }
        
        // Largest clusters come first, so their points lead the output list.
        clusters.sort(new Comparator2<ElementList<PointNode>>() 
        {
            @Override
            public int compare(ElementList<PointNode> elementList, ElementList<PointNode> elementList2) 
            {
                return elementList2.size() - elementList.size();
            }
        });
        
        ElementList<Point> points = new ElementList<Point>();
        for (int ii = 0; ii < clusters.size(); ii++)
        {
            // Clusters under 10 points are dropped.
            if (clusters.get(ii).size() < 10)
            {
                continue;
            }
            
            for (int jj = 0; jj < clusters.get(ii).size(); jj++)
            {
                points.add(clusters.get(ii).get(jj).getPoint().copy());
            }
        }
        
        if (points.size() < 20)
        {
            return null;
        }
        
        ConvexPolygon hull = new ConvexPolygon(points);
        if (hull.getHull().size() < 4)
        {
            return null;
        }
        
        return new DetectionResult(hull, points, detection.getModuleSize());
    }
    
    /**
     * Returns the black pixels found at each offset around start, in the order of offsets; offsets
     * landing outside the image are skipped. areaFactor receives the module size; below 7, a
     * non-black landing pixel is replaced by a black 8-neighbour when one exists.
     */
    private static ElementList<Point> collectCandidates(
            BitMatrix image, 
            Point start, 
            ElementList<Point> offsets, 
            double areaFactor)
    {
        ElementList<Point> points = new ElementList<Point>();
        
        for (int ii = 0; ii < offsets.size(); ii++)
        {
            Point current = start.copy();            
            current.setFrom(offsets.get(ii).copy());
            
            if (!Bounds.isInside(image, current))
            {                
                continue;
            }
            
            if (areaFactor < 7 && (image.get(current) & 0xff) != 0)
            {
                current = nudgePoint(image, current);
            }
            
            // Only pixels still exactly 0 qualify; white pixels and pixels recoloured to 0x80 by
            // markRegion are rejected.
            if ((image.get(current) & 0xff) == 0)
            {                
                points.add(current);
            }
        }
        
        return points;
    }
    
    /**
     * Scales the top and left edges from topLeft by 10 / moduleSize while keeping their
     * directions. bottomRight is placed where lines with the original right and bottom edge
     * directions, anchored at the new topRight and bottomLeft, meet. For moduleSize 2, an edge of
     * 40 becomes 200.
     */
    private static Quad adjustQuad(Quad quad, Point normal, double moduleSize)
    {
        double targetSize = 10.0 / moduleSize;
        
        Quad result = new Quad(quad);
        
        double distance;
        
        distance = Geometry.distance(result.topLeft, result.topRight) * targetSize;
        result.topRight = Geometry.toPoint(Geometry.polar(
                new Line(result.topLeft, result.topRight).direction(), distance, 
                Point.toVector(result.topLeft), Point.toVector(normal), true));
        
        distance = Geometry.distance(result.topLeft, result.bottomLeft) * targetSize;
        result.bottomLeft = Geometry.toPoint(Geometry.polar(
                new Line(result.topLeft, result.bottomLeft).direction(), distance, 
                Point.toVector(result.topLeft), Point.toVector(normal), true));
        
        Line lb = new Line(quad.topRight, quad.bottomRight);
        Line db = new Line(quad.bottomLeft, quad.bottomRight);
        result.bottomRight = Geometry.intersect(
                Geometry.intersect(lb.direction(), result.topRight), 
                Geometry.intersect(db.direction(), result.bottomLeft)).toPoint();
        
        // shift the quad so that it starts at the origin
        int minX = MathUtils.min(MathUtils.min(result.topLeft.getX(), result.topRight.getX()), MathUtils.min(result.bottomRight.getX(), result.bottomLeft.getX()));
        int minY = MathUtils.min(MathUtils.min(result.topLeft.getY(), result.topRight.getY()), MathUtils.min(result.bottomRight.getY(), result.bottomLeft.getY()));
        
        // After this shift the smallest x and the smallest y of the corners are both 0, and the
        // quad's size is unchanged.
        result.topLeft.translate(-minX, -minY);
        result.topRight.translate(-minX, -minY);
        result.bottomRight.translate(-minX, -minY);
        result.bottomLeft.translate(-minX, -minY);
        
        return result;
    }
    
    /**
     * Re-estimates each radius as the average distance between point pairs lying within 0.1257
     * radians (7.2 degrees) of that sector angle and between 0.66 and 1.5 times the current
     * radius. With startRadius 10, distances of 9.8 and 10.4 give 10.1. The sector is changed in
     * place and returned; if either direction has no qualifying pair, nothing changes.
     */
    private static Sector updateModuleSize(Sector sector, ElementList<Point> points)
    {
        double innerRadiusSize = 0;
        int innerRadius = 0;
        
        double outerRadiusSize = 0;
        int outerRadius = 0;
        
        double maxNeighborDistance = MathUtils.max(sector.startRadius, sector.endRadius) * 1.5;
        
        ElementList<PointSet> centers = new ElementList<PointSet>();
        for (int ii = 0; ii < points.size(); ii++)
        {
            PointSet node = new PointSet();
            points.get(ii).copyTo(node.center);
            
            centers.add(node);
        }
        
        SpatialIndex<PointSet> centersIndex = new SpatialIndex<PointSet>(centers);
        Iterator<PointSet> iterator = centers.getEnumerator();
        while (iterator.hasNext())
        {
            PointSet center = (PointSet) iterator.next();
            // Should the list include the point itself, its zero distance fails the 0.66 lower
            // bound.
            List<PointSet> neighbors = centersIndex.neighbors(center, maxNeighborDistance);
            
            for (PointSet neighbor : neighbors)
            {
                double distance = Geometry.distance(center.center, neighbor.center);
                double direction = new Line(center.center, neighbor.center).direction();
                
                if (Geometry.angleDiff(direction, sector.startAngle) < 0.12566370614359174 &&
                        distance > sector.startRadius * 0.66 && distance < sector.startRadius * 1.5)
                {
                    innerRadiusSize += distance;
                    innerRadius++;
                }
                
                if (Geometry.angleDiff(direction, sector.endAngle) < 0.12566370614359174 &&
                        distance > sector.endRadius * 0.66 && distance < sector.endRadius * 1.5)
                {
                    outerRadiusSize += distance;
                    outerRadius++;
                }
            }
        }
        
        if (innerRadius == 0 || outerRadius == 0)
        {
            return sector;
        }
        
        sector.startRadius = innerRadiusSize / innerRadius;
        sector.endRadius = outerRadiusSize / outerRadius;
        
        return sector;
    }
    
    /**
     * Returns the four half-diagonal offsets (±horz ±vert) / 2 in the order (-,-), (-,+), (+,-),
     * (+,+). computeIntersection relies on entries 0 and 3, and 1 and 2, being opposite. With horz
     * (10, 0) and vert (0, 10) they are (-5,-5), (-5,5), (5,-5), (5,5).
     */
    private static ElementList<Point> buildAlignmentPoints(Sector sector)
    {
        double startRadius = sector.startRadius;
        // Radii under 7 are lengthened by one pixel, so 4 becomes 5 and the probing rays grow for
        // small modules.
        if (startRadius < 7)
        {
            startRadius += 1;
        }
        
        Vector2 horz = Geometry.polar(
                sector.startAngle, startRadius, 
                Point.toVector(sector.origin), Point.toVector(new Point(sector.origin.getX(), 0)), true);
        // Subtracting the origin turns the polar position into a step vector relative to the
        // origin.
        horz.setX(horz.getX() - sector.origin.getX());
        horz.setY(horz.getY() - sector.origin.getY());
        
        double endRadius = sector.endRadius;
        if (endRadius < 7)
        {
            endRadius += 1;
        }
        
        Vector2 vert = Geometry.polar(
                sector.endAngle, endRadius, 
                Point.toVector(sector.origin), Point.toVector(new Point(sector.origin.getX(), 0)), true);
        vert.setX(vert.getX() - sector.origin.getX());
        vert.setY(vert.getY() - sector.origin.getY());
        
        // half steps towards the four diagonal neighbours
        ElementList<Point> points = new ElementList<Point>();
        for (int ii = -1; ii <= 1; ii++)
        {
            for (int jj = -1; jj <= 1; jj++)
            {
                if (ii == 0 || jj == 0)
                {
                    continue;
                }
                
                points.add(new Point(
                        (int)MathUtils.round((horz.getX() * ii + vert.getX() * jj) / 2), 
                        (int)MathUtils.round((horz.getY() * ii + vert.getY() * jj) / 2)));
            }
        }
        
        return points;
    }
    
    /**
     * Produces grid offsets i*horz + j*vert for every nonzero (i, j) with |i| + |j| at most 3, 24
     * in total, sorted by a key that puts nearer steps first.
     */
    private static ElementList<Point> buildSamplingOffsets(Sector sector)
    {
        Vector2 horz = Geometry.polar(
                sector.startAngle, sector.startRadius, 
                Point.toVector(sector.origin), Point.toVector(new Point(sector.origin.getX(), 0)), true);
        horz.setX(horz.getX() - sector.origin.getX());
        horz.setY(horz.getY() - sector.origin.getY());
        
        Vector2 vert = Geometry.polar(
                sector.endAngle, sector.endRadius, 
                Point.toVector(sector.origin), Point.toVector(new Point(sector.origin.getX(), 0)), true);
        vert.setX(vert.getX() - sector.origin.getX());
        vert.setY(vert.getY() - sector.origin.getY());
        
        ElementList<Pair<Point, Point>> offsets = new ElementList<Pair<Point, Point>>();
        
        int maxDistance = 3;
        for (int ii = -maxDistance; ii <= maxDistance; ii++)
        {
            for (int jj = -maxDistance; jj <= maxDistance; jj++)
            {
                if (ii == 0 && jj == 0)
                {
                    continue;
                }
                
                if (MathUtils.abs(ii) + MathUtils.abs(jj) > maxDistance)
                {
                    continue;
                }
                
                Point point = new Point(
                        (int)MathUtils.round(horz.getX() * ii + vert.getX() * jj), 
                        (int)MathUtils.round(horz.getY() * ii + vert.getY() * jj));
                
                // diff is (i, j) rotated and scaled by sqrt 2, so its squared length is 2(i² +
                // j²); for example, (1, 0) gives (-1, -1) with squared length 2.
                Point diff = new Point(-ii + jj, -ii - jj);
                
                offsets.add(new Pair<Point, Point>(point, diff));
            }
        }
        
        // nearest grid steps first
        offsets.sort(new Comparator2<Pair<Point, Point>>() 
        {
            @Override
            public int compare(Pair<Point, Point> e1, Pair<Point,Point> e2) 
            {
                // Ties in distance are broken by diff's y and then x, giving a fixed order. The
                // four unit steps sort as +horz, +vert, -vert, -horz.
                int d = MathUtils.sign(e1.second.getX() * e1.second.getX() + e1.second.getY() * e1.second.getY() -
                        e2.second.getX() * e2.second.getX() - e2.second.getY() * e2.second.getY());
                
                if (d != 0)
                {
                    return d;
                }
                
                d = e1.second.getY() - e2.second.getY();
                if (d != 0)
                {
                    return d;
                }

                d = e1.second.getX() - e2.second.getX();
                if (d != 0)
                {
                    return d;
                }
                
                return d;
            }
        });             
        
        // Only the offsets are returned; the keys serve just the sort.
        ElementList<Point> values = new ElementList<Point>(offsets.size());
        for (int ii = 0; ii < offsets.size(); ii++)
        {
            values.add(offsets.get(ii).first.copy());
        }
        return values;
    }
    
    /**
     * Searches the 3×3 block around values, with the first translate offset as the outer loop. It
     * returns the first in-image black pixel, or a copy of values when none exists.
     */
    private static Point nudgePoint(BitMatrix image, Point values)
    {
        for (int ii = -1; ii <= 1; ii++)
        {
            for (int jj = -1; jj <= 1; jj++)
            {
                Point candidate = values.copy();
                candidate.translate(ii, jj);
                
                if (Bounds.isInside(image, candidate) && (image.get(candidate) & 0xff) == 0)
                {
                    return candidate;
                }
            }
        }
        
        return values.copy();
    }
    
    /**
     * The box spans the extremes of the four edge points, and pixels outside the image are
     * skipped. The value 0x80 is neither 0 nor 255, so collectCandidates rejects these pixels
     * while collectEdgePoints rays still pass through them.
     */
    private static void markRegion(BitMatrix image, ElementList<Point> edges)
    {
        int minX = MathUtils.min(MathUtils.min(edges.get(0).getX(), edges.get(1).getX()), MathUtils.min(edges.get(2).getX(), edges.get(3).getX()));
        int minY = MathUtils.min(MathUtils.min(edges.get(0).getY(), edges.get(1).getY()), MathUtils.min(edges.get(2).getY(), edges.get(3).getY()));
        
        int maxX = MathUtils.max(MathUtils.max(edges.get(0).getX(), edges.get(1).getX()), MathUtils.max(edges.get(2).getX(), edges.get(3).getX()));
        int maxY = MathUtils.max(MathUtils.max(edges.get(0).getY(), edges.get(1).getY()), MathUtils.max(edges.get(2).getY(), edges.get(3).getY()));
        
        // flag the black pixels of the found module as visited
        for (int ii = minX; ii <= maxX; ii++)
        {
            for (int jj = minY; jj <= maxY; jj++)
            {
                if (Bounds.isInside(image, ii, jj) && (image.get(ii, jj) & 0xff) == 0)
                {
                    image.set(ii, jj, (byte)0x80);
                }
            }
        }
    }
    
    /**
     * Expects four points where entries 0 and 3, and 1 and 2, lie opposite; it derives further
     * lines from the directions of l1 and l2 through the edge points and intersects them in pairs.
     * The result is cross(left, right) as a point. Returns (-1, -1) when either pair has no
     * intersection, or when dot(left, right) is below (areaFactor + 1) * 0.7, which is 7.7 for
     * areaFactor 10.
     */
    public static Point computeIntersection(ElementList<Point> edges, double areaFactor)
    {
        Line l1 = new Line(edges.get(0), edges.get(3));
        Line l2 = new Line(edges.get(1), edges.get(2));
        
        Line l3 = Geometry.intersect(l1.direction(), edges.get(2));
        Line l4 = Geometry.intersect(l2.direction(), edges.get(0));
        
        Line l5 = Geometry.intersect(l1.direction(), edges.get(1));
        Line l6 = Geometry.intersect(l2.direction(), edges.get(3));
        
        LineIntersection left1 = Geometry.intersect(l3, l4);
        if (left1 == null)
        {
            return new Point(-1, -1);
        }
        Vector2 left = left1.direction().normalize();
        
        LineIntersection right1 = Geometry.intersect(l5, l6);
        if (right1 == null)
        {
            return new Point(-1, -1);
        }
        Vector2 right = right1.direction().normalize();
        
        double x = Geometry.dot(left, right);
        double minX = (areaFactor + 1) * 0.7;
        if (x < minX)
        {
            return new Point(-1, -1);
        }
        
        Vector2 intersection = Geometry.cross(left, right);
        return Geometry.toPoint(intersection);
    }
    
    /**
     * Walks the rasterized segment from start to each offset target and records the first pixel
     * that is outside the image or white (255). It stops at the first ray with no such pixel, so
     * the list holds offsets.size() entries only when every ray succeeded; callers check the
     * count.
     */
    public static ElementList<Point> collectEdgePoints(BitMatrix image, Point start, ElementList<Point> offsets)
    {
        ElementList<Point> points = new ElementList<Point>();
        
        for (int ii = 0; ii < offsets.size(); ii++)
        {
            Point current = start.copy();            
            current.setFrom(offsets.get(ii).copy());
            
            ElementList<Point> line = LineRasterizer.pointsBetween(start, current);
            
            // first white or out-of-image pixel along the ray
            for (int jj = 0; jj < line.size(); jj++)
            {
                if (!Bounds.isInside(image, line.get(jj)) || (image.get(line.get(jj)) & 0xff) == 255)
                {
                    points.add(line.get(jj).copy());
                    break;
                }
            }
            
            // The count equals ii + 1 only when this ray added a point.
            if (points.size() == ii + 1)
            {
                continue;
            }
            
            break;
        }
        
        return points;
    }
    
    /**
     * Spatial index entry for clusterRegions; equality compares stored positions, so a fresh node
     * at a position matches the one already indexed.
     */
    private static class PointNode implements Indexable 
    {
        private Point point = new Point();

        public Point getPoint() 
        {
            return point.copy();
        }

        public void setPoint(Point value) 
        {
            point = value.copy();
        }
        
        @Override
        public Point position() 
        {
            return getPoint();
        }
        
        @Override
        public boolean equals(Object obj)
        {
            // A null obj gives false; otherwise positions are compared with Point.equal.
            PointNode peer = Casts.cast(obj, PointNode.class);            
            if (obj == null)
            {
                return false;
            }
            else
            {
                return Point.equal(getPoint(), peer.getPoint());
            }
        }
        
        @Override
        public int hashCode()
        {			
            return -1396796455 + getPoint().hashCode();
        }
        
        public PointNode(Point point) 
        {
            setPoint(point.copy());
        }
    }
}
