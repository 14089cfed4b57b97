/*
 * Chains the PDF417 search stages built on Pdf417Decoder. scanPage scans for start patterns once
 * and groups the matches with DefaultSettings. scanPageTwoPass groups with BaseSettings, rescans
 * every group in parallel with a step fitted to that group's module size, and groups the rescanned
 * matches again. refinePage rescans existing candidates in parallel with FixedRadiusScanner. The
 * parallel workers copy the shared scanner and set the step through setAngle on the copy only, so
 * the shared original keeps its step.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.BarGrouper;
import com.aspose.barcode.internal.candidates.BarcodeFilter;
import com.aspose.barcode.internal.candidates.BarcodeSearcher;
import com.aspose.barcode.internal.candidates.BaseDecodeStrategy;
import com.aspose.barcode.internal.candidates.BaseSearchStrategy;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.CandidateSource;
import com.aspose.barcode.internal.candidates.GroupDecoder;
import com.aspose.barcode.internal.candidates.PatternPipeline;
import com.aspose.barcode.internal.candidates.PatternSearchStrategy;
import com.aspose.barcode.internal.candidates.QuadCandidateSource;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ScanParameters;
import com.aspose.barcode.internal.candidates.SearchStrategy;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF417 candidate search stages: start-pattern scanning, grouping of the matches
 * into candidates and per-candidate rescanning.
 */
public class ScanPipeline
{
    public static List<BarcodeCandidate> scanPage(ByteBitmap page, List<ScanCandidate> startRuns, AbortCheck options)
    {
        // SequenceFilter with the tighter DefaultSettings turns each group of at least three
        // matches into a candidate.
        return PatternPipeline.processList(startRuns, new PrimaryScanner(options), new SequenceFilter(options, new DefaultSettings()), page);
    }
    
    /**
     * Two-pass search: matches are grouped with the looser base settings, each group is rescanned
     * with a step taken from its own module size, and the rescanned groups are grouped again.
     */
    public static List<BarcodeCandidate> scanPageTwoPass(ByteBitmap page, List<ScanCandidate> startRuns, AbortCheck options)
    {
        FixedAngleScanner fixedScanner = new FixedAngleScanner(options);
        SearchStrategy baseFilter = new SequenceFilter(options, new BaseSettings());
        // filter refers to the same object as baseFilter, so the second grouping also uses
        // BaseSettings; the two decodeGroups calls differ only in their last flag.
        SearchStrategy filter = baseFilter;
        baseFilter.getAbortCheck().shouldAbort(true);
        List<BarcodeCandidate> candidates = GroupDecoder.decodeGroups(startRuns, baseFilter, page, true, false);
        // ParallelWorker rescans each group with its own step, and flatten merges the per-group
        // lists into a single list for regrouping.
        List<ScanCandidate> groups = PatternPipeline.flatten(new ParallelWorker(candidates, fixedScanner, page).runAll());
        filter.getAbortCheck().shouldAbort(true);
        return GroupDecoder.decodeGroups(groups, filter, page, true, true);
    }
    
    public static List<BarcodeCandidate> refinePage(ByteBitmap page, List<BarcodeCandidate> candidates, AbortCheck options)
    {
        FixedRadiusScanner fixedScanner = new FixedRadiusScanner(options);
        // ParallelFilter copies fixedScanner for each worker and collects one result per candidate
        // it processes.
        return new ParallelFilter(candidates, page, fixedScanner, 3).collect();
    }
    
    /** Grouping settings used by the two-pass search. */
    public static class BaseSettings extends BarGrouper.GroupingOptions
    {
        public BaseSettings()
        {
            // These limits are looser than DefaultSettings; for example, maxOverlap is 4 against
            // 0.5 and maxSpan is 40 against 10.
            minWidthRatio = 10;
            maxWidthRatio = 10;
            maxSpan = 40;
            heightTolerance = 0.10f;
            areaTolerance = 0.07f;
            minOverlap = 0.10f;
            maxOverlap = 4;
            minRatio = 4;
            maxAngle = (float)(Math.PI / 3);
        }
    }
    
    public static class DefaultSettings extends BaseSettings
    {
        public DefaultSettings()
        {
            // The BaseSettings constructor runs first, so maxAngle keeps PI/3 (60 degrees). The
            // tolerances and minOverlap are reassigned to the values they already hold.
            minWidthRatio = 2;
            maxWidthRatio = 4;
            maxSpan = 10;
            heightTolerance = 0.10f;
            areaTolerance = 0.07f;
            minOverlap = 0.10f;
            maxOverlap = 0.5f;
            minRatio = 2;
        }
    }
    /** Single-pass start-pattern scanner. */
    public static class PrimaryScanner extends BaseDecodeStrategy
    {
        public PrimaryScanner(AbortCheck options)
        {
            super(options);
        }
        
