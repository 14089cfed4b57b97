/*
 * Decodes a scan row with NarrowBarRowDecoder and the Code39 parameter set. It keeps only results
 * with non-empty text and no '$', '/', '%' or '+' followed by an uppercase letter in the tested
 * range. When the row's binarizer asks for checksum validation, a result must also end in a
 * matching check character. Kept results are added back to the row.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class Code39ResultFilter {
    static int filterResults(PatternRange row) {

        BarcodeResultList result = NarrowBarRowDecoder.getInstance().decode(row, ParameterSets.getCode39Set());
        for (BarcodeResult r : result) {

            if (Strings.isNullOrEmpty(r.getText())) continue;

            if (hasShiftFollowedByLetter(r.getText())) continue;

            // A matching trailing check character is required only when checksum validation is
            // on (1).
            if (TypeHelper.cast(row, ScanLine2.class).binarizer.getChecksumValidation() == 1) {
                // Reached only for non-empty text, so taking the last character in tryRepairCheck
                // stays in range.
                if (!tryRepairCheck(r)) continue;
            }
            row.add(r);
        }

        // The count covers every decoded result, including those skipped above.
        return result.size();
    }

    // verifies the trailing check character and, on success, moves it from the text to the label
    private static boolean tryRepairCheck(BarcodeResult br) {
        String fullText = br.getText();
        // For "ABL", check is "L" and data is "AB". If the value computed for "AB" equals "L", the
        // label becomes "L" and the text becomes "AB".
        String check = Strings.substring(fullText, fullText.length() - 1, 1);
        String data = Strings.substring(fullText, 0, fullText.length() - 1);

        String r = null;
        DecodeResult da = new Decoder().create(BarCodeReadType.Code39Standard, data);
        if (da != null) {
            String daResult = da.getValue();
            if (daResult != null) {
                r = daResult;
            }
        }

        if (r != null && Strings.areEqual(r, check)) {
            br.setLabel(r);
            br.setText(data);
            return true;
        } else {
            return false;
        }
    }


    private static boolean hasShiftFollowedByLetter(String text) {
        String sf = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String semiLet = "$/%+";
        // Start positions stop three short of the end: in a 6-char text only positions 0 to 2 are
        // tested.
        for (int i = 0; i < text.length() - 3; i++) {
            char c = text.charAt(i);
            char c2 = text.charAt(i + 1);

            for (int j = 0; j < semiLet.length(); j++) {
                if (c == semiLet.charAt(j))
                    for (int k = 0; k < sf.length(); k++) {
                        if (c2 == sf.charAt(k)) {
                            return true;
                        }
                    }
            }
        }
        return false;
    }
}
