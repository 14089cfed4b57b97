/*
 * Base for decoders with no check position (getCheckIndex is fixed at -1) and with editable name,
 * prefix and suffix lists; it retries failed table matches on simplified widths and classifies
 * widths as narrow or wide.
 */
package com.aspose.barcoderecognition;

abstract class FormatDecoder2 extends SymbolDecoder {
    @Override
    final int getCheckIndex() {
        return -1;
    }

    private final com.aspose.barcode.internal.collections.ArrayList2<String> names = new com.aspose.barcode.internal.collections.ArrayList2<String>();

    com.aspose.barcode.internal.collections.ArrayList2<String> getNames() {
        return names;
    }

    private final com.aspose.barcode.internal.collections.ArrayList2<String> prefixes = new com.aspose.barcode.internal.collections.ArrayList2<String>();

    com.aspose.barcode.internal.collections.ArrayList2<String> getPrefixes() {
        return prefixes;
    }

    private final com.aspose.barcode.internal.collections.ArrayList2<String> suffixes = new com.aspose.barcode.internal.collections.ArrayList2<String>();

    com.aspose.barcode.internal.collections.ArrayList2<String> getSuffixes() {
        return suffixes;
    }

    /**
     * The expanded data is tried only after a plain match on the original data fails.
     */
    @Override
    boolean matchTable(IntList data, int pos, char[] encodingTable) {
        boolean result = super.matchTable(data, pos, encodingTable);

        if (!result) {
            result = super.matchTable(expandFlags(data), pos, encodingTable);
        }
        return result;
    }

    /**
     * A 1 is passed to maxAtMost as is; any other value becomes 2 when data holds a 3, else 3, so
     * [1,2,1] passes 1,3,1.
     */
    private static IntList expandFlags(IntList data) {
        boolean isA = data.countOf((Integer) 3) > 0;
        IntList result = new IntList();
        for (int e : data) {
            if (e == 1) {
                result.maxAtMost((Integer) e);
            } else {
                result.maxAtMost((isA) ? 2 : 3);
            }
        }
        return result;
    }

    /**
     * The threshold is 1.5 modules: with moduleSize 2, widths [2,3,4] give "nnw"; a moduleSize
     * below 1 gives null.
     */
    protected String buildPattern(Integer[] line, int moduleSize) {
        if (moduleSize < 1) {
            return null;
        }
        String pattern = "";
        for (int i = 0; i < line.length; i++) {
            pattern += (line[i] <= (1.5 * moduleSize)) ? "n" : "w";
        }
        return pattern;
    }
}
