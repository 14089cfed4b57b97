package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.math.Holder;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.MatrixCell;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.microqr.Locator;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.HistogramStats;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.RegionGrower;

import java.util.ArrayList;
import java.util.List;

/**
 * Common helper functions for locating patterns
 * and corners in a bitmap.
 */
public class PatternFinder {

  /**
   * Find a corner point from crossing horizontal and vertical
   * segment groups, using the origin location as a guide.
   *
   * @param origin Point to search around.
   * @param src    The bitmap to search.
   * @param radius The corner size radius.
   * @return The found point nearest to the origin, or null if none was found.
   */
  public static DualPoint findModule(
      MatrixCell origin,
      ByteBitmap src,
      double radius) {

    // The crop side is six times the radius for this corner and seven times for the top right,
    // giving a square of about radius*6+1 pixels centered on the origin.
    Pair2<PointInt, ByteBitmap> pair = extractCornerRegion(origin, src, radius * 6);
    PointInt offset = pair.first;
    src = pair.second;

    List<PointFloat> points = findAlignmentCandidates(
        offset, src, radius);

    // The points are already in full-bitmap coordinates, so the distance to the untranslated
    // origin is meaningful.
    return nearestPoint(origin.value, points);
  }

  /**
   * Find a corner point from nearby dark and light regions,
   * using the origin location as a guide.
   *
   * @param origin Point to search around.
   * @param src    Bitmap to search.
   * @param radius The corner size radius.
   * @return The found point nearest to the origin, or null if none was found.
   */
  public static DualPoint findModuleFallback(
      MatrixCell origin,
      ByteBitmap src,
      double radius) {

    Pair2<PointInt, ByteBitmap> pair = extractCornerRegion(origin, src, radius * 7);
    PointInt offset = pair.first;
    src = pair.second;

    List<PointFloat> points = findCandidatePoints(offset, src, radius);
    return nearestPoint(origin.value, points);
  }

  // Crop a square of the given size around the origin point, binarize it,
  // and return the crop offset together with the binarized crop.
  public static Pair2<PointInt, ByteBitmap> extractCornerRegion(
      MatrixCell origin,
      ByteBitmap src,
      double radius) {
    // Set up coordinates to scan around corner.
    PointFloat startPoint = origin.value;

    // Scan roughly around the corner point.
    double halfSide = radius / 2;

    // Produce a cropped offset copy of the src input.
    int x = (int) (startPoint.getX() - halfSide);
    int y = (int) (startPoint.getY() - halfSide);
    int length = (int) (radius + 1);
    IntRect region = new IntRect(x, y, length, length);
    region = BitmapUtils.clampRect(src, region);

    // The crop offset must be stored, because every point found in the crop is local to it and has
    // to be shifted back by this offset.
    ByteBitmap cropped = BitmapUtils.cropBytes(src, region);
    PointInt offset = new PointInt(region.getX(), region.getY());
    // Produce a binarized version of this.
    cropped = Binarizer2.binarizeWith(cropped, Binarizer.histogram(cropped));
    return new Pair2<>(offset, cropped);
  }

  // Find the nearest point in a set.
  public static DualPoint nearestPoint(PointFloat origin, List<PointFloat> points) {
    // An empty list gives null, which the corner finders return as "not found".
    if (points.size() <= 0)
      return null;

    PointFloat bestPoint = points.get(0);
    double bestDistance = GeometryUtil.distance(origin, bestPoint);

    for (int i = 0; i < points.size(); i++) {
      PointFloat value = points.get(i);
      double distance = GeometryUtil.distance(origin, value);
      // Only a strictly smaller distance replaces the best point, so on a tie the earliest point
      // in the list wins.
      if (distance < bestDistance) {
        bestDistance = distance;
        bestPoint = value;
      }
    }

    return new DualPoint(bestPoint);
  }

