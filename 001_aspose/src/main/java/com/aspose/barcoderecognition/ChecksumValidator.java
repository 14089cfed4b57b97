/*
 * Decodes one scan row with the default options and passes each candidate that has text on to the
 * scan context. The context is treated as a BarScanLine so that its image's checksum validation
 * setting can be checked before any candidate is accepted.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

/**
 * Class for checksum validation
 */
class ChecksumValidator {
    static int validate(ScanContext context) {
        BarcodeCandidateList candidates = RowCharDecoder.getInstance().decodeRow(context, DefaultOptions.getDefault());
        for (BarcodeCandidate cand : candidates) {
            // only candidates with text are processed
            if (!StringFormatter.isNullOrEmpty(cand.getText())) {
                // When the image's checksum validation value is 1, the first candidate with text
                // throws before it is added, so no candidate reaches the context.
                if (((BarScanLine) ObjectCast.cast(context, BarScanLine[].class.getComponentType())).image.getChecksumValidation() == 1) {
                    throw new BarCodeRecognitionException(StringFormatter.format("ChecksumValidation cannot be set to On for {0}.", new Object[]{Long.valueOf(1L)}));
                }
                context.addCandidate(cand);
            }
        }
        // The count also includes candidates with empty text, which were decoded but not added.
        return candidates.size();
    }
}
