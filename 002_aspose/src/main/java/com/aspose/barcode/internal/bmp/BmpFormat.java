package com.aspose.barcode.internal.bmp;

/**
 * Names of the BMP compression types, indexed by the value of the info header's compression
 * field (0 = BI_RGB, uncompressed, which BmpEncoder writes).
 */
final class BmpFormat
{
    static final String[] COMPRESSION_TYPES = { "BI_RGB", "BI_RLE8", "BI_RLE4", "BI_BITFIELDS", "BI_JPEG", "BI_PNG" };

    private BmpFormat()
    {
    }
}
