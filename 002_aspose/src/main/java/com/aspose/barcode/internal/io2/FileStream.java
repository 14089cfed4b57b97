/*
 * Wraps a BufferedRandomAccessFile as a seekable InputSource, with integer codes for file mode and
 * access chosen at construction. The private constructor checks the codes and turns access into
 * readable and writable flags and an "r" or "rw" open mode. It then creates, truncates or
 * positions the file according to the mode. The read and write methods check their arguments, then
 * consult those flags. dispose closes the file and clears all three flags, so canRead, canWrite
 * and canSeek then report false.
 */
package com.aspose.barcode.internal.io2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.FileNotFoundException;
import com.aspose.barcode.internal.Exceptions.IOException;
import com.aspose.barcode.internal.io.BufferedRandomAccessFile;
import com.aspose.barcode.internal.ms.System.Strings;

import java.io.File;

public class FileStream extends InputSource {
    private BufferedRandomAccessFile nativeFile;
    private boolean open;
    private boolean writable;
    private boolean readable;

    private final String path;

    public FileStream(String path, int mode) {
        // append mode (6) opens write-only (2), every other mode read-write (3)
        this(path, mode, (mode == 6) ? 2 : 3);
    }

    /**
     * bufferSize -2 opens the file without an explicit buffer size. Positive sizes are passed
     * through, and 0 or any other negative value throws.
     */
    private FileStream(int bufferSize, String path, int mode, int access) {
        // -2 is the marker for "no explicit size". Any other value must be positive, so 0 and -1
        // both throw.
        if (bufferSize != -2 && bufferSize <= 0)
            throw new ArgumentOutOfRangeException("bufferSize");
        boolean buffered = bufferSize > 0;
        this.path = path;
        if (path == null)
            throw new ArgumentNullException("path");
        // A path made only of whitespace is rejected like an empty one.
        if (Strings.trim(path).length() == 0)
            throw new ArgumentException("File path can't be \"\".");
        // Mode 4 passes this check but has no case of its own below. A missing file is created,
        // and an existing file is opened as it is, without truncating or seeking.
        if (mode < 1 || mode > 6)
            throw new IndexOutOfBoundsException("Illegal FileMode: " + mode + ".");
        if (access < 1 || access > 3)
            throw new IndexOutOfBoundsException("access = " + access);
        // access: 1 = read, 2 = write, 3 = read and write
        String streamOpenMode = "r";
        // Write-only access still opens the file with "rw". Only the readable flag keeps read and
        // readByte from working.
        if (access == 1) {
            this.readable = true;
            streamOpenMode = "r";
        } else if (access == 2) {
            this.readable = false;
            this.writable = true;
            streamOpenMode = "rw";
        } else {
            this.readable = this.writable = true;
            streamOpenMode = "rw";
        }
        File file = new File(path);
        // mode: 1 = create new, 2 = create, 3 = open, 5 = truncate, 6 = append
        if (mode == 6 && access != 2)
            throw new ArgumentException("Append mode can be requested only in write-only access");
        // Create-new (1), create (2) and truncate (5) need write access.
        if ((mode == 1 || mode == 2 || mode == 5)
                && (access == 1))
            throw new ArgumentException("Illegal FileAccess for FileMode");
        // A missing file is an error only for open (3) and truncate (5). The other modes create it
        // by opening it.
        if (!file.exists()) {
            if (mode == 3 || mode == 5)
                throw new FileNotFoundException("Can't find file: " + path
                        + ".", path);
            if (buffered)
                this.nativeFile = new BufferedRandomAccessFile(
                        file, streamOpenMode, bufferSize);
            else
                this.nativeFile = new BufferedRandomAccessFile(file,
                        streamOpenMode);
        } else {
            // Create-new (1) refuses to touch a file that already exists.
            if (mode == 1)
                throw new IOException("Can't create new file. File '" + path
                        + "' already exist.");
            // The result of delete is not checked. The setLength(0) below still leaves the file
            // empty when delete fails.
            if (mode == 2 || mode == 5)
                file.delete();
            if (buffered)
                this.nativeFile = new BufferedRandomAccessFile(file,
                        streamOpenMode, bufferSize);
            else
                this.nativeFile = new BufferedRandomAccessFile(file,
                        streamOpenMode);
            // If the old file could not be deleted, its content is cut away here.
            if ((mode == 2 || mode == 5) && this.nativeFile.length() > 0)
                this.nativeFile.setLength(0);
            // Append moves the position to the current end, so the first write adds to the file
            // instead of overwriting it.
            if (mode == 6)
                this.nativeFile.seek(this.nativeFile.length());
        }
        // open is set only after every check and the file opening have succeeded. canSeek reports
        // it.
        this.open = true;
    }

