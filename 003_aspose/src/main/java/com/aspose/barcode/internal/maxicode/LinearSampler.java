/*
 * Profile used to turn scan-line segments into MaxiCode candidate points by matching them against
 * the single pattern in the default scan configuration. It keeps no state, so copies are
 * independent.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.Profile;
import com.aspose.barcode.internal.decoder.SegmentMerger;
import com.aspose.barcode.internal.geometry3.ScanLines;

import java.util.ArrayList;
import java.util.List;

public class LinearSampler implements Profile {

    protected ScanConfig getConfig() {
        return ScanConfig.DEFAULT;
    }

    public LinearSampler() {
    }

    public LinearSampler(LinearSampler other) {
    }

    @Override
    public List<Candidate> collectPoints(List<ScanLines.Segment> segments) {
        List result = new ArrayList();
        // Matching uses the configuration's pattern table, step count 2, size ratio 0.7 and centre
        // ratio 0.5, with a literal offset of 0.
        result.addAll(SegmentMerger.match(segments,
                this.getConfig().decodeTable,
                this.getConfig().getStepCount(),
                this.getConfig().getSizeRatio(),
                this.getConfig().getCenterRatio(),
                0f));
        return result;
    }

    @Override
    public double getStep() {
        // Scans use a step of 4.
        return 4d;
    }

    @Override
    public Profile copy() {
        return new LinearSampler(this);
    }
}