  // Find corner points where horizontal and vertical segment groups meet.
  public static List<PointFloat> findAlignmentCandidates(PointInt offset, ByteBitmap src,
                                                         double radius) {
    List<PointFloat> points = new ArrayList<>();
    double xStep = MathUtil.max(radius * 1.3, 3);
    double yStep = MathUtil.max(radius * 0.9, 2.5);
    double bound = MathUtil.max(radius * 0.7, 3.5);
    double min = MathUtil.max(radius * 0.5, 2.5);

    // Horizontal scan for segments.
    List<Segment> horizontal;
    horizontal = scanHorizontalLines(src, radius, xStep, yStep, true);
    List<SegmentGroup> horzGroups = clusterSegments(horizontal, bound, min);
    horzGroups = filterValidGroups(horzGroups, radius);

    // Vertical scan for segments.
    List<Segment> vertical;
    vertical = scanVerticalLines(src, radius, xStep, yStep, true);
    List<SegmentGroup> vertGroups = clusterSegments(vertical, bound, min);
    vertGroups = filterValidGroups(vertGroups, radius);

    // Index the vertical segment groups so that nearby ones can be
    // matched with the horizontal segment groups.
    SpatialIndex<SegmentGroup> hvIndex = new QuadTree<>(vertGroups);
    double closeness = MathUtil.max(radius * 0.6, 2.1);

    // Now look for nearby groups
    for (int i = 0; i < horzGroups.size(); i++) {
      SegmentGroup h = horzGroups.get(i);
      // The index search radius is closeness plus 2, wider than the exact test below, so that
      // rounding group centers to integer points cannot drop a true match.
      List<SegmentGroup> matches = hvIndex.searchRadius(h.getPoint(), closeness + 2);

      for (int j = 0; j < matches.size(); j++) {
        SegmentGroup v = matches.get(j);

        // The exact test uses the floating-point centers; pairs farther apart than closeness are
        // skipped.
        if (closeness < GeometryUtil.distance(h.center, v.center))
          continue;

        // Identify as HV-corner.
        PointFloat point = new PointFloat(h.center.getX(), v.center.getY());
        points.add(point);
      }
    }

    // Offset all of the points found.
    return offsetPoints(points, offset);
  }

  // Offset the list of point by adding in another
  // Point value.
  public static List<PointFloat> offsetPoints(
      List<PointFloat> locations, PointInt offset) {
    List<PointFloat> converted = new ArrayList<>();

    for (int i = 0; i < locations.size(); i++) {
      PointFloat t = locations.get(i);

      converted.add(new PointFloat(
          t.getX() + offset.getX(),
          t.getY() + offset.getY()));
    }

    return converted;
  }

  // Find corner points from light regions lying close to dark regions.
  public static List<PointFloat> findCandidatePoints(PointInt offset, ByteBitmap src, double scale) {
    List<PointFloat> points = new ArrayList<>();
    // Black candidate points.
    ObjectList<Locator.Candidate> darkRaw = Locator.findCandidates(RegionGrower.clearValue(src, (byte) 0));
    // Dark regions may be up to 2.2 times the scale along the diagonal and at least 0.4 times the
    // scale on their longest side.
    List<Locator.Candidate> darkPalette = filterByRatio(darkRaw, scale, 2.2, 0.4, 1.5);
    // White candidate points.
    ObjectList<Locator.Candidate> lightRaw = Locator.findCandidates(RegionGrower.clearValue(src, (byte) 255));
    // Filter out anything whose size or shape does not fit.
    List<Locator.Candidate> lightPalette = filterByRatio(lightRaw, scale, 4.5, 2.4, 2.0);
    // Spatial index of the dark candidates.
    SpatialIndex<Locator.Candidate> darks = new QuadTree<>(darkPalette);
    // Largest allowed distance between a light and a dark candidate.
    double min = MathUtil.max(scale * 0.7, 2.5);

    // Now see if a close dark candidate is found too.
    for (int i = 0; i < lightPalette.size(); i++) {
      Locator.Candidate reference = lightPalette.get(i);
      PointInt center = GeometryUtil.toPointInt(PointInt.toPointFloat(reference.getPoint()));
      // The search radius adds 2 pixels beyond min for the same integer rounding margin as the
      // exact distance test that follows.
      List<Locator.Candidate> matches = darks.searchRadius(center, min + 2);

      for (int j = 0; j < matches.size(); j++) {
        Locator.Candidate candidate = matches.get(j);

        // Out-of-bounds pair.
        if (min < GeometryUtil.distance(reference.getPoint(), candidate.getPoint()))
          continue;

        // The corner point is the center of the union of the light and dark region pixels, not the
        // midpoint of their two centers.
        ObjectList<PointInt> both = new ObjectList<>(reference.points.size() + candidate.points.size());
        both.addRange(reference.points);
        both.addRange(candidate.points);

        DualPoint v = GeometryUtil.centerOf(both);
        // A pair whose combined pixels give no center is skipped instead of adding a null point.
        if (v == null)
          continue;

        points.add(v.getPrecisePoint().copy());
      }
    }

    return offsetPoints(points, offset.copy());
  }

  // Filter out candidates that are too large, too small or too skewed.
  public static List<Locator.Candidate> filterByRatio(
      List<Locator.Candidate> candidates,
      double scale, double maxLength, double minSpan, double maxSkew) {
    List<Locator.Candidate> filtered = new ArrayList<>();

    // Compute scaled maximum length, minimum span and maximum skew.
    double maxValue = maxLength * scale;
    double minValue = minSpan * scale;
    double res = scale * maxSkew;

    // Go through all of the candidates.
    for (int i = 0; i < candidates.size(); i++) {
      //  Filter out based on precalculated metrics.
      Locator.Candidate candidate = candidates.get(i);
      IntRect box = candidate.region.getBounds();
      double length = MathUtil.hypot(box.getWidth(), box.getHeight());
      double span = MathUtil.max(box.getWidth(), box.getHeight());
      // Skew is the absolute difference of height and width, so a 10x4 box has skew 6 and is
      // rejected when scale*maxSkew is below 6.
      double skew = MathUtil.abs((double) box.getHeight() - box.getWidth());

      if (maxValue < length)
        continue;
      if (span < minValue)
        continue;
      if (res < skew)
        continue;

      // Not rejected; so it's included.
      filtered.add(candidate);
    }

    return filtered;
  }

