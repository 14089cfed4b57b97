package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.Operators;

/**
 Decoding helper class
 */
class BarcodeDecoderHelper
{
    /**
     Decodes the initial bar sequence.

     @param context Initial scan context
     @param recognizer The recognizer to be used
     @return Recognized barocde candidates
     */
    static BarcodeCandidateList decodeBarcode(ScanContext context, BarcodeRecognizer recognizer)
    {
        // Never returns null; a failed decode yields an empty list.
        BarcodeCandidateList candidates = new BarcodeCandidateList();
        BarcodeCandidateList candidatesList = decodeInternal(context, recognizer);
        if (candidatesList != null && candidatesList.size() > 0)
        {
            candidates.addRange(candidatesList);
        }

        return candidates;
    }

    /**
     The name the GS1 result filter decodes by; see decodeBarcode.
     */
    static BarcodeCandidateList decode(ScanContext context, BarcodeRecognizer recognizer)
    {
        return decodeBarcode(context, recognizer);
    }

    /**
     Decodes the bar sequence of the current scan line.

     @param context The scan context
     @param recognizer The recognizer to be used
     @return barcode candidates
     */
    private static BarcodeCandidateList decodeInternal(ScanContext context, BarcodeRecognizer recognizer)
    {
        BarcodeCandidateList candidates = new BarcodeCandidateList();
        IntList row = context.getBarWidths(context.getCurrentLine());
        // For this one flags value the row may be longer than required; every other recognizer
        // needs the exact size.
        if (recognizer.getFlags() == 4294967296L * 8192L)
        {
            if (row.size() < recognizer.getRequiredSize())
            {
                return null;
            }
        }
        else
        {
            if (row.size() != recognizer.getRequiredSize())
            {
                return null;
            }
        }

        int width = row.min();

        // The first and last widths are checked against the narrowest width in the row.
        if (!recognizer.isWithinTolerance(row.getItem(0), row.getItem(row.size() - 1), width))
        {
            return null;
        }

        String result = null;

        try
        {
            // A runtime exception while decoding counts as no result, not as an error.
            result = recognizer.decodeRow(row);
        }
        catch (RuntimeException ignored)
        {
        }
        
        if (result == null || "".equals(StringFormatter.trim(result)))
        {
            return null;
        }

        // Unless the image format is 2, only recognizers that can absorb noise are accepted.
        if ((Operators.castAs(context, BarScanLine.class)).image.getFormat() != 2 && !recognizer.isFlexible())
        {
            return null;
        }

        if (StringFormatter.isInvalid(result))
        {
            return null;
        }

        BarcodeCandidate candidate = new BarcodeCandidate(StringFormatter.normalize(result), 2, row.size() - 3, (char)0, (char)0, recognizer.getFlags());
        // Candidates from this path always get full confidence.
        candidate.setConfidence(100.0f);
        candidates.addItem(candidate);
        return candidates;
    }
}
