package com.aspose.barcode.internal.system;

/**
 * A resource released by close (the .NET IDisposable.Dispose); unlike java.io.Closeable, close
 * throws no checked exception.
 */
public interface Closeable extends AutoCloseable
{
    @Override
    void close();
}
