/*
 * Single-method callback that receives a bitmap once a capture finishes.
 */
package com.aspose.barcode.internal.capture;

import android.graphics.Bitmap;

public interface BitmapCallback {
  void onBitmapCaptured(Bitmap bitmap);
}
