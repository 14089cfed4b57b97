/*
 * Turns flat scan candidates into barcode candidates through two parallel passes. scanGroups
 * groups the candidates by line and hands the groups to ScanTask. Each ScanTask worker traces
 * clusters, filters them by scale and scans them over a module range. It then runs a RefineTask,
 * which rescans the area around each candidate through scanSegment, and traces, filters and
 * processes the refined points. Each worker copies the processor and merges its local list into
 * results under a lock on state.target. If cancellation is seen, a worker returns without merging.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.raster.CandidateFactory.ScaledBinaryVariants;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class SegmentScanner
{
    public static class ScanTask implements ParallelTask
    {
        public List<List<ScanCandidate>> groups;
        public ByteBitmap context;
        public SymbologyDecoder processor;
        public RecognitionParams options;
        public AbortCheck cancellation;
        public int moduleMin;
        public int moduleMax;
        public int moduleStep;
        public float qualityFactor;

        public List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();

        public ScanTask(List<List<ScanCandidate>> groups, ByteBitmap context, SymbologyDecoder processor, RecognitionParams options, int moduleMin, int moduleMax, int moduleStep)
        {
            this.groups = groups;
            this.context = context;
            this.processor = processor;
            // The copied options feed the retry count and quality settings the workers read;
            // cancellation is taken from the options passed in.
            this.options = new RecognitionParams(options);
            this.cancellation = options.tableProvider;

            this.moduleMin = moduleMin;
            this.moduleMax = moduleMax;
            this.moduleStep = moduleStep;

            this.qualityFactor = computeQuality(this.options);
        }

        public float computeQuality(RecognitionParams options)
        {
            // allowAlternate yields 0 before anything else is checked. Example: HIGH quality with
            // SLOW deconvolution fails the second test (not FAST) and matches the third through
            // SLOW, giving 0.
            if (options.allowAlternate)
                return 0.0f;
            else if (options.barcodeQuality == BarcodeQualityMode.HIGH && options.deconvolutionMode == DeconvolutionMode.FAST)
                return 2.0f;
            else if (options.barcodeQuality == BarcodeQualityMode.LOW || options.deconvolutionMode == DeconvolutionMode.SLOW)
                return 0.0f;
            else
                return 1.0f;
        }

        public int workerCount()
        {
            // Returns at least 1, although scan returns before executing when there are no groups.
            return MathUtil.max(groups.size(), 1);
        }

        public List<BarcodeCandidate> scan()
        {
            // results is replaced on each call, so a repeated scan does not keep candidates from
            // an earlier one.
            results = new ArrayList<BarcodeCandidate>();

            if (groups.size() <= 0)
                return results;

            int sw = workerCount();

            ParallelExecutor.DEFAULT.execute(sw, this);

            return results;
        }

        @Override
        public void run(LoopState state)
        {
            SymbologyDecoder localCtx;

            synchronized (state.target)
            {
                // Each worker gets its own processor copy because scanSegment calls setVariant on
                // it; a shared processor would see variants set by other workers.
                localCtx = processor.copy();
            }

            List<BarcodeCandidate> temp = new ArrayList<>();

            LineGrouping.GapTraceParams tst = new LineGrouping.GapTraceParams();
            LineGrouping.TraceParams tp = new LineGrouping.TraceParams();
            tp.maxDistance = 0.5f;
            // Both limits grow by 2 per retry, so a retry count of 3 adds 6 to each default.
            tp.minDistance += options.getRetryCount() * 2;
            tp.maxLength += options.getRetryCount() * 2;
            tp.maxNeighbourGap = 3f;

            // Worker state.index takes groups index, index+count, index+2·count and so on, so no
            // two workers handle the same group.
            for (int i = state.index; i < groups.size(); i += state.count)
            {
                if (cancellation.shouldAbort(false))
                    return;

                List<ScanCandidate> signPoints = groups.get(i);

                if (cancellation.shouldAbort(false))
                    return;

                List<BarcodeCandidate> sign = LineGrouping.traceClustersByIndex(signPoints, tp, cancellation);

                if (cancellation.shouldAbort(false))
                    return;

                sign = BarcodeCandidateFilters.filterByScale(context, sign, qualityFactor, options, false);

                if (cancellation.shouldAbort(false))
                    return;

                // The module limits are passed as max, step, min, an order that differs from the
                // constructor.
                List<BarcodeCandidate> segments = BarcodeCandidateFilters.scanCandidates(sign, context, moduleMax, moduleStep, moduleMin, 2, cancellation);

                if (cancellation.shouldAbort(false))
                    return;

                // The nested task runs its own parallel execution and copies this worker's
                // processor copy for each of its workers.
                RefineTask refine = new RefineTask(segments, context, localCtx, options);
                List<ScanCandidate> all = refine.collect();

                if (cancellation.shouldAbort(false))
                    return;

                // The refined points replace the group's original points for the second tracing
                // pass.
                signPoints = all;

                if (cancellation.shouldAbort(false))
                    return;

                List<BarcodeCandidate> traced = LineGrouping.traceAllClusters(signPoints, tst, cancellation);

                BarcodeCandidateFilters.FilterOptions filterOptions = new BarcodeCandidateFilters.FilterOptions();
                List<BarcodeCandidate> found = BarcodeCandidateFilters.filterBySegments(traced, filterOptions);

                if (cancellation.shouldAbort(false))
                    return;

                // processCandidates updates the found candidates before they are added to the
                // worker's list.
                BarPatternHelper.processCandidates(found, context, 0, cancellation);

                temp.addAll(found);
            }

            if (cancellation.shouldAbort(false))
                return;

            synchronized (state.target)
            {
                // Merged under the same lock used for copying, so concurrent addAll calls do not
                // interleave.
                results.addAll(temp);
            }
        }
    }

    /**
     * Rescans the area around each candidate segment and gathers the scan points found there, one
     * segment per stride slot, as in ScanTask.
     */
    public static class RefineTask implements ParallelTask
    {
        public List<BarcodeCandidate> segments;
        public ByteBitmap context;
        public SymbologyDecoder processor;
        public RecognitionParams options;
        public AbortCheck cancellation;

        public List<ScanCandidate> results = new ArrayList<ScanCandidate>();

        public RefineTask(List<BarcodeCandidate> segments, ByteBitmap context, SymbologyDecoder processor, RecognitionParams options)
        {
            this.segments = segments;
            this.context = context;
            this.processor = processor;
            this.options = new RecognitionParams(options);
            this.cancellation = options.tableProvider;
        }

        public int workerCount()
        {
            return MathUtil.max(segments.size(), 1);
        }

        public List<ScanCandidate> collect()
        {
            results = new ArrayList<>();

            if (segments.size() <= 0)
                return results;

            int sw = workerCount();

            ParallelExecutor.DEFAULT.execute(sw, this);

            return results;
        }

        @Override
        public void run(LoopState state)
        {
            SymbologyDecoder localCtx;

            synchronized (state.target)
            {
                localCtx = processor.copy();
            }

            List<ScanCandidate> temp = new ArrayList<>();

            for (int i = state.index; i < segments.size(); i += state.count)
            {
                BarcodeCandidate segment = segments.get(i);

                if (cancellation.shouldAbort(false))
                    return;

                if (segment.start == null)
                    BarPatternHelper.processCandidate(segment, context, 0);

                // Example: width 120 with one retry gives 12 + 2 = 14, inside 5 to 40; height 15
                // doubles to 30, which the 4 to 20 limits bring down to 20.
                float widthRange = BarcodeGeometry.clamp(segment.width * 0.1f + options.getRetryCount() * 2.0f, 5, 40);
                float heightRange = BarcodeGeometry.clamp(segment.height * 2.0f, 4, 20);

                if (cancellation.shouldAbort(false))
                    return;

                List<ScanCandidate> all = scanSegment(segment, localCtx, context, widthRange, heightRange, 10, options);
                temp.addAll(all);
            }

            if (cancellation.shouldAbort(false))
                return;

            synchronized (state.target)
            {
                results.addAll(temp);
            }
        }
    }

    public static List<BarcodeCandidate> scanGroups(List<ScanCandidate> groups, ByteBitmap context, SymbologyDecoder processor, RecognitionParams options, int moduleMin, int moduleMax,
                                                    int moduleStep)
    {
        options.tableProvider.shouldAbort(true);
        // Groups are formed by line first, and each line group becomes one unit of work for
        // ScanTask.
        List<List<ScanCandidate>> groupsLines = LineGrouping.groupByLine(groups);
        options.tableProvider.shouldAbort(true);
        ScanTask scanTask = new ScanTask(groupsLines, context, processor, options, moduleMin, moduleMax, moduleStep);
        List<BarcodeCandidate> result = scanTask.scan();
        options.tableProvider.shouldAbort(true);
        return result;
    }


    /**
     * Expands the start and end lines away from each other by the width and height ranges. It
     * combines them into a quad rotated by the segment angle, samples lines at step 1 and decodes
     * them. It keeps results that have the segment's type and index and a width between 0.7 and
     * 1.3 times the segment width; for width 100 that is about 70 to 130.
     */
    public static List<ScanCandidate> scanSegment(BarcodeCandidate segment, SymbologyDecoder processor, ByteBitmap context, float widthRange, float heightRange, float k, RecognitionParams options)
    {
        List<ScanCandidate> temp = new ArrayList<>();

        LineSegment innerStart = BarcodeGeometry.expandLinePair(segment.start, segment.end, segment.angle, widthRange, MathUtil.abs(heightRange), false, k);
        LineSegment innerEnd = BarcodeGeometry.expandLinePair(segment.end, segment.start, segment.angle, widthRange, MathUtil.abs(heightRange), false, k);

        CellCorners lines = BarcodeGeometry.combineQuads(innerStart, innerEnd);

        CellCorners quad = BarcodeGeometry.transformQuad(lines, segment.angle);

        Corners corners = new Corners(quad);
        List<LineSegment2> points = BarcodeGeometry.matchPointsByStep(corners, 1);

        // setVariant changes the processor passed in, which is why each worker passes its own
        // copy.
        processor.setVariant(segment.count);

        ScaledBinaryVariants factory = new ScaledBinaryVariants();

        List<ScanCandidate> output = factory.decodeSingle(context, points, processor, true, false, false, options.tableProvider);
        List<ScanCandidate> candidates = LineGrouping.filterByTypeAndIndex(output, segment.decodeType, segment.count);

        float low = 0.7f;
        float high = 1.3f;

        candidates = BarcodeCandidateFilters.filterByWidthRange(candidates, segment.width, low, high);

        if (candidates.size() <= 0)
            temp.addAll(segment.points);
        else
            temp.addAll(candidates);

        return temp;
    }
}
