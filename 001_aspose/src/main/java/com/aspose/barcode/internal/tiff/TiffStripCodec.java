/*
 * Decodes LZW-compressed TIFF strips into an int pixel array, region by region, and passes each
 * finished region to a PixelSink. decode hands a copy of the requested rectangle to TileRunner
 * together with a StripDecoder callback, whose process method fills pixels row by row.
 * StripDecoder seeks through StripReader to the strip that holds each row. It then pulls bytes
 * from an LzwDecoder into a strip-sized buffer and lets a TiffRowDecoder turn them into pixels.
 * When a strip is corrupt and the fill source has values, its rows get the fill value instead of
 * failing.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.codec.Buffers;
import com.aspose.barcode.internal.codec.FillSource;
import com.aspose.barcode.internal.codec.LzwDecoder;
import com.aspose.barcode.internal.codec.PixelSink;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.codec.RegionCallback;
import com.aspose.barcode.internal.codec.TileRunner;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.NumberFormatter;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._IllegalStateException;

class TiffStripCodec extends MetadataBase {
    /**
     * Upper bound on the pixels in one region; zero or less disables the check in process.
     */
    private static int maxPixels;
    private final FillSource fillSource;
    private int sampleFormat;
    private int planarConfig;
    private int stripRows;
    private int rowStride;

    public TiffStripCodec(TiffOptions tiffOptions, int width, int height, FillSource fillSource) {
        super(tiffOptions, width, height);
        this.fillSource = fillSource;
    }

    public void setSampleFormat(int sampleFormat) {
        this.sampleFormat = sampleFormat;
    }

    public void setPlanarConfig(int planarConfig) {
        this.planarConfig = planarConfig;
    }

    public void setStripRows(int stripRows) {
        this.stripRows = stripRows;
    }

    public void setRowStride(int rowStride) {
        this.rowStride = rowStride;
    }

    public void decode(TiffDataReader tiffDataReader, Rectangle2 rectangle2, PixelSink pixelSink) {
        // The decoder keeps its own copy of the whole rectangle for building row decoders, and
        // TileRunner gets a second copy.
        StripDecoder stripDecoder = new StripDecoder(this, tiffDataReader, pixelSink, rectangle2.copy());
        TileRunner.run(rectangle2.copy(), stripDecoder);
    }

    private static class StripDecoder implements RegionCallback {
        private final int bytesPerRow;
        private final FillSource fillSource;
        private final PixelSink sink;
        private final StripReader stripReader;
        private final TiffStripCodec codec;
        private final int rowsPerStrip;
        private final Rectangle2 rect = new Rectangle2();
        private final int[][] predictorTable;
        /**
         * Rows below this value belong to a strip found corrupt, and they are filled instead of
         * decoded.
         */
        private int skipUntilRow;
        private TiffRowDecoder rowDecoder;
        private LzwDecoder lzwDecoder;
        /**
         * Byte count of the current strip, compared with the row decoder state to tell when the
         * strip is used up.
         */
        private int stateLimit;
        /**
         * Forces a new seek and a new row decoder on the next decoded row; it is set after filling
         * and after a corrupt strip.
         */
        private boolean needsReload;
        private TiffDataReader dataReader;

        public StripDecoder(TiffStripCodec tiffStripCodec, TiffDataReader tiffDataReader, PixelSink pixelSink, Rectangle2 rectangle2) {
            rectangle2.copyTo(this.rect);
            this.sink = pixelSink;
            this.codec = tiffStripCodec;
            long[] stripOffsets = tiffStripCodec.getOptions().getStripOffsets();
            this.rowsPerStrip = tiffStripCodec.getRowsPerStrip();
            // Bytes per packed row, rounded up, so a width of 10 at 1 total bit per pixel gives
            // (10 + 7) / 8 = 2.
            this.bytesPerRow = ((tiffStripCodec.getWidth() * tiffStripCodec.getOptions().getTotalBitsPerSample()) + 7) / 8;
            this.stripReader = new StripReader(tiffDataReader.getStream(), tiffStripCodec.getOptions(), tiffStripCodec.getHeight(), ArrayWrapper.wrap(stripOffsets).getLength(), this.rowsPerStrip);
            this.predictorTable = TiffPredictorTable.build(tiffStripCodec.getOptions());
            this.fillSource = TiffStripCodec.getFillSource(tiffStripCodec);
            this.dataReader = tiffDataReader;
        }

        @Override // com.aspose.barcode.internal.codec.RegionCallback
        public void process(Rectangle2 rect) {
            int pixelCount = rect.getWidth() * rect.getHeight();
            // With a positive limit, a region larger than the limit is refused before its pixel
            // array is allocated.
            if (TiffStripCodec.getMaxPixels() > 0) {
                if (pixelCount > TiffStripCodec.getMaxPixels()) {
                    throw new OutOfMemoryException();
                }
            }
            int[] pixels = new int[pixelCount];
            int position = 0;
            // Scratch buffer sized to hold one full strip of packed rows.
            byte[] buffer = Buffers.allocate(this.bytesPerRow * this.rowsPerStrip);
            try {
                while (position < pixelCount) {
                    int state = 0;
                    // position walks the region in row-major order, so with width 50, top 10 and
                    // position 120 the row is 120 / 50 + 10 = 12.
                    int row = (position / rect.getWidth()) + rect.getTop();
                    if (row < this.skipUntilRow) {
                        // Pixels the previous row decoder can still produce are taken first, and
                        // if they complete the region the loop ends.
                        if (this.rowDecoder != null) {
                            int[] positionRef = {position};
                            this.rowDecoder.decodeRow(pixels, positionRef);
                            position = positionRef[0];
                            if (position == pixelCount) {
                                continue;
                            }
                        }
                        // Rows of a strip that could not be decoded get the fill value.
                        int fillValue = this.fillSource.getValue();
                        // Fills from position up to the pixel index that stripForRow(row) gives
                        // relative to the region top, and never past the end of the region.
                        int fillCount = MathUtil.min((this.stripReader.stripForRow(row) - rect.getTop()) * rect.getWidth() - position, pixelCount - position);
                        int filled = 0;
                        while (filled < fillCount) {
                            pixels[position] = fillValue;
                            filled++;
                            position++;
                        }
                        this.needsReload = true;
                    } else {
                        boolean atStripEnd = false;
                        if (this.rowDecoder != null) {
                            state = this.rowDecoder.getState();
                            atStripEnd = this.rowDecoder.isAtStripEnd();
                        }
                        // A new decoder is built after a fill or a corrupt strip, or when the
                        // current one has consumed its strip's bytes without being at the strip
                        // end.
                        if (this.needsReload || (state == this.stateLimit && !atStripEnd)) {
                            int seekRow = this.stripReader.seekRow(row);
                            // Uses the whole decode rectangle held in this.rect, not the region
                            // parameter.
                            this.rowDecoder = this.codec.createRowDecoder(this.codec.getOptions(), this.predictorTable, this.rect.copy());
                            // The last strip may be shorter, so height 100, 16 rows per strip and
                            // seekRow 96 give min(4, 16) = 4 rows of bytes.
                            this.stateLimit = MathUtil.min(this.codec.getHeight() - seekRow, this.rowsPerStrip) * this.bytesPerRow;
                            this.rowDecoder.seek(seekRow);
                            this.needsReload = false;
                        }
                        int[] positionRef = {position};
                        // Emits any rows the decoder can already produce before reading more data.
                        this.rowDecoder.decodeRow(pixels, positionRef);
                        position = positionRef[0];
                        if (position < pixelCount) {
                            // Reads at most one buffer and never past the strip's byte count, so
                            // state 900, a 1024-byte buffer and a limit of 1200 give a toRead of
                            // 300.
                            int toRead = MathUtil.min(this.rowDecoder.getState() + ArrayWrapper.wrap(buffer).getLength(), this.stateLimit) - this.rowDecoder.getState();
                            this.lzwDecoder = new LzwDecoder(this.stripReader);
                            int read = this.lzwDecoder.read(buffer, 0, toRead);
                            int[] dataPositionRef = {position};
                            this.rowDecoder.decodeRow(buffer, read, pixels, dataPositionRef);
                            position = dataPositionRef[0];
                            // A negative read marks corrupt data. Without fill values decoding
                            // stops; otherwise the strip's rows are skipped and filled.
                            if (read < 0) {
                                if (this.fillSource == null || this.fillSource.getCount() == 0) {
                                    throw new IllegalStateException(StringFormatter.concat(new String[]{"LzwCompressorException:The strip ", NumberFormatter.format(this.stripReader.getStripIndex()), " has corrupt data and cannot be decoded."}));
                                }
                                this.skipUntilRow = this.stripReader.stripForRow(row);
                                this.needsReload = true;
                            }
                        }
                    }
                }
                // The region is handed over together with its top-left point and its right and
                // bottom corner.
                this.sink.write(rect.copy(), pixels, rect.getLocation().copy(), new Point(rect.getRight(), rect.getBottom()));
            } catch (OutOfMemoryError e) {
                // Running out of memory is rethrown as an IllegalStateException built from the
                // "Fatal error" message and the error.
                _IllegalStateException.IllegalStateExceptionBuilder createInstanceBuilder = _IllegalStateException.createInstanceBuilder("Fatal error", e);
                IllegalStateException fatal = new IllegalStateException(createInstanceBuilder.argument1());
                createInstanceBuilder.initialize(fatal);
                throw fatal;
            }
        }
    }

    /**
     * These static accessors let the nested StripDecoder read the fill source and the pixel limit.
     */
    static FillSource getFillSource(TiffStripCodec tiffStripCodec) {
        return tiffStripCodec.fillSource;
    }

    static int getMaxPixels() {
        return maxPixels;
    }
}
