package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.raster.ByteRange;
import com.aspose.barcode.internal.raster.StreamChunkReader;

/**
 * raster's StreamChunkReader under the names 001's TIFF strip readers use: reads count bytes from
 * position of the stream in chunks; after the data comes a chunk of length 1 (the end).
 */
public class ChunkReader {
    private final StreamChunkReader reader;

    public ChunkReader(StreamBase stream, long position, long count) {
        reader = new StreamChunkReader((InputSource) stream, position, count);
    }

    public ChunkReader getSource() {
        return this;
    }

    public DataChunk readChunk() {
        ByteRange range = reader.readChunk();
        DataChunk chunk = new DataChunk();
        chunk.data = range.data;
        chunk.offset = range.offset;
        chunk.length = range.length;
        chunk.name = range.label;
        return chunk;
    }
}
