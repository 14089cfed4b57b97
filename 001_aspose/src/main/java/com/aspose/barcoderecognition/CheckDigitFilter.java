/*
 * Decodes row candidates with the filter options and keeps those with non-empty code text. When
 * the scan line turns checksum validation on, a candidate must also end in the checksum looked up
 * for the rest of its text. Kept candidates are added to the scan context as results. A candidate
 * that passes the check has its last character moved from the code text into its checksum.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class CheckDigitFilter {
    /**
     * Cached Class of BarScanLine, filled on first use for the tryCast below.
     */
    static Class barScanLineClass;

    static int filterCandidates(ScanContext scanContext) {
        BarcodeCandidateList filtered = RowCharDecoder.getInstance().decode(scanContext, DefaultOptions.getFilterOptions());
        Iterator iterator = _Iterable.iterator(filtered);
        while (iterator.hasNext()) {
            BarcodeCandidate barcodeCandidate = (BarcodeCandidate) iterator.next();
            // Empty text is skipped here, before applyCheckDigit, which needs at least one
            // character to split off.
            if (StringHelper.isNullOrEmpty(barcodeCandidate.getCodeText())) {
                continue;
            }
            BarScanLine barScanLine = (BarScanLine) ObjectCast.tryCast(scanContext, barScanLineClass != null ? barScanLineClass : (barScanLineClass = new BarScanLine[0].getClass().getComponentType()));
            if (barScanLine.settings.getChecksumValidation() == 1 && !applyCheckDigit(barcodeCandidate)) {
                continue;
            }
            scanContext.addResult(barcodeCandidate);
        }
        // The count covers every decoded candidate, including the ones skipped above, not only
        // those added as results.
        return filtered.size();
    }

    /**
     * The name the checksum listener runs the filter by; see filterCandidates.
     */
    static int apply(ScanContext scanContext) {
        return filterCandidates(scanContext);
    }

    private static boolean applyCheckDigit(BarcodeCandidate barcodeCandidate) {
        String codeText = barcodeCandidate.getCodeText();
        // For "12344" the check character is "4" and the payload looked up is "1234"; on a match
        // the code text becomes "1234" and the checksum "4".
        String pureCheckDigit = StringHelper.substring(codeText, codeText.length() - 1, 1);
        String computed = null;
        String pureString = StringHelper.substring(codeText, 0, codeText.length() - 1);
        Decoder qrcodeLookup = new Decoder();
        DecodeResult plainString = qrcodeLookup.lookup(barcodeCandidate.readType, pureString);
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
