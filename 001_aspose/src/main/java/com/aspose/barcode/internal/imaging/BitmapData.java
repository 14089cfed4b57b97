package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.handles.ElementHandle;
import com.aspose.barcode.internal.ms.System.IntPtrValue;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

/**
 * The pixels of a locked bitmap region: the raster they come from, and the same pixels as bytes
 * (Scan0) in rows of getStride() bytes, each pixel's data element stored low byte first.
 */
public final class BitmapData implements RasterFrame {
    private final int width;
    private final int height;
    private final int pixelFormat;
    private final int flags;
    private final WritableRaster raster;
    private final int stride;
    private final Pointer scan0;

    public BitmapData(int width, int height, int pixelFormat, int flags, WritableRaster raster) {
        this.width = width;
        this.height = height;
        this.pixelFormat = pixelFormat;
        this.flags = flags;
        this.raster = raster;
        this.stride = bytesPerRow(width, (pixelFormat >> 8) & 0xFF);
        this.scan0 = new Pointer(new Buffer(toBytes()));
    }

    /**
     * Bytes of one row of width pixels of the given bit depth, padded to a multiple of four.
     */
    public static int bytesPerRow(int width, int bitsPerPixel) {
        return ((width * bitsPerPixel + 31) / 32) * 4;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public int getFlags() {
        return flags;
    }

    public int getStride() {
        return stride;
    }

    public WritableRaster getRaster() {
        return raster;
    }

    public Pointer getScan0() {
        return scan0;
    }

    /**
     * The same bytes as getScan0(), as a pointer for ArrayCopier.
     */
    public IntPtrValue getPixels() {
        return new IntPtrValue(new ElementHandle(scan0.getBuffer().getArray(), 1, 0));
    }

    private byte[] toBytes() {
        byte[] bytes = new byte[stride * height];
        int bpp = (pixelFormat >> 8) & 0xFF;
        int rows = Math.min(height, raster.getHeight());
        int columns = Math.min(width, raster.getWidth());
        if (bpp < 8) {
            // Packed pixels below a byte are stored in the data buffer as they are in the rows.
            DataBuffer buffer = raster.getDataBuffer();
            int rowBytes = Math.min(stride, buffer.getSize() / Math.max(1, raster.getHeight()));
            for (int y = 0; y < rows; y++) {
                for (int i = 0; i < rowBytes; i++) {
                    bytes[y * stride + i] = (byte) buffer.getElem(y * rowBytes + i);
                }
            }
            return bytes;
        }
        int bytesPerPixel = bpp / 8;
        Object element = null;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                element = raster.getDataElements(raster.getMinX() + x, raster.getMinY() + y, element);
                long value = valueOf(element);
                int offset = y * stride + x * bytesPerPixel;
                for (int i = 0; i < bytesPerPixel; i++) {
                    bytes[offset + i] = (byte) (value >> (8 * i));
                }
            }
        }
        return bytes;
    }

    private static long valueOf(Object element) {
        if (element instanceof int[]) {
            return ((int[]) element)[0] & 0xFFFFFFFFL;
        }
        if (element instanceof short[]) {
            long value = 0;
            short[] samples = (short[]) element;
            for (int i = 0; i < samples.length && i < 4; i++) {
                value |= (long) (samples[i] & 0xFFFF) << (16 * i);
            }
            return value;
        }
        long value = 0;
        byte[] samples = (byte[]) element;
        for (int i = 0; i < samples.length && i < 8; i++) {
            value |= (long) (samples[i] & 0xFF) << (8 * i);
        }
        return value;
    }

    /**
     * The address of the first row: the buffer that holds the bytes.
     */
    public static final class Pointer {
        private final Buffer buffer;

        Pointer(Buffer buffer) {
            this.buffer = buffer;
        }

        public Buffer getBuffer() {
            return buffer;
        }
    }

    public static final class Buffer {
        private final byte[] array;

        Buffer(byte[] array) {
            this.array = array;
        }

        public Object getArray() {
            return array;
        }
    }
}
