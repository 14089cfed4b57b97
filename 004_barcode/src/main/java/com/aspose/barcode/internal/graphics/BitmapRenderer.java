/*
 * Draws onto a given Android Bitmap: getCanvas wraps the bitmap in a TextRenderer, which
 * CanvasRenderer fetches lazily on the first draw, and the viewport is the bitmap's pixel size.
 */
package com.aspose.barcode.internal.graphics;

import android.graphics.Bitmap;

import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.drawing.TextRenderer;

public class BitmapRenderer extends CanvasRenderer {
    public final Bitmap bitmap;

    public BitmapRenderer(Bitmap bitmap) {
        // Defaults the render state to false.
        this(bitmap, new BoolState(false));
    }

    public BitmapRenderer(Bitmap bitmap, BoolState boolState) {
        super(boolState);
        this.bitmap = bitmap;
    }

    @Override
    public TextRenderer getCanvas() {
        return TextRenderer.forBitmap(this.bitmap);
    }

    @Override
    public SizeInt getViewportSize() {
        return new SizeInt(this.bitmap.getWidth(), this.bitmap.getHeight());
    }
}
