/*
 * Draws the source region of a bitmap into a target rectangle; note that the target comes before
 * the source.
 */
package com.aspose.barcode.internal.graphics;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface BitmapRenderer2 {
    void drawBitmap(Bitmap bitmap, Rect target, Rect source);
}
