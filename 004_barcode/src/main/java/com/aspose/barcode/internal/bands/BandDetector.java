/*
 * Splits a barcode bitmap into vertical bands, one per module column, and can also cut out the
 * narrow strips at its left and right sides. Both entry paths binarize the bitmap with Otsu's
 * method. estimateModule then builds a column profile, finds steep rises in it, derives the module
 * width from the spacing between those rises, and samples one peak near each expected module
 * position. findBestRow refines each sampled column by scoring vertical or slanted lines for a
 * dark column with a light column just left of it. buildBands turns consecutive refined peaks into
 * column strips, while selectEdgeRows keeps only the peaks near the requested sides.
 */
package com.aspose.barcode.internal.bands;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detect.Pdf417Layout;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.pdf417.ImageFrame;
import com.aspose.barcode.internal.geometry3.Point2;
import com.aspose.barcode.internal.geometry5.DetectSettings;
import com.aspose.barcode.internal.geometry5.ModuleInfo;
import com.aspose.barcode.internal.geometry5.Peak;
import com.aspose.barcode.internal.geometry5.PeakComparator;
import com.aspose.barcode.internal.geometry5.Range2;
import com.aspose.barcode.internal.geometry5.ScoredPoint;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Histogram;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.Arrays;

public class BandDetector
{
    /**
     * Wrapper that passes the frame's bitmap and module size with a freshly constructed
     * DetectSettings.
     */
    public static Pair2<ByteBitmap, ByteBitmap> locateEdges(ImageFrame frame, boolean left, boolean right, AbortCheck abortCheck)
    {
        return BandDetector.locateEdgesFromMatrix(frame.bitmap, frame.moduleSize, new DetectSettings(), left, right, abortCheck);
    }

    public static Pair2<ByteBitmap, ByteBitmap> locateEdgesFromMatrix(ByteBitmap image, float expectedWidth, DetectSettings settings, boolean left, boolean right, AbortCheck abortCheck)
    {
        // The abort check is polled before and after each heavy stage, so a cancellation is seen
        // between binarizing, module estimation and edge selection.
        abortCheck.shouldAbort(true);
        ByteBitmap binary = Binarizer.otsuBinarize(image);
        abortCheck.shouldAbort(true);
        ModuleInfo module = BandDetector.estimateModule(binary, expectedWidth, settings);
        abortCheck.shouldAbort(true);
        // 1.8 is the reach factor: only sampled columns within 1.8 module widths of a requested
        // side are examined. It matches the upper distance bound selectEdgeRows applies to the
        // inner boundary.
        Pair2<ByteBitmap, ByteBitmap> edges = BandDetector.selectEdgeRows(binary, image, module.samples, (double)module.moduleSize, 1.8, left, right, settings);
        abortCheck.shouldAbort(true);
        return edges;
    }

    public static BinarizeResult binarizeRegion(ImageFrame frame, Pdf417Layout layout, boolean fullScan, AbortCheck abortCheck)
    {
        return BandDetector.binarizeRegionWith(frame, layout, fullScan, new DetectSettings(), abortCheck);
    }

    public static BinarizeResult binarizeRegionWith(ImageFrame frame, Pdf417Layout layout, boolean fullScan, DetectSettings settings, AbortCheck abortCheck)
    {
        abortCheck.shouldAbort(true);
        BinarizeResult result = new BinarizeResult();
        ByteBitmap binary = Binarizer.otsuBinarize(frame.bitmap);
        abortCheck.shouldAbort(true);
        ModuleInfo module = BandDetector.estimateModule(binary, frame.moduleSize, settings);
        abortCheck.shouldAbort(true);
        // Bands are built from every sampled column. columnCount is not set here and keeps its
        // default of 0.
        result.bands = BandDetector.buildBands(binary, frame.bitmap, module.samples, (double)module.moduleSize, module.moduleCount, settings);
        result.moduleSize = module.moduleSize;
        result.moduleCount = module.moduleCount;
        result.fullScan = fullScan;
        return result;
    }

    public static boolean isInside(PointInt point, ByteBitmap image)
    {
        // Bounds are half-open: x must lie in [0, width) and y in [0, height).
        boolean nonNegativeX = point.getX() >= 0;
        boolean nonNegativeY = point.getY() >= 0;
        boolean inside = nonNegativeX & nonNegativeY;
        inside &= point.getX() < image.width;
        boolean belowHeight = point.getY() < image.height;
        return inside & belowHeight;
    }