        public PrimaryScanner(PrimaryScanner source)
        {
            super(source);
        }
        
        @Override
        public List<ScanCandidate> findCandidates(ByteBitmap page, List<LineSegment2> searchLines)
        {
            Pdf417Decoder table = new Pdf417Decoder();
            // Mode 1 scans each line forward only, and the null step is handed on to the run scan
            // through RowScanTask.
            BarcodeScanHelper.RowScanTask task = new BarcodeScanHelper.RowScanTask(page, searchLines, table, 1, null, abortCheck);
            return task.scanAll();
        }
        
        @Override
        public QuadCandidateSource copy()
        {
            return new PrimaryScanner(this);
        }
    }
    
    /** Start-pattern scanner whose step is set per candidate; used by the two-pass search. */
    public static class FixedAngleScanner extends BaseDecodeStrategy
    {
        /**
         * angles holds the single step handed to DefaultScanTask. setAngle swaps in a new array,
         * so a task built earlier keeps the step it was given.
         */
        public int[] angles = new int[1];
        
        public FixedAngleScanner(AbortCheck options)
        {
            super(options);
            angles[0] = 1;
        }
        
        public FixedAngleScanner(FixedAngleScanner source)
        {
            super(source);
            // A copy starts at step 1 rather than the source's step, so callers must set the step
            // after copying.
            angles[0] = 1;
        }
        
        @Override
        public List<ScanCandidate> findCandidates(ByteBitmap page, List<LineSegment2> searchLines)
        {
            Pdf417Decoder table = new Pdf417Decoder();
            // The search runs forward only, through all four DefaultScanTask passes, and the step
            // applies to the first pass.
            BarcodeScanHelper.DefaultScanTask task = new BarcodeScanHelper.DefaultScanTask(page, searchLines, table, 1, angles, abortCheck);
            return task.scanAll();
        }
        
        public void setAngle(int value)
        {
            angles = new int[]{ value };
        }
        
        @Override
        public QuadCandidateSource copy()
        {
            return new FixedAngleScanner(this);
        }
    }
    
    /** Builds a candidate from at least three matches. */
    public static class SequenceFilter extends PatternSearchStrategy
    {
        public SequenceFilter(AbortCheck options, BarGrouper.GroupingOptions settings)
        {
            super(options, settings);
        }
        
        public SequenceFilter(SequenceFilter source)
        {
            super(source);
        }
        
        @Override
        public BarcodeCandidate buildResult(List<ScanCandidate> matches, ByteBitmap page)
        {
            // A group of fewer than three matches returns null instead of a candidate.
            if (matches.size() < 3)
                return null;
            
            BarcodeCandidate group = CandidateFactory.createCandidate(matches);
            // The search distance is three times the average module size, clamped to 6..12.
            // For example, a module size of 1 gives 6, 3 gives 9 and 5 gives 12.
            double drift = MathUtil.max(group.averageRatio * 3.0, 6.0);
            double distance = MathUtil.min(drift, 12.0);
            CandidateFactory.refineWithAngle(group, distance, 1, 3);
            return group;
        }
        
        @Override
        public SearchStrategy copy()
        {
            return new SequenceFilter(this);
        }
    }
    
    /** Search strategy that rescans around existing candidates. */
    public static class FixedRadiusScanner extends BaseSearchStrategy
    {
        public int[] angles = new int[1];
        
        public FixedRadiusScanner(AbortCheck options)
        {
            super(options);
            // As with FixedAngleScanner, a copy resets the step to 1, and ParallelFilter sets it
            // per candidate.
            angles[0] = 1;
        }
        
        public FixedRadiusScanner(FixedRadiusScanner source)
        {
            super(source);
            angles[0] = 1;
        }
        
        @Override
        public List<ScanCandidate> findCandidates(ByteBitmap page, List<LineSegment2> searchLines)
        {
            Pdf417Decoder table = new Pdf417Decoder();
            BarcodeScanHelper.DefaultScanTask task = new BarcodeScanHelper.DefaultScanTask(page, searchLines, table, 1, angles, abortCheck);
            return task.scanAll();
        }
        
        public void setAngle(int value)
        {
            angles = new int[]{ value };
        }
        
