/*
 * Reads a three-codeword header into version, unused-bit count and length fields, which
 * DecodeContext copies after its loop. It returns -1 to stop decoding when the stream is too
 * short, otherwise 0.
 */
package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;

public class HeaderDecoder implements ModeDecoder {
   public int version;
   public int unusedBits;
   public int length;

   public int getVersion() {
      return this.version;
   }

   public int getUnusedBits() {
      return this.unusedBits;
   }

   public int getLength() {
      return this.length;
   }

   @Override
   public int decode(MemoryStream stream, int[] state, StringBuilder[] output, int mode) {
      if (stream.getBitLength() < 8L) {
         return -1;
      } else {
         int header = stream.readBits(8);
         // For header 0x23 the version is 2 + 1 = 3 and the unused-bit count is 17 - 3 = 14.
         this.setVersion((header >> 4) + 1);
         this.setUnusedBits(17 - (header & 15));
         // On this early return, version and unusedBits are already set but length keeps its
         // previous value.
         if (stream.getBitLength() < 16L) {
            return -1;
         } else {
            int high = stream.readBits(8);
            // Codewords 2 and 10 give length (2 - 1) * 254 + 10 = 264.
            this.setLength((high - 1) * 254 + stream.readBits(8));
            return 0;
         }
      }
   }

   public final void setVersion(int version) {
      this.version = version;
   }

   public final void setUnusedBits(int unusedBits) {
      this.unusedBits = unusedBits;
   }

   public final void setLength(int length) {
      this.length = length;
   }
}
