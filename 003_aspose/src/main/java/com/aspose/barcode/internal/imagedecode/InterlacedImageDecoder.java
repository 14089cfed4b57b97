/*
 * Splits a whole interlaced image into the seven Adam7 passes and decodes each pass as a small
 * image of its own. The write method gathers each pass's pixels from the full row-major buffer
 * into a compact buffer and feeds that to a new ScanlineDecoder, through a PackedPixelDecoder when
 * samples are under eight bits. The static helpers give each pass's start column and row, their
 * steps and the pass size.
 */
package com.aspose.barcode.internal.imagedecode;

import com.aspose.barcode.internal.context.DecodingContext;
import com.aspose.barcode.internal.decoding.PixelSink;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.header.ImageHeader;
import com.aspose.barcode.internal.render.IntPoint;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntRectangle;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntSize;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.barcode.internal.scanline.ScanlineDecoder;

/**
 *  Interlaced images decoder
 */
class InterlacedImageDecoder implements PixelSink {
    private final DecodingContext context;
    private final ImageHeader imageHeader;

    public InterlacedImageDecoder(DecodingContext context, ImageHeader imageHeader) {
        this.context = context;
        this.imageHeader = imageHeader;
    }

    @Override
    public void write(IntRectangle region, byte[] buffer, IntPoint offset, IntPoint stride) {
        // the image is split into seven passes, each decoded on its own
        for (int i = 0; i < 7; i++) {
            // Pass sizes come from the full image size; a pass that selects no column, as passes
            // 1, 3 and 5 do in an image one pixel wide, gets an empty buffer.
            int passWidth = passWidth((int) (this.imageHeader.getWidth() & 0xffffffffL), i);
            int passHeight = passHeight((int) (this.imageHeader.getHeight() & 0xffffffffL), i);
            int passIncRows = verticalStep(i);
            int passIncCols = horizontalStep(i);
            // multiplyExact throws ArithmeticException rather than letting a huge pass size wrap
            // around.
            byte[] passBuffer = new byte[Math.multiplyExact(Math.multiplyExact(passHeight, this.imageHeader.getBytesPerPixel()), passWidth)];
            int dst = 0;
            for (int y = verticalStart(i); y < (this.imageHeader.getHeight() & 0xffffffffL); y += passIncRows) {
                for (int x = horizontalStart(i); x < (this.imageHeader.getWidth() & 0xffffffffL); x += passIncCols) {
                    // The source offset is (y * width + x) * bytesPerPixel, so region, offset and
                    // stride are not consulted and buffer must hold the entire image.
                    System.arraycopy(buffer, x * this.imageHeader.getBytesPerPixel() + y * this.imageHeader.getBytesPerPixel() * (int) (this.imageHeader.getWidth() & 0xffffffffL), passBuffer, dst, this.imageHeader.getBytesPerPixel());
                    dst += this.imageHeader.getBytesPerPixel();
                }
            }
            // Each pass gets a fresh decoder sized by that pass's own row byte count and row
            // count.
            ScanlineDecoder decoder = new ScanlineDecoder(this.context, this.imageHeader.getByteCount(passWidth), passHeight, this.imageHeader.getOutputBytesPerPixel(), this.imageHeader.getColorType());
            // Bit depth is compared as an unsigned byte.
            if ((this.imageHeader.getBitDepth() & 0xff) < 8) {
                PackedPixelDecoder indexedDecoder = new PackedPixelDecoder(this.imageHeader, decoder);
                indexedDecoder.write(new IntRectangle(new IntPoint(), new IntSize(passWidth, passHeight)), passBuffer, new IntPoint(), new IntPoint(passWidth, passHeight));
            } else {
                decoder.write(new IntRectangle(new IntPoint(), new IntSize(passWidth, passHeight)), passBuffer, new IntPoint(), new IntPoint(passWidth, passHeight));
            }
        }
    }

    @Override
    public void writeFormatted(IntRectangle region, byte[] buffer, IntPoint offset, IntPoint stride, PixelFormat pixelFormat) {
        throw new NotImplementedException();
    }

    private static int horizontalStep(int pass) {
        // Column step per pass is 8, 8, 4, 4, 2, 2, 1; horizontalShift returns its base-2
        // logarithm.
        return 1 << (7 - pass >> 1);
    }

    private static int horizontalShift(int pass) {
        return pass > 1 ? 7 - pass >> 1 : 3;
    }

    private static int passWidth(int width, int pass) {
        // Counts the columns from the pass's start, rounding up: width 10 in pass 1 (start 4, step
        // 8) gives (10 + 8 - 1 - 4) >> 3 = 1, the column x = 4.
        return width + ((1 << horizontalShift(pass)) - 1 - horizontalStart(pass)) >> horizontalShift(pass);
    }

    private static int verticalStep(int pass) {
        // Row step per pass is 8, 8, 8, 4, 4, 2, 2; verticalShift is its base-2 logarithm.
        return pass > 2 ? 8 >> (pass - 1 >> 1) : 8;
    }

    private static int verticalShift(int pass) {
        return pass > 2 ? 8 - pass >> 1 : 3;
    }

    private static int passHeight(int height, int pass) {
        return height + ((1 << verticalShift(pass)) - 1 - verticalStart(pass)) >> verticalShift(pass);
    }

    private static int horizontalStart(int pass) {
        // Start column per pass is 0, 4, 0, 2, 0, 1, 0.
        return ((1 & pass) << 3 - (pass + 1 >> 1)) & 7;
    }

    private static int verticalStart(int pass) {
        // Start row per pass is 0, 0, 4, 0, 2, 0, 1; the & 7 turns pass 0's 8 into 0.
        return ((1 & ~pass) << 3 - (pass >> 1)) & 7;
    }
}
