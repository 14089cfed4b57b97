/*
 * File-backed stream over a BufferedRandomAccessFile. The constructors map mode and access onto an
 * "r" or "rw" opening. They also handle create, truncate and append, and set the readable,
 * writable and seekable flags. Each later operation checks its arguments, then the closed flag,
 * then the matching capability flag, and only then delegates to randomAccessFile. releaseAsync
 * closes the file and clears all flags, so any checked call after it throws
 * ObjectDisposedException. The asynchronous begin/end methods validate arguments and pass the work
 * to StreamBase.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.io.BufferedRandomAccessFile;

import java.io.File;

public class FileStream extends StreamBase
{
    public boolean closed = false;

    /**
     * When write and truncate are both set, an existing file is deleted first. When both are
     * clear, the file must already exist. Write without truncate opens "rw" and keeps the existing
     * bytes. Reading is always enabled, and only write picks the opening mode.
     */
    public FileStream(String path, boolean write, boolean truncate)
    {
        this.path = path;

        if (write && truncate)
        {
            File f = new File(path);
            if (f.exists())
            {
                f.delete();
            }
        }
        else if (!write && !truncate)
        {
            File f = new File(path);
            if (!f.exists())
            {
                throw new FileNotFoundException2("Can't find read-only file: " + path);
            }
        }

        String mode = write ? "rw" : "r";
        randomAccessFile = new BufferedRandomAccessFile(path, mode);
        writable = write;
        readable = true;
        seekable = true;
    }


    /**
     * Append defaults to write-only access, because the main constructor rejects Append with any
     * access that can read. Every other mode gets the combined Read | Write access.
     */
    public FileStream(String path, int mode)
    {
        this(path, mode, mode == FileMode.Append ? FileAccess.Write : FileAccess.Read | FileAccess.Write);
    }

    /**
     * -2 makes the main constructor open without an explicit buffer size.
     */
    public FileStream(String path, int mode, int access)
    {
        this(-2, path, mode, access);
    }

    public FileStream(String path, int mode, int access, int options)
    {
        this(path, mode, access);
    }

    /**
     * The buffer size goes first so that this call reaches the main constructor rather than the
     * four-argument String overload.
     */
    public FileStream(String path, int mode, int access, int options, int bufferSize)
    {
        this(bufferSize, path, mode, access);
    }

    /**
     * Checks run in a fixed order: buffer size, null path, blank path, mode range, then access
     * range. Only after all of them pass is the access translated and the file touched.
     */
    public FileStream(int bufferSize, String path, int mode, int access)
    {
        // -2 stands for the default, unbuffered opening
        if (bufferSize != -2 && bufferSize <= 0)
        {
            throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
        }
        boolean useBuffer = bufferSize > 0;

        // Stores the absolute form, so a relative "a.bin" is resolved against the working
        // directory; getPath returns this form.
        this.path = (path == null) ? null : new File(path).getAbsolutePath();

        if (path == null)
        {
            throw new ArgumentNullException("path", "Path cannot be null.");
        }
        if (StringHelper.trim(path).length() == 0)
        {
            throw new ArgumentException("Empty path name is not legal.");
        }
        if (mode < FileMode.CreateNew || mode > FileMode.Append)
        {
            throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
        }
        if (access < FileAccess.Read || access > FileAccess.ReadWrite)
        {
            throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
        }

        String amode;

        // Write-only access still opens "rw"; readable = false is what blocks reads.
        if (access == FileAccess.Read)
        {
            writable = false;
            readable = true;
            amode = "r";
        }
        else if (access == FileAccess.Write)
        {
            writable = true;
            readable = false;
            amode = "rw";
        }
        else
        {
            writable = true;
            readable = true;
            amode = "rw";
        }

        File file = new File(path);

        // Append is accepted only with Write access. Both the ReadWrite and the Read cases are
        // refused before any file is opened.
        if (mode == FileMode.Append)
        {
            if (access == FileAccess.ReadWrite)
            {
                throw new ArgumentException("Append access can be requested only in write-only mode.");
            }
            if (access == FileAccess.Read)
            {
                throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", Barcode.getName(FileMode.class, mode), Barcode.getName(FileAccess.class, access)));
            }
        }
        // These modes change the file, so pure read access cannot be combined with them.
        if ((mode == FileMode.Create || mode == FileMode.CreateNew || mode == FileMode.Truncate) && access == FileAccess.Read)
        {
            throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", Barcode.getName(FileMode.class, mode), Barcode.getName(FileAccess.class, access)));
        }

        // For an existing file, CreateNew fails, and Create and Truncate remove the old file
        // before reopening it. Open, OpenOrCreate and Append open it as it is.
        if (file.exists())
        {
            if (mode == FileMode.CreateNew)
            {
                throw new IoException("Can't create new file. File '" + path + "' already exist.");
            }
            if (mode == FileMode.Create || mode == FileMode.Truncate)
            {
                file.delete();
            }

            if (useBuffer)
            {
                randomAccessFile = new BufferedRandomAccessFile(file, amode, bufferSize);
            }
            else
            {
                randomAccessFile = new BufferedRandomAccessFile(file, amode);
            }

            if ((mode == FileMode.Create || mode == FileMode.Truncate) && randomAccessFile.length() > 0)
            {
                // the old file could not be deleted, so its content is cut away here
                randomAccessFile.setLength(0);
            }

            // Append starts writing after the last byte; with a 50-byte file the position becomes
            // 50.
            if (mode == FileMode.Append)
            {
                randomAccessFile.seek(randomAccessFile.length());
            }
        }
        else
        {
            // Only Open and Truncate need an existing file; the other modes create a new one.
            if (mode == FileMode.Open || mode == FileMode.Truncate)
            {
                throw new FileNotFoundException2("Can't find file: " + path + ".", path);
            }
            if (useBuffer)
            {
                if (amode.equals("r") && mode == FileMode.OpenOrCreate)
                {
                    // the file has to be created, so it is opened for writing and then limited to reading
                    randomAccessFile = new BufferedRandomAccessFile(file, "rw", bufferSize);
                    randomAccessFile.setReadOnly(true);
                }
                else
                {
                    randomAccessFile = new BufferedRandomAccessFile(file, amode, bufferSize);
                }
            }
            else
            {
                if (amode.equals("r") && mode == FileMode.OpenOrCreate)
                {
                    // the file has to be created, so it is opened for writing and then limited to reading
                    randomAccessFile = new BufferedRandomAccessFile(file, "rw");
                    randomAccessFile.setReadOnly(true);
                }
                else
                {
                    randomAccessFile = new BufferedRandomAccessFile(file, amode);
                }
            }
        }

        // Every path through this constructor leaves the stream seekable; readable and writable
        // were already set from access.
        seekable = true;
    }

    @Override
    public boolean canRead()
    {
        return readable;
    }

    @Override
    public boolean canSeek()
    {
        return seekable;
    }

    @Override
    public boolean canWrite()
    {
        return writable;
    }

    /**
     * Checks closed before seekability, so a closed stream reports ObjectDisposedException rather
     * than NotSupportedException.
     */
    @Override
    public long getPosition()
    {
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!canSeek())
        {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        return randomAccessFile.getFilePointer();
    }

    @Override
    public long getLength()
    {
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!canSeek())
        {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        return randomAccessFile.length();
    }


    /**
     * A negative value is rejected before the closed check, so it raises
     * ArgumentOutOfRangeException even on a closed stream.
     */
    @Override
    public void setPosition(long value)
    {
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!canSeek())
        {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        randomAccessFile.seek(value);
    }

    /**
     * Returns the new absolute position. With a 100-byte file, seek(-10, 2) moves to 90 and
     * returns 90.
     */
    @Override
    public long seek(long offset, int origin)
    {
        // origin: 0 = begin, 1 = current, 2 = end
        if (origin < 0 || origin > 2)
        {
            throw new ArgumentException("Invalid seek origin.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!canSeek())
        {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        switch (origin)
        {
            case 0:
                randomAccessFile.seek(offset);
                break;
            case 1:
                randomAccessFile.seek(randomAccessFile.getFilePointer() + offset);
                break;
            case 2:
                randomAccessFile.seek(randomAccessFile.length() + offset);
                break;
        }

        return randomAccessFile.getFilePointer();
    }

    /**
     * Checks only the closed flag; no capability flag is consulted.
     */
    @Override
    public void flush()
    {
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        randomAccessFile.flush();
    }


    /**
     * The finally block resets the state even if closing the file throws. Clearing the flags makes
     * canRead, canWrite and canSeek report false afterwards. closed is set only after StreamBase
     * has run its release.
     */
    @Override
    public void releaseAsync(boolean finalizing)
    {
        try
        {
            if (randomAccessFile != null && !randomAccessFile.isClosed())
            {
                randomAccessFile.close();
            }
        }
        finally
        {
            randomAccessFile = null;
            readable = false;
            writable = false;
            seekable = false;
            super.releaseAsync(finalizing);
            closed = true;
        }
    }

    /**
     * Long.MAX_VALUE is refused along with negative values. Writability is checked last, after
     * seekability.
     */
    @Override
    public void setLength(long value)
    {
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (value == Long.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("length", "file length too big");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!canSeek())
        {
            throw new NotSupportedException("Stream does not support seeking.");
        }
        if (!writable)
        {
            throw new NotSupportedException("Stream does not support writing.");
        }

        randomAccessFile.setLength(value);
    }

    @Override
    public int readByte()
    {
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!readable)
        {
            throw new NotSupportedException("Stream does not support reading.");
        }

        return randomAccessFile.read();
    }

    /**
     * Argument checks come before the closed check. With a 10-byte buffer, offset 8 and length 3,
     * 10 - 8 = 2 < 3 fails. An end-of-file result of -1 from the file is returned as 0, so callers
     * see 0 bytes read.
     */
    @Override
    public int read(byte[] buffer, int offset, int length)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }
        if (buffer.length - offset < length)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!readable)
        {
            throw new NotSupportedException("Stream does not support reading.");
        }

        int num = randomAccessFile.read(buffer, offset, length);
        return num == -1 ? 0 : num;
    }

    @Override
    public void writeByte(byte value)
    {
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!writable)
        {
            throw new NotSupportedException("Stream does not support writing.");
        }

        randomAccessFile.write(value);
    }


    /**
     * Same bounds rule as read, except that length is validated before offset.
     */
    @Override
    public void write(byte[] buffer, int offset, int length)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        }
        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (buffer.length - offset < length)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (!writable)
        {
            throw new NotSupportedException("Stream does not support writing.");
        }

        randomAccessFile.write(buffer, offset, length);
    }

    public String getPath()
    {
        return path;
    }

    /**
     * Checks only the arguments and the closed flag before handing the request to
     * StreamBase.beginRead.
     */
    @Override
    public Result beginRead(byte[] buffer, int offset, int length, Flag callback, Object obj)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        }
        if (buffer.length - offset < length)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        return super.beginRead(buffer, offset, length, callback, obj);
    }

    /**
     * Only a null result is rejected here; the rest is left to StreamBase.endRead.
     */
    @Override
    public int endRead(Result asyncResult)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException("asyncResult");
        }

        return super.endRead(asyncResult);
    }


    @Override
    public Result beginWrite(byte[] buffer, int offset, int length, Flag callback, Object state)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("array");
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        }
        if (buffer.length - offset < length)
        {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed)
        {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        return super.beginWrite(buffer, offset, length, callback, state);
    }

    @Override
    public void endWrite(Result asyncResult)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException("asyncResult");
        }

        super.endWrite(asyncResult);
    }

    /**
     * Set to null by releaseAsync, so it is present only while the stream is open.
     */
    public BufferedRandomAccessFile randomAccessFile;
    /**
     * Absolute path for the int-based constructors, and the path as given for the boolean
     * constructor.
     */
    public final String path;
    public boolean readable;
    public boolean writable;
    public boolean seekable;
}
