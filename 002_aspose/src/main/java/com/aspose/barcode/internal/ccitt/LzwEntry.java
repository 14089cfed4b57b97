/*
 * Decodes LZW-compressed TIFF strips into one int per pixel for a requested area. decode hands the
 * area to AreaProcessor.processWhole with an LzwStripDecoder, whose visit method fills an array
 * for the area and passes the finished block to the RowProcessor. Between visits the strip decoder
 * keeps its state: the current converter, the bit-level decompressor, the byte budget of the
 * current strip and a restart flag. Because of this, consecutive areas can continue a strip that
 * is already being decoded. Rows of absent strips are padded with the background color, and so are
 * the remaining rows of a failed strip when a nonzero foreground color is configured.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.raster.AreaProcessor;
import com.aspose.barcode.internal.raster.ArrayCopies;
import com.aspose.barcode.internal.raster.ByteArrayAllocator;
import com.aspose.barcode.internal.raster.ColorOptions;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.RegionVisitor;
import com.aspose.barcode.internal.raster.RowProcessor;

/**
 * The lzw entry.
 */
class LzwEntry extends BaseImageDecoder {

    /**
     * Upper bound on the pixels in one visited area; a value of zero or less turns the check in
     * visit off.
     */
    private static int maxPixels;
    /**
     * Supplies the background color used for padding, and its foreground color decides whether a
     * corrupt strip is skipped or raises an error.
     */
    private final ColorOptions decoderOptions;
    private int width;
    /**
     * Passed to every new decompressor that LzwStripDecoder.visit creates.
     */
    private int samplesPerPixel;
    private int height2;
    private int bitsPerPixel;
    private int predictor;