  // Cluster segments whose midpoints lie close to each other.
  public static List<SegmentGroup> clusterSegments(
      List<Segment> segs, double sep,
      double diff) {
    List<SegmentGroup> clusters = new ArrayList<>();

    List<Candidate> candidates = Candidate.wrapSegments(segs);
    SpatialIndex<Candidate> index = new QuadTree<>(candidates);

    // Go through each segment.
    for (int i = 0; i < candidates.size(); i++) {
      List<Segment> group = new ArrayList<>();
      Candidate seed = candidates.get(i);

      // Don't need to try this if previously in an existing group.
      if (seed.visited)
        continue;

      // Begin a segment grouping.
      seed.visited = true;
      group.add(seed.segment);

      // And look for nearby segments to go in the same group.
      List<Candidate> seedSet = new ArrayList<>();
      List<Candidate> nextSet = new ArrayList<>();
      seedSet.add(seed);

      // Breadth-first growth: each round searches only around segments added in the previous
      // round, so chains of close segments join one group even when their ends lie far apart.
      while (seedSet.size() > 0) {
        for (int j = 0; j < seedSet.size(); j++) {
          Candidate reference = seedSet.get(j);
          List<Candidate> nearby;
          // The neighbor search uses sep plus 2 to allow for midpoints rounded to integers; the
          // exact distance check below decides membership.
          nearby = index.searchRadius(reference, sep + 2);

          // Link it to nearby candidates.
          for (int k = 0; k < nearby.size(); k++) {
            Candidate kandidat = nearby.get(k);

            // Already picked it and included in this set.
            if (kandidat.visited)
              continue;

            double deltaSum = GeometryUtil.distance(
                reference.segment.midpoint,
                kandidat.segment.midpoint);

            double xyDiff = MathUtil.hypot(
                MathUtil.abs(reference.segment.midpoint.getX() - kandidat.segment.midpoint.getX()),
                MathUtil.abs(reference.segment.midpoint.getY() - kandidat.segment.midpoint.getY()));

            // If it's farther than expected; they aren't linked.
            if (sep < deltaSum)
              continue;
            // The hypot of the absolute deltas equals the plain distance above, so in effect a
            // candidate must be within both sep and diff.
            if (diff < xyDiff)
              continue;

            // Otherwise add to this segment group.
            kandidat.visited = true;
            group.add(kandidat.segment);
            nextSet.add(kandidat);
          }
        }

        seedSet = nextSet;
        nextSet = new ArrayList<>();
      }

      // Generated a new group of linkages.
      clusters.add(new SegmentGroup(group));
    }

    return clusters;
  }

  // Only return groups which are valid.
  public static List<SegmentGroup> filterValidGroups(List<SegmentGroup> groups, double radius) {
    List<SegmentGroup> filtered = new ArrayList<>();
    for (int i = 0; i < groups.size(); i++) {
      if (isValidGroup(groups.get(i), radius)) {
        filtered.add(groups.get(i));
      }
    }
    return filtered;
  }

  // Validate whether a group of segments is valid.
  public static boolean isValidGroup(SegmentGroup group, double radius) {
    // A valid group should contain at least two segments.
    if (group.segments.size() < 2)
      return false;

    // Segment group size must also be reasonable.
    IntRect bounds = group.pointIndex.getBounds();
    double maxSide = MathUtil.max(bounds.getWidth(), bounds.getHeight());
    // Groups whose bounding box has a side longer than 2.5 times the radius are too large for one
    // corner and are dropped.
    if (radius * 2.5 < maxSide)
      return false;

    return true;
  }

  // Scan along horizontal lines within a rectangular region.
  public static List<Segment> scanHorizontalLines(
      ByteBitmap src,
      double size, double minRatio, double maxRatio, boolean smooth) {
    List<Segment> segments = new ArrayList<>();
    int left = 0;
    int right = src.width - 1;

    // Produce a slice for each line.
    for (int y = 0; y < src.height; y++) {
      // Generate the horizontal scan line.
      LineSegment2 line = new LineSegment2(new PointInt(left, y), new PointInt(right, y));
      List<Segment> scan = scanLine(line, src, size, minRatio, maxRatio, smooth);

      segments.addAll(scan);
    }

    // Return all segments generated.
    return segments;
  }

