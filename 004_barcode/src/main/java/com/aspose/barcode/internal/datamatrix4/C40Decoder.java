/*
 * Decodes C40 codeword pairs into three base-40 values each via DecodeContext.splitTriple and
 * appends the mapped characters to the shared output. It stops at unlatch codeword 254, when
 * exactly one codeword is left, or when the stream is empty. It always returns 0, so decoding
 * resumes with decoder 0.
 */
package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;

public class C40Decoder implements ModeDecoder {
   @Override
   public int decode(MemoryStream stream, int[] state, StringBuilder[] output, int mode) {
      int[] values = new int[3];

      do {
         // A lone final codeword is left unread for the next decoder.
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
            switch(value) {
            case 0:
               output[0].append('\r');
               break;
            case 1:
               output[0].append('*');
               break;
            case 2:
               output[0].append('>');
               break;
            case 3:
               output[0].append(' ');
               break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
               // Values 4 to 13 become the digits '0' to '9'.
               output[0].append((char)(value + 44));
               break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
               // Values 14 to 39 become 'A' to 'Z'. For example, codewords 89 and 233 split into
               // 14, 15, 16 and yield "ABC".
               output[0].append((char)(value + 51));
               break;
            default:
               // Values of 40 or more produce nothing, and this continue moves on to the next
               // value.
               continue;
            }
         }
      } while(stream.getBitLength() > 0L);

      return 0;
   }
}
