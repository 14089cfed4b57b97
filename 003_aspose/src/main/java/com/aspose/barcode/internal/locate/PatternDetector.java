/*
 * Finds and decodes symbols that carry four finder patterns in a binary image. detect runs
 * LineScanner over the whole image to get finder line pairs, then groups them four at a time into
 * quads and ranks the quads by how alike the pairs' module ratios are. For each of the five best
 * quads it warps the region into a padded 800-pixel square, rescans that square's corners,
 * regroups the pairs, samples the module grid and passes it to BitStreamDecoder. The corners of
 * each decoded symbol are mapped back to source coordinates through the same quad-to-square
 * correspondence. One GroupingLimit is ticked between stages across the whole run.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.eci.BitCodec;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.geometry3.ImageFilter;
import com.aspose.barcode.internal.geometry3.Perspective;
import com.aspose.barcode.internal.geometry3.PerspectiveTransform;
import com.aspose.barcode.internal.geometry3.PointBounds;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.QuadCorners;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.tuples.ScoredCombination;
import com.aspose.barcode.internal.transform.PointTransformer;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no fields; every method is static and works only on its parameters.
 */
class PatternDetector {

    // ------------------------------------------------------------------
    // Entry point
    // ------------------------------------------------------------------

    public static ElementList<ScanCandidate> detect(BitMatrix image, ScanOptions options) {
        ElementList<ScanCandidate> results = new ElementList<>();
        // The limit is ticked before the flag check, so even a disabled run counts one tick.
        options.groupingLimit.tick(true);

        // When hanXinEnabled is false the result is an empty list, not null.
        if (!options.hanXinEnabled) return results;

        LineScanner scanner = new LineScanner(options.groupingLimit);
        // This first scan covers the full image with the caller's x-dimension, minimum x-dimension
        // and quality settings.
        List<FinderPair> linePairs = scanner.scan(image, options.xDimension, options.minXDimension, options.quality);
        options.groupingLimit.tick(true);

        // Group found line pairs into candidate quads, sorted by score
        ElementList<Pair<ElementList<FinderPair>, Integer>> candidates =
                findCandidateQuads(linePairs, true);

        // Each candidate quad may yield several decoded symbols or none, and all of them are
        // appended.
        results.addRange(decodeGroups(image, candidates, options.groupingLimit));
        return results;
    }

    // ------------------------------------------------------------------
    // Per-candidate pipeline
    // ------------------------------------------------------------------

    private static ElementList<ScanCandidate> decodeGroups(BitMatrix image,
            ElementList<Pair<ElementList<FinderPair>, Integer>> candidates,
            GroupingLimit limit) {
        ElementList<ScanCandidate> results = new ElementList<>();

        for (int ci = 0; ci < candidates.size(); ci++) {
            ElementList<FinderPair> pairs = candidates.getItem(ci).first;
            Quad outerQuad = buildQuad(image, pairs);
            // Padding and inner size together give an 800×800 patch, with the quad's corners
            // placed 100 pixels in from each edge.
            int padding = 100;
            int outputSize = 600;

            // The warp maps pair 0's corner to the patch's top-left, so the symbol in the patch is
            // already turned upright.
            BitMatrix patch = cropByQuad(image, outerQuad, padding, outputSize);
            // Takes points of the patch back onto the source image, as cropByQuad's warp does.
            Perspective.Mapping toSource = new Perspective.Mapping(
                    new QuadCorners(new Point(padding, padding), new Point(padding + outputSize, padding),
                            new Point(padding + outputSize, padding + outputSize), new Point(padding, padding + outputSize)),
                    new QuadCorners(outerQuad.topLeft, outerQuad.topRight, outerQuad.bottomRight, outerQuad.bottomLeft));
            // The ratio is about how many modules span one side of the quad; larger symbols make
            // the corner rescan look for smaller modules.
            float ratio = measureQuadRatio(pairs, outerQuad);
            // Example: sides averaging 600 pixels with 10-pixel modules give 60, which is over 50,
            // so the rescan uses the small x-dimension mode.
            ElementList<FinderPair> refinedPairs = scanFinderPatterns(patch, padding, outputSize, (ratio > 50.0f), limit);
            limit.tick(true);

            // With firstPass false only the unrotated pattern is tried, because the warp has
            // already fixed the orientation.
            ElementList<Pair<ElementList<FinderPair>, Integer>> refinedGroups = findCandidateQuads(refinedPairs, false);
            if (refinedGroups.size() != 0) {
                for (int gi = 0; gi < refinedGroups.size(); gi++) {
                    // Coordinates here are patch coordinates; decodeSymbol maps the final corners
                    // back with toSource.
                    ScanCandidate candidate = decodeSymbol(patch, (ElementList<FinderPair>) refinedGroups.get(gi).first, toSource, limit);
                    if (candidate != null) {
                        results.addItem(candidate);
                    }
                }
            }
        }

        return results;
    }

    // ------------------------------------------------------------------
    // Decode one symbol from 4 finder pairs
    // ------------------------------------------------------------------

