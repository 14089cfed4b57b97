/*
 * Defines a set of Scanner variants, each running its own fixed chain of image-preparation and
 * decoding passes over one region of an image. Each variant has a public no-argument constructor.
 * Its scanSingle override builds a fresh instance of the same class bound to the given image,
 * regions, readers, symbology flags and grouping limit. On that instance, scanRegion cuts the
 * region out with Binarizer.binarize or RegionScaler.scale and derives byte arrays with inherited
 * helpers or ImageFilters. It passes each array to scanBarsFromBytes, scanBarsFromBytesWide or
 * scanBars, gathering what they return into one list that is handed to most of the later passes.
 * Some variants also override getModuleScale with a fixed value; the others keep the inherited
 * one.
 */
package com.aspose.barcode.internal.scanning;

import com.aspose.barcode.internal.decoding2.BarcodeCandidate;
import com.aspose.barcode.internal.decoding2.BarcodeReader;
import com.aspose.barcode.internal.ms.System.ArrayUtils;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.ImageFilters;
import com.aspose.barcode.internal.geometry3.RegionScaler;
import com.aspose.barcode.internal.geometry3.SegmentUtils;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.imaging.ImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state or methods of its own; it only groups the nested Scanner subclasses, which share
 * nothing except what each inherits from Scanner.
 */
public class RecognitionVariants {


    /**
     * Scans each region twice over at two sizes: the binarized region at its own size, and the
     * source image scaled by 2.0 over the same bounds.
     */
    public static class DualScaleSearch extends Scanner {

        /**
         * The no-argument form calls Scanner's no-argument constructor implicitly; the instance
         * that actually scans a region is the one scanSingle returns.
         */
        public DualScaleSearch() {

        }

