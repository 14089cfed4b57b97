/*
 * Decodes candidates along a list of line segments over one bitmap, splitting the segments across
 * parallel workers. A subclass's withInputs yields a configured instance, and its scanRegions
 * sizes the work from total segment length and passes itself to ParallelExecutor.DEFAULT. Each run
 * call strides through the segments, clips each to the bitmap and decodes it through the abstract
 * decodeRegion with its own decoder list. Worker results merge into the shared results list under
 * a lock on the loop state's target, and the abort callback is polled before each segment and
 * before the merge.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.decoding.ScanCandidate;
import com.aspose.barcode.internal.decoding.SymbologyDecoder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.GeometryClipper;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public abstract class RegionScanner extends BitmapOps implements ParallelTask {
    public ByteBitmap bitmap = null;
    public List<LineSegment2> regions = null;
    public List<SymbologyDecoder> filters = null;
    public boolean isInverted;
    /**
     * Set from the constructor's wide argument; together with isInverted it raises the step count
     * in computeStepCount.
     */
    public boolean careValueChar;
    /**
     * Receives the constructor's strict argument.
     */
    public boolean useAAMap;
    public AbortCheck callback = null;
    /**
     * Replaced with a fresh list at each scanRegions call and filled by the workers; null until
     * the first scan.
     */
    public List<ScanCandidate> results;

    public RegionScanner(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> filters, boolean inverted, boolean wide, boolean strict, AbortCheck callback) {
        this.bitmap = bitmap;
        this.regions = regions;
        this.filters = filters;
        this.isInverted = inverted;
        this.careValueChar = wide;
        this.useAAMap = strict;
        this.callback = callback;
    }

    /**
     * Leaves the flags false and results null; scanRegions dereferences regions and callback, so
     * an instance built this way needs its inputs set first.
     */
    public RegionScanner() {
        this.bitmap = null;
        this.regions = null;
        this.filters = null;
        this.callback = null;
    }

    public abstract RegionScanner withInputs(ByteBitmap bitmap, List<LineSegment2> regions, List<SymbologyDecoder> filters, boolean inverted, boolean wide, boolean strict, AbortCheck callback);

    public List<ScanCandidate> decodeAll(ByteBitmap info, List<LineSegment2> geometries, List<SymbologyDecoder> filters, boolean invert, boolean widen, boolean mirror, AbortCheck handle) {
        // Arguments map by position, so widen fills the wide slot and mirror the strict slot;
        // scanning runs on whatever instance withInputs returns.
        return this.withInputs(info, geometries, filters, invert, widen, mirror, handle).scanRegions();
    }

    public List<ScanCandidate> decodeSingle(ByteBitmap info, List<LineSegment2> geometries, SymbologyDecoder filter, boolean invert, boolean widen, boolean mirror, AbortCheck handle) {
        ArrayList<SymbologyDecoder> filters = new ArrayList<SymbologyDecoder>();
        filters.add(filter);
        return this.withInputs(info, geometries, filters, invert, widen, mirror, handle).scanRegions();
    }

    public List<ScanCandidate> scanRegions() {
        this.results = new ArrayList<ScanCandidate>();
        // With no regions the empty list returns at once, without calling the callback or starting
        // workers.
        if (this.regions.size() <= 0) {
            return this.results;
        }
        // callback.shouldAbort(true) is called before and after the parallel run, with its result
        // ignored; workers poll it with false.
        this.callback.shouldAbort(true);
        int steps = this.computeStepCount();
        ParallelExecutor.DEFAULT.execute(steps, this);
        this.callback.shouldAbort(true);
        return this.results;
    }

    public abstract List<ScanCandidate> decodeRegion(List<SymbologyDecoder> decoders, LineSegment2 region);

    public double getScaleFactor() {
        return 1.0;
    }

    public int computeStepCount() {
        float totalLength = 0.0f;
        for (int index = 0; index < this.regions.size(); ++index) {
            totalLength += (float)GeometryUtil.distance(this.regions.get(index).from, this.regions.get(index).to);
        }
        float factor = 1.0f;
        if (this.isInverted && this.careValueChar) {
            factor = 1.33333337f;
        }
        // Gives about one step per 2000 units of total length. Length 3000 gives 1.5 + 0.5 = 2.0,
        // and with isInverted and careValueChar set it gives 4000 / 2000 + 0.5 = 2.5, both rounded
        // by NumberUtil.roundToInt with 14.
        int steps = NumberUtil.roundToInt(Double.valueOf(totalLength * factor * this.getScaleFactor() / 2000.0f + 0.5), 14);
        // A short or zero total length still yields one step, so the executor always gets work.
        if (steps < 1) {
            steps = 1;
        }
        return steps;
    }

    @Override
    public void run(LoopState state) {
        List<SymbologyDecoder> decoders;
        synchronized (state.target) {
            // Each worker builds its own decoder list with SymbologyDecoder.copyDecoders while
            // holding the lock on state.target.
            decoders = SymbologyDecoder.copyDecoders(this.filters);
        }
        ArrayList<ScanCandidate> found = new ArrayList<ScanCandidate>();
        // Each worker takes every count-th region, starting at its own index
        int index = state.index;
        while (index < this.regions.size()) {
            LineSegment2 clipped;
            if (this.callback.shouldAbort(false)) {
                return;
            }
            LineSegment2 region = this.regions.get(index);
            // Each region is clipped to the bitmap rectangle from (0, 0) to width and height; a
            // null clip skips the region.
            if ((clipped = GeometryClipper.clipPointPair(region, 0, 0, this.bitmap.width, this.bitmap.height)) != null) {
                found.addAll(this.decodeRegion(decoders, clipped));
            }
            index += state.count;
        }
        // An abort, here or inside the loop, returns without merging, so this worker's partial
        // findings are dropped.
        if (this.callback.shouldAbort(false)) {
            return;
        }
        synchronized (state.target) {
            // All workers share results, so the merge stays inside the lock; the order of results
            // follows which worker merges first.
            this.results.addAll(found);
        }
    }
}
