/*
 * Recognition settings and pattern tables for the DataLogic 2 of 5 symbology. The no-argument
 * constructor builds the pattern tables from the ten digit patterns of createSegments plus a start
 * pattern and a middle pattern; it runs once, for the shared INSTANCE. The constructor taking
 * recognition parameters only sets scan limits by barcode quality. builderAt and the overridden
 * getters read the tables of INSTANCE.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

public class DataLogic2Of5Reader extends PatternSymbology
{
    // static symbology definition
    public static final DataLogic2Of5Reader INSTANCE = new DataLogic2Of5Reader();

    /**
     * Holds one builder per digit, each made from the start pattern and that digit's pattern; only
     * the no-argument constructor fills it, so it stays null otherwise.
     */
    public List<ZebraBuilder> builders = null;

    /// <summary>
    /// Creates an instance of the DataLogic2Of5Reader class.
    /// </summary>
    public DataLogic2Of5Reader(RecognitionParams recogParams)
    {
        super(recogParams);

        decodeType = DecodeType.DATA_LOGIC_2_OF_5;
        // A null parameter set keeps decodeType but leaves every limit set below at its inherited
        // value.
        if (recogParams == null)
        {
            return;
        }

        rightQuietZone = 10;
        moduleHeight = 4;
        moduleWidth = 6;
        checksumMode = 7;

        // NORMAL and any unlisted quality share the default branch. HIGH raises barRatio,
        // threshold and extraWidth and narrows the ratio range to 1.7..7.0. LOW lowers threshold
        // to 0.65 and leftQuietZone to 4, and sets textOffset to 1.
        switch (recogParams.barcodeQuality)
        {
            case LOW:
                barRatio = 0.72f;
                threshold = 0.65f;
                leftQuietZone = 4;
                gapWidth = 1;
                textOffset = 1;
                lineWidth = 0;
                minRatio = 1.5f;
                maxRatio = 8.0f;
                extraWidth = 3.3f;
                break;

            case HIGH:
                barRatio = 0.76f;
                threshold = 0.76f;
                leftQuietZone = 5;
                gapWidth = 1;
                textOffset = 0;
                lineWidth = 0;
                minRatio = 1.7f;
                maxRatio = 7.0f;
                extraWidth = 9.0f;
                break;

            case NORMAL:
            default:
                barRatio = 0.72f;
                threshold = 0.72f;
                leftQuietZone = 5;
                gapWidth = 1;
                textOffset = 0;
                lineWidth = 0;
                minRatio = 1.5f;
                maxRatio = 8.0f;
                extraWidth = 3.3f;
                break;
        }
    }

    public DataLogic2Of5Reader()
    {
        decodeType = DecodeType.DATA_LOGIC_2_OF_5;

        List<ZebraSegment> patterns = createSegments();
        // Ids 10000 and 20000, and 30000 for the wrapped forms, keep these patterns apart from the
        // digit values 0..9.
        ZebraSegment firstPattern = new ZebraSegment(new int[]{1, 1, 1, 1}, 10000);
        ZebraSegment midPattern = new ZebraSegment(new int[]{3, 1, 1}, 20000);

        List<ZebraSegment> firstPatterns = ParamsBase.prependSegments(firstPattern, patterns);

        builders = new ArrayList<ZebraBuilder>();
        // Each builder holds only the start pattern and one digit, so builderAt can match one
        // given digit after the start.
        for (int i = 0; i < patterns.size(); ++i)
        {
            List<ZebraSegment> segPatterns = new ArrayList<ZebraSegment>();
            segPatterns.add(patterns.get(i));

            ZebraBuilder builder = new ZebraBuilder();
            builder.addAll(ParamsBase.prependSegments(firstPattern, segPatterns));
            builder.groupByLength(decodeType);
            builders.add(builder);
        }

        // Pairs the middle pattern with each digit pattern, then adds the wrapped forms built from
        // the start and middle patterns around the digits.
        List<ZebraSegment> secondPatterns = ParamsBase.appendSegments(midPattern, patterns);
        secondPatterns.addAll(PatternSymbology.wrapSegments(firstPattern, midPattern, patterns, 30000));

        startCodes = new ZebraBuilder();
        startCodes.addAll(firstPatterns);
        startCodes.groupByLength(decodeType);

        stopPattern = new ZebraBuilder();
        stopPattern.addAll(patterns);
        stopPattern.groupByLength(decodeType);

        stopCodes = new ZebraBuilder();
        stopCodes.addAll(secondPatterns);
        stopCodes.groupByLength(decodeType);
    }

    // data logic 2 of 5 digit segments
    public static List<ZebraSegment> createSegments()
    {
        // Each digit has six elements, two wide (3) and four narrow (1), so every pattern spans 10
        // modules; the second argument is the digit value.
        List<ZebraSegment> segments = new ArrayList<ZebraSegment>();
        segments.add(new ZebraSegment(new int[]
        {
            1, 1, 3, 3, 1, 1
        }, 0));
        segments.add(new ZebraSegment(new int[]
        {
            3, 1, 1, 1, 3, 1
        }, 1));
        segments.add(new ZebraSegment(new int[]
        {
            1, 3, 1, 1, 3, 1
        }, 2));
        segments.add(new ZebraSegment(new int[]
        {
            3, 3, 1, 1, 1, 1
        }, 3));
        segments.add(new ZebraSegment(new int[]
        {
            1, 1, 3, 1, 3, 1
        }, 4));
        segments.add(new ZebraSegment(new int[]
        {
            3, 1, 3, 1, 1, 1
        }, 5));
        segments.add(new ZebraSegment(new int[]
        {
            1, 3, 3, 1, 1, 1
        }, 6));
        segments.add(new ZebraSegment(new int[]
        {
            1, 1, 1, 3, 3, 1
        }, 7));
        segments.add(new ZebraSegment(new int[]
        {
            3, 1, 1, 3, 1, 1
        }, 8));
        segments.add(new ZebraSegment(new int[]
        {
            1, 3, 1, 3, 1, 1
        }, 9));
        return segments;
    }

    /// <summary>
    /// Return builder
    /// </summary>
    /// <param name="i">Builder index</param>
    /// <returns>Segment builder</returns>
    public static ZebraBuilder builderAt(int i)
    {
        // The index wraps modulo 10, so i = 13 picks the builder of digit 3; a negative i stays
        // negative after % and get throws.
        return INSTANCE.builders.get(i % 10);
    }

    /**
     * These getters read INSTANCE because a reader made with recognition parameters builds no
     * tables of its own.
     */
    @Override
    public ZebraBuilder getStopCodeMap()
    {
        return INSTANCE.startCodes;
    }

    @Override
    public ZebraBuilder getStartCodeMap()
    {
        return INSTANCE.stopCodes;
    }

    @Override
    public ZebraBuilder getSymbolPatterns()
    {
        return INSTANCE.stopPattern;
    }
}