    public static float countMatches(ByteBitmap image, byte value)
    {
        int matches = 0;
        byte[] pixels;
        int length = (pixels = image.pixels).length;
        for (int index = 0;; ++index)
        {
            if (index >= length)
            {
                // An empty bitmap gives 0/0, which is NaN in float arithmetic.
                return (float)matches / pixels.length;
            }
            // Both sides are masked to unsigned, so -1 matches a stored 255.
            if (((int)pixels[index] & 255) == (value & 255))
            {
                ++matches;
            }
        }
    }

    // Share of pixels equal to value along the line from (topX, 0) to (bottomX, height - 1).
    public static float matchRatio(ByteBitmap image, int topX, int bottomX, byte fill, byte value)
    {
        PointInt top = new PointInt(topX, 0);
        PointInt bottom = new PointInt(bottomX, image.height - 1);
        // Sampling happens when at least one endpoint lies in the image. fill is passed to the
        // sampler for the rest of the line.
        if (BandDetector.isInside(top, image) || BandDetector.isInside(bottom, image))
        {
            ByteBitmap line = LineSampler.sampleAlongLine(image, top, bottom, fill);
            return BandDetector.countMatches(line, value);
        }
        else
        {
            // With both ends outside, the whole line counts as fill, so the ratio is 1 when fill
            // equals value and 0 otherwise.
            return (fill & 255) == (value & 255) ? 1.0F : 0.0F;
        }
    }

    public static boolean isRowBlack(ByteBitmap image, int column, DetectSettings settings)
    {
        // Averages the share of 0 pixels in the column with the share of -1 pixels in the column
        // to its left, so 1.0 means a fully dark column beside a fully light one. At column 0 the
        // left neighbour lies wholly outside and counts as fully light.
        float score = (BandDetector.matchRatio(image, column, column, (byte)-1, (byte)0) + BandDetector.matchRatio(image, column - 1, column - 1, (byte)-1, (byte)-1)) / 2.0F;
        return settings.matchThreshold <= score;
    }

    public static Range2 computeScanRange(ByteBitmap image, DetectSettings settings)
    {
        // π/2 minus the skew angle. The cosine of that gives the divisor for the image height.
        double factor = 1.5707963267948966 - settings.skewAngle;
        factor = MathUtil.cos(factor);
        // The extent is rounded to the nearest int and serves as the starting value for both scan
        // distances.
        int extent = (int)((double)image.height / factor + 0.5);
        Range2 range = new Range2();
        range.start = extent;
        range.end = extent;
        // start is first raised to startMin, then capped at startMax. For example, an extent of 40
        // with startMin 2 and startMax 5 gives 5. end is clamped the same way with endMin and
        // endMax.
        if (extent < settings.startMin)
        {
            range.start = settings.startMin;
        }
        if (settings.startMax < range.start)
        {
            range.start = settings.startMax;
        }
        if (extent < settings.endMin)
        {
            range.end = settings.endMin;
        }
        if (settings.endMax < range.end)
        {
            range.end = settings.endMax;
        }
        return range;
    }

    public static Peak findBestRow(ByteBitmap image, int column, DetectSettings settings)
    {
        Peak peak = new Peak();
        peak.start = column;
        peak.end = column;
        // A column that already scores as an edge is kept unchanged, and no search is run.
        if (BandDetector.isRowBlack(image, column, settings))
        {
            return peak;
        }
        else
        {
            Range2 range = BandDetector.computeScanRange(image, settings);
            ObjectList<ScoredPoint> candidates = new ObjectList<>();
            // Scans range.start columns to the left through range.end to the right, inclusive,
            // scoring vertical lines only.
            for (int position = column - range.start; position <= column + range.end; ++position)
            {
                candidates.addItem(BandDetector.makeCandidate(image, position, position, settings));
            }

            ScoredPoint best = candidates.get_Item(0);
            // The strict comparison keeps the leftmost of equally scored candidates.
            for (int index = 0; index < candidates.size(); ++index)
            {
                if (best.score < candidates.get_Item(index).score)
                {
                    best = candidates.get_Item(index);
                }
            }

            return best;
        }
    }

    public static int[] applyThreshold(int[] values, int threshold)
    {
        // Works on a copy, so the caller's array is untouched. Values below the threshold become 0
        // and the rest are kept as they are.
        int[] result = Arrays.copyOf(values, values.length);

        for (int index = 0; index < result.length; ++index)
        {
            if (result[index] < threshold)
            {
                result[index] = 0;
            }
        }

        return result;
    }

