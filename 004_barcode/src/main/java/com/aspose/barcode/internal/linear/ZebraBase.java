/*
 * Base for sets of run-width patterns that all share one run count and one total width. Subclasses
 * key hashIndex by hashPattern, and they widen minValues and maxValues through updateMinMax as
 * they accept patterns.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;

public abstract class ZebraBase {
    public int patternLength = 0;
    public int totalWidth = 0;
    public SingleDecodeType decodeType = DecodeType.NONE;
    public Dictionary<Integer, Integer> hashIndex = new Dictionary<Integer, Integer>();
    public byte[] minValues = null;
    public byte[] maxValues = null;

    public ZebraBase(int patternLength, int totalWidth, SingleDecodeType decodeType) {
        this.patternLength = patternLength;
        this.totalWidth = totalWidth;
        this.decodeType = decodeType;

        // Minimums start at the total width and maximums at 0, so the first pattern passed to
        // updateMinMax sets both bounds at every position.
        this.minValues = new byte[this.patternLength];
        this.maxValues = new byte[this.patternLength];
        
        for (int i = 0; i < this.patternLength; i++) {
            this.minValues[i] = (byte)this.totalWidth;
            this.maxValues[i] = 0;
        }
    }

    // Widens the per-position bounds, comparing the bytes as unsigned values.
    public void updateMinMax(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            byte b = data[i];

            if ((b & 0xFF) < (this.minValues[i] & 0xFF)) {
                this.minValues[i] = b;
            }

            if ((this.maxValues[i] & 0xFF) < (b & 0xFF)) {
                this.maxValues[i] = b;
            }
        }
    }

    /**
     * Packs the runs with PatternDecoder.packRuns, using this set's total width. The subclasses
     * treat equal packed values as the same pattern.
     */
    public int hashPattern(byte[] pattern) {
        return PatternDecoder.packRuns(pattern, this.totalWidth);
    }
}
