/*
 * Base for symbologies read from a run of bar and space widths. Subclasses supply the flags, the
 * data count, whether there is a checksum, and decodeSequence. This class derives the expected
 * width count, applies an optional minimum-width check on the end widths, and holds shared
 * arithmetic. expandPattern and expandPatternAlt rebuild widths from sums of neighbouring widths,
 * and countCombinations ranks a width group using binomial.
 */
package com.aspose.barcoderecognition;

import java.util.Iterator;

abstract class BarcodeSymbology {
   abstract long getFlags();

   abstract int getDataCount();

   /**
    * A data count of 4 requires 4*2+1 = 9 widths.
    */
   int getElementCount() {
      return this.getDataCount() * 2 + 1;
   }

   int getMinValue() {
      return 0;
   }

   /**
    * A min value of 0 or less passes everything. Otherwise, with min value 3 and narrow width 2,
    * both the first and last widths must be at least 6.
    */
   protected boolean isInRange(int firstWidth, int lastWidth, int narrowWidth) {
      if (this.getMinValue() <= 0) {
         return true;
      } else {
         return firstWidth >= this.getMinValue() * narrowWidth && lastWidth >= this.getMinValue() * narrowWidth;
      }
   }

   String normalize(String decoded) {
      return decoded;
   }

   // The name the GS1 post-processors use for normalize.
   String convert(String decoded) {
      return normalize(decoded);
   }

   abstract String decodeSequence(IntList widths);

   abstract boolean hasChecksum();

   /**
    * Returns the same list instance when the factor is 1, so callers must not assume a copy;
    * otherwise it returns a new list with each element divided by the factor.
    */
   IntList divideByFactor(IntList elements) {
      int factor = elements.getCommonFactor();
      if (factor == 1) {
         return elements;
      } else {
         IntList _elements = new IntList();
         Iterator element_it = elements.iterator();

         while (element_it.hasNext()) {
            int element = (Integer)element_it.next();
            _elements.add(element / factor);
         }

         return _elements;
      }
   }

   /**
    * coeffs[k] is the sum of widths k and k+1; the first width starts at 1 and the last takes
    * whatever moduleCount leaves. If the smallest odd-index or last width exceeds 1, even widths
    * grow and odd widths shrink by min-1, which keeps every neighbour sum and the total. Example:
    * coeffs [5,7], moduleCount 12, elementCount 2 give [1,4,3,4] with min 4, then [4,1,6,1].
    */
   IntList expandPattern(IntList coeffs, int moduleCount, int elementCount) {
      // The fixed buffer of 100 slots caps elementCount at 50, and slots never written stay 0.
      int[] elements = new int[100];
      int min = 10;
      elements[0] = 1;
      int sum = 1;

      for (int i = 1; i < elementCount * 2 - 2; i += 2) {
         elements[i] = (coeffs.get(i - 1)).intValue() - elements[i - 1];
         elements[i + 1] = (coeffs.get(i)).intValue() - elements[i];
         sum += elements[i] + elements[i + 1];
         if (elements[i] < min) {
            min = elements[i];
         }
      }

      elements[elementCount * 2 - 1] = moduleCount - sum;
      if (elements[elementCount * 2 - 1] < min) {
         min = elements[elementCount * 2 - 1];
      }

      if (min > 1) {
         for (int i = 0; i < elementCount * 2; i += 2) {
            elements[i] += min - 1;
            elements[i + 1] -= min - 1;
         }
      }

      IntList pattern = new IntList();

      // Trailing zero slots are dropped, but zeros inside the pattern stay; the reverse restores
      // left-to-right order.
      for (int i = elements.length - 1; i >= 0; i--) {
         if (elements[i] != 0 || pattern.size() != 0) {
            pattern.add(elements[i]);
         }
      }

      pattern.reverse();
      return pattern;
   }

   /**
    * Same rebuild, but the first width starts at 8 and the minimum runs over even-index widths.
    * The shift then shrinks even widths and grows odd ones, so the smallest even width becomes 1;
    * the last width takes no part in the minimum.
    */
   IntList expandPatternAlt(IntList coeffs, int moduleCount, int elementCount) {
      int[] elements = new int[100];
      int min = 8;
      elements[0] = 8;
      int sum = 8;

      for (int i = 1; i < elementCount * 2 - 2; i += 2) {
         elements[i] = (coeffs.get(i - 1)).intValue() - elements[i - 1];
         elements[i + 1] = (coeffs.get(i)).intValue() - elements[i];
         sum += elements[i] + elements[i + 1];
         if (elements[i + 1] < min) {
            min = elements[i + 1];
         }
      }

      elements[elementCount * 2 - 1] = moduleCount - sum;
      if (min > 1) {
         for (int i = 0; i < elementCount * 2; i += 2) {
            elements[i] -= min - 1;
            elements[i + 1] += min - 1;
         }
      }

      IntList pattern = new IntList();

      for (int i = elements.length - 1; i >= 0; i--) {
         if (elements[i] != 0 || pattern.size() != 0) {
            pattern.add(elements[i]);
         }
      }

      pattern.reverse();
      return pattern;
   }

   /**
    * For each position and each width below the actual one, adds the binomial count of ways to
    * spread the remaining total over later positions, minus spreads where a width exceeds
    * maxCount. Example: [2,1] with groupCount 2, a large maxCount and modifier 1 ranks 1, after
    * [1,2].
    */
   int countCombinations(Integer[] elements, int groupCount, int maxCount, int groupSizeModifier) {
      int result = 0;
      int mask = 0;
      int remaining = 0;

      for (int j = 0; j < groupCount; j++) {
         remaining += elements[j];
      }

      int i = 0;

      while (i < groupCount - 1) {
         mask |= 1 << i;

         int j;
         for (j = 1; j < elements[i]; j++) {
            int cnt = binomial(remaining - j - 1, groupCount - i - 2);
            if (groupSizeModifier == 0 && mask == 0 && remaining - j - (groupCount - i - 1) >= groupCount - i - 1) {
               cnt -= binomial(remaining - j - (groupCount - i), groupCount - i - 2);
            }

            if (groupCount - i - 1 > 1) {
               int cnt2 = 0;

               for (int k = remaining - j - (groupCount - i - 2); k > maxCount; k--) {
                  cnt2 += binomial(remaining - j - k - 1, groupCount - i - 3);
               }

               cnt -= cnt2 * (groupCount - i - 1);
            } else if (remaining - j > maxCount) {
               cnt--;
            }

            result += cnt;
            mask &= ~(1 << i);
         }

         // j leaves the loop equal to elements[i], so this subtracts the width just ranked.
         remaining -= j;
         i++;
      }

      return result;
   }

   /**
    * Uses the smaller of k and n-k, multiplying down from n and dividing by 1, 2, ... along the
    * way, so each division is exact. binomial(5,2): 5/1 = 5, then 5*4 = 20, then 20/2 = 10.
    */
   private static int binomial(int n, int k) {
      int k_ = n - k > k ? k : n - k;
      int n_ = n - k_;
      int result = 1;
      int divisor = 1;

      for (int i = n; i > n_; i--) {
         result *= i;
         if (divisor <= k_) {
            result /= divisor;
            divisor++;
         }
      }

      while (divisor <= k_) {
         result /= divisor;
         divisor++;
      }

      return result;
   }
}
