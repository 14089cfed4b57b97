/*
 * Represents one GIF image frame as a cached raster source. It keeps the image descriptor values
 * (position, size, packed flags and LZW code size) and can be backed by a GifImageData reader that
 * decodes pixels on demand. Saving goes through writeData, which writes the descriptor, the
 * frame's own palette if it has one, the code size byte, and then the LZW-encoded palette indices
 * produced by the nested PixelWriter. Palette lookups prefer the frame's palette over its
 * parent's. The graphic control is the block directly before this frame in the parent image model.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.ms.System.BitConverter;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.raster.AreaProcessor;
import com.aspose.barcode.internal.raster.ByteArrayAllocator;
import com.aspose.barcode.internal.raster.CachedRasterSource;
import com.aspose.barcode.internal.raster.DisposableBase;
import com.aspose.barcode.internal.raster.LzwEncoder;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.RasterSource;
import com.aspose.barcode.internal.raster.RegionVisitor;
import com.aspose.barcode.internal.raster.RowProcessor;
import com.aspose.barcode.internal.raster.ScanSink;
import com.aspose.barcode.internal.raster.SubStream;
import com.aspose.barcode.internal.raster.SupportsRasterSource;

/**
 * Represents GIF image frame.
 */
public class GifFrame extends CachedRasterSource implements Block, SupportsRasterSource {
    /**
     * initialize keeps this between 2 and 8, and it is written as the byte before the LZW data.
     */
    private byte codeSize;
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * The image descriptor's packed byte: 0x80 means a local palette is present, 0x40 interlaced,
     * 0x20 sorted, and the low bits encode the palette size.
     */
    private byte packedFlags;
    private int transparentIndex;
    /**
     * While this is null, getGraphicControl returns null and resolvePalette has no global palette
     * to fall back on.
     */
    private RasterSource parent;

    /**
     * Instantiates a new gif frame without a data reader.
     */
    public GifFrame(int width, int height, int left, int top, Palette palette, boolean sortedPalette, boolean interlacedImage, byte codeSize) {
        this(null, width, height, left, top, palette, sortedPalette, interlacedImage, codeSize);
    }

    /**
     * Instantiates a new gif frame.
     */
    public GifFrame(GifImageData dataReader, int width, int height, int left, int top, Palette palette, boolean sortedPalette, boolean interlacedImage, byte codeSize) {
        super(palette);

        // left and top are masked to their low 16 bits, matching the unsigned 16-bit fields of a
        // GIF image descriptor; for example, -1 becomes 65535.
        initialize(palette, width, height, left & 0xffff, top & 0xffff, sortedPalette, interlacedImage, codeSize);

        this.setDataReader(dataReader);

        // Linking the reader back to this frame lets it reach the frame's graphic control and
        // transparency settings while decoding.
        if (dataReader != null)
            dataReader.setFrame(this);
    }

    @Override
    public int getWidth() {
        return left;
    }

    @Override
    public int getHeight() {
        return top;
    }

    /**
     * Whether the interlaced flag is set in the packed fields.
     *
     * @return true, if set
     */
    public boolean releaseReader() {
        // Flags are read only after ensureReady. The 0x40 bit is the interlace flag; writeData
        // passes it on to choose the traversal in writeImageData.
        ensureReady();
        return (packedFlags & 0xff & 0x40) != 0;
    }

    /**
     * Width.
     *
     * @return the int
     */
    public int getWidth3() {
        ensureReady();
        return width;
    }

    /**
     * Height.
     *
     * @return the int
     */
    public int getHeight3() {
        ensureReady();
        return height;
    }

