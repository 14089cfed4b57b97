/*
 * Decodes a pattern range with the shared NarrowBarRowDecoder, rewrites each result's text through
 * buildBits and Strings.normalize, and hands the results to the range's add method. When the
 * range's binarizer is in checksum validation mode 1, a result goes on only after splitCheckDigit
 * has matched and stripped its trailing check digit.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

import java.util.Iterator;

class BarcodeResultFilter extends ResultDecoder {
    static int filterResults(PatternRange range) {
        BarcodeResultList results = NarrowBarRowDecoder.getInstance().decode(range, SingletonProvider.getHxInstance());
        Iterator<BarcodeResult> iterator = results.iterator();
        while (iterator.hasNext()) {
            BarcodeResult result = iterator.next();
            // Every result gets the same key before the check, because splitCheckDigit passes
            // result.key to Decoder.create.
            result.key = 524288L;
            String codewords = buildBits(result.getText()).toString();
            result.setText(Strings.normalize(codewords));
            ScanLine2 scanLine = TypeHelper.cast(range, ScanLine2.class);
            // With checksum validation 1 a result is kept only if its check digit validates; any other
            // mode keeps every result.
            if ((scanLine.binarizer.getChecksumValidation() != 1) || splitCheckDigit(result)) {
                range.add(result);
            }
        }
        // The count covers every decoded result, including any the checksum rejected.
        return results.size();
    }

    private static boolean splitCheckDigit(BarcodeResult result) {
        String text = result.getText();
        // For text "12345" the check digit is "5" and the info passed to the decoder is "1234".
        String checkSum = Strings.substring(text, text.length() - 1, 1);
        String checkDigit = null;
        String info = Strings.substring(text, 0, text.length() - 1);
        Decoder decoder = new Decoder();
        DecodeResult decodeResult = decoder.create(result.key, info);
        if (decodeResult != null) {
            String decodedValue = decodeResult.getValue();
            if (decodedValue != null) {
                checkDigit = decodedValue;
            }
        }
        boolean correct = (checkDigit != null) && Strings.areEqual(checkDigit, checkSum);
        if (correct) {
            result.setLabel(checkDigit);
            result.setText(info);
        }
        return correct;
    }
}
