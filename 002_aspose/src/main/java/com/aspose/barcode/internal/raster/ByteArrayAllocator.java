/*
 * Allocates a byte array of the requested size, and after an OutOfMemoryException retries with
 * smaller and smaller sizes, so the array returned can be shorter than asked for. Callers must use
 * its length, not bytesCount. maxAllocation, when positive, makes any larger request raise that
 * exception and go through the same shrinking path.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.OutOfMemoryException;

public class ByteArrayAllocator {
    // Upper limit for a single allocation; zero means no limit.
    private static int maxAllocation = 0;

    public static byte[] allocate(long bytesCount) {
        if (bytesCount <= 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
        }

        long size = bytesCount;
        byte[] buffer = null;
        int shrink = 2;

        while (buffer == null) {
            try {
                if (maxAllocation > 0 && size > maxAllocation) {
                    throw new OutOfMemoryException();
                }

                buffer = new byte[(int) size];
            } catch (OutOfMemoryException e) {
                // shrink doubles after each failure, so each retry divides by 2, then 4, then 8: a
                // request of 1000 tries 500, 125, 15 and then 1.
                long newsize = size / shrink;
                // A size above one that would round to zero gets a last one-byte attempt; only
                // after that fails does the exception propagate.
                if (size > 1 && newsize == 0) {
                    newsize = 1;
                }
                size = newsize;
                shrink <<= 1;

                if (size == 0) {
                    throw e;
                }
            }

        }

        return buffer;
    }
}
