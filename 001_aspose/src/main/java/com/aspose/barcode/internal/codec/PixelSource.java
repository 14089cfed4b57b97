/*
 * Abstract pixel source whose public reads and writes first pass an initialization check and a
 * state prepare step for the rectangle, then reach the subclass hooks loadPixels and
 * loadPixelsInto. getPixels streams rectangles to the caller's consumer, and getPixelArray gathers
 * them into one array through PixelCollector. setPixels hands an array to loadPixelsInto. When an
 * effect is set, the consumer is wrapped through PixelPredictor with the effect's kind, strength
 * and threshold and the rectangle size.
 */
package com.aspose.barcode.internal.codec;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Rectangle2;

import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

import com.aspose.barcode.internal.imaging.ColorPalette;
import java.awt.Color;

public abstract class PixelSource extends BaseImageSource {

    protected PixelSource() {}

    protected PixelSource(ColorPalette palette) {
        super(palette);
    }

    public PixelEffect getEffect() {
        return effect;
    }

    public void getPixels(Rectangle2 sourceRect, PixelConsumer consumer) {
        ensureInitialized();
        renderPixels(sourceRect.copy(), true, consumer);
    }

    /**
     * Returns the delivered array itself when one callback covers the whole rectangle, a newly
     * assembled array otherwise, and null if no callback arrives.
     */
    public int[] getPixelArray(Rectangle2 sourceRect) {
        ensureInitialized();
        PixelCollector collector = new PixelCollector(
                sourceRect.copy());
        renderPixels(sourceRect.copy(), true, collector);
        return collector.getPixels();
    }

    public void setPixels(Rectangle2 destRect, int[] pixels) {
        ensureInitialized();
        setPixelsInternal(destRect.copy(), pixels, true);
    }

    protected abstract void loadPixels(Rectangle2 sourceRect,
                                        PixelConsumer consumer);

    protected abstract void loadPixelsInto(Rectangle2 destRect,
                                            int[] pixels);

    protected void release() {
        super.release();
    }

    private Color[] renderPixels(Rectangle2 sourceRect, boolean forceRect,
                                  PixelConsumer consumer) {
        ensureInitialized();
        getState(sourceRect.copy()).prepare(sourceRect);
        if (effect != null) {
            consumer = PixelPredictor.wrap(
                    effect.getKind(), effect.getStrength(), effect.getThreshold(),
                    sourceRect.getWidth(), sourceRect.getHeight(), consumer);
        }
        return renderInto(sourceRect.copy(),
                null, forceRect, consumer);
    }

    private void setPixelsInternal(Rectangle2 destRect, int[] pixels,
                                    boolean fullImage) {
        ensureInitialized();
        getWriteState(destRect.copy(), pixels).prepare(destRect);
        loadPixelsInto(destRect.copy(), pixels);
    }

    private Color[] renderInto(Rectangle2 sourceRect, Color[] dest,
                                boolean autoState, PixelConsumer consumer) {
        Color[] result = null;
        loadPixels(sourceRect.copy(), consumer);
        return result;
    }

    private PixelEffect effect;

    /**
     * Assembles pixel rectangles delivered in any order into one row-major array sized for the
     * source rectangle.
     */
    private static class PixelCollector implements PixelConsumer {
        private int[] pixels;
        private Rectangle2 source = new Rectangle2();

        public PixelCollector(Rectangle2 source) {
            source.copyTo(this.source);
        }

        public int[] getPixels() { return pixels; }

        @Override
        public void onPixels(Rectangle2 rect, int[] data,
                              Point offset, Point end) {
            // A piece covering exactly the source is kept without copying; any later partial piece
            // is then copied into that same array.
            if (rect.equals(source.copy())) {
                pixels = data;
                return;
            }
            if (pixels == null) {
                // The array is allocated on the first partial piece; out-of-memory and overflow
                // both surface as IllegalArgumentException.
                try {
                    pixels = PixelArrays.allocate(source.getWidth() * source.getHeight());
                } catch (OutOfMemoryError expr) {
                    throw new IllegalArgumentException(
                            "Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                } catch (OverflowException expr) {
                    throw new IllegalArgumentException(
                            "Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                }
            }

            // A full-width piece has contiguous rows in the destination, so one copy is enough.
            // Example: source (0,0,100,50) and piece (0,10,100,5) copy 500 values starting at
            // index 1000.
            if (rect.getLeft() == source.getLeft()
                    && rect.getRight() == source.getRight()) {
                int destStart =
                        (rect.getTop() - source.getTop()) * source.getWidth();
                ArrayWrapper.copy(ArrayWrapper.wrap(data),
                        0, ArrayWrapper.wrap(pixels), destStart,
                        rect.getWidth() * rect.getHeight());
            } else {
                // Otherwise rows are copied one by one: row i starts at i*pieceWidth in data and
                // at destTop*sourceWidth+destLeft in pixels. Example: source width 100 with the
                // piece at offset (20,10) puts row 0 at index 1020.
                int destTop = rect.getTop() - source.getTop(),
                        destLeft = rect.getLeft() - source.getLeft();

                for (int i = 0; i < rect.getHeight(); ++i, ++destTop) {
                    int destStart = (destTop * source.getWidth()) + destLeft,
                            srcStart = (i * rect.getWidth());

                    ArrayWrapper.copy(ArrayWrapper.wrap(data),
                            srcStart, ArrayWrapper.wrap(pixels),
                            destStart, rect.getWidth());
                }
            }
        }
    }
}
