/*
 * Finds barcode element clusters in a bitmap in stages. scanAround picks an outer and an inner
 * rectangle (the full image when no position is given), scans horizontal lines through them, and
 * caps the hits at 3000 candidates. ParallelScanTask then rescans around each candidate vertically
 * and along both diagonals, keeping only candidates that get hits in all three passes, and merges
 * and refines them. buildEdgeCandidates turns each surviving cluster into a vertical and a
 * horizontal ResultSnapshot. scanDirection is the shared core: it builds lines for one direction,
 * decodes runs through a ScanResultFilter, trims the hits and groups them with GroupDecoder,
 * calling params.monitor between stages.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.aztec.DecodeOptions;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.GroupDecoder;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.AsyncComparer;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.RegionGrower;

import java.util.Comparator;
import java.util.List;

/**
 * Класс сканирует заданную область img на предмет
 * наличия элементов штрихкода заданного размера.
 */
public class RegionScanner extends SegmentBuilder  {

    /**
     * Параметры, задающие границы сканирования и размеры
     */
    public DecodeOptions params;

    /**
     * Изображение для сканирования
     */
    public ByteBitmap image;

    /**
     * создает сканер
     */
    public RegionScanner(ByteBitmap image, DecodeOptions params)
    {
        this.image = image;
        this.params = params;
    }

    /**
     * Adds two snapshots per candidate, vertical before horizontal, so n clusters yield 2n
     * entries, then orders them top to bottom by getPosition's Y. X is compared only when the Y
     * values are equal.
     */
    public static ObjectList<ResultSnapshot> buildEdgeCandidates(ObjectList<BarcodeCandidate> candidates)
    {
        ObjectList<ResultSnapshot> result = new ObjectList<ResultSnapshot>();
        for (int i = 0; i < candidates.size(); i++)
        {
            result.add(new ResultSnapshot(candidates.get(i), ScanDirection.VERTICAL));
            result.add(new ResultSnapshot(candidates.get(i), ScanDirection.HORIZONTAL));
        }

        result.sort(new AsyncComparer<ResultSnapshot>() {
            @Override public int compare(ResultSnapshot c1, ResultSnapshot c2) {
                int diff = MathUtil.signum(c1.getPosition().getY() - c2.getPosition().getY());
                if (diff != 0)
                    return diff;
                return MathUtil.signum(c1.getPosition().getX() - c2.getPosition().getX());
            }
        });

        return result;
    }

    /**
     * Keeps a candidate only when averageDistance / xDimWorld lies in [0.57, 1.76] and its center
     * is within xDim * 0.5 of position; the items of every kept candidate are flattened into one
     * list. Example: xDimWorld 10 accepts averageDistance 5.7 to 17.6, and xDim 12 allows a center
     * 6 pixels away, compared as the squared value 36.
     */
    public static ObjectList<ScanCandidate> filterCandidates(List<BarcodeCandidate> candidates, PointInt position, float xDim, float xDimWorld)
    {
        float maxyRatio = 1.76f;
        float minyRatio = 0.57f;

        float maxDistFactor = 0.5f;

        ObjectList<ScanCandidate> selected = new ObjectList<ScanCandidate>();
        for (int i = 0; i < candidates.size(); i++)
        {
            if (candidates.get(i).averageDistance / xDimWorld > maxyRatio)
            {
                continue; //слишком большое расстояние
            }
            else if (candidates.get(i).averageDistance / xDimWorld < minyRatio)
            {
                continue; //слишком малое расстояние
            }

            //расстояние от найденного кандидата до маски
            float distSqr = (float) GeometryUtil.distanceSquared(position, candidates.get(i).center);

            //маска фильтрует на расстоянии radius * maxDistFactor
            float maxDistSqr = (float) MathUtil.pow(xDim * maxDistFactor, 2.0f);

            if (distSqr > maxDistSqr)
            {
                continue;
            }

            selected.addRange(candidates.get(i).items);
        }
        return selected;
    }

