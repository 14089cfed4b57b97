/*
 * Finds Han Xin finder-pattern candidates in the runs of one scan line. extract picks the left or
 * right pattern from HanXinRatioTable.DEFAULT by the inverse flag and passes it to
 * collectCandidates with the table's offset and limits. Each match comes back as a
 * HanXinLocatedSymbol marking the wide end bar.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ZebraPatternSet;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.ArrayList;
import java.util.List;

public class HanXinScanner implements CandidateExtractor {
    public boolean inverse;

    /**
     * Tries a match starting at every run index; a null from PatternMatcher.matchAt means no match
     * there. isSecond decides which end of the match holds the wide bar.
     */
    public static List<ScanCandidate> collectCandidates(List<BitMatrixScan.Run> runs, ZebraPatternSet sampleSet, int offset, float maxDelta, float maxRatio, float minCoverage, boolean isSecond) {
        List<ScanCandidate> results = new ArrayList<>();
        for (int i = 0; i < runs.size(); i++) {
            List<ScanCandidate> found = PatternMatcher.matchAt(runs, i, sampleSet, offset, maxDelta, maxRatio, minCoverage);
            if (found == null) {
                continue;
            }
            for (int resultIndex = 0; resultIndex < found.size(); resultIndex++) {
                // Keep the wide outer bar of the pattern as its own segment
                HanXinLocatedSymbol symbol;
                if (isSecond) {
                    // For the reversed pattern the wide bar comes first: it spans from the match
                    // start to start.x plus the length of run i, with y set to 0.
                    symbol = new HanXinLocatedSymbol(found.get(resultIndex), found.get(resultIndex).start,
                            new PointInt(found.get(resultIndex).start.getX() + runs.get(i).length, 0));
                } else {
                    // Otherwise the wide bar is the fifth run from i, runs.get(i + 4): its left
                    // end is end.x minus that run's length, again with y 0.
                    symbol = new HanXinLocatedSymbol(found.get(resultIndex),
                            new PointInt(found.get(resultIndex).end.getX() - runs.get(i + 4).length, 0),
                            found.get(resultIndex).end
                    );
                }
                results.add(symbol);
            }
        }
        return results;
    }

    public HanXinScanner(boolean inverse) {
        this.inverse = inverse;
    }

    public HanXinScanner(HanXinScanner another) {
        this.inverse = another.inverse;
    }

    public HanXinRatioTable getRatioTable() {
        return HanXinRatioTable.DEFAULT;
    }

    @Override
    public List<ScanCandidate> extract(List<BitMatrixScan.Run> runs) {
        List<ScanCandidate> results = new ArrayList<>();
        ZebraPatternSet ratio;
        if (inverse) {
            ratio = getRatioTable().rightPattern;
        } else {
            ratio = getRatioTable().leftPattern;
        }
        // minCoverage is 0, and inverse doubles as isSecond, so the reversed pattern always takes
        // the first-run branch.
        results.addAll(collectCandidates(runs, ratio, getRatioTable().getStartOffset(), getRatioTable().getMaxDeviation(), getRatioTable().getUpperRatio(), 0.0f, inverse));
        return results;
    }

    @Override
    public double getScore() { return 4.0; }

    @Override
    public CandidateExtractor getExtractor() {
        return new HanXinScanner(this);
    }
}
