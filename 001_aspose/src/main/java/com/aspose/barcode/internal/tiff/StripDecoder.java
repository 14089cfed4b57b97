/*
 * Decodes a rectangular region of a strip-organized TIFF image into 32-bit pixels and hands them
 * to a PixelWriter. decodeStrip passes a copy of the region and a StripDecodeTask to
 * ParallelRunner.run. The task's run method opens strips through StripReader, pulls compressed
 * bytes through a BitReaderDecoder into a buffer, and turns them into pixels with a
 * TiffRowDecoder. The task keeps its decoder, row decoder, byte limit and skip markers across loop
 * passes, so a strip stays open until its byte limit is reached. Corrupt strips either raise an
 * exception or, when the context mode is non-zero, are filled with the context's fill value.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.codec.BitReaderDecoder;
import com.aspose.barcode.internal.codec.Buffers;
import com.aspose.barcode.internal.codec.EncodeContext;
import com.aspose.barcode.internal.codec.ParallelRunner;
import com.aspose.barcode.internal.codec.PixelWriter;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.codec.RegionTask;
import com.aspose.barcode.internal.codec.StateRecord;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.NumberFormatter;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class StripDecoder extends MetadataBase {
    private final EncodeContext context;
    private int stripWidth;
    private int rowsPerStrip;
    private int stripOffset;
    private int bytesPerRow;
    private int stripIndex;

    public void setStripWidth(int value) {
        this.stripWidth = value;
    }

    public void setRowsPerStrip(int value) {
        this.rowsPerStrip = value;
    }

    public void setStripOffset(int value) {
        this.stripOffset = value;
    }

    public void setBytesPerRow(int value) {
        this.bytesPerRow = value;
    }

    public void setStripIndex(int value) {
        this.stripIndex = value;
    }

    public StripDecoder(TiffOptions options, int width, int height, EncodeContext context) {
        super(options, width, height);
        this.context = context;
    }

    public void decodeStrip(TiffDataReader stream, Rectangle2 region, PixelWriter pixelWriter) {
        StripDecodeTask task = new StripDecodeTask(this, stream, pixelWriter, region.copy());
        ParallelRunner.run(region.copy(), task);
    }

    private static class StripDecodeTask implements RegionTask {
        private final StripDecoder owner;
        private final PixelWriter pixelWriter;
        private final StripReader stripReader;
        private final int rowsPerStrip;
        private final Rectangle2 bounds = new Rectangle2();
        private final int bytesPerRow;
        private final int[][] predictorTable;
        private final EncodeContext context;
        private int nextRow;
        private TiffRowDecoder predictor;
        private BitReaderDecoder decoder;
        private int limit;
        private boolean resetPending;

        public StripDecodeTask(StripDecoder owner, TiffDataReader stream, PixelWriter pixelWriter, Rectangle2 region) {
            region.copyTo(this.bounds);
            this.pixelWriter = pixelWriter;
            this.owner = owner;
            long[] offsets = owner.getOptions().getStripOffsets();
            rowsPerStrip = owner.getStripRows();
            int bits = owner.getOptions().getTotalBitsPerSample();
            // Row size in bytes rounds the bit count up: 10 pixels at 1 bit give (10 + 7) / 8 = 2
            // bytes.
            this.bytesPerRow = (owner.getWidth() * bits + 7) / 8;
            // The strip count given to StripReader is the number of strip offsets.
            stripReader = new StripReader(stream.getStream(), owner.getOptions(), owner.getHeight(), offsets.length, this.rowsPerStrip);
            this.predictorTable = TiffPredictorTable.build(owner.getOptions());
            this.context = getContext(owner);
        }

        public void run(Rectangle2 region) {
            int pixelCount = region.getWidth() * region.getHeight();
            // A maxPixels of zero or less disables the size check.
            if (getMaxPixels() > 0 && pixelCount > getMaxPixels()) {
                throw new OutOfMemoryException();
            }

            int[] pixels = ArrayCopier.allocate(pixelCount);
            int output = 0;
            // The buffer holds one full strip of bytes.
            byte[] bufer = Buffers.allocate(bytesPerRow * rowsPerStrip);
            try {
                while (output < pixelCount) {
                    int position = 0;
                    // Example: with the region top at 20, width 100 and 250 pixels written, the
                    // current image row is 22.
                    int currentLine = output / region.getWidth() + region.getTop();
                    // nextRow starts at zero, so this branch is taken only after a strip has been
                    // marked corrupt further down.
                    if (currentLine < nextRow) {
                        // rows of a corrupt strip are filled with the fill value
                        if (predictor != null) {
                            int[] outputArray = new int[] { output };
                            // Rows the row decoder already holds are emitted before any filling.
                            predictor.decodeRow(pixels, outputArray);
                            output = outputArray[0];
                            if (output == pixelCount) {
                                continue;
                            }
                        }

                        int fillValue = context.getFillValue();
                        // Fills up to row stripForRow(currentLine), measured inside the region:
                        // with top 0, width 100, output 250 and a result of 8, that is 800 - 250 =
                        // 550 pixels, cut to what is left of the region.
                        int fillSize = (stripReader.stripForRow(currentLine) - region.getTop())
                                * region.getWidth() - output;
                        int size = MathUtil.min(fillSize, pixelCount - output);

                        for (int i = 0; i < size; i++){
                            pixels[output++] = fillValue;
                        }
                        // Marking a reset makes the next strip open with a fresh decoder instead
                        // of continuing the corrupt one.
                        resetPending = true;
                        continue;
                    }

                    boolean pending = false;
                    if (predictor != null) {
                        position = predictor.getPosition();
                        pending = predictor.isPending();
                    }

                    // On the first pass the row decoder is null, so position and limit are both
                    // zero and the strip holding the current row is opened.
                    if (resetPending || position == limit && !pending) {
                        int startLine = stripReader.seekRow(currentLine);
                        decoder = new BitReaderDecoder(stripReader, getRowsPerStrip(owner));
                        decoder.reset();
                        predictor = owner.createRowDecoder(owner.getOptions(), predictorTable, this.bounds.copy());
                        // The last strip may be shorter: with height 100, 16 rows per strip and
                        // start row 96, the limit is 4 rows of bytes.
                        limit = MathUtil.min(owner.getHeight() - startLine, rowsPerStrip) * this.bytesPerRow;
                        predictor.seekRow(startLine);
                        resetPending = false;
                    }

                    int[] outputArray = new int[] { output };
                    predictor.decodeRow(pixels, outputArray);
                    output = outputArray[0];
                    if (output < pixelCount) {
                        // The request is capped at the strip's byte limit: with position 1000,
                        // limit 2000 and a 1600-byte buffer, 1000 bytes are requested.
                        int maxCount = MathUtil.min(predictor.getPosition()
                                + ArrayWrapper.wrap(bufer).getLength(), limit) - predictor.getPosition();
                        StateRecord state = decoder.decode(bufer, maxCount).readCode();
                        int size = state.count;
                        outputArray[0] = output;
                        predictor.decodeRow(bufer, size, pixels, outputArray);
                        output = outputArray[0];

                        // A false flag means the strip's data could not be decoded.
                        if (!state.flag) {
                            // With a non-zero mode, the rest of the strip is skipped and later
                            // filled by the branch above, so decoding does not fail.
                            if (context != null && context.getMode() != 0) {
                                nextRow = stripReader.stripForRow(currentLine);
                                resetPending = true;
                                continue;
                            }

                            throw new IllegalStateException(StringFormatter.concat(new String[]{"LzwCompressorException:The strip ",
                                    NumberFormatter.format(stripReader.getStripIndex()),
                                    " has corrupt data and cannot be decoded. Error: ", state.label}));
                        }
                    }
                }

                // The writer receives the region only once all its pixels are decoded.
                pixelWriter.write(region.copy(), pixels, region.getLocation().copy(), new Point(region.getRight(), region.getBottom()));
                return;
            } catch (OutOfMemoryError e1) {
                // Out-of-memory errors are rethrown with the message prefixed by Fatal error:.
                throw new OutOfMemoryError(new StringBuffer().append("Fatal error:").append(e1.getMessage()).toString());
            }
        }
    }

    static EncodeContext getContext(StripDecoder decoder) {
        return decoder.context;
    }

    static int getMaxPixels() {
        return maxPixels;
    }

    /**
     * The BitReaderDecoder gets the value set through setRowsPerStrip, while the task's own row
     * count comes from getStripRows.
     */
    static int getRowsPerStrip(StripDecoder decoder) {
        return decoder.rowsPerStrip;
    }

    private static int maxPixels;
}
