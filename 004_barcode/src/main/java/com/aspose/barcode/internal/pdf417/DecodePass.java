/*
 * Finds and decodes PDF417 symbols in a bitmap, then merges the decoded results. decodeImage
 * extracts scanlines once and runs a strong and a weak detection over the same list; each
 * detection yields start candidates, stop candidates and unions. Each union is first decoded
 * directly from its detected frame. Start candidates that no decoded union claimed are then paired
 * with stop candidates by SymbolLocator and decoded as spaced symbols. Frame decoders resample the
 * frame, check the layout, binarize it and try strategy objects in a fixed order, where the first
 * non-null codeword list wins. All steps share one DecodeConfig, whose flags pick the stages and
 * whose abort check is called between them.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.a0.DecodeResult;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bands.BandDetector;
import com.aspose.barcode.internal.bands.BinarizeResult;
import com.aspose.barcode.internal.bands.RowDetector;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.detect.BarcodeDetector;
import com.aspose.barcode.internal.detect.CodewordCorrector;
import com.aspose.barcode.internal.detect.CodewordGrid;
import com.aspose.barcode.internal.detect.DecodeEngine;
import com.aspose.barcode.internal.detect.Pdf417Detector;
import com.aspose.barcode.internal.detect.Pdf417Layout;
import com.aspose.barcode.internal.detection.DetectionUtils;
import com.aspose.barcode.internal.detection.ElementUnion;
import com.aspose.barcode.internal.detection.UnionMatcher;
import com.aspose.barcode.internal.pdf417.ImageFrame;
import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.CandidateFilter;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.CandidateGrouper;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds only static methods and nested classes without fields, so nothing carries over between
 * calls except what travels in DecodeConfig and the argument lists.
 */
public class DecodePass
{
    /**
     * Strong results come before weak ones in the combined list, and both sets go through
     * filterResults together rather than being filtered separately.
     */
    public static List<DecodeResult> decodeImage(ByteBitmap source, DecodeConfig config)
    {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        config.abort.shouldAbort(true);
        List<ScanCandidate> strong = DetectionUtils.extractScanlines(source, config);
        // The weak pass gets the same list object as the strong pass, not a second extraction or a
        // copy.
        List<ScanCandidate> weak = strong;
        config.abort.shouldAbort(true);
        results.addAll(decodeStrong(source, strong, config));
        config.abort.shouldAbort(true);
        results.addAll(decodeWeak(source, weak, config));
        config.abort.shouldAbort(true);
        return filterResults(results, config.abort);
    }

    /**
     * Wraps the results as Candidate values and lets CandidateGrouper group them, with
     * ResultFilter as the filter hook and 0.0 as its third argument. The survivors are cast back,
     * which relies on every item being a DecodeResult.
     */
    public static List<DecodeResult> filterResults(List<DecodeResult> candidates, AbortCheck abort)
    {
        List<Candidate> rawItems = ResultFilter.toCandidates(candidates);
        List<Candidate> filtered = CandidateGrouper.group(rawItems, new ResultFilter(), 0.0, abort);
        return ResultFilter.toDetections(filtered);
    }

    public static List<DecodeResult> decodeStrong(ByteBitmap source, List<ScanCandidate> sources, DecodeConfig config)
    {
        config.abort.shouldAbort(true);
        // Strong detection is given a NeverAbort check, so the only abort checkpoints in this pass
        // are the config.abort calls around it. The weak pass passes config.abort into detection
        // instead.
        List<BarcodeCandidate> detected = DetectionUtils.detectStrong(source, sources, new NeverAbort());
        ObjectList<BarcodeCandidate> starts = DetectionUtils.filterStarts(detected);
        ObjectList<BarcodeCandidate> stops = DetectionUtils.filterStops(detected);
        config.abort.shouldAbort(true);
        // Strong unions come from findValidUnions, whereas the weak pass builds its unions with
        // buildUnions. The start and stop lists are taken from the full detection list in both
        // passes.
        List<ElementUnion> unions = UnionMatcher.findValidUnions(detected, config.abort);
        return decodeStrongUnions(source, config, starts, stops, unions);
    }

