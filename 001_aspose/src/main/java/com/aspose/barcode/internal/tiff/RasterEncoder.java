/*
 * Turns rows of ARGB pixel ints into packed TIFF strip bytes. create reads the bits per sample,
 * photometric interpretation and predictor from TiffOptions, builds a palette for single-sample
 * images when needed, and returns a matching RowWriter or throws for unsupported layouts.
 * RowWriter.write holds the shared strip state: it has the subclass's writeSamples pack as many
 * pixels as fit, flushes each finished strip to a RowSink and reports its row count. Subclasses
 * differ only in how one pixel becomes bits or bytes: palette indices, raw channel bytes, or
 * differences from the previous pixel in the row.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.codec.Buffers;
import com.aspose.barcode.internal.codec.ByteConverter;
import com.aspose.barcode.internal.raster.ColorConverter;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.codec.GrayscalePalettes;
import com.aspose.barcode.internal.codec.IndexedPalette;
import com.aspose.barcode.internal.codec.RowSink;
import com.aspose.barcode.internal.ms.System.ArrayCopy;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.BitConverter;
import com.aspose.barcode.internal.ms.System.Maths;
import com.aspose.barcode.internal.ms.System.Strings;

import java.awt.Color;

/**
 * Holds the writer factory and the row writers; the constructor passes options and image size
 * unchanged to RasterBase.
 */
abstract class RasterEncoder extends RasterBase
{
    protected RasterEncoder(TiffOptions options, int width, int height)
    {
        super(options, width, height);
    }

    /**
     * Gives the same result as create for the same arguments.
     */
    protected static RowWriter createRowWriter(TiffOptions options, int width, int height, int stripRowCount)
    {
        return create(options, width, height, stripRowCount);
    }

