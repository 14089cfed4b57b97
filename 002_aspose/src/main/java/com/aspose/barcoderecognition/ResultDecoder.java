/*
 * Decodes a pattern row into barcode results, rewrites each non-empty text through buildBits and
 * Strings.normalize, and adds the results that pass the optional check-digit test to the row.
 * decodeAll drives the flow. splitCheckDigit moves a verified last character into the label, and
 * buildBits places a '0' before low character codes.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

class ResultDecoder {
    static int decodeAll(PatternRange row) {
        NarrowBarRowDecoder rowDecoder = NarrowBarRowDecoder.getInstance();
        // The returned count is the size of this list, so it also counts results skipped below.
        BarcodeResultList results = rowDecoder.decode(row, SingletonProvider.getInstance());
        for (BarcodeResult r : results) {
            if (Strings.isNullOrEmpty(r.getText()))
                continue;
            r.setText(Strings.normalize(buildBits(r.getText()).toString()));
            ScanLine2 l = TypeHelper.cast(row, ScanLine2.class);
            // With checksum validation 1, a result is added only if its last character checks out as the
            // check digit.
            if (l.binarizer.getChecksumValidation() == 1 && !splitCheckDigit(r))
                continue;
            row.add(r);
        }
        return results.size();
    }

    //checks the last character as check digit and moves it to the label
    private static boolean splitCheckDigit(BarcodeResult r) {
        String result = r.getText();
        String c = Strings.substring(result, result.length() - 1, 1);
        String cd = null;
        // Text is never empty here because decodeAll skips empty texts. For "12345", c is "5" and
        // the decoder is given "1234".
        result = Strings.substring(result, 0, result.length() - 1);
        DecodeResult pt = new Decoder().create(r.key, result);
        if (pt != null) {
            String value = pt.getValue();
            if (value != null)
                cd = value;
        }
        // On a failed check neither text nor label changes, and decodeAll drops the result.
        if (cd != null && Strings.equals(cd, c)) {
            r.setLabel(cd);
            r.setText(result);
            return true;
        }
        return false;
    }

    static TextBuffer buildBits(String bits) {
        TextBuffer $ = new TextBuffer();
        for (int i = 0; i < bits.length(); i++) {
            char c = bits.charAt(i);
            // Only characters whose code is below 10 get the leading '0'.
            if (c < 10) {
                $.append('0');
            }
            $.appendValue(c);
        }
        return $;
    }
}
