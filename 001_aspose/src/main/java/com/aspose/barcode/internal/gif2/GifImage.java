package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.codec.ClosableBlock;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.codec.ImageAttachable;
import com.aspose.barcode.internal.codec.ImageEffect;
import com.aspose.barcode.internal.codec.OffsetStream;
import com.aspose.barcode.internal.codec.PixelDataReceiver;
import com.aspose.barcode.internal.codec.PixelSource;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

import java.io.IOException;

/**
 * A GIF image built from a screen descriptor and an ordered list of blocks. All pixel access goes
 * through the active frame.
 */
public class GifImage extends PixelSource {

    private final LogicalScreenDescriptor descriptor;
    private final ObjectList<GifBlock> blocks = new ObjectList<GifBlock>();
    private GifFrame activeFrame;
    private boolean writeTrailer;

    /**
     * {@inheritDoc}
     */
    public int getWidth() {
        // Masking to 16 bits reads the stored dimension as unsigned, so every value from 0 to
        // 65535 comes out non-negative.
        return this.descriptor.getWidth() & 0xffff;
    }

    /**
     * {@inheritDoc}
     */
    public int getHeight() {
        return this.descriptor.getHeight() & 0xffff;
    }

    /**
     * Gets the array of the GIF blocks.
     *
     * @return The array of the GIF Blocks.
     */
    public com.aspose.barcode.internal.gif2.GifBlock[] getBlocks() {
        return blocks.toArray(new GifBlock[0]);
    }

    /**
     * {@inheritDoc}
     */
    public ImageEffect getEffect() {
        return activeFrame.getEffect();
    }

    /**
     * Gets the background color index of the image.
     *
     * @return The index of the background color.
     * @see LogicalScreenDescriptor#getBackgroundColorIndex
     */
    public byte getBackgroundColorIndex() {
        return descriptor.getBackgroundColorIndex();
    }

