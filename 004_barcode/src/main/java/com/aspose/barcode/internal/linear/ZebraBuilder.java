/*
 * Collects reference run-width patterns as ZebraSegment objects and turns them into lookup groups
 * for one decode type. Patterns come in through add, addAll or addPattern. buildGroups then fills
 * widthGroups, grouped by run count alone, and matrixGroups, grouped by run count and total width.
 * Each call rebuilds both group lists from scratch, and clear sets them to null, so they must be
 * built again after the segments change.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ZebraBuilder {
    public List<ZebraSegment> segments = new ArrayList<ZebraSegment>();
    public List<CodeSpec> widthGroups = null;
    public List<PatternSpec> matrixGroups = null;

    /**
     * Counts the runs that are at least as wide as the midpoint between the narrowest and widest
     * run. For widths [1, 3, 1, 3] the midpoint is 2 and the count is 2. When all widths are
     * equal, every run counts. An empty array gives 0.
     */
    public static int countAboveMidpoint(byte[] item) {
        if (item.length <= 0) {
            return 0;
        }

        int min = item[0] & 255;
        int max = item[0] & 255;
        for (int i = 0; i < item.length; i++) {
            int b = item[i] & 255;
            if (b < min) {
                min = b;
            }

            if (max < b) {
                max = b;
            }
        }

        float midpoint = min + (max - min) * 0.5f;
        int count = 0;
        for (int i = 0; i < item.length; i++) {
            int width = item[i] & 255;
            if (midpoint <= width) {
                count++;
            }
        }

        return count;
    }

    // One bit per run, set when the run is narrower than the midpoint of the widths.
    public static int binaryCode(byte[] item) {
        if (item.length <= 0) {
            return 0;
        }

        int min = item[0] & 255;
        int max = item[0] & 255;
        for (int i = 0; i < item.length; i++) {
            int b = item[i] & 255;
            if (b < min) {
                min = b;
            }

            if (max < b) {
                max = b;
            }
        }

        // Run i adds bit 2^i when it is narrow. For [1, 3, 1, 3] the midpoint is 2, runs 0 and 2
        // are narrow, and the code is 1 + 4 = 5. Equal widths give 0.
        float midpoint = min + (max - min) * 0.5f;
        int code = 0;
        int bit = 1;
        for (int i = 0; i < item.length; i++) {
            int narrow = midpoint <= (item[i] & 255) ? 0 : 1;
            code += narrow * bit;
            bit *= 2;
        }

        return code;
    }

    public void groupByLength(SingleDecodeType decodeType) {
        this.widthGroups = new ArrayList<CodeSpec>();
        for (int i = 0; i < this.segments.size(); i++) {
            ZebraSegment zebraSegment = this.segments.get(i);

            int g;
            // A linear search finds the first group with the same run count. Groups keep the order
            // in which their first segment appeared.
            for (g = 0; g < this.widthGroups.size() && zebraSegment.data.length != this.widthGroups.get(g).patternLength; g++) {
            }

            if (g < this.widthGroups.size()) {
                this.widthGroups.get(g).segments.addItem(zebraSegment);
            } else {
                CodeSpec codeSpec = new CodeSpec(zebraSegment, decodeType);
                this.widthGroups.add(codeSpec);
            }
        }

        for (int i = 0; i < this.widthGroups.size(); i++) {
            CodeSpec codeSpec2 = this.widthGroups.get(i);

            double widthSum = 0.0;
            for (int j = 0; j < codeSpec2.segments.size(); j++) {
                widthSum += (double)codeSpec2.segments.get(j).sum;
            }

            // The group's total width is the rounded mean of its segment sums. For example, sums
            // 10, 11 and 11 average 10.67, which is stored as 11.
            codeSpec2.totalWidth = NumberUtil.castToInt(MathUtil.round(widthSum / (double)codeSpec2.segments.size()), 14);
        }

        for (int i = 0; i < this.widthGroups.size(); i++) {
            CodeSpec codeSpec3 = this.widthGroups.get(i);

            codeSpec3.codes = new int[codeSpec3.segments.size()];
            codeSpec3.minCount = Integer.MAX_VALUE;
            codeSpec3.maxCount = 0;
            for (int j = 0; j < codeSpec3.segments.size(); j++) {
                ZebraSegment zebraSegment2 = codeSpec3.segments.get(j);

                int code = binaryCode(zebraSegment2.data);
                codeSpec3.codes[j] = code;
                // Only the first segment with a given code is mapped. The value stored is its
                // position j within the group, not its index field.
                if (!codeSpec3.valueMap.containsKey(code)) {
                    codeSpec3.valueMap.add(code, j);
                }

                // minCount and maxCount bound how many wide runs the group's segments have.
                int count = countAboveMidpoint(zebraSegment2.data);
                codeSpec3.minCount = MathUtil.min(codeSpec3.minCount, count);
                codeSpec3.maxCount = MathUtil.max(codeSpec3.maxCount, count);
            }

            if (codeSpec3.segments.size() <= 0) {
                codeSpec3.maxCount = (codeSpec3.minCount = 0);
            }
        }
    }

    public void buildMatrixGroups(SingleDecodeType decodeType) {
        this.matrixGroups = new ArrayList<PatternSpec>();
        for (int i = 0; i < this.segments.size(); i++) {
            ZebraSegment zebraSegment = this.segments.get(i);

            int g;
            // A group here needs both the same run count and the same sum, so segments of one
            // length but different widths land in separate groups.
            for (g = 0; g < this.matrixGroups.size() && (zebraSegment.data.length != this.matrixGroups.get(g).patternLength || zebraSegment.sum != this.matrixGroups.get(g).totalWidth); g++) {
            }

            if (g < this.matrixGroups.size()) {
                this.matrixGroups.get(g).segments.addItem(zebraSegment);
            } else {
                PatternSpec patternSpec = new PatternSpec(zebraSegment, decodeType);
                this.matrixGroups.add(patternSpec);
            }
        }

        for (int i = 0; i < this.matrixGroups.size(); i++) {
            PatternSpec patternSpec2 = this.matrixGroups.get(i);

            // The table holds the raw width bytes, one row per segment, in row-major order at row
            // * patternLength + col.
            patternSpec2.table = new ByteBitmap(patternSpec2.patternLength, patternSpec2.segments.size());
            int minWidth = Integer.MAX_VALUE;
            int maxWidth = 0;
            byte[] pixels = patternSpec2.table.pixels;
            for (int row = 0; row < patternSpec2.segments.size(); row++) {
                byte[] array = patternSpec2.segments.getItem(row).data;
                for (int col = 0; col < patternSpec2.patternLength; col++) {
                    pixels[row * patternSpec2.patternLength + col] = array[col];
                    // minWidth and maxWidth are taken over every cell, with bytes read as
                    // unsigned.
                    if (minWidth > (array[col] & 255)) {
                        minWidth = array[col] & 255;
                    }

                    if (maxWidth < (array[col] & 255)) {
                        maxWidth = array[col] & 255;
                    }
                }

                int code = PatternDecoder.packRuns(patternSpec2.segments.getItem(row).data, patternSpec2.totalWidth);
                if (!patternSpec2.valueMap.containsKey(code)) {
                    // Unlike groupByLength, this map stores the segment's own index, for the first
                    // segment with each packed code.
                    patternSpec2.valueMap.add(code, patternSpec2.segments.getItem(row).index);
                }
            }

            patternSpec2.minWidth = minWidth;
            patternSpec2.maxWidth = maxWidth;
        }
    }

    public void buildGroups(SingleDecodeType decodeType) {
        this.groupByLength(decodeType);
        this.buildMatrixGroups(decodeType);
    }

    public void clear() {
        this.segments = new ArrayList<ZebraSegment>();
        this.widthGroups = null;
        this.matrixGroups = null;
    }

    public void addAll(List<ZebraSegment> segs) {
        for (int i = 0; i < segs.size(); i++) {
            this.segments.add(segs.get(i));
        }
    }

    public void add(ZebraSegment segment) {
        this.segments.add(segment);
    }

    public void addPattern(int[] pattern, char index) {
        // ZebraSegment stores each int width as its low 8 bits.
        this.segments.add(new ZebraSegment(pattern, index));
    }

    public void addPattern(int[] pattern, int index) {
        this.segments.add(new ZebraSegment(pattern, index));
    }
}
