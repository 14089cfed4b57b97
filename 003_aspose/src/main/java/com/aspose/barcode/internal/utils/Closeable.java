package com.aspose.barcode.internal.utils;

/**
 * The releasable resource of {@link com.aspose.barcode.internal.system.Closeable} under the name
 * these callers use.
 */
public interface Closeable extends com.aspose.barcode.internal.system.Closeable
{
}
