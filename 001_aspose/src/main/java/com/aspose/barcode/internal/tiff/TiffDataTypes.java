package com.aspose.barcode.internal.tiff;

/**
 * Bytes per value of each TIFF field type, indexed by the type code (1 BYTE, 2 ASCII, 3 SHORT,
 * 4 LONG, 5 RATIONAL, 6 SBYTE, 7 UNDEFINED, 8 SSHORT, 9 SLONG, 10 SRATIONAL, 11 FLOAT, 12 DOUBLE;
 * index 0 is unused).
 */
final class TiffDataTypes
{
    private static final int[] sizes = { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8 };

    static int[] getSizes()
    {
        return sizes;
    }
}
