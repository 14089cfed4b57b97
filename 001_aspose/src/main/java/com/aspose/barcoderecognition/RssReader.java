/*
 * Finds and decodes short digit barcodes in the run widths of the context's current line. readAll
 * calls findStartPattern again and again; it slides over the runs looking for a wide quiet element
 * followed by a start pattern. decodeCandidate then reads four-element digit groups separated by
 * one-module pairs. A candidate ends after 2 or 5 digits when a wide element follows. Any mismatch
 * makes decodeCandidate return null, and the scan moves one run to the right.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.CharBuilder;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class RssReader {
   static int readAll(ScanContext context) {
      int count = 0;
      BarcodeCandidate candidate = null;
      int start = 0;

      while((candidate = findStartPattern(context, start)) != null) {
         // endPos is start+position from decodeCandidate, the runs index of the last element of
         // the final group. The next search therefore starts at the wide element after it, which
         // can serve as the next guard.
         start = candidate.endPos + 1;
         context.addCandidate(candidate);
         count++;
      }

      return count;
   }

   private static BarcodeCandidate findStartPattern(ScanContext context, int start) {
      IntList runs = context.getRuns(context.getLineIndex());

      while(start + 13 <= runs.size()) {
         int width1 = (runs.get(start)).intValue();
         int width2 = (runs.get(start + 1)).intValue();
         int width3 = (runs.get(start + 2)).intValue();
         int width4 = (runs.get(start + 3)).intValue();
         float average = (float)(width2 + width3) / 2.0F;
         float deviation = com.aspose.barcode.internal.ms.System.MathUtil.abs(((float)width4 - 2.0F * average));
         // A wide quiet element followed by two narrow elements and one of double width
         if (((double)deviation < 0.3D * (double)average) && ((float)width1 > average * 6.0F)) {
            BarcodeCandidate candidate = decodeCandidate(start, runs);
            if (candidate != null) {
               return candidate;
            }
         }

         start++;
      }

      return null;
   }

   private static BarcodeCandidate decodeCandidate(int start, IntList runs) {
      int minRuns = 13;
      int index = start;
      if (index + minRuns - 1 > runs.size()) {
         return null;
      } else {
         // widths[i] is runs[start+1+i], and at most 33 widths are collected after the guard.
         int guardWidth = (runs.get(index++)).intValue();
         IntList widths = new IntList();

         while(index < runs.size() && widths.size() <= 32) {
            widths.add(runs.get(index++));
         }

         if (widths.size() < 13) {
            return null;
         } else {
            int width1 = (widths.get(0)).intValue();
            int width2 = (widths.get(1)).intValue();
            int width3 = (widths.get(2)).intValue();
            // Dividing the three start elements by 4 treats them as four modules; for widths 2, 2,
            // 4 the module width is 2.
            float moduleWidth = (float)(width1 + width2 + width3) / 4.0F;
            if ((float)guardWidth < 6.0F * moduleWidth) {
               return null;
            } else {
               boolean decoded = false;
               // Digit groups begin right after the three start elements.
               int position = 3;
               CharBuilder digits = new CharBuilder();

               while(true) {
                  char[] digitHolder = new char[]{(char)0};
                  decoded = decodeGroup(widths, position, 4, moduleWidth, digitHolder);
                  char digit = digitHolder[0];
                  if (!decoded) {
                     return null;
                  }

                  byte groupSize = 4;
                  digits.append(digit);
                  position += groupSize;
                  // A wide element after the second digit ends a two-digit candidate; otherwise
                  // reading goes on to five digits.
                  if (digits.length() == 2 && (widths.get(position)).intValue() > 6.0F * moduleWidth) {
                     BarcodeCandidate candidate = new BarcodeCandidate(toDigitChars(digits), start + 1, start + position, '\u0080', '\u0081', 562949953421312L);
                     candidate.setConfidence(100.0F);
                     return candidate;
                  }

                  if (digits.length() == 5) {
                     if (position + 1 > widths.size()) {
                        return null;
                     }

                     if ((widths.get(position)).intValue() > 6.0F * moduleWidth) {
                        BarcodeCandidate candidate = new BarcodeCandidate(toDigitChars(digits), start + 1, start + position, '\u0080', '\u0081', 562949953421312L);
                        candidate.setConfidence(100.0F);
                        return candidate;
                     }

                     return null;
                  }

                  // At least six more widths must follow, enough for the separator pair and the
                  // next group; otherwise the candidate fails.
                  if (position + 6 < widths.size()) {
                     // The two separator elements between digit groups must be one module wide
                     int separatorWidth1 = (widths.get(position)).intValue();
                     int separatorWidth2 = (widths.get(position + 1)).intValue();
                     // The tolerance is 0.3 module, rounded to two places, plus 0.1. With a module
                     // of 2 it is 0.7, so a width of 2 passes and a width of 3 fails. A failing
                     // pair breaks out of the loop and returns null.
                     if (com.aspose.barcode.internal.ms.System.MathUtil.abs(((float)separatorWidth1 - moduleWidth)) > com.aspose.barcode.internal.ms.System.MathUtil.round((0.3D * (double)moduleWidth), 2) + 0.1D || com.aspose.barcode.internal.ms.System.MathUtil.abs(((float)separatorWidth2 - moduleWidth)) > com.aspose.barcode.internal.ms.System.MathUtil.round((0.3D * (double)moduleWidth), 2) + 0.1D) {
                        break;
                     }

                     position++;
                  } else {
                     return null;
                  }

                  // Together with the increment above, this skips both separators.
                  position++;
               }

               return null;
            }
         }
      }
   }

   /**
    * Each value is a digit plus an offset of 0, 10 or 20; for example, 23 becomes '3'.
    */
   private static char[] toDigitChars(CharBuilder values) {
      CharBuilder digits = new CharBuilder();

      for(int index = 0; index < values.length(); ++index) {
         int value = (int)values.charAt(index);
         if (value < 10) {
            digits.append((char)(48 + value));
         } else if (value < 20) {
            digits.append((char)('0' + value - 10));
         } else {
            digits.append((char)('0' + value - 20));
         }
      }

      return com.aspose.barcode.internal.ms.System.StringFormatter.toCharArray(digits.toString());
   }

   private static boolean decodeGroup(IntList widths, int offset, int count, float moduleWidth, char[] digitHolder) {
      IntList modules = new IntList();

      for(int index = offset; index < offset + count && index < widths.size(); ++index) {
         // Adding 0.5 before truncating rounds to the nearest module count: widths 2, 6, 2, 4 at
         // module 2 give 1, 3, 1, 2. A group near the end of widths yields fewer than count
         // entries.
         int moduleCount = (int)((float)(widths.get(index)).intValue() / moduleWidth + 0.5);
         modules.add(_Integer.valueOf(moduleCount));
      }

      if (Rss14Table.getInstance().matchTable(modules, 1, digitHolder)) {
         return true;
      } else {
         return false;
      }
   }
}
