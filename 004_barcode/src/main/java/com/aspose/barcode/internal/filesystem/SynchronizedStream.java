/*
 * Wraps another StreamBase so that each overridden member runs while holding a per-instance lock
 * object. Calls from several threads through one wrapper therefore reach the wrapped stream one
 * call at a time. Each method passes its arguments to wrapped unchanged and returns its result.
 */
package com.aspose.barcode.internal.filesystem;

public class SynchronizedStream extends StreamBase {
    /**
     * The lock covers single calls only. A caller that needs a seek followed by a read as one unit
     * must synchronize on this same object around both calls.
     */
    public final Object lock;
    public StreamBase wrapped;

    public SynchronizedStream(StreamBase wrapped) {
        this.wrapped = wrapped;
        // A new lock per instance means two wrappers around the same stream do not exclude each
        // other.
        lock = new Object();
    }

    @Override
    public boolean canRead() {
        synchronized (lock) {
            return wrapped.canRead();
        }
    }

    @Override
    public boolean canSeek() {
        synchronized (lock) {
            return wrapped.canSeek();
        }
    }

    @Override
    public boolean canWrite() {
        synchronized (lock) {
            return wrapped.canWrite();
        }
    }

    @Override
    public long getPosition() {
        synchronized (lock) {
            return wrapped.getPosition();
        }
    }

    @Override
    public long getLength() {
        synchronized (lock) {
            return wrapped.getLength();
        }
    }

    @Override
    public void setPosition(long value) {
        synchronized (lock) {
            wrapped.setPosition(value);
        }
    }

    @Override
    public void flush() {
        synchronized (lock) {
            wrapped.flush();
        }
    }

    @Override
    public int read(byte[] buffer, int index, int count) {
        synchronized (lock) {
            return wrapped.read(buffer, index, count);
        }
    }

    @Override
    public int readByte() {
        synchronized (lock) {
            return wrapped.readByte();
        }
    }

    @Override
    public long seek(long offset, int origin) {
        synchronized (lock) {
            return wrapped.seek(offset, origin);
        }
    }

    @Override
    public void setLength(long value) {
        synchronized (lock) {
            wrapped.setLength(value);
        }
    }

    @Override
    public void write(byte[] buffer, int index, int count) {
        synchronized (lock) {
            wrapped.write(buffer, index, count);
        }
    }

    @Override
    public void writeByte(byte value) {
        synchronized (lock) {
            wrapped.writeByte(value);
        }
    }
}
