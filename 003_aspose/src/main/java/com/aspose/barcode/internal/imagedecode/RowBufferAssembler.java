/*
 * Collects partial image rectangles into one full-frame buffer and passes the image to the next
 * sink in a single write once enough bytes have arrived, while a rectangle already the size of the
 * frame goes straight through. The frame size comes from the header, and the buffer is allocated
 * on the first partial write and reused by later ones.
 */
package com.aspose.barcode.internal.imagedecode;

import com.aspose.barcode.internal.decoding.PixelSink;
import com.aspose.barcode.internal.errors.ImageProcessingException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.header.ImageHeader;
import com.aspose.barcode.internal.render.IntPoint;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntRectangle;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntSize;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.barcode.internal.runtime.Iterators;

/**
 * Assembles individual rows into a whole image before passing it on.
 */
public class RowBufferAssembler implements PixelSink {
    private final ImageHeader header;
    private final PixelSink sink;
    private int bytesReceived;
    private IntRectangle frame = new IntRectangle();
    private byte[] buffer;

    public RowBufferAssembler(ImageHeader header, PixelSink sink) {
        this.header = header;
        this.sink = sink;
        frame = new IntRectangle(new IntPoint(), new IntSize(Iterators.convertToInt(Long.valueOf(this.header.getWidth()), 10), Iterators.convertToInt(Long.valueOf(this.header.getHeight()), 10)));
    }

    @Override
    public void write(IntRectangle rect, byte[] buffer, IntPoint point, IntPoint size) {
        // Only width and height are compared, so a full-size rectangle is forwarded with copies of
        // its rectangle, offset and stride, leaving the assembly buffer and byte count untouched.
        if (rect.getWidth() == frame.getWidth() && rect.getHeight() == frame.getHeight()) {
            this.sink.write(rect.copy(), buffer, point.copy(), size.copy());
            return;
        }
        if (this.buffer == null) {
            try {
                // The size is height × output bytes per pixel × width, e.g. 50 × 3 × 100 = 15000
                // bytes; an overflow or failed allocation becomes an ImageProcessingException.
                this.buffer = new byte[Math.multiplyExact(Math.multiplyExact(frame.getHeight(), this.header.getOutputBytesPerPixel()), frame.getWidth())];
            } catch (ArithmeticException | OutOfMemoryError error) {
                throw new ImageProcessingException("Not enough memory to process image.", error);
            }
        }
        for (int y = 0; y < rect.getHeight(); y++) {
            // Each incoming row is read at a stride of one rect row and placed at its target
            // row, shifted by the byte count of rect's x offset.
            System.arraycopy(buffer, y * this.header.getByteCount(rect.getWidth()), this.buffer, (rect.getY() + y) *
                this.header.getByteCount(frame.getWidth()) + this.header.getByteCount(rect.getX()), this.header.getByteCount(rect.getWidth()));
        }
        // The count grows by each incoming array's length, so the frame is forwarded when those
        // lengths add up exactly to the buffer length; a total that steps past it never forwards.
        this.bytesReceived += buffer.length;
        if (this.bytesReceived == this.buffer.length) {
            this.sink.write(this.frame.copy(), this.buffer, new IntPoint(),
                new IntPoint(Iterators.convertToInt(Long.valueOf(this.header.getWidth()), 10), Iterators.convertToInt(Long.valueOf(this.header.getHeight()), 10)));
        }
    }

    @Override
    public void writeFormatted(IntRectangle region, byte[] buffer, IntPoint offset, IntPoint stride, PixelFormat pixelFormat) {
        throw new NotImplementedException();
    }
}
