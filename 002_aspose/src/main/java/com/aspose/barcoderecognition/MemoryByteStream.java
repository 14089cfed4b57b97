/*
 * An in-memory stream over a byte array that tracks a position, a logical length and a capacity,
 * with origin fixed at 0. Reads return bytes between position and length, and writes past length
 * extend it, growing the array through ensureCapacity and setCapacity when the stream is
 * expandable. Bytes between the old length and a write or setLength that lands beyond it are
 * zero-filled, so a gap left by seeking past the end reads back as zeros. After dispose, each
 * operation that checks open throws ObjectDisposedException and further writes are refused.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.IOException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;
import com.aspose.barcode.internal.ms.System.Buffer;
import com.aspose.barcode.internal.ms.System.MemoryStream;

class MemoryByteStream extends com.aspose.barcode.internal.io2.InputSource
{
    /**
     * Holds length meaningful bytes; slots from length up to capacity are unused and may hold
     * stale data, which the zero-fill steps clear before exposing them.
     */
    protected byte[] buffer;
    private final int origin;
    protected int position;
    private int length;
    private int capacity;
    private boolean expandable;
    private boolean writable;
    private final boolean publiclyVisible;
    private boolean open;

    /**
     * Starts with an empty array that is expandable and writable, so the first write allocates at
     * least 256 bytes.
     */
    MemoryByteStream()
    {
        this(0);
    }

    MemoryByteStream(int capacity)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException("capacity");
        }

        this.buffer = new byte[capacity];
        this.capacity = capacity;
        this.expandable = true;
        this.writable = true;
        this.publiclyVisible = true;
        this.origin = 0;
        this.open = true;
    }

    MemoryByteStream(byte[] bytes)
    {
        this(bytes, true);
    }

    /**
     * Wraps the caller's array without copying, with length and capacity equal to its size;
     * expandable stays false, so a write past that size throws NotSupportedException from
     * setCapacity.
     */
    MemoryByteStream(byte[] buffer, boolean writable)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }

        this.buffer = buffer;
        this.length = this.capacity = buffer.length;
        this.writable = writable;
        this.publiclyVisible = false;
        this.origin = 0;
        this.open = true;
    }

    @Override
    public boolean canRead()
    {
        return this.open;
    }

    @Override
    public boolean canWrite()
    {
        return this.writable;
    }

    @Override
    public boolean canSeek()
    {
        return this.open;
    }

    /**
     * The finally block makes sure the base class disposes even if clearing the flags throws.
     */
    @Override
    protected void dispose(boolean disposing)
    {
        try
        {
            if (disposing)
            {
                this.open = false;
                this.writable = false;
                this.expandable = false;
            }
        }
        finally
        {
            super.dispose(disposing);
        }
    }

    /**
     * Returns true only when it reallocated, which tells callers that the new array is already
     * zero past the old length. A negative value means the requested end overflowed int.
     */
    private boolean ensureCapacity(int value)
    {
        if (value < 0)
        {
            throw new IOException("IO.IO_StreamTooLong");
        }

        if (value > this.capacity)
        {
            // Growth is at least 256 and at least double the old capacity, so capacity 300 asked
            // for 310 grows to 600, and capacity 0 asked for 10 grows to 256.
            int newCapacity = value;

            if (newCapacity < 256)
            {
                newCapacity = 256;
            }

            if (newCapacity < this.capacity * 2)
            {
                newCapacity = this.capacity * 2;
            }

            this.setCapacity(newCapacity);
            return true;
        }

        return false;
    }

    @Override
    public void flush()
    {}

    void setCapacity(int value)
    {
        if (!this.open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        // The length bytes are copied into a freshly allocated array, so bytes beyond length start
        // out zero; shrinking below length is refused so data is never cut off.
        if (value != this.capacity)
        {
            if (!this.expandable)
            {
                throw new NotSupportedException("NotSupported_MemStreamNotExpandable");
            }

            if (value < this.length)
            {
                throw new ArgumentOutOfRangeException("value");
            }

            if (value > 0)
            {
                byte[] newBuffer = new byte[value];

                if (this.length > 0)
                {
                    Buffer.blockCopy(MemoryStream.wrap(this.buffer), 0, MemoryStream.wrap(newBuffer), 0, this.length);
                }

                this.buffer = newBuffer;
            }
            else
            {
                // A capacity of zero drops the array entirely instead of keeping an empty one.
                this.buffer = null;
            }

            this.capacity = value;
        }
    }

    @Override
    public long getLength()
    {
        if (!this.open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        return this.length - this.origin;
    }

    @Override
    public long getPosition()
    {
        if (!this.open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        return this.position - this.origin;
    }

    @Override
    public void setPosition(long value)
    {
        if (!this.open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (value < 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        if (value > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        // Setting a position beyond length is allowed; reads there return nothing, and a later
        // write fills the gap with zeros.
        this.position = this.origin + (int)value;
    }

    @Override
    public int read(byte[] bytes, int offset, int count)
    {
        if (!this.open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (bytes == null)
        {
            throw new ArgumentNullException("buffer");
        }

        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset");
        }

        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count");
        }

        if (bytes.length - offset < count)
        {
            throw new ArgumentException("Argument_InvalidOffLen");
        }

        // Reads stop at length, so asking for 100 bytes with 30 left copies 30; a position at or
        // past length returns 0.
        int n = this.length - this.position;

        if (n > count)
        {
            n = count;
        }

        if (n <= 0)
        {
            return 0;
        }

        // Runs of up to 8 bytes are copied with a plain loop and longer runs with
        // Buffer.blockCopy.
        if (n <= 8)
        {
            for (int k = n; --k >= 0;)
            {
                bytes[offset + k] = this.buffer[this.position + k];
            }
        }
        else
        {
            Buffer.blockCopy(MemoryStream.wrap(this.buffer), this.position, MemoryStream.wrap(bytes), offset, n);
        }

        this.position += n;
        return n;
    }

    @Override
    public int readByte()
    {
        if (!this.open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (this.position >= this.length)
        {
            return -1;
        }

        // The mask returns 0..255, leaving -1 to mean end of stream only.
        return this.buffer[this.position++] & 0xff;
    }

    @Override
    public long seek(long offset, int seekOrigin)
    {
        if (!this.open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (offset > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("offset");
        }

        // Origin 0 counts from the start, 1 from the current position and 2 from the end; only
        // moving before the start is rejected, and the absolute position is returned.
        switch (seekOrigin)
        {

            case 0:
            {
                if (offset < 0)
                {
                    throw new IOException("IO.IO_SeekBeforeBegin");
                }

                this.position = this.origin + (int)offset;
                break;
            }

            case 1:
            {
                if (offset + this.position < this.origin)
                {
                    throw new IOException("IO.IO_SeekBeforeBegin");
                }

                this.position += (int)offset;
                break;
            }

            case 2:
            {
                if (this.length + offset < this.origin)
                {
                    throw new IOException("IO.IO_SeekBeforeBegin");
                }

                this.position = this.length + (int)offset;
                break;
            }

            default:
            {
                throw new ArgumentException("Argument_InvalidSeekOrigin");
            }

        }

        return this.position;
    }

    @Override
    public void setLength(long value)
    {
        if (!this.writable)
        {
            throw new NotSupportedException();
        }

        if (value > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        if (value < 0 || value > Integer.MAX_VALUE - this.origin)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        int newLength = this.origin + (int)value;

        // When the array was reallocated the new bytes are already zero; otherwise the stale bytes
        // between the old and new length are cleared before they become readable.
        if (!this.ensureCapacity(newLength) && newLength > this.length)
        {
            MemoryStream.clear(MemoryStream.wrap(this.buffer), this.length, newLength - this.length);
        }

        this.length = newLength;

        // Shrinking the stream pulls a position that was past the new end back to it.
        if (this.position > newLength)
        {
            this.position = newLength;
        }
    }

    @Override
    public void write(byte[] bytes, int offset, int count)
    {
        if (!this.open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (!this.writable)
        {
            throw new NotSupportedException();
        }

        if (bytes == null)
        {
            throw new ArgumentNullException("buffer");
        }

        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset");
        }

        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count");
        }

        if (bytes.length - offset < count)
        {
            throw new ArgumentException("Argument_InvalidOffLen");
        }

        // A sum that overflows int wraps negative, and is reported as a stream that is too long.
        int newPosition = this.position + count;

        if (newPosition < 0)
        {
            throw new IOException("IO.IO_StreamTooLong");
        }

        if (newPosition > this.length)
        {
            // Zero-filling is needed only when the position was moved past length, because the gap
            // between length and the write start would otherwise expose stale bytes.
            boolean zeroFill = this.position > this.length;

            if (newPosition > this.capacity && this.ensureCapacity(newPosition))
            {
                zeroFill = false;
            }

            if (zeroFill)
            {
                MemoryStream.clear(MemoryStream.wrap(this.buffer), this.length, newPosition - this.length);
            }

            this.length = newPosition;
        }

        if (count <= 8)
        {
            for (int k = count; --k >= 0;)
            {
                this.buffer[this.position + k] = bytes[offset + k];
            }
        }
        else
        {
            Buffer.blockCopy(MemoryStream.wrap(bytes), offset, MemoryStream.wrap(this.buffer), this.position, count);
        }

        this.position = newPosition;
    }

    @Override
    public void writeByte(byte value)
    {
        if (!this.open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (!this.writable)
        {
            throw new NotSupportedException();
        }

        if (this.position >= this.length)
        {
            int newPosition = this.position + 1;
            // Same gap handling as write, but only the bytes from length up to the write position
            // are cleared, since the byte itself is written next.
            boolean zeroFill = this.position > this.length;

            if (newPosition >= this.capacity && this.ensureCapacity(newPosition))
            {
                zeroFill = false;
            }

            if (zeroFill)
            {
                MemoryStream.clear(MemoryStream.wrap(this.buffer), this.length, this.position - this.length);
            }

            this.length = newPosition;
        }

        this.buffer[this.position++] = value;
    }
}