    /**
     * Moves candidate.center onto a point chosen from the blob around it. It crops the square
     * search region clamped to the image and Otsu-binarizes it. It then grows a region of value 1
     * from the center, capped at a quarter of the region's area, and asks selectBestPoint for a
     * point among the grown pixels. When that returns null the center is left unchanged.
     */
    private static void refineCandidate(BarcodeCandidate candidate, ByteBitmap image, AbortCheck check)
    {
        IntRect refineRegion = computeSearchRegion(candidate).copy();
        refineRegion = BitmapUtils.clampRect(image, refineRegion);
        ByteBitmap refineImage = BitmapUtils.cropBytes(image, refineRegion);
        // The abort check is called after the crop and again after binarization, before the mask
        // is built and grown.
        check.shouldAbort(true);
        ByteBitmap binary = Binarizer.otsuBinarize(refineImage);
        check.shouldAbort(true);
        // The mask starts all 0xFF and pixels the binarizer left at 0xFF are cleared to 0, so the
        // seed value 1 written at the center differs from both.
        ByteBitmap2 mask = new ByteBitmap2(binary.width, binary.height, (byte) 0xFF);
        for (int i = 0; i < mask.getData().length; i++)
        {
            if ((binary.pixels[i] & 0xFF) == 0xFF)
            {
                mask.getData()[i] = 0x00;
            }
        }
        // The clamped rectangle's origin is used, so the local seed stays correct even when
        // clamping moved the left or top edge; the grown point is shifted back by the same origin
        // below.
        PointInt localPos = new PointInt(candidate.center.getX() - refineRegion.getX(), candidate.center.getY() - refineRegion.getY());
        mask.setPixel(localPos.getX(), localPos.getY(), (byte) 1);
        ObjectList<PointInt> segments = new ObjectList<PointInt>();
        ObjectList<PointInt> seedPoints = new ObjectList<PointInt>();
        seedPoints.add(localPos.copy());
        // Integer area over four: a 40 x 40 region allows at most 400 grown points.
        int maxGrown = refineRegion.getWidth() * refineRegion.getHeight() / 4;
        RegionGrower.spreadBytes(mask, seedPoints, (byte) 1, false, segments, maxGrown);

        DualPoint corrAdjust = GeometryUtil.selectBestPoint(segments);
        if (corrAdjust == null)
            return;

        PointInt centerCorr = corrAdjust.getPixelPoint();
        centerCorr.offsetBy(refineRegion.getOrigin());
        candidate.center = centerCorr;
    }

    /**
     * Builds a square whose side is averageDistance rounded, with its origin half a side up and
     * left of the center. Example: averageDistance 9 gives halfSize 4.5, an origin at center minus
     * 4.5 converted by toIntPoint, and a side of 9.
     */
    public static IntRect computeSearchRegion(BarcodeCandidate candidate)
    {

        float halfSize = candidate.averageDistance / 2f;
        IntRect region = new IntRect(
                GeometryUtil.toIntPoint(new PointFloat(candidate.center.getX() - halfSize, candidate.center.getY() - halfSize)),
                new SizeInt(
                        (int) MathUtil.round((double) (2 * halfSize)),
                        (int) MathUtil.round((double) (2 * halfSize))));
        return region;
    }

    /**
     * Static forwards used by ParallelScanTask.run; each passes its arguments unchanged to the
     * matching instance or private method.
     */
    public static IntRect searchRegion(RegionScanner scanner, PointInt position, float xDim) {
        return scanner.createRegion(position, xDim);
    }

    public static List scanLines(RegionScanner scanner, IntRect outer, IntRect inner, int direction, float xDim) {
        return scanner.scanDirection(outer, inner, direction, xDim);
    }

    public static ObjectList selectCandidates(List<BarcodeCandidate> candidates, PointInt position, float xDim, float xDimWorld) {
        return filterCandidates(candidates, position, xDim, xDimWorld);
    }

    public static void refinePosition(BarcodeCandidate candidate, ByteBitmap image, AbortCheck check)
    {
        refineCandidate(candidate, image, check);
    }

