/*
 * Holds Codabar recognition thresholds and the pattern tables used to match characters. The
 * settings constructor sets threshold and ratio values by barcode quality. The no-argument
 * constructor builds the start/stop and character tables, and the static INSTANCE is created with
 * it. Every override and getPattern reads the tables from INSTANCE, so objects built from settings
 * never build their own.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

import java.util.ArrayList;
import java.util.List;

public class CodabarParams extends BaseReader {
    /**
     * Created when the class loads; every per-settings object reads its tables through this
     * instance.
     */
    public static final CodabarParams INSTANCE = new CodabarParams();
    /**
     * One builder per start/stop segment; getPattern looks these up by character code minus 65.
     */
    public List<ZebraBuilder> lengthPatterns = null;
    /** Start/stop patterns, all-character patterns and start/stop code maps of the shared instance. */
    public ZebraBuilder stopMap = null;
    public ZebraBuilder patternMap = null;
    public Dictionary<Integer, Integer> startTable = null;
    public Dictionary<Integer, Integer> stopTable = null;

    public CodabarParams(RecognitionParams settings) {
        super(settings);
        decodeType = DecodeType.CODABAR;

        // Null settings set only the decode type and leave all inherited thresholds as they were.
        if (settings == null) {
            return;
        }
        wide = true;
        // Character patterns begin with the inter-character gap, so lines are grown from light runs.
        rowStepSize = 2;
        passes = 0;
        moduleWidth = 5;
        lineMin = 10;

        // LOW uses the loosest thresholds and the most extra passes (2); NORMAL runs none.
        switch (settings.barcodeQuality) {
            case LOW: {
                threshold = 0.65f;
                extraPassLimit = 2;
                ratio = 0.64f;
                minConfidence = 0.64f;
                lowRatio = 1.5f;
                highRatio = 8.0f;
                scaleFactor = 3.9f;
                break;
            }
            case NORMAL: {
                extraPassLimit = 0;
                threshold = 0.70f;
                ratio = 0.70f;
                minConfidence = 0.70f;
                lowRatio = 1.7f;
                highRatio = 8.0f;
                scaleFactor = 3.9f;
                break;
            }
            // HIGH raises the score, ratio and confidence thresholds, narrows highRatio to 7 and
            // doubles scaleFactor to 7.8. It is the last case, so no break is needed.
            case HIGH: {
                threshold = 0.74f;
                extraPassLimit = 1;
                ratio = 0.77f;
                minConfidence = 0.77f;
                lowRatio = 1.7f;
                highRatio = 7.0f;
                scaleFactor = 7.8f;
            }
        }
    }

    public CodabarParams() {
        decodeType = DecodeType.CODABAR;
        (this.stopMap = new ZebraBuilder()).addPattern(new int[]{1, 1, 3, 3, 1, 3, 1}, 'A');
        stopMap.addPattern(new int[]{1, 3, 1, 3, 1, 1, 3}, 'B');
        stopMap.addPattern(new int[]{1, 1, 1, 3, 1, 3, 3}, 'C');
        stopMap.addPattern(new int[]{1, 1, 1, 3, 3, 3, 1}, 'D');
        stopMap.groupByLength(this.decodeType);
        lengthPatterns = new ArrayList<ZebraBuilder>();
        // Wraps each grouped segment in its own builder, so segment i is the one later returned
        // for code 65 + i.
        for (int i = 0; i < stopMap.segments.size(); ++i) {
            ZebraBuilder edge;
            (edge = new ZebraBuilder()).add(stopMap.segments.get(i));
            edge.groupByLength(decodeType);
            lengthPatterns.add(edge);
        }

        (this.patternMap = new ZebraBuilder()).addPattern(new int[]{1, 1, 1, 3, 3, 1, 3, 1}, 'A');
        patternMap.addPattern(new int[]{1, 1, 3, 1, 3, 1, 1, 3}, 'B');
        patternMap.addPattern(new int[]{1, 1, 1, 1, 3, 1, 3, 3}, 'C');
        patternMap.addPattern(new int[]{1, 1, 1, 1, 3, 3, 3, 1}, 'D');
        patternMap.addPattern(new int[]{1, 1, 1, 1, 1, 1, 3, 3}, '0');
        patternMap.addPattern(new int[]{1, 1, 1, 1, 1, 3, 3, 1}, '1');
        patternMap.addPattern(new int[]{1, 1, 1, 1, 3, 1, 1, 3}, '2');
        patternMap.addPattern(new int[]{1, 3, 3, 1, 1, 1, 1, 1}, '3');
        patternMap.addPattern(new int[]{1, 1, 1, 3, 1, 1, 3, 1}, '4');
        patternMap.addPattern(new int[]{1, 3, 1, 1, 1, 1, 3, 1}, '5');
        patternMap.addPattern(new int[]{1, 1, 3, 1, 1, 1, 1, 3}, '6');
        patternMap.addPattern(new int[]{1, 1, 3, 1, 1, 3, 1, 1}, '7');
        patternMap.addPattern(new int[]{1, 1, 3, 3, 1, 1, 1, 1}, '8');
        patternMap.addPattern(new int[]{1, 3, 1, 1, 3, 1, 1, 1}, '9');
        patternMap.addPattern(new int[]{1, 1, 1, 1, 3, 3, 1, 1}, '-');
        patternMap.addPattern(new int[]{1, 1, 1, 3, 3, 1, 1, 1}, '$');
        patternMap.addPattern(new int[]{1, 3, 1, 1, 1, 3, 1, 3}, ':');
        patternMap.addPattern(new int[]{1, 3, 1, 3, 1, 1, 1, 3}, '/');
        patternMap.addPattern(new int[]{1, 3, 1, 3, 1, 3, 1, 1}, '.');
        patternMap.addPattern(new int[]{1, 1, 1, 3, 1, 3, 1, 3}, '+');
        patternMap.groupByLength(this.decodeType);
        // Start and stop tables are built from the same four codes, 65 through 68.
        this.startTable = ParamsBase.toDictionary(new int[]{65, 66, 67, 68});
        this.stopTable = ParamsBase.toDictionary(new int[]{65, 66, 67, 68});
    }

    public static ZebraBuilder getPattern(int i) {
        // For 'C' (67), the index is 67 - 65 = 2, the third builder; codes outside 65 to 68 make
        // ArrayList.get throw IndexOutOfBoundsException.
        return CodabarParams.INSTANCE.lengthPatterns.get(i - 65); //65 = 'A'
    }

    @Override
    public ZebraBuilder createBuilder() {
        return CodabarParams.INSTANCE.patternMap;
    }

    @Override
    public ZebraBuilder getBuilder() {
        return CodabarParams.INSTANCE.stopMap;
    }

    @Override
    public Dictionary<Integer, Integer> getMinRange() {
        return CodabarParams.INSTANCE.startTable;
    }

    @Override
    public Dictionary<Integer, Integer> getMaxRange() {
        return CodabarParams.INSTANCE.stopTable;
    }
}