    public GraphicControl getGraphicControl() {
        GraphicControl result = null;

        // Finds this frame by identity among the parent's blocks and returns the block before it
        // only if that block is a GraphicControl. A frame at index 0, a frame that is not found,
        // or a parent that is not an ImageModel gives null.
        if (getParent() instanceof ImageModel) {
            Block[] blocks = TypeHelper.cast(getParent(), ImageModel.class).getBlocks();
            for (int i = 0; i < MemoryStream.wrap((Object) blocks).length(); i++) {
                if (blocks[i] == this) {
                    if (i > 0) {
                        Block previousBlock = blocks[i - 1];
                        if (previousBlock instanceof GraphicControl) {
                            result = (GraphicControl) previousBlock;
                        }
                    }
                    break;
                }
            }
        }

        return result;
    }

    /**
     * The image model that holds this frame, or null.
     */
    public RasterSource getParent() {
        return parent;
    }

    public void setParent(RasterSource parent) {
        this.parent = parent;
    }

    /**
     * Writes the frame's blocks, as saveTo does.
     */
    public void writeTo(InputSource stream) {
        saveTo(stream);
    }

    public int getTransparentIndex() {
        return transparentIndex;
    }

    public void setTransparentIndex(int value) {
        this.transparentIndex = value;
    }

    /**
     * Chooses the palette.
     *
     * @param localColorTable the local color table
     * @param colorTable      the color table
     * @return the palette to use
     */
    public static Palette choosePalette(Palette localColorTable, Palette colorTable) {
        Palette result = null;

        // The local table wins over the global one. With neither, pixels cannot be mapped to
        // colors, so a GifFormatException is thrown.
        if (localColorTable != null)
            // then local color table should be used
            result = localColorTable;
        else if (colorTable != null)
            // then global color table is used
            result = colorTable;

        if (result == null)
            throw new GifFormatException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");

        return result;
    }

    /**
     * Packs the flags to represent through single byte.
     *
     * @param colorPalette    the local color palette, or null if not present
     * @param sortedPalette   the sorted palette flag
     * @param interlacedImage the interlaced image flag
     * @return packed flags
     */
    public static byte packFlags(Palette colorPalette, boolean sortedPalette, boolean interlacedImage) {
        byte packedFlags = 0;

        if (colorPalette != null) {
            // A one-entry palette is rejected here because the halving loop below would skip it
            // and accept it.
            if (colorPalette.size() == 1)
                throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            byte paletteSize = 0;
            int size = colorPalette.size();
            // Halves the size until it reaches 2, counting the steps and rejecting any odd value
            // met on the way, so paletteSize ends as log2(size) - 1. For example, 256 takes seven
            // halvings and gives 0x87 once the local flag is added; 2 gives 0x80; 6 halves to 3
            // and is rejected.
            while (size > 2) {
                if ((size & 0x1) == 1)
                    throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                size = size >> 1;
                paletteSize++;
            }
            // palette size bits plus the local color table flag
            packedFlags = (byte) ((byte) (packedFlags | paletteSize) | 0x80);
        }

        if (sortedPalette) {
            packedFlags |= 0x20;
        }

        if (interlacedImage) {
            packedFlags |= 0x40;
        }

        return packedFlags;
    }

    /**
     * Feeds a frame's pixels to an LzwEncoder as palette indices and writes the encoder's output
     * to its own SubStream. Pixels arrive either as colors through process, which maps each one
     * through the palette and batches them in a buffer, or as ready-made indices through
     * writeBytes when the frame is backed by GifImageData. remaining counts the pixels still
     * expected, and the encoder is flushed when it reaches zero.
     */
    private static class PixelWriter extends DisposableBase implements ScanSink, RowProcessor, RegionVisitor, ByteRowProcessor {

        private final SubStream stream;
        private final Palette palette;
        private final LzwEncoder encoder;
        private final RasterSource frame;
        private final int stride;
        private byte[] buffer;
        private int bufferPos;
        private int remaining;

