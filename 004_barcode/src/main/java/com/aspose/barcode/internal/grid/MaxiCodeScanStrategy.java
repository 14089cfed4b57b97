/*
 * Supplies MaxiCode candidate extraction to the candidate pipeline: extract hands each list of
 * scan runs to PatternMatcher.collectMatches, together with the template, count and ratio limits
 * read from the shared MaxiCodeSettings.DEFAULT, and returns the matches in a new list. The class
 * holds no fields, so every instance behaves the same, including those made by getExtractor.
 */
package com.aspose.barcode.internal.grid;

import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan strategy for MaxiCode that uses pattern matching from a single set.
 */
public class MaxiCodeScanStrategy implements CandidateExtractor {
    public MaxiCodeScanStrategy() {
    }

    public MaxiCodeScanStrategy(MaxiCodeScanStrategy other) {
    }

    public MaxiCodeSettings getSettings() {
        return MaxiCodeSettings.DEFAULT;
    }

    @Override
    public List<ScanCandidate> extract(List<BitMatrixScan.Run> scan) {
        List<ScanCandidate> ret = new ArrayList<>();
        ret.addAll(PatternMatcher.collectMatches(scan, getSettings().template,
                getSettings().getMinCount(), getSettings().getMaxRatio(),
                getSettings().getMinRatio(), 0.0f));
        return ret;
    }

    @Override
    public double getScore() {
        return 4;
    }

    @Override
    public CandidateExtractor getExtractor() {
        return new MaxiCodeScanStrategy(this);
    }
}
