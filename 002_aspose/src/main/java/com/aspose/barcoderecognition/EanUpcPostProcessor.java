/*
 * Decodes a scan row with the narrow-bar row decoder and the Code11 format. Each record with
 * non-empty text is then added to the row when the binarizer's checksum validation mode is 2, or
 * when its trailing check characters match a Code 11 check computed over the rest of the text.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class EanUpcPostProcessor {

    /**
     * Returns the count of all decoded records, including empty and rejected ones, not only those
     * added to the row.
     */
    static int validateAll(final PatternRange row) {
        final BarcodeResultList iterable = NarrowBarRowDecoder.getInstance().decode(row, SingletonProvider.getCode11Format());
        for (final BarcodeResult record : iterable) {
            if (Strings.isNullOrEmpty(record.getText()))
                continue;
            // records are accepted directly when the quiet zone is 2, otherwise only with valid check characters
            if (TypeHelper.cast(row, ScanLine2.class).binarizer.getChecksumValidation() == 2 || tryAttachCheck(record)) {
                row.add(record);
            }
        }
        return iterable.size();
    }

    private static boolean tryAttachCheck(final BarcodeResult result2) {
        final String data = result2.getText();
        // texts of 12 or more characters end with two check characters, shorter ones with one
        final boolean isLong = data.length() >= 12;
        // For example, "12345678901234" (14 characters) expects "34" over the body "123456789012",
        // while an 8-character text expects only its last character.
        final String expectedCheck = isLong ? Strings.substring(data, data.length() - 2/*check 2 digits*/, 2) : Strings.substring(data, data.length() - 1/*check 1 digit*/, 1);
        String subResult = null;
        final String str = isLong ? Strings.substring(data, 0, data.length() - 2) : Strings.substring(data, 0, data.length() - 1);
        final DecodeResult checksum = new Decoder().create(BarCodeReadType.Code11, str);
        if (checksum != null) {
            final String checkValue = checksum.getValue();
            if (checkValue != null) {
                subResult = checkValue;
            }
        }
        // On a match the check is stored as the label and the text is trimmed to the body. A null
        // checksum object or null value fails.
        if (subResult != null && Strings.areEqual(subResult, expectedCheck)) {
            result2.setLabel(subResult);
            result2.setText(str);
            return true;
        } else {
            return false;
        }
    }
}
