/*
 * Converts arrays of integer codes to strings or sub-arrays, treating each code as a char value
 * and each index range as inclusive at both ends.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.util.StringUtils;

class IntegerArrayUtils {
   public static String integersToString(Integer[] codes) {
      return leadingToString(codes, codes.length);
   }

   /**
    * Copies codes[start..end] inclusive. Empty input, a negative start or an end below start give
    * an empty array, and end must stay below codes.length. Example: start 2 and end 4 give count
    * 3.
    */
   public static Integer[] subArray(Integer[] codes, int start, int end) {
      Integer[] empty = new Integer[0];
      if (codes.length <= 0) {
         return empty;
      } else if (start < 0) {
         return empty;
      } else {
         int count = end - start + 1;
         if (count <= 0) {
            return empty;
         } else {
            Integer[] slice = new Integer[count];
            int index = 0;

            for(int i = start; i <= end; ++i) {
               slice[index] = codes[i];
               ++index;
            }

            return slice;
         }
      }
   }

   public static String subString(Integer[] codes, int start, int end) {
      String empty = "";
      if (codes.length <= 0) {
         return empty;
      } else if (start < 0) {
         return empty;
      } else {
         int count = end - start + 1;
         if (count <= 0) {
            return empty;
         } else {
            char[] chars = new char[count];
            int index = 0;

            for(int i = start; i <= end; ++i) {
               chars[index] = (char)codes[i].intValue();
               ++index;
            }

            return StringUtils.fromChars(chars);
         }
      }
   }

   /**
    * Turns the first count codes into chars, keeping the low 16 bits of each; count must not
    * exceed codes.length. Example: {65, 66, 67} with count 2 gives "AB".
    */
   public static String leadingToString(Integer[] codes, int count) {
      String empty = "";
      if (codes.length <= 0) {
         return empty;
      } else {
         char[] chars = new char[count];

         for(int i = 0; i < chars.length; ++i) {
            chars[i] = (char)codes[i].intValue();
         }

         return StringUtils.fromChars(chars);
      }
   }
}
