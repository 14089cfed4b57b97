package com.aspose.barcode.internal.lists;

import com.aspose.barcode.internal.Exceptions.InvalidOperationException;

/**
 * Arithmetic over a list of numbers (.NET Enumerable.Average), under the name these callers use.
 */
public class ListMath {
   /**
    * The mean of the values, summed in double and given as float as Average over floats does; an
    * empty list throws.
    */
   public static float mean(Iterable<?> values) {
      double sum = 0;
      int count = 0;
      for (Object value : values) {
         sum += ((Number) value).floatValue();
         count++;
      }
      if (count == 0) {
         throw new InvalidOperationException("Sequence contains no elements");
      }
      return (float) (sum / count);
   }
}
