/*
 * Sets up MSI scanning for the scan processor base. A static DEFAULT instance, built with null
 * options, creates the three pattern tables: finder, check and data. The getters on every instance
 * return DEFAULT's tables, so an instance built with real options only sets tuning values based on
 * barcode quality and shares the tables.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

class MsiReader2 extends com.aspose.barcode.internal.decoding2.ScanProcessorBase {
    /**
     * Returns DEFAULT's table rather than this instance's, because only the null-options path
     * fills these fields.
     */
    @Override
    public ScanCollector getFinderTable() {
        return DEFAULT.finderTable;
    }

    @Override
    public ScanCollector getCheckTable() {
        return DEFAULT.checkTable;
    }

    @Override
    public ScanCollector getDataTable() {
        return DEFAULT.dataTable;
    }

    public MsiReader2(DecodeOptions options) {
        super(options);

        // decodeType must be set before groupByLength, which receives it.
        decodeType = DecodeType.MSI;

        // This path runs only for DEFAULT, which is created during class initialization.
        if (null == options) {
            ElementList digitPatterns = createDigitPatterns();
            // The start pattern has widths {2, 1} and ID 10000, the stop pattern {1, 2, 1} and ID
            // 20000, and the combined patterns use 30000; all three IDs stay clear of the digit
            // IDs 0 to 9.
            Segment startPattern = new Segment(new int[]{2, 1}, 10000);
            Segment stopPattern = new Segment(new int[]{1, 2, 1}, 20000);
            // ff1 pairs the start pattern with each digit pattern, and ff2 pairs each digit with
            // the stop pattern, then gains the combined start, digit and stop patterns.
            ElementList ff1 = prefixEach(startPattern, digitPatterns);
            ElementList ff2 = suffixEach(stopPattern, digitPatterns);
            ff2.addRange((Iterable) combinePatterns(startPattern, stopPattern, digitPatterns, 30000));

            // Build search tables, set constraints.
            finderTable = new ScanCollector();
            finderTable.addAllRows(ff1);
            finderTable.groupByLength(decodeType);

            // The check table holds the bare digit patterns.
            checkTable = new ScanCollector();
            checkTable.addAllRows(digitPatterns);
            checkTable.groupByLength(decodeType);

            dataTable = new ScanCollector();
            dataTable.addAllRows(ff2);
            dataTable.groupByLength(decodeType);
        } else {
            // These four values are the same for every quality level; the switch then sets the
            // rest.
            maxWidth3 = 12;
            minHeight = 4;
            maxHeight = 6;
            offset2 = 6;

            switch (options.barcodeQuality) {
                case LOW:
                    ratio = 0.72f;
                    threshold = 0.65f;
                    minWidth = 4;
                    minCount = 1;
                    maxCount = 1;
                    extraCount = 1;
                    tolerance = 1.5f;
                    threshold3 = 8.0f;
                    scale = 3.3f;
                    break;

                // HIGH differs from the others in maxCount 0, scale 9.0, tolerance 1.7 and
                // threshold3 7.0.
                case HIGH:
                    ratio = 0.76f;
                    threshold = 0.76f;
                    minWidth = 5;
                    minCount = 1;
                    maxCount = 0;
                    extraCount = 1;
                    tolerance = 1.7f;
                    threshold3 = 7.0f;
                    scale = 9.0f;
                    break;

                // Any level other than LOW or HIGH lands here; it matches LOW except for threshold
                // 0.72, minWidth 5 and extraCount 0.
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

    /**
     * Creates one pattern for each of the digits 0 to 9.
     */
    protected ElementList<Segment> createDigitPatterns() {
        // Each segment's ID equals its digit value, from 0 to 9.
        ElementList<Segment> patterns = new ElementList<Segment>();
        patterns.addItem(new Segment(new int[]{}, 0));
        patterns.addItem(new Segment(new int[]{}, 1));
        patterns.addItem(new Segment(new int[]{}, 2));
        patterns.addItem(new Segment(new int[]{}, 3));
        patterns.addItem(new Segment(new int[]{}, 4));
        patterns.addItem(new Segment(new int[]{}, 5));
        patterns.addItem(new Segment(new int[]{}, 6));
        patterns.addItem(new Segment(new int[]{}, 7));
        patterns.addItem(new Segment(new int[]{}, 8));
        patterns.addItem(new Segment(new int[]{}, 9));

        return patterns;
    }

    /**
     * Created during class initialization with null options, so its tables exist before any getter
     * uses them.
     */
    protected static final MsiReader2 DEFAULT = new MsiReader2(null);
}