    public static ScoredPoint makeCandidate(ByteBitmap image, int start, int end, DetectSettings settings)
    {
        ScoredPoint candidate = new ScoredPoint();
        candidate.start = start;
        candidate.end = end;
        // Uses the same score as isRowBlack but along the line from (start, 0) to (end, height -
        // 1), so a slanted edge can also be scored.
        candidate.score = (BandDetector.matchRatio(image, start, end, (byte)-1, (byte)0) + BandDetector.matchRatio(image, start - 1, end - 1, (byte)-1, (byte)-1)) / 2.0F;
        return candidate;
    }

    public static ByteBitmap extractColumns(ByteBitmap image, int from, int to, byte fill)
    {
        int width = to - from;
        // The result starts filled, so any columns past the image's right side stay at fill.
        ByteBitmap result = new ByteBitmap(width, image.height, fill);
        // The copy width is clipped to the image's right edge. For example, from 95 to 105 on a
        // 100-wide image copies 5 columns and leaves 5 filled.
        width = image.width < width + from ? image.width - from : width;
        if (width <= 0)
        {
            return result;
        }
        else
        {
            byte[] source = image.pixels;
            byte[] target = result.pixels;

            for (int row = 0; row < result.height; ++row)
            {
                for (int column = 0; column < width; ++column)
                {
                    // Copies the row's segment starting at column from into the start of the
                    // matching target row.
                    System.arraycopy(source, row * image.width + from, target, row * result.width, width);
                }
            }

            return result;
        }
    }

    public static Pair2<ByteBitmap, ByteBitmap> selectEdgeRows(ByteBitmap binary, ByteBitmap image, int[] samples, double moduleSize, double reachFactor, boolean left, boolean right, DetectSettings settings)
    {
        // Converts the reach from modules to pixels.
        double reach = moduleSize * reachFactor;
        boolean nearEdge = false;
        ByteBitmap leftEdge = null;
        ByteBitmap rightEdge = null;
        ObjectList<Peak> peaks = new ObjectList<>();

        for (int column = 0; column < samples.length; ++column)
        {
            // Only columns marked positive by estimateModule's sampling are considered.
            if (samples[column] > 0)
            {
                nearEdge = false;
                if (left && (double)column <= reach)
                {
                    nearEdge = true;
                }

                if (right && (double)(image.width - column) <= reach)
                {
                    nearEdge = true;
                }

                if (nearEdge)
                {
                    peaks.addItem(BandDetector.findBestRow(binary, column, settings));
                }
            }
        }

        // After sorting with PeakComparator, the first and last entries serve as the outer bounds
        // of the left and right strips.
        peaks.sort(new PeakComparator());
        // With no peaks near either side, both strips are null.
        if (peaks.size() <= 0)
        {
            return new Pair2<>(null, null);
        }

        if (left)
        {
            Peak first = peaks.get_Item(0);
            // An outer peak more than 0.3 module from column 0 is replaced by column 0, so the
            // strip starts at the image edge.
            if (moduleSize * 0.3D < (double)first.start)
            {
                first = new Peak(0, 0);
            }

            int nearest = BandDetector.closestCandidate(peaks, (int)moduleSize).start;
            // The inner boundary is the peak closest to one module in, and it is accepted only
            // strictly between 0.5 and 1.8 modules. For example, with moduleSize 10, a first start
            // of 2 (kept) and a nearest start of 11, columns 2 to 10 are cut.
            if (moduleSize * 0.5D < (double)nearest && (double)nearest < moduleSize * 1.8)
            {
                leftEdge = BandDetector.extractColumns(image, first.start, nearest, (byte)-1);
            }
        }

        if (right)
        {
            Peak last = peaks.get_Item(peaks.size() - 1);
            int offset = MathUtil.abs(last.start - binary.width);
            // The outer peak is snapped to the image width when it is more than 5 pixels or more
            // than 0.3 module away from it.
            if (5 < offset || moduleSize * 0.3D < (double)offset)
            {
                last = new Peak(binary.width, binary.width);
            }

            Peak nearest = BandDetector.closestCandidate(peaks, (int)((double)binary.width - moduleSize));
            double distance = (double)MathUtil.abs(nearest.start - binary.width);
            // Mirrors the left side using distances from the right edge. For example, with width
            // 200, moduleSize 10 and a nearest start of 189, the distance is 11, which is
            // accepted.
            if (moduleSize * 0.5D < distance && distance < moduleSize * 1.8)
            {
                rightEdge = BandDetector.extractColumns(image, nearest.start, last.start, (byte)-1);
            }
        }

        // A side stays null when it was not requested or its boundary was rejected.
        return new Pair2<>(leftEdge, rightEdge);
    }

