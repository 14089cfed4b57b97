/*
 * Three checksum choices, each carrying a fixed int code (DEFAULT 0, YES 1, NO 2) readable through
 * value or getValue.
 */
package com.aspose.barcode.generation;

public enum EnableChecksum
{
    DEFAULT(0),
    YES(1),
    NO(2);

    public final int value;

    EnableChecksum(int value)
    {
        this.value = value;
    }

    // Returns a fresh array on every call
    public static EnableChecksum[] allValues()
    {
        return new EnableChecksum[]{DEFAULT, YES, NO};
    }

    public int getValue()
    {
        return value;
    }

}
