/*
 * Unpacks byte pairs from a bit source into three values each and appends the matching characters
 * to texts[0]. Decoding stops at a first byte of 254 or when the bits run out, and always returns
 * 0.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

class TextDecoder implements MultiResultDecoder {
   @Override
   public int decode(BitSource bits, int[] values, TextBuffer[] texts, int count) {
      int[] tmp = new int[3];

      do {
         // With exactly 8 bits left no full pair can be read, so decoding ends.
         if (bits.available() == 8L) {
            return 0;
         }

         int c1 = bits.readBits(8);
         if (c1 == 254) {
            return 0;
         }

         int c2 = bits.readBits(8);
         // Each byte pair carries three values
         C40TextTables.unpack(c1, c2, tmp);

         for (int i = 0; i < 3; i++) {
            int t = tmp[i];
            switch (t) {
               case 0:
                  texts[0].append('\r');
                  break;
               case 1:
                  texts[0].append('*');
                  break;
               case 2:
                  texts[0].append('>');
                  break;
               case 3:
                  texts[0].append(' ');
                  break;
               default:
                  // Values 4 to 13 are offset by 44 and values 14 to 39 by 51, so 4 becomes code
                  // 48 and 14 becomes 65; values of 40 or more append nothing.
                  if (t > 3 && t < 14) {
                     texts[0].append((char)(t + 44));
                  } else if (t >= 14 && t < 40) {
                     texts[0].append((char)(t + 51));
                  }
            }
         }
      } while (bits.available() > 0L);

      return 0;
   }
}
