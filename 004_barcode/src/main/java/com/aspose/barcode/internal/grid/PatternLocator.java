/*
 * Finds MaxiCode bull's-eye candidates in two phases. findCandidates first scans the whole image
 * horizontally; scanLine runs MultiPassDecoder with a MaxiCodeScanStrategy along the chosen line
 * direction and groups the hits through GroupDecoder. ScanCandidatesTask then checks each
 * horizontal candidate in parallel: one vertical scan of a narrow inner strip and two diagonal
 * scans of a square around its center, and only candidates confirmed by all three are kept. Each
 * kept candidate is rebuilt from the merged hits and refined by angle. refineCandidate then moves
 * its center to the best point of a region grown from it in an Otsu-binarized crop.
 */
package com.aspose.barcode.internal.grid;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.GroupDecoder;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.RegionGrower;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates MaxiCode bull's-eye candidates by scanning the image in several directions.
 */
public class PatternLocator extends SegmentBuilder {

    // Scan direction constants
    public static final class ScanDirection extends EnumBase {
        /**
         * Direction codes understood by scanLine; any other value makes it throw BarCodeException.
         */
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int DIAGONAL_PI4 = 2;
        public static final int DIAGONAL_3PI4 = 3;

        static {
            register(new SequentialEnumInfo(ScanDirection.class, Integer.class) {{
                addValue("Horizontal", HORIZONTAL);
                addValue("Vertical", VERTICAL);
                addValue("DiagonalPi4", DIAGONAL_PI4);
                addValue("Diagonal3Pi4", DIAGONAL_3PI4);
            }});
        }
    }

    //region Find Candidates (Phase 1)
    public static List<BarcodeCandidate> findCandidates(ByteBitmap image, boolean strict, AbortCheck cancelToken) {
        // Phase 1 covers the full image with horizontal lines only; the other directions are
        // scanned later, and only around each candidate found here.
        List<BarcodeCandidate> candidates = scanLine(image, new IntRect(0, 0, image.width, image.height),
                ScanDirection.HORIZONTAL, strict, cancelToken);
        // When no horizontal candidate was found, this returns an empty list without starting the
        // parallel executor.
        return new ScanCandidatesTask(image, candidates, strict, cancelToken).scanAll();
    }
    //endregion

    //region Internal Helpers
    /**
     * Square around the center with a half side of 2/3 of the average distance.
     */
    public static IntRect getOuterRect(PointInt center, float averageDistance) {
        IntRect rect = new IntRect();
        // Example: center (100,100) and averageDistance 30 give len 20, so the square's corner is
        // (80,80); the side below is round(40) = 40, so the square spans 80 to 120 on both axes.
        double len = MathUtil.round(averageDistance * 2.0f / 3.0f);
        rect.setTop((int)(center.getY() - len));
        rect.setLeft((int)(center.getX() - len));
        len = MathUtil.round(averageDistance * 4.0f / 3.0f);
        rect.setHeight((int)len);
        rect.setWidth((int)len);
        return rect;
    }

    /**
     * Inner rectangle for vertical scan (4/3 height, 2/5 width of average distance).
     */
    public static IntRect getInnerRect(PointInt center, float averageDistance) {
        IntRect rect = new IntRect();
        // With center (100,100) and averageDistance 30: top 80, left 100 - round(6) = 94, height
        // 40, width round(12) = 12. The result is a tall strip centered on the candidate.
        rect.setTop((int)(center.getY() - MathUtil.round(averageDistance * 2.0f / 3.0f)));
        rect.setLeft((int)(center.getX() - MathUtil.round(averageDistance / 5.0f)));
        rect.setHeight((int)MathUtil.round(averageDistance * 4.0f / 3.0f));
        rect.setWidth((int)MathUtil.round(averageDistance * 2.0f / 5.0f));
        return rect;
    }

