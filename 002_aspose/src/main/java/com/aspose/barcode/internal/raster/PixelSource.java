package com.aspose.barcode.internal.raster;

/**
 * A source of compressed image data handed out chunk by chunk. getSource returns the next chunk:
 * a length of 0 marks a data chunk (data holds the bytes and offset their count), any other
 * length is a status (such as the end of the data) with label as its message.
 */
public interface PixelSource
{
	ByteRange getSource();
}