    public static List<DecodeResult> decodeWeak(ByteBitmap source, List<ScanCandidate> sources, DecodeConfig config)
    {
        config.abort.shouldAbort(true);
        List<BarcodeCandidate> scanlines = DetectionUtils.detectWeak(source, sources, config.abort);
        ObjectList<BarcodeCandidate> start = DetectionUtils.filterStarts(scanlines);
        ObjectList<BarcodeCandidate> stop = DetectionUtils.filterStops(scanlines);
        config.abort.shouldAbort(true);
        List<ElementUnion> unions = UnionMatcher.buildUnions(scanlines, config.abort);
        return decodeWeakUnions(source, config, start, stop, unions);
    }

    /**
     * Runs the direct pass over unions, then the spaced pass over start candidates not claimed by
     * a decoded union.
     */
    public static List<DecodeResult> decodeStrongUnions(
        ByteBitmap source,
        DecodeConfig config,
        List<BarcodeCandidate> start,
        List<BarcodeCandidate> stop,
        List<ElementUnion> unions)
    {
        config.abort.shouldAbort(true);
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        // Copies the start list, so removeUsed can replace it without touching the caller's list.
        List<BarcodeCandidate> remaining = new ArrayList<BarcodeCandidate>(start);
        if (config.directPass)
        {
            for (int i = 0; i < unions.size(); i++)
            {
                config.abort.shouldAbort(true);
                ElementUnion union = unions.get(i);
                ImageFrame frame = SymbolDetector.detectFromUnion(source, union, config.abort);
                // Direct decodes use header true and pass no layout, so decodeFrameLayout detects
                // the layout itself.
                DecodeResult direct = decodeFrameLayout(frame, null, true, config);
                if (direct == null)
                {
                    continue;
                }
                results.add(direct);
                // Once a union decodes, its start candidates leave the spaced-pass list, so the
                // spaced pass does not try them again.
                remaining = removeUsed(remaining, union);
            }
        }
        // If directPass is off, remaining is still the full start list, and every start candidate
        // is tried here.
        if (config.spacedPass)
        {
            for (int i = 0; i < remaining.size(); i++)
            {
                config.abort.shouldAbort(true);
                // locate pairs one start candidate with the stop list and returns a frame plus its
                // layout. It returns null when nothing is located, which just skips that start.
                Pair2<ImageFrame, Pdf417Layout> found = SymbolLocator.locate(source, remaining.get(i), stop, config.abort);
                if (found == null)
                {
                    continue;
                }
                // The located layout is passed in, so decodeFrameLayout skips its own detection.
                // Header false makes buildResult flag the result as a fallback.
                DecodeResult spaced = decodeFrameLayout(found.first, found.second, false, config);
                if (spaced != null)
                {
                    results.add(spaced);
                }
            }
        }
        return results;
    }

    /**
     * Runs the same two passes as decodeStrongUnions, but each stage has a longer chain of
     * decoders. Each decoder is tried only when the previous one returned null, and the last two
     * are gated by localFallback and inverseFallback.
     */
    public static List<DecodeResult> decodeWeakUnions(
        ByteBitmap source,
        DecodeConfig config,
        List<BarcodeCandidate> start,
        List<BarcodeCandidate> stop,
        List<ElementUnion> unions)
    {
        config.abort.shouldAbort(true);
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        List<BarcodeCandidate> remaining = new ArrayList<BarcodeCandidate>(start);
        if (config.directPass)
        {
            for (int i = 0; i < unions.size(); i++)
            {
                config.abort.shouldAbort(true);
                ElementUnion union = unions.get(i);
                ImageFrame frame = SymbolDetector.detectFromUnion(source, union, config.abort);
                // The first try decodes the union's frame with a header layout from the
                // true-resampled image, several strategies and a final frame-level scan.
                DecodeResult direct = decodeFrameStrategy(frame, config);
                if (direct == null)
                {
                    // The second try detects the union again through detectUnionDefault and
                    // decodes that new frame. The later fallbacks go back to the first frame.
                    ImageFrame normalized = SymbolDetector.detectUnionDefault(source, union, config.abort);
                    direct = decodeFrameBasic(normalized, config);
                }
                // decodeFrameCore binarizes the unresampled frame and runs only one strategy. It
                // is reached only when localFallback is set.
                if (direct == null && config.localFallback)
                {
                    direct = decodeFrameCore(frame, config.abort);
                }
                // The score-based decoder keeps raw codewords when correction fails and marks its
                // result frameDecoded. That mark changes both the removal below and the final
                // filtering.
                if (direct == null && config.inverseFallback)
                {
                    direct = decodeFrameWithLayout(frame, null, true, config);
                }
                if (direct == null)
                {
                    continue;
                }
                results.add(direct);
                // Only results not marked frameDecoded claim the union's starts. After a
                // decodeFrameWithLayout result, the starts stay in remaining and the spaced pass
                // tries them again.
                if (!direct.frameDecoded)
                {
                    remaining = removeUsed(remaining, union);
                }
            }
        }
        if (config.spacedPass)
        {
            for (int i = 0; i < remaining.size(); i++)
            {
                config.abort.shouldAbort(true);
                Pair2<ImageFrame, Pdf417Layout> found = SymbolLocator.locate(source, remaining.get(i), stop, config.abort);
                if (found == null)
                {
                    continue;
                }
                // decodeFrameKnown uses the located layout with header false. If it fails and
                // inverseFallback is set, the score-based decoder retries the same frame and
                // layout.
                DecodeResult known = decodeFrameKnown(found.first, found.second, config);
                if (known == null && config.inverseFallback)
                {
                    known = decodeFrameWithLayout(found.first, found.second, false, config);
                }
                if (known != null)
                {
                    results.add(known);
                }
            }
        }
        return results;
    }

