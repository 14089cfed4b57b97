package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

public class Code11Reader extends BaseReader
{
    /**
     * Shared instance holding the pattern tables; the overridden getters always return its tables,
     * so tuned instances need not build their own.
     */
    public static final Code11Reader DEFAULT = new Code11Reader();

    public Code11Reader(RecognitionParams ctx)
    {
        super(ctx);
        decodeType = DecodeType.CODE_11;

        // A null context keeps only the decode type and base defaults; the per-quality tuning
        // below needs ctx.barcodeQuality.
        if (ctx == null) return;

        checksumRequired = true;

        maxRatioLimit = 6;

        minLength = 5;
        maxLength = 6;

        minSegments = 1;

        startIndex = 0;

        // Stricter ratios as quality rises. HIGH also narrows the quiet zone to 7, uses variant 0
        // and allows a gap of 6 instead of 3.
        switch (ctx.barcodeQuality)
        {
            case LOW:
                minRatio = 0.65f;
                narrowRatio = 0.64f;
                wideRatio = 0.64f;
                tolerance = 1.50f;
                quietZone = 8f;
                maxGap = 3;
                variant = 1;

                break;
            case NORMAL:
                minRatio = 0.70f;
                narrowRatio = 0.70f;
                wideRatio = 0.70f;
                tolerance = 1.70f;
                quietZone = 8;
                maxGap = 3;
                variant = 1;

                break;
            case HIGH:
                minRatio = 0.76f;
                narrowRatio = 0.77f;
                wideRatio = 0.77f;
                tolerance = 1.70f;
                quietZone = 7;
                variant = 0;
                maxGap = 6;

                break;
        }
    }

    public Code11Reader()
    {
        decodeType = DecodeType.CODE_11;

        endPatterns = new ZebraBuilder();
        // Stop pattern keyed 10000, kept apart from the character keys 0 to 10 so widthMap can
        // tell it from data.
        endPatterns.addPattern(new int[]{1, 1, 3, 3, 1, 1}, 10000);
        endPatterns.groupByLength(decodeType);

        startPatterns = new ZebraBuilder();
        // Start is registered under two keys, 20000 with five elements and 30000 with six, both
        // gathered in lengthMap.
        startPatterns.addPattern(new int[]{1, 1, 3, 3, 1}, 20000);
        startPatterns.addPattern(new int[]{1, 1, 3, 3, 1, 1}, 30000);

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
        // Value 10 has no digit marker, unlike 0 to 9.
        startPatterns.addPattern(new int[]{1, 1, 3, 1, 1, 1}, 10);

        startPatterns.groupByLength(decodeType);

        widthMap = PatternTables.createDictionary(new int[]{10000});
        lengthMap = PatternTables.createDictionary(new int[]{20000, 30000});
    }

    /**
     * The argument is ignored; it always returns the shared stop patterns.
     */
    public static ZebraBuilder getTable(int ctx)
    {
        return DEFAULT.endPatterns;
    }

    @Override
    public ZebraBuilder getStartPatterns()
    {
        return DEFAULT.startPatterns;
    }

    @Override
    public ZebraBuilder getEndPatterns()
    {
        return DEFAULT.endPatterns;
    }

    @Override
    public Dictionary<Integer, Integer> getWidthMap()
    {
        return DEFAULT.widthMap;
    }

    @Override
    public Dictionary<Integer, Integer> getLengthMap()
    {
        return DEFAULT.lengthMap;
    }
}