    public LzwEntry(TiffImageOptions options, int width, int height, ColorOptions decoderOptions) {
        super(options, width, height);
        this.decoderOptions = decoderOptions;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public void setSamplesPerPixel(int value) {
        this.samplesPerPixel = value;
    }

    public void setHeight(int value) {
        this.height2 = value;
    }

    public void setBitsPerPixel(int value) {
        this.bitsPerPixel = value;
    }

    public void setPredictor(int value) {
        this.predictor = value;
    }

    @Override
    public void decode(DecodeContext stream, PixelRectangle area, RowProcessor listener) {
        LzwStripDecoder strip = new LzwStripDecoder(this, stream, listener, area.copy());
        AreaProcessor.processWhole(area.copy(), strip);
    }

    /**
     * Represents the class which decode compressed data.
     */
    private static class LzwStripDecoder implements RegionVisitor {
        private final LzwEntry owner;
        private final RowProcessor output;
        private final BitReader stripLayout;
        /**
         * Holds the owner's rows-per-strip count; it sizes the scratch buffer in visit and caps
         * the rows of each strip.
         */
        private final int samplesPerRow;
        private final PixelRectangle region = new PixelRectangle();
        private final int bytesPerRow;
        private final int[][] lookupTables;
        private final ColorOptions decoderOptions;
        /**
         * First row of the strip that follows the one that last failed; rows above it are filled
         * with the background color instead of being decoded.
         */
        private int nextStripRow;
        private ColorConverter decoder;
        private com.aspose.barcode.internal.raster.BitReader decompressor;
        /**
         * Number of decoded bytes the current strip holds; when the converter's count reaches it,
         * the next strip is opened.
         */
        private int bufferLimit;
        /**
         * Set after padding is written or a strip fails, so that the next decoded row opens its
         * own strip instead of continuing the previous converter.
         */
        private boolean needsRestart;

        public LzwStripDecoder(LzwEntry owner, DecodeContext stream, RowProcessor output,
                               PixelRectangle area) {
            area.copyTo(region);
            this.output = output;
            this.owner = owner;
            long[] offsets = owner.getOptions().getStripOffsets();
            samplesPerRow = owner.getRowsPerStrip();

            int bpp = owner.getOptions().getBitsPerPixel();
            // Rounds each row up to whole bytes: a width of 10 pixels at 1 bit each gives (10 + 7)
            // / 8 = 2 bytes.
            this.bytesPerRow = (owner.getWidth() * bpp + 7) / 8;
            this.stripLayout =
                new BitReader(stream.getStream(), owner.getOptions(), owner.getHeight(),
                    offsets.length, samplesPerRow);
            // The color map is built once per decode call and shared by every converter created
            // for its strips.
            this.lookupTables = TiffRasterConverter.createColorMap(owner.getOptions());
            this.decoderOptions = owner.decoderOptions;
        }

        /**
         * Decompresses the pixels of the specified area and passes them to the output.
         */
        @Override
        public void visit(PixelRectangle rect) {
            // The output array is filled in row-major order, one int per pixel, until the offset
            // reaches this count.
            int totalPixels = rect.getWidth() * rect.getHeight();
            if (maxPixels > 0 && totalPixels > maxPixels) {
                throw new OutOfMemoryException();
            }

            int[] bitedData = ArrayCopies.createIntArray(totalPixels);
            int offset = 0;
            // Scratch buffer for one strip's worth of decompressed bytes, reused for every chunk
            // decoded during this visit.
            byte[] decodedData =
                ByteArrayAllocator.allocate(bytesPerRow * samplesPerRow);

            try {
                while (offset < totalPixels) {
                    int count = 0;
                    // Maps the next output index back to its image row: with a width of 50 and a
                    // top of 20, offset 120 lies in row 120 / 50 + 20 = 22.
                    int row = offset / rect.getWidth() + rect.getTop();
                    if (row < nextStripRow) {
                        // Case, when the strip is being decoded by the following parts
                        // of the image.
                        if (decoder != null) {
                            // Single-element arrays act as in/out parameters; fillPairs advances
                            // the offset past the pixels it can still produce from bytes that were
                            // already decoded.
                            int[] offsetRef = new int[]{offset};
                            decoder.fillPairs(bitedData, offsetRef);
                            offset = offsetRef[0];
                            if (offset == totalPixels) {
                                continue;
                            }
                        }

                        // Fills 'padding data' with the background color because the
                        // strip is absent.
                        int bg = decoderOptions.getBackgroundColor();
                        // Pads only up to the row where the next strip begins, or to the end of
                        // the area if that comes first.
                        int nextPos = stripLayout.nextIndex(row);
                        int newCount =
                            com.aspose.barcode.internal.ms.System.Math.min((nextPos - rect.getTop()) *
                                rect.getWidth() - offset, totalPixels - offset);
                        for (int index = 0; index < newCount; index++) {
                            bitedData[offset++] = bg;
                        }

                        needsRestart = true;
                        continue;
                    }

                    // Decodes data if all of stored pixels are decoded or
                    // it is first request data from decoder.
                    boolean isEnd = false;
                    if (decoder != null) {
                        count = decoder.getCount();
                        isEnd = decoder.isEnd();
                    }

                    // A new strip is opened when one is forced, or when every byte of the current
                    // strip has been decoded and the converter has not reported its end.
                    if (needsRestart || (count == bufferLimit && !isEnd)) {
                        // Gets an offset of the strip which has to be decoded.
                        int stripStart = stripLayout.seek(row);
                        decompressor = new com.aspose.barcode.internal.raster.BitReader(
                            stripLayout, owner.samplesPerPixel);
                        decompressor.reset();
                        decoder = owner.createConverter(owner.getOptions(), lookupTables,
                            region.copy());
                        // The last strip may be shorter: with height 100, a strip starting at row
                        // 96 and 8 rows per strip, rows is min(4, 8) = 4, so with 2 bytes per row
                        // bufferLimit is 8.
                        int rows = owner.getHeight() - stripStart;
                        rows = com.aspose.barcode.internal.ms.System.Math.min(rows, samplesPerRow);
                        bufferLimit = rows * bytesPerRow;
                        decoder.seek(stripStart);
                        // Resets flag.
                        needsRestart = false;
                    }

                    // Emits any pixels still buffered in the converter before the decompressor is
                    // asked for more bytes.
                    int[] offsetRef = new int[]{offset};
                    decoder.fillPairs(bitedData, offsetRef);
                    offset = offsetRef[0];
                    if (offset < totalPixels) {
                        // Asks for at most one scratch buffer of bytes and never past the strip's
                        // budget: with a count of 6, a 16-byte buffer and bufferLimit 8, min(22,
                        // 8) - 6 = 2 bytes are decoded.
                        int streamLimit = decoder.getCount() +
                            com.aspose.barcode.internal.ms.System.MemoryStream.wrap(decodedData).getLength();
                        streamLimit =
                            com.aspose.barcode.internal.ms.System.Math.min(streamLimit, bufferLimit);
                        streamLimit -= decoder.getCount();
                        com.aspose.barcode.internal.raster.TaggedValue result =
                            decompressor.decode(decodedData, streamLimit).copy();
                        int decodedCount = result.count;

                        offsetRef[0] = offset;
                        decoder.decodeBlock(decodedData, decodedCount, bitedData, offsetRef);
                        offset = offsetRef[0];
                        // A disabled result signals a decoding error; the pixels decoded from this
                        // chunk have already been written by the time of this check.
                        if (!result.enabled) {
                            if (decoderOptions != null && decoderOptions.getForegroundColor() != 0) {
                                // The case, when the strip is scanned while all filled data
                                // is decoded and error found.
                                nextStripRow = stripLayout.nextIndex(row);
                                needsRestart = true;
                                continue;
                            }

                            // Without a nonzero foreground color the error is fatal, and the
                            // message names the strip index and the decoder's label.
                            throw new IllegalStateException(
                                com.aspose.barcode.internal.ms.System.Strings.concat(new String[]{
                                    "LzwCompressorException:The strip ",
                                    com.aspose.barcode.internal.ms.System.Int32.toString(stripLayout.getIndex()),
                                    " has corrupt data and cannot be decoded. Error: ",
                                    result.label}));
                        }
                    }
                }

                // Reached only when every pixel of the area has been written, whether decoded or
                // padded.
                output.process(rect.copy(), bitedData, rect.getLocation().duplicate(),
                    new Point2(rect.getRight(), rect.getBottom()));
            } catch (OutOfMemoryError e) {
                // Rethrows as a new error that keeps the original message behind a prefix; the
                // original error is not attached as its cause.
                throw new OutOfMemoryError("Fatal error:" + e.getMessage());
            }
        }
    }
}
