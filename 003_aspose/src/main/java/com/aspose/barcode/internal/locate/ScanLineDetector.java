/*
 * Finds patterns along one scanline of run lengths, using the forward or reverse configuration of
 * ScanProfile.DEFAULT according to the inverted flag. Each match from SegmentMerger.findPatterns
 * is wrapped in an EdgePattern. Its start and end points mark run i of the match when inverted,
 * and run i + 4 otherwise.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.Profile;
import com.aspose.barcode.internal.decoder.ScanConfig;
import com.aspose.barcode.internal.decoder.SegmentMerger;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.RunLengths;

import java.util.ArrayList;
import java.util.List;

class ScanLineDetector implements Profile {
    protected boolean inverted;

    protected ScanProfile profile() {
        return ScanProfile.DEFAULT;
    }

    public ScanLineDetector(boolean inverted) {
        this.inverted = inverted;
    }

    public ScanLineDetector(ScanLineDetector profile) {
        this.inverted = profile.inverted;
    }

    @Override
    public List<Candidate> findCandidates(List<RunLengths.Run> brightnessValues) {
        List<Candidate> result = new ArrayList<Candidate>();
        // Inverted scanning swaps only the configuration. The height factor and the factor bounds
        // are the same in both directions.
        ScanConfig config = inverted ? profile().reverse : profile().forward;
        result.addAll(
                collectPatterns(
                        brightnessValues,
                        config,
                        profile().heightFactor(),
                        profile().factorMin(),
                        profile().factorMax(),
                        0.0f,
                        inverted));

        return result;
    }

    @Override
    public double threshold() {
        return 4.0;
    }

    @Override
    public Profile copy() {
        return new ScanLineDetector(this);
    }

    /**
     * Tries each run index i in turn. A null from findPatterns adds nothing for that index, and
     * several matches at one index are all kept.
     */
    private static List<Candidate> collectPatterns(
            List<RunLengths.Run> brightnessValues,
            ScanConfig config,
            int heightFactor,
            float factorMin,
            float factorMax,
            float offset,
            boolean inverted) {
        List<Candidate> result = new ArrayList<Candidate>();
        for (int i = 0; i < brightnessValues.size(); i++) {
            List<Candidate> patternCands =
                    SegmentMerger.findPatterns(
                            brightnessValues, i, config, heightFactor, factorMin, factorMax, offset);
            if (null != patternCands) {
                for (int j = 0; j < patternCands.size(); j++) {
                    // Keeps the candidate's start and sets the end at start x plus the length of
                    // run i, with y 0, so these points hold only positions along the scanline. For
                    // example, start x 100 and a run of 12 give an end point of (112,0).
                    if (inverted) {
                        result.add(
                                new EdgePattern(
                                        patternCands.get(j),
                                        patternCands.get(j).start,
                                        new Point(
                                                patternCands.get(j).start.getX()
                                                        + (brightnessValues.get(i).length),
                                                0)));
                    } else {
                        // Keeps the candidate's end and sets the start at end x minus the length
                        // of run i + 4, with y 0. For example, end x 200 and a 15-long run give
                        // (185,0). Reading run i + 4 requires that a match at i is returned only
                        // when that run exists; otherwise get throws.
                        result.add(
                                new EdgePattern(
                                        patternCands.get(j),
                                        new Point(
                                                patternCands.get(j).end.getX()
                                                        - (brightnessValues.get(i + 4).length),
                                                0),
                                        patternCands.get(j).end));
                    }
                }
            }
        }

        return result;
    }
}
