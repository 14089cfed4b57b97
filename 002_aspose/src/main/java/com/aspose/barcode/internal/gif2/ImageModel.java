/*
 * A GIF image as a RasterSource. It combines the screen header, an optional global palette, and
 * the ordered list of decoded blocks such as frames and extensions. Pixel reads and writes go to
 * the single active frame. Serialising writes the header, the palette, every block in order and an
 * optional trailer. Palette changes are limited to power-of-two sizes, and each change rewrites
 * the header's colour table flag and size bits. Disposal releases every disposable block and
 * clears the list.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.ImageSpec;
import com.aspose.barcode.internal.raster.RasterSource;
import com.aspose.barcode.internal.raster.RowProcessor;
import com.aspose.barcode.internal.raster.StreamHolder;
import com.aspose.barcode.internal.raster.SubStream;
import com.aspose.barcode.internal.raster.SupportsRasterSource;
import com.aspose.barcode.internal.io2.InputSource;

import java.io.IOException;

public class ImageModel extends RasterSource {
    private final GifHeader header;
    private final ArrayList2<Block> blocks;
    private GifFrame activeFrame;
    private boolean writeTrailer;

    /**
     * Keeps the blocks in the given order, which is the order writeData emits them in. Each block
     * that supports a raster source gets this model as its parent.
     */
    public ImageModel(GifHeader header, Block[] blocks, Palette palette, boolean writeTrailer, GifFrame activeFrame) {
        super(palette);
        this.blocks = new ArrayList2<>();
        this.header = header;
        for (int i = 0; i < blocks.length; i++) {
            Block block = blocks[i];
            SupportsRasterSource supportsRasterSource = TypeHelper.cast(block, SupportsRasterSource.class);
            if (supportsRasterSource != null) {
                supportsRasterSource.setParent(this);
            }

            this.blocks.add(block);
        }

        this.writeTrailer = writeTrailer;
        this.activeFrame = activeFrame;
    }

    @Override
    public int getWidth() {
        // Masking with 0xFFFF keeps the result within the unsigned 16-bit range that the header
        // field holds.
        return header.getWidth() & 0xFFFF;
    }

    @Override
    public int getHeight() {
        return header.getHeight() & 0xFFFF;
    }

    /**
     * Returns a new array on each call, so callers can change it without affecting the model's
     * list.
     */
    public Block[] getBlocks() {
        return this.blocks.toArray(new Block[0]);
    }

    @Override
    public ImageSpec getSettings() {
        return activeFrame.getSettings();
    }

    public byte getBackgroundIndex() {
        return header.getBackgroundIndex();
    }

    /**
     * True unless some StreamHolder block reports false; a model with no such blocks counts as
     * compacted.
     */
    @Override
    public final boolean isCompacted() {
        Block[] item = getBlocks();
        boolean result = true;
        for (int i = 0; i < MemoryStream.wrap((Object) item).getLength(); i++) {
            if (item[i] instanceof StreamHolder) {
                result = TypeHelper.cast(item[i], StreamHolder.class).isCompacted();
                if (!result) {
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public final void compact() {
        Block[] item = getBlocks();
        for (int i = 0; i < MemoryStream.wrap((Object) item).getLength(); i++) {
            if (item[i] instanceof StreamHolder) {
                TypeHelper.cast(item[i], StreamHolder.class).compact();
            }
        }
    }

    /**
     * Every step writes through one SubStream wrapper, which is disposed in the finally block even
     * if a block fails to write.
     */
    @Override
    protected void writeData(InputSource stream) {
        checkNotDisposed();
        SubStream streamContainer = new SubStream(stream);
        try {
            header.writeTo(streamContainer);
            // The global palette goes right after the header, matching the table flag and size
            // bits that onPaletteChanged keeps in the header.
            if (getPalette() != null) {
                ExtensionReader.writePalette(streamContainer, getPalette());
            }

            for (Block item : blocks) {
                GifFrame frame = TypeHelper.cast(item, GifFrame.class);
                if (frame != null) {
                    // Before each frame is written, its transparent index is set from the header's
                    // background index.
                    frame.setTransparentIndex(getBackgroundIndex());
                }

                try {
                    // Blocks write to the base stream directly, and their IOException is rethrown
                    // unchecked because writeData cannot declare it.
                    item.writeTo(streamContainer.getBaseStream());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            // 0x3B is the trailer byte; it is written only when the model was built with
            // writeTrailer set.
            if (writeTrailer) {
                streamContainer.writeByte((byte) 0x3B);
            }
            streamContainer.setAbsolutePosition(streamContainer.getPosition());
        } finally {
            if (streamContainer != null) {
                streamContainer.dispose();
            }
        }
    }

    @Override
    protected void streamRegion(PixelRectangle region, RowProcessor rowProcessor) {
        // Pixel access needs an active frame; the same check guards copyRegion.
        if (activeFrame == null) {
            throw new GifFormatException(
                    "Cannot load pixels as no active GIF frame exists. " + "Select an active frame first.");
        }

        activeFrame.loadRegion(region.copy(), rowProcessor);
    }

    @Override
    protected void copyRegion(PixelRectangle region, int[] pixelData) {
        if (activeFrame == null) {
            throw new GifFormatException(
                    "Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }

        activeFrame.saveRegion(region.copy(), pixelData);
    }

    @Override
    protected void onPaletteChanging(Palette oldPalette, Palette newPalette) {
        // Only sizes 2, 4, 8, 16, 32, 64, 128 or 256 pass, since the header can store only a 2 <<
        // n size. A null palette is allowed and removes the global table.
        if (newPalette != null && newPalette.size() != 2 && newPalette.size() != 4 && newPalette.size() != 8
                && newPalette.size() != 16 && newPalette.size() != 32 && newPalette.size() != 64
                && newPalette.size() != 128 && newPalette.size() != 256) {
            throw new GifFormatException("The color palette cannot be changed as palette specified " +
                    "should contain entries count equal to power of 2. " +
                    "Minimal palette size is 2, maximal is 256.");
        }

        super.onPaletteChanging(oldPalette, newPalette);
    }

    @Override
    protected void onPaletteChanged(Palette oldPalette, Palette newPalette) {
        // Keeps the header in step with the palette. For example, a 16-entry palette sets the flag
        // and stores exponent 3, and null clears the flag.
        header.setGlobalColorTable(newPalette != null);
        if (newPalette != null) {
            header.setGlobalColorTableSize(newPalette.size());
        }

        super.onPaletteChanged(oldPalette, newPalette);
    }

    @Override
    protected void releaseManaged() {
        // Each block that is IDisposable is disposed before the list is cleared, so no block is
        // left holding resources after release.
        for (Block item : blocks) {
            IDisposable disposable = TypeHelper.cast(item, IDisposable.class);
            if (disposable != null) {
                disposable.dispose();
            }
        }

        this.blocks.clear();
        activeFrame = null;
        super.releaseManaged();
    }
}