  // Scan along vertical lines within a rectangular region.
  public static List<Segment> scanVerticalLines(
      ByteBitmap src,
      double size, double minRatio, double maxRatio, boolean smooth) {
    List<Segment> segments = new ArrayList<>();
    int top = 0;
    int bottom = src.height - 1;

    // Produce a slice for each line.
    for (int x = 0; x < src.width; x++) {
      // Generate the vertical scan line.
      LineSegment2 line = new LineSegment2(new PointInt(x, top), new PointInt(x, bottom));
      List<Segment> vert;
      vert = scanLine(line, src, size, minRatio, maxRatio, smooth);

      segments.addAll(vert);
    }

    // Return all segments generated.
    return segments;
  }

  // Scan one line for segments; when smoothing, segments from the smoothed
  // runs are added only where no segment was found nearby.
  public static List<Segment> scanLine(LineSegment2 line, ByteBitmap src,
                                       double size, double minRatio, double maxRatio, boolean smooth) {
    List<BitMatrixScan.Run> scans = BitMatrixScan.runLengthEncode(
        Binarizer.otsuBinarize(LineSampler.sampleAlongLine(src, line.from, line.to, (byte) -1)).pixels);
    List<Segment> segments = new ArrayList<>();

    for (int i = 0; i < scans.size(); i++) {
      Segment segment = matchSegment(line, i, scans, size, minRatio, maxRatio);
      if (segment != null) {
        segments.add(segment);
      }
    }

    // Smoothed runs can reveal patterns that noise split apart; a smoothed segment is kept only
    // when no unsmoothed segment has its midpoint within closeness, so one pattern is not counted
    // twice.
    if (smooth) {
      List<BitMatrixScan.Run> smoothed = BitMatrixScan.smoothRuns(scans, 1, true);
      // Only the unsmoothed segments are indexed, so extra smoothed segments are never compared
      // with each other.
      SpatialIndex<Candidate> found = new KdTree<>(Candidate.wrapSegments(segments));
      double closeness = MathUtil.max(size * 0.7, 2.5);
      List<Segment> extra = new ArrayList<>();

      for (int i = 0; i < scans.size(); i++) {
        Segment segment = matchSegment(line, i, smoothed, size, minRatio, maxRatio);
        if (segment != null
            && found.searchRadius(GeometryUtil.toPointInt(segment.midpoint), closeness).size() <= 0) {
          extra.add(segment);
        }
      }

      segments.addAll(extra);
    }

    return segments;
  }

  // Match three consecutive runs of similar size, starting with a non-zero color.
  public static Segment matchSegment(LineSegment2 line, int offset, List<BitMatrixScan.Run> scans,
                                     double size, double totalTolerance, double runTolerance) {
    int count = 3;
    // Three runs must exist from the offset onward; when there are fewer, it returns null instead
    // of reading past the list.
    if (scans.size() < offset + count)
      return null;

    // Only a run whose color is not zero may open the three-run pattern; a zero-colored first run
    // is rejected.
    if ((scans.get(offset).color & 0xFF) == 0)
      return null;

    int sum = 0;
    for (int j = 0; j < count; j++) {
      int length = scans.get(offset + j).length;
      double diff = length - size;
      if (diff < 0)
        diff = -diff;
      if (runTolerance < diff)
        return null;

      sum += length;
    }

    // Besides the per-run check, the three runs together must be close to three times the size;
    // with size 4 and tolerance 3, lengths 3, 4 and 6 (sum 13, deviation 1) pass.
    if (totalTolerance < MathUtil.abs(sum - size * 3.0))
      return null;

    int st = scans.get(offset).start;
    int last = offset + 2;
    // The end index is inclusive: the last pixel of the third run, so start 10 with length 5 ends
    // at 14.
    int end = scans.get(last).start + scans.get(last).length - 1;
    PointInt[] plotted = LineSampler.pointsAlongLine(line.from, line.to,
        new int[]{st, end});
    return new Segment(plotted[0], plotted[1]);
  }

  // A scanned segment between two end points.
  public static class Segment {
    public PointInt start = PointInt.EMPTY.copy();
    public PointInt end = PointInt.EMPTY.copy();
    public PointFloat midpoint = PointFloat.EMPTY.copy();
    public float length = 0;

    // Construct a segment from its two end points.
    public Segment(PointInt from, PointInt to) {
      from.copyTo(start);
      to.copyTo(end);

      // Compute derived metrics initially.
      // The mid point.
      midpoint = new PointFloat(
          (start.getX() + end.getX()) / 2F,
          (start.getY() + end.getY()) / 2F);

      // Computed length is 1-based
      // rather than 0-based.
      length = (float) GeometryUtil.distance(start, end);
      // One is added so the length counts pixels inclusively: a segment from x=2 to x=5 has length
      // 4.
      length = length + 1;
    }
  }

  // Internal class to keep track of segments.
  public static class Candidate implements Located {

    public Segment segment;
    public boolean visited = false;

    public Candidate(Segment sideB) {
      segment = sideB;
    }

