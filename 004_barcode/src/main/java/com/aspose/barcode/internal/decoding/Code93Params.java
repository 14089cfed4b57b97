/*
 * Holds Code 93 search settings and the bar-width pattern tables used to match its symbols. One
 * shared INSTANCE, built by the no-argument constructor, owns the tables. Every getter and
 * tableFor read the tables from INSTANCE, so objects built from RecognitionParams, which set only
 * tuning values, still see the same tables. The RecognitionParams constructor fills thresholds and
 * limits from the requested barcode quality. In each table, all addPattern calls come before
 * buildMatrixGroups.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

public class Code93Params extends BarcodeSearchParams {
    // Code 93 uses the same table for every variant
    public static ZebraBuilder tableFor(int variant) {
        // Ignores variant and always hands back the horizontal table of INSTANCE, which holds only
        // the '*' pattern.
        return INSTANCE.horizontalPages;
    }

    /**
     * This getter and the three below read from INSTANCE rather than this object, so every
     * Code93Params gives the same answer.
     */
    @Override
    public ZebraBuilder getHorizontalPages() {
        return INSTANCE.horizontalPages;
    }

    @Override
    public ZebraBuilder getVerticalPages() {
        return INSTANCE.verticalPages;
    }

    @Override
    public Dictionary<Integer, Integer> getWidthMap() {
        return INSTANCE.widthMap;
    }

    @Override
    public Dictionary<Integer, Integer> getHeightMap() {
        return INSTANCE.heightMap;
    }

    /**
     * Created during class initialization with the no-argument constructor. It is the only object
     * here that builds tables, and tableFor and the getters depend on it.
     */
    public static final Code93Params INSTANCE = new Code93Params();

    /**
     * Sets tuning values only; the pattern tables stay unset on this object and are reached
     * through INSTANCE instead.
     */
    public Code93Params(RecognitionParams recognitionParams) {
        super(recognitionParams);
        this.decodeType = DecodeType.CODE_93;
        // With null params only decodeType is set, and the remaining settings keep whatever the
        // superclass assigned.
        if (recognitionParams == null) return;
        this.minConfidence = 0.73f;
        this.enabled = true;
        this.offset = 0f;
        this.yLimit = 8;
        // The switch has no default, so a quality other than HIGH, LOW or NORMAL leaves xLimit,
        // threshold, minScore and maxScale as the superclass set them. A null quality makes the
        // enum switch throw NullPointerException. LOW pairs the highest minScore, 0.85, with the
        // smallest maxScale, 1.8.
        switch (recognitionParams.barcodeQuality) {
            case HIGH:
                this.xLimit = 5;
                this.threshold = 0.76f;
                this.minScore = 0.67f;
                this.maxScale = 9.0f;
                break;
            case LOW:
                this.xLimit = 4;
                this.threshold = 0.7f;
                this.minScore = 0.85f;
                this.maxScale = 1.8f;
                break;
            case NORMAL:
                this.xLimit = 5;
                this.threshold = 0.75f;
                this.minScore = 0.75f;
                this.maxScale = 3.3f;
                break;
        }
    }

    public Code93Params() {
        super(null);
        this.decodeType = DecodeType.CODE_93;
        // Horizontal scanning matches only the single '*' pattern, so this table can find that
        // symbol but can decode no data characters.
        this.horizontalPages = new ZebraBuilder();
        this.horizontalPages.addPattern(new int[]{1, 1, 1, 1, 4, 1}, '*');
        this.horizontalPages.buildMatrixGroups(this.decodeType);
        // The vertical table carries the full set of 48 patterns. Each pattern has six widths that
        // add up to nine units, for example 1+3+1+1+1+2 for '0'.
        this.verticalPages = new ZebraBuilder();
        this.verticalPages.addPattern(new int[]{1, 1, 1, 1, 4, 1}, '*');
        this.verticalPages.addPattern(new int[]{1, 3, 1, 1, 1, 2}, '0');
        this.verticalPages.addPattern(new int[]{1, 1, 1, 2, 1, 3}, '1');
        this.verticalPages.addPattern(new int[]{1, 1, 1, 3, 1, 2}, '2');
        this.verticalPages.addPattern(new int[]{1, 1, 1, 4, 1, 1}, '3');
        this.verticalPages.addPattern(new int[]{1, 2, 1, 1, 1, 3}, '4');
        this.verticalPages.addPattern(new int[]{1, 2, 1, 2, 1, 2}, '5');
        this.verticalPages.addPattern(new int[]{1, 2, 1, 3, 1, 1}, '6');
        this.verticalPages.addPattern(new int[]{1, 1, 1, 1, 1, 4}, '7');
        this.verticalPages.addPattern(new int[]{1, 3, 1, 2, 1, 1}, '8');
        this.verticalPages.addPattern(new int[]{1, 4, 1, 1, 1, 1}, '9');
        this.verticalPages.addPattern(new int[]{2, 1, 1, 1, 1, 3}, 'A');
        this.verticalPages.addPattern(new int[]{2, 1, 1, 2, 1, 2}, 'B');
        this.verticalPages.addPattern(new int[]{2, 1, 1, 3, 1, 1}, 'C');
        this.verticalPages.addPattern(new int[]{2, 2, 1, 1, 1, 2}, 'D');
        this.verticalPages.addPattern(new int[]{2, 2, 1, 2, 1, 1}, 'E');
        this.verticalPages.addPattern(new int[]{2, 3, 1, 1, 1, 1}, 'F');
        this.verticalPages.addPattern(new int[]{1, 1, 2, 1, 1, 3}, 'G');
        this.verticalPages.addPattern(new int[]{1, 1, 2, 2, 1, 2}, 'H');
        this.verticalPages.addPattern(new int[]{1, 1, 2, 3, 1, 1}, 'I');
        this.verticalPages.addPattern(new int[]{1, 2, 2, 1, 1, 2}, 'J');
        this.verticalPages.addPattern(new int[]{1, 3, 2, 1, 1, 1}, 'K');
        this.verticalPages.addPattern(new int[]{1, 1, 1, 1, 2, 3}, 'L');
        this.verticalPages.addPattern(new int[]{1, 1, 1, 2, 2, 2}, 'M');
        this.verticalPages.addPattern(new int[]{1, 1, 1, 3, 2, 1}, 'N');
        this.verticalPages.addPattern(new int[]{1, 2, 1, 1, 2, 2}, 'O');
        this.verticalPages.addPattern(new int[]{1, 3, 1, 1, 2, 1}, 'P');
        this.verticalPages.addPattern(new int[]{2, 1, 2, 1, 1, 2}, 'Q');
        this.verticalPages.addPattern(new int[]{2, 1, 2, 2, 1, 1}, 'R');
        this.verticalPages.addPattern(new int[]{2, 1, 1, 1, 2, 2}, 'S');
        this.verticalPages.addPattern(new int[]{2, 1, 1, 2, 2, 1}, 'T');
        this.verticalPages.addPattern(new int[]{2, 2, 1, 1, 2, 1}, 'U');
        this.verticalPages.addPattern(new int[]{2, 2, 2, 1, 1, 1}, 'V');
        this.verticalPages.addPattern(new int[]{1, 1, 2, 1, 2, 2}, 'W');
        this.verticalPages.addPattern(new int[]{1, 1, 2, 2, 2, 1}, 'X');
        this.verticalPages.addPattern(new int[]{1, 2, 2, 1, 2, 1}, 'Y');
        this.verticalPages.addPattern(new int[]{1, 2, 3, 1, 1, 1}, 'Z');
        this.verticalPages.addPattern(new int[]{1, 2, 1, 1, 3, 1}, '-');
        this.verticalPages.addPattern(new int[]{3, 1, 1, 1, 1, 2}, '.');
        this.verticalPages.addPattern(new int[]{3, 1, 1, 2, 1, 1}, ' ');
        this.verticalPages.addPattern(new int[]{3, 2, 1, 1, 1, 1}, '$');
        this.verticalPages.addPattern(new int[]{1, 1, 2, 1, 3, 1}, '/');
        this.verticalPages.addPattern(new int[]{1, 1, 3, 1, 2, 1}, '+');
        this.verticalPages.addPattern(new int[]{2, 1, 1, 1, 3, 1}, '%');
        // These four patterns map to characters U+0100 to U+0103. Those lie outside every other
        // character added here, so they cannot be mistaken for any of them in decoded output.
        this.verticalPages.addPattern(new int[]{1, 2, 1, 2, 2, 1}, '\u0100');
        this.verticalPages.addPattern(new int[]{3, 1, 2, 1, 1, 1}, '\u0101');
        this.verticalPages.addPattern(new int[]{3, 1, 1, 1, 2, 1}, '\u0102');
        this.verticalPages.addPattern(new int[]{1, 2, 2, 2, 1, 1}, '\u0103');
        this.verticalPages.buildMatrixGroups(this.decodeType);
        // The width and height maps are both built from the single value 42. Code93Reader.Filter
        // accepts that same value only at the ends of a line.
        this.widthMap = ParamsBase.toDictionary(new int[]{42});
        this.heightMap = ParamsBase.toDictionary(new int[]{42});
    }
}