    /**
     * сканирование всего изображения
     */
    public ObjectList<ResultSnapshot> scanAll()
    {
        // Delegates with a default PointInt; the whole-image branch in scanAround applies only if
        // that point compares equal to PointInt.EMPTY.
        return scanAround(new PointInt());
    }

    /**
     * сканирование вокруг заданной точки
     */
    public ObjectList<ResultSnapshot> scanAround(PointInt position)
    {

        IntRect rcOuter = new IntRect();
        IntRect rcInner = new IntRect();

        if (PointInt.notEqual(position, PointInt.EMPTY))
        {
            // скан от (localXDim * 8.4) до (localXDim * 1.8)
            rcOuter = createRegion(position, params.xDimension * 7 * 1.2f);
            // createRegion also multiplies by getScaleFactor, so the outer square is about 8.4 *
            // scale module widths wide and the inner about 1.8 * scale.
            rcInner = createRegion(position, params.xDimension * 1.8f);
        }
        else
        {
            // With no position both rectangles cover the full image, so the horizontal pass spans
            // every row.
            rcOuter = new IntRect(0, 0, image.width, image.height);
            rcInner = new IntRect(0, 0, image.width, image.height);
        }

        // This first pass uses only horizontal lines over the whole band; the other three
        // directions are scanned per candidate inside ParallelScanTask.
        List<BarcodeCandidate> candidates = scanDirection(rcOuter, rcInner, ScanDirection.HORIZONTAL, params.xDimension);

        // Each remaining candidate costs three more directional scans in the parallel task, so the
        // list is cut to 3000 first.
        if (candidates.size() > 3000)
        {
            candidates = limitCandidates(candidates, 3000);
        }

        // collectResults runs the task over every candidate index and returns the task's results
        // list, which run fills from all workers.
        ParallelScanTask task = new ParallelScanTask(this, image, candidates, params.monitor);
        ObjectList<BarcodeCandidate> candidates1 = task.collectResults();
        params.monitor.shouldAbort(true);
        return buildEdgeCandidates(candidates1);
    }

    /**
     * Сохраняет первые (count / 2) записей по релевантности, и последние (count / 2) записей - по
     * мощности
     */
    public final ObjectList<BarcodeCandidate> limitCandidates(List<BarcodeCandidate> candidates, int count)
    {
        ObjectList<BarcodeCandidate> filtered = new ObjectList<BarcodeCandidate>();
        candidates.sort(new Comparator<BarcodeCandidate>() {
            @Override
            public int compare(BarcodeCandidate o1, BarcodeCandidate o2) {
                return MathUtil.signum(o2.averageSize - o1.averageSize);
            }
        });
        int hc = count / 2;
        for (int i = 0; i < hc; i++)
        {
            filtered.add(candidates.get(i));
        }
        candidates.sort(new Comparator<BarcodeCandidate>() {
            @Override
            public int compare(BarcodeCandidate o1, BarcodeCandidate o2) {
                return MathUtil.signum(o2.averageDistance - o1.averageDistance);
            }
        });
        for (int i = 0; i < hc; i++)
        {
            filtered.add(candidates.get(i));
        }

        return filtered;
    }

    /**
     *  сканировать сверху вниз
     */
    public final List<LineSegment2> scanTopDown(IntRect outer, IntRect inner, int xDim)
    {
        int topY = MathUtil.min(outer.getY(), inner.getY());
        int bottomY = MathUtil.max(outer.getBottom(), inner.getBottom());

        if (topY >= bottomY)
            return new ObjectList<LineSegment2>();

        IntRect rect = IntRect.fromEdges(
            outer.getX(), topY,
            outer.getRight(), bottomY);

        return ScanLineBuilder.horizontalScanLines(image, rect, xDim);
    }