        public PixelWriter(RasterSource frame, SubStream stream, Palette palette, int codeSize, int width, int stride) {
            super();
            this.frame = frame;
            this.palette = palette;
            // the encoder writes through its own view of the base stream
            this.stream = new SubStream(stream.getBaseStream());
            this.stream.rewind();
            this.encoder = new LzwEncoder(this, codeSize);
            encoder.startEncoding();
            this.stride = stride;
            // width * stride is the total pixel count expected; writeImageData passes the frame's
            // height as stride.
            this.remaining = width * stride;
            // The buffer is needed only on the color path, because on the data reader path indices
            // go straight to the encoder.
            if (!usesDataReader()) {
                buffer = ByteArrayAllocator.allocate(remaining);
            }
        }

        @Override
        public void process(PixelRectangle region, int[] colors, Point2 start, Point2 stride) {
            // Fills the buffer with palette indices and encodes it each time it fills up. For
            // example, with a buffer of length 10, bufferPos 6 and 8 colors: 4 indices fill the
            // buffer, it is encoded and reset, then the other 4 land at positions 0 to 3, leaving
            // bufferPos at 4.
            int count = Math.min(MemoryStream.wrap(buffer).length() - bufferPos, MemoryStream.wrap(colors).length());
            int ichunk = 0;
            do {
                for (int i = 0; i < count; i++)
                    buffer[bufferPos++] = (byte) palette.findIndex(colors[ichunk++]);
                if (MemoryStream.wrap(buffer).length() - bufferPos == 0) {
                    encoder.encode(buffer, bufferPos);
                    bufferPos = 0;
                }
                count = Math.min(MemoryStream.wrap(buffer).length() - bufferPos, MemoryStream.wrap(colors).length() - ichunk);
            }
            while (count > 0);
            // Counts down by the number of colors in each call; the partial buffer and the encoder
            // are flushed only on the call that brings remaining to exactly zero.
            remaining -= MemoryStream.wrap(colors).length();
            if (remaining == 0) {
                // encode what is left in the buffer, then finish the data
                encoder.encode(buffer, bufferPos);
                encoder.flushCode(this.stride);
            }
        }

        @Override
        public void writeBytes(PixelRectangle region, byte[] colors, Point2 start, Point2 stride) {
            // No need to reorder bytes to write individual color index.
            encoder.encode(colors, MemoryStream.wrap(colors).length());
            // Same countdown as in process, but without a buffer, because the encoder receives the
            // indices directly.
            remaining -= MemoryStream.wrap(colors).length();
            if (remaining == 0) {
                encoder.flushCode(this.stride);
            }
        }

        @Override
        public void write(byte[] buffer, int length) {
            // Called by the encoder with its output, which is written from offset 0 to this
            // writer's SubStream.
            stream.writeRange(buffer, 0, length);
        }

        @Override
        public void flush() {
        }

        @Override
        public void writeByte(int val) {
        }

        @Override
        public void visit(PixelRectangle region) {
            // Chooses how pixels are fetched for each region: the data reader route delivers raw
            // indices to writeBytes, while the loadRegion route delivers colors to process.
            if (usesDataReader()) {
                // the frame's own data reader is utilized
                ((GifImageData) ((GifFrame) frame).getDataReader()).dispatch(region.copy(), (ByteRowProcessor) this);
            } else {
                // otherwise standard datasource.
                frame.loadRegion(region.copy(), this);
            }
        }

        @Override
        protected void releaseManaged() {
            stream.dispose();
            super.releaseManaged();
        }

        /**
         * True only for a GifFrame whose data reader is a GifImageData; the constructor uses the
         * same test to decide whether to allocate the buffer.
         */
        private boolean usesDataReader() {
            return frame instanceof GifFrame && TypeHelper.cast(frame, GifFrame.class).getDataReader() instanceof GifImageData;
        }

    }

    /**
     * Writes image descriptor to the stream.
     *
     * @param stream the incremental stream
     * @param frame  the frame
     */
    public static void writeImageDescriptor(SubStream stream, PixelRectangle frame, byte packedFields) {
        // 0x2C is the GIF image separator; the position values, size values and packed byte follow
        // it.
        stream.writeByte((byte) 0x2C);
        stream.write(BitConverter.getBytes(frame.getLeft()));
        stream.write(BitConverter.getBytes(frame.getTop()));
        stream.write(BitConverter.getBytes(frame.getWidth()));
        stream.write(BitConverter.getBytes(frame.getHeight()));
        stream.writeByte(packedFields);
    }

