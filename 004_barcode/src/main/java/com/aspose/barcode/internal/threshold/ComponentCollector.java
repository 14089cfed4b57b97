/*
 * Finds every zero pixel of a byte bitmap that ContourTracer.isOuterBoundary accepts, marks it in
 * place with the value 1 and returns the coordinates of all such pixels. The pixel array is split
 * into contiguous index ranges that are scanned in parallel. collectComponents resets the shared
 * lists and runs this object as the parallel task. It then sorts the per-range lists by start
 * index and concatenates them, so the result is in row-major order however the tasks finished. The
 * bitmap is written during the scan, so a boundary test may see pixels that any task has already
 * set to 1.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ComponentCollector implements ParallelTask {
    public ByteBitmap bitmap;
    public boolean strict;
    public AbortCheck cancellation;

    // Results are kept grouped by the start index of their sector so that they can be put back
    // in scan order after the parallel run.
    public List<Pair2<Integer, List<ShortPoint>>> segments;
    public List<ShortPoint> results;

    public ComponentCollector(ByteBitmap bitmap, boolean strict, AbortCheck cancellation) {
        this.bitmap = bitmap;
        this.strict = strict;
        this.cancellation = cancellation;
    }

    public List<ShortPoint> collectComponents() {
        results = new ArrayList<ShortPoint>();
        segments = new ArrayList<Pair2<Integer, List<ShortPoint>>>();

        cancellation.shouldAbort(true);

        final int length = bitmap.pixels.length;
        // One task per 50000 pixels, and at least one: a 120000-pixel bitmap gives a limit of 2,
        // and a 30000-pixel bitmap gives 1.
        final int maxDop = Math.max(length / 50000, 1);
        ParallelExecutor.DEFAULT.execute(maxDop, this);

        cancellation.shouldAbort(true);

        segments.sort(new Comparator<Pair2<Integer, List<ShortPoint>>>() {
            public int compareByKey(Pair2<Integer, List<ShortPoint>> h1, Pair2<Integer, List<ShortPoint>> h2) {
                return MathUtil.sign(h1.first - h2.first);
            }

            @Override
            public int compare(Pair2<Integer, List<ShortPoint>> h1, Pair2<Integer, List<ShortPoint>> h2) {
                return this.compareByKey(h1, h2);
            }
        });
        for (int i = 0; i < segments.size(); i++) {
            results.addAll(segments.get(i).second);
        }
        return results;
    }

    @Override
    public void run(LoopState loopState) {
        // A task that sees cancellation returns before adding to segments, so its range
        // contributes nothing to the result.
        if (cancellation.shouldAbort(false)) {
            return;
        }

        final List<ShortPoint> subResults = new ArrayList<ShortPoint>();
        final byte[] data = bitmap.pixels;
        final int length = data.length;
        final int taskIndex = loopState.index;
        final int tasksCount = loopState.count;
        // Ceiling of length over tasksCount, so the ranges cover every pixel: length 10 with 3
        // tasks gives [0,4), [4,8), [8,10). With length 5 and 4 tasks the last start is 6, so that
        // task scans nothing and adds an empty list.
        final int taskLength = length / tasksCount + ((length % tasksCount == 0) ? 0 : 1);
        final int startIndex = taskIndex * taskLength;
        final int stopIndex = Math.min(startIndex + taskLength, data.length);

        for (int i = startIndex; i < stopIndex; i++) {
            final int y = i / bitmap.width;
            final int x = i - y * bitmap.width;

            if (data[i] == 0) {
                if (ContourTracer.isOuterBoundary(bitmap, x, y, strict)) {
                    // Setting the pixel to 1 takes it out of later zero checks.
                    data[i] = 1;
                    subResults.add(new ShortPoint((short) x, (short) y));
                }
            }
        }

        // segments is a plain ArrayList shared by all tasks, so adds are serialised on
        // loopState.target.
        synchronized (loopState.target) {
            segments.add(new Pair2<Integer, List<ShortPoint>>(startIndex, subResults));
        }
    }
}
