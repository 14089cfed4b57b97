package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.raster.SubStream;

/**
 * raster.SubStream under the name 001's GIF and TIFF codecs use: a view of a stream whose position
 * 0 is the stream's position when the view is made.
 */
public class OffsetStream extends SubStream
{
    public OffsetStream(StreamBase stream)
    {
        super((InputSource) stream);
    }

    public StreamBase getStream()
    {
        return getBaseStream();
    }
}
