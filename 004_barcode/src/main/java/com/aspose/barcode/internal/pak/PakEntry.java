package com.aspose.barcode.internal.pak;

import com.aspose.barcode.internal.filesystem.StreamBase;

/**
 * PakEntry represents one file that is contained in a package.<br>Property
 * {@link com.aspose.barcode.internal.pak.PakEntry#fileName} contains a name of the file.<br>Property
 * {@link #data} contains the File stream.
 */
public final class PakEntry
{
    public String fileName;
    /**
     * Reading starts at the stream's current position.
     */
    public StreamBase data;

    public PakEntry(String fileName, StreamBase data)
    {
        this.fileName = fileName;
        this.data = data;
    }

    /**
     * Returns the file name.
     *
     @return The file name.
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * Returns the stream with the file.
     *
     @return The stream with the file.
     */
    public StreamBase getData()
    {
        return data;
    }
}
