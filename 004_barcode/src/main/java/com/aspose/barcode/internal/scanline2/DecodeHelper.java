/*
 * Groups overlapping barcode regions and decodes them in parallel. filterRegions sorts segments
 * into orientation buckets using quadrantOf on each segment's weight. groupRegions then merges
 * overlapping segments within each bucket through a quadtree search and mergeRegions. decodeAll
 * hands the regions to a DecodeTask, which spreads them over workers. Each worker may pick a line
 * step with chooseScale, builds scan lines in decodeRegion and runs the RegionScanner chosen by
 * createDecoder. Worker results are merged into one list under a shared lock, and the settings'
 * tableProvider is polled for cancellation throughout.
 */
package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.decoding.SymbologyDecoder;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.pattern.Segment;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.spatial.Bounded;
import com.aspose.barcode.internal.spatial.QuadTree2;
import com.aspose.barcode.internal.spatial.SpatialIndex2;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class with decoding utilities.
 */
public class DecodeHelper {
    /**
     * Wraps a region so that it can be stored in a spatial index.
     */
    public static class Region implements Bounded {
        /**
         * Returns the bounding rectangle of the wrapped region.
         */
        @Override
        public com.aspose.barcode.internal.drawing.IntRect getBounds() {
            // The spatial index places each wrapper by this rectangle, so searchNear in
            // groupRegions finds wrappers by their segment's area.
            return region.area;
        }

        /**
         * @param list type {@link List}
         * @return type {@link List}
         */
        public static List<DecodeHelper.Region> wrapRegions(List<com.aspose.barcode.internal.pattern.Segment> list) {
            // Builds one new wrapper per segment in input order, each with visited false, so every
            // groupRegions call starts with fresh flags and wrapped.get(i) matches group.get(i).
            List<DecodeHelper.Region> wrapped = new ArrayList<DecodeHelper.Region>();
            for (int i = 0; i < list.size(); i++) {
                wrapped.add(new DecodeHelper.Region(list.get(i)));
            }
            return wrapped;
        }

        /**
         * The wrapped segment; mergeRegions reads its area, weight, count and scale.
         */
        public com.aspose.barcode.internal.pattern.Segment region;

        /**
         * Set by groupRegions once the wrapper seeds or joins a group, so it is not taken into a
         * second group.
         */
        public boolean visited = false;

        public Region(com.aspose.barcode.internal.pattern.Segment region) {
            this.region = region;
        }
    }

    /**
     * Decodes a list of regions in parallel.
     */
    public static class DecodeTask implements ParallelTask {
        /**
         * Segments to decode; run reads them by index from several workers at once.
         */
        public List<com.aspose.barcode.internal.pattern.Segment> regions;

        public com.aspose.barcode.internal.bitmap.ByteBitmap image;

        /**
         * Shared decoder prototypes; each worker decodes with its own copyDecoders result rather
         * than these instances.
         */
        public List<com.aspose.barcode.internal.decoding.SymbologyDecoder> decodeTypes;

        public RecognitionParams settings;

        /**
         * Polled before, during and after each worker's loop; taken from the settings passed to
         * the constructor.
         */
        public com.aspose.barcode.internal.cancellation.AbortCheck cancelToken;

        /**
         * Shared output; decodeAll replaces it with a new list, and workers append to it only
         * while holding loopState.target.
         */
        public List<com.aspose.barcode.internal.decoding.ScanCandidate> results = new ArrayList<com.aspose.barcode.internal.decoding.ScanCandidate>();

        /**
         * @param regions type {@link List}
         * @param image type {@link ByteBitmap}
         * @param decodeTypes type {@link List}
         * @param settings type {@link RecognitionParams}
         */
        public DecodeTask(List<com.aspose.barcode.internal.pattern.Segment> regions,
                   com.aspose.barcode.internal.bitmap.ByteBitmap image,
                   List<com.aspose.barcode.internal.decoding.SymbologyDecoder> decodeTypes,
                   RecognitionParams settings) {
            this.regions = regions;
            this.image = image;
            this.decodeTypes = decodeTypes;
            // Keeps a copy of the caller's settings; run derives a further copy per region from
            // it, so a step chosen there never touches this copy or the caller's object.
            this.settings = new RecognitionParams(settings);
            this.cancelToken = settings.tableProvider;
        }

