/*
 * Describes the IATA 2 of 5 symbology as bar and space width patterns for a pattern-matching
 * reader. The no-argument constructor builds the shared tables held by defaultInstance: ten digit
 * patterns, a start code of widths 1,1,1,1 and a stop code of 3,1,1. From these it builds
 * per-digit, start-plus-digit, digit-plus-stop and start-digit-stop tables, each grouped by length
 * for this decode type. The constructor taking parameters sets only tuning values by barcode
 * quality. The getter overrides always read the tables from defaultInstance, so every instance
 * shares them.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// 2 of 5 IATA symbology reader.
/// </summary>
public class Iata2Of5Reader extends PatternSymbology {

    public static final Iata2Of5Reader defaultInstance = new Iata2Of5Reader();

    /// <summary>
    /// Initializes a new instance of the <see cref="Iata2Of5Reader"/> symbology.
    /// </summary>
    public Iata2Of5Reader(RecognitionParams opts) {
        super(opts);

        // decodeType is set before the null check, so even an instance made with null parameters
        // names its symbology; its other fields keep their base values.
        decodeType = DecodeType.IATA_2_OF_5;
        if (opts == null)
            return;

        // These four values are the same for every quality level.
        rightQuietZone = 10;
        moduleHeight = 6;
        moduleWidth = 6;
        checksumMode = 7;

        // LOW differs from the default only in a left quiet zone of 4 instead of 5 and a threshold
        // of 0.68 instead of 0.72. HIGH raises barRatio and threshold to 0.76, minRatio to 1.7 and
        // extraWidth to 9, lowers maxRatio to 7 and sets textOffset to 0.
        switch (opts.barcodeQuality) {
            case LOW:
                barRatio = 0.72f;
                leftQuietZone = 4;
                threshold = 0.68f;
                textOffset = 1;
                minRatio = 1.5f;
                maxRatio = 8f;
                extraWidth = 3.3f;

                break;
            case HIGH:
                leftQuietZone = 5;
                barRatio = 0.76f;
                threshold = 0.76f;
                textOffset = 0;
                minRatio = 1.7f;
                maxRatio = 7;
                extraWidth = 9f;

                break;
            default:
                leftQuietZone = 5;
                barRatio = 0.72f;
                threshold = 0.72f;
                textOffset = 1;
                minRatio = 1.5f;
                maxRatio = 8;
                extraWidth = 3.3f;
                break;
        }
    }

    public Iata2Of5Reader() {
        decodeType = DecodeType.IATA_2_OF_5;

        List<ZebraSegment> digitPatterns = createPatternList();
        // The second argument tags each segment: digits use 0 to 9, the start code 10000, the stop
        // code 20000 and wrapped start-digit-stop patterns 30000.
        ZebraSegment startCode = new ZebraSegment(new int[]{1, 1, 1, 1}, 10000);
        ZebraSegment stopCode = new ZebraSegment(new int[]{3, 1, 1}, 20000);

        List<ZebraSegment> startCodes = ParamsBase.prependSegments(startCode, digitPatterns);
        this.digitPatterns = new ArrayList<ZebraBuilder>();
        // Each digit gets its own builder, made by prependSegments from the start code and that
        // single digit, so getDigitPattern returns a start-plus-digit table for one digit.
        for (int d = 0; d < digitPatterns.size(); d++) {
            List<ZebraSegment> digitPattern = new ArrayList<ZebraSegment>();
            digitPattern.add(digitPatterns.get(d));

            ZebraBuilder zebra = new ZebraBuilder();
            zebra.addAll(ParamsBase.prependSegments(startCode, digitPattern));
            zebra.groupByLength(decodeType);
            this.digitPatterns.add(zebra);
        }

        List<ZebraSegment> stopCodes = ParamsBase.appendSegments(stopCode, digitPatterns);
        stopCodes.addAll(PatternSymbology.wrapSegments(startCode, stopCode, digitPatterns, 30000));

        this.startCodes = new ZebraBuilder();
        this.startCodes.addAll(startCodes);
        this.startCodes.groupByLength(decodeType);

        stopPattern = new ZebraBuilder();
        stopPattern.addAll(digitPatterns);
        stopPattern.groupByLength(decodeType);

        this.stopCodes = new ZebraBuilder();
        this.stopCodes.addAll(stopCodes);
        this.stopCodes.groupByLength(decodeType);
    }

    /// <summary>
    /// Creates the pattern list.
    /// </summary>
    public static List<ZebraSegment> createPatternList() {
        List<ZebraSegment> patterns = new ArrayList<ZebraSegment>();
        // Every digit uses ten widths with exactly two wide elements of 3, both at even positions,
        // and all odd positions narrow, so each spans 2×3+8×1 = 14 modules; digit 0 has its wide
        // elements at positions 4 and 6 counting from zero.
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

    /**
     * The field initializer sets this to null; only the no-argument constructor fills it, so
     * getDigitPattern reads it from defaultInstance.
     */
    public List<ZebraBuilder> digitPatterns = null;

    public static ZebraBuilder getDigitPattern(int digit) {
        // The index wraps modulo 10, so a digit of 13 returns the table for 3.
        return defaultInstance.digitPatterns.get(digit % 10);
    }

    /**
     * Start plus digit is searched first, lines are grown digit by digit and the end is traced as
     * digit plus stop, as for the other 2 of 5 readers.
     */
    @Override
    public ZebraBuilder getStopCodeMap() {
        return defaultInstance.startCodes;
    }

    @Override
    public ZebraBuilder getSymbolPatterns() {
        return defaultInstance.stopPattern;
    }

    @Override
    public ZebraBuilder getStartCodeMap() {
        // This returns the digit-plus-stop table, which also includes the wrapped start-digit-stop
        // patterns.
        return defaultInstance.stopCodes;
    }
}