    /**
     * The list must be non-empty. Among equal distances, the first entry wins.
     */
    public static Peak closestCandidate(ObjectList<Peak> peaks, int target)
    {
        Peak closest = peaks.get_Item(0);
        int bestDistance = MathUtil.abs(closest.start - target);

        for (int index = 0; index < peaks.size(); ++index)
        {
            Peak candidate = peaks.get_Item(index);
            int distance = MathUtil.abs(candidate.start - target);
            if (distance < bestDistance)
            {
                bestDistance = distance;
                closest = candidate;
            }
        }

        return closest;
    }

    public static ObjectList<Band> buildBands(ByteBitmap binary, ByteBitmap image, int[] samples, double moduleSize, int moduleCount, DetectSettings settings)
    {
        ObjectList<Band> bands = new ObjectList<>();
        ObjectList<Peak> peaks = new ObjectList<>();

        int index;
        for (index = 0; index < samples.length; ++index)
        {
            if (samples[index] > 0)
            {
                // Adds one refined peak for every positive sample.
                peaks.addItem(BandDetector.findBestRow(binary, index, settings));
            }
        }

        peaks.sort(new PeakComparator());

        for (index = 0; index < peaks.size(); ++index)
        {
            Peak current = peaks.get_Item(index);
            Peak next;
            if (index < peaks.size() - 1)
            {
                next = peaks.get_Item(index + 1);
            }
            else
            {
                // Past the last peak, both ends are shifted so the nearer end lands on the last
                // column. For example, width 100, start 90 and end 92 give a shift of min(10, 8) -
                // 1 = 7, so next spans 97 to 99.
                int shift = MathUtil.min(image.width - current.start, image.width - current.end) - 1;
                next = new Peak();
                next.start = current.start + shift;
                next.end = current.end + shift;
            }

            // The spacing is the larger of the gap between the starts and the gap between the
            // ends.
            double spacing = MathUtil.max(GeometryUtil.distance(new PointInt(current.start, 0), new PointInt(next.start, 0)), GeometryUtil.distance(new PointInt(current.end, 0), new PointInt(next.end, 0)));
            // Relative deviation: with moduleSize 10 and spacing 14 it is 4 / 10 = 0.4. Equal
            // peaks give a spacing of 0, so the double division by zero yields infinity and the
            // fallback below applies.
            double deviation = MathUtil.abs(moduleSize - spacing) / MathUtil.min(moduleSize, spacing);
            // Spacing too far from the module size: assume the next band starts one module later
            if ((double)settings.maxDeviation < deviation)
            {
                next = new Peak();
                double step = moduleSize + 0.5D;
                // The step rounds moduleSize to the nearest int through the truncating casts.
                next.start = (int)((double)current.start + step);
                next.end = (int)((double)current.end + step);
            }

            // (start + end) / 2 is integer division before scaling. For example, start 40 and end
            // 43 with moduleSize 10 give 41, then 4.1, then 4.
            int position = (int)((float)((current.start + current.end) / 2) / moduleSize + 0.5D);
            // The strip runs from current.start up to, but not including, next.start. segments
            // stays empty here.
            ByteBitmap pixels = BandDetector.extractColumns(image, current.start, next.start, (byte)-1);
            Band band = new Band();
            band.pixels = pixels;
            band.position = position;
            bands.addItem(band);
        }

        return bands;
    }

