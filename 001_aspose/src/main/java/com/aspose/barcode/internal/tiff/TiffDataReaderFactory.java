/*
 * Chooses the reader class for a TIFF stream from its byte-order mark: ByteArrayConverter for "MM"
 * and the base reader otherwise.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.filesystem.StreamBase;

class TiffDataReaderFactory
{
    public static TiffDataReader create(StreamBase stream, int byteOrder)
    {
        TiffDataReader reader;
        // 0x4d4d is the "MM" byte-order mark
        if (byteOrder == 0x4d4d)
        {
            reader = new ByteArrayConverter(stream);
        }
        else
        {
            // Every other value, including the "II" mark 0x4949, gets the base TiffDataReader.
            reader = new TiffDataReader(stream);
        }
        return reader;
    }
}
