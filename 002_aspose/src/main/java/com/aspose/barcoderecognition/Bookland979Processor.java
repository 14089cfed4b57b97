/*
 * Reads EAN-13 results from a scan line with the 979 settings. It keeps only texts of exactly 13
 * characters that start with "979" and stamps them with the 979 key. A result is added to the line
 * when checksum validation is 2 or its last digit matches the computed check digit. The return
 * value counts every result read, not only those added.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class Bookland979Processor
{
    static int processBookland979Results(PatternRange r)
    {
        BarcodeResultList results = Ean13Recognizer.readResults(
            r, SingletonProvider.getBookland979Settings());
        for (BarcodeResult br : results)
        {
            // The short-circuit skips empty texts before the candidate test reads their length.
            if (Strings.isNullOrEmpty(br.getText()) || !isBookland979Candidate(br))
                continue;
            // The key is set before applyCheckDigit, which passes it to Decoder.create.
            br.key = 281474976710656L;
            if (com.aspose.barcode.internal.ms.lang.TypeHelper.cast(r, ScanLine2.class).binarizer.getChecksumValidation() == 2
                || applyCheckDigit(br))
                r.add(br);
        }

        return results.size();
    }

    // Splits off the last character and accepts the result if it matches the computed check digit
    private static boolean applyCheckDigit(BarcodeResult result)
    {
        String text = result.getText();
        // For "9790123456785", str1 is "5" and str2 is "979012345678". On a match the label
        // becomes "5" and the text shrinks to 12 characters.
        String str1 = Strings.substring(text, text.length() - 1, 1);
        String str2 = Strings.substring(text, 0, text.length() - 1);
        DecodeResult re = new Decoder().create(result.key, str2);
        String s = re != null ? re.getValue() : null;
        if (s != null && Strings.equals(s, str1))
        {
            result.setLabel(s);
            result.setText(str2);
            return true;
        }
        return false;
    }

    private static boolean isBookland979Candidate(BarcodeResult result)
    {
        String text;
        // Unlike the 978 test, the text is not normalized here and must be exactly 13 characters.
        if ((text = result.getText()).length() != 13)
            return false;
        if (!Strings.startsWith(text, "979"))
            return false;
        else
            return true;
    }

}
