/*
 * Abstract base for a file-system entry that keeps a path, a file name and a closed flag.
 * Subclasses supply existence checks, deletion and the full name. The base class adds path
 * validation, takes the short name from the full name through PathHelper, and reads the last write
 * time straight from disk. close() runs dispose(true), which marks the entry closed.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.StringHelper;

import java.io.File;
import java.util.Date;

@Annotation2
public abstract class FileEntry
{
    /**
     * Used when no modification time can be read; getLastWriteTime returns a clone, not this
     * shared instance.
     */
    public static final DateTime minDate = new DateTime(1601, 1, 1);

    /**
     * Whichever branch runs, closed is true when this returns: it either returns early because
     * closed is already set, or sets it.
     */
    public void dispose(boolean bDisposing)
    {
        if (closed && !bDisposing)
        {
            return;
        }
        closed = true;
    }

    public void close()
    {
        dispose(true);
    }

    public abstract boolean exists();

    public abstract void delete();

    /**
     * Rejects null with ArgumentNullException and whitespace-only text with ArgumentException, so
     * "   " fails after trimming; any other string passes.
     */
    public void validatePath(String path)
    {
        if (path != null)
        {
            if (StringHelper.trim(path).length() == 0)
            {
                throw new ArgumentException("An empty file name is not valid.");
            }
        }
        else
        {
            throw new ArgumentNullException("path");
        }
    }

    public abstract String getFullName();

    public String getPath()
    {
        return this.path;
    }

    public String getEncodedName()
    {
        return PathHelper.getFileName(getFullName());
    }

    /**
     * Falls back to minDate when path is null or does not name a regular file (a directory, say);
     * otherwise the lastModified milliseconds are converted through java.util.Date.
     */
    public DateTime getLastWriteTime()
    {
        DateTime date = FileEntry.minDate.Clone();
        if ((this.path != null) && (new File(this.path)).isFile())
        {
            long msec = (new File(this.path)).lastModified();
            date = DateTime.fromDate(new Date(msec));
        }
        return date;
    }

    public String path = null;
    public String fileName;
    public boolean closed = false;
}
