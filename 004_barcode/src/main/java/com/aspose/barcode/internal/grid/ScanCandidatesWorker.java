/*
 * Runs the second phase of MaxiCode location in parallel, with the same steps as
 * PatternLocator.ScanCandidatesTask. For each horizontal candidate it scans a narrow vertical
 * strip and both diagonals of a surrounding square, then keeps only hits near the candidate's size
 * and center. A candidate is dropped as soon as one direction adds nothing. Survivors are rebuilt
 * from the merged hits and refined by angle and center. Each worker fills a local list and appends
 * it to the shared results under a lock on state.target.
 */
package com.aspose.barcode.internal.grid;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Parallel task for scanning candidates.
 */
public class ScanCandidatesWorker implements ParallelTask {
    public AbortCheck cancelToken;
    /**
     * Shared output, appended to only under the lock in run; its order follows worker completion.
     */
    public List<BarcodeCandidate> results = new ArrayList<>();
    public List<BarcodeCandidate> candidates;
    public ByteBitmap image;
    public boolean strict;

    public ScanCandidatesWorker(ByteBitmap image, List<BarcodeCandidate> candidates,
                                boolean strict, AbortCheck cancelToken) {
        this.candidates = candidates;
        this.image = image;
        this.cancelToken = cancelToken;
        this.strict = strict;
    }

    public List<BarcodeCandidate> scanAll() {
        // An empty input returns the empty results without invoking the executor.
        if (candidates.size() <= 0)
            return results;
        cancelToken.shouldAbort(true);
        ParallelExecutor.DEFAULT.execute(candidates.size(), this);
        cancelToken.shouldAbort(true);
        return results;
    }

    @Override
    public void run(LoopState state) {
        List<BarcodeCandidate> newResults = new ArrayList<>();
        // A worker with index 2 and count 3 takes candidates 2, 5, 8 and so on.
        for (int index = state.index; index < candidates.size(); index += state.count) {
            IntRect outerRect = PatternLocator.getOuterRect(candidates.get(index).center, candidates.get(index).averageDistance);
            IntRect innerRect = PatternLocator.getInnerRect(candidates.get(index).center, candidates.get(index).averageDistance);
            List<ScanCandidate> tmpList = new ArrayList<>();
            tmpList.addAll(candidates.get(index).items);

            // Each filter compares the scanned candidates with the original one; the first
            // direction with nothing kept moves on to the next candidate, so later scans are not
            // run.
            List<ScanCandidate> newList = PatternLocator.filterCandidates(
                    PatternLocator.scanLine(image, innerRect, PatternLocator.ScanDirection.VERTICAL, strict, cancelToken),
                    candidates.get(index).center, candidates.get(index).averageRatio,
                    candidates.get(index).averageDistance);
            if (newList.size() == 0)
                continue;
            tmpList.addAll(newList);
            newList = PatternLocator.filterCandidates(
                    PatternLocator.scanLine(image, outerRect, PatternLocator.ScanDirection.DIAGONAL_PI4, strict, cancelToken),
                    candidates.get(index).center, candidates.get(index).averageRatio,
                    candidates.get(index).averageDistance);
            if (newList.size() == 0)
                continue;
            tmpList.addAll(newList);
            newList = PatternLocator.filterCandidates(
                    PatternLocator.scanLine(image, outerRect, PatternLocator.ScanDirection.DIAGONAL_3PI4, strict, cancelToken),
                    candidates.get(index).center, candidates.get(index).averageRatio,
                    candidates.get(index).averageDistance);
            if (newList.size() == 0)
                continue;
            tmpList.addAll(newList);
            // Built from the original horizontal hits plus all three confirming scans.
            BarcodeCandidate candidate = CandidateFactory.createCandidate(tmpList);
            CandidateFactory.refineByAngle(candidate, image, 1);
            // Moves candidate.center in place to the refined point, or leaves it unchanged when no
            // best point is found.
            PatternLocator.refineCandidate(candidate, image, cancelToken);
            newResults.add(candidate);
        }
        synchronized (state.target) {
            results.addAll(newResults);
        }
    }
}