    /**
     * Builds a new list and leaves the input untouched. It drops every candidate that indexOf
     * finds in union.starts, so matching uses equals and all duplicates of a used start are
     * dropped. Empty input gives an empty list.
     */
    public static List<BarcodeCandidate> removeUsed(List<BarcodeCandidate> candidates, ElementUnion union)
    {
        List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();
        List<BarcodeCandidate> used = union.starts;
        for (int i = 0; i < candidates.size(); i++)
        {
            BarcodeCandidate candidate = candidates.get(i);
            if (used.indexOf(candidate) >= 0)
            {
                continue;
            }
            result.add(candidate);
        }
        return result;
    }

    /**
     * Resamples with false, then takes the given layout or detects one with the header flag. It
     * binarizes and tries the Peak, Grid and Column strategies in that order. The first non-null
     * codeword list becomes a result; otherwise the method returns null.
     */
    public static DecodeResult decodeFrameLayout(
        ImageFrame source,
        Pdf417Layout layout,
        boolean header,
        DecodeConfig config)
    {
        if (source == null)
        {
            return null;
        }
        config.abort.shouldAbort(true);
        List<Integer> codewords = null;
        // Layout detection and binarization see the resampled frame, not source, and the result
        // takes that frame's outerCorners.
        ImageFrame frame = PatternUtils.resample(source, false);
        if (layout == null)
        {
            layout = BarcodeDetector.detect(frame, header, config.abort);
        }
        if (!isLayoutValid(layout))
        {
            return null;
        }
        BinarizeResult binary = binarizeLayout(frame, layout, header, config);
        if (binary != null)
        {
            // Each strategy returns current unchanged when it is non-null, so the chain does no
            // more work after the first success. codewords starts as null so that the first
            // strategy runs.
            codewords = new PeakStrategy().decodeCandidates(codewords, binary, layout, config.abort);
            codewords = new GridStrategy().decodeCandidates(codewords, binary, layout, config.abort);
            codewords = new ColumnStrategy().decodeCandidates(codewords, binary, layout, config.abort);
        }
        if (codewords != null)
        {
            return buildResult(frame, header, codewords);
        }
        return null;
    }

