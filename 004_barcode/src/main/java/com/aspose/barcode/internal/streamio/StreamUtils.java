/*
 * Moves bytes between Java streams and ByteBuffer2 or StreamBase buffers in 64 KiB chunks.
 * toBuffer first tries to wrap a ByteArrayInputStream's unread bytes without copying, and falls
 * back to copyInto when wrapping yields null. The reader and writer helpers delegate to
 * StreamReader and StreamWriter, which use toBuffer and copyTo.
 */
package com.aspose.barcode.internal.streamio;

import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.IoException;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class StreamUtils
{
    public static final int BUFFER_SIZE = 64 * 1024;

    public static ByteBuffer2 toBuffer(InputStream input)
    {
        ByteBuffer2 buffer = null;
        // Only a ByteArrayInputStream can be wrapped; any other stream, or a failed wrap, is
        // copied.
        if (input instanceof ByteArrayInputStream)
            buffer = wrapByteArrayStream(input);
        if (buffer == null)
        {
            int available;
            try
            {
                // available() only sizes the initial buffer; if it fails, 0 is used and the buffer
                // grows as bytes are written.
                available = input.available();
            }
            catch (IOException e)
            {
                available = 0;
            }
            buffer = new ByteBuffer2(available);
            copyInto(input, buffer);
        }
        return buffer;
    }

    public static ByteBuffer2 wrapByteArrayStream(InputStream input)
    {
        try
        {
            String javaVersion = System.getProperty("java.version");
            // Wrapping is skipped, returning null, when the version string is missing, is shorter
            // than three characters, or its third character fails this check.
            if (javaVersion == null || javaVersion.length() < 3 || (javaVersion.charAt(2) - '6') >= 2)
            {
                return null;
            }
            // The buf field lookup is cached in a static field across calls, while pos is looked
            // up each time.
            if (byteBufField == null)
            {
                byteBufField = ByteArrayInputStream.class.getDeclaredField("buf");
                byteBufField.setAccessible(true);
            }
            byte[] buf = (byte[])byteBufField.get(input);
            int available = input.available();
            Field posField = ByteArrayInputStream.class.getDeclaredField("pos");
            posField.setAccessible(true);
            int pos = posField.getInt(input);
            // Unread bytes start at the stream's pos, and available of them follow it; with pos 6
            // and 4 unread, the view covers offsets 6 to 9.
            return new ByteBuffer2(buf, pos, available, true, true);
        }
        catch (Throwable e)
        {
            // Any failure in the reflective lookups makes toBuffer fall back to copying.
            return null;
        }
    }

    public static void copyInto(InputStream input, ByteBuffer2 output)
    {
        if (input == null)
            throw new NullPointerException("srcStream");
        if (output == null)
            throw new NullPointerException("srcStream");
        byte[] buffer = new byte[BUFFER_SIZE];
        int readed;
        while (true)
        {
            try
            {
                // An IOException is rethrown unchecked as IoException.
                readed = input.read(buffer, 0, BUFFER_SIZE);
            }
            catch (IOException e)
            {
                throw new IoException("exception", e);
            }
            // read returns -1 at end of stream, so any value of 0 or below ends the loop.
            if (readed <= 0)
                break;
            output.write(buffer, 0, readed);
        }
        // Rewinds so the caller reads the buffer from its start.
        output.setPosition(0);
    }

    public static ByteBuffer2 readAll(StreamBase input)
    {
        if (input == null)
            throw new NullPointerException("srcStream");
        // Collects the bytes from the stream's current position to its end into a fresh buffer,
        // then rewinds it.
        ByteBuffer2 output = new ByteBuffer2();
        byte[] buffer = new byte[BUFFER_SIZE];
        while (true)
        {
            int readed = input.read(buffer, 0, BUFFER_SIZE);
            if (readed <= 0)
                break;
            output.write(buffer, 0, readed);
        }
        output.setPosition(0);
        return output;
    }

    public static void copyTo(StreamBase input, OutputStream output)
    {
        copyFromOffset(input, output, 0);
    }

    public static void copyFromOffset(StreamBase input, OutputStream output, long offset)
    {
        if (input == null)
            throw new NullPointerException("srcStream");
        if (output == null)
            throw new NullPointerException("dstStream");
        // The position restored after copying is this length, so the input is left at its end.
        long oldPosition = input.getLength();
        input.setPosition(offset);
        byte[] buffer = new byte[BUFFER_SIZE];
        int readed;
        while ((readed = input.read(buffer, 0, BUFFER_SIZE)) != 0)
        {
            try
            {
                output.write(buffer, 0, readed);
            }
            catch (IOException e)
            {
                throw new IoException("exception", e);
            }
        }
        input.setPosition(oldPosition);
    }

    public static void copyStream(StreamBase input, StreamBase output)
    {
        if (input == null)
            throw new NullPointerException("srcStream");
        if (output == null)
            throw new NullPointerException("dstStream");
        // Copies from offset 0 and, as in copyFromOffset, leaves the position at the length read
        // beforehand.
        long oldPosition = input.getLength();
        input.setPosition(0);
        byte[] buffer = new byte[BUFFER_SIZE];
        int readed;
        while ((readed = input.read(buffer, 0, BUFFER_SIZE)) != 0)
        {
            output.write(buffer, 0, readed);
        }
        input.setPosition(oldPosition);
    }

    public static <T> T executeReader(StreamReader<T> reader)
    {
        return reader.execute();
    }

    public static void executeWriter(StreamWriter writer)
    {
        writer.execute();
    }

    /**
     * Cached reflective handle to ByteArrayInputStream's buf field, filled on the first wrap that
     * gets that far.
     */
    public static Field byteBufField;
}
