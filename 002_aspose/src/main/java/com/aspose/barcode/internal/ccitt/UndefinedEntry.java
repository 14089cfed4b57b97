/*
 * Decodes TIFF strips that each hold a complete JPEG image. For a requested area, the visitor
 * decodes every strip in order and stacks the strips vertically by their decoded heights. Only the
 * part of each strip that overlaps the area is passed to the RowProcessor. JPEG tables set through
 * setData are parsed into Huffman and quantization tables and handed to the decoding of every
 * strip. The shared stream's position is restored when the visit ends.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.raster.AreaProcessor;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.RegionVisitor;
import com.aspose.barcode.internal.raster.RowProcessor;
import com.aspose.barcode.internal.raster.SubStream;
import com.aspose.barcode.internal.jpeg.HuffmanTable;
import com.aspose.barcode.internal.jpeg.JpegData;
import com.aspose.barcode.internal.jpeg.JpegDecoder;
import com.aspose.barcode.internal.jpeg.JpegDecoder2;
import com.aspose.barcode.internal.jpeg.JpegStream;
import com.aspose.barcode.internal.jpeg.JpegWriter;
import com.aspose.barcode.internal.jpeg.QuantTable;
import com.aspose.barcode.internal.io2.ByteArraySource;

class UndefinedEntry extends BaseImageDecoder {

    /**
     * Shared JPEG table bytes supplied by TiffReader; when null, strips are decoded without any
     * table data passed in.
     */
    private byte[] data;

    public UndefinedEntry(TiffImageOptions options, int width, int height) {
        super(options, width, height);
    }

    public void setData(byte[] data) {
        this.data = data;
    }


    @Override
    public void decode(DecodeContext stream, PixelRectangle area, RowProcessor listener) {
        RawStripWriter strip = new RawStripWriter(this, stream, listener, area.copy(), data);
        AreaProcessor.processWhole(area.copy(), strip);
    }

    private static class RawStripWriter implements RegionVisitor {

        private final DecodeContext stream;
        private final RowProcessor listener;
        private final PixelRectangle region = new PixelRectangle();
        private long[] stripOffsets;
        private byte[] stripData;
        private long[] stripCounts;

        public RawStripWriter(UndefinedEntry owner, DecodeContext stream, RowProcessor listener,
                              PixelRectangle area, byte[] data) {
            this.stream = stream;
            this.listener = listener;
            area.copyTo(region);
            stripData = data;
            stripOffsets = owner.getOptions().getStripOffsets();
            stripCounts = owner.getOptions().getStripByteCounts();
        }

        @Override
        public void visit(PixelRectangle area) {
            JpegDecoder decoder = new JpegDecoder();
            // Saved here and restored after the loop.
            long currentPosition = stream.getPosition();

            int currentTop = 0;
            for (int index = 0;
                 index < com.aspose.barcode.internal.ms.System.MemoryStream.wrap(stripOffsets)
                     .getLength(); index++) {
                stream.setPosition(stripOffsets[index]);

                HuffmanTable[] tables = null;
                QuantTable[] quantTables = null;
                JpegData jpegData = null;
                // The tables are parsed again from the same bytes for every strip.
                if (stripData != null) {
                    tables = JpegDecoder2.readHuffmanTables(
                        new JpegStream(new ByteArraySource(stripData)));
                    quantTables = JpegDecoder2.readQuantTables(
                        new JpegStream(new ByteArraySource(stripData)));
                    jpegData = new JpegData();
                    jpegData.setHuffmanTables(tables);
                    jpegData.setScanHeaders(quantTables);
                }

                // Every strip is fully decoded, even one outside the area, because its height is
                // needed to place the strips below it.
                JpegWriter writer =
                    (JpegWriter) decoder.decode(new SubStream(stream.getStream()), jpegData);
                PixelRectangle rectangle =
                    new PixelRectangle(0, currentTop, writer.getWidth(), writer.getHeight());
                if (rectangle.intersects(area.copy())) {
                    PixelRectangle zone =
                        PixelRectangle.intersect(rectangle.copy(), area.copy()).copy();
                    // Converts to strip-local rows: with strips 16 rows high, area row 40 falls in
                    // the third strip (top 32) and becomes row 8.
                    PixelRectangle source =
                        new PixelRectangle(zone.getX(), zone.getLocation().getPointY() - currentTop,
                            zone.getWidth(), zone.getHeight());
                    int[] pixels = writer.loadPixels(source.copy());
                    listener.process(zone.copy(), pixels, zone.getLocation().duplicate(),
                        new Point2(zone.getRight(), zone.getBottom()));
                }

                // The next strip starts directly below this one, at its decoded height.
                currentTop += writer.getHeight();
            }

            stream.setPosition(currentPosition);
        }
    }
}