    /**
     * Filters candidates by average distance ratio and positional consistency.
     */
    public static List<ScanCandidate> filterCandidates(List<BarcodeCandidate> list, PointInt center,
                                                        float averageRatio, float averageDistance) {
        // A scanned candidate survives only if its averageDistance lies between 0.57 and 1.76
        // times the reference value and its center is within 0.4 times averageRatio of the
        // reference center.
        float maxRatio = 1.76f;
        float minRatio = 0.57f;
        float maxDistance = 0.4f;
        List<ScanCandidate> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Example: with a reference averageDistance of 30, a candidate at 50 gives 1.67 and is
            // kept, one at 60 gives 2.0 and is dropped, and one at 15 gives 0.5 and is dropped.
            if (list.get(i).averageDistance / averageDistance > maxRatio)
                continue;
            if (list.get(i).averageDistance / averageDistance < minRatio)
                continue;
            // The distance limit scales with averageRatio, not averageDistance; an averageRatio of
            // 20 allows at most 8 pixels.
            if (GeometryUtil.distance(center, list.get(i).center) > averageRatio * maxDistance)
                continue;
            // Only the raw scan items of an accepted candidate are returned, so the caller can
            // merge them with the original items and build a new candidate.
            newList.addAll(list.get(i).items);
        }
        return newList;
    }

    /**
     * Scans lines in the given direction and builds scan candidates.
     */
    public static List<BarcodeCandidate> scanLine(ByteBitmap image, IntRect rect, int direction,
                                                   boolean strict, AbortCheck cancelToken) {
        List scanLines;
        switch (direction) {
            // Every direction uses a step of 1; DIAGONAL_PI4 maps to the anti-diagonal builder and
            // DIAGONAL_3PI4 to the diagonal one.
            case ScanDirection.HORIZONTAL:
                scanLines = ScanLineBuilder.horizontalScanLines(image, rect, 1);
                break;
            case ScanDirection.VERTICAL:
                scanLines = ScanLineBuilder.verticalScanLines(image, rect, 1);
                break;
            case ScanDirection.DIAGONAL_PI4:
                scanLines = ScanLineBuilder.antiDiagonalScanLines(image, rect, 1);
                break;
            case ScanDirection.DIAGONAL_3PI4:
                scanLines = ScanLineBuilder.diagonalScanLines(image, rect, 1);
                break;
            default:
                throw new BarCodeException("Unknown scan direction");
        }

        // A fresh strategy on each call; it holds no state, so this acts the same as reusing one.
        MaxiCodeScanStrategy maxiCodeStrategy = new MaxiCodeScanStrategy();
        // These offsets and the strict flag go to MultiPassDecoder, whose scanAll result is the
        // flat list of ScanCandidate hits grouped below.
        int[] offsets = {1, 2};
        List<ScanCandidate> candidates = new MultiPassDecoder(image, scanLines, maxiCodeStrategy, 1,
                offsets, strict, cancelToken).scanAll();

        // Abort check between decoding the lines and grouping the hits.
        cancelToken.shouldAbort(true);
        // Groups the flat hits into BarcodeCandidate objects, whose center, averageDistance,
        // averageRatio and items are read by the later steps.
        return GroupDecoder.decodeGroups(candidates, new CandidateValidator(cancelToken, new DefaultParams()),
                image, true, true);
    }
    //endregion

    //region Candidate Refinement (Phase 2)
    /**
     * Refines the center of a MaxiCode candidate using binarization
     * and region growing within the search rectangle.
     */
    public static void refineCandidate(BarcodeCandidate candidate, ByteBitmap image, AbortCheck cancelToken) {
        // Works on a copy of the square from getSearchRect, which has a side of averageDistance
        // and is centered on the candidate, and clamps it to the image before cropping.
        IntRect searchRect = getSearchRect(candidate).copy();
        searchRect = BitmapUtils.clampRect(image, searchRect);
        ByteBitmap subImage = BitmapUtils.cropBytes(image, searchRect);

        cancelToken.shouldAbort(true);
        // Binarizing only the crop lets Otsu pick a threshold local to the bull's-eye area rather
        // than to the whole image.
        ByteBitmap binaryImage = Binarizer.otsuBinarize(subImage);
        cancelToken.shouldAbort(true);

        // Marking map: every pixel starts at -1, the loop below sets pixels that are 255 in the
        // binary image to 0, and the seed is then marked 1.
        ByteBitmap2 markedData = new ByteBitmap2(binaryImage.width, binaryImage.height, (byte)-1);
        // Indexes binaryImage.pixels with the same index, which relies on both having the crop's
        // width and height.
        for (int i = 0; i < markedData.getData().length; i++) {
            if ((binaryImage.pixels[i] & 0xFF) == 0xFF) {
                markedData.getData()[i] = (byte)0;
            }
        }

        // The candidate center converted to crop coordinates; it is the seed for region growth.
        PointInt point = new PointInt(candidate.center.getX() - searchRect.getX(),
                candidate.center.getY() - searchRect.getY());
        markedData.setPixel(point.getX(), point.getY(), (byte)1);

        ArrayList lines = new ArrayList<>();
        List<PointInt> points = new ArrayList<>();
        points.add(point.copy());
        // Grows the region marked 1 from the seed, collecting lines, with a cap of a quarter of
        // the crop area; a 30x30 crop gives 225.
        RegionGrower.spreadBytes(markedData, points, (byte)1, false, lines, searchRect.getWidth() * searchRect.getHeight() / 4);

        DualPoint bestPoint = GeometryUtil.selectBestPoint(lines);
        // When no best point is found, the candidate keeps its previous center.
        if (bestPoint == null) {
            return;
        }

        PointInt resultPoint = bestPoint.getPixelPoint().copy();
        // Shifts the crop-relative point back to image coordinates by the crop origin, then writes
        // it into candidate.center in place, so every holder of the candidate sees the new center.
        resultPoint.offsetBy(searchRect.getOrigin().copy());
        resultPoint.copyTo(candidate.center);
    }

    private static IntRect getSearchRect(BarcodeCandidate candidate) {
        // Example: averageDistance 30 and center (100,100) give a corner at (85,85) and a 30x30
        // square.
        float halfSide = candidate.averageDistance / 2.0f;
        PointInt point = GeometryUtil.toPointInt(new PointFloat(
                candidate.center.getX() - halfSide, candidate.center.getY() - halfSide));
        float side = halfSide * 2.0f;
        return new IntRect(point, new SizeInt(Math.round(side), Math.round(side)));
    }
    //endregion

    /**
     * Parallel task for scanning candidates.
     */
    public static class ScanCandidatesTask implements ParallelTask {
        public AbortCheck cancelToken;
        /**
         * Added to only inside the synchronized block in run; its order follows worker completion,
         * not input order.
         */
        public List<BarcodeCandidate> results = new ArrayList<>();
        public List<BarcodeCandidate> candidates;
        public ByteBitmap image;
        public boolean strict;

        public ScanCandidatesTask(ByteBitmap image, List<BarcodeCandidate> candidates,
                                   boolean strict, AbortCheck cancelToken) {
            this.candidates = candidates;
            this.image = image;
            this.cancelToken = cancelToken;
            this.strict = strict;
        }

        /**
         * Runs run across the executor's workers, with the abort check called before and after the
         * parallel pass.
         */
        public List<BarcodeCandidate> scanAll() {
            if (candidates.size() <= 0)
                return results;
            cancelToken.shouldAbort(true);
            ParallelExecutor.DEFAULT.execute(candidates.size(), this);
            cancelToken.shouldAbort(true);
            return results;
        }

        @Override
        public void run(LoopState state) {
            List<BarcodeCandidate> newResults = new ArrayList<>();
            // Strided split: a worker with index 1 and count 4 handles candidates 1, 5, 9 and so
            // on.
            for (int index = state.index; index < candidates.size(); index += state.count) {
                IntRect outerRect = getOuterRect(candidates.get(index).center, candidates.get(index).averageDistance);
                IntRect innerRect = getInnerRect(candidates.get(index).center, candidates.get(index).averageDistance);
                List<ScanCandidate> tmpList = new ArrayList<>();
                // Starts from the horizontal hits, so the rebuilt candidate combines all four
                // directions.
                tmpList.addAll(candidates.get(index).items);

                // Vertical confirmation uses the narrow inner strip, while both diagonals use the
                // outer square. The first direction with no accepted hit skips the candidate, and
                // its remaining scans are not run.
                List<ScanCandidate> newList = filterCandidates(
                        scanLine(image, innerRect, ScanDirection.VERTICAL, strict, cancelToken),
                        candidates.get(index).center, candidates.get(index).averageRatio,
                        candidates.get(index).averageDistance);
                if (newList.size() == 0)
                    continue;
                tmpList.addAll(newList);
                newList = filterCandidates(
                        scanLine(image, outerRect, ScanDirection.DIAGONAL_PI4, strict, cancelToken),
                        candidates.get(index).center, candidates.get(index).averageRatio,
                        candidates.get(index).averageDistance);
                if (newList.size() == 0)
                    continue;
                tmpList.addAll(newList);
                newList = filterCandidates(
                        scanLine(image, outerRect, ScanDirection.DIAGONAL_3PI4, strict, cancelToken),
                        candidates.get(index).center, candidates.get(index).averageRatio,
                        candidates.get(index).averageDistance);
                if (newList.size() == 0)
                    continue;
                tmpList.addAll(newList);
                // Only candidates confirmed in every direction reach this point; the new candidate
                // is built from the merged hits, then its angle and center are refined.
                BarcodeCandidate candidate = CandidateFactory.createCandidate(tmpList);
                CandidateFactory.refineByAngle(candidate, image, 1);
                PatternLocator.refineCandidate(candidate, image, cancelToken);
                newResults.add(candidate);
            }
            // Locks on state.target so that each worker merges its local list in one step.
            synchronized (state.target) {
                results.addAll(newResults);
            }
        }
    }
}