    /**
     *  сканировать слева направо
     */
    public final List<LineSegment2> scanLeftRight(IntRect outer, IntRect inner, int xDim)
    {
        int leftX = MathUtil.min(outer.getX(), inner.getX());
        int rightX = MathUtil.max(outer.getRight(), inner.getRight());

        if (leftX >= rightX)
            return new ObjectList<LineSegment2>();

        IntRect rect = IntRect.fromEdges(
            leftX, outer.getY(),
            rightX, outer.getBottom());
        return ScanLineBuilder.verticalScanLines(image, rect, xDim);
    }

    /**
     * Maps the direction to a line set: HORIZONTAL to scanTopDown, VERTICAL to scanLeftRight,
     * DIAGONAL_PI4 to scanDiagonalB and DIAGONAL_3PI4 to scanDiagonalA, each with a step of 1. Any
     * other value throws BarCodeException. The lines are decoded by BarcodeDecoder through a
     * ScanResultFilter, and GroupDecoder groups the surviving hits into BarcodeCandidate objects.
     */
    public final List<BarcodeCandidate> scanDirection(IntRect outer, IntRect inner, int direction, float xDimension)
    {

        List<LineSegment2> lines = null;
        switch (direction)
        {
            case ScanDirection.HORIZONTAL:
                lines = scanTopDown(outer, inner, 1);
                break;
            case ScanDirection.VERTICAL:
                lines = scanLeftRight(outer, inner, 1);
                break;
            case ScanDirection.DIAGONAL_PI4:
                lines = scanDiagonalB(outer, inner, 1);
                break;
            case ScanDirection.DIAGONAL_3PI4:
                lines = scanDiagonalA(outer, inner, 1);
                break;
            default:
                throw new BarCodeException("Unknown scan direction");

        }
        // A fresh DecodeParams gives the filter the threshold and tolerance for the current
        // quality mode; largeXDimension becomes the filter's strict flag, which disables its
        // high-confidence shortcut.
        final ScanResultFilter filter = new ScanResultFilter(xDimension, this.params.largeXDimension, new DecodeParams(this.params.barcodeQuality));
        // шаг зависит от режима большого размера модуля
        int[] steps = params.largeXDimension ? new int[]{4} : new int[]{2};
        List<ScanCandidate> candidates = new BarcodeDecoder(
            this.image,
            lines,
            filter,
            1,
            steps,
            params.largeXDimension, params.deconvolution, params.monitor
        ).scanAll();

        // Above 100000 hits, limitScored keeps 50000 by confidence and 50000 by level before the
        // grouping step.
        if (candidates.size() > 100000) {
            candidates = limitScored(candidates, 100000);
        }
        params.monitor.shouldAbort(true);
        return GroupDecoder.decodeGroups(candidates,
            new QualityFilter(params.monitor, params.barcodeQuality, params.xDimension, params.largeXDimension, new DefaultScanParams()),
            this.image, true, false);
    }

    /**
     * Same halving scheme as limitCandidates, on ScanCandidate. It takes the top count / 2 by
     * confidence, then the top count / 2 by level, both descending. The input list is re-sorted in
     * place, and an entry may appear in both halves.
     */
    public final ObjectList<ScanCandidate> limitScored(List<ScanCandidate> candidates, int count) {
        ObjectList<ScanCandidate> filtered = new ObjectList<ScanCandidate>();
        candidates.sort(new Comparator<ScanCandidate>() {
            @Override
            public int compare(ScanCandidate o1, ScanCandidate o2) {
                return MathUtil.signum(o2.confidence - o1.confidence);
            }
        });
        int hc = count / 2;
        for (int i = 0; i < hc; i++)
        {
            filtered.add(candidates.get(i));
        }
        candidates.sort(new Comparator<ScanCandidate>() {
            @Override
            public int compare(ScanCandidate o1, ScanCandidate o2) {
                return MathUtil.signum(o2.level - o1.level);
            }
        });
        for (int i = 0; i < hc; i++)
        {
            filtered.add(candidates.get(i));
        }

        return filtered;
    }

