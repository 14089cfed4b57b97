package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

/**
 * Adds decoded results of a row to that row.
 */
class ChecksumValidator
{
    /**
     * Decodes a single row and adds all results with non-empty text to it.
     *
     * @param row a row containing several barcodes
     * @return number of barcodes decoded in this row
     */
    static int addValidResults(PatternRange row)
    {
        NarrowBarRowDecoder rd = NarrowBarRowDecoder.getInstance();

        BarcodeResultList res = rd.decode(row, SingletonProvider.getBgInstance());

        for (BarcodeResult r : res)
        {
            if (Strings.isNullOrEmpty(r.getText()))
                continue;

            // The row is expected to be a ScanLine2, because its binarizer is read below.
            ScanLine2 scan2 = TypeHelper.cast(row, ScanLine2.class);

            // A checksum validation setting of 1 throws as soon as any result with text is found.
            if (scan2.binarizer.getChecksumValidation() == 1)
                throw new BarCodeRecognitionException(Strings.format("ChecksumValidation cannot be set to On for {0}.", new Object[] { 1L }));

            row.add(r);
        }

        // Counts all decoded results, including those with empty text that were not added to the
        // row.
        return res.size();
    }
}
