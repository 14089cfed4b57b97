/*
 * Turns moduleCount consecutive run widths from a list into one symbol value. decodeRow first
 * tries two fixed start-pattern checks for modes 0 and 1. Otherwise it rounds the scaled widths to
 * module counts in four ways, writes each result as a decimal pattern code and looks that code up
 * in cache. Valid lookups merge into weighted candidates, and the strongest one wins. In mode 2, a
 * failed pick is retried by shifting one module between two elements.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class ModuleRowDecoder {
   private IntList values;
   Dictionary<Integer, Integer> cache;
   private int start;
   /**
    * params holds moduleCount, scale, the lowest and highest accepted value, and the values
    * returned for mode 0 and mode 1, in that order.
    */
   private int[] params;

   private ModuleRowDecoder() {
   }

   /**
    * values is read from start onward; cache maps a pattern code to its symbol value.
    */
   static ModuleRowDecoder create(IntList values, Dictionary<Integer, Integer> cache, int start, int[] params) {
      ModuleRowDecoder decoder;
      (decoder = new ModuleRowDecoder()).values = values;
      decoder.cache = cache;
      decoder.start = start;
      decoder.params = params;
      return decoder;
   }

   /**
    * The value decodeRow gives for the mode.
    */
   int valueAt(int mode) {
      return decodeRow(mode);
   }

   int getValue(int mode) {
      return decodeRow(mode);
   }

   int decodeRow(int mode) {
      int moduleCount = this.params[0];
      int scale = this.params[1];
      int modeZeroValue = this.params[4];
      int modeOneValue = this.params[5];
      int total = 0;
      int[] widths = new int[moduleCount];
      int[] errors = new int[moduleCount];
      int[] codes = new int[4];
      ModuleRowDecoder.CandidateList candidates = new ModuleRowDecoder.CandidateList();

      // A run past the end of the list or a non-positive scaled width rejects the row with -1. For
      // example, values 4, 2, 3, 7 with scale 8 give widths 32, 16, 24, 56 and total 16.
      for(int i = 0; i < moduleCount; ++i) {
         if (this.start + i > this.values.size() - 1) {
            return -1;
         }

         widths[i] = (this.values.getItem(this.start + i)).intValue() * scale;
         if (widths[i] <= 0) {
            return -1;
         }

         total += (this.values.getItem(this.start + i)).intValue();
      }

      // With total 17, mode 1 accepts a first run from 5 to 9, since 17 / 3 = 5 and 17 * 9 / 17 =
      // 9.
      if (mode == 1 && (this.values.getItem(this.start)).intValue() >= total / 3 && (this.values.getItem(this.start)).intValue() <= total * 9 / 17) {
         return modeOneValue;
      }

      // With total 17, mode 0 needs the first run from 8 to 10.
      if (mode == 0 && (this.values.getItem(this.start)).intValue() >= total / 2 && (this.values.getItem(this.start)).intValue() <= total * 10 / 17) {
         int i;
         // every inner element has to be narrower than the last one
         for(i = 1; i < moduleCount - 1 && widths[i] < widths[moduleCount - 1]; ++i) {
         }

         // i reaches moduleCount - 1 only when no inner element stopped the loop.
         if (i == moduleCount - 1) {
            return modeZeroValue;
         }
      }

      // each rounding strategy stores its code in one slot of codes and proposes a candidate
      ModuleRowDecoder.Candidate candidate = this.refineAll(moduleCount, widths, total, codes, errors);
      this.addCandidate(candidate, candidates);
      candidate = this.refineByMax(moduleCount, widths, total, codes, errors);
      this.addCandidate(candidate, candidates);
      candidate = this.refineFromStart(moduleCount, widths, total, codes, errors);
      this.addCandidate(candidate, candidates);
      candidate = this.refineFromEnd(moduleCount, widths, total, codes, errors);
      this.addCandidate(candidate, candidates);
      ModuleRowDecoder.Candidate best;
      // With no candidates, the search below ends at index 0 and getOrEmpty gives an empty
      // candidate, so the result is -1 unless mode 2 finds one.
      if (candidates.size() == 1) {
         best = candidates.getOrEmpty(0);
      } else {
         int maxWeight = 0;
         int maxCount = 0;
         int maxIndex = 0;

         // Two strategies that reach the same value form one candidate of weight 2, which beats
         // any value found by a single strategy.
         for(int i = 0; i < candidates.size(); ++i) {
            if (candidates.getOrEmpty(i).getWeight() > maxWeight) {
               maxWeight = candidates.getOrEmpty(i).getWeight();
               maxIndex = i;
            }
         }

         for(int i = 0; i < candidates.size(); ++i) {
            if (candidates.getOrEmpty(i).getWeight() == maxWeight) {
               ++maxCount;
            }
         }

         if (maxCount == 1) {
            best = candidates.getOrEmpty(maxIndex);
         } else {
            // ties are broken by the smallest accumulated rounding error
            int minOffset = Integer.MAX_VALUE;
            int chosen = maxIndex;

            for(int i = 0; i < candidates.size(); ++i) {
               if (candidates.getOrEmpty(i).getWeight() == maxWeight && candidates.getOrEmpty(i).getOffset() < minOffset) {
                  minOffset = candidates.getOrEmpty(i).getOffset();
                  chosen = i;
               }
            }

            best = candidates.getOrEmpty(chosen);
         }
      }

      // Mode 2 retries when no valid candidate was chosen, starting again from each of the four
      // rounded codes.
      if ((best == null || !best.isValid()) && mode == 2) {
         int[] digits = new int[moduleCount];

         for(int slot = 0; slot < 4; ++slot) {
            for(int i = 0; i < moduleCount; ++i) {
               // Splits the code back into one digit per element, filling from index 7 downward,
               // last digit first.
               digits[7 - i] = codes[slot] % 10;
               codes[slot] /= 10;
            }

            for(int i = 0; i < moduleCount; ++i) {
               // An element's error is its scaled width minus its module count times total; a
               // positive error means it measured wider than the pattern.
               errors[i] = widths[i] - digits[i] * total;
            }

            int maxError = 0;
            int maxErrorIndex = 0;

            for(int i = 0; i < moduleCount; ++i) {
               if (MathUtil.abs(errors[i]) > maxError) {
                  maxError = MathUtil.abs(errors[i]);
                  maxErrorIndex = i;
               }
            }

            // A largest error of zero means the pattern fits exactly and needs no correction.
            if (maxError != 0) {
               int reference = errors[maxErrorIndex];
               int[] adjusted = new int[moduleCount];

               // Up to three times, the element whose error lies farthest from the reference has
               // one module moved between it and the element with the largest error. Its error is
               // then set to the reference so that the next try picks another element, and the
               // first valid lookup ends the tries.
               for(int attempt = 0; attempt < 3; ++attempt) {
                  int maxDiff = 0;
                  int maxDiffIndex = 0;

                  for(int i = 0; i < moduleCount; ++i) {
                     if (MathUtil.abs(reference - errors[i]) > maxDiff) {
                        maxDiff = MathUtil.abs(reference - errors[i]);
                        maxDiffIndex = i;
                     }
                  }

                  errors[maxDiffIndex] = reference;
                  // This is checked after the assignment: once every error equals the reference,
                  // no pair is left to adjust.
                  if (maxDiff == 0) {
                     break;
                  }

                  ModuleRowDecoder.Candidate adjustedCandidate = this.storeCandidate(moduleCount, adjusted, digits, reference, maxErrorIndex, maxDiffIndex);
                  if (this.addCandidate(adjustedCandidate, candidates)) {
                     break;
                  }
               }
            }
         }

         // Here the highest weight wins outright, and the first one found wins on ties.
         if (candidates.size() == 1) {
            best = candidates.getOrEmpty(0);
         } else {
            int maxWeight = 0;
            int maxIndex = 0;

            for(int i = 0; i < candidates.size(); ++i) {
               if (candidates.getOrEmpty(i).getWeight() > maxWeight) {
                  maxWeight = candidates.getOrEmpty(i).getWeight();
                  maxIndex = i;
               }
            }

            best = candidates.getOrEmpty(maxIndex);
         }
      }

      return best == null ? -1 : best.getValue();
   }

   /**
    * Each call starts from a fresh copy of the first eight source digits, so attempts never stack.
    * An element only gives up a module while it keeps at least one; otherwise the unchanged
    * pattern is looked up.
    */
   private ModuleRowDecoder.Candidate storeCandidate(int n, int[] target, int[] source, int delta, int fromIndex, int toIndex) {
      int code = 0;

      for(int i = 0; i < 8; ++i) {
         target[i] = source[i];
      }

      // move one module between the two elements, depending on the sign of the error
      if (delta < 0 && target[fromIndex] > 1) {
         --target[fromIndex];
         ++target[toIndex];
      } else if (delta > 0 && target[toIndex] > 1) {
         ++target[fromIndex];
         --target[toIndex];
      } else {
         code = 0;
      }

      for(int i = 0; i < n; ++i) {
         code = code * 10 + target[i];
      }

      Object found = this.cache.get(_Integer.valueOf(code));
      // Candidates found this way carry an offset of zero, so they add nothing to an existing
      // candidate's offset.
      return found != null ? new ModuleRowDecoder.Candidate(((Integer)found).intValue(), 0) : ModuleRowDecoder.Candidate.empty();
   }

   /**
    * Returns true for any candidate that passes the checks, whether it is appended or merged into
    * an entry with the same value; a merged entry gains one weight, up to 4, and adds the new
    * offset.
    */
   private boolean addCandidate(ModuleRowDecoder.Candidate candidate, ModuleRowDecoder.CandidateList candidates) {
      if (this.isValidCandidate(candidate)) {
         int index = 0;

         while(true) {
            if (index >= candidates.size()) {
               if (index == candidates.size()) {
                  candidates.addItem(candidate);
               }
               break;
            }

            if (candidates.getOrEmpty(index).getValue() == candidate.getValue()) {
               candidates.getOrEmpty(index).increaseWeight();
               candidates.getOrEmpty(index).addOffset(candidate.getOffset());
               break;
            }

            ++index;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Rounds backward like refineFromStart, but uses that method's errors to find, among indices 1
    * to n - 1, the element with the largest error. There the rounding flips: a remainder of at
    * most half rounds up, and a larger one rounds down. The result goes to slot 3.
    */
   private ModuleRowDecoder.Candidate refineFromEnd(int n, int[] widths, int unit, int[] codes, int[] errors) {
      int totalError = 0;
      int maxIndex = n - 1;
      int maxError = MathUtil.abs(errors[n - 1]);

      int i;
      for(i = n - 1; i > 0; --i) {
         if (MathUtil.abs(errors[i]) > maxError) {
            maxError = MathUtil.abs(errors[i]);
            maxIndex = i;
         }
      }

      int[] modules = new int[n];

      for(i = 0; i < n; ++i) {
         modules[i] = widths[i];
      }

      // rounds backward, carrying remainders; the element with the largest previous error is rounded up
      for(i = n - 1; i >= 0; --i) {
         int quotient = modules[i] / unit;
         int remainder = modules[i] % unit;
         // Every element gets at least one module, and the shortfall becomes a negative remainder
         // that is carried on.
         if (quotient == 0) {
            ++quotient;
            remainder -= unit;
         } else if (i == maxIndex) {
            if (remainder <= unit / 2) {
               ++quotient;
               remainder -= unit;
            }
         } else if (remainder > unit / 2) {
            ++quotient;
            remainder -= unit;
         }

         if (i > 0) {
            modules[i - 1] += remainder;
         }

         modules[i] = quotient;
         totalError += MathUtil.abs(remainder);
      }

      return this.encodeCandidate(n, modules, codes, totalError, 3);
   }

   /**
    * With widths 32, 16, 24, 56 and unit 16, 56 gives 3 with remainder 8, which is not above half,
    * so 8 carries to 24. The 32 that results gives 2, so the code is 2123 with total error 8,
    * overwriting refineAll's errors. The result goes to slot 2.
    */
   private ModuleRowDecoder.Candidate refineFromStart(int n, int[] widths, int unit, int[] codes, int[] errors) {
      int totalError = 0;
      int[] modules = new int[n];

      for(int i = 0; i < n; ++i) {
         modules[i] = widths[i];
      }

      // rounds backward, carrying remainders, and records the remainder of each element
      for(int i = n - 1; i >= 0; --i) {
         int quotient = modules[i] / unit;
         int remainder = modules[i] % unit;
         if (quotient == 0 || remainder > unit / 2) {
            ++quotient;
            remainder -= unit;
         }

         errors[i] = remainder;
         if (i > 0) {
            modules[i - 1] += remainder;
         }

         modules[i] = quotient;
         totalError += MathUtil.abs(remainder);
      }

      return this.encodeCandidate(n, modules, codes, totalError, 2);
   }

   /**
    * Uses refineAll's errors to pick, among indices 0 to n - 2, the element with the largest
    * error, where a remainder of at most half rounds up and a larger one rounds down. For widths
    * 32, 16, 24, 56 this turns 2114 into 2123. The result goes to slot 1.
    */
   private ModuleRowDecoder.Candidate refineByMax(int n, int[] widths, int unit, int[] codes, int[] errors) {
      int[] modules = new int[n];
      int maxIndex = 0;
      int maxError = MathUtil.abs(errors[0]);
      int totalError = 0;

      int i;
      for(i = 1; i < n - 1; ++i) {
         if (MathUtil.abs(errors[i]) > maxError) {
            maxError = MathUtil.abs(errors[i]);
            maxIndex = i;
         }
      }

      for(i = 0; i < n; ++i) {
         modules[i] = widths[i];
      }

      // rounds forward, carrying remainders; the element with the largest previous error is rounded up
      for(i = 0; i < n; ++i) {
         int quotient = modules[i] / unit;
         int remainder = modules[i] % unit;
         if (quotient == 0) {
            ++quotient;
            remainder -= unit;
         } else if (i == maxIndex) {
            if (remainder <= unit / 2) {
               ++quotient;
               remainder -= unit;
            }
         } else if (remainder > unit / 2) {
            ++quotient;
            remainder -= unit;
         }

         if (i < n - 1) {
            modules[i + 1] += remainder;
         }

         modules[i] = quotient;
         totalError += MathUtil.abs(remainder);
      }

      return this.encodeCandidate(n, modules, codes, totalError, 1);
   }

   /**
    * Rounds to the nearest module count, ties down and at least one, carrying each remainder
    * forward. Widths 32, 16, 24, 56 with unit 16 give 2, 1, 1, 4 and errors 0, 0, 8, 0. The result
    * goes to slot 0.
    */
   private ModuleRowDecoder.Candidate refineAll(int n, int[] widths, int unit, int[] codes, int[] errors) {
      int totalError = 0;
      int[] modules = new int[n];

      int i;
      for(i = 0; i < n; ++i) {
         modules[i] = widths[i];
         errors[i] = 0;
      }

      // rounds forward, carrying remainders, and records the remainder of each element
      for(i = 0; i < n; ++i) {
         int quotient = modules[i] / unit;
         int remainder = modules[i] % unit;
         if (quotient == 0 || remainder > unit / 2) {
            ++quotient;
            remainder -= unit;
         }

         errors[i] = remainder;
         if (i < n - 1) {
            modules[i + 1] += remainder;
         }

         modules[i] = quotient;
         totalError += MathUtil.abs(remainder);
      }

      return this.encodeCandidate(n, modules, codes, totalError, 0);
   }

   /**
    * Concatenates module counts as decimal digits, so 2, 1, 1, 4 becomes 2114, and keeps that code
    * in its slot for the mode 2 retry.
    */
   private ModuleRowDecoder.Candidate encodeCandidate(int n, int[] modules, int[] codes, int error, int slot) {
      int code = 0;

      for(int i = 0; i < n; ++i) {
         code = code * 10 + modules[i];
      }

      codes[slot] = code;
      return this.cache.containsKey(_Integer.valueOf(code))
         ? new ModuleRowDecoder.Candidate(this.cache.get(_Integer.valueOf(code)).intValue(), error)
         : ModuleRowDecoder.Candidate.empty();
   }

   /**
    * Also requires the value to lie from params[2] to params[3] inclusive.
    */
   private boolean isValidCandidate(ModuleRowDecoder.Candidate candidate) {
      return candidate != null && candidate.isValid() && candidate.getValue() >= this.params[2] && candidate.getValue() <= this.params[3];
   }

   /**
    * The default is an invalid candidate with value -1 and weight 0; the two-argument form is
    * valid with weight 1.
    */
   static class Candidate {
      private int value = -1;
      private int offset;
      private boolean valid;
      private int weight;

      static ModuleRowDecoder.Candidate empty() {
         return new ModuleRowDecoder.Candidate();
      }

      Candidate() {
      }

      Candidate(int value, int offset) {
         this.value = value;
         this.offset = offset;
         this.valid = true;
         this.weight = 1;
      }

      int getValue() {
         return this.value;
      }

      int getOffset() {
         return this.offset;
      }

      boolean isValid() {
         return this.valid;
      }

      int getWeight() {
         return this.weight;
      }

      /**
       * Keeps the weight within 1 to 4.
       */
      void increaseWeight() {
         if (this.weight < 1) {
            this.weight = 1;
         } else if (this.weight < 4) {
            ++this.weight;
         }
      }

      void addOffset(int amount) {
         this.offset += amount;
      }
   }

   static class CandidateList extends ObjectList<ModuleRowDecoder.Candidate> {
      /**
       * Past the end, an empty candidate comes back instead of an exception, so the selection code
       * can index freely.
       */
      public ModuleRowDecoder.Candidate getOrEmpty(int index) {
         return index >= this.size() ? ModuleRowDecoder.Candidate.empty() : super.getItem(index);
      }
   }
}