    /**
     * Works in up to three stages, all on one layout detected from the true-resampled frame. Stage
     * one runs Simple, then Grid, on its binarization. Stage two runs Peak, then Column, possibly
     * on a false-resampled rebinarization. Stage three runs direct and spaced scans of the frame
     * itself.
     */
    public static DecodeResult decodeFrameStrategy(ImageFrame source, DecodeConfig config)
    {
        if (source == null)
        {
            return null;
        }
        AbortCheck abort = config.abort;
        abort.shouldAbort(true);
        List<Integer> data = null;
        // Used only to pick the second-stage image. For moduleSize 34 the estimate is 2.0, which
        // is not below 2.0, so the true-resampled binarization is reused. For moduleSize 30 it is
        // about 1.76, so the frame is resampled again with false.
        double moduleEstimate = source.moduleSize / 17.0;
        ImageFrame frame = PatternUtils.resample(source, true);
        ImageFrame image = frame;
        Pdf417Layout layout = BarcodeDetector.detect(frame, true, abort);
        if (!isLayoutValid(layout))
        {
            return null;
        }
        BinarizeResult binary = binarizeLayout(frame, layout, true, config);
        if (binary != null)
        {
            data = new SimpleStrategy().decodeCandidates(data, binary, layout, abort);
            data = new GridStrategy().decodeCandidates(data, binary, layout, abort);
        }
        if (data != null)
        {
            return buildResult(image, true, data);
        }
        // The first layout is reused on the new image without detecting again. data is null here,
        // because a non-null value returned above.
        if (moduleEstimate < 2.0)
        {
            image = PatternUtils.resample(source, false);
            binary = binarizeLayout(image, layout, true, config);
        }
        // If the first binarization was null and no rebinarization happened, this stage is
        // skipped. A null rebinarization also skips it, even when the first binarization
        // succeeded.
        if (binary != null)
        {
            data = new PeakStrategy().decodeCandidates(data, binary, layout, abort);
            data = new ColumnStrategy().decodeCandidates(data, binary, layout, abort);
        }
        if (data != null)
        {
            return buildResult(image, true, data);
        }
        // last resort: decode directly from the frame without a binarized grid
        data = new DirectPassStrategy().decodeCandidates(data, image, layout, true, abort);
        // Spaced runs only if direct returned null. Both scans take the frame and layout rather
        // than a BinarizeResult, so they run even when every binarization failed.
        data = new SpacedPassStrategy().decodeCandidates(data, image, layout, true, abort);
        if (data != null)
        {
            return buildResult(image, true, data);
        }
        return null;
    }

    /**
     * Runs the first two stages of decodeFrameStrategy in the other order. Peak, then Column, run
     * on the false-resampled frame; Grid, then Simple, run on a rebinarization of the
     * true-resampled frame. Both outcomes take their corners from the false-resampled frame.
     */
    public static DecodeResult decodeFrameBasic(ImageFrame source, DecodeConfig config)
    {
        if (source == null)
        {
            return null;
        }
        AbortCheck abort = config.abort;
        abort.shouldAbort(true);
        List<Integer> data = null;
        ImageFrame frame = PatternUtils.resample(source, false);
        Pdf417Layout layout = BarcodeDetector.detect(frame, true, abort);
        if (!isLayoutValid(layout))
        {
            return null;
        }
        BinarizeResult binary = binarizeLayout(frame, layout, true, config);
        if (binary != null)
        {
            data = new PeakStrategy().decodeCandidates(data, binary, layout, abort);
            data = new ColumnStrategy().decodeCandidates(data, binary, layout, abort);
        }
        if (data != null)
        {
            return buildResult(frame, true, data);
        }
        // The layout detected on the false-resampled frame is reused for the true-resampled one.
        binary = binarizeLayout(PatternUtils.resample(source, true), layout, true, config);
        if (binary != null)
        {
            data = new GridStrategy().decodeCandidates(data, binary, layout, abort);
            data = new SimpleStrategy().decodeCandidates(data, binary, layout, abort);
        }
        if (data != null)
        {
            return buildResult(frame, true, data);
        }
        return null;
    }

    /**
     * Unlike the other decoders, binarizes source itself rather than the resampled frame used for
     * layout detection. It checks moduleCount only after commitRowCount and runs only the Grid
     * strategy.
     */
    public static DecodeResult decodeFrameCore(ImageFrame source, AbortCheck abort)
    {
        if (source == null)
        {
            return null;
        }
        abort.shouldAbort(true);
        List<Integer> data = null;
        ImageFrame frame = PatternUtils.resample(source, false);
        Pdf417Layout layout = BarcodeDetector.detect(frame, true, abort);
        if (!isLayoutValid(layout))
        {
            return null;
        }
        BinarizeResult binary = BandDetector.binarizeRegion(source, layout, true, abort);
        abort.shouldAbort(true);
        RowDetector.commitRowCount(binary, layout, abort);
        abort.shouldAbort(true);
        if (!DecodeEngine.isComplete(binary))
        {
            return null;
        }
        // Mirrors binarizeLayout with header true: columnCount must equal layout.rows, and
        // moduleCount must equal layout.columns + 2, for example 7 for 5 columns.
        if (binary.columnCount != layout.rows)
        {
            return null;
        }
        if (binary.moduleCount != layout.columns + 2)
        {
            return null;
        }
        data = new GridStrategy().decodeCandidates(data, binary, layout, abort);
        if (data != null)
        {
            return buildResult(frame, true, data);
        }
        return null;
    }

