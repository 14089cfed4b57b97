package com.aspose.barcode.internal.scaling;

import android.graphics.Bitmap;

import com.aspose.barcode.barcoderecognition.ImageScalingMode;

/**
 * Shrinks an image to the bounds an ImageScalingMode names, keeping its aspect ratio.
 */
public class ImageScaler
{
    /**
     * True when the bitmap is wider or taller than the mode's bounds.
     */
    public static boolean needsScaling(Bitmap bitmap, ImageScalingMode mode)
    {
        return bitmap.getWidth() > mode.getValue().getWidth() || bitmap.getHeight() > mode.getValue().getHeight();
    }

    /**
     * A copy of the bitmap scaled down by one factor on both axes so that it fits the mode's
     * bounds.
     */
    public static Bitmap scale(Bitmap bitmap, ImageScalingMode mode)
    {
        double ratio = Math.min(mode.getValue().getWidth() / (double) bitmap.getWidth(),
                mode.getValue().getHeight() / (double) bitmap.getHeight());
        int width = Math.max(1, (int) (bitmap.getWidth() * ratio));
        int height = Math.max(1, (int) (bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
