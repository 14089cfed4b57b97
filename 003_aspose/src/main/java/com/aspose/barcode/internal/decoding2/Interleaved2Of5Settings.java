/*
 * Holds the pattern tables and tuning values for Interleaved 2 of 5 scanning. Construction with
 * null options builds the tables, which is how the static DEFAULT is created. The getters on every
 * instance return DEFAULT's tables, so those tables are built once, when the class is initialised.
 * An instance created with real options only sets thresholds according to options.barcodeQuality.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

class Interleaved2Of5Settings extends ScanProcessorBase {
    protected static final Interleaved2Of5Settings DEFAULT = new Interleaved2Of5Settings(null);

    @Override
    public ScanCollector getFinderTable() {
        return DEFAULT.finderTable;
    }

    @Override
    public ScanCollector getDataTable() {
        return DEFAULT.dataTable;
    }

    @Override
    public ScanCollector getCheckTable() {
        return DEFAULT.checkTable;
    }

    /**
     * Produces 100 ten-element patterns, one for each ordered pair of digits, indexed first*10 +
     * second.
     */
    protected static ElementList<Segment> buildDigitTable() {
        ElementList<Segment> parts = new ElementList<Segment>();
        parts.addItem(new Segment(new byte[]{1, 1, 3, 3, 1}, 0));
        parts.addItem(new Segment(new byte[]{3, 1, 1, 1, 3}, 1));
        parts.addItem(new Segment(new byte[]{1, 3, 1, 1, 3}, 2));
        parts.addItem(new Segment(new byte[]{3, 3, 1, 1, 1}, 3));
        parts.addItem(new Segment(new byte[]{1, 1, 3, 1, 3}, 4));
        parts.addItem(new Segment(new byte[]{3, 1, 3, 1, 1}, 5));
        parts.addItem(new Segment(new byte[]{1, 3, 3, 1, 1}, 6));
        parts.addItem(new Segment(new byte[]{1, 1, 1, 3, 3}, 7));
        parts.addItem(new Segment(new byte[]{3, 1, 1, 3, 1}, 8));
        parts.addItem(new Segment(new byte[]{1, 3, 1, 3, 1}, 9));

        ElementList<Segment> result = new ElementList<Segment>();
        for (int i = 0; i < parts.size(); i++) {
            for (int j = 0; j < parts.size(); j++) {
                result.addItem(combinePatterns(parts.getItem(i), parts.getItem(j)));
            }
        }
        return result;
    }


    /**
     * Interleaves a's widths with b's, a at even positions and b at odd ones. For digits 1
     * {3,1,1,1,3} and 2 {1,3,1,1,3} the result is {3,1,1,3,1,1,1,1,3,3} with index 12. b must be
     * at least as long as a.
     */
    protected static Segment combinePatterns(Segment a, Segment b) {
        byte[] data = new byte[a.data.length * 2];
        for (int i = 0; i < a.data.length; i++) {
            for (int j = 0; j < 2; j++) {
                if (0 == j) {
                    data[i * 2 + j] = a.data[i];
                } else {
                    data[i * 2 + j] = b.data[i];
                }

            }
        }

        int index = a.index * 10 + b.index;
        return new Segment(data, index);
    }

    public Interleaved2Of5Settings(DecodeOptions options) {
        super(options);
        // decodeType is set before the tables are built so that groupByLength receives it.
        decodeType = DecodeType.INTERLEAVED_2_OF_5;
        if (null == options) {

            ElementList<Segment> digits = buildDigitTable();
            // The begin and end segments use indices 10000 and 20000, and surroundEach is given
            // 30000; all three lie outside the 0..99 range of digit pairs.
            Segment beginSegment = new Segment(new int[]{1, 1, 1, 1}, 10000);
            Segment endSegment = new Segment(new int[]{3, 1, 1}, 20000);

            ElementList<Segment> beginSegments = prefixEach(beginSegment, digits);
            ElementList<Segment> endSegments = suffixEach(endSegment, digits);
            endSegments.addRange((Iterable) surroundEach(beginSegment, endSegment, digits, 30000));

            // The finder table holds the begin-prefixed pairs, the check table the bare pairs, and
            // the data table the end-suffixed pairs together with the surrounded ones.
            finderTable = new ScanCollector();
            finderTable.addAllRows(beginSegments);
            finderTable.groupByLength(decodeType);
            checkTable = new ScanCollector();
            checkTable.addAllRows(digits);
            checkTable.groupByLength(decodeType);
            dataTable = new ScanCollector();
            dataTable.addAllRows(endSegments);
            dataTable.groupByLength(decodeType);

        } else {
            // These four values are the same for every quality level.
            maxWidth3 = 12;
            minHeight = 6;
            maxHeight = 6;
            offset2 = 7;


            // LOW and the default branch differ only in threshold (0.65 against 0.72). HIGH raises
            // ratio and threshold to 0.76, tolerance to 1.7 and scale to 9, lowers threshold3 to 7
            // and sets maxCount to 0.
            switch (options.barcodeQuality) {
                case LOW:
                    ratio = 0.72f;
                    threshold = 0.65f;
                    minWidth = 4;
                    minCount = 1;
                    maxCount = 1;
                    extraCount = 0;
                    tolerance = 1.5f;
                    threshold3 = 8.0f;
                    scale = 3.3f;
                    break;
                case HIGH:
                    ratio = 0.76f;
                    threshold = 0.76f;
                    minWidth = 5;
                    minCount = 1;
                    maxCount = 0;
                    extraCount = 0;
                    tolerance = 1.7f;
                    threshold3 = 7.0f;
                    scale = 9;
                    break;
                default:
                    ratio = 0.72f;
                    threshold = 0.72f;
                    minWidth = 5;
                    minCount = 1;
                    maxCount = 1;
                    extraCount = 0;
                    tolerance = 1.5f;
                    threshold3 = 8.0f;
                    scale = 3.3f;
                    break;
            }

        }
    }
}
