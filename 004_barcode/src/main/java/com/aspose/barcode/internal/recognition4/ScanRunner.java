/*
 * Runs barcode decoding over a list of filter types in two parallel passes. Duplicates are removed
 * first, then any Gray, ARGBImage and ColorQuantization types present run in the first pass and
 * all others in the second. The abort check is polled before each pass and inside every loop, so a
 * cancel stops further decode calls.
 */
package com.aspose.barcode.internal.recognition4;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;

import java.util.ArrayList;
import java.util.List;

public class ScanRunner
{
    public static void scan(final ScanContext scanContext, final AbortCheck abortCheck, List<FilterType> filterTypes) {
        if (!abortCheck.shouldAbort(false)) {
            // Works on a new list, so the caller's list is left unchanged.
            filterTypes = distinct(filterTypes);
            final ArrayList<FilterType> firstBatch = new ArrayList<FilterType>();
            final List<FilterType> remaining = new ArrayList<FilterType>();
            // After moveTypes remaining holds only the filters not moved into the first batch.
            remaining.addAll(filterTypes);
            // Gray, ARGB and color-quantization filters are scanned first, in their own batch
            moveTypes(remaining, firstBatch, new FilterType[] { FilterType.Gray, FilterType.ARGBImage, FilterType.ColorQuantization });
            if (!abortCheck.shouldAbort(false)) {
                new ScanTask(scanContext, abortCheck, firstBatch).runParallel();
                if (!abortCheck.shouldAbort(false)) {
                    new ScanTask(scanContext, abortCheck, remaining).runParallel();
                }
            }
        }
    }
    
    /**
     * The order of types sets their order in to. For example, from [X, ColorQuantization, Gray]
     * the first batch becomes [Gray, ColorQuantization] and from keeps [X].
     */
    public static void moveTypes(final List<FilterType> from, final List<FilterType> to, final FilterType[] types) {
        for (int i = 0; i < types.length; ++i) {
            moveType(from, to, types[i]);
        }
    }
    
    /**
     * Moves one occurrence of type out of from into to, without duplicating it in to; a type not
     * in from is ignored.
     */
    public static void moveType(final List<FilterType> from, final List<FilterType> to, final FilterType type) {
        if (from.indexOf(type) < 0) {
            return;
        }
        // remove(Object) takes out only the first match; scan removes duplicates first, so one
        // call is enough there.
        from.remove(type);
        if (to.indexOf(type) < 0) {
            to.add(type);
        }
    }
    
    /**
     * Keeps the first occurrence of each type in input order, so [Gray, X, Gray] becomes [Gray,
     * X].
     */
    public static List<FilterType> distinct(final List<FilterType> types) {
        final List<FilterType> result = new ArrayList<FilterType>();
        for (int i = 0; i < types.size(); ++i) {
            if (result.indexOf(types.get(i)) < 0) {
                result.add(types.get(i));
            }
        }
        return result;
    }
    
    public static class ScanTask implements ParallelTask
    {
        public List<FilterType> types;
        public ScanContext context;
        public AbortCheck cancelToken;
        
        public ScanTask(final ScanContext context, final AbortCheck cancelToken, final List<FilterType> types) {
            this.types = types;
            this.context = context;
            this.cancelToken = cancelToken;
        }
        
        public final void runParallel() {
            final int size;
            // An empty batch, for example when none of the first-pass types were requested, skips
            // the executor entirely.
            if ((size = this.types.size()) <= 0) {
                return;
            }
            ParallelExecutor.DEFAULT.execute(size, this);
        }
        
        @Override
        public void run(final LoopState loopState) {
            final int workerCount = this.context.getWorkerCount();
            // Loop states split the types by striding. A loop state with index 0 and count 2 over
            // five types takes types 0, 2 and 4, and one with index 1 takes 1 and 3.
            for (int i = loopState.index; i < this.types.size() && !this.cancelToken.shouldAbort(false); i += loopState.count) {
                final FilterType filterType = this.types.get(i);
                // Each type is decoded once for every offset below the context's worker count, and
                // abort is checked before every call.
                for (int j = 0; j < workerCount && !this.cancelToken.shouldAbort(false); ++j) {
                    this.context.decodeBarcode(j, filterType, 0, false);
                }
            }
        }
    }
}
