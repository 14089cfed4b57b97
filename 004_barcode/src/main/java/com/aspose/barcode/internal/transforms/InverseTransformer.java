/*
 * Transformer whose apply returns Binarizer.defaultAdaptiveBinarize of the source bitmap.
 */
package com.aspose.barcode.internal.transforms;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.threshold.Binarizer;

public class InverseTransformer implements Transformer {
  @Override
  public ByteBitmap apply(ByteBitmap src) {
    return Binarizer.defaultAdaptiveBinarize(src);
  }
}
