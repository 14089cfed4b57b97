package com.aspose.barcode.internal.patterns;

import com.aspose.barcode.internal.matrix.ByteMatrix;

/**
 * A table of bar patterns, one per row: patternCount rows of patternLength module counts, stored
 * contiguously in patterns (the matrix data, row r at offset r * patternLength).
 */
public class PatternTable extends ByteMatrix {
    public final int patternLength;
    public final int patternCount;
    public final byte[] patterns;

    public PatternTable(int patternLength, int patternCount) {
        super(patternLength, patternCount);
        this.patternLength = patternLength;
        this.patternCount = patternCount;
        this.patterns = this.data;
    }
}
