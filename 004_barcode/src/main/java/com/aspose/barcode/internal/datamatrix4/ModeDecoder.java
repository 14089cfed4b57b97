package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;

public interface ModeDecoder {
   // Returns the index of the next decoder, or -1 to stop.
   int decode(MemoryStream stream, int[] state, StringBuilder[] output, int mode);
}
