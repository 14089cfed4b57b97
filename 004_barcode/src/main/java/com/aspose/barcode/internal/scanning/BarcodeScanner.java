/*
 * Finds barcodes by decoding numbered rows in parallel and then reducing the combined results.
 * ScanTask.scan spreads row indices across workers. Each worker calls decodeRow for its rows and
 * passes the results through applyFilters. The collected list goes to mergeResults, which runs a
 * ResultMerger through ResultConverter.processAll. ResultMerger collapses results whose geometries
 * lie close together, keeping the one with the higher length-times-quality score, and decides
 * which results with the valid flag set are kept.
 */
package com.aspose.barcode.internal.scanning;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ResultConverter;
import com.aspose.barcode.internal.decoderesult.ResultProcessor;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.recognition4.RegionInfo;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BarcodeScanner extends RecognizerBase {
    /**
     * ScanTask.run calls this for each row index it owns, and the same number is then used as the
     * region index in applyFilters.
     */
    public abstract List<DecodeResult> decodeRow(int row);

    /**
     * The input is copied first, so region.transformAll works on a fresh list and the caller's
     * list keeps its own structure.
     */
    public final List<DecodeResult> applyFilters(List<DecodeResult> list, int regionIndex) {
        RegionInfo region = getReader().getRegion(regionIndex);
        List arrayList = new ArrayList();
        arrayList.addAll(list);
        region.transformAll(arrayList);
        return arrayList;
    }

    public List<DecodeResult> mergeResults(List<DecodeResult> list) {
        return ResultConverter.processAll(list, new ResultMerger(this), getContext());
    }

    public static class ResultMerger implements ResultProcessor {
        public BarcodeScanner owner;

        public ResultMerger(BarcodeScanner barcodeScanner) {
            this.owner = barcodeScanner;
        }

        /**
         * The score is geometry length times quality, with quality raised to at least 0.5 so a low
         * read never counts for less than half its length. Example: length 40 with quality 0.3
         * gives 40 × 0.5 = 20, while quality 0.9 gives 36.
         */
        public double score(DecodeResult decodeResult) {
            double length = GeometryUtil.getLength(decodeResult.geometry);
            double quality = decodeResult.quality;
            if (quality < 0.5d) {
                quality = 0.5d;
            }
            return length * quality;
        }

        /**
         * Returns the highest-scoring result, or null for an empty list; the comparison is strict,
         * so on a tie the earliest entry wins.
         */
        public final DecodeResult best(List<DecodeResult> list) {
            DecodeResult decodeResult = null;
            if (list.size() > 0) {
                double score = score((decodeResult = list.get(0)));
                for (int i = 0; i < list.size(); i++) {
                    DecodeResult decodeResult2 = list.get(i);
                    double score2 = score(decodeResult2);
                    if (score < score2) {
                        decodeResult = decodeResult2;
                        score = score2;
                    }
                }
            }
            return decodeResult;
        }

        /**
         * Wraps the pair in a list for best, so on equal scores the first argument is kept.
         */
        public final DecodeResult pickBetter(DecodeResult decodeResult, DecodeResult decodeResult2) {
            List<DecodeResult> arrayList = new ArrayList<>();
            arrayList.add(decodeResult);
            arrayList.add(decodeResult2);
            return best(arrayList);
        }

        /**
         * A result counts as a duplicate when any entry has the same type (compared with ==) and
         * StringHelper.isEqual reports equal text; geometry is not compared.
         */
        public final boolean isDuplicate(DecodeResult decodeResult, List<DecodeResult> list) {
            this.owner.getContext().shouldAbort(true);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type == decodeResult.type && StringHelper.isEqual(decodeResult.text, list.get(i).text)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Works on a copy and compares every pair, so cost grows with the square of the list size.
         * When two distinct results satisfy GeometryUtil.cornersNear with tolerance 1.5, the
         * better one takes slot i and the other is removed, so a survivor can go on to absorb
         * later nearby results. The identity check skips the same object listed twice.
         */
        public List<DecodeResult> mergeDuplicates(List<DecodeResult> list) {
            List<DecodeResult> arrayList = new ArrayList<>();
            arrayList.addAll(list);
            int i = 0;
            while (i < arrayList.size()) {
                this.owner.getContext().shouldAbort(true);
                int next = i + 1;
                int j = next;
                while (j < arrayList.size()) {
                    DecodeResult decodeResult = arrayList.get(i);
                    DecodeResult decodeResult2 = arrayList.get(j);
                    // The slot at i may be replaced by the winner, so it is read again on every
                    // pass; the inner index only advances when nothing was removed at it.
                    if (!GeometryUtil.cornersNear(decodeResult.geometry, decodeResult2.geometry, 1.5d) || decodeResult == decodeResult2) {
                        j++;
                    } else {
                        arrayList.set(i, pickBetter(decodeResult, decodeResult2));
                        arrayList.remove(j);
                    }
                }
                i = next;
            }
            return arrayList;
        }

        /**
         * Splits the input by the valid flag. Results with valid false are merged by position.
         * Results with valid true are appended only when getAllowIncorrectBarcodes() returns true
         * and isDuplicate finds no match among those already kept. Lists of zero or one entry come
         * back as copies without any of this.
         */
        @Override
        public final List<DecodeResult> process(List<DecodeResult> list) {
            this.owner.getContext().shouldAbort(true);
            List<DecodeResult> list2 = new ArrayList<>();
            if (list.size() <= 1) {
                list2.addAll(list);
                return list2;
            }
            List<DecodeResult> list3 = new ArrayList<>();
            List<DecodeResult> list4 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                DecodeResult decodeResult = list.get(i);
                if (decodeResult.valid) {
                    list4.add(decodeResult);
                } else {
                    list3.add(decodeResult);
                }
            }
            list2.addAll(mergeDuplicates(list3));
            if (this.owner.getOptions().quality.getAllowIncorrectBarcodes()) {
                for (int i = 0; i < list4.size(); i++) {
                    DecodeResult decodeResult2 = list4.get(i);
                    if (!isDuplicate(decodeResult2, list2)) {
                        list2.add(decodeResult2);
                    }
                }
            }
            return list2;
        }
    }

    /**
     * results is shared by all workers of one scan and is replaced at the start of every scan
     * call, so nothing carries over between scans.
     */
    public static class ScanTask implements ParallelTask {
        public BarcodeScanner owner;

        public List<DecodeResult> results = new ArrayList<>();

        public ScanTask(BarcodeScanner barcodeScanner) {
            this.owner = barcodeScanner;
        }

        /**
         * Returns an empty list without executing anything when getWorkerCount() is zero or less.
         * Otherwise that value is passed to ParallelExecutor.DEFAULT.execute and also bounds the
         * row indices in run (exclusive). The list from mergeResults then replaces results and is
         * returned.
         */
        public List<DecodeResult> scan() {
            this.owner.getContext().shouldAbort(true);
            this.results = new ArrayList<>();
            int workerCount = this.owner.getReader().getWorkerCount();
            if (this.owner.getReader().getWorkerCount() <= 0) {
                return this.results;
            }
            ParallelExecutor.DEFAULT.execute(workerCount, this);
            this.owner.getContext().shouldAbort(true);
            this.results = this.owner.mergeResults(this.results);
            this.owner.getContext().shouldAbort(true);
            return this.results;
        }

        /**
         * Each call covers rows loopState.index, index + count, index + 2·count and so on; with
         * count 3 and index 1 that is rows 1, 4, 7. Results gather in a local list and are
         * appended to the shared list in one block synchronized on loopState.target. If
         * shouldAbort(false) returns true, the loop stops and the local list is dropped.
         */
        @Override
        public void run(LoopState loopState) {
            List<DecodeResult> list = new ArrayList<>();
            int workerCount = this.owner.getReader().getWorkerCount();
            for (int row = loopState.index; row < workerCount && !this.owner.getContext().shouldAbort(false); row += loopState.count) {
                List<DecodeResult> decodeRow = this.owner.decodeRow(row);
                list.addAll(this.owner.applyFilters(decodeRow, row));
            }
            if (!this.owner.getContext().shouldAbort(false)) {
                synchronized (loopState.target) {
                    this.results.addAll(list);
                }
            }
        }
    }
}
