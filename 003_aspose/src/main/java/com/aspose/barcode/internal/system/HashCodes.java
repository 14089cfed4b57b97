package com.aspose.barcode.internal.system;

/**
 * The int helpers (.NET System.Int32: hash, ...) under the name these callers use.
 */
public class HashCodes extends com.aspose.barcode.internal.core.Int32Helper
{
    /**
     * Combines the hash of an object (its own hashCode, 0 for null) with an int, as value types
     * hash their fields.
     */
    public static int combine(Object value, int other)
    {
        int h = value == null ? 0 : value.hashCode();
        return ((h << 5) + h) ^ other;
    }
}
