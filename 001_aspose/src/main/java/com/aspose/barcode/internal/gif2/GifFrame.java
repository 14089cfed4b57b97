/*
 * Holds one GIF image frame (its position, size, packed descriptor flags, LZW minimum code size
 * and palette) and writes it out as an image descriptor, an optional local palette and
 * LZW-compressed pixels. A frame read from a file carries an ImageDataReader, and the constructor
 * links that reader back to the frame; a frame built in code has no reader. When writing,
 * PixelWriter pulls pixels region by region. It either re-decodes the stored index bytes, when the
 * reader is an ImageDataReader, or converts ARGB pixels to palette indices. It feeds the indices
 * to an LzwEncoder and writes the encoded bytes to the output stream.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.codec.Buffers;
import com.aspose.barcode.internal.codec.BlockWalker;
import com.aspose.barcode.internal.codec.CachedImageSource;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.codec.DataReader;
import com.aspose.barcode.internal.codec.IntRowSink;
import com.aspose.barcode.internal.codec.LzwEncoder;
import com.aspose.barcode.internal.codec.OffsetStream;
import com.aspose.barcode.internal.codec.PixelSource;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.codec.RegionHandler;
import com.aspose.barcode.internal.codec.RowSink;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ColorConverter;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

/**
 * Container for GIF frame's pixel and accompanying data.
*/
public class GifFrame extends CachedImageSource implements GifBlock
{
    /**
     * The LZW minimum code size.
    */
    private byte lzwCodeSize;

    /**
     * The frame width.
    */
    private int width;

    /**
     * The frame height.
    */
    private int height;

    /**
     * The left position.
    */
    private int left;

    /**
     * The top position.
    */
    private int top;

    /**
     * The flags.
    */
    private byte flags;

    /**
     * Transparent color index.
    */
    private int colorIndex;

    /**
     * Initializes a new instance of the GifFrame class.
     * 
     * @param left The left position.
     * @param top The top position.
     * @param width The frame width.
     * @param height The frame height.
     * @param colorPalette The color palette.
     * @param hasGlobalColorPalette Whether the global color palette flag is set.
     * @param interlaced The pixel data is interlaced.
     * @param lzwMinimumCodeSize The LZW minimum code size.
    */
    public GifFrame(int left, int top, int width, int height, ColorPalette colorPalette, boolean hasGlobalColorPalette, boolean interlaced, byte lzwMinimumCodeSize)

    {
        // With a null reader the frame has no ImageDataReader, so PixelWriter takes the ARGB path
        // when this frame is written.
        this(null, left, top, width, height, colorPalette, hasGlobalColorPalette, interlaced, lzwMinimumCodeSize);
    }

    /**
     * Initializes a new instance of the GifFrame class.
     * 
     * @param reader The image data reader.
     * @param left The left position.
     * @param top The top position.
     * @param width The frame width.
     * @param height The frame height.
     * @param colorPalette The color palette.
     * @param hasGlobalColorPalette Whether the global color palette flag is set.
     * @param interlaced The pixel data is interlaced.
     * @param lzwCodeSize The LZW minimum code size.
    */
    public GifFrame(ImageDataReader reader, int left, int top, int width, int height, ColorPalette colorPalette, boolean hasGlobalColorPalette, boolean interlaced, byte lzwCodeSize)

    {
        super(colorPalette);
        // Width and height keep only their low 16 bits, the range of the descriptor fields; for
        // example, 70000 becomes 4464.
        this.initialize(colorPalette, left, top, (width & 0xFFFF), (height & 0xFFFF), hasGlobalColorPalette, interlaced, lzwCodeSize);
        this.setDataReader(reader);
        if (reader != null)
        {
            // Linking the reader to this frame lets its decoder read the frame's effect, its color
            // index and the Graphic Control block that precedes it.
            reader.setFrame(this);
        }
    }

    private void initialize(ColorPalette colorPalette, int left, int top, int width

        , int height, boolean hasGlobalColorPalette, boolean interlaced, byte lzwCodeSize)
    {
        flags = computeFlags(colorPalette, hasGlobalColorPalette, interlaced);
        this.left = left;
        this.top = top;
        // The code size is read unsigned and clamped to 2..8: 12 becomes 8, 0 becomes 2, and
        // (byte)-1, seen as 255, becomes 8.
        if ((lzwCodeSize & 0xFF) > 8)
        {
            this.lzwCodeSize = 8;
        }
        else if ((lzwCodeSize & 0xFF) < 2)
        {
            this.lzwCodeSize = 2;
        }
        else
        {
            this.lzwCodeSize = lzwCodeSize;
        }

        this.width = width;
        this.height = height;
    }

