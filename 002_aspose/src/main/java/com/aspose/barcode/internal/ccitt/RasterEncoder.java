/*
 * Turns packed 32-bit pixel values into TIFF sample bytes and hands them strip by strip to a
 * ScanSink. createEncoder reads the options' bits per sample, photometric and predictor values and
 * picks one SampleEncoder subclass: palette-index encoders for single-channel images of 1, 4, 8 or
 * 16 bits, byte encoders for three or more 8-bit channels, and horizontal-difference variants when
 * predictor is 2. SampleEncoder.encode owns the buffer, bufferPos and bitOffset state, cuts the
 * input into slices that fit the buffer and the current strip, calls each subclass's encodeSamples
 * per slice, and flushes when a strip ends or the buffer fills.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.Buffer;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.raster.BigEndianBytes;
import com.aspose.barcode.internal.raster.ByteArrayAllocator;
import com.aspose.barcode.internal.raster.ColorConverter;
import com.aspose.barcode.internal.raster.IntArrayPalette;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.PaletteFactory;
import com.aspose.barcode.internal.raster.ScanSink;

import java.awt.Color;

abstract class RasterEncoder extends ScanlineEncoder {
    protected RasterEncoder(final TiffImageOptions options, final int rowWidth, final int rowCount) {
        super(options, rowWidth, rowCount);
    }

    /**
     * Any combination without a branch below, such as predictor 2 with 4-bit samples, three 16-bit
     * channels or two channels, leaves encoder null and ends in the IllegalStateException.
     */
    protected static SampleEncoder createEncoder(final TiffImageOptions options, final int rowWidth, final int rowsLeft, final int maxRowsPerStrip) {

        final int predictor = options.getPredictor();

        SampleEncoder encoder = null;

        final int[] pixelBitSize = options.getBitsPerSample();
        if (pixelBitSize == null) {
            throw new IllegalArgumentException("The bits per sample are not specified");
        }

        // Photometric interpretation: 0 white is zero, 1 black is zero, 3 palette.
        final int photometric = options.getPhotometric();
        if (pixelBitSize.length == 1) {

            Palette palette = options.getPalette();
            // Palette images cannot be encoded without a palette, since every encoder maps pixels
            // to palette indices.
            if (photometric == 3
                    && palette == null) {
                throw new IllegalArgumentException("The palette is not defined for palettized tiff image.");
            }

            // For non-palette data a palette is built here, replacing any palette from the
            // options; in the 1-bit case any photometric other than 1 puts white at index 0, so a
            // black pixel maps to index 1.
            if (photometric != 3) {
                switch (pixelBitSize[0]) {
                    case 1:
                        if (photometric != 1) {
                            palette = new IntArrayPalette(new int[] {
                                    ColorConverter.toPacked(Color.WHITE),
                                    ColorConverter.toPacked(Color.BLACK)
                            });
                        } else {
                            palette = new IntArrayPalette(new int[] {
                                    ColorConverter.toPacked(Color.BLACK),
                                    ColorConverter.toPacked(Color.WHITE)
                            });
                        }
                        break;
                    case 4:
                        // The flag given to the grayscale factories is true only for photometric
                        // 0.
                        palette = PaletteFactory.createGrayscale16(photometric == 0);
                        break;
                    case 8:
                    case 16:
                        // 16-bit grayscale reuses the 256-entry palette, so its indices stay
                        // within 0 to 255.
                        palette = PaletteFactory.createGrayscale256(photometric == 0);
                        break;
                }
            }

            if (predictor == 2) {
                // Masking with 0xFFFF compares the sample size as an unsigned 16-bit value; with
                // predictor 2 only 8-bit single-channel data gets an encoder.
                if ((pixelBitSize[0] & 0xFFFF) == 8) {
                    encoder = new Palette8DiffEncoder(rowWidth, rowsLeft, palette);
                }
            } else {
                switch (pixelBitSize[0]) {
                    case 1:
                        encoder = new Palette1Encoder(rowWidth, rowsLeft, maxRowsPerStrip, palette);
                        break;
                    case 4:
                        encoder = new Palette4Encoder(rowWidth, rowsLeft, maxRowsPerStrip, palette);
                        break;
                    case 8:
                        encoder = new Palette8Encoder(rowWidth, rowsLeft, maxRowsPerStrip, palette);
                        break;
                    case 16:
                        // Palette images take their index bytes from ByteConverter.getBytes,
                        // whereas other 16-bit data goes through BigEndianBytes.
                        if (photometric == 3) {
                            encoder = new Palette16CopyEncoder(rowWidth, rowsLeft, maxRowsPerStrip, palette);
                        } else {
                            encoder = new Palette16Encoder(rowWidth, rowsLeft, maxRowsPerStrip, palette);
                        }
                        break;
                }
            }
        } else if (pixelBitSize.length == 3) {
            if ((pixelBitSize[0] & 0xFFFF) == 8 && (pixelBitSize[1] & 0xFFFF) == 8 && (pixelBitSize[2] & 0xFFFF) == 8) {
                if (predictor == 2) {
                    encoder = new Rgb24PredictorEncoder(rowWidth, rowsLeft);
                } else {
                    encoder = new Rgb24Encoder(rowWidth, rowsLeft, maxRowsPerStrip);
                }
            }
        } else if (pixelBitSize.length >= 4) {
            // Four or more channels are accepted only when every channel has 8 bits; the channel
            // count then serves as the byte stride per pixel.
            boolean alleights = true;
            for (final int item : pixelBitSize) {
                if ((item & 0xFFFF) != 8) {
                    alleights = false;
                    break;
                }
            }
            if (alleights) {
                if (predictor == 2) {
                    encoder = new Rgba32PredictorEncoder(rowWidth, rowsLeft, options.getBitsPerPixel(), pixelBitSize.length);
                } else {
                    encoder = new Rgba32Encoder(rowWidth, rowsLeft, maxRowsPerStrip, pixelBitSize.length, options.getBitsPerPixel());
                }
            }
        }

        if (encoder == null) {
            // Lists every size, so {16, 16, 16} gives "Unsupported bits per sample 16, 16, 16
            // count."
            String message = "Unsupported bits per sample ";
            for (int i = 0; i < pixelBitSize.length; i++) {
                message = Strings.concat(message, pixelBitSize[i]);
                if (i < pixelBitSize.length - 1) {
                    message = Strings.concat(message, ", ");
                }
            }
            message = Strings.concat(message, " count.");
            throw new IllegalStateException(message);
        }

        return encoder;
    }

    /**
     * Writes each palette index as two bytes, copying the first two bytes that
     * ByteConverter.getBytes produces for the int index.
     */
    private static class Palette16CopyEncoder extends SampleEncoder {

        private final Palette palette;

        public Palette16CopyEncoder(final int rowWidth, final int rowsLeft, final int maxRowsPerStrip, final Palette palette) {
            super(rowWidth, rowsLeft, maxRowsPerStrip, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            int i = offset;
            for (int j = 0; j < count; j++) {
                final int clr = palette.findIndex(data[i++]);
                // Both arrays are wrapped in new streams for every sample so that Buffer.blockCopy
                // can copy 2 bytes to bufferPos.
                final MemoryStream clrStream = MemoryStream.wrap(ByteConverter.getBytes(clr));
                MemoryStream target = MemoryStream.wrap(buffer);
                Buffer.blockCopy(clrStream, 0, target, bufferPos, 2);
                bufferPos += 2;
            }
        }
    }

    private static class Palette16Encoder extends SampleEncoder {

        private final Palette palette;

        public Palette16Encoder(final int rowWidth, final int rowsLeft, final int maxRowsPerStrip, final Palette palette) {
            super(rowWidth, rowsLeft, maxRowsPerStrip, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            int i = offset;
            for (int j = 0; j < count; j++) {
                final int clr = palette.findIndex(data[i++]);

                // 16-bit samples are written in big-endian byte order.

                BigEndianBytes.writeUnsignedShort(clr, buffer, bufferPos);
                bufferPos += 2;
            }
        }
    }

    /**
     * Stores each palette index as its difference from the previous index in the row, modulo 256,
     * with one row per strip; indices 10 then 7 become bytes 10 and 253.
     */
    private static class Palette8DiffEncoder extends SampleEncoder {
        // Reset to zero at the end of each row.
        private byte previousIndex;
        private final Palette palette;

        public Palette8DiffEncoder(final int rowWidth, final int rowsLeft, final Palette palette) {
            super(rowWidth, rowsLeft, 1, 8);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            int i = offset;
            for (int j = 0; j < count; j++) {
                final int clr = palette.findIndex(data[i++]);

                final byte b = (byte) clr;
                buffer[bufferPos++] = (byte) ((b & 0xFF) - (previousIndex & 0xFF));
                previousIndex = b;
            }

            // encode lowers samplesLeftInRow only after this call returns, so a zero difference
            // means this slice ended the row and the next row starts again from zero.
            if ((samplesLeftInRow - count) == 0) {
                previousIndex = 0;
            }
        }
    }

    /**
     * Writes one byte per pixel holding its palette index.
     */
    private static class Palette8Encoder extends SampleEncoder {

        private final Palette palette;

        public Palette8Encoder(final int rowWidth, final int rowsLeft, final int maxRowsPerStrip, final Palette palette) {
            super(rowWidth, rowsLeft, maxRowsPerStrip, 8);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            int i = offset;
            for (int j = 0; j < count; j++) {
                final int clr = palette.findIndex(data[i++]);
                buffer[bufferPos++] = (byte) (clr);
            }
        }
    }

    /**
     * Packs two 4-bit indices per byte, high nibble first, continuing from the bit position left
     * by the previous slice.
     */
    private static class Palette4Encoder extends SampleEncoder {

        private final Palette palette;

        public Palette4Encoder(final int rowWidth, final int rowsLeft, final int maxRowsPerStrip, final Palette palette) {
            super(rowWidth, rowsLeft, maxRowsPerStrip, 4);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            int i = offset;
            int cnt = count;

            while (cnt > 0) {
                // Only the samples that still fit in the current byte: bitOffset 7 allows 2,
                // bitOffset 3 allows 1.
                final int partLen = MathUtils.min((bitOffset + 1) / 4, cnt);

                // Starting from the stored byte keeps a high nibble written by an earlier slice.
                byte b = buffer[bufferPos];
                for (int j = 0; j < partLen; j++) {
                    final int clr = palette.findIndex(data[i++]);

                    // shift is 4 for the high nibble and 0 for the low one; the nibble is cleared
                    // before the index is ORed in.
                    final int shift = bitOffset - (4 - 1);
                    b = (byte) (b & (byte) ~(((1 << 4) - 1) << shift));
                    b = (byte) (b | (byte) (clr << shift));
                    bitOffset -= 4;
                }

                buffer[bufferPos] = b;
                cnt -= partLen;
                // After the low nibble bitOffset is -1, so the byte is complete and writing moves
                // to the next one.
                if (bitOffset < 0) {
                    bitOffset = 7;
                    bufferPos++;
                }
            }
        }
    }

    /**
     * Packs one bit per pixel, most significant bit first; a bit is set only when the pixel's
     * palette index is 1.
     */
    private static class Palette1Encoder extends SampleEncoder {
        private final Palette palette;

        public Palette1Encoder(final int rowWidth, final int rowsLeft, final int maxRowsPerStrip, final Palette palette) {
            super(rowWidth, rowsLeft, maxRowsPerStrip, 1);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            int i = offset;
            int cnt = count;

            while (cnt > 0) {
                // Fills at most the bits left in the current byte: with bitOffset 2 and 10
                // samples, 3 go into bits 2, 1 and 0, then a new byte starts.
                final int partLen = MathUtils.min(bitOffset + 1, cnt);

                byte b = buffer[bufferPos];
                for (int j = 0; j < partLen; j++) {
                    final int clr = palette.findIndex(data[i++]);

                    final byte mask = (byte) (1 << (bitOffset));
                    if (clr == 1) {
                        b |= mask;
                    } else {
                        b &= (byte) (~(mask & 0xFF));
                    }
                    bitOffset--;
                }

                buffer[bufferPos] = b;
                cnt -= partLen;
                if (bitOffset < 0) {
                    bitOffset = 7;
                    bufferPos++;
                }
            }
        }

    }

    /**
     * Writes each pixel's R, G, B and A as differences from the previous pixel in the row, modulo
     * 256, taking alpha from the top byte of the packed int.
     */
    private static class Rgba32PredictorEncoder extends PredictorEncoder {
        /**
         * Bytes per pixel in the buffer; only the first four are written, so any further channels
         * keep whatever the buffer already held.
         */
        private final int channelCount;

        public Rgba32PredictorEncoder(final int rowWidth, final int rowsLeft, final int bitsPerPixel, final int channelCount) {
            super(rowWidth, rowsLeft, bitsPerPixel);
            this.channelCount = channelCount;
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            int i = offset;
            for (int j = 0; j < count; j++) {
                // Widening the int to long sign-extends it, but each byte cast keeps only its own
                // 8 bits, so alpha still comes from the top byte.
                final long clrl = data[i++];
                final byte a = (byte) (clrl >> 24);
                final byte r = (byte) ((clrl >> 16) & 0xFFL);
                final byte g = (byte) ((clrl >> 8) & 0xFFL);
                final byte b = (byte) (clrl & 0xFFL);

                buffer[bufferPos] = (byte) ((r & 0xFF) - (prevR & 0xFF));
                buffer[bufferPos + 1] = (byte) ((g & 0xFF) - (prevG & 0xFF));
                buffer[bufferPos + 2] = (byte) ((b & 0xFF) - (prevB & 0xFF));
                buffer[bufferPos + 3] = (byte) ((a & 0xFF) - (prevA & 0xFF));

                bufferPos += channelCount;

                prevA = a;
                prevR = r;
                prevG = g;
                prevB = b;
            }

            resetAtRowEnd(count);
        }
    }

    /**
     * Writes each pixel's R, G and B as differences from the previous pixel in the row, modulo
     * 256; the packed int's top byte is ignored.
     */
    private static class Rgb24PredictorEncoder extends PredictorEncoder {

        public Rgb24PredictorEncoder(final int rowWidth, final int rowsLeft) {
            super(rowWidth, rowsLeft, 24);
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            int i = offset;
            for (int j = 0; j < count; j++) {
                final long clrl = data[i++];
                final byte r = (byte) ((clrl >> 16) & 0xFFL);
                final byte g = (byte) ((clrl >> 8) & 0xFFL);
                final byte b = (byte) (clrl & 0xFFL);

                buffer[bufferPos] = (byte) ((r & 0xFF) - (prevR & 0xFF));
                buffer[bufferPos + 1] = (byte) ((g & 0xFF) - (prevG & 0xFF));
                buffer[bufferPos + 2] = (byte) ((b & 0xFF) - (prevB & 0xFF));

                bufferPos += 3;

                prevR = r;
                prevG = g;
                prevB = b;
            }

            resetAtRowEnd(count);
        }
    }

    /**
     * Shared state for the difference encoders, which always use one row per strip and pass the
     * whole pixel's bit count as bitsPerSample.
     */
    private static abstract class PredictorEncoder extends SampleEncoder {
        // Reset to zero at the end of each row.
        protected byte prevR;
        protected byte prevG;
        protected byte prevB;
        protected byte prevA;

        protected PredictorEncoder(final int rowWidth, final int rowsLeft, final int bitsPerSample) {
            super(rowWidth, rowsLeft, 1, bitsPerSample);
            samplesLeftInRow = rowWidth;
        }

        /**
         * Called at the end of encodeSamples, before encode decrements samplesLeftInRow, so a zero
         * difference marks the last slice of the row.
         */
        protected void resetAtRowEnd(final int count) {
            if ((samplesLeftInRow - count) == 0) {
                prevA = prevR = prevG = prevB = 0;
            }
        }

    }

    /**
     * Copies each packed pixel into R, G, B, A byte order with no prediction, e.g. 0x80FF2010
     * becomes FF 20 10 80, then advances by pixelStride bytes.
     */
    private static class Rgba32Encoder extends SampleEncoder {
        private final int pixelStride;

        public Rgba32Encoder(final int rowWidth, final int rowsLeft, final int maxRowsPerStrip, final int pixelStride, final int bitsPerPixel) {
            super(rowWidth, rowsLeft, maxRowsPerStrip, bitsPerPixel);
            this.pixelStride = pixelStride;
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            int i = offset;
            for (int j = 0; j < count; j++) {
                final long clrl = data[i++];
                final byte a = (byte) (clrl >> 24);
                final byte r = (byte) ((clrl >> 16) & 0xFFL);
                final byte g = (byte) ((clrl >> 8) & 0xFFL);
                final byte b = (byte) (clrl & 0xFFL);

                buffer[bufferPos] = r;
                buffer[bufferPos + 1] = g;
                buffer[bufferPos + 2] = b;
                buffer[bufferPos + 3] = a;

                bufferPos += pixelStride;
            }
        }
    }

    /**
     * Writes three bytes per pixel in R, G, B order, dropping the top byte; 0x00123456 becomes 12
     * 34 56.
     */
    private static class Rgb24Encoder extends SampleEncoder {

        public Rgb24Encoder(final int rowWidth, final int rowsLeft, final int maxRowsPerStrip) {
            super(rowWidth, rowsLeft, maxRowsPerStrip, 24);
        }

        @Override
        protected void encodeSamples(final int[] data, final int offset, final int count) {
            // Works on a local offset and stores it back into bufferPos once the loop is done.
            int bufOffset = bufferPos;

            int i = offset;
            for (int j = 0; j < count; j++) {
                final long rgb = data[i++];
                final byte r = (byte) ((rgb >> 16) & 0xFFL);
                final byte g = (byte) ((rgb >> 8) & 0xFFL);
                final byte b = (byte) (rgb & 0xFFL);

                buffer[bufOffset++] = r;
                buffer[bufOffset++] = g;
                buffer[bufOffset++] = b;
            }

            bufferPos = bufOffset;
        }
    }

    /**
     * Owns the strip buffer and the write position that every subclass's encodeSamples writes
     * through.
     */
    protected abstract static class SampleEncoder {

        protected final int rowWidth;
        /**
         * Rows of the image not yet written out; each finished strip subtracts its row count.
         */
        private int rowsPerStripLeft;
        private final int bitsPerSample;
        /**
         * Counts samples left in the current strip, which is rowWidth times the strip's row count,
         * not just one row.
         */
        protected int samplesLeftInRow;
        private int maxRowsPerStrip;

        protected final byte[] buffer;
        /**
         * Index of the byte being filled in buffer.
         */
        protected int bufferPos;
        /**
         * Next bit to write in buffer[bufferPos], from 7 (most significant, byte untouched) down
         * to 0; only the 1-bit and 4-bit encoders move it.
         */
        protected int bitOffset = 7;

        protected SampleEncoder(final int rowWidth, final int rowsLeft, final int maxRowsPerStrip, final int bitsPerSample) {

            this.bitsPerSample = bitsPerSample;

            this.rowWidth = rowWidth;
            rowsPerStripLeft = rowsLeft;
            this.maxRowsPerStrip = maxRowsPerStrip;

            // For example, 5 pixels at 1 bit give 5 bits per row, so every strip gets one row.
            if ((rowWidth * bitsPerSample) % 8 != 0) {
                // Rows don't end on byte boundaries,
                // so don't use multiple rows in single strip.
                this.maxRowsPerStrip = 1;
            }

            samplesLeftInRow = rowWidth * this.maxRowsPerStrip;
            // One strip's worth of bytes with each row rounded up to whole bytes, so 10 pixels at
            // 4 bits take 5 bytes per row.
            buffer = ByteArrayAllocator.allocate(((rowWidth * bitsPerSample) + 7) / 8 * this.maxRowsPerStrip);

            // Fails when the buffer cannot hold even one sample, as with rowWidth 0, which yields
            // a buffer of length 0.
            if (((buffer.length * 8) / bitsPerSample) == 0) {
                throw new IllegalStateException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Samples that do not complete a strip stay in the buffer, and a later call continues from
         * the same bufferPos and bitOffset.
         */
        public void encode(final int[] data, final ScanSink stream) {
            int offset = 0;
            int samples = data.length;
            int encodeBufferCapacity = buffer.length;

            int partLen = clampToCapacity(samples - offset);

            while (partLen > 0) {
                encodeSamples(data, offset, partLen);

                offset += partLen;
                // Decremented only after encodeSamples, which the difference encoders rely on to
                // detect the end of a row.
                samplesLeftInRow -= partLen;
                // Free bits are free bytes times 8 minus the bits already used in the current
                // byte: capacity 10, bufferPos 9 and bitOffset 3 at 4 bits give (8 - 4) / 4 = 1.
                final int freeSamplesInBuffer = (((encodeBufferCapacity - bufferPos) * 8) - (7 - bitOffset)) / bitsPerSample;

                if (samplesLeftInRow == 0 || freeSamplesInBuffer == 0) {
                    // A strip ending mid-byte includes its partial byte, leaving the unused low
                    // bits as they are.
                    if (samplesLeftInRow == 0 && bitOffset != 7) {
                        bufferPos++;
                    }

                    // Passes exactly bufferPos bytes, so a partial byte in the middle of a strip
                    // is held back.
                    stream.write(buffer, bufferPos);

                    if (samplesLeftInRow == 0) {
                        // The last strip can hold fewer rows than maxRowsPerStrip.
                        final int rowsInStrip = MathUtils.min(rowsPerStripLeft, maxRowsPerStrip);
                        // The strip's row count goes to the sink right after its bytes.
                        stream.writeByte(rowsInStrip);

                        rowsPerStripLeft -= rowsInStrip;
                        // Sizes the next strip; once every row is written this becomes 0, so
                        // clampToCapacity returns 0 and any further samples are not encoded.
                        samplesLeftInRow = rowWidth * MathUtils.min(rowsPerStripLeft, maxRowsPerStrip);
                        bitOffset = 7;
                    } else if (bufferPos > 0 && bufferPos < encodeBufferCapacity && bitOffset < 7) {
                        // If bitOffset < 7, the last byte may be partly filled;
                        // its bits must be copied to the buffer start.
                        buffer[0] = buffer[bufferPos];
                    }

                    // Every flush restarts filling at the front of the buffer; bitOffset is kept
                    // so a carried partial byte continues at the right bit.
                    bufferPos = 0;
                }

                partLen = clampToCapacity(samples - offset);
            }
        }

        protected abstract void encodeSamples(final int[] data, final int offset, final int count);

        private int clampToCapacity(final int samples) {
            // Samples of this size that fit in the remaining bits, further capped by the requested
            // count and by the samples left in the strip.
            final int itemsFit = ((((buffer.length - bufferPos) * 8) - (7 - bitOffset)) / bitsPerSample);
            return MathUtils.min(MathUtils.min(samples, itemsFit), samplesLeftInRow);
        }
    }

}
