/*
 * Holds the Code 11 pattern tables and the quality-dependent tuning for a linear reader. The
 * no-argument constructor builds the tables once, into the static DEFAULT instance. The
 * constructor taking RecognitionParams sets only tuning fields and leaves its own table fields
 * null, so every table getter reads from DEFAULT instead.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

public class Code11Reader extends BaseReader
{
    /**
     * Created when the class loads, through the no-argument constructor, so the shared tables
     * exist before any reader instance asks for them.
     */
    public static final Code11Reader DEFAULT = new Code11Reader();

    public ZebraBuilder startPatterns = null;
    public ZebraBuilder endPatterns = null;
    public Dictionary<Integer, Integer> widthMap = null;
    public Dictionary<Integer, Integer> lengthMap = null;

    public Code11Reader(RecognitionParams ctx)
    {
        super(ctx);
        decodeType = DecodeType.CODE_11;

        // With null params only decodeType is set, and every tuning field keeps the value
        // BaseReader gave it.
        if (ctx == null) return;

        wide = true;

        moduleWidth = 6;

        lineMin = 5;
        lineMax = 6;

        passes = 1;

        indexLimit = 0;

        // Stricter ratios as quality rises. HIGH also lowers highRatio to 7, turns the second line
        // growth off and raises scaleFactor to 6.
        switch (ctx.barcodeQuality)
        {
            // A quality mode not listed here falls through the switch and keeps the inherited
            // values.
            case LOW:
                ratio = 0.65f;
                threshold = 0.64f;
                minConfidence = 0.64f;
                lowRatio = 1.50f;
                highRatio = 8f;
                scaleFactor = 3;
                extraPassLimit = 1;

                break;
            case NORMAL:
                ratio = 0.70f;
                threshold = 0.70f;
                minConfidence = 0.70f;
                lowRatio = 1.70f;
                highRatio = 8;
                scaleFactor = 3;
                extraPassLimit = 1;

                break;
            case HIGH:
                ratio = 0.76f;
                threshold = 0.77f;
                minConfidence = 0.77f;
                lowRatio = 1.70f;
                highRatio = 7;
                extraPassLimit = 0;
                scaleFactor = 6;

                break;
        }
    }

    public Code11Reader()
    {
        decodeType = DecodeType.CODE_11;

        endPatterns = new ZebraBuilder();
        // Start pattern keyed 10000, kept apart from the character keys 0 to 10 so widthMap can
        // tell it from data.
        endPatterns.addPattern(new int[]{1, 1, 3, 3, 1, 1}, 10000);
        endPatterns.groupByLength(decodeType);

        startPatterns = new ZebraBuilder();
        // Stop is registered under two keys, 20000 with five elements and 30000 with six, both
        // gathered in lengthMap.
        startPatterns.addPattern(new int[]{1, 1, 3, 3, 1}, 20000);
        startPatterns.addPattern(new int[]{1, 1, 3, 3, 1, 1}, 30000);

        // Each character is six widths, with 1 for narrow and 3 for wide: the five Code 11
        // elements plus a trailing narrow gap. For example, 0 is narrow, narrow, narrow, narrow,
        // wide, then the gap.
        startPatterns.addPattern(new int[]{1, 1, 1, 1, 3, 1}, 0); // 0
        startPatterns.addPattern(new int[]{3, 1, 1, 1, 3, 1}, 1); // 1
        startPatterns.addPattern(new int[]{1, 3, 1, 1, 3, 1}, 2); // 2
        startPatterns.addPattern(new int[]{3, 3, 1, 1, 1, 1}, 3); // 3
        startPatterns.addPattern(new int[]{1, 1, 3, 1, 3, 1}, 4); // 4
        startPatterns.addPattern(new int[]{3, 1, 3, 1, 1, 1}, 5); // 5
        startPatterns.addPattern(new int[]{1, 3, 3, 1, 1, 1}, 6); // 6
        startPatterns.addPattern(new int[]{1, 1, 1, 3, 3, 1}, 7); // 7
        startPatterns.addPattern(new int[]{3, 1, 1, 3, 1, 1}, 8); // 8
        startPatterns.addPattern(new int[]{3, 1, 1, 1, 1, 1}, 9); // 9
        // Key 10 is the eleventh Code 11 character, the dash.
        startPatterns.addPattern(new int[]{1, 1, 3, 1, 1, 1}, 10);

        startPatterns.groupByLength(decodeType);

        // widthMap collects the start key and lengthMap the two stop keys, and getMinRange and
        // getMaxRange hand them out.
        widthMap = ParamsBase.toDictionary(new int[]{10000});
        lengthMap = ParamsBase.toDictionary(new int[]{20000, 30000});
    }

    /**
     * The argument is ignored, and every call returns the table that holds only the start pattern.
     */
    public static ZebraBuilder getTable(int ctx)
    {
        return DEFAULT.endPatterns;
    }

    /**
     * Returns the table of stop and character patterns, one object shared by all instances.
     */
    @Override
    public ZebraBuilder createBuilder()
    {
        return DEFAULT.startPatterns;
    }

    @Override
    public ZebraBuilder getBuilder()
    {
        return DEFAULT.endPatterns;
    }

    @Override
    public Dictionary<Integer, Integer> getMaxRange()
    {
        return DEFAULT.lengthMap;
    }

    @Override
    public Dictionary<Integer, Integer> getMinRange()
    {
        return DEFAULT.widthMap;
    }
}
