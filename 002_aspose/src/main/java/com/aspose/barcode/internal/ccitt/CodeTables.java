package com.aspose.barcode.internal.ccitt;

/**
 * Constant tables of the TIFF codec.
 */
final class CodeTables
{
    /**
     * Bytes per value of each TIFF field type, indexed by the type code (1 BYTE ... 12 DOUBLE;
     * index 0 is unused).
     */
    private static final int[] typeSizes = { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8 };

    private CodeTables() {
    }

    static int[] getTypeSizes() {
        return typeSizes;
    }
}
