package com.aspose.barcode.internal.util;

/**
 * The releasable resource of {@link com.aspose.barcode.internal.system.Closeable} under the name
 * these callers use.
 */
public interface Closeable extends com.aspose.barcode.internal.system.Closeable
{
}
