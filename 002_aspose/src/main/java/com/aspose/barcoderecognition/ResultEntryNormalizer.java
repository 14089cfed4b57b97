/*
 * Rescans a FinderPattern entry with RowScanner and the shared encoder, reformats each non-empty
 * text and adds it to the entry. Returns the scanned count, empty texts included, or 0 for any
 * other entry.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class ResultEntryNormalizer {

    static int normalizeEntries(PatternRange entry) {

        if (!(entry instanceof FinderPattern)) {
            return 0;
        }

        BarcodeResultList recognized = RowScanner.scan(entry, SingletonProvider.getEvInstance());

        for (BarcodeResult i : recognized) {
            if (Strings.isNullOrEmpty(i.getText())) {
                continue;
            }

            i.setText(SingletonProvider.getEvInstance().formatText(i.getText()));

            entry.add(i);
        }

        return recognized.size();
    }
}
