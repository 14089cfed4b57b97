/*
 * Holds the Code 128 pattern tables used for bar-width matching: a one-pattern horizontal table, a
 * two-pattern guard table, a 106-entry vertical table, and a merged table built from the vertical
 * segments combined with themselves. The no-argument constructor builds every table and runs for
 * the static instance. The constructor taking RecognitionParams builds no tables and only sets
 * search limits that depend on barcode quality. The table getters all read from the static
 * instance, so objects created with parameters share that one set of tables and never need their
 * own.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraMergedSet;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.List;

/**
 * Code 128 decoding symbology.
 */
public class Code128Symbology extends BarcodeSearchParams {

    /**
     * Shared instance holding the CODE 128 pattern tables.
     */
    public static final Code128Symbology instance = new Code128Symbology();

    /**
     * Limit for the merged code table.
     */
    public static final int LARGE_LIMIT = 1000000;

    /**
     * Unit value for merged segments.
     */
    public static final int BASE_UNIT = 1000;

    /**
     * Score value for merged segments.
     */
    public static final int MAX_SCORE = 10000000;

    /**
     * The patterns table.
     */
    public ZebraMergedSet codeTable = null;

    /**
     * Get the guard pattern details.
     */
    public ZebraBuilder getGuardPattern() {
        // Reads from the shared instance rather than this object, because only the no-argument
        // constructor fills guardPattern; on an object made with RecognitionParams the field stays
        // null.
        return instance.guardPattern;
    }

    /**
     * The guard patterns table.
     */
    public ZebraBuilder guardPattern = null;

    public float minBarRatio = 0.7f;

    public float maxBarRatio = 0.8f;

    public float quietZoneRatio = 0.75f;

    public float maxError = 15.0f;

    public float offset2 = 0.0f;

    public float tolerance = 0.025f;

    public float scaleFactor = 1.8f;

    public float narrowRatio = 0.09f;

    /**
     * Gets the stop pattern; the index is not used.
     * @param index Index of page.
     */
    public static ZebraBuilder getPattern(int index) {
        // The index argument is ignored, so every call returns the same horizontal table that
        // getHorizontalPages gives, holding the single seven-element pattern.
        return instance.horizontalPages;
    }

    /**
     * Get the maximum value for merged segment.
     */
    public int getLargeLimit() {
        // Computes 1000 * 1000 = 1,000,000, the same value as LARGE_LIMIT, which the constructor
        // passes to the merged table.
        return 1000 * 1000;
    }

    /**
     * Get the unit value for merged segment.
     */
    public int getBaseUnit() {
        // Returns the literal 1000, equal to BASE_UNIT, which the constructor passes to
        // combineSegments.
        return 1000;
    }

    /**
     * Get the score value for merged segment.
     */
    public int getMaxScore() {
        return MAX_SCORE;
    }

    /**
     * Get the stop pattern table.
     */
    @Override
    public ZebraBuilder getHorizontalPages() {
        // As with the other getters, the table comes from the shared instance, so calling this on
        // a parameterised object still returns the 106-indexed stop table and not null.
        return instance.horizontalPages;
    }

    @Override
    public ZebraBuilder getVerticalPages() {
        // Returns the shared 106-pattern symbol table; the parameterised constructor never builds
        // its own.
        return instance.verticalPages;
    }

    @Override
    public Dictionary<Integer, Integer> getWidthMap()
    {
        // The shared map built from ids 103, 104 and 105; see the end of the no-argument
        // constructor.
        return instance.widthMap;
    }

    @Override
    public Dictionary<Integer, Integer> getHeightMap()
    {
        // The shared map built from the single id 106, the index given to the horizontal and guard
        // patterns.
        return instance.heightMap;
    }


    /**
     * Get the patterns table.
     */
    public ZebraMergedSet getCodeTable() {
        // Objects built with RecognitionParams leave codeTable null, so the table has to come from
        // the shared instance.
        return instance.codeTable;
    }

    /**
     * Initializes a new instance of the Code128Symbology class.
     */
    public Code128Symbology(RecognitionParams recParams) {
        super(recParams);

        this.decodeType = DecodeType.CODE_128;
        // With no parameters only the decode type is set, and every limit below keeps whatever
        // value the base class gave it.
        if (recParams == null) {
            return;
        }

        this.minConfidence = 0.74f;
        // The symbology starts disabled, so something else has to switch it on before it takes
        // part in a search.
        this.enabled = false;
        this.offset = -0.05f;
        this.yLimit = 12;
        this.sizeRatio = 4;

        // Going from HIGH to LOW quality, threshold drops from 0.76 to 0.70, minScore rises from
        // 0.67 to 0.85, maxScale falls from 9.0 to 1.8, and xLimit goes from 5 to 4. Any other
        // quality value matches no case and leaves these four fields unchanged.
        switch (recParams.barcodeQuality) {
            case HIGH:
                this.xLimit = 5;
                this.threshold = 0.76F;
                this.minScore = 0.67F;
                this.maxScale = 9.0F;
                break;
            case NORMAL:
                this.xLimit = 5;
                this.threshold = 0.75F;
                this.minScore = 0.75F;
                this.maxScale = 3.3F;
                break;
            case LOW:
                this.xLimit = 4;
                this.threshold = 0.70F;
                this.minScore = 0.85F;
                this.maxScale = 1.8F;
                break;
        }
    }

