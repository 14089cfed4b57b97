package com.aspose.barcode;

import com.aspose.barcoderecognition.BarcodeTables;

/**
 * The 17-module bar patterns of the 929 PDF417 codewords in the three clusters 0, 3 and 6 (the
 * symbol character tables of the standard), made from the recognition tables' widths: bit 16 is
 * the first module, 1 is a bar.
 */
public final class Pdf417Patterns {
    private Pdf417Patterns() {
    }

    /** The pattern of the codeword in cluster 0, 3 or 6 (given as 0, 1 or 2). */
    public static int get(int cluster, int codeword) {
        int bits = 0;
        boolean bar = true;
        for (int width : BarcodeTables.getWidths(cluster, codeword)) {
            for (int i = 0; i < width; i++) {
                bits = bits << 1 | (bar ? 1 : 0);
            }
            bar = !bar;
        }
        return bits;
    }
}
