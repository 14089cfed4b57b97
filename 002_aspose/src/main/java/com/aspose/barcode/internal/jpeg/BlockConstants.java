/*
 * Shared block parameters; blockArea is fixed at class load as 8 × 8 = 64.
 */
package com.aspose.barcode.internal.jpeg;

class BlockConstants {
    public static int blockSize = 8;
    public static int blockArea = blockSize * blockSize;
    public static int limit = 10;
    public static int stride = 4;
    public static int margin = 4;
}
