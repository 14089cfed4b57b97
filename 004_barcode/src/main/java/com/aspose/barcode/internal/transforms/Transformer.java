/*
 * Contract for one step that takes a ByteBitmap and returns a ByteBitmap.
 */
package com.aspose.barcode.internal.transforms;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public interface Transformer {
  ByteBitmap apply(ByteBitmap src);
}
