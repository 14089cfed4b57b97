/*
 * Runs candidate decoding in two passes with a parallel refinement between them. processTwoPass
 * decodes the scan candidates in groups and hands the decoded results to processPatterns, which
 * rescans the bitmap along each result's quad edges on parallel workers. It then decodes those
 * refined scan candidates again, with the final flag of decodeGroups set. Each worker takes its
 * own copy of the scanner and merges its lists into shared results under a lock, and flatten joins
 * those lists into one.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern pipeline: decodes groups, refines candidates in parallel and decodes again.
 */
public class PatternPipeline {

    /**
     * Uses the same search strategy for both decoding passes.
     */
    public static List<BarcodeCandidate> processList(List<ScanCandidate> data, QuadCandidateSource processor, SearchStrategy qedDetectors, ByteBitmap bitmap) {
        return processTwoPass(data, qedDetectors, processor, qedDetectors, bitmap);
    }

    /**
     * Cancellation is checked before each of the three stages, against the abort check of the
     * object that stage uses; only the second decodeGroups call passes true as its last argument.
     */
    public static List<BarcodeCandidate> processTwoPass(List<ScanCandidate> data, SearchStrategy qedDetectors1, QuadCandidateSource processor, SearchStrategy qedDetectors2, ByteBitmap bitmap) {
        qedDetectors1.getAbortCheck().checkCancelled(true);
        List<BarcodeCandidate> decoded = GroupDecoder.decodeGroups(data, qedDetectors1, bitmap, true, false);
        processor.getAbortCheck().checkCancelled(true);
        List<ScanCandidate> data2 = processPatterns(decoded, processor, bitmap);
        qedDetectors2.getAbortCheck().checkCancelled(true);
        return GroupDecoder.decodeGroups(data2, qedDetectors2, bitmap, true, true);
    }

    /**
     * Holds a private copy of the scanner, and each worker makes a further copy of it, so no two
     * threads call the same scanner.
     */
    public static class PatternTask implements com.aspose.barcode.internal.parallel.ParallelTask {
        public ByteBitmap bitmap;
        public List<BarcodeCandidate> candidates;
        public QuadCandidateSource detector;
        public List<List<ScanCandidate>> results = new ArrayList();

        public PatternTask(List<BarcodeCandidate> candidates, QuadCandidateSource detector, ByteBitmap bitmap) {
            this.detector = detector.copy();
            this.candidates = candidates;
            this.bitmap = bitmap;
        }

        /**
         * With no candidates it returns the empty results without starting the executor; otherwise
         * it runs one parallel loop sized by the candidate count and returns the results once that
         * loop finishes.
         */
        public List<List<ScanCandidate>> run() {
            if (this.candidates.size() <= 0) {
                return this.results;
            }
            this.detector.getAbortCheck().checkCancelled(true);
            ParallelExecutor.DEFAULT.execute(this.candidates.size(), this);
            this.detector.getAbortCheck().checkCancelled(true);
            return this.results;
        }

        @Override
        public void run(LoopState state) {
            QuadCandidateSource spawn;
            // Copying is done under the loop's shared lock object, the same one that guards the
            // merge below.
            synchronized (state.target) {
                spawn = this.detector.copy();
            }
            List<List<ScanCandidate>> localResults = new ArrayList();
            // each worker handles every count-th candidate starting at its own index
            for (int i = state.index; i < this.candidates.size(); i += state.count) {
                // A cancelled worker returns at once, and its partial local results are never
                // merged.
                if (spawn.getAbortCheck().checkCancelled(false)) {
                    return;
                }
                localResults.add(PatternPipeline.processCandidate(this.candidates.get(i), spawn, this.bitmap));
            }
            // Each worker appends its whole block at once, so results holds one list per processed
            // candidate, grouped by worker in the order the workers finish rather than in
            // candidate order.
            synchronized (state.target) {
                this.results.addAll(localResults);
            }
        }
    }

    /**
     * Base of a parallel rescan whose workers set their own copy of the scanner up for each
     * candidate before calling processCandidate; run(LoopState) is the subclass's.
     */
    public abstract static class ParallelTask implements com.aspose.barcode.internal.parallel.ParallelTask {
        public List<BarcodeCandidate> items;
        public QuadCandidateSource processor;
        public ByteBitmap context;
        public List<List<ScanCandidate>> results = new ArrayList<List<ScanCandidate>>();

        public ParallelTask(List<BarcodeCandidate> items, QuadCandidateSource processor, ByteBitmap context) {
            this.items = items;
            this.processor = processor.copy();
            this.context = context;
        }

        /**
         * Same empty guard, cancellation checks and parallel run as PatternTask.run, applied to
         * items.
         */
        public List<List<ScanCandidate>> runAll() {
            if (this.items.size() <= 0) {
                return this.results;
            }
            this.processor.getAbortCheck().checkCancelled(true);
            ParallelExecutor.DEFAULT.execute(this.items.size(), this);
            this.processor.getAbortCheck().checkCancelled(true);
            return this.results;
        }
    }

    public static List<ScanCandidate> processPatterns(List<BarcodeCandidate> data, QuadCandidateSource processor, ByteBitmap bitmap) {
        return flatten(new PatternTask(data, processor, bitmap).run());
    }

    /**
     * Builds scan lines along the edges of the candidate's quad (with 1 as the second argument),
     * finds scan candidates in the bitmap on those lines, then refines them against the original
     * candidate.
     */
    public static List<ScanCandidate> processCandidate(BarcodeCandidate candidate, QuadCandidateSource detector, ByteBitmap bitmap) {
        return detector.refineCandidates(detector.findCandidates(bitmap, ScanLineBuilder.quadEdgeLines(detector.getQuad(candidate), 1)), candidate);
    }

    /**
     * Counts every element first so the output list is allocated once at its final size; an empty
     * outer list yields an empty list.
     */
    public static List<ScanCandidate> flatten(List<List<ScanCandidate>> lists) {
        int count = 0;
        for (int i = 0; i < lists.size(); i++) {
            count += lists.get(i).size();
        }
        List<ScanCandidate> output = new ArrayList(count);
        for (int i2 = 0; i2 < lists.size(); i2++) {
            output.addAll(lists.get(i2));
        }
        return output;
    }
}
