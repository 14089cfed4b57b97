/*
 * Decodes a GIF frame's LZW pixel data from a stream at a stored offset and delivers it either as
 * palette index bytes or as ARGB colors. Every read seeks back to that offset and starts a fresh
 * LzwDecoder. It then walks the requested rectangle with BlockWalker, using the overload given
 * width and height when the frame is interlaced, and hands each region to PixelDecoder.
 * PixelDecoder decodes exactly the region's pixel count and sends the bytes on; RowCollector and
 * RegionCopier turn them into colors clipped to the requested bounds. The owning frame must be set
 * through setFrame before reading, since decoding consults its effect.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.codec.BlockWalker;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.codec.DataReader;
import com.aspose.barcode.internal.codec.IndexedPalette;
import com.aspose.barcode.internal.codec.IntRowSink;
import com.aspose.barcode.internal.codec.LzwDecoder;
import com.aspose.barcode.internal.codec.OffsetStream;
import com.aspose.barcode.internal.codec.PixelEffect;
import com.aspose.barcode.internal.codec.PixelPredictor;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.codec.RegionHandler;
import com.aspose.barcode.internal.codec.StateRecord;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class ImageDataReader implements DataReader
{
    private final OffsetStream dataStream;

    private final ColorPalette palette;

    private final int width;

    private final int height;

    private final int lzwCodeSize;

    private final boolean interlaced;

    /**
     * Position of the first LZW sub-block, just after the code-size byte.
     */
    private final long dataOffset;

    private GifFrame frame;

    /**
     * The stream and the palette must be non-null; width, height and code size are taken as given.
     */
    public ImageDataReader(OffsetStream loadPixelsDataStream, long offset, boolean interlaced, ColorPalette pixelsPalette, int width

        , int height, int lzwMinimumCodeSize)
    {
        if (loadPixelsDataStream == null)
        {
            throw new ArgumentNullException("loadPixelsDataStream");
        }

        if (pixelsPalette == null)
        {
            throw new ArgumentNullException("pixelsPalette");
        }

        dataOffset = offset;
        dataStream = loadPixelsDataStream;
        palette = pixelsPalette;
        this.width = width;
        this.height = height;
        lzwCodeSize = lzwMinimumCodeSize;
        this.interlaced = interlaced;
    }

    public final void setFrame(GifFrame frame)
    {
        this.frame = frame;
    }

    public final void readPixels(Rectangle2 rect, IntRowSink rowSink)

    {
        // Color reads go through the index path: RowCollector receives the index bytes and
        // converts them to colors.
        RowCollector sink = new RowCollector(rect.copy(), this, rowSink);
        readPixels(rect.copy(), sink);
    }

    public final void readPixels(Rectangle2 rect, ByteRowSink rowSink)

    {
        // Seeking back to the data offset on every call means each read decodes from the frame's
        // first code, whatever was read before.
        dataStream.seek(dataOffset, 0);
        LzwDecoder decoder = new LzwDecoder(dataStream, this.lzwCodeSize);
        decoder.reset();

        final PixelDecoder pixelDecoder = new PixelDecoder(this.palette, this.frame,

               decoder, rowSink);

        if (interlaced)
        {
            // Width and height are passed as unsigned 16-bit values.
            BlockWalker.walk(rect.copy(), width & 0xFFFF, height & 0xFFFF, pixelDecoder);
        }
        else
        {
            BlockWalker.walk(rect.copy(), pixelDecoder);
        }
    }


    /**
     * Accessors used by the nested RowCollector.
     */
    static ColorPalette paletteOf(ImageDataReader reader) {
        return reader.palette;
    }

    static GifFrame frameOf(ImageDataReader reader) {
        return reader.frame;
    }

    /**
     * Maps predicted ARGB values back to palette indices, making a new byte array for each call.
     */
    private static class IndexMapper implements IntRowSink
    {
        private final ByteRowSink sink;

        private final ColorPalette palette;

        public IndexMapper(ByteRowSink success, ColorPalette palette)
        {
            sink = success;
            this.palette = palette;
        }

        public void write(Rectangle2 rect, int[] pixels, Point location, Point size)
        {
            byte[] indices = new byte[ArrayWrapper.wrap((Object) pixels).getLength()];
            for (int i = 0; i < ArrayWrapper.wrap((Object) pixels).getLength(); i++)
            {
                indices[i] = (byte)((int)palette.indexOf(pixels[i]));
            }

            sink.write(rect.copy(), indices, location.copy(), size.copy());
        }
    }

    private static class PixelDecoder implements RegionHandler
    {
        private final ColorPalette decodePalette;

        private final PixelEffect effect;

        private final LzwDecoder decoder;

        private final ByteRowSink sink;

        private int colorIndex;

        private int colorValue = 0;

        private ColorPalette palette;

        public PixelDecoder(ColorPalette palette, GifFrame frame, LzwDecoder decoder

            , ByteRowSink rowsSink)
        {
            // The frame must be set, since its effect is read at once. With an effect, a reduced
            // palette keeps every entry except the frame's color index and, when the Graphic
            // Control has transparency, its transparent index. For example, with 4 colors, color
            // index 1 and transparent index 3, it keeps entries 0 and 2.
            effect = frame.getEffect();
            if (effect != null)
            {
                this.palette = palette;
                colorIndex = frame.getColorIndex();
                colorValue = palette.getColor(colorIndex);
                boolean hasTransparency =

                        frame.getGraphicControl() != null && frame.getGraphicControl().hasTransparency();

                ObjectList<Integer> colors = new ObjectList<Integer>();
                for (int i = 0; i < palette.getCount(); i++)
                {
                    if (i != frame.getColorIndex() && (!hasTransparency
                            || ((int)frame.getGraphicControl().getTransparentIndex() & 0xFF) != i))
                    {
                        colors.add(_Integer.valueOf(palette.getColors()[i]));
                    }
                }

                Integer[] colorsArray = colors.toArray(new Integer[0]);
                int[] temp = new int[colorsArray.length];
                for (int i = 0; i < temp.length; i++)
                {
                    temp[i] = (colorsArray[i]).intValue();
                }

                decodePalette = new IndexedPalette(temp);
            }
            else
            {
                decodePalette = palette;
            }
            this.decoder = decoder;
            sink = rowsSink;
        }

        public void handle(Rectangle2 rect)
        {
            PixelPredictor predictor = null;
            if (effect != null)
            {
                // The predictor writes its output through IndexMapper, so the sink still receives
                // index bytes.
                predictor = PixelPredictor.create(effect.getMode(), effect.getColumns(), effect.getRows(), rect.getWidth()

                    , rect.getHeight(),
                        new IndexMapper(sink, palette));
            }

            // Exactly width × height indices are requested for the region.
            byte[] indices = new byte[rect.getWidth() * rect.getHeight()];

            StateRecord result = decoder.decode(indices, indices.length).copy();
            int consumed = result.count;
            // A short decode or a false flag from the decoder means the data does not match the
            // region size, and GifFormatException is thrown.
            if (ArrayWrapper.wrap((Object) indices).getLength() != consumed || !result.flag)
            {
                throw new GifFormatException(
                        "Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            if (effect != null && predictor != null)
            {
                int[] pixels = new int[rect.getWidth() * rect.getHeight()];
                for (int i = 0; i < ArrayWrapper.wrap((Object) indices).getLength(); i++)
                {
                    // Indices are read unsigned before the palette lookup, so entries 128–255
                    // resolve correctly.
                    pixels[i] = (palette.getColor((int)indices[i] & 0xFF));
                }

                predictor.write(rect.copy(), pixels, rect.getLocation().copy(), new Point(rect.getRight(), rect.getBottom()));
            }
            else
            {
                // Without an effect, the raw indices go straight to the sink, with the region's
                // width and height as the size.
                sink.write(rect.copy(), indices, rect.getLocation().copy(),

                        new Point(rect.getWidth(), rect.getHeight()));
            }
        }
    }

    /**
     * Turns each decoded index region into colors for an IntRowSink, clipped to the bounds
     * originally requested.
     */
    private static class RowCollector implements ByteRowSink
    {
        private final IntRowSink sink;

        private final ImageDataReader reader;

        private final Rectangle2 bounds = new Rectangle2();

        public RowCollector(Rectangle2 rect, final ImageDataReader imageDataReader, IntRowSink success)

        {
            rect.copyTo(bounds);
            reader = imageDataReader;
            sink = success;
        }

        public void write(Rectangle2 rect, byte[] pixels, Point location, Point size)

        {
            final int[] colorTable = paletteOf(reader).getColors();

            // When the preceding Graphic Control marks a transparent index inside the table, that
            // entry is set to 0 before copying, so those pixels come out with every channel zero.
            if (frameOf(reader) != null)
            {
                GraphicControl graphicControl = frameOf(reader).getGraphicControl();
                if (graphicControl != null && graphicControl.hasTransparency())
                {
                    int transparentIndex = (int)graphicControl.getTransparentIndex() & 0xFF;
                    if (transparentIndex >= 0 && transparentIndex < ArrayWrapper.wrap((Object) colorTable).getLength())
                    {
                        colorTable[transparentIndex] = 0;
                    }
                }
            }

            final RegionCopier copier = new RegionCopier(pixels, rect.copy(),

                colorTable, sink);
            // Walking the requested bounds lets RegionCopier emit only the part that overlaps the
            // decoded region.
            BlockWalker.walk(bounds.copy(), copier);
        }
    }

    private static class RegionCopier implements RegionHandler
    {
        private final int[] palette;

        private final byte[] sourceBytes;

        private final Rectangle2 sourceBounds = new Rectangle2();

        private final IntRowSink sink;

        public RegionCopier(byte[] sourcePixels, Rectangle2 pixelsBounds, int[] colorTable

            , IntRowSink success)
        {
            palette = colorTable;
            sourceBytes = sourcePixels;
            pixelsBounds.copyTo(sourceBounds);

            sink = success;
        }

        public void handle(Rectangle2 rect)
        {
            Rectangle2 destBounds = Rectangle2.intersect(sourceBounds.copy(), rect.copy()).copy();
            // Nothing is emitted when the decoded region and the walked region do not overlap.
            if (!destBounds.isEmpty())
            {
                // Destination buffer for the GifFrame's pixels.
                int[] pixels = ArrayCopier.create(destBounds.getWidth() * destBounds.getHeight());

                // The copy from byte palette indices to int array with color values.
                for (int y = destBounds.getTop(); y < destBounds.getBottom(); y++)
                {
                    // Row offsets are measured from each rectangle's top. For source (0,2,10,3)
                    // and walked region (0,3,10,5), the overlap is (0,3,10,2): row 3 reads from
                    // index 10 and writes at 0, and row 4 reads from 20 and writes at 10.
                    final int srcIdx = (y - sourceBounds.getTop()) * sourceBounds.getWidth();
                    final int destIdx = (y - destBounds.getTop()) * destBounds.getWidth();

                    for (int x = 0; x < destBounds.getWidth(); x++)
                    {
                        // Translate index to palette color value and write to destination buffer.
                        pixels[x + destIdx] = (palette[(int)sourceBytes[x + srcIdx] & 0xFF]);
                    }
                }

                sink.write(destBounds.copy(), pixels, destBounds.getLocation().copy(),

                        new Point(destBounds.getRight(), destBounds.getBottom()));
            }
        }
    }
}
