package com.aspose.barcode.internal.codec;

/**
 * One chunk of a strip's bytes, as ChunkReader and the TIFF strip readers hand them out (see
 * BufferSegment).
 */
public class DataChunk extends BufferSegment {
}
