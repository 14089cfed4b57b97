/*
 * Wraps an Android Bitmap with a horizontal and a vertical resolution and forwards size queries to
 * the bitmap. TextRenderer draws on the bitmap through a Canvas and reads resolutionX to scale
 * font sizes.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Bitmap;

import com.aspose.barcode.internal.core.Disposable;

public class BitmapSurface implements Disposable {

    public Bitmap bitmap;
    public float resolutionX;
    public float resolutionY;

    /**
     * Both resolutions default to 96. With the division by 72 in TextRenderer.scalePaint, a
     * 12-unit font becomes 16.
     */
    public BitmapSurface() {
        this(96f, 96f);
    }

    public BitmapSurface(float rx, float ry) {
        resolutionX = rx;
        resolutionY = ry;
    }

    public BitmapSurface(int width, int height) {
        this();
        // ARGB_8888 uses four bytes per pixel, so a 100 by 50 surface takes 20000 bytes.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public BitmapSurface(Bitmap bitmap) {
        this();
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public void setWidth(int value) {
        bitmap.setWidth(value);
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void setHeight(int value) {
        bitmap.setHeight(value);
    }

    public SizeInt getSize() {
        return new SizeInt(bitmap.getWidth(), bitmap.getHeight());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setResolution(float rx, float ry) {
        this.resolutionX = rx;
        this.resolutionY = ry;
    }

    public float getResolutionX() {
        return resolutionX;
    }

    public float getResolutionY() {
        return resolutionY;
    }

    @Override
    public void dispose() {
        // After this, every accessor that reads the bitmap dereferences null, so the surface must
        // not be used again.
        bitmap = null;
    }
}
