/*
 * Turns a raster image into candidate dot clusters. Components are extracted and filtered by
 * shape, binned into overlapping size bands from 3 to 15, and split into spatially connected
 * groups. Each group becomes a DotCluster whose points are the component centers, whose polygon is
 * built over those centers and whose dot size is the mean component diameter. Groups found more
 * than once are dropped, and clusters of similar dot size whose first center lies inside a larger
 * cluster's polygon are joined. The grouping limit is checked between stages.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry2.PointSet;
import com.aspose.barcode.internal.geometry3.ConvexPolygon;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.WorkQueue;
import com.aspose.barcode.internal.geometry3.SpatialIndex;
import com.aspose.barcode.internal.util.Comparator2;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.Iterator;
import java.util.List;

class RegionGrouper {
  public static ElementList<DotCluster> findBlobs(com.aspose.barcode.internal.imaging.RasterImage image, DecodeSettings config) {
    config.groupingLimit.checkLimit(true);

    ElementList<PointSet> components = extractComponents(image, config);
    config.groupingLimit.checkLimit(true);

    // Because the size bands overlap, one component can sit in several groups, which is why
    // duplicates are removed before merging.
    ElementList<ElementList<PointSet>> componentsBySize = collectGroups(components, config.groupingLimit);

    ElementList<DotCluster> blobs = toBlobs(componentsBySize);
    config.groupingLimit.checkLimit(true);

    config.groupingLimit.checkLimit(true);
    blobs = removeDuplicates(blobs);
    config.groupingLimit.checkLimit(true);

    return mergeOverlapping(blobs);
  }

  private static ElementList<DotCluster> toBlobs(ElementList<ElementList<PointSet>> componentsBySize) {
    ElementList<DotCluster> blobs = new ElementList<DotCluster>();
    int i = 0;
    while (i < componentsBySize.size()) {
      ElementList<Point> pointSetEdges = collectEdges(componentsBySize.getItem(i));
      // The cluster's points are the component centers from collectEdges, and its polygon is built
      // over them.
      ConvexPolygon cp = new ConvexPolygon(pointSetEdges);
      double averageBarcodeSize = averageDiameter(componentsBySize.getItem(i));
      blobs.addItem(new DotCluster(cp, pointSetEdges, averageBarcodeSize));

      i++;
    }
    return blobs;
  }

  private static ElementList<ElementList<PointSet>> collectGroups(ElementList<PointSet> components, GroupingLimit groupingLimit) {
    ElementList<ElementList<PointSet>> componentsBySize = new ElementList<ElementList<PointSet>>();

    // Bands cover dimensions 3 through 15. With filterBySize's 20% width (at least one pixel), a
    // component of size 5 falls into the bands for 4, 5 and 6.
    int i = 3;
    while (i < 16) {
      groupingLimit.checkLimit(true);
      ElementList<PointSet> bySize = filterBySize(components, i);
      groupingLimit.checkLimit(true);
      componentsBySize.addRange(splitConnected(bySize));

      i++;
    }
    return componentsBySize;
  }

  // Joins clusters of similar dot size when a cluster's first point lies inside a larger cluster's hull.
  private static ElementList<DotCluster> mergeOverlapping(ElementList<DotCluster> blobs) {
    blobs.sort(new Comparator2<DotCluster>() {
      @Override
      public int compare(DotCluster cb1, DotCluster cb2) {
        // Larger polygon area sorts first, so each cluster is compared against the bigger clusters
        // already kept.
        return -MathUtils.sign(cb1.getPolygon().getArea() - cb2.getPolygon().getArea());
      }
    });

    ElementList<DotCluster> result = new ElementList<DotCluster>();
    int i = 0;
    while (i < blobs.size()) {
      boolean findNew = true;
      int index = -1;
      int j = 0;
      while (j < result.size()) {
        // Clusters whose dot sizes differ by more than 13% either way are never merged; for
        // example 6.0 and 7.0 give a ratio near 1.167 and stay apart.
        if ((blobs.getItem(i).getDotSize() / result.getItem(j).getDotSize() > 1.13) ||
            (result.getItem(j).getDotSize() / blobs.getItem(i).getDotSize() > 1.13)) {
          j++;
          continue;
        }
        // Only the first point of the incoming cluster is tested against the kept cluster's
        // polygon.
        if (result.getItem(j).getPolygon().containsPoint(blobs.getItem(i).getPoints().getItem(0))) {
          findNew = false;
          index = j;
          break;
        }
        j++;
      }
      if (findNew) {
        result.addItem(blobs.getItem(i));
      } else {
        ElementList<Point> pointSet = result.getItem(index).getPoints();
        // The merged dot size is weighted by point counts: 6.0 over 20 points and 6.5 over 30
        // points gives (120 + 195) / 50 = 6.3.
        double averageBarcodeSize = (result.getItem(index).getDotSize() * result.getItem(index).getPoints().size() + blobs.getItem(i).getDotSize() * blobs.getItem(i).getPoints().size()) / (result.getItem(index).getPoints().size() + blobs.getItem(i).getPoints().size());
        // The incoming points are appended to the list returned by the kept cluster's getPoints,
        // and a new cluster and polygon are built from the combined list.
        pointSet.addRange((Iterable) blobs.getItem(i).getPoints());
        result.setItem(index, new DotCluster(new ConvexPolygon(pointSet), pointSet, averageBarcodeSize));
      }
      i++;
    }
    return result;
  }

  private static double averageDiameter(ElementList<PointSet> group) {
    double sum = 0;
    int i = 0;
    while (i < group.size()) {
      // Each term is the mean of the vertical and horizontal extents plus one, the same size
      // filterBySize uses. An empty group gives NaN from 0/0.
      sum += ((group.getItem(i).bottomRight.getY() - group.getItem(i).bottomLeft.getY()) * 1d + (group.getItem(i).topRight.getX() - group.getItem(i).topLeft.getX()) * 1d) / 2d + 1;
      i++;
    }
    return sum / group.size();
  }

  // Collects components lying within 2.4 average diameters of each other; only groups of more than 15 are kept.
  private static ElementList<ElementList<PointSet>> splitConnected(ElementList<PointSet> pointSets) {
    // With an average diameter of 5, the search radius is 12.
    double avgDimension = averageDiameter(pointSets);
    ElementList<ElementList<PointSet>> barcodes = new ElementList<ElementList<PointSet>>();

    SpatialIndex<PointSet> engine = new SpatialIndex<PointSet>(pointSets);

    Iterator<PointSet> pointSetIterator = pointSets.getIterator();
    while (pointSetIterator.hasNext()) {
      PointSet pointSet = pointSetIterator.next();

      if (!engine.contains(pointSet)) {
        continue;
      }

      ElementList<PointSet> barcodePoints = new ElementList<PointSet>();
      // Components are removed from the index as they are queued, so each joins at most one group
      // and the outer loop skips ones already taken.
      engine.remove(pointSet);

      WorkQueue<PointSet> queue = new WorkQueue<PointSet>();
      queue.enqueue(pointSet);
      while (queue.size() > 0) {
        PointSet p = queue.dequeue();
        barcodePoints.addItem(p);

        for (PointSet np : (List<PointSet>) engine.findWithin(p, avgDimension * 2.4)) {
          queue.enqueue(np);
          engine.remove(np);
        }
      }

      if (barcodePoints.size() > 15) {
        barcodes.addItem(barcodePoints);
      }
    }

    return barcodes;
  }

  private static ElementList<DotCluster> removeDuplicates(ElementList<DotCluster> list) {
    if (list.size() == 0) {
      return list;
    }

    ElementList<DotCluster> result = new ElementList<DotCluster>();

    // Sorting by descending point count makes the first kept cluster the one with the most points.
    list.sort(new Comparator2<DotCluster>() {
      @Override
      public int compare(DotCluster cb1, DotCluster cb2) {
        return cb2.getPoints().size() - cb1.getPoints().size();
      }
    });
    result.addItem(list.getItem(0));

    int i = 1;
    while (i < list.size()) {
      // Each cluster is compared with every kept cluster, so duplicates are caught even when
      // the sort does not make them adjacent. Because isDifferent returns true for equal point
      // lists, a true result means skip.
      boolean isCopy = false;
      int k = 0;
      while (k < result.size() && !isCopy) {
        isCopy = isDifferent(list.getItem(i).getPoints(), result.getItem(k).getPoints());
        k++;
      }
      if (!isCopy) {
        result.addItem(list.getItem(i));
      }
      i++;
    }
    return result;
  }

  // Sorts both lists in place and returns true when they hold the same points.
  private static boolean isDifferent(ElementList<Point> points1, ElementList<Point> points2) {
    if (points1.size() != points2.size()) {
      return false;
    }
    // Both lists are sorted in place by x and then y, which reorders the clusters' own point
    // lists. Sizes must match first, so the element-wise comparison cannot run past the end.
    points1.sort(new Comparator2<Point>() {
      @Override
      public int compare(Point left, Point right) {
        if (left.getX() == right.getX() && left.getY() == right.getY()) {
          return 0;
        }
        if (left.getX() < right.getX()) {
          return -1;
        }
        if (left.getX() == right.getX() && left.getY() < right.getY()) {
          return -1;
        }

        return 1;
      }
    });
    points2.sort(new Comparator2<Point>() {
      @Override
      public int compare(Point left, Point right) {
        if (left.getX() == right.getX() && left.getY() == right.getY()) {
          return 0;
        }
        if (left.getX() < right.getX()) {
          return -1;
        }
        if (left.getX() == right.getX() && left.getY() < right.getY()) {
          return -1;
        }

        return 1;
      }
    });

    int i = 0;
    while (i < points1.size()) {
      if (Point.notEquals(points1.getItem(i), points2.getItem(i))) {
        return false;
      }
      i++;
    }
    return true;
  }

  private static ElementList<Point> collectEdges(ElementList<PointSet> puzzles) {
    ElementList<Point> edges = new ElementList<Point>();
    int i = 0;
    while (i < puzzles.size()) {
      PointSet pointSet = puzzles.getItem(i);
      // Only each component's center is kept, converted to a Point.
      edges.addItem(pointSet.center.toPoint());
      i++;
    }
    return edges;
  }

  // Keeps roughly round, filled components at least as large as the x-dimension.
  public static ElementList<PointSet> extractComponents(com.aspose.barcode.internal.imaging.RasterImage image, DecodeSettings config) {
    List<PointSet> pointCollections = com.aspose.barcode.internal.segmentation.ComponentExtractor.extract(image, (byte) 0, config.groupingLimit);
    ElementList<PointSet> accepted = new ElementList<PointSet>(pointCollections.size());
    for (PointSet pts : pointCollections) {
      config.groupingLimit.checkLimit(true);

      // Components whose index is under 4 are skipped before any shape test.
      if (pts.index < 4) {
        continue;
      }

      // Extents are inclusive, hence the +1.
      double maxWidth = pts.topRight.getX() - pts.topLeft.getX() + 1;
      double maxHeight = pts.bottomRight.getY() - pts.bottomLeft.getY() + 1;

      // Components stretched beyond qualityFactor in either direction are dropped.
      if ((maxWidth / maxHeight) > config.qualityFactor ||
          (maxHeight / maxWidth) > config.qualityFactor) {
        continue;
      }

      double avgDimension = (maxWidth + maxHeight) / 2.0;
      // The fill test compares index with 75% of the area of a circle whose diameter is the mean
      // extent. Width 10 and height 8 give a mean of 9 and a bound of about 47.7, so an index of
      // 47 is rejected and 48 is accepted.
      if (avgDimension < config.xDimension || pts.index < (Math.PI * avgDimension * avgDimension / 4.0) * 0.75) {
        continue;
      }

      accepted.addItem(pts);
    }
    return accepted;
  }

  // Keeps components whose size lies within 20% (at least one pixel) of the given dimension.
  private static ElementList<PointSet> filterBySize(ElementList<PointSet> pointSets, double dimension) {
    ElementList<PointSet> sizedBarcodes = new ElementList<PointSet>();
    // For dimension 10 the band is 8 to 12. For dimension 3 the 20% share is 0.6, so the one-pixel
    // minimum makes the band 2 to 4.
    double from = dimension - MathUtils.max(1, dimension * .2);
    double to = dimension + MathUtils.max(1, dimension * .2);

    Iterator<PointSet> pointSetIterator = pointSets.getIterator();
    while (pointSetIterator.hasNext()) {
      PointSet pointSet = pointSetIterator.next();
      // Adding 2 before halving gives the mean inclusive extent, the same value as avgDimension in
      // extractComponents.
      float barcodeDimension = (pointSet.bottomRight.getY() - pointSet.bottomLeft.getY() + pointSet.topRight.getX() - pointSet.topLeft.getX() + 2) / 2f;
      if (barcodeDimension >= from && barcodeDimension <= to) {
        sizedBarcodes.addItem(pointSet);
      }
    }
    return sizedBarcodes;
  }
}
