/*
 * Decodes strip-organized TIFF data into int pixel arrays for a requested rectangle and hands them
 * to a RowProcessor. A StripDecoder visits the area and seeks a BitReader to the strip that holds
 * each row. It then runs the strip bytes through an LzwCompressor into a buffer and lets a
 * ColorConverter from the owner turn them into pixels. When a strip fails, decoding aborts unless
 * a foreground color is set; in that case the rest of that strip is filled with the background
 * color and decoding goes on.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.ms.System.MathHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.System.SystemArray;
import com.aspose.barcode.internal.raster.AreaProcessor;
import com.aspose.barcode.internal.raster.ByteArrayAllocator;
import com.aspose.barcode.internal.raster.ColorOptions;
import com.aspose.barcode.internal.raster.LzwCompressor;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.RegionVisitor;
import com.aspose.barcode.internal.raster.RowProcessor;

class TiffStripImage extends BaseImageDecoder {
    /**
     * Pixel cap per visited region. A value of 0 or below disables the check.
     */
    private static int maxPixels;
    private final ColorOptions tagDefinition;
    private int predictor;
    private int samplesPerPixel;
    private int bitsPerSample2;
    private int rowBytes;

    public TiffStripImage(TiffImageOptions options, int width, int height, ColorOptions tagDefinition) {
        super(options, width, height);
        this.tagDefinition = tagDefinition;
    }

    public void setPredictor(int value) {
        predictor = value;
    }

    public void setSamplesPerPixel(int value) {
        samplesPerPixel = value;
    }

    public void setBitsPerSample(int value) {
        bitsPerSample2 = value;
    }

    public void setRowBytes(int value) {
        rowBytes = value;
    }

    @Override
    public void decode(DecodeContext data, PixelRectangle rectangle, RowProcessor processor) {
        // Each decode call builds a fresh StripDecoder, so converter and failure state never carry
        // from one call to the next.
        TiffStripImage.StripDecoder strip = new TiffStripImage.StripDecoder(this, data, processor, rectangle.copy());
        AreaProcessor.processWhole(rectangle.copy(), strip);
    }

    /**
     * Visitor that decodes one region at a time. Its converter, strip limit and reset flag persist
     * between visits, so a following region can continue inside the same strip.
     */
    private static class StripDecoder implements RegionVisitor {
        private final TiffStripImage owner;
        private final RowProcessor sink;
        private final BitReader stripReader;
        private final int rowSize;
        private final PixelRectangle buffer = new PixelRectangle();
        private final int bytesPerRow;
        private final int[][] codeTables;
        private final ColorOptions tagEntry;
        private int stripLimit;
        private ColorConverter decoder;
        private LzwCompressor compressor;
        private int bufferLimit;
        private boolean needsReset;
        private DecodeContext input;

        public StripDecoder(TiffStripImage owner, DecodeContext data, RowProcessor sink, PixelRectangle rectangle) {
            rectangle.copyTo(buffer);
            this.sink = sink;
            this.owner = owner;
            long[] offsets = owner.getOptions().getStripOffsets();
            rowSize = owner.getRowsPerStrip();
            int bitsPerPixel = owner.getOptions().getBitsPerPixel();
            // Row size rounded up to whole bytes. For example, 10 pixels at 1 bit per pixel gives
            // (10 + 7) / 8 = 2.
            bytesPerRow = (owner.getWidth() * bitsPerPixel + 7) / 8;
            stripReader = new BitReader(data.getStream(), owner.getOptions(), owner.getHeight(), SystemArray.wrap(offsets).getLength(), rowSize);
            codeTables = TiffRasterConverter.createColorMap(owner.getOptions());
            tagEntry = owner.tagDefinition;
            input = data;
        }

        @Override
        public void visit(PixelRectangle rectangle) {
            int pixelCount = rectangle.getWidth() * rectangle.getHeight();
            // An oversized region fails before the pixel array is allocated.
            if (TiffStripImage.maxPixels > 0 && pixelCount > TiffStripImage.maxPixels) {
                throw new OutOfMemoryException();
            } else {
                int[] decoded = new int[pixelCount];
                int pos = 0;
                // The buffer holds one full strip of rows.
                byte[] stripBuffer = ByteArrayAllocator.allocate(bytesPerRow * rowSize);

                try {
                    boolean atEnd;
                    while (pos < pixelCount) {
                        int decodedCount = 0;
                        // Image row of the next pixel to produce. For example, with width 50, top
                        // 10 and pos 120, the row is 120 / 50 + 10 = 12.
                        int row = pos / rectangle.getWidth() + rectangle.getTop();
                        if (row < stripLimit) {
                            // rows of a strip that failed to decode are filled with the background color
                            if (decoder != null) {
                                // Pixels the converter already decoded from that strip go out
                                // first. If they fill the region, the loop ends.
                                int[] posRef = new int[]{pos};
                                decoder.fillPairs(decoded, posRef);
                                pos = posRef[0];
                                if (pos == pixelCount) {
                                    continue;
                                }
                            }

                            int background = tagEntry.getBackgroundColor();
                            // The fill runs to the first row of the next strip or to the region
                            // end, whichever comes first. For example, with the next strip at row
                            // 20, top 10, width 50 and pos 120, it fills (20 - 10) * 50 - 120 =
                            // 380 pixels.
                            int fillCount = MathHelper.min((stripReader.nextIndex(row) - rectangle.getTop()) * rectangle.getWidth() - pos, pixelCount - pos);

                            for (int k = 0; k < fillCount; ++k) {
                                decoded[pos++] = background;
                            }

                            // After the fill, the next strip must be re-seeked and given a new
                            // converter.
                            needsReset = true;
                        } else {
                            atEnd = false;
                            if (decoder != null) {
                                decodedCount = decoder.getCount();
                                atEnd = decoder.isEnd();
                            }

                            // A new converter is made after a failure, or when the current one has
                            // consumed a whole strip's bytes without reaching its end. On the
                            // first visit both counts are 0, which also triggers this setup.
                            if (needsReset || decodedCount == bufferLimit && !atEnd) {
                                int startRow = stripReader.seek(row);
                                decoder = owner.createConverter(owner.getOptions(), codeTables, buffer.copy());
                                // Byte limit of the strip: its row count, shorter for the last
                                // strip, times bytes per row. For example, with height 100, a
                                // strip starting at row 90, 30 rows per strip and 2 bytes per row,
                                // the limit is min(10, 30) * 2 = 20.
                                bufferLimit = MathHelper.min(owner.getHeight() - startRow, rowSize) * bytesPerRow;
                                decoder.seek(startRow);
                                needsReset = false;
                            }

                            int[] posRef = new int[]{pos};
                            decoder.fillPairs(decoded, posRef);
                            pos = posRef[0];
                            if (pos < pixelCount) {
                                // Reads no more than fits in the buffer or remains in the strip:
                                // the limit becomes min(count + buffer length, bufferLimit) -
                                // count.
                                int limit = MathHelper.min(decoder.getCount() + SystemArray.wrap(stripBuffer).getLength(), bufferLimit);
                                limit -= decoder.getCount();
                                compressor = new LzwCompressor(stripReader);
                                // produced is the number of bytes placed in stripBuffer, and a
                                // negative value marks a failed strip.
                                int produced = compressor.compress(stripBuffer, 0, limit);
                                posRef[0] = pos;
                                decoder.decodeBlock(stripBuffer, produced, decoded, posRef);
                                pos = posRef[0];
                                if (produced < 0) {
                                    // Without a foreground color the whole decode fails. Otherwise
                                    // the rest of this strip is marked for background fill.
                                    if (tagEntry == null || tagEntry.getForegroundColor() == 0) {
                                        throw new IllegalStateException(StringHelper.concat(new String[]{"LzwCompressorException:The strip ", Int32Helper.toString(stripReader.getIndex()), " has corrupt data and cannot be decoded."}));
                                    }

                                    // Rows up to the next strip's first row are then filled with
                                    // the background color by the branch above.
                                    stripLimit = stripReader.nextIndex(row);
                                    needsReset = true;
                                }
                            }
                        }
                    }

                    // The whole region goes out in one call, with its top-left and bottom-right
                    // corners.
                    sink.process(rectangle.copy(), decoded, rectangle.getLocation().duplicate(), new Point2(rectangle.getRight(), rectangle.getBottom()));
                } catch (OutOfMemoryError error) {
                    // An allocation failure during decoding surfaces as an IllegalStateException
                    // that wraps the original error.
                    throw new IllegalStateException("Fatal error", error);
                }
            }
        }
    }
}
