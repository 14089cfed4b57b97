/*
 * Holds power-of-two flag values meant to be combined with bitwise OR and tested with AND;
 * flag4096Alias has the same value as flag4096, so a mask cannot tell them apart.
 */
package com.aspose.barcode.internal.config;

/**
 * Bit flag values.
 */
public class BarcodeFlags
{
    public static int flag2 = 2;
    public static int flag4 = 4;
    public static int flag16 = 16;
    public static int flag128 = 128;
    public static int flag256 = 256;
    public static int flag512 = 512;
    public static int flag1024 = 1024;
    public static int flag2048 = 2048;

    public static int flag4096 = 4096;

    /*Alias*/
    public static int flag4096Alias = 4096;
    public static int flag8192 = 8192;
}