        @Override
        public ScanParameters createParameters()
        {
            return new ScoreSettings();
        }
        
        @Override
        public List<ScanCandidate> refineCandidates(List<ScanCandidate> matches, BarcodeCandidate group)
        {
            // Matches are kept only if they share the group's decodeType and symbolIndex. They are
            // then narrowed with bounds 0.80 and 1.40 against the group's averageDistance.
            List<ScanCandidate> candidates = BarcodeFilter.filterByTypeAndIndex(matches, group.decodeType, group.symbolIndex);
            candidates = BarcodeFilter.filterByWidthRatio(candidates, group.averageDistance, 0.80f, 1.40f);
            return candidates;
        }
        
        @Override
        public CandidateSource copy()
        {
            return new FixedRadiusScanner(this);
        }
    }
    
    /** Parameters used by the rescanning strategy. */
    public static class ScoreSettings extends ScanParameters
    {
        public ScoreSettings()
        {
            scaleX = 1.5;
            lowerBound = 0.80;
            upperBound = 15.00;
            tolerance = 0.80;
            threshold = 15.00;
        }
    }
    // ---- Parallel stage workers ----
    /** Worker that rescans its share of the candidates with a step taken from each candidate. */
    public static class ParallelWorker extends PatternPipeline.ParallelTask
    {
        public ParallelWorker(List<BarcodeCandidate> jobs, QuadCandidateSource scanner, ByteBitmap page)
        {
            super(jobs, scanner, page);
        }
        
        @Override
        public void run(LoopState item)
        {
            QuadCandidateSource cloned;
            // processor is shared by all workers, so the copy is made under the lock on
            // item.target, which also guards results.
            synchronized (item.target)
            {
                cloned = processor.copy();
            }
            
            List<List<ScanCandidate>> res = new ArrayList<List<ScanCandidate>>();
            // Workers stride through the items: with count 3, worker 0 takes candidates 0, 3, 6
            // and worker 1 takes 1, 4, 7.
            for (int i = item.index; i < items.size(); i += item.count)
            {
                // On abort the worker returns before publishing, so candidates it has already
                // processed are discarded as well.
                if (cloned.getAbortCheck().shouldAbort(false))
                    return;
                
                int angle = 1;
                // The step is module size/3 rounded to nearest, with a minimum of 1. For example, a
                // module size of 4 gives 1.83, which becomes 1 or 2 depending on how convert rounds, and
                // a module size of 7 gives 2.83.
                float strip = (items.get(i).averageRatio / 3f) + 0.5f;
                angle = MathUtil.max(angle, NumberUtil.convert(strip, 13));
                ((FixedAngleScanner)cloned).setAngle(angle);
                // The cast before this call holds only because scanPageTwoPass supplies a
                // FixedAngleScanner as processor.
                List<ScanCandidate> result = PatternPipeline.processCandidate(items.get(i), cloned, context);
                res.add(result);
            }
            synchronized (item.target)
            {
                // Each worker appends its lists as one block, so results follow the order in which
                // workers finish, not candidate order.
                results.addAll(res);
            }
        }
    }
    /** Worker that rescans its share of the candidates with the rescanning strategy. */
    public static class ParallelFilter extends BarcodeSearcher.ParallelSearchTask
    {
        public ParallelFilter(List<BarcodeCandidate> jobs, ByteBitmap page, CandidateSource scanner, int mode)
        {
            super(jobs, page, scanner, mode);
        }
        
        @Override
        public void run(LoopState item)
        {
            FixedRadiusScanner cloned;
            synchronized (item.target)
            {
                // The cast assumes the shared scanner is a FixedRadiusScanner, which refinePage
                // supplies.
                cloned = (FixedRadiusScanner)context.copy();
            }
            
            List<BarcodeCandidate> res = new ArrayList<BarcodeCandidate>();
            for (int i = item.index; i < input.size(); i += item.count)
            {
                if (cloned.getAbortCheck().shouldAbort(false))
                    return;
                
                // The step is derived from the candidate's module size the same way as in
                // ParallelWorker.
                int angle = 1;
                float strip = (input.get(i).averageRatio / 3f) + 0.5f;
                angle = MathUtil.max(angle, NumberUtil.convert(strip, 13));
                cloned.setAngle(angle);
                BarcodeCandidate result = BarcodeSearcher.decodeEntry(input.get(i), reader, cloned, direction);
                res.add(result);
            }
            synchronized (item.target)
            {
                // Blocks are appended in the order workers finish, so the output order does not
                // follow input order.
                results.addAll(res);
            }
        }
    }
}