    /**
     * Initializes a new instance of the Code128Symbology class.
     */
    public Code128Symbology() {
        this.decodeType = DecodeType.CODE_128;

        // Running index for the vertical table. Each addPattern call takes the next value, so the
        // first pattern gets 0 and the last gets 105.
        int qIndex = 0;

        this.horizontalPages = new ZebraBuilder();
        // The horizontal table holds one seven-element pattern under index 106, one past the last
        // index of the vertical table, so the two tables cannot share an index.
        this.horizontalPages.addPattern(new int[]{2, 3, 3, 1, 1, 1, 2}, 106);
        this.horizontalPages.buildMatrixGroups(this.decodeType);
        this.guardPattern = new ZebraBuilder();
        // The guard table repeats the seven-element pattern and adds a five-element one. Both are
        // filed under index 106, so matching either one reports the same id.
        this.guardPattern.addPattern(new int[]{2, 3, 3, 1, 1, 1, 2}, 106);
        this.guardPattern.addPattern(new int[]{2, 3, 3, 3, 2}, 106);
        this.guardPattern.buildMatrixGroups(this.decodeType);

        this.verticalPages = new ZebraBuilder();
        // The position of each line sets its index through qIndex++. Inserting, removing or
        // reordering a line shifts every later index, and that breaks the ids 103 to 106 used by
        // widthMap and heightMap below.
        this.verticalPages.addPattern(new int[]{2, 1, 2, 2, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 2, 1, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 2, 2, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 1, 2, 2, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 1, 3, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 1, 2, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 2, 2, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 2, 3, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 2, 2, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 1, 2, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 1, 3, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 3, 1, 2, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 2, 2, 3, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 2, 1, 3, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 2, 2, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 3, 2, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 3, 1, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 3, 2, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 3, 2, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 1, 1, 3, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 1, 2, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 3, 2, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 3, 1, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 2, 1, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 1, 2, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 2, 1, 1, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 2, 1, 2, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 2, 2, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 2, 2, 1, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 2, 2, 2, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 2, 1, 2, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 2, 3, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 3, 2, 1, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 1, 3, 2, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 1, 1, 2, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 1, 3, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 2, 3, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 2, 1, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 2, 3, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 1, 3, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 3, 1, 1, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 3, 1, 3, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 2, 1, 3, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 2, 3, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 2, 1, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 3, 1, 2, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 3, 3, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 3, 1, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 3, 1, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 1, 3, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 3, 1, 1, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 3, 1, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 3, 3, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 3, 1, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 1, 1, 2, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 1, 3, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 3, 1, 1, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 2, 1, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 2, 3, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 3, 2, 1, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 4, 1, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 1, 4, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{4, 3, 1, 1, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 1, 2, 2, 4}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 1, 4, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 1, 1, 2, 4}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 1, 4, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 4, 1, 1, 2, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 4, 1, 2, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 2, 2, 1, 4}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 2, 4, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 2, 1, 1, 4}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 2, 4, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 4, 2, 1, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 4, 2, 2, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 4, 1, 2, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 2, 1, 1, 1, 4}, qIndex++);
        this.verticalPages.addPattern(new int[]{4, 1, 3, 1, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 4, 1, 1, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 4, 1, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 1, 2, 4, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 1, 1, 4, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 1, 2, 4, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 4, 2, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 4, 1, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 2, 4, 2, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{4, 1, 1, 2, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{4, 2, 1, 1, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{4, 2, 1, 2, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 2, 1, 4, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 4, 1, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{4, 1, 2, 1, 2, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 1, 1, 4, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 1, 3, 4, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 3, 1, 1, 4, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 4, 1, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 4, 3, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{4, 1, 1, 1, 1, 3}, qIndex++);
        this.verticalPages.addPattern(new int[]{4, 1, 1, 3, 1, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 3, 1, 4, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{1, 1, 4, 1, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{3, 1, 1, 1, 4, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{4, 1, 1, 1, 3, 1}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 1, 4, 1, 2}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 1, 2, 1, 4}, qIndex++);
        this.verticalPages.addPattern(new int[]{2, 1, 1, 2, 3, 2}, qIndex++);

        // Runs once, after the last addPattern, which is the same order used for the horizontal
        // and guard tables.
        this.verticalPages.buildMatrixGroups(this.decodeType);

        List<ZebraSegment> segs = this.verticalPages.segments;
        // The vertical segments are combined with themselves using BASE_UNIT and MAX_SCORE. The
        // returned list replaces segs, so the merged table is built from the combined segments,
        // not from the 106 single ones.
        segs = ParamsBase.combineSegments(segs, segs, BASE_UNIT, MAX_SCORE);

        // The merged table takes the combined segments and LARGE_LIMIT, the same 1,000,000 that
        // getLargeLimit returns.
        this.codeTable = new ZebraMergedSet(segs, this.decodeType, LARGE_LIMIT, 2);

        // 0x67, 0x68 and 0x69 are 103, 104 and 105, the last three indexes assigned in the
        // vertical table above.
        int[] checkIds = new int[]{0x67, 0x68, 0x69};
        this.widthMap = ParamsBase.toDictionary(checkIds);

        // 0x6A is 106, the index given to the horizontal and guard patterns.
        int[] hIds = new int[]{0x6A};
        this.heightMap = ParamsBase.toDictionary(hIds);
    }
}
