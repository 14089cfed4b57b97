/*
 * Decodes QR, Micro QR and rectangular Micro QR codes from a binary image by running chains of
 * fallback decoders over located candidates. decodeAll scans the image for scan contexts, and
 * collectCandidates sends them first to grouped QR finders, then to Micro QR and rectangular Micro
 * QR decoding, each batch run in parallel by a ParallelBody task. For each grouped finder,
 * decodeWithSettings tries the strategies in a fixed order and stops at the first non-null result.
 * QR successes prune the Micro QR candidate copies under a shared lock, so contexts near a decoded
 * finder are not offered to the later passes. A GroupingLimit is checked between costly stages
 * throughout.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.geometry3.ImageResizer;
import com.aspose.barcode.internal.geometry3.PointBounds;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.qrdetection.ScanContext;
import com.aspose.barcode.internal.scanning.ScanContextFinder;
import com.aspose.barcode.internal.scanning.ScanPreprocessor;
import com.aspose.barcode.internal.transform.ResultPointTransform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/// <summary>
///  Strategies for decoding barcodes from an Image
/// </summary>
class BarcodeDecodeStrategies {

    /// Preprocesses a copy of the finder, then tries the sampled decoders
    /// 
    protected static DecodeResult decodeBarcodeImage(Finder task, BinaryImage image, GroupingLimit checkpoint) {
        // Works on a copy so the caller's finder is left as it was; preprocessing changes only the
        // copy, and the later strategies in decodeWithSettings still get the original task.
        Finder task_smooth = new Finder(task);
        checkpoint.check(true);
        ScanPreprocessor.preprocess(task_smooth, image);
        checkpoint.check(true);
        // Without a format candidate no sample can be built, so the method gives up before any
        // decoder runs.
        Finder.Candidate select = MicroQrMaskSelector.findBestFormat(task_smooth, image);
        if (null == select) {
            return null;
        }
        // One sample feeds all three decoders below, tried in turn: detected, square sample, then
        // warped; the first non-null result wins.
        MatrixSample detected = MatrixSample.create(task_smooth, select, image);
        checkpoint.check(true);
        DecodeResult detected_result = QrDecoder.decodeDetected(detected, 2);
        if (detected_result != null) {
            return detected_result;
        }
        checkpoint.check(true);
        DecodeResult square =  QrDecoder.decodeSample(detected);
        if (square != null) {
            return square;
        }
        checkpoint.check(true);
        return QrDecoder.decodeWarped(detected, 2);
    }

    /// Whole pipeline on a preprocessed copy of the finder
    /// 
    protected static DecodeResult decodeFull(Finder task, BinaryImage image, GroupingLimit checkpoint) {
        // Starts like decodeBarcodeImage with copy and preprocessing, but has more fallbacks:
        // masks decoded straight from the finder, then the sample-based decoders in warped,
        // detected, square order, and last a bit-level decode.
        Finder task_smooth = new Finder(task);
        checkpoint.check(true);
        ScanPreprocessor.preprocess(task_smooth, image);
        checkpoint.check(true);
        Finder.Candidate select = MicroQrMaskSelector.findBestFormat(task_smooth, image);
        if (null == select) {
            return null;
        }
        checkpoint.check(true);
        // Runs before any MatrixSample is built, so a success here skips the sampling cost.
        DecodeResult alternative_result =  QrDecoder.decodeWithMasks(task_smooth, select, image);
        if (alternative_result != null) {
            return alternative_result;
        }
        MatrixSample detected = MatrixSample.create(task_smooth, select, image);
        checkpoint.check(true);
        DecodeResult warped = QrDecoder.decodeWarped(detected, 2);
        if (warped != null) {
            return warped;
        }
        checkpoint.check(true);
        DecodeResult detected_result = QrDecoder.decodeDetected(detected, 2);
        if (detected_result != null) {
            return detected_result;
        }
        checkpoint.check(true);
        DecodeResult square =  QrDecoder.decodeSample(detected);
        if (square != null) {
            return square;
        }
        checkpoint.check(true);
        // Last resort; its value is returned whether or not it is null, so the method yields null
        // when every decoder fails.
        DecodeResult alternative =  QrDecoder.decodeBits(task_smooth, select, image);
        if (alternative != null) {
            return alternative;
        }
        return alternative;
    }

    /// Whole pipeline less smooth
    /// 
    protected static DecodeResult decodeUnsmoothed(Finder task, BinaryImage image, GroupingLimit checkpoint) {
        // No preprocessing here: format selection and decoding use the finder as scanned, copied
        // only so the decoders cannot alter the caller's object.
        Finder task_smooth = new Finder(task);
        Finder.Candidate select = MicroQrMaskSelector.findBestFormat(task_smooth, image);
        if (null == select) {
            return null;
        }
        checkpoint.check(true);
        DecodeResult alternative_result = QrDecoder.decodeWithMasks(task_smooth, select, image);
        if (alternative_result != null) {
            return alternative_result;
        }
        MatrixSample detected = MatrixSample.create(task_smooth, select, image);
        checkpoint.check(true);
        // Only the detected decoder is tried on the sample; the warped and square decoders are
        // left to decodeFull, which runs next in decodeWithSettings.
        return QrDecoder.decodeDetected(detected, 2);
    }

    /// Samples the original finder and marks the result as inverted
    /// 
    protected static DecodeResult decodeInverted(Finder task, BinaryImage image, GroupingLimit checkpoint) {
        // The preprocessed copy is used only to choose the format candidate.
        Finder task_smooth = new Finder(task);
        
        ScanPreprocessor.preprocess(task_smooth, image);
        checkpoint.check(true);
        Finder.Candidate select = MicroQrMaskSelector.findBestFormat(task_smooth, image);
        if (null == select) {
            return null;
        }
        checkpoint.check(true);
        // The sample is built from the unpreprocessed task rather than the copy, pairing the
        // chosen format with the original geometry.
        MatrixSample detected = MatrixSample.create(task, select, image);
        checkpoint.check(true);
        DecodeResult detected_result = QrDecoder.decodeDetected(detected, 0);
        
        
        if (null != detected_result) {
            // Flags the result so callers can tell it came from this strategy; a null result stays
            // null.
            detected_result.inverted = true;
        }
        return detected_result;
    }

    /// Re-scan decode path. Crops the area around the finder, upscales it 3x,
    /// rescans the crop and decodes the candidate nearest to the original finder.
    /// 
    protected static DecodeResult decodeRescanned(Finder task, BinaryImage image, DecodeOptions settings) {
        
        // Measures the two sides that leave the first finder pattern, one toward the second
        // pattern and one toward the third.
        FinderPair.Measurement tl = FinderPair.measure(task.first, task.second);
        FinderPair.Measurement bl = FinderPair.measure(task.first, task.third);
        
        // Tilt is the difference between the two side angles; above 3.0 the rescan is skipped.
        // Example: a tilt of 2.5 passes and gives scale 5.0, so dense sampling is on; a tilt of
        // 2.0 gives scale 4.0 and leaves it off.
        float tilt = MathUtils.difference(tl.angle, bl.angle);
        if (3.0F < tilt) {
            return null;
        }

        // Only this copy of the settings is tuned for the first rescan; the caller's settings
        // object is still passed to grouping and to the second scan.
        DecodeOptions s = new DecodeOptions(settings);
        s.quality = BarcodeQualityMode.NORMAL;
        s.scale = tilt * 2.0F;
        s.denseSampling = s.scale >= 5f;

        // Bound the code via its four corners and inflate the rectangle for margin.
        PointBounds bound_object = new PointBounds(Arrays.asList(new Point[] { Geometry.toPoint(task.topLeft), Geometry.toPoint(task.bottomRight), Geometry.toPoint(task.topRight), Geometry.toPoint(task.bottomLeft) }));
        final Rectangle rect = bound_object.build();
        // Example: a bounding rectangle at (50, 40) of size 100 by 80 becomes a request for (40,
        // 30) of size 120 by 100; the crop call returns the rectangle actually used, and all later
        // offsets come from that returned rectangle.
        int inflate = 10;
        Rectangle crop_rect = ImageCropper.crop(image, new Rectangle(rect.getX() - inflate, rect.getY() - inflate, rect.getWidth() + 2 * inflate, rect.getHeight() + 2 * inflate));
        settings.limit.check(true);
        BinaryImage binary_image = ImageCropper.cropExact(image, crop_rect);
        settings.limit.check(true);
        // Tripling both sides maps a source point to ((x - left) * 3, (y - top) * 3) in the crop,
        // which is why findNearestCandidate gets scale 3.
        BinaryImage crop = ImageResizer.upscale(binary_image, new Size(binary_image.width * 3, binary_image.height * 3));
      

        settings.limit.check(true);
        List<ScanContext> candidates = new ScanContextFinder(crop, s).find();
        settings.limit.check(true);

        // One-element array used as an in-out value: group reads and writes limit[0], and the
        // value is saved so the second grouping starts from it.
        int[] limit = new int[] { 0 };
        ElementList<Finder> grouped = CandidateGrouper.group(candidates, crop, settings, limit);
        int margin_left = limit[0];
        settings.limit.check(true);

        DecodeResult best_result = null;
        settings.limit.check(true);

        // Pick the candidate closest to the original finder
        Finder candidate = findNearestCandidate(grouped, task, crop_rect, 3, false);

        if (candidate != null) {
            // Decodes with the upscaled crop as the image, since the candidate's coordinates are
            // in crop space.
            best_result = decodeBarcodeImage(candidate, crop, settings.limit);
        }
        if (best_result != null) {
            return best_result;
        }

        settings.limit.check(true);
        // Second attempt: the same crop is resampled rather than upscaled, then scanned with the
        // caller's own settings instead of the tuned copy.
        BinaryImage binary_image1 = ImageResizer.resample(binary_image, new Size(binary_image.width * 3, binary_image.height * 3));
        settings.limit.check(true);

        List<ScanContext> candidates2 = new ScanContextFinder(binary_image1, settings).find();
        settings.limit.check(true);

        settings.limit.check(true);
        limit[0] = margin_left;
        grouped = CandidateGrouper.group(candidates2, binary_image1, settings, limit);
        margin_left = limit[0];

        // No finders grouped from the resampled crop ends the rescan with null.
        if (grouped.size() <= 0) {
            return null;
        }
        settings.limit.check(true);

        // Pick the candidate closest to the original finder
        candidate = findNearestCandidate(grouped, task, crop_rect, 3, false);

        if (candidate != null) {
            best_result = decodeBarcodeImage(candidate, binary_image1, settings.limit);
        }
        return best_result;
    }

    /**
     * Maps the original finder's three pattern centers into the scaled crop and returns the
     * grouped finder whose matching centers lie closest, or null. The score sums three distances,
     * pairing first with first, third with third and second with second; the smallest sum wins,
     * and a tie keeps the earlier finder.
     */
    private static Finder findNearestCandidate(final List<Finder> finders, Finder task, Rectangle crop_rect, int scale, boolean invert) {
        // Starts above any sum the threshold below would accept; an empty list leaves it
        // unchanged, so the method returns null.
        double min_delta_distance = Integer.MAX_VALUE;
        Finder candidate = null;

        // Example: a center at (120, 80) with crop left 100 and top 60 at scale 3 maps to (60,
        // 60).
        Vector2 first = new Vector2(
            (task.first.pattern.center.getX() - crop_rect.getLeft()) * scale,
            (task.first.pattern.center.getY() - crop_rect.getTop()) * scale);
        Vector2 second = new Vector2((task.third.pattern.center.getX() - crop_rect.getLeft()) * scale,
            (task.third.pattern.center.getY() - crop_rect.getTop()) * scale);
        Vector2 third = new Vector2((task.second.pattern.center.getX() - crop_rect.getLeft()) * scale,
            (task.second.pattern.center.getY() - crop_rect.getTop()) * scale);

        if (invert)
        {
            first.setX(crop_rect.getWidth() - first.getX());
            Vector2 fit = second;
            second = third;
            second.setX(crop_rect.getWidth() - second.getX());
            third = fit;
            third.setX(crop_rect.getWidth() - second.getX());
        }

        for (int i = 0; i < finders.size(); i++)
        {
            double deltaDistance = Geometry.distance(finders.get(i).first.pattern.center, first) +
                                Geometry.distance(finders.get(i).third.pattern.center, second) +
                                Geometry.distance(finders.get(i).second.pattern.center, third);

            if (deltaDistance < min_delta_distance)
            {
                min_delta_distance = deltaDistance;
                candidate = finders.get(i);
            }
        }
        // The threshold applies to the summed distance in scaled pixels, so 50.0 spread over three
        // patterns allows under about 17 each.
        if (min_delta_distance > 50.0) {
            return null;
        }
        return candidate;
    }



    /// Retries with the second and third finder patterns swapped.
    /// 
    protected static DecodeResult decodeSwapped(Finder task, BinaryImage image, DecodeOptions options) {
        // Only the copy has second and third swapped; the original task keeps its order for the
        // inverted strategy that may follow.
        Finder task_smooth = new Finder(task);
        ScanContext swapped = task_smooth.second;
        task_smooth.second = task_smooth.third;
        task_smooth.third = swapped;

        ElementList<Finder> tasks = new ElementList<Finder>();
        // refine takes a list, so the single swapped finder is wrapped in a one-element list; that
        // same object is then decoded, so any change refine makes to it carries over.
        tasks.addItem(task_smooth);
        
        
        CandidateGrouper.refine(tasks, image, options.limit);

        // decodeBarcodeImage copies and preprocesses the finder again before sampling.
        return decodeBarcodeImage(task_smooth, image, options.limit);
    }

    /// Runs the decode strategies in turn until one succeeds
    /// 
    protected static DecodeResult decodeWithSettings(Finder task, BinaryImage image, DecodeOptions settings) {
        // A RuntimeException raised by any strategy ends this finder with null instead of reaching
        // the parallel worker that called it.
        try {
            // result starts null, so the first test always passes; each later step runs only while
            // every earlier one failed. Order: unsmoothed, full, rescanned if tryRotated, swapped,
            // then inverted if tryInverted.
            DecodeResult result = null;
            settings.limit.check(true);
            if (null == result) {
                result = decodeUnsmoothed(task, image, settings.limit);
            }
            settings.limit.check(true);
            if (null == result) {
                result = decodeFull(task, image, settings.limit);
            }
            settings.limit.check(true);
            if ((null == result) && (settings.tryRotated)) {
                result = decodeRescanned(task, image, settings);
            }
            settings.limit.check(true);
            if (null == result) {
                result = decodeSwapped(task, image, settings);
            }
            settings.limit.check(true);
            if ((null == result) && (settings.tryInverted)) {
                result = decodeInverted(task, image, settings.limit);
            }
            if (null == result) {
                return null;
            }
            
            // Corners come from the caller's task, not from any copy or rescanned finder, so even
            // a rescanned result reports positions in the source image.
            result.topLeft  = (Geometry.toPoint(task.topLeft));
            result.topRight = (Geometry.toPoint(task.topRight));
            result.bottomLeft  = (Geometry.toPoint(task.bottomLeft));
            result.bottomRight = (Geometry.toPoint(task.bottomRight));
            return result;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Tries the robust then the standard decoder on the candidate as found, then preprocesses the
     * candidate in place and tries both again; returns the first non-null result, else the null
     * from the last attempt.
     */
    protected static QrResult decodeMatrixCandidate(MatrixCandidate candidate, BinaryImage image, GroupingLimit checkpoint) {
        checkpoint.check(true);
        QrResult result = MatrixDecoder.decodeRobust(candidate, candidate.version, image);
        if (result != null) {
            return result;
        }
        checkpoint.check(true);
        result = MatrixDecoder.decodeStandard(candidate, candidate.version, image);
        if (result != null) {
            return result;
        }
        checkpoint.check(true);
        // Preprocessing changes the candidate itself, so the second pair of attempts sees the
        // altered object.
        ScanPreprocessor.preprocess(candidate, image);
        checkpoint.check(true);
        result = MatrixDecoder.decodeRobust(candidate, candidate.version, image);
        if (result != null) {
            return result;
        }
        checkpoint.check(true);
        result = MatrixDecoder.decodeStandard(candidate, candidate.version, image);
        
        return result;
    }

    /**
     * Three decoders in a fixed order: plain, robust, then binarized; returns the first non-null
     * result or the binarized attempt's value.
     */
    protected static MicroQrInfo decodeQrCandidate(QrCandidate candidate, BinaryImage image, GroupingLimit checkpoint) {
        checkpoint.check(true);
        MicroQrInfo result = RectMicroQrDecoder.decode(candidate, candidate.version, image);
        if (result != null) {
            return result;
        }
        checkpoint.check(true);
        result = RectMicroQrDecoder.decodeRobust(candidate, candidate.version, image);
        if (result != null) {
            return result;
        }
        checkpoint.check(true);
        result = RectMicroQrDecoder.decodeBinarized(candidate, candidate.version, image);
        
        return result;
    }

    /**
     * Builds a matrix candidate from one scan context and decodes it, taking the corners from the
     * candidate; no candidate, no result, or any RuntimeException gives null.
     */
    protected static QrResult decodeScanContext(ScanContext scan_context, BinaryImage image, GroupingLimit checkpoint) {
        try {
            checkpoint.check(true);
            MatrixCandidate candidate = MatrixCandidateFinder.find(scan_context, image, checkpoint);
            if (null == candidate) {
                return null;
            }
            checkpoint.check(true);
            QrResult result = decodeMatrixCandidate(candidate, image, checkpoint);
            if (null == result) {
                return null;
            }
            result.topLeft = (Geometry.toPoint(candidate.topLeft));
            result.topRight = (Geometry.toPoint(candidate.topRight));
            result.bottomLeft = (Geometry.toPoint(candidate.bottomLeft));
            result.bottomRight = (Geometry.toPoint(candidate.bottomRight));
            return result;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    protected static MicroQrInfo decodeMicroQrInfo(ScanContext scan_context, BinaryImage image, GroupingLimit checkpoint) {
        try {
            checkpoint.check(true);
            QrCandidate candidate = ScanConfig.decodeConfigured(scan_context, image, checkpoint);
            if (null == candidate) {
                return null;
            }
            // Preprocessed before any decoder runs, unlike decodeMatrixCandidate, which
            // preprocesses only for its second round.
            ScanPreprocessor.preprocess(candidate, image);
            checkpoint.check(true);
            MicroQrInfo result = decodeQrCandidate(candidate, image, checkpoint);
            if (null == result) {
                return null;
            }
            result.topLeft = (Geometry.toPoint(candidate.topLeft));
            result.topRight = (Geometry.toPoint(candidate.topRight));
            result.bottomLeft = (Geometry.toPoint(candidate.bottomLeft));
            result.bottomRight = (Geometry.toPoint(candidate.bottomRight));
            return result;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Builds a new list so removals made by the decode tasks leave the caller's list untouched;
     * with finder_only set, contexts whose pattern has no match are skipped. Each kept context
     * goes through the ScanContext copy constructor.
     */
    protected static List<ScanContext> copyCandidates(List<ScanContext> candidates, boolean finder_only) {
        List<ScanContext> copy = new ArrayList<ScanContext>();
        for (int i = 0; i < candidates.size(); i++) {
            if ((finder_only) && (null == candidates.get(i).pattern.match)) {
                continue;
            }
            copy.add(new ScanContext(candidates.get(i)));
        }
        return copy;
    }

    protected static void removeNearby(List<ScanContext> candidates, ScanContext reference, double max_distance) {
        // i advances only when nothing is removed, since a removal shifts the next element into
        // slot i; the test is inclusive, so a center exactly max_distance away is removed too.
        for (int i = 0; i < candidates.size();){
            if (Geometry.distance(candidates.get(i).pattern.center, reference.pattern.center) <= max_distance) {
                candidates.remove(i);
                continue;
            }
            i++;
        }
    }

    /**
     * Drops every candidate within 3.0 of any of the finder's three pattern centers, so contexts
     * that served as a decoded QR code's finder patterns are not offered again to the Micro QR
     * passes.
     */
    protected static void removeOverlapping(List<ScanContext> candidates, Finder task) {
        removeNearby(candidates, task.first, 3.0);
        removeNearby(candidates, task.second, 3.0);
        removeNearby(candidates, task.third, 3.0);
    }
    
    /**
     * Filters out barcode results whose bounding box overlaps with an earlier result.
     * Barcodes with checkOverlap=true that overlap with an earlier barcode are removed.
     * Barcodes with checkOverlap=false are always included in the results.
     *
     * @param results List of barcode results
     * @param checkpoint Grouping limit for cancellation checks
     * @return Filtered list without overlapping barcodes with checkOverlap=true
     */
    public static List<BarcodeResult> filterOverlappingResults(List<BarcodeResult> results, GroupingLimit checkpoint) {
        List<BarcodeResult> output = new ArrayList<BarcodeResult>();

        // Bounding rectangle of each result's corners
        List<Rectangle> bounds = new ArrayList<Rectangle>(results.size());
        // Bounds are built once up front so the inner loop compares rectangles without rebuilding
        // them.
        for (int i = 0; i < results.size(); i++) {
            BarcodeResult result = results.get(i);
            bounds.add(new PointBounds(Arrays.asList(new Point[]{
                result.topLeft, result.bottomRight, result.topRight, result.bottomLeft
            })).build());
        }

        for (int i = 0; i < results.size(); i++) {
            checkpoint.check(true);
            BarcodeResult current = results.get(i);
            if (current.checkOverlap) {
                Rectangle box = bounds.get(i);
                boolean keep = true;
                // Compares against all earlier results, including ones that were themselves
                // dropped or had checkOverlap false. Example: A kept with checkOverlap false, then
                // B intersecting it with checkOverlap true: B is dropped; if B came first, both
                // would be kept.
                for (int j = 0; j < i; j++) {
                    if (j != i) {
                        if (box.intersectsWith(bounds.get(j))) {
                            keep = false;
                            break;
                        }
                    }
                }
                if (keep) {
                    output.add(current);
                }
            } else {
                output.add(current);
            }
        }
        return output;
    }

    /**
     * scale is an in-out array, passed to CandidateGrouper.group only when a QR type is requested.
     */
    protected static List<BarcodeResult> collectCandidates(BinaryImage image, List<ScanContext> candidates, DecodeOptions settings, int[] scale) {
        settings.limit.check(true);
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();

        List<ScanContext> micro_candidates = null;
        List<ScanContext> micro_rect_candidates = null;
        // Micro QR and rectangular Micro QR each get their own copy, so pruning one list leaves
        // the other unchanged.
        if ((settings.types.containsAny(DecodeType.MICRO_QR))) {
            micro_candidates = copyCandidates(candidates, true);
        }

        if ((settings.types.containsAny(DecodeType.RECT_MICRO_QR))) {
            micro_rect_candidates = copyCandidates(candidates, true);
        }

        if ((settings.types.containsAny(DecodeType.QR, DecodeType.GS_1_QR, DecodeType.HIBCQRPAS, DecodeType.HIBCQRLIC))) {
            settings.limit.check(true);
            // Grouping uses the caller's candidates list; only the copies are pruned by QrTask.
            ElementList<Finder> tasks = CandidateGrouper.group(candidates, image, settings, scale);
            settings.limit.check(true);
             // QR runs first, so its successes prune both copy lists before the Micro QR passes
             // start; MicroQrTask then prunes the rectangular list in its turn.
             QrTask qrTask = new QrTask(micro_candidates, micro_rect_candidates, image, tasks, settings);
            List<DecodeResult> tasks_results = qrTask.collectResults();
            for (int i = 0; i < tasks_results.size(); i++) {
                results.add(tasks_results.get(i));
            }
        }

        if ((settings.types.containsAny(DecodeType.MICRO_QR))) {
            settings.limit.check(true);
            // micro_candidates is non-null here because the same type test created it;
            // micro_rect_candidates may still be null, which MicroQrTask checks for.
            MicroQrTask qrMicroTask = new MicroQrTask(micro_candidates, micro_rect_candidates, image, settings.limit);
            List<QrResult> tasks_results = qrMicroTask.collectResults();
            for (int i = 0; i < tasks_results.size(); i++) {
                results.add(tasks_results.get(i));
            }
        }
        
        if ((settings.types.containsAny(DecodeType.RECT_MICRO_QR))) {
            settings.limit.check(true);
            // micro_rect_candidates is non-null here by the same type test that created it.
            RectMicroQrTask qrRectMicroTask = new RectMicroQrTask(micro_rect_candidates, image, settings.limit);
            List<MicroQrInfo> tasks_results = qrRectMicroTask.collectResults();
            for (int i = 0; i < tasks_results.size(); i++) {
                results.add(tasks_results.get(i));
            }
        }
        
        return results;
    }

    public static List<BarcodeResult> decodeAll(BinaryImage image, DecodeOptions settings, int[] scale) {
        settings.limit.check(true);
        List<BarcodeResult> output = new ArrayList<BarcodeResult>();

        ScanContextFinder scanner = new ScanContextFinder(image, settings);
        List<ScanContext> candidates = scanner.find();
        settings.limit.check(true);

        // Reset before collecting; it stays 0 when no QR type is requested, otherwise the caller
        // sees what group writes for this image.
        scale[0] = 0;
        output.addAll(collectCandidates(image, candidates, settings, scale));
        

        settings.limit.check(true);

        // When enabled, each result's text is replaced in place by BomTextDecoder's output.
        if (settings.decodeBom)
        {
            for (int i = 0; i < output.size(); i++)
            {
                final BarcodeResult res = output.get(i);
                res.text = BomTextDecoder.decodeText(res.text);
            }
        }
        return output;
    }
    
    
    
    /**
     * Replaces the four corners of each result in place, passing the image size and resolution to
     * ResultPointTransform for every point.
     */
    public static void transformResultPoints(List<BarcodeResult> barcodeResults, int imageWidth, int imageHeight, int resolution)
    {
        for (int i = 0; i < barcodeResults.size(); i++)
        {
            final BarcodeResult barcodeResult = barcodeResults.get(i);
            barcodeResult.topLeft = ResultPointTransform.transform(barcodeResult.topLeft, imageWidth, imageHeight, resolution);
            barcodeResult.topRight = ResultPointTransform.transform(barcodeResult.topRight, imageWidth, imageHeight, resolution);
            barcodeResult.bottomLeft = ResultPointTransform.transform(barcodeResult.bottomLeft, imageWidth, imageHeight, resolution);
            barcodeResult.bottomRight = ResultPointTransform.transform(barcodeResult.bottomRight, imageWidth, imageHeight, resolution);
        }
    }

    /**
     * Decodes grouped finders in parallel with decodeWithSettings and prunes the Micro QR
     * candidate lists around each success.
     */
    private static class QrTask implements ParallelBody {
        /**
         * Micro QR candidate copy, or null when that type is not requested; pruned under
         * range.lock.
         */
        private final List<ScanContext> candidates;
        /**
         * Rectangular Micro QR candidate copy, null in the same way; pruned the same way.
         */
        private final List<ScanContext> excluded;
        private final BinaryImage image;
        private final List<Finder> tasks;
        private final DecodeOptions settings;
        /**
         * Created by collectResults before the run and appended to by every worker under
         * range.lock.
         */
        private List<DecodeResult> results;
        
        public QrTask(List<ScanContext> candidates, List<ScanContext> excluded, BinaryImage image, List<Finder> tasks, DecodeOptions settings) {
            this.candidates = candidates;
            this.excluded = excluded;
            this.image = image;
            this.tasks = tasks;
            this.settings = settings;
        }
        
        @Override
        public void process(final Range range) {
            List<DecodeResult> results = new ArrayList<DecodeResult>();
            // Strided walk: this call handles indexes range.start, range.start + step, and so on;
            // results gather in a local list so the lock is taken once per worker for the merge.
            for (int i = range.start; i < tasks.size(); i += range.step) {
                DecodeResult result = decodeWithSettings(tasks.get(i), image, settings);
                if (result != null) {
                    results.add(result);

                    if (null != candidates) {
                        // The copy lists are shared by all workers, so each removal holds
                        // range.lock.
                        synchronized(range.lock) {
                            removeOverlapping(candidates, tasks.get(i));
                        }
                    }
                    if (null != excluded) {
                        synchronized(range.lock) {
                            removeOverlapping(excluded, tasks.get(i));
                        }
                    }
                }
            }
            synchronized(range.lock) {
                this.results.addAll(results);
            }
        }

        public List<DecodeResult> collectResults() {
            results = new ArrayList<DecodeResult>();
            // An empty task list returns the empty list without starting the executor or checking
            // the limit.
            if (tasks.size() <= 0) return results;
            settings.limit.check(true);
            // results must already exist because process appends to it; the count passed is the
            // number of finders.
            Parallel.executor.run(tasks.size(), this);
            settings.limit.check(true);
            return results;
        }
    }

    /**
     * Decodes each Micro QR candidate in parallel with decodeScanContext; a success removes
     * rectangular Micro QR candidates within 3.0 of its center.
     */
    private static class MicroQrTask implements ParallelBody {
        private final List<ScanContext> candidates;
        private final List<ScanContext> excluded;
        private final BinaryImage image;
        private final GroupingLimit checkpoint;
        private List<QrResult> results;

        public MicroQrTask(List<ScanContext> candidates, List<ScanContext> excluded, BinaryImage image, GroupingLimit checkpoint) {
            this.candidates = candidates;
            this.excluded = excluded;
            this.image = image;
            this.checkpoint = checkpoint;
        }
        
        @Override
        public void process(final Range range) {
            List<QrResult> results = new ArrayList<QrResult>();
            for (int i = range.start; i < candidates.size(); i += range.step) {
                QrResult result = decodeScanContext(candidates.get(i), image, checkpoint);
                if (result != null) {
                    results.add(result);

                    if (null != excluded) {
                        synchronized(range.lock) {
                            // The decoded context is the reference, so the rectangular pass will
                            // not retry contexts at that spot.
                            removeNearby(excluded, candidates.get(i), 3.0);
                        }
                    }
                }
            }
            // Merged once per worker under the shared lock, like the other tasks.
            synchronized(range.lock) {
                this.results.addAll(results);
            }
        }

        public List<QrResult> collectResults() {
            results = new ArrayList<QrResult>();
            // An empty candidate list returns the empty list without starting the executor.
            if (candidates.size() <= 0) return results;
            checkpoint.check(true);
            Parallel.executor.run(candidates.size(), this);
            checkpoint.check(true);
            return results;
        }
    }

    /**
     * Decodes each rectangular Micro QR candidate in parallel with decodeMicroQrInfo and prunes
     * nothing, since it is the last pass.
     */
    private static class RectMicroQrTask implements ParallelBody {
        private final List<ScanContext> candidates;
        private final BinaryImage image;
        private final GroupingLimit checkpoint;
        private List<MicroQrInfo> results;
        
        public RectMicroQrTask(List<ScanContext> candidates, BinaryImage image, GroupingLimit checkpoint) {
            this.candidates = candidates;
            this.image = image;
            this.checkpoint = checkpoint;
        }
        
        @Override
        public void process(final Range range) {
            List<MicroQrInfo> results = new ArrayList<MicroQrInfo>();
            for (int i = range.start; i < candidates.size(); i += range.step) {
                MicroQrInfo result = decodeMicroQrInfo(candidates.get(i), image, checkpoint);
                if (result != null) {
                    results.add(result);
                }
            }
            // One locked merge per worker keeps concurrent appends to the shared list consistent.
            synchronized(range.lock) {
                this.results.addAll(results);
            }
        }

        public List<MicroQrInfo> collectResults() {
            results = new ArrayList<MicroQrInfo>();
            // An empty candidate list returns without starting the executor; the list has already
            // been pruned by the QR and Micro QR passes.
            if (candidates.size() <= 0) return results;
            checkpoint.check(true);
            Parallel.executor.run(candidates.size(), this);
            checkpoint.check(true);
            return results;
        }
    }

}
