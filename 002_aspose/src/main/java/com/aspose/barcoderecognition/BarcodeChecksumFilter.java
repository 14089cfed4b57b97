/*
 * Decodes the range with the narrow-bar row decoder in the format from getMatrix2of5Format and
 * adds each result with non-empty text back to the range. When the binarizer's checksum validation
 * setting is 1, results whose check digit fails are skipped. The returned count includes every
 * decoded result, kept or skipped.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeCasts;

class BarcodeChecksumFilter {
    static int filterCodes(PatternRange range) {
        BarcodeResultList results = NarrowBarRowDecoder.getInstance().decode(range, SingletonProvider.getMatrix2of5Format());
        for (BarcodeResult result : results) {
            if (Strings.isNullOrEmpty(result.getText())
                    || TypeCasts.asType(range, ScanLine2.class).binarizer.getChecksumValidation() == 1 && !validateCheckDigit(result))
                continue;
            range.add(result);
        }
        return results.size();
    }

    /**
     * Treats the last character as the check digit; on a match the label becomes that digit and
     * the text loses it.
     */
    private static boolean validateCheckDigit(BarcodeResult result) {
        String content = result.getText();
        String checkSum = Strings.substring(content, content.length() - 1, 1);
        String text = Strings.substring(content, 0, content.length() - 1);
        Decoder decoder = new Decoder();
        DecodeResult decodeResult = decoder.create(result.key, text);
        String value = decodeResult != null ? decodeResult.getValue() : null;
        if (value == null || !Strings.areEqual(value, checkSum))
            return false;
        result.setLabel(value);
        result.setText(text);
        return true;
    }
}
