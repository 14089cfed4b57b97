package com.aspose.barcode.internal.parallel;

/**
 * One worker's share of a parallel loop: the worker takes the items start, start + step, start + 2 * step, ...
 * and appends to shared results under the lock (syncRoot is the same object), which all workers of one loop share.
 */
public class Range
{
    public final int start;

    public final int step;

    public final Object lock;

    public final Object syncRoot;

    public Range(Object lock, int start, int step)
    {
        this.lock = lock;
        this.syncRoot = lock;
        this.start = start;
        this.step = step;
    }
}