    /** Decode one symbol: refine geometry → sample grid → BitStreamDecoder. */
    private static ScanCandidate decodeSymbol(BitMatrix image,
                                               ElementList<FinderPair> pairs,
                                               Perspective.Mapping toSource,
                                               GroupingLimit limit) {
        // The pairs must be in top-left, top-right, bottom-right, bottom-left order as produced by
        // makeQuadCandidate.
        limit.tick(true);

        // One module size for the whole symbol, averaged over both sides of all four pairs.
        float moduleSize = averageModuleSize(pairs);
        QuadCorners corners = computeModuleCorners(image, pairs, moduleSize);
        // The format bits, when read, also set the grid size, so sampling has to happen after the
        // corners are known.
        Pair<BitMatrix, ElementList<Byte>> sampled = sampleGrid(image, pairs, corners, moduleSize);
        BitMatrix grid = sampled.first;
        ElementList<Byte> formatBits = sampled.second;
        // A null format list means Reed-Solomon correction of the format bits failed and the grid
        // size was estimated instead.
        boolean hasFormat = (formatBits != null);

        // A null result means the sampled grid did not decode, and this candidate is dropped.
        ScanCandidate candidate = BitStreamDecoder.decode(grid, hasFormat, formatBits);
        if (candidate == null) return null;

        // Corners come from the warped patch, so toSource takes them back to source image
        // coordinates.
        List<Vector2> sourceCorners = toSource.map(Arrays.asList(corners.topLeft, corners.topRight, corners.bottomLeft, corners.bottomRight));
        // The mapped list is in the order tl, tr, bl, br, so indices 2 and 3 go to bottomLeft and
        // bottomRight.
        candidate.topLeft     = Geometry.toPoint(sourceCorners.get(0));
        candidate.topRight    = Geometry.toPoint(sourceCorners.get(1));
        candidate.bottomLeft  = Geometry.toPoint(sourceCorners.get(2));
        candidate.bottomRight = Geometry.toPoint(sourceCorners.get(3));
        return candidate;
    }

    /**
     * Sample the module grid; its size comes from the format bits when they decode,
     * otherwise from the distance between the first two finder pairs.
     */
    private static Pair<BitMatrix, ElementList<Byte>> sampleGrid(BitMatrix image,
                                                                                  ElementList<FinderPair> pairs,
                                                                                  QuadCorners corners,
                                                                                  float moduleSize) {
        int patternSize;
        int gridW;
        int gridH;
        BitMatrix grid;
        // Pixels per module, rounded: a module size of 7.6 gives a stride of 8.
        int strideX = (int)(moduleSize + 0.5);
        // Reading the format bits needs only pairs 0 and 1, so it runs before the grid size is
        // known.
        ElementList<Byte> formatBits = readFormatBits(image, pairs, moduleSize);
        if (formatBits != null) {
            // The value BitCodec.bitsToInt reads sets the side: a value of 25 gives (25 - 20) * 2
            // + 21 = 31 modules.
            patternSize = (BitCodec.bitsToInt(formatBits.toArray(new Byte[0]), 8, 0) - 20) * 2 + 21;
            gridW = patternSize;
            gridH = patternSize;
        } else {
            double dist = Geometry.distance(pairs.getItem(0).center, pairs.getItem(1).center);
            // Example: centres 200 pixels apart with 10-pixel modules give 200 / 10 / 2 = 10,
            // rounded to 10, then 10 * 2 + 11 = 31; the result is always odd.
            patternSize = (int)((float)dist / moduleSize / 2.0 + 0.5) * 2 + 11;
            gridW = patternSize;
            gridH = patternSize;
        }
        // The window half-width is half a module, truncated, so a 7.6-pixel module gives 3 and a
        // 7×7 voting window.
        grid = sampleBinarized(corners, image, gridW, gridH, strideX, (int)(moduleSize / 2.0f), false);
        return new Pair<>(grid, formatBits);
    }

    /** Compute the 4 corners of the barcode module grid from finder pair centres. */
    private static QuadCorners computeModuleCorners(BitMatrix image,
                                                                  ElementList<FinderPair> pairs,
                                                                  float moduleSize) {
        // Corner offsets from the finder centres, measured in modules.
        Vector2 tl = new Vector2(pairs.getItem(0).center.x() - 5.5f * moduleSize,
                                  pairs.getItem(0).center.y() - 5.5f * moduleSize);
        // The right-hand corners extend outward in x, and the bottom corners extend downward in y,
        // from their own finder centres.
        Vector2 tr = new Vector2(pairs.getItem(1).center.x() + 5.5f * moduleSize,
                                  pairs.getItem(1).center.y() - 5.5f * moduleSize);
        Vector2 br = new Vector2(pairs.getItem(2).center.x() + 5.5f * moduleSize,
                                  pairs.getItem(2).center.y() + 5.5f * moduleSize);
        // The fourth corner sits only 1.5 modules out from its centre, while the other three sit
        // 5.5 modules out.
        Vector2 bl = new Vector2(pairs.getItem(3).center.x() - 1.5f * moduleSize,
                                  pairs.getItem(3).center.y() + 1.5f * moduleSize);

        // clampToImage changes the vectors in place and returns the same objects.
        Vector2 tln = clampToImage(tl, image);
        Vector2 trn = clampToImage(tr, image);
        Vector2 brn = clampToImage(br, image);
        Vector2 bln = clampToImage(bl, image);

        return new QuadCorners(tln, trn, brn, bln);
    }

