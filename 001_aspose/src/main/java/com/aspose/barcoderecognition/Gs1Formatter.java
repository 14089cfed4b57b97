/*
 * Turns Code 128 function-code candidates into GS1 records. Each candidate with non-empty text is
 * parsed with Gs1Parser, gets a read type from the outcome and the shape of its digits, has its
 * 'f' markers replaced, and is added to the scan context; the count of added candidates is
 * returned.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

class Gs1Formatter
{

    static int formatGs1Records(ScanContext scanContext)
    {
        BarcodeCandidateList candidates = Code128Decoder.parseFunctionCode(scanContext, DefaultOptions.getDefault());
        int count = 0;

        for (BarcodeCandidate candidate : candidates)
        {
            if (StringFormatter.isNullOrEmpty(candidate.getText()))
            {
                continue;
            }

            // Checked on the raw text, before parsing strips the leading marker.
            boolean hasFnc1 = candidate.getText().charAt(0) == 'f';
            Pair<String, Boolean> result = Gs1Parser.parseGs1(candidate.getText());

            // On a failed parse the text stays as read and only the read type changes.
            if (!result.getSecond())
            {
                candidate.readType = 64;
            }
            else
            {
                candidate.setText(result.getFirst());
                String numeric = StringFormatter.replace(StringFormatter.replace(candidate.getText(), "(", ""), ")", "");
                // For example "(01)12345678901231" becomes "0112345678901231", 16 digits starting
                // "01", so the read type then depends on the image flags.
                if (numeric.length() == 16 && StringFormatter.startsWith(numeric, "01"))
                {
                    boolean isEan128 = ObjectCast.cast(scanContext, BarScanLine.class).image.getFlags() == 2048 || ObjectCast.cast(scanContext, BarScanLine.class).image.getFlags() == 9007199254740991L;
                    candidate.readType = isEan128 ? 2048 : 1024;
                }
                else if (numeric.length() == 20 && StringFormatter.startsWith(numeric, "00"))
                {
                    candidate.readType = 4096;
                }
            }

            if (hasFnc1)
            {
                // Each remaining 'f' becomes "<FNC1>", or is dropped when the image hides FNC1.
                candidate.setText(StringFormatter.replace(candidate.getText(), CharUtils.toString('f'), ObjectCast.cast(scanContext, BarScanLine.class).image.isFnc1Hidden() ? "" : "<FNC1>"));
            }

            scanContext.addCandidate(candidate);
            count++;
        }

        return count;
    }
}
