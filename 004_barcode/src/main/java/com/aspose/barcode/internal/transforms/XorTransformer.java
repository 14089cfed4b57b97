/*
 * Transformer that passes its stored threshold to Binarizer.applyThreshold on each apply.
 */
package com.aspose.barcode.internal.transforms;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.threshold.Binarizer;

/**
 * Despite the name, binarizes with a fixed threshold.
 */
public class XorTransformer implements Transformer {

  /**
   * A signed Java byte, from -128 to 127; it is public, so a change affects later apply calls.
   */
  public byte threshold;

  public XorTransformer(byte threshold) {
    this.threshold = threshold;
  }

  @Override
  public ByteBitmap apply(ByteBitmap src) {
    return Binarizer.applyThreshold(src, threshold);
  }
}
