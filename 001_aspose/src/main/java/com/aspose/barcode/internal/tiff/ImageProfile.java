/*
 * Reads JPEG-compressed strips of a TIFF frame and delivers the pixels inside a clip rectangle.
 * writeStrips runs StripWriter over the clip through RegionProcessor. StripWriter decodes each
 * strip at the offsets stored in the frame's options, using quantization and Huffman tables parsed
 * from the shared data bytes when present. It stacks the strips top to bottom and forwards each
 * one's overlap with the region to the consumer.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.codec.RegionProcessor;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.codec.PixelConsumer;
import com.aspose.barcode.internal.codec.RegionConsumer;
import com.aspose.barcode.internal.codec.OffsetStream;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.jpeg.HuffmanTable;
import com.aspose.barcode.internal.jpeg.JpegDecoder;
import com.aspose.barcode.internal.jpeg.JpegImage;
import com.aspose.barcode.internal.jpeg.JpegStreamReader;
import com.aspose.barcode.internal.jpeg.JpegTableReader;
import com.aspose.barcode.internal.jpeg.JpegTables;
import com.aspose.barcode.internal.jpeg.QuantizationTable;

class ImageProfile extends MetadataBase
{
    /**
     * Shared JPEG table bytes; null decodes strips with no tables supplied.
     */
    private byte[] data;

    public void setData(byte[] value)
    {
        data = value;
    }

    public ImageProfile(TiffOptions options, int width, int height)
    {
        super(options, width, height);
    }

    public void writeStrips(TiffDataReader output, Rectangle2 clip, PixelConsumer rowConsumer)
    {
        StripWriter writer = new StripWriter(this, output, rowConsumer, clip.copy(), data);
        RegionProcessor.process(clip.copy(), writer);
    }

    private static class StripWriter implements RegionConsumer
    {
        private final TiffDataReader output;
        private final PixelConsumer listener;
        private final Rectangle2 region = new Rectangle2();
        private long[] offsets;
        private byte[] data;
        private long[] byteCounts;

        public StripWriter(ImageProfile profile, TiffDataReader output, PixelConsumer listener, Rectangle2 region, byte[] data)
        {
            this.output = output;
            this.listener = listener;
            region.copyTo(this.region);
            this.data = data;
            offsets = profile.getOptions().getStripOffsets();
            byteCounts = profile.getOptions().getStripByteCounts();
       }

        /**
         * Every strip is decoded, even outside rect, because each strip's top is the sum of the
         * heights before it. Example: with 16-row strips and rect rows 20 to 39, strip 0 is
         * skipped, strip 1 gives its rows 4 to 15 as rows 20 to 31, and strip 2 gives rows 0 to 7.
         */
        public void accept(Rectangle2 rect)
        {
            JpegDecoder decoder = new JpegDecoder();

            // Saved here and restored after the loop, so the caller's stream position is
            // unchanged.
            long offset = output.getPosition();
            int top = 0;
            for (int i = 0; i < ArrayWrapper.wrap(offsets).getLength(); i++)
            {
                output.seek(offsets[i]);
                JpegTables decode = null;
                if (data != null)
                {
                    // Tables are parsed again for every strip, each time from a fresh reader over
                    // data.
                    final QuantizationTable[] tables = JpegTableReader.readQuantizationTables(new JpegStreamReader(new ByteArraySource(data)));
                    final HuffmanTable[] htables = JpegTableReader.readHuffmanTables(new JpegStreamReader(new ByteArraySource(data)));
                    decode = new JpegTables();
                    decode.setQuantizationTables(tables);
                    decode.setHuffmanTables(htables);
               }
                JpegImage image = (JpegImage)decoder.decode(new OffsetStream(output.getStream()), decode);

                Rectangle2 stripRect = new Rectangle2(0, top, image.getWidth(), image.getHeight());
                if (stripRect.intersects(rect.copy()))
                {
                    Rectangle2 clip = Rectangle2.intersect(stripRect.copy(), rect.copy()).copy();
                    // Pixels are requested in strip-local rows by subtracting top, while the
                    // listener receives the clip in image coordinates.
                    int[] pixels = image.getPixels(new Rectangle2(clip.getX(), clip.getLocation().getY() - top, clip.getWidth(), clip.getHeight()).copy());
                    listener.accept(clip.copy(), pixels, clip.getLocation().copy(), new Point(clip.getRight(), clip.getBottom()));
               }

                top += image.getHeight();
           }
            output.seek(offset);
       }
   }
}
