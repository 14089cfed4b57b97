/*
 * For CornerScanLine contexts only, parses barcode rows with the default options, normalizes the
 * text of each candidate that has text and adds it back to the context. The returned count
 * includes skipped candidates; other contexts yield 0.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringFormatter;

class ContentNormalizer
{
    static int normalize(ScanContext context)
    {
        if (context instanceof CornerScanLine)
        {
            BarcodeCandidateList candidateList = BarcodeRowParser.parse(context, DefaultOptions.getInstance());
            for (BarcodeCandidate candidate : candidateList)
            {
                if (StringFormatter.isNullOrEmpty(candidate.getText()))//skip candidates without text
                    continue;
                candidate.setText(DefaultOptions.getInstance().normalize(candidate.getText()));
                context.addCandidate(candidate);
            }
            return candidateList.size();
        }
        return 0;
    }
}