    // ------------------------------------------------------------------
    // Crop pipeline
    // ------------------------------------------------------------------

    /**
     * Warp the quad region onto a square of innerSize with the given padding on each side.
     */
    private static BitMatrix cropByQuad(BitMatrix image, Quad quad, int padding, int innerSize) {
        // from is the square inside the padded output and to is the source quad, so the warp fills
        // each output pixel from the matching quad point.
        QuadCorners from = new QuadCorners(
                new Point(padding, padding),
                new Point(padding + innerSize, padding),
                new Point(padding + innerSize, padding + innerSize),
                new Point(padding, padding + innerSize));
        // With padding 100 and inner size 600 the output is 800×800.
        Size outSize = new Size(innerSize + padding * 2, innerSize + padding * 2);
        QuadCorners to = new QuadCorners(quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft);
        // Output pixels that fall outside the source get byte -1 (0xFF), which adaptiveThreshold
        // does not count as dark.
        return PerspectiveTransform.warp(image, outSize, from, to, (byte) -1);
    }

    /** Ratio of the quad's average side length to the average module size. */
    private static float measureQuadRatio(ElementList<FinderPair> pairs, Quad quad) {
        // Example: sides of 580, 620, 600 and 600 give a perimeter of 2400, so 2400 / 4 / 10 = 60
        // for a 10-pixel module.
        float avgModule = averageModuleSize(pairs);
        double perimeter = Geometry.distance(quad.topLeft,    quad.topRight)
                         + Geometry.distance(quad.topRight,   quad.bottomRight)
                         + Geometry.distance(quad.bottomRight,quad.bottomLeft)
                         + Geometry.distance(quad.topLeft,    quad.bottomLeft);
        return (float) perimeter / 4.0f / avgModule;
    }

    /**
     * Build the approximate symbol quad from the outer edge points of the four finder pairs.
     */
    private static Quad buildQuad(BitMatrix image, ElementList<FinderPair> pairs) {
        // A normalized copy of the whole image is made once per candidate quad, before the four
        // edge points are searched.
        BitMatrix src = ImageFilter.normalize(image);
        // Points come from pairs 0, 1, 2 and 3 in that order; the last uses pair 1's result as its
        // reference point.
        Point tl = findAlignmentPoint(src, pairs.getItem(0));
        Point tr = findAlignmentPoint(src, pairs.getItem(1));
        Point bl = findAlignmentPoint(src, pairs.getItem(2));
        Point br = findEdgePointFarthest(src, pairs.getItem(3), tr);
        return new Quad(tl, tr, bl, br);
    }

    /**
     * Mean of the left and right module sizes over all pairs; an empty list gives 0 / 0, which is
     * NaN for a float.
     */
    private static float averageModuleSize(ElementList<FinderPair> pairs) {
        float sum = 0;
        for (int i = 0; i < pairs.size(); i++) sum += pairs.getItem(i).leftModule + pairs.getItem(i).rightModule;
        return sum / (pairs.size() * 2);
    }

    /**
     * Picks the refined edge point of the pair's middle scan line that projects farthest beyond
     * the centre, on the side away from otherPoint; refinePoints must return at least one point.
     */
    private static Point findEdgePointFarthest(BitMatrix src, FinderPair pair, Point otherPoint) {
        // The middle child of the left pattern is taken as the most central scan line.
        EdgePattern mid = pair.left.children.get(pair.left.children.size() / 2);
        List<Point> pts = LineScanner.refinePoints(mid.scanPoints, src);
        // Unit direction from otherPoint towards the pair centre; a larger signed projection means
        // farther out past the centre.
        Point lineDir = new Point(pair.center.x() - otherPoint.x(), pair.center.y() - otherPoint.y());
        float len = (float) Geometry.distance(pair.center, otherPoint);
        float nx = lineDir.x() / len, ny = lineDir.y() / len;
        // Starts at the lowest float, so the first point always replaces the middle-point default
        // when the list is non-empty.
        float maxDist = -3.4028235e+38f;
        Point result = pts.get(pts.size() / 2).copy();
        for (int i = 0; i < pts.size(); i++) {
            float d = nx * (pts.get(i).x() - pair.center.x()) + ny * (pts.get(i).y() - pair.center.y());
            // Strict greater-than keeps the first point on ties.
            if (d > maxDist) { maxDist = d; result = pts.get(i); }
        }
        return result;
    }

