package com.aspose.barcode.internal.detect;

import com.aspose.barcoderecognition.BarcodeTables;

import java.util.HashMap;

/**
 * The PDF417 symbol character tables of clusters 0, 3 and 6 (index 0, 1, 2) for reading: each maps
 * a codeword's eight bar and space widths, packed as decimal digits with the first element most
 * significant (1,1,2,3,2,2,3,3 gives 11232233), to the codeword value.
 */
public class SymbolLocator {
    public static final CodewordTable[] patterns = new CodewordTable[] { new CodewordTable(0), new CodewordTable(1), new CodewordTable(2) };
    public static final CodewordTable[] codewordSets = patterns;

    public static class CodewordTable extends HashMap<Integer, Integer> {
        public CodewordTable(int cluster) {
            for (int codeword = 0; codeword < 929; codeword++) {
                int[] widths = BarcodeTables.getWidths(cluster, codeword);
                if (widths == null) {
                    continue;
                }
                int key = 0;
                for (int width : widths) {
                    key = key * 10 + width;
                }
                put(key, codeword);
            }
        }

        /**
         * Puts the codeword of the packed widths into value[0] and returns true, or returns false.
         */
        public boolean lookup(Integer widths, Integer[] value) {
            Integer codeword = get(widths);
            if (codeword == null) {
                return false;
            }
            value[0] = codeword;
            return true;
        }
    }
}
