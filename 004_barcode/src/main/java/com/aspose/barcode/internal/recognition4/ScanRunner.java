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
    /**
     * Runs two parallel batches, the gray/ARGB/quantization filters first and the rest second,
     * checking for abort before each; duplicate filter types are dropped first.
     */
    public static void scan(final ScanContext scanContext, final AbortCheck abortCheck, List<FilterType> distinct) {
        if (!abortCheck.shouldAbort(false)) {
            distinct = distinct(distinct);
            final ArrayList<FilterType> list = new ArrayList<FilterType>();
            final List<FilterType> list2 = new ArrayList<FilterType>();
            // After moveTypes list2 holds only the filters not moved into the first batch.
            list2.addAll(distinct);
            // Gray, ARGB and color-quantization filters are scanned first, in their own batch
            moveTypes(list2, list, new FilterType[] { FilterType.Gray, FilterType.ARGBImage, FilterType.ColorQuantization });
            if (!abortCheck.shouldAbort(false)) {
                new ScanTask(scanContext, abortCheck, list).runParallel();
                if (!abortCheck.shouldAbort(false)) {
                    new ScanTask(scanContext, abortCheck, list2).runParallel();
                }
            }
        }
    }
    
    public static void moveTypes(final List<FilterType> list, final List<FilterType> list2, final FilterType[] array) {
        for (int i = 0; i < array.length; ++i) {
            moveType(list, list2, array[i]);
        }
    }
    
    /**
     * Moves one occurrence from list to list2 without duplicating it in list2; a type not in list
     * is ignored.
     */
    public static void moveType(final List<FilterType> list, final List<FilterType> list2, final FilterType o) {
        if (list.indexOf(o) < 0) {
            return;
        }
        list.remove(o);
        if (list2.indexOf(o) < 0) {
            list2.add(o);
        }
    }
    
    /**
     * Keeps the first occurrence of each type in its original order; this is quadratic, which
     * suits the short filter lists.
     */
    public static List<FilterType> distinct(final List<FilterType> list) {
        final List<FilterType> list2 = new ArrayList<FilterType>();
        for (int i = 0; i < list.size(); ++i) {
            if (list2.indexOf(list.get(i)) < 0) {
                list2.add(list.get(i));
            }
        }
        return list2;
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
            // An empty batch is skipped rather than handed to the executor.
            if ((size = this.types.size()) <= 0) {
                return;
            }
            ParallelExecutor.DEFAULT.execute(size, this);
        }
        
        @Override
        public void run(final LoopState loopState) {
            final int workerCount = this.context.getWorkerCount();
            // Each worker takes the indices index, index+count, index+2·count…, so the types are
            // split across workers with no overlap; abort is checked before every type and every
            // decode call.
            for (int i = loopState.index; i < this.types.size() && !this.cancelToken.shouldAbort(false); i += loopState.count) {
                final FilterType filterType = this.types.get(i);
                for (int j = 0; j < workerCount && !this.cancelToken.shouldAbort(false); ++j) {
                    this.context.decodeBarcode(j, filterType, 0, false);
                }
            }
        }
    }
}
