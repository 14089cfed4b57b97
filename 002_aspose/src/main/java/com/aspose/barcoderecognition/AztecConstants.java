package com.aspose.barcoderecognition;

/**
 * Scan steps and limits of the Aztec reader.
 */
final class AztecConstants
{
    /**
     * Rows between two scan lines of the Aztec reader's search.
     */
    static final int DEFAULT = 3;

    /**
     * Row steps a scan row iterator accepts; any other step falls back to DEFAULT_STEP.
     */
    static final int MIN_STEP = 1;
    static final int MAX_STEP = 5;
    static final int DEFAULT_STEP = 3;

    /**
     * Pixels between two scan lines when a symbol is read row by row.
     */
    static final int lineStep = 1;

    /**
     * Fewest scan lines that must repeat a module row for the row to be kept.
     */
    static final int minLineRepeats = 2;

    /**
     * A finder whose centre lies within this many pixels of a known finder is the same finder.
     */
    static final int candidateRadius = 5;

    private AztecConstants()
    {
    }
}
