package com.aspose.barcode.internal.streams;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte buffer (a .NET MemoryStream written byte by byte) read back as one array.
 */
public class ByteArrayBuilder extends ByteArrayOutputStream
{
    public ByteArrayBuilder append(byte value)
    {
        write(value);
        return this;
    }
}
