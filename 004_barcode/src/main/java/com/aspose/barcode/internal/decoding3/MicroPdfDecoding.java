/*
 * Turns scan candidates into barcode candidates through PatternPipeline.processTwoPass. That call
 * gets two ThresholdPass strategies, one with scale factor 0.6 and one with 0.8, plus a
 * PassContext that re-runs the given decode pass in mode 1. ThresholdPass.buildResult works out a
 * minimum group size from the average candidate length per level. It returns null for smaller
 * groups and otherwise creates a candidate and refines it. The two config subclasses differ only
 * in scaleFactor, and each strategy and context has a copy constructor so it can be cloned with
 * its settings.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.BarGrouper;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.BaseDecodeStrategy;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.PatternPipeline;
import com.aspose.barcode.internal.candidates.PatternSearchStrategy;
import com.aspose.barcode.internal.candidates.QuadCandidateSource;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SearchStrategy;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

public class MicroPdfDecoding {
   public static List<BarcodeCandidate> decode(ByteBitmap bitmap, List<ScanCandidate> candidates, DecodePass pass, AbortCheck abortCheck) {
      MicroPdfDecoding.PassContext context = new MicroPdfDecoding.PassContext(pass, abortCheck);
      MicroPdfDecoding.ThresholdPass lowPass = new MicroPdfDecoding.ThresholdPass(
         abortCheck, new MicroPdfDecoding.LowThresholdConfig()
      );
      MicroPdfDecoding.ThresholdPass highPass = new MicroPdfDecoding.ThresholdPass(
         abortCheck, new MicroPdfDecoding.HighThresholdConfig()
      );

      // The low pass is passed first and the high pass last; how they are combined with the
      // context is decided inside processTwoPass.
      return PatternPipeline.processTwoPass(candidates, lowPass, context, highPass, bitmap);
   }

   /**
    * Grouping options for Micro PDF417 plus the sampling values that buildResult uses to set the
    * minimum group size (the rounded scaled ratio, kept between sampleDivisor and sampleWidth).
    */
   public static class DecodeParams extends BarGrouper.GroupingOptions {
      public int sampleDivisor = 2;
      public int sampleWidth = 8;
      public double scaleFactor = 1.0;

      /**
       * Both width ratio bounds are set to 3.0, so the allowed width ratio is a single value;
       * minRatio is 3.0 as well.
       */
      public DecodeParams() {
         this.minWidthRatio = 3.0F;
         this.maxWidthRatio = 3.0F;
         this.maxSpan = 6.0F;
         this.minOverlap = 0.1F;
         this.maxOverlap = 3.0F;
         this.minRatio = 3.0F;
      }

      /**
       * Inherited grouping fields go to the GroupingOptions copy constructor. Because scaleFactor
       * is copied here, a copied High or Low config keeps 0.8 or 0.6 even though copy returns a
       * plain DecodeParams.
       */
      public DecodeParams(MicroPdfDecoding.DecodeParams other) {
         super(other);
         this.sampleDivisor = other.sampleDivisor;
         this.sampleWidth = other.sampleWidth;
         this.scaleFactor = other.scaleFactor;
      }

      @Override
      public BarGrouper.GroupingOptions copy() {
         return new MicroPdfDecoding.DecodeParams(this);
      }
   }

   public static class HighThresholdConfig extends MicroPdfDecoding.DecodeParams {
      public HighThresholdConfig() {
         // A factor of 0.8 asks for larger groups than LowThresholdConfig's 0.6 at the same
         // average.
         this.scaleFactor = 0.8;
      }
   }

   public static class LowThresholdConfig extends MicroPdfDecoding.DecodeParams {
      public LowThresholdConfig() {
         this.scaleFactor = 0.6;
      }
   }

   /**
    * Candidate source that delegates to a copy of the wrapped decode pass in mode 1, using the
    * inherited abort check.
    */
   public static class PassContext extends BaseDecodeStrategy {
      public DecodePass strategy;

      public PassContext(DecodePass strategy, AbortCheck abortCheck) {
         super(abortCheck);
         this.strategy = strategy;
      }

      /**
       * The copy shares the same wrapped pass object; a new copy of that pass is made on each
       * findCandidates call anyway.
       */
      public PassContext(MicroPdfDecoding.PassContext other) {
         super(other);
         this.strategy = other.strategy;
      }

      @Override
      public List<ScanCandidate> findCandidates(ByteBitmap bitmap, List<LineSegment2> segments) {
         DecodePass passCopy = this.strategy.copy();
         return passCopy.decode(bitmap, segments, 1, this.abortCheck);
      }

      @Override
      public QuadCandidateSource copy() {
         return new MicroPdfDecoding.PassContext(this);
      }
   }

   public static class ThresholdPass extends PatternSearchStrategy {
      public ThresholdPass(AbortCheck abortCheck, MicroPdfDecoding.DecodeParams params) {
         super(abortCheck, params);
      }

      public ThresholdPass(MicroPdfDecoding.ThresholdPass other) {
         super(other);
      }

      @Override
      public BarcodeCandidate buildResult(List<ScanCandidate> candidates, ByteBitmap bitmap) {
         // config holds the DecodeParams given to the constructor; it is cast back here so that
         // scaleFactor and the sample bounds can be read.
         MicroPdfDecoding.DecodeParams params = NumberUtil.<MicroPdfDecoding.DecodeParams>cast(this.config, MicroPdfDecoding.DecodeParams.class);
         double average = this.averageRatio(candidates, 1.0);
         // Example: an average of 10 gives 6 at factor 0.6 and 8 at 0.8, both within 2..8. An
         // average of 2 gives 1 at 0.6, which is raised to the floor of 2. An empty list averages
         // 1.0, so it always needs at least 2 and returns null.
         double rounded = (double)(int)MathUtil.round(average * params.scaleFactor);
         double scaled = MathUtil.min(rounded, (double)params.sampleWidth);
         double minCount = MathUtil.max(scaled, params.sampleDivisor);
         if ((double)candidates.size() < minCount) {
            return null;
         } else {
            BarcodeCandidate result = CandidateFactory.createCandidate(candidates);
            // The refine distance is twice the average, clamped to 5..12: an average of 10 gives 12.
            double ratio = MathUtil.max(average * 2.0, 5.0);
            double angle = MathUtil.min(ratio, 12.0);
            CandidateFactory.refineWithAngle(result, angle, 0, 3);
            return result;
         }
      }

      /**
       * Each candidate contributes its line step count between start and end divided by its level.
       * Example: 20 steps at level 2 and 12 at level 1 give (10 + 12) / 2 = 11. An empty list
       * returns defaultValue.
       */
      public double averageRatio(List<ScanCandidate> candidates, double defaultValue) {
         if (candidates.size() <= 0) {
            return defaultValue;
         } else {
            int index = 0;
            double sum = 0.0;

            while (index < candidates.size()) {
               ScanCandidate candidate = candidates.get(index);
               sum += (double)LineSampler.lineSteps(candidate.start, candidate.end) / candidate.level;
               index++;
            }

            return sum / candidates.size();
         }
      }

      @Override
      public SearchStrategy copy() {
         return new MicroPdfDecoding.ThresholdPass(this);
      }
   }
}
