/*
 * Builds the module patterns of 2- and 5-digit EAN supplements and prepares input for them.
 * fitChars and fitCharsPadded keep the allowed characters, then cut or zero-pad the text to a
 * fixed width; encodeSupplement pads short input with trailing zeros and picks the 2- or 5-digit
 * form. Patterns are '0'/'1' strings built from the L and G tables, with "1011" at the start and
 * "01" between digits. checksumDigit and convertNarrowWide stand alone.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.StringUtils;

public class EanEncoder {
   public static String DIGITS = "0123456789";
   public static String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
   public static String START_GUARD = "101";
   public static String MIDDLE_GUARD = "01";
   public static String SUPPLEMENT_GUARD = "01010";
   /**
    * Each table holds one 7-module pattern per digit and is indexed by the digit's value.
    */
   public static String[] L_CODES = new String[]{"0001101", "0011001", "0010011", "0111101", "0100011", "0110001", "0101111", "0111011", "0110111", "0001011"};
   public static String[] G_CODES = new String[]{"0100111", "0110011", "0011011", "0100001", "0011101", "0111001", "0000101", "0010001", "0001001", "0010111"};
   public static String[] R_CODES = new String[]{"1110010", "1100110", "1101100", "1000010", "1011100", "1001110", "1010000", "1000100", "1001000", "1110100"};
   /**
    * One entry for each value of the EAN-5 weighted sum modulo 10; a '1' selects the L code for
    * that position and a '0' the G code.
    */
   public static String[] SUPPLEMENT_PARITY = new String[]{"00111", "01011", "01101", "01110", "10011", "11001", "11100", "10101", "10110", "11010"};

   public static String filterChars(String input, String validChars) {
      TextBuilder builder = new TextBuilder();

      for(int i = 0; i < input.length(); ++i) {
         if (StringUtils.indexOf(validChars, input.charAt(i)) >= 0) {
            builder.append(input.charAt(i));
         }
      }

      return builder.toString();
   }

   public static String fitChars(String a_input, String a_valid_chars, int a_length) {
      return fitCharsPadded(a_input, a_valid_chars, a_length, false);
   }

   /**
    * Blank input becomes empty, so the result is all zeros. Filtered text longer than a_length
    * keeps its first a_length characters. The text then goes to padRight when a_left_padded is
    * true and to padLeft otherwise, filled with '0' up to a_length.
    */
   public static String fitCharsPadded(String a_input, String a_valid_chars, int a_length, boolean a_left_padded) {
      if (a_input == null || CharUtils.EMPTY.equals(StringUtils.trim(a_input))) {
         a_input = CharUtils.EMPTY;
      }

      String filtered = filterChars(a_input, a_valid_chars);
      if (filtered.length() > a_length) {
         filtered = StringUtils.remove(filtered, a_length, filtered.length() - a_length);
      }

      return a_left_padded ? StringUtils.padRight(filtered, a_length, '0') : StringUtils.padLeft(filtered, a_length, '0');
   }

   /**
    * Keeps the characters whose code is at most maxChar, in order; maxChar 127, for example, keeps
    * ASCII only.
    */
   public static String filterByMaxChar(String input, int maxChar) {
      TextBuilder builder = new TextBuilder();

      for(int i = 0; i < input.length(); ++i) {
         if (input.charAt(i) <= maxChar) {
            builder.append(input.charAt(i));
         }
      }

      return builder.toString();
   }

   /**
    * Lengths 1, 3 and 4 get trailing zeros, so "7" is encoded as "70" and "123" as "12300". Longer
    * input uses only its first five characters.
    */
   public static String encodeSupplement(String a_supplement) {
      String result = "";
      int length = a_supplement.length();
      switch(length) {
      case 0:
         return "";
      case 1:
         return encodeEan2(a_supplement + "0");
      case 2:
         return encodeEan2(a_supplement);
      case 3:
         return encodeEan5(a_supplement + "00");
      case 4:
         return encodeEan5(a_supplement + "0");
      case 5:
         return encodeEan5(a_supplement);
      default:
         if (length > 5) {
            result = encodeEan5(StringUtils.substring(a_supplement, 0, 5));
         }

         return result;
      }
   }

   /**
    * Weights alternate 3, 1, 3, ... from the rightmost digit. For "12345": 15+4+9+2+3 = 33, and 33
    * % 10 = 3, so '7' is returned; a sum divisible by 10 gives '0'.
    */
   public static char checksumDigit(String a_input) {
      int sum = 0;
      int length = a_input.length();

      for(int i = 0; i < length; ++i) {
         if (i % 2 == 0) {
            sum += 3 * (a_input.charAt(length - i - 1) - 48);
         } else {
            sum += a_input.charAt(length - i - 1) - 48;
         }
      }

      int check = sum % 10;
      if (check != 0) {
         check = 10 - check;
      }

      return (char)(48 + check);
   }

   public static String encodeEan2(String digits) {
      String encoded = "";
      int value = 0;
      boolean firstUsesL = false;
      boolean secondUsesL = false;

      // The value is built from every character, but only the first two digits are encoded.
      for(int i = 0; i < digits.length(); ++i) {
         value = value * 10 + digits.charAt(i) - 48;
      }

      // The value modulo 4 selects the L/G parity of both digits.
      switch(value % 4) {
      // For "12", 12 % 4 = 0 selects L for both digits: "1011" + "0011001" + "01" + "0010011", 20
      // modules.
      case 0:
         firstUsesL = true;
         secondUsesL = true;
         break;
      case 1:
         firstUsesL = true;
         secondUsesL = false;
         break;
      case 2:
         firstUsesL = false;
         secondUsesL = true;
         break;
      case 3:
         firstUsesL = false;
         secondUsesL = false;
      }

      encoded = encoded + "1011" + (firstUsesL ? L_CODES[digits.charAt(0) - 48] : G_CODES[digits.charAt(0) - 48]);
      encoded = encoded + MIDDLE_GUARD;
      encoded = StringUtils.concat(new String[]{encoded, secondUsesL ? L_CODES[digits.charAt(1) - 48] : G_CODES[digits.charAt(1) - 48]});
      return encoded;
   }

   public static String encodeEan5(String digits) {
      String encoded = "";
      // Needs at least five digits. For "12345": 3+18+9+36+15 = 81, which selects parity "01011",
      // so digits 1 and 3 use G and digits 2, 4 and 5 use L.
      int weightedSum = 3 * (digits.charAt(0) - 48) + 9 * (digits.charAt(1) - 48) + 3 * (digits.charAt(2) - 48) + 9 * (digits.charAt(3) - 48) + 3 * (digits.charAt(4) - 48);
      String parity = SUPPLEMENT_PARITY[weightedSum % 10];
      encoded = StringUtils.concat(new String[]{encoded, "1011"});

      for(int i = 0; i < 5; ++i) {
         encoded = StringUtils.concat(new String[]{encoded, parity.charAt(i) - 48 == 1 ? L_CODES[digits.charAt(i) - 48] : G_CODES[digits.charAt(i) - 48]});
         // The separator goes only between digits, so the result has 4 + 35 + 8 = 47 modules.
         if (i < 4) {
            encoded = StringUtils.concat(new String[]{encoded, "01"});
         }
      }

      return encoded;
   }

   /**
    * Case is ignored. At even indices n becomes '1' and w becomes '2'; at odd indices n becomes
    * '0' and w becomes '*'. Other characters are dropped but still take a position, so "nWwn"
    * gives "1*20".
    */
   public static String convertNarrowWide(String input) {
      TextBuilder builder = new TextBuilder();
      String lower = StringUtils.toLowerCase(input);

      for(int i = 0; i < lower.length(); ++i) {
         if ((i + 1) % 2 != 0) {
            if (lower.charAt(i) == 'n') {
               builder.append('1');
            } else if (lower.charAt(i) == 'w') {
               builder.append('2');
            }
         } else if (lower.charAt(i) == 'n') {
            builder.append('0');
         } else if (lower.charAt(i) == 'w') {
            builder.append('*');
         }
      }

      return builder.toString();
   }
}
