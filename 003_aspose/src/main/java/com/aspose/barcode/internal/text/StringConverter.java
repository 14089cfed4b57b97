package com.aspose.barcode.internal.text;

/**
 * The char helpers of core's CharHelper (asString(char), ...) under the name these callers use.
 */
public class StringConverter extends com.aspose.barcode.internal.core.CharHelper {
   /** The value's text (a boxed char gives that char); null gives "". */
   public static String asString(Object value) {
      return value == null ? "" : value.toString();
   }
}
