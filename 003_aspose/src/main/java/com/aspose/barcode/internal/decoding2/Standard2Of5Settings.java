/*
 * Holds Standard 2 of 5 scan settings in two roles. An instance built with null options fills
 * three shared segment tables from ten digit width patterns plus start and stop patterns. An
 * instance built with options only sets numeric limits chosen by barcode quality. The table
 * getters always read DEFAULT_INSTANCE, so every instance returns the same tables, built once at
 * class initialization.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

class Standard2Of5Settings
    extends ScanProcessorBase {

    public Standard2Of5Settings(DecodeOptions options) {
        super(options);
        decodeType = DecodeType.STANDARD_2_OF_5;
        if (null == options) {
            // Builds the shared pattern tables: start + digit, digit + stop and start + digit + stop.
            ElementList<Segment> digitCodesList = buildDigitPatterns();
            Segment startCode = new Segment(new int[] { 3, 1, 3, 1, 1, 1 }, 10000);
            Segment stopCode = new Segment(new int[] { 3, 1, 1, 1, 3 }, 20000);
            ElementList<Segment> startCodes = prefixEach(startCode, digitCodesList);
            ElementList<Segment> stopCodes = suffixEach(stopCode, digitCodesList);
            stopCodes.addAll(combinePatterns(startCode, stopCode, digitCodesList, 30000));
            // finderTable receives the start-plus-digit list, checkTable the bare digits, and
            // dataTable the digit-plus-stop list extended with the combined patterns; each table
            // is grouped by length for the same decode type.
            this.finderTable = new ScanCollector();
            this.finderTable.addAllRows(startCodes);
            this.finderTable.groupByLength(decodeType);
            this.checkTable = new ScanCollector();
            this.checkTable.addAllRows(digitCodesList);
            this.checkTable.groupByLength(decodeType);
            this.dataTable = new ScanCollector();
            this.dataTable.addAllRows(stopCodes);
            this.dataTable.groupByLength(decodeType);
        } else {
            // These four values are set the same way for every quality, before the switch.
            maxWidth3 = 12;
            minHeight = 6;
            maxHeight = 6;
            offset2 = 12;
            // Only LOW and HIGH are matched by name; any other quality takes the default branch.
            switch (options.barcodeQuality) {
                // LOW sets maxCount and extraCount to 1 where the other branches use 0, and lowers
                // minWidth to 4.
                case LOW:
                    minWidth = 4;
                    ratio = 0.73f;
                    threshold = 0.73f;
                    minCount = 1;
                    maxCount = 1;
                    extraCount = 1;
                    tolerance = 1.5f;
                    threshold3 = 8.0f;
                    scale = 3.3f;
                    break;
                // HIGH differs from the default only in ratio and threshold 0.76, tolerance 1.7,
                // threshold3 7.0 and scale 9.0.
                case HIGH:
                    minWidth = 5;
                    ratio = 0.76f;
                    threshold = 0.76f;
                    minCount = 1;
                    maxCount = 0;
                    extraCount = 0;
                    tolerance = 1.7f;
                    threshold3 = 7.0f;
                    scale = 9.0f;
                    break;
                default:
                    minWidth = 5;
                    ratio = 0.72f;
                    threshold = 0.72f;
                    minCount = 1;
                    maxCount = 0;
                    extraCount = 0;
                    tolerance = 1.5f;
                    threshold3 = 8.0f;
                    scale = 3.3f;
                    break;
            }
        }
    }

    @Override
    public ScanCollector getFinderTable() {
        return DEFAULT_INSTANCE.finderTable;
    }

    @Override
    public ScanCollector getDataTable() {
        return DEFAULT_INSTANCE.dataTable;
    }

    @Override
    public ScanCollector getCheckTable() {
        return DEFAULT_INSTANCE.checkTable;
    }

    /**
     * Returns a fresh list of ten segments, each holding ten widths of 1 or 3 and its digit as
     * index, so callers may combine it without affecting later calls.
     */
    protected static ElementList<Segment> buildDigitPatterns() {
        ElementList<Segment> digitCodesList = new ElementList<>();
        digitCodesList.add(new Segment(new int[] { 1, 1, 1, 1, 3, 1, 3, 1, 1, 1 }, 0));
        digitCodesList.add(new Segment(new int[] { 3, 1, 1, 1, 1, 1, 1, 1, 3, 1 }, 1));
        digitCodesList.add(new Segment(new int[] { 1, 1, 3, 1, 1, 1, 1, 1, 3, 1 }, 2));
        digitCodesList.add(new Segment(new int[] { 3, 1, 3, 1, 1, 1, 1, 1, 1, 1 }, 3));
        digitCodesList.add(new Segment(new int[] { 1, 1, 1, 1, 3, 1, 1, 1, 3, 1 }, 4));
        digitCodesList.add(new Segment(new int[] { 3, 1, 1, 1, 3, 1, 1, 1, 1, 1 }, 5));
        digitCodesList.add(new Segment(new int[] { 1, 1, 3, 1, 3, 1, 1, 1, 1, 1 }, 6));
        digitCodesList.add(new Segment(new int[] { 1, 1, 1, 1, 1, 1, 3, 1, 3, 1 }, 7));
        digitCodesList.add(new Segment(new int[] { 3, 1, 1, 1, 1, 1, 3, 1, 1, 1 }, 8));
        digitCodesList.add(new Segment(new int[] { 1, 1, 3, 1, 1, 1, 3, 1, 1, 1 }, 9));
        return digitCodesList;
    }

    /**
     * Built during class initialization with null options, which is the only path that fills the
     * tables.
     */
    protected static final Standard2Of5Settings DEFAULT_INSTANCE = new Standard2Of5Settings(null);
}
