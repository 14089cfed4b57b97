/*
 * Collects the distinct decoded rows of zebra patterns. Each row of bytes becomes an integer key
 * through PatternMatcher.runsToBits with the pattern width, and the first mode seen for each key
 * is kept. Per-column minimum and maximum byte values are tracked over rows whose key was new.
 * addPattern requires every row to have the length and width fixed at construction and throws
 * otherwise.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.ArgumentException;

/**
 * Base class for row accumulation during pattern matching.
 */
public class ZebraRowAccumulator {
    public int patternLength = 0;
    public int patternWidth = 0;
    public SingleDecodeType decodeType = DecodeType.NONE;
    public Dictionary<Integer, Integer> entries = null;
    public byte[] minRow = null;
    public byte[] maxRow = null;

    /**
     * minRow starts at patternWidth and maxRow at 0, so the first row added sets both. The width
     * is cast to byte, keeping its low 8 bits, and the bounds are compared as unsigned values from
     * 0 to 255.
     */
    public ZebraRowAccumulator(int length, int width, SingleDecodeType decodeType) {
        this.patternLength = length;
        this.patternWidth = width;
        this.decodeType = decodeType;
        this.entries = new Dictionary();
        this.minRow = new byte[this.patternLength];
        this.maxRow = new byte[this.patternLength];
        for (int x = 0; x < this.patternLength; x++) {
            this.minRow[x] = (byte) this.patternWidth;
            this.maxRow[x] = 0;
        }
    }

    public void updateBounds(byte[] row) {
        for (int x = 0; x < row.length; x++) {
            byte b = row[x];
            if ((b & 255) < (this.minRow[x] & 255)) {
                this.minRow[x] = b;
            }
            if ((this.maxRow[x] & 255) < (b & 255)) {
                this.maxRow[x] = b;
            }
        }
    }

    /**
     * Keeps the first mode seen for a key: a repeated key leaves the entry alone and returns
     * false.
     */
    public boolean tryAddEntry(int bits, int mode) {
        if (this.entries.containsKey(Integer.valueOf(bits))) {
            return false;
        }
        this.entries.add(Integer.valueOf(bits), Integer.valueOf(mode));
        return true;
    }

    /**
     * Returns the row's key if it was new and -1 otherwise; only new rows widen the bounds, and
     * only when addRow is true.
     */
    public int matchRow(byte[] row, int mode, boolean addRow) {
        int bits = decodeRow(row);
        if (tryAddEntry(bits, mode)) {
            if ((!addRow ? (char) 0 : 1) != 0) {
                updateBounds(row);
            }
            return bits;
        }
        return -1;
    }

    public void addPattern(ChecksumBytes cb) {
        byte[] bytes = cb.bytes;
        if (bytes.length != this.patternLength || cb.width != this.patternWidth) {
            throw new ArgumentException("Count and width of zebra must be the same.");
        }
        // Duplicate rows are skipped here, and the key returned by matchRow is not used.
        matchRow(bytes, cb.mode, true);
    }

    public int decodeRow(byte[] row) {
        return PatternMatcher.runsToBits(row, this.patternWidth);
    }
}
