/*
 * Works in a fixed order: detect sets moduleSize and averageWidth, both -1 until then, and
 * sampleGrid depends on them. moduleSize is the candidate height divided by a module count;
 * averageWidth is pixels per module measured on horizontal runs. detect copies the rectangle into
 * a byte matrix, and sampleGrid reads it along lines spaced one module apart. It fits each line's
 * run widths to whole module counts per pattern group and stacks the lines into a BitMatrix. Any
 * step without usable numbers returns null, which BarcodeDecoder treats as no symbol.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.render.RectangleInt;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 * Finds the exact barcode symbol inside the candidate's bounds, computes the
 * dominant module width, and re-scans the symbol into a binary matrix for
 * the decoder.
 */
class SymbolLocator {
    private final Candidate candidate;
    private float averageWidth = -1;
    private float moduleSize = -1;

    SymbolLocator(Candidate candidate) {
        this.candidate = candidate;
    }

    BitMatrix detect(BitMatrix2 matrix) {
        RectangleInt rect = candidate.bounds.copy();
        int threshold = matrix.getThreshold() & 0xFF;
        int nominal = ScanLineDecoder2.decodeRegion(candidate.bounds.copy(), threshold, matrix);

        // best-fit width against known-digit-sequence; only overrides if valid
        int digitCount = 0;
        for (int aCandidate : candidate.patterns) {
            if (aCandidate == 1) digitCount++;
        }
        // The best-fit count replaces decodeRegion's value only when it is positive.
        int byPattern = ScanLineDecoder2.findBestFit(nominal, digitCount);
        if (byPattern > 0) nominal = byPattern;

        // Height 60 with nominal 20 gives 3.0, so sampleGrid reads rows 1, 4, 7 and so on.
        moduleSize = rect.getHeight() / (float) nominal;
        if (moduleSize <= 0) return null;

        // margin-edge metric → averageWidth (used to drop phantom bars in rescan)
        int width = rect.getWidth();
        int height = rect.getHeight();
        int startX = rect.getLeft();
        int endX = rect.getRight();
        int startY = rect.getY();
        int endY = rect.getY() + height;
        FloatStatistics widthStats = new FloatStatistics();
        for (int y = startY; y < endY; y++) {
            IntList runs = matrix.getRuns(startX, y, startX + width, y);
            // Rows with fewer than 14 runs are skipped. The two run groups are divided by 10 and
            // 17, the module totals sampleGrid fits pattern groups to, and averaged: sums 20 and
            // 34 give (2 + 2) / 2 = 2.
            if (runs.size() < 14)
                continue;
            IntList firstRuns = runs.subList2(0, 5);
            IntList lastRuns = runs.subList2(6, 13);
            float w = (firstRuns.sum() / 10.0f + lastRuns.sum() / 17.0f) / 2.0f;
            widthStats.addItem(w);
        }
        averageWidth = widthStats.sum() / widthStats.size();
        // With no qualifying row, 0/0 is NaN; the negated test rejects NaN as well as zero or
        // negative widths.
        if (!(averageWidth > 0)) return null;

        // dark pixels are 1 in the byte matrix, light pixels 0
        ByteMatrix byteMatrix = new ByteMatrix(width, height);
        for (int x = startX; x < endX; x++) {
            for (int y = startY; y < endY; y++) {
                // Values above 128 become 0 (light) and the rest 1 (dark), at coordinates relative
                // to the rectangle's corner.
                byteMatrix.set(x - startX, y - startY,
                    (byte) ((matrix.getPixel(x, y) & 255) > 128 ? 0 : 1));
            }
        }

        return sampleGrid(candidate, byteMatrix);
    }

