/*
 * Builds MSI width-pattern tables and recognition tuning values. The no-argument constructor fills
 * the tables for the static INSTANCE, and the map getters and getPattern always read from
 * INSTANCE. Decoders created with options therefore carry no tables of their own and still reach
 * the shared ones. The options constructor only sets quiet zones, module sizes and
 * quality-dependent ratios.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

public class MsiDecoder extends PatternSymbology {
    public static final MsiDecoder INSTANCE = new MsiDecoder();

    public MsiDecoder(RecognitionParams options) {
        super(options);

        decodeType = DecodeType.MSI;

        // With null options, every tuning field keeps its inherited value and only the decode type
        // is set.
        if (options == null) {
            return;
        }

        rightQuietZone = 12;
        checksumMode = 4;
        moduleHeight = 6;
        moduleWidth = 6;

        // Tuning values depend on the requested barcode quality
        switch (options.barcodeQuality) {
            case LOW:
                barRatio = 0.72f;
                threshold = 0.65f;
                leftQuietZone = 4;
                gapWidth = 1;
                textOffset = 1;
                lineWidth = 1;
                minRatio = 1.5f;
                maxRatio = 8.0f;
                extraWidth = 3.3f;
                break;
            case HIGH: {
                barRatio = 0.76f;
                threshold = 0.76f;
                leftQuietZone = 5;
                gapWidth = 1;
                textOffset = 0;
                lineWidth = 1;
                minRatio = 1.7f;
                maxRatio = 7;
                extraWidth = 9.0f;
                break;
            }
            // Any quality other than LOW or HIGH falls through to the NORMAL values, because
            // default shares that case block.
            default:
            case NORMAL: {
                barRatio = 0.72f;
                threshold = 0.72f;
                leftQuietZone = 5;
                gapWidth = 1;
                textOffset = 1;
                lineWidth = 0;
                minRatio = 1.5f;
                maxRatio = 8.0f;
                extraWidth = 3.3f;
                break;
            }
        }
    }

    /**
     * Holds one builder per digit in encoding order, so index n holds digit n. Only the
     * no-argument constructor fills it, so it stays null on instances built from options.
     */
    public List<ZebraBuilder> patternsByCode = null;

    public MsiDecoder() {
        decodeType = DecodeType.MSI;

        // The start and middle segments carry identifiers well above the digit codes 0 to 9, so
        // their codes never collide with a digit's.
        ZebraSegment startPattern = new ZebraSegment(new int[]{2, 1}, 10000);
        ZebraSegment middlePattern = new ZebraSegment(new int[]{1, 2, 1}, 20000);

        List<ZebraSegment> encodings = getEncodings();
        List<ZebraSegment> stopPatterns = ParamsBase.prependSegments(startPattern, encodings);

        // One pattern set per digit encoding
        patternsByCode = new ArrayList<ZebraBuilder>();
        for (int i = 0; i < encodings.size(); i++) {
            List<ZebraSegment> patternSet = new ArrayList<ZebraSegment>();
            patternSet.add(encodings.get(i));

            // Each digit's builder holds the start pattern combined with that single encoding,
            // grouped by length for the MSI type.
            ZebraBuilder builder = new ZebraBuilder();
            builder.addAll(ParamsBase.prependSegments(startPattern, patternSet));
            builder.groupByLength(decodeType);
            patternsByCode.add(builder);
        }

        // This set combines the encodings with the middle pattern, plus the start-and-middle
        // wrapped set tagged 30000.
        List<ZebraSegment> evenStopPatterns = ParamsBase.appendSegments(middlePattern, encodings);
        evenStopPatterns.addAll(wrapSegments(startPattern, middlePattern, encodings, 30000));
        startCodes = new ZebraBuilder();
        startCodes.addAll(stopPatterns);
        startCodes.groupByLength(decodeType);

        stopPattern = new ZebraBuilder();
        stopPattern.addAll(encodings);
        stopPattern.groupByLength(decodeType);
        stopCodes = new ZebraBuilder();
        stopCodes.addAll(evenStopPatterns);
        stopCodes.groupByLength(decodeType);
    }

    /**
     * The index is reduced modulo 10, so getPattern(13) returns the builder for digit 3.
     */
    public static ZebraBuilder getPattern(int i) {
        return INSTANCE.patternsByCode.get(i % 10);
    }

    /**
     * Each of the three map overrides returns a table of INSTANCE, not of this object. This one
     * returns the start-prefixed encodings, the next the bare encodings, and the last the
     * middle-pattern set.
     */
    @Override
    public ZebraBuilder getStopCodeMap() {
        return INSTANCE.startCodes;
    }

    @Override
    public ZebraBuilder getSymbolPatterns() {
        return INSTANCE.stopPattern;
    }

    @Override
    public ZebraBuilder getStartCodeMap() {
        return INSTANCE.stopCodes;
    }

    /**
     * Returns a new list on each call: ten eight-width patterns whose codes 0 to 9 match their
     * positions.
     */
    public List<ZebraSegment> getEncodings() {
        List<ZebraSegment> encodings = new ArrayList<ZebraSegment>();
        encodings.add(new ZebraSegment(new int[]{1, 2, 1, 2, 1, 2, 1, 2}, 0));
        encodings.add(new ZebraSegment(new int[]{1, 2, 1, 2, 1, 2, 2, 1}, 1));
        encodings.add(new ZebraSegment(new int[]{1, 2, 1, 2, 2, 1, 1, 2}, 2));
        encodings.add(new ZebraSegment(new int[]{1, 2, 1, 2, 2, 1, 2, 1}, 3));
        encodings.add(new ZebraSegment(new int[]{1, 2, 2, 1, 1, 2, 1, 2}, 4));
        encodings.add(new ZebraSegment(new int[]{1, 2, 2, 1, 1, 2, 2, 1}, 5));
        encodings.add(new ZebraSegment(new int[]{1, 2, 2, 1, 2, 1, 1, 2}, 6));
        encodings.add(new ZebraSegment(new int[]{1, 2, 2, 1, 2, 1, 2, 1}, 7));
        encodings.add(new ZebraSegment(new int[]{2, 1, 1, 2, 1, 2, 1, 2}, 8));
        encodings.add(new ZebraSegment(new int[]{2, 1, 1, 2, 1, 2, 2, 1}, 9));
        return encodings;
    }
}
