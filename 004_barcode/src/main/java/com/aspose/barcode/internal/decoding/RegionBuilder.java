package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class RegionBuilder {
   /**
    * Returns scan region.
    *
    * @param candidate the candidate
    * @param toStart the to start
    * @param width the width
    * @param fromStart the from start
    * @param fromEnd the from end
    * @param scanDepth the scan depth
    * @return scan region
    */
   public static Corners buildScanRegion(BarcodeCandidate candidate, boolean toStart, float width, float fromStart, float fromEnd, float scanDepth) {
      CellCorners searchZoneFullRegion;
      if (toStart) {
         // The start and end offsets each build one edge, and their sign picks the side; the two
         // edges are then joined into one quad.
         LineSegment first = BarcodeGeometry.expandLinePair(candidate.end, candidate.start, candidate.angle, width, MathUtil.abs(fromStart), fromStart < 0.0f, scanDepth);
         LineSegment second = BarcodeGeometry.expandLinePair(candidate.end, candidate.start, candidate.angle, width, MathUtil.abs(fromEnd), fromEnd < 0.0f, scanDepth);
         searchZoneFullRegion = BarcodeGeometry.combineQuads(first, second);
      } else {
         LineSegment third = BarcodeGeometry.expandLinePair(candidate.start, candidate.end, candidate.angle, width, MathUtil.abs(fromStart), fromStart < 0.0f, scanDepth);
         LineSegment fourth = BarcodeGeometry.expandLinePair(candidate.start, candidate.end, candidate.angle, width, MathUtil.abs(fromEnd), fromEnd < 0.0f, scanDepth);
         searchZoneFullRegion = BarcodeGeometry.combineQuads(third, fourth);
      }

      CellCorners scanRegion = BarcodeGeometry.transformQuad(searchZoneFullRegion, candidate.angle);
      return new Corners(scanRegion);
   }

   /**
    * Returns region with neighbors.
    *
    * @param candidate the candidate
    * @param toStart the to start
    * @param neighbors the neighbors
    * @param width the width
    * @param fromStart the from start
    * @param fromEnd the from end
    * @param scanDepth the scan depth
    * @param earlyExitLimit the length ratio a neighbor edge must reach
    * @param height the maximum number of neighbors inspected
    * @return region with neighbors
    */
   public static Corners buildRegionWithNeighbors(BarcodeCandidate candidate, boolean toStart, List<BarcodeCandidate> neighbors, float width, float fromStart, float fromEnd, float scanDepth, float earlyExitLimit, int height) {
      LineSegment first;
      LineSegment second;
      if (toStart) {
         first = BarcodeGeometry.expandLinePair(candidate.end, candidate.start, candidate.angle, width, MathUtil.abs(fromStart), fromStart < 0.0f, scanDepth);
         second = BarcodeGeometry.expandLinePair(candidate.end, candidate.start, candidate.angle, width, MathUtil.abs(fromEnd), fromEnd < 0.0f, scanDepth);
      } else {
         first = BarcodeGeometry.expandLinePair(candidate.start, candidate.end, candidate.angle, width, MathUtil.abs(fromStart), fromStart < 0.0f, scanDepth);
         second = BarcodeGeometry.expandLinePair(candidate.start, candidate.end, candidate.angle, width, MathUtil.abs(fromEnd), fromEnd < 0.0f, scanDepth);
      }

      // Extend both edges over the neighbor boundary when one is found
      LineSegment2 boundary = findBoundaryIntersection(candidate, toStart, neighbors, earlyExitLimit, height);
      if (boundary != null) {
         first = projectOntoLine(first, boundary);
         second = projectOntoLine(second, boundary);
      }

      CellCorners scanRegion = BarcodeGeometry.transformQuad(BarcodeGeometry.combineQuads(first, second), candidate.angle);
      return new Corners(scanRegion);
   }

   /**
    * Returns project onto line.
    *
    * @param inputs the inputs
    * @param line the line
    * @return project onto line
    */
   public static LineSegment projectOntoLine(LineSegment inputs, LineSegment2 line) {
      Line inScanner = new Line(inputs.start, inputs.end);
      PointFloat proStart = GeometryUtil.projectOntoLine(GeometryUtil.toFloatPoint(line.from), inScanner);
      PointFloat proEnd = GeometryUtil.projectOntoLine(GeometryUtil.toFloatPoint(line.to), inScanner);
      PointFloat pointsTemp[] = new PointFloat[]{inputs.start, inputs.end, proStart, proEnd};
      PointFloat v1 = pointsTemp[0].copy();
      PointFloat v2 = pointsTemp[0].copy();

      // Farthest point from the first end, then the farthest point from that one
      double maxD = 0.0;
      int i;
      double d;
      for (i = 0; i < pointsTemp.length; ++i) {
         if (maxD < (d = GeometryUtil.distance(v1, pointsTemp[i]))) {
            maxD = d;
            v2 = pointsTemp[i].copy();
         }
      }

      v2.copyTo(v1);

      maxD = 0.0;
      for (i = 0; i < pointsTemp.length; ++i) {
         if (maxD < (d = GeometryUtil.distance(v1, pointsTemp[i]))) {
            maxD = d;
            v2 = pointsTemp[i].copy();
         }
      }

      return new LineSegment(v1, v2);
   }

   /**
    * Returns boundary intersection.
    *
    * @param main the main
    * @param searchOption the search option
    * @param patterns the patterns
    * @param scanDepth the scan depth
    * @param height the height
    * @return boundary intersection
    */
   public static LineSegment2 findBoundaryIntersection(BarcodeCandidate main, boolean searchOption, List<BarcodeCandidate> patterns, float scanDepth, int height) {
      if (patterns.size() <= 0) {
         return null;
      } else {
         LineSegment2 mainSegment;
         int searched = 0;
         double maxW1;
         // Neighbors are walked from the back when searching toward the end and from the front
         // otherwise, and at most height of them are examined.
         if (searchOption) {
            LineSegment2 mainSegment2;
            maxW1 = GeometryUtil.distance((mainSegment2 = new LineSegment2(main.end)).from, mainSegment2.to);

            for (int i = patterns.size() - 1; i >= 0; --i) {
               double w2;
               LineSegment2 line2;
               if (maxW1 < (w2 = GeometryUtil.distance((line2 = patterns.get(i).end).from, line2.to))) {
                  maxW1 = w2;
               }

               ++searched;
               if (height <= searched) {
                  break;
               }
            }

            mainSegment = mainSegment2;
         } else {
            LineSegment2 mainSegment2;
            maxW1 = GeometryUtil.distance((mainSegment2 = new LineSegment2(main.start)).from, mainSegment2.to);

            for (int i = 0; i < patterns.size(); ++i) {
               double w2;
               LineSegment2 line2;
               if (maxW1 < (w2 = GeometryUtil.distance((line2 = patterns.get(i).start).from, line2.to))) {
                  maxW1 = w2;
               }

               ++searched;
               if (height <= searched) {
                  break;
               }
            }

            mainSegment = mainSegment2;
         }

         double mainLen = GeometryUtil.distance(mainSegment.from, mainSegment.to);
         maxW1 = scanDepth * maxW1;
         // Returns null unless the longest edge, scaled by scanDepth, is longer than the
         // candidate's own edge; the result is the first neighbor edge in walk order that reaches
         // that scaled length, without the height limit.
         if (maxW1 <= mainLen) {
            return null;
         } else {
            LineSegment2 chain = null;
            int i;
            LineSegment2 ch;
            if (searchOption) {
               for (i = patterns.size() - 1; i >= 0; --i) {
                  if (maxW1 <= GeometryUtil.distance((ch = patterns.get(i).end).from, ch.to)) {
                     chain = ch;
                     break;
                  }
               }
            } else {
               for (i = 0; i < patterns.size(); ++i) {
                  if (maxW1 <= GeometryUtil.distance((ch = patterns.get(i).start).from, ch.to)) {
                     chain = ch;
                     break;
                  }
               }
            }

            return chain;
         }
      }
   }

   /**
    * Returns filter by distance.
    *
    * @param candidate the candidate
    * @param chain the chain
    * @param toStart the to start
    * @param width the width
    * @param scanDistance the scan distance
    * @param fromStart the from start
    * @return filter by distance
    */
   public static List<ScanCandidate> filterByDistance(BarcodeCandidate candidate, List<ScanCandidate> chain, boolean toStart, float width, float scanDistance, float fromStart) {
      return filterByDistance(candidate, chain, toStart, toStart, width, scanDistance, fromStart);
   }

   /**
    * Returns filter by distance.
    *
    * @param candidate the candidate
    * @param chain the chain
    * @param toStart the to start
    * @param fromStart the from start
    * @param width the width
    * @param scanDistance the scan distance
    * @param fromEnd the from end
    * @return filter by distance
    */
   public static List<ScanCandidate> filterByDistance(BarcodeCandidate candidate, List<ScanCandidate> chain, boolean toStart, boolean fromStart, float width, float scanDistance, float fromEnd) {
      List<ScanCandidate> filtend = new ArrayList();
      // With no candidate the input list itself is returned, not a filtered copy.
      if (candidate == null) {
         return chain;
      } else {
         Line scanLine = buildScanLine(candidate, toStart, width, fromEnd);
         List<PointInt> points = new ArrayList(chain.size());
         int k;
         if (fromStart) {
            for (k = 0; k < chain.size(); ++k) {
               points.add(chain.get(k).startPoint.copy());
            }
         } else {
            for (k = 0; k < chain.size(); ++k) {
               points.add(chain.get(k).endPoint.copy());
            }
         }

         k = 0;
         List<Double> distances = GeometryUtil.absoluteProjections(points, scanLine);

         while (true) {
            if (k >= chain.size()) {
               return filtend;
            }

            if (distances.get(k) <= scanDistance) {
               filtend.add(chain.get(k));
            }

            ++k;
         }
      }
   }

   /**
    * Returns chain expand.
    *
    * @param best the best
    * @param searchOption the bitmap
    * @param buck1 the buck 1
    * @param newRegion the new region
    * @param height the height
    * @param compSel the comp sel
    * @param outlineMin the outline min
    * @param outlineMax the outline max
    * @return chain expand
    */
   public static List<BarcodeCandidate> expandChain(BarcodeCandidate best, ByteBitmap searchOption, List<ScanCandidate> buck1, List<BarcodeCandidate> newRegion, boolean height, boolean compSel, float outlineMin, float outlineMax) {
      Line scanLine = buildScanLine(best, height, outlineMin, outlineMax);
      PointInt ref = new PointInt();
      double side;
      if (height) {
         ref = new PointInt((best.start.from.getX() + best.start.to.getX()) / 2, (best.start.from.getY() + best.start.to.getY()) / 2);
      } else {
         ref = new PointInt((best.end.from.getX() + best.end.to.getX()) / 2, (best.end.from.getY() + best.end.to.getY()) / 2);
      }

      if (0.0 <= GeometryUtil.signedDistance(ref, scanLine)) {
         side = -1.0;
      } else {
         side = 1.0;
      }

      List<PointInt> points = new ArrayList(buck1.size());
      int k;
      if (compSel) {
         for (k = 0; k < buck1.size(); ++k) {
            points.add(buck1.get(k).startPoint.copy());
         }
      } else {
         for (k = 0; k < buck1.size(); ++k) {
            points.add(buck1.get(k).endPoint.copy());
         }
      }

      List<Double> distances = GeometryUtil.projectPoints(points, scanLine);
      if (side < 0.0) {
         for (k = 0; k < distances.size(); ++k) {
            distances.set(k, distances.get(k) * side);
         }
      }

      int mediNeighbor = estimateSize(best);
      mediNeighbor /= 2;
      double shifts[] = new double[]{0.0, 0.5, -0.5, 1.0};
      double newShift = estimateOffset(distances, best.height, shifts, 0.35, mediNeighbor, 5);
      // The same offset search as in extendChain; it gives up when the offset is more than three
      // heights away.
      if (best.height * 3.0 < MathUtil.abs(newShift)) {
         return new ArrayList();
      } else {
         float value = best.height * 0.5F;
         scanLine = buildScanLine(best, height, (float) (outlineMin + newShift), outlineMax);
         // The filtering tolerance is half the height, but never below 1.4.
         return filterChains(scanLine, searchOption, newRegion, compSel, MathUtil.max(value, 1.4F));
      }
   }

   /**
    * Returns extend chain.
    *
    * @param best the best
    * @param frame the frame
    * @param loops the loops
    * @param newChains the new chains
    * @param fromStart the from start
    * @param toEnd the to end
    * @param width the width
    * @param scanDistance the scan distance
    * @param fromEnd the from end
    * @return extend chain
    */
   public static BarcodeCandidate extendChain(BarcodeCandidate best, ByteBitmap frame, List<ScanCandidate> loops, List<BarcodeCandidate> newChains, boolean fromStart, boolean toEnd, float width, float scanDistance, float fromEnd) {
      // The tolerance is at least 1.2 and the gap at least 0.55, so very thin candidates still get
      // usable limits.
      float rbt = MathUtil.max(best.height * 0.6F, 1.2F);
      float gap = MathUtil.max(best.height * 0.2F, 0.55F);
      // The region is adjusted before the scan line is built, because the line is derived from the
      // candidate's edges.
      adjustRegion(best, fromStart, scanDistance, rbt, gap);
      Line scanLine = buildScanLine(best, fromStart, width, scanDistance);
      PointInt ref = new PointInt();
      double side;
      if (fromStart) {
         ref = new PointInt((best.start.from.getX() + best.start.to.getX()) / 2, (best.start.from.getY() + best.start.to.getY()) / 2);
      } else {
         ref = new PointInt((best.end.from.getX() + best.end.to.getX()) / 2, (best.end.from.getY() + best.end.to.getY()) / 2);
      }

      // Distances are flipped so that the side where the candidate lies counts as negative, which
      // keeps the shift search in one direction.
      if (0.0 <= GeometryUtil.signedDistance(ref, scanLine)) {
         side = -1.0;
      } else {
         side = 1.0;
      }

      List<PointInt> points = new ArrayList(loops.size());
      int k;
      if (toEnd) {
         for (k = 0; k < loops.size(); ++k) {
            points.add(loops.get(k).startPoint.copy());
         }
      } else {
         for (k = 0; k < loops.size(); ++k) {
            points.add(loops.get(k).endPoint.copy());
         }
      }

      List<Double> distances = GeometryUtil.projectPoints(points, scanLine);
      if (side < 0.0) {
         for (k = 0; k < distances.size(); ++k) {
            distances.set(k, distances.get(k) * side);
         }
      }

      int mediNeighbor = estimateSize(best);
      mediNeighbor /= 2;
      double shifts[] = new double[]{0.0, 0.5, -0.5, 1.0};
      double newShift = estimateOffset(distances, best.height, shifts, 0.35, mediNeighbor, 5);
      // An offset beyond three heights, including the sentinel, means the edge was not found.
      if (best.height * 3.0 < MathUtil.abs(newShift)) {
         return null;
      } else {
         float value = best.height * 0.5F;
         scanLine = buildScanLine(best, fromStart, (float) (width + newShift), scanDistance);
         List<BarcodeCandidate> chains = filterChains(scanLine, frame, newChains, toEnd, MathUtil.max(value, 1.1F));
         if (chains.size() <= 0) {
            return null;
         } else {
            BarcodeCandidate picked = pickBestChain(best, chains);
            // Merging runs on picked after it is chosen, and picked is adjusted afterwards; best
            // is only used for scoring.
            mergeChains(best, picked, chains, fromEnd, 0.7F);
            adjustRegion(picked, fromStart, scanDistance, rbt, gap);
            return picked;
         }
      }
   }

   /**
    * Updates the opposite edges when the region is valid.
    *
    * @param candidate the candidate
    * @param toEnd the to end
    * @param threshold the threshold
    * @param low the low
    * @param high the high
    */
   public static void adjustRegion(BarcodeCandidate candidate, boolean toEnd, float threshold, float low, float high) {
      if (isRegionValid(candidate, toEnd, threshold, low, high)) {
         BarPatternHelper.updateEdges(candidate, !toEnd, 1);
      }
   }

   /**
    * Returns is region valid.
    *
    * @param candidate the candidate
    * @param toEnd the to end
    * @param threshold the threshold
    * @param left the left
    * @param right the right
    * @return is region valid
    */
   public static boolean isRegionValid(BarcodeCandidate candidate, boolean toEnd, float threshold, float left, float right) {
      LineSegment2 range = candidate.start;
      if (toEnd) {
         range = candidate.end;
      }

      Line line;
      // A short edge, no longer than threshold, gives no reliable direction, so a line at the
      // candidate angle through its midpoint is used.
      if (threshold < GeometryUtil.distance(range.from, range.to)) {
         line = new Line(range.from, range.to);
      } else {
         PointFloat mid = new PointFloat((range.from.getX() + range.to.getX()) / 2.0F, (range.from.getY() + range.to.getY()) / 2.0F);
         line = GeometryUtil.lineAtAngle(candidate.angle, mid);
      }

      List<PointInt> points = new ArrayList(candidate.points.size());
      int k;
      if (toEnd) {
         for (k = 0; k < candidate.points.size(); ++k) {
            points.add(candidate.points.get(k).endPoint.copy());
         }
      } else {
         for (k = 0; k < candidate.points.size(); ++k) {
            points.add(candidate.points.get(k).startPoint.copy());
         }
      }

      List<Double> distances = GeometryUtil.absoluteProjections(points, line);
      double maxDist = 0.0;
      double sum = 0.0;

      for (k = 0; k < distances.size(); ++k) {
         double dist;
         if (maxDist < (dist = distances.get(k))) {
            maxDist = dist;
         }

         sum += dist;
      }

      if (distances.size() > 0) {
         sum /= distances.size();
      }

      // Both limits are strict: the largest distance must exceed left and the mean must exceed
      // right; with no points both stay 0, so the test fails for non-negative limits.
      return left < maxDist && right < sum;
   }

   /**
    * Returns pick best chain.
    *
    * @param candidate the candidate
    * @param patterns the patterns
    * @return pick best chain
    */
   public static BarcodeCandidate pickBestChain(BarcodeCandidate candidate, List<BarcodeCandidate> patterns) {
      if (patterns.size() <= 0) {
         return null;
      } else {
         BarcodeCandidate best = patterns.get(0);
         // Starts from -2147483647 so any real score, including a negative one, replaces it; a
         // null first entry is still returned if no later entry scores higher.
         double maxVal = -2.147483647E9;
         if (best != null) {
            maxVal = scoreChain(candidate, best);
         }

         for (int i = 1; i < patterns.size(); ++i) {
            BarcodeCandidate pc;
            double val;
            if ((pc = patterns.get(i)) != null && maxVal < (val = scoreChain(candidate, pc))) {
               maxVal = val;
               best = pc;
            }
         }

         return best;
      }
   }

   /**
    * Adds or updates the segment entry of the candidate.
    *
    * @param candidate the candidate
    * @param segments the segments
    */
   public static void addMergedEntry(BarcodeCandidate candidate, List<BarcodeCandidate.Segment> segments) {
      BarcodeCandidate.Segment seg = new BarcodeCandidate.Segment(candidate);

      for (int i = 0; i < segments.size(); ++i) {
         BarcodeCandidate.Segment item;
         // Segments are keyed by index, and an existing entry is replaced only when the new one
         // has a larger x.
         if ((item = segments.get(i)).index == seg.index) {
            if (item.x < seg.x) {
               segments.set(i, seg);
            }

            // The stored pointCount is raised to the larger of the old and the new entry's count.
            segments.get(i).pointCount = MathUtil.max(item.pointCount, seg.pointCount);
            return;
         }
      }

      segments.add(seg);
   }

   /**
    * Adds the matching chains to the candidate's segments.
    *
    * @param best the best
    * @param candidate the candidate
    * @param patterns the patterns
    * @param tol1 the tol 1
    * @param args the args
    */
   public static void mergeChains(BarcodeCandidate best, BarcodeCandidate candidate, List<BarcodeCandidate> patterns, float tol1, float args) {
      if (candidate.points.size() < 1) {
         return;
      }

      int column = candidate.points.get(0).columnCount;
      List<BarcodeCandidate> primary = new ArrayList();

      for (int i = 0; i < patterns.size(); ++i) {
         BarcodeCandidate item;
         // Only chains with a different count whose first point has the same columnCount as the
         // picked chain are considered.
         if ((item = patterns.get(i)).count != candidate.count && item.points.size() >= 1 && item.points.get(0).columnCount == column) {
            float rangeLimit = MathUtil.abs(candidate.width - item.width);
            // Chains whose widths differ by more than 1.5 heights, or by at least 3, are left out.
            if (!(MathUtil.max(candidate.height * 1.5F, 3.0F) < rangeLimit)) {
               primary.add(item);
            }
         }
      }

      if (primary.size() < 1) {
         return;
      }

      BarcodeCandidate candS = primary.get(0);

      int i;
      BarcodeCandidate item;
      // First the highest score is found; then, among chains sharing its count, the one with the
      // most points is taken.
      for (i = 0; i < primary.size(); ++i) {
         if (candS.score < (item = primary.get(i)).score) {
            candS = item;
         }
      }

      for (i = 0; i < primary.size(); ++i) {
         if (candS.count == (item = primary.get(i)).count && candS.points.size() < item.points.size()) {
            candS = item;
         }
      }

      addMergedEntry(candS, candidate.segments);
      List<BarcodeCandidate> left = new ArrayList();

      for (i = 0; i < primary.size(); ++i) {
         item = primary.get(i);
         float diff = item.score - candidate.score;
         // A chain qualifies only with at least args times the picked chain's point count; it is
         // merged directly when its score is no less than the picked chain's score plus tol1.
         if (!((float) item.points.size() / candidate.points.size() < args)) {
            left.add(item);
            if (!(diff < tol1)) {
               addMergedEntry(item, candidate.segments);
            }
         }
      }

      if (left.size() > 0) {
         // This re-ranks all of primary, not only the qualifying chains, against best.
         candS = pickBestChain(best, primary);
         if (candS != null) {
            addMergedEntry(candS, candidate.segments);
         }
      }
   }

   /**
    * Returns estimate size.
    *
    * @param candidate the candidate
    * @return estimate size
    */
   public static int estimateSize(BarcodeCandidate candidate) {
      LineSegment2 line;
      int size1 = LineSampler.sampleCount((line = candidate.start).from, line.to);
      int size2 = LineSampler.sampleCount((line = candidate.end).from, line.to);
      // Average number of samples per point along the longer edge, which callers halve to get the
      // sample count that ends the offset search early.
      return MathUtil.quotient(MathUtil.max(size1, size2), candidate.points.size());
   }

   /**
    * Returns score chain.
    *
    * @param candidate the candidate
    * @param newChain the new chain
    * @return score chain
    */
   public static double scoreChain(BarcodeCandidate candidate, BarcodeCandidate newChain) {
      double alpha = newChain.score;
      // Scores are capped at 0.95 and then lowered by 0.3, floored at 0.01, so alpha lies in
      // [0.01, 0.65] and a low score never zeroes or flips the result.
      if (0.95 < alpha) {
         alpha = 0.95;
      }

      alpha -= 0.3;
      if (alpha < 0.01) {
         alpha = 0.01;
      }

      // Longer chains score higher by the square root of the point-count ratio. A height gap of
      // half the reference height makes the factor zero, and a larger gap makes it negative; for
      // example, heights 10 and 12 give 1 - 0.2 * 2 = 0.6.
      return MathUtil.sqrt(newChain.points.size()) / MathUtil.sqrt(candidate.points.size()) * alpha * (1.0 - MathUtil.abs(newChain.height - candidate.height) / candidate.height * 2.0);
   }

   /**
    * Returns the candidates reduced to their points near the scan line.
    *
    * @param scanLine the scan line
    * @param parent the parent
    * @param candidates the candidates
    * @param compSel the comp sel
    * @param comp1 the comp 1
    * @return list of Barcode Candidate
    */
   public static List<BarcodeCandidate> filterChains(Line scanLine, ByteBitmap parent, List<BarcodeCandidate> candidates, boolean compSel, float comp1) {
      List<BarcodeCandidate> newRegion = new ArrayList();

      for (int i = 0; i < candidates.size(); ++i) {
         BarcodeCandidate item;
         if ((item = candidates.get(i)).points.size() != 0) {
            List<PointInt> points = new ArrayList(item.points.size());
            int k;
            if (compSel) {
               for (k = 0; k < item.points.size(); ++k) {
                  points.add(item.points.get(k).startPoint.copy());
               }
            } else {
               for (k = 0; k < item.points.size(); ++k) {
                  points.add(item.points.get(k).endPoint.copy());
               }
            }

            List<Double> distances = GeometryUtil.absoluteProjections(points, scanLine);
            List<ScanCandidate> width = new ArrayList();

            for (k = 0; k < distances.size(); ++k) {
               if (distances.get(k) <= comp1) {
                  width.add(item.points.get(k));
               }
            }

            if (width.size() != 0) {
               // Chains fully on the line are kept as they are. A partial chain keeps its original
               // form if more than 40% of it survives; otherwise the trimmed chain is rebuilt from
               // the bitmap.
               if (width.size() == item.points.size()) {
                  newRegion.add(item);
               } else {
                  BarcodeCandidate bcNew = new BarcodeCandidate(item.decodeType, item.count);
                  bcNew.points.addAll(width);
                  short margin = 0;
                  BarPatternHelper.computeStatistics(bcNew);

                  List<BarcodeCandidate> candidates2 = new ArrayList();

                  candidates2.add(bcNew);
                  // The trimmed chain is dropped when it fails the segment filter.
                  candidates2 = BarcodeCandidateFilters.filterBySegments(candidates2, new BarcodeCandidateFilters.FilterOptions());
                  if (candidates2.size() > 0) {
                     if (0.4 < (double) bcNew.points.size() / item.points.size()) {
                        newRegion.add(item);
                     } else {
                        BarPatternHelper.processCandidate(bcNew, parent, margin);
                        newRegion.add(bcNew);
                     }
                  }
               }
            }
         }
      }

      return newRegion;
   }

   /**
    * Returns estimate offset.
    *
    * @param points the points
    * @param outlineMax the outline max
    * @param points2 the points 2
    * @param outlineMin the outline min
    * @param sampleMax the sample max
    * @param sampleMin the sample min
    * @return estimate offset
    */
   public static double estimateOffset(List<Double> points, double outlineMax, double[] points2, double outlineMin, int sampleMax, int sampleMin) {
      // Heights below 1 are raised to 1 so the tolerance and the shift offsets never collapse
      // toward zero.
      if (outlineMax < 1.0) {
         outlineMax = 1.0;
      }

      // The tolerance scales with the clamped height; with height 10 and a factor of 0.35 a
      // distance counts when it lies within 3.5 of the shifted offset.
      outlineMin *= outlineMax;
      double[] means = new double[points2.length];
      int[] counts = new int[points2.length];

      int i;
      for (i = 0; i < points2.length; ++i) {
         // Each shift is a multiple of the height, tried in array order; with height 10 and shifts
         // {0, 0.5, -0.5, 1}, the offsets tried are 0, 5, -5 and 10.
         double offset = points2[i] * outlineMax;
         int size = 0;
         double sum = 0.0;

         for (int j = 0; j < points.size(); ++j) {
            double value;
            double absValue;
            if ((absValue = (value = points.get(j) - offset) < 0.0 ? -value : value) <= outlineMin) {
               sum += value;
               ++size;
            }
         }

         // When no distance falls within the tolerance, size is 0 and the division gives NaN
         // (0/0), which stays in means[i]; that entry can only be returned if sampleMin is 0 or
         // less.
         sum /= size;
         sum += offset;
         means[i] = sum;
         counts[i] = size;
         // The first shift that gathers sampleMax points wins at once, so the order of the shifts
         // array sets the priority.
         if (size > 0 && size >= sampleMax) {
            return sum;
         }
      }

      i = 0;

      for (int k = 0; k < means.length; ++k) {
         if (counts[i] < counts[k]) {
            i = k;
         }
      }

      sampleMax = counts[i];
      int value2 = MathUtil.max(sampleMax / 2, sampleMin);

      for (int k = 0; k < means.length; ++k) {
         if (value2 <= counts[k]) {
            return means[k];
         }
      }

      // Sentinel returned when no shift reaches the required count; callers reject it because its
      // absolute value exceeds three heights.
      return -2.147483647E9;
   }

   /**
    * Returns scan line.
    *
    * @param candidate the candidate
    * @param toEnd the to end
    * @param width the width
    * @param scanDistance the scan distance
    * @return scan line
    */
   public static Line buildScanLine(BarcodeCandidate candidate, boolean toEnd, float width, float scanDistance) {
      LineSegment tempLine;
      LineSegment2 scanner;
      float tempVal2;
      double m2;
      double m1;
      if (toEnd) {
         tempVal2 = 0.0f;
         // When the edge plus one is shorter than scanDistance, it is widened by half the
         // difference on each side; for an edge of length 9 and a scanDistance of 20, each side
         // grows by 5.
         if ((m1 = GeometryUtil.distance((scanner = candidate.end).from, scanner.to) + 1.0) < (m2 = (double) scanDistance)) {
            tempVal2 = (float) MathUtil.abs(m2 - m1) / 2.0f;
         }

         tempLine = BarcodeGeometry.expandLinePair(candidate.end, candidate.start, candidate.angle, tempVal2, MathUtil.abs(width), width < 0.0f, scanDistance);
      } else {
         tempVal2 = 0.0f;
         if ((m1 = GeometryUtil.distance((scanner = candidate.start).from, scanner.to) + 1.0) < (m2 = (double) scanDistance)) {
            tempVal2 = (float) MathUtil.abs(m2 - m1) / 2.0f;
         }

         tempLine = BarcodeGeometry.expandLinePair(candidate.start, candidate.end, candidate.angle, tempVal2, MathUtil.abs(width), width < 0.0f, scanDistance);
      }

      return new Line(tempLine.start, tempLine.end);
   }

   /**
    * Holds a copy of a point.
    */
   public static class PointCopy implements Located {
      public PointInt point;

      /**
       * Instantiates a new point copy.
       *
       * @param point the point
       */
      public PointCopy(PointInt point) {
         this.point = new PointInt();
         point.copyTo(this.point);
      }

      @Override
      public PointInt getPoint() {
         return this.point;
      }

      /**
       * Wrap all.
       *
       * @param points the points
       * @return points
       */
      public static List<PointCopy> wrapAll(List<PointInt> points) {
         List<PointCopy> items = new ArrayList();

         for (int i = 0; i < points.size(); ++i) {
            items.add(new PointCopy(points.get(i).copy()));
         }

         return items;
      }
   }
}