    // Convert segments to candidates.
    // Input list of segments.
    // Returns list of candidates.
    public static List<Candidate> wrapSegments(List<Segment> segments) {
      List<Candidate> list = new ArrayList<>(segments.size());

      for (int i = 0; i < segments.size(); i++)
        list.add(new Candidate(segments.get(i)));

      return list;
    }

    // Get the point.
    @Override
    public PointInt getPoint() {
      return GeometryUtil.toPointInt(segment.midpoint);
    }
  }

  // A clustered group of segments.
  public static class SegmentGroup implements Located {

    public List<Segment> segments = null;
    public PointFloat center = PointFloat.EMPTY.copy();
    public BoundingBox pointIndex = null;

    public SegmentGroup(List<Segment> segments) {
      this.segments = new ArrayList<>();
      this.segments.addAll(segments);
      computeBounds();
    }

    // Computes center and bounding box of various segments.
    public void computeBounds() {
      List<PointFloat> points = new ArrayList<>(segments.size());
      List<PointInt> corners = new ArrayList<>(segments.size() * 2);

      for (int i = 0; i < segments.size(); i++) {
        Segment segment = segments.get(i);
        points.add(segment.midpoint.copy());
        corners.add(segment.start.copy());
        corners.add(segment.end.copy());
      }

      // Center is the average of the centers.
      DualPoint p = GeometryUtil.centerOf(points);
      this.center = p.getPrecisePoint();

      // Compute the bounding box of the segments.
      this.pointIndex = new BoundingBox(corners);
    }

    // Get the center.
    @Override
    public PointInt getPoint() {
      return GeometryUtil.toPointInt(center);
    }
  }

  // Scans vertical lines, run from bottom to top, in a window reaching from
  // just below the corner upward, and returns the mean X coordinate of the
  // matched runs.
  public static Holder<Double> findBottomLeftFinderX(MatrixCell origin, int version, ByteBitmap src,
                                                      double visibility, boolean smooth) {
    // Prepare new scan parameter values.
    ScanParams params = new ScanParams(version, visibility);

    // Get the center point to search from.
    PointFloat center = origin.value;

    // Window extents around the corner point.
    double xStep = visibility + 0.5;
    double yBound = -visibility - 0.5;
    // The window reaches runCount+2 modules upward; the negative bounds place the extent above the
    // corner, and computeScanWindow swaps reversed bounds.
    double yStep = -visibility * (params.runCount + 2) - 0.5;

    // Compute the actual window.
    IntRect scanWindow = computeScanWindow(center, src, xStep, xStep, yBound, yStep);

    // Scan the window for vertical lines.
    List<LineSegment2> scanLines = buildPerpendicularScanLines(scanWindow, true);
    List<RunMatch> lines = scanAllLines(scanLines, src, params, smooth);

    // Filter down to the ones that belong together the most.
    Threshold by = new Threshold(visibility);
    return meanStartX(lines, by);
  }

  // Scans vertical lines, run from top to bottom, in a window reaching from
  // just above the corner downward, and returns the mean X coordinate of the
  // matched runs.
  public static Holder<Double> findTopLeftFinderX(MatrixCell origin, int version, ByteBitmap src,
                                                       double visibility, boolean smooth) {
    // Prepare new scan parameter values.
    ScanParams params = new ScanParams(version, visibility);

    // Get the center point to search from.
    PointFloat center = origin.value;

    // Window extents around the corner point.
    double xStep = visibility + 0.5;
    // The window covers runCount+2 modules downward from the corner, plus half a pixel of margin.
    double yStep = visibility * (params.runCount + 2) + 0.5;

    // Compute the actual window.
    IntRect scanWindow = computeScanWindow(center, src, xStep, xStep, xStep, yStep);

    // Scan the window for vertical lines.
    List<LineSegment2> scanLines = buildPerpendicularScanLines(scanWindow, false);
    List<RunMatch> lines = scanAllLines(scanLines, src, params, smooth);

    // Filter down to the ones that belong together the most.
    Threshold by = new Threshold(visibility);
    return meanStartX(lines, by);
  }

  // Scans horizontal lines, run from left to right, in a window reaching from
  // just left of the corner rightward, and returns the mean Y coordinate of the
  // matched runs.
  public static Holder<Double> findTopLeftFinderY(MatrixCell origin, int version, ByteBitmap src,
                                                     double visibility, boolean smooth) {
    // Prepare new scan parameter values.
    ScanParams params = new ScanParams(version, visibility);

    // Get the center point to search from.
    PointFloat center = origin.value;

    // Window extents around the corner point.
    double yStep = visibility + 0.5;
    // The window covers runCount+2 modules to the right of the corner so the whole sequence of
    // runs fits.
    double xLength = visibility * (params.runCount + 2) + 0.5;

    // Compute the actual window.
    IntRect scanWindow = computeScanWindow(center, src, yStep, xLength, yStep, yStep);

    // Scan the window for horizontal lines.
    List<LineSegment2> scanLines = buildScanLines(scanWindow, false);
    List<RunMatch> lines = scanAllLines(scanLines, src, params, smooth);

    // Filter down to the ones that belong together the most.
    Threshold by = new Threshold(visibility);
    return meanStartY(lines, by);
  }

