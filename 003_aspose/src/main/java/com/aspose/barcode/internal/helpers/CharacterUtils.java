package com.aspose.barcode.internal.helpers;

import com.aspose.barcode.internal.core.CharHelper;

/**
 * The char helpers of core's CharHelper under the name these callers use.
 */
public class CharacterUtils extends CharHelper {
   /** The char as a one-character string. */
   public static String valueOf(char value) {
      return toStringChar(value);
   }

   /** A letter or a digit. */
   public static boolean isValidChar(char value) {
      return isLetterOrDigit(value);
   }
}
