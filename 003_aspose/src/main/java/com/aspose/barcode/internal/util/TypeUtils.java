package com.aspose.barcode.internal.util;

/**
 * Object.Equals and Object.ReferenceEquals (ms.System's ObjectHelper) with the "as" cast and the
 * assignability test, under the name these callers use.
 */
public class TypeUtils extends com.aspose.barcode.internal.ms.System.ObjectHelper {
   /** C#'s "obj as T": obj when it is a T, else null. */
   public static <T> T as(Object obj, Class<T> type) {
      return com.aspose.barcode.internal.ms.lang.TypeHelper.as(obj, type);
   }

   /** True if a from can be used where a to is expected. */
   public static boolean isAssignable(Class<?> from, Class<?> to) {
      return com.aspose.barcode.internal.reflection2.TypeCompat.isAssignable(from, to);
   }
}