    /**
     * Gets the frame width.
    */
    public final int getWidth()
    {
        return width;
    }

    /**
     * Gets the frame height.
    */
    public final int getHeight()
    {
        return height;
    }

    /**
     * Gets a value indicating whether this frame is interlaced.
    */
    public final boolean isInterlaced()
    {
        ensureLoaded();
        // Bit 6 of the packed flags is the interlace bit, as set by computeFlags.
        return ((((int)flags & 0xFF) & (1 << 6)) != 0);
    }

    /**
     * Gets the left position.
    */
    public final int getLeft()
    {
        ensureLoaded();
        return left;
    }

    /**
     * Gets the top position.
    */
    public final int getTop()
    {
        ensureLoaded();
        return top;
    }

    /**
     * Gets the corresponding Graphics Control extension.
    */
    public final GraphicControl getGraphicControl()
    {
        // Returns the block directly before this frame in the parent's block list, but only if it
        // is a GraphicControl. The result is null when the parent is not a GifImage, the frame is
        // not in the list, the frame is first, or the preceding block is of another kind.
        GraphicControl control = null;
        if (getParent() instanceof GifImage)
        {
            GifImage gifImage = (GifImage)ObjectCast.cast(getParent(), GifImage.class);
            GifBlock[] blocks = gifImage.getBlocks();
            for (int i = 0; i < ArrayWrapper.wrap((Object) blocks).getLength(); i++)
            {
                // The comparison is by identity, so a distinct frame object with equal content
                // does not match.
                if (blocks[i] == this)
                {
                    if (i > 0)
                    {
                        GifBlock controlBlock = blocks[i - 1];
                        if (controlBlock instanceof GraphicControl)
                        {
                            control = (GraphicControl)controlBlock;
                        }
                    }

                    // Stops at the first match whether or not a control block was found.
                    break;
                }
            }
        }

        return control;
    }

    public final int getColorIndex()
    {
        return colorIndex;
    }

    public final void setColorIndex(int colorIndex)
    {
        this.colorIndex = colorIndex;
    }

    /**
     * The frame's own palette wins over the other one. A GifFormatException is thrown only when both are
     * null.
     */
    public static ColorPalette resolvePalette(ColorPalette gifFramePalette

        , ColorPalette colorPalette)
    {
        ColorPalette result = null;
        if (gifFramePalette != null)
        {
            result = gifFramePalette;
        }
        else if (colorPalette != null)
        {
            result = colorPalette;
        }

        if (result == null)
        {
            throw new GifFormatException(
                    "Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. "
                            + "Tip: setup color palette first.");
        }

        return result;
    }

    /**
     * Builds the packed descriptor byte. The low three bits hold N, where the palette has 2^(N+1)
     * entries; bit 7 marks a local palette, bit 6 marks interlacing and bit 5 holds the
     * hasGlobalColorPalette flag. A null palette leaves bits 0–2 and 7 clear.
     */
    public static byte computeFlags(ColorPalette colorPalette, boolean isGlobalColorPalette

        , boolean isInterlaced)
    {
        byte result = ((byte)0);
        if (colorPalette != null)
        {
            byte paletteSize = ((byte)0);
            int entries = colorPalette.getCount();
            if (entries == 1)
            {
                throw new ArgumentOutOfRangeException("colorPalette",
                        "The color palette must contain entries count equal to the power of 2. "
                                + "Minimal entries count are 2 and maximal 256.");
            }

            // Halves the count until it reaches 2, counting the steps and rejecting any odd value
            // on the way. For example, 16 goes to 8, 4 and 2, giving N = 3; 2 gives N = 0; 6 goes
            // to 3 and throws. A count of 0 skips the loop and yields N = 0.
            while (entries > 2)
            {
                if ((entries & 0x1) == 1)
                {
                    throw new ArgumentOutOfRangeException("colorPalette",
                            "The color palette must contain entries count equal to the power of 2. "
                                    + "Minimal entries count are 2 and maximal 256.");
                }

                entries = entries >> 1;
                paletteSize++;
            }

            // set the size of local color palette 2 ^ (N+1), where N is paletteSize value.
            result |= paletteSize;

            result = (byte)(result | (1 << 7)); // mark local color palette is present
        }

        if (isGlobalColorPalette)
        {
            result = (byte)(result | (1 << 5));
        }

        if (isInterlaced)
        {
            result = (byte)(result | (1 << 6));
        }

        return result;
    }

    /**
     * Writes the introducer 0x2C, then left, top, width and height as converted by
     * ColorConverter.getBytes, then the flags byte. ImageDescriptorReader reads these back as
     * unsigned 16-bit values at offsets 1, 3, 5 and 7, with the flags at offset 9.
     */
    public static void writeDescriptor(OffsetStream outputStream, Rectangle2 rect, byte frameFlags)

