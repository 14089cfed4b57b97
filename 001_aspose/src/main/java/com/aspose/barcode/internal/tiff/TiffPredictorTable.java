package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.ccitt.TiffRasterConverter;

/**
 * Byte-level helpers of 001's TIFF strip readers.
 */
class TiffPredictorTable
{
    /**
     * Reverses the bit order of each byte in the range (fill order 2 data), as ccitt's
     * TiffRasterConverter.invertBytes.
     */
    static void reverseBitOrder(byte[] bytes, int offset, int count)
    {
        TiffRasterConverter.invertBytes(bytes, offset, count);
    }
}