  // Scans horizontal lines, run from right to left, in a window reaching from
  // just right of the corner leftward, and returns the mean Y coordinate of the
  // matched runs.
  public static Holder<Double> findTopRightFinderY(MatrixCell origin, int version, ByteBitmap src,
                                                        double visibility, boolean smooth) {
    // Prepare new scan parameter values.
    ScanParams params = new ScanParams(version, visibility);

    // Get the center point to search from.
    PointFloat center = origin.value;

    // Window extents around the corner point.
    double xStep = -visibility - 0.5;
    // Negative extents flip the window so it reaches leftward from the corner, by runCount+2
    // modules.
    double xLength = -visibility * (params.runCount + 2) - 0.5;
    double yStep = visibility + 0.5;

    // Compute the actual window.
    IntRect scanWindow = computeScanWindow(center, src, xStep, xLength, yStep, yStep);

    // Scan the window for horizontal lines.
    List<LineSegment2> scanLines = buildScanLines(scanWindow, true);
    List<RunMatch> lines = scanAllLines(scanLines, src, params, smooth);

    // Filter down to the ones that belong together the most.
    Threshold by = new Threshold(visibility);
    return meanStartY(lines, by);
  }

  // Compress a group of line scans (of potentially several
  // different origins) into the average Y coordinate of those
  // lying near the most frequent X offset.
  public static Holder<Double> meanStartY(
      List<RunMatch> lines,
      Threshold by) {
    // Nothing found.
    if (lines.size() <= 0)
      return null;

    // Look for nearby X-coordinates.
    int mx = medianX(lines);
    // Scans are first kept near the median start X, within one module, and only then narrowed by
    // Y; this order drops scans from other origins before averaging.
    lines = filterByColumn(lines, mx, by.step);

    // Nothing near the X coordinates was found.
    if (lines.size() <= 0)
      return null;

    // Look for nearby Y-coordinates.
    int my = medianY(lines);
    // Narrowing in Y uses half a module, but never less than 3 pixels.
    lines = filterByRow(lines, my, by.halfSize);

    // Too few near the Y coordinates were found.
    if (lines.size() < by.minCount)
      return null;

    // Go through all of the values and average them.
    double sum = 0;
    for (int i = 0; i < lines.size(); i++)
      sum = sum + lines.get(i).start.getY();

    // And divide by the total count.
    sum = sum / lines.size();
    return new Holder<>(Double.valueOf(sum));
  }

  // Compress a group of line scans (of potentially several
  // different origins) into the average X coordinate of those
  // lying near the most frequent Y offset.
  public static Holder<Double> meanStartX(
      List<RunMatch> lines,
      Threshold by) {
    // Nothing found.
    if (lines.size() <= 0)
      return null;

    // Look for nearby Y-coordinates.
    int my = medianY(lines);
    // The vertical variant mirrors the horizontal one: filter by row first with one module, then
    // by column with half a module.
    lines = filterByRow(lines, my, by.step);

    // Nothing near the Y coordinates was found.
    if (lines.size() <= 0)
      return null;

    // Look for nearby X-coordinates.
    int mx = medianX(lines);
    lines = filterByColumn(lines, mx, by.halfSize);

    // Too few near the X coordinates were found.
    if (lines.size() < by.minCount)
      return null;

    // Go through all of the values and average them.
    double sum = 0;
    for (int i = 0; i < lines.size(); i++)
      sum = sum + lines.get(i).start.getX();

    // And divide by the total count.
    sum = sum / lines.size();
    return new Holder<>(Double.valueOf(sum));
  }

  // Filter line scans to only return ones nearby
  // a given Y coordinate value.
  public static List<RunMatch> filterByRow(
      List<RunMatch> lines, int y, double maxDist) {
    List<RunMatch> nearby = new ArrayList<>();

    // Relativize coordinates.
    for (int i = 0; i < lines.size(); i++) {
      RunMatch scan = lines.get(i);
      double rawDist = y - scan.start.getY();
      double dist = MathUtil.abs(rawDist);
      if (maxDist < dist)
        continue;

      nearby.add(scan);
    }

    return nearby;
  }

  // Filter line scans to only return ones nearby
  // a given X coordinate value.
  public static List<RunMatch> filterByColumn(
      List<RunMatch> lines, int x,
      double maxDist) {
    List<RunMatch> filtered = new ArrayList<>();

    // Relativize coordinates.
    for (int i = 0; i < lines.size(); i++) {
      RunMatch scan = lines.get(i);
      double rawDist = x - scan.start.getX();
      double dist = MathUtil.abs(rawDist);
      if (maxDist < dist)
        continue;

      filtered.add(scan);
    }

    return filtered;
  }