        /**
         * Passes every argument unchanged to Scanner; in the shown code it is reached through
         * scanSingle.
         */
        private DualScaleSearch(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Acts as a factory: the returned scanner has the same class as this one, so the pass
         * sequence in scanRegion below is what runs for the given image and regions.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new DualScaleSearch(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed value of 2.0, the same factor used for the RegionScaler.scale call in scanRegion.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        /**
         * Three passes run in a set order: raw binarized data, raw data of the 2x scaled region
         * through the wide scanner, then the binarized form of bin. The list built so far is
         * handed to each pass, so reordering them changes what each later pass is given.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds b) {
            // Reads the inherited image field and limits work to the region's start and end.
            ImageData bin = Binarizer.binarize(image, b.start, b.end, (byte) -1);
            // Scales the original image, not bin, so the wide pass sees pixels that did not go
            // through binarize.
            ImageData scaled2 = RegionScaler.scale(image, b.start, b.end, 2.0, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            // The first pass gets integer argument 1, while both later passes get 0.
            candidates.addAll(scanBarsFromBytes(b, getRawData(bin), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(b, getRawData(scaled2), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            // Reuses bin from the first pass, this time through getBinarizedData instead of
            // getRawData.
            candidates.addAll(scanBarsFromBytes(b, getBinarizedData(bin), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }

    /**
     * Runs two narrow passes on the binarized region, then three wide passes on an adaptively
     * thresholded row view of it: plain and reversed with each flag value.
     */
    public static class ScaledBinarizer extends Scanner {

        /**
         * Calls Scanner's no-argument constructor implicitly; scanning is done by instances built
         * through scanSingle.
         */
        public ScaledBinarizer() {

        }

        private ScaledBinarizer(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Returns a new ScaledBinarizer bound to the given inputs, so scanRegion below defines its
         * behaviour.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new ScaledBinarizer(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Uses 5.0, the largest module scale among the variants in this class.
         */
        @Override
        protected double getModuleScale() {
            return 5.0;
        }

        /**
         * Two narrow passes on bin come first, then three wide passes built from one thresholded
         * array. Candidates gathered so far go into every pass.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin;
            bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            // The row view is derived from bin, not from the source image, with argument 2.
            ImageData scaled2 = withRowData(bin, 2);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            // Smoothing window 20 with factor 0.95, the same settings applied to scaled2.data at
            // the threshold step below.
            candidates.addAll(scanBarsFromBytes(region, getSmoothedDataWith(bin, 20, 0.95f), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytes(region, getBinarizedData(bin), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            // smo is computed once here and reused by all three wide passes that follow.
            byte[] smo = ImageFilters.adaptiveThreshold(scaled2.data, 20, 0.95f);
            candidates.addAll(scanBarsFromBytesWide(region, smo, readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            // reverse is applied with both flag values in turn, so the wide scanner gets smo as is
            // and in two reversed forms.
            candidates.addAll(scanBarsFromBytesWide(region, ImageFilters.reverse(smo, false), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, ImageFilters.reverse(smo, true), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));

            return candidates;
        }

    }


    /**
     * Tries several adaptive windows (20 and 30 through getSmoothedDataWith, and 20 straight on
     * bin.data) before the two reversed wide passes.
     */
    public static class MultiThresholdScanner extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; the working scanner comes from
         * scanSingle.
         */
        public MultiThresholdScanner() {

        }

        /**
         * Forwards all seven arguments unchanged to Scanner.
         */
        private MultiThresholdScanner(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory used to bind a MultiThresholdScanner to a specific image and set of regions.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new MultiThresholdScanner(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Sits between the 2.0 used by most variants here and the 5.0 of ScaledBinarizer.
         */
        @Override
        protected double getModuleScale() {
            return 3.0;
        }

        /**
         * The three narrow passes each use integer argument 1, while the two wide passes use 0.
         * Unlike ScaledBinarizer, there is no getBinarizedData pass and smo is never scanned
         * without reverse.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin;
            bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            // The row view is built before any pass runs, although only the final two passes read
            // it.
            ImageData scaled2 = withRowData(bin, 2);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytes(region, getSmoothedDataWith(bin, 20, 0.95f), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            // Identical to the previous pass except for the window, 30 instead of 20.
            candidates.addAll(scanBarsFromBytes(region, getSmoothedDataWith(bin, 30, 0.95f), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            // Works on bin.data directly instead of going through getSmoothedDataWith, with the
            // same 20 / 0.95 settings.
            candidates.addAll(scanBarsFromBytes(region, ImageFilters.adaptiveThreshold(bin.data, 20, 0.95f), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));


            // Same threshold settings as ScaledBinarizer, applied to the row view from
            // withRowData(bin, 2).
            byte[] smo = ImageFilters.adaptiveThreshold(scaled2.data, 20, 0.95f);
            candidates.addAll(scanBarsFromBytesWide(region, ImageFilters.reverse(smo, false), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, ImageFilters.reverse(smo, true), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));

            return candidates;
        }

    }

    /**
     * Builds smoothed data once and scans it directly and reversed, then scans a reversed,
     * thresholded row view. It keeps Scanner's own getModuleScale.
     */
    public static class InvertedSearch extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; the scanning instance comes from
         * scanSingle.
         */
        public InvertedSearch() {

        }

        private InvertedSearch(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Returns a new InvertedSearch bound to the given inputs; the other variants here follow
         * the same pattern.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new InvertedSearch(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }


        /**
         * The data passes run in a fixed order: smoothed data, then reversed smoothed data through
         * the wide scanner, then a reversed threshold of the 2x row view.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            // data feeds both the first pass and the reverse call after it.
            byte[] data = getSmoothedDataWith(bin, 20, 0.95f);
            candidates.addAll(scanBarsFromBytes(region, data, readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            // Only the false flag of reverse is used in this variant.
            byte[] rev = ImageFilters.reverse(data, false);
            candidates.addAll(scanBarsFromBytesWide(region, rev, readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            // Created after the first two passes, so both of those finish before the row view is
            // derived.
            ImageData scaled2 = withRowData(bin, 2);
            // rev is reassigned here, so the earlier reversed array is no longer held by this
            // method.
            rev = ImageFilters.reverse(ImageFilters.adaptiveThreshold(scaled2.data, 20, 0.95f), false);
            candidates.addAll(scanBarsFromBytesWide(region, rev, readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }

    /**
     * Scans a region once, using a single encoding built from the 2x scaled region by
     * encodeDoubled.
     */
    public static class DoubledEncodingScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; scanSingle builds the instance that
         * scans.
         */
        public DoubledEncodingScan() {

        }

        private DoubledEncodingScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Takes scaled.data through four steps in order: resample with ArrayUtils.DEFAULT, resize
         * to twice the resampled length, simplify, then reverse with flag false. For example, a
         * resampled array of 400 entries is resized to 800 before simplify runs. Each step takes
         * the previous result, so changing their order changes the output.
         */
        protected static byte[] encodeDoubled(ImageData scaled) {
            byte[] d = ArrayUtils.resample(scaled.data, ArrayUtils.DEFAULT);
            // The target length is d.length * 2; for arrays longer than Integer.MAX_VALUE / 2 this
            // product overflows int.
            byte[] res = ImageFilters.resize(d, d.length * 2);
            res = ImageFilters.simplify(res);
            res = ImageFilters.reverse(res, false);
            return res;
        }

        /**
         * Factory returning a DoubledEncodingScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new DoubledEncodingScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0, the same factor passed to RegionScaler.scale in scanRegion.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        /**
         * A single wide pass with integer argument 0; the list passed in is still empty when that
         * pass starts.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            // The factor here is the int literal 2, not binarized, taken straight from the source
            // image.
            ImageData scaled2 = RegionScaler.scale(image, region.start, region.end, 2, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytesWide(region, encodeDoubled(scaled2), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }


    /**
     * Scans a region once using encodeScaled on the 2x scaled region, with threshold settings 100
     * and 0.9.
     */
    public static class ScaledEncodingScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; the working scanner comes from
         * scanSingle.
         */
        public ScaledEncodingScan() {

        }

        private ScaledEncodingScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * The returned array is adaptiveThreshold(image.data, f, v) passed through reverse with
         * flag false. The resample and resize results computed first do not reach the returned
         * value.
         */
        protected static byte[] encodeScaled(ImageData image, int f, float v) {
            byte[] d = ArrayUtils.resample(image.data, ArrayUtils.DEFAULT);
            byte[] res = ImageFilters.resize(d, d.length * 2);
            // the resized copy is replaced right away; the threshold works on the original pixels
            res = ImageFilters.adaptiveThreshold(image.data, f, v);
            // Same reverse step, with the same false flag, that encodeDoubled ends with.
            res = ImageFilters.reverse(res, false);
            return res;
        }

        /**
         * Factory returning a ScaledEncodingScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new ScaledEncodingScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0, matching the factor used for the scale call in scanRegion.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        /**
         * One wide pass over encodeScaled output, so every result here comes from that one
         * prepared array.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData scaled2 = RegionScaler.scale(image, region.start, region.end, 2, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            // Passes f = 100 and v = 0.9f into encodeScaled, which forwards them to
            // adaptiveThreshold.
            candidates.addAll(scanBarsFromBytesWide(region, encodeScaled(scaled2, 100, 0.9f), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }

    /**
     * Runs the same wide smoothing pass three times on the binarized region, holding the second
     * argument at 100 and stepping the third through 0.95, 1.0 and 1.1.
     */
    public static class ThreeLevelScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; scanSingle builds the scanning
         * instance.
         */
        public ThreeLevelScan() {

        }

        private ThreeLevelScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a ThreeLevelScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new ThreeLevelScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0, like most of the variants in this class.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        /**
         * All three passes use the wide scanner with integer argument 1. They run in the order
         * 0.95, 1.0, 1.1, and each receives the candidates the earlier ones added.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytesWide(region, getSmoothedDataWith(bin, 100, 0.95f), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, getSmoothedDataWith(bin, 100, 1.0f), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, getSmoothedDataWith(bin, 100, 1.1f), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }

    /**
     * Scans smoothed binarized data as bytes, then scans it four more times as filtered run lists
     * through scanBars. It keeps Scanner's own getModuleScale.
     */
    public static class RawSegmentScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; the instance that scans comes from
         * scanSingle.
         */
        public RawSegmentScan() {

        }

        private RawSegmentScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a RawSegmentScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new RawSegmentScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * One byte pass and then four run-list passes. All five share one candidate list, and each
         * run-list pass gets the length of the byte array the runs came from.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            // Here image still names the inherited field; the local byte array declared on the
            // next line hides it from that point to the end of the method.
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            byte[] image = getSmoothedDataDefault(bin);
            candidates.addAll(scanBarsFromBytes(region, image, readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));

            // seg is the raw List returned by toRuns, used without a type argument.
            List seg = SegmentUtils.toRuns(image);
            // Each filterRuns call gets its own copyRuns result of seg, so seg itself is never
            // handed to a filter. The four calls cover (byte) -1 and (byte) 0, each with 1 and
            // then 2.
            candidates.addAll(scanBars(region, SegmentUtils.filterRuns(SegmentUtils.copyRuns(seg), (byte) -1, 1), image.length, readers, candidates, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBars(region, SegmentUtils.filterRuns(SegmentUtils.copyRuns(seg), (byte) -1, 2), image.length, readers, candidates, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBars(region, SegmentUtils.filterRuns(SegmentUtils.copyRuns(seg), (byte) 0, 1), image.length, readers, candidates, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBars(region, SegmentUtils.filterRuns(SegmentUtils.copyRuns(seg), (byte) 0, 2), image.length, readers, candidates, enablePdf417, enableDatamatrix, enableQrcode));

            return candidates;
        }

    }

    /**
     * Same pass layout as RawSegmentScan, but it starts from getRawData(bin) instead of
     * getSmoothedDataDefault(bin).
     */
    public static class EncodedSegmentScan extends Scanner {

        /**
         * Calls Scanner's no-argument constructor implicitly; scanSingle builds the working
         * instance.
         */
        public EncodedSegmentScan() {

        }

        private EncodedSegmentScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning an EncodedSegmentScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new EncodedSegmentScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * One byte pass with argument 1, then four scanBars passes over filtered copies of that
         * array's runs, all adding to the same list.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            // Uses the inherited image field; the local array declared next hides that field for
            // the rest of the method.
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            byte[] image = getRawData(bin);
            candidates.addAll(scanBarsFromBytes(region, image, readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));

            // Runs are taken from the raw data, so they differ from RawSegmentScan's runs, which
            // come from smoothed data.
            List seg = SegmentUtils.toRuns(image);
            // Each filter gets a fresh copy of seg, with the same four argument pairs and order as
            // RawSegmentScan.
            candidates.addAll(scanBars(region, SegmentUtils.filterRuns(SegmentUtils.copyRuns(seg), (byte) -1, 1), image.length, readers, candidates, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBars(region, SegmentUtils.filterRuns(SegmentUtils.copyRuns(seg), (byte) -1, 2), image.length, readers, candidates, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBars(region, SegmentUtils.filterRuns(SegmentUtils.copyRuns(seg), (byte) 0, 1), image.length, readers, candidates, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBars(region, SegmentUtils.filterRuns(SegmentUtils.copyRuns(seg), (byte) 0, 2), image.length, readers, candidates, enablePdf417, enableDatamatrix, enableQrcode));

            return candidates;
        }

    }


    /**
     * Scans binarized data raw, then twice through wide smoothing with window 20: once via
     * getSmoothedData and once via getSmoothedDataWith and factor 1.1.
     */
    public static class DoubleScaleScan extends Scanner {

        /**
         * Calls Scanner's no-argument constructor implicitly; the scanning instance comes from
         * scanSingle.
         */
        public DoubleScaleScan() {

        }

        private DoubleScaleScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a DoubleScaleScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new DoubleScaleScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        /**
         * All three passes use integer argument 1; the first is narrow and the other two are wide,
         * run in that order on one growing list.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytes(region, getRawData(bin), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, getSmoothedData(bin, 20), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            // Differs from the previous pass in going through getSmoothedDataWith and passing 1.1f
            // explicitly.
            candidates.addAll(scanBarsFromBytesWide(region, getSmoothedDataWith(bin, 20, 1.1f), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }

    /**
     * Two passes on the binarized region: raw data, then a wide pass over a row view. It keeps
     * Scanner's own getModuleScale.
     */
    public static class SimpleScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; scanSingle builds the working
         * scanner.
         */
        public SimpleScan() {

        }

        private SimpleScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a SimpleScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new SimpleScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * The raw pass runs first with argument 1 and the row-view pass second with 0; the second
         * receives whatever the first added.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytes(region, getRawData(bin), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            // getRowData is called with 2 and false; TripleScan calls the same helper with the
            // flag true.
            candidates.addAll(scanBarsFromBytesWide(region, getRowData(bin, 2, false), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }

    /**
     * Pairs a narrow smoothed pass with a wide thresholded row pass, both using the settings 100
     * and 1.
     */
    public static class ScaledTwoPassScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; the instance that scans comes from
         * scanSingle.
         */
        public ScaledTwoPassScan() {

        }

        private ScaledTwoPassScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a ScaledTwoPassScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new ScaledTwoPassScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Narrow pass first with argument 1, wide pass second with 0. InvertedScaledScan runs the
         * same two helpers in the opposite order.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytes(region, getSmoothedDataWith(bin, 100, 1f), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            // Row view with argument 2 and flag false, thresholded with the same 100 and 1f as the
            // pass above.
            candidates.addAll(scanBarsFromBytesWide(region, getRowDataWithThreshold(bin, 2, false, 100, 1f), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }


    /**
     * Uses the same helpers and settings as ScaledTwoPassScan, but with the row flag set to true
     * and the wide pass run first.
     */
    public static class InvertedScaledScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; scanSingle builds the working
         * instance.
         */
        public InvertedScaledScan() {

        }

        private InvertedScaledScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning an InvertedScaledScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new InvertedScaledScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * The wide row pass runs before the narrow smoothed pass, so the narrow pass is handed the
         * wide pass's candidates, not the other way round.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            // Reads the inherited image field before the local byte array of the same name is
            // declared below.
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            // From here to the end of the method, image means this local array, not the field.
            byte[] image = getRowDataWithThreshold(bin, 2, true, 100, 1f);
            candidates.addAll(scanBarsFromBytesWide(region, image, readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            // The local array is reassigned, so the row-view data is not kept after the first
            // pass.
            image = getSmoothedDataWith(bin, 100, 1f);
            candidates.addAll(scanBarsFromBytes(region, image, readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));

            return candidates;
        }

    }


    /**
     * Runs one raw pass with argument 2, then three wide row-view passes with the row argument
     * stepping 3, 2, 1. It keeps Scanner's own getModuleScale.
     */
    public static class TripleScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; the scanning instance comes from
         * scanSingle.
         */
        public TripleScan() {

        }

        private TripleScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a TripleScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new TripleScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }


        /**
         * Four passes share one list in a fixed order; only the first passes 2 as its integer
         * argument, while the three wide passes pass 0.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {

            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytes(region, getRawData(bin), readers, candidates, 2, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, getRowData(bin, 3, true), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, getRowData(bin, 2, true), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            // The last view goes through getRowDataWithStep with an added step argument of 1, not
            // through getRowData.
            candidates.addAll(scanBarsFromBytesWide(region, getRowDataWithStep(bin, 1, true, 1), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }

    /**
     * Runs two wide passes over row views with argument 4 and window 100, first with factor 1.1
     * and then with 0.95.
     */
    public static class WideScaleScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; scanSingle builds the instance that
         * scans.
         */
        public WideScaleScan() {

        }

        private WideScaleScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a WideScaleScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new WideScaleScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        /**
         * Both passes are wide and both use integer argument 2. The second is handed the
         * candidates from the first.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            byte[] im = getRowDataWithWindow(bin, 4, 100, 1.1f);
            candidates.addAll(scanBarsFromBytesWide(region, im, readers, candidates, 2, enablePdf417, enableDatamatrix, enableQrcode));
            // im is reassigned, so the 1.1 view is released before the 0.95 view is scanned.
            im = getRowDataWithWindow(bin, 4, 100, 0.95f);
            candidates.addAll(scanBarsFromBytesWide(region, im, readers, candidates, 2, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;
        }

    }

    /**
     * Runs two wide passes over row views of the binarized region, one smoothed and one inverted,
     * both with argument 4.
     */
    public static class SplitScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; the scanning instance comes from
         * scanSingle.
         */
        public SplitScan() {

        }

        private SplitScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a SplitScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new SplitScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }


        /**
         * Unlike the other variants, it passes null where they pass the growing list, so neither
         * pass is given the other's candidates. Both results are still gathered in candidates.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            byte[] im = getSmoothedRow(bin, 4);
            candidates.addAll(scanBarsFromBytesWide(region, im, readers, null, 2, enablePdf417, enableDatamatrix, enableQrcode));
            // Inverted counterpart of the view above, built from the same bin with the same
            // argument 4.
            im = getInvertedRow(bin, 4);
            candidates.addAll(scanBarsFromBytesWide(region, im, readers, null, 2, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;

        }

    }


    /**
     * Pairs a narrow pass over binarized data, with settings 100 and 1.0, with a wide row pass
     * using a window of 200.
     */
    public static class ScaledMixScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; scanSingle builds the working
         * instance.
         */
        public ScaledMixScan() {

        }

        private ScaledMixScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }


        /**
         * Factory returning a ScaledMixScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new ScaledMixScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        /**
         * Both passes use integer argument 0, narrow first and wide second, on one shared list.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytes(region, getBinarizedDataWith(bin, 100, 1.0f), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            // The window of 200 is double the 100 used by WideScaleScan's calls to the same
            // helper.
            candidates.addAll(scanBarsFromBytesWide(region, getRowDataWithWindow(bin, 2, 200, 1f), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;

        }

    }

    /**
     * Pairs the plain binarized data with an inverted row view with argument 2.
     */
    public static class PairScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; the scanning instance comes from
         * scanSingle.
         */
        public PairScan() {

        }

        private PairScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }


        /**
         * Factory returning a PairScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new PairScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        /**
         * A narrow pass and then a wide pass, both with argument 0; the wide pass is handed the
         * narrow pass's candidates.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytes(region, getBinarizedData(bin), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, getInvertedRow(bin, 2), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;

        }

    }

    /**
     * Works on the region at source size without binarizing, and scans three derived arrays
     * through the wide scanner.
     */
    public static class OffsetScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; scanSingle builds the working
         * scanner.
         */
        public OffsetScan() {

        }

        private OffsetScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning an OffsetScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new OffsetScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0, although the region itself is scaled by 1.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            // Factor 1 keeps the region at its source size; the data is not binarized.
            ImageData scaled = RegionScaler.scale(image, region.start, region.end, 1, (byte) -1);
            // One list gathers the candidates from all three wide passes, each with integer
            // argument 0.
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            // The shifted view with argument 2 is scanned first.
            candidates.addAll(scanBarsFromBytesWide(region, getShiftedRowData(scaled, 2), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            // getDirectedRowDataWith takes 3 and 1 here.
            candidates.addAll(scanBarsFromBytesWide(region, getDirectedRowDataWith(scaled, 3, 1), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            // Smoothing with window 20 is applied to the unbinarized scaled data, whereas
            // DoubleScaleScan applies it to bin.
            candidates.addAll(scanBarsFromBytesWide(region, getSmoothedData(scaled, 20), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;

        }

    }


    /**
     * Same layout as OffsetScan, but both of the first two views come from getOffsetRowData, with
     * arguments 2 and 3.
     */
    public static class OffsetScanAlt extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; the instance that scans comes from
         * scanSingle.
         */
        public OffsetScanAlt() {

        }

        private OffsetScanAlt(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning an OffsetScanAlt bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new OffsetScanAlt(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Fixed at 2.0.
         */
        @Override
        protected double getModuleScale() {
            return 2.0;
        }

        /**
         * Three wide passes with argument 0, run in the order offset 2, offset 3, then smoothed.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            // Factor 1 and no binarizing, as in OffsetScan.
            ImageData scaled = RegionScaler.scale(image, region.start, region.end, 1, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            candidates.addAll(scanBarsFromBytesWide(region, getOffsetRowData(scaled, 2), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, getOffsetRowData(scaled, 3), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            candidates.addAll(scanBarsFromBytesWide(region, getSmoothedData(scaled, 20), readers, candidates, 0, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;

        }

    }

    /**
     * Makes a single narrow pass over the raw binarized region and does nothing else. It keeps
     * Scanner's own getModuleScale.
     */
    public static class SingleScan extends Scanner {
        /**
         * Calls Scanner's no-argument constructor implicitly; scanSingle builds the scanning
         * instance.
         */
        public SingleScan() {

        }

        private SingleScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a SingleScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new SingleScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Returns whatever scanBarsFromBytes returns instead of adding it to candidates, so the
         * empty list created here goes into the call but is not the list returned.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            return scanBarsFromBytes(region, getRawData(bin), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode);

        }

    }

    /**
     * Makes a single narrow pass over an adaptive threshold of the binarized pixels, with window
     * 100 and value 1. It keeps Scanner's own getModuleScale.
     */
    public static class ScaledSingleAltScan extends Scanner {


        /**
         * Calls Scanner's no-argument constructor implicitly; the working scanner comes from
         * scanSingle.
         */
        public ScaledSingleAltScan() {

        }

        private ScaledSingleAltScan(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            super(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * Factory returning a ScaledSingleAltScan bound to the given inputs.
         */
        @Override
        protected Scanner scanSingle(ImageData image, List<Bounds> regions, List<BarcodeReader> readers, boolean enablePdf417, boolean enableDatamatrix, boolean enableQrcode, GroupingLimit groupingLimit) {
            return new ScaledSingleAltScan(image, regions, readers, enablePdf417, enableDatamatrix, enableQrcode, groupingLimit);
        }

        /**
         * One pass with argument 1; its result is added to a fresh list, which is then returned.
         */
        @Override
        protected List<BarcodeCandidate> scanRegion(List<BarcodeReader> readers, Bounds region) {
            ImageData bin = Binarizer.binarize(image, region.start, region.end, (byte) -1);
            List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();
            // Thresholds bin.data directly, the way MultiThresholdScanner's third pass does, but
            // with window 100 instead of 20.
            candidates.addAll(scanBarsFromBytes(region, ImageFilters.adaptiveThreshold(bin.data, 100, 1), readers, candidates, 1, enablePdf417, enableDatamatrix, enableQrcode));
            return candidates;

        }

    }


}
