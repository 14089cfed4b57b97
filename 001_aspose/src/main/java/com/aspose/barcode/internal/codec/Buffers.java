package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.raster.ByteArrayAllocator;

/**
 * The codecs' byte buffer allocation (raster.ByteArrayAllocator.allocate) under the name the TIFF
 * strip codecs use.
 */
public class Buffers extends ByteArrayAllocator {
}