    {
        outputStream.writeByte(((byte)0x2C)); // the image descriptor introducer byte

        byte[] bytes;

        bytes = ColorConverter.getBytes(rect.getLeft()); // image's left position.
        outputStream.write(bytes);

        bytes = ColorConverter.getBytes(rect.getTop()); // image's top position.
        outputStream.write(bytes);

        bytes = ColorConverter.getBytes(rect.getWidth()); // image's width.
        outputStream.write(bytes);

        bytes = ColorConverter.getBytes(rect.getHeight()); // image's height.
        outputStream.write(bytes);

        outputStream.writeByte(frameFlags); // size of palette, indication of local palette existance and indication of interlaced data.
    }

    /**
     * Writes the image-data part that follows the descriptor and any local palette: the code-size
     * byte, then the LZW data. A palette is required because PixelWriter maps colors through it.
     */
    public static void writeFrame(PixelSource pixelsSource, OffsetStream outputStream

        , ColorPalette localColorPalette, byte lzwMinCodeSize, boolean isInterlaced)
    {
        if (localColorPalette == null)
        {
            throw new ArgumentNullException("palette");
        }

        outputStream.writeByte(lzwMinCodeSize); // the LZW minimum code size

        writePixels(pixelsSource, outputStream, localColorPalette, lzwMinCodeSize, isInterlaced);
    }

    @Override
    protected void writeContent(StreamBase stream)

    {
        this.ensureLoaded();
        OffsetStream outputStream = new OffsetStream(stream);
        try
        {
            // Left and top are cut to 16 bits here; width and height were already cut in the
            // constructor.
            Rectangle2 frameBounds = new Rectangle2(this.left & 0xFFFF, this.top & 0xFFFF, this.width, this.height);
            writeDescriptor(outputStream, frameBounds, this.flags);

            // The local palette is written only when the frame has its own, which matches the bit
            // 7 that computeFlags set from that palette. The pixels are encoded with the effective
            // palette, which may be the parent's.
            ColorPalette localColorPalette = this.getPalette();
            if (localColorPalette != null)
            {
                BlockIo.writePalette(outputStream, localColorPalette);
            }

            writeFrame(this, outputStream, this.getEffectivePalette(), this.lzwCodeSize, this.isInterlaced());
        }
        finally
        {
            if (outputStream != null)
            {
                // Disposes the wrapper created above even when writing throws.
                outputStream.dispose();
            }
        }
    }

    protected void onStateChanged(ColorPalette oldColorPalette

        , ColorPalette newColorPalette)
    {
        // Recomputes the palette-size and local-palette bits from the new palette and carries bits
        // 5 and 6 over unchanged, so replacing the palette never alters the interlace flag. A null
        // palette clears bits 0–2 and 7.
        this.flags = computeFlags(newColorPalette, (((int)this.flags & 0xFF) & (1 << 5)) > 0, (((int)this.flags & 0xFF) & (1 << 6)) > 0);
        super.onStateChanged(oldColorPalette, newColorPalette);
    }

    private static void writePixels(PixelSource source, OffsetStream outputStream, ColorPalette palette

        , byte lzwCodeSize, boolean isInterlaced)
    {
        PixelWriter pixelWriter = new PixelWriter(source, outputStream, palette, (lzwCodeSize & 0xFF), source.getWidth(), source.getHeight());
        try
        {
            // Interlaced frames use the BlockWalker overload that is given the frame size, and
            // other frames use the plain walk, the same choice ImageDataReader makes when
            // decoding. Each visited region goes to PixelWriter.handle.
            if (isInterlaced)
            {
                BlockWalker.walk(source.getBounds().copy(), source.getWidth(), source.getHeight(), pixelWriter);
            }
            else
            {
                BlockWalker.walk(source.getBounds().copy(), pixelWriter);
            }
        }
        finally
        {
            if (pixelWriter != null)
            {
                pixelWriter.dispose();
            }
        }
    }

    /**
     * Prefers the frame's own palette and otherwise uses the parent's. With no parent and no
     * palette of its own, resolvePalette throws GifFormatException.
     */
    private ColorPalette getEffectivePalette()
    {
        ColorPalette parentPalette = null;
        if (this.getParent() != null)
        {
            parentPalette = this.getParent().getPalette();
        }

        return resolvePalette(this.getPalette(), parentPalette);
    }

    /**
     * Acts as the region handler given to BlockWalker, as the int and byte sinks that receive each
     * region's pixels, and as the target given to the LzwEncoder.
     */
    private static class PixelWriter extends StreamBase implements RowSink, IntRowSink, RegionHandler, ByteRowSink

    {
        private final OffsetStream stream;

