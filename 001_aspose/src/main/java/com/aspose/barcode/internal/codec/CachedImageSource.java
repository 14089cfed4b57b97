/*
 * Pixel source that serves pixels from a PixelCache once one exists, else from a DataReader, else
 * by filling buffers through loadPixelsFromCallback. The first call to loadPixelsInto, including
 * through load, builds the cache. It either stores the given pixels directly when they cover the
 * whole bounds, or first copies every current pixel into the new cache through a
 * PixelRequestAdapter. After that the data reader is disposed and onCached runs. Once cached, a
 * reader can no longer be set, palette changes are pushed into the cache, and release disposes
 * both the cache and the reader.
 */
package com.aspose.barcode.internal.codec;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Rectangle2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

public abstract class CachedImageSource extends PixelSource {

    public final boolean isCached() {
        return cache != null;
    }

    protected DataReader getDataReader() {
        return dataReader;
    }

    protected void setDataReader(DataReader reader) {
        // Only a non-null reader is rejected after caching; clearing with null is still allowed.
        if (reader != null && cache != null) {
            throw new ArgumentException(
                    "You cannot set data reader when data is cached. " +
                    "Setting data reader is allowed only before caching occurs.");
        }
        dataReader = reader;
    }

    public final void load() {
        // Passing an empty rectangle and no pixels only creates the cache; if one already exists,
        // the call does nothing.
        loadPixelsInto(Rectangle2.empty().copy(), (int[]) null);
    }

    protected void onCached() {}

    /**
     * The sources are tried in a fixed order: cache first, then the data reader, then the callback
     * fill.
     */
    protected final void loadPixels(Rectangle2 sourceRect,
                                     PixelConsumer consumer) {
        if (cache != null) {
            cache.getPixels(sourceRect.copy(), consumer);
        } else if (dataReader != null) {
            dataReader.readPixels(sourceRect.copy(), consumer);
        } else {
            loadPixelsFromCallback(sourceRect.copy(), consumer);
        }
    }

    protected final void loadPixelsInto(Rectangle2 sourceRect,
                                         int[] pixels) {
        if (cache == null) {
            PixelCache newCache = null;
            try {
                newCache = new PixelCache(getConverter(), getFormat());
                newCache.setPalette(getPalette());
                // The shortcut applies only when the rectangle equals getBounds exactly. Otherwise
                // the whole image is loaded first, while cache is still null, so areas outside
                // sourceRect keep their content, and the new pixels are written over it.
                if (Rectangle2.sameBounds(sourceRect, getBounds())
                        && pixels != null) {
                    newCache.setPixels(sourceRect.copy(), pixels);
                } else {
                    PixelRequestAdapter adapter = new PixelRequestAdapter(newCache);
                    loadPixels((Rectangle2) getBounds().copy(), adapter);
                    if (pixels != null) {
                        newCache.setPixels(sourceRect.copy(), pixels);
                    }
                }
            } catch (RuntimeException expr) {
                // On failure the half-built cache is disposed and the exception rethrown, leaving
                // cache null so a later call starts again from the reader.
                if (newCache != null) newCache.dispose();
                throw expr;
            }
            // The cache is assigned before the reader is disposed, and onCached runs last, so an
            // override sees isCached true and no reader.
            cache = newCache;
            disposeDataReader();
            onCached();
        } else if (pixels != null) {
            cache.setPixels(sourceRect.copy(), pixels);
        }
    }

    protected void onStateChanged(ColorPalette oldPalette,
                                   ColorPalette newPalette) {
        if (cache != null) {
            cache.setPalette(newPalette);
        }
        super.onStateChanged(oldPalette, newPalette);
    }

    protected void loadPixelsFromCallback(Rectangle2 rect,
                                           PixelConsumer callback) {
        PixelAction action = new PixelCallback(this, callback);
        RectangleProcessor.process(
                rect.copy(), action);
    }

    protected int[] createPixelBuffer(Rectangle2 bounds) {
        int color = 0;
        if (getPalette() != null) {
            // Every pixel starts as palette entry 0, or 0 when there is no palette.
            color = getPalette().getColorAt(0);
        }
        int[] buf;
        try {
            buf = PixelArrays.allocate(bounds.getWidth() * bounds.getHeight());
        } catch (OverflowException expr) {
            // An OverflowException from PixelArrays.allocate is reported as OutOfMemoryException.
            throw new OutOfMemoryException();
        }
        for (int i = 0; i < buf.length; ++i) {
            buf[i] = color;
        }
        return buf;
    }

    protected void release() {
        if (cache != null) {
            cache.dispose();
            cache = null;
        }
        disposeDataReader();
        super.release();
    }

    private void disposeDataReader() {
        // The reader is disposed only when the cast yields an IDisposable; the field is cleared in
        // every case.
        IDisposable disposable = (IDisposable) ObjectCast.cast(
                dataReader, IDisposable.class);
        if (disposable != null) {
            disposable.dispose();
        }
        dataReader = null;
    }

    /** PixelAction that fills a pixel buffer for each rectangle and hands it to a PixelConsumer. */
    private static class PixelCallback implements PixelAction {
        private final PixelConsumer target;
        private final CachedImageSource owner;

        public PixelCallback(CachedImageSource owner, PixelConsumer target) {
            this.owner = owner;
            this.target = target;
        }

        /**
         * Each rectangle gets a newly filled buffer, and the consumer receives the top-left corner
         * and the exclusive bottom-right corner as its two points.
         */
        @Override
        public void invoke(Rectangle2 rect) {
            int[] pixels = owner.createPixelBuffer(rect.copy());
            target.onPixels(rect.copy(),
                pixels, rect.getLocation().copy(),
                new Point(rect.getRight(), rect.getBottom()));
        }
    }

    protected CachedImageSource() {}

    protected CachedImageSource(ColorPalette palette) {
        super(palette);
    }

    private PixelCache cache;
    private DataReader dataReader;
}
