/*
 * Decodes the range in the format from getMsiFormat through the narrow-bar row decoder and adds
 * back every result with text. When checksum validation is set to 1, results whose check digit
 * fails are dropped. Returns how many results were decoded, including dropped ones.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeCasts;

class PostalChecksumFilter {
    static int filterCodes(PatternRange range) {
        BarcodeResultList results = NarrowBarRowDecoder.getInstance().decode(range, SingletonProvider.getMsiFormat());
        for (BarcodeResult result : results) {
            if (Strings.isNullOrEmpty(result.getText())
                    || TypeCasts.asType(range, ScanLine2.class).binarizer.getChecksumValidation() == 1 && !validateCheckDigit(result))
                continue;
            range.add(result);
        }
        return results.size();
    }

    /**
     * Compares the last character with the digit that Decoder computes for the preceding text; if
     * Decoder yields no value, the result fails.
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
