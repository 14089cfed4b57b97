/*
 * Returns -1 on every call, which ends the decoder loop in DecodeContext.decodeRow.
 */
package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;

public class EndDecoder implements ModeDecoder {
   @Override
   public int decode(MemoryStream stream, int[] state, StringBuilder[] output, int mode) {
      return -1;
   }
}