    /**
     * Find the edge point of a finder pair that lies farthest from its centre
     * along the direction towards the averaged edge point.
     */
    private static Point findAlignmentPoint(BitMatrix src, FinderPair pair) {
        EdgePattern bestLine = pair.left.children.get(pair.left.children.size() / 2);
        Point scanStart = new Point();
        // A line whose end equals its start has no usable end, so the offset is then taken from
        // otherPoint instead.
        if (!bestLine.endPoint.equals(bestLine.startPoint)) {
            // The start lies 7% of the way from endPoint towards otherPoint: with endPoint (100,
            // 50) and otherPoint (200, 50) the offset is 7, giving (107, 50).
            scanStart = new Point(
                bestLine.endPoint.x() + (int)(0.07 * (bestLine.otherPoint.x() - bestLine.endPoint.x())),
                bestLine.endPoint.y() + (int)(0.07 * (bestLine.otherPoint.y() - bestLine.endPoint.y()))
            );
        } else {
            scanStart = new Point(
                bestLine.otherPoint.x() + (int)(0.07 * (bestLine.endPoint.x() - bestLine.otherPoint.x())),
                bestLine.otherPoint.y() + (int)(0.07 * (bestLine.endPoint.y() - bestLine.otherPoint.y()))
            );
        }
        // The points found around scanStart are averaged to set a direction from the pair centre.
        List<Point> pts = LineScanner.scanAround(scanStart, src);
        Point avg = LineScanner.average(pts);
        // A zero distance between centre and average would make len zero and the direction
        // components non-finite.
        Point lineDir = new Point(avg.x() - pair.center.x(), avg.y() - pair.center.y());
        double len = (float) Geometry.distance(pair.center, avg);
        double nx = lineDir.x() / len, ny = lineDir.y() / len;
        double maxDist = -3.4028234663852886e+38;
        Point result = pts.get(pts.size() / 2);
        for (int i = 0; i < pts.size(); i++) {
            // Absolute projection, so a point far out on either side of the centre along that
            // direction can be chosen.
            double d = MathUtils.abs(nx * (pts.get(i).x() - pair.center.x()) + ny * (pts.get(i).y() - pair.center.y()));
            if (d > maxDist) { maxDist = d; result = pts.get(i); }
        }
        return result;
    }

    /** Clamp a point into the image bounds. */
    private static Vector2 clampToImage(Vector2 point, BitMatrix image) {
        // Each coordinate is clamped to 0 … size - 1 independently, so a point outside on both
        // axes lands on the nearest image corner.
        if (point.x() < 0.0f) {
            point.setX(0.0f);
        }
        if (point.y() < 0.0f) {
            point.setY(0.0f);
        }
        if (point.x() > image.width - 1) {
            point.setX(image.width - 1);
        }
        if (point.y() > image.height - 1) {
            point.setY(image.height - 1);
        }
        return point;
    }

