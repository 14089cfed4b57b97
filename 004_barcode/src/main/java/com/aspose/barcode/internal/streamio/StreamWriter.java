/*
 * Lets a subclass write into an in-memory buffer, then copies the whole buffer to the output
 * stream from offset 0.
 */
package com.aspose.barcode.internal.streamio;

import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.OutputStream;

public abstract class StreamWriter
{
    public StreamWriter(OutputStream output)
    {
        this.output = output;
    }

    public abstract void writeTo(StreamBase stream);

    public void execute()
    {
        StreamBase buffer = new ByteBuffer2();
        try
        {
            writeTo(buffer);
            StreamUtils.copyTo(buffer, this.output);
        }
        finally
        {
            buffer.close();
            // The buffer is closed and the output reference cleared even on failure, so execute
            // works once; the stream itself is not closed here.
            this.output = null;
        }
    }

    public OutputStream output;
}
