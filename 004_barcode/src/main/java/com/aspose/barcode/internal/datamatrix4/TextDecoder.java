/*
 * Decodes a base-40 text segment whose basic set holds uppercase letters, appending characters to
 * the shared output until codeword 254 or end of data, then returning 0. Unlike the lowercase
 * variant, it also consumes a lone last codeword as ASCII. The shift set is reset after each pair
 * unless the pair's last value was a shift, while the upper-shift flag carries over between pairs.
 */
package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.tables2.CharTables;

public class TextDecoder implements ModeDecoder {
   @Override
   public int decode(MemoryStream stream, int[] state, StringBuilder[] output, int mode) {
      boolean upperShift = false;
      int charset = 0;
      int[] values = new int[3];

      do {
         // Remaining bits are captured before reading, so the single-codeword case can be told
         // apart afterwards.
         long remaining = stream.getBitLength();
         if (remaining == 0L) {
            break;
         }

         int first = stream.readBits(8);
         if (first == 254) {
            break;
         }

         // a single codeword left is an ASCII one, with no second codeword to read
         int second = remaining == 8L ? 0 : stream.readBits(8);
         DecodeContext.splitTriple(first, second, values);
         if (remaining == 8L) {
            // The ASCII value is the codeword minus one, e.g. 66 gives 'A'.
            output[0].append((char)(first - 1));
         } else {
            int nextCharset = 0;

            for(int index = 0; index < 3; ++index) {
               int value = values[index];
               switch(charset) {
               case 0:
                  if (value < 3) {
                     charset = value + 1;
                     // a shift in the last position carries over to the next pair of codewords
                     if (index == 2) {
                        nextCharset = charset;
                     }
                     continue;
                  }

                  if (!upperShift) {
                     // Index 14 is 'A' and 39 is 'Z'.
                     output[0].append("*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(value));
                  } else {
                     output[0].append((char)("*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(value) + 128));
                  }

                  upperShift = false;
                  continue;
               case 1:
                  if (!upperShift) {
                     // Set 1 emits the value itself as a character code.
                     output[0].append((char)value);
                  } else {
                     output[0].append((char)(value + 128));
                  }

                  upperShift = false;
                  break;
               case 2:
                  // A value below 27 indexes CharTables.punctTable, 27 appends a fixed character,
                  // and 30 sets upper shift. Other values emit nothing and do not clear the flag.
                  if (value < 27) {
                     if (!upperShift) {
                        output[0].append(CharTables.punctTable.charAt(value));
                     } else {
                        output[0].append((char)(CharTables.punctTable.charAt(value) + 128));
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
                     // Set 3 maps 0 to '`', 1 to 'a' and 26 to 'z'. With upper shift the offset is
                     // 96 + 128 = 224.
                     output[0].append((char)(value + 96));
                  } else {
                     output[0].append((char)(value + 224));
                  }

                  upperShift = false;
                  break;
               default:
                  continue;
               }

               charset = 0;
            }

            charset = nextCharset;
         }
      } while(stream.getBitLength() > 0L);

      return 0;
   }
}