    /**
     * Throws IllegalArgumentException when no bits per sample are given or a palette image has no
     * palette. Throws IllegalStateException when no writer matches, for example two samples or an
     * RGB layout other than 8/8/8.
     */
    protected static RowWriter create(TiffOptions options, int width, int height, int stripRowCount)
    {
        RowWriter encoder = null;
        // Predictor 2 selects a differencing writer, which exists only for one 8-bit sample, 8/8/8
        // RGB, or four or more 8-bit samples.
        final int predictor = options.getPredictor();

        int[] bitsPerSample = options.getBitsPerSample();

        if (bitsPerSample == null) {
            throw new IllegalArgumentException("The bits per sample are not specified");
        }

        int photometric = options.getPhotometric();

        if (bitsPerSample.length == 1)
        {
            ColorPalette palette = options.getPalette();

            // photometric 3 = palette color
            if (photometric == 3 && palette == null) {
                throw new IllegalArgumentException("The palette is not defined for palettized tiff image.");
            }

            // For single-sample images that are not palette images, a palette built here replaces
            // whatever the options held.
            if (photometric != 3)
            {
                switch (bitsPerSample[0])
                {
                    case 1:
                    {
                        // Photometric 1 puts black at index 0; any other value puts white at index
                        // 0 and black at index 1.
                        if (photometric != 1)
                        {
                            // default 0 = white, 1 = black
                            palette = new IndexedPalette(new int[] { ColorConverter.toArgb(Color.WHITE), ColorConverter.toArgb(Color.BLACK) });
                        }
                        else
                        {
                            //0 = black, 1 = white
                            palette = new IndexedPalette(new int[] { ColorConverter.toArgb(Color.BLACK), ColorConverter.toArgb(Color.WHITE) });
                        }

                    }
                    break;

                    case 4:
                    	// GrayscalePalettes receives photometric == 0 as its flag. Sample sizes
                    	// other than 1, 4, 8 and 16 keep the options palette, which may be null.
                    	palette = GrayscalePalettes.createFourBit(photometric == 0);
                    break;

                    case 8:
                    case 16:
                    	palette = GrayscalePalettes.createEightBit(photometric == 0);
                    break;
                }
            }

            // With predictor 2, only an 8-bit sample gets a writer; 1, 4 or 16 bits leave encoder
            // null and end in the unsupported-layout exception below.
            if (predictor == 2)
            {
                // Only the low 16 bits of each sample size are compared, here and in the RGB and
                // multi-sample checks.
                if ((bitsPerSample[0] & 0xffff) == 8) {
                    encoder = new DeltaEightBitEncoder(width, height, palette);
                }
            }
            else
            {
                switch (bitsPerSample[0])
                {
                    case 1:
                    {
                        encoder = new OneBitEncoder(width, height, stripRowCount, palette);
                    }
                    break;

                    case 4:
                    {
                        encoder = new FourBitEncoder(width, height, stripRowCount, palette);
                    }
                    break;

                    case 8:
                    {
                        encoder = new EightBitEncoder(width, height, stripRowCount, palette);
                    }
                    break;

                    case 16:
                    {
                    	
                        // At 16 bits, palette images get PaletteRgb16Encoder and all others get
                        // Palette16Encoder; both store one two-byte index per pixel.
                        if (photometric == 3) {
                            encoder = new PaletteRgb16Encoder(width, height, stripRowCount, palette);
                            }
                        else {
                            encoder = new Palette16Encoder(width, height, stripRowCount, palette);
                        }   
                    }
                    break;
                }
            }
        }
        else if (bitsPerSample.length == 3)
        {
            // Three samples are supported only when each is 8 bits; the writer then treats the
            // whole pixel as one 24-bit unit.
            if ((bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8 && (bitsPerSample[2] & 0xffff) == 8)
            {
                if (predictor == 2) {
                    encoder = new RgbPredictorEncoder(width, height);
                    }
                else {
                    encoder = new RgbEncoder(width, height, stripRowCount);
                }
            }
        }
        else if (bitsPerSample.length >= 4)
        {
            // Four or more samples need every sample to be 8 bits; a single other size rejects the
            // layout.
            boolean equal = true;
            for (int i : bitsPerSample)
            {
                if ((i & 0xffff) != 8)
                {
                    equal = false;
                    break;
                }
            }
            if (equal)
            {
                if (predictor == 2) {
                    // The options' total bit count is passed as the writer's unit size, so buffer
                    // sizing counts whole pixels. The argument order here differs from the
                    // MultiSampleEncoder call below.
                    encoder = new MultiSamplePredictorEncoder(
                            width,
                            height,
                            options.getTotalBitsPerSample(),
                            bitsPerSample.length);
                }
                else
                {
                    encoder = new MultiSampleEncoder(
                            width,
                            height,
                            stripRowCount,
                            bitsPerSample.length,
                            options.getTotalBitsPerSample());
                }
            }
        }
        if (encoder == null)
        {
            // Lists every sample size in the message; for example, {8, 16} gives "Unsupported bits
            // per sample 8, 16 count.".
            String str = "Unsupported bits per sample ";

            for (int i = 0; i < bitsPerSample.length; i++)
            {
                str = Strings.concat(str, bitsPerSample[i]);
                if (i < (bitsPerSample.length - 1)) {
                    str = Strings.concat(str, ", ");
				}
            }
            str = Strings.concat(str, " count.");
            throw new IllegalStateException(str);
        }
        return encoder;
    }

    /**
     * Owns the strip buffer and the counters shared by all encoders. A subclass's writeSamples
     * must advance bufferOffset, and for sub-byte formats bitOffset, by exactly the units it
     * wrote; write handles flushing and row accounting.
     */
    protected abstract static class RowWriter
    {

        protected final int width;
        /**
         * The size of one unit packed by writeSamples; for the RGB and multi-sample writers this
         * is a whole pixel, not one channel.
         */
        private final int bitsPerSample;
        /**
         * Rows per strip; forced to 1 when a row does not end on a byte boundary.
         */
        private int stripRows;
        /**
         * Rows not yet reported to the sink.
         */
        private int remainingRows;
        protected final byte[] buffer;
        /**
         * Pixels still to be packed before the current strip is complete.
         */
        protected int remainingSamples;
        /**
         * Index of the byte being filled; at flush time it also equals the number of bytes sent.
         */
        protected int bufferOffset;
        /**
         * Next bit to fill in buffer[bufferOffset], counting down from 7, the most significant, to
         * 0. A value of 7 means no bits of the current byte have been used.
         */
        protected int bitOffset = 7;

        protected RowWriter(int width, int height, int stripRowCount, int bitsPerSample)
        {
            this.bitsPerSample = bitsPerSample;
            this.width = width;
            stripRows = stripRowCount;
            remainingRows = height;

            // single row if bits per row is not alignment to full byte
            if ((width * bitsPerSample % 8) != 0) {
                // For example, width 10 at 1 bit gives 10 bits per row, so each strip is one row
                // and the last 6 bits of its second byte are padding.
                this.stripRows = 1;
            }

            this.remainingSamples = this.stripRows * width;
            // Rounds each row up to whole bytes and multiplies by the rows per strip; for example,
            // width 10 at 4 bits with 8 rows gives 5 * 8 = 40 bytes.
            this.buffer = Buffers.allocate((width * bitsPerSample + 7) / 8 * this.stripRows);
            // Rejects a buffer that cannot hold even one unit.
            if ((this.buffer.length * 8 / bitsPerSample) == 0) {
                throw new IllegalStateException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Consumes pixels in order and may be called repeatedly with any number of them, because a
         * partly filled strip carries over between calls. Each pass packs the smallest of pixels
         * left, free buffer space and pixels left in the strip. It stops once the input is used up
         * or every row has been written; after that, remainingSamples is 0 and further pixels are
         * ignored.
         */
        public void write(int[] pixels, RowSink sink)
        {
            int inputOffset = 0;
            final int inputLength = pixels.length;

            int remaining = availableSamples(inputLength - inputOffset);
            final int bufferLength = this.buffer.length;

            while (remaining > 0)
            {
                // writeSamples runs before remainingSamples is decreased, which lets the predictor
                // writers detect a row end by comparing remainingSamples with count.
                writeSamples(pixels, inputOffset, remaining);

                inputOffset += remaining;
                remainingSamples -= remaining;
                // bits remaining to end of buffer
                final int availableBits = (bufferLength - bufferOffset) * 8 - (7 - bitOffset);
                // samples remaining to end of buffer
                final int remainingBufferSamples = availableBits / bitsPerSample;

                // The buffer is flushed when the strip is complete or no further unit fits.
                // availableBits subtracts the bits already used in a partial byte: with a 2-byte
                // buffer, bufferOffset 1 and bitOffset 3, it is 1 * 8 - 4 = 4 free bits.
                if ((this.remainingSamples == 0) || (remainingBufferSamples == 0))
                {
                    // end of strip in current row
                    if ((this.remainingSamples == 0) && (bitOffset != 7))
                    {
                        // Counts the partially filled last byte, so it is flushed together with
                        // its padding bits.
                        bufferOffset++;
                    }

                    // Sends the first bufferOffset bytes of the buffer.
                    sink.writeBytes(this.buffer, bufferOffset);
                    if (this.remainingSamples == 0)
                    {
                        // end of strip or rows
                        int rowCount = Maths.min(this.remainingRows, this.stripRows);

                        // The final strip may have fewer rows; for example, height 10 with 4 rows
                        // per strip reports 4, then 4, then 2.
                        sink.addRows(rowCount);
                        // Once remainingRows is 0, the next strip's sample count becomes 0, so
                        // availableSamples returns 0 for any later input.
                        this.remainingRows -= rowCount;
                        // samples remaining to end of strip
                        this.remainingSamples = this.width * Maths.min(this.remainingRows, this.stripRows);
                        // Each new strip starts at the top bit of a fresh byte.
                        bitOffset = 7;
                    }
                    // copy unwritten samples to begin of buffer
                    else if ((bufferOffset > 0) && (bufferOffset < bufferLength) && (bitOffset < 7)) {
                        // On a flush in the middle of a strip, the partial byte was not sent, so
                        // it moves to the front and filling resumes at the same bitOffset.
                        this.buffer[0] = this.buffer[bufferOffset];
                    }
                    bufferOffset = 0;
                }

                remaining = availableSamples(inputLength - inputOffset);
            }
        }

        protected abstract void writeSamples(int[] pixels, int offset, int count);

        /**
         * Returns how many units can be packed now, limited by the caller's count, the free buffer
         * space and what is left of the current strip; a result of 0 ends the loop in write.
         */
        private int availableSamples(int max)
        {
            // bits remaining to end of buffer
            final int availableBits = (this.buffer.length - this.bufferOffset) * 8 - (7 - bitOffset);
            // samples remaining to end of buffer
            final int availableSamples = availableBits / this.bitsPerSample;

            return Maths.min(
                    Maths.min(max, availableSamples),
                    remainingSamples);
        }
    }

    /**
     * Writes 8-bit palette indices as differences from the previous index in the same row, one row
     * per strip. For example, indices 10 then 7 give bytes 10 and 253, because 7 - 10 wraps modulo
     * 256.
     */
    private static class DeltaEightBitEncoder extends RowWriter
    {
        private final ColorPalette palette;
        /**
         * Index of the last pixel written; 0 before the first pixel of each row.
         */
        private byte previous;

        public DeltaEightBitEncoder(int width, int height, ColorPalette palette)
        {
            super(width, height, 1, 8);
            if (palette == null) {
                throw new ArgumentNullException("palette");
			}
            this.palette = palette;
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            for (int i = 0; i < count; i++)
            {
                // compute samples
                byte current = (byte) this.palette.getColorIndex(pixels[pixelIndex++]);
                // subtract value of previous pixel in row

                this.buffer[this.bufferOffset++] = (byte)((current & 0xff) - (this.previous & 0xff));
                previous = current;
            }

            // clear previous for first pixel in row
            if ((this.remainingSamples - count) == 0) {
                // remainingSamples still includes this call's pixels here, so reaching zero means
                // the row just ended and the next row starts from 0.
                previous = 0;
            }
        }
    }

    /**
     * Stores one byte per pixel holding its palette index; the cast keeps only the low 8 bits.
     */
    private static class EightBitEncoder extends RowWriter
    {
        private final ColorPalette palette;

        public EightBitEncoder(int width, int height, int stripRowCount, ColorPalette palette)
        {
            super(width, height, stripRowCount, 8);
            if (palette == null) {
                throw new ArgumentNullException("palette");
			}
            this.palette = palette;
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            for (int i = 0; i < count; i++)
            {
                this.buffer[this.bufferOffset++] =
                    (byte)this.palette.getColorIndex(pixels[pixelIndex++]);
            }
        }
    }

    /**
     * Packs two palette indices per byte, with the first pixel in the high nibble.
     */
    private static class FourBitEncoder extends RowWriter
    {
        private final ColorPalette palette;

        public FourBitEncoder(int width, int height, int stripRowCount, ColorPalette palette)
        {
            super(width, height, stripRowCount, 4);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            while (count > 0)
            {
                int current;
                // writes up to bits in current byte
                int loopCount = Maths.min((this.bitOffset + 1) / 4, count);

                // (bitOffset + 1) / 4 is the number of nibbles left in the current byte: 2 when
                // bitOffset is 7, and 1 when it is 3.
                byte buffer = this.buffer[this.bufferOffset];

                for (int loop = 0; loop < loopCount; loop++)
                {
                    current = this.palette.getColorIndex(pixels[pixelIndex++]);
                    // shift is 4 for the high nibble (bitOffset 7) and 0 for the low nibble
                    // (bitOffset 3).
                    int shift = (this.bitOffset - 4 + 1);

                    // clear current bits
                    byte mask = (byte)~(0x0f << shift);
                    // The old nibble must be cleared because the buffer is reused across strips,
                    // and carried bytes still hold earlier bits.
                    buffer &= mask;
                    // set new bits
                    buffer |= (byte)(current << shift);
                    this.bitOffset -= 4;
                }
                this.buffer[this.bufferOffset] = buffer;
                count -= loopCount;
                // After the low nibble, bitOffset reaches -1, so writing moves to the next byte at
                // bit 7.
                if (this.bitOffset < 0)
                {
                    this.bitOffset = 7;
                    this.bufferOffset++;
                }
            }
        }
    }

    /**
     * Packs eight pixels per byte, most significant bit first. A pixel whose palette index is 1
     * sets its bit, and any other index clears it.
     */
    private static class OneBitEncoder extends RowWriter
    {
        private final ColorPalette palette;

        public OneBitEncoder(int width, int height, int stripRowCount, ColorPalette palette)
        {
            super(width, height, stripRowCount, 1);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            while (count > 0)
            {
                int current;
                // writes up to bits in current byte
                int loopCount = Maths.min(this.bitOffset + 1, count);

                // Up to bitOffset + 1 pixels fit in the current byte; for example, 3 when
                // bitOffset is 2.
                byte buffer = this.buffer[this.bufferOffset];

                for (int loop = 0; loop < loopCount; loop++)
                {
                    current = this.palette.getColorIndex(pixels[pixelIndex++]);
                    final byte bitmask = (byte)(1 << this.bitOffset);
                    if (current == 1)
                    {
                        buffer |= bitmask;
                    }
                    else
                    {
                        // The bit is cleared explicitly because the reused buffer may still hold a
                        // set bit from an earlier strip.
                        buffer &= (byte) ~(bitmask & 0xff);
                    }
                    this.bitOffset--;
                }
                this.buffer[this.bufferOffset] = buffer;
                count -= loopCount;
                if (this.bitOffset < 0)
                {
                    this.bitOffset = 7;
                    this.bufferOffset++;
                }
            }
        }
    }

    /**
     * Stores two bytes per pixel, taken from the start of the byte array that
     * BitConverter.getBytes returns for the palette index.
     */
    private static class PaletteRgb16Encoder extends RowWriter
    {
        private final ColorPalette palette;

        public PaletteRgb16Encoder(int width, int height, int stripRowCount, ColorPalette palette)
        {
            super(width, height, stripRowCount, 16);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }
            this.palette = palette;
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            for (int i = 0; i < count; i++)
            {
                ArrayCopy.copy(
                    ArrayWrapper.wrap(
                        BitConverter.getBytes(this.palette.getColorIndex(pixels[pixelIndex++]))),
                    0,
                    ArrayWrapper.wrap(this.buffer),
                    this.bufferOffset,
                    2);
                this.bufferOffset += 2;
            }
        }
    }

    /**
     * Stores two bytes per pixel, written by ByteConverter.writeUInt16 from the palette index.
     */
    private static class Palette16Encoder extends RowWriter
    {
        private final ColorPalette palette;

        public Palette16Encoder(int width, int height, int stripRowCount, ColorPalette palette)
        {
            super(width, height, stripRowCount, 16);
            if (palette == null) {
                throw  new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            for (int i = 0; i < count; i++)
            {
                ByteConverter.writeUInt16(this.palette.getColorIndex(pixels[pixelIndex++]), this.buffer, this.bufferOffset);
                this.bufferOffset += 2;
            }
        }
    }

    /**
     * Writes R, G, B and A as differences from the previous pixel in the row, each wrapping modulo
     * 256.
     */
    private static class MultiSamplePredictorEncoder extends PredictorEncoder
    {
        private final int sampleCount;

        public MultiSamplePredictorEncoder(int width, int height, int bitsPerSample, int sampleCount)
        {
            super(width, height, bitsPerSample);
            this.sampleCount = sampleCount;
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            for (int i = 0; i < count; i++)
            {
                // Widening the int to long does not change the result: the shifts and byte casts
                // still pick out A, R, G and B.
                final long pixel = pixels[pixelIndex++];

                // pixel containts samples in aarrggbb format
                byte pixelA = (byte)(pixel >> 24);
                byte pixelR = (byte)((pixel >> 16) & 0xff);
                byte pixelG = (byte)((pixel >> 8) & 0xff);
                byte pixelB = (byte)(pixel & 0xff);

                this.buffer[this.bufferOffset] = (byte) ((pixelR & 0xff) - (previousR & 0xff));
                this.buffer[this.bufferOffset + 1] = (byte) ((pixelG & 0xff) - (previousG & 0xff));
                this.buffer[this.bufferOffset + 2] = (byte) ((pixelB & 0xff) - (previousB & 0xff));
                this.buffer[this.bufferOffset + 3] = (byte) ((pixelA & 0xff) - (previousA & 0xff));
                // Advances by sampleCount bytes, so with more than four samples only the first
                // four bytes of each pixel are set and the rest keep their buffer contents.
                this.bufferOffset += this.sampleCount;

                previousA = pixelA;
                previousR = pixelR;
                previousG = pixelG;
                previousB = pixelB;
            }

            // Called after the loop so the previous values reset only when this call has finished
            // the row.
            resetAtRowEnd(count);
        }
    }

    /**
     * Writes R, G and B as differences from the previous pixel in the row, three bytes per pixel,
     * and drops alpha. For example, red 200 then 50 gives 200 and 106.
     */
    private static class RgbPredictorEncoder extends PredictorEncoder
    {
        public RgbPredictorEncoder(int width, int height)
        {
            // A 24-bit unit makes each pixel one 3-byte unit when the buffer is sized.
            super(width, height, 24);
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            for (int i = 0; i < count; i++)
            {
                long pixel = pixels[pixelIndex++];

                // pixel containts samples in aarrggbb format
                byte pixelR = (byte)((pixel >> 16) & 0xff);
                byte pixelG = (byte)((pixel >> 8) & 0xff);
                byte pixelB = (byte)(pixel & 0xff);

                this.buffer[this.bufferOffset] = (byte) ((pixelR & 0xff) - (previousR & 0xff));
                this.buffer[this.bufferOffset + 1] = (byte) ((pixelG & 0xff) - (previousG & 0xff));
                this.buffer[this.bufferOffset + 2] = (byte) ((pixelB & 0xff) - (previousB & 0xff));
                this.bufferOffset += 3;

                previousR = pixelR;
                previousG = pixelG;
                previousB = pixelB;
            }

            resetAtRowEnd(count);
        }
    }

    /**
     * Base for the differencing RGB and multi-sample writers: one row per strip, and per-channel
     * previous values that reset at each row end.
     */
    private static abstract class PredictorEncoder extends RowWriter
    {
        /**
         * Channel values of the last pixel written; all 0 at the start of each row.
         */
        protected byte previousR;
        protected byte previousG;
        protected byte previousB;
        protected byte previousA;

        protected PredictorEncoder(int width, int height, int bitsPerSample)
        {
            super(width, height, 1, bitsPerSample);
            this.remainingSamples = width; // predictor codec does not use strip
        }

        /**
         * sampleCount is the number just written. Because write decreases remainingSamples only
         * after writeSamples returns, equality here means this call completed the row.
         */
        protected void resetAtRowEnd(int sampleCount)
        {
            // clear previous for first pixel in row
            if ((this.remainingSamples - sampleCount) == 0)
            {
                previousA = 0;
                previousR = 0;
                previousG = 0;
                previousB = 0;
            }
        }
    }

    /**
     * Copies each pixel as R, G, B and A bytes without differencing, advancing sampleCount bytes
     * per pixel.
     */
    private static class MultiSampleEncoder extends RowWriter
    {
        private final int sampleCount;

        public MultiSampleEncoder(int width, int height, int stripRowCount, int sampleCount, int bitsPerSample)
        {
            super(width, height, stripRowCount, bitsPerSample);
            this.sampleCount = sampleCount;
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            for (int i = 0; i < count; i++)
            {
                final long pixel = pixels[pixelIndex++];

                // pixel containts samples in aarrggbb format
                byte pixelA = (byte)((pixel >> 24));
                byte pixelR = (byte)((pixel >> 16) & 0xff);
                byte pixelG = (byte)((pixel >> 8) & 0xff);
                byte pixelB = (byte)(pixel & 0xff);

                this.buffer[this.bufferOffset] = pixelR;
                this.buffer[this.bufferOffset + 1] = pixelG;
                this.buffer[this.bufferOffset + 2] = pixelB;
                this.buffer[this.bufferOffset + 3] = pixelA;
                this.bufferOffset += this.sampleCount;
            }
        }
    }

    /**
     * Copies R, G and B of each pixel, three bytes in that order, and drops alpha.
     */
    private static class RgbEncoder extends RowWriter
    {
        public RgbEncoder(int width, int height, int stripRowCount)
        {
            super(width, height, stripRowCount, 24);
        }

        protected void writeSamples(int[] pixels, int offset, int count)
        {
            int pixelIndex = offset;
            for (int i = 0; i < count; i++)
            {
                final long pixel = pixels[pixelIndex++];

                // pixel containts samples in aarrggbb format
                byte pixelR = (byte)((pixel >> 16) & 0xff);
                byte pixelG = (byte)((pixel >> 8) & 0xff);
                byte pixelB = (byte)(pixel & 0xff);

                this.buffer[this.bufferOffset++] = pixelR;
                this.buffer[this.bufferOffset++] = pixelG;
                this.buffer[this.bufferOffset++] = pixelB;
            }
        }
    }
}
