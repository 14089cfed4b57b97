/*
 * Sets up Standard 2 of 5 scanning. Digit patterns have ten element widths (wide 3, narrow 1), the
 * start pattern carries code 10000 and the stop pattern 20000. The no-argument constructor builds
 * the shared DEFAULT tables: start plus digits, digits alone, digits followed by stop together
 * with start-and-stop wrapped digits coded 30000, and one start-plus-digit table per digit. The
 * options constructor sets only quality-dependent limits. All three map getters and tableFor read
 * DEFAULT, so instances built with options use DEFAULT's tables.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar scan processor for Standard 2 of 5 linear barcode
 */
public class Standard2of5Processor extends PatternSymbology
{
    /**
     * Built through the no-argument constructor when the class initialises; the getters and
     * tableFor depend on it.
     */
    public static final Standard2of5Processor DEFAULT = new Standard2of5Processor();

    public ObjectList<ZebraBuilder> patternTables = null;

    public Standard2of5Processor(RecognitionParams options)
    {
        super(options);

        decodeType = DecodeType.STANDARD_2_OF_5;

        // With null options only decodeType is set, and the quiet zones, ratios and widths keep
        // their inherited values.
        if (options == null)
            return;

        rightQuietZone = 12;

        moduleHeight = 6;
        moduleWidth = 6;

        checksumMode = 12;

        // HIGH raises barRatio and threshold to 0.76, narrows the ratio range to 1.7 to 7 and sets
        // extraWidth to 9. LOW differs from the default only in leftQuietZone 4, ratios 0.73 and
        // textOffset and lineWidth 1.
        switch (options.barcodeQuality)
        {
            case LOW:
                leftQuietZone = 4;

                barRatio = 0.73f;
                threshold = 0.73f;
                gapWidth = 1;
                textOffset = 1;
                lineWidth = 1;

                minRatio = 1.5f;
                maxRatio = 8.0f;

                extraWidth = 3.3f;

                break;

            case HIGH:
                leftQuietZone = 5;

                barRatio = 0.76f;
                threshold = 0.76f;
                gapWidth = 1;
                textOffset = 0;
                lineWidth = 0;

                minRatio = 1.7f;
                maxRatio = 7.0f;

                extraWidth = 9.0f;

                break;

            default:
                leftQuietZone = 5;

                barRatio = 0.72f;
                threshold = 0.72f;
                gapWidth = 1;
                textOffset = 0;
                lineWidth = 0;

                minRatio = 1.5f;
                maxRatio = 8.0f;

                extraWidth = 3.3f;
        }
    }

    public Standard2of5Processor()
    {
        decodeType = DecodeType.STANDARD_2_OF_5;

        List<ZebraSegment> all = buildPatterns();
        ZebraSegment start = new ZebraSegment(new int[]{3, 1, 3, 1, 1, 1}, 10000);
        ZebraSegment stop = new ZebraSegment(new int[]{3, 1, 1, 1, 3}, 20000);

        List<ZebraSegment> st = ParamsBase.prependSegments(start, all);

        patternTables = new ObjectList<>();
        // Each of the ten tables holds the start pattern followed by a single digit, indexed by
        // that digit.
        for (int i = 0; i < all.size(); i++)
        {
            List<ZebraSegment> table = new ArrayList<>();
            table.add(all.get(i));

            ZebraBuilder eq = new ZebraBuilder();
            eq.addAll(ParamsBase.prependSegments(start, table));
            eq.groupByLength(decodeType);
            patternTables.add(eq);
        }

        List<ZebraSegment> sp = ParamsBase.appendSegments(stop, all);
        // Adds the digits wrapped in both start and stop under code 30000 to the digit-plus-stop
        // list.
        sp.addAll(PatternSymbology.wrapSegments(start, stop, all, 30000));

        startCodes = new ZebraBuilder();
        startCodes.addAll(st);
        startCodes.groupByLength(decodeType);

        stopPattern = new ZebraBuilder();
        stopPattern.addAll(all);
        stopPattern.groupByLength(decodeType);

        stopCodes = new ZebraBuilder();
        stopCodes.addAll(sp);
        stopCodes.groupByLength(decodeType);
    }

    public static ZebraBuilder tableFor(int value)
    {
        // Only the last decimal digit of a non-negative value selects the table, so 47 uses the
        // table for digit 7.
        int index = value % 10;
        return DEFAULT.patternTables.get(index);
    }

    /**
     * Each digit has exactly two wide elements, and every wide one sits at an even index (0 to 8)
     * while the odd indices are all 1; digit 0, for example, is wide at 4 and 6.
     */
    public static List<ZebraSegment> buildPatterns()
    {
        List<ZebraSegment> patterns = new ArrayList<>();
        patterns.add(new ZebraSegment(new int[]{1, 1, 1, 1, 3, 1, 3, 1, 1, 1}, 0));
        patterns.add(new ZebraSegment(new int[]{3, 1, 1, 1, 1, 1, 1, 1, 3, 1}, 1));
        patterns.add(new ZebraSegment(new int[]{1, 1, 3, 1, 1, 1, 1, 1, 3, 1}, 2));
        patterns.add(new ZebraSegment(new int[]{3, 1, 3, 1, 1, 1, 1, 1, 1, 1}, 3));
        patterns.add(new ZebraSegment(new int[]{1, 1, 1, 1, 3, 1, 1, 1, 3, 1}, 4));
        patterns.add(new ZebraSegment(new int[]{3, 1, 1, 1, 3, 1, 1, 1, 1, 1}, 5));
        patterns.add(new ZebraSegment(new int[]{1, 1, 3, 1, 3, 1, 1, 1, 1, 1}, 6));
        patterns.add(new ZebraSegment(new int[]{1, 1, 1, 1, 1, 1, 3, 1, 3, 1}, 7));
        patterns.add(new ZebraSegment(new int[]{3, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 8));
        patterns.add(new ZebraSegment(new int[]{1, 1, 3, 1, 1, 1, 3, 1, 1, 1}, 9));
        return patterns;
    }

    @Override
    public ZebraBuilder getStartCodeMap()
    {
        return DEFAULT.stopCodes;
    }

    @Override
    public ZebraBuilder getStopCodeMap()
    {
        return DEFAULT.startCodes;
    }

    @Override
    public ZebraBuilder getSymbolPatterns()
    {
        return DEFAULT.stopPattern;
    }
}
