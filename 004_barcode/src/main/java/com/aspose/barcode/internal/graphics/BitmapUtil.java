/*
 * Builds a new Bitmap from the given one via Bitmap.createBitmap.
 */
package com.aspose.barcode.internal.graphics;

import android.graphics.Bitmap;

public class BitmapUtil {

    public static Bitmap copyBitmap(Bitmap inputBitmap) {
        return Bitmap.createBitmap(inputBitmap);
    }
}
