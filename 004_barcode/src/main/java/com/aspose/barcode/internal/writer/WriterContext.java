package com.aspose.barcode.internal.writer;

/**
 * The page the serializer writes: its size in pixels, the number of object handles the records
 * use (the header's handle count) and the resolution the physical size is derived from.
 */
public class WriterContext {
    public int width;
    public int height;
    public int pageCount;
    public int dpi;

    public WriterContext(int width, int height, int pageCount, int dpi) {
        this.width = width;
        this.height = height;
        this.pageCount = pageCount;
        this.dpi = dpi;
    }
}