    /**
     * Writes frame to the incremental stream.
     *
     * @param source       the frame to write
     * @param targetStream the stream to write the frame to.
     * @param palette      the frame pixels palette used for resolving colors.
     * @param codeSize     the code size.
     */
    public static void writeFrame(RasterSource source, SubStream targetStream, Palette palette, byte codeSize, boolean storeOut) {
        // A null palette is rejected before any byte is written, so in that case the stream is
        // left untouched.
        if (palette == null) {
            throw new ArgumentNullException("palette");
        }
        // write code size
        targetStream.writeByte(codeSize);

        writeImageData(source, targetStream, palette, codeSize, storeOut);
    }

    @Override
    protected void writeData(InputSource ms) {
        ensureReady();

        SubStream streamContainer = new SubStream(ms);
        try {
            // The descriptor comes first, then the local palette only when the frame has its own,
            // then the code size and pixel data.
            writeImageDescriptor(streamContainer, new PixelRectangle(width & 0xffff, height & 0xffff, left, top), this.packedFlags);
            Palette colorTable = getPalette();
            if (colorTable != null) {
                ExtensionReader.writePalette(streamContainer, colorTable);
            }

            // resolvePalette falls back to the parent's palette when the frame has none, and the
            // interlace bit chooses how pixels are traversed.
            writeFrame(this, streamContainer, resolvePalette(), codeSize, releaseReader());
        } finally {
            if (streamContainer != null) {
                streamContainer.dispose();
            }
        }
    }

    @Override
    protected void onPaletteChanged(Palette oldValue, Palette newValue) {
        // Keeps the sorted and interlace bits and recomputes the palette bits from the new
        // palette. packFlags throws for an invalid size before super is notified.
        this.packedFlags = packFlags(newValue, (this.packedFlags & 0xff & 0x20) > 0, (this.packedFlags & 0xff & 0x40) > 0);
        super.onPaletteChanged(oldValue, newValue);
    }

    private static void writeImageData(RasterSource frame, SubStream stream, Palette palette, byte codeSize, boolean releaseColorIndices) {
        PixelWriter writer = new PixelWriter(frame, stream, palette, codeSize & 0xff, frame.getWidth(), frame.getHeight());
        try {
            // Interlaced frames are walked with processRegion using the frame's size; other frames
            // use processWhole over the full rectangle.
            if (releaseColorIndices) {
                AreaProcessor.processRegion(frame.getRect().copy(), frame.getWidth(), frame.getHeight(), writer);
            } else {
                AreaProcessor.processWhole(frame.getRect().copy(), writer);
            }
        } finally {
            // The writer is disposed even if encoding throws, which releases its SubStream.
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    private Palette resolvePalette() {
        Palette globalPalette = null;
        if (this.getParent() != null) {
            globalPalette = this.getParent().getPalette();
        }
        return GifFrame.choosePalette(this.getPalette(), globalPalette);
    }

    private void initialize(Palette palette, int width, int height, int left, int top, boolean sortedPalette, boolean interlacedImage, byte codeSize) {
        packedFlags = packFlags(palette, sortedPalette, interlacedImage);

        // here - setting up the frame size
        this.width = width;
        this.height = height;
        // The comparison is unsigned, so a byte such as 0x80 counts as 128 and clamps to 8. For
        // example, 12 becomes 8, and 0 or 1 becomes 2.
        if ((codeSize & 0xff) > 8) {
            this.codeSize = 8;
        } else if ((codeSize & 0xff) < 2) {
            this.codeSize = 2;
        } else {
            this.codeSize = codeSize;
        }
        this.left = left;
        this.top = top;

    }

}
