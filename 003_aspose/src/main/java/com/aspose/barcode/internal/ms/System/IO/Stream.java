package com.aspose.barcode.internal.ms.System.IO;

import com.aspose.barcode.internal.adapters.StreamInputAdapter;
import com.aspose.barcode.internal.adapters.StreamOutputAdapter;
import com.aspose.barcode.internal.wrappers.StreamWrapper;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.System.ResourceHelper;
import com.aspose.barcode.internal.ms.System.Threading.ResourceLock;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for byte streams. Subclasses supply reading, writing, seeking and length; this class adds
 * disposal, single-byte helpers and java.io adapters.
 */
public abstract class Stream implements IDisposable
{
    public static Stream nullStream = new NullStream();


    /**
     * <p>Gets whether the current stream supports reading.</p>
     *
     * @return <b>true</b> if the stream supports reading; otherwise, <b>false</b>.
     */
    public abstract boolean canRead();

    /**
     * <p>Gets whether the current stream supports writing.</p>
     *
     * @return <b>true</b> if the stream supports writing; otherwise, <b>false</b>.
     */
    public abstract boolean canWrite();

    /**
     * <p>Gets the length in bytes of the stream.</p>
     *
     * @return The length in bytes of the stream.
     */
    public abstract long length();

    /**
     * <p>Gets the position within the current stream.</p>
     *
     * @return The absolute position within the stream.
     */
    public abstract long position();

    /**
     * <p>Sets the position within the current stream.</p>
     *
     * @param value The absolute position within the stream.
     */
    public abstract void setPosition(long value);

    /**
     * Only decremented, in releaseRef, and only while a lock is held. The lock is released when
     * the decremented value is exactly zero.
     */
    private AtomicInteger refCount = new AtomicInteger(0);
    private ResourceLock resourceLock;

    protected Stream()
    {
    }

    @Override
    public void dispose() {
        close();
    }

    /**
     * Passing false does nothing. With no lock held, the count is left unchanged so it cannot
     * drift.
     */
    protected void releaseRef(boolean releaseOwner)
    {
        if (releaseOwner && resourceLock != null)
            releaseResource(refCount.decrementAndGet());
    }

    public void close()
    {
        // Release comes before finalization is suppressed, so the shared lock is handled even if
        // finalization never runs.
        releaseRef(true);
        ResourceHelper.suppressFinalize(this);
    }

    /**
     * Clears all buffers for this stream and causes any buffered data to be written
     * to the underlying device.
     */
    public abstract void flush();

    /**
     * Reads a sequence of bytes from the current stream and advances the position
     * within the stream by the number of bytes read.
     *
     * @param buffer An array of bytes that receives the bytes read from the current stream.
     * @param offset The zero-based byte offset in <i>buffer</i> at which to begin storing
     * the data read from the current stream.
     * @param count The maximum number of bytes to be read from the current stream.
     * @return The total number of bytes read into the buffer.
     */
    public abstract int read(byte[] buffer, int offset, int count);

    /**
     *
     * <p>Reads a byte from the stream and advances the position within the stream by
     * one byte, or returns -1 if at the end of the stream.</p>
     *
     * @return The unsigned byte cast to an Integer, or -1 if at the end of the stream
     * .
     */
    public int readByte()
    {
        int ret = -1;

        byte[] b = new byte[1];

        // Any result other than 1, including 0 bytes read, is reported as -1 (end of stream).
        if (read(b, 0, 1) == 1)
            ret = b[0] & 0xFF;

        return ret;
    }

    /**
     * Sets the position within the current stream.
     *
     * @param offset A byte offset relative to the <i>origin</i>.
     * @param origin A value indicating the reference point used to obtain the new position.
     * @return The new position within the stream.
     */
    public abstract long seek(long offset, int origin);

    /**
     * Sets the length of the current stream.
     *
     * @param value The value to set the length of the current stream to.
     */
    public abstract void setLength(long value);

    /**
     *
     * <p>Writes a sequence of bytes to the current stream.</p>
     *
     * @param buffer An array of bytes. This method copies <i>count</i> bytes from <i>buffer</i>
     * to the current stream.
     * @param offset The zero-based byte offset in <i>buffer</i> at which to begin copying
     * bytes to the current stream.
     * @param count The number of bytes to be written to the current stream.
     */
    public abstract void write(byte[] buffer, int offset, int count);


    /**
     *
     * <p>Writes a byte to the current position in the stream.</p>
     *
     * @param value The byte to write to the stream.
     */
    public void writeByte(byte value)
    {
        // Allocates a one-element array on each call, so looping over writeByte for bulk data
        // costs one allocation per byte.
        byte[] b = new byte[1];
        b[0] = value;
        write(b, 0, 1);
    }


    /**
     * Clearing the field after release stops any later call from releasing the same lock twice.
     */
    private void releaseResource(int count) {
        if (resourceLock != null && count == 0) {
            resourceLock.release();
            resourceLock = null;
        }
    }

    /**
     * Each call returns a new adapter over this same stream, so adapters share its position.
     */
    public OutputStream asOutputStream() {
        return new StreamOutputAdapter(this);
    }

    public InputStream asInputStream() {
        return new StreamInputAdapter(this);
    }

    /**
     * A null argument yields null rather than an exception.
     */
    public static Stream fromInputStream(InputStream stream) {
        if (stream == null) return null;
        return StreamWrapper.wrap(stream);
    }
}
