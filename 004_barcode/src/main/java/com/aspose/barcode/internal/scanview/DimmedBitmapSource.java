/*
 * Provides a texture whose bitmap is a darkened copy of a source bitmap, with the texture size
 * taken from the source.
 */
package com.aspose.barcode.internal.scanview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Size;

import com.aspose.barcode.internal.camera3.BitmapTexture;

/**
 * Represents dimmed bitmap source
 */
public class DimmedBitmapSource extends BitmapTexture {
    public Bitmap source;

    /**
     * Initialize class instance
     * @param source Bitmap source
     */
    public DimmedBitmapSource(Bitmap source)
    {
        super(new Size(source.getWidth(), source.getHeight()));
        this.source = source;
    }

    @Override
    public Bitmap createBitmap(Size size) {
        // Copies as mutable so the source stays untouched; the result keeps the source's
        // dimensions whatever size is passed.
        Bitmap result = source.copy(source.getConfig(), true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Black at alpha 100 of 255, about 39%, drawn over the whole copy.
        paint.setColor(Color.argb(100, 0, 0, 0));
        canvas.drawRect(0,0,result.getWidth(), result.getHeight(), paint);
        return result;
    }
}
