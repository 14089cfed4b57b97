package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * One scan line of the image: its runs at a grey threshold and the candidates accepted on it.
 * BarScanLine is the line the engine builds.
 */
abstract class ScanContext
{
    /**
     * Places the candidate on the line, orients it and keeps it with the line's results.
     */
    abstract void applyCorrections(BarcodeCandidate candidate);

    /**
     * Run lengths of the line's pixels split at the given threshold.
     */
    abstract IntList scanRuns(int threshold);

    /**
     * The line's own grey threshold, computed from its pixels.
     */
    abstract int getWidth();

    abstract int getThreshold();

    abstract BarcodeCandidateList getPostProcessor();

    /**
     * The line's first and last points in the image.
     */
    abstract Point getStartPoint();

    abstract Point getEndPoint();

    /**
     * The names the decoders and result filters add an accepted candidate by; see
     * applyCorrections.
     */
    void addCandidate(BarcodeCandidate candidate)
    {
        applyCorrections(candidate);
    }

    void addResult(BarcodeCandidate candidate)
    {
        applyCorrections(candidate);
    }

    void add(BarcodeCandidate candidate)
    {
        applyCorrections(candidate);
    }

    /**
     * The threshold the readers take the runs at: the line's own one (getWidth).
     */
    int getCurrentLine()
    {
        return getWidth();
    }

    int getLineIndex()
    {
        return getWidth();
    }

    /**
     * The names the readers take the runs by; see scanRuns.
     */
    IntList getRunLengths(int threshold)
    {
        return scanRuns(threshold);
    }

    IntList getRuns(int threshold)
    {
        return scanRuns(threshold);
    }

    IntList getBarWidths(int threshold)
    {
        return scanRuns(threshold);
    }

    IntList binarize(int threshold)
    {
        return scanRuns(threshold);
    }
}
