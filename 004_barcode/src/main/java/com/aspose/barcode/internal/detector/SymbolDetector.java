/*
 * Locates and decodes Data Matrix symbols in a grayscale bitmap. decodeImage runs
 * decodeCandidates, which binarizes the image, traces and simplifies contours into chords, pairs
 * them and detects candidate corner triples, then hands those triples to DecodeWorker to decode in
 * parallel. Each candidate goes through decodeSymbol and, when deconvolution is allowed,
 * decodeSymbolWithRegion. decodeSymbol builds up to three symbol states and passes each to
 * decodeWithTransforms, which tries every module grid size from findCandidateLocations with
 * several sampling and thresholding routes, each ending in buildResult. Most steps poll the
 * AbortCheck so a cancelled scan stops between stages.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.binarize.GridBinarizer;
import com.aspose.barcode.internal.binarize.Region;
import com.aspose.barcode.internal.binarize.RegionUtil;
import com.aspose.barcode.internal.binarize.ThresholdFilters;
import com.aspose.barcode.internal.binarize.WorkState;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.decoderesult.SizedResult;
import com.aspose.barcode.internal.detector2.PairBuilder;
import com.aspose.barcode.internal.detector2.ChordEndpoint;
import com.aspose.barcode.internal.detector2.RegionScanner;
import com.aspose.barcode.internal.detector2.SymbolBuilder;
import com.aspose.barcode.internal.detector2.SymbolMatcher;
import com.aspose.barcode.internal.detector2.SymbolState;
import com.aspose.barcode.internal.detector2.TriPoint;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.locator2.CodeDecoder;
import com.aspose.barcode.internal.matrix.MatrixDecoder;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Chord;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.threshold.ContourTracer;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.PathSimplifier;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class SymbolDetector {
    /**
     * Copies each result and moves every corner through ResultGeometry.offsetPoint with the given
     * offset and scale; the reader calls this with offset 0,0 and the running subsample factor,
     * for example 4 after one pass or 16 after two, so corners found in a subsampled image land on
     * full-size coordinates.
     */
    public static List<SizedResult> scaleModules(List<SizedResult> barcode, int x, int y, int scale) {
        List<SizedResult> result = new ArrayList<>();
        for (int j = 0; j < barcode.size(); j++) {
            // The corners are rewritten on the copy held in result, so the index j of the copy
            // matches the index of its source in barcode.
            result.add(new SizedResult(barcode.get(j)));
            for (int i = 0; i < (result.get(j)).geometry.cornerCount(); i++) {

                (result.get(j)).geometry.copyCorner(i,
                        ResultGeometry.offsetPoint((result.get(j)).geometry.getCorner(i), x, y, scale));
            }
        }
        return result;
    }

    public static List<SizedResult> decodeImage(ByteBitmap rotatedBitmap, DecodeSettings settings, AbortCheck abortCheck) {
        List<SizedResult> result = new ArrayList<>();
        result.addAll(decodeCandidates(rotatedBitmap, settings, abortCheck));
        // The extra CodeDecoder pass only runs for low-quality settings, and its results are
        // appended after the contour-based ones without any merging here.
        if (settings.isLowQuality) {
            result.addAll(CodeDecoder.decodeAll(rotatedBitmap, settings, abortCheck));
        }
        return result;
    }

    public static List<SizedResult> decodeCandidates(ByteBitmap processedImage, DecodeSettings settings, AbortCheck abortCheck) {
        List<SizedResult> result = new ArrayList<>();
        // The binarized image is used twice: contours are traced from it, and it is later passed
        // on as the detected matrix that symbol building and decoding sample from.
        ByteBitmap perspectiveMatrix = Binarizer.adaptiveBinarizeOptions(processedImage, 0.05F, 11, settings.highQualityFast, abortCheck);
        abortCheck.shouldAbort(true);
        List<List<ShortPoint>> contours = ContourTracer.traceAllContours(perspectiveMatrix, abortCheck, true, true);
        abortCheck.shouldAbort(true);
        // Contours shorter than the sample size are dropped before simplification, so tiny specks
        // never become chords.
        contours = ContourTracer.filterContoursByLength(contours, settings.getSampleSize());
        abortCheck.shouldAbort(true);
        List<Chord> path = PathSimplifier.simplify(contours, abortCheck);
        abortCheck.shouldAbort(true);
        // This filter uses the module size and keeps the chords that pairing works on to find
        // candidate triples.
        path = PathSimplifier.filterByDistance(path, settings.getModuleSize(), settings.blockArea);
        abortCheck.shouldAbort(true);
        List pairs = PairBuilder.buildPairs(path, abortCheck);
        abortCheck.shouldAbort(true);
        List<TriPoint> triPoints = RegionScanner.detect(pairs, processedImage, perspectiveMatrix, settings, abortCheck);
        abortCheck.shouldAbort(true);
        // A second filter over the same simplified path uses xDimension instead; these chords do
        // not feed pairing but become the spatial index that decodeSymbol searches when refining a
        // symbol.
        List<Chord> regions = PathSimplifier.filterByDistance(path, settings.xDimension,
                settings.blockArea);
        abortCheck.shouldAbort(true);
        result.addAll(decodeRegions(triPoints, processedImage, perspectiveMatrix, settings, regions,
                settings.xDimension, abortCheck));
        return result;
    }

    /**
     * Runs as a ParallelTask: decodeAll must be called first, because it creates the results list
     * and the chord index that run reads.
     */
    public static class DecodeWorker implements ParallelTask {
        public ByteBitmap sourceMatrix;
        public ByteBitmap detectedMatrix;
        public List<TriPoint> regions;
        public AbortCheck progress;
        public List<Chord> patterns;
        public DecodeSettings settings;
        /**
         * Built once in decodeAll from the pattern chords and then only read by all workers.
         */
        public SpatialIndex<ChordEndpoint> decodeCache;
        /**
         * Shared by all workers; each appends only under the lock in run.
         */
        public List<SizedResult> results;

        public DecodeWorker(ByteBitmap sourceMatrix, ByteBitmap detectedMatrix, DecodeSettings settings, List<TriPoint> regions, List<Chord> patterns, AbortCheck progress) {
            this.sourceMatrix = sourceMatrix;
            this.detectedMatrix = detectedMatrix;
            this.regions = regions;
            this.patterns = patterns;
            this.progress = progress;
            this.settings = settings;
        }

        public List<SizedResult> decodeAll() {
            results = new ArrayList<>();
            progress.shouldAbort(true);
            decodeCache = new QuadTree<ChordEndpoint>(ChordEndpoint.fromChords(patterns));
            progress.shouldAbort(true);
            // One loop index per candidate triple; the executor calls run on each worker, and
            // results is returned only after execute returns.
            ParallelExecutor.DEFAULT.execute(regions.size(), this);
            return results;
        }

        @Override
        public void run(LoopState loopState) {
            List<SizedResult> localList = new ArrayList<>();
            // Each worker takes candidates index, index plus count, index plus twice count and so
            // on, so with three workers the worker at index 1 handles candidates 1, 4 and 7.
            for (int i = loopState.index; i < regions.size(); i += loopState.count) {
                SizedResult resultRotated;
                progress.shouldAbort(true);

                if ((resultRotated = SymbolDetector.decodeSymbol(regions.get(i), sourceMatrix,
                        detectedMatrix, decodeCache, progress, settings)) != null) {
                    localList.add(resultRotated);
                } else if (settings.allowDeconvolution) {
                    progress.shouldAbort(true);
                    if ((resultRotated = SymbolDetector.decodeSymbolWithRegion(regions.get(i), sourceMatrix,
                            detectedMatrix, settings, progress)) != null) {
                        localList.add(resultRotated);
                    }
                }
            }

            // Results are gathered in a local list and added in one locked step, so the order
            // across workers follows the order in which they reach the lock.
            synchronized (loopState.target) {
                results.addAll(localList);
            }
        }
    }

    public static List<SizedResult> decodeRegions(List<TriPoint> regions, ByteBitmap sourceBitmap, ByteBitmap detectedBitmap, DecodeSettings settings, List<Chord> chords, double xDimension, AbortCheck progress) {
        DecodeWorker executor = new DecodeWorker(sourceBitmap, detectedBitmap, settings, regions, chords, progress);
        return executor.decodeAll();
    }

    /**
     * Tries three symbol states in turn and returns the first decode: one built from the triple
     * alone, then two built with the chord index, with the boolean false and then true; the last
     * attempt may return null.
     */
    public static SizedResult decodeSymbol(TriPoint candidate, ByteBitmap sourceImage, ByteBitmap detectedMatrix, SpatialIndex<ChordEndpoint> patterns, AbortCheck progress, DecodeSettings settings) {
        progress.shouldAbort(true);
        SymbolState symbol = SymbolBuilder.createSymbol(candidate, detectedMatrix, settings, 1);
        progress.shouldAbort(true);

        SizedResult result;
        if ((result = decodeWithTransforms(sourceImage, detectedMatrix, symbol, progress)) != null) {
            return result;
        }

        progress.shouldAbort(true);
        symbol = SymbolBuilder.createSymbol(candidate, detectedMatrix, patterns, false, settings, 1);
        progress.shouldAbort(true);
        if ((result = decodeWithTransforms(sourceImage, detectedMatrix, symbol, progress)) != null) {
            return result;
        }
        progress.shouldAbort(true);
        symbol = SymbolBuilder.createSymbol(candidate, detectedMatrix, patterns, true, settings, 1);
        progress.shouldAbort(true);
        return decodeWithTransforms(sourceImage, detectedMatrix, symbol, progress);
    }

    /**
     * Collects module grid sizes to try; hint must be non-null, since its fields are read even
     * when it is not plausible.
     */
    public static List<Region> findCandidateLocations(Corners geometry, Region hint) {
        List<Region> regions = new ArrayList<>();

        if (RegionUtil.isPlausible(hint)) {
            regions.add(hint);
        }

        // The same hint with its two module counts swapped, so a symbol found lying on its side is
        // still tried.
        if (RegionUtil.isPlausible(new Region(hint.scaleX, hint.scaleY, hint.height, hint.width))) {
            regions.add(new Region(hint.scaleX, hint.scaleY, hint.height, hint.width));
        }

        // Side lengths in pixels; dividing by a module count gives pixels per module, for example
        // a 120-pixel bottom edge and a width of 12 give 10.
        double widthX = GeometryUtil.distance(geometry.bottomLeft, geometry.bottomRight);
        double widthY = GeometryUtil.distance(geometry.bottomLeft, geometry.topLeft);

        // Square module grids built from each side's module count
        Region headers = new Region(widthX / hint.width, widthY / hint.width, hint.width, hint.width);
        // Square variants are only added for a rectangular hint, because for a square one they
        // would repeat it.
        if (hint.width != hint.height && RegionUtil.isPlausible(headers)) {
            regions.add(headers);
        }

        headers = new Region(widthX / hint.height, widthY / hint.height, hint.height, hint.height);
        if (hint.width != hint.height && RegionUtil.isPlausible(headers)) {
            regions.add(headers);
        }

        List<Region> found;
        // RegionUtil.findRegions is asked only when no other size was plausible, and only its
        // first region is kept.
        if (regions.size() == 0 && (found = RegionUtil.findRegions(geometry, hint, true)).size() != 0) {
            regions.add(found.get(0));
        }

        return removeDuplicates(regions);
    }

    // Keeps the first region for each pair of module counts
    public static List<Region> removeDuplicates(List<Region> regions) {
        List<Region> result = new ArrayList<>();
        for (int i = 0; i < regions.size(); i++) {
            int j;

            // Scans result for an entry with the same height and width; the loop ends early on a
            // match, so j equals result.size() only when none exists.
            for (j = 0; j < result.size() &&
                    (regions.get(i).height != (result.get(j)).height ||
                    regions.get(i).width != (result.get(j)).width); j++)
                ;

            if (j == result.size()) {
                result.add(regions.get(i));
            }
        }

        return result;
    }


    public static SizedResult tryDecodeRegular(WorkState work, AbortCheck progress) {
        Region region;

        // Samples the grid straight from the symbol's polygon at the region's module counts and
        // binarizes it against the source image.
        ByteBitmap matrix = ThresholdFilters.binarizeRegion(com.aspose.barcode.internal.grid2.GridSampler.mapGridToQuadCentered(work.state.toPolygon(), (region = work.region).height, region.width, 5.0D, 0.0D, 0.0D), work.source, progress);

        return buildResult(work.state.result, matrix);
    }

    public static SizedResult tryDecodeFlipped(WorkState work, AbortCheck progress) {
        PixelBitmap mapAdjust = GridBinarizer.assembleBlocks(work);

        ByteBitmap matrix = ThresholdFilters.binarizeRegion(mapAdjust, work.source, progress);

        // When the first threshold gives no decode, the same block map is binarized again with
        // binarizeRegionAlt.
        SizedResult result = buildResult(work.state.result, matrix);
        if (result == null) {
            matrix = ThresholdFilters.binarizeRegionAlt(mapAdjust, work.source, progress);
            result = buildResult(work.state.result, matrix);
        }

        return result;
    }

    public static SizedResult tryDecodeRotated(WorkState work, AbortCheck progress) {
        PixelBitmap mapAdjust = GridBinarizer.sampleGrid(work.binary, work.state.toQuad(), work.region, progress);

        ByteBitmap matrix = ThresholdFilters.binarizeRegion(mapAdjust, work.source, progress);

        SizedResult result = buildResult(work.state.result, matrix);
        if (result == null) {
            // Falls back to a fixed-parameter binarization of the same sampled grid before giving
            // up.
            matrix = ThresholdFilters.binarizeWithParams(work.state, mapAdjust, work.source, (byte) 40);
            result = buildResult(work.state.result, matrix);
        }

        return result;
    }

    public static SizedResult tryDecodeInverted(WorkState work, AbortCheck progress) {
        ByteBitmap matrix = ThresholdFilters.binarizeRegion(GridBinarizer.assembleSampledBlocks(work, progress), work.source, progress);

        return buildResult(work.state.result, matrix);
    }

    public static SizedResult tryDecodeTransposed(WorkState work, AbortCheck progress) {
        // The rendered blocks are adaptively binarized and then inverted before decoding.
        ByteBitmap matrix = MatrixChecks.invertMatrix(Binarizer.defaultAdaptiveBinarize(GridBinarizer.renderBlocks(work, 1, progress)));

        return buildResult(work.state.result, matrix);
    }

    public static SizedResult tryDecodeMirrored(WorkState work, AbortCheck progress) {
        ByteBitmap rendered = GridBinarizer.renderBlocksRefined(work, 1, progress);

        // Tries an adaptive threshold first and a fixed threshold of 50 second, inverting both
        // before decoding.
        SizedResult result = buildResult(work.state.result, MatrixChecks.invertMatrix(Binarizer.defaultAdaptiveBinarize(rendered)));
        if (result == null) {
            result = buildResult(work.state.result,
                    MatrixChecks.invertMatrix(Binarizer.applyThreshold(rendered, (byte) 50)));
        }

        return result;
    }

    public static SizedResult buildResult(Corners region, ByteBitmap matrix) {
        // Matrices that fail the validity check are rejected before any decode is attempted.
        if (!MatrixChecks.isMatrixValid(matrix)) {
            return null;
        }
        SizedResult result = (new MatrixDecoder()).decode(MatrixChecks.toBitGrid(matrix), false);
        if (result == null) {
            // A failed decode is retried once on the anti-diagonal mirror; only if both fail is
            // null returned.
            matrix = rotateMatrix(matrix);
            result = (new MatrixDecoder()).decode(MatrixChecks.toBitGrid(matrix), false);
        }
        if (result == null) {
            return null;
        }
        // The geometry comes from the symbol state, not from the decoder, so the result carries
        // the located corners.
        result.geometry = region;
        return result;
    }

    // Mirrors the bitmap across its anti-diagonal, swapping width and height
    public static ByteBitmap rotateMatrix(ByteBitmap input) {
        ByteBitmap target = new ByteBitmap(input.height, input.width);
        // Each target pixel (x, y) reads input pixel (width-1-y, height-1-x); for a 3-wide, 2-high
        // input, target (0,0) reads input (2,1).
        for (int x = 0; x < target.width; x++) {
            for (int y = 0; y < target.height; y++) {
                target.setPixel(x, y, input.getPixel(input.width - 1 - y, input.height - 1 - x));
            }
        }
        return target;
    }

    public static Pair<String, Boolean> extractGs1Elements(String text) {
        // GS separators become FNC1 (character 232), the separator the elements are split at
        text = StringHelper.replace(text, "\u001D", CharHelper.toStringChar('\u00e8'));
        // The reader uses the boolean as the GS1 flag and takes the string as the new barcode
        // text.
        return Gs1Parser.parseElements(text, new char[]{'\u00e8'});
    }

    public static SizedResult decodeWithTransforms(ByteBitmap source, ByteBitmap matrix, SymbolState candidate, AbortCheck progress) {
        // A symbol builder can yield null, and this returns null without trying any grid.
        if (candidate == null) {
            return null;
        }
        // Every candidate grid size is tried in turn, and the first successful decode ends the
        // search.
        List<Region> places = findCandidateLocations(candidate.toQuad(), candidate.params);
        for (Region place : places) {
            SizedResult result;

            // workState samples the detected matrix built from the symbol, while workState2 is
            // built by RegionUtil from the polygon over the source with a scale of 5 per module.
            WorkState workState = new WorkState(place, source, matrix, candidate);
            if ((result = tryDecodeRegular(workState, progress)) != null) {
                return result;
            }
            progress.shouldAbort(true);
            Region region = new Region(5.0D, 5.0D, place.width, place.height);
            WorkState workState2 = RegionUtil.createWorkState(candidate.toPolygon(), source, region, true, progress);
            progress.shouldAbort(true);
            if ((result = tryDecodeRotated(workState2, progress)) != null) {
                return result;
            }
            progress.shouldAbort(true);
            if ((result = tryDecodeRotated(workState2, progress)) != null) {
                return result;
            }
            progress.shouldAbort(true);
            // Sampling runs on workState right before tryDecodeFlipped, which assembles its blocks
            // from that work state.
            GridSampler.sampleGrid(workState);
            progress.shouldAbort(true);
            if ((result = tryDecodeFlipped(workState, progress)) != null) {
                return result;
            }
            progress.shouldAbort(true);
            // workState2 is sampled only once the earlier attempts on it have failed, and the last
            // three attempts all read it.
            GridSampler.sampleGrid(workState2);
            progress.shouldAbort(true);
            if ((result = tryDecodeMirrored(workState2, progress)) != null) {
                return result;
            }
            progress.shouldAbort(true);
            if ((result = tryDecodeTransposed(workState2, progress)) != null) {
                return result;
            }
            progress.shouldAbort(true);
            if ((result = tryDecodeInverted(workState2, progress)) != null) {
                return result;
            }
        }
        return null;
    }

    public static SizedResult decodeSymbolWithRegion(TriPoint candidate, ByteBitmap source, ByteBitmap matrix, DecodeSettings settings, AbortCheck progress) {
        progress.shouldAbort(true);
        // Builds the symbol with mode 2 rather than the 1 used by decodeSymbol.
        SymbolState candidateSymbol = SymbolBuilder.createSymbol(candidate, matrix, settings, 2);
        if (candidateSymbol == null) {
            return null;
        }
        Corners geometry = candidateSymbol.toQuad();
        // Decoding goes ahead only when SymbolMatcher reports exactly two matches for the symbol
        // on the source.
        if (2 == SymbolMatcher.countMatches(candidateSymbol, source)) {
            progress.shouldAbort(true);
            Region hint = (candidateSymbol).params;
            progress.shouldAbort(true);
            if (!RegionUtil.isValidRegion(hint)) {
                return null;
            }
            progress.shouldAbort(true);
            SizedResult result;
            // Warps the symbol onto a grid of 5 pixels per module at the hint's module counts,
            // binarizes it and decodes the result.
            if ((result = createDataMatrixResult(geometry, ThresholdFilters.binarizeRegion(ThresholdFilters.createDefaultWarpMatrix(candidateSymbol, new Region(5.0D, 5.0D, hint.width, hint.height)), source, progress))) != null) {
                return result;
            }
        }
        return null;
    }

    public static SizedResult createDataMatrixResult(Corners geometry, ByteBitmap matrix) {
        if (!MatrixChecks.isMatrixConsistent(matrix)) {
            return null;
        }
        // decodeSafe returns text rather than a result object; null or empty text counts as a
        // failed decode.
        String decoded = MatrixDecoder.decodeSafe(MatrixChecks.toBitGrid(matrix), false);
        if (StringHelper.isNullOrEmpty(decoded)) {
            return null;
        }
        SizedResult result = new SizedResult(DecodeType.DATA_MATRIX, decoded);
        result.geometry = geometry;
        // The result is flagged not valid and not enabled; the reader later sets quality to 100
        // for results that are not valid.
        result.valid = false;
        result.enabled = false;
        return result;
    }
}
