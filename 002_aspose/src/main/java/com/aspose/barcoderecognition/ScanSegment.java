/*
 * Holds a scan line copied from another ScanLine2 in the opposite direction, with that line's
 * binarizer and no handler or parent, and compares its run widths with another segment's to judge
 * distortion.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Math;

class ScanSegment extends ScanLine2 {
    private int startRun;
    private int endRun;
    private int index;

    private int getStartRun() {
        return startRun;
    }

    private void setStart(int value) {
        startRun = value;
    }

    private int getEnd2() {
        return endRun;
    }

    private void setEnd(int value) {
        endRun = value;
    }

    public void setIndex(int value) {
        index = value;
    }

    ScanSegment(ScanLine2 line, int start, int end, int index) {
        super(
                line.getEnd().getX(), line.getEnd().getY(),
                line.getStart().getX(), line.getStart().getY(),
                line.binarizer, null, null);

        setStart(start);
        setEnd(end);
        setIndex(index);
    }

    // Aligns the runs of both lines by position and reports whether their widths
    // deviate by more than 14% of the average run width.
    boolean isDistorted(ScanSegment line) {
        IntList s = getPattern(size2());
        IntList t = line.getPattern(line.size2());

        // The range set by the constructor is replaced by the whole pattern, so every run of s is
        // compared and a starts at 0.
        setStart(0);
        setEnd(s.size());

        int a = 0;
        for (int i = 0; i < getStartRun(); i++)
            a += s.get(i).intValue();

        int b = 0;
        int p = 0;
        // Skips runs of t that end before position a; with a at 0 none are skipped.
        for (int j = 0; j < t.size(); j++) {
            if (b + t.get(j).intValue() < a) {
                b += t.get(j).intValue();
                p++;
            } else
                break;
        }

        // The run of t straddling a is taken when a lies nearer its end than its start.
        if ((a - b) > (b + t.get(p) - a)) {
            b += t.get(p).intValue();
            p++;
        }

        int dist = 0;
        // For each run of s, a moves to its end; runs of t ending before a are taken and the one
        // closest in width kept, the straddling run is taken by the same nearer-end rule, and the
        // smallest difference, or the whole run width when none was taken, goes into dist. Once t
        // runs out, later runs of s add nothing.
        for (int i = getStartRun(); i < getEnd2(); i++) {
            a += s.get(i).intValue();

            int minvale = Integer.MIN_VALUE;
            int minval = -1;
            while (p < t.size()) {
                if (b + t.get(p) < a) {
                    b += t.get(p).intValue();
                    if (Math.abs(t.get(p).intValue() - s.get(i).intValue()) <
                            Math.abs(minvale - s.get(i).intValue())) {
                        minvale = t.get(p);
                        minval = p;
                    }

                    p++;
                } else
                    break;
            }

            if (p < t.size()) {
                if ((a - b) > (b + t.get(p).intValue() - a)) {
                    b += t.get(p).intValue();

                    if (Math.abs(t.get(p).intValue() - s.get(i).intValue()) <
                            Math.abs(minvale - s.get(i).intValue()))
                    {
                        minvale = t.get(p);

                        minval = p;
                    }
                    p++;
                }

                if (minval != -1) {
                    dist += (Math.abs(minvale - s.get(i)));
                } else {
                    dist += s.get(i);
                }
            }
        }

        // Example: s = 4, 4, 4 against t = 4, 5, 3 pairs runs with differences 0, 1, 1, so dist is
        // 2, and a mean of 2/3 over average width 4 is about 0.17, above 0.14.
        float ave = (float) a / s.size();
        float distrate = ((((float) dist / s.size())) / ave);

        if (distrate > 0.14) {
            return true;
        } else {
            return false;
        }
    }
}
