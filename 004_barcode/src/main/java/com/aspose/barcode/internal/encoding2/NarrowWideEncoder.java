/*
 * Converts a narrow/wide width pattern into module characters for drawing. encodeNarrowWide writes
 * the literal chars that NARROW_BAR, WIDE_BAR, NARROW_SPACE and WIDE_SPACE also hold.
 */
package com.aspose.barcode.internal.encoding2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.config2.StringBuilder;

public class NarrowWideEncoder {
   /**
    * Bars are drawn as '1' and '2' and spaces as '0' and '*'. Changing these values does not
    * change encodeNarrowWide, which uses its own literals.
    */
   public static final char NARROW_BAR = '1';
   public static final char NARROW_SPACE = '0';
   public static final char PERIOD = '.';
   public static final char WIDE_BAR = '2';
   public static final char WIDE_SPACE = '*';
   public static final char DIGIT_THREE = '3';
   public static final char LINE_FEED = '\n';
   public static final char LETTER_M = 'M';
   public static final char LETTER_F = 'F';
   public static final char LETTER_A = 'A';
   public static final char LETTER_T = 'T';
   public static final char LETTER_D = 'D';
   public static final char CARET = '^';
   public static final char COMMA = ',';
   public static final char COLON = ':';
   public static final char SEMICOLON = ';';
   public static final char AT_SIGN = '@';
   public static final char LETTER_V = 'v';
   public static final char VERTICAL_BAR = '|';

   // Turns an alternating bar/space sequence of 'n' (narrow) and 'w' (wide) into module characters.
   public static String encodeNarrowWide(String sequence) {
      StringBuilder builder = new StringBuilder();
      // The first element is always a bar and the roles alternate after each character, so "nwn"
      // gives "1*1" and an empty sequence gives an empty string.
      boolean isBar = true;

      for(int i = 0; i < sequence.length(); ++i) {
         char element = sequence.charAt(i);
         if (isBar) {
            switch(element) {
            case 'n':
               builder.append('1');
               break;
            case 'w':
               builder.append('2');
               break;
            default:
               // Any character other than 'n' or 'w' stops the whole conversion with
               // BarCodeException, and no partial result is returned.
               throw new BarCodeException("Invalid NW Sequence.Please Report.");
            }
         } else {
            switch(element) {
            case 'n':
               builder.append('0');
               break;
            case 'w':
               builder.append('*');
               break;
            default:
               throw new BarCodeException("Invalid NW Sequence.Please Report.");
            }
         }

         isBar = !isBar;
      }

      return builder.toString();
   }
}
