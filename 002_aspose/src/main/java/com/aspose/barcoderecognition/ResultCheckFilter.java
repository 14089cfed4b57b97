package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

/**
 * Standard 2 of 5 post-processor (read type 65536). Its check digit is optional, as for Matrix and
 * Interleaved 2 of 5 (BarcodeChecksumFilter, ResultDecoder): it is verified only with checksum
 * validation on (1).
 */
class ResultCheckFilter {
    /**
     * Returns the count of all decoded results, including any skipped or rejected and not added to
     * the row.
     */
    static int filterResults(PatternRange row) {
        BarcodeResultList results = NarrowBarRowDecoder.getInstance().decode(row, SingletonProvider.getSymbologyConfig());
        for (BarcodeResult result : results) {
            if (Strings.isNullOrEmpty(result.getText()))
                continue;
            if (TypeHelper.cast(row, ScanLine2.class).binarizer.getChecksumValidation() == 1 && !applyCheckDigit(result))
                continue;
            row.add(result);
        }
        return results.size();
    }

    // Splits off the last character and accepts the result if it matches the computed check digit.
    private static boolean applyCheckDigit(BarcodeResult result) {
        String text = result.getText();
        String check = Strings.substring(text, text.length() - 1, 1);
        String data = Strings.substring(text, 0, text.length() - 1);
        DecodeResult calculator = new Decoder().create(result.key, data);
        String value = calculator != null ? calculator.getValue() : null;
        if (value != null && Strings.areEqual(value, check)) {
            result.setLabel(value);
            result.setText(data);
            return true;
        }
        return false;
    }
}
