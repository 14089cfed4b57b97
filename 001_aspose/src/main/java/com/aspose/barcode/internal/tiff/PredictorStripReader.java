/*
 * Feeds pixel rows to a RowWriter and counts the samples it reports, telling a BlockBitEncoder
 * each time a full row has been produced. The writer, the encoder and the counting sink are built
 * together on the first decodeRows call and reused afterwards, so a sink passed on later calls is
 * not used. BitCounter holds the shared progress: the samples still pending in the current row and
 * the samples left in the whole run.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.codec.BlockBitEncoder;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.codec.RowSink;
import com.aspose.barcode.internal.core.MathUtil;

class PredictorStripReader extends RasterEncoder {
    private int bitsPerSample;
    private int samplesPerPixel;
    private int predictor;
    private int rowBytes;
    private int stride;

    public void setBitsPerSample(int value) { this.bitsPerSample = value;
    }

    public void setSamplesPerPixel(int value) {
        this.samplesPerPixel = value;
    }

    public void setPredictor(int value) {
        this.predictor = value;
    }

    public void setRowBytes(int value) {
        this.rowBytes = value;
    }

    public void setStride(int value) {
        this.stride = value;
    }

    public PredictorStripReader(TiffOptions param, int pageWidth, int pageHeight) {
        super(param, pageWidth, pageHeight);
    }

    public void decodeRows(int[] pixels, Rectangle2 bounds, RowSink sink) {
        if (writer == null) {
            writer = createRowWriter(getOptions(), getWidth(), getHeight(), getSampleCount());
            BlockBitEncoder bitEncoder = new BlockBitEncoder(sink, this.samplesPerPixel);
            // finish is called once before any row, and BitCounter calls it again after each row
            // except the last.
            bitEncoder.finish();
            counter = new PredictorStripReader.BitCounter(bitEncoder, getHeight(), getSampleCount());
        }

        writer.write(pixels, counter);
    }

    private RowWriter writer;
    private PredictorStripReader.BitCounter counter;

    private static class BitCounter implements RowSink {
        private final BlockBitEncoder encoder;
        private final int rowLength;
        private int remainingSamples;
        private int pendingSamples;

        /**
         * elementCount is the total to count down and sampleCount the length of one row;
         * decodeRows passes the image height and the sample count.
         */
        public BitCounter(BlockBitEncoder encoder, int elementCount, int sampleCount) {
            rowLength = sampleCount;
            this.encoder = encoder;
            remainingSamples = elementCount;
            pendingSamples = rowLength;
        }

        public void skip() {
            advance(1);
        }

        public void flush() {
            skip();
        }

        public void writeByte(int rows) {
            advance(rows);
        }

        /**
         * Example with row length 10 and 25 remaining: the first two rows end with encode(10);
         * pending then becomes 5, and the third row ends with encode(5), after which remaining is
         * negative and no finish follows.
         */
        public void advance(int samples) {
            pendingSamples -= samples;
            if (pendingSamples == 0) {
                this.encoder.encode(MathUtil.min(rowLength, remainingSamples));
                remainingSamples -= rowLength;
                if (remainingSamples > 0) {
                    pendingSamples = MathUtil.min(rowLength, remainingSamples);
                    this.encoder.finish();
                }
            }
        }

        public void write(byte[] rows, int count) {
            this.encoder.write(rows, count);
        }
    }
}
