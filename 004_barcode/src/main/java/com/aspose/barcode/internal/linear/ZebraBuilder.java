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
     * Counts runs at least as wide as the midpoint of the smallest and largest run; empty input
     * gives 0.
     */
    public static int countAboveMidpoint(byte[] item) {
        if (item.length <= 0) {
            return 0;
        }

        int num = item[0] & 255;
        int num2 = item[0] & 255;
        for (int num3 = 0; num3 < item.length; num3++) {
            int b = item[num3] & 255;
            if (b < num) {
                num = b;
            }

            if (num2 < b) {
                num2 = b;
            }
        }

        // Example: widths {1,3,2} give min 1, max 3, midpoint 2.0, so the count is 2.
        float single = num + (num2 - num) * 0.5f;
        int num4 = 0;
        for (int num5 = 0; num5 < item.length; num5++) {
            int num6 = item[num5] & 255;
            if (single <= num6) {
                num4++;
            }
        }

        return num4;
    }

    // One bit per run, set when the run is narrower than the midpoint of the widths.
    public static int binaryCode(byte[] item) {
        if (item.length <= 0) {
            return 0;
        }

        int num = item[0] & 255;
        int num2 = item[0] & 255;
        for (int num3 = 0; num3 < item.length; num3++) {
            int b = item[num3] & 255;
            if (b < num) {
                num = b;
            }

            if (num2 < b) {
                num2 = b;
            }
        }

        // Example: {1,3,2} has midpoint 2.0; only run 0 is narrower, so the code is 1. When all
        // runs are equal none is narrower and the code is 0.
        float single = num + (num2 - num) * 0.5f;
        int num4 = 0;
        int num5 = 1;
        for (int num6 = 0; num6 < item.length; num6++) {
            int num7 = single <= (item[num6] & 255) ? 0 : 1;
            num4 += num7 * num5;
            // Bit i belongs to run i, so patterns longer than 31 runs overflow the int.
            num5 *= 2;
        }

        return num4;
    }

    public void groupByLength(SingleDecodeType decodeType) {
        this.widthGroups = new ArrayList<CodeSpec>();
        for (int num2 = 0; num2 < this.segments.size(); num2++) {
            ZebraSegment zebraSegment = this.segments.get(num2);

            int num3;
            // Linear search for a group with the same run count; groups keep the order of first
            // appearance.
            for (num3 = 0; num3 < this.widthGroups.size() && zebraSegment.data.length != this.widthGroups.get(num3).patternLength; num3++) {
            }

            if (num3 < this.widthGroups.size()) {
                this.widthGroups.get(num3).segments.addItem(zebraSegment);
            } else {
                CodeSpec codeSpec = new CodeSpec(zebraSegment, decodeType);
                this.widthGroups.add(codeSpec);
            }
        }

        for (int num4 = 0; num4 < this.widthGroups.size(); num4++) {
            CodeSpec codeSpec2 = this.widthGroups.get(num4);

            double num5 = 0.0;
            for (int num6 = 0; num6 < codeSpec2.segments.size(); num6++) {
                num5 += (double)codeSpec2.segments.get(num6).sum;
            }

            // Group width becomes the rounded mean of segment sums, replacing the first segment's
            // sum.
            codeSpec2.totalWidth = NumberUtil.castToInt(MathUtil.round(num5 / (double)codeSpec2.segments.size()), 14);
        }

        for (int num7 = 0; num7 < this.widthGroups.size(); num7++) {
            CodeSpec codeSpec3 = this.widthGroups.get(num7);

            codeSpec3.codes = new int[codeSpec3.segments.size()];
            codeSpec3.minCount = 2147483647;
            codeSpec3.maxCount = 0;
            for (int num8 = 0; num8 < codeSpec3.segments.size(); num8++) {
                ZebraSegment zebraSegment2 = codeSpec3.segments.get(num8);

                int num9 = binaryCode(zebraSegment2.data);
                codeSpec3.codes[num8] = num9;
                // Only the first segment with a given code is mapped; later ones with the same
                // code are kept in codes but not in valueMap.
                if (!codeSpec3.valueMap.containsKey(num9)) {
                    codeSpec3.valueMap.add(num9, num8);
                }

                int num10 = countAboveMidpoint(zebraSegment2.data);
                codeSpec3.minCount = MathUtil.min(codeSpec3.minCount, num10);
                codeSpec3.maxCount = MathUtil.max(codeSpec3.maxCount, num10);
            }

            // Keeps counts at 0 rather than leaving minCount at its start value when a group has
            // no segments.
            if (codeSpec3.segments.size() <= 0) {
                codeSpec3.maxCount = (codeSpec3.minCount = 0);
            }
        }
    }

    public void buildMatrixGroups(SingleDecodeType decodeType) {
        this.matrixGroups = new ArrayList<PatternSpec>();
        for (int num2 = 0; num2 < this.segments.size(); num2++) {
            ZebraSegment zebraSegment = this.segments.get(num2);

            int num3;
            // Matrix groups need both equal run count and equal total width.
            for (num3 = 0; num3 < this.matrixGroups.size() && (zebraSegment.data.length != this.matrixGroups.get(num3).patternLength || zebraSegment.sum != this.matrixGroups.get(num3).totalWidth); num3++) {
            }

            if (num3 < this.matrixGroups.size()) {
                this.matrixGroups.get(num3).segments.addItem(zebraSegment);
            } else {
                PatternSpec patternSpec = new PatternSpec(zebraSegment, decodeType);
                this.matrixGroups.add(patternSpec);
            }
        }

        for (int num4 = 0; num4 < this.matrixGroups.size(); num4++) {
            PatternSpec patternSpec2 = this.matrixGroups.get(num4);

            // One table row per segment, one column per run.
            patternSpec2.table = new ByteBitmap(patternSpec2.patternLength, patternSpec2.segments.size());
            int num5 = 2147483647;
            int num6 = 0;
            byte[] pixels = patternSpec2.table.pixels;
            for (int num7 = 0; num7 < patternSpec2.segments.size(); num7++) {
                byte[] array = patternSpec2.segments.getItem(num7).data;
                for (int num8 = 0; num8 < patternSpec2.patternLength; num8++) {
                    pixels[num7 * patternSpec2.patternLength + num8] = array[num8];
                    if (num5 > (array[num8] & 255)) {
                        num5 = array[num8] & 255;
                    }

                    if (num6 < (array[num8] & 255)) {
                        num6 = array[num8] & 255;
                    }
                }

                int num9 = PatternDecoder.packRuns(patternSpec2.segments.getItem(num7).data, patternSpec2.totalWidth);
                if (!patternSpec2.valueMap.containsKey(num9)) {
                    // The first segment with a given packed pattern wins; later duplicates are
                    // ignored.
                    patternSpec2.valueMap.add(num9, patternSpec2.segments.getItem(num7).index);
                }
            }

            // Bounds cover every run of every segment in the group; an empty group keeps min at
            // the int maximum.
            patternSpec2.minWidth = num5;
            patternSpec2.maxWidth = num6;
        }
    }

    public void buildGroups(SingleDecodeType decodeType) {
        this.groupByLength(decodeType);
        this.buildMatrixGroups(decodeType);
    }

    /**
     * Groups are dropped so they must be rebuilt before use after new segments are added.
     */
    public void clear() {
        this.segments = new ArrayList<ZebraSegment>();
        this.widthGroups = null;
        this.matrixGroups = null;
    }

    public void addAll(List<ZebraSegment> segs) {
        for (int num2 = 0; num2 < segs.size(); num2++) {
            this.segments.add(segs.get(num2));
        }
    }

    public void add(ZebraSegment segment) {
        this.segments.add(segment);
    }

    public void addPattern(int[] pattern, char index) {
        this.segments.add(new ZebraSegment(pattern, index));
    }

    public void addPattern(int[] pattern, int index) {
        this.segments.add(new ZebraSegment(pattern, index));
    }
}
