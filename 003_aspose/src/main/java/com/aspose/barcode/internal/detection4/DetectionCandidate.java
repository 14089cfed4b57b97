/*
 * Merges a list of candidates into one detection tagged with a version. It records the first
 * candidate's dimension, the mean of all scores, and a weight that grows with both score and
 * count. selectBest picks between two detections by weight or by mean score, as chosen by the
 * BestType values.
 */
package com.aspose.barcode.internal.detection4;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class DetectionCandidate {
   /**
    * The list must be non-empty, because dimension is read from its first element before any size
    * check.
    */
   public DetectionCandidate(List<Candidate> candidates, int version) {
      this.version = version;
      this.candidates.addAll(candidates);
      this.dimension = this.candidates.get(0).dimension;
      this.meanScore = 0.0;

      for(int i = 0; i < this.candidates.size(); ++i) {
         this.meanScore += this.candidates.get(i).score;
      }

      if (0 < this.candidates.size()) {
         this.meanScore /= this.candidates.size();
      }

      // The mean is capped at 0.95, reduced by 0.6, floored at 0.01, then multiplied by the square
      // root of the count. A mean of 0.8 over 4 candidates gives 0.2 * 2 = 0.4, and any mean at or
      // below 0.61 gives 0.01 * sqrt(n).
      this.weight = MathUtils.maxDouble(MathUtils.minDouble(this.meanScore, 0.95) - 0.6, 0.01) * MathUtils.sqrt(this.candidates.size());
   }

   /**
    * The summary values are taken over unchanged, and this object gets a new list filled with
    * copy() results rather than the source's own entries.
    */
   public DetectionCandidate(DetectionCandidate other) {
      this.version = other.version;
      this.dimension = other.dimension;
      this.meanScore = other.meanScore;
      this.weight = other.weight;

      for(int i = 0; i < other.candidates.size(); ++i) {
         this.candidates.add(other.candidates.get(i).copy());
      }

   }

   /**
    * A null argument loses: two nulls give null, and one null gives the other. On a tie first is
    * kept, since second wins only with a strictly larger weight (0) or mean score (1); any other
    * bestType throws BarCodeException.
    */
   public static DetectionCandidate selectBest(DetectionCandidate first, DetectionCandidate second, int bestType) {
      if (null == first && null == second) {
         return null;
      } else {
         if (null == first || null == second) {
            if (null != first) {
               return first;
            }

            if (null != second) {
               return second;
            }
         }

         switch(bestType) {
         case 0:
            if (second.weight <= first.weight) {
               return first;
            } else {
               return second;
            }
         case 1:
            if (second.meanScore <= first.meanScore) {
               return first;
            } else {
               return second;
            }
         default:
            throw new BarCodeException("bestType must be Weight or Quality.");
         }
      }
   }

   // values accepted by selectBest's bestType argument
   static final class BestType extends EnumBase {
      public static final int WEIGHT = 0;
      public static final int QUALITY = 1;

      static {
         // Registers the names Weight and Quality for the values 0 and 1 when the class is first
         // initialized.
         EnumBase.register(new EnumBase.EnumEntry(DetectionCandidate.BestType.class, Integer.class) {
            {
               this.addValue("Weight", 0L);
               this.addValue("Quality", 1L);
            }
         });
      }

      private BestType() {
      }
   }

   List<Candidate> candidates = new ArrayList<Candidate>();
   int version = -1;
   int dimension = -1;
   double meanScore = 0.0;
   double weight = 0.0;
}
