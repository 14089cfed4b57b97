package com.aspose.barcoderecognition;

/**
 * Receives each candidate a scan line has set corners on (HitRegistry groups them by read type).
 */
interface SegmentListener
{
    void register(BarcodeCandidate candidate);

    /**
     * The name BarScanLine uses for register.
     */
    default void processCandidate(BarcodeCandidate candidate)
    {
        register(candidate);
    }
}