    public FileStream(String path, int mode, int access) {
        this(-2, path, mode, access);
    }

    @Override
    public boolean canRead() {
        return readable;
    }

    @Override
    public boolean canSeek() {
        return open;
    }

    @Override
    public boolean canWrite() {
        return writable;
    }

    @Override
    public long getLength() {
         return nativeFile.length();
    }

    @Override
    public long getPosition() {
        return nativeFile.getPosition();
    }

    @Override
    public void setPosition(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException("value",
                    "Position cannot be negative");
        nativeFile.seek(value);
    }

    @Override
    public void flush() {
        nativeFile.flush();
    }

    // origin: 0 = begin, 1 = current position, 2 = end
    @Override
    public long seek(long offset, int origin) {
        // The new position is the sum of the origin and the offset. For example, with a 100-byte
        // file, seek(-10, 2) moves to 90, and that value is returned.
        switch (origin) {
            case 0:
                nativeFile.seek(offset);
                break;
            case 2:
                nativeFile.seek(nativeFile.length() + offset);
                break;
            case 1:
                nativeFile.seek(nativeFile.getPosition() + offset);
                break;
            default:
                throw new ArgumentException("Unknown SeekOrigin type.");
        }
        return nativeFile.getPosition();
    }

    @Override
    protected void dispose(boolean disposing)
    {
        try
        {
            // The isClosed check lets dispose run more than once. The finally block clears the
            // flags and calls the base dispose even when close throws.
            if (nativeFile != null && !nativeFile.isClosed()) {
                nativeFile.close();
            }
        }
        finally
        {
            this.readable = this.writable = this.open = false;
            super.dispose(disposing);
        }
    }

    @Override
    public void setLength(long length) {
        // Long.MAX_VALUE is refused, as well as any negative length.
        if (length == Long.MAX_VALUE)
            throw new ArgumentOutOfRangeException("value", "file length too big");
        if (length < 0)
            throw new ArgumentOutOfRangeException("value",
                    "length cannot be negative");
        nativeFile.setLength(length);
    }

    @Override
    public int read(byte[] array, int offset, int count) {
        if (array == null)
            throw new ArgumentNullException("array", "array is null");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count",
                    "count should be greater or equals to 0");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset",
                    "offset should be greater or equals to 0");
        if (array.length - offset < count)
            throw new ArgumentException("offset+count",
                    "The size of the buffer is less than offset + count.");
        if (this.readable) {
            int result = nativeFile.read(array, offset, count);
            // End of file (-1) is reported as 0. BinaryReader.fillBuffer treats a 0 return as end
            // of stream.
            return (result == -1) ? 0 : result;
        }
        throw new IllegalStateException("Unable to read");
    }

    @Override
    public int readByte() {
       if (this.readable) {
        return nativeFile.read();
       }
        throw new IllegalStateException("Unable to read");
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException("array", "array is null");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count",
                    "count should be greater or equals to 0");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset",
                    "offset should be greater or equals to 0");
        if (buffer.length - offset < count)
            throw new ArgumentException("offset+count",
                    "The size of the buffer is less than offset + count.");
        // The argument checks come first, so bad arguments are reported even on a stream that
        // cannot write.
        if (this.writable)
            nativeFile.write(buffer, offset, count);
        else
            throw new IllegalStateException("Unable to write");
    }

    @Override
    public void writeByte(byte value) {
        if (this.writable) {
            nativeFile.write(value);
            return;
        }
        throw new IllegalStateException("Unable to write");
    }

}
