/*
 * Wraps one RandomAccessFile and delegates every operation to it. Each IOException is rethrown as
 * IoException with the same message and cause. A readOnly flag guards setLength and both write
 * methods, and close sets a closed flag that isClosed reports.
 */
package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.filesystem.IoException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file opened for random access, as FileStream uses it: the java.io failures come out as
 * IoException, and a file opened for writing can be limited to reading afterwards. Reads and
 * writes go straight to the file, so the buffer size is only taken as a hint and flush has
 * nothing left to write.
 */
public class BufferedRandomAccessFile {
    private final RandomAccessFile file;
    private boolean closed;
    private boolean readOnly;

    public BufferedRandomAccessFile(File file, String mode) {
        try {
            // A missing file or a denied open throws FileNotFoundException, an IOException, so it
            // comes out as IoException.
            this.file = new RandomAccessFile(file, mode);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
        // Only mode "r" marks the file read-only; "rw", "rws" and "rwd" leave it writable.
        this.readOnly = "r".equals(mode);
    }

    /**
     * bufferSize is ignored.
     */
    public BufferedRandomAccessFile(File file, String mode, int bufferSize) {
        this(file, mode);
    }

    public BufferedRandomAccessFile(String path, String mode) {
        this(new File(path), mode);
    }

    /**
     * Changes only the flag, not the file's open mode; clearing it on an "r" file lets the write
     * reach RandomAccessFile, which fails with an IoException.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isClosed() {
        return closed;
    }

    public long length() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public void setLength(long length) {
        checkWritable();
        try {
            file.setLength(length);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public long getFilePointer() {
        try {
            return file.getFilePointer();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public long getPosition() {
        return getFilePointer();
    }

    /**
     * Seeking past the end is allowed; a negative position fails with an IoException.
     */
    public void seek(long position) {
        try {
            file.seek(position);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    /**
     * Returns -1 at end of file.
     */
    public int read() {
        try {
            return file.read();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    /**
     * May return fewer bytes than length, and returns -1 at end of file.
     */
    public int read(byte[] buffer, int offset, int length) {
        try {
            return file.read(buffer, offset, length);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public void write(int value) {
        checkWritable();
        try {
            file.write(value);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public void write(byte[] buffer, int offset, int length) {
        checkWritable();
        try {
            file.write(buffer, offset, length);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    /**
     * Nothing is buffered, so there is nothing to write.
     */
    public void flush() {
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        } finally {
            // Set in finally, so isClosed is true even when closing fails.
            closed = true;
        }
    }

    /**
     * Checks only the flag, not the mode the file was opened with.
     */
    private void checkWritable() {
        if (readOnly) {
            throw new IoException("The file is open for reading only.");
        }
    }
}
