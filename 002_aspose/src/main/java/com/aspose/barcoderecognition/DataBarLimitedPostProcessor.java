package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

/**
 * DataBar Limited post-processor (read type 17592186044416), the same flow as
 * Gs1ResultPostProcessor with the DataBar Limited reader.
 */
class DataBarLimitedPostProcessor {
    /**
     * Scan rows that are not a FinderPattern yield 0 and are left unchanged. Otherwise returns the
     * number of decoded results, including those whose conversion throws and are not added.
     */
    static int decodeResults(PatternRange scanRow) {
        if (!FinderPattern.class.isInstance(scanRow))
            return 0;
        BarcodeResultList results = RssDecoder.decode(scanRow, SingletonProvider.getDataBarLimitedReader());
        for (BarcodeResult result : results) {
            try {
                result.setText(SingletonProvider.getDataBarLimitedReader().convert(result.getText()));
            } catch (RuntimeException ex) {
                continue;
            }
            // With checksum validation off (2) no check digit label is set.
            if (TypeHelper.cast(scanRow, ScanLine2.class).binarizer.getChecksumValidation() != 2) {
                // The GTIN check digit is computed over the text without "(01)".
                String text = Strings.replace(result.getText(), "(01)", "");
                DecodeResult calculator = new Decoder().create(BarCodeReadType.DatabarLimited, text);
                String value = calculator != null ? calculator.getValue() : null;
                result.setLabel(value != null ? value : "");
            }
            scanRow.add(result);
        }
        return results.size();
    }
}
