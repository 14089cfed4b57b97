/*
 * Decodes a Base 256 segment by reading a length codeword and then that many bytes. Each byte has
 * its position-based randomizing undone by DecodeContext.unrandomize, and the bytes are appended
 * to the shared output as ISO-8859-1 characters. It then returns 0 so that decoder 0 takes over.
 */
package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;

public class Base256Decoder implements ModeDecoder {
   @Override
   public int decode(MemoryStream stream, int[] state, StringBuilder[] output, int mode) {
      // One more than the stream position is the seed for the length codeword, and each later
      // codeword takes the next seed. At seed 1 the pad is 149 % 255 + 1 = 150, so a raw 200
      // becomes 50.
      int position = (int)(stream.getPosition() + 1L);
      int first = stream.readBits(8);
      int next = position + 1;
      int count = DecodeContext.unrandomize(first, position) & 255;
      if (count == 0) {
         count = (int)(stream.getLength() - stream.getPosition());
      } else if (count >= 250) {
         int second = stream.readBits(8);
         int seed = next;
         next = position + 2;
         // A two-codeword length, e.g. 251 then 10 gives 250 * 2 + 10 = 510.
         count = 250 * (count - 249) + (DecodeContext.unrandomize(second, seed) & 255);
      }

      int available = (int)(stream.getBitLength() / 8L);
      if (count > available) {
         count = available;
      }

      if (count < 0) {
         count = 0;
      }

      byte[] data = new byte[count];

      for(int index = 0; index < count; ++index) {
         int raw = stream.readBits(8);
         int seed = next;
         next = seed + 1;
         data[index] = DecodeContext.unrandomize(raw, seed);
      }

      CharsetCodec codec = CharsetCodec.getEncoding("ISO8859-1");
      output[0].append(codec.getString(data, 0, count));
      return 0;
   }
}
