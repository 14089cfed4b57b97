/*
 * Bridges PixelConsumer to PixelSource by writing each delivered rectangle into the target with
 * setPixels, ignoring both points; CachedImageSource uses it to fill a new cache.
 */
package com.aspose.barcode.internal.codec;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Rectangle2;

/**
 * Adapter that forwards PixelConsumer callbacks to a PixelSource.
 */
public class PixelRequestAdapter implements PixelConsumer {

    private final PixelSource target;

    public PixelRequestAdapter(PixelSource target) {
        this.target = target;
    }

    @Override
    public void onPixels(Rectangle2 sourceRect, int[] pixels,
                         Point offset, Point stride) {
        target.setPixels(sourceRect.copy(), pixels);
    }
}