        /**
         * @param settings type {@link RecognitionParams}
         * @return type boolean
         */
        public static boolean canUseDeepScan(RecognitionParams settings) {
            // Deep scan, which lets chooseScale pick the line step, needs all three conditions: X
            // dimension not resolved to SMALL, quality not LOW and deconvolution not SLOW;
            // otherwise regions keep the step already in the settings.
            return settings.resolveXDimension() != XDimensionMode.SMALL
                    && settings.barcodeQuality != BarcodeQualityMode.LOW
                    && settings.deconvolutionMode != DeconvolutionMode.SLOW;
        }

        /**
         * Number of workers: one per region, at least one.
         */
        public int getWorkerCount() {
            // For 5 regions this is 5; for an empty list it is 1, though decodeAll returns before
            // starting workers in that case.
            return com.aspose.barcode.internal.core.MathUtil.max(regions.size(), 1);
        }

        /**
         * Decodes all regions and returns the collected candidates.
         */
        public List<com.aspose.barcode.internal.decoding.ScanCandidate> decodeAll() {
            // A fresh list per call, so calling decodeAll twice on one task does not return
            // earlier candidates again.
            results = new ArrayList<com.aspose.barcode.internal.decoding.ScanCandidate>();
            // With no regions the executor is not started and the empty list is returned.
            if (regions.size() <= 0) {
                return results;
            }
            int workerCount = getWorkerCount();
            ParallelExecutor.DEFAULT.execute(workerCount, this);
            return results;
        }

        /**
         * Decodes every region assigned to the given worker.
         */
        @Override
        public void run(LoopState loopState) {
            List<SymbologyDecoder> decoders;
            // Copying the decoders under the shared lock keeps copyDecoders calls from
            // overlapping; afterwards each worker uses its own copies without locking.
            synchronized (loopState.target) {
                decoders = SymbologyDecoder.copyDecoders(this.decodeTypes);
            }
            // A worker that sees cancellation leaves without adding anything to results.
            if (cancelToken.shouldAbort(false)) {
                return;
            }
            List<com.aspose.barcode.internal.decoding.ScanCandidate> localResults = new ArrayList<com.aspose.barcode.internal.decoding.ScanCandidate>();
            // Strided split: the worker with index i handles regions i, i+count, i+2*count and so
            // on; with count 2 and 5 regions, worker 0 takes 0, 2 and 4 and worker 1 takes 1 and
            // 3.
            for (int i = loopState.index; i < regions.size(); i += loopState.count) {
                // Aborting midway discards all of this worker's local results, not only the
                // remaining regions.
                if (cancelToken.shouldAbort(false)) {
                    return;
                }
                com.aspose.barcode.internal.pattern.Segment region = regions.get(i);
                // A per-region copy, so the step chosen for one region does not carry over into
                // the next.
                RecognitionParams regionSettings = new RecognitionParams(settings);
                // The test uses the task settings, which are the same for every region, so either
                // all regions get a chosen step or none do.
                if (canUseDeepScan(settings)) {
                    regionSettings.step = chooseScale(region, regionSettings);
                }
                List<com.aspose.barcode.internal.decoding.ScanCandidate> regionResults = decodeRegion(region, image, decoders, regionSettings);
                localResults.addAll(regionResults);
            }
            if (cancelToken.shouldAbort(false)) {
                return;
            }
            // Only this merge touches the shared list, once per worker, so the lock is held
            // briefly.
            synchronized (loopState.target) {
                results.addAll(localResults);
            }
        }
    }

