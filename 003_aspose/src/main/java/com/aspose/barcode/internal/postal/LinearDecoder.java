/*
 * Finds and decodes postal bar codes (POSTNET, PLANET, ONE_CODE, AUSTRALIA_POST, RM_4_SCC,
 * DUTCH_KIX, MAILMARK) in a grayscale image. The image is cut into scan regions twice, once per
 * ScanDirection, and a ScanWorker hands the regions to Parallel. For each region, the pixels on
 * the region's line are binarized and run-length encoded to find a stretch of evenly spaced bars.
 * The scan line is then re-aimed along the drift of one bar edge and split again into runs. Each
 * enabled decoder is tried in a fixed order until one returns a PostalResult, which carries a
 * value, checksum, inverted flag, quad, angle and confidence. findBarcodes gathers both passes and
 * moves angles into a common range; cancellation is checked between stages.
 */
package com.aspose.barcode.internal.postal;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.detection.RunLengths;
import com.aspose.barcode.internal.detection.Thresholding;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.lists.ListMath;
import com.aspose.barcode.internal.lists.PointList;
import com.aspose.barcode.internal.mailmark.MailmarkDecoder;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.results.AngledBarcodeResult;
import com.aspose.barcode.internal.results.BarcodeResult;
import com.aspose.barcode.internal.scanning.RegionFinder;
import com.aspose.barcode.internal.ms.System.ArrayUtils;
import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.TypeUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * All helpers are static and take their inputs as arguments; the only per-pass state lives in
 * ScanWorker instances.
 */
class LinearDecoder {
    /**
     * Scans the image in both directions and returns the decoded barcodes,
     * with angles brought into the range [0, 360).
     */
    public static ElementList<BarcodeResult> findBarcodes(GrayImage image, DecodeParameters decodeParams) {
        ElementList results = new ElementList<>();
        ElementList found = new ElementList<>();
        // Cancellation is checked before, between and after the two directional passes.
        decodeParams.cancelToken.check(true);
        // The LEFT_TO_RIGHT pass runs first, so its results come first in the returned list.
        found.appendAll((Iterable) new ScanWorker(image, ScanDirection.LEFT_TO_RIGHT, decodeParams).scan());
        decodeParams.cancelToken.check(true);
        found.appendAll((Iterable) new ScanWorker(image, ScanDirection.TOP_TO_DOWN, decodeParams).scan());
        decodeParams.cancelToken.check(true);

        // Worker angles lie in [-90, 270]: atan gives [-90, 90], TOP_TO_DOWN negatives gain 180
        // and inverted results gain another 180. Adding 360 to the negatives leaves only
        // non-negative angles; for example, a LEFT_TO_RIGHT result at -30 becomes 330.
        for (int i = 0; i < found.size(); i++) {
            // Each found result is rebuilt as a new AngledBarcodeResult, and the angle fix is
            // applied to that new object.
            AngledBarcodeResult result = new AngledBarcodeResult((AngledBarcodeResult) found.itemAt(i));
            if (result.angle < 0.0) {
                result.angle += 360.0;
            }

            results.append(result);
        }

        return results;
    }

    /**
     * Samples the pixels on the segment from region.start to region.end, binarizes them, and looks
     * through the run lengths for the start of at least ten regularly spaced runs. The first
     * candidate that decodeFromRun turns into a result is returned; if none works, the method
     * returns null.
     */
    private static PostalResult decodeRegion(
            Bounds region,
            GrayImage image,
            DecodeParameters params,
            int direction) {
        params.cancelToken.check(true);

        GrayImage line = Binarizer.extractLine(image, region.start, region.end, (byte) -1);

        params.cancelToken.check(true);

        // The level is read as an unsigned 0..255 value and raised to at least 20, so a computed
        // level of 7 becomes 20.
        int threshold = Thresholding.findLevel(line) & 0xFF;
        if (threshold < 20) threshold = 20;

        params.cancelToken.check(true);

        GrayImage binary = Thresholding.binarize(line, (byte) threshold);

        params.cancelToken.check(true);

        // Each entry is the length of one run of equal colour along the line; decodeFromRun sums
        // entries to turn a run index into a pixel offset on the line.
        IntList runs = RunLengths.encode(binary.data);

        // The loop ends at the last run or as soon as cancelToken.check(false) returns true.
        for (int i = 0; i < runs.size() && !params.cancelToken.check(false); i++) {
            int step = 10;
            // countRegularBars returns 0 when i + 19 exceeds the run count, so no candidate is
            // started too close to the end of the line.
            int count = countRegularBars(runs, i, step);

            if (count >= step) {
                // A candidate must be one of the line's first two runs, or be preceded by a run
                // more than three times its own width, which is a wide gap before the stretch. For
                // example, runs[i] = 3 needs runs[i-1] of at least 10.
                if (i < 2 || runs.itemAt(i - 1) > runs.itemAt(i) * 3) {
                    PostalResult result = decodeFromRun(region, runs, i, image, params, direction, threshold);

                    if (result != null)
                        return result;
                }
            } else if (count > 1) {
                // A short regular stretch of 2 to 9 is skipped as a whole. The extra count - 1
                // plus the loop's i++ moves i forward by count runs, so runs inside it aren't
                // tested again; counts of 0 or 1 move forward by one.
                i += count - 1;
            }
        }

        return null;
    }

    /**
     * Turns a candidate run index into a scan segment. It finds the pixel where the run starts and
     * follows one bar edge across up to barCount + 2 bars to estimate the tilt. It then extends a
     * line with that slope from the start point to the image border and hands the segment to
     * decodeLine. The result's angle is the segment's slope in degrees.
     */
    private static PostalResult decodeFromRun(
            Bounds region,
            IntList runs,
            int start,
            GrayImage image,
            DecodeParameters params,
            int direction,
            int threshold) {
        int width = image.width;
        int height = image.height;

        // Run lengths are summed into indexes of this point list, so it must follow the same
        // pixels the runs were measured on.
        ElementList linePoints = Binarizer.linePoints(region.start, region.end);

        // Get start point of barcode
        int index = 0;

        // For example, runs 7, 3, 2 with start = 2 give index 10, the first pixel of run 2.
        for (int j = 0; j < start; j++)
            index += runs.itemAt(j);

        Point startPoint = ((Point) linePoints.itemAt(index)).copy();

        Point firstEdge = new Point();
        Point lastEdge = new Point();

        if (direction == ScanDirection.LEFT_TO_RIGHT) {
            // Both edges start as the same point found from startPoint. lastEdge then moves as
            // later bars are probed, while firstEdge stays fixed.
            firstEdge = BarEdges.findBarEdge(startPoint, 1, image, threshold);
            lastEdge = BarEdges.findBarEdge(startPoint, 1, image, threshold);

            // barCount counts again with step 25. When fewer than 49 runs remain from start it is
            // 0, and the walk below stops after probing two boundaries.
            int barCount = countRegularBars(runs, start, 25);
            int j = 0;

            for (int k = start; k < runs.size(); k++) {
                // Get barcode end point
                index += runs.itemAt(k);
                // Protect against index overflow
                if ((k - start) % 2 != 0 && linePoints.size() > index + 1) {
                    // Only every second run boundary, counted from start, is probed, one pixel
                    // past it. An edge whose y differs from the last accepted edge by 3 or more is
                    // ignored, so one stray bar edge can't tilt the line.
                    Point edge = BarEdges.findBarEdge((Point) linePoints.itemAt(index + 1), 1, image, threshold);
                    if (MathUtils.abs(edge.getY() - lastEdge.getY()) < 3)
                        lastEdge = edge;

                    // j counts probed boundaries whether or not the edge was accepted.
                    if (++j == barCount + 2)
                        break;
                }
            }
        } else {
            // For TOP_TO_DOWN the transposed search with -1 is used, and the drift is tracked in x
            // instead of y.
            firstEdge = BarEdges.findBarEdgeTransposed(startPoint, -1, image, threshold);
            lastEdge = BarEdges.findBarEdgeTransposed(startPoint, -1, image, threshold);

            int barCount = countRegularBars(runs, start, 25);
            int j = 0;

            for (int k = start; k < runs.size(); k++) {
                // Get barcode end point
                index += runs.itemAt(k);
                // Protect against index overflow
                if ((k - start) % 2 != 0 && linePoints.size() > index + 1) {
                    Point edge = BarEdges.findBarEdgeTransposed((Point) linePoints.itemAt(index + 1), -1, image,
                            threshold);
                    if (MathUtils.abs(edge.getX() - lastEdge.getX()) < 3)
                        lastEdge = edge;

                    if (++j == barCount + 2)
                        break;
                }
            }
        }

        // If no later edge was accepted, lastEdge still equals firstEdge and no tilt can be
        // measured, so the candidate is dropped.
        if (firstEdge.equals(lastEdge)) return null;

        Point origin = startPoint;

        Point endPoint = new Point(width, height);

        // Equal x with different y sends the segment straight to the right border for
        // LEFT_TO_RIGHT, or straight to the bottom border for TOP_TO_DOWN.
        if (firstEdge.getX() == lastEdge.getX()) {
            if (direction == ScanDirection.LEFT_TO_RIGHT)
                endPoint = new Point(width - 1, startPoint.getY());
            else if (direction == ScanDirection.TOP_TO_DOWN)
                endPoint = new Point(startPoint.getX(), height - 1);
        } else {
            int dy = lastEdge.getY() - firstEdge.getY();
            int dx = lastEdge.getX() - firstEdge.getX();
            if (dx == 0) return null;

            // The line through origin parallel to firstEdge–lastEdge is y = slope·x + intercept.
            // For example, origin (10, 50) with edges (10, 40) and (110, 45) gives slope 0.05 and
            // intercept 49.5.
            double slope = (dy * 1.0) / dx;
            double intercept = origin.getY() - slope * origin.getX();

            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                // Continuing the example in a 200-pixel-wide image: x = 199 and y = (int)(0.05·199
                // + 49.5 + 0.5) = 59, so the end point is (199, 59). A y outside 0..height-1 is
                // clamped, and x is solved back from the line, rounding by adding 0.5.
                int x = width - 1;
                int y = (int) (slope * x + intercept + 0.5);
                if (y < 0) {
                    y = 0;
                    x = (int) ((y - intercept) / slope + 0.5);
                } else if (y > height - 1) {
                    y = height - 1;
                    x = (int) ((y - intercept) / slope + 0.5);
                }

                x = x < width ? x : width - 1;
                endPoint = new Point(x, y);
            } else if (direction == ScanDirection.TOP_TO_DOWN) {
                // TOP_TO_DOWN aims at the bottom row and solves for x. An x outside 0..width-1 is
                // clamped, and y is recomputed from the line.
                int y = height - 1;
                int x = (int) ((y - intercept) / slope + 0.5);
                if (x < 0) {
                    x = 0;
                    y = (int) (slope * x + intercept + 0.5);
                } else if (x > width - 1) {
                    x = width - 1;
                    y = (int) (slope * x + intercept + 0.5);
                }

                y = y < height ? y : height - 1;
                endPoint = new Point(x, y);
            } else {
                int y = 0;
                int x = (int) ((y - intercept) / slope + 0.5);
                if (x < 0) {
                    x = 0;
                    y = (int) (slope * x + intercept + 0.5);
                } else if (x > width - 1) {
                    x = width - 1;
                    y = (int) (slope * x + intercept + 0.5);
                }

                y = y < 0 ? 0 : y;
                endPoint = new Point(x, y);
            }
        }