    public static ModuleInfo estimateModule(ByteBitmap binary, float expectedWidth, DetectSettings settings)
    {
        ModuleInfo info = new ModuleInfo();
        int[] profile = Histogram.columnProjection(binary);
        // The column projection is normalized before run detection.
        profile = Histogram.normalizeProfile(profile);
        int[] runs = detectRuns(profile, settings.windowSize, settings.jumpThreshold, settings.edgeRatio);
        // Runs below minCount are dropped only for the spacing estimate. sampleMaxima still
        // receives all runs.
        int[] strongRuns = applyThreshold(runs, settings.minCount);
        // Spacings are counted only between 85% and 115% of the expected width.
        int[] spacing = averageSpacing(strongRuns, (int)((double)expectedWidth * 0.85D), (int)((double)expectedWidth * 1.15D));
        int width = estimateWidth(spacing, (int)expectedWidth);
        // The count is rounded, then the module size is recomputed so that count modules span the
        // bitmap exactly. For example, a width of 200 with an estimate of 19 gives 10.53, so 11
        // modules of about 18.18.
        int count = (int)((float)binary.width / (float)width + 0.5F);
        float moduleSize = (float)binary.width / (float)count;
        // The wide radius is at least 4 pixels or a quarter module, and the narrow radius at least
        // 2 pixels or 5% of a module. The minimum peak is 70% of the smoothing window.
        int[] samples = sampleMaxima(runs, moduleSize, count, MathUtil.max(4.0F, moduleSize * 0.25F), MathUtil.max(2.0F, moduleSize * 0.05F), (float)settings.windowSize * 0.7F);
        info.samples = samples;
        info.moduleSize = moduleSize;
        info.moduleCount = count;
        return info;
    }

    // For each expected module position keeps the strongest value nearby; a wider window is
    // searched when the narrow one holds nothing strong enough.
    public static int[] sampleMaxima(int[] profile, float step, int count, float wideRadius, float narrowRadius, float minPeak)
    {
        int[] maxima = new int[profile.length];

        for (int module = 0; module < count; ++module)
        {
            // Centres fall at multiples of step, starting from column 0.
            float center = step * (float)module;
            // The window ends are rounded and then clipped to the profile.
            int from = (int)(center - narrowRadius + 0.5F);
            int to = (int)(center + narrowRadius + 0.5F);
            if (from < 0)
            {
                from = 0;
            }

            if (profile.length <= to)
            {
                to = profile.length - 1;
            }

            int best = profile[from];
            int bestIndex = from;

            for (int index = from; index <= to; ++index)
            {
                // The strict comparison keeps the lowest index among equal values.
                if (best < profile[index])
                {
                    best = profile[index];
                    bestIndex = index;
                }
            }

            if (best >= minPeak)
            {
                // If two modules select the same index, it is written twice with the same value.
                maxima[bestIndex] = best;
            }
            else
            {
                int wideTo = (int)(center + wideRadius + 0.5F);
                int wideFrom = (int)(center - wideRadius + 0.5F);
                if (wideFrom < 0)
                {
                    wideFrom = 0;
                }

                if (profile.length <= wideTo)
                {
                    wideTo = profile.length - 1;
                }

                best = profile[wideFrom];
                bestIndex = wideFrom;

                for (int index = wideFrom; index <= wideTo; ++index)
                {
                    if (best < profile[index])
                    {
                        best = profile[index];
                        bestIndex = index;
                    }
                }

                // The wide-window maximum is stored even when it is still below minPeak, including
                // 0.
                maxima[bestIndex] = best;
            }
        }

        return maxima;
    }

    // Weighted mean of the histogram entries reaching 75% of its peak; the peak index or the
    // given fallback when there is none.
    public static int estimateWidth(int[] histogram, int fallback)
    {
        int total = 0;
        int weighted = 0;
        int peak = 0;

        int result;
        for (int index = 0; index < histogram.length; ++index)
        {
            // The fallback is overwritten with the index of the highest positive entry, so the
            // given value survives only when no entry exceeds zero.
            if (peak < histogram[index])
            {
                fallback = index;
                peak = histogram[index];
            }
        }

        for (result = 0; result < histogram.length; ++result)
        {
            // Entries reaching 75% of the peak contribute. For example, counts 40, 50 and 30 at
            // indices 18, 19 and 20 give a threshold of 37.5, so (40·18 + 50·19) / 90 = 1670 / 90
            // = 18 after integer truncation.
            if ((double)histogram[result] >= (double)peak * 0.75D)
            {
                weighted += histogram[result] * result;
                total += histogram[result];
            }
        }

        if (total != 0)
        {
            result = weighted / total;
        }
        else
        {
            result = fallback;
        }

        return result;
    }

