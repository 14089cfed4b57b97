/*
 * Decodes EDIFACT data as groups of four 6-bit values, appending one character per value. It
 * returns 0 once fewer than 24 bits remain or the unlatch value 31 appears.
 */
package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;

public class EdifactDecoder implements ModeDecoder {
   @Override
   public int decode(MemoryStream stream, int[] state, StringBuilder[] output, int mode) {
      while(stream.getBitLength() > 0L) {
         if (stream.getBitLength() < 24L) {
            return 0;
         }

         for(int index = 0; index < 4; ++index) {
            int value = stream.readBits(6);
            if (value == 31) {
               // skip the remaining bits up to the byte boundary
               if (index < 3) {
                  // After k+1 values, 6(k+1) bits are read, so 2(k+1) more reach a multiple of 8,
                  // e.g. 12 + 4 = 16.
                  stream.readBits((index + 1) * 2);
               }

               return 0;
            }

            if (value <= 30 && value >= 0) {
               value += 64;
            }

            output[0].append((char)value);
         }
      }

      return 0;
   }
}
