/*
 * Tests, filters and converts strings and characters using ASCII digits and letters only, and also
 * builds bit strings and resolves backslash escapes. Every method is static and keeps no state.
 * The string tests treat null and "" alike through isNullOrEmpty and return false for them, while
 * the digit filters return EMPTY. unescapeEci reads its input once, left to right, and skips past
 * each escape it consumes.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.diagnostics.Debug;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.util.StringUtils;

public class CharUtils {
   public static final String EMPTY = "";

   public static boolean isDigit(char ch) {
      return ch >= '0' && ch <= '9';
   }

   public static boolean isLetter(char ch) {
      return ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
   }

   public static boolean isCaseLetter(char ch, boolean upper) {
      return upper ? ch >= 'A' && ch <= 'Z' : ch >= 'a' && ch <= 'z';
   }

   /**
    * Input made only of digits comes back unchanged; otherwise the digits are kept in order, so
    * "12-3a4" gives "1234" and "ab" gives EMPTY.
    */
   public static String keepDigits(String input) {
      if (isNullOrEmpty(input)) {
         return EMPTY;
      } else if (isAllDigits(input)) {
         return input;
      } else {
         String digits = EMPTY;
         char[] chars = StringUtils.toCharArray(input);

         for(char ch : chars) {
            if (isDigit(ch)) {
               digits = digits + ch;
            }
         }

         return digits;
      }
   }

   /**
    * The result is built exactly as in keepDigits: null or empty input gives EMPTY, all-digit
    * input comes back unchanged, and otherwise only '0'..'9' are kept.
    */
   public static String keepDigitsExcept(String str, char[] except) {
      if (isNullOrEmpty(str)) {
         return EMPTY;
      } else if (isAllDigits(str)) {
         return str;
      } else {
         String digits = EMPTY;
         char[] chars = StringUtils.toCharArray(str);

         for(char ch : chars) {
            if (isDigit(ch)) {
               digits = digits + ch;
            }
         }

         return digits;
      }
   }

   public static boolean isNullOrEmpty(String str) {
      return str == null || EMPTY.equals(str);
   }

   public static boolean isAllDigits(String s) {
      if (isNullOrEmpty(s)) {
         return false;
      } else {
         for(int i = 0; i < s.length(); ++i) {
            if (!isDigit(s.charAt(i))) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * An empty array returns false; a null array throws NullPointerException when its length is
    * read.
    */
   public static boolean isDigitArray(char[] array) {
      if (array.length == 0) {
         return false;
      } else {
         for(int i = 0; i < array.length; ++i) {
            char ch = array[i];
            if (ch < '0' || ch > '9') {
               return false;
            }
         }

         return true;
      }
   }

   public static boolean isAllLetters(String s) {
      if (isNullOrEmpty(s)) {
         return false;
      } else {
         for(int i = 0; i < s.length(); ++i) {
            if (!isLetter(s.charAt(i))) {
               return false;
            }
         }

         return true;
      }
   }

   public static boolean isAllCase(String s, boolean upper) {
      if (isNullOrEmpty(s)) {
         return false;
      } else {
         for(int i = 0; i < s.length(); ++i) {
            if (!isCaseLetter(s.charAt(i), upper)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * With uppercaseOnly, only 0-9 and A-Z pass; otherwise space and $ % * + - . / : also pass. An
    * empty string has no failing character, so it returns true.
    */
   public static boolean isValidCharset(String s, boolean uppercaseOnly) {
      char[] chars = StringUtils.toCharArray(s);

      for(char ch : chars) {
         boolean isBasic = ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
         if (uppercaseOnly && !isBasic) {
            return false;
         }

         if (!uppercaseOnly && !isBasic && ch != ' ' && ch != '$' && ch != '%' && ch != '*' && ch != '+' && ch != '-' && ch != '.' && ch != '/' && ch != ':') {
            return false;
         }
      }

      return true;
   }

   /**
    * Fills the array from its last slot backwards, taking the lowest bit first, so the array reads
    * most significant bit first: toBits(5, 4) gives "0101". Bits of v above the width are dropped.
    */
   public static char[] toBits(long v, int bits) {
      Debug.assertTrue(bits > 0);
      char[] result = new char[bits];

      while(bits-- > 0) {
         result[bits] = (char)(int)(48L + (v & 1L));
         v >>= 1;
      }

      return result;
   }

   // Resolves backslash escapes: control letters, "\CR", three-digit codes below 256, "\1" and "\\".
   public static String unescapeEci(String content) {
      String result = "";

      for(int i = 0; i < content.length(); ++i) {
         // A backslash that is the last character fails this test and is copied as it is.
         if (content.charAt(i) == '\\' && i < content.length() - 1) {
            // Only uppercase A-Z land in 1..26; digits and a second backslash fall outside that
            // range and go to the later branches.
            int control = content.charAt(i + 1) - 64;
            if (control > 0 && control < 27) {
               // "\C" followed by R becomes a carriage return and both letters are skipped.
               // Followed by anything else, nothing is appended and i is not advanced, so the
               // backslash is dropped and C is copied on the next pass. "\C" at the very end falls
               // to the else branch as code 3.
               if (control == 3 && i < content.length() - 2) {
                  if (content.charAt(i + 2) == 'R') {
                     result = result + "\r";
                     i += 2;
                  }
               } else {
                  result = result + Iterators.valueOf((char) Iterators.changeType(Integer.valueOf(control), 9));
                  ++i;
               }
            } else if (content.length() - i <= 3 || !CharHelper.isDigit(content.charAt(i + 1)) || !CharHelper.isDigit(content.charAt(i + 2)) || !CharHelper.isDigit(content.charAt(i + 3))) {
               // Reached when fewer than three characters follow or they are not all digits. "\1"
               // and "\\" each collapse to one character; any other escape keeps its backslash.
               if (content.charAt(i + 1) == '1') {
                  result = result + '\u00c8';
                  ++i;
               } else if (content.charAt(i + 1) == '\\') {
                  result = result + "\\";
                  ++i;
               } else {
                  result = result + "\\";
               }
            } else {
               // Three decimal digits form the code, so "\065" gives 65.
               int code = 100 * (content.charAt(i + 1) - 48) + 10 * (content.charAt(i + 2) - 48) + content.charAt(i + 3) - 48;
               // A code of 0..255 replaces all four characters. A larger one such as "\999" drops
               // only the backslash and copies the first digit, so the output reads "999".
               if (code < 256) {
                  result = result + Iterators.valueOf((char) Iterators.changeType(Integer.valueOf(code), 9));
                  i += 3;
               } else {
                  result = result + content.charAt(i + 1);
                  ++i;
               }
            }
         } else {
            result = result + content.charAt(i);
         }
      }

      return result;
   }
}
