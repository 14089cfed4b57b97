/*
 * Holds settings shared by row decoders and static helpers for width segments: one joins a fixed
 * prefix or suffix onto every code in a list, and another pairs every code of one list with every
 * code of another. Pairing packs the two indices into one number through computePosition, and
 * splitPosition reverses that packing.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.rowdecoder.Segment;
import com.aspose.barcode.internal.tuples.Pair;

abstract class BarcodeDecoderBase
    extends SingleTypeDecoderBase {

    /**
     * The options argument is not read, and edgeRatio keeps the float default of zero.
     */
    protected BarcodeDecoderBase(DecodeOptions options) {
        threshold = DEFAULT_THRESHOLD;
        minCompleteness = DEFAULT_COMPLETENESS;
        useErrorCorrection = true;
    }

    public float threshold;

    public float edgeRatio;

    public float minCompleteness;

    public boolean useErrorCorrection;

    // Maps every value to itself.
    protected static KeyedMap<Integer, Integer> identityMap(int[] values) {
        KeyedMap<Integer, Integer> map = new KeyedMap<>();
        for (int i = 0; i < values.length; i++) {
            map.put(values[i], values[i]);
        }
        return map;
    }

    /**
     * Builds a new list with one segment per code, holding the prefix bytes followed by the code
     * bytes, with an index that is the sum of both indices; a prefix with index 100 and 2 bytes on
     * a code with index 4 and 3 bytes gives index 104 and 5 bytes.
     */
    protected static ElementList<Segment> prefixEach(Segment prefix, ElementList<Segment> codes) {
        ElementList<Segment> result = new ElementList<>();
        for (int i = 0; i < codes.size(); i++) {
            Segment code = codes.get(i);
            int combinedIndex = code.index + prefix.index;
            byte[] combined = new byte[code.data.length + prefix.data.length];
            int wi = 0;
            System.arraycopy(prefix.data, 0, combined, wi, prefix.data.length);
            wi += prefix.data.length;
            System.arraycopy(code.data, 0, combined, wi, code.data.length);
            result.add(new Segment(combined, combinedIndex));
        }
        return result;
    }

    /**
     * Joins like prefixEach but in reverse order, with the code bytes first, and the two indices
     * are still simply added.
     */
    protected static ElementList<Segment> suffixEach(Segment suffix, ElementList<Segment> codes) {
        ElementList<Segment> result = new ElementList<>();
        for (int i = 0; i < codes.size(); i++) {
            Segment code = codes.get(i);
            int combinedIndex = code.index + suffix.index;
            byte[] combined = new byte[code.data.length + suffix.data.length];
            int wi = 0;
            System.arraycopy(code.data, 0, combined, wi, code.data.length);
            wi += code.data.length;
            System.arraycopy(suffix.data, 0, combined, wi, suffix.data.length);
            result.add(new Segment(combined, combinedIndex));
        }
        return result;
    }

    /**
     * Produces the full cross product, so lists of 3 and 4 give 12 segments ordered by the first
     * list, and narrows each packed index to int.
     */
    protected static ElementList<Segment> combineCodes(ElementList<Segment> first, ElementList<Segment> second, int stride, int range) {
        ElementList<Segment> result = new ElementList<>();
        for (int i = 0; i < first.size(); i++) {
            Segment code1 = first.get(i);
            for (int j = 0; j < second.size(); j++) {
                Segment code2 = second.get(j);
                byte[] combined = new byte[code1.data.length + code2.data.length];
                System.arraycopy(code1.data, 0, combined, 0, code1.data.length);
                System.arraycopy(code2.data, 0, combined, code1.data.length, code2.data.length);
                int combinedIndex = (int) computePosition(code1.index, code2.index, stride, range);
                result.add(new Segment(combined, combinedIndex));
            }
        }
        return result;
    }

    /**
     * Multiplying as long keeps row times stride from wrapping before col and range are added; row
     * 3, col 7, stride 100 and range 0 give 307.
     */
    public static long computePosition(int row, int col, int stride, int range) {
        return (long) row * stride + col + range;
    }

    // Inverse of computePosition; returns null when the value lies below a non-zero range.
    public static Pair<Integer, Integer> splitPosition(long encoded, int stride, int range) {
        long remainder = encoded;
        if (0 != range) {
            if (encoded < range) {
                return null;
            }
            // Range is subtracted once here; with range 30000, 30025 leaves 25,
            // which splits to row 2 and col 5 at stride 10.
            remainder = encoded - range;
        }
        // col must have been below stride when packed, otherwise the excess moves into row.
        int row = (int) (remainder / stride);
        int col = (int) (remainder % stride);
        return new Pair<>(row, col);
    }

    private static final float DEFAULT_THRESHOLD = 0.5F;
    private static final float DEFAULT_COMPLETENESS = 6.0F;
}
