package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class CheckDigitAppender
{
    /**
     * Returns the count of all decoded results, including any skipped or rejected and not added to
     * iScanLine.
     */
    static int appendCheckDigits(PatternRange iScanLine)
    {
        BarcodeResultList results = NarrowBarRowDecoder.getInstance()
            .decode(iScanLine, SingletonProvider.getBarcodeProfile());
        for (BarcodeResult br : results)
        {
            if (Strings.isNullOrEmpty(br.getText()))
                continue;
            // With checksum validation 2 results are added without the check-digit test. Otherwise only
            // those that applyCheckDigit accepts are added.
            if (com.aspose.barcode.internal.ms.lang.TypeHelper.cast(iScanLine, ScanLine2.class).binarizer.getChecksumValidation() == 2
                || applyCheckDigit(br))
                iScanLine.add(br);
        }

        return results.size();
    }

    // Splits off the last character and accepts the result if it matches the computed check digit
    private static boolean applyCheckDigit(BarcodeResult result)
    {
        String text = result.getText();
        String str1 = Strings.substring(text, text.length() - 1, 1);
        String str2 = Strings.substring(text, 0, text.length() - 1);
        DecodeResult r = new Decoder().create(result.key, str2);
        String s = r != null ? r.getValue() : null;
        if (s != null && Strings.equals(s, str1))
        {
            result.setLabel(s);
            result.setText(str2);
            return true;
        }
        return false;
    }
}
