/*
 * Base for scanners that split a list of scan regions among parallel workers. scan gets a
 * configured instance from the abstract scanSingle and calls its runScan, which sets the chunk
 * count from the total region length and runs Parallel with the scanner itself as the body. Each
 * process call copies the readers, walks its strided share of regions, clips each one to the
 * image, hands it to the subclass's scanRegion, and appends its hits to the shared results under
 * range.syncRoot. The cancellation limit is checked before each region and before publishing.
 */
package com.aspose.barcode.internal.scanning;

import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.decoding2.BarcodeCandidate;
import com.aspose.barcode.internal.decoding2.BarcodeReader;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.SegmentClipper;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.imaging.ImageData;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.runtime.Iterators;

import java.util.ArrayList;
import java.util.List;

public abstract class Scanner extends ScanUtils implements ParallelBody {
    protected GrayImage image = null;
    protected List<Bounds> regions = null;
    protected List<BarcodeReader> patterns = null;
    protected boolean enablePdf417;
    protected boolean enableDatamatrix;
    protected boolean enableQrcode;
    protected GroupingLimit cancellation = null;
    /**
     * Shared by all workers of one run; replaced by runScan and written only while holding
     * range.syncRoot.
     */
    protected List<BarcodeCandidate> results;

    /**
     * horizontal, vertical and inverted are stored as enablePdf417, enableDatamatrix and
     * enableQrcode; computeModuleCount reads the first two together.
     */
    protected Scanner(GrayImage image, List<Bounds> regions, List<BarcodeReader> patterns, boolean horizontal, boolean vertical, boolean inverted, GroupingLimit limit) {
        this.image = image;
        this.regions = regions;
        this.patterns = patterns;
        this.enablePdf417 = horizontal;
        this.enableDatamatrix = vertical;
        this.enableQrcode = inverted;
        this.cancellation = limit;
    }

    protected Scanner() {
    }

    public List<BarcodeCandidate> scan(ImageData image, List<Bounds> regions, List<BarcodeReader> patterns, boolean horizontal, boolean vertical, boolean inverted, GroupingLimit limit) {
        // The Scanner that scanSingle returns does the work, so the instance scan is called on
        // only supplies the implementation.
        return scanSingle(image, regions, patterns, horizontal, vertical, inverted, limit).runScan();
    }

    public List<BarcodeCandidate> scanSingle(ImageData image, List<Bounds> regions, BarcodeReader barcodeReader, boolean horizontal, boolean vertical, boolean inverted, GroupingLimit limit) {
        // A single reader is wrapped in a one-element list and takes the same path as scan.
        List readers = new ArrayList();
        readers.add(barcodeReader);
        return scanSingle(image, regions, readers, horizontal, vertical, inverted, limit).runScan();
    }

    protected abstract Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> patterns, boolean horizontal, boolean vertical, boolean inverted, GroupingLimit limit);

    protected List<BarcodeCandidate> runScan() {
        this.results = new ArrayList<>();
        // With no regions an empty list is returned before any cancellation call or parallel run.
        if (this.regions.size() <= 0) {
            return this.results;
        }
        // isCancelled(true) is called before and after the parallel run, and its result is ignored
        // both times.
        this.cancellation.isCancelled(true);
        int chunkCount = computeModuleCount();
        // the regions are shared among the chunks, see processChunk
        Parallel.INSTANCE.run(chunkCount, this);
        this.cancellation.isCancelled(true);
        return this.results;
    }

    /**
     * Subclasses can override this to scale the chunk count computed below.
     */
    protected double getModuleScale() {
        return 1.0d;
    }

    protected int computeModuleCount() {
        float totalLength = 0.0f;
        for (int i = 0; i < this.regions.size(); i++) {
            totalLength += (float) Geometry.distance(this.regions.get(i).start, this.regions.get(i).end);
        }
        float factor = 1.0f;
        // Both horizontal and vertical set makes the length count 4/3 as much; for example 3000
        // units of length give 3000 * 1.3333 / 2000 + 0.5 = 2.5 before conversion.
        if (this.enablePdf417 && this.enableDatamatrix) {
            factor *= 1.3333334f;
        }
        // roughly one chunk per 2000 units of scan line length, at least one
        int count = Iterators.toInt(totalLength * factor * getModuleScale() / 2000.0f + 0.5, 14);
        // Zero or very short total length still yields one chunk.
        if (count < 1) {
            count = 1;
        }
        return count;
    }

    @Override
    public void process(Range range) {
        List<BarcodeReader> readers;
        // Each call gets its own reader copies, made while holding range.syncRoot.
        synchronized (range.syncRoot) {
            readers = BarcodeReader.cloneAll(this.patterns);
        }
        List found = new ArrayList();
        // Regions are taken with a stride; for example start 1 and step 3 handle regions 1, 4, 7
        // and so on.
        for (int index = range.start; index < this.regions.size(); index += range.step) {
            // On cancellation the worker returns at once and its partial hits are discarded.
            if (this.cancellation.isCancelled(false)) {
                return;
            }
            // A region lying entirely outside the image clips to null and is skipped.
            Bounds clipped = SegmentClipper.clip(this.regions.get(index), 0, 0, this.image.width, this.image.height);
            if (clipped != null) {
                found.addAll(scanRegion(readers, clipped));
            }
        }
        if (this.cancellation.isCancelled(false)) {
            return;
        }
        // Hits are published in one step under the shared lock, so workers never write results at
        // the same time.
        synchronized (range.syncRoot) {
            this.results.addAll(found);
        }
    }

    /**
     * Subclasses scan one clipped region with the worker's reader copies and return its hits.
     */
    protected abstract List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds bounds);
}
