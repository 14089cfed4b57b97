package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

/**
 * UPC-A post-processor (read type 8192): an EAN row whose twelve digits are six of the first set
 * followed by six of the third is a UPC-A.
 */
class AlternateResultFilter {
    /**
     * Returns the number of decoded results, not the number added to the row.
     */
    static int filterResults(PatternRange row) {
        BarcodeResultList results = FormatDecoder.getInstance().decode(row, SingletonProvider.getUpcETables());
        for (BarcodeResult result : results) {
            if (Strings.isNullOrEmpty(result.getText()) || !convertParity(result))
                continue;
            // Checksum validation off (2) skips the check digit.
            if (TypeHelper.cast(row, ScanLine2.class).binarizer.getChecksumMode() != 2 && !verifyCheckDigit(result))
                continue;
            row.add(result);
        }
        return results.size();
    }

    /**
     * On a match the check digit becomes the label and the text keeps the data digits only.
     */
    private static boolean verifyCheckDigit(BarcodeResult result) {
        String text = result.getText();
        String check = Strings.substring(text, text.length() - 1, 1);
        String payload = Strings.substring(text, 0, text.length() - 1);
        DecodeResult calculator = new Decoder().create(result.key, payload);
        String value = calculator != null ? calculator.getValue() : null;
        if (value != null && Strings.areEqual(value, check)) {
            result.setLabel(value);
            result.setText(payload);
            return true;
        }
        return false;
    }

    /**
     * Each value is a digit plus 0, 10 or 20 for its parity set. Only six first-set digits
     * followed by six third-set digits give a UPC-A (8192); anything else is typed 512 and
     * rejected. The text becomes the digits either way, e.g. values 0 to 5 and 20 to 25 give
     * "012345012345".
     */
    private static boolean convertParity(BarcodeResult result) {
        TextBuffer digits = new TextBuffer();
        TextBuffer parity = new TextBuffer();
        for (int i = 0; i < result.getText().length(); i++) {
            char value = result.getText().charAt(i);
            if (value < 10) {
                parity.append('F');
                digits.append((char) ('0' + value));
            } else if (value < 20) {
                parity.append('S');
                digits.append((char) ('0' + value - 10));
            } else {
                parity.append('T');
                digits.append((char) ('0' + value - 20));
            }
        }
        result.key = Strings.areEqual(parity.toString(), "FFFFFFTTTTTT") ? BarCodeReadType.UPCA : BarCodeReadType.EAN13;
        result.setText(digits.toString());
        return result.key == BarCodeReadType.UPCA && result.getText().length() == 12;
    }
}
