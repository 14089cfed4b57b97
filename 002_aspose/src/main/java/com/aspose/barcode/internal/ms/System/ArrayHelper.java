package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.debug.DebugLog;

/**
 * The .NET System.Array helpers (MemoryStream) under the name these callers use.
 */
public abstract class ArrayHelper extends MemoryStream
{
    private ArrayHelper() {
        super(null, 1, false);
    }

    /**
     * Writes count entries of the array, from offset on, to the debug log as one line.
     */
    public static void print(byte[] array, int offset, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = offset; i < offset + count; i++) {
            if (i > offset) {
                text.append(' ');
            }
            text.append(array[i]);
        }
        DebugLog.write(text.toString());
    }
}
