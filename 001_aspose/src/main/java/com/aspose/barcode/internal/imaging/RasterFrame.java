package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.ms.System.IntPtrValue;

/**
 * A locked bitmap region under the name the reader's image helpers use; {@link BitmapData} is
 * the one kind.
 */
public interface RasterFrame {
    /**
     * The region's bytes, rows of getStride() bytes each.
     */
    IntPtrValue getPixels();

    int getStride();
}
