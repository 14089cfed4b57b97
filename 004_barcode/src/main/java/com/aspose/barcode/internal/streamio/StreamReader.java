/*
 * Buffers an input stream fully in memory and lets a subclass parse that buffer, closing it even
 * if parsing throws.
 */
package com.aspose.barcode.internal.streamio;

import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.InputStream;

public abstract class StreamReader<T>
{
    public StreamReader(InputStream input)
    {
        this.input = input;
    }

    public abstract T readFrom(StreamBase stream);

    public T execute()
    {
        StreamBase buffer = StreamUtils.toBuffer(this.input);
        try
        {
            return readFrom(buffer);
        }
        finally
        {
            buffer.close();
            // Execute is single-use: the input reference is cleared, though the stream itself is
            // not closed here.
            input = null;
        }
    }

    public InputStream input;
}
