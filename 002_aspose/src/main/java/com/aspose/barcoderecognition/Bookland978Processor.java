package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class Bookland978Processor
{
    /**
     * Reads results with the 978 settings, tags candidates with key 32768 (2^15) and adds accepted
     * ones. Returns all results read, rejected ones included.
     */
    static int processBookland978Results(PatternRange range)
    {
        BarcodeResultList results = Ean13Recognizer.readResults(
            range, SingletonProvider.getBookland978Settings());
        for (BarcodeResult result : results)
        {
            // Because of the short-circuit, the setText call in isBookland978Candidate runs
            // only for results not skipped by isNullOrEmpty.
            if (Strings.isNullOrEmpty(result.getText())
                || !isBookland978Candidate(result))
            {
                continue;
            }
            // The key must be set before applyCheckDigit, which passes it to Decoder.create.
            result.key = 32768L;
            if (com.aspose.barcode.internal.ms.lang.TypeHelper.cast(range, ScanLine2.class).binarizer.getChecksumValidation() == 2
                || applyCheckDigit(result))
            {
                range.add(result);
            }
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
        // On success the label takes Decoder's value and the text drops its last character.
        if (s != null && Strings.equals(s, str1))
        {
            result.setLabel(s);
            result.setText(str2);
            return true;
        }
        return false;
    }

    /**
     * Accepts 13 or more characters, unlike the exact-13 rule for 979, and stores the normalized
     * text on every call.
     */
    private static boolean isBookland978Candidate(BarcodeResult result)
    {
        String string = result.getText();
        result.setText(Strings.normalize(string));

        if (string.length() < 13)
            return false;
        if (!Strings.startsWith(string, "978"))
            return false;
        else
            return true;
    }

}
