/*
 * Passes samples to a sink one strip at a time. The first encode call builds the sample encoder
 * from the options, size and rows per strip, opens a BitWriter on the sink, and wraps it in a
 * StripWriter; later calls reuse all three. StripWriter subtracts each writeByte count from the
 * current strip's quota. At zero it flushes the BitWriter for that strip and, while height
 * remains, starts the next one.
 */
package com.aspose.barcode.internal.ccitt;

class TiffStripDecoder extends com.aspose.barcode.internal.ccitt.RasterEncoder {
    private TiffStripDecoder.StripWriter writer;
    private int tileWidth;
    private int tileHeight;
    private int tileDepth;
    private int sampleCount;
    private int rowStride;
    private com.aspose.barcode.internal.ccitt.RasterEncoder.SampleEncoder decoder;
    public TiffStripDecoder(TiffImageOptions options, int width, int height) {
        super(options, width, height);
    }

    public void setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
    }

    public void setTileHeight(int tileHeight) {
        this.tileHeight = tileHeight;
    }

    public void setTileDepth(int tileDepth) {
        this.tileDepth = tileDepth;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public void setRowStride(int rowStride) {
        this.rowStride = rowStride;
    }

    @Override
    public void encode(int[] samples, com.aspose.barcode.internal.raster.PixelRectangle rectangle, com.aspose.barcode.internal.raster.ScanSink sink) {
        // Built lazily so the setters called after construction, such as setTileHeight, are in
        // effect before the BitWriter is created.
        if (this.decoder == null) {
            this.decoder = createEncoder(getOptions(), getWidth(), getHeight(), getRowsPerStrip());
            com.aspose.barcode.internal.raster.BitWriter bitWriter = new com.aspose.barcode.internal.raster.BitWriter(sink, this.tileHeight);
            bitWriter.startEncoding();

           // The image height goes in as the remaining offset and rows per strip as the quota per
           // strip.
           this.writer = new TiffStripDecoder.StripWriter(bitWriter,getHeight(),getRowsPerStrip());

        }

        this.decoder.encode(samples, this.writer);
    }

    private static class StripWriter implements com.aspose.barcode.internal.raster.ScanSink
    {
        private final com.aspose.barcode.internal.raster.BitWriter encoder;
        private final int runLength;
        private int offset;
        private int pending;
        public StripWriter(com.aspose.barcode.internal.raster.BitWriter encoder, int offset, int runLength)
        {
            this.runLength = runLength;
            this.encoder = encoder;
            this.offset = offset;
            this.pending = runLength;
        }

        @Override
        public void flush() {
            // A flush counts as one unit against the current strip's quota.
            writeByte(1);
        }

        @Override
        public void writeByte(int count) {
            this.pending -= count;
            if (this.pending == 0)
            {
                // Height 100 with 32 rows per strip flushes 32, 32 and 32, then 4. At that point
                // offset drops to -28 and no new strip starts.
                this.encoder.flushCode(com.aspose.barcode.internal.ms.System.MathHelper.min(this.runLength, this.offset));
                this.offset = this.offset - this.runLength;
                if (this.offset > 0)
                {
                    this.pending = com.aspose.barcode.internal.ms.System.MathHelper.min(this.runLength, this.offset);
                    this.encoder.startEncoding();
                }
            }
        }

        @Override
        public void write(byte[] bytes, int length) {
            this.encoder.encode(bytes,length);
        }
    }
}