    /**
     * @param region type {@link List}
     * @param image type {@link ByteBitmap}
     * @param decodeTypes type {@link List}
     * @param settings type {@link RecognitionParams}
     * @return type {@link List}
     */
    public static List<com.aspose.barcode.internal.decoding.ScanCandidate> decodeAll(List<com.aspose.barcode.internal.pattern.Segment> region,
                                                                                     com.aspose.barcode.internal.bitmap.ByteBitmap image,
                                                                                     List<com.aspose.barcode.internal.decoding.SymbologyDecoder> decodeTypes,
                                                                                     RecognitionParams settings) {
        // Cancellation is checked before the task is built and again after all workers finish.
        settings.tableProvider.shouldAbort(true);
        DecodeHelper.DecodeTask decoder = new DecodeHelper.DecodeTask(region, image, decodeTypes, settings);
        List<com.aspose.barcode.internal.decoding.ScanCandidate> results = decoder.decodeAll();
        settings.tableProvider.shouldAbort(true);
        return results;
    }

    /**
     * Detect quadrant of a barcode.
     *
     * @param angle orientation angle in radians
     * @return Quadrant number: 0 if the angle is about -90 or 90 degrees, 1 if it is about 0 degrees,
     * 2 if it is about 45 degrees, 3 if it is about -45 degrees
     */
    public static int quadrantOf(double angle) {
        // The angle is wrapped first so that angleDifference compares it with the five targets in
        // one common range.
        double actualAngle = com.aspose.barcode.internal.threshold.AngleUtils.wrapAngle(angle);
        double[] testAngles = {
                0.0,
                Math.PI / 2,
                -Math.PI / 2,
                Math.PI / 4,
                -Math.PI / 4
        };
        double minDelta = Math.PI * 2;
        int bestQuadrant = 0;
        double delta;
        // Only a strictly smaller difference replaces the current best, so on a tie the target
        // tested earlier keeps the quadrant; an angle exactly halfway between 0 and π/4 maps to 1.
        if ((delta = com.aspose.barcode.internal.threshold.GeometryUtil.angleDifference(actualAngle, testAngles[0])) < minDelta) {
            minDelta = delta;
            bestQuadrant = 1;
        }
        // Vertical is one quadrant, 0, whichever of +π/2 or -π/2 is closer; for example 1.0 rad is
        // about 0.57 from π/2 but only 0.21 from π/4, so the later test sets 2.
        if ((delta = com.aspose.barcode.internal.core.MathUtil.min(com.aspose.barcode.internal.threshold.GeometryUtil.angleDifference(actualAngle, testAngles[1]), com.aspose.barcode.internal.threshold.GeometryUtil.angleDifference(actualAngle, testAngles[
                2]))) < minDelta) {
            minDelta = delta;
            bestQuadrant = 0;
        }
        if ((delta = com.aspose.barcode.internal.threshold.GeometryUtil.angleDifference(actualAngle, testAngles[3])) < minDelta) {
            minDelta = delta;
            bestQuadrant = 2;
        }
        // This is the last comparison, so minDelta no longer needs updating.
        if ((delta = com.aspose.barcode.internal.threshold.GeometryUtil.angleDifference(actualAngle, testAngles[4])) < minDelta) {
            bestQuadrant = 3;
        }
        return bestQuadrant;
    }

    /**
     * Extract candidate for a barcode region. Region is scanned line by line along the orientation
     * given by its weight.
     *
     * @param region Region to decode. Rectangle in which barcode to be searched.
     * @param image Image to decode. Monochrome image where candidates to be searched.
     * @param decodeTypes Decoders to apply.
     * @param settings Settings for analysis. For example, it can hold expected barcode X dimension.
     * @return All barcode candidates in the region.
     */
    public static List<com.aspose.barcode.internal.decoding.ScanCandidate> decodeRegion(com.aspose.barcode.internal.pattern.Segment region,
                                                                                 com.aspose.barcode.internal.bitmap.ByteBitmap image,
                                                                                 List<com.aspose.barcode.internal.decoding.SymbologyDecoder> decodeTypes,
                                                                                 RecognitionParams settings) {
        // Orientation comes from the segment's weight, which quadrantOf reads as an angle in
        // radians.
        int quadrant = quadrantOf(region.weight);
        // The candidate carries the area, the quadrant and the step, which chooseScale may have
        // set, and is passed to ScanLineBuilder.
        com.aspose.barcode.internal.cluster.Candidate candidate = new com.aspose.barcode.internal.cluster.Candidate(region.area, quadrant, settings.step);
        List scanlines = ScanLineBuilder.buildScanLines(image, candidate);
        // A new scanner is built per region, chosen from the quality and deconvolution modes.
        RegionScanner scanner = createDecoder(settings);
        // The scanner receives the same cancellation source as the settings.
        return scanner.decodeAll(image, scanlines, decodeTypes, true, true, true, settings.tableProvider);
    }

