/*
 * Reads byte pairs from a BitSource, unpacks each pair into three values and turns them into
 * characters appended to output[0]. A shift state carries across values and pairs. In state 0,
 * values 0 to 2 choose the table for the next single value, and other values index upperChars.
 * Value 30 in state 2 sets an upper shift that adds 128 to the next appended character. The method
 * always returns 0.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.CharBuilder;

class TextSubmodeDecoder implements Decoder {
   public int decodeText(BitSource source, int[] positions, CharBuilder[] output, int count) {
      byte shift = 0;
      byte upperShift = 0;
      int[] values = new int[3];

      do {
         // Exactly eight bits left is a lone byte that cannot form a pair, so decoding stops
         // before reading it.
         if (source.remaining() == 8L) {
            return 0;
         }

         // A first byte of 254 ends the segment
         int first = source.readBits(8);
         if (first == 254) {
            return 0;
         }

         // Each pair of bytes packs three values
         int second = source.readBits(8);
         DecodeTables.unpackValues(first, second, values);

         // shift lives outside the pair loop, so a shift given as the third value applies to the
         // first value of the next pair.
         for(int index = 0; index < 3; ++index) {
            switch(shift) {
            case 0:
               if (values[index] < 3) {
                  shift = (byte)(values[index] + 1);
               } else if (upperShift != 0) {
                  output[0].append((char)(128 + DecodeTables.upperChars.charAt(values[index])));
                  upperShift = 0;
               } else {
                  output[0].append(DecodeTables.upperChars.charAt(values[index]));
               }
               break;
            case 1:
               // In state 1 a value is appended as a control character, offset by 128 under a
               // pending upper shift.
               if (upperShift != 0) {
                  output[0].append((char)(128 + values[index]));
                  upperShift = 0;
               } else {
                  output[0].append((char)values[index]);
               }

               shift = 0;
               break;
            case 2:
               if (values[index] < 27) {
                  if (upperShift != 0) {
                     output[0].append((char)(128 + DecodeTables.mixedChars.charAt(values[index])));
                     upperShift = 0;
                  } else {
                     output[0].append(DecodeTables.mixedChars.charAt(values[index]));
                  }
               } else if (values[index] == 30) {
                  // Values 27 to 29 and values above 30 append nothing. The upper shift stays
                  // pending across states until a character is appended.
                  upperShift = 1;
               }

               shift = 0;
               break;
            case 3:
               if (upperShift != 0) {
                  output[0].append((char)(128 + DecodeTables.punctChars.charAt(values[index])));
                  upperShift = 0;
               } else {
                  output[0].append(DecodeTables.punctChars.charAt(values[index]));
               }

               shift = 0;
            }
         }
      } while(source.remaining() > 0L);

      return 0;
   }
}
