/*
 * Transformer whose apply binarizes the source bitmap with Binarizer.otsuBinarize.
 */
package com.aspose.barcode.internal.transforms;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.threshold.Binarizer;

public class ShiftTransformer implements Transformer {
  @Override
  public ByteBitmap apply(ByteBitmap src) {
    return Binarizer.otsuBinarize(src);
  }
}