    /**
     * @param region type {@link Segment}
     * @param settings type {@link RecognitionParams}
     * @return type int
     */
    public static int chooseScale(com.aspose.barcode.internal.pattern.Segment region, RecognitionParams settings) {
        // Step 1 remains the result for any quadrant value outside 0 to 3.
        int step = 1;
        // Quadrant 0 (near ±90°) measures height, quadrant 1 (near 0°) measures width, and the
        // diagonal quadrants measure the shorter side.
        switch (quadrantOf(region.weight)) {
            case 0:
                if (region.area.getHeight() < 200) {
                    step = 1;
                } else {
                    step = 5;
                }
                // HIGH quality raises the step to at least 3 and keeps 5; every other quality caps
                // it at 3. A region 150 high gives 1 at NORMAL but 3 at HIGH, and one 250 high
                // gives 3 at NORMAL but 5 at HIGH.
                if (settings.barcodeQuality == BarcodeQualityMode.HIGH) {
                    step = com.aspose.barcode.internal.core.MathUtil.max(step, 3);
                }
                if (settings.barcodeQuality != BarcodeQualityMode.HIGH) {
                    step = com.aspose.barcode.internal.core.MathUtil.min(step, 3);
                }
                break;
            case 1:
                if (region.area.getWidth() < 200) {
                    step = 1;
                } else {
                    step = 5;
                }
                // Same rules as quadrant 0, applied to the width.
                if (settings.barcodeQuality == BarcodeQualityMode.HIGH) {
                    step = com.aspose.barcode.internal.core.MathUtil.max(step, 3);
                }
                if (settings.barcodeQuality != BarcodeQualityMode.HIGH) {
                    step = com.aspose.barcode.internal.core.MathUtil.min(step, 3);
                }
                break;
            case 2:
            case 3:
                // Diagonal regions use a 300-pixel threshold on the shorter side and a base step
                // of 3.
                if (com.aspose.barcode.internal.core.MathUtil.min(region.area.getWidth(), region.area.getHeight()) < 300) {
                    step = 1;
                } else {
                    step = 3;
                }
                // HIGH lifts the step to at least 2, so a 200×400 diagonal region gets 2 at HIGH
                // and 1 otherwise; the cap of 3 for other qualities leaves both base steps
                // unchanged.
                if (settings.barcodeQuality == BarcodeQualityMode.HIGH) {
                    step = com.aspose.barcode.internal.core.MathUtil.max(step, 2);
                }
                if (settings.barcodeQuality != BarcodeQualityMode.HIGH) {
                    step = com.aspose.barcode.internal.core.MathUtil.min(step, 3);
                }
                break;
        }
        return step;
    }

    /**
     * @param settings type {@link RecognitionParams}
     * @return type {@link RegionScanner}
     */
    public static RegionScanner createDecoder(RecognitionParams settings) {
        RegionScanner scanner;
        // Order matters: LOW quality or SLOW deconvolution is tested before the NORMAL test, so
        // LOW quality with NORMAL deconvolution still gets ThresholdRefineVariants.
        if (settings.barcodeQuality == BarcodeQualityMode.LOW || settings.deconvolutionMode == DeconvolutionMode.SLOW) {
            scanner = new CandidateFactory.ThresholdRefineVariants();
        } else if (settings.barcodeQuality == BarcodeQualityMode.NORMAL || settings.deconvolutionMode == DeconvolutionMode.NORMAL) {
            scanner = new CandidateFactory.ThreeWayRefineVariants();
        } else {
            // Reached only when quality is neither LOW nor NORMAL and deconvolution is neither
            // SLOW nor NORMAL, for example HIGH quality with FAST deconvolution.
            scanner = new CandidateFactory.RefinedSingleVariants();
        }
        return scanner;
    }