  // Return the median X coordinate.
  public static int medianX(List<RunMatch> values) {
    List<Integer> xValues = new ArrayList<>();
    for (int i = 0; i < values.size(); i++) {
      xValues.add(values.get(i).start.getX());
    }

    return HistogramStats.median(xValues);
  }

  // Return the median Y coordinate.
  public static int medianY(List<RunMatch> values) {
    List<Integer> yValues = new ArrayList<>();
    for (int i = 0; i < values.size(); i++) {
      yValues.add(values.get(i).start.getY());
    }

    return HistogramStats.median(yValues);
  }

  // Distance limits used when grouping line scan matches.
  public static class Threshold {
    public double size;
    public double step;
    public double halfSize;
    public int minCount;

    public Threshold(double size) {
      this.size = size;
      computeDerived();
    }

    public void computeDerived() {
      // Step pixels after done one.
      step = size * 1.0;

      // Allowable range is halfSize.
      halfSize = MathUtil.max(size / 2, 3);
      minCount = 2;
    }
  }

  // Scan each line and collect the matches found.
  public static List<RunMatch> scanAllLines(
      List<LineSegment2> lines,
      ByteBitmap src, ScanParams params,
      boolean smooth) {
    List<RunMatch> results = new ArrayList<>();

    for (int i = 0; i < lines.size(); i++) {
      LineSegment2 scan = lines.get(i);
      RunMatch scanned = scanLineForMatch(scan, src, params, smooth);
      if (scanned == null)
        continue;

      results.add(scanned);
    }

    return results;
  }

  // Scan a line and look for a match.
  public static RunMatch scanLineForMatch(LineSegment2 scanLine,
                                          ByteBitmap src, ScanParams params, boolean smooth) {
    // Look for lines of the same or similar size.
    List<BitMatrixScan.Run> scans = BitMatrixScan.runLengthEncode(
        Binarizer.otsuBinarize(LineSampler.sampleAlongLine(src, scanLine.from, scanLine.to, (byte) -1)).pixels);

    // Prioritize the scan list.
    for (int i = 0; i < params.requiredCount; i++) {
      RunMatch match = matchPattern(scanLine, i, scans, params);
      if (match == null)
        continue;

      return match;
    }

    // Smoothed runs are tried only when no raw match was found, so raw matches always take
    // precedence.
    if (smooth) {
      List<BitMatrixScan.Run> smoothed = BitMatrixScan.smoothRuns(scans, 1, true);

      // Prioritize the smoothed scan list.
      for (int i = 0; i < params.requiredCount; i++) {
        RunMatch match = matchPattern(scanLine, i, smoothed, params);
        if (match == null)
          continue;

        return match;
      }
    }

    return null;
  }

  // Scan a pattern within a line.
  public static RunMatch matchPattern(LineSegment2 line,
                                      int offset, List<BitMatrixScan.Run> scans, ScanParams params) {
    if (scans.size() <= offset)
      return null;

    // The first run must have the expected color.
    if ((params.expectedColor & 0xFF) != (scans.get(offset).color & 0xFF))
      return null;

    // Check for similar sized boxes.
    int end = -1;
    int sum = 0;
    // The run loop is bounded by this value, and each run from the offset onward must stay within
    // maxDeviation of the module size, so one off-sized run rejects the whole match.
    int max = MathUtil.min(scans.size(), offset + params.runCount);
    for (int j = offset; j < max; j++) {
      int size = scans.get(j).length;
      double diff = size - params.moduleSize;
      if (diff < 0)
        diff = -diff;
      if (params.maxDeviation < diff)
        return null;

      sum += size;
      end = j;
    }

    // Something wrong.
    if (end < 0)
      return null;

    // Not enough runs.
    int runs = end - offset + 1;
    if (runs < params.minRunCount)
      return null;

    // Total length must be close to the expected length.
    double length;
    // The total length may differ from runs times the module size by at most tolerance, which is
    // 60 percent of a module with a floor of 2.5 pixels.
    length = MathUtil.abs(params.moduleSize * runs - sum);

    // Deviation too big to be accepted.
    if (params.tolerance < length)
      return null;

    // Map the run positions back onto the line.
    int st = scans.get(offset).start;
    end = scans.get(end).start + scans.get(end).length - 1;
    PointInt[] plotted = LineSampler.pointsAlongLine(line.from, line.to,
        new int[]{st, end});
    RunMatch match = new RunMatch(plotted[0], plotted[1], runs);

    return match;
  }

