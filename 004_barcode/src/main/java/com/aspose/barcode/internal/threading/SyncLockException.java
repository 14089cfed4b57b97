/*
 * Library exception for synchronization misuse. The no-argument form carries a fixed message about
 * a call from an unsynchronized block, and the other forms take a custom message and an optional
 * cause.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.BaseException;

public class SyncLockException extends BaseException
{
    public SyncLockException()
    {
        super("Object synchronization method was called from an unsynchronized block of code.");
    }

    public SyncLockException(String message)
    {
        super(message);
    }

    public SyncLockException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