    /**
     * Remove duplicated barcode regions.
     *
     * @param regions type {@link List}
     * @param abort type {@link AbortCheck}
     * @return type {@link List}
     */
    public static List<com.aspose.barcode.internal.pattern.Segment> filterRegions(List<com.aspose.barcode.internal.pattern.Segment> regions, com.aspose.barcode.internal.cancellation.AbortCheck abort) {
        List<com.aspose.barcode.internal.pattern.Segment> result = new ArrayList<com.aspose.barcode.internal.pattern.Segment>();
        // Zero or one region cannot hold duplicates, so a copy of the input is returned without
        // bucketing.
        if (regions.size() <= 1) {
            result.addAll(regions);
            return result;
        }
        // Regions are grouped only within their orientation bucket, so overlapping regions from
        // different quadrants are never merged together.
        List[] quadrants = new List[4];
        for (int ij = 0; ij < quadrants.length; ij++) {
            quadrants[ij] = new ArrayList<com.aspose.barcode.internal.pattern.Segment>();
        }
        for (int i = 0; i < regions.size(); i++) {
            // Cancellation here returns the result list, which is still empty.
            if (abort.shouldAbort(false)) {
                return result;
            }
            com.aspose.barcode.internal.pattern.Segment region = regions.get(i);
            int quadrantIndex = DecodeHelper.quadrantOf(region.weight);
            switch (quadrantIndex) {
                case 0:
                case 1:
                case 2:
                case 3:
                    quadrants[quadrantIndex].add(region);
                    break;
                // Any value outside 0 to 3 goes into bucket 0.
                default:
                    quadrants[0].add(region);
                    break;
            }
        }
        // The output lists the groups of quadrant 0 first, then those of 1, 2 and 3.
        for (int j = 0; j < quadrants.length; j++) {
            result.addAll(DecodeHelper.groupRegions(quadrants[j], abort));
        }
        return result;
    }