        private final ColorPalette palette;

        private final LzwEncoder encoder;

        private final int height;

        private byte[] buffer;

        private final PixelSource source;

        /**
         * bufferPos is how far buffer is filled. remaining counts the pixels still expected, and
         * reaching zero triggers the final flush and encode.
         */
        private int bufferPos;

        private int remaining;

        public PixelWriter(PixelSource source, OffsetStream outputStream, ColorPalette palette

            , int lzwInitialCodeSize, int width, int height)
        {
            this.source = source;
            this.palette = palette;
            // Writes through a separate OffsetStream over the same underlying stream, which
            // release disposes.
            stream = new OffsetStream(outputStream.getStream());
            stream.rewind();
            encoder = new LzwEncoder(this, lzwInitialCodeSize);

            this.height = height;
            this.remaining = width * height;

            // The index buffer is needed only for the ARGB path. Bytes from an ImageDataReader go
            // straight to the encoder, and buffer stays null.
            if (!usesImageData())
            {
                buffer = Buffers.allocate(remaining);
            }
        }

        /**
         * Converts each ARGB value to its palette index and fills buffer, passing it to the
         * encoder each time it is full. For example, with a 10-byte buffer at position 8 and 5
         * pixels, 2 are copied, the full buffer is written and reset, then 3 more go in, leaving
         * position 3.
         */
        public void write(Rectangle2 rect, int[] pixels, Point location, Point size)
        {
            int count = MathUtil.min(ArrayWrapper.wrap((Object) buffer).getLength() - bufferPos, ArrayWrapper.wrap((Object) pixels).getLength());
            int id = 0;

            do
            {
                for (int i = 0; i < count; i++)
                {
                    // The cast keeps the low 8 bits of the index, which covers palettes of up to
                    // 256 entries.
                    buffer[bufferPos++] = ((byte)palette.indexOf(pixels[id++]));
                }

                if (ArrayWrapper.wrap((Object) buffer).getLength() - bufferPos == 0)
                {
                    encoder.write(buffer, bufferPos);
                    bufferPos = 0;
                }

                count = MathUtil.min(ArrayWrapper.wrap((Object) buffer).getLength() - bufferPos, ArrayWrapper.wrap((Object) pixels).getLength() - id);
            }
            while (count > 0);

            // remaining drops by the whole array length each call, so the call that brings it to
            // zero flushes the partly filled buffer and then finishes encoding.
            remaining -= ArrayWrapper.wrap((Object) pixels).getLength();
            if (remaining == 0)
            {
                encoder.write(buffer, bufferPos);
                encoder.encode(height);
            }
        }

        public void write(Rectangle2 rectangle, byte[] pixels, Point location

            , Point size)
        {
            // Index bytes from ImageDataReader need no palette lookup and go to the encoder as
            // they are.
            encoder.write(pixels, ArrayWrapper.wrap((Object) pixels).getLength());

            remaining -= ArrayWrapper.wrap((Object) pixels).getLength();

            if (remaining == 0)
            {
                // encode is called with the frame height once all width × height pixels have
                // arrived.
                encoder.encode(height);
            }
        }

        public void writeBytes(byte[] bytes, int count)

        {
            // The encoder was given this object at construction; the first count bytes handed here
            // go to the output stream.
            stream.writeRange(bytes, 0, count);
        }

        public void flush()
        {

        }

        /**
         * {@inheritDoc}
        */
        public void onCount(int count)
        {

        }

        /**
         * {@inheritDoc}
        */
        public void handle(Rectangle2 rect)
        {
            // Frames read from a file re-decode their original index bytes, which arrive at the
            // byte write. Other sources supply ARGB pixels through getPixels, which arrive at the
            // int write.
            if (usesImageData())
            {
                ImageDataReader dataReader = (ImageDataReader)readerOf((GifFrame)source);
                dataReader.readPixels(rect.copy(), (ByteRowSink)this);
            }
            else
            {
                source.getPixels(rect.copy(), this);
            }
        }

        protected void release()
        {
            // Disposes the private stream wrapper before the base release.
            stream.dispose();
            super.release();
        }

        private boolean usesImageData()
        {
            // True only when the source is a GifFrame whose data reader is an ImageDataReader.
            boolean result = false;
            if (source instanceof GifFrame)
            {
                result = (readerFor(ObjectCast.cast(source, GifFrame.class)) instanceof ImageDataReader);
            }

            return result;
        }
    }


    /**
     * Both helpers return the frame's data reader and differ only in name.
     */
    static DataReader readerOf(GifFrame frame) {
        return frame.getDataReader();
    }

    static DataReader readerFor(GifFrame frame) {
        return frame.getDataReader();
    }
}
