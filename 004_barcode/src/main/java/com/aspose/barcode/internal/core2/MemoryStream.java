/*
 * Implements a seekable in-memory byte stream over an array, with byte reads and writes plus a bit
 * reader that can stop partway through a byte. position, length and capacity are absolute indices
 * into buffer. origin is subtracted when position and length are reported and added when seeking,
 * so a stream over a slice of a caller's array starts at that slice's index. Only the no-argument
 * and int constructors set expandable. Writes past capacity go through ensureCapacity and
 * setCapacity, which reallocate and copy the used bytes; on a non-expandable stream they throw
 * instead. The read, write, seek and position methods throw ObjectDisposedException when open is
 * false.
 */
package com.aspose.barcode.internal.core2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;
import com.aspose.barcode.internal.filesystem.IoException;
import com.aspose.barcode.internal.io2.InputSource;

public class MemoryStream
    extends InputSource
{
    public static final int MAX_LENGTH = Integer.MAX_VALUE;

    /**
     * May be the caller's own array, taken by reference in the array constructors, so writes
     * through the stream show up in it.
     */
    public byte[] buffer;

    /**
     * Absolute index of the next byte in buffer, not relative to origin; it may lie beyond length
     * after a seek.
     */
    public int position;

    /**
     * Absolute index one past the last valid byte.
     */
    public int length;

    /**
     * For a slice stream this is index + count, which can be less than buffer.length.
     */
    public int capacity;

    public final int origin;

    public boolean expandable;

    public boolean writable;

    public final boolean publiclyVisible;

    public boolean open;

    /**
     * Bits of buffer[position] already consumed by readBits, from 0 to 7; read and readByte
     * neither use nor reset it.
     */
    public int bitOffset = 0;

    public MemoryStream()
    {
        this(0);
    }

    @Override
    public boolean canRead()
    {
        return open;
    }

    @Override
    public boolean canSeek()
    {
        return open;
    }

    @Override
    public boolean canWrite()
    {
        return writable;
    }

    /**
     * A capacity of 0 is allowed. Writing 5 bytes to such a stream calls ensureCapacity(5), which
     * raises the capacity to 256.
     */
    public MemoryStream(int capacity)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException("capacity");
        }
        this.buffer = new byte[capacity];
        this.capacity = capacity;
        this.expandable = true;
        writable = true;
        publiclyVisible = true;
        origin = 0;
        open = true;
    }

    /**
     * expandable is left false, so the stream can never hold more than buffer.length bytes;
     * position starts at 0.
     */
    public MemoryStream(byte[] buffer, boolean writable)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }
        this.buffer = buffer;
        length = buffer.length;
        capacity = length;
        this.writable = writable;
        publiclyVisible = false;
        origin = 0;
        open = true;
    }

    public MemoryStream(byte[] buf)
    {
        this(buf, true);
    }

    /**
     * A stream over count bytes of a caller's array starting at index; it cannot grow.
     */
    public MemoryStream(byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }
        // Written as a subtraction so that index + count cannot overflow int during the check.
        if (index < 0 || count < 0 || buffer.length - index < count)
        {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        this.buffer = buffer;
        this.origin = index;
        this.position = index;
        this.length = index + count;
        this.capacity = index + count;
        this.writable = writable;
        this.publiclyVisible = publiclyVisible;
        open = true;
    }

    @Override
    public void flush()
    {
    }

    public void setCapacity(int value)
    {
        if (open)
        {
            // Asking for the current capacity is a no-op even on a non-expandable stream.
            if (value != capacity)
            {
                if (!expandable)
                {
                    throw new NotSupportedException("NotSupported_MemStreamNotExpandable");
                }

                // length is absolute, so a slice stream can never shrink below origin plus its
                // data.
                if (value < length)
                {
                    throw new ArgumentOutOfRangeException("value");
                }

                if (value > 0)
                {
                    byte[] newbuf = new byte[value];
                    if (length > 0)
                    {
                        // Only bytes up to length are copied; everything after them in the new
                        // array is zero, which ensureCapacity callers rely on.
                        System.arraycopy(buffer, 0, newbuf, 0, length);
                    }
                    buffer = newbuf;
                }
                else
                {
                    buffer = null;
                }

                capacity = value;
            }
        }
        else
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
    }

    @Override
    public long getPosition()
    {
        if (open)
        {
            // Relative to origin: with origin 4 and position 10 this returns 6.
            return position - origin;
        }
        else
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
    }

    @Override
    public long getLength()
    {
        if (open)
        {
            return length - origin;
        }
        else
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
    }

    @Override
    public void setPosition(long value)
    {
        if (!open)
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (value < 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        if (value <= Integer.MAX_VALUE)
        {
            // Positions past length are accepted; reads there return nothing, and writes zero-fill
            // the gap.
            position = origin + (int)value;
        }
        else
        {
            throw new ArgumentOutOfRangeException("value");
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        if (open)
        {
            if (buffer == null)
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

            if (buffer.length - offset < count)
            {
                throw new ArgumentException("Argument_InvalidOffLen");
            }

            // Bytes left before length. With length 20, position 15 and count 10, n is 5, so 5
            // bytes are copied and 5 is returned. A position at or past length returns 0.
            int n = this.length - this.position;
            if (n > count)
            {
                n = count;
            }
            if (n <= 0)
            {
                return 0;
            }

            // Runs of up to 8 bytes are copied with a backward loop, and longer runs with
            // System.arraycopy; both give the same bytes.
            if (n <= 8)
            {
                int byteCount = n;
                while (--byteCount >= 0)
                {
                    buffer[offset + byteCount] = this.buffer[this.position + byteCount];
                }
            }
            else
            {
                System.arraycopy(this.buffer, this.position, buffer, offset, n);
            }

            this.position += n;
            return n;
        }
        else
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
    }

    @Override
    public int readByte()
    {
        if (open)
        {
            if (this.position >= this.length)
            {
                return -1;
            }
            else
            {
                // Masking turns the signed byte into 0..255, so a stored 0xFF comes back as 255
                // and not as the -1 that marks the end.
                return this.buffer[this.position++] & 0xff;
            }
        }
        else
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
    }

    @Override
    public long seek(long offset, int loc)
    {
        if (open)
        {
            if (offset > Integer.MAX_VALUE)
            {
                throw new ArgumentOutOfRangeException("offset");
            }
            // loc 0 measures from origin, 1 from the current position and 2 from length. With
            // length 10, origin 0, loc 2 and offset -3, position becomes 7.
            switch (loc)
            {
                case 0:
                    {
                        if (offset < 0)
                        {
                            throw new IoException("IO.IO_SeekBeforeBegin");
                        }
                        this.position = this.origin + (int)offset;
                        break;
                    }

                case 1:
                    {
                        if (offset + this.position < this.origin)
                        {
                            throw new IoException("IO.IO_SeekBeforeBegin");
                        }

                        int i = this.position;

                        this.position = i + (int)offset;
                        break;
                    }

                case 2:
                    {
                        if (this.length + offset < this.origin)
                        {
                            throw new IoException("IO.IO_SeekBeforeBegin");
                        }
                        int i = this.length;

                        this.position = i + (int)offset;
                        break;
                    }

                default:
                    throw new ArgumentException("Argument_InvalidSeekOrigin");
            }

            // Returns the absolute index, which differs from getPosition by origin.
            return position;
        }
        else
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
    }

    @Override
    public void setLength(long value)
    {
        // Checks writable but not open.
        if (!this.writable)
        {
            throw new NotSupportedException();
        }
        if (value > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        if (value < 0 || value > Integer.MAX_VALUE - origin)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        int i = origin + (int)value;
        // A reallocated array is already zero past the old length. Otherwise bytes between the old
        // length and the new one may still hold earlier data, so they are cleared.
        boolean allocatedNewArray = ensureCapacity(i);
        if (!allocatedNewArray && i > this.length)
        {
            for (int ii = this.length; ii < i; ii++)
            {
                this.buffer[ii] = 0;
            }
        }

        this.length = i;

        // Shrinking pulls position back: with length 10 and position 7, setLength(4) leaves both
        // at 4.
        if (this.position > i)
        {
            this.position = i;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        if (open)
        {
            if (writable)
            {
                if (buffer == null)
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
                if (buffer.length - offset < count)
                {
                    throw new ArgumentException("Argument_InvalidOffLen");
                }

                int i = this.position + count;
                // A negative sum means position + count overflowed int.
                if (i < 0)
                {
                    throw new IoException("IO.IO_StreamTooLong");
                }

                if (i > this.length)
                {
                    // A gap between the old length and position must read as zeros. With length
                    // 10, position 14, 3 bytes and capacity 256, bytes 10 to 16 are zeroed, then
                    // 14 to 16 are overwritten, and length and position end at 17.
                    boolean mustZero = this.position > this.length;
                    {
                        // When ensureCapacity returns true, the fresh array is already zero past
                        // the copied bytes, so the clearing loop is skipped.
                        if (i > this.capacity && ensureCapacity(i))
                        {
                            mustZero = false;
                        }
                    }
                    if (mustZero)
                    {
                        int ii = this.length;
                        while (ii < i)
                        {
                            this.buffer[ii] = 0;
                            ii++;
                        }
                    }

                    this.length = i;
                }
                if (count <= 8)
                {
                    int byteCount = count;
                    while (--byteCount >= 0)
                    {
                        this.buffer[this.position + byteCount] = buffer[offset + byteCount];
                    }
                }
                else
                {
                    System.arraycopy(buffer, offset, this.buffer, this.position, count);
                }

                this.position = i;
            }
            else
            {
                throw new NotSupportedException();
            }
        }
        else
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
    }

    @Override
    public void writeByte(byte value)
    {
        if (open)
        {
            if (writable)
            {
                if (this.position >= this.length)
                {
                    boolean mustZero = this.position > this.length;
                    {
                        // ensureCapacity grows only when position + 1 exceeds capacity. With
                        // capacity 256 and position 255, the array is kept and the byte goes into
                        // its last slot.
                        if (this.position + 1 >= this.capacity && ensureCapacity(this.position + 1))
                        {
                            mustZero = false;
                        }
                    }
                    if (mustZero)
                    {
                        int ii = this.length;
                        while (ii < this.position)
                        {
                            this.buffer[ii] = 0;
                            ii++;
                        }
                    }
                    // Only a write at or past the end extends length; a write inside the data
                    // leaves it unchanged.
                    this.length = this.position + 1;
                }

                this.buffer[this.position++] = value;
            }
            else
            {
                throw new NotSupportedException();
            }
        }
        else
        {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
    }

    // Reads count bits, most significant first, continuing from the current bit offset.
    public int readBits(int count)
    {
        // Does not check open or bounds; bits are taken from buffer up to the array's end, not up
        // to length.
        if (count == 0)
        {
            return 0;
        }

        int result = 0;
        if (bitOffset > 0)
        {
            // The first step finishes the partly read byte. With bitOffset 3 and count 4: tail is
            // 5, n is 4, d is 1, and the mask is 0x0F << 1 = 0x1E. The result is bits 4..1 of the
            // byte, and bitOffset becomes 7.
            int tail = 8 - bitOffset;
            int n = count < tail ? count : tail;
            int d = tail - n;
            result = ((buffer[position] & 0xff) & (0xFF >> 8 - n) << d) >> d;
            count = count - n;
            bitOffset = bitOffset + n;
            // A fully consumed byte moves position on, so a later whole-byte read starts at the
            // next byte.
            if (bitOffset == 8)
            {
                bitOffset = 0;
                position++;
            }
        }
        if (count > 0)
        {
            // Whole bytes are appended 8 bits at a time. For count 12 from bitOffset 0, one full
            // byte is read here, then the top 4 bits of the next byte below.
            while (count >= 8)
            {
                result = (result << 8) | (buffer[position] & 0xFF);
                position++;
                count = count - 8;
            }

            if (count > 0)
            {
                // The mask (0xFF >> d) << d keeps the top count bits. position stays on this byte
                // and bitOffset records how far into it the read got.
                int d = 8 - count;
                result = (result << count) | (((buffer[position] & 0xff) & (0xFF >> d) << d) >> d);
                bitOffset = bitOffset + count;
            }
        }
        return result;
    }

    // Number of bits from the current read position up to the last used byte.
    /** The bytes written, from the origin up to the length, as a new array. */
    public byte[] toArray()
    {
        // Gives an empty array when length equals origin.
        byte[] result = new byte[this.length - this.origin];
        System.arraycopy(this.buffer, this.origin, result, 0, result.length);
        return result;
    }

    public long getBitLength()
    {
        int lastIndex = 0;
        // Scans back past trailing zero bytes. With position 2, bitOffset 3 and bytes 2..4 holding
        // 0x41, 0, 0, lastIndex is 2 and the result is (3 - 2) * 8 - 3 = 5.
        for (int i = this.length - 1; i >= 0; i--)
        {
            if ((buffer[i] & 0xff) > 0 || i < getPosition())
            {
                lastIndex = i;
                break;
            }
        }
        return (lastIndex + 1 - position) * 8 - bitOffset;
    }

    public final boolean ensureCapacity(int value)
    {
        // A negative value here comes from an int sum that overflowed in the caller.
        if (value < 0)
        {
            throw new IoException("IO.IO_StreamTooLong");
        }
        if (value > this.capacity)
        {
            // The new capacity is the largest of value, 256 and twice the old capacity. For
            // capacity 300 and value 310 it becomes 600.
            int newCapacity = value;
            if (newCapacity < 0x100)
            {
                newCapacity = 0x100;
            }
            if (newCapacity < (this.capacity * 2))
            {
                newCapacity = this.capacity * 2;
            }
            setCapacity(newCapacity);
            // True only when a new array was allocated; write, writeByte and setLength use this to
            // skip zero-filling.
            return true;
        }
        return false;
    }
}
