/*
 * Finds barcode candidates in an image in two parallel stages. findCandidates groups the raw
 * candidates and runs a QualityScanTask, whose workers sort and cluster each group's bars, align
 * them and filter them by a quality bonus. The workers then refine the survivors into
 * DecodeCandidates and hand those to a ScanTask, whose workers rescan each candidate's area
 * through processCandidate. Each worker uses its own reader copy and a local result list, merging
 * into the shared list under range.lock only when not cancelled. groupingLimit is checked between
 * steps so work can stop early.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.geometry.Corners;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.imaging.ImageSource;
import com.aspose.barcode.internal.scanning.ScaledBinarizer;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;

import java.util.ArrayList;
import java.util.List;

class SegmentProcessor {
   public static List<DecodeCandidate> findCandidates(List<BarcodeCandidate> candidates, ImageSource bitmap, BarcodeReader scanner, DecodeOptions options, int minSize, int maxSize, int step) {
      // Cancellation is checked here with true and the result is ignored; the workers pass false
      // and return when the call yields true.
      options.groupingLimit.checkCancelled(true);
      List<List<BarcodeCandidate>> groups = BarcodeGrouper.group(candidates);
      options.groupingLimit.checkCancelled(true);
      SegmentProcessor.QualityScanTask task = new SegmentProcessor.QualityScanTask(groups, bitmap, scanner, options, minSize, maxSize, step);
      List<DecodeCandidate> res = task.execute();
      options.groupingLimit.checkCancelled(true);
      return res;
   }

   public static List<BarcodeCandidate> processCandidate(DecodeCandidate candidate, BarcodeReader scanner, ImageSource bitmap, float lineSize, float barThickness, float gapSize, DecodeOptions options) {
      List<BarcodeCandidate> res = new ArrayList<BarcodeCandidate>();
      // The search area comes from extending the candidate's bounds in both directions, left to
      // right and right to left, joining the two shapes and taking the corners nearest the
      // candidate's angle.
      Corners corners = GeometryUtils.nearestQuadCorner(GeometryUtils.joinSegments(
            GeometryUtils.extendQuad(candidate.leftBound, candidate.rightBound, candidate.angle, lineSize, MathUtils.ratio(barThickness), false, gapSize),
            GeometryUtils.extendQuad(candidate.rightBound, candidate.leftBound, candidate.angle, lineSize, MathUtils.ratio(barThickness), false, gapSize)), candidate.angle);
      Quad quad = new Quad(corners);
      List<Corners> corresponding = GeometryUtils.sampleCorrespondences(quad, 1);
      ScaledBinarizer variantScanner = new ScaledBinarizer();
      // The area is rescanned with a new ScaledBinarizer using the caller's reader, and the hits
      // then get the candidate's decode type and index.
      List<BarcodeCandidate> matchedSymbols = variantScanner.scan(bitmap, corresponding, scanner, true, true, false, options.groupingLimit);
      matchedSymbols = BarcodeGrouper.assignDecodeInfo(matchedSymbols, candidate.decodeType, candidate.index);
      // Hits are filtered against the candidate's module size with factors 0.7 and 1.3.
      matchedSymbols = BarcodeUtils2.filterByModuleSize(matchedSymbols, candidate.moduleSize, 0.7F, 1.3F);
      // If no rescanned hit survives, the candidate's own points are returned instead, so a
      // candidate is not dropped by a failed rescan.
      if(matchedSymbols.size() > 0) {
         res.addAll(matchedSymbols);
      }
      else {
         res.addAll(candidate.points);
      }

      return res;
   }

   /**
    * Worker body for Parallel.executor. results is reset on each execute and is written only under
    * range.lock.
    */
   protected static class QualityScanTask implements ParallelBody {
      protected List<List<BarcodeCandidate>> groups;
      protected ImageSource image;
      protected BarcodeReader reader;
      protected DecodeOptions options;
      protected GroupingLimit limit;
      protected int minSize;
      protected int maxSize;
      protected int step;
      protected float bonus;
      private List<DecodeCandidate> results = new ArrayList<DecodeCandidate>();

      public QualityScanTask(List<List<BarcodeCandidate>> groups, ImageSource bitmap, BarcodeReader scanner, DecodeOptions options, int minSize, int maxSize, int step) {
         this.groups = groups;
         this.image = bitmap;
         this.reader = scanner;
         // Works on a new DecodeOptions built from the caller's, while cancellation uses the
         // groupingLimit read from the caller's options.
         this.options = new DecodeOptions(options);
         this.limit = options.groupingLimit;
         this.minSize = minSize;
         this.maxSize = maxSize;
         this.step = step;
         this.bonus = this.qualityBonus(this.options);
      }

      /**
       * Tilted symbols always give 0. Otherwise HIGH quality with FAST deconvolution gives 2, LOW
       * quality or SLOW deconvolution gives 0, and anything else gives 1. For example, HIGH with
       * SLOW fails the second test and gives 0 at the last one.
       */
      protected float qualityBonus(DecodeOptions options) {
         if (options.allowTiltedSymbols) {
            return 0.0F;
         } else if (options.barcodeQuality == BarcodeQualityMode.HIGH && options.deconvolutionMode == DeconvolutionMode.FAST) {
            return 2.0F;
         } else {
            return options.barcodeQuality == BarcodeQualityMode.LOW || options.deconvolutionMode == DeconvolutionMode.SLOW ? 0.0F : 1.0F;
         }
      }

      /**
       * At least one task, although execute already returns early when there are no groups.
       */
      protected int getTaskCount() {
         return MathUtils.max(this.groups.size(), 1);
      }

      public List<DecodeCandidate> execute() {
         this.results = new ArrayList<DecodeCandidate>();
         if (this.groups.size() <= 0) {
            return this.results;
         } else {
            int count = this.getTaskCount();
            Parallel.executor.run(count, this);
            return this.results;
         }
      }

      @Override
      public void process(Range range) {
         BarcodeReader scanner;
         synchronized(range.lock) {
            // Each worker scans with its own copy of the reader, and the copy is taken under the
            // lock.
            scanner = this.reader.copy();
         }

         List<DecodeCandidate> localResults = new ArrayList<DecodeCandidate>();
         BarcodeGrouper.DefaultParams defaults = new BarcodeGrouper.DefaultParams();
         BarcodeGrouper.ManagedParams params = new BarcodeGrouper.ManagedParams();
         // Clustering settings for the first pass: size and range each grow by twice the default
         // mode, so mode 2 adds 4 to each. The second pass below uses DefaultParams instead.
         params.ratio = 0.5F;
         params.size += (float)(this.options.getDefaultMode() * 2);
         params.range += (float)(this.options.getDefaultMode() * 2);
         params.spacing = 3.0F;

         // Groups are split by stride: this worker handles range.start, then start plus step, and
         // so on.
         for(int i = range.start; i < this.groups.size(); i += range.step) {
            // A cancelled worker returns without merging, discarding its partial localResults.
            if (this.limit.checkCancelled(false)) {
               return;
            }

            List<BarcodeCandidate> bars = this.groups.get(i);
            List<BarcodeCandidate> combined = BarSorter.sort(bars);
            if (this.limit.checkCancelled(false)) {
               return;
            }

            combined = BarcodeGrouper.buildClusters(combined, params, this.limit);
            BarcodeGrouper.alignCandidates(combined, this.image, 0, this.limit);
            if (this.limit.checkCancelled(false)) {
               return;
            }

            combined = BarcodeUtils2.filterByBonus(combined, this.bonus, this.options);
            if (this.limit.checkCancelled(false)) {
               return;
            }

            List<DecodeCandidate> refined = BarcodeUtils2.refineCandidates(combined, this.image, this.maxSize, this.step, this.minSize, 2, this.limit);
            if (this.limit.checkCancelled(false)) {
               return;
            }

            // Runs a nested parallel ScanTask on this group's refined candidates with this
            // worker's reader, which ScanTask copies again for each of its own workers.
            List<BarcodeCandidate> processed = (new ScanTask(refined, this.image, scanner, this.options)).execute();
            if (this.limit.checkCancelled(false)) {
               return;
            }

            processed = BarSorter.sort(processed);
            if (this.limit.checkCancelled(false)) {
               return;
            }

            // Rescanned hits are re-sorted, clustered with default settings and passed to
            // selectBest with CandidateComparator before the final alignment.
            List<BarcodeCandidate> separate = BarcodeGrouper.buildClusters(processed, defaults, this.limit);
            separate = BarcodeUtils2.selectBest(separate, new BarcodeUtils2.CandidateComparator());
            if (this.limit.checkCancelled(false)) {
               return;
            }

            BarcodeGrouper.alignCandidates(separate, this.image, 0, this.limit);
            localResults.addAll(separate);
         }

         if (this.limit.checkCancelled(false)) {
            return;
         }
         else {
            // The only write to the shared results list, guarded by range.lock.
            synchronized(range.lock) {
               this.results.addAll(localResults);
            }
         }
      }
   }

   /**
    * Rescans each DecodeCandidate through processCandidate in parallel, with the same copy,
    * stride, cancellation and merge rules as QualityScanTask.
    */
   protected static class ScanTask implements ParallelBody {
      protected List<DecodeCandidate> items;
      protected ImageSource image;
      protected BarcodeReader reader;
      protected DecodeOptions options;
      protected GroupingLimit limit;
      public List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();

      public ScanTask(List<DecodeCandidate> items, ImageSource bitmap, BarcodeReader scanner, DecodeOptions options) {
         this.items = items;
         this.image = bitmap;
         this.reader = scanner;
         this.options = new DecodeOptions(options);
         this.limit = options.groupingLimit;
      }

      protected int getTaskCount() {
         return MathUtils.max(this.items.size(), 1);
      }

      public List<BarcodeCandidate> execute() {
         this.results = new ArrayList<BarcodeCandidate>();
         if (this.items.size() <= 0) {
            return this.results;
         }
         else {
            int count = this.getTaskCount();
            Parallel.executor.run(count, this);
            return this.results;
         }
      }

      @Override
      public void process(Range range) {
         BarcodeReader scanner;
         synchronized(range.lock) {
            scanner = this.reader.copy();
         }

         List<BarcodeCandidate> localResults = new ArrayList<BarcodeCandidate>();

         for(int i = range.start; i < this.items.size(); i += range.step) {
            DecodeCandidate candidate = this.items.get(i);
            if (this.limit.checkCancelled(false)) {
               return;
            }

            // Alignment runs on the candidate before its moduleSize and width are read for the
            // sizes below.
            BarcodeGrouper.alignCandidate(candidate, this.image, 0);
            // Bar length is moduleSize*0.1 plus twice the default mode, bounded to 5..40 through
            // GeometryUtils.clamp; for example, moduleSize 100 and mode 3 give 10+6=16. Thickness
            // is twice the width, bounded to 5..20.
            float barLength = GeometryUtils.clamp(candidate.moduleSize * 0.1F + (float)this.options.getDefaultMode() * 2.0F, 5.0F, 40.0F);
            float barThickness = GeometryUtils.clamp(candidate.width * 2.0F, 5.0F, 20.0F);
            if (this.limit.checkCancelled(false)) {
               return;
            }

            // The gap size passed to processCandidate is fixed at 10.
            List<BarcodeCandidate> candidates = SegmentProcessor.processCandidate(candidate, scanner, this.image, barLength, barThickness, 10.0F, this.options);
            localResults.addAll(candidates);
         }

         if (this.limit.checkCancelled(false)) {
            return;
         }
         else {
            synchronized(range.lock) {
               this.results.addAll(localResults);
            }
         }
      }
   }
}
