/*
 * Decodes finder-pattern rows with NarrowBarReader and the Code16K parameters. Each non-empty
 * result is tagged with a row number taken from its start and end chars, then added to the row. A
 * full Code16K reading is validated by recomputing its last two symbol values from the rest.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class SupplementDecoder {
    static int decodeAndStore(PatternRange row) {

        if (!(row instanceof FinderPattern)) return 0;

        BarcodeResultList res = NarrowBarReader.getInstance().decode(row, ParameterSets.getCode16KReader());

        for (BarcodeResult r : res) {


            if (Strings.isNullOrEmpty(r.getText())) continue;

            // endChar is passed as c1 and startChar as c2; a result whose two chars disagree is
            // dropped.
            int cc = computeRowIndex(r.endChar, r.startChar);
            if (cc < 0) continue;

            r.lastIndex = cc;
            row.add(r);
        }
        // The count includes results skipped above.
        return res.size();
    }

    static Pair<String, String> decodeCode16KPair(BarcodeResultList result) {
        Pair<String, IntList> p = Code16KReader.getInstance().decode(result);
        if (p == null) return null;

        String checkCharacters = decodeCheckCharacters(p);
        if (Strings.isNullOrEmpty(checkCharacters) || Strings.isNullOrEmpty(p.getFirst())) return null;

        return new Pair<String, String>(p.getFirst(), checkCharacters);
    }

    private static String decodeCheckCharacters(Pair<String, IntList> p) {
        IntList symbols = p.getSecond();

        // With fewer than three symbols, nothing is left as data before the two check values.
        if (symbols.size() < 3) return null;

        // For symbols [65, 66, 23, 4], the expected string is "23;4" and the data is "AB", and the
        // Decoder's result must equal that string exactly.
        String rupc = Strings.format("{0};{1}", new Object[]{symbols.get(symbols.size()-2), symbols.get(symbols.size()-1)});

        String data = Strings.EMPTY;
        for (int i = 0; i < symbols.size() - 2; i++) {
            data = Strings.concat(data, (char) (symbols.get(i)).intValue());
        }

        String r = null;
        DecodeResult da = new Decoder().create(BarCodeReadType.Code16K, data);
        if (da != null) {
            String daResult = da.getValue();
            if (daResult != null) {
                r = daResult;
            }
        }

        if (r != null && Strings.areEqual(r, rupc)) {
            return r;
        } else {
            return null;
        }
    }

    /**
     * Both chars must give the same k in 1 to 16. endChar 222 gives 222-220+1 = 3 and startChar
     * 242 gives 242-240+1 = 3, so the row is 3. A mismatch or an out-of-range value returns -1.
     */
    private static int computeRowIndex(char c1, char c2) {
        int k = c1 - 220 + 1;
        int k2 = c2 - 240 + 1;
        if (k != k2) return -1;
        return k >= 1 && k <= 16 ? k : -1;
    }
}