    /**
     * Runs the same three-strategy chain as decodeFrameLayout with header fixed to false. When no
     * layout is given, one is detected without a header.
     */
    public static DecodeResult decodeFrameKnown(ImageFrame source, Pdf417Layout layout, DecodeConfig config)
    {
        if (source == null)
        {
            return null;
        }
        config.abort.shouldAbort(true);
        List<Integer> data = null;
        ImageFrame frame = PatternUtils.resample(source, false);
        if (layout == null)
        {
            layout = BarcodeDetector.detect(frame, false, config.abort);
        }
        if (!isLayoutValid(layout))
        {
            return null;
        }
        BinarizeResult binary = binarizeLayout(frame, layout, false, config);
        if (binary != null)
        {
            data = new PeakStrategy().decodeCandidates(data, binary, layout, config.abort);
            data = new GridStrategy().decodeCandidates(data, binary, layout, config.abort);
            data = new ColumnStrategy().decodeCandidates(data, binary, layout, config.abort);
        }
        if (data != null)
        {
            return buildResult(frame, false, data);
        }
        return null;
    }

    /**
     * Collects what Grid, Column and Peak produce, each with its total grid score, and keeps the
     * best. It builds a result even when error correction fails, so the output may hold
     * uncorrected codewords.
     */
    public static DecodeResult decodeFrameWithLayout(
        ImageFrame source,
        Pdf417Layout layout,
        boolean header,
        DecodeConfig config)
    {
        if (source == null)
        {
            return null;
        }
        try
        {
            config.abort.shouldAbort(true);
            List<Pair<List<Integer>, Float>> candidates = new ArrayList<Pair<List<Integer>, Float>>();
            ImageFrame frame = PatternUtils.resample(source, false);
            if (layout == null)
            {
                layout = BarcodeDetector.detect(frame, header, config.abort);
            }
            if (!isLayoutValid(layout))
            {
                return null;
            }
            BinarizeResult binary = binarizeLayout(frame, layout, header, config);
            if (binary != null)
            {
                // collectCandidates returns null only for a null BinarizeResult, which the check
                // above rules out. addAll therefore always gets a list, empty when a strategy
                // fails.
                candidates.addAll(new GridStrategy().collectCandidates(binary, config.abort));
                candidates.addAll(new ColumnStrategy().collectCandidates(binary, config.abort));
                candidates.addAll(new PeakStrategy().collectCandidates(binary, config.abort));
            }
            if (candidates.size() == 0)
            {
                return null;
            }
            // keep the candidate with the highest score
            Pair<List<Integer>, Float> best = candidates.get(0);
            // The comparison is strict, so on equal scores the earliest candidate wins. That gives
            // Grid priority over Column, and Column over Peak. Starting at index 0 compares the
            // first item with itself, which changes nothing.
            for (int i = 0; i < candidates.size(); i++)
            {
                if (best.second < candidates.get(i).second)
                {
                    best = candidates.get(i);
                }
            }
            config.abort.shouldAbort(true);
            List<Integer> words = best.first;
            // Correction is called with 1 here, while the chained strategies pass 2. A null return
            // keeps a copy of the raw words instead of giving up.
            List<Integer> corrected = CodewordCorrector.correct(words, layout.errorLevel, 1);
            if (corrected == null)
            {
                corrected = new ArrayList<Integer>(words);
            }
            config.abort.shouldAbort(true);
            DecodeResult result = CodewordCorrector.newResult(corrected, source.outerCorners, true);
            // frameDecoded results stop decodeWeakUnions from removing starts. splitAndFilter
            // drops them whenever any result without the mark exists.
            result.frameDecoded = true;
            result.fallback = !header;
            return result;
        }
        catch (RuntimeException ignored)
        {
            // Any RuntimeException from detection, binarization, strategies or correction ends
            // this fallback with null instead of reaching the pass loop.
            return null;
        }
    }

    /**
     * Null codewords give null, so callers can return this value without a check. The result uses
     * the frame's outer corners, and false as newResult's third argument where the score-based
     * decoder passes true.
     */
    public static DecodeResult buildResult(ImageFrame frame, boolean header, List<Integer> frameCodewords)
    {
        if (frameCodewords == null)
        {
            return null;
        }
        DecodeResult result = CodewordCorrector.newResult(frameCodewords, frame.outerCorners, false);
        result.fallback = !header;
        return result;
    }