    /**
     * Gets a value indicating whether all closable blocks of this image are
     * valid. Checking stops at the first invalid block.
     *
     * @return {@code True} if no closable block is invalid; otherwise {@code
     * False}
     */
    public final boolean isValid() {
        boolean result = true;

        ClosableBlock plainText;

        GifBlock[] blockArray = getBlocks();
        for (int i = 0; i < ArrayWrapper.box((Object) blockArray).getLength(); i++) {
            GifBlock b = blockArray[i];
            if (b instanceof ClosableBlock) {
                plainText = ((ClosableBlock) ObjectCast.tryCast(b, ClosableBlock.class));
                result = plainText.isValid();
                if (!result) {
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Closes all closable blocks of this image.
     */
    public final void closeBlocks() {
        ClosableBlock plainText;

        GifBlock[] blockArray = getBlocks();
        for (int i = 0; i < ArrayWrapper.box((Object) blockArray).getLength(); i++) {
            GifBlock b = blockArray[i];
            if (b instanceof ClosableBlock) {
                plainText = ((ClosableBlock) ObjectCast.tryCast(b, ClosableBlock.class));
                plainText.close();
            }
        }
    }

    /**
     * Creates new instance of the class.
     *
     * @param logicalScreenDescriptor The screen descriptor to create the image
     *                                from.
     * @param blocks                  The sequence of the GIF blocks which should
     *                                contain all frames.
     * @param globalPalette           The global palette of the GIF image.
     * @param writeTrailer            The flag indicating whether or not the
     *                                trailer block should be appended to the end
     *                                of the GIF stream
     * @param activeFrame             The active frame.
     */
    public GifImage(LogicalScreenDescriptor logicalScreenDescriptor, GifBlock[] blocks, ColorPalette globalPalette,
                    boolean writeTrailer, GifFrame activeFrame) {
        super(globalPalette);
        this.descriptor = logicalScreenDescriptor;

        for (int i = 0; i < blocks.length; i++) {
            GifBlock block = blocks[i];

            // Blocks that implement ImageAttachable are attached to this image before being
            // stored. The input order is kept, and writeContent writes blocks in that order.
            ImageAttachable iterationLimitHolder = (ImageAttachable) ObjectCast
                    .tryCast(block, ImageAttachable.class);
            if (iterationLimitHolder != null) {
                iterationLimitHolder.attach(this);
            }

            this.blocks.addItem(block);
        }

        this.writeTrailer = writeTrailer;
        this.activeFrame = activeFrame;
    }

    /**
     * {@inheritDoc}
     */
    protected void loadPixels(Rectangle2 rect, PixelDataReceiver data) {
        // The active frame is null after release() or when none was supplied. This throws a
        // descriptive exception instead of failing on a null dereference.
        if (activeFrame == null) {
            throw new com.aspose.barcode.internal.gif2.GifFormatException(
                    "Cannot load pixels as no active GIF frame exists. "
                            + "Select an active frame first.");
        }

        activeFrame.loadPixels(rect.copy(), data);
    }

    /**
     * {@inheritDoc}
     */
    protected void loadPixelsInto(Rectangle2 rect, int[] data) {
        if (activeFrame == null) {
            throw new com.aspose.barcode.internal.gif2.GifFormatException(
                    "Cannot save pixels as no active GIF frame exists. "
                            + "Select an active frame first.");
        }

        activeFrame.loadPixelsInto(rect.copy(), data);
    }

    /**
     * {@inheritDoc}
     */
    protected void checkPalette(ColorPalette oldPalette, ColorPalette newPalette) {
        if (newPalette != null) {
            // Only powers of two from 2 to 256 are accepted, because the descriptor stores the
            // table size as a three-bit code n meaning 2 << n.
            if (newPalette.getEntriesCount() != 2 && newPalette.getEntriesCount() != 4
                    && newPalette.getEntriesCount() != 8
                    && newPalette.getEntriesCount() != 16
                    && newPalette.getEntriesCount() != 32
                    && newPalette.getEntriesCount() != 64
                    && newPalette.getEntriesCount() != 128
                    && newPalette.getEntriesCount() != 256) {
                throw new com.aspose.barcode.internal.gif2.GifFormatException("The color palette "
                        + "cannot be changed as palette specified should"
                        + " contain entries count equal to power of 2. "
                        + "Minimal palette size is 2, maximal is 256.");
            }
        }

        super.checkPalette(oldPalette, newPalette);
    }

    /**
     * {@inheritDoc}
     */
    protected void onPaletteChanged(ColorPalette oldPalette, ColorPalette newPalette) {
        // A null palette clears the global table flag but leaves the old size code in the packed
        // fields.
        descriptor.setHasGlobalColorTable(newPalette != null);

        if (newPalette != null) {
            descriptor.setColorTableSize(newPalette.getEntriesCount());
        }

        super.onPaletteChanged(oldPalette, newPalette);
    }

    /**
     * {@inheritDoc}
     */
    protected void writeContent(StreamBase stream) {
        verifyNotDisposed();

        OffsetStream wrapper = new OffsetStream(stream);
        try {
            // The write order matters: descriptor first, then the global color table only when a
            // palette exists, then the blocks in list order, then the optional trailer.
            descriptor.writeTo(wrapper);

            if (getPalette() != null) {
                BlockIo.writeColorTable(wrapper, getPalette());
            }

            for (GifBlock b : blocks) {
                GifFrame imageRepresenter = ObjectCast.tryCast(b, GifFrame.class);
                if (imageRepresenter != null) {
                    // Each frame is given the descriptor's background index just before it is
                    // written, so every frame carries the screen's value.
                    imageRepresenter.setBackgroundColorIndex(getBackgroundColorIndex());
                }

                try {
                    b.writeTo(wrapper.getStream());
                } catch (IOException e) {
                    // writeContent declares no checked exceptions, so an I/O failure from a block
                    // is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }

            if (writeTrailer) {
                // The trailer byte ends the GIF stream.
                wrapper.writeByte((byte) 59);
            }

            // Truncating at the current position drops any bytes left over from earlier, longer
            // content in the stream.
            wrapper.setLength(wrapper.getPosition());
        } finally {
            if (wrapper != null) {
                wrapper.dispose();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void release() {
        for (GifBlock block : blocks) {
            IDisposable s = ObjectCast.tryCast(block, IDisposable.class);
            if (s != null) {
                s.dispose();
            }
        }

        blocks.clear();
        // Blocks are disposed before the list is cleared. Afterwards, loadPixels and
        // loadPixelsInto throw GifFormatException because no active frame remains.
        activeFrame = null;

        super.release();
    }
}
