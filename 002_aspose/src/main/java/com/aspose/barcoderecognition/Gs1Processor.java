package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

/**
 * GS1-128 post-processor (read types GS1Code128, EAN14, SCC14 and SSCC18): Code 128 results that
 * start with FNC1 are parsed into GS1 fields and typed by their first identifier.
 */
class Gs1Processor {
    /**
     * Adds every non-empty result to the row, whether or not parsing succeeded, and returns how
     * many were added.
     */
    static int processBarcodes(PatternRange row) {
        BarcodeResultList results = Code128PostProcessor.filterRecords(row, SingletonProvider.getCode128Singleton());
        int count = 0;
        for (BarcodeResult result : results) {
            if (Strings.isNullOrEmpty(result.getText()))
                continue;

            boolean hasFnc1 = result.getText().charAt(0) == 'f';
            Pair<String, Boolean> parsed = Gs1Parser.parseGs1(result.getText());
            if (!parsed.getSecond()) {
                // Not GS1 data: the result stays a plain Code 128.
                result.key = 64L;
            } else {
                result.setText(parsed.getFirst());
                String numeric = Strings.replace(Strings.replace(result.getText(), "(", ""), ")", "");
                if (numeric.length() == 16 && numeric.startsWith("01")) {
                    // (01) with a GTIN-14 is SCC14 when that type (or every type) is asked for,
                    // EAN14 otherwise.
                    long readType = TypeHelper.cast(row, ScanLine2.class).binarizer.getBarcodeTypes();
                    result.key = (readType == 2048L || readType == 9007199254740991L) ? 2048L : 1024L;
                } else if (numeric.length() == 20 && numeric.startsWith("00")) {
                    result.key = 4096L;
                }
            }
            if (hasFnc1) {
                // StripFNC removes the FNC1 marks, otherwise they are shown as <FNC1>.
                result.setText(Strings.replace(result.getText(), "f",
                        TypeHelper.cast(row, ScanLine2.class).binarizer.isSuppressFnc1() ? "" : "<FNC1>"));
            }
            row.add(result);
            count++;
        }
        return count;
    }
}
