package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

/**
 * PZN post-processor (read type 268435456): a Code 39 row reading "-" and seven digits is a
 * Pharmazentralnummer, the seventh digit being the modulo 11 check digit of the first six.
 */
class ElementDecoder {
    /**
     * Returns the count of all decoded results, including those rejected here and not added to the
     * row.
     */
    static int decode(PatternRange row) {
        BarcodeResultList results = NarrowBarRowDecoder.getInstance().decode(row, SingletonProvider.getDecodeType());
        for (BarcodeResult result : results) {
            String text = result.getText();
            if (Strings.isNullOrEmpty(text) || !isPzn(text))
                continue;
            String data = Strings.substring(text, 1, 6);
            String check = Strings.substring(text, 7, 1);
            // Checksum validation off (2) keeps all seven digits as the text.
            if (TypeHelper.cast(row, ScanLine2.class).binarizer.getChecksumMode() != 2) {
                DecodeResult calculator = new Decoder().create(BarCodeReadType.PZN, data);
                String value = calculator != null ? calculator.getValue() : null;
                if (value == null || !Strings.areEqual(value, check))
                    continue;
                result.setLabel(value);
                result.setText(data);
            } else {
                result.setText(Strings.substring(text, 1, 7));
            }
            result.key = 268435456L;
            row.add(result);
        }
        return results.size();
    }

    private static boolean isPzn(String text) {
        if (text.length() != 8 || text.charAt(0) != '-')
            return false;
        for (int i = 1; i < 8; i++) {
            if (!Character.isDigit(text.charAt(i)))
                return false;
        }
        return true;
    }
}
