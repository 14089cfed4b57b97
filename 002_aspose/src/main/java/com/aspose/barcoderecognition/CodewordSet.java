/*
 * Collects codewords decoded from successive row samples and hands back their runs in scan order.
 * tryAdd, and the addRow overloads that forward to it, decode a digit list through Codeword.decode
 * using the set's float scale. A result that matches the last appended codeword only raises that
 * codeword's usage count and is not stored again. emitOrdered, reached through tryGetCodewords,
 * joins the runs of every stored codeword into the caller's list, reversing the order when the
 * stored codewords run backwards.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

class CodewordSet {

    private final float scale;

    float getScale() {
        return scale;
    }

    int getPointCount() {
        return points.size();
    }

    Codeword getPoint(int index) {
        return points.getItem(index);
    }

    private final ArrayList2<Codeword> points;
    private Codeword lastPoint;

    CodewordSet(float scale) {
        this.scale = scale;
        points = new ArrayList2<Codeword>();
    }

    /**
     * The int parameter shadows the field's name and is passed to decode next to getScale(). A
     * null decode rejects the sample and leaves the set unchanged.
     */
    boolean tryAdd(IntList digits, int scale) {


        Codeword codeword = Codeword.decode(digits, getScale(), scale);
        if (codeword != null) {

            // Only the most recent codeword is compared, so a repeat that is not consecutive is
            // appended again.
            if (lastPoint != null && isDuplicate(lastPoint, codeword)) {

                lastPoint.incrementUsage();
                return true;
            } else {

                append(codeword);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Adds the codewords of one sampled row of run widths; tableIndex picks the pattern table.
     */
    boolean addRow(IntList runs, int tableIndex) {
        return tryAdd(runs, tableIndex);
    }

    boolean addRow(com.aspose.barcode.internal.numeric.IntList runs, int tableIndex) {
        return tryAdd(new IntList(runs), tableIndex);
    }

    int getCount() {
        return getPointCount();
    }

    Codeword getCodeword(int index) {
        return getPoint(index);
    }

    boolean tryGetCodewords(IntList output) {
        return emitOrdered(output);
    }

    private void append(Codeword codeword) {
        points.addItem(codeword);
        lastPoint = codeword;
    }

    /**
     * Counts as equal only with the same start, the same end, and run lists of equal length whose
     * items match one by one.
     */
    private boolean isDuplicate(Codeword previous, Codeword added) {
        boolean areEqual = previous.getStart() == added.getStart() &&
                previous.getEnd() == added.getEnd() &&
                previous.getRuns().size() == added.getRuns().size();

        if (areEqual) {
            for (int i = 0; i < previous.getRuns().size(); i++) {

                if (previous.getRuns().getItem(i) != added.getRuns().getItem(i)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    boolean emitOrdered(IntList output) {
        boolean reversed = false;
        // Direction is judged from the first and fourth codewords only, so with three or fewer
        // stored the order is kept. For example, a start of 40 at index 0 and 10 at index 3
        // selects the reversed loop.
        if (getPointCount() > 3) {
            if ((points.getItem(3).getStart() <
                    points.getItem(0).getStart()) ||
                    (points.getItem(3).getEnd() <
                            points.getItem(0).getEnd())) {
                reversed = true;
            }
        }

        if (reversed) {
            for (int i = getPointCount() - 1; i >= 0; i--) {
                output.addRange(points.getItem(i).getRuns());
            }
        } else {
            for (int i = 0; i < getPointCount(); i++) {
                output.addRange(points.getItem(i).getRuns());
            }
        }

        return true;
    }
}