    /**
     * Builds 45-degree lines running down and to the right. Seeds are taken every xDim pixels
     * along the inner top edge, then along the inner left edge. A seed is kept only if the outer
     * rectangle contains it; it is walked up-left by the larger of its offsets from the outer top
     * and left edges and extended by the larger distance to the outer right or bottom edge.
     * Example: outer 0..100 both ways and seed (20, 20) give dist 20, start (0, 0), len 100 and
     * end (99, 99).
     */
    public final ObjectList<LineSegment2> scanDiagonalA(IntRect outer, IntRect inner, int xDim)
    {
        ObjectList<LineSegment2> scanLines = new ObjectList<LineSegment2>();

        // Both rectangles are clamped to the image first, so the seeds come from the visible part
        // of the inner rectangle.
        outer = BitmapUtils.clampRect(image, outer);
        inner = BitmapUtils.clampRect(image, inner);

        for (int x = 0; x < inner.getWidth(); x += xDim)
        {
            PointInt edgePoint = new PointInt(inner.getX() + x, inner.getY());
            if (!outer.containsPoint(edgePoint))
            {
                continue;
            }

            int dist = MathUtil.max(edgePoint.getY() - outer.getY(), edgePoint.getX() - outer.getX());
            PointInt startPoint = new PointInt(edgePoint.getX() - dist, edgePoint.getY() - dist);

            int len = MathUtil.max(outer.getRight() - startPoint.getX(), outer.getBottom() - startPoint.getY());
            // Lines shorter than 3 pixels are skipped.
            if (len < 3)
            {
                continue;
            }

            PointInt endPoint = new PointInt(startPoint.getX() + len - 1, startPoint.getY() + len - 1);
            scanLines.add(new LineSegment2(startPoint, endPoint));
        }

        // The left-edge pass runs from y = 1, because the seed at y = 0 is the inner top-left
        // corner the top-edge pass already took.
        for (int y = 1; y < inner.getHeight() - 1; y += xDim)
        {
            PointInt edgePoint = new PointInt(inner.getX(), inner.getY() + y);
            if (!outer.containsPoint(edgePoint))
            {
                continue;
            }

            int dist = MathUtil.max(edgePoint.getY() - outer.getY(), edgePoint.getX() - outer.getX());
            PointInt startPoint = new PointInt(edgePoint.getX() - dist, edgePoint.getY() - dist);

            int len = MathUtil.max(outer.getRight() - startPoint.getX(), outer.getBottom() - startPoint.getY());
            if (len < 3)
            {
                continue;
            }

            PointInt endPoint = new PointInt(startPoint.getX() + len - 1, startPoint.getY() + len - 1);
            scanLines.add(new LineSegment2(startPoint, endPoint));
        }

        return scanLines;
    }

    /**
     * Builds 45-degree lines rising to the right. Seeds come from the inner bottom row (bottom -
     * 1) every xDim pixels, then from the inner left edge. Each kept seed is walked down-left by
     * the larger of its distances to the outer bottom and left edges. The end point lies len
     * pixels up-right, with no minus one as in scanDiagonalA. Example: outer 0..100 and seed (20,
     * 80) give dist 20, start (0, 100), len 100 and end (100, 0).
     */
    public final ObjectList<LineSegment2> scanDiagonalB(IntRect outer, IntRect inner, int xDim)
    {
        ObjectList<LineSegment2> scanLines = new ObjectList<LineSegment2>();

        outer = BitmapUtils.clampRect(image, outer);
        inner = BitmapUtils.clampRect(image, inner);

        for (int x = 0; x < inner.getWidth(); x += xDim)
        {
            PointInt edgePoint = new PointInt(inner.getX() + x, inner.getBottom() - 1);
            if (!outer.containsPoint(edgePoint))
            {
                continue;
            }

            int dist = MathUtil.max(outer.getBottom() - edgePoint.getY(), edgePoint.getX() - outer.getX());
            PointInt startPoint = new PointInt(edgePoint.getX() - dist, edgePoint.getY() + dist);

            int len = MathUtil.max(outer.getRight() - startPoint.getX(), startPoint.getY() - outer.getY());
            if (len < 3)
            {
                continue;
            }

            PointInt endPoint = new PointInt(startPoint.getX() + len, startPoint.getY() - len);
            scanLines.add(new LineSegment2(startPoint, endPoint));
        }

        // The left-edge pass stops before height - 1, where the bottom-row pass already took the
        // inner bottom-left corner as its first seed.
        for (int y = 1; y < inner.getHeight() - 1; y += xDim)
        {
            PointInt edgePoint = new PointInt(inner.getX(), inner.getY() + y);
            if (!outer.containsPoint(edgePoint))
            {
                continue;
            }

            int dist = MathUtil.max(outer.getBottom() - edgePoint.getY(), edgePoint.getX() - outer.getX());

            PointInt startPoint = new PointInt(edgePoint.getX() - dist, edgePoint.getY() + dist);
            int len = MathUtil.max(outer.getRight() - startPoint.getX(), startPoint.getY() - outer.getY());
            if (len < 3)
            {
                continue;
            }

            PointInt endPoint = new PointInt(startPoint.getX() + len, startPoint.getY() - len);
            scanLines.add(new LineSegment2(startPoint, endPoint));
        }

        return scanLines;
    }

