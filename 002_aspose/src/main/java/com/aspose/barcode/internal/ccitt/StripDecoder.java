/*
 * Reads rows of a strip-organized TIFF image and hands the pixels to a RowProcessor. decode wraps
 * the request in a StripTask and lets AreaProcessor.processWhole pass regions to visit. For each
 * row, visit finds its strip and computes the row's byte position from the strip offset and bytes
 * per row. It then feeds stream chunks to a converter until the row's samples are filled. If a
 * read fails and a palette with a non-zero foreground exists, the rest of that strip is filled
 * with background color instead of throwing. nextRow carries that fill across visits.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.raster.AreaProcessor;
import com.aspose.barcode.internal.raster.ByteRange;
import com.aspose.barcode.internal.raster.ColorConverter;
import com.aspose.barcode.internal.raster.ColorOptions;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.RegionVisitor;
import com.aspose.barcode.internal.raster.RowProcessor;
import com.aspose.barcode.internal.raster.StreamChunkReader;

import java.awt.Color;

class StripDecoder extends BaseImageDecoder
{
    private final ColorOptions palette;

    public StripDecoder(TiffImageOptions options, int width, int height, ColorOptions palette)
    {
        super(options, width, height);
        this.palette = palette;
    }

    @Override
    public void decode(DecodeContext context, PixelRectangle area, RowProcessor processor)
    {
        StripTask task = new StripTask(this, context, processor, area.copy());
        AreaProcessor.processWhole(area.copy(), task);
    }

    static class StripTask implements RegionVisitor
    {
        private final PixelRectangle strip = new PixelRectangle();
        private final DecodeContext dataStream;
        private final long[] stripOffsets;
        private final com.aspose.barcode.internal.ccitt.ColorConverter rowDecoder;
        private final RowProcessor output;
        private final TiffRasterConverter decoder;
        private final ColorOptions palettePixel;
        /**
         * Stays white unless the palette has a non-zero foreground, in which case the palette
         * background is used.
         */
        private int fillColor = ColorConverter.toPacked(Color.WHITE);
        private final StripMap stripIndex;
        private final int[][] colorMap;
        private final long bytesPerRow;
        /**
         * The first row after a failed strip; rows before it are filled, not read. It starts at 0,
         * so nothing is filled before a failure.
         */
        private long nextRow;

        public StripTask(
            StripDecoder owner, DecodeContext dataStream, RowProcessor output, PixelRectangle area)
        {
            area.copyTo(strip);
            this.output = output;
            this.dataStream = dataStream;
            stripOffsets = owner.getOptions().getStripOffsets();
            stripIndex = new StripMap(owner.getHeight(),
                                                    ArrayHelper.wrap(stripOffsets).getLength(),
                                                    owner.getRowsPerStrip());
            colorMap = TiffRasterConverter.createColorMap(owner.getOptions());
            decoder = owner;
            rowDecoder = decoder.createConverter(owner.getOptions(), colorMap, strip.copy());
            // Rounds bits up to whole bytes: 1 bit per pixel at width 100 gives (100 + 7) / 8 =
            // 13.
            bytesPerRow =
                (owner.getOptions().getBitsPerPixel() * owner.getWidth() + 7 & 0xffffffffL) / 8L;
            palettePixel = owner.palette;

            if (palettePixel != null && palettePixel.getForegroundColor() != 0)
            {
                fillColor = palettePixel.getBackgroundColor();
            }
        }

        @Override
        public void visit(PixelRectangle area)
        {
            int width = area.getWidth();
            final int[] samples = new int[width * area.getHeight()];
            // This is the chunk size handed to the reader. It counts bits up to the area's right
            // edge, so 1 bit per pixel with right edge 50 gives 7 bytes.
            int rowBytes = (decoder.getOptions().getBitsPerPixel() * area.getRight() + 7) / 8;
            int stripIdx = 0;

            // A region starting at row 0 lies in strip 0, so the lookup is needed only below the
            // top.
            if (area.getTop() > 0)
            {
                stripIdx = stripIndex.getStripIndex(area.getTop());
            }

            int outIndex = 0;

            for (long row = area.getTop(); (row & 0xffffffffL) < area.getBottom(); ++row)
            {
                // Steps to the next strip once the row reaches its start row, which relies on rows
                // rising by one.
                if ((row & 0xffffffffL) == stripIndex.getStartRow(stripIdx + 1))
                {
                    ++stripIdx;
                }

                // Rows inside a strip that already failed get fillColor without touching the
                // stream.
                if ((row & 0xffffffffL) < (nextRow & 0xffffffffL))
                {
                    for (int x = 0; x < width; x++)
                    {
                        samples[outIndex++] = fillColor;
                    }
                }
                else
                {
                    rowDecoder.seek((int)(row & 0xffffffffL));
                    // Strip start plus rows into the strip times bytes per row. For example,
                    // offset 1000, row 10 and a strip starting at row 8 with 13 bytes per row give
                    // 1026.
                    long offset = (stripOffsets[stripIdx] & 0xffffffffL)
                        + (((row & 0xffffffffL) - (stripIndex.getStartRow(stripIdx) & 0xffffffffL))
                           * (bytesPerRow & 0xffffffffL) & 0xffffffffL);
                    // The sample index just past this row within the region: top 4, width 50, row
                    // 5 gives (5 + 1 - 4) * 50 = 100.
                    long endIndex = ((row & 0xffffffffL) + 1 - area.getTop()) *area.getWidth();

                    StreamChunkReader reader = new StreamChunkReader(dataStream.getStream(), offset & 0xffffffffL,
                                                                                                         rowBytes);

                    for (; ; )
                    {
                        ByteRange chunk = reader.readChunk().duplicate();

                        // A non-zero value reports a failed read.
                        if (chunk.length != 0)
                        {
                            if (palettePixel != null && palettePixel.getForegroundColor() != 0)
                            {
                                // Marks the rest of this strip as filled, then fills the current
                                // row and stops reading it.
                                nextRow = stripIndex.getStartRow(stripIdx + 1);

                                for (int x = 0; x < width; x++)
                                {
                                    samples[outIndex++] = fillColor;
                                }

                                break;
                            }

                            // Without the palette fallback, a failed read aborts the whole region,
                            // naming the strip index and the chunk's label.
                            throw new IllegalStateException(StringHelper.concat(new String[] {
                                "Failed to decode the image strip ",
                                Int32Helper.toText(stripIdx),
                                ". Details: ", chunk.label}));
                        }

                        // The one-element holder lets decodeBlock report how far it advanced the
                        // output index.
                        int[] outIndexHolder = {outIndex};
                        rowDecoder.decodeBlock(chunk.data, chunk.offset, samples, outIndexHolder);
                        outIndex = outIndexHolder[0];

                        if (outIndex >= endIndex)
                        {
                            break;
                        }
                    }
                }
            }

            // All rows of the region go out in one call, with its location and bottom-right
            // corner.
            output.process(area.copy(), samples, area.getLocation().duplicate(),
                           new Point2(area.getRight(), area.getBottom()));
        }
    }
}
