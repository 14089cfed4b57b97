package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;

/**
 * The ASCII encodation of Data Matrix ECC 200, where every symbol starts: one codeword per
 * character or digit pair, and the latches to the other decoders of DecodeContext.
 */
public class AsciiDecoder implements ModeDecoder {
   public LatchFlags latchFlags = new LatchFlags();
   public boolean finished = false;

   @Override
   public int decode(MemoryStream stream, int[] state, StringBuilder[] output, int mode) {
      boolean upperShift = false;

      while(stream.getBitLength() >= 8L) {
         int value = stream.readBits(8);
         if (value == 0) {
            return -1;
         }

         if (value <= 128) {
            output[0].append((char)(upperShift ? value - 1 + 128 : value - 1));
            upperShift = false;
         } else if (value == 129) {
            // the pad codeword ends the data
            this.finished = true;
            return -1;
         } else if (value <= 229) {
            int pair = value - 130;
            output[0].append((char)('0' + pair / 10));
            output[0].append((char)('0' + pair % 10));
         } else {
            switch(value) {
            case 230:
               return 1;
            case 231:
               return 5;
            case 232:
               // FNC1 stays in the text as character 232
               output[0].append((char)232);
               break;
            case 233:
               return 7;
            case 234:
               break;
            case 235:
               upperShift = true;
               break;
            case 236:
               this.latchFlags.latchedUpper = true;
               break;
            case 237:
               this.latchFlags.latchedLower = true;
               break;
            case 238:
               return 3;
            case 239:
               return 2;
            case 240:
               return 4;
            case 241:
               // the ECI designator takes one to three further codewords
               int first = stream.readBits(8);
               if (first >= 128) {
                  stream.readBits(8);
                  if (first >= 192) {
                     stream.readBits(8);
                  }
               }
               break;
            default:
               return -1;
            }
         }
      }

      this.finished = true;
      return -1;
   }
}