    /**
     * Accepts only layouts within the PDF417 limits: error level 0 to 8, 3 to 90 rows and 1 to 30
     * columns, all bounds inclusive. A layout with 2 rows or 31 columns is rejected.
     */
    public static boolean isLayoutValid(Pdf417Layout layout)
    {
        if (layout == null)
        {
            return false;
        }
        if (layout.errorLevel < 0 || 8 < layout.errorLevel)
        {
            return false;
        }
        if (layout.rows < 3 || 90 < layout.rows)
        {
            return false;
        }
        if (layout.columns < 1 || 30 < layout.columns)
        {
            return false;
        }
        return true;
    }

    /**
     * Binarizes the frame against the layout and requires the module count to match the layout
     * width. It then commits the row count and requires a complete result whose column count
     * equals layout.rows. Any mismatch returns null, so callers hand strategies only results that
     * passed these checks.
     */
    public static BinarizeResult binarizeLayout(
        ImageFrame frame,
        Pdf417Layout layout,
        boolean header,
        DecodeConfig config)
    {
        if (frame == null)
        {
            return null;
        }
        config.abort.shouldAbort(true);
        BinarizeResult binary = BandDetector.binarizeRegion(frame, layout, header, config.abort);
        // The header flag adds one: for 5 layout columns, a header frame needs moduleCount 7 and a
        // non-header frame needs 6.
        int expectedRows = layout.columns + (header ? 2 : 1);
        if (binary.moduleCount != expectedRows)
        {
            return null;
        }
        config.abort.shouldAbort(true);
        // Called before isComplete and the columnCount check, which read binary afterwards.
        RowDetector.commitRowCount(binary, layout, config);
        config.abort.shouldAbort(true);
        if (!DecodeEngine.isComplete(binary))
        {
            return null;
        }
        if (binary.columnCount != layout.rows)
        {
            return null;
        }
        return binary;
    }

    /**
     * Base class for strategies that turn a BinarizeResult into a CodewordGrid. Subclasses supply
     * only decode and inherit the chaining and scoring used by the frame decoders.
     */
    public abstract static class ScanStrategy
    {
        public abstract CodewordGrid decode(BinarizeResult result, AbortCheck abort);

        public List<Integer> decodeCandidates(
            List<Integer> current,
            BinarizeResult result,
            Pdf417Layout layout,
            AbortCheck abort)
        {
            return decodeCandidates(current, result, layout, abort, null);
        }

        public List<Integer> decodeCandidates(
            List<Integer> current,
            BinarizeResult result,
            Pdf417Layout layout,
            AbortCheck abort,
            ByteBitmap original)
        {
            // A non-null current means an earlier strategy already succeeded, so the value passes
            // through untouched and decode is not called. This is what lets callers chain
            // strategies by reassigning one variable.
            if (current != null)
            {
                return current;
            }
            if (result == null || layout == null)
            {
                return null;
            }
            abort.shouldAbort(true);
            ObjectList<Integer> words = CodewordGrid.codewordsOf(decode(result, abort));
            if (words == null)
            {
                return null;
            }
            // Correction runs at the layout's error level, with 2 as the third argument. Its
            // return becomes the chain value, and a null lets the next strategy try.
            return CodewordCorrector.correct(words, layout.errorLevel, 2);
        }

        /**
         * Unlike decodeCandidates, skips error correction and returns the raw codewords with
         * grid.totalScore(), at most one pair. A failed decode gives an empty list, but a null
         * input gives null.
         */
        public List<Pair<List<Integer>, Float>> collectCandidates(BinarizeResult result, AbortCheck abort)
        {
            List<Pair<List<Integer>, Float>> output = new ArrayList<Pair<List<Integer>, Float>>();
            if (result == null)
            {
                return null;
            }
            abort.shouldAbort(true);
            CodewordGrid grid = decode(result, abort);
            if (grid == null)
            {
                return output;
            }
            ObjectList<Integer> words = CodewordGrid.codewordsOf(grid);
            if (words == null)
            {
                return output;
            }
            output.add(new Pair<List<Integer>, Float>(words, Float.valueOf(grid.totalScore())));
            return output;
        }
    }

