/*
 * Packs same-sized zebra patterns into one byte matrix, one row per pattern, with a parallel list
 * of each pattern's mode. The constructor takes length and width from the first pattern and then
 * builds the matrix, which rejects any pattern that differs from them.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArgumentException;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder describing a set of zebra patterns.
 */
public class ZebraPatternSet {
    public int patternLength = 0;
    public int patternWidth = 0;
    public SingleDecodeType decodeType = DecodeType.NONE;
    public ByteBitmap matrix = null;
    public List<Integer> modes = null;

    /**
     * An empty list throws ArgumentException before any field changes.
     */
    public ZebraPatternSet(List<ChecksumBytes> patterns, SingleDecodeType type) {
        if (patterns.size() > 0) {
            this.patternLength = patterns.get(0).bytes.length;
            this.patternWidth = patterns.get(0).width;
            this.decodeType = type;
            buildMatrix(patterns);
            return;
        }
        throw new ArgumentException("Must be at least one pattern");
    }

    public void buildMatrix(List<ChecksumBytes> pixelInfo) {
        // Each pattern becomes one row of patternLength bytes, copied in list order; modes gets
        // each pattern's mode value.
        this.matrix = new ByteBitmap(this.patternLength, pixelInfo.size());
        this.modes = new ArrayList(pixelInfo.size());
        byte[] bytes = this.matrix.pixels;
        for (int x = 0; x < pixelInfo.size(); x++) {
            ChecksumBytes tmp = pixelInfo.get(x);
            // The check runs for every pattern, the first included; byte values are then copied
            // unchanged.
            if (tmp.bytes.length != this.patternLength || tmp.width != this.patternWidth) {
                throw new ArgumentException("Count and width of zebra must be the same.");
            }
            for (int z = 0; z < this.patternLength; z++) {
                // Row x starts at offset x × patternLength; for example, with length 4 the third
                // pattern fills bytes 8 to 11.
                bytes[(x * this.patternLength) + z] = tmp.bytes[z];
            }
            this.modes.add(Integer.valueOf(tmp.mode));
        }
    }
}
