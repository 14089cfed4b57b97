package com.aspose.barcode;

/**
 * Inherits the 4, 9 weighting unchanged; only the type differs.
 */
class UpcCheckDigitCalculator extends CheckDigitCalculator {
    /**
     * Initializes a new instance of the {@link UpcCheckDigitCalculator} class
     *
     * @param seqCode the seq code to check
     */
    public UpcCheckDigitCalculator(String seqCode) {
        super(seqCode);
    }
}
