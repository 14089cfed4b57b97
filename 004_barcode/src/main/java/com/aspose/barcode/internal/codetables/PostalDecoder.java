/*
 * Locates and decodes postal bar-height symbols in a grayscale ByteBitmap along straight scan
 * lines. decodeAllDirections runs a horizontal and then a vertical ScanTask, and each task spreads
 * its lines over ParallelExecutor workers. Each line goes through decodePostal, which binarizes
 * the samples and looks for a regular run of at least ten bars to hand to tryDecodeAt. tryDecodeAt
 * estimates the bar slope, extends the segment to the image border and calls decodeSegment, which
 * splits it into runs and tries each enabled symbology in a fixed order. The decoders classify
 * bars by length, retry reversed or swapped readings, and mark reversed reads as flagged.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.numeric.ArrayStatistics;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.numeric.PointList;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.codetext2.CodeTextDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostalDecoder {
  /**
   * Both passes scan the whole image, and results are gathered in pass order with horizontal hits
   * first. Each ScanTask has already added its 180-degree adjustments before the results arrive
   * here.
   */
  public static List<ExtendedResult> decodeAllDirections(ByteBitmap image, DecodeOptions opt) {
    List<ExtendedResult> results = new ArrayList<ExtendedResult>();
    final List<FlaggedDecodeResult> candResults = new ArrayList<>();
    // Horizontal lines
    opt.listener.checkState(true);
    ScanTask stH = new ScanTask(image, Direction.LEFT_TO_RIGHT, opt);
    candResults.addAll(stH.decodeAll());
    // Vertical lines
    opt.listener.checkState(true);
    ScanTask stV = new ScanTask(image, Direction.TOP_TO_DOWN, opt);
    candResults.addAll(stV.decodeAll());
    // make negative angles positive
    opt.listener.checkState(true);
    // The angle set in tryDecodeAt is an arctangent in degrees, so it can still be negative here.
    // Adding 360 once maps, for example, -45 to 315, and non-negative angles pass unchanged.
    for (int i = 0; i < candResults.size(); ++i) {
      FlaggedDecodeResult result = candResults.get(i);
      if (result.angle < 0)
        result.angle += 360;
      results.add(result);
    }
    return results;
  }

  /**
   * Decodes at most one symbol per scan line: the first guard position whose tryDecodeAt call
   * succeeds ends the scan, and null means none did. The line is sampled, thresholded at its own
   * Otsu level and run-length encoded, so each run stands for a stretch of equal colour along ls.
   */
  public static FlaggedDecodeResult decodePostal(LineSegment2 ls, ByteBitmap image, DecodeOptions opt, int direction) {
    FlaggedDecodeResult result = null;
    // lines are sampled along themselves
    opt.listener.checkState(true);
    ByteBitmap line = LineSampler.sampleAlongLine(image, ls.from, ls.to, (byte)255);
    opt.listener.checkState(true);
    // The byte result is masked to 0..255 and then floored at 20, so a line whose Otsu level comes
    // out as 12 is binarized at 20 instead. The same value is later passed on as the threshold for
    // edge tracing in the full image.
    int otsuThres = (Binarizer.otsuThreshold(line) & 0xFF);
    if (otsuThres < 20)
      otsuThres = 20;
    opt.listener.checkState(true);
    line = Binarizer.applyThreshold(line, (byte)otsuThres);
    opt.listener.checkState(true);
    List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(line.pixels);
    // checkState(false) is polled on each iteration, and a true return ends the scan early,
    // leaving result null unless a decode already succeeded.
    for (int i = 0; i < runs.size() && !opt.listener.checkState(false); ++i) {
      if (((runs.get(i).color & 0xFF) == 0)) {
        // A bar run qualifies only when countGuardRun finds at least ten evenly sized bars from
        // here. It returns 0 when ten bars cannot fit in the remaining runs.
        int counterGuardRun = countGuardRun(runs, i, 10);
        if (counterGuardRun < 10) {
          // For a partial run of n bars, the index moves n - 1 runs further plus the loop's own
          // increment, so the next candidate starts beyond part of the stretch just counted.
          if (counterGuardRun > 1)
            i += counterGuardRun - 1;
          continue;
        }
        // The candidate must be one of the first two runs or follow a run more than three times
        // its own length, which acts as a quiet zone. For a 4-pixel bar the preceding run must
        // exceed 12 pixels.
        if (i < 2 || runs.get(i-1).length > runs.get(i).length * 3) {
          FlaggedDecodeResult tdres = tryDecodeAt(ls, runs, i, image, opt, direction, otsuThres);
          if (tdres != null) {
            result = tdres;
            break;
          }
        }
      }
    }
    return result;
  }

  /**
   * Turns a guard position found in the sampled runs into an image segment for decodeSegment. It
   * traces the following bars to measure how their edges drift, fits a straight line through the
   * start point with that slope and clips it to the image. On success it stores the segment angle
   * in degrees on the result. It returns null when the traced edge points coincide or the segment
   * does not decode.
   */
  public static FlaggedDecodeResult tryDecodeAt(LineSegment2 ls, List<BitMatrixScan.Run> runs, int runIndex, ByteBitmap image, DecodeOptions opt, int direction, int otsuThres) {
    int w = image.width, h = image.height;
    List<PointInt> path = LineSampler.bresenhamPath(ls.from, ls.to);
    // pos is the summed length of the runs before runIndex and is used directly as an index into
    // the Bresenham path, which locates the first guard bar in image coordinates.
    int pos = 0;
    for (int i = 0; i < runIndex; ++i)
      pos += runs.get(i).length;
    PointInt ep = path.get(pos).copy();
    PointInt beginl = new PointInt(),
             endl = new PointInt();
    // Horizontal scans trace each bar vertically from the scan line. beginl stays at the first
    // bar's traced edge, while endl is moved to edges of later bars.
    if (direction == Direction.LEFT_TO_RIGHT) {
      beginl = EdgeTracer.traceVertical(ep, 1, image, otsuThres);
      endl = EdgeTracer.traceVertical(ep, 1, image, otsuThres);
      // numSegments is the regular bar count from the start run, or 0 when 25 bars cannot fit; in
      // that case the walk stops after two bars.
      int numSegments = countGuardRun(runs, runIndex, 25);
      for (int i = runIndex, segments = 0; i < runs.size(); ++i) {
        pos += runs.get(i).length;
        // After run i is added, pos points at the start of run i + 1. On odd offsets run i is a
        // gap, so path.get(pos + 1) lies one pixel inside the next bar, and the size check keeps
        // that index inside the path.
        if (((i - runIndex) % 2 != 0) && (path.size() > pos + 1)) {
          PointInt np = EdgeTracer.traceVertical(path.get(pos + 1), 1, image, otsuThres);
          // An edge is accepted only within 2 pixels of the current endl, so a bar of different
          // height cannot pull the estimate. Accepted steps accumulate, which lets a gradual slope
          // build up across many bars.
          if (MathUtil.abs(np.getY() - endl.getY()) < 3)
            endl = np;
          segments += 1;
          if (segments == numSegments + 2)
            break;
        }
      }
    } else {
      // Vertical scans use horizontal traces in the -1 direction and compare x coordinates the
      // same way, with the same tolerance and stop count.
      beginl = EdgeTracer.traceHorizontal(ep, -1, image, otsuThres);
      endl = EdgeTracer.traceHorizontal(ep, -1, image, otsuThres);
      int numSegments = countGuardRun(runs, runIndex, 25);
      for (int i = runIndex, segments = 0; i < runs.size(); ++i) {
        pos += runs.get(i).length;
        if (((i - runIndex) % 2 != 0) && (path.size() > pos + 1)) {
          PointInt np = EdgeTracer.traceHorizontal(path.get(pos + 1), -1, image, otsuThres);
          if (MathUtil.abs(np.getX() - endl.getX()) < 3)
            endl = np;
          segments += 1;
          if (segments == numSegments + 2)
            break;
        }
      }
    }
    // Identical edge points give no slope information, so this position is rejected.
    if (beginl.equals(endl))
      return null;
    PointInt endp = new PointInt(w, h);
    // When the edge x never changed, the scan is treated as axis-aligned. Horizontal lines then
    // run straight to the right border on ep's row, and vertical ones straight down to the bottom
    // row.
    if (beginl.getX() == endl.getX()) {
      if (direction == Direction.LEFT_TO_RIGHT)
        endp = new PointInt(w - 1, ep.getY());
      else if (direction == Direction.TOP_TO_DOWN)
        endp = new PointInt(ep.getX(), h - 1);
    } else {
      int dh = (endl.getY() - beginl.getY()),
          dw = (endl.getX() - beginl.getX());
      if (dw == 0)
        return null;
      // k and b describe the line y = kx + b through ep with the traced slope. dw is nonzero here,
      // so k is finite.
      double k = (dh * 1.0) / dw;
      double b = ep.getY() - k * ep.getX();
      if (direction == Direction.LEFT_TO_RIGHT) {
        int maxx = w - 1;
        int y1 = (int)(k * maxx + b + 0.5);
        int x1 = maxx;
        // Clipping example with w = 100, h = 50, ep = (10, 20) and k = 0.5: b = 15, and y1 at x =
        // 99 rounds to 65, which is beyond h - 1. So y1 becomes 49 and x1 = (49 - 15) / 0.5 rounds
        // to 68, giving endp (68, 49).
        if (y1 < 0) {
          y1 = 0;
          x1 = (int)((0 - b) / k + 0.5);
        } else if (y1 > (h - 1)) {
          y1 = h - 1;
          x1 = (int)(((h - 1) - b) / k + 0.5);
        }
        if (x1 > (w - 1))
          x1 = w - 1;
        endp = new PointInt(x1, y1);
      }
      else if (direction == Direction.TOP_TO_DOWN) {
        // Vertical scans intersect the line with the bottom row. If that x falls outside the
        // image, x is clamped to the nearer side, y is taken from the line there, and y is then
        // capped at h - 1.
        int maxy = h - 1;
        int x1 = (int)(((h - 1) - b) / k + 0.5);
        int y1 = maxy;
        if (x1 < 0) {
          x1 = 0;
          y1 = (int)(k * 0 + b + 0.5);
        } else if (x1 > (w - 1)) {
          x1 = w - 1;
          y1 = (int)(k * (w - 1) + b + 0.5);
        }
        if (y1 > (h - 1))
          y1 = h - 1;
        endp = new PointInt(x1, y1);
      }
      else {
        // Any other direction value intersects the line with the top row instead, clamping x to
        // the image and y to at least 0.
        int x1 = (int)((0 - b) / k + 0.5);
        int y1 = 0;
        if (x1 < 0) {
          x1 = 0;
          y1 = (int)(k * 0 + b + 0.5);
        } else
          if (x1 > (w - 1)) {
            x1 = w - 1;
            y1 = (int)(k * (w - 1) + b + 0.5);
          }
        if (y1 < 0)
          y1 = 0;
        endp = new PointInt(x1, y1);
      }
    }
    // now endp must point to the end of the line or image bounds
    FlaggedDecodeResult decres = PostalDecoder.decodeSegment(ep, endp, image, opt, direction, otsuThres);
    if (decres != null) {
      // The angle of the decoded segment is kept in the angle field in degrees; a vertical
      // segment divides by zero and gives ±90.
      double angle = (MathUtil.atan((double)(endp.getY() - ep.getY()) / (endp.getX() - ep.getX())) * 180 / Math.PI);
      // Continuing the clipping example, ep (10, 20) to endp (68, 49) has a slope of 29/58, so the
      // angle is about 26.57 degrees.
      decres.angle = (float)angle;
      return decres;
    }
    return null;
  }

  /**
   * Splits the segment p1..p2 into alternating runs at threshold O, then tries each symbology
   * enabled in opt.decodeType. widths holds run lengths, and line_start and line_end hold points
   * recorded where the colour changes, with index 0 the run containing p1. The decoders only see a
   * segment of at least 32 runs whose regular part also reaches index 32.
   */
  public static FlaggedDecodeResult decodeSegment(PointInt p1, PointInt p2, ByteBitmap image, DecodeOptions opt, int direction, int O) {
    BresenhamIterator sliter = new BresenhamIterator(p1, p2);
    // A start pixel brighter than O means p1 is not on a bar, so the segment is rejected. A pixel
    // exactly equal to O passes this check but is still classed as colour 0 on the next line.
    if ((image.getPixelSafe(p1.getX(), p1.getY()) & 0xFF) > O)
      return null;
    int color1 = ((image.getPixelSafe(p1.getX(), p1.getY()) & 0xFF) < O) ? 1 : 0;
    IntList widths = new IntList();
    widths.addItem(1);
    int idx = 0;
    PointList line_start = new PointList();
    PointList line_end = new PointList();
    line_start.addItem(p1.copy());
    if (sliter.hasNext()) {
      while (sliter.hasNext()) {
        PointInt p = sliter.next();
        int color2 = ((image.getPixelSafe(sliter.next().getX(), sliter.next().getY()) & 0xFF) < O) ? 1 : 0;
        if (color1 != color2) {
          idx += 1;
          widths.addItem(1);
          line_start.addItem(sliter.next().copy());
          line_end.addItem(p.copy());
          color1 = color2;
        } else
          widths.setItem(idx, widths.getItem(idx) + 1);
      }
      line_end.addItem(sliter.next().copy());
    }
    // Segments with fewer than 32 runs are dropped before any pattern analysis.
    if (isTooShort(widths))
      return null;
    // find pattern end
    int pEnd = findPatternEnd(widths);
    // pEnd is the odd index of the first irregular gap, or -1 when widths is too short. Any value
    // below 32 stops decoding here.
    if (isShortRun(pEnd))
      return null;
    // The run at pEnd must be more than 1.65 times run 2, the second run of the start colour,
    // which acts as a trailing quiet-zone test. With a 4-pixel run at index 2, the run at pEnd
    // must exceed 6.6 pixels. Every decoder below requires this.
    boolean useOnlyFullCodes = widths.getItem(pEnd) > widths.getItem(2) * 1.65;
    FlaggedDecodeResult result = null;
    FlaggedDecodeResult res = null;
    // Decoders run in a fixed order, and each later one runs only while result is still null, so
    // when several types are enabled the earliest match wins.
    if (opt.decodeType.containsAny(DecodeType.POSTNET) && useOnlyFullCodes) {
      res = PostalDecoder.decodePostnet(line_start, pEnd, O, image, opt, direction, line_end);
      if (res != null)
        result = res;
    }
    if (opt.decodeType.containsAny(DecodeType.PLANET) && useOnlyFullCodes && (result == null)) {
      res = decodePlanet(line_start, pEnd, O, image, opt, direction, line_end);
      if (res != null)
        result = res;
    }
    if (opt.decodeType.containsAny(DecodeType.ONE_CODE) && useOnlyFullCodes && (result == null)) {
      res = decodeOneCode(line_start, pEnd, O, image, opt, direction);
      if (res != null)
        result = res;
    }
    if (opt.decodeType.containsAny(DecodeType.AUSTRALIA_POST) && useOnlyFullCodes && (result == null)) {
      res = decodeAustraliaPost(line_start, pEnd, O, image, opt, direction);
      if (res != null)
        result = res;
    }
    if (opt.decodeType.containsAny(DecodeType.RM_4_SCC) && useOnlyFullCodes && (result == null)) {
      res = PostalDecoder.decodeKixOrScc(line_start, pEnd, O, image, opt, direction, false);
      if (res != null)
        result = res;
    }
    if (opt.decodeType.containsAny(DecodeType.DUTCH_KIX) && useOnlyFullCodes && (result == null)) {
      res = PostalDecoder.decodeKixOrScc(line_start, pEnd, O, image, opt, direction, true);
      if (res != null)
        result = res;
    }
    if (opt.decodeType.containsAny(DecodeType.MAILMARK) && useOnlyFullCodes && (result == null)) {
      res = PostalDecoder.decodeMailmark(line_start, pEnd, O, image, direction);
      if (res != null)
        result = res;
    }
    if (result == null)
      return null;
    // calculate some simple quality index
    {
      // Quality uses the run start coordinates along whichever axis spans more, and a tie uses the
      // y coordinates. scoreRegularity then rates how evenly the bars are spaced, with 100 meaning
      // equal spacing.
      IntList coords = new IntList();
      IntList coords2 = new IntList();
      for (PointInt l : line_start) {
        coords.addItem(l.getX());
        coords2.addItem(l.getY());
      }
      if (coords.max() - coords.min() <= coords2.max() - coords2.min())
        coords = coords2;
      result.quality = scoreRegularity(coords);
    }
    return result;
  }

  /**
   * Carries one bar-classification string from buildPattern together with the traced start and end
   * point of each bar. The points are index-aligned with the string's characters.
   */
  public static class DecodeResult {
    public String text;                       // bar pattern
    public PointList startPoints, endPoints;  // begin and end points of bars
    public DecodeResult(String t, PointList s, PointList e) {
      this.text = t;
      this.startPoints = s;
      this.endPoints = e;
    }

    public String getText() {
      return text;
    }

    public void setText(String t) {
      this.text = t;
    }

    public PointList getStartPoints() {
      return startPoints;
    }

    public void setStartPoints(PointList s) {
      this.startPoints = s;
    }

    public PointList getEndPoints() {
      return endPoints;
    }

    public void setEndPoints(PointList e) {
      this.endPoints = e;
    }
  }

  // classify bars as full (F), tracker (T), ascender (A) or descender (D)
  public static DecodeResult buildPattern(PointList line_start, int pEnd, int O, ByteBitmap image, int direction) {
    // Builds the F/T/A/D string from the bars at even run indices below pEnd. On horizontal scans
    // each bar is traced from the midpoint between its start and the next run start, and on
    // vertical scans from the start point itself. Returns null when the lengths do not form three
    // clusters that pass the ratio checks.
    PointList pointsM = new PointList();
    if (direction == Direction.LEFT_TO_RIGHT) {
      // on horizontal lines take midpoints between neighbouring edges
      for (int p = 0; p < line_start.size() - 1; p++) {
        pointsM.add(new PointInt((line_start.get(p).getX() + line_start.get(p + 1).getX()) / 2,
                                  line_start.get(p).getY()));
      }
      // The final point reuses the midpoint of the last two starts, so pointsM keeps one entry per
      // entry of line_start.
      pointsM.add(new PointInt((line_start.get(line_start.size() - 1).getX() + line_start.get(line_start.size() - 2).getX()) / 2,
                                line_start.get(line_start.size() - 1).getY()));
    } else {
      // on vertical lines take the edge points themselves
      for (int p = 0 ; p < line_start.size(); ++p) {
        pointsM.add(line_start.get(p));
      }
    }
    IntList distances = new IntList();    // distances from begin of bar to its midpoint
    IntList pLengths = new IntList();     // distances from end of bar to its midpoint
    IntList nLengths = new IntList();     // lengths of bars on pattern
    PointList starts1 = new PointList();  // begin points of bars traced from midpoints
    PointList starts2 = new PointList();  // begin points of bars traced from line points
    PointList ends1 = new PointList();    // end points of bars traced from midpoints
    PointList ends2 = new PointList();    // end points of bars traced from line points

    // Each bar yields a full length from the midpoint traces, plus two partial lengths used to
    // tell ascenders from descenders. The traces from the edge point are kept only as output
    // points.
    for (int p = 0; ((p < pointsM.size()) && (p < pEnd)); p+=2) {
      PointInt pointM = pointsM.getItem(p);
      PointInt beginDirection = new PointInt(), endDirection = new PointInt(),
               beginPerpendicular = new PointInt(), endPerpendicular = new PointInt();
      if (direction == Direction.LEFT_TO_RIGHT) {
        beginDirection = EdgeTracer.traceVertical(pointM, -1, image, O);
        endDirection = EdgeTracer.traceVertical(pointM, 1, image, O);
        beginPerpendicular = EdgeTracer.traceVertical(line_start.getItem(p), -1, image, O);
        endPerpendicular = EdgeTracer.traceVertical(line_start.getItem(p), 1, image, O);
      } else {
        beginDirection = EdgeTracer.traceHorizontal(pointM, -1, image, O);
        endDirection = EdgeTracer.traceHorizontal(pointM, 1, image, O);
        beginPerpendicular = EdgeTracer.traceHorizontal(line_start.getItem(p), -1, image, O);
        endPerpendicular = EdgeTracer.traceHorizontal(line_start.getItem(p), 1, image, O);
      }
      // bTmp is reused as scratch for the second swap, so its first value is overwritten once the
      // direction points have been exchanged.
      if (direction == Direction.TOP_TO_DOWN) {
        // swap start and end: on vertical begin - top, end - down
        PointInt bTmp = beginDirection.copy();
        endDirection.copyTo(beginDirection);
        bTmp.copyTo(endDirection);
        beginPerpendicular.copyTo(bTmp);
        endPerpendicular.copyTo(beginPerpendicular);
        bTmp.copyTo(endPerpendicular);
      }
      starts1.addItem(beginDirection.copy());
      ends1.addItem(endDirection.copy());
      starts2.addItem(beginPerpendicular.copy());
      ends2.addItem(endPerpendicular.copy());
      // length1 adds one pixel so the pixel at pointM counts on the begin side. A bar whose begin
      // lies 6.2 pixels and whose end lies 2.4 pixels from pointM gives length1 7 and length2 2,
      // which later reads as A.
      int length1 = (int)(EdgeTracer.distance(beginDirection, pointM) + 0.5 + 1),
          length2 = (int)(EdgeTracer.distance(endDirection, pointM) + 0.5);
      nLengths.addItem((int)(EdgeTracer.distance(beginDirection, endDirection) + 0.5));
      distances.addItem(length1);
      pLengths.addItem(length2);
    }
    Integer[] clusteredWidths = PostalDecoder.clusterWidths(nLengths);
    if (clusteredWidths != null) {
      // Clusters are rejected when the full length exceeds three middle lengths, when three
      // trackers exceed the full length, or when tracker plus middle exceeds full. For clusters 4,
      // 9 and 14 none of these applies: 14 ≤ 27, 12 ≤ 14 and 13 ≤ 14.
      if (clusteredWidths[2] > clusteredWidths[1] * 3 ||
          clusteredWidths[0] * 3 > clusteredWidths[2] ||
          clusteredWidths[0] + clusteredWidths[1] > clusteredWidths[2])
        return null;
      StringBuilder pattern = new StringBuilder();
      // The tolerance is half the tracker length, truncated. With clusters 4, 9 and 14, a bar is F
      // when it differs from 14 by less than 2 and T when it differs from 4 by less than 2.
      // Otherwise it is A when more of it lies on the begin side, else D, ties included.
      int barw = clusteredWidths[0] / 2;
      for (int i = 0; i < nLengths.size(); i++)
        if (MathUtil.abs(clusteredWidths[2] - nLengths.getItem(i)) < barw)
          pattern.append("F");
        else if (MathUtil.abs(clusteredWidths[0] - nLengths.getItem(i)) < barw)
          pattern.append("T");
        else pattern.append((distances.getItem(i) > pLengths.getItem(i)) ? "A" : "D");
      // The returned points are the traces from the edge points, not from the midpoints, and
      // computeBarRect uses them for the bounding box.
      return new DecodeResult(pattern.toString(), starts2, ends2);
    }
    return null;
  }

  /**
   * Decodes RM_4_SCC, or DUTCH_KIX when isDutchKIX is set. The attempts, in order, are a plain
   * decode, decodeReversible of the A/D-swapped pattern, decodeReversible of the plain pattern,
   * and a plain decode of the swapped pattern. The first one with a valid check character is kept,
   * and success through decodeReversible sets flagged. If none validates, the first plain reading
   * is kept and the later checks decide.
   */
  public static FlaggedDecodeResult decodeKixOrScc(PointList line_start, int pEnd, int O, ByteBitmap image, DecodeOptions opt, int direction, boolean isDutchKIX) {
    DecodeResult decres_ = buildPattern(line_start, pEnd, O, image, direction);
    if (decres_ == null)
      return null;
    boolean flagged = false;
    String strNorm = Base36Codec.decode(decres_.text, isDutchKIX);
    if (!Base36Codec.isValidCheckChar(strNorm)) {
      StringBuilder decres2_text = new StringBuilder(decres_.text);
      for (int i = 0; i < decres2_text.length(); i++) {
        if (decres2_text.charAt(i) == 'A')
          decres2_text.setCharAt(i, 'D');
        else if (decres2_text.charAt(i) == 'D')
          decres2_text.setCharAt(i, 'A');
      }
      String strRev = Base36Codec.decodeReversible(decres2_text.toString(), isDutchKIX, true);
      if (Base36Codec.isValidCheckChar(strRev)) {
        strNorm = strRev;
        flagged = true;
      }
    }
    if (!Base36Codec.isValidCheckChar(strNorm)) {
      String strRev = Base36Codec.decodeReversible(decres_.text, isDutchKIX, true);
      if (Base36Codec.isValidCheckChar(strRev)) {
        strNorm = strRev;
        flagged = true;
      } else {
        StringBuilder decres_text2 = new StringBuilder(decres_.text);
        for (int i = 0; i < decres_text2.length(); i++) {
          if (decres_text2.charAt(i) == 'A')
            decres_text2.setCharAt(i, 'D');
          else if (decres_text2.charAt(i) == 'D')
            decres_text2.setCharAt(i, 'A');
        }
        strRev = Base36Codec.decode(decres_text2.toString(), isDutchKIX);
        if (Base36Codec.isValidCheckChar(strRev))
          strNorm = strRev;
      }
    }
    // KIX readings shorter than 5 characters are discarded unless opt.allowIncorrect is set. KIX
    // skips the check-character split below.
    if (isDutchKIX && (strNorm.length() < 5) && (!opt.allowIncorrect))
      strNorm = null;
    if ((strNorm == null) || ("".equals(StringHelper.trim(strNorm))))
      return null;
    // check appended check digit
    String label = null;
    // For RM_4_SCC with validation on, the last character is split off into label and must equal
    // computeCheckChar of the rest, which then becomes the text. A one-character reading has no
    // label and is rejected.
    if (opt.checksumValidation != ChecksumValidation.OFF) {
      if (!isDutchKIX) {
        String strNormWithoutChecksum = (strNorm.length() > 1) ? StringHelper.substring(strNorm, 0, strNorm.length() - 1) : strNorm;
        label = (strNorm.length() > 1) ? CharHelper.toString(strNorm.charAt(strNorm.length() - 1)) : null;
        char checksum = Base36Codec.computeCheckChar(strNormWithoutChecksum);
        if ((label != null) && (label.length() == 1) && (label.charAt(0) == checksum))
          strNorm = strNormWithoutChecksum;
        else return null;
      }
    }
    // A zero height means computeBarRect found no F bar, so the candidate is rejected.
    IntRect r = computeBarRect(decres_.text, decres_.startPoints, decres_.endPoints, line_start, image, direction);
    if (r.getHeight() == 0)
      return null;
    FlaggedDecodeResult result = new FlaggedDecodeResult(isDutchKIX ? DecodeType.DUTCH_KIX : DecodeType.RM_4_SCC, strNorm);
    result.label = label;
    result.flagged = flagged;
    // The corners are listed from the rectangle origin: top-left, top-right, bottom-right, then
    // bottom-left.
    result.geometry = new Corners(r.getOrigin(), //start point
                                  new PointInt(r.getRight(), r.getY()), //x + width
                                  new PointInt(r.getRight(), r.getBottom()),  //x + width, y +height
                                  new PointInt(r.getX(), r.getBottom()));
    return result;
  }

  /**
   * CodeTextDecoder reports success through hasNoErrors[0], which each call overwrites, so each
   * test reads the outcome of the call just before it. The attempts run plain, A/D-swapped, plain
   * again, then swapped again. A success from the second or third attempt sets flagged.
   */
  public static FlaggedDecodeResult decodeMailmark(PointList line_start, int pEnd, int O, ByteBitmap image, int direction) {
    DecodeResult decres = buildPattern(line_start, pEnd, O, image, direction);
    if (decres == null)
      return null;
    boolean flagged = false;
    boolean[] hasNoErrors = new boolean[] {false};
    String decres_text = CodeTextDecoder.decodeCodeText(decres.text, hasNoErrors);
    if (!hasNoErrors[0]) {
      StringBuilder decres2_text = new StringBuilder(decres.text);
      for (int i = 0; i < decres2_text.length(); i++) {
        if (decres2_text.charAt(i) == 'A')
          decres2_text.setCharAt(i, 'D');
        else if (decres2_text.charAt(i) == 'D')
          decres2_text.setCharAt(i, 'A');
      }
      String strRev = CodeTextDecoder.decodeCodeText(decres2_text.toString(), hasNoErrors);
      if (hasNoErrors[0]) {
        decres_text = strRev;
        flagged = true;
      }
    }
    // Reached when neither earlier attempt was error-free. If the next calls also fail,
    // decres_text still holds the first decoded text and is accepted when it is not blank.
    if (!hasNoErrors[0]) {
      String strRev = CodeTextDecoder.decodeCodeText(decres.text, hasNoErrors);
      if (hasNoErrors[0]) {
        decres_text = strRev;
        flagged = true;
      } else {
        StringBuilder decres_text2 = new StringBuilder(decres.text);
        for (int i = 0; i < decres_text2.length(); i++) {
          if (decres_text2.charAt(i) == 'A')
            decres_text2.setCharAt(i, 'D');
          else if (decres_text2.charAt(i) == 'D')
            decres_text2.setCharAt(i, 'A');
        }
        strRev = CodeTextDecoder.decodeCodeText(decres_text2.toString(), hasNoErrors);
        if (hasNoErrors[0])
          decres_text = strRev;
      }
    }
    if ((decres_text == null) || ("".equals(decres_text.trim())))
      return null;
    IntRect r = computeBarRect(decres.text, decres.startPoints, decres.endPoints, line_start, image, direction);
    if (r.getHeight() == 0)
      return null;
    FlaggedDecodeResult result = new FlaggedDecodeResult(DecodeType.MAILMARK, decres_text);
    result.flagged = flagged;
    result.geometry = new Corners(r.getOrigin(), //start point
                              new PointInt(r.getRight(), r.getY()), //x + width
                              new PointInt(r.getRight(), r.getBottom()),  //x + width, y +height
                              new PointInt(r.getX(), r.getBottom()));
    return result;
  }

  /**
   * Traces every bar below pEnd perpendicular to the scan, classifies it by total length into F,
   * T, A or D, and decodes the string with Gs1Decoder. Only 37, 52 or 67 bars are accepted. Unlike
   * buildPattern, no ratio checks are applied to the clusters.
   */
  public static FlaggedDecodeResult decodeAustraliaPost(PointList line_start, int pEnd, int O, ByteBitmap image, DecodeOptions opt, int direction) {
    // find begin and end of every bar
    IntList nLengths = new IntList();
    IntList nLengthsPart1 = new IntList();
    IntList nLengthsPart2 = new IntList();
    PointList starts = new PointList();
    PointList ends = new PointList();
    for (int p = 0; ((p < line_start.size()) && (p < pEnd)); p+=2) {
      PointInt b = new PointInt();
      PointInt e = new PointInt();

      if (direction == Direction.LEFT_TO_RIGHT) {
        b = EdgeTracer.traceVertical(line_start.getItem(p), -1, image, O);
        e = EdgeTracer.traceVertical(line_start.getItem(p), 1, image, O);
      } else {
        b = EdgeTracer.traceHorizontal(line_start.getItem(p), -1, image, O);
        e = EdgeTracer.traceHorizontal(line_start.getItem(p), 1, image, O);
      }
      starts.addItem(b.copy());
      ends.addItem(e.copy());
      // part1 covers the begin side including the scan pixel, and part2 covers the end side. A bar
      // traced 3.1 pixels to one side and 8.6 to the other gives part1 4 and part2 9, which reads
      // as D.
      int part1 = (int)(EdgeTracer.distance(b, line_start.getItem(p)) + 0.5 + 1),
          part2 = (int)(EdgeTracer.distance(e, line_start.getItem(p)) + 0.5);
      nLengths.addItem(part1 + part2);
      nLengthsPart1.addItem(part1);
      nLengthsPart2.addItem(part2);
    }
    if ((nLengths.size() != 67) && (nLengths.size() != 37) && (nLengths.size() != 52))
      return null;
    Integer[] clusteredWidths = PostalDecoder.clusterWidths(nLengths);
    if (clusteredWidths == null)
      return null;
    StringBuilder pattern = new StringBuilder();
    int barw = clusteredWidths[0] / 2;
    for (int i = 0; i < nLengths.size(); i++)
      if (MathUtil.abs(clusteredWidths[2] - nLengths.getItem(i)) < barw) {
        pattern.append("F");
      } else if (MathUtil.abs(clusteredWidths[0] - nLengths.getItem(i)) < barw) {
        pattern.append("T");
      } else {
        pattern.append( (nLengthsPart1.getItem(i) > nLengthsPart2.getItem(i) ? "A" : "D") );
      }
    String decres_text = pattern.toString();
    boolean flagged = false;
    String[] label = new String[] {""};
    // Gs1Decoder fills label[0] through the array. A first reading without a numeric prefix is
    // replaced by the reading with the second argument true, which sets flagged only if it is
    // non-null. A null there discards the first text.
    String strNorm = Gs1Decoder.decode(decres_text, false, opt, label);
    if (!Gs1Decoder.hasNumericPrefix(strNorm)) {
      strNorm = Gs1Decoder.decode(decres_text, true, opt, label);
      if (strNorm != null)
        flagged = true;
    }
    // The pattern is retried with A and D swapped only if both readings failed. decres_text keeps
    // the swapped string; no F moves, so computeBarRect still finds the same full bar.
    if (strNorm == null) {
      StringBuilder decres2_text2 = new StringBuilder(decres_text);
      for (int i = 0; i < decres2_text2.length(); i++) {
        if (decres2_text2.charAt(i) == 'A')
          decres2_text2.setCharAt(i, 'D');
        else if (decres2_text2.charAt(i) == 'D')
          decres2_text2.setCharAt(i, 'A');
      }
      decres_text = decres2_text2.toString();
      strNorm = Gs1Decoder.decode(decres_text, false, opt, label);
      if (strNorm == null) {
        strNorm = Gs1Decoder.decode(decres_text, true, opt, label);
        if (strNorm != null)
          flagged = true;
      }
    }
    if ((strNorm == null) || ("".equals(StringHelper.trim(strNorm))))
      return null;
    // The final text must start numerically, because a non-null reading from the swapped pass with
    // the false argument has not been tested for that yet.
    if (!Gs1Decoder.hasNumericPrefix(strNorm))
      return null;
    IntRect r = computeBarRect(decres_text, starts, ends, line_start, image, direction);
    if (r.getHeight() == 0)
      return null;
    FlaggedDecodeResult result = new FlaggedDecodeResult(DecodeType.AUSTRALIA_POST, strNorm);
    result.label = label[0];
    result.flagged = flagged;  // reversed
    result.geometry = new Corners(r.getOrigin(), //start point
                              new PointInt(r.getRight(), r.getY()), //x + width
                              new PointInt(r.getRight(), r.getBottom()),  //x + width, y +height
                              new PointInt(r.getX(), r.getBottom()));
    return result;
  }

  /**
   * Each bar length is compared with the mean: shorter is L, otherwise H, so lengths 10, 20, 10,
   * 20 have mean 15 and give LHLH. The attempts are plain, L/H-swapped with the decodeDigits flag
   * set, plain with the flag set, then swapped without it. The first reading with a valid checksum
   * is kept, and a success with the flag set marks the result flagged.
   */
  public static FlaggedDecodeResult decodePostnet(PointList line_start, int pEnd, int O, ByteBitmap image, DecodeOptions opt, int direction, PointList line_end) {
    IntList lengths = new IntList();
    int total = 0;
    int last = 0;
    for (int p = 0; (p < line_start.size()) && (p < pEnd); p+=2) {
      int dist = PostalDecoder.measureBar(line_start.getItem(p), image, direction, O);
      total += dist;
      lengths.addItem(dist);
      last = p;
    }
    // endLoc moves two runs past the last measured bar when that run exists, and takes its end
    // point from line_end when available. This lets the rectangle reach past the final measured
    // bar.
    if (last + 2 < line_start.size())
      last += 2;
    PointInt endLoc = line_start.getItem(last);
    if (last < line_end.size())
      endLoc = line_end.getItem(last);
    float mean = total * 1.0f / lengths.size();
    StringBuilder pattern = new StringBuilder();
    for (int i = 0; i < lengths.size(); ++i)
      pattern.append( (lengths.getItem(i) < mean) ? 'L' : 'H' );
    String _text = EanUpcCodec.decodeDigits(pattern.toString(), false),
           text = _text;
    boolean flagged = false;  // true for reversed
    if (!EanUpcCodec.isValidChecksum(text)) {
      StringBuilder pattern2 = new StringBuilder(pattern.toString());
      for (int i = 0; i < pattern2.length(); i++) {
        if (pattern2.charAt(i) == 'L')
          pattern2.setCharAt(i, 'H');
        else if (pattern2.charAt(i) == 'H')
          pattern2.setCharAt(i, 'L');
      }
      _text = EanUpcCodec.decodeDigits(pattern2.toString(), true);
      if (EanUpcCodec.isValidChecksum(_text)) {
        text = _text;
        flagged = true;
      }
    }
    if (!EanUpcCodec.isValidChecksum(text)) {
      _text = EanUpcCodec.decodeDigits(pattern.toString(), true);
      if (EanUpcCodec.isValidChecksum(_text)) {
        text = _text;
        flagged = true;
      } else {
        StringBuilder pattern2 = new StringBuilder(pattern.toString());
        for (int i = 0; i < pattern2.length(); i++) {
          if (pattern2.charAt(i) == 'L')
            pattern2.setCharAt(i, 'H');
          else if (pattern2.charAt(i) == 'H')
            pattern2.setCharAt(i, 'L');
        }
        _text = EanUpcCodec.decodeDigits(pattern2.toString(), false);
        if (EanUpcCodec.isValidChecksum(_text))
          text = _text;
      }
    }
    if ((text == null) || ("".equals(StringHelper.trim(text))))
      return null;
    // check appended check digit
    String label = null;
    // With validation on, readings of fewer than 5 digits are rejected. Otherwise the last digit
    // becomes the label and must equal computeCheckDigit of the preceding digits, which then
    // become the text. With validation off the whole text is returned and label stays null.
    if (opt.checksumValidation != ChecksumValidation.OFF) {
      if (text.length() < 5)
        return null;
      String strNormWithoutChecksum = (text.length() > 1) ? StringHelper.substring(text, 0, text.length() - 1) : text;
      label = (text.length() > 1) ? CharHelper.toString(text.charAt(text.length() - 1)) : null;
      int checksum = EanUpcCodec.computeCheckDigit(strNormWithoutChecksum);
      if ((label != null) && (label.length() == 1) && (label.charAt(0) - '0' == checksum))
        text = strNormWithoutChecksum;
      else return null;
    }
    // computeRect takes one side of the box from the first bar's traced length and the other from
    // the distance to endLoc.
    IntRect r = computeRect(line_start.getItem(0), endLoc, image, direction, O);
    FlaggedDecodeResult result = new FlaggedDecodeResult(DecodeType.POSTNET, text);
    result.label = label;
    result.flagged = flagged;
    result.geometry = new Corners(r.getOrigin(), //start point
                              new PointInt(r.getRight(), r.getY()), //x + width
                              new PointInt(r.getRight(), r.getBottom()),  //x + width, y +height
                              new PointInt(r.getX(), r.getBottom()));
    return result;
  }

  /**
   * Measures every second run from index 2 and decides orientation from edge alignment. y_trend
   * sums how far the bar begin edges move between neighbouring bars, and y_trend2 does the same
   * for the end edges. The lengths are then read five bars at a time through codeTableA, one
   * symbol per group.
   */
  public static FlaggedDecodeResult decodePlanet(PointList line_start, int pEnd, int O, ByteBitmap image, DecodeOptions opt, int direction, PointList line_end) {
    IntList lengths = new IntList();
    int total = 0;
    PointInt bar_last1;
    int last = 0,
        y_trend = 0,
        y_trend2 = 0;
    bar_last1 = PointInt.EMPTY;
    PointInt bar_last2 = bar_last1;
    // p starts at 2 and must stay below size - 2, so run 0 and the runs at the last two indices
    // are left out of lengths.
    for (int p = 2; (p < line_start.size() - 2) && (p < pEnd); p+=2) {
      PointInt lineStart = line_start.get(p).copy();
      PointInt barBegin = new PointInt();
      PointInt barEnd = new PointInt(); // exact begin and end of bar
      PointInt[] barBegin4ref = new PointInt[] {barBegin};
      PointInt[] barEnd4ref = new PointInt[] {barEnd};
      int dist = measureBarWidth(lineStart, image, direction, O, barBegin4ref, barEnd4ref);
      barBegin4ref[0].copyTo(barBegin);
      barEnd4ref[0].copyTo(barEnd);
      if (!bar_last1.isZero()) {
        if (ObjectUtil.areEqual(Direction.LEFT_TO_RIGHT, direction))
          y_trend += Math.abs(barBegin.getY() - bar_last1.getY());
        else if (ObjectUtil.areEqual(Direction.TOP_TO_DOWN, direction))
          y_trend += Math.abs(barBegin.getX() - bar_last1.getX());
      }
      if (!bar_last2.isZero()) {
        if (ObjectUtil.areEqual(Direction.LEFT_TO_RIGHT, direction))
          y_trend2 += Math.abs(barEnd.getY() - bar_last2.getY());
        else if (ObjectUtil.areEqual(Direction.TOP_TO_DOWN, direction))
          y_trend2 += Math.abs(barEnd.getX() - bar_last2.getX());
      }
      total += dist;
      lengths.add(dist);
      // bar_last1 and bar_last2 start as PointInt.EMPTY, and from here on they hold the begin and
      // end points of the previous measured bar.
      bar_last2 = barEnd;
      bar_last1 = barBegin;
      last = p;
    }
    if (last + 2 < line_start.size())
      last += 2;
    PointInt endLoc = line_start.get(last);
    if (last < line_end.size())
      endLoc = line_end.get(last);
    // When pEnd is at or before the last counted run, endLoc is pulled back to the end point
    // stored just before pEnd.
    if (pEnd <= last && last > 0)
      endLoc = line_end.get(pEnd - 1);
    float mean = total * 1.0f / lengths.size();
    // rev is set when begin edges vary less than end edges on horizontal scans, or more on
    // vertical scans. The lengths are then reversed before grouping, and the result is flagged.
    boolean rev = ((y_trend < y_trend2) && (direction == Direction.LEFT_TO_RIGHT)) ||
                  ((y_trend > y_trend2) && (direction == Direction.TOP_TO_DOWN));
    if (rev)
      lengths.reverse();
    StringBuilder pattern = new StringBuilder(),
                  _pattern = new StringBuilder();
    // On reversed input, grouping starts at lengths.size() % 5, so leftover bars are dropped from
    // the front: 61 reversed lengths start at index 1 and give 12 groups. Without reversal,
    // leftovers at the end are skipped. Any group missing from codeTableA rejects the whole
    // segment.
    for (int i = rev ? (lengths.size() % 5) : 0; i <= lengths.size() - 5; i+=5) {
      for (int j = i; j < lengths.size() && j < i + 5; ++j)
        _pattern.append( (lengths.getItem(j) < mean) ? 'L' : 'H' );
      String symbol = _pattern.toString();
      if (!EanUpcCodec.codeTableA.containsKey(symbol))
        return null;
      pattern.append( EanUpcCodec.codeTableA.getValue(symbol) );
      _pattern.setLength(0);
    }
    if ("".equals(StringHelper.trim(pattern.toString())))
      return null;
    if (pattern.length() < 5)
      return null;
    String decres_text = pattern.toString();
    String label = null; // check digit
    // The check digit is (10 - digit sum mod 10) mod 10 over the body. Body 123 sums to 6 and
    // needs check 4, while body 1234 sums to 10 and needs 0. A mismatch returns null.
    if (opt.checksumValidation != ChecksumValidation.OFF) {
      String strNormWithoutChecksum = (decres_text.length() > 1) ? StringHelper.substring(decres_text, 0, decres_text.length() - 1) : decres_text;
      label = (decres_text.length() > 1) ? CharHelper.toString(decres_text.charAt(decres_text.length() - 1)) : null;
      int checksum = 0;
      {
        int i = 0;
        while (i < strNormWithoutChecksum.length()) {
          checksum += strNormWithoutChecksum.charAt(i) - 0x30;
          i += 1;
        }
        checksum = (10 - checksum % 10) % 10;
      }
      if ((label != null) && (label.length() == 1) && (label.charAt(0) - '0' == checksum))
        decres_text = strNormWithoutChecksum;
      else return null;
    }
    IntRect r = computeRect(line_start.getItem(0), endLoc, image, direction, O);
    FlaggedDecodeResult result = new FlaggedDecodeResult(DecodeType.PLANET, decres_text);
    result.label = label; // checksum (see above)
    result.flagged = rev;  // reversed
    result.geometry = new Corners(r.getOrigin(), //start point
                              new PointInt(r.getRight(), r.getY()), //x + width
                              new PointInt(r.getRight(), r.getBottom()),  //x + width, y +height
                              new PointInt(r.getX(), r.getBottom()));
    return result;
  }

  /**
   * Uses the same tracing and F/T/A/D classification as decodeAustraliaPost, but requires exactly
   * 65 bars. The text comes from DataBarExpandedDecoder.decodeSymbol, which fills label[0], and
   * acceptance is judged with isValidLength instead of a numeric-prefix test.
   */
  public static FlaggedDecodeResult decodeOneCode(PointList line_start, int pEnd, int O, ByteBitmap image, DecodeOptions opt, int direction) {
    // find begin and end of every bar
    IntList nLengths = new IntList();
    IntList nLengthsPart1 = new IntList();
    IntList nLengthsPart2 = new IntList();
    PointList starts = new PointList();
    PointList ends = new PointList();
    for (int p = 0; ((p < line_start.size()) && (p < pEnd)); p+=2) {
      PointInt b = new PointInt();
      PointInt e = new PointInt();

      if (direction == Direction.LEFT_TO_RIGHT) {
        b = EdgeTracer.traceVertical(line_start.getItem(p), -1, image, O);
        e = EdgeTracer.traceVertical(line_start.getItem(p), 1, image, O);
      } else {
        b = EdgeTracer.traceHorizontal(line_start.getItem(p), -1, image, O);
        e = EdgeTracer.traceHorizontal(line_start.getItem(p), 1, image, O);
      }
      starts.addItem(b.copy());
      ends.addItem(e.copy());
      int part1 = (int)(EdgeTracer.distance(b, line_start.getItem(p)) + 0.5 + 1),
          part2 = (int)(EdgeTracer.distance(e, line_start.getItem(p)) + 0.5);
      nLengths.addItem(part1 + part2);
      nLengthsPart1.addItem(part1);
      nLengthsPart2.addItem(part2);
    }
    if (nLengths.size() != 65)
      return null;
    Integer[] clusteredWidths = PostalDecoder.clusterWidths(nLengths);
    if (clusteredWidths == null)
      return null;
    StringBuilder pattern = new StringBuilder();
    int barw = clusteredWidths[0] / 2;
    for (int i = 0; i < nLengths.size(); i++)
      if (MathUtil.abs(clusteredWidths[2] - nLengths.getItem(i)) < barw) {
        pattern.append("F");
      } else if (MathUtil.abs(clusteredWidths[0] - nLengths.getItem(i)) < barw) {
        pattern.append("T");
      } else {
        pattern.append( (nLengthsPart1.getItem(i) > nLengthsPart2.getItem(i) ? "A" : "D") );
      }
    if ("".equals(StringHelper.trim(pattern.toString())))
      return null;
    String decres_text = pattern.toString();
    String[] label = new String[] {""};
    String strNorm = DataBarExpandedDecoder.decodeSymbol(decres_text, false, opt.checksumValidation, label);
    boolean flagged = false;
    // A plain reading of invalid length is replaced by the reading with the second argument true,
    // which sets flagged when non-null. If that is null, the plain text is lost and the
    // A/D-swapped pattern is tried the same way.
    if (!DataBarExpandedDecoder.isValidLength(strNorm)) {
      strNorm = DataBarExpandedDecoder.decodeSymbol(decres_text, true, opt.checksumValidation, label);
      if (strNorm != null)
        flagged = true;
    }
    if (strNorm == null) {
      StringBuilder decres2_text2 = new StringBuilder(decres_text);
      for (int i = 0; i < decres2_text2.length(); i++) {
        if (decres2_text2.charAt(i) == 'A')
          decres2_text2.setCharAt(i, 'D');
        else if (decres2_text2.charAt(i) == 'D')
          decres2_text2.setCharAt(i, 'A');
      }
      decres_text = decres2_text2.toString();
      strNorm = DataBarExpandedDecoder.decodeSymbol(decres_text, false, opt.checksumValidation, label);
      if (!DataBarExpandedDecoder.isValidLength(strNorm)) {
        strNorm = DataBarExpandedDecoder.decodeSymbol(decres_text, true, opt.checksumValidation, label);
        if (strNorm != null)
          flagged = true;
      }
    }
    if ((strNorm == null) || ("".equals(StringHelper.trim(strNorm))))
      return null;
    // isValidLength is checked again because a reading from the true-argument calls has not been
    // tested by it.
    if (!DataBarExpandedDecoder.isValidLength(strNorm))
      return null;
    IntRect r = computeBarRect(decres_text, starts, ends, line_start, image, direction);
    if (r.getHeight() == 0)
      return null;
    FlaggedDecodeResult result = new FlaggedDecodeResult(DecodeType.ONE_CODE, strNorm);
    result.label = label[0];
    result.flagged = flagged;  // reversed
    result.geometry = new Corners(r.getOrigin(), //start point
                              new PointInt(r.getRight(), r.getY()), //x + width
                              new PointInt(r.getRight(), r.getBottom()),  //x + width, y +height
                              new PointInt(r.getX(), r.getBottom()));
    return result;
  }


  // compute barcode rectangle on image
  public static IntRect computeBarRect(String decres_text, PointList starts, PointList ends, PointList line_start, ByteBitmap image, int direction) {
    // make rectangle around barcode if we know which bar is "full"
    int F = -1;
    // Builds the symbol box from the first F bar, whose traced span gives the bar length. The
    // symbol extent along the scan is the distance from the first run start to the start of the
    // gap after the last bar. An all-zero rectangle is returned when the pattern has no F, and
    // callers read that as failure.
    for (int i = 0; i < decres_text.length(); i++)
      if (decres_text.charAt(i) == 'F') {
        F = i;
        break;
      }
    if (F == -1)
      return new IntRect(0, 0, 0, 0);
    PointInt bStart = starts.getItem(F).copy();
    int barw = (int)(EdgeTracer.distance(bStart, ends.getItem(F).copy()) + 0.5); // length of the full bar
    int barh = (int)(EdgeTracer.distance(line_start.getItem(0), line_start.getItem(decres_text.length() * 2 - 1)) + 0.5);
    PointInt startp = starts.getItem(F).copy();
    // When the first bar is not F, the F bar's start is passed to an EndpointRefiner built on the
    // first bar's two traced points, and the returned point becomes the origin. Identical points
    // skip this step.
    if (decres_text.charAt(0) != 'F' && PointInt.notEqual(starts.getItem(0), ends.getItem(0))) {
      EndpointRefiner sliter = new EndpointRefiner(starts.getItem(0).copy(),
                                                   ends.getItem(0).copy());
      sliter.projectPoint(bStart.copy()).copyTo(startp);
    }
    int h = image.height - 1;
    int w = image.width - 1;
    // The origin is clamped into 0..width-1 and 0..height-1 on each axis.
    if (startp.getX() < 0)
      startp.setX(0);
    if (startp.getX() > w)
      startp.setX(w);
    if (startp.getY() < 0)
      startp.setY(0);
    if (startp.getY() > h)
      startp.setY(h);
    // Vertical scans put the bar length on x and the scan extent on y. Horizontal scans swap them,
    // so the bars stand vertically in the box.
    if (direction == Direction.TOP_TO_DOWN)
      return new IntRect(startp.getX(), startp.getY(), barw, barh);
    return new IntRect(startp.getX(), startp.getY(), barh, barw);
  }

  /**
   * Builds the box used by decodePostnet and decodePlanet. The bar at line_start is traced
   * perpendicular to the scan for one side, and the straight distance to line_end gives the other
   * side; the origin is the traced begin point.
   */
  public static IntRect computeRect(PointInt line_start, PointInt line_end, ByteBitmap image, int direction, int O) {
    int barh = 0, barw = 0;
    PointInt beginp = new PointInt();
    PointInt endp;
    if (direction == Direction.LEFT_TO_RIGHT) {
      beginp = EdgeTracer.traceVertical(line_start, -1, image, O);
      endp = EdgeTracer.traceVertical(line_start, 1, image, O);
      barh = (int)(EdgeTracer.distance(beginp, endp) + 0.5);
      barw = (int)(EdgeTracer.distance(line_start, line_end) + 0.5);
    } else if (direction == Direction.TOP_TO_DOWN) {
      beginp = EdgeTracer.traceHorizontal(line_start, -1, image, O);
      endp = EdgeTracer.traceHorizontal(line_start, 1, image, O);
      barw = (int)(EdgeTracer.distance(beginp, endp) + 0.5);
      barh = (int)(EdgeTracer.distance(line_start, line_end) + 0.5);
    } else {
      // Any other direction value traces the bar at line_end horizontally instead of the one at
      // line_start.
      beginp = EdgeTracer.traceHorizontal(line_end, -1, image, O);
      endp = EdgeTracer.traceHorizontal(line_end, 1, image, O);
      barw = (int)(EdgeTracer.distance(beginp, endp) + 0.5);
      barh = (int)(EdgeTracer.distance(line_start, line_end) + 0.5);
    }
    return new IntRect(beginp.getX(), beginp.getY(), barw, barh);
  }

  /**
   * Returns the rounded length of the bar through startp, traced perpendicular to the scan with
   * threshold O. Horizontal scans trace vertically, and every other direction traces horizontally.
   */
  public static int measureBar(PointInt startp, ByteBitmap image, int direction, int O) {
    PointInt beginp;
    PointInt endp; // exact begin and end of bar
    if (direction == Direction.LEFT_TO_RIGHT) {
      beginp = EdgeTracer.traceVertical(startp, -1, image, O);
      endp = EdgeTracer.traceVertical(startp, 1, image, O);
    } else {
      beginp = EdgeTracer.traceHorizontal(startp, -1, image, O);
      endp = EdgeTracer.traceHorizontal(startp, 1, image, O);
    }
    return (int)(EdgeTracer.distance(beginp, endp) + 0.5);
  }

  /**
   * Performs the same measurement as measureBar, but also copies the traced begin and end points
   * into the objects already held in outbeginp[0] and outendp[0].
   */
  public static int measureBarWidth(PointInt startp, ByteBitmap image, int direction, int O, PointInt[] outbeginp, PointInt[] outendp) {
    PointInt beginp;
    PointInt endp; // exact begin and end of bar
    if (direction == Direction.LEFT_TO_RIGHT) {
      beginp = EdgeTracer.traceVertical(startp, -1, image, O);
      endp = EdgeTracer.traceVertical(startp, 1, image, O);
    } else {
      beginp = EdgeTracer.traceHorizontal(startp, -1, image, O);
      endp = EdgeTracer.traceHorizontal(startp, 1, image, O);
    }
    beginp.copyTo(outbeginp[0]);
    endp.copyTo(outendp[0]);
    return (int)(EdgeTracer.distance(beginp, endp) + 0.5);
  }

  // clusters bar lengths into three groups returned in increasing order
  // (tracker, ascender/descender, full); null if that is not possible
  public static Integer[] clusterWidths(IntList nLengths) {
    // Three cluster centres come from merging distinct lengths. Rtm sums, for each bar, its
    // truncated mean absolute difference from all bars, so Rrm is roughly the average pairwise
    // difference. Distinct sorted lengths closer than Rrm / 3 are then merged into their rounded
    // mean.
    Dictionary<Integer, Integer> clst = new Dictionary<Integer, Integer>();
    // count lengths and sum their mean absolute deviations
    int Rtm = 0;
    {
      int i = 0;
      while (i < nLengths.size()) {
        int Rm = 0;
        if (!clst.containsKey(nLengths.getItem(i)))
          clst.addEntry(nLengths.getItem(i), 1);
        else {
          int number = clst.getValue(nLengths.getItem(i)) + 1;
          clst.removeKey(nLengths.getItem(i));
          clst.addEntry(nLengths.getItem(i), number);
        }

        int j = 0;
        while (j < nLengths.size()) {
          Rm += MathUtil.abs(nLengths.getItem(i) - nLengths.getItem(j));
          j += 1;
        }
        Rtm += (int)( (Rm * 1.0) / nLengths.size() );

        i += 1;
      }
    }
    int Rrm = (int)( (Rtm * 1.0) / nLengths.size() );
    int[] keys = new int[clst.size()];
    {
      int i = 0;
      for (Integer k : clst.getKeys()) {
        keys[i] = k;
        i += 1;
      }
    }
    Arrays.sort(keys);
    // merge close lengths into averaged groups
    IntList neighbors = new IntList();
    {
      int i = 0;
      while (i < keys.length) {
        int sum = keys[i];
        int r = 1;
        i += 1;
        // Each key is compared only with its predecessor, so chains can merge. Distinct lengths 4,
        // 5, 9, 10, 14 with Rrm 9 give a merge gap of 3 and groups 5, 10, 14, since 4.5 and 9.5
        // round up. Integer division makes the gap 0 when Rrm is below 3, and then no lengths
        // merge.
        while ((i < keys.length) && (keys[i - 1] + Rrm / 3 > keys[i])) {
          sum += keys[i];
          i += 1;
          r += 1;
        }
        sum = (int)( (sum * 1.0) / r + 0.5);
        neighbors.addItem(sum);
      }
    }
    // keep the groups separated by the largest gaps
    IntList stdsp = new IntList();
    // With more than three groups, only the ends of the two largest gaps between neighbouring
    // groups are kept. Groups 5, 10, 14, 30 have gaps 5, 4, 16: walking them keeps 5 and 10, then
    // 14 and 30, and the walk stops once at least three values are held.
    if (neighbors.size() > 3) {
      int[] narr = new int[neighbors.size()];
      int[] narrPos = new int[neighbors.size()];
      int[] narrVal = new int[neighbors.size()];
      System.arraycopy(neighbors.toIntArray(), 0, narrPos, 0, narrPos.length);
      Arrays.sort(narrPos);
      {
        int i = 0;
        while (i < narrPos.length - 1) {
          narrVal[i] = MathUtil.abs(narrPos[i] - narrPos[i + 1]);
          narr[i] = narrVal[i];
          i += 1;
        }
      }
      Arrays.sort(narrVal);
      {
        int i = 0;
        while (i < narr.length - 1) {
          int p = narr[i];
          if ((p == narrVal[narrVal.length - 1]) || (p == narrVal[narrVal.length - 2])) {
            stdsp.addItem(narrPos[i]);
            stdsp.addItem(narrPos[i + 1]);
          }
          if (stdsp.size() >= 3)
            break;
          i += 1;
        }
      }
      neighbors.clear();
      {
        int i = 0;
        while (i < stdsp.size()) {
          int sp = stdsp.getItem(i);
          if (!neighbors.containsItem(sp))
            neighbors.addItem(sp);
          i += 1;
        }
      }

      // with four groups left, merge the two closest ones
      if (neighbors.size() != 3) {
        Integer[] near = new Integer[4];
        neighbors.copyTo(near);
        ArrayBase.sort(near);
        int[] arr = new int[3];
        arr[0] = MathUtil.abs(near[0] - near[1]);
        arr[1] = MathUtil.abs(near[1] - near[2]);
        arr[2] = MathUtil.abs(near[2] - near[3]);
        Arrays.sort(arr);
        neighbors.clear();
        // Continuing the example, the smallest gap among 5, 10, 14, 30 is 4, between 10 and 14.
        // Those two merge to 12, so the result sorts to 5, 12, 30.
        if (arr[0] == MathUtil.abs(near[0] - near[1])) {
          neighbors.addItem(near[2]);
          neighbors.addItem(near[3]);
          neighbors.addItem((int)( ((near[1] + near[0]) * 1.0) / 2.0 + 0.5));
        } else if (arr[0] == MathUtil.abs(near[1] - near[2])) {
          neighbors.addItem(near[0]);
          neighbors.addItem(near[3]);
          neighbors.addItem((int)( ((near[1] + near[2]) * 1.0) / 2.0 + 0.5));
        } else if (arr[0] == MathUtil.abs(near[2] - near[3])) {
          neighbors.addItem(near[0]);
          neighbors.addItem(near[1]);
          neighbors.addItem((int)( ((near[2] + near[3]) * 1.0) / 2.0 + 0.5));
        }
      }
    }
    // Anything other than exactly three groups fails, and callers treat that as an undecodable
    // segment.
    if (neighbors.size() < 3)
      return null;
    if (neighbors.size() > 3)
      return null;
    Integer[] nmeansp = new Integer[3];
    neighbors.copyTo(nmeansp);
    Arrays.sort(nmeansp);
    return nmeansp;
  }

  /**
   * This threshold is shared by decodeSegment and findPatternEnd: fewer than 32 runs count as too
   * short.
   */
  public static boolean isTooShort(IntList widths) {
    return widths.size() < 32;
  }

  /**
   * A pEnd below 32, including the -1 from findPatternEnd, means too little regular spacing for
   * the decoders.
   */
  public static boolean isShortRun(int pEnd) {
    return pEnd < 32;
  }

  // returns the index where the widths stop being regular
  public static int findPatternEnd(IntList widths) {
    // Walks the odd indices, keeping a running mean of the accepted widths, and stops at the first
    // width off by more than 1.25 times half the smaller of width and mean. With mean 4, a width
    // of 6 passes (2 ≤ 2.5) and 7 fails (3 > 2.5). The result is the failing index, or the first
    // odd index at or past size - 2.
    if (isTooShort(widths))
      return -1;
    float mean = widths.getItem(1);
    int sum = 0, n = 0;
    int i = 1;
    while (i < widths.size() - 2) {
      float deps = MathUtil.min(widths.getItem(i), mean) / 2.0f;
      if (MathUtil.abs(widths.getItem(i) - mean) <= deps * 1.25) {
        sum += widths.getItem(i);
        n += 1;
        mean = (sum * 1.0f) / n;
      }
      else break;
      i += 2;
    }
    return i;
  }

  // counts evenly sized bars starting at idx; 0 if count bars cannot fit
  public static int countGuardRun(List<BitMatrixScan.Run> runs, int idx, int count) {
    // Counts bars from run idx, stepping over one gap at a time. count only sets the room that
    // must exist (idx + 2·count - 1 runs), so the returned n can exceed it. A step stops when
    // either bar is over three times or under a third of the gap between them, or when the two
    // bars differ by more than half the smaller bar or half the running bar mean.
    int n = 1, i = idx;
    if ((idx + count * 2 - 1) > runs.size())
      return 0;
    float slen = (runs.get(idx).length),
         mean = (runs.get(idx).length);
    while (i + 2 < runs.size()) {
      int w1 = runs.get(i).length;
      int w0 = runs.get(i + 1).length;
      int w2 = runs.get(i + 2).length;
      if ((w1 * 3 < w0) || (w1 > w0 * 3) ||
          (w2 * 3 < w0) || (w2 > w0 * 3))
        break;
      float tolerance = Math.min(Math.min(w1, w2) / 2.0f, mean / 2.0f);
      if (!(Math.abs(w1 - w2) <= tolerance))
        break;
      n += 1;
      slen += w2;
      mean = slen / n;
      i += 2;
    }
    // n includes the bar at idx, so a lone bar returns 1. Runs 3, 3, 4, 3, 3 ending there with
    // count 2 pass every test and return 3.
    return n;
  }

  /**
   * Rates spacing evenness from differences between coordinates two apart, which give the bar
   * pitch. The first and last pitch are dropped when more than two exist, and the score is 100 ×
   * (1 - total absolute deviation from the mean pitch / total pitch). Remaining pitches 5, 7, 6
   * have mean 6 and deviation 2 out of 18, scoring about 88.9. A non-positive pitch total, or
   * fewer than three coordinates, scores 0.
   */
  public static float scoreRegularity(IntList widths) {
    if (widths.size() < 3)
      return 0;
    float score = 0, mean = 0;
    IntList seq = new IntList();
    for (int i = 2; i < widths.size(); i+=2)
      seq.addItem(widths.getItem(i) - widths.getItem(i - 2));
    if (seq.size() > 2) {
      seq.removeAt(0); seq.removeAt(seq.size() - 1);
    }
    int sum = seq.sum();
    if (sum > 0) {
      mean = sum * 1.0f / seq.size();
      List<Float> seq_ = new ArrayList<Float>();
      for (int i = 0; i < seq.size(); i++)
        seq_.add( (float)MathUtil.sqrt((float)MathUtil.pow(seq.getItem(i) - mean, 2.0)) );
      score = 1 - (ArrayStatistics.sum(seq_) / sum);
    } else
      score = 0;
    return score * 100;
  }

  /**
   * This is the per-line entry point that ScanTask uses, and it forwards to decodePostal
   * unchanged.
   */
  public static FlaggedDecodeResult decodeWithDefaults(LineSegment2 ls, ByteBitmap image, DecodeOptions opt, int direction) {
    return decodePostal(ls, image, opt, direction);
  }

  /**
   * A parallel task which searches postal codes in all scan lines of
   * one direction.
   */
  public static class ScanTask implements ParallelTask {

    public int direction;
    public ByteBitmap source;

    /**
     * candidates and results are assigned in decodeAll, which must run before the executor calls
     * run. results is shared by all workers.
     */
    public List<LineSegment2> candidates;
    public List<FlaggedDecodeResult> results;
    public DecodeOptions options;

    public ScanTask(ByteBitmap source, int direction, DecodeOptions options) {
      this.direction = direction;
      this.source = source;
      this.options = options;
    }

    /**
     * Builds scan lines across the full image rectangle for this task's direction, then has
     * ParallelExecutor.DEFAULT invoke run with candidates.size() as the iteration count. The
     * returned list is the one the workers append to.
     */
    public List<FlaggedDecodeResult> decodeAll() {
      results = new ArrayList<>();
      if (direction == Direction.TOP_TO_DOWN)
        candidates = ScanLineBuilder.verticalScanLines(source, IntRect.fromEdges(0, 0, source.width - 1, source.height - 1), 2);
      else
        candidates = ScanLineBuilder.horizontalScanLines(source, IntRect.fromEdges(0, 0, source.width - 1, source.height - 1), 2);
      options.listener.checkState(true);
      ParallelExecutor.DEFAULT.execute(candidates.size(), this);
      return results;
    }

    @Override
    public void run(LoopState state) {
      List<FlaggedDecodeResult> partialResults = new ArrayList<>();
      // Each worker takes lines state.index, state.index + state.count and so on, and keeps its
      // hits in a local list so the shared list is locked once per worker.
      for (int i = state.index; i < candidates.size(); i += state.count) {
        options.listener.checkState(true);
        FlaggedDecodeResult result = PostalDecoder.decodeWithDefaults(candidates.get(i), source, options, direction);
        if (result != null) {
          // Vertical hits with negative angles gain 180, and flagged hits gain another 180. A
          // vertical angle of -60 becomes 120, or 300 if flagged.
          if (direction == Direction.TOP_TO_DOWN && result.angle < 0)
            result.angle += 180;
          if (result.flagged)
            result.angle += 180;
          partialResults.add(result);
        }
      }
      // The shared results list is only changed while holding the monitor of state.target, with
      // one addAll per worker.
      synchronized (state.target) {
        results.addAll(partialResults);
      }
    }
  }

  /**
   * Direction values are plain int constants, compared with == or ObjectUtil.areEqual throughout.
   * The static block registers them with EnumBase.
   */
  public static final class Direction extends EnumBase {
    public final static int LEFT_TO_RIGHT = 0;
    public final static int TOP_TO_DOWN = 1;

    static {
      EnumBase.register(new EnumBase.EnumInfo(Direction.class, Integer.class) {
        {
          addConstant("Left2Right", 0L);
          addConstant("Top2Down", 1L);
        }
      });
    }
  }
}