    /**
     * Read the 28 format bits from the 9×9-module patches around finder pairs 0 and 1
     * and correct them with Reed-Solomon; returns null when correction fails.
     */
    private static ElementList<Byte> readFormatBits(BitMatrix image,
                                                                         ElementList<FinderPair> pairs,
                                                                         float moduleSize) {
        // 28 bits are gathered: 17 from the patch by pair 0 and 11 from the patch by pair 1.
        byte[] formatInfoBits = new byte[28];
        // Each patch runs from 5.5 modules before to 3.5 modules after the centre, which is 9
        // modules across.
        Vector2 tl0 = new Vector2(pairs.getItem(0).center.x() - 5.5f * moduleSize,
                                   pairs.getItem(0).center.y() - 5.5f * moduleSize);
        Vector2 tr0 = new Vector2(pairs.getItem(0).center.x() + 3.5f * moduleSize,
                                   pairs.getItem(0).center.y() - 5.5f * moduleSize);
        Vector2 br0 = new Vector2(pairs.getItem(0).center.x() + 3.5f * moduleSize,
                                   pairs.getItem(0).center.y() + 3.5f * moduleSize);
        Vector2 bl0 = new Vector2(pairs.getItem(0).center.x() - 5.5f * moduleSize,
                                   pairs.getItem(0).center.y() + 3.5f * moduleSize);
        QuadCorners corners1 = new QuadCorners(tl0, tr0, br0, bl0);
        // Both values are rounded to the nearest pixel: a 7.6-pixel module gives 8 and 4.
        int dimension   = (int)(moduleSize + 0.5);
        int halfModule  = (int)(moduleSize / 2.0f + 0.5);
        BitMatrix patch1 = sampleBinarized(corners1, image, 9, 9, dimension, halfModule, false);
        // Bits 0–8 are the bottom row of the first patch from left to right, read as get(x, y).
        for (int i = 0; i < 9; i++) formatInfoBits[i] = patch1.get(i, 8);
        // Bits 9–16 are the right column of the first patch from row 7 up to row 0, so the corner
        // module at (8, 8) is not read twice.
        for (int i = 0; i < 8; i++) formatInfoBits[9 + i] = patch1.get(8, 7 - i);
        // The second patch is mirrored in x: it starts 3.5 modules left of pair 1's centre and
        // ends 5.5 modules to the right.
        Vector2 tl1 = new Vector2(pairs.getItem(1).center.x() - 3.5f * moduleSize,
                                   pairs.getItem(1).center.y() - 5.5f * moduleSize);
        Vector2 tr1 = new Vector2(pairs.getItem(1).center.x() + 5.5f * moduleSize,
                                   pairs.getItem(1).center.y() - 5.5f * moduleSize);
        Vector2 br1 = new Vector2(pairs.getItem(1).center.x() + 5.5f * moduleSize,
                                   pairs.getItem(1).center.y() + 3.5f * moduleSize);
        Vector2 bl1 = new Vector2(pairs.getItem(1).center.x() - 3.5f * moduleSize,
                                   pairs.getItem(1).center.y() + 3.5f * moduleSize);
        QuadCorners corners2 = new QuadCorners(tl1, tr1, br1, bl1);
        BitMatrix patch2 = sampleBinarized(corners2, image, 9, 9, dimension, halfModule, false);
        // Bits 17–25 are the left column of the second patch from top to bottom.
        for (int i = 0; i < 9; i++) formatInfoBits[17 + i] = patch2.get(0, i);
        // Bits 26 and 27 come from columns 1 and 2 of the second patch's bottom row.
        for (int i = 0; i < 2; i++) formatInfoBits[26 + i] = patch2.get(i + 1, 8);
        // The 28 bits become seven 4-bit symbols for the Reed-Solomon decoder.
        ElementList<Byte> symbols = BitCodec.toSymbols(formatInfoBits, 4);
        int[] symbolArray = new int[7];
        for (int i = 0; i < 7; i++) symbolArray[i] = symbols.get(i).byteValue() & 0xff;
        // A null return from the decoder is treated as a failed correction.
        int[] corrected = new ReedSolomonDecoder(GaloisField.qrField()).decode(symbolArray, 2, 4);
        ElementList<Byte> result = new ElementList<>();
        // Only the first three corrected symbols are kept, giving 12 format bits.
        if (corrected != null) {
            for (int i = 0; i < 3; i++) {
                byte[] succeed = BitCodec.toBits(corrected[i], 4);
                for (byte symbol : succeed) {
                    result.add(Byte.valueOf(symbol));
                }
            }
            return result;
        }
        // Null tells sampleGrid to estimate the grid size from the spacing of the finder centres
        // instead.
        return null;
    }

    // ------------------------------------------------------------------
    // Geometry: quad candidate generation
    // ------------------------------------------------------------------
    private static ElementList<Pair<ElementList<FinderPair>, Integer>> findCandidateQuads(
            List<FinderPair> linePairs, boolean firstPass) {
        ElementList<Pair<ElementList<FinderPair>, Integer>> result = new ElementList<>();
        // Fewer than four pairs cannot make a quad, and more than 500 would make the four-way
        // enumeration too large, so both give an empty list.
        if (linePairs.size() < 4) return result;
        if (linePairs.size() > 500) return result;
        ElementList<ScoredCombination<ElementList<FinderPair>, Integer, Float>> candidates = enumerateQuadCombos(linePairs, firstPass);
        // Ascending score, so quads whose four pairs have the most similar module ratios come
        // first.
        candidates.sort(new Comparator<ScoredCombination<ElementList<FinderPair>, Integer, Float>>() {
            @Override
            public int compare(ScoredCombination<ElementList<FinderPair>, Integer, Float> a,
                               ScoredCombination<ElementList<FinderPair>, Integer, Float> b) {
                return a.score.compareTo(b.score);
            }
        });
        // At most five quads are passed on, each with the rotation angle that was matched.
        int maxCandidates = MathUtils.min(5, candidates.size());
        for (int i = 0; i < maxCandidates; i++) {
            result.addItem(new Pair<>(candidates.getItem(i).points, candidates.getItem(i).angle));
        }
        return result;
    }

