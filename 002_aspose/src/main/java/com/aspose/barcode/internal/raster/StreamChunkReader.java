/*
 * Reads a window of count bytes from an InputSource, starting at position, one buffer-full per
 * readChunk call, and reports each result as a ByteRange.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.core.UInt32Helper;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.Strings;

public class StreamChunkReader
{

    private final InputSource stream;

    private final long endOffset;

    private final byte buffer[];

    private int bytesRead;

    private long position;

    public StreamChunkReader(InputSource stream, long position, long count)
    {
        if(stream == null)
            throw new ArgumentNullException("stream");
        if(count < 0L)
            throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");
        this.stream = stream;
        this.position = position;
        if(count == 0L)
            buffer = new byte[0];
        else
            buffer = ByteArrayAllocator.allocate(count);
        // position moves forward only by bytes actually read, and each read is capped at endOffset
        // - position, so it never passes endOffset.
        endOffset = this.position + count;
    }

    public ByteRange readChunk()
    {
        int resultCode = 0;
        String errorMessage = null;
        bytesRead = 0;
        // Caps each read at the buffer length and at the bytes left; e.g. if a 10-byte window gets
        // 6 bytes first, the next call asks for 4.
        int bytesCount = (int)Math.min(MemoryStream.fromArray(buffer).getLength(), endOffset - position);
        if(bytesCount > 0)
        {
            // Seeks before every read so the read starts at this reader's own position, wherever
            // other use left the stream.
            stream.seek(position, 0);
            int readed = stream.read(buffer, 0, bytesCount);
            if(readed > 0)
            {
                position += readed;
                bytesRead = readed;
            } else
            {
                resultCode = 2;
                errorMessage = Strings.concat(new String[] {
                    "Cannot read ", UInt32Helper.format(bytesCount), " bytes from stream."
                });
            }
        } else
        if(bytesCount == 0)
        {
            resultCode = 1;
            errorMessage = "There is no more data to read.";
        }
        ByteRange dataContainer = new ByteRange();
        dataContainer.label = errorMessage;
        // length carries the status: 0 for data, 1 when the window is used up (at once for count
        // 0), 2 when the stream gave nothing. offset is the count of valid bytes, and data is the
        // same buffer every call, overwritten by the next.
        dataContainer.length = resultCode;
        dataContainer.data = buffer;
        dataContainer.offset = bytesRead;
        return dataContainer;
    }

}
