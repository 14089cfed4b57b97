package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.ms.System.MemoryStream;

/**
 * The array helpers of ms.System's ArrayUtils under the name these callers use.
 */
public class ObjectUtils extends com.aspose.barcode.internal.ms.System.ArrayUtils {
   /** The array as a .NET Array (no copy). */
   public static MemoryStream wrapArray(Object array) {
      return wrap(array);
   }
}