  // Build a list of horizontal scan lines within a region.
  public static List<LineSegment2> buildScanLines(IntRect region, boolean reverse) {
    List<LineSegment2> scanLines = new ArrayList<>();

    int min = region.getX();
    int max = region.getX() + region.getWidth() - 1;

    if (reverse) {
      int temp = min;
      min = max;
      max = temp;
    }

    // Y parameter varies.
    for (int y = 0; y < region.getHeight(); y++) {
      int yv = y + region.getY();

      // Y stays the same along a horizontal line.
      scanLines.add(new LineSegment2(new PointInt(min, yv),
          new PointInt(max, yv)));
    }

    return scanLines;
  }

  // Build a list of vertical scan lines within a region.
  public static List<LineSegment2> buildPerpendicularScanLines(
      IntRect region, boolean reverse) {
    List<LineSegment2> scanLines = new ArrayList<>();

    int min = region.getY();
    int max = region.getY() + region.getHeight() - 1;

    // Reverse the scan order so the coordinates are counting down.
    if (reverse) {
      int temp = min;
      min = max;
      max = temp;
    }

    // X parameter varies.
    for (int x = 0; x < region.getWidth(); x++) {
      int xv = x + region.getX();

      // X stays the same along a vertical line.
      scanLines.add(new LineSegment2(new PointInt(xv, min),
          new PointInt(xv, max)));
    }

    return scanLines;
  }

  // Compute a window to include timer sequences.
  public static IntRect computeScanWindow(PointFloat origin, ByteBitmap src,
                                          double leftBound, double rightBound, double upBound, double downBound) {
    // Scan roughly around the corner point.
    double ox = origin.getX();
    double oy = origin.getY();
    int minX = (int) MathUtil.round(ox - leftBound);
    int maxX = (int) MathUtil.round(ox + rightBound);
    int minY = (int) MathUtil.round(oy - upBound);
    int maxY = (int) MathUtil.round(oy + downBound);

    // Give defensive scan window parameters.
    if (maxX < minX) {
      int temp = maxX;
      maxX = minX;
      minX = temp;
    }
    if (maxY < minY) {
      int temp = maxY;
      maxY = minY;
      minY = temp;
    }

    // Compute the window region.
    IntRect region = new IntRect(minX, minY, maxX - minX + 1, maxY - minY + 1);

    // The window is clamped to the bitmap, so scan lines near the image edges stay inside it.
    region = BitmapUtils.clampRect(src, region);
    return region;
  }

  // Represents a matched run.
  public static class RunMatch {
    // Start point.
    public PointInt start = PointInt.EMPTY.copy();
    // End point.
    public PointInt end = PointInt.EMPTY.copy();
    // Run length.
    public int run = -1;
    // Pattern Length.
    public double length = 0;
    // Module width.
    public double moduleWidth = 0;

    public RunMatch(PointInt start, PointInt end, int run) {
      start.copyTo(this.start);
      end.copyTo(this.end);
      this.run = run;
      computeLength();
    }

    public void computeLength() {
      // Average module width.
      length = GeometryUtil.distance(start, end);
      // As in Segment, the plus one counts end pixels inclusively; moduleWidth is that length
      // divided by the run count, and stays 0 when run is 0.
      length = length + 1;
      if (run != 0)
        moduleWidth = length / run;
    }
  }

  // Represents searching parameter values.
  public static class ScanParams {
    // Largest allowed deviation of the total length.
    public double tolerance;

    // Largest allowed deviation of a single run.
    public double maxDeviation;

    // Number of runs examined in a scan.
    public int runCount;

    // Fewest runs accepted in a scan.
    public int minRunCount;

    // Number of start offsets tried.
    public int requiredCount;

    // Required color.
    public byte expectedColor;

    public double moduleSize;
    public int version;

    public ScanParams(int version, double expectedSize) {
      // Initially set the module size and compute defaults.
      moduleSize = expectedSize;
      this.version = version;
      computeTolerances();
      computeRunBounds();
      // Three start offsets are tried on each line before it counts as having no match.
      requiredCount = 3;
      // -1 is the byte 0xFF, matched against run colors as unsigned.
      expectedColor = -1;
    }

    // Compute general matching tolerances.
    public void computeTolerances() {
      tolerance = moduleSize * 0.6;
      // Floors of 2.5 and 4.5 pixels keep the tolerances usable for very small modules, where 60
      // and 150 percent of a module would fall below one pixel.
      tolerance = MathUtil.max(tolerance, 2.5);
      maxDeviation = moduleSize * 1.5;
      maxDeviation = MathUtil.max(maxDeviation, 4.5);
    }

    // Compute the run counts.
    public void computeRunBounds() {
      // The run count comes from the pitch table entry for this version minus 14, so version must
      // be at least 1 and within the table; the result is never below 8.
      runCount = BarcodeTables.modulePitches[version - 1] - 14;
      runCount = MathUtil.max(runCount, 8);
      // One run fewer than runCount is still accepted, so a last run lost at the scan window edge
      // does not reject a match.
      minRunCount = runCount - 1;
    }
  }
}
