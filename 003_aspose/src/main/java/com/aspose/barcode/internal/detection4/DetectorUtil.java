/*
 * Samples image data for MicroPDF417 symbol candidates in parallel. Groups are flattened into
 * their non-null left, central and right parts, and duplicates are removed. A SegmentTask then
 * spreads the remaining candidates over Parallel workers, which store sample indices back on each
 * candidate. One GroupingLimit is polled before each stage and before each candidate.
 */
package com.aspose.barcode.internal.detection4;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.geometry3.Sampler;
import com.aspose.barcode.internal.imaging.RasterImage;
import com.aspose.barcode.internal.micropdf.SymbolCandidate;
import com.aspose.barcode.internal.micropdf.SymbolGroup;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

class DetectorUtil {
   public static void decodeAllSegments(List<SymbolGroup> groups, RasterImage image, GroupingLimit progress) {
      progress.checkAbort(true);
      List<SymbolCandidate> candidates = new ArrayList<SymbolCandidate>();

      // Parts are gathered group by group in left, central, right order; a group whose three parts
      // are all null adds nothing.
      for(int i = 0; i < groups.size(); ++i) {
         SymbolGroup group = groups.get(i);
         if (null != group.leftGroup) {
            candidates.add(group.leftGroup);
         }

         if (null != group.centralGroup) {
            candidates.add(group.centralGroup);
         }

         if (null != group.rightGroup) {
            candidates.add(group.rightGroup);
         }
      }

      decodeSegments(candidates, image, progress);
   }

   public static void decodeSegments(List<SymbolCandidate> segments, RasterImage image, GroupingLimit progress) {
      progress.checkAbort(true);
      List<SymbolCandidate> unique = removeDuplicates(segments);
      progress.checkAbort(true);
      new DetectorUtil.SegmentTask(unique, image, progress).decodeParallel();
   }

   /**
    * Candidates without bounds are left unchanged. Otherwise the sample count is three times the
    * layout size but at least 20: size 5 gives 20 samples and size 10 gives 30. Only
    * candidate.sampleIndices is written.
    */
   protected static void decodeSegment(SymbolCandidate candidate, RasterImage image, GroupingLimit progress) {
      progress.checkAbort(true);
      if (null == candidate.bounds) {
         return;
      } else {
         int sampleCount = MathUtils.maxInt(20, candidate.layout.size * 3);
         candidate.sampleIndices = Sampler.sample(image, candidate.bounds, sampleCount);
      }
   }

   /**
    * Each candidate is its own key, so entries the map treats as equal collapse to one; the result
    * list is built from the map's values.
    */
   protected static List<SymbolCandidate> removeDuplicates(List<SymbolCandidate> segments) {
      KeyedMap<SymbolCandidate, SymbolCandidate> unique = new KeyedMap<SymbolCandidate, SymbolCandidate>();

      for(int i = 0; i < segments.size(); ++i) {
         unique.set(segments.get(i), segments.get(i));
      }

      return new ElementList<SymbolCandidate>(unique.getValues());
   }

   protected static class SegmentTask implements ParallelBody {
      protected List<SymbolCandidate> segments;
      protected RasterImage context;
      protected GroupingLimit progress;

      SegmentTask(List<SymbolCandidate> segments, RasterImage context, GroupingLimit progress) {
         this.segments = segments;
         this.context = context;
         this.progress = progress;
      }

      /**
       * Passes the segment count and this body to the shared Parallel instance, which calls
       * process with the ranges it assigns.
       */
      void decodeParallel() {
         Parallel.instance.run(this.segments.size(), this);
      }

      @Override
      public void process(Range range) {
         // each worker takes every step-th segment, starting at its own offset
         int index = range.start;

         while(index < this.segments.size()) {
            // checkAbort(false) is polled before each segment; when it returns true this worker
            // stops and leaves its remaining segments unsampled.
            if (this.progress.checkAbort(false)) {
               return;
            }

            DetectorUtil.decodeSegment(this.segments.get(index), this.context, this.progress);
            // For example, start 1 and step 4 over 10 segments visits indices 1, 5 and 9.
            index += range.step;
         }

      }
   }
}