    /**
     * Enumerate four-pair combinations whose inversion flags match one of the rotation
     * patterns and whose centres form a valid quad.
     */
    private static ElementList<ScoredCombination<ElementList<FinderPair>, Integer, Float>> enumerateQuadCombos(
            List<FinderPair> linePairs, boolean firstPass) {
        // Every ordered four-pair combination is tried, up to n⁴ iterations, pruned by the
        // inversion flags at each level.
        ElementList<ScoredCombination<ElementList<FinderPair>, Integer, Float>> scored = new ElementList<>();
        ElementList<ElementList<Boolean>> rotations = new ElementList<>();
        // Each pattern is four (leftInverted, rightInverted) pairs for the slots i0, i1, i2 and
        // i3, in that order.
        ElementList<Boolean> r0 = new ElementList<>();
        r0.addItem(false); r0.addItem(false); r0.addItem(true);  r0.addItem(false);
        r0.addItem(true);  r0.addItem(true);  r0.addItem(true);  r0.addItem(false);
        rotations.addItem(r0);
        ElementList<Boolean> r90 = new ElementList<>();
        r90.addItem(true);  r90.addItem(true);  r90.addItem(true);  r90.addItem(false);
        r90.addItem(true);  r90.addItem(true);  r90.addItem(false); r90.addItem(true);
        rotations.addItem(r90);
        ElementList<Boolean> r180 = new ElementList<>();
        r180.addItem(false); r180.addItem(false); r180.addItem(false); r180.addItem(true);
        r180.addItem(true);  r180.addItem(true);  r180.addItem(false); r180.addItem(true);
        rotations.addItem(r180);
        ElementList<Boolean> r270 = new ElementList<>();
        r270.addItem(false); r270.addItem(false); r270.addItem(true);  r270.addItem(false);
        r270.addItem(false); r270.addItem(false); r270.addItem(false); r270.addItem(true);
        rotations.addItem(r270);
        // The first pass tries all four orientations; later passes try only r0.
        int maxRotation = firstPass ? 4 : 1;
        for (int ri = 0; ri < maxRotation; ri++) {
            ElementList<Boolean> pattern = rotations.getItem(ri);
            for (int i0 = 0; i0 < linePairs.size(); i0++) {
                // A pair fits slot i0 only when both of its inversion flags equal the pattern's
                // first two entries.
                if (linePairs.get(i0).leftInverted == pattern.getItem(0).booleanValue() && linePairs.get(i0).rightInverted == pattern.getItem(1).booleanValue()) {
                    for (int i1 = 0; i1 < linePairs.size(); i1++) {
                        if (i1 != i0 && linePairs.get(i1).leftInverted == pattern.getItem(2).booleanValue() && linePairs.get(i1).rightInverted == pattern.getItem(3).booleanValue()) {
                            for (int i2 = 0; i2 < linePairs.size(); i2++) {
                                // The first three centres must pass the non-degeneracy check
                                // before any fourth pair is searched.
                                if (i2 != i0 && i2 != i1 && Geometry.isNonDegenerate(linePairs.get(i0).center, linePairs.get(i1).center, linePairs.get(i2).center) && linePairs.get(i2).leftInverted == pattern.getItem(4).booleanValue() && linePairs.get(i2).rightInverted == pattern.getItem(5).booleanValue()) {
                                    for (int i3 = 0; i3 < linePairs.size(); i3++) {
                                        if (i3 != i0 && i3 != i1 && i3 != i2 && linePairs.get(i3).leftInverted == pattern.getItem(6).booleanValue() && linePairs.get(i3).rightInverted == pattern.getItem(7).booleanValue()) {
                                            FinderPair tl = linePairs.get(i0);
                                            FinderPair tr = linePairs.get(i1);
                                            FinderPair br = linePairs.get(i2);
                                            FinderPair bl = linePairs.get(i3);
                                            // The quad is tested on the finder centres in tl, tr,
                                            // br, bl order before it is scored.
                                            if (Geometry.isValidQuad(new Quad(tl.center, tr.center, br.center, bl.center))) {
                                                // ri is the rotation index, so the candidate's angle
                                                // is 0, 90, 180 or 270 degrees.
                                                ScoredCombination<ElementList<FinderPair>, Integer, Float> candidate = makeQuadCandidate(tl, tr, br, bl, ri);
                                                if (candidate != null) {
                                                    scored.addItem(candidate);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return scored;
    }

    /**
     * Rotates the pair list so that index 0 is the pair that should appear top-left once the
     * symbol is turned upright.
     */
    private static ScoredCombination<ElementList<FinderPair>, Integer, Float> makeQuadCandidate(FinderPair tl, FinderPair tr, FinderPair br, FinderPair bl, int rotationIndex) {
        float variance = quadContrastVariance(tl, tr, br, bl);
        switch (rotationIndex) {
            // Example: rotation 1 gives [tr, br, bl, tl] with angle 90, so pair 0 is the pair
            // found in the tr slot.
            case 0: return new ScoredCombination<>(new ElementList<>(Arrays.asList(tl, tr, br, bl)), rotationIndex * 90, variance);
            case 1: return new ScoredCombination<>(new ElementList<>(Arrays.asList(tr, br, bl, tl)), rotationIndex * 90, variance);
            case 2: return new ScoredCombination<>(new ElementList<>(Arrays.asList(br, bl, tl, tr)), rotationIndex * 90, variance);
            case 3: return new ScoredCombination<>(new ElementList<>(Arrays.asList(bl, tl, tr, br)), rotationIndex * 90, variance);
            default: return null;
        }
    }

    /**
     * The score is the population variance of atan(leftModule / rightModule) over the four pairs;
     * equal ratios in all four give 0.
     */
    private static float quadContrastVariance(FinderPair topLeft, FinderPair topRight, FinderPair bottomRight, FinderPair bottomLeft) {
        ElementList<FinderPair> pairs = new ElementList<>();
        pairs.addItem(topLeft);
        pairs.addItem(topRight);
        pairs.addItem(bottomRight);
        pairs.addItem(bottomLeft);
        float sum = 0.0f;
        // atan keeps each term in a bounded range, so one extreme ratio cannot dominate the
        // variance.
        for (int i = 0; i < 4; i++) {
            sum += (float) MathUtils.atan(pairs.getItem(i).leftModule / pairs.getItem(i).rightModule);
        }
        float mean = sum / 4;
        float variance = 0.0f;
        for (int i2 = 0; i2 < 4; i2++) {
            float d = (float) MathUtils.atan(pairs.getItem(i2).leftModule / pairs.getItem(i2).rightModule);
            variance += (d - mean) * (d - mean);
        }
        // Divides by 4 and not 3, which is the population variance.
        return variance / 4;
    }

    // ------------------------------------------------------------------
    // Candidate post-processing
    // ------------------------------------------------------------------

    /**
     * Map the four corners of each candidate through PointTransformer with the given parameters.
     */
    public static void applyTransform(ElementList<ScanCandidate> candidates, int offsetX, int offsetY, int angle) {
        // Changes the candidates in place; all four corners use the same offset and angle.
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate c = candidates.getItem(i);
            c.topLeft = PointTransformer.transform(c.topLeft, offsetX, offsetY, angle);
            c.topRight = PointTransformer.transform(c.topRight, offsetX, offsetY, angle);
            c.bottomLeft = PointTransformer.transform(c.bottomLeft, offsetX, offsetY, angle);
            c.bottomRight = PointTransformer.transform(c.bottomRight, offsetX, offsetY, angle);
        }
    }

    /**
     * Drop flagged candidates whose bounding box intersects that of any earlier candidate;
     * unflagged candidates are always kept.
     */
    public static ElementList<ScanCandidate> filterOverlapping(List<ScanCandidate> candidates, GroupingLimit limit) {
        // Order matters: each flagged candidate is checked only against candidates before it in
        // the list.
        ElementList<ScanCandidate> result = new ElementList<>();
        // Boxes are built for every candidate in advance, including ones later dropped.
        ElementList<Rectangle> boxes = new ElementList<>(candidates.size());
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate c = candidates.get(i);
            boxes.addItem(new PointBounds(Arrays.asList(c.topLeft, c.topRight, c.bottomLeft, c.bottomRight)).toRectangle());
        }
        // The limit is ticked once per candidate.
        for (int i2 = 0; i2 < candidates.size(); i2++) {
            limit.tick(true);
            ScanCandidate c2 = candidates.get(i2);
            if (c2.hasQuality) {
                Rectangle ri = boxes.getItem(i2);
                boolean accepted = true;
                // Comparison is against every earlier box, so a candidate can be dropped for
                // overlapping one that was itself dropped.
                for (int j = 0; j < i2; j++) {
                    if (j != i2 && ri.intersects(boxes.getItem(j))) {
                        accepted = false;
                        break;
                    }
                }
                if (accepted) {
                    result.addItem(c2);
                }
            } else {
                // Candidates with hasQuality false are kept without any overlap check.
                result.addItem(c2);
            }
        }
        return result;
    }

    // ------------------------------------------------------------------
    // Image helpers
    // ------------------------------------------------------------------

    /**
     * Crop, threshold, and adaptively binarize a quadrilateral ROI.
     */
    private static BitMatrix sampleBinarized(QuadCorners corners, BitMatrix image, int width, int height, int sampIntervalX, int sampIntervalY, boolean corrigatedPointer) {
        // The quad is cropped at sampIntervalX pixels per module, matching how adaptiveThreshold
        // finds module centres.
        BitMatrix cropped = ImageCropper.cropQuad(corners, image, width, height, sampIntervalX, corrigatedPointer);
        // The threshold window is three modules wide, computed from the same pixel spacing.
        BitMatrix filtered = ImageFilter.threshold(cropped, 0.05f, sampIntervalX * 3);
        // sampIntervalY is used as the half-width of the voting window, not as a vertical spacing.
        return adaptiveThreshold(filtered, width, height, sampIntervalX, sampIntervalY);
    }

    /**
     * Sample one value per module: a module is set (1) when at least half of the pixels
     * in the window around its centre are dark (0); pixels outside the image count as half dark.
     */
    private static BitMatrix adaptiveThreshold(BitMatrix image, int width, int height, int scale, int padding) {
        // One output cell per module: width × height modules.
        BitMatrix bin = new BitMatrix(width, height);
        // Each module centre is half a stride into its cell: with scale 8, module x = 2 is read
        // around pixel 20.
        int offsetPx = (int)((float)scale / 2.0f);
        int windowDim = padding * 2 + 1;
        // With padding 3 the window is 7×7, or 49 pixels.
        int nbrCount = windowDim * windowDim;
        byte[] mtx = image.data;
        byte[] data = bin.data;
        for (int y = 0; y < bin.height; y++) {
            for (int x = 0; x < bin.width; x++) {
                int xCenter = (x * scale) + offsetPx;
                int yCenter = (y * scale) + offsetPx;
                float dark = 0.0f;
                for (int py = -padding; py <= padding; py++) {
                    for (int px = -padding; px <= padding; px++) {
                        // Window pixels past the left or right edge, or outside the data, count as
                        // outside.
                        int idx = ((py + yCenter) * image.width) + px + xCenter;
                        // The x test stops the window wrapping into the next row, which the flat
                        // index alone would allow.
                        if (px + xCenter < 0 || px + xCenter >= image.width || idx < 0 || idx >= mtx.length) {
                            // An outside pixel adds half a vote, so it tips neither way.
                            dark += 0.5f;
                        } else if ((mtx[idx] & 0xff) == 0) {
                            dark++;
                        }
                    }
                }
                int pos = (y * bin.width) + x;
                data[pos] = 0;
                // Set when dark votes are at least half: for 49 pixels that means 24.5 or more.
                if ((float)nbrCount <= dark * 2.0f) {
                    data[pos] = 1;
                }
            }
        }
        return bin;
    }

    /**
     * Rotate the image by the given angle: target pixels are taken relative to center
     * and mapped to the source around offset.
     */
    private static BitMatrix warpImage(BitMatrix image, Size targetSize, Vector2 center, Vector2 offset, double angle, byte padColor, boolean negateAngle) {
        // Every target pixel starts as padColor and keeps it when its source falls outside the
        // image.
        BitMatrix target = new BitMatrix(targetSize.width(), targetSize.height(), padColor);
        float m00, m01, m10, m11;
        // negateAngle uses the transposed matrix, which is rotation by the opposite angle.
        if (negateAngle) {
            m00 = (float)  MathUtils.cos(angle);
            m01 = (float)  MathUtils.sin(angle);
            m10 = (float) -MathUtils.sin(angle);
            m11 = (float)  MathUtils.cos(angle);
        } else {
            m00 = (float)  MathUtils.cos(angle);
            m01 = (float) -MathUtils.sin(angle);
            m10 = (float)  MathUtils.sin(angle);
            m11 = (float)  MathUtils.cos(angle);
        }
        for (int ty = 0; ty < target.height; ty++) {
            for (int tx = 0; tx < target.width; tx++) {
                // Target coordinates are taken relative to center, rotated, then shifted by offset
                // into the source.
                float dx = (float)tx - center.x();
                float dy = (float)ty - center.y();
                float sx = m00 * dx + m01 * dy;
                float sy = m10 * dx + m11 * dy;
                // Adding 0.5 before truncating rounds to the nearest pixel for non-negative
                // values; at angle 0 the source is (tx - cx + ox, ty - cy + oy).
                int srcX = (int)(sx + 0.5f + offset.x());
                int srcY = (int)(sy + 0.5f + offset.y());
                // Only in-range sources are copied, so no read goes outside the source image.
                if (srcY >= 0 && image.height > srcY && srcX >= 0 && image.width > srcX) {
                    target.set(tx, ty, image.get(srcX, srcY));
                }
            }
        }
        return target;
    }

    // ------------------------------------------------------------------
    // Refined finder pattern scanning
    // ------------------------------------------------------------------

    /**
     * Scan each of the four corners of the padded ROI for finder pattern line pairs.
     */
    private static ElementList<FinderPair> scanFinderPatterns(BitMatrix image, int padding, int inner, boolean expensive, GroupingLimit limit) {
        // Pairs are returned in full-patch coordinates, corner by corner in the order tl, tr, br,
        // bl.
        ElementList<FinderPair> result = new ElementList<>();
        LineScanner scanner = new LineScanner(limit);
        // Each corner patch covers 35% of the inner square plus the padding: 600 × 0.35 + 100 =
        // 310 pixels.
        int patchSize = (int)((double)inner * 0.35d) + padding;
        // The far corners start at 800 - 310 = 490, so each patch reaches the image edge.
        int verticalOffset = ((2 * padding) + inner) - patchSize;
        boolean[] flipXs = {false, true,  true,  true  };
        boolean[] flipYs = {false, false, true,  false };
        // The four patches start at (0, 0), (490, 0), (490, 490) and (0, 490).
        int[] xOffsets   = {0, verticalOffset, verticalOffset, 0 };
        int[] yOffsets   = {0, 0, verticalOffset, verticalOffset };
        for (int i = 0; i < 4; i++) {
            BitMatrix patch = ImageCropper.crop(image, new Rectangle(xOffsets[i], yOffsets[i], patchSize, patchSize));
            // A large module count from measureQuadRatio switches to the small x-dimension mode.
            XDimensionMode xDim = expensive ? XDimensionMode.SMALL : XDimensionMode.NORMAL;
            // The rescan uses a minimum x-dimension of 1 and high quality, whatever the options of
            // the first pass were.
            List<FinderPair> pairs = scanner.scan(patch, xDim, 1.0f, BarcodeQualityMode.HIGH);
            limit.tick(true);
            for (int j = 0; j < pairs.size(); j++) {
                // Pairs are shifted from patch-local to full-patch coordinates before they are
                // merged.
                pairs.get(j).translate(xOffsets[i], yOffsets[i]);
            }
            result.addRange(pairs);
        }
        return result;
    }

}
