/*
 * Holds no data: writes, flush and setLength are discarded, reads report end of stream, and
 * position and length stay at zero. Every capability is reported as supported, yet setPosition
 * throws while seek just returns 0.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.NotSupportedException;

public class NullStream extends StreamBase {
    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public long getLength() {
        return 0;
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException("The NullStream does not support setPosition operation.");
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Returns zero bytes read, which signals end of stream, and leaves the buffer untouched.
        return 0;
    }

    @Override
    public int readByte() {
        // -1 is the end-of-stream marker for a single-byte read.
        return -1;
    }

    @Override
    public long seek(long offset, int origin) {
        return 0;
    }

    @Override
    public void setLength(long value) {

    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
    }

    @Override
    public void writeByte(byte value) {
    }

    public NullStream()
    {

    }

    /**
     * The array is not kept, so the stream stays empty.
     */
    public NullStream(byte[] arr)
    {

    }

    public byte[] toByteArray(){
        return new byte[0];
    }
}