    /**
     * создает прямоугольную область.
     */
    public final IntRect createRegion(PointInt position, float xDim)
    {

        IntRect rect = new IntRect();
        int halfSize = NumberUtil
            .roundTo(Double.valueOf(MathUtil.ceil(xDim * getScaleFactor() / 2.0f)), 14);
        int size = 2 * halfSize;
        rect.setTop(position.getY() - halfSize);
        rect.setLeft(position.getX() - halfSize);
        rect.setHeight(size);
        rect.setWidth(size);
        return rect;
    }

    /**
     * возвращает коэффициент
     */
    public final float getScaleFactor()
    {

        switch (params.barcodeQuality)
        {
            case LOW:
                return 1.6f;
            case HIGH:
                return 1.25f;
            default:
                return 1.35f;
        }
    }

    /**
     * Integer direction codes matched by scanDirection's switch; the static block registers a
     * display name for each code with EnumBase.
     */
    public static final class ScanDirection extends EnumBase
    {
        public final static int HORIZONTAL = 0;
        public final static int VERTICAL = 1;
        public final static int DIAGONAL_PI4 = 2;
        public final static int DIAGONAL_3PI4 = 3;

        static {
            register(new EnumBase.SequentialEnumInfo(ScanDirection.class, Integer.class) {
                {
                    addValue("Horizontal", (long) ScanDirection.HORIZONTAL);
                    addValue("Vertical", (long) ScanDirection.VERTICAL);
                    addValue("DiagonalPi4", (long) ScanDirection.DIAGONAL_PI4);
                    addValue("Diagonal3Pi4", (long) ScanDirection.DIAGONAL_3PI4);
                }
            });
        }
    }

    /**
     * Confirms first-pass candidates in parallel. Each worker handles the indices loop.index,
     * loop.index + loop.count and onward, builds its clusters in a local list and appends them to
     * results at the end.
     */
    public static class ParallelScanTask implements ParallelTask {
        public List<BarcodeCandidate> candidates;
        public ByteBitmap image;
        public AbortCheck progress;
        public RegionScanner owner;
        public ObjectList<BarcodeCandidate> results = new ObjectList<BarcodeCandidate>();

        public ParallelScanTask(RegionScanner owner, ByteBitmap image, List<BarcodeCandidate> candidates, AbortCheck progress)
        {
            this.owner = owner;
            this.candidates = candidates;
            this.image = image;
            this.progress = progress;
        }

        public ObjectList<BarcodeCandidate> collectResults()
        {
            // With no candidates the executor is never started and the empty results list is
            // returned.
            if (candidates.size() <= 0)
                return results;

            progress.shouldAbort(true);
            ParallelExecutor.DEFAULT.execute(candidates.size(), this);
            progress.shouldAbort(true);

            return results;
        }

