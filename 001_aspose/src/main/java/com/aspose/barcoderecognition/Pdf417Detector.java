/*
 * Holds one PDF417 symbol candidate as a four-corner quadrilateral, grows it by merging
 * neighbouring pattern candidates, refines its corners and then decodes its codewords along three
 * independent paths. Corner A is top left, B top right, C bottom left and D bottom right, as the
 * edge-walking code treats them. decodeBest runs three paths in turn: decodeCandidate (edge walk,
 * skewed scan lines, row-indicator voting into a DataMatrix), then scanPrimary (a Pdf417Decoder
 * over the bounding rectangle), then scanSecondary (a resampled BitMatrix grouped by RunClusters).
 * It keeps the result with the fewest zero codewords. The paths share the mutable quad, thickness,
 * lineWidth and moduleSize, so decodeCandidate's corner moves are seen by the two later paths, and
 * measureModuleSize must set moduleSize before sampleMatrix reads it.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.render.RectangleInt;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.MathUtil;
import net.sf.retrotranslator.runtime.java.lang._Float;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class Pdf417Detector {
    /**
     * The four corners every scan reads; absorbCandidate, extendEdges, findSideAnchor and
     * refineCorners move them in place, so each later step sees the earlier moves.
     */
    private Quadrilateral quad;
    /**
     * Third value reported by whichever path decodeBest picks: the decoder's security level, the
     * level from findDimensions, or extractStartIndex's result. A path that leaves -1 here has its
     * list discarded.
     */
    private int start;
    /**
     * Fixed at construction; absorbCandidate compares its rounded value with each candidate's but
     * never updates it.
     */
    private final double dimension;
    /**
     * Integer.MIN_VALUE until setLineWidth accepts a value, so sampleMatrix can detect "never
     * measured" with a <= 0 test.
     */
    private int lineWidth = Integer.MIN_VALUE;
    /**
     * Estimated width of one module in pixels; averaged with each absorbed candidate and used to
     * turn pixel run widths into module counts.
     */
    private float thickness;
    /**
     * Kept as a double so the repeated halving in absorbCandidate keeps its fraction;
     * refineCorners uses the rounded value as a gray-level limit.
     */
    private double span;
    /**
     * Pixel height of one symbol row, set only by measureModuleSize as bitmap height divided by
     * the refined row count; sampleMatrix uses it as its vertical step.
     */
    private float moduleSize;

    Quadrilateral getQuad() {
        return quad;
    }

    void setQuad(Quadrilateral value) {
        this.quad = value;
    }

    int getStart() {
        return this.start;
    }

    private void setStart(int value) {
        this.start = value;
    }

    int getDimension() {
        // Rounds half up for non-negative values, e.g. 12.5 gives 13 and 12.4 gives 12.
        return (int) (dimension + 0.5);
    }

    int getLineWidth() {
        return this.lineWidth;
    }

    /**
     * Values below 3, including the -1 that measureRegion and measureModuleSize return on failure,
     * are ignored and the previous width stays.
     */
    void setLineWidth(int value) {
        if (value >= 3) {
            this.lineWidth = value;
        }
    }

    int getThickness() {
        // Rounded like getDimension; isRightBoundary multiplies this integer, not the float, by
        // six.
        return (int) (thickness + 0.5);
    }

    int getSpan() {
        return (int) (span + 0.5);
    }

    /**
     * Starts as a degenerate quadrilateral with A and C on pnt1 and B and D on pnt2;
     * absorbCandidate later moves C and D to stretch it downward. Each corner gets its own copy,
     * so moving one never moves another.
     */
    private Pdf417Detector(Point pnt1, Point pnt2, float thickness, int span, double dimension) {
        setQuad(new Quadrilateral(pnt1.copy(),
                pnt2.copy(),
                pnt1.copy(),
                pnt2.copy()));
        this.thickness = thickness;
        this.span = span;
        this.dimension = dimension;
    }

    /**
     * Copies the candidate's points, so later corner moves never write back into the candidate.
     */
    Pdf417Detector(PatternCandidate2 candidate) {
        this(candidate.getFirstPoint().copy(),
                candidate.getSecondPoint().copy(),
                candidate.getThickness(),
                candidate.getSpan(),
                candidate.getDimension());
    }

    /**
     * Tries to merge a candidate lying beyond the current C/D edge. On success C moves to the
     * candidate's first point, D to its second when the dimensions agree, and thickness and span
     * are averaged; a false return leaves every field unchanged.
     */
    boolean absorbCandidate(PatternCandidate2 candidate, DecodeContext dc) {
        // Half the smaller thickness: thicknesses 4 and 5 give 2, and their difference of 1
        // passes, while 4 and 7 (difference 3) fail.
        float tolerance = (this.thickness < candidate.getThickness() ? this.thickness : candidate.getThickness()) / 2.0F;
        if (!(MathUtil.abs(this.thickness - candidate.getThickness()) < tolerance)) {
            return false;
        }

        // Decides whether the A–B edge runs more horizontally than vertically; the offset and
        // extent below are then measured along the matching axis.
        boolean wide = MathUtil.abs(getQuad().cornerB.getX() - getQuad().cornerA.getX())
                > MathUtil.abs(getQuad().cornerB.getY() - getQuad().cornerA.getY());
        int offset = MathUtil.abs(getQuad().cornerB.getX() - candidate.getFirstPoint().getX());
        int extent = MathUtil.abs(getQuad().cornerC.getX() - getQuad().cornerA.getX());
        if (wide) {
            offset = MathUtil.abs(getQuad().cornerD.getY() - candidate.getFirstPoint().getY());
            extent = MathUtil.abs(getQuad().cornerB.getY() - getQuad().cornerA.getY());
        }

        // The allowed offset is the larger of four tolerances and half the extent; with tolerance
        // 2 and extent 30 the limit is 15 pixels.
        if (offset > MathUtil.max((int) (tolerance * 2.0F * 2.0F), extent / 2)) {
            return false;
        }

        // Scans the image from corner C to the candidate's first point to see what lies in the gap
        // between them.
        BarSegment segment = new BarSegment(getQuad().cornerC.getX(), getQuad().cornerC.getY(),
                candidate.getFirstPoint().getX(), candidate.getFirstPoint().getY(), dc, null);
        IntList runs = segment.scanRuns(segment.getThreshold());
        boolean absorbed = false;
        boolean sameDimension = false;
        // A gap longer than two module widths in total (over 8 pixels at thickness 4) means the
        // candidate is not adjacent.
        if (runs.sum().intValue() > this.thickness * 2.0F) {
            return false;
        }

        // A single run means the gap is one uniform colour. Otherwise even-indexed runs are summed
        // as bars and odd-indexed ones as spaces, and only the space total decides.
        if (runs.size() == 1) {
            absorbed = true;
        } else {
            int barSum = 0;
            int spaceSum = 0;
            for (int i = 0; i < runs.size(); i++) {
                if (i % 2 == 0) {
                    barSum += runs.getItem(i).intValue();
                } else {
                    spaceSum += runs.getItem(i).intValue();
                }
            }

            if (spaceSum < this.thickness * 2.0F) {
                absorbed = true;
            }
        }

        // Thickness and span become plain two-way averages, so each new candidate weighs as much
        // as everything merged before it.
        if (absorbed) {
            this.thickness = (this.thickness + candidate.getThickness()) / 2.0F;
            candidate.getFirstPoint().copyTo(getQuad().cornerC);
            this.span += (double) candidate.getSpan();
            this.span /= 2.0;
        }

        if (absorbed) {
            // getDimension rounds the stored dimension, so 12.4 against a candidate of 14 differs
            // by 2 and passes; only then does D move as well.
            if (MathUtil.abs(getDimension() - candidate.getDimension()) < 3.0) {
                sameDimension = true;
            }

            if (sameDimension) {
                candidate.getSecondPoint().copyTo(getQuad().cornerD);
            }
        }

        return absorbed;
    }

    /**
     * Runs the three decoding paths in a fixed order, then picks one result and adopts that path's
     * start value. decodeCandidate goes first and moves corners, so scanPrimary and scanSecondary
     * work on the moved quadrilateral.
     */
    IntList decodeBest(DecodeContext dc) {
        IntList candidateRuns = null;
        IntList secondaryRuns = null;
        IntList primaryRuns = null;
        int candidateStart = getStart();
        int secondaryStart = getStart();
        int primaryStart = getStart();

        // each decoding method may fail; the others are still tried
        try {
            // The one-element array lets the callee hand back a start value beside its list; -1
            // there discards the list.
            int[] startHolder = {candidateStart};
            candidateRuns = decodeCandidate(dc, startHolder);
            candidateStart = startHolder[0];
            if (candidateStart == -1) {
                candidateRuns = null;
            }
        } catch (RuntimeException e) {
        }

        try {
            int[] startHolder = {primaryStart};
            primaryRuns = scanPrimary(dc, startHolder);
            primaryStart = startHolder[0];
            if (primaryStart == -1) {
                primaryRuns = null;
            }
        } catch (RuntimeException e) {
        }

        try {
            int[] startHolder = {secondaryStart};
            secondaryRuns = scanSecondary(dc, startHolder);
            secondaryStart = startHolder[0];
            if (secondaryStart == -1) {
                secondaryRuns = null;
            }
        } catch (RuntimeException e) {
        }

        IntListSet results = new IntListSet();
        // A list is kept only if it is longer than its own first value: [5, a, b, c, d, e] (six
        // items) passes and [9, a, b] fails.
        if (candidateRuns != null && candidateRuns.size() > 0
                && candidateRuns.size() > candidateRuns.getItem(0).intValue()) {
            results.add(candidateRuns);
        }

        if (secondaryRuns != null && secondaryRuns.size() > 0
                && secondaryRuns.size() > secondaryRuns.getItem(0).intValue()) {
            results.add(secondaryRuns);
        }

        if (primaryRuns != null && primaryRuns.size() > 0
                && primaryRuns.size() > primaryRuns.getItem(0).intValue()) {
            results.add(primaryRuns);
        }

        if (results.size() == 0) {
            return null;
        }

        // prefer the result with the fewest zero codewords, then the longest one
        int minZeros = Integer.MAX_VALUE;
        for (int i = 0; i < results.size(); i++) {
            int zeros = results.getItem(i).countOf(_Integer.valueOf(0));
            if (zeros < minZeros) {
                minZeros = zeros;
            }
        }

        // Ties on the zero count go to the longest list; among equal lengths the strict > keeps
        // the earliest, in the order candidate, secondary, primary. E.g. zero counts 2, 1, 1 with
        // sizes 20, 15, 18 select the primary list.
        int bestSize = Integer.MIN_VALUE;
        int bestIndex = Integer.MIN_VALUE;
        for (int i = 0; i < results.size(); i++) {
            if (results.getItem(i).countOf(_Integer.valueOf(0)) == minZeros && results.getItem(i).size() > bestSize) {
                bestSize = results.getItem(i).size();
                bestIndex = i;
            }
        }

        // The checks run secondary, candidate, primary, so when two paths produced equal contents
        // the later check's start wins.
        if (results.getItem(bestIndex).contentEquals(secondaryRuns)) {
            setStart(secondaryStart);
        }

        if (results.getItem(bestIndex).contentEquals(candidateRuns)) {
            setStart(candidateStart);
        }

        if (results.getItem(bestIndex).contentEquals(primaryRuns)) {
            setStart(primaryStart);
        }

        return results.getItem(bestIndex);
    }

    /**
     * Decodes the axis-aligned bounding box of all four corners with Pdf417Decoder and returns its
     * codewords; the decoder's security level becomes the start value. Exceptions from the decoder
     * reach decodeBest's handler.
     */
    private IntList scanPrimary(DecodeContext dc, int[] start) {
        // Left is the smaller of A.x and C.x, right the larger of B.x and D.x, top the smaller of
        // A.y and B.y, bottom the larger of C.y and D.y.
        RectangleInt region = RectangleInt.fromLTRB(MathUtil.min(getQuad().cornerC.getX(), getQuad().cornerA.getX()),
                MathUtil.min(getQuad().cornerA.getY(), getQuad().cornerB.getY()),
                MathUtil.max(getQuad().cornerB.getX(), getQuad().cornerD.getX()),
                MathUtil.max(getQuad().cornerC.getY(), getQuad().cornerD.getY())).copy();
        Pdf417Decoder decoder = new Pdf417Decoder(dc, region.copy());
        int[] codewords = decoder.decode();
        start[0] = decoder.getSecurityLevel();
        IntList result = new IntList();
        for (int codeword : codewords) {
            result.add(_Integer.valueOf(codeword));
        }

        return result;
    }

    private IntList scanSecondary(DecodeContext dc, int[] start) {
        // Preset so that a null return still reports the current start.
        start[0] = this.getStart();
        boolean isRotated = false;
        int leftShift = MathUtil.abs(getQuad().cornerA.getX() - getQuad().cornerC.getX());
        int rightShift = MathUtil.abs(getQuad().cornerB.getX() - getQuad().cornerD.getX());
        int topShift = MathUtil.abs(getQuad().cornerA.getY() - getQuad().cornerB.getY());
        int bottomShift = MathUtil.abs(getQuad().cornerC.getY() - getQuad().cornerD.getY());
        // Any side whose endpoints differ by more than two module widths (over 6 pixels at
        // thickness 3) counts as rotated, which makes sampleMatrix try an extracted bitmap first.
        if (leftShift > 2.0F * thickness
                || rightShift > 2.0F * thickness
                || topShift > 2.0F * thickness
                || bottomShift > 2.0F * thickness) {
            isRotated = true;
        }

        BitMatrix matrix;
        try {
            // measureRegion must run first: it sets moduleSize, which sampleMatrix uses as its row
            // step. Any exception here makes this path return null.
            this.setLineWidth(this.measureRegion(dc, getQuad()));
            matrix = this.sampleMatrix(dc, getQuad(), isRotated);
        } catch (RuntimeException e) {
            return null;
        }

        IntList[] rows = matrix.getRows();
        RunClusters clusters = new RunClusters(thickness);
        for (int i = 0; i < rows.length; i++) {
            // i % 3 tags each sampled row with its position in a repeating group of three before
            // clustering.
            clusters.add(rows[i], i % 3);
        }

        if (clusters.getCount() > 0) {
            start[0] = this.extractStartIndex(clusters);
            IntList result = new IntList();
            if (clusters.tryCollect(result)) {
                return result;
            }
        }

        return null;
    }

    /**
     * Turns the region into rows of 0/1 module bits: each sampled pixel row is run-length encoded,
     * its codewords are quantised to 17 modules, and the row is rebuilt between fixed start and
     * stop patterns. Returns null when no usable line width, height or thickness exists, or when
     * row lengths differ too much.
     */
    private BitMatrix sampleMatrix(DecodeContext dc, Quadrilateral region, boolean isRotated) {
        ByteMatrix bitmap = null;
        if (isRotated) {
            try {
                // When rotated, a separately extracted bitmap is sampled instead of the image; a
                // bitmap narrower than 35 or shorter than 3 pixels, or one whose module size
                // cannot be measured, falls back to the image.
                bitmap = PatternFinder.extractBitmap(dc);
                if (bitmap != null) {
                    if (bitmap.getWidth() < 35 || bitmap.getHeight() < 3) {
                        throw new com.aspose.barcode.internal.Exceptions.Exception();
                    }

                    // Measuring this bitmap also overwrites moduleSize, so the row step below
                    // matches the bitmap's scale.
                    this.setLineWidth(this.measureModuleSize(bitmap));
                    if (this.getLineWidth() <= 0) {
                        throw new com.aspose.barcode.internal.Exceptions.Exception();
                    }
                }
            } catch (RuntimeException e) {
                bitmap = null;
            }
        }

        boolean useBitmap = bitmap != null;
        // Since setLineWidth rejects values below 3, this holds only when no width was ever
        // accepted.
        if (this.getLineWidth() <= 0) {
            return null;
        }

        Point pnt1 = region.cornerA.copy();
        // Without a bitmap the sampling box runs from A to the point at B's x and C's y, which
        // requires C below A.
        Point pnt2 = new Point(region.cornerB.getX(), region.cornerC.getY());
        if (pnt2.getY() - pnt1.getY() <= 0) {
            return null;
        }

        if (this.thickness <= 0.0F) {
            return null;
        }

        // With a bitmap the whole bitmap is sampled, its edge pixels included.
        if (useBitmap) {
            pnt1 = new Point(0, 0);
            pnt2 = new Point(bitmap.getWidth() - 1, bitmap.getHeight() - 1);
        }

        // Starts half a module down so each sample falls mid-row; step is the integer module size
        // and fraction its remainder, e.g. 3.4 gives step 3 and fraction 0.4.
        int ystart = (int) (pnt1.getY() + this.moduleSize / 2.0F);
        int yend = pnt2.getY();
        int step = (int) this.moduleSize;
        float phase = 0.0F;
        float fraction = MathUtil.abs((int) this.moduleSize - this.moduleSize);
        float drift = 0.0F;
        int xstart = pnt1.getX();
        int xend = pnt2.getX();
        IntListSet rows = new IntListSet();
        IntList previousRuns = new IntList();
        for (int y = ystart; y <= yend; y += step) {
            boolean isDark = true;
            IntList runs = new IntList();
            // compensate the fractional part of the module size
            if (drift > 1.0F) {
                // drift grows by fraction per row; with fraction 0.4 it passes 1 after the third
                // row and y advances one extra pixel, keeping samples aligned over many rows.
                y++;
                drift -= 1.0F;
            }

            if (y > yend) {
                break;
            }

            // Bitmap values are compared with 1, so only a zero value counts as dark; image pixels
            // use the context's threshold.
            int threshold = useBitmap ? 1 : dc.getThreshold();
            for (int x = xstart; x <= xend; x++) {
                int value = useBitmap ? bitmap.get(x, y) & 0xff : dc.getPixel(x, y) & 0xff;
                // Builds alternating run lengths; the first run takes the colour of the row's
                // first pixel.
                if (runs.size() == 0) {
                    isDark = value < threshold;
                    runs.add(_Integer.valueOf(1));
                } else if ((value < threshold) != isDark) {
                    runs.add(_Integer.valueOf(1));
                    isDark = !isDark;
                } else {
                    runs.setItem(runs.size() - 1, _Integer.valueOf(runs.getItem(runs.size() - 1).intValue() + 1));
                }
            }

            drift += fraction;
            if (this.thickness > 2.0F) {
                // merge single-pixel runs into their neighbours
                for (int i = 0; i < runs.size(); i++) {
                    // A first run of length 1 joins the next run and a last one joins the
                    // previous. An inner one is folded with both neighbours into the previous run
                    // so colours still alternate, e.g. [5, 1, 4] becomes [10]; i-- rechecks the
                    // position.
                    int length = runs.getItem(i);
                    if (length <= 1) {
                        if (i == 0) {
                            runs.setItem(i + 1, _Integer.valueOf(runs.getItem(i + 1).intValue() + length));
                            runs.removeAt(i);
                            i--;
                        } else if (i == runs.size() - 1) {
                            runs.setItem(i - 1, _Integer.valueOf(runs.getItem(i - 1).intValue() + length));
                            runs.removeAt(i);
                            i--;
                        } else {
                            runs.setItem(i - 1,
                                    _Integer.valueOf(runs.getItem(i - 1).intValue()
                                    + runs.getItem(i).intValue() + runs.getItem(i + 1).intValue()));
                            runs.removeAt(i);
                            runs.removeAt(i);
                            i--;
                        }
                    }
                }
            }

            // Too few runs: y += 1 - step cancels the loop's step, so the next sample is taken
            // just one pixel lower.
            if (runs.size() < 35) {
                y += 1 - step;
            } else if (runs.contentEquals(previousRuns)) {
                // A row equal to the last kept one is skipped, and the next sample lands only half
                // a step further; phase collects the fractional size and nudges y by one when it
                // rounds to 1.
                y -= step / 2;
                phase += fraction;
                if (fraction > 0.0F && (int) MathUtil.round(phase) == 1) {
                    y++;
                    phase = 1.0F - phase;
                }
            } else {
                // The new row is saved for the duplicate check before its runs are rewritten
                // below.
                previousRuns = new IntList(ArrayWrapper.wrap(runs.toArray(new Integer[0])));
                IntList runsCopy = runs.copy();
                IntList startPattern = new IntList(new int[]{8, 1, 1, 1, 1, 1, 1, 3});
                IntList stopPattern = new IntList(new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1});
                IntListSet codewords = new IntListSet();
                // Skips the first 8 runs and the last 9, the start and stop patterns, leaving
                // codewords of 8 runs each.
                IntList remaining = runsCopy.getRange(8, runsCopy.size() - 10);
                while (remaining.size() > 0) {
                    // Takes the next 8 runs; a null range means too few remain and ends the row.
                    IntList codeword = remaining.getRange(0, 7);
                    if (codeword == null) {
                        remaining.clear();
                        continue;
                    }

                    FloatStatistics widths = new FloatStatistics();
                    Iterator iterator = _Iterable.iterator(codeword);
                    while (iterator.hasNext()) {
                        widths.add(_Float.valueOf(((Integer) iterator.next()).intValue()));
                    }

                    // convert the run widths to module counts
                    for (int i = 0; i < widths.size(); i++) {
                        float ratio = widths.getItem(i) / this.thickness;
                        int whole = (int) ratio;
                        float rest = ratio - whole;
                        // Width in modules is width over thickness. A near-whole ratio is kept;
                        // otherwise the width is rounded and the rounding error is carried into
                        // the next run. At thickness 3, runs 4 and 2 give 1.33 → 1 with 0.33
                        // carried, then 0.67 + 0.33 = 1.0 → 1.
                        if (MathUtil.abs(rest - 0.0F) <= 0.01) {
                            widths.setItem(i, _Float.valueOf(whole));
                        } else if (i < widths.size() - 1) {
                            if (rest < 0.5) {
                                widths.setItem(i, _Float.valueOf(whole > 0 ? whole : 1));
                                widths.setItem(i + 1, _Float.valueOf(widths.getItem(i + 1).floatValue() + rest));
                            } else {
                                widths.setItem(i, _Float.valueOf(whole + 1));
                                widths.setItem(i + 1, _Float.valueOf(widths.getItem(i + 1).floatValue() - (1.0F - rest)));
                            }
                        } else {
                            // The last run absorbs any mismatch so the codeword totals 17 modules,
                            // the PDF417 codeword width; a sum of 18 lowers it by one.
                            widths.setItem(i, _Float.valueOf(whole > 0 ? whole : 1));
                            while (widths.sum() > 17.0F) {
                                widths.setItem(widths.size() - 1,
                                        _Float.valueOf(widths.getItem(widths.size() - 1).floatValue() - 1.0F));
                            }

                            while (widths.sum() < 17.0F) {
                                widths.setItem(widths.size() - 1,
                                        _Float.valueOf(widths.getItem(widths.size() - 1).floatValue() + 1.0F));
                            }
                        }
                    }

                    IntList modules = new IntList();
                    Iterator widthIterator = _Iterable.iterator(widths);
                    while (widthIterator.hasNext()) {
                        modules.add(_Integer.valueOf((int) ((Float) widthIterator.next()).floatValue()));
                    }

                    codewords.add(modules);
                    remaining.removeRange(0, 8);
                }

                runs.clear();
                // The row is rebuilt from the canonical 17-module start pattern, the quantised
                // codewords and the 18-module stop pattern, so damaged guard bars do not distort
                // its length.
                runs.addRange(ArrayWrapper.wrap(startPattern.toArray(new Integer[0])));
                Iterator codewordIterator = _Iterable.iterator(codewords);
                while (codewordIterator.hasNext()) {
                    runs.addRange(ArrayWrapper.wrap(((IntList) codewordIterator.next()).toArray(new Integer[0])));
                }

                runs.addRange(ArrayWrapper.wrap(stopPattern.toArray(new Integer[0])));
                IntList bits = new IntList();
                for (int i = 0; i < runs.size(); i++) {
                    // Even-index runs become 1 bits (bars) and odd ones 0 bits, each repeated for
                    // its module count.
                    int bit = i % 2 == 0 ? 1 : 0;
                    for (int j = 0; j < runs.getItem(i).intValue(); j++) {
                        bits.add(_Integer.valueOf(bit));
                    }
                }

                rows.add(bits);
            }
        }

        for (int i = 0; i < rows.size(); i++) {
            // A row whose length beyond the 17 start and 18 stop modules is not a whole number of
            // 17-module codewords is cut from the end while it holds fewer than 26 bits.
            if ((rows.getItem(i).size() - 17 - 18) % 17 != 0) {
                while (rows.getItem(i).size() - 17 - 1 < 8) {
                    rows.getItem(i).removeAt(rows.getItem(i).size() - 1);
                }
            }
        }

        int minLength = Integer.MAX_VALUE;
        int maxLength = Integer.MIN_VALUE;
        for (int i = 0; i < rows.size(); i++) {
            if (maxLength < rows.getItem(i).size()) {
                maxLength = rows.getItem(i).size();
            }

            if (minLength > rows.getItem(i).size()) {
                minLength = rows.getItem(i).size();
            }
        }

        // Rejects the sample when the longest row exceeds the shortest by more than half: 120
        // against 70 (ratio 1.71) fails, 120 against 85 (1.41) passes.
        if ((float) maxLength / minLength > 1.5F) {
            return null;
        }

        if (maxLength > 0 && rows.size() > 0) {
            // Width is the longest row; shorter rows leave their right-hand cells unset. set takes
            // the row first, then the column.
            BitMatrix matrix = new BitMatrix(maxLength, rows.size());
            for (int row = 0; row < rows.size(); row++) {
                for (int column = 0; column < rows.getItem(row).size() && column < maxLength; column++) {
                    if (rows.getItem(row).getItem(column).intValue() == 1) {
                        matrix.set(row, column);
                    }
                }
            }

            return matrix;
        }

        return null;
    }

    /**
     * Binarises the box from A to (B.x, C.y) into a ByteMatrix, 1 for pixels darker than the
     * context threshold and 0 otherwise, and measures it. Returns -1 when C is not below A; the
     * right and bottom bounds are exclusive.
     */
    private int measureRegion(DecodeContext dc, Quadrilateral region) {
        Point pnt1 = region.cornerA.copy();
        Point pnt2 = new Point(region.cornerB.getX(), region.cornerC.getY());
        if (pnt2.getY() - pnt1.getY() <= 0) {
            return -1;
        }

        int threshold = dc.getThreshold();
        ByteMatrix bitmap = new ByteMatrix(pnt2.getX() - pnt1.getX(), pnt2.getY() - pnt1.getY());
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                bitmap.set(x, y, (byte) ((dc.getPixel(pnt1.getX() + x, pnt1.getY() + y) & 0xff) < threshold ? 1 : 0));
            }
        }

        return this.measureModuleSize(bitmap);
    }

    /**
     * Counts the symbol's rows by finding pixel lines that differ strongly from the one above,
     * returns that count and sets moduleSize to bitmap height divided by it; returns -1 for a null
     * or empty bitmap.
     */
    private int measureModuleSize(ByteMatrix bitmap) {
        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            IntListSet lines = new IntListSet();
            for (int y = 0; y < bitmap.getHeight(); y++) {
                IntList line = new IntList();
                lines.add(line);
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    line.add(_Integer.valueOf(bitmap.get(x, y) & 0xff));
                }
            }

            // difference between each pair of neighbouring lines
            IntList differences = new IntList();
            // Each entry is the number of pixels that change between a line and the previous one;
            // with 0/1 pixels a row boundary shows up as a large count.
            for (int i = 1; i < lines.size(); i++) {
                IntList previous = lines.getItem(i - 1);
                IntList current = lines.getItem(i);
                int common = MathUtil.min(current.size(), previous.size());
                int difference = MathUtil.abs(current.size() - previous.size());
                for (int j = 0; j < common; j++) {
                    difference += MathUtil.abs(current.getItem(j).intValue()
                            - previous.getItem(j).intValue());
                }

                differences.add(_Integer.valueOf(difference));
            }

            int rowCount = 0;
            for (int i = 0; i < differences.size(); i++) {
                // Zero differences are raised to 1 before the histogram is built.
                if (differences.getItem(i).intValue() == 0) {
                    differences.setItem(i, _Integer.valueOf(1));
                }
            }

            Integer[] values = differences.toArray(new Integer[0]);
            int maxValue = Integer.MIN_VALUE;
            for (int i = 0; i < values.length; i++) {
                if (values[i].intValue() > maxValue) {
                    maxValue = values[i];
                }
            }

            // The histogram over difference values feeds ImageOps.findThreshold; differences above
            // the threshold become 1 (a boundary) and the rest 0.
            int[] histogram = new int[maxValue + 1];
            for (int i = 0; i < values.length; i++) {
                histogram[values[i].intValue()]++;
            }

            int threshold = ImageOps.findThreshold(histogram) & 0xff;
            for (int i = 0; i < differences.size(); i++) {
                differences.setItem(i, _Integer.valueOf(differences.getItem(i).intValue() > threshold ? 1 : 0));
            }

            // Clears the leading run of boundaries, stopping before the last entry, so edges at
            // the top of the bitmap are not counted.
            for (int i = 0; i < differences.size() - 1 && differences.getItem(i).intValue() == 1; i++) {
                differences.setItem(i, _Integer.valueOf(0));
            }

            // Adjacent boundaries merge into one entry holding their count, so a blurred edge
            // spanning several lines counts once; i-- rechecks the merged entry.
            for (int i = 0; i < differences.size() - 1; i++) {
                if (differences.getItem(i).intValue() != 0 && differences.getItem(i + 1).intValue() != 0) {
                    differences.setItem(i, _Integer.valueOf(differences.getItem(i).intValue()
                            + differences.getItem(i + 1).intValue()));
                    differences.removeAt(i + 1);
                    i--;
                }
            }

            for (int i = 0; i < differences.size(); i++) {
                if (differences.getItem(i).intValue() != 0) {
                    rowCount++;
                }
            }

            // Rows are one more than the boundaries between them.
            rowCount++;
            IntList positions = new IntList();
            for (int i = 0; i < differences.size(); i++) {
                if (differences.getItem(i).intValue() != 0) {
                    positions.add(_Integer.valueOf(i));
                }
            }

            // Turns boundary positions into gaps between neighbours, going backwards so each
            // subtraction uses an unchanged earlier value; the first stays an absolute position
            // and is dropped if zero.
            for (int i = positions.size() - 1; i >= 1; i--) {
                positions.setItem(i, _Integer.valueOf(positions.getItem(i).intValue()
                        - positions.getItem(i - 1).intValue()));
            }

            if (positions.getItem(0).intValue() == 0) {
                positions.removeAt(0);
            }

            float average = (float) positions.sum().intValue() / positions.size();
            // A gap over 1.6 times the mean hides a missed boundary and adds a row; the first gap
            // is not tested. Gaps [4, 4, 4, 10] have mean 5.5 and limit 8.8, so 10 adds one row.
            for (int i = 1; i < positions.size(); i++) {
                if (positions.getItem(i).intValue() > 1.6 * average) {
                    rowCount++;
                }
            }

            int lastEdge = -1;
            // When the last line pair is a boundary and the boundary before it ends more than two
            // entries earlier, one row is subtracted.
            if (differences.getItem(differences.size() - 1).intValue() > 0) {
                for (int i = differences.size() - 2; i >= 0; i--) {
                    if (differences.getItem(i).intValue() != 0 && differences.getItem(i + 1).intValue() == 0) {
                        lastEdge = i;
                        break;
                    }
                }

                if (lastEdge >= 0 && differences.size() - 1 > lastEdge + 2) {
                    rowCount--;
                }
            }

            // refineCount corrects the count from the boundary spacing; moduleSize then becomes
            // the pixel height per row, e.g. 60 pixels over 20 rows gives 3.0.
            int refined = refineCount(differences, rowCount);
            this.moduleSize = (float) bitmap.getHeight() / refined;
            return refined;
        }

        return -1;
    }

    /**
     * Walks the clusters in groups of three rows and, for the first group whose middle row's first
     * value equals the last row's last value, derives an index from that value; returns -1 when no
     * group qualifies.
     */
    private int extractStartIndex(RunClusters rc) {
        int count = rc.getCount();
        IntList indices = new IntList();
        for (int i = 0; i + 2 < rc.getCount(); i += 3) {
            int firstIndex = i + 0;
            int middleIndex = i + 1;
            int lastIndex = i + 2;
            PatternRow firstRow = rc.getRow(firstIndex);
            PatternRow middleRow = rc.getRow(middleIndex);
            PatternRow lastRow = rc.getRow(lastIndex);
            int firstStart = firstRow.getFirst();
            int middleStart = middleRow.getFirst();
            int middleEnd = middleRow.getLast();
            if (middleStart == lastRow.getLast()) {
                // 30 * (middleIndex - 1) / 3 evaluates left to right, i.e. 10 * (middleIndex - 1).
                // With middleIndex 1, count 6 and middleStart 12 this gives (12 - 0 - 2) / 3 = 3.
                indices.add(_Integer.valueOf((middleStart - 30 * (middleIndex - 1) / 3 - (count - 1) % 3) / 3));
                if (firstStart == middleEnd) {
                    int rowIndicator = ((middleEnd - 30 * ((middleIndex - 1) / 3)) * 3 + 1) / 3 * 3 + (middleStart % 3 + 1);
                }
            }
        }

        if (indices.size() > 0) {
            return indices.getItem(0);
        }

        return -1;
    }

    /**
     * Corrects a row count from the spacing of boundaries in a 0/non-zero list: it measures the
     * gaps between boundaries, finds the one or two usual gap sizes, and lowers the count for each
     * odd gap it merges or drops.
     */
    private static int refineCount(IntList runs, int widthInModules) {
        // A gap grows by one per zero entry and a new gap of 1 starts at each boundary, so [0, 1,
        // 0, 0, 1] gives gaps [2, 3, 1].
        IntList gaps = new IntList();
        gaps.add(_Integer.valueOf(1));
        for (int i = 0; i < runs.size(); i++) {
            if (runs.getItem(i).intValue() > 0) {
                gaps.add(_Integer.valueOf(1));
            } else {
                gaps.setItem(gaps.size() - 1, _Integer.valueOf(gaps.getItem(gaps.size() - 1).intValue() + 1));
            }
        }

        // The largest gap is the main size unless it appears only once and maxBelow finds a
        // smaller positive one, which is then used instead.
        int primary = gaps.max();
        if (gaps.countOf(_Integer.valueOf(primary)) < 2 && gaps.maxBelow(primary - 1) > 0) {
            primary = gaps.maxBelow(primary - 1);
        }

        // The second size falls back to the first when none exists or when the first is more than
        // 1.5 times larger, e.g. 8 against 5.
        int secondary = MathUtil.max(0, gaps.maxBelow(primary - 1));
        if (secondary == 0) {
            secondary = primary;
        }

        if (primary > 1.5 * secondary) {
            secondary = primary;
        }

        // A gap matching neither size merges with the next when their sum lies within 80–120% of
        // either size, lowering the count by one; otherwise a gap under half a size tries a
        // three-way merge and is else dropped, also lowering the count. With sizes 6 and 5, gaps
        // [6, 2, 4, 6] merge 2 + 4 = 6 (inside 4.8–7.2).
        for (int i = 0; i < gaps.size(); i++) {
            int gap = gaps.getItem(i);
            if (gap != primary && gap != secondary) {
                // An odd last gap ends the walk with the count unchanged.
                if (i == gaps.size() - 1) {
                    int last = gaps.getItem(gaps.size() - 1);
                    if (!(last < primary / 2.0F) && !(last < secondary / 2.0F)) {
                        return widthInModules;
                    }

                    gaps.removeAt(gaps.size() - 1);
                    return widthInModules;
                }

                int next = gaps.getItem(i + 1);
                int pairSum = gap + next;
                if (pairSum >= 0.8 * primary && pairSum <= 1.2 * primary || pairSum >= 0.8 * secondary && pairSum <= 1.2 * secondary) {
                    gaps.setItem(i, _Integer.valueOf(gaps.getItem(i).intValue() + next));
                    gaps.removeAt(i + 1);
                    widthInModules--;
                } else if (gap < primary / 2.0F || gap < secondary / 2.0F) {
                    // Three small gaps adding up to a usual size count as one row, which removes
                    // two from the count.
                    if ((next < primary / 2.0F || next < secondary / 2.0F) && i < gaps.size() - 2) {
                        int afterNext = gaps.getItem(i + 2);
                        int tripleSum = gap + next + afterNext;
                        if (tripleSum >= 0.8 * primary && tripleSum <= 1.2 * primary
                                || tripleSum >= 0.8 * secondary && tripleSum <= 1.2 * secondary) {
                            gaps.setItem(i, _Integer.valueOf(gaps.getItem(i).intValue() + next));
                            gaps.setItem(i, _Integer.valueOf(gaps.getItem(i).intValue() + afterNext));
                            gaps.removeAt(i + 1);
                            gaps.removeAt(i + 1);
                            widthInModules--;
                            widthInModules--;
                            continue;
                        }
                    }

                    gaps.removeAt(i);
                    i--;
                    widthInModules--;
                }
            }
        }

        return widthInModules;
    }

    /**
     * Steps one pixel from start: 0 up-left, 1 up, 2 up-right, 3 left, 4 right, 5 down-left, 6
     * down, 7 down-right, taking smaller y as up. Returns whether the new point is inside the
     * image and darker than 128, together with that point; any other direction throws.
     */
    private static Pair<Boolean, Point> probeNeighbor(int direction, Point start, DecodeContext dc) {
        int dx = 0;
        int dy = 0;
        switch (direction) {
            case 0:
                dx--;
                dy--;
                break;
            case 1:
                dy--;
                break;
            case 2:
                dx++;
                dy--;
                break;
            case 3:
                dx--;
                break;
            case 4:
                dx++;
                break;
            case 5:
                dx--;
                dy++;
                break;
            case 6:
                dy++;
                break;
            case 7:
                dx++;
                dy++;
                break;
            default:
                throw new BarCodeRecognitionException("PDF417 recognition - move point is not defined.");
        }

        Point moved = new Point(start.getX() + dx, start.getY() + dy);
        return new Pair<>(PatternFinder.isInside(moved.copy(), dc) && (dc.getPixel(moved.copy()) & 0xff) < 128, moved.copy());
    }

    /**
     * Pushes each corner outward along the dark pixels of the symbol's edge, then snaps it to an
     * edge with PointWalker; the four passes differ only in start side and direction order. A
     * corner is written only when its walk ends on a dark pixel.
     */
    private void extendEdges(DecodeContext dc) {
        ObjectList visited = new ObjectList<>();

        // top left corner
        Point topLeft = getQuad().cornerA.copy();
        // Slides right from A until a pixel is no lighter than 128, so the walk starts on the
        // symbol.
        while ((dc.getPixel(topLeft.copy()) & 0xff) > 128 && topLeft.getX() < dc.getWidth()) {
            topLeft.setX(topLeft.getX() + 1);
        }

        // Each step prefers the outward diagonal, then straight up, then the other diagonal, then
        // right; the walk stops when no step is dark or the chosen step lands on a point already
        // in visited, which prevents endless cycling.
        visited.clear();
        while (PatternFinder.isInside(topLeft.copy(), dc)) {
            Pair<Boolean, Point> firstStep = probeNeighbor(0, topLeft.copy(), dc);
            if (firstStep.getFirst()) {
                firstStep.getSecond().copyTo(topLeft);
                if (!visited.contains(topLeft.copy())) {
                    visited.add(topLeft.copy());
                    continue;
                }
            } else {
                Pair<Boolean, Point> secondStep = probeNeighbor(1, topLeft.copy(), dc);
                if (secondStep.getFirst()) {
                    secondStep.getSecond().copyTo(topLeft);
                    if (!visited.contains(topLeft.copy())) {
                        visited.add(topLeft.copy());
                        continue;
                    }
                } else {
                    Pair<Boolean, Point> thirdStep = probeNeighbor(2, topLeft.copy(), dc);
                    if (thirdStep.getFirst()) {
                        thirdStep.getSecond().copyTo(topLeft);
                        if (!visited.contains(topLeft.copy())) {
                            visited.add(topLeft.copy());
                            continue;
                        }
                    } else {
                        Pair<Boolean, Point> fourthStep = probeNeighbor(4, topLeft.copy(), dc);
                        if (fourthStep.getFirst()) {
                            fourthStep.getSecond().copyTo(topLeft);
                            if (!visited.contains(topLeft.copy())) {
                                visited.add(topLeft.copy());
                                continue;
                            }
                        }
                    }
                }
            }

            break;
        }

        if ((dc.getPixel(topLeft.copy()) & 0xff) < 128) {
            PointWalker.findBoundary(topLeft.copy(), -1, dc, 128).copyTo(topLeft);
            PointWalker.findEdge(topLeft.copy(), -1, dc, 128).copyTo(getQuad().cornerA);
        }

        // bottom left corner
        Point bottomLeft = getQuad().cornerC.copy();
        // Same walk for C, heading down: down-left, down, down-right, then right.
        while ((dc.getPixel(bottomLeft.copy()) & 0xff) > 128 && bottomLeft.getX() < dc.getWidth()) {
            bottomLeft.setX(bottomLeft.getX() + 1);
        }

        visited.clear();
        while (PatternFinder.isInside(bottomLeft.copy(), dc)) {
            Pair<Boolean, Point> firstStep = probeNeighbor(5, bottomLeft.copy(), dc);
            if (firstStep.getFirst()) {
                firstStep.getSecond().copyTo(bottomLeft);
                if (!visited.contains(bottomLeft.copy())) {
                    visited.add(bottomLeft.copy());
                    continue;
                }
            } else {
                Pair<Boolean, Point> secondStep = probeNeighbor(6, bottomLeft.copy(), dc);
                if (secondStep.getFirst()) {
                    secondStep.getSecond().copyTo(bottomLeft);
                    if (!visited.contains(bottomLeft.copy())) {
                        visited.add(bottomLeft.copy());
                        continue;
                    }
                } else {
                    Pair<Boolean, Point> thirdStep = probeNeighbor(7, bottomLeft.copy(), dc);
                    if (thirdStep.getFirst()) {
                        thirdStep.getSecond().copyTo(bottomLeft);
                        if (!visited.contains(bottomLeft.copy())) {
                            visited.add(bottomLeft.copy());
                            continue;
                        }
                    } else {
                        Pair<Boolean, Point> fourthStep = probeNeighbor(4, bottomLeft.copy(), dc);
                        if (fourthStep.getFirst()) {
                            fourthStep.getSecond().copyTo(bottomLeft);
                            if (!visited.contains(bottomLeft.copy())) {
                                visited.add(bottomLeft.copy());
                                continue;
                            }
                        }
                    }
                }
            }

            break;
        }

        if ((dc.getPixel(bottomLeft.copy()) & 0xff) < 128) {
            PointWalker.findBoundary(bottomLeft.copy(), -1, dc, 128).copyTo(bottomLeft);
            PointWalker.findEdge(bottomLeft.copy(), 1, dc, 128).copyTo(getQuad().cornerC);
        }

        // top right corner
        Point topRight = getQuad().cornerB.copy();
        // For B the slide goes left from the corner, and the walk prefers up-right, up, up-left,
        // then left.
        while ((dc.getPixel(topRight.copy()) & 0xff) > 128 && topRight.getX() >= 0) {
            topRight.setX(topRight.getX() - 1);
        }

        visited.clear();
        while (PatternFinder.isInside(topRight.copy(), dc)) {
            Pair<Boolean, Point> firstStep = probeNeighbor(2, topRight.copy(), dc);
            if (firstStep.getFirst()) {
                firstStep.getSecond().copyTo(topRight);
                if (!visited.contains(topRight.copy())) {
                    visited.add(topRight.copy());
                    continue;
                }
            } else {
                Pair<Boolean, Point> secondStep = probeNeighbor(1, topRight.copy(), dc);
                if (secondStep.getFirst()) {
                    secondStep.getSecond().copyTo(topRight);
                    if (!visited.contains(topRight.copy())) {
                        visited.add(topRight.copy());
                        continue;
                    }
                } else {
                    Pair<Boolean, Point> thirdStep = probeNeighbor(0, topRight.copy(), dc);
                    if (thirdStep.getFirst()) {
                        thirdStep.getSecond().copyTo(topRight);
                        if (!visited.contains(topRight.copy())) {
                            visited.add(topRight.copy());
                            continue;
                        }
                    } else {
                        Pair<Boolean, Point> fourthStep = probeNeighbor(3, topRight.copy(), dc);
                        if (fourthStep.getFirst()) {
                            fourthStep.getSecond().copyTo(topRight);
                            if (!visited.contains(topRight.copy())) {
                                visited.add(topRight.copy());
                                continue;
                            }
                        }
                    }
                }
            }

            break;
        }

        if ((dc.getPixel(topRight.copy()) & 0xff) < 128) {
            PointWalker.findBoundary(topRight.copy(), 1, dc, 128).copyTo(topRight);
            PointWalker.findEdge(topRight.copy(), -1, dc, 128).copyTo(getQuad().cornerB);
        }

        // bottom right corner
        Point bottomRight = getQuad().cornerD.copy();
        // For D the slide goes left, and the walk prefers down-right, down, down-left, then left.
        while ((dc.getPixel(bottomRight.copy()) & 0xff) > 128 && bottomRight.getX() >= 0) {
            bottomRight.setX(bottomRight.getX() - 1);
        }

        visited.clear();
        while (PatternFinder.isInside(bottomRight.copy(), dc)) {
            Pair<Boolean, Point> firstStep = probeNeighbor(7, bottomRight.copy(), dc);
            if (firstStep.getFirst()) {
                firstStep.getSecond().copyTo(bottomRight);
                if (!visited.contains(bottomRight.copy())) {
                    visited.add(bottomRight.copy());
                    continue;
                }
            } else {
                Pair<Boolean, Point> secondStep = probeNeighbor(6, bottomRight.copy(), dc);
                if (secondStep.getFirst()) {
                    secondStep.getSecond().copyTo(bottomRight);
                    if (!visited.contains(bottomRight.copy())) {
                        visited.add(bottomRight.copy());
                        continue;
                    }
                } else {
                    Pair<Boolean, Point> thirdStep = probeNeighbor(5, bottomRight.copy(), dc);
                    if (thirdStep.getFirst()) {
                        thirdStep.getSecond().copyTo(bottomRight);
                        if (!visited.contains(bottomRight.copy())) {
                            visited.add(bottomRight.copy());
                            continue;
                        }
                    } else {
                        Pair<Boolean, Point> fourthStep = probeNeighbor(3, bottomRight.copy(), dc);
                        if (fourthStep.getFirst()) {
                            fourthStep.getSecond().copyTo(bottomRight);
                            if (!visited.contains(bottomRight.copy())) {
                                visited.add(bottomRight.copy());
                                continue;
                            }
                        }
                    }
                }
            }

            break;
        }

        if ((dc.getPixel(bottomRight.copy()) & 0xff) < 128) {
            PointWalker.findBoundary(bottomRight.copy(), 1, dc, 128).copyTo(bottomRight);
            PointWalker.findEdge(bottomRight.copy(), 1, dc, 128).copyTo(getQuad().cornerD);
        }
    }

    /**
     * Moves B (vertical) or D (otherwise) to the first point on the right side from which a scan
     * line to A (vertical) or C (otherwise) shows the stop pattern. Points are tried from the
     * corner being moved toward the other right corner; if none matches, the corner stays.
     */
    private void findSideAnchor(DecodeContext dc, boolean isVertical) {
        IntList stopPattern = new IntList();
        stopPattern.add(_Integer.valueOf(7));
        stopPattern.add(_Integer.valueOf(1));
        stopPattern.add(_Integer.valueOf(1));
        stopPattern.add(_Integer.valueOf(3));
        stopPattern.add(_Integer.valueOf(1));
        stopPattern.add(_Integer.valueOf(1));
        stopPattern.add(_Integer.valueOf(1));
        stopPattern.add(_Integer.valueOf(2));
        stopPattern.add(_Integer.valueOf(1));
        // The stop pattern without its final 1 has the 8 runs of one codeword window, so it can be
        // compared with corrected 8-run slices.
        IntList trimmedPattern = stopPattern.copy();
        trimmedPattern.removeAt(trimmedPattern.size() - 1);
        Point first = isVertical ? this.getQuad().cornerB : this.getQuad().cornerD.copy();
        Point second = isVertical ? this.getQuad().cornerD : this.getQuad().cornerB.copy();
        ObjectList points = new BarScanLine(first.copy(), second.copy(), dc, null, null).getPoints();
        Point origin = isVertical ? this.getQuad().cornerA : this.getQuad().cornerC.copy();
        Iterator iterator = _Iterable.iterator(points);
        while (iterator.hasNext()) {
            Point end = (Point) iterator.next();
            BarScanLine scanLine = new BarScanLine(origin.copy(), end.copy(), dc, null, null);
            IntList runs = scanLine.scanRuns(scanLine.getThreshold());
            if (runs.size() < 33) {
                continue;
            }

            boolean found = false;
            int index = 0;
            // Slides an 8-run window over lines with at least 33 runs; each window is corrected to
            // module counts first, so pixel widths at any scale compare with the pattern.
            while (index <= runs.size() - 8) {
                if (!patternMatches(correctCodeword(runs.getRange(index, index + 7)), trimmedPattern)) {
                    index++;
                    continue;
                }

                if (isVertical) {
                    end.copyTo(this.getQuad().cornerB);
                } else {
                    end.copyTo(this.getQuad().cornerD);
                }

                found = true;
                break;
            }

            if (found) {
                return;
            }
        }
    }

    /**
     * Equal-length, non-empty lists match when no element differs by more than 1 and the
     * differences add up to at most 2: [7,2,1,3,1,1,1,2] matches the trimmed stop pattern (total
     * 1), [8,2,1,4,1,1,1,2] does not (total 3).
     */
    private static boolean patternMatches(IntList firstPattern, IntList secondPattern) {
        int maxTotalDeviation = 3;
        int maxDeviation = 1;
        if (firstPattern.size() != secondPattern.size()) {
            return false;
        }

        if (firstPattern.size() == 0) {
            return false;
        }

        int totalDeviation = 0;
        for (int i = 0; i < firstPattern.size(); i++) {
            int deviation = MathUtil.abs(firstPattern.getItem(i).intValue()
                    - secondPattern.getItem(i).intValue());
            if (deviation > 1) {
                return false;
            }

            totalDeviation += deviation;
        }

        return totalDeviation < 3;
    }

    private IntList decodeCandidate(DecodeContext dc, int[] start) {
        start[0] = this.getStart();
        // Order matters: extendEdges moves all corners, then the vertical anchor moves B and the
        // horizontal one moves D, and the edge points below depend on those final corners.
        this.extendEdges(dc);
        this.findSideAnchor(dc, true);
        this.findSideAnchor(dc, false);
        ObjectList leftPoints = new BarScanLine(this.getQuad().cornerA.copy(), this.getQuad().cornerC.copy(), dc, null, null).getPoints();
        ObjectList rightPoints = new BarScanLine(this.getQuad().cornerB.copy(), this.getQuad().cornerD.copy(), dc, null, null).getPoints();
        ObjectList scanLines = new ObjectList<>();
        // Each left point is joined to the right points with index i-2 through i+2 that exist, up
        // to five lines, so rows stay covered when the symbol is tilted.
        for (int i = 0; i < leftPoints.size(); i++) {
            ObjectList neighbours = new ObjectList<>();
            for (int j = i - 2; j <= i + 2; j++) {
                if (j >= 0 && j < leftPoints.size() && j < rightPoints.size()) {
                    neighbours.add(_Integer.valueOf(j));
                }
            }

            for (int j = 0; j < neighbours.size(); j++) {
                scanLines.add(new BarScanLine(((Point) leftPoints.getItem(i)).copy(),
                        ((Point) rightPoints.getItem(((Integer) neighbours.getItem(j)).intValue())).copy(), dc, null, null));
            }
        }

        IntListSet runSets = new IntListSet();
        Iterator lineIterator = _Iterable.iterator(scanLines);
        while (lineIterator.hasNext()) {
            BarScanLine scanLine = (BarScanLine) lineIterator.next();
            int threshold = scanLine.getThreshold();
            IntList runs = scanLine.scanRuns(threshold);
            // A line starting on a light pixel drops its first run, so every list begins with a
            // bar.
            if ((dc.getPixel(scanLine.getStart().copy()) & 0xff) >= threshold) {
                runs.removeAt(0);
            }

            runSets.add(runs);
        }

        for (int i = 0; i < runSets.size(); i++) {
            // Lines under 52 pixels long or with fewer than 25 runs are discarded.
            boolean tooNarrow = runSets.getItem(i).sum().intValue() < 52;
            boolean tooFewRuns = runSets.getItem(i).size() < 25;
            if (tooNarrow || tooFewRuns) {
                runSets.removeAt(i);
                i--;
            }
        }

        // For thicker modules the most common run count is found; sorting makes equal counts
        // adjacent, and strict > keeps the smaller count on ties. Counts 41, 41, 49, 49, 49 give
        // 49.
        if (thickness >= 2.7) {
            int currentLength = 0;
            int currentCount = 0;
            int bestCount = 0;
            int bestLength = 0;
            ObjectList lengths = new ObjectList<>();
            Iterator runIterator = _Iterable.iterator(runSets);
            while (runIterator.hasNext()) {
                lengths.add(_Integer.valueOf(((IntList) runIterator.next()).size()));
            }

            lengths.sort();
            for (int i = 0; i < lengths.size(); i++) {
                if (i != 0 && !lengths.getItem(i).equals(lengths.getItem(i - 1))) {
                    if (currentCount > bestCount) {
                        bestCount = currentCount;
                        bestLength = currentLength;
                    }

                    currentCount = 0;
                }

                currentLength = (Integer) lengths.getItem(i);
                currentCount++;
            }

            if (currentCount > bestCount) {
                bestCount = currentCount;
                bestLength = currentLength;
            }

            // rows of an unusual length get their narrow runs merged
            for (int i = 0; i < runSets.size(); i++) {
                for (int j = 1; j < runSets.getItem(i).size() - 1; j++) {
                    // In rows of any other count, each inner run narrower than half a module is
                    // folded with both neighbours into the previous run, as in sampleMatrix.
                    if (runSets.getItem(i).size() != bestLength && runSets.getItem(i).getItem(j).intValue() < thickness / 2.0F) {
                        runSets.getItem(i).setItem(j - 1,
                                _Integer.valueOf(runSets.getItem(i).getItem(j - 1).intValue()
                                + runSets.getItem(i).getItem(j).intValue()
                                + runSets.getItem(i).getItem(j + 1).intValue()));
                        runSets.getItem(i).removeAt(j);
                        runSets.getItem(i).removeAt(j);
                        j--;
                    }
                }
            }
        }

        IntListSet correctedSets = new IntListSet();
        Iterator runSetIterator = _Iterable.iterator(runSets);
        while (runSetIterator.hasNext()) {
            IntList runs = (IntList) runSetIterator.next();
            IntList corrected = new IntList();
            IntList remaining = runs.copy();
            // Cuts each row into corrected 8-run codewords; fewer than 8 leftover runs are dropped
            // and the appended 1 restores the stop pattern's ninth, single-module run. Rows with
            // no whole codeword are not kept.
            while (remaining.size() >= 8) {
                IntList codeword = remaining.getRange(0, 7);
                remaining.removeRange(0, 8);
                corrected.addRange(correctCodeword(codeword));
            }

            corrected.add(_Integer.valueOf(1));
            if (corrected.size() > 1) {
                correctedSets.add(corrected);
            }
        }

        // drop the start and stop patterns
        IntListSet codeWords = new IntListSet();
        Iterator correctedIterator = _Iterable.iterator(correctedSets);
        while (correctedIterator.hasNext()) {
            IntList runs = ((IntList) correctedIterator.next()).copy();
            // Removing 8 runs from the front and 9 from the back leaves left indicator, data
            // codewords and right indicator, 8 runs each.
            runs.removeRange(0, 8);
            runs.removeRange(runs.size() - 9, 9);
            codeWords.add(runs);
        }

        // Row count, column count and the level that becomes the start value; DataMatrix takes the
        // column count first.
        Triple<Integer, Integer, Integer> dimensions = findDimensions(codeWords);
        if (dimensions == null) {
            return null;
        }

        int rowCount = dimensions.first;
        int columnCount = dimensions.second;
        start[0] = dimensions.third;
        DataMatrix matrix = new DataMatrix(columnCount, rowCount);
        this.fillMatrix(codeWords, matrix);
        return new IntList(matrix.getCodewords());
    }

    /**
     * Every cell gets a PointVote; each scanned row votes its codewords into cells whose row comes
     * from its indicators and whose column is the codeword's position, and each cell finally takes
     * its most-voted value or 0.
     */
    private void fillMatrix(IntListSet codeWords, DataMatrix dm) {
        ObjectList votes = new ObjectList<>();
        for (int column = 0; column < dm.getColumnCount(); column++) {
            for (int row = 0; row < dm.getRowCount(); row++) {
                votes.add(new PointVote(new Point(column, row)));
            }
        }

        for (int i = 0; i < codeWords.size(); i++) {
            IntList runs = codeWords.getItem(i);
            Pair<Integer, Integer> left = decodeCodeword(runs.getRange(0, 7));
            Pair<Integer, Integer> right = decodeCodeword(runs.getRange(runs.size() - 8, runs.size() - 1));
            if (left != null && right != null) {
                // The row number is value / 30 * 3 plus 0, 1 or 2 for cluster 0, 3 or 6; value 65
                // in cluster 3 gives 2 * 3 + 1 = 7. Any other cluster skips the line.
                int leftRow = left.getFirst().intValue() / 30 * 3;
                switch (left.getSecond()) {
                    case 0:
                        break;
                    case 3:
                        leftRow++;
                        break;
                    case 6:
                        leftRow += 2;
                        break;
                    default:
                        continue;
                }

                int rightRow = right.getFirst().intValue() / 30 * 3;
                switch (right.getSecond()) {
                    case 0:
                        break;
                    case 3:
                        rightRow++;
                        break;
                    case 6:
                        rightRow += 2;
                        break;
                    default:
                        continue;
                }

                // Left and right rows must agree within integer-division ratio 2 unless either is
                // 0: 8 and 3 pass (8 / 3 = 2), 7 and 2 fail (3).
                if (leftRow == 0 || rightRow == 0 || leftRow / rightRow <= 2 && rightRow / leftRow <= 2) {
                    IntList data = runs.copy();
                    // Only lines of at least 24 runs made of whole codewords are used; their two
                    // indicator codewords are then removed.
                    if (data.size() >= 24 && data.size() % 8 == 0) {
                        data.removeRange(0, 8);
                        data.removeRange(data.size() - 8, 8);
                        nextCodeword:
                        for (int j = 0; j < data.size(); j += 8) {
                            Pair<Integer, Integer> codeword = decodeCodeword(data.getRange(j, j + 7));
                            if (codeword != null) {
                                int row = -1;
                                // A codeword's cluster ties it to the indicator with the same
                                // cluster; a cluster strictly between the two indicators' clusters
                                // places it at their average row; otherwise it casts no vote.
                                if (codeword.getSecond() == left.getSecond()) {
                                    row = leftRow;
                                } else if (codeword.getSecond() == right.getSecond()) {
                                    row = rightRow;
                                } else if (codeword.getSecond().intValue() > left.getSecond().intValue()
                                        && codeword.getSecond().intValue() < right.getSecond().intValue()) {
                                    row = (leftRow + rightRow) / 2;
                                } else if (codeword.getSecond().intValue() > right.getSecond().intValue()
                                        && codeword.getSecond().intValue() < left.getSecond().intValue()) {
                                    row = (leftRow + rightRow) / 2;
                                }

                                if (row != -1) {
                                    int column = j / 8;
                                    if (column < dm.getColumnCount() && row < dm.getRowCount()) {
                                        Iterator iterator = _Iterable.iterator(votes);
                                        PointVote vote;
                                        // Linear search for the cell's vote; if none is found the
                                        // codeword is skipped.
                                        do {
                                            if (!iterator.hasNext()) {
                                                continue nextCodeword;
                                            }
                                            vote = (PointVote) iterator.next();
                                        } while (vote.point.getX() != column || vote.point.getY() != row);
                                        vote.vote(codeword.getFirst().intValue());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        Iterator iterator = _Iterable.iterator(votes);
        while (iterator.hasNext()) {
            PointVote vote = (PointVote) iterator.next();
            int best = vote.getBestValue();
            // Cells without votes get -1 from getBestValue and are set to 0.
            dm.set(vote.point.getX(), vote.point.getY(), best >= 0 ? best : 0);
        }
    }

    private static Pair<Integer, Integer> decodeCodeword(IntList code) {
        // Reduces 8 module widths to a cluster number and a decimal digit pattern, then looks the
        // pair up; a negative lookup returns null. [4,1,1,1,1,1,1,7] gives cluster (4 - 1 + 1 - 1
        // + 9) % 9 = 3 and pattern 41111117. Adding 9 keeps the remainder non-negative.
        int cluster = (code.getItem(0).intValue() - code.getItem(2).intValue()
                + code.getItem(4).intValue() - code.getItem(6).intValue() + 9) % 9;
        int pattern = code.getItem(0);
        for (int i = 1; i < code.size(); i++) {
            pattern = pattern * 10 + code.getItem(i).intValue();
        }

        int value = EanDigitTables.decodeWithParity(pattern, cluster);
        return value >= 0 ? new Pair<>(_Integer.valueOf(value), _Integer.valueOf(cluster)) : null;
    }

    private static ObjectList<Pair<Integer, Integer>> collectRowIndices(IntListSet codeWords, boolean side) {
        ObjectList result = new ObjectList<>();
        ObjectList indicators = new ObjectList<>();
        Iterator iterator = _Iterable.iterator(codeWords);
        while (iterator.hasNext()) {
            IntList runs = (IntList) iterator.next();
            Pair<Integer, Integer> codeword = decodeCodeword(side ? runs.getRange(0, 7) : runs.getRange(runs.size() - 8, runs.size() - 1));
            if (codeword != null && codeword.getFirst().intValue() >= 0) {
                int value = codeword.getFirst();
                int cluster = codeword.getSecond();
                if (indicators.size() == 0) {
                    indicators.add(new Pair<>(_Integer.valueOf(cluster), _Integer.valueOf(value)));
                    continue;
                }

                // Only a change of cluster adds an entry, so many scan lines across one row count
                // once. Entries are (cluster, value).
                if (((Integer) ((Pair) indicators.getItem(indicators.size() - 1)).getFirst()).intValue() != cluster) {
                    indicators.add(new Pair<>(_Integer.valueOf(cluster), _Integer.valueOf(value)));
                }
            }
        }

        // keep only indicators whose clusters follow the 0, 3, 6 sequence
        int expectedCluster = 0;
        for (int i = 0; i < indicators.size(); i++) {
            if (((Integer) ((Pair) indicators.getItem(i)).getFirst()).intValue() != expectedCluster) {
                indicators.removeAt(i);
                i--;
            } else {
                result.add(indicators.getItem(i));
                expectedCluster += 3;
                if (expectedCluster > 6) {
                    expectedCluster = 0;
                }
            }
        }

        return result;
    }

    private static Triple<Integer, Integer, Integer> findDimensions(IntListSet codeWords) {
        ObjectList candidates = new ObjectList<>();
        ObjectList leftIndicators = collectRowIndices(codeWords, true);
        for (int i = 0; i < leftIndicators.size() - 2; i += 3) {
            int first = (Integer) ((Pair) leftIndicators.getItem(i)).getSecond();
            int second = (Integer) ((Pair) leftIndicators.getItem(i + 1)).getSecond();
            int third = (Integer) ((Pair) leftIndicators.getItem(i + 2)).getSecond();
            int rowCount = -1;
            // On the left the third value gives columns, the first the row group and the second
            // the remainder that fixes row count and level. At i = 0 with values 2, 7, 4: columns
            // 5; options 7, 8, 9; for 7 the remainder 7 is not divisible by 3, for 8 it is 7 - 1 =
            // 6, giving 8 rows and level 2.
            int columnCount = third - 30 * ((i + 2) / 3) + 1;
            int ecLevel = -1;
            int offset = i;
            int initialColumnCount = columnCount;
            // Columns above 15 are retried with later group offsets, each subtracting another 30;
            // a result below 1 restores the first value.
            while (columnCount > 15) {
                offset += 3;
                columnCount = third - 30 * ((offset + 2) / 3) + 1;
                if (columnCount < 1) {
                    columnCount = initialColumnCount;
                    break;
                }
            }

            int rowGroup = first - 30 * (offset / 3);
            ObjectList rowOptions = new ObjectList<>();
            for (int r = 3 * rowGroup; r < 3 * (rowGroup + 1); r++) {
                rowOptions.add(_Integer.valueOf(r + 1));
            }

            for (int r = 0; r < rowOptions.size(); r++) {
                int remainder = second - 30 * ((offset + 1) / 3) - (((Integer) rowOptions.getItem(r)).intValue() - 1) % 3;
                if (remainder % 3 == 0) {
                    rowCount = (Integer) rowOptions.getItem(r);
                    ecLevel = remainder / 3;
                    break;
                }
            }

            // Accepts rows 3–90, columns 1–30 and level 0–8; other triples are dropped.
            if (rowCount >= 3 && rowCount <= 90 && columnCount >= 1 && columnCount <= 30 && ecLevel >= 0 && ecLevel <= 8) {
                candidates.add(new Triple<>(_Integer.valueOf(rowCount), _Integer.valueOf(columnCount), _Integer.valueOf(ecLevel)));
            }
        }

        ObjectList rightIndicators = collectRowIndices(codeWords, false);
        for (int i = 0; i < rightIndicators.size() - 2; i += 3) {
            int first = (Integer) ((Pair) rightIndicators.getItem(i)).getSecond();
            int second = (Integer) ((Pair) rightIndicators.getItem(i + 1)).getSecond();
            int third = (Integer) ((Pair) rightIndicators.getItem(i + 2)).getSecond();
            int rowCount = -1;
            // The right side uses the values in another order: first for columns, second for the
            // row group, third for the remainder.
            int columnCount = first - 30 * ((i + 2) / 3) + 1;
            int ecLevel = -1;
            int offset = i;
            int initialColumnCount = columnCount;
            while (columnCount > 15) {
                offset += 3;
                columnCount = first - 30 * ((offset + 2) / 3) + 1;
                if (columnCount < 1) {
                    columnCount = initialColumnCount;
                    break;
                }
            }

            int rowGroup = second - 30 * (offset / 3);
            ObjectList rowOptions = new ObjectList<>();
            for (int r = 3 * rowGroup; r < 3 * (rowGroup + 1); r++) {
                rowOptions.add(_Integer.valueOf(r + 1));
            }

            for (int r = 0; r < rowOptions.size(); r++) {
                int remainder = third - 30 * ((offset + 1) / 3) - (((Integer) rowOptions.getItem(r)).intValue() - 1) % 3;
                if (remainder % 3 == 0) {
                    rowCount = (Integer) rowOptions.getItem(r);
                    ecLevel = remainder / 3;
                    break;
                }
            }

            if (rowCount >= 3 && rowCount <= 90 && columnCount >= 1 && columnCount <= 30 && ecLevel >= 0 && ecLevel <= 8) {
                candidates.add(new Triple<>(_Integer.valueOf(rowCount), _Integer.valueOf(columnCount), _Integer.valueOf(ecLevel)));
            }
        }

        ObjectList ecLevels = new ObjectList<>();
        ObjectList columnCounts = new ObjectList<>();
        Dictionary rowVotes = new Dictionary<>();
        Iterator candidateIterator = _Iterable.iterator(candidates);
        while (candidateIterator.hasNext()) {
            Triple candidate = (Triple) candidateIterator.next();
            if (rowVotes.containsKey(candidate.first)) {
                rowVotes.set(candidate.first, _Integer.valueOf(((Integer) rowVotes.get(candidate.first)).intValue() + 1));
            } else {
                rowVotes.add(candidate.first, _Integer.valueOf(1));
            }

            columnCounts.add(candidate.second);
            ecLevels.add(candidate.third);
        }

        int maxVotes = Integer.MIN_VALUE;
        Iterator voteIterator = _Iterable.iterator(rowVotes.getValues());
        while (voteIterator.hasNext()) {
            int voteCount = (Integer) voteIterator.next();
            if (voteCount > maxVotes) {
                maxVotes = voteCount;
            }
        }

        // The first dictionary entry with the top vote wins; column count and level are the
        // smallest over all candidates, not only over those with that row count. No candidates
        // means null.
        Iterator entryIterator = _Iterable.iterator(rowVotes);
        while (entryIterator.hasNext()) {
            KeyValuePair entry = (KeyValuePair) entryIterator.next();
            if (((Integer) entry.getValue()).intValue() == maxVotes) {
                columnCounts.sort();
                ecLevels.sort();
                return new Triple<Integer, Integer, Integer>((Integer) entry.getKey(),
                        (Integer) columnCounts.getItem(0), (Integer) ecLevels.getItem(0));
            }
        }

        return null;
    }

    /**
     * Converts pixel widths to module counts with sampleMatrix's carry rule, returning the list
     * and -1. With restoreExtra, a non-final width whose fraction lies strictly between 0.4 and
     * 0.6 stops the pass and returns the widths plus that index. An 8-width pattern is forced to
     * 17 modules through its last width; an empty input comes back unchanged with -1.
     */
    private Pair<IntList, Integer> correctPattern(IntList srcPattern, boolean restoreExtra) {
        if (srcPattern.size() == 0) {
            return new Pair<>(srcPattern, _Integer.valueOf(-1));
        }

        IntList result = new IntList();
        FloatStatistics widths = new FloatStatistics();
        Iterator iterator = _Iterable.iterator(srcPattern);
        while (iterator.hasNext()) {
            widths.add(_Float.valueOf(((Integer) iterator.next()).intValue()));
        }

        for (int i = 0; i < widths.size(); i++) {
            // At thickness 3 a 4.5-pixel width gives 1.5 and counts as ambiguous, while 5 pixels
            // give 1.67, round up to 2 and take 0.33 off the next width.
            float ratio = widths.getItem(i) / this.thickness;
            int whole = (int) ratio;
            float rest = ratio - whole;
            if (MathUtil.abs(rest - 0.0F) <= 0.01) {
                widths.setItem(i, _Float.valueOf(whole));
            } else if (i < widths.size() - 1) {
                // an ambiguous width: report where the uncertainty starts
                if (restoreExtra && rest > 0.4 && rest < 0.6) {
                    // Widths before i are already rounded; from i on they are only truncated.
                    for (int j = 0; j < widths.size(); j++) {
                        result.add(_Integer.valueOf((int) widths.getItem(j).floatValue()));
                    }

                    return new Pair<>(result, _Integer.valueOf(i));
                }

                if (rest < 0.5) {
                    widths.setItem(i, _Float.valueOf(whole > 0 ? whole : 1));
                    widths.setItem(i + 1, _Float.valueOf(widths.getItem(i + 1).floatValue() + rest));
                } else {
                    widths.setItem(i, _Float.valueOf(whole + 1));
                    widths.setItem(i + 1, _Float.valueOf(widths.getItem(i + 1).floatValue() - (1.0F - rest)));
                }
            } else {
                widths.setItem(i, _Float.valueOf(whole > 0 ? whole : 1));
                if (srcPattern.size() == 8) {
                    while (widths.sum() > 17.0F) {
                        widths.setItem(widths.size() - 1, _Float.valueOf(widths.getItem(widths.size() - 1).floatValue() - 1.0F));
                    }

                    while (widths.sum() < 17.0F) {
                        widths.setItem(widths.size() - 1, _Float.valueOf(widths.getItem(widths.size() - 1).floatValue() + 1.0F));
                    }
                }
            }
        }

        for (int i = 0; i < widths.size(); i++) {
            result.add(_Integer.valueOf((int) widths.getItem(i).floatValue()));
        }

        return new Pair<>(result, _Integer.valueOf(-1));
    }

    /**
     * Corrects an 8-run codeword from both ends: if the forward or backward pass meets no
     * ambiguous width, that result is used; otherwise the widths outside the two ambiguity points
     * come from each pass and the widths between are corrected on their own. Other sizes pass
     * through unchanged.
     */
    private IntList correctCodeword(IntList code) {
        if (code.size() != 8) {
            return code;
        }

        Pair<IntList, Integer> forward = this.correctPattern(code, true);
        if (forward.getSecond().intValue() < 0) {
            return forward.getFirst();
        }

        IntList reversed = code.copy();
        reversed.reverse();
        Pair<IntList, Integer> backward = this.correctPattern(reversed, true);
        if (backward.getSecond().intValue() < 0) {
            backward.getFirst().reverse();
            return backward.getFirst();
        }

        // backwardStop counts from the front: the result size minus the index at which the
        // reversed pass stopped.
        int forwardStop = forward.getSecond();
        int backwardStop = backward.getFirst().size() - backward.getSecond().intValue();
        // Ambiguity points that cross, or lie more than one apart, fall back to a plain forward
        // correction.
        if (backwardStop < forwardStop) {
            return this.correctPattern(code, false).getFirst();
        }

        IntList merged = new IntList();
        for (int i = 0; i < code.size(); i++) {
            merged.add(_Integer.valueOf(0));
        }

        for (int i = 0; i < forwardStop; i++) {
            merged.setItem(i, forward.getFirst().getItem(i));
        }

        for (int i = backwardStop + 1; i < merged.size(); i++) {
            merged.setItem(i, backward.getFirst().getItem(backward.getFirst().size() - i - 1));
        }

        if (backwardStop != forwardStop && backwardStop - forwardStop != 1) {
            return this.correctPattern(code, false).getFirst();
        }

        // With forwardStop 3 and backwardStop 4, widths 0–2 come from the forward pass, 5–7 from
        // the backward one, runs 3–4 are corrected alone, and width 3 is then raised or lowered
        // until the total is 17.
        IntList middle = new IntList();
        middle.addRange(code.getRange(forwardStop, backwardStop));
        IntList middleCorrected = this.correctPattern(middle, false).getFirst();
        for (int i = forwardStop; i < middleCorrected.size() + forwardStop; i++) {
            merged.setItem(i, middleCorrected.getItem(i - forwardStop));
        }

        if (code.size() == 8) {
            while (merged.sum().intValue() > 17) {
                merged.setItem(forwardStop, _Integer.valueOf(merged.getItem(forwardStop).intValue() - 1));
            }

            while (merged.sum().intValue() < 17) {
                merged.setItem(forwardStop, _Integer.valueOf(merged.getItem(forwardStop).intValue() + 1));
            }
        }

        return merged;
    }

    /**
     * Moves the two scan-line ends by (advanceX, advanceY) each round until the line's runs show a
     * start pattern at one end and a stop pattern at the other, or either end leaves the image
     * bounds. The Point objects change in place; the one-element arrays only carry them.
     */
    private void advanceBoundary(Point[] topPoint, Point[] bottomPoint, int advanceX, int advanceY, DecodeContext dc) {
        boolean leftFound = false;
        boolean rightFound = false;
        while (!leftFound || !rightFound) {
            IntList pattern = PatternFinder.scanRuns(topPoint[0].copy(), bottomPoint[0].copy(), dc);
            leftFound = this.isLeftBoundary(pattern);
            rightFound = this.isRightBoundary(pattern);
            // Each end moves only while its own pattern is missing, so the scan line may tilt.
            if (!leftFound) {
                topPoint[0].setX(topPoint[0].getX() + advanceX);
                topPoint[0].setY(topPoint[0].getY() + advanceY);
            }

            if (!rightFound) {
                bottomPoint[0].setX(bottomPoint[0].getX() + advanceX);
                bottomPoint[0].setY(bottomPoint[0].getY() + advanceY);
            }

            if (!dc.getBounds().contains(topPoint[0].copy()) || !dc.getBounds().contains(bottomPoint[0].copy())) {
                break;
            }
        }
    }

    /**
     * Needs more than 24 runs. A positive stop-pattern score from 18 runs before the end accepts;
     * otherwise the run 9 from the end must exceed six rounded thicknesses, e.g. over 18 pixels at
     * thickness 3.
     */
    private boolean isRightBoundary(IntList pattern) {
        if (pattern.size() > 24) {
            int stopBar = pattern.getItem(pattern.size() - 9);
            if (PatternConstants.stopPatternScore(pattern, pattern.size() - 18, this.getThickness()) <= 0) {
                return stopBar > this.getThickness() * 6;
            }

            return true;
        }

        return false;
    }

    /**
     * Needs more than 24 runs and a positive start-pattern score at the first run.
     */
    private boolean isLeftBoundary(IntList pattern) {
        if (pattern.size() > 24) {
            return PatternConstants.startPatternScore(pattern, 0) > 0.0F;
        }

        return false;
    }

    /**
     * Moves the top edge down and the bottom edge up until a scan line across the symbol shows
     * both guard patterns, then takes a moved corner only if it lies further out. A corner whose
     * pixel value exceeds the rounded span is used as the point itself, so advanceBoundary moves
     * that corner directly; others start from a copy placed by findEdge.
     */
    void refineCorners(DecodeContext dc) {
        Point topLeft = (dc.getPixel(this.getQuad().cornerA.getX(), this.getQuad().cornerA.getY()) & 0xff) > this.getSpan()
                ? this.getQuad().cornerA
                : PointWalker.findEdge(this.getQuad().cornerA.copy(), -1, dc, this.getSpan()).copy();
        Point bottomLeft = (dc.getPixel(this.getQuad().cornerC.getX(), this.getQuad().cornerC.getY()) & 0xff) > this.getSpan()
                ? this.getQuad().cornerC
                : PointWalker.findEdge(this.getQuad().cornerC.copy(), 1, dc, this.getSpan()).copy();
        Point topRight = (dc.getPixel(this.getQuad().cornerB.getX(), this.getQuad().cornerB.getY()) & 0xff) > this.getSpan()
                ? this.getQuad().cornerB
                : PointWalker.findEdge(this.getQuad().cornerB.copy(), -1, dc, this.getSpan()).copy();
        Point bottomRight = (dc.getPixel(this.getQuad().cornerD.getX(), this.getQuad().cornerD.getY()) & 0xff) > this.getSpan()
                ? this.getQuad().cornerD
                : PointWalker.findEdge(this.getQuad().cornerD.copy(), 1, dc, this.getSpan()).copy();
        Point[] tops = new Point[]{topLeft};
        Point[] bottoms = new Point[]{topRight};
        this.advanceBoundary(tops, bottoms, 0, 1, dc);
        tops[0].copyTo(topLeft);
        bottoms[0].copyTo(topRight);
        Point[] lowerTops = new Point[]{bottomLeft};
        Point[] lowerBottoms = new Point[]{bottomRight};
        this.advanceBoundary(lowerTops, lowerBottoms, 0, -1, dc);
        lowerTops[0].copyTo(bottomLeft);
        lowerBottoms[0].copyTo(bottomRight);
        if (topLeft.getY() < this.getQuad().cornerA.getY()) {
            topLeft.copyTo(this.getQuad().cornerA);
        }

        // B must also move less than the left side's height, limiting how far one corner can jump.
        if (topRight.getY() < this.getQuad().cornerB.getY()
                && MathUtil.abs(this.getQuad().cornerA.getY() - this.getQuad().cornerC.getY())
                > MathUtil.abs(this.getQuad().cornerB.getY() - topRight.getY())) {
            topRight.copyTo(this.getQuad().cornerB);
        }

        if (bottomLeft.getY() > this.getQuad().cornerC.getY()) {
            bottomLeft.copyTo(this.getQuad().cornerC);
        }

        if (bottomRight.getY() > this.getQuad().cornerD.getY()) {
            bottomRight.copyTo(this.getQuad().cornerD);
        }
    }

    /**
     * One DataMatrix cell with a tally of the codeword values voted for it.
     */
    private static class PointVote {
        public Point point = new Point();
        private final Dictionary<Integer, Integer> votes;

        public PointVote(Point _point) {
            _point.copyTo(this.point);
            this.votes = new Dictionary<>();
        }

        /**
         * Linear search over existing keys; a new value starts at one vote.
         */
        public void vote(int value) {
            Iterator iterator = _Iterable.iterator(votes);
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                if (((Integer) entry.getKey()).intValue() == value) {
                    ((Dictionary) votes).set(entry.getKey(),
                            (Object) _Integer.valueOf(((Integer) ((Dictionary) votes).get(entry.getKey())).intValue() + 1));
                    return;
                }
            }

            votes.add(_Integer.valueOf(value), _Integer.valueOf(1));
        }

        /**
         * The highest tally wins, the first seen on ties; an empty tally or a negative winner
         * gives -1.
         */
        public int getBestValue() {
            int bestValue = Integer.MIN_VALUE;
            int bestCount = Integer.MIN_VALUE;
            Iterator iterator = _Iterable.iterator(votes);
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                if (((Integer) entry.getValue()).intValue() > bestCount) {
                    bestCount = (Integer) entry.getValue();
                    bestValue = (Integer) entry.getKey();
                }
            }

            return bestValue >= 0 ? bestValue : -1;
        }
    }
}
