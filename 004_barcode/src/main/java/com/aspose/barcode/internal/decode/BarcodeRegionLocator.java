/*
 * Finds pairs of perpendicular candidate groups in a grayscale ByteBitmap and returns them as
 * HanXinFinderPair objects, refining each pair's center where it can. findBarcodes searches at one
 * or two downsampling scales. At each scale it may first narrow the search to a padded box around
 * candidates found on straight scan lines, then sweeps rotated sets of perpendicular scan lines.
 * LineScanner turns each sampled line into run-length candidates mapped back to image points, and
 * GroupDecoder groups them. matchPatternPairs pairs horizontal and vertical groups and checks each
 * pair against grown regions of an Otsu-binarized crop; findBarcodes then sorts the pairs and
 * removes near duplicates. The AbortCheck given to the constructor is shared with every scanner
 * and detector.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.GroupDecoder;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.AsyncFunction;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageSampler;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.RegionGrower;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BarcodeRegionLocator extends SegmentBuilder
{
    /**
     Collects the pixels connected to the seed, sorted by x then y, without duplicates.
    */
    public static List<PointInt> collectCorners(PointInt seed, ByteBitmap bitmap)
    {
        List<PointInt> floodedPixels = new ArrayList<PointInt>();
        // The visit map starts as -1 everywhere and is set to 0 wherever the source pixel is 0.
        // The grow step therefore sees the zero pixels apart from all others, and the source
        // bitmap is never written.
        ByteBitmap2 visit = new ByteBitmap2(bitmap.width, bitmap.height, (byte)-1);
        byte[] src = bitmap.pixels;
        byte[] dst = visit.getData();
        for (int i = 0; i < (dst).length; ++i)
        {
            // Masking with 0xff and casting back to byte leaves the value unchanged, so this test
            // is simply whether the source byte is zero.
            if ((int)((byte)(src[i] & (0xff))) == (0))
                dst[i] = (byte)0;
        }

        List<PointInt> seeds = new ArrayList<PointInt>();
        // The seed is copied into a fresh list, so whatever the grow step does with its seed list
        // does not reach the caller's point.
        seeds.add(seed.copy());
        // Growth starts from the seed with fill value 1 and the limit argument 1000000; the pixels
        // it reports are appended to floodedPixels.
        RegionGrower.spreadBytes(visit, seeds, (byte)1, true, floodedPixels, 1000000);
        floodedPixels.sort(new Comparator<PointInt>()
        {
            @Override 
            public int compare(PointInt p1, PointInt p2)
            {
                // Orders by x first and breaks ties by y, so equal points end up adjacent, which
                // the duplicate pass below depends on.
                if (p1.getX() > p2.getX())
                    return 1;
                else if (p1.getX() < p2.getX())
                    return -1;
                else if (p1.getX() == p2.getX())
                {
                    if (p1.getY() > p2.getY())
                        return 1;
                    else if (p1.getY() < p2.getY())
                        return -1;
                }

                return 0;
            }

        });
        // After sorting, duplicates sit next to each other. Removing the later copy and stepping i
        // back re-checks the same position, so a run of equal points collapses to one:
        // (2,5),(2,5),(2,5),(2,6) becomes (2,5),(2,6).
        for (int i = 0; i < floodedPixels.size() - 1; ++i)
        {
            if (PointInt.equal(floodedPixels.get(i), floodedPixels.get(i + 1)))
            {
                floodedPixels.remove(i + 1);
                i--;
            }
            
        }

        return floodedPixels;
    }

    public static PointInt centroid(List<PointInt> pixels)
    {
        // Averages the coordinates in double precision and rounds each mean half-up by adding 0.5
        // before truncating; for (0,0),(1,0),(2,1) the means are 1 and 0.333, giving (1,0).
        double sx = 0, sy = 0;
        for (int i = 0; i < pixels.size(); i++)
        {
            PointInt flut = pixels.get(i).copy();
            sx += flut.getX();
            sy += flut.getY();
        }

        sx /= pixels.size();
        sy /= pixels.size();
        return new PointInt((int)(sx + 0.5), (int)(sy + 0.5));
    }

    /**
     * Runs the inherited updateCenterAndLength on the candidate; warpWithLength calls it right
     * after replacing a plain candidate's start and end.
     */
    public static void prepareCandidate(ScanCandidate candidate)
    {
        updateCenterAndLength(candidate);
    }

    /**
     * Same step as prepareCandidate, used by warpPointsAlt after it replaces a plain candidate's
     * start and end.
     */
    public static void prepareCandidateAlt(ScanCandidate candidate)
    {
        updateCenterAndLength(candidate);
    }

    /**
     * Cancellation check handed to every LineScanner and HanXinCandidateDetector built here, and
     * consulted after each pattern-pair match in findBarcodes.
     */
    public AbortCheck decodeSettings;
    public BarcodeRegionLocator(AbortCheck decodeSettings)
    {
        this.decodeSettings = decodeSettings;
    }

    /**
     * Returns all matched pairs from every scale, sorted by comparePairs and with close neighbours
     * of equal orientation removed. A scale whose prescan finds no grouped candidates contributes
     * nothing.
     */
    public List<HanXinFinderPair> findBarcodes(ByteBitmap flut, XDimensionMode xDimensionMode, float xMinDimension, BarcodeQualityMode barcodeQualityMode)
    {
        List<HanXinFinderPair> result = new ArrayList<HanXinFinderPair>();
        // downsampling factors to search at
        int[] scales = new int[] {1, 2};
        // LARGE mode, or a quality mode whose value is at least NORMAL's on an image wider and
        // taller than 1000 pixels, searches at scales 2 and 3. USE_MINIMAL_X_DIMENSION then
        // overrides both choices: a minimal dimension up to 2.0 uses 1 and 2, and anything above
        // uses 2 and 3, so 1.5 gives {1, 2}.
        if (xDimensionMode == XDimensionMode.LARGE || (barcodeQualityMode.getValue() >= BarcodeQualityMode.NORMAL.getValue() && flut.width > (1000) && flut.height > (1000)))
        {
            scales = new int[] {2, 3};
        }

        if (xDimensionMode == XDimensionMode.USE_MINIMAL_X_DIMENSION)
        {
            if (xMinDimension <= 2.0)
            {
                scales = new int[] {1, 2};
            }
            else
            {
                scales = new int[] {2, 3};
            }
        }

        for (int scale : scales)
        {
            // Scale 1 reuses the input bitmap while other scales work on a subsample, so every
            // coordinate found below is in the subsampled grid until the pairs get the scale
            // factor at the end of the loop.
            ByteBitmap cat = (scale != 1) ? BitmapUtils.subsample(flut, scale) : flut;
            List<HanXinFinderPair> scalePairs = new ArrayList<HanXinFinderPair>();
            // The two extractors differ only in their constructor flag. Every line set below is
            // scanned with each, and their results are kept in separate negative and positive
            // lists.
            HanXinScanner negative = new HanXinScanner(false);
            HanXinScanner positive = new HanXinScanner(true);
            // Smoothing sizes passed to each LineScanner; on images above 1000 pixels in both
            // sides the LineScanner constructor replaces them with {2, 3}.
            int[] detector = new int[] {1, 2, 3};
            // Without the prescan below, the fragment spans the whole subsampled bitmap from (0,0)
            // to (width-1, height-1).
            int offsetX = 0;
            int offsetY = 0;
            int w0 = cat.width - 1;
            int h0 = cat.height - 1;
            // Only HIGH quality skips the prescan and sweeps the full bitmap with rotated lines.
            if (barcodeQualityMode != BarcodeQualityMode.HIGH)
            {
                // narrow the search area to the candidates found on straight scan lines
                List<LineSegment2> horizontalLines = ScanLineBuilder.horizontalScanLines(cat, new IntRect(0, 0, cat.width, cat.height), 1);
                List<LineSegment2> verticalLines = ScanLineBuilder.verticalScanLines(cat, new IntRect(0, 0, cat.width, cat.height), 1);
                List<LineSegment2> antiDiagonalLines = ScanLineBuilder.antiDiagonalScanLines(cat, new IntRect(0, 0, cat.width, cat.height), 1);
                List<LineSegment2> diagonalLines = ScanLineBuilder.diagonalScanLines(cat, new IntRect(0, 0, cat.width, cat.height), 1);
                List<ScanCandidate> hNegative = new BarcodeRegionLocator.LineScanner(cat, horizontalLines, negative, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> hPositive = new BarcodeRegionLocator.LineScanner(cat, horizontalLines, positive, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> vNegative = new BarcodeRegionLocator.LineScanner(cat, verticalLines, negative, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> vPositive = new BarcodeRegionLocator.LineScanner(cat, verticalLines, positive, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> aNegative = new BarcodeRegionLocator.LineScanner(cat, antiDiagonalLines, negative, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> aPositive = new BarcodeRegionLocator.LineScanner(cat, antiDiagonalLines, positive, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> dNegative = new BarcodeRegionLocator.LineScanner(cat, diagonalLines, negative, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> dPositive = new BarcodeRegionLocator.LineScanner(cat, diagonalLines, positive, 1, detector, false, this.decodeSettings).scanAll();
                // The prescan detector changes maxAngle and turns checkEnd off, whereas
                // detectorStage below keeps the HanXinParams defaults for both.
                HanXinParams settings = new HanXinParams();
                settings.maxAngle = (float)(6.2831855);
                settings.checkEnd = false;
                ArrayList<ScanCandidate> allCandidates = new ArrayList<ScanCandidate>();
                allCandidates.addAll(hNegative);
                allCandidates.addAll(hPositive);
                allCandidates.addAll(vNegative);
                allCandidates.addAll(vPositive);
                allCandidates.addAll(aNegative);
                allCandidates.addAll(aPositive);
                allCandidates.addAll(dNegative);
                allCandidates.addAll(dPositive);
                // All eight lists are grouped together, and only the start and end points of the
                // grouped items are kept, to bound the search area.
                List<BarcodeCandidate> groups = GroupDecoder.decodeGroups(allCandidates, new HanXinCandidateDetector(this.decodeSettings, settings), cat, true, true);
                List<PointInt> points = new ArrayList<PointInt>();
                for (int i = 0; i < groups.size(); i++)
                {
                    for (int j = 0; j < groups.get(i).items.size(); j++)
                    {
                        points.add(groups.get(i).items.get(j).start.copy());
                        points.add(groups.get(i).items.get(j).end.copy());
                    }
                }

                // When no grouped candidate is found, this scale skips the rotated sweep entirely
                // and adds no pairs.
                if (points.size() == 0)
                    continue;
                // The box around the grouped points is padded by a twentieth of width plus height,
                // plus 10 pixels, and clamped to the bitmap; for an 800x600 subsample the pad is
                // 1400/20 + 10 = 80.
                int offset = (cat.height + cat.width) / 20 + 10;
                BoundingBox bb = new BoundingBox(points);
                offsetX = bb.left.getX() - offset;
                w0 = bb.right.getX() + offset;
                offsetY = bb.top.getY() - offset;
                h0 = bb.bottom.getY() + offset;
                if (offsetX < 0)
                    offsetX = 0;
                if (offsetY < 0)
                    offsetY = 0;
                if (w0 > cat.width - 1)
                    w0 = cat.width - 1;
                if (h0 > cat.height - 1)
                    h0 = cat.height - 1;
            }

            // The fragment is built from edge coordinates, so w0 and h0 act as the right and
            // bottom edges rather than a width and height.
            IntRect fragment = IntRect.fromEdges(offsetX, offsetY, w0, h0).copy();
            HanXinCandidateDetector detectorStage = new HanXinCandidateDetector(this.decodeSettings, new HanXinParams());
            // Four rotation steps by default and six in LOW mode. With step = 90/samples the sweep
            // covers 0, 22.5, 45 and 67.5 degrees, or 0 to 75 in steps of 15, each paired with the
            // line set a quarter turn further.
            int samples = 2 * 2;
            if (barcodeQualityMode == BarcodeQualityMode.LOW)
            {
                samples = 3 * 2;
            }

            // scan pairs of perpendicular line sets rotated over a quarter turn
            double step = 90.0 / samples;
            for (int i = 0; i < samples; i++)
            {
                // Converts the step angle to radians; the second line set at +PI/2 is
                // perpendicular to the first.
                double smallStep = i * step * Math.PI / 180;
                List<LineSegment2> lineHorizontal = ScanLineBuilder.rotatedScanLines(cat, fragment, smallStep, 1);
                List<LineSegment2> lineVertical = ScanLineBuilder.rotatedScanLines(cat, fragment, smallStep + Math.PI / 2, 1);
                List<ScanCandidate> hNegativeRotated = new BarcodeRegionLocator.LineScanner(cat, lineHorizontal, negative, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> hPositiveRotated = new BarcodeRegionLocator.LineScanner(cat, lineHorizontal, positive, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> vNegativeRotated = new BarcodeRegionLocator.LineScanner(cat, lineVertical, negative, 1, detector, false, this.decodeSettings).scanAll();
                List<ScanCandidate> vPositiveRotated = new BarcodeRegionLocator.LineScanner(cat, lineVertical, positive, 1, detector, false, this.decodeSettings).scanAll();
                // Both extractor results of each direction are grouped separately with the
                // default-parameter detector, giving two horizontal and two vertical group lists.
                ObjectList[] h1 = new ObjectList[2];
                h1[0] = new ObjectList<BarcodeCandidate>(GroupDecoder.decodeGroups(hNegativeRotated, detectorStage, cat, true, true));
                h1[1] = new ObjectList<BarcodeCandidate>(GroupDecoder.decodeGroups(hPositiveRotated, detectorStage, cat, true, true));
                ObjectList[] v1 = new ObjectList[2];
                v1[0] = new ObjectList<BarcodeCandidate>(GroupDecoder.decodeGroups(vNegativeRotated, detectorStage, cat, true, true));
                v1[1] = new ObjectList<BarcodeCandidate>(GroupDecoder.decodeGroups(vPositiveRotated, detectorStage, cat, true, true));
                for (int k = 0; k < 2; k++)
                {
                    for (int m = 0; m < 2; m++)
                    {
                        // All four combinations are matched. matchPatternPairs removes small
                        // groups from the lists it receives and sets the centers of the rest, so
                        // h1[k] is already filtered when it meets the second vertical list.
                        List<HanXinFinderPair> newPairs = matchPatternPairs(cat, k != 0, m != 0, h1[k], v1[m]);
                        // Consults the shared AbortCheck, with argument true, after each
                        // combination.
                        this.decodeSettings.shouldAbort(true);
                        scalePairs.addAll(newPairs);
                    }

                }

            }

            // Pairs were found in the subsampled grid, so each is given the scale factor before
            // joining the results of other scales.
            for (HanXinFinderPair item : scalePairs)
            {
                item.scale(scale);
            }

            result.addAll(scalePairs);
        }

        // Sorts by center x, then y, then the two flags, so the pass below compares each pair only
        // with its successor in that order.
        result.sort(this::comparePairs);
        // drop neighbouring pairs that lie close together with the same orientation
        int dMax = (int)((flut.width + flut.height) * 0.03f / 2);
        dMax = MathUtil.max(dMax, 10);
        for (int i = 0; i < result.size() - 1; i++)
        {
            if (MathUtil.abs(result.get(i).center.getX() - result.get(i + 1).center.getX()) <= dMax && MathUtil.abs(result.get(i).center.getY() - result.get(i + 1).center.getY()) <= dMax && result.get(i).horizontal == result.get(i + 1).horizontal && result.get(i).vertical == result.get(i + 1).vertical)
            {
                result.remove(i + 1);
                i--;
            }
            
        }

        return result;
    }

    /**
     * Lexicographic order on center x, center y, then the horizontal and vertical flags through
     * their integer conversion. It returns 0 only when all four match.
     */
    public final int comparePairs(HanXinFinderPair p1, HanXinFinderPair p2)
    {
        if (p1.center.getX() > p2.center.getX())
            return 1;
        else if (p1.center.getX() < p2.center.getX())
            return -1;
        if (p1.center.getY() > p2.center.getY())
            return 1;
        else if (p1.center.getY() < p2.center.getY())
            return -1;
        if (Converter.toInt32(p1.horizontal) > Converter.toInt32(p2.horizontal))
            return 1;
        else if (Converter.toInt32(p1.horizontal) < Converter.toInt32(p2.horizontal))
            return -1;
        if (Converter.toInt32(p1.vertical) > Converter.toInt32(p2.vertical))
            return 1;
        else if (Converter.toInt32(p1.vertical) < Converter.toInt32(p2.vertical))
            return -1;
        return 0;
    }

    /**
     * Mutates h and v in place: groups whose item centers span too little are removed, and the
     * survivors get their center set to the mean of their item centers. Each returned pair records
     * the horizontal and vertical flags it was called with.
     */
    public final List<HanXinFinderPair> matchPatternPairs(ByteBitmap flut, boolean horizontal, boolean vertical, ObjectList<BarcodeCandidate> h, ObjectList<BarcodeCandidate> v)
    {
        List<HanXinFinderPair> result = new ArrayList<HanXinFinderPair>();
        for (int i1 = 0; i1 < h.size(); i1++)
        {
            BarcodeCandidate item = h.get(i1);
            // Item centers are summed while their extent is tracked; the mean center below uses
            // integer division and so truncates.
            int cx = 0, cy = 0;
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = 0;
            int maxY = 0;
            for (int i2 = 0; i2 < item.items.size(); i2++)
            {
                cx += item.items.get(i2).center.getX();
                cy += item.items.get(i2).center.getY();
                minY = MathUtil.min(item.items.get(i2).center.getY(), minY);
                maxY = MathUtil.max(item.items.get(i2).center.getY(), maxY);
                minX = MathUtil.min(item.items.get(i2).center.getX(), minX);
                maxX = MathUtil.max(item.items.get(i2).center.getX(), maxX);
            }

            int dy = maxY - minY;
            int dx = maxX - minX;
            // A group whose item centers spread along a diagonal shorter than a fifth of its
            // averageDistance is discarded; with averageDistance 50 and spreads dx=3, dy=4, the
            // diagonal 5 is under 10, so the group is nulled.
            if (MathUtil.sqrt(dx * dx + dy * dy) < item.averageDistance * 0.2)
            {
                // Nulling keeps indices stable during this loop; the nulls are removed after both
                // lists are processed.
                h.set(i1, null);
            }
            else
            {
                item.center = new PointInt(cx / item.items.size(), cy / item.items.size());
            }
            
        }

        // Same filtering and centering for the vertical groups.
        for (int i1 = 0; i1 < v.size(); i1++)
        {
            BarcodeCandidate item = v.get(i1);
            int cx = 0;
            int cy = 0;
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = 0;
            int maxY = 0;
            for (int i2 = 0; i2 < item.items.size(); i2++)
            {
                cx += item.items.get(i2).center.getX();
                cy += item.items.get(i2).center.getY();
                minY = MathUtil.min(item.items.get(i2).center.getY(), minY);
                maxY = MathUtil.max(item.items.get(i2).center.getY(), maxY);
                minX = MathUtil.min(item.items.get(i2).center.getX(), minX);
                maxX = MathUtil.max(item.items.get(i2).center.getX(), maxX);
            }

            int dy = maxY - minY;
            int dx = maxX - minX;
            if (MathUtil.sqrt(dx * dx + dy * dy) < item.averageDistance * 0.2)
            {
                v.set(i1, null);
            }
            else
            {
                item.center = new PointInt(cx / item.items.size(), cy / item.items.size());
            }
            
        }

        List<HanXinFinderPair> pairs = new ArrayList<HanXinFinderPair>();
        // Drops the entries nulled above so the pairing loop sees only usable groups.
        h.removeIf(new AsyncFunction<BarcodeCandidate>()
        {
            @Override 
            public boolean evaluate(BarcodeCandidate g)
            {
                return g == null;
            }

        });
        v.removeIf(new AsyncFunction<BarcodeCandidate>()
        {
            @Override 
            public boolean evaluate(BarcodeCandidate g)
            {
                return g == null;
            }

        });
        // The crop box starts inverted, with the minimum at the far edge and the maximum at 0, and
        // grows over every accepted pair, so a single crop covers all pairs of this call.
        int minX = flut.width - 1;
        int minY = flut.height - 1;
        int maxX = 0;
        int maxY = 0;
        for (int i1 = 0; i1 < h.size(); i1++)
        {
            for (int i2 = 0; i2 < v.size(); i2++)
            {
                // A pair needs centers closer than 0.35 of the mean averageDistance and an
                // averageDistance ratio between 0.65 and its reciprocal; for 40 and 50 the limit
                // is 15.75 pixels and the ratio 0.8, so the pair passes.
                if (GeometryUtil.distance(h.get(i1).center, v.get(i2).center) > (h.get(i1).averageDistance + v.get(i2).averageDistance) / 2 * 0.35)
                    continue;
                if (h.get(i1).averageDistance / v.get(i2).averageDistance < 0.65)
                    continue;
                if (h.get(i1).averageDistance / v.get(i2).averageDistance > 1.5384615384615383)
                    continue;
                // A horizontal group may pair with several vertical groups and the reverse; each
                // accepted combination becomes its own pair.
                HanXinFinderPair pair = new HanXinFinderPair(h.get(i1), v.get(i2), horizontal, vertical);
                // Start and end points of both groups' items widen the shared crop box.
                for (int i3 = 0; i3 < h.get(i1).items.size(); i3++)
                {
                    minX = MathUtil.min(MathUtil.min(minX, h.get(i1).items.get(i3).start.getX()), h.get(i1).items.get(i3).end.getX());
                    minY = MathUtil.min(MathUtil.min(minY, h.get(i1).items.get(i3).start.getY()), h.get(i1).items.get(i3).end.getY());
                    maxX = MathUtil.max(MathUtil.max(maxX, h.get(i1).items.get(i3).start.getX()), h.get(i1).items.get(i3).end.getX());
                    maxY = MathUtil.max(MathUtil.max(maxY, h.get(i1).items.get(i3).start.getY()), h.get(i1).items.get(i3).end.getY());
                }

                for (int i3 = 0; i3 < v.get(i2).items.size(); i3++)
                {
                    minX = MathUtil.min(MathUtil.min(minX, v.get(i2).items.get(i3).start.getX()), v.get(i2).items.get(i3).end.getX());
                    minY = MathUtil.min(MathUtil.min(minY, v.get(i2).items.get(i3).start.getY()), v.get(i2).items.get(i3).end.getY());
                    maxX = MathUtil.max(MathUtil.max(maxX, v.get(i2).items.get(i3).start.getX()), v.get(i2).items.get(i3).end.getX());
                    maxY = MathUtil.max(MathUtil.max(maxY, v.get(i2).items.get(i3).start.getY()), v.get(i2).items.get(i3).end.getY());
                }

                pairs.add(pair);
            }

        }

        // The crop box is padded by 10% of its width on the left and right and 10% of its height
        // at the top and bottom, then clamped to the bitmap; a 200x100 box grows by 20 on each
        // side and by 10 at the top and bottom.
        if (pairs.size() > 0)
        {
            int w = maxX - minX;
            int h1 = maxY - minY;
            int d = (int)(w * 0.1);
            maxX = maxX + d;
            d = (int)(h1 * 0.1);
            maxY = maxY + d;
            minY = minY - d;
            d = (int)(w * 0.1);
            minX = minX - d;
            if (minX < 0)
                minX = 0;
            if (minY < 0)
                minY = 0;
            if (maxX > flut.width - 1)
                maxX = flut.width - 1;
            if (maxY > flut.height - 1)
                maxY = flut.height - 1;
            IntRect rect = new IntRect(minX, minY, maxX - minX, maxY - minY);
            // The crop is binarized before region growing, so seed points must first be shifted
            // into crop coordinates.
            ByteBitmap localFlut = BitmapUtils.cropBytes(flut, rect);
            localFlut = Binarizer.otsuBinarize(localFlut);
            for (int i = 0; i < pairs.size(); i++)
            {
                HanXinFinderPair pair = pairs.get(i);
                try
                {
                    List<ScanCandidate> listH = pair.first.items;
                    // The middle item of each group gives a seed point, and both seeds are moved
                    // by the crop origin.
                    PointInt pH = listH.get(listH.size() / 2).center.copy();
                    List<ScanCandidate> listV = pair.second.items;
                    PointInt pV = listV.get(listV.size() / 2).center.copy();
                    pH.offset(-minX, -minY);
                    pV.offset(-minX, -minY);
                    // Grows one region from each seed; if both seeds land in the same region, the
                    // two pixel lists and so the two centroids are equal.
                    List<PointInt> cornersL = collectCorners(pH, localFlut);
                    List<PointInt> cornersR = collectCorners(pV, localFlut);
                    PointInt cL = centroid(cornersL);
                    PointInt cR = centroid(cornersR);
                    double avDist = (pair.first.averageDistance + pair.second.averageDistance) / 2;
                    // Pairs whose two region centroids lie more than 5% of the mean
                    // averageDistance apart are dropped; with a mean of 40 that limit is 2 pixels.
                    if (GeometryUtil.distance(cL, cR) > avDist * 0.05)
                    {
                        pair = null;
                    }
                    else
                    {
                        // The region's pixel count and bounding box decide whether it may refine
                        // the center. Here a is three sevenths of the mean averageDistance, so a
                        // mean of 35 gives a = 15 and a cellArea of 225.
                        int area = cornersL.size();
                        double a = avDist * 3 / 7;
                        double cellArea = a * a;
                        int xMin = Integer.MAX_VALUE;
                        int xMax = 0;
                        int yMin = Integer.MAX_VALUE;
                        int yMax = 0;
                        for (int i2 = 0; i2 < cornersL.size(); i2++)
                        {
                            xMin = MathUtil.min((cornersL.get(i2)).getX(), xMin);
                            xMax = MathUtil.max((cornersL.get(i2)).getX(), xMax);
                            yMin = MathUtil.min((cornersL.get(i2)).getY(), yMin);
                            yMax = MathUtil.max((cornersL.get(i2)).getY(), yMax);
                        }

                        // Accepted regions have between 0.3 and 1.5 cell areas of pixels (67.5 to
                        // 337.5 for 225) and a nonzero width and height whose ratio lies between
                        // 0.65 and its reciprocal. Otherwise the pair's center is left as
                        // constructed.
                        double wR = (double)(xMax - xMin);
                        double hR = (double)(yMax - yMin);
                        // only a roughly square region of plausible size refines the center
                        if (!(area > cellArea * 1.5) && !(area < cellArea * 0.3) && wR != 0 && hR != 0 && !(wR / hR < 0.65) && !(hR / wR < 0.65))
                        {
                            // The midpoint is assigned first and then offset in place, so the
                            // stored center ends up in flut coordinates rather than crop
                            // coordinates.
                            PointInt p1 = GeometryUtil.midpointInt(cL, cR);
                            pair.center = p1;
                            p1.offset(minX, minY);
                        }
                    }
                }
                catch (RuntimeException exc)
                {
                    // a failed refinement keeps the pair as matched
                }

                // Dropped pairs are null at this point; pairs whose refinement threw are still
                // kept.
                if (pair != null)
                    result.add(pair);
            }

        }

        return result;
    }

    /**
     * Samples pixels along a line, run-length encodes them in two packings and extracts candidates
     * whose positions are mapped back to points on that line; scanLocation handles one line.
     */
    public static class LineScanner extends SegmentBuilder.SegmentTask
    {
        /**
         * Decides whether raw, unsmoothed runs are extracted in collectLines; it stays true unless
         * the large-image branch of the constructor sets it false.
         */
        public boolean skippable = true;
        public LineScanner(ByteBitmap flut, List<LineSegment2> lines, CandidateExtractor extractor, int sub, int[] sizes, boolean skippable, AbortCheck decodeSettings)
        {
            super(flut, lines, extractor, sub, sizes, decodeSettings);
            // large images use coarser smoothing only
            if (!skippable && flut.height > (1000) && flut.width > (1000))
            {
                this.sizes = new int[] {2, 3};
                this.skippable = false;
            }

        }

        @Override
        public List<ScanCandidate> scanLocation(CandidateExtractor extractor, LineSegment2 line)
        {
            // Reads the image along the line into a one-row byte strip, passing 255 as the fill
            // value.
            ByteBitmap flut = LineSampler.sampleAlongLine(this.image, line.from, line.to, (byte)(255));
            List<ScanCandidate> lineCandidates = new ArrayList<ScanCandidate>();
            // The first packing is mapped with warpPointsAlt and the second with warpWithLength.
            // Candidates from the second that conflict with those of the first are dropped, so the
            // first packing wins.
            byte[] scalar = SegmentBuilder.packPixels(flut);
            List<ScanCandidate> c1 = scanBytesAlt(lineCandidates, line, scalar, extractor, this.sizes, this.skippable);
            lineCandidates.addAll(c1);
            scalar = SegmentBuilder.packDefault(flut);
            List<ScanCandidate> c2 = scanRotatedHorizontalPartial(lineCandidates, line, scalar, extractor, this.sizes, this.skippable);
            lineCandidates.addAll(c2);
            return lineCandidates;
        }

        /**
         * Turns one packed strip into candidates positioned on the image line; when lineCandidates
         * is given, new candidates that conflict with them within 2.1 are removed.
         */
        public static List<ScanCandidate> scanBytesAlt(List<ScanCandidate> lineCandidates, LineSegment2 line, byte[] scalar, CandidateExtractor extractor, int[] sizes, boolean skippable)
        {
            List<ScanCandidate> c2 = collectLines(BitMatrixScan.runLengthEncode(scalar), extractor, 2.1f, sizes, skippable);
            warpPointsAlt(c2, line.from, line.to);
            if (lineCandidates != null)
                c2 = PatternMatcher.removeConflicts(lineCandidates, c2, 2.1f);
            return c2;
        }

        /**
         * Works like scanBytesAlt but maps positions with warpWithLength, which also takes the
         * strip length.
         */
        public static List<ScanCandidate> scanRotatedHorizontalPartial(List<ScanCandidate> lineCandidates, LineSegment2 line, byte[] scalar, CandidateExtractor extractor, int[] sizes, boolean skippable)
        {
            List<ScanCandidate> c1 = collectLines(BitMatrixScan.runLengthEncode(scalar), extractor, 2.1f, sizes, skippable);
            warpWithLength(c1, line.from, line.to, scalar.length);
            if (lineCandidates != null)
                c1 = PatternMatcher.removeConflicts(lineCandidates, c1, 2.1f);
            return c1;
        }

        /**
         Extracts candidates from the raw runs (when enabled) and from each smoothing size, skipping conflicting ones.
        */
        public static List<ScanCandidate> collectLines(List<BitMatrixScan.Run> lineRLE, CandidateExtractor extractor, float epsilon, int[] sizes, boolean skippable)
        {
            // Earlier candidates take precedence: raw runs come first, and each smoothing size
            // only adds candidates that do not conflict with those already collected. With sizes
            // null and skippable false the result is empty.
            List<ScanCandidate> c1 = new ArrayList<ScanCandidate>();
            if (skippable)
            {
                c1.addAll(extractor.extract(lineRLE));
            }

            if (sizes != null)
            {
                for (int size = 0; size < sizes.length; size++)
                {
                    // Each size smooths the raw runs, not the previous size's output.
                    List<BitMatrixScan.Run> smoothed = BitMatrixScan.smoothRuns(lineRLE, sizes[size], true);
                    List<ScanCandidate> c2 = extractor.extract(smoothed);
                    c2 = PatternMatcher.removeConflicts(c1, c2, epsilon);
                    c1.addAll(c2);
                }

            }

            return c1;
        }

        /**
         * The start and end x values are positions along the sampled strip; they are converted to
         * image points on the segment from pointStart to pointEnd, given a strip of size samples.
         */
        public static void warpWithLength(List<ScanCandidate> lineCandidates, PointInt pointStart, PointInt pointEnd, int size)
        {
            for (int i = 0; i < lineCandidates.size(); i++)
            {
                ScanCandidate item = lineCandidates.get(i);
                PointInt[] arr = ImageSampler.pointsAlongLine(pointStart, pointEnd, size, new int[] {item.start.getX(), item.end.getX()});
                // HanXinLocatedSymbol candidates also carry left and right points, kept at the
                // same fraction of the start-to-end span. For example, start 10, end 30 and left
                // 15 give 0.25, so a segment from (100,50) to (140,80) puts left at (110,57).
                HanXinLocatedSymbol ds = NumberUtil.castTo(item, HanXinLocatedSymbol.class);
                if (ds != null)
                {
                    double dx1 = (double)(ds.leftPoint.getX() - ds.start.getX()) / (ds.end.getX() - ds.start.getX());
                    double dx2 = (double)(ds.rightPoint.getX() - ds.start.getX()) / (ds.end.getX() - ds.start.getX());
                    ds.leftPoint.setX((int)(arr[0].getX() + (arr[1].getX() - arr[0].getX()) * dx1));
                    ds.leftPoint.setY((int)(arr[0].getY() + (arr[1].getY() - arr[0].getY()) * dx1));
                    ds.rightPoint.setX((int)(arr[0].getX() + (arr[1].getX() - arr[0].getX()) * dx2));
                    ds.rightPoint.setY((int)(arr[0].getY() + (arr[1].getY() - arr[0].getY()) * dx2));
                    ds.start = arr[0];
                    ds.end = arr[1];
                    // The center is the midpoint of the mapped left and right points, and the
                    // length counts both endpoints, hence the +1.
                    ds.center = new PointInt((ds.leftPoint.getX() + ds.rightPoint.getX()) / 2, (ds.leftPoint.getY() + ds.rightPoint.getY()) / 2);
                    ds.length = (float)GeometryUtil.distance(ds.start, ds.end) + 1;
                }
                else
                {
                    // Plain candidates only get new endpoints and then go through
                    // prepareCandidate.
                    item.start = arr[0];
                    item.end = arr[1];
                    prepareCandidate(item);
                }
            }

        }

        /**
         * Same mapping as warpWithLength, but through LineSampler.pointsAlongLine, which takes no
         * strip length, and with prepareCandidateAlt for plain candidates.
         */
        public static void warpPointsAlt(List<ScanCandidate> lineCandidates, PointInt pointStart, PointInt pointEnd)
        {
            for (int i = 0; i < lineCandidates.size(); i++)
            {
                ScanCandidate item = lineCandidates.get(i);
                PointInt[] arr = LineSampler.pointsAlongLine(pointStart, pointEnd, new int[] {item.start.getX(), item.end.getX()});
                HanXinLocatedSymbol ds = NumberUtil.castTo(item, HanXinLocatedSymbol.class);
                if (ds != null)
                {
                    double dx1 = (double)(ds.leftPoint.getX() - ds.start.getX()) / (ds.end.getX() - ds.start.getX());
                    double dx2 = (double)(ds.rightPoint.getX() - ds.start.getX()) / (ds.end.getX() - ds.start.getX());
                    ds.leftPoint.setX((int)(arr[0].getX() + (arr[1].getX() - arr[0].getX()) * dx1));
                    ds.leftPoint.setY((int)(arr[0].getY() + (arr[1].getY() - arr[0].getY()) * dx1));
                    ds.rightPoint.setX((int)(arr[0].getX() + (arr[1].getX() - arr[0].getX()) * dx2));
                    ds.rightPoint.setY((int)(arr[0].getY() + (arr[1].getY() - arr[0].getY()) * dx2));
                    ds.start = arr[0];
                    ds.end = arr[1];
                    ds.center = new PointInt((ds.leftPoint.getX() + ds.rightPoint.getX()) / 2, (ds.leftPoint.getY() + ds.rightPoint.getY()) / 2);
                    ds.length = (float)GeometryUtil.distance(ds.start, ds.end) + 1;
                }
                else
                {
                    item.start = arr[0];
                    item.end = arr[1];
                    prepareCandidateAlt(item);
                }
            }

        }

    }

}
