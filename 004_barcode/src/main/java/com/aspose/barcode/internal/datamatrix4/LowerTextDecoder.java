/*
 * Decodes a base-40 text segment whose basic set holds lowercase letters, appending characters to
 * the shared output. It returns 0 when it stops at codeword 254, at a single remaining codeword,
 * or at end of data. The shift set and the upper-shift flag persist across pairs, so a shift that
 * is the last value of one pair applies to the first value of the next.
 */
package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;

public class LowerTextDecoder implements ModeDecoder {
   @Override
   public int decode(MemoryStream stream, int[] state, StringBuilder[] output, int mode) {
      boolean upperShift = false;
      int charset = 0;
      int[] values = new int[3];

      do {
         if (stream.getBitLength() == 8L) {
            break;
         }

         int first = stream.readBits(8);
         if (first == 254) {
            break;
         }

         int second = stream.readBits(8);
         DecodeContext.splitTriple(first, second, values);

         for(int index = 0; index < 3; ++index) {
            int value = values[index];
            switch(charset) {
            case 0:
               if (value < 3) {
                  // Values 0, 1 and 2 select sets 1, 2 and 3 for the next value only.
                  charset = value + 1;
                  continue;
               }

               if (!upperShift) {
                  // Index 14 is 'a', 39 is 'z', and indices 4 to 13 are digits.
                  output[0].append("*** 0123456789abcdefghijklmnopqrstuvwxyz".charAt(value));
               } else {
                  // Upper shift adds 128 to the next emitted character and is then cleared.
                  output[0].append((char)("*** 0123456789abcdefghijklmnopqrstuvwxyz".charAt(value) + 128));
               }

               upperShift = false;
               continue;
            case 1:
               if (!upperShift) {
                  output[0].append((char)value);
               } else {
                  output[0].append((char)(value + 128));
               }

               upperShift = false;
               break;
            case 2:
               // A value below 27 indexes the punctuation string, 27 appends one fixed character,
               // and 30 sets upper shift. Other values emit nothing, and none of these last three
               // clears the flag.
               if (value < 27) {
                  if (!upperShift) {
                     output[0].append("!\"#$%&'()*+,-./:;<=>?@[\\]^_".charAt(value));
                  } else {
                     output[0].append((char)("!\"#$%&'()*+,-./:;<=>?@[\\]^_".charAt(value) + 128));
                  }

                  upperShift = false;
               } else if (value == 27) {
                  output[0].append("\u00e8");
               } else if (value == 30) {
                  upperShift = true;
               }
               break;
            case 3:
               if (!upperShift) {
                  output[0].append("`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007f".charAt(value));
               } else {
                  output[0].append((char)("`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007f".charAt(value) + 128));
               }

               upperShift = false;
               break;
            default:
               continue;
            }

            // Reached only after a value in sets 1 to 3, returning to the basic set.
            charset = 0;
         }
      } while(stream.getBitLength() > 0L);

      return 0;
   }
}
