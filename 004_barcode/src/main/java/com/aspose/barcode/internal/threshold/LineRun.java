package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.math.CloneableBase;

/**
 * An extremum of a histogram found by Histogram.findExtrema: its position (start and end, the
 * same index until runs of one group are merged), the histogram value there, and its group, 2 for
 * a maximum and 1 for a minimum.
 */
public class LineRun extends CloneableBase<LineRun> {

    public int start;
    public int end;
    public int offset;
    public int group;

    public LineRun() {
    }

    public LineRun(Point3D point, int group) {
        this.start = point.y;
        this.end = point.y;
        this.offset = point.x;
        this.group = group;
    }

    @Override
    public void CloneTo(LineRun other) {
        other.start = start;
        other.end = end;
        other.offset = offset;
        other.group = group;
    }

    @Override
    public LineRun Clone() {
        final LineRun run = new LineRun();
        this.CloneTo(run);
        return run;
    }

    @Override
    public Object clone() {
        return this.Clone();
    }
}
