/*
 * Follows the same filtering flow as the check-digit filter, but decodes candidates with the
 * verifier options and looks up the checksum through BarcodeLookup by the candidate's decodeType.
 * Each candidate with non-empty text is added to the scan context, unless checksum validation is
 * on and its last character fails to match. A match moves that character from the code text into
 * the candidate's checksum.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class CheckDigitVerifier2 {
    static Class barScanLineClass;

    static int filterCandidates(ScanContext scanContext) {
        BarcodeCandidateList filtered = RowCharDecoder.getInstance().decode(scanContext, DefaultOptions.getVerifierOptions());
        Iterator iterator = _Iterable.iterator(filtered);
        while (iterator.hasNext()) {
            BarcodeCandidate barcodeCandidate = (BarcodeCandidate) iterator.next();
            if (StringHelper.isNullOrEmpty(barcodeCandidate.getCodeText())) {
                continue;
            }
            BarScanLine barScanLine = (BarScanLine) ObjectCast.tryCast(scanContext, barScanLineClass != null ? barScanLineClass : (barScanLineClass = new BarScanLine[0].getClass().getComponentType()));
            if (barScanLine.settings.getChecksumValidation() == 1 && !applyCheckDigit(barcodeCandidate)) {
                continue;
            }
            scanContext.addResult(barcodeCandidate);
        }
        // Returns the number of decoded candidates, not the number added as results.
        return filtered.size();
    }

    private static boolean applyCheckDigit(BarcodeCandidate barcodeCandidate) {
        String codeText = barcodeCandidate.getCodeText();
        // Splits "98765" into check character "5" and payload "9876"; the lookup must return a
        // checksum equal to "5" for the candidate to pass.
        String pureCheckDigit = StringHelper.substring(codeText, codeText.length() - 1, 1);
        String computed = null;
        String pureString = StringHelper.substring(codeText, 0, codeText.length() - 1);
        BarcodeLookup qrcodeLookup = new BarcodeLookup();
        LookupResult plainString = qrcodeLookup.lookup(barcodeCandidate.decodeType, pureString);
        if (plainString != null) {
            String a = plainString.getChecksum();
            if (a != null) {
                computed = a;
            }
            String checkDigit = computed;
            if (checkDigit != null && StringHelper.areEqual(checkDigit, pureCheckDigit)) {
                barcodeCandidate.setCheckSum(checkDigit);
                barcodeCandidate.setCodeText(pureString);
                return true;
            }
            return false;
        }
        return false;
    }
}
