/*
 * Decodes rows from a scan context with the default options, tags each as ItalianPost25 and
 * normalizes its text, then adds rows to the context's results. In color mode 1 a row must first
 * match a check digit from a Decoder lookup, which also trims that digit off its text.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class CheckDigitVerifier extends Decoder2 
{
    static int verifyCheckDigits(ScanContext _context)
    {
        BarcodeCandidateList rows = RowCharDecoder.getInstance().decodeRows(_context, DefaultOptions.getDecodeOptions());
        Iterator row_1 = _Iterable.iterator(rows);
        while (row_1.hasNext())
        {
            BarcodeCandidate row = (BarcodeCandidate)row_1.next();
            row.readType = BarCodeReadType.ItalianPost25;
            row.setText(StringFormatter.normalize(buildText(row.getText()).toString()));

            // In color mode 1 a row is kept only if its check digit matches
            if (ObjectCast.tryCast(_context, BarScanLine.class).image.getColorMode() != 1 || matchCheckDigit(row))
            {
                _context.addResult(row);
            }
        }

        // Counts every decoded row, including rows that were not added to the results.
        return rows.size();
    }

    private static boolean matchCheckDigit(BarcodeCandidate row)
    {
        // If not matching, try to match by cutting the last char
        String text = row.getText();
        if (text.length() == 0)
        {
            return false;
        }
        // Splits off the final character as the candidate check digit and looks up only the rest:
        // for "12345", lastChar is "5" and text becomes "1234".
        String lastChar = StringFormatter.substring(text, text.length() - 1, 1);
        String matched = null;
        text = StringFormatter.substring(text, 0, text.length() - 1);

        Decoder bcLookup = new Decoder();
        DecodeResult keyFound = bcLookup.lookup(row.readType, text);
        if (keyFound != null)
        {
            String k = keyFound.getCheckSum();
            if (k != null)
            {
                matched = k;
            }
        }

        // On a match the row keeps "1234" as text and "5" as checksum; on a miss, or for empty
        // text, the row is left unchanged.
        if (matched != null && StringFormatter.areEqual(matched, lastChar))
        {
            row.setCheckSum(matched);
            row.setText(text);

            return true;
        }

        return false;
    }
}