    public static class PeakStrategy extends ScanStrategy
    {
        @Override
        public CodewordGrid decode(BinarizeResult result, AbortCheck abort)
        {
            return DecodeEngine.decodePeaks(result, abort);
        }
    }

    /**
     * Delegates to DecodeEngine.decodeSimple; SimpleStrategy below delegates to decodeDefault.
     */
    public static class GridStrategy extends ScanStrategy
    {
        @Override
        public CodewordGrid decode(BinarizeResult result, AbortCheck abort)
        {
            return DecodeEngine.decodeSimple(result, abort);
        }
    }

    public static class ColumnStrategy extends ScanStrategy
    {
        @Override
        public CodewordGrid decode(BinarizeResult result, AbortCheck abort)
        {
            return DecodeEngine.decodeAlternate(result, abort);
        }
    }

    public static class SimpleStrategy extends ScanStrategy
    {
        @Override
        public CodewordGrid decode(BinarizeResult result, AbortCheck abort)
        {
            return DecodeEngine.decodeDefault(result, abort);
        }
    }

    /**
     * Counterpart of ScanStrategy that decodes straight from the frame and layout, with the header
     * flag, instead of from a BinarizeResult. Chaining and correction work the same way.
     */
    public abstract static class ScanPassStrategy
    {
        public abstract CodewordGrid decode(
            ImageFrame frame,
            Pdf417Layout layout,
            boolean header,
            AbortCheck abort);

        public List<Integer> decodeCandidates(
            List<Integer> current,
            ImageFrame frame,
            Pdf417Layout layout,
            boolean header,
            AbortCheck abort)
        {
            return decodeCandidates(current, frame, layout, header, abort, null);
        }

        public List<Integer> decodeCandidates(
            List<Integer> current,
            ImageFrame frame,
            Pdf417Layout layout,
            boolean header,
            AbortCheck abort,
            ByteBitmap original)
        {
            if (current != null)
            {
                return current;
            }
            if (frame == null || layout == null)
            {
                return null;
            }
            abort.shouldAbort(true);
            ObjectList<Integer> words = CodewordGrid.codewordsOf(decode(frame, layout, header, abort));
            if (words == null)
            {
                return null;
            }
            return CodewordCorrector.correct(words, layout.errorLevel, 2);
        }

        public List<Pair<List<Integer>, Float>> collectCandidates(
            ImageFrame frame,
            Pdf417Layout layout,
            boolean header,
            AbortCheck abort)
        {
            List<Pair<List<Integer>, Float>> output = new ArrayList<Pair<List<Integer>, Float>>();
            if (frame == null || layout == null)
            {
                // As in ScanStrategy, a missing input gives null while a failed decode gives an
                // empty list.
                return null;
            }
            abort.shouldAbort(true);
            CodewordGrid grid = decode(frame, layout, header, abort);
            if (grid == null)
            {
                return output;
            }
            ObjectList<Integer> words = CodewordGrid.codewordsOf(grid);
            if (words == null)
            {
                return output;
            }
            output.add(new Pair<List<Integer>, Float>(words, Float.valueOf(grid.totalScore())));
            return output;
        }
    }

    public static class DirectPassStrategy extends ScanPassStrategy
    {
        @Override
        public CodewordGrid decode(
            ImageFrame frame,
            Pdf417Layout layout,
            boolean header,
            AbortCheck abort)
        {
            return Pdf417Detector.decodeDirect(frame, layout, header, abort);
        }
    }

    public static class SpacedPassStrategy extends ScanPassStrategy
    {
        @Override
        public CodewordGrid decode(
            ImageFrame frame,
            Pdf417Layout layout,
            boolean header,
            AbortCheck abort)
        {
            return Pdf417Detector.decodeSpaced(frame, layout, header, abort);
        }
    }

    /**
     * Plugs decoded results into CandidateGrouper. The static methods convert between the two list
     * types, and filterCandidates reduces a group to the results kept.
     */
    public static class ResultFilter implements CandidateFilter
    {
        public static List<Candidate> toCandidates(List<DecodeResult> source)
        {
            List<Candidate> output = new ArrayList<Candidate>();
            for (int i = 0; i < source.size(); i++)
            {
                output.add(source.get(i));
            }
            return output;
        }

