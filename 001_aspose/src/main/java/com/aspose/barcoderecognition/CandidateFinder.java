/*
 * Finds rectangular barcode candidates in an image. It scans every eighth row for a start pattern
 * that repeats at almost the same x on rows two pixels apart, then finds the stop pattern on the
 * same row. The start row is moved up toward the symbol's top where possible, and the bottom is
 * estimated from vertical runs. The run widths between start and stop are decoded into a segment
 * array that is stored with the bounds. locatePattern reports failure as (-1,-1), which each
 * caller checks; the finished list is filtered for invalid bounds and then merged by x position.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.render.RectangleInt;

class CandidateFinder {
    ObjectList<Candidate> findCandidates(BitMatrix2 image) {
        ObjectList<Candidate> candidates = new ObjectList<Candidate>();

        int iTo = image.getHeight();

        for (int i = 0; i < iTo; i += 8) {
            Point start = locatePattern(i, true, 1, image).copy();

            // no candidate, next row
            if (start.getX() < 0 || start.getY() < 0) continue;

            int startRow = start.getY();

            // 1 up
            if (startRow > 0) {
                // A start pattern one row higher means the symbol continues upward. The last
                // vertical run in the start column, ending at startRow, gives the shift: startRow
                // 40 with a final run of 12 gives row 28.
                Point above = locatePattern(startRow - 1, true, 1, image).copy();

                // search upward, get start of first row
                if (above.getX() >= 0 && above.getY() >= 0) {
                    IntList nearby = image.getRuns(start.getX(), 0, start.getX(),
                        start.getY());
                    int shiftedRow = startRow - nearby.getItem(nearby.size() - 1);

                    Point shifted = locatePattern(shiftedRow, true, 1, image).copy();

                    // rows are congruent within module width
                    if (shifted.getX() < 0 || shifted.getY() < 0) {
                        // One row lower is tried once; if that also fails, startRow is kept.
                        shiftedRow++;
                        locatePattern(shiftedRow, true, 1, image).copyTo(shifted);
                    }

                    if (shifted.getX() >= 0 && shifted.getY() >= 0) startRow = shiftedRow;
                }
            }

            // locate more congruent, centralize on start module
            locatePattern(startRow, true, 3, image).copyTo(start);

            // start was just replaced by a three-row check at startRow, startRow+2 and startRow+4,
            // so it holds their mean x with y equal to startRow.
            if (start.getX() < 0 || start.getY() < 0) continue;

            // vertical runs along the start column
            IntList runs = image.getColumnRuns(start.copy(), start.getX(),
                iTo - 1);

            // vertical runs along the next column
            IntList runs1 = image.getRuns(start.getX() + 1, start.getY(),
                start.getX() + 1, iTo - 1);

            // new calculated end for symbol
            int firstRun = start.getY() + runs.getItem(0);
            // The bottom is start.y plus the first vertical run in the start column or in the
            // column to its right, whichever is larger.
            int secondRun = start.getY() + runs1.getItem(0);

            Point symbolEnd = new Point(start.getX(),
                MathUtil.max(firstRun, secondRun));

            // Searched on the start row, so stopPattern.y equals start.y and the height below runs
            // from start.y to corner.y.
            Point stopPattern = locatePattern(start.getY(), false, 3, image).copy();

            if (stopPattern.getX() < 0 || stopPattern.getY() < 0) continue;

            Point corner = new Point(stopPattern.getX(), symbolEnd.getY());

            // decode sequence, assume parallel convergence until deviation margin
            if (corner.getY() <= i) continue;

            int[] segments = decodeSymbol(start.copy(), stopPattern.copy(), image);

            if (segments == null) continue;

            if (segments.length < 2) continue;

            RectangleInt bounds = new RectangleInt(start
                .getX(), start.getY(),
                stopPattern.getX() - start.getX(), corner.getY() - stopPattern.getY());

            // The next line moves i two rows below the bottom; with the loop step, the next row
            // scanned is bottom + 10.
            candidates.addItem(new Candidate(bounds.copy(), segments));

            // continue scanning below this symbol
            i = corner.getY() + 2;
        }

        removeInvalid(candidates);
        mergeCandidates(candidates);

        return candidates;
    }

    /**
     * Checks 'validation' rows from position, two pixels apart. Each row must lie inside the
     * image, have at least 21 runs and give a start pattern (horizontal true) or a stop pattern
     * (false). All positions must be within 2 pixels of each other, and the result is their
     * integer mean with y = position: 10, 11 and 12 give (11, position). Any shortfall returns
     * (-1,-1).
     */
    private Point locatePattern(int position, boolean horizontal, int validation, BitMatrix2 matrix) {

        IntListSet listOfInts = new IntListSet();

        for (int i = 0; i < validation; i++) {
            int at = position + 2 * i;
            if (at >= matrix.getHeight()) break;

            IntList list;

            list = matrix.getRuns(0, at, matrix.getWidth() - 1, at);

            if (list.size() < 21) break;

            listOfInts.addItem(compensateRuns(list, new Point(0, at), matrix));
        }

        // insufficient validation coordinal
        if (listOfInts.size() < validation) return new Point(-1, -1);

        IntList patternStarts = new IntList();

        for (int i = 0; i < validation; i++) {
            int patternStart = !horizontal ? (new PatternDecoder()).findStopPattern(listOfInts.getItem(i),
                position + i * 2, matrix) : (new PatternDecoder()).findStartPattern(listOfInts.getItem(i), position + i * 2,
                    matrix);

            if (patternStart < 0) continue;

            patternStarts.addItem(patternStart);
        }

        // insufficient congruent
        if (patternStarts.size() < validation) return new Point(-1, -1);

        // pattern positions of all scanned rows must agree within 2 pixels
        for (int i = 0; i < patternStarts.size(); i++)
            for (int j = i + 1; j < patternStarts.size(); j++)
                if (MathUtil.abs(patternStarts.getItem(i) - patternStarts.getItem(j)) > 2) return new Point(
                    -1, -1);

        return new Point(patternStarts.sum() / validation, position);
    }

    /**
     * Returns null when the line between the two points has fewer than 21 runs. Otherwise the
     * one-pixel noise runs are folded away and PatternDecoder turns the widths into segment codes.
     */
    private int[] decodeSymbol(Point from, Point to, BitMatrix2 matrix) {
        // runs along the line from the start pattern to the stop pattern
        IntList horizontal = matrix.getRunsBetween(from.copy(), to.copy());

        if (horizontal.size() < 21) return null;

        horizontal = compensateRuns(horizontal, from.copy(), matrix);

        // decode sequence, digits, START, END and termination
        return (new PatternDecoder()).decodeSegments(horizontal);
    }

    /**
     * Works on a copy. Each width-1 run whose pixel passes isEdgePoint is added to the previous
     * run (or to the next one when it comes first) and removed: 3,1,4 becomes 4,4. Stepping i back
     * rechecks the run that moved into slot i.
     */
    private IntList compensateRuns(IntList original, Point from, BitMatrix2 matrix) {
        IntList result = original.copy2();
        for (int i = 0; i < result.size(); i++) {
            int value = result.getItem(i);
            if (value != 1) continue;

            int scanX = i == 0 ? from.getX() : result.sumRange(0, i) + from
                .getX();
            // merge single-pixel runs that lie on an edge into the neighbouring run
            if (isEdgePoint(new Point(scanX, from.getY()), matrix)) {
                if (i == 0) {
                    result.setItem(i + 1, result.getItem(i + 1) + result
                        .getItem(i));
                } else {
                    result.setItem(i - 1, result.getItem(i - 1) + result
                        .getItem(i));
                }

                result.removeAt(i);
                i--;
            }
        }
        return result;
    }

    /**
     * Dark means a byte value below 128, and a neighbour outside the image counts as dark. Returns
     * true when the pixel differs from both vertical neighbours, such as a light pixel between two
     * dark ones.
     */
    private static boolean isEdgePoint(Point pt, BitMatrix2 image) {
        boolean initial = (image.getPixelAt(pt.copy()) & 0xFF) < 128;

        boolean up = true;
        if (pt.getY() > 0) {
            up = (image.getPixel(pt.getX(), pt.getY() - 1) & 0xFF) < 128;
        }

        boolean down = true;
        if (pt.getY() < image.getHeight() - 1) {
            down = (image.getPixel(pt.getX(), pt.getY() + 1) & 0xFF) < 128;
        }

        return (initial != up) && up == down;
    }

    /**
     * Candidates whose bounds x differ by at most 2 are folded into the earlier one. The later one
     * is removed, and j is decremented so the candidate shifted into its slot is still compared.
     */
    private static void mergeCandidates(ObjectList<Candidate> candidates) {
        for (int i = 0; i < candidates.size(); i++) {
            Candidate first = candidates.getItem(i);
            for (int j = i + 1; j < candidates.size(); j++) {
                Candidate second = candidates.getItem(j);
                boolean b = MathUtil.abs(first.bounds.getX()
                    - second.bounds.getX()) <= 2;

                b = MathUtil.abs(first.bounds.getX()
                    - second.bounds.getX()) <= 2;
                if (!b || !b) continue;
                // merge with first, dispose down
                int between = MathUtil.abs(second.bounds.getY()
                    - (first.bounds.getY() + first.bounds.getPosition()));
                first.bounds.setSpanWidth(MathUtil.min(first.bounds.getY(), second.bounds.getY()));
                first.bounds.setIndex(first.bounds.getPosition() + (second.bounds.getPosition() + between));

                candidates.removeAt(j);
                j--;
            }
        }
    }

    /**
     * Removes in place, stepping i back so the element shifted into slot i is also tested.
     */
    private static void removeInvalid(ObjectList<Candidate> candidates) {
        for (int i = 0; i < candidates.size(); i++) {
            Candidate c = candidates.getItem(i);

            // negative positions and empty areas get rejected here
            if (c.bounds.getX() < 0 || c.bounds.getY() < 0 || c.bounds.getWidth() <= 0 || c.bounds.getPosition() <= 0) {
                candidates.removeAt(i);
                i--;
            }
        }
    }
}
