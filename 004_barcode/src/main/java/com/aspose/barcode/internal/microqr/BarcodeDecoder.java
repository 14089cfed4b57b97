/*
 * Finds and decodes QR, Micro QR and rectangular Micro QR symbols in a bitmap.
 * decodeAllSymbologies locates candidate finder patterns once, and decodeQrFamily routes them to
 * three parallel batch tasks, chosen by the requested decode types. QR layouts go through
 * decodeWithFallbacks, a chain of ever costlier decoders that stops at the first non-null result.
 * The batches run in a fixed order: each decoded QR symbol prunes nearby candidates from the
 * shared Micro QR and rectangular lists, and each Micro QR symbol prunes the rectangular list,
 * before those lists are processed. Between steps, progress.shouldAbort(true) is called on the
 * shared abort handle.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.detection2.BarcodeLocator;
import com.aspose.barcode.internal.detection2.SymbolDetector;
import com.aspose.barcode.internal.detection2.ScanState;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageResampler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarcodeDecoder
{
    /**
     * Corner refinement acts on a new SymbolLayout built from rect, not on rect itself. A null
     * span from mask selection ends the attempt with null. Otherwise three decoders run on the
     * same sampled RowWindow in this order: decodeWithRetry with 2, decodeDirect, then
     * decodeSampled with 2. The first non-null result is returned, so later decoders run only when
     * the earlier ones failed.
     */
    public static QrResult decodeStandard(SymbolLayout rect, ByteBitmap image, AbortCheck progress)
    {
        SymbolLayout layout = new SymbolLayout(rect);
        // The abort handle is polled after each costly step, so a cancellation is seen between
        // refinement, mask selection and every decode attempt.
        progress.shouldAbort(true);
        BarcodeLocator.refineCorners(layout, image);
        progress.shouldAbort(true);
        SymbolLayout.Span span;
        if ((span = MicroQrCodec.selectMaskPattern(layout, image)) == null)
            return null;
        RowWindow encoded = RowWindow.create(layout, span, image);
        progress.shouldAbort(true);
        QrResult qrInfo;
        if ((qrInfo = QrDecoder.decodeWithRetry(encoded, 2)) != null)
            return qrInfo;
        progress.shouldAbort(true);
        if ((qrInfo = QrDecoder.decodeDirect(encoded)) != null)
            return qrInfo;
        progress.shouldAbort(true);
        return QrDecoder.decodeSampled(encoded, 2);
    }

    /**
     * Same refinement and mask selection as decodeStandard, but it first tries decodeWithMatrix on
     * the refined layout before any RowWindow is built. It then uses a different order (sampled,
     * retry, direct) and ends with decodeFromLayout, so up to five decoders may run for one
     * layout.
     */
    public static QrResult decodeWithRetries(SymbolLayout rect, ByteBitmap image, AbortCheck progress)
    {
        SymbolLayout refined = new SymbolLayout(rect);
        progress.shouldAbort(true);
        BarcodeLocator.refineCorners(refined, image);
        progress.shouldAbort(true);
        SymbolLayout.Span span;
        if ((span = MicroQrCodec.selectMaskPattern(refined, image)) == null)
            return null;
        progress.shouldAbort(true);
        
        QrResult qrInfo;
        if ((qrInfo = QrDecoder.decodeWithMatrix(refined, span, image)) != null)
            return qrInfo;
        
        RowWindow encoded = RowWindow.create(refined, span, image);
        progress.shouldAbort(true);
        if ((qrInfo = QrDecoder.decodeSampled(encoded, 2)) != null)
            return qrInfo;
        
        progress.shouldAbort(true);
        if ((qrInfo = QrDecoder.decodeWithRetry(encoded, 2)) != null)
            return qrInfo;
        
        progress.shouldAbort(true);
        if ((qrInfo = QrDecoder.decodeDirect(encoded)) != null)
            return qrInfo;
        
        progress.shouldAbort(true);
        return QrDecoder.decodeFromLayout(refined, span, image);
    }

    /**
     * The cheapest chain: no corner refinement, and only two decoders after mask selection. It is
     * tried first by decodeWithFallbacks.
     */
    public static QrResult decodeFast(SymbolLayout rect, ByteBitmap image, AbortCheck progress)
    {
        SymbolLayout.Span span;
        SymbolLayout layout = new SymbolLayout(rect);
        if ((span = MicroQrCodec.selectMaskPattern(layout, image)) == null)
            return null;
        progress.shouldAbort(true);
        QrResult qrInfo;
        if ((qrInfo = QrDecoder.decodeWithMatrix(layout, span, image)) != null)
            return qrInfo;
        RowWindow encoded = RowWindow.create(layout, span, image);
        progress.shouldAbort(true);
        return QrDecoder.decodeWithRetry(encoded, 2);
    }

    /**
     * Corners are refined and used only to pick the mask span; the symbol is then sampled from
     * rect. It makes one attempt with a retry argument of 0.
     */
    public static QrResult decodeInverted(SymbolLayout rect, ByteBitmap image, AbortCheck progress)
    {
        SymbolLayout layout = new SymbolLayout(rect);
        BarcodeLocator.refineCorners(layout, image);
        progress.shouldAbort(true);
        SymbolLayout.Span span;
        if ((span = MicroQrCodec.selectMaskPattern(layout, image)) == null)
            return null;
        progress.shouldAbort(true);
        // the symbol is sampled from the original, unrefined layout
        RowWindow encoded = RowWindow.create(rect, span, image);
        progress.shouldAbort(true);
        QrResult qrInfo;
        if ((qrInfo = QrDecoder.decodeWithRetry(encoded, 0)) != null)
            qrInfo.mirrored = true;
        return qrInfo;
    }

    /**
     * A fallback for very small modules: it re-detects the symbol in an enlarged crop around the
     * known corners. The module size averages the A-B and A-C estimates; for example, 2.0 and 2.6
     * give 2.3, so xDimension becomes 4.6 and largeXDimension is false because 4.6 < 5. Symbols
     * whose average module exceeds 3 are left to the other decoders.
     */
    public static QrResult decodeByFinderPoints(SymbolLayout rect, ByteBitmap image, DecodeParams hints)
    {
        Locator.ModuleEstimate b1 = Locator.estimateModuleSize(rect.finderA, rect.finderB);
        Locator.ModuleEstimate b2 = Locator.estimateModuleSize(rect.finderA, rect.finderC);
        float moduleSize = MathUtil.average(b1.size, b2.size);

        if (3.0F < moduleSize)
            return null;

        // Detection in the enlarged crop uses a separate parameter set with normal quality and the
        // doubled module size, leaving the caller's hints untouched.
        DecodeParams hints2 = new DecodeParams(hints);
        hints2.barcodeQuality = BarcodeQualityMode.NORMAL;
        hints2.xDimension = moduleSize * 2;
        hints2.largeXDimension = hints2.xDimension >= 5;

        PointInt[] points = {
            GeometryUtil.toPointInt(rect.cornerTopLeft),
            GeometryUtil.toPointInt(rect.cornerBottomLeft),
            GeometryUtil.toPointInt(rect.cornerTopRight),
            GeometryUtil.toPointInt(rect.cornerBottomRight)
        };

        BoundingBox box = new BoundingBox(Arrays.asList(points));

        // The bounding box of the four corners is padded by 10 pixels on each side and then
        // clamped to the image. For example, x=40, y=60, 30x30 becomes x=30, y=50, 50x50 before
        // clamping.
        IntRect roi = box.getBounds();
        roi = new IntRect(roi.getX() - 10, roi.getY() - 10, roi.getWidth() + 20, roi.getHeight() + 20);
        roi = BitmapUtils.clampRect(image, roi);

        hints.resultHandler.shouldAbort(true);
        ByteBitmap roiImage = BitmapUtils.cropBytes(image, roi);

        hints.resultHandler.shouldAbort(true);
        // The crop is enlarged three times with nearest-neighbour sampling. The factor 3 must
        // match the scale passed to includePoints, so that the old finder centres land on the new
        // detections.
        ByteBitmap binarizedImage = ImageResampler.resizeNearest(roiImage, new SizeInt(roiImage.width * 3, roiImage.height * 3));

        hints.resultHandler.shouldAbort(true);
        List<ScanState> initial = new SymbolDetector(binarizedImage, hints2).locate();

        hints.resultHandler.shouldAbort(true);
        // detectPatterns takes this one-element array and may update it. Its starting value is
        // saved so the second pass starts from the same value as the first.
        int[] hint = new int[1];
        hint[0] = 0;

        int savedHint = hint[0];
        ObjectList<SymbolLayout> rects = PatternDetector.detectPatterns(initial, binarizedImage, hints, hint);

        hints.resultHandler.shouldAbort(true);
        QrResult result = null;
        hints.resultHandler.shouldAbort(true);
        // Picks the re-detected layout whose three finders lie closest to the original ones,
        // mapped into the enlarged crop. If none is close enough, no decode is attempted on this
        // pass.
        SymbolLayout suitableRect = includePoints(rects, rect, roi, 3, false);

        if (suitableRect != null)
            result = decodeStandard(suitableRect, binarizedImage, hints.resultHandler);

        if (result != null)
            return result;



        hints.resultHandler.shouldAbort(true);
        // Second pass: the same crop enlarged with bilinear sampling instead of nearest-neighbour,
        // run only when the first pass gave no result.
        ByteBitmap binarizedImage2 = ImageResampler.resizeBilinear(roiImage, new SizeInt(roiImage.width * 3, roiImage.height * 3));

        hints.resultHandler.shouldAbort(true);
        List<ScanState> initial2 = new SymbolDetector(binarizedImage2, hints2).locate();
        hints.resultHandler.shouldAbort(true);
        hints.resultHandler.shouldAbort(true);
        hint[0] = savedHint;
        ObjectList<SymbolLayout> rects2 = PatternDetector.detectPatterns(initial2, binarizedImage2, hints, hint);

        // With no layouts found, there is nothing to match, so null is returned at once.
        if (rects2.size() <= 0)
            return null;

        hints.resultHandler.shouldAbort(true);
        SymbolLayout suitableRect2 = includePoints(rects2, rect, roi, 3, false);

        if (suitableRect2 != null)
            result = decodeStandard(suitableRect2, binarizedImage2, hints.resultHandler);

        return result;
    }

    /**
     * Maps the finder centres of initialRect into ROI coordinates as (centre - roi corner) *
     * scale. For example, x=55 with a roi left of 30 and scale 3 gives 75. Each candidate is
     * scored by the sum of squared distances of its A, C and B finders to these points. The lowest
     * score wins, and an earlier candidate is kept on a tie because the comparison is strict. A
     * best score above rectimate (50) yields null.
     */
    public static SymbolLayout includePoints(List<SymbolLayout> rects,
                                             SymbolLayout initialRect,
                                             IntRect roi,
                                             int scale,
                                             boolean mirror)
    {
        final int rectimate = 50;
        SymbolLayout bestRect = null;
        // Starting at Integer.MAX_VALUE, the first candidate always becomes best. An empty list
        // leaves the score above 50, so null is returned.
        double bestRectimate = Integer.MAX_VALUE;

        PointFloat pointATopLeft = new PointFloat(
                (initialRect.finderA.bounds.center.getX() - roi.getLeft()) * scale,
                (initialRect.finderA.bounds.center.getY() - roi.getTop()) * scale);
        PointFloat pointABottomLeft = new PointFloat(
                (initialRect.finderC.bounds.center.getX() + 0 - roi.getLeft()) * scale,
                (initialRect.finderC.bounds.center.getY() + 0 - roi.getTop()) * scale);
        PointFloat pointATopRight = new PointFloat(
                (initialRect.finderB.bounds.center.getX() - roi.getLeft()) * scale,
                (initialRect.finderB.bounds.center.getY() - roi.getTop()) * scale);

        // For mirroring, X is reflected as roi.getWidth() - x and the B and C targets are swapped,
        // so a layout detected in the flipped image can be matched.
        if (mirror)
        {
            pointATopLeft.setX(roi.getWidth() - pointATopLeft.getX());

            pointATopRight.setX(roi.getWidth() - pointATopRight.getX());
            pointABottomLeft.setX(roi.getWidth() - pointABottomLeft.getX());

            // swap pointATopRight pointABottomLeft
            PointFloat t = pointATopRight;
            pointATopRight = pointABottomLeft;
            pointABottomLeft = t;
        }

        for (int i = 0; i < rects.size(); ++i)
        {
            double newRectimate = GeometryUtil.squaredDistance(rects.get(i).finderA.bounds.center, pointATopLeft) +
                    GeometryUtil.squaredDistance(rects.get(i).finderC.bounds.center, pointABottomLeft) +
                    GeometryUtil.squaredDistance(rects.get(i).finderB.bounds.center, pointATopRight);

            if (newRectimate < bestRectimate)
            {
                bestRect = rects.get(i);
                bestRectimate = newRectimate;
            }
        }

        if (bestRectimate > rectimate)
            return null;

        return bestRect;
    }

    /**
     * Swaps finders B and C on a new layout, so the symbol is read as its mirror image. That
     * layout is refined through PatternDetector.refineAll as a one-element list and then passed to
     * decodeStandard.
     */
    public static QrResult decodeMirrored(SymbolLayout rect, ByteBitmap image, DecodeParams hints)
    {
        SymbolLayout mirrored = new SymbolLayout(rect);
        ScanState tmp = mirrored.finderB;
        mirrored.finderB = mirrored.finderC;
        mirrored.finderC = tmp;

        ObjectList<SymbolLayout> rects = new ObjectList<>();
        rects.append(mirrored);
        PatternDetector.refineAll(rects, image, hints.resultHandler);

        return decodeStandard(mirrored, image, hints.resultHandler);
    }

    /**
     * Fallback order: fast, then retries, then finder-point re-detection (only with
     * smallXDimension), then the mirrored reading, then the inverted reading (only with
     * allowIncorrectBarcodes). Each step runs only while qrInfo is still null. Any
     * RuntimeException in the chain yields null for this layout instead of propagating out of the
     * parallel batch.
     */
    public static QrResult decodeWithFallbacks(SymbolLayout rect, ByteBitmap image, DecodeParams hints)
    {
        try {
            // Fast
            hints.resultHandler.shouldAbort(true);
            QrResult qrInfo = decodeFast(rect, image, hints.resultHandler);
            hints.resultHandler.shouldAbort(true);

            // NORMAL
            if (qrInfo == null)
                qrInfo = decodeWithRetries(rect, image, hints.resultHandler);

            hints.resultHandler.shouldAbort(true);

            if (qrInfo == null && hints.smallXDimension)
                qrInfo = decodeByFinderPoints(rect, image, hints);

            hints.resultHandler.shouldAbort(true);

            // Mirrored!
            if (qrInfo == null)
                qrInfo = decodeMirrored(rect, image, hints);

            hints.resultHandler.shouldAbort(true);

            // Inverted Matrix
            if (qrInfo == null && hints.allowIncorrectBarcodes)
                qrInfo = decodeInverted(rect, image, hints.resultHandler);

            if (qrInfo == null)
                return null;

            // Reported corners come from rect, the layout handed in, not from any refined or
            // re-detected copy used while decoding.
            qrInfo.topLeft = GeometryUtil.toPointInt(rect.cornerTopLeft);
            qrInfo.topRight = GeometryUtil.toPointInt(rect.cornerTopRight);
            // A layout's cornerBottomLeft is the corner opposite the top left one and its
            // cornerBottomRight the one at finder C (see PatternDetector), hence the crossing.
            qrInfo.bottomRight = GeometryUtil.toPointInt(rect.cornerBottomLeft);
            qrInfo.bottomLeft = GeometryUtil.toPointInt(rect.cornerBottomRight);

            return qrInfo;
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    /**
     * Tries the hybrid decoder and then the binarized decoder. If both fail, it refines the symbol
     * in place with BarcodeLocator.refineSymbol and retries both in the same order. A refinement
     * therefore changes the caller's DetectionState as well.
     */
    public static MicroQRDecodeResult decodeMatrix(DetectionState symbol, ByteBitmap image, AbortCheck progress)
    {
        MicroQRDecodeResult qrInfo;
        progress.shouldAbort(true);
        qrInfo = MicroQRDecoder.decodeHybridSymbol(symbol, symbol.formatInfo, image);

        if (qrInfo != null)
            return qrInfo;

        progress.shouldAbort(true);
        qrInfo = MicroQRDecoder.decodeBinarizedSymbol(symbol, symbol.formatInfo, image);

        if (qrInfo != null)
            return qrInfo;

        progress.shouldAbort(true);
        BarcodeLocator.refineSymbol(symbol, image);

        progress.shouldAbort(true);
        qrInfo = MicroQRDecoder.decodeHybridSymbol(symbol, symbol.formatInfo, image);

        if (qrInfo != null)
            return qrInfo;

        progress.shouldAbort(true);
        return MicroQRDecoder.decodeBinarizedSymbol(symbol, symbol.formatInfo, image);
    }

    /**
     * Three decoders run in turn, plain, robust and binarized, and the first non-null result is
     * returned. No refinement happens here; decodeImageAlternate refines the corners first.
     */
    public static RectMicroQrInfo decodeSymbol(MicroQrSymbol symbol, ByteBitmap image, AbortCheck progress)
    {
        RectMicroQrInfo qrInfo;

        progress.shouldAbort(true);
        qrInfo = MicroQrEncoder.decode(symbol, symbol.format, image);

        if (qrInfo != null)
            return qrInfo;

        progress.shouldAbort(true);
        qrInfo = MicroQrEncoder.decodeRobust(symbol, symbol.format, image);

        if (qrInfo != null)
            return qrInfo;

        progress.shouldAbort(true);
        return MicroQrEncoder.decodeBinarized(symbol, symbol.format, image);
    }

    /**
     * Builds a Micro QR detection state from one finder candidate and decodes it with
     * decodeMatrix. The result's corners are then set from the detection state. A failed
     * detection, a failed decode or any RuntimeException gives null.
     */
    public static MicroQRDecodeResult decodeImage(ScanState initial, ByteBitmap image, AbortCheck progress)
    {
        try {
            progress.shouldAbort(true);

            DetectionState symbol = MicroQRDetector.detect(initial, image, progress);

            if (symbol == null)
                return null;

            progress.shouldAbort(true);
            MicroQRDecodeResult qrInfo = decodeMatrix(symbol, image, progress);

            if (qrInfo == null)
                return null;

            qrInfo.topLeft = GeometryUtil.toPointInt(symbol.topLeft);
            qrInfo.topRight = GeometryUtil.toPointInt(symbol.topRight);
            qrInfo.bottomLeft = GeometryUtil.toPointInt(symbol.bottomLeft);
            qrInfo.bottomRight = GeometryUtil.toPointInt(symbol.bottomRight);

            return qrInfo;
        } catch( RuntimeException e){
            return null;
        }
    }

    /**
     * Same flow as decodeImage for rectangular Micro QR symbols, except that the detected corner
     * set is refined before decoding. The reported top-left corner is taken from symbol.origin.
     */
    public static RectMicroQrInfo decodeImageAlternate(ScanState initialSymbol, ByteBitmap scaled,
                                                       AbortCheck progress)
    {
        try {
            progress.shouldAbort(true);

            MicroQrSymbol symbol = RectMicroQrDetector.detect2(initialSymbol, scaled, progress);

            if (symbol == null)
                return null;

            BarcodeLocator.refineCornerSet(symbol, scaled);

            progress.shouldAbort(true);
            RectMicroQrInfo qrInfo = decodeSymbol(symbol, scaled, progress);

            if (qrInfo == null)
                return null;

            qrInfo.topLeft = GeometryUtil.toPointInt(symbol.origin);
            qrInfo.topRight = GeometryUtil.toPointInt(symbol.topRight);
            qrInfo.bottomLeft = GeometryUtil.toPointInt(symbol.bottomLeft);
            qrInfo.bottomRight = GeometryUtil.toPointInt(symbol.bottomRight);

            return qrInfo;
        } catch( RuntimeException e){
            return null;
        }
    }

    /**
     * With hasBounds true, only patterns whose bounds.axisA is set are kept. Each kept one is
     * wrapped in a new ScanState inside a new list, so the Micro QR and rectangular lists built
     * from the same input are separate lists, and pruning one leaves the other intact.
     */
    public static List<ScanState> filterEligible(List<ScanState> patterns, boolean hasBounds)
    {
        List<ScanState> result = new ArrayList<>();
        for (int i = 0; i < patterns.size(); ++i)
        {
            if (!hasBounds || patterns.get(i).bounds.axisA != null)
                result.add(new ScanState(patterns.get(i)));
        }
        return result;
    }

    /**
     * The threshold is compared with the squared distance, so 3 removes centres within about 1.73
     * pixels. For example, (10,10) and (11,11) are 2 apart squared and are removed.
     */
    public static void removeNearby(List<ScanState> list, ScanState finder, double rectimate)
    {
        // Remove processed finder patterns
        for (int i = 0; i < list.size(); )
        {
            if (GeometryUtil.squaredDistance(list.get(i).bounds.center, finder.bounds.center) <= rectimate)
            {
                // The index is not advanced after a removal, because remove shifts the next
                // element into slot i.
                list.remove(i);
            }
            else
                ++i;
        }
    }

    /**
     * Drops from the candidate list every pattern lying on one of the layout's three finders, so a
     * finder already used by a decoded QR symbol is not retried as a Micro QR symbol.
     */
    public static void removeNearCorners(List<ScanState> list, SymbolLayout rect)
    {
        final double unit = 3;
        // Remove processed finder patterns
        removeNearby(list, rect.finderA, unit);
        removeNearby(list, rect.finderB, unit);
        removeNearby(list, rect.finderC, unit);
    }

    /**
     * Decodes QR layouts in parallel, one call to run per worker. results stays null until collect
     * creates it, so run must only be reached through collect.
     */
    public static class QrBatchTask implements ParallelTask
    {
        public final ByteBitmap image;
        public final List<SymbolLayout> rects;
        public final DecodeParams hints;
        public final List<ScanState> microCandidates;
        public final List<ScanState> rectMicroCandidates;
        public List<QrResult> results;

        public QrBatchTask(List<ScanState> microCandidates,
                           List<ScanState> rectMicroCandidates, ByteBitmap image,
                           List<SymbolLayout> rects,
                           DecodeParams hints)
        {
            this.microCandidates = microCandidates;
            this.rectMicroCandidates = rectMicroCandidates;
            this.image = image;
            this.rects = rects;
            this.hints = hints;
        }

        @Override
        public void run(LoopState loopState)
        {
            QrResult qrInfo;
            List<QrResult> taskResults = new ArrayList<>();

            // Workers stride through the layouts; for example, with count 4 the worker with index
            // 1 handles 1, 5, 9 and so on.
            for (int i = loopState.index; i < rects.size(); i += loopState.count)
            {
                if ((qrInfo = decodeWithFallbacks(rects.get(i), image, hints)) != null)
                {
                    taskResults.add(qrInfo);
                    if (microCandidates != null)
                        synchronized (loopState.target)
                        {
                            removeNearCorners(microCandidates, rects.get(i));
                        }
                    if (rectMicroCandidates != null)
                        synchronized (loopState.target)
                        {
                            removeNearCorners(rectMicroCandidates, rects.get(i));
                        }
                }
            }
            // Results gather in a local list and are appended once under the lock, keeping the
            // time spent inside the lock short.
            synchronized (loopState.target)
            {
                results.addAll(taskResults);
            }
        }

        /**
         * Returns an empty list without starting the executor when there are no layouts. Otherwise
         * the executor runs over rects.size() items and the merged results are returned.
         */
        public List<QrResult> collect()
        {
            results = new ArrayList<>();
            if (rects.size() <= 0)
                return results;

            hints.resultHandler.shouldAbort(true);

            ParallelExecutor.DEFAULT.execute(rects.size(), this);
            hints.resultHandler.shouldAbort(true);

            return results;
        }
    }

    /**
     * Decodes Micro QR candidates in parallel. Each success removes from the rectangular list any
     * candidate within squared distance 3 of the decoded finder, under the shared lock.
     */
    public static class MicroQrBatchTask implements ParallelTask
    {
        public final ByteBitmap image;
        public final List<ScanState> microCandidates;
        public final List<ScanState> rectMicroCandidates;
        public final AbortCheck progress;
        public List<MicroQRDecodeResult> results;

        public MicroQrBatchTask(List<ScanState> microCandidates,
                                List<ScanState> rectMicroCandidates, ByteBitmap image,
                                AbortCheck progress)
        {
            this.microCandidates = microCandidates;
            this.rectMicroCandidates = rectMicroCandidates;
            this.image = image;
            this.progress = progress;
        }

        @Override
        public void run(LoopState loopState)
        {
            MicroQRDecodeResult qrInfo;
            List<MicroQRDecodeResult> taskResults = new ArrayList<>();

            // The candidate list is only read here; decodeQrFamily finishes any pruning of it in
            // the QR batch before this task is built.
            for (int i = loopState.index; i < microCandidates.size(); i += loopState.count)
            {
                if ((qrInfo = decodeImage(microCandidates.get(i), image, progress)) != null)
                {
                    taskResults.add(qrInfo);
                    if (rectMicroCandidates != null)
                    {
                        synchronized (loopState.target)
                        {
                            removeNearby(rectMicroCandidates, microCandidates.get(i), 3);
                        }
                    }
                }
            }
            synchronized (loopState.target)
            {
                results.addAll(taskResults);
            }
        }

        public List<MicroQRDecodeResult> collect()
        {
            results = new ArrayList<>();
            if (microCandidates.size() <= 0)
                return results;

            progress.shouldAbort(true);

            ParallelExecutor.DEFAULT.execute(microCandidates.size(), this);
            progress.shouldAbort(true);

            return results;
        }
    }

    /**
     * Decodes rectangular Micro QR candidates in parallel. Nothing follows this batch, so it
     * prunes no other list.
     */
    public static class RectMicroQrBatchTask implements ParallelTask
    {
        public final ByteBitmap image;
        public final List<ScanState> rectMicroCandidates;
        public final AbortCheck progress;
        public List<RectMicroQrInfo> results;

        public RectMicroQrBatchTask(List<ScanState> rectMicroCandidates,
                                    ByteBitmap image,
                                    AbortCheck progress)
        {
            this.rectMicroCandidates = rectMicroCandidates;
            this.image = image;
            this.progress = progress;
        }

        @Override
        public void run(LoopState loopState)
        {
            RectMicroQrInfo qrInfo;
            List<RectMicroQrInfo> taskResults = new ArrayList<>();

            for (int i = loopState.index; i < rectMicroCandidates.size(); i += loopState.count)
            {
                if ((qrInfo = decodeImageAlternate(rectMicroCandidates.get(i), image, progress)) != null)
                {
                    taskResults.add(qrInfo);
                }
            }
            synchronized (loopState.target)
            {
                results.addAll(taskResults);
            }
        }

        public List<RectMicroQrInfo> collect()
        {
            results = new ArrayList<>();
            if (rectMicroCandidates.size() <= 0)
                return results;

            progress.shouldAbort(true);

            ParallelExecutor.DEFAULT.execute(rectMicroCandidates.size(), this);
            progress.shouldAbort(true);

            return results;
        }
    }

    /**
     * Computes the axis-aligned bounds of each result's four corners. A result flagged mirrored is
     * dropped when its bounds intersect those of any earlier result, whether that earlier one was
     * kept or not. Non-mirrored results are always kept, and the list order is preserved.
     */
    public static List<ScanResult> filterDuplicates(List<ScanResult> result, AbortCheck progress)
    {
        List<ScanResult> filteredResult = new ArrayList<>();
        List<IntRect> bounds = new ArrayList<>(result.size());

        for (int i = 0; i < result.size(); i++)
        {
            ScanResult r = result.get(i);
            PointInt[] points = {r.topLeft, r.bottomLeft, r.topRight, r.bottomRight};
            BoundingBox bbx = new BoundingBox(Arrays.asList(points));
            IntRect rr = bbx.getBounds();
            bounds.add(rr);
        }

        nextinput:
        for (int i = 0; i < result.size(); i++)
        {
            progress.shouldAbort(true);
            ScanResult inputSymbol;
            // eliminate duplicate mirrored symbols
            if ((inputSymbol = result.get(i)).mirrored)
            {
                IntRect source = bounds.get(i);
                for (int j = 0; j < i; j++)
                    if (source.intersects(bounds.get(j)))
                        continue nextinput;
            }
            filteredResult.add(inputSymbol);
        }
        return filteredResult;
    }

    /**
     * Finder candidates are located once here and shared by all symbologies. progress is reset to
     * 0 and then passed on to detectPatterns as an in/out value.
     */
    public static List<ScanResult> decodeAllSymbologies(ByteBitmap pImage, DecodeParams hints, int[] progress) {
        hints.resultHandler.shouldAbort(true);
        List<ScanResult> result = new ArrayList<>();
        List<ScanState> initialSymbols = new SymbolDetector(pImage, hints).locate();
        hints.resultHandler.shouldAbort(true);
        progress[0] = 0;

        result.addAll(decodeQrFamily(pImage, initialSymbols, hints, progress));
        hints.resultHandler.shouldAbort(true);

        // With detectEncoding set, each result's content is replaced by the output of
        // TextDecoder.decodeWithBom after all symbols are decoded.
        if (hints.detectEncoding) {
            for (int j = 0; j < result.size(); j++) {
                ScanResult symbolResult = result.get(j);
                symbolResult.content = TextDecoder.decodeWithBom(symbolResult.content);
            }
        }

        return result;
    }

    /**
     * The batch order matters: QR first, then Micro QR, then rectangular Micro QR, so each earlier
     * batch can prune the later candidate lists. A list stays null when its type is not requested,
     * and the tasks skip pruning of a null list. If QR is not requested, no QR pruning happens and
     * the Micro lists stay complete.
     */
    public static List<ScanResult> decodeQrFamily(ByteBitmap pImage, List<ScanState> initialSymbols, DecodeParams hints, int[] progress) {
        hints.resultHandler.shouldAbort(true);
        List<ScanResult> result = new ArrayList<>();
        List<ScanState> microCandidates = null;
        List<ScanState> rectMicroCandidates = null;

        if (hints.decodeType.containsAny(DecodeType.MICRO_QR))
        {
            microCandidates = filterEligible(initialSymbols, true);
        }
        if (hints.decodeType.containsAny(DecodeType.RECT_MICRO_QR))
        {
            rectMicroCandidates = filterEligible(initialSymbols, true);
        }

        // QR, GS1 QR and both HIBC QR types share this path; the layouts are built from the same
        // finder candidates.
        if (hints.decodeType.containsAny(DecodeType.QR, DecodeType.GS_1_QR, DecodeType.HIBCQRPAS, DecodeType.HIBCQRLIC))
        {
            hints.resultHandler.shouldAbort(true);
            ObjectList<SymbolLayout> initialRects = PatternDetector.detectPatterns(initialSymbols, pImage, hints, progress);
            hints.resultHandler.shouldAbort(true);

            QrBatchTask task = new QrBatchTask(microCandidates, rectMicroCandidates, pImage, initialRects, hints);
            List<QrResult> taskResult = task.collect();

            for (int i = 0; i < taskResult.size(); i++)
                result.add(taskResult.get(i));
        }

        if (hints.decodeType.containsAny(DecodeType.MICRO_QR))
        {
            hints.resultHandler.shouldAbort(true);
            MicroQrBatchTask task = new MicroQrBatchTask(microCandidates, rectMicroCandidates, pImage, hints.resultHandler);
            List<MicroQRDecodeResult> taskResult = task.collect();

            for (int i = 0; i < taskResult.size(); i++)
                result.add(taskResult.get(i));
        }

        if (hints.decodeType.containsAny(DecodeType.RECT_MICRO_QR))
        {
            hints.resultHandler.shouldAbort(true);
            RectMicroQrBatchTask task = new RectMicroQrBatchTask(rectMicroCandidates, pImage, hints.resultHandler);
            List<RectMicroQrInfo> taskResult = task.collect();

            for (int i = 0; i < taskResult.size(); i++)
                result.add(taskResult.get(i));
        }

        return result;
    }

    /**
     * Each of the four corners is passed with m0, m1 and m2 to ResultGeometry.offsetPoint, and the
     * returned point replaces it in place.
     */
    public static void applyTransform(List<ScanResult> results, int m0, int m1, int m2) {
        for (int i = 0; i < results.size(); i++) {
            ScanResult result = results.get(i);
            result.topLeft = ResultGeometry.offsetPoint(result.topLeft, m0, m1, m2);
            result.topRight = ResultGeometry.offsetPoint(result.topRight, m0, m1, m2);
            result.bottomLeft = ResultGeometry.offsetPoint(result.bottomLeft, m0, m1, m2);
            result.bottomRight = ResultGeometry.offsetPoint(result.bottomRight, m0, m1, m2);
        }
    }
}
