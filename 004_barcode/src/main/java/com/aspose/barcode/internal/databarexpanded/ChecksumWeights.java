package com.aspose.barcode.internal.databarexpanded;

/**
 * The eight checksum weights of one finder pattern value, for its odd or even position.
 */
public class ChecksumWeights {
    public final int finderValue;
    public final boolean even;
    public final int[] weights;

    public ChecksumWeights(int finderValue, boolean even, int[] weights) {
        this.finderValue = finderValue;
        this.even = even;
        this.weights = weights;
    }
}
