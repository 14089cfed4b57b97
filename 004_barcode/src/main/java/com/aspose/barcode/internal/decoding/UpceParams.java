/*
 * Holds UPC-E recognition thresholds and the pattern tables used to match digits. Twenty
 * four-element segments are valued 0 to 19, a six-element start segment is valued 100 and a
 * three-element guard is valued 200. The no-argument constructor combines these into a
 * start-prefixed table, per-segment reversed tables, a plain segment table and a guard-reversed
 * table. The overrides return the tables of the shared INSTANCE.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

public class UpceParams extends ReaderParams {
    /**
     * Built with the no-argument constructor when the class loads; the overrides read its tables.
     */
    public static final UpceParams INSTANCE = new UpceParams();
    public List<ZebraBuilder> lengthPatterns = null;

    public UpceParams(RecognitionParams settings) {
        super(settings);
        decodeType = DecodeType.UPCE;
        // Null settings set only the decode type and leave inherited limits unchanged.
        if (settings == null) {
            return;
        }
        enabled = false;
        minModules = 6;
        quietZone = 6;
        minLength = 0;
        maxGap = 6;
        maxLength = 6;
        gapCount = 2;
        repeatCount = 2;
        minRepeats = 1;
        // Threshold rises with quality (0.75, 0.77, 0.79) while minScale falls and maxRatio widens
        // from 1.8 to 9.0.
        switch (settings.barcodeQuality) {
            case LOW: {
                minBarCount = 4;
                threshold = 0.75f;
                minScale = 0.7f;
                maxRatio = 1.8f;
                break;
            }
            case NORMAL: {
                minBarCount = 5;
                threshold = 0.77f;
                minScale = 0.65f;
                maxRatio = 3.3f;
                break;
            }
            case HIGH: {
                minBarCount = 5;
                threshold = 0.79f;
                minScale = 0.6f;
                maxRatio = 9.0f;
            }
        }
    }

    public UpceParams() {
        decodeType = DecodeType.UPCE;
        List<ZebraSegment> stops = new ArrayList<ZebraSegment>();
        stops.add(new ZebraSegment(new int[] { 3, 2, 1, 1 }, 0));
        stops.add(new ZebraSegment(new int[] { 2, 2, 2, 1 }, 1));
        stops.add(new ZebraSegment(new int[] { 2, 1, 2, 2 }, 2));
        stops.add(new ZebraSegment(new int[] { 1, 4, 1, 1 }, 3));
        stops.add(new ZebraSegment(new int[] { 1, 1, 3, 2 }, 4));
        stops.add(new ZebraSegment(new int[] { 1, 2, 3, 1 }, 5));
        stops.add(new ZebraSegment(new int[] { 1, 1, 1, 4 }, 6));
        stops.add(new ZebraSegment(new int[] { 1, 3, 1, 2 }, 7));
        stops.add(new ZebraSegment(new int[] { 1, 2, 1, 3 }, 8));
        stops.add(new ZebraSegment(new int[] { 3, 1, 1, 2 }, 9));
        stops.add(new ZebraSegment(new int[] { 1, 1, 2, 3 }, 10));
        stops.add(new ZebraSegment(new int[] { 1, 2, 2, 2 }, 11));
        stops.add(new ZebraSegment(new int[] { 2, 2, 1, 2 }, 12));
        stops.add(new ZebraSegment(new int[] { 1, 1, 4, 1 }, 13));
        stops.add(new ZebraSegment(new int[] { 2, 3, 1, 1 }, 14));
        stops.add(new ZebraSegment(new int[] { 1, 3, 2, 1 }, 15));
        stops.add(new ZebraSegment(new int[] { 4, 1, 1, 1 }, 16));
        stops.add(new ZebraSegment(new int[] { 2, 1, 3, 1 }, 17));
        stops.add(new ZebraSegment(new int[] { 3, 1, 2, 1 }, 18));
        stops.add(new ZebraSegment(new int[] { 2, 1, 1, 3 }, 19));
        ZebraSegment start = new ZebraSegment(new int[] { 1, 1, 1, 1, 1, 1 }, 100);
        ZebraSegment guard = new ZebraSegment(new int[] { 1, 1, 1 }, 200);
        (this.patternMap = new ZebraBuilder()).addAll(ParamsBase.buildTable(start, stops));
        this.patternMap.buildMatrixGroups(this.decodeType);
        this.lengthPatterns = new ArrayList<ZebraBuilder>();
        // Segments were added in value order 0 to 19, so index i of lengthPatterns holds the table
        // built from the segment valued i.
        for (int i = 0; i < stops.size(); ++i) {
            List<ZebraSegment> segment = new ArrayList<ZebraSegment>();
            segment.add(stops.get(i));
            ZebraBuilder pattern = new ZebraBuilder();
            pattern.addAll(ParamsBase.buildReverseTable(start, segment));
            pattern.buildMatrixGroups(decodeType);
            lengthPatterns.add(pattern);
        }
        (this.stopMap = new ZebraBuilder()).addAll(stops);
        this.stopMap.buildMatrixGroups(this.decodeType);
        (this.startTable = new ZebraBuilder()).addAll(ParamsBase.buildReverseTable(guard, stops));
        this.startTable.buildMatrixGroups(this.decodeType);
    }

    public static ZebraBuilder getPattern(int current) {
        // The modulo maps a value and its counterpart plus 100 to the same entry: both 105 and 5
        // give index 5. Any value whose remainder is 20 or more throws IndexOutOfBoundsException.
        return INSTANCE.lengthPatterns.get(current % 100);
    }

    @Override
    public ZebraBuilder getStopTable() {
        // Returns the start-prefixed combined table, not the plain segment table.
        return UpceParams.INSTANCE.patternMap;
    }

    @Override
    public ZebraBuilder getRefTable() {
        // Returns the plain table of the twenty segments.
        return UpceParams.INSTANCE.stopMap;
    }

    @Override
    public ZebraBuilder getCharTable() {
        // Returns the table built by reversing the guard with each segment.
        return UpceParams.INSTANCE.startTable;
    }
}