        public static List<DecodeResult> toDetections(List<Candidate> source)
        {
            List<DecodeResult> output = new ArrayList<DecodeResult>();
            for (int i = 0; i < source.size(); i++)
            {
                // The cast throws ClassCastException for any Candidate that is not a DecodeResult.
                output.add((DecodeResult)source.get(i));
            }
            return output;
        }

        @Override
        public List<Candidate> filterCandidates(List<Candidate> candidates)
        {
            List<DecodeResult> actual = splitAndFilter(toDetections(candidates));
            return toCandidates(actual);
        }

        /**
         * Buckets results by key, then removes results at near positions within each bucket.
         * Results with different keys are never compared, and the output follows the dictionary's
         * value order, one bucket after another.
         */
        public List<DecodeResult> mergeByKey(List<DecodeResult> detections)
        {
            List<DecodeResult> output = new ArrayList<DecodeResult>();
            Dictionary<Integer, ObjectList<DecodeResult>> groups = new Dictionary<Integer, ObjectList<DecodeResult>>();
            for (int i = 0; i < detections.size(); i++)
            {
                DecodeResult candidate = detections.get(i);
                // A one-element array read after tryGet as its out value for the existing bucket.
                ObjectList<DecodeResult>[] bucket = new ObjectList[1];
                bucket[0] = null;
                boolean existing = groups.tryGet(candidate.key, bucket);
                ObjectList<DecodeResult> list = bucket[0];
                if (!existing)
                {
                    list = new ObjectList<DecodeResult>();
                    groups.put(candidate.key, list);
                }
                list.add(candidate);
            }
            // Every bucket holds at least one result, because a list is created only together with
            // its first add; dedupe relies on this.
            ObjectList<ObjectList<DecodeResult>> buckets = new ObjectList<ObjectList<DecodeResult>>(groups.values());
            for (int i = 0; i < buckets.size(); i++)
            {
                output.addAll(dedupe(buckets.get(i)));
            }
            return output;
        }

        public boolean containsNear(DecodeResult candidate, List<DecodeResult> output)
        {
            for (int i = 0; i < output.size(); i++)
            {
                if (GeometryUtil.isNear(output.get(i).position, candidate.position, 0.0))
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * Sorts the given list in place by position sort key, keeps the first result, and adds
         * each later one only if it is not near any kept result. The earlier result in sort order
         * therefore wins. Needs a non-empty list, because get(0) is read unconditionally.
         */
        public List<DecodeResult> dedupe(List<DecodeResult> detections)
        {
            List<DecodeResult> output = new ArrayList<DecodeResult>();
            detections.sort(new PositionComparator());
            output.add(detections.get(0));
            for (int i = 1; i < detections.size(); i++)
            {
                DecodeResult candidate = detections.get(i);
                if (!containsNear(candidate, output))
                {
                    output.add(candidate);
                }
            }
            return output;
        }

        /**
         * If any result without the frameDecoded mark exists, only those are merged and every
         * frameDecoded result is dropped. Otherwise the frameDecoded results are returned
         * unmerged. Empty input gives an empty list.
         */
        public List<DecodeResult> splitAndFilter(List<DecodeResult> candidates)
        {
            List<DecodeResult> ordinary = new ArrayList<DecodeResult>();
            List<DecodeResult> detected = new ArrayList<DecodeResult>();
            for (int i = 0; i < candidates.size(); i++)
            {
                if (candidates.get(i).frameDecoded)
                {
                    detected.add(candidates.get(i));
                }
                else
                {
                    ordinary.add(candidates.get(i));
                }
            }
            if (ordinary.size() <= 0 && detected.size() <= 0)
            {
                return ordinary;
            }
            if (ordinary.size() > 0)
            {
                return mergeByKey(ordinary);
            }
            return detected;
        }

        /**
         * Raw Comparator that casts both arguments to DecodeResult and orders them by
         * GeometryUtil.sortKey of their positions.
         */
        public static class PositionComparator implements Comparator
        {
            public int comparePositions(DecodeResult left, DecodeResult right)
            {
                double leftValue = GeometryUtil.sortKey(left.position);
                double rightValue = GeometryUtil.sortKey(right.position);
                return DoubleHelper.compare(leftValue, rightValue);
            }

            @Override
            public int compare(Object o1, Object o2)
            {
                return comparePositions((DecodeResult)o1, (DecodeResult)o2);
            }
        }
    }
}