    // Histogram of distances between non-zero entries within [minDistance, maxDistance],
    // scored by the mean of the larger values times sqrt(pairs + 1).
    public static int[] averageSpacing(int[] profile, int minDistance, int maxDistance)
    {
        ObjectList<Point2> points = new ObjectList<>();

        int index;
        // Collects the non-zero entries as (index, value) points in ascending index order.
        for (index = 0; index < profile.length; ++index)
        {
            if (profile[index] != 0)
            {
                points.addItem(new Point2(index, profile[index]));
            }
        }

        int[] counts = new int[profile.length];
        int[] sums = new int[profile.length];

        int first;
        for (first = 0; first < points.size(); ++first)
        {
            // The inner loop starts at first, so each point also pairs with itself at distance 0.
            // Such a pair counts only when minDistance is 0.
            for (int second = first; second < points.size(); ++second)
            {
                Point2 a = points.get_Item(first);
                Point2 b = points.get_Item(second);
                int distance = MathUtil.abs(a.x - b.x);
                int larger = MathUtil.max(a.y, b.y);
                if (distance >= minDistance)
                {
                    if (maxDistance < distance)
                    {
                        // Points ascend by index, so distance only grows with second, and the
                        // first pair beyond maxDistance ends that inner loop.
                        break;
                    }

                    // Distances never exceed profile.length - 1, so the arrays sized to the
                    // profile hold them.
                    ++counts[distance];
                    sums[distance] += larger;
                }
            }
        }

        int[] scores = new int[profile.length];

        for (index = 0; index < profile.length; ++index)
        {
            if (counts[index] != 0)
            {
                double score = (double)sums[index] / (double)counts[index];
                // For example, 3 pairs with a sum of 120 give 40 · √4 = 80.
                score *= MathUtil.sqrt(counts[index] + 1);
                scores[index] = (int)(score + 0.5D);
            }
        }

        return scores;
    }

    // Distance of the first point reaching 75% of the run height from the vertical line at the run start.
    public static double computeRunScore(int[] profile, int base, int height, int start, int end)
    {
        float limit = (float)height * 0.75F;
        int index = start;
        int value = height;

        // Walks forward until the rise above base reaches 75% of height.
        while (index <= end && limit > (float)(profile[index] - base))
        {
            ++index;
        }

        if (index <= end)
        {
            value = profile[index] - base;
        }
        else
        {
            // If no such point exists, index returns to start and value stays height, so the point
            // lies on the line and the score is 0.
            index = start;
        }

        // For this vertical line, the distance is the horizontal gap from start, so a small score
        // means the rise is steep.
        return GeometryUtil.pointToLineDistance(new PointInt(start, 0), new PointInt(start, height), new PointInt(index, value));
    }

    // Marks the start of each steep rise in the smoothed profile with the height of that rise.
    public static int[] detectRuns(int[] profile, int windowSize, int jumpThreshold, double edgeRatio)
    {
        // Example: smoothed [0, 2, 10, 14, 9] with threshold 5 opens a run at 2 with base 2. The
        // drop at 4 closes it with height 12 and score 1, so runs[2] = 12 when 1 < edgeRatio.
        int[] smoothed = Histogram.smoothProfile(profile, windowSize);
        int[] runs = new int[smoothed.length];
        // runStart of -1 means no run is open. base is the level the current run rises from.
        int runStart = -1;
        int base = 0;
        // A profile that starts high opens a run at 0 with base 0.
        if (jumpThreshold <= smoothed[0])
        {
            runStart = 0;
        }

        for (int index = 1; index < smoothed.length; ++index)
        {
            int rise = smoothed[index] - smoothed[index - 1];
            if (runStart < 0 && jumpThreshold <= rise)
            {
                base = smoothed[index - 1];
                runStart = index;
            }
            else
            {
                // The first decrease closes an open run, measuring from base to the last sample
                // before the drop. It is stored only when the rise is steep enough.
                if (smoothed[index] < smoothed[index - 1] && runStart >= 0)
                {
                    double score = BandDetector.computeRunScore(smoothed, base, smoothed[index - 1] - base, runStart, index - 1);
                    if (score < edgeRatio)
                    {
                        runs[runStart] = smoothed[index - 1] - base;
                    }

                    runStart = -1;
                }

                // A run still open at the last index is recorded with the height at index - 1.
                if (runStart >= 0 && index == smoothed.length - 1)
                {
                    runs[runStart] = smoothed[index - 1] - base;
                }
            }
        }

        // Catches a run opened at the last index, which never reaches the else branch, and
        // overwrites a still-open run with the final sample. A run opened at 0 is excluded.
        if (runStart > 0)
        {
            runs[runStart] = smoothed[smoothed.length - 1] - base;
        }

        return runs;
    }
}