        PostalResult result = decodeLine(origin, endPoint,
                image, params, direction, threshold);

        // The angle is atan(dy/dx) in degrees between origin and endPoint, in [-90, 90]. When dx =
        // 0 the floating division gives ±infinity and thus ±90. In the example above, atan(9/189)
        // is about 2.73 degrees.
        if (result != null) {
            // Calculate appropriate angle to return from decoder
            result.angle = (float) (
                    Math.atan(
                            (double) (endPoint.getY() - origin.getY()) / (endPoint.getX() - origin.getX()))
                            * 180d / Math.PI);
            return result;
        }

        return null;
    }

    /**
     * Walks the segment pixel by pixel, splitting it into runs of dark (below threshold) and other
     * pixels and recording where each run starts. If there are at least 32 runs with a regular
     * start (countStartBars) ending in a wide run, each enabled decoder is tried in turn. The
     * first non-null result wins, and its confidence is then set from the run-start coordinates.
     */
    private static PostalResult decodeLine(
            Point start,
            Point end,
            GrayImage src,
            DecodeParameters dparams,
            int direction,
            int threshold) {
        LineWalker walker = new LineWalker(start, end);

        // A first pixel brighter than threshold rejects the line, so run 0 is normally dark and
        // bars sit at even run indexes. A first pixel exactly at threshold passes this test but
        // starts a light run below.
        int bit = src.pixel(start.getX(), start.getY()) & 0xFF;
        if (bit > threshold)
            return null;

        boolean isBlack = false;
        int bot = src.pixel(start.getX(), start.getY()) & 0xFF;
        if (bot < threshold)
            isBlack = true;

        // Lengths of the runs of equal colour along the line
        IntList values = new IntList();
        // values[0] = 1 counts the start pixel itself.
        values.append(Integer.valueOf(1));
        int valIndex = 0;

        PointList roiStartPoints = new PointList();
        PointList roiEndPoints = new PointList();

        // roiStartPoints[k] becomes the first point of run k. roiEndPoints gets a point at each
        // colour change plus the final walker position.
        roiStartPoints.append(start.copy());

        if (walker.hasNext()) {
            while (walker.hasNext()) {
                Point current = walker.current();

                bot = src.pixel(walker.current().getX(), walker.current().getY()) & 0xFF;
                boolean isBlackNow = bot < threshold;
                if (isBlack == isBlackNow) {
                    // Same colour as before: the current run grows, and no point is recorded.
                    values.setItem(valIndex, Integer.valueOf(values.itemAt(valIndex) + 1));
                    continue;
                }

                valIndex++;
                values.append(Integer.valueOf(1));
                isBlack = isBlackNow;

                // At a colour change, both point lists receive the point where the change was
                // seen.
                roiStartPoints.append(walker.current().copy());
                roiEndPoints.append(current.copy());
            }

            roiEndPoints.append(walker.current().copy());
        }

        // Lines with fewer than 32 runs are rejected before any bar is measured.
        if (hasTooFewRuns(values)) return null;

        // len is the odd index of the first space that breaks the regular spacing. Decoders are
        // given len as maxRoiSize, so they only read points of runs before it.
        int len = countStartBars(values);

        // isTooShort needs len ≥ 32. Since len is odd, this means at least 16 accepted spaces, at
        // indexes 1 to 31.
        if (isTooShort(len)) return null;

        // The run after the regular bars must be wider than 1.65 times run 2, i.e. the code must
        // end in a quiet zone; every decoder below requires this.
        boolean isWideLen = values.itemAt(len) > values.itemAt(2) * 1.65;

        PostalResult results = null;

        // Decoders run in the fixed order POSTNET, PLANET, ONE_CODE, AUSTRALIA_POST, RM_4_SCC,
        // DUTCH_KIX, MAILMARK. Each later one runs only while results is still null, so on a line
        // several types could read, the earlier type wins. roiEndPoints is passed only to POSTNET
        // and PLANET, which use it to place the end of the code.
        if (dparams.decodeTypes.containsAny(DecodeType.POSTNET)
                && isWideLen) {
            PostalResult decodedBar = decodePostnet(
                    roiStartPoints,
                    len,
                    threshold,
                    src,
                    dparams,
                    direction,
                    roiEndPoints);
            if (decodedBar != null)
                results = decodedBar;
        }

        if (dparams.decodeTypes.containsAny(DecodeType.PLANET) && isWideLen) {
            if (results == null) {
                PostalResult decodedBar = decodePlanet(roiStartPoints, len, threshold,
                        src, dparams, direction, roiEndPoints);
                if (decodedBar != null) results = decodedBar;
            }
        }

        if (dparams.decodeTypes.containsAny(DecodeType.ONE_CODE)
                && isWideLen) {
            if (results == null) {
                PostalResult decodedBar = decodeOneCode(
                        roiStartPoints,
                        len,
                        threshold,
                        src,
                        dparams,
                        direction);
                if (decodedBar != null) results = decodedBar;
            }
        }

        if (dparams.decodeTypes.containsAny(DecodeType.AUSTRALIA_POST)
                && isWideLen) {
            if (results == null) {
                PostalResult decodedBar = decodeAustraliaPost(
                        roiStartPoints,
                        len,
                        threshold,
                        src,
                        dparams,
                        direction);
                if (decodedBar != null) results = decodedBar;
            }
        }

        if (dparams.decodeTypes.containsAny(DecodeType.RM_4_SCC)
                && isWideLen) {
            if (results == null) {
                // false selects RM4SCC handling; the DUTCH_KIX call below reuses decodeRm4scc with
                // true.
                PostalResult decodedBar = decodeRm4scc(
                        roiStartPoints,
                        len,
                        threshold,
                        src,
                        dparams,
                        direction,
                        false);
                if (decodedBar != null) results = decodedBar;
            }
        }

        if (dparams.decodeTypes.containsAny(DecodeType.DUTCH_KIX) && isWideLen) {
            if (results == null) {
                PostalResult decodedBar = decodeRm4scc(
                        roiStartPoints, len,
                        threshold, src, dparams, direction,
                        true);
                if (decodedBar != null) results = decodedBar;
            }
        }

        if (dparams.decodeTypes.containsAny(DecodeType.MAILMARK)
                && isWideLen) {
            if (results == null) {
                PostalResult decodedBar = decodeMailmark(
                        roiStartPoints, len,
                        threshold,
                        src,
                        direction);
                if (decodedBar != null) results = decodedBar;
            }
        }

        if (results == null)
            return null;

        // These lists collect x and y of every run start, including runs past len.
        IntList intList3 = new IntList();
        IntList intList4 = new IntList();

        Iterator iter = roiStartPoints.pointIterator();

        while (iter.hasNext()) {
            Point point = (Point) iter.next();
            intList3.append(Integer.valueOf(point.getX()));
            intList4.append(Integer.valueOf(point.getY()));
        }

        // isVert is true when the x spread is larger, and that coordinate list goes to
        // computeConfidence. For example, starts spanning x 10..300 and y 50..60 pick the x list.
        boolean isVert = (intList3.max().intValue() - intList3.min().intValue())
                > (intList4.max().intValue() - intList4.min().intValue());

        results.confidence = computeConfidence(isVert ? intList3 : intList4);

        return results;
    }

    /**
     * Reads the four-state bar pattern (F, T, A, D) along the scan points.
     */
    private static BarPattern readBarPattern(
            PointList roi,
            int maxRoiSize,
            int minBlackThreshold,
            GrayImage src,
            int scanType) {
        // LEFT_TO_RIGHT samples each bar at the x midway between its run start and the next run's
        // start, on the first point's row; the last point is paired with the one before it.
        // TOP_TO_DOWN samples at the run starts themselves.
        PointList roiStartPoints = new PointList();
        if (scanType == ScanDirection.LEFT_TO_RIGHT) {
            // Get middle points for current intersection points
            for (int i = 0; i < roi.size() - 1; i++) {
                roiStartPoints.add(new Point(
                        (roi.get(i).getX() + roi.get(i + 1).getX()) / 2,
                        roi.get(i).getY()));
            }

            roiStartPoints.add(new Point((roi.get(roi.size() - 1)
                    .getX() + roi.get(roi.size() - 2).getX()) / 2,
                    roi.get(roi.size() - 1).getY()));
        } else {
            // Get first points for current intersection points
            for (int i = 0; i < roi.size(); i++) {
                roiStartPoints.add(roi.get(i));
            }
        }

        // Find distances for current intersections points
        IntList intList1 = new IntList();
        // One entry per bar: intList1 holds the full extent from lower to upper edge, intList2 the
        // extent on the lower side plus 1, and intList3 the extent on the upper side.
        IntList intList2 = new IntList();
        IntList intList3 = new IntList();

        PointList roiStartPoints2 = new PointList();
        PointList roiBottomPoints = new PointList();
        PointList roiEndPoints = new PointList();
        PointList roiTopPoints = new PointList();

        // Find set of bar points
        for (int i = 0; i < roiStartPoints.size() && i < maxRoiSize; i += 2) {
            Point lower = new Point();

            Point upper = new Point();

            Point roiLower = new Point();

            Point roiUpper = new Point();

            // Get two points on width of current bar
            if (scanType == ScanDirection.LEFT_TO_RIGHT) {
                // lower and upper measure the bar at the sample point. roiLower and roiUpper
                // measure it at the run start and become the points computeBounds later uses for
                // the box.
                lower = BarEdges.findBarEdge(roiStartPoints.pointAt(i), -1, src, minBlackThreshold);

                upper = BarEdges.findBarEdge(roiStartPoints.pointAt(i), 1, src, minBlackThreshold);

                roiLower = BarEdges.findBarEdge(roi.pointAt(i), -1, src, minBlackThreshold);

                roiUpper = BarEdges.findBarEdge(roi.pointAt(i), 1, src, minBlackThreshold);
            } else {
                lower = BarEdges.findBarEdgeTransposed(roiStartPoints.pointAt(i), -1, src, minBlackThreshold);

                upper = BarEdges.findBarEdgeTransposed(roiStartPoints.pointAt(i), 1, src, minBlackThreshold);

                roiLower = BarEdges.findBarEdgeTransposed(roi.pointAt(i), -1, src, minBlackThreshold);

                roiUpper = BarEdges.findBarEdgeTransposed(roi.pointAt(i), 1, src, minBlackThreshold);
            }

            // For TOP_TO_DOWN both pairs are swapped, so each pair is stored in the opposite order
            // from the transposed search's -1/+1 results.
            if (scanType == ScanDirection.TOP_TO_DOWN) {
                // Swap the pairs of edge points
                Point temp = lower.copy();
                upper.copyTo(lower);
                temp.copyTo(upper);
                roiLower.copyTo(temp);
                roiUpper.copyTo(roiLower);
                temp.copyTo(roiUpper);
            }

            // Add current bar coordinates to array
            roiBottomPoints.append(lower.copy());
            roiTopPoints.append(upper.copy());
            roiEndPoints.append(roiLower.copy());
            roiStartPoints2.append(roiUpper.copy());

            // width1 gets an extra +1 on top of rounding. For a bar whose two sides measure 5.0
            // each, this gives 6 and 5, and the bar reads as A rather than D.
            int width1 = (int) (BarEdges.distance(lower, roiStartPoints.pointAt(i))
                    + 0.5 + 1.0);
            int width2 = (int) (BarEdges.distance(upper, roiStartPoints.pointAt(i)) + 0.5);
            int mu1 = (int) (BarEdges.distance(lower, upper) + 0.5);

            intList1.append(Integer.valueOf(mu1));
            intList2.append(Integer.valueOf(width1));
            intList3.append(Integer.valueOf(width2));
        }

        // Sort distances and determine most frequent intervals
        Integer[] res = findWidthClasses(intList1);
        if (res == null || res[2] > 3 * res[1]
                || 3 * res[0] > res[2]
                || !(res[0] + res[1] <= res[2]))
            return null;

        // Write to barcodeText
        TextBuilder sb = new TextBuilder();
        // The tolerance is half the smallest class. With classes 4, 10, 16 the tolerance is 2, so
        // 15 gives F and 5 gives T. A height near neither, such as 10 or 13, gives A when the
        // lower-side extent exceeds the upper, else D.
        int width = res[0] / 2;
        for (int i = 0; i < intList1.size(); i++) {
            if (MathUtils.abs(res[2] - intList1.itemAt(i)) < width) {
                sb.append("F");
            } else if (MathUtils.abs(res[0] - intList1.itemAt(i)) < width) {
                sb.append("T");
            } else {
                sb.append(intList2.itemAt(i) > intList3.itemAt(i)
                        ? "A"
                        : "D");
            }
        }

        // BarPattern takes the roiLower points as its startPoints and the roiUpper points as its
        // endPoints, one point per character of the code.
        return new BarPattern(sb.toString(), roiEndPoints, roiStartPoints2);
    }

    /**
     * Decodes RM4SCC, or Dutch KIX when isDutchKix, from the four-state pattern, retrying with A
     * and D swapped and with Rm4sccDecoder.decodeAlternate. It returns the value with its check
     * character split off (RM4SCC only) and a quad from computeBounds.
     */
    private static PostalResult decodeRm4scc(
            PointList roi,
            int maxRoiSize,
            int minBlackThreshold,
            GrayImage src,
            DecodeParameters params,
            int direction,
            boolean isDutchKix) {
        BarPattern barParams = readBarPattern(roi, maxRoiSize,
                minBlackThreshold, src,
                direction);
        if (barParams == null) return null;

        boolean inversed = false;

        // Attempts run in this order: plain decode, then the swapped pattern through
        // decodeAlternate, then the original through decodeAlternate, then the swapped pattern
        // through plain decode. inversed is set only when a decodeAlternate attempt validates. If
        // none validates, barcode keeps the first plain result and goes on to the checks below.
        String decoded = Rm4sccDecoder.decode(barParams.code, isDutchKix);
        String barcode = decoded;

        if (!Rm4sccDecoder.isValid(decoded)) {
            // Swapping A and D leaves F and T bars unchanged.
            TextBuilder build = new TextBuilder(barParams.code);
            for (int i = 0; i < build.length(); i++)
                if (build.charAt(i) == 'A') build.setCharAt(i, 'D');
                else if (build.charAt(i) == 'D') build.setCharAt(i, 'A');
            String retry = Rm4sccDecoder.decodeAlternate(
                    build.toString(), isDutchKix,
                    true);

            if (Rm4sccDecoder.isValid(retry)) {
                inversed = true;
                barcode = retry;
            }
        }

        if (!Rm4sccDecoder.isValid(barcode)) {
            String retry = Rm4sccDecoder.decodeAlternate(barParams.code, isDutchKix,
                    true);

            if (Rm4sccDecoder.isValid(retry)) {
                inversed = true;
                barcode = retry;
            } else {
                TextBuilder build = new TextBuilder(barParams.code);
                for (int i = 0; i < build.length(); i++)
                    if (build.charAt(i) == 'A') build.setCharAt(i, 'D');
                    else if (build.charAt(i) == 'D') build.setCharAt(i, 'A');

                String retry2 = Rm4sccDecoder.decode(build.toString(), isDutchKix);
                if (Rm4sccDecoder.isValid(retry2))
                    barcode = retry2;
            }
        }

        // Short Dutch KIX codes are dropped unless allowed by the parameters
        if (isDutchKix && barcode.length() < 5 && !params.allowShortCodes)
            barcode = null;

        if (barcode == null || "".equals(StringUtils.trim(barcode)))
            return null;

        String value = barcode;
        String csc = null;
        // With checksum validation on, the last RM4SCC character is the check character. For a
        // decoded "ABC1X", value "ABC1" is passed to Rm4sccDecoder.checksum, and the result must
        // equal 'X' or null is returned. A one-character barcode yields a null csc and is
        // rejected. Dutch KIX skips this step.
        if (params.checksumValidation != ChecksumValidation.OFF
                && !isDutchKix) {
            value = barcode.length() > 1
                    ? StringUtils.substring(barcode, 0, barcode.length() - 1)
                    : barcode;
            csc = barcode.length() > 1
                    ? CharUtils.toText(barcode.charAt(barcode.length() - 1))
                    : null;

            // recalculate CSC
            char barCsc = Rm4sccDecoder.checksum(value);

            if (csc == null || csc.length() != 1
                    || csc.charAt(0) != barCsc)
                return null;
        }

        // return <barcode, checksum, inversed, rect>
        // to the main decoder function
        Rectangle r = computeBounds(
                barParams.code, barParams.startPoints, barParams.endPoints,
                roi, src, direction);
        // computeBounds returns a zero-height rectangle when the pattern has no F bar, and the
        // result is rejected.
        if (r.getHeight() == 0) return null;

        SingleDecodeType type = isDutchKix
                ? DecodeType.DUTCH_KIX
                : DecodeType.RM_4_SCC;
        // Whenever validation is on, the returned value excludes the check character, which goes
        // into checksum instead.
        PostalResult ret = new PostalResult(type, value);
        ret.checksum = csc;

        ret.inverted = inversed;
        // The quad corners run top-left, top-right, bottom-right, bottom-left of r.
        ret.region = new Quad(r.getLocation(),
                new Point(r.getRight(), r.getTop()),
                new Point(r.getRight(), r.getBottom()),
                new Point(r.getLeft(), r.getBottom()));
        return ret;
    }

    /**
     * Decodes MAILMARK from the four-state pattern, retrying with A and D swapped; inversed marks
     * a result taken from a later attempt.
     */
    private static PostalResult decodeMailmark(
            PointList roi,
            int maxRoiSize,
            int minBlackThreshold,
            GrayImage src,
            int scanType) {
        BarPattern barParams = readBarPattern(roi, maxRoiSize,
                minBlackThreshold, src,
                scanType);
        if (barParams == null) return null;

        boolean inversed = false;
        // One-element array used as an out-parameter. Each MailmarkDecoder.decode call overwrites
        // checksumOk[0], and each test reads the flag left by the most recent call.
        boolean[] checksumOk = new boolean[]{false};

        String mmCode = MailmarkDecoder.decode(barParams.code, checksumOk);

        if (!checksumOk[0]) {
            // try to inverse string
            TextBuilder code = new TextBuilder(barParams.code);
            for (int i = 0; i < code.length(); i++)
                if (code.charAt(i) == 'A') code.setCharAt(i, 'D');
                else if (code.charAt(i) == 'D') code.setCharAt(i, 'A');
            String retry = MailmarkDecoder.decode(code.toString(), checksumOk);

            if (checksumOk[0]) {
                inversed = true;
                mmCode = retry;
            }
        }

        // If no attempt passes its checksum, mmCode keeps the first decode result and is rejected
        // only if null or blank.
        if (!checksumOk[0]) {
            String retry = MailmarkDecoder.decode(barParams.code, checksumOk);

            if (checksumOk[0]) {
                inversed = true;
                mmCode = retry;
            } else {
                // try to inverse string
                TextBuilder code = new TextBuilder(barParams.code);
                for (int i = 0; i < code.length(); i++)
                    if (code.charAt(i) == 'A') code.setCharAt(i, 'D');
                    else if (code.charAt(i) == 'D') code.setCharAt(i, 'A');
                String retry2 = MailmarkDecoder.decode(code.toString(), checksumOk);

                if (checksumOk[0])
                    mmCode = retry2;
            }
        }

        if (mmCode == null || "".equals(mmCode.trim()))
            return null;

        // return <barcode, checksum, inversed, rect>
        // to the main decoder function
        Rectangle r = computeBounds(
                barParams.code, barParams.startPoints, barParams.endPoints,
                roi, src, scanType);
        if (r.getHeight() == 0) return null;

        PostalResult ret = new PostalResult(
                DecodeType.MAILMARK, mmCode
        );

        ret.inverted = inversed;
        ret.region = new Quad(
                r.getLocation(),
                new Point(r.getRight(), r.getTop()),
                new Point(r.getRight(), r.getBottom()),
                new Point(r.getLeft(), r.getBottom())
        );
        return ret;
    }

    /**
     * Unlike readBarPattern, bars are measured right at their run-start points, and each height is
     * the sum of the two side extents. The three classes get no ratio check here.
     */
    private static PostalResult decodeAustraliaPost(
            PointList roi,
            int maxRoiSize,
            int minBlackThreshold,
            GrayImage src,
            DecodeParameters params,
            int direction) {
        IntList widths = new IntList();
        IntList xs = new IntList();
        IntList ys = new IntList();
        PointList roiStartPoints = new PointList();
        PointList roiEndPoints = new PointList();

        for (int i = 0; i < roi.size() && i < maxRoiSize; i += 2) {
            Point lower = new Point();
            Point upper = new Point();

            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                lower = BarEdges.findBarEdge(roi.pointAt(i), -1, src, minBlackThreshold);

                upper = BarEdges.findBarEdge(roi.pointAt(i), 1, src, minBlackThreshold);
            } else {
                lower = BarEdges.findBarEdgeTransposed(roi.pointAt(i), -1, src, minBlackThreshold);

                upper = BarEdges.findBarEdgeTransposed(roi.pointAt(i), 1, src, minBlackThreshold);
            }

            // Add current bar coordinates to array
            roiStartPoints.append(lower.copy());
            roiEndPoints.append(upper.copy());

            // Get distances between current element
            int width1 = (int) (BarEdges.distance(lower, roi.pointAt(i))
                    + 0.5 + 1.0);
            int width2 = (int) (BarEdges.distance(upper, roi.pointAt(i)) + 0.5);

            widths.append(Integer.valueOf(width1 + width2));

            ys.append(Integer.valueOf(width2));
            xs.append(Integer.valueOf(width1));
        }

        // Only bar counts of 37, 52 or 67 are accepted; any other length of the regular stretch
        // ends here.
        if (widths.size() != 67 && widths.size() != 37
                && widths.size() != 52)
            return null;

        // Sort distances and determine most frequent intervals
        Integer[] res = findWidthClasses(widths);
        if (res == null) return null;

        // Write to barcodeText
        TextBuilder sb = new TextBuilder();
        // The F/T/A/D rule is the same as in readBarPattern, with a tolerance of half the smallest
        // class.
        int width = res[0] / 2;

        for (int i = 0; i < widths.size(); i++) {
            if (MathUtils.abs(res[2] - widths.itemAt(i)) < width) {
                sb.append("F");
            } else if (MathUtils.abs(res[0] - widths.itemAt(i)) < width) {
                sb.append("T");
            } else {
                sb.append(xs.itemAt(i) > ys.itemAt(i)
                        ? "A"
                        : "D");
            }
        }

        String bars = sb.toString();
        String addCode = "";
        boolean isCorrectCsc = false;

        String[] refAddCode = new String[]{addCode};
        // refAddCode is an out-parameter: decode returns through it the extra code that becomes
        // the result's checksum. It is reset from addCode before every call.
        String barcode = AustraliaPostDecoder.decode(bars, false, params, refAddCode);
        addCode = refAddCode[0];

        // The second attempt passes true, and a non-null result from it sets isCorrectCsc, which
        // becomes the inverted flag. The swapped pattern below is tried only when barcode is null,
        // not merely invalid.
        if (!AustraliaPostDecoder.isValid(barcode)) {
            refAddCode[0] = addCode;
            barcode = AustraliaPostDecoder.decode(bars, true, params, refAddCode);
            addCode = refAddCode[0];

            if (barcode != null)
                isCorrectCsc = true;
        }

        if (barcode == null) {
            // inverse the string and try again
            TextBuilder build = new TextBuilder(bars);
            for (int i = 0; i < build.length(); i++)
                if (build.charAt(i) == 'A') build.setCharAt(i, 'D');
                else if (build.charAt(i) == 'D') build.setCharAt(i, 'A');

            // From here on, bars keeps the swapped pattern. computeBounds reads only the F
            // positions and the length, so the swap doesn't move the box.
            bars = build.toString();

            refAddCode[0] = addCode;
            barcode = AustraliaPostDecoder.decode(bars, false, params, refAddCode);
            addCode = refAddCode[0];

            if (barcode == null) {
                refAddCode[0] = addCode;
                barcode = AustraliaPostDecoder.decode(bars, true, params, refAddCode);
                addCode = refAddCode[0];

                if (barcode != null)
                    isCorrectCsc = true;
            }
        }

        if (barcode == null || "".equals(StringUtils.trim(barcode)))
            return null;

        // A result that is not blank but fails isValid is rejected here.
        if (AustraliaPostDecoder.isValid(barcode)) {
            // return <barcode, checksum, inversed, rect>
            // to the main decoder function
            Rectangle r = computeBounds(
                    bars, roiStartPoints,
                    roiEndPoints, roi, src, direction);

            if (r.getHeight() == 0) return null;

            PostalResult ret = new PostalResult(
                    DecodeType.AUSTRALIA_POST,
                    barcode);
            ret.checksum = addCode;
            ret.inverted = isCorrectCsc;
            ret.region = new Quad(r.getLocation(),
                    new Point(r.getRight(), r.getTop()),
                    new Point(r.getRight(), r.getBottom()),
                    new Point(r.getLeft(), r.getBottom()));

            return ret;
        } else {
            return null;
        }
    }

    /**
     * Reads bar heights and labels each bar L or H against the mean height, then decodes through
     * PostnetDecoder, retrying with the flag set to true and with L and H swapped. roi holds the
     * run starts and distanceRoi the colour-change points from decodeLine.
     */
    private static PostalResult decodePostnet(
            PointList roi,
            int maxRoiSize,
            int minBlackThreshold,
            GrayImage src,
            DecodeParameters params,
            int direction,
            PointList distanceRoi) {
        IntList widths = new IntList();
        int sumWidth = 0;
        int count = 0;

        for (int index = 0; index < roi.size() && index < maxRoiSize; index += 2) {
            // count ends as the index of the last bar read. Below, it steps to the following run
            // if one exists, and that run's point, taken from distanceRoi when available, marks
            // the end of the code for computeLineBounds.
            count = index;
            int width = measureBar(roi.pointAt(index), src, minBlackThreshold, direction);
            sumWidth += width;
            widths.append(Integer.valueOf(width));
        }

        if (count + 2 < roi.size()) count += 2;

        Point endPoint = roi.pointAt(count);
        if (count < distanceRoi.size())
            endPoint = distanceRoi.pointAt(count);

        // widths can't be empty here, since decodeLine passes at least 32 points and a maxRoiSize
        // of at least 33.
        float averageWidth = sumWidth * 1.0F / widths.size();

        // Write to barcodeText
        TextBuilder sb = new TextBuilder();
        // For example, heights 10, 20, 10, 20 average 15 and give "LHLH"; a height equal to the
        // mean counts as H.
        for (int ii = 0; ii < widths.size(); ii++)
            sb.appendChar(widths.itemAt(ii) < averageWidth
                    ? 'L'
                    : 'H');

        // Attempts run in this order: original with false, swapped with true, original with true,
        // swapped with false. isInversed is set whenever an attempt passing true validates, but
        // not by the last attempt.
        String barcode = PostnetDecoder.decode(sb.toString(), false);
        String code = barcode;
        boolean isInversed = false;

        if (!PostnetDecoder.isValid(barcode)) {
            // inverse the string and try again
            TextBuilder build = new TextBuilder(sb.toString());
            for (int i2 = 0; i2 < build.length(); i2++)
                if (build.charAt(i2) == 'L') build.setCharAt(i2, 'H');
                else if (build.charAt(i2) == 'H') build.setCharAt(i2, 'L');

            String retry = PostnetDecoder.decode(build.toString(), true);
            if (PostnetDecoder.isValid(retry)) {
                isInversed = true;
                code = retry;
            }
        }

        if (!PostnetDecoder.isValid(code)) {
            String retry = PostnetDecoder.decode(sb.toString(), true);

            if (PostnetDecoder.isValid(retry)) {
                isInversed = true;
                code = retry;
            } else {
                // inverse the string and try again
                TextBuilder build = new TextBuilder(sb.toString());
                for (int i3 = 0; i3 < build.length(); i3++)
                    if (build.charAt(i3) == 'L') build.setCharAt(i3, 'H');
                    else if (build.charAt(i3) == 'H') build.setCharAt(i3, 'L');

                String retry2 = PostnetDecoder.decode(build.toString(), false);
                if (PostnetDecoder.isValid(retry2))
                    code = retry2;
            }
        }

        if (code == null || "".equals(StringUtils.trim(code)))
            return null;

        String barcode2 = code.toString();
        String value = barcode2;
        String csc = null;
        // With validation on, at least 5 characters are required, and the last digit must equal
        // PostnetDecoder.checksum of the rest. For example, "123456" checks 6 against
        // checksum("12345").
        if (params.checksumValidation != ChecksumValidation.OFF) {
            if (barcode2.length() < 5)
                return null;

            value = barcode2.length() > 1
                    ? StringUtils.substring(barcode2, 0, barcode2.length() - 1)
                    : barcode2;
            csc = barcode2.length() > 1
                    ? CharUtils.toText(barcode2.charAt(barcode2.length() - 1))
                    : null;

            int expected = PostnetDecoder.checksum(value);

            if (csc == null || csc.length() != 1
                    || csc.charAt(0) - '0' != expected)
                return null;
        }

        // The box spans from the first bar's run start to endPoint, with the other side taken from
        // the first bar's edges.
        Rectangle r = computeLineBounds(
                roi.pointAt(0), endPoint,
                src, direction, minBlackThreshold);
        PostalResult ret = new PostalResult(
                DecodeType.POSTNET, value
        );
        ret.checksum = csc;
        ret.inverted = isInversed;
        ret.region = new Quad(r.getLocation(),
                new Point(r.getRight(), r.getTop()),
                new Point(r.getRight(), r.getBottom()),
                new Point(r.getLeft(), r.getBottom()));
        return ret;
    }

    /**
     * Reads PLANET by measuring bar heights, labelling them L or H, and translating groups of five
     * through PostnetDecoder.patterns. A reversed reading is chosen from which bar edge drifts
     * more, and is reported as inverted.
     */
    private static PostalResult decodePlanet(
            PointList roi,
            int maxRoiSize,
            int minBlackThreshold,
            GrayImage src,
            DecodeParameters params,
            int direction,
            PointList distanceRoi) {
        IntList widths = new IntList();
        int sumWidths = 0;

        Point distance = Point.EMPTY;
        Point distance2 = Point.EMPTY;
        int sumWidth = 0;
        int sumWidth2 = 0;

        int i = 0;
        // Reading starts at run 2 and stops before the last two runs, so run 0 and the final two
        // runs are left out of widths.
        for (int index = 2; index < roi.size() - 2 && index < maxRoiSize; index += 2) {
            i = index;
            Point barPoint = roi.get(index).copy();

            Point lower = new Point();
            Point upper = new Point();
            // One-element arrays carry the edge points out of measureBarEdges, which copies into
            // the Points they hold.
            Point[] refLower = new Point[]{lower};
            Point[] refUpper = new Point[]{upper};

            int width = measureBarEdges(barPoint, src,
                    minBlackThreshold, direction,
                    refLower, refUpper);
            refLower[0].copyTo(lower);
            refUpper[0].copyTo(upper);

            // Sum the drift of the bar edges along the scan
            if (!distance.isEmpty()) {
                if (TypeUtils.areEqual(Integer.valueOf(0), Integer.valueOf(direction)))
                    sumWidth += Math.abs(lower.getY() - distance.getY());
                else if (TypeUtils.areEqual(Integer.valueOf(1), Integer.valueOf(direction)))
                    sumWidth += Math.abs(lower.getX() - distance.getX());
            }

            if (!distance2.isEmpty()) {
                if (TypeUtils.areEqual(Integer.valueOf(0), Integer.valueOf(direction)))
                    sumWidth2 += Math.abs(upper.getY() - distance2.getY());
                else if (TypeUtils.areEqual(Integer.valueOf(1), Integer.valueOf(direction)))
                    sumWidth2 += Math.abs(upper.getX() - distance2.getX());
            }

            distance2 = upper;
            distance = lower;

            sumWidths += width;
            widths.add(Integer.valueOf(width));
        }

        if (i + 2 < roi.size()) i += 2;

        Point endPoint = roi.get(i);
        if (i < distanceRoi.size())
            endPoint = distanceRoi.get(i);

        // When the loop was cut short by maxRoiSize, the end point comes from distanceRoi at
        // maxRoiSize - 1 instead.
        if (maxRoiSize <= i && 0 < i)
            endPoint = distanceRoi.get(maxRoiSize - 1);

        float averageWidth = sumWidths * 1.0F / widths.size();

        boolean isVert = false;
        // widths are reversed, and isVert later becomes the inverted flag, when the lower edge
        // drifts less than the upper for direction 0, or more for direction 1. For example,
        // direction 0 with sumWidth 3 and sumWidth2 40 reverses the widths.
        if (sumWidth < sumWidth2
                && direction == 0
                || sumWidth > sumWidth2
                && direction == 1) {
            isVert = true;
            widths.reverse();
        }

        // Write to barcodeText
        TextBuilder inter = new TextBuilder();
        TextBuilder sb = new TextBuilder();
        // Each group of five bars forms one character. Reading forward starts at 0 and drops
        // leftover bars at the end; reading reversed starts at widths.size() % 5 and drops them at
        // the front. For example, 62 widths give 12 groups, covering 0..59 forward or 2..61
        // reversed. Any group missing from the pattern table rejects the whole line.
        for (int k = isVert ? widths.size() % 5 : 0; k <= widths.size() - 5; k += 5) {
            for (int ii = k; ii < widths.size()
                    && ii < k + 5; ii++)
                inter.appendChar(widths.itemAt(ii) < averageWidth
                        ? 'L'
                        : 'H');

            String s = inter.toString();

            if (!PostnetDecoder.patterns.hasPattern(s))
                return null;

            sb.append(PostnetDecoder.patterns.lookup(s));
            inter.setLength(0);
        }

        if ("".equals(StringUtils.trim(sb.toString()))) return null;

        if (sb.length() < 5)
            return null;

        String barcode2 = sb.toString();
        String value = barcode2;
        String csc = null;
        if (params.checksumValidation != ChecksumValidation.OFF) {
            value = barcode2.length() > 1
                    ? StringUtils.substring(barcode2, 0, barcode2.length() - 1)
                    : barcode2;
            csc = barcode2.length() > 1
                    ? CharUtils.toText(barcode2.charAt(barcode2.length() - 1))
                    : null;

            // The check digit is (10 − digit sum mod 10) mod 10. For example, value "12345" sums
            // to 15, so the last digit must be 5.
            int digitSum = 0;
            for (int ii = 0; ii < value.length(); ii++)
                digitSum += value.charAt(ii) - '0';

            int expected = (10 - digitSum % 10) % 10;

            if (csc == null || csc.length() != 1
                    || csc.charAt(0) - '0' != expected)
                return null;
        }

        Rectangle r = computeLineBounds(
                roi.pointAt(0), endPoint,
                src, direction, minBlackThreshold);
        PostalResult ret = new PostalResult(
                DecodeType.PLANET, value
        );

        ret.checksum = csc;
        ret.inverted = isVert;
        ret.region = new Quad(r.getLocation(),
                new Point(r.getRight(), r.getTop()),
                new Point(r.getRight(), r.getBottom()),
                new Point(r.getLeft(), r.getBottom()));
        return ret;
    }

    /**
     * Uses the same measuring and F/T/A/D labelling as decodeAustraliaPost but needs exactly 65
     * bars. Decoding goes through OneCodeDecoder, which is given the checksum validation mode.
     */
    private static PostalResult decodeOneCode(
            PointList roi,
            int maxRoiSize,
            int minBlackThreshold,
            GrayImage src,
            DecodeParameters params,
            int direction) {
        IntList widths = new IntList();
        IntList xs = new IntList();
        IntList ys = new IntList();

        PointList roiStartPoints = new PointList();
        PointList roiEndPoints = new PointList();

        for (int i = 0; i < roi.size() && i < maxRoiSize; i += 2) {
            Point lower = new Point();
            Point upper = new Point();

            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                lower = BarEdges.findBarEdge(roi.pointAt(i), -1, src, minBlackThreshold);

                upper = BarEdges.findBarEdge(roi.pointAt(i), 1, src, minBlackThreshold);
            } else {
                lower = BarEdges.findBarEdgeTransposed(roi.pointAt(i), -1, src, minBlackThreshold);

                upper = BarEdges.findBarEdgeTransposed(roi.pointAt(i), 1, src, minBlackThreshold);
            }

            // Add current bar coordinates to array
            roiStartPoints.append(lower.copy());
            roiEndPoints.append(upper.copy());

            // Get distances between current element
            int width1 = (int) (BarEdges.distance(lower, roi.pointAt(i))
                    + 0.5 + 1.0);
            int width2 = (int) (BarEdges.distance(upper, roi.pointAt(i)) + 0.5);

            widths.append(Integer.valueOf(width1 + width2));

            ys.append(Integer.valueOf(width2));
            xs.append(Integer.valueOf(width1));
        }

        if (widths.size() != 65) return null;

        // sort distances and determine most frequent intervals
        Integer[] res = findWidthClasses(widths);
        if (res == null) return null;

        // Write to barcodeText
        TextBuilder sb = new TextBuilder();
        int width = res[0] / 2;
        for (int ii = 0; ii < widths.size(); ii++) {
            if (MathUtils.abs(res[2] - widths.itemAt(ii)) < width) {
                sb.append("F");
            } else if (MathUtils.abs(res[0] - widths.itemAt(ii)) < width) {
                sb.append("T");
            } else {
                sb.append(xs.itemAt(ii) > ys.itemAt(ii)
                        ? "A"
                        : "D");
            }
        }

        if ("".equals(StringUtils.trim(sb.toString()))) return null;

        String bars = sb.toString();
        String[] refAddCode = new String[]{""};

        // refAddCode works as in decodeAustraliaPost: it is an out-parameter whose final value
        // becomes the result's checksum.
        String barcode = OneCodeDecoder.decode(bars, false, params.checksumValidation, refAddCode);
        String addCode = refAddCode[0];
        boolean isCorrectCsc = false;

        if (!OneCodeDecoder.isValid(barcode)) {
            refAddCode[0] = addCode;
            barcode = OneCodeDecoder.decode(bars, true, params.checksumValidation, refAddCode);
            addCode = refAddCode[0];

            if (barcode != null) isCorrectCsc = true;
        }

        if (barcode == null) {
            // inverse the string and try again
            TextBuilder build = new TextBuilder(bars);
            for (int i = 0; i < build.length(); i++)
                if (build.charAt(i) == 'A') build.setCharAt(i, 'D');
                else if (build.charAt(i) == 'D') build.setCharAt(i, 'A');

            bars = build.toString();

            refAddCode[0] = addCode;
            barcode = OneCodeDecoder.decode(bars, false, params.checksumValidation, refAddCode);
            addCode = refAddCode[0];

            // Unlike decodeAustraliaPost, this second swapped attempt runs whenever the first
            // swapped result is invalid, not only when it is null.
            if (!OneCodeDecoder.isValid(barcode)) {
                refAddCode[0] = addCode;
                barcode = OneCodeDecoder.decode(bars, true, params.checksumValidation, refAddCode);
                addCode = refAddCode[0];

                if (barcode != null) isCorrectCsc = true;
            }
        }

        if (barcode == null || "".equals(StringUtils.trim(barcode)))
            return null;

        if (OneCodeDecoder.isValid(barcode)) {
            // return <barcode, checksum, inversed, rect>
            // to the main decoder function
            Rectangle r = computeBounds(
                    bars, roiStartPoints,
                    roiEndPoints, roi, src, direction);

            if (r.getHeight() == 0) return null;

            PostalResult ret = new PostalResult(
                    DecodeType.ONE_CODE, barcode
            );
            ret.checksum = addCode;
            // isCorrectCsc, set when an attempt passing true gave a non-null result, is reported
            // as the inverted flag.
            ret.inverted = isCorrectCsc;
            ret.region = new Quad(
                    r.getLocation(),
                    new Point(r.getRight(), r.getTop()),
                    new Point(r.getRight(), r.getBottom()),
                    new Point(r.getLeft(), r.getBottom())
            );
            return ret;
        } else
            return null;
    }

    /**
     * Builds the axis-aligned box of a four-state code. The height comes from the first F bar's
     * two edge points, the length runs from the start of run 0 to the start of the run after the
     * last bar, and the corner is the first F bar's start edge point. roi must hold at least
     * 2·code.length() points.
     */
    private static Rectangle computeBounds(
            String code,
            PointList startPoints,
            PointList endPoints,
            PointList roi,
            GrayImage src,
            int direction) {
        // Get index of first full bar
        int index = -1;
        for (int i = 0; i < code.length(); i++)
            if (code.charAt(i) == 'F') {
                index = i;
                break;
            }

        // With no F bar, a zero rectangle is returned, which each caller rejects through
        // getHeight() == 0.
        if (index == -1) return new Rectangle(0, 0, 0, 0);

        Point barStart = startPoints.pointAt(index).copy();

        // Distance between upper and lower points
        int barHeight = (int) (BarEdges.distance(barStart,
                endPoints.pointAt(index).copy())
                + 0.5);

        // Distance between two barcode edges
        int length = (int) (BarEdges.distance(
                roi.pointAt(0),
                roi.pointAt(code.length() * 2 - 1))
                + 0.5);

        // Setup barcode reference point
        Point corner = startPoints.pointAt(index).copy();

        // If the first bar is not full, barStart is projected onto the line through the first
        // bar's two edge points, so the corner lies on that bar's line at the full bar's level.
        // The corner is then clamped into the image.
        if (code.charAt(0) != 'F' && Point.notEquals(startPoints.pointAt(0), endPoints.pointAt(0))) {
            new StraightLine(startPoints.pointAt(0).copy(), endPoints.pointAt(0).copy())
                    .project(barStart.copy()).copyTo(corner);
        }

        int maxY = src.height - 1;
        int maxX = src.width - 1;

        if (corner.getX() < 0) corner.setX(0);

        if (corner.getX() > maxX) corner.setX(maxX);

        if (corner.getY() < 0) corner.setY(0);

        if (corner.getY() > maxY) corner.setY(maxY);

        // Correct direction
        if (direction == ScanDirection.TOP_TO_DOWN)
            return new Rectangle(corner.getX(), corner.getY(), barHeight, length);

        return new Rectangle(corner.getX(), corner.getY(), length, barHeight);
    }

    /**
     * Box for POSTNET and PLANET: one side is the bar extent measured at start, the other the
     * start–end distance, and the corner is the -1 edge point of that bar.
     */
    private static Rectangle computeLineBounds(
            Point start,
            Point end,
            GrayImage src,
            int direction,
            int minBlackThreshold) {
        Point corner = new Point();
        int width;
        int height;

        if (direction == ScanDirection.LEFT_TO_RIGHT) {
            corner = BarEdges.findBarEdge(start, -1, src, minBlackThreshold);

            // Distance between bar edges
            height = (int) (BarEdges.distance(corner,
                    BarEdges.findBarEdge(start, 1, src, minBlackThreshold)) + 0.5);

            width = (int) (BarEdges.distance(start, end) + 0.5);
        } else if (direction == ScanDirection.TOP_TO_DOWN) {
            corner = BarEdges.findBarEdgeTransposed(start, -1, src, minBlackThreshold);

            width = (int) (BarEdges.distance(corner,
                    BarEdges.findBarEdgeTransposed(start, 1, src, minBlackThreshold)) + 0.5);

            height = (int) (BarEdges.distance(start, end) + 0.5);
        } else {
            corner = BarEdges.findBarEdgeTransposed(end, -1, src, minBlackThreshold);

            width = (int) (BarEdges.distance(corner,
                    BarEdges.findBarEdgeTransposed(end, 1, src, minBlackThreshold)) + 0.5);

            height = (int) (BarEdges.distance(start, end) + 0.5);
        }

        return new Rectangle(corner.getX(), corner.getY(), width, height);
    }

    /**
     * Returns the rounded distance between the two edge points BarEdges finds on either side of
     * roi; any scan other than LEFT_TO_RIGHT uses the transposed search.
     */
    private static int measureBar(
            Point roi,
            GrayImage src,
            int minBlackThreshold,
            int scanType) {
        if (scanType == ScanDirection.LEFT_TO_RIGHT)
            return (int) (BarEdges.distance(
                    BarEdges.findBarEdge(roi, -1, src, minBlackThreshold),
                    BarEdges.findBarEdge(roi, 1, src, minBlackThreshold))
                    + 0.5);
        else
            return (int) (BarEdges.distance(
                    BarEdges.findBarEdgeTransposed(roi, -1, src, minBlackThreshold),
                    BarEdges.findBarEdgeTransposed(roi, 1, src, minBlackThreshold))
                    + 0.5);
    }

    /**
     * Takes the same measurement as measureBar and also copies the two edge points into
     * roiStart[0] and roiEnd[0], which must already hold Point objects.
     */
    private static int measureBarEdges(
            Point roi,
            GrayImage src,
            int minBlackThreshold,
            int scanType,
            Point[] roiStart,
            Point[] roiEnd) {
        if (scanType == ScanDirection.LEFT_TO_RIGHT) {
            Point roiStartVar = BarEdges.findBarEdge(roi, -1, src, minBlackThreshold);
            Point roiEndVar = BarEdges.findBarEdge(roi, 1, src, minBlackThreshold);

            roiStartVar.copyTo(roiStart[0]);
            roiEndVar.copyTo(roiEnd[0]);

            return (int) (BarEdges.distance(roiStartVar, roiEndVar) + 0.5);
        } else {
            Point roiStartVar = BarEdges.findBarEdgeTransposed(roi, -1, src, minBlackThreshold);
            Point roiEndVar = BarEdges.findBarEdgeTransposed(roi, 1, src, minBlackThreshold);

            roiStartVar.copyTo(roiStart[0]);
            roiEndVar.copyTo(roiEnd[0]);

            return (int) (BarEdges.distance(roiStartVar, roiEndVar) + 0.5);
        }
    }

    /**
     * Groups the measured distances and returns the three width classes in ascending order,
     * or null when they cannot be determined.
     */
    private static Integer[] findWidthClasses(IntList distances) {
        // Count distinct distances
        KeyedMap sets = new KeyedMap<>();
        // matchAverage adds, for each value, its mean absolute difference to all values;
        // averageDeviation is the mean of those sums. The work is quadratic in the list size. An
        // empty list yields no keys and ends with null below.
        int matchAverage = 0;

        for (int ii = 0; ii < distances.size(); ii++) {
            int matchAverage2 = 0;
            // sets counts occurrences per distinct value, and its keys become the candidate
            // widths.
            if (!sets.hasKey(distances.itemAt(ii))) {
                sets.insert(distances.itemAt(ii), Integer.valueOf(1));
            } else {
                int count = (Integer) sets.valueFor(distances.itemAt(ii));
                count++;
                sets.removeKey(distances.itemAt(ii));
                sets.insert(distances.itemAt(ii), Integer.valueOf(count));
            }

            for (int jj = 0; jj < distances.size(); jj++)
                matchAverage2 += MathUtils.abs(distances.itemAt(ii)
                        - distances.itemAt(jj));

            matchAverage += (int) (matchAverage2 * 1.0 / distances.size());
        }

        int averageDeviation = (int) (matchAverage * 1.0 / distances.size());

        // Sort
        int[] matchWidths = new int[sets.size()];

        int ii = 0;
        Iterator iterator = sets.keys().iterate();
        while (iterator.hasNext()) {
            matchWidths[ii] = (Integer) iterator.next();
            ii++;
        }

        Arrays.sort(matchWidths);

        // Group by average
        IntList filteredMatchWidths = new IntList();

        // Sorted distinct widths are grouped while each next width is less than the previous one
        // plus averageDeviation / 3 (integer division), and each group becomes its rounded mean.
        // For example, with averageDeviation 6, widths 5, 6, 11, 12, 17 give groups {5, 6}, {11,
        // 12}, {17} and classes 6, 12, 17.
        for (int jj = 0; jj < matchWidths.length;) {
            int groupSum = matchWidths[jj++];
            int itemCount = 1;

            while (jj < matchWidths.length
                    && matchWidths[jj - 1] + averageDeviation / 3 > matchWidths[jj]) {
                groupSum += matchWidths[jj];
                itemCount++;
                jj++;
            }

            filteredMatchWidths.append(Integer.valueOf((int) (groupSum * 1.0 / itemCount + 0.5)));
        }

        IntList filteredMatchWidths2 = new IntList();

        // With more than three groups, only the ends of the neighbour pairs with the largest and
        // second-largest gaps are kept. dists has one slot more than there are gaps, and that slot
        // stays 0. For example, groups 4, 5, 10, 16 have gaps 1, 5, 6: the 5 gap adds 5 and 10,
        // the 6 gap adds 10 and 16, and removing the duplicate 10 leaves 5, 10, 16.
        if (filteredMatchWidths.size() > 3) {
            // Calculate distances
            int[] arr = filteredMatchWidths.toIntArray();
            int[] dists = new int[filteredMatchWidths.size()];
            int[] sortedDists = new int[filteredMatchWidths.size()];

            Arrays.sort(arr);
            for (int i = 0; i < arr.length - 1; i++) {
                dists[i] = MathUtils.abs(arr[i] - arr[i + 1]);
                sortedDists[i] = dists[i];
            }

            Arrays.sort(sortedDists);

            // Get pairs with maximum distance
            for (int i = 0; i < dists.length - 1; i++) {
                if (dists[i] == sortedDists[sortedDists.length - 1]
                        || dists[i] == sortedDists[sortedDists.length - 2]) {
                    filteredMatchWidths2.append(Integer.valueOf(arr[i]));
                    filteredMatchWidths2.append(Integer.valueOf(arr[i + 1]));
                }

                if (filteredMatchWidths2.size() >= 3)
                    break;
            }

            // Exclude duplicates
            filteredMatchWidths.clear();
            for (int i = 0; i < filteredMatchWidths2.size(); i++) {
                int dim = filteredMatchWidths2.itemAt(i);

                if (!filteredMatchWidths.containsItem(Integer.valueOf(dim))) {
                    filteredMatchWidths.append(Integer.valueOf(dim));
                }
            }

            // If couldn't exclude them - merge the two closest widths
            if (filteredMatchWidths.size() != 3) {
                Integer[] widths = new Integer[4];

                filteredMatchWidths.copyTo(widths);

                ArrayUtils.sortArray(widths);

                int[] widthsDistances = new int[3];

                widthsDistances[0] = MathUtils.abs(widths[0] - widths[1]);
                widthsDistances[1] = MathUtils.abs(widths[1] - widths[2]);
                widthsDistances[2] = MathUtils.abs(widths[2] - widths[3]);

                Arrays.sort(widthsDistances);

                filteredMatchWidths.clear();
                if (widthsDistances[0] == MathUtils.abs(widths[0] - widths[1])) {
                    filteredMatchWidths.append(widths[2]);
                    filteredMatchWidths.append(widths[3]);
                    filteredMatchWidths.append(Integer.valueOf(
                            (int) (1.0 * (widths[1] + widths[0]) / 2.0 + 0.5)));
                } else if (widthsDistances[0] == MathUtils.abs(widths[1] - widths[2])) {
                    filteredMatchWidths.append(widths[0]);
                    filteredMatchWidths.append(widths[3]);
                    filteredMatchWidths.append(Integer.valueOf(
                            (int) (1.0 * (widths[1] + widths[2]) / 2.0 + 0.5)));
                } else if (widthsDistances[0] == MathUtils.abs(widths[2] - widths[3])) {
                    filteredMatchWidths.append(widths[0]);
                    filteredMatchWidths.append(widths[1]);
                    filteredMatchWidths.append(Integer.valueOf(
                            (int) (1.0 * (widths[2] + widths[3]) / 2.0 + 0.5)));
                }
            }
        }

        // Exactly three classes are required; any other count returns null.
        if (filteredMatchWidths.size() < 3)
            return null;

        if (filteredMatchWidths.size() > 3)
            return null;

        Integer[] filteredMatchWidthsArr = new Integer[3];
        filteredMatchWidths.copyTo(filteredMatchWidthsArr);
        // The classes come back in ascending order: index 0 smallest, 1 middle, 2 largest.
        Arrays.sort(filteredMatchWidthsArr);

        return filteredMatchWidthsArr;
    }

    private static boolean hasTooFewRuns(IntList widths) {
        // 32 runs is the lower bound decodeLine applies before any decoder runs.
        return widths.size() < 32;
    }

    private static boolean isTooShort(int len) {
        return len < 32;
    }

    /**
     * Walks the odd (space) runs from index 1 and returns the index of the first one that strays
     * from the running mean of the accepted ones. A space is accepted when its distance from the
     * mean is at most 1.25 × half the larger of the two. For example, mean 4 accepts 10 (6 ≤ 6.25)
     * but rejects 11 (7 > 6.875). If every space fits, the result is the first odd index ≥ size −
     * 2.
     */
    private static int countStartBars(IntList widths) {
        if (hasTooFewRuns(widths)) return -1;

        int countedWidth = 0;
        int counted = 0;
        // The first space seeds the mean, so it is always accepted.
        float averageWidth = widths.itemAt(1);

        int j;
        for (j = 1; j < widths.size() - 2; j += 2) {
            float dispersion = MathUtils.max(widths.itemAt(j), averageWidth) / 2.0F;

            if (!(MathUtils.absFloat(widths.itemAt(j) - averageWidth) <= dispersion * 1.25)) {
                break;
            }

            countedWidth += widths.itemAt(j);
            counted++;

            averageWidth = countedWidth * 1.0F / counted;
        }

        return j;
    }

    /**
     * Compares runs at even offsets from i (i, i+2, …) pairwise and counts them while they stay
     * similar, starting the count at 1. Each pair needs the run between them within a 1:3 ratio of
     * both, and the two may differ by at most max(half the smaller, half the running mean).
     */
    private static int countRegularBars(IntList distances, int i, int step) {
        // For example, step 10 at i = 5 needs at least 24 runs, otherwise 0 is returned without
        // looking.
        if (i + 2 * step - 1 > distances.size()) return 0;

        float widthSum = distances.itemAt(i);
        float avg = distances.itemAt(i);
        int count = 1;

        // Find distance for current width
        for (int k = i; k + 2 < distances.size(); k += 2) {
            final int dist1 = distances.itemAt(k);
            final int barWidth = distances.itemAt(k + 1);
            final int dist2 = distances.itemAt(k + 2);

            // Prevent narrow bars analyze. Allowed only 1-3 or 3-1 ratio
            if (dist1 * 3 < barWidth || dist1 > barWidth * 3
                    || dist2 * 3 < barWidth
                    || dist2 > barWidth * 3) break;

            float threshold = MathUtils.max(
                    MathUtils.min(dist1, dist2) / 2.0F,
                    avg / 2.0F);
            if (!(MathUtils.abs(dist1 - dist2) <= threshold)) {
                break;
            }

            count++;
            // avg is the running sum of accepted space widths over count.
            widthSum += (float) dist2;
            avg = widthSum / count;
        }

        return count;
    }

    /**
     * Differences every second run start (one bar plus one space) and drops the first and last
     * difference when there are more than two. It returns (1 − mean absolute deviation / sum of
     * differences) × 100. For example, differences 6, 6, 7, 5 sum to 24 with mean 6, and
     * deviations 0, 0, 1, 1 average 0.5, giving about 97.9. Fewer than 3 points, or a non-positive
     * sum as with decreasing coordinates, gives 0.
     */
    private static float computeConfidence(IntList distances) {
        if (distances.size() < 3) {
            return 0.0F;
        }

        IntList diffInts = new IntList();
        for (int i = 2; i < distances.size(); i += 2) {
            diffInts.append(Integer.valueOf(
                    distances.itemAt(i) - distances.itemAt(i - 2)));
        }

        if (diffInts.size() > 2) {
            diffInts.removeAt(0);
            diffInts.removeAt(diffInts.size() - 1);
        }

        int sum = diffInts.sum();
        if (sum <= 0) return 0.0F;

        // compute average difference
        float avg = (float) sum / diffInts.size();
        ElementList deviations = new ElementList<>();

        for (int i = 0; i < diffInts.size(); i++) {
            // absolute deviation from the average difference
            float deviation = (float) MathUtils.sqrt((float) MathUtils.pow(
                    diffInts.itemAt(i) - avg, 2.0));

            deviations.append(Float.valueOf(deviation));
        }

        return (1.0F - ListMath.mean(deviations) / sum) * 100.0F;
    }

    /**
     * One pass over the image in one direction. scan() finds the regions and has Parallel call
     * process, each call covering a strided slice of the region list. results is shared by those
     * calls and is only appended to inside synchronized(range.lock).
     */
    static class ScanWorker implements ParallelBody {

        private GrayImage image;
        private int direction;
        private DecodeParameters params;
        private List<Bounds> regions;
        private ElementList<PostalResult> results;

        public ScanWorker(
                GrayImage src,
                int rotation,
                DecodeParameters dparams) {
            direction = rotation;
            image = src;
            params = dparams;
        }

        /**
         * scan() must run before process, since it fills regions and results; each call starts a
         * fresh results list.
         */
        public ElementList<PostalResult> scan() {
            results = new ElementList<>();

            if (direction == ScanDirection.TOP_TO_DOWN) {
                // The regions cover the whole image, given as the rectangle from (0, 0) to
                // (width-1, height-1).
                regions = RegionFinder.verticalRegions(image,
                        Rectangle.fromLTRB(0, 0, image.width - 1, image.height - 1), 2);
            } else {
                regions = RegionFinder.horizontalRegions(image,
                        Rectangle.fromLTRB(0, 0, image.width - 1, image.height - 1), 2);
            }

            params.cancelToken.check(true);
            Parallel.INSTANCE.run(regions.size(), this);

            return results;
        }

        @Override
        public void process(Range range) {
            ElementList found = new ElementList<>();

            // Each range handles indexes start, start + step, and so on. found stays local, so the
            // shared list is locked once per range.
            for (int i = range.start; i < regions.size(); i += range.step) {
                params.cancelToken.check(true);

                PostalResult result = LinearDecoder.decodeRegion(regions.get(i), image, params, direction);

                if (result != null) {
                    // TOP_TO_DOWN negative angles gain 180, and inverted results gain another 180.
                    // For example, an inverted TOP_TO_DOWN result at -30 becomes 330.
                    if (direction == ScanDirection.TOP_TO_DOWN && result.angle < 0.0)
                        result.angle += 180.0;

                    if (result.inverted) result.angle += 180.0;

                    found.add(result);
                }
            }

            synchronized (range.lock) {
                results.appendAll((Iterable) found);
            }
        }
    }

    /**
     * Four-state reading from readBarPattern: code has one F/T/A/D per bar, and startPoints and
     * endPoints hold that bar's two edge points at its run start, which computeBounds uses.
     */
    private static class BarPattern {

        private String code;
        private PointList startPoints;
        private PointList endPoints;

        public BarPattern(String code, PointList roiStartPoints,
                PointList roiEndPoints) {
            this.code = code;
            startPoints = roiStartPoints;
            endPoints = roiEndPoints;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String value) {
            code = value;
        }

        public PointList getStartPoints() {
            return startPoints;
        }

        public void setStartPoints(PointList value) {
            startPoints = value;
        }

        public PointList getEndPoints() {
            return endPoints;
        }

        public void setEndPoints(PointList value) {
            endPoints = value;
        }
    }

    /**
     * Integer constants 0 and 1, registered with EnumBase under names; decodePlanet compares
     * direction against these same literal values.
     */
    private static final class ScanDirection extends EnumBase {
        public static final int LEFT_TO_RIGHT = 0;
        public static final int TOP_TO_DOWN = 1;

        static {
            EnumBase.register(new EnumBase.EnumEntry(ScanDirection.class, Integer.class) {{
                addConstant("Left2Right", 0L);
                addConstant("Top2Down", 1L);
            }});
        }
    }
}