    private BitMatrix sampleGrid(
        Candidate priorPattern, ByteMatrix image) {
        Point tl = new Point(0, 0);
        Point br = new Point(image.getWidth() - 1, image.getHeight() - 1);

        // Sampling starts half a module down and steps by the integer part of moduleSize. The
        // fraction builds up in carry and adds one pixel once carry exceeds 1: for 3.4, carry goes
        // 0.4, 0.8, 1.2, so the fourth row read is one pixel lower.
        int y = (int) (tl.getY() + moduleSize / 2);
        int iTo = br.getY();
        int scan = (int) moduleSize;
        float rem = MathUtil.abs((int) moduleSize - moduleSize);
        float addit = 0;
        float carry = 0;
        int xFrom = tl.getX();
        int xTo = br.getX();
        IntListSet symbolGrid = new IntListSet();
        IntList rowOld = new IntList();

        for (; y <= iTo; y += scan) {
            IntList row = new IntList();

            // adjust y with remainder, round to next pixel index
            if (carry > 1) {
                y++;
                carry--;
            }
            if (y > iTo) break;

            int lastRun = 1;
            int max = 1;

            for (int x = xFrom; x <= xTo; x++) {
                int b = image.get(x, y) & 0xFF;

                // Runs compare b < 1, so light and dark pixels form the two run types. The first
                // pixel opens a run of width 1, and each change of type opens a new run.
                if (row.size() == 0) {
                    lastRun = (b < max) ? 1 : 0;
                    row.addItem(1);
                    continue;
                }

                if (((b < max) ? 1 : 0) != lastRun) {
                    row.addItem(1);
                    lastRun = (lastRun == 0) ? 1 : 0;
                } else {
                    row.setItem(row.size() - 1, row.getItem(row.size() - 1) + 1);
                }
            }

            carry += rem;

            // row width correction, "fill smallest dips"
            if (averageWidth > 2) {
                // Only when a module is wider than 2 pixels are width-1 runs handled. A first run
                // is merged into the next when the pixel at x 0 is light, and a last run into the
                // previous when the right edge is dark.
                for (int i = 0; i < row.size(); i++) {
                    int n = (int) row.getItem(i);
                    if (n > 1) continue;

                    if (i == 0 && image.get(i, y) == 0) {
                        row.setItem(i + 1, n + (int) row.getItem(i + 1));
                        row.removeAt(i);
                        i--;
                        continue;
                    }

                    if (i == row.size() - 1 && image.get(xTo, y) == 1) {
                        row.setItem(i - 1, n + (int) row.getItem(i - 1));
                        row.removeAt(i);
                        i--;
                        continue;
                    }

                    int scanX = i == 0 ? xFrom : row.sumRange(0, i) - 1 + xFrom;
                    if (i > 0 && i < row.size() - 1 && isEdgePoint(new Point(scanX, y), image)) {
                        // A one-pixel run on an edge is joined with both neighbours into one run,
                        // which removes two entries; the first and last runs lack a neighbour.
                        row.setItem(i - 1, (int) row.getItem(i - 1) + (int) row.getItem(i) + (int) row.getItem(i + 1));
                        row.removeAt(i);
                        row.removeAt(i);
                        i--;
                    }
                }
            }

            // must not take adjacent line rows
            if (row.contentEquals(rowOld)) {
                // A line identical to the previous one is dropped, and the next read moves only
                // half a step: scan 4 from y 10 goes to 8, then 12. addit adds a pixel when the
                // accumulated remainder rounds to 1.
                y -= (scan / 2);
                addit += rem;
                if (rem > 0 && (int) MathUtil.round(addit) == 1) {
                    y++;
                    addit = 1.0f - addit;
                }
                continue;
            }

            // Kept as a new list because row itself is cleared and rebuilt below.
            rowOld = new IntList(ArrayWrapper.wrap(row.toArray(new Integer[0])));

            // reproportion pattern to get rid of clip and noise (intended match)
            IntList original = row.copy2();

            IntListSet mendedRow = new IntListSet();
            // Groups follow candidate.patterns in order: a 0 entry uses 6 runs fitted to 10
            // modules, a 1 entry 8 runs fitted to 17. Grouping stops when all entries are used or
            // 3 or fewer runs remain; a null section clears the rest.
            while (original.size() > 0 && original.size() > 3) {
                if (mendedRow.size() == priorPattern.patterns.length) break;

                int digits = priorPattern.patterns[mendedRow.size()] == 0 ? 6 : 8;
                int modules = priorPattern.patterns[mendedRow.size()] == 0 ? 10 : 17;

                IntList section = original.subList2(0, digits - 1);

                // exhausted, removed too much noise
                if (section == null) {
                    original.clear();
                    continue;
                }

                FloatStatistics proportion = new FloatStatistics();

                for (Iterator<Integer> iterator = _Iterable.iterator(section); iterator.hasNext();) {
                    int stat = ((Number) iterator.next()).intValue();
                    proportion.addItem((float) stat);
                }

                for (int i = 0; i < proportion.size(); i++) {
                    // A width over averageWidth with a fraction of 0.4 or more rounds up;
                    // otherwise the leftover moves on. 7 pixels at width 3 is 2.33, kept as 2 with
                    // 0.33 added to the next width. 1 pixel is 0.33, raised to 1 with 0.33 taken
                    // from the next.
                    float n0 = proportion.getItem(i) / averageWidth;
                    int n = (int) n0;
                    float r = n == 0 ? 1 - n0 : n0 - n;

                    if (n0 - (int) n0 >= 0.4) {
                        r = 0;
                        n++;
                    }

                    if (MathUtil.abs(r - 0) <= 0.01) {
                        // single proportion
                        proportion.setItem(i, (float) (n));
                    } else {
                        // proportion part of next lap
                        if (i < proportion.size() - 1) {
                            if (r < 0.5) {
                                proportion.setItem(i, n > 0 ? (float) (n) : 1.0f);
                                proportion.setItem(i + 1, proportion.getItem(i + 1) + r);
                            } else {
                                proportion.setItem(i, (float) (n + 1));
                                proportion.setItem(i + 1, proportion.getItem(i + 1) - (1 - r));
                            }

                        } else {
                            // The last width has no neighbour, so it is stepped by one module,
                            // down while the float sum is above the total and then up while it is
                            // below.
                            proportion.setItem(i, n > 0 ? (float) (n) : 1.0f);
                            while (proportion.sum() > modules) proportion.setItem(i,
                                proportion.getItem(proportion.size() - 1) - 1);
                            while (proportion.sum() < modules) proportion.setItem(i,
                                proportion.getItem(proportion.size() - 1) + 1);
                        }
                    }
                }

                // array to int
                IntList lap = new IntList();
                for (Iterator<Float> iterator1 = _Iterable.iterator(proportion); iterator1.hasNext();) {
                    Float p0 = iterator1.next();
                    // Truncation drops any fraction still held here, so the integer sum may miss
                    // the total.
                    int p = (int) (float) p0;
                    lap.addItem(p);
                }

                int sum = lap.sum();

                // The first smallest entry is raised one at a time, and then the first largest
                // entry above 1 is lowered: 3,1,2,1,1,1 (sum 9, total 10) becomes 3,2,2,1,1,1.
                while (sum < modules) {
                    int min = lap.min();
                    for (int i = 0; i < lap.size(); i++)
                        if (lap.getItem(i) == min) {
                            lap.setItem(i, (int) lap.getItem(i) + 1);
                            break;
                        }

                    sum = lap.sum();
                }

                while (sum > modules) {
                    int largest = lap.max();
                    for (int i = 0; i < lap.size(); i++)
                        if (lap.getItem(i) == largest && largest > 1) {
                            lap.setItem(i, (int) lap.getItem(i) - 1);
                            break;
                        }

                    sum = lap.sum();
                }

                mendedRow.addItem(lap);
                original.removeRange(0, digits);
            }

            // back to list of run widths
            row.clear();

            for (Iterator<IntList> iterator2 = _Iterable.iterator(mendedRow); iterator2.hasNext();) {
                row.addRange(ArrayWrapper.wrap(iterator2.next().toArray(new Integer[0])));
            }

            // render as int[list]
            IntList cRow = new IntList();
            // Each count becomes that many entries, 1 for even-indexed runs and 0 for odd ones, so
            // each line has one entry per module.
            for (int i = 0; i < row.size(); i++) {
                int t = i % 2 != 0 ? 0 : 1;
                for (int j = 0; j < (int) row.getItem(i); j++) {
                    cRow.addItem(t);
                }
            }

            symbolGrid.addItem(cRow);

        }

        // assert widths equal, cut if margin overflow
        int minRow = Integer.MAX_VALUE;
        int maxRow = Integer.MIN_VALUE;

        // With no lines the bounds keep their start values and the maxRow test returns null. A
        // zero-length line beside a longer one makes the ratio infinite, which also returns null.
        for (int i = 0; i < symbolGrid.size(); i++) {
            if (maxRow < symbolGrid.getItem(i).size()) maxRow = symbolGrid.getItem(i).size();
            if (minRow > symbolGrid.getItem(i).size()) minRow = symbolGrid.getItem(i).size();
        }

        // too much concavity
        if ((float) maxRow / minRow > 1.5f) return null;

        if (maxRow <= 0 || symbolGrid.size() <= 0) return null;

        // Lines shorter than maxRow leave their trailing bits unset; set receives the line index
        // first.
        BitMatrix result = new BitMatrix(maxRow, symbolGrid.size());

        for (int i = 0; i < symbolGrid.size(); i++) {
            for (int j = 0; j < symbolGrid.getItem(i).size() && j < maxRow; j++) {
                if (symbolGrid.getItem(i).getItem(j) == 1) result.set(i, j);
            }
        }

        return result;
    }

    /**
     * True when the pixel differs from the one above while the pixels above and below match. The
     * byte matrix holds 1 for dark and 0 for light; a neighbour outside the image counts as dark.
     */
    private static boolean isEdgePoint(Point pt, ByteMatrix image) {
        boolean initial = image.getAt(pt.copy()) == 1;
        boolean up = true;
        if (pt.getY() > 0) up = image.get(pt.getX(), pt.getY() - 1) == 1;

        boolean down = true;
        if (pt.getY() < image.getHeight() - 1) down = image.get(pt.getX(), pt.getY() + 1) == 1;

        return (initial != up) && up == down;
    }
}