    /**
     * Removes duplicated regions in a quadrant: regions overlapping by at least 30% of the
     * smaller area are merged.
     *
     * @param group type {@link List}
     * @param abort type {@link AbortCheck}
     * @return type {@link List}
     */
    public static List<com.aspose.barcode.internal.pattern.Segment> groupRegions(List<com.aspose.barcode.internal.pattern.Segment> group, com.aspose.barcode.internal.cancellation.AbortCheck abort) {
        List<com.aspose.barcode.internal.pattern.Segment> result = new ArrayList<com.aspose.barcode.internal.pattern.Segment>();
        // Empty and single-region buckets are returned as copies.
        if (group.size() <= 1) {
            result.addAll(group);
            return result;
        }
        List<DecodeHelper.Region> wrapped = DecodeHelper.Region.wrapRegions(group);
        // The quadtree is built over all wrappers once; visited flags, not removal from the tree,
        // keep grouped wrappers out of later groups.
        SpatialIndex2<DecodeHelper.Region> index = new QuadTree2<DecodeHelper.Region>((List) wrapped);
        for (int i = 0; i < wrapped.size(); i++) {
            // On cancellation the groups merged so far are returned and the rest of the bucket is
            // dropped.
            if (abort.shouldAbort(false)) {
                return result;
            }
            DecodeHelper.Region region = wrapped.get(i);
            // Wrappers absorbed into an earlier group are skipped, so each segment contributes to
            // only one merged region.
            if (region.visited) {
                continue;
            }
            region.visited = true;
            List<DecodeHelper.Region> duplicates = new ArrayList<DecodeHelper.Region>();
            List<DecodeHelper.Region> frontier = new ArrayList<DecodeHelper.Region>();
            frontier.add(region);
            duplicates.add(region);
            // Breadth-first expansion: each round searches near the wrappers added in the previous
            // round, so overlap is transitive; if A overlaps B and B overlaps C, all three merge
            // even when A and C do not touch.
            while (frontier.size() > 0) {
                List<DecodeHelper.Region> newFrontier = new ArrayList<DecodeHelper.Region>();
                for (int j = 0; j < frontier.size(); j++) {
                    DecodeHelper.Region fRegion = frontier.get(j);
                    double area = fRegion.region.area.getWidth() * fRegion.region.area.getHeight();
                    // searchNear with distance 0 supplies candidate wrappers near the rectangle;
                    // the area test below decides which are actual duplicates.
                    List<DecodeHelper.Region> darrs = index.searchNear(fRegion.region.area, 0);
                    for (int k = 0; k < darrs.size(); k++) {
                        DecodeHelper.Region darr = darrs.get(k);
                        if (darr.visited) {
                            continue;
                        }
                        com.aspose.barcode.internal.drawing.IntRect intersection = com.aspose.barcode.internal.drawing.IntRect.intersection(fRegion.region.area, darr.region.area);
                        double darea = darr.region.area.getWidth() * darr.region.area.getHeight();
                        // A pair counts as duplicates when the shared area is at least 30% of the
                        // smaller rectangle. A 20×20 region inside a 100×100 one shares 400 ≥ 120
                        // and merges, while two 100×100 regions offset by 80 pixels share 2000 <
                        // 3000 and do not.
                        if (intersection.getWidth() * intersection.getHeight() < com.aspose.barcode.internal.core.MathUtil.min(area, darea) * 0.3) {
                            continue;
                        }
                        // Marking the wrapper before the next round stops two frontier members
                        // from queuing it twice.
                        darr.visited = true;
                        newFrontier.add(darr);
                        duplicates.add(darr);
                    }
                }
                frontier = newFrontier;
            }
            if (duplicates.size() <= 0) {
                continue;
            }
            // The seed stays first in duplicates, so mergeRegions copies its weight, count and
            // scale.
            result.add(mergeRegions(duplicates));
        }
        return result;
    }

    /**
     * Merge a region list into one single region.
     *
     * @param regions type {@link List}
     * @return type {@link Segment}
     */
    public static com.aspose.barcode.internal.pattern.Segment mergeRegions(List<DecodeHelper.Region> regions) {
        // Requires a non-empty list, since the first entry is read before the loop.
        com.aspose.barcode.internal.pattern.Segment result = new com.aspose.barcode.internal.pattern.Segment();
        // Only the bounds combine all entries; weight, count and scale come from the first entry
        // alone.
        result.weight = regions.get(0).region.weight;
        result.count = regions.get(0).region.count;
        result.scale = regions.get(0).region.scale;
        int top = regions.get(0).region.area.getY();
        int left = regions.get(0).region.area.getX();
        int right = regions.get(0).region.area.getRight();
        int bottom = regions.get(0).region.area.getBottom();
        // Starting at index 0 compares the first entry again, which leaves the extremes unchanged.
        for (int i = 0; i < regions.size(); i++) {
            DecodeHelper.Region darr = regions.get(i);
            top = com.aspose.barcode.internal.core.MathUtil.min(top, darr.region.area.getY());
            left = com.aspose.barcode.internal.core.MathUtil.min(left, darr.region.area.getX());
            right = com.aspose.barcode.internal.core.MathUtil.max(right, darr.region.area.getRight());
            bottom = com.aspose.barcode.internal.core.MathUtil.max(bottom, darr.region.area.getBottom());
        }
        // Width and height add one to the span between the extreme edges given by getX/getRight
        // and getY/getBottom.
        result.area = new com.aspose.barcode.internal.drawing.IntRect(left, top, (right - left) + 1, (bottom - top) + 1);
        return result;
    }
}