        @Override
        public void run(LoopState loop)
        {
            ObjectList<BarcodeCandidate> collected = new ObjectList<BarcodeCandidate>();
            for (int i = loop.index; i < candidates.size(); i += loop.count)
            {
                // The outer search square is sized from averageDistance and the inner one from
                // averageRatio, both enlarged by createRegion's scale factor.
                IntRect outerRect = searchRegion(owner, candidates.get(i).center, candidates.get(i).averageDistance);
                IntRect innerRect = searchRegion(owner, candidates.get(i).center, candidates.get(i).averageRatio);

                ObjectList<ScanCandidate> collectedCells = new ObjectList<ScanCandidate>();
                collectedCells.addRange(candidates.get(i).items);

                // The vertical pass uses 0.35 * averageRatio as its xDimension: averageRatio 10
                // gives 3.5.
                float mult = 0.35f;
                float ds = candidates.get(i).averageRatio * mult;

                ObjectList<ScanCandidate> candidatesH = selectCandidates(
                        scanLines(owner, outerRect, innerRect, ScanDirection.VERTICAL, ds),
                        candidates.get(i).center, candidates.get(i).averageRatio, candidates.get(i).averageDistance);
                // If any of the three directional passes keeps no hits, the candidate is dropped
                // and no cluster is built for it.
                if (candidatesH.size() == 0)
                    continue;

                collectedCells.addRange(candidatesH);

                // hypo combines this candidate's averageRatio with the vertical hits'
                // length-to-level ratio, and ds = hypo / 2 / 1.41 * 0.6. Example: ratios 6 and 8
                // give hypo 10 and ds of about 2.13, which is used for both diagonal passes.
                double hypo = MathUtil.sqrt(MathUtil.pow(candidates.get(i).averageRatio, 2.0) + MathUtil.pow(averageRatio(candidatesH), 2.0));
                ds = (float) hypo / 2f / 1.41f * 0.6f;

                ObjectList<ScanCandidate> candidatesD = selectCandidates(
                        scanLines(owner, outerRect, innerRect, ScanDirection.DIAGONAL_PI4, ds),
                        candidates.get(i).center, candidates.get(i).averageRatio, candidates.get(i).averageDistance);
                if (candidatesD.size() == 0)
                    continue;

                collectedCells.addRange(candidatesD);

                ObjectList<ScanCandidate> candidatesD2 = selectCandidates(
                    scanLines(owner, outerRect, innerRect, ScanDirection.DIAGONAL_3PI4, ds),
                    candidates.get(i).center, candidates.get(i).averageRatio, candidates.get(i).averageDistance);

                if (candidatesD2.size() == 0)
                    continue;

                collectedCells.addRange(candidatesD2);

                // Cells from the original candidate and all three passes form one cluster, whose
                // angle and then center are refined on the full image before it is kept.
                BarcodeCandidate collectedCluster = CandidateFactory.createCandidate(collectedCells);
                CandidateFactory.refineByAngle(collectedCluster, image, 1);
                RegionScanner.refinePosition(collectedCluster, image, progress);
                collected.add(collectedCluster);
            }

            // Appending once per worker, while holding loop.target's monitor, keeps the locked
            // section to a single addRange on results.
            synchronized (loop.target) {
                results.addRange(collected);
            }
        }

        /**
         * Returns the mean of length over the mean of level, or 0 when the mean level is 0.
         * Example: lengths 20 and 40 with levels 2 and 4 give 30 / 3 = 10. run calls it only with
         * a non-empty list, because an empty candidatesH skips the candidate first.
         */
        public final double averageRatio(ObjectList<ScanCandidate> candidates)
        {
            double summRatio = 0;
            double summLength = 0;
            for (int i = 0; i < candidates.size(); i++)
            {
                summRatio += candidates.get(i).length;
                summLength += candidates.get(i).level;
            }

            summRatio /= candidates.size();
            summLength /= candidates.size();

            return 0 != summLength ? summRatio / summLength : summLength;
        }
    }
}
