/*
 * Collects the candidate read results that a CandidateBarcodeScanner finds in an image source. The
 * list is built once in the constructor and exposed through getCandidates.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

class DecodedCandidates extends BarcodeRecognitionBase
{
    private final ArrayList2<ReadResultIterator> candidates;

    ArrayList2<ReadResultIterator> getCandidates()
    {
        return candidates;
    }

    public DecodedCandidates(ImageSource source)
    {
        super(source);
        CandidateBarcodeScanner recognizer = null;
        // If the scanner's constructor throws a RuntimeException, the exception is swallowed and
        // candidates stays empty, never null.
        try
        {
            recognizer = new CandidateBarcodeScanner(source, results);
        }
        catch (RuntimeException ignored) {}

        candidates = new ArrayList2<>();
        if (null != recognizer)
        {
            for (ReadResultIterator i : recognizer.getItems())
            {
                candidates.add(i);
            }
        }
    }
}
