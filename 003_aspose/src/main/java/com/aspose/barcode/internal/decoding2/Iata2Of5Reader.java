/*
 * Supplies the width-pattern tables and tuning limits used to read IATA 2 of 5. The tables are
 * built in the DEFAULT instance, which is created with null options, and every instance's getters
 * return DEFAULT's tables. An instance built with options sets only the numeric limits chosen by
 * barcodeQuality, so all instances share one set of tables.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

/**
 * Settings for reading IATA 2 of 5: the lookup tables of width patterns it is matched through.
 */
class Iata2Of5Reader extends ScanProcessorBase {
    /**
     * Built with null options, which takes the table-building branch of the constructor. Its
     * tables back the three getters of every instance.
     */
    protected static final Iata2Of5Reader DEFAULT = new Iata2Of5Reader(null);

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
     * Ten patterns of ten widths, tagged 0 to 9 in order. Each has exactly two wide entries of 3,
     * both at even positions, with every odd position set to 1, so each pattern spans 14 units.
     * For example, tag 0 is 1,1,1,1,3,1,3,1,1,1.
     */
    protected static ElementList<Segment> createDigitTable() {
        ElementList<Segment> result = new ElementList<Segment>();
        result.add(new Segment(new int[]{1, 1, 1, 1, 3, 1, 3, 1, 1, 1}, 0));
        result.add(new Segment(new int[]{3, 1, 1, 1, 1, 1, 1, 1, 3, 1}, 1));
        result.add(new Segment(new int[]{1, 1, 3, 1, 1, 1, 1, 1, 3, 1}, 2));
        result.add(new Segment(new int[]{3, 1, 3, 1, 1, 1, 1, 1, 1, 1}, 3));
        result.add(new Segment(new int[]{1, 1, 1, 1, 3, 1, 1, 1, 3, 1}, 4));
        result.add(new Segment(new int[]{3, 1, 1, 1, 3, 1, 1, 1, 1, 1}, 5));
        result.add(new Segment(new int[]{1, 1, 3, 1, 3, 1, 1, 1, 1, 1}, 6));
        result.add(new Segment(new int[]{1, 1, 1, 1, 1, 1, 3, 1, 3, 1}, 7));
        result.add(new Segment(new int[]{3, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 8));
        result.add(new Segment(new int[]{1, 1, 3, 1, 1, 1, 3, 1, 1, 1}, 9));

        return result;
    }

    public Iata2Of5Reader(final DecodeOptions options) {
        super(options);
        // decodeType must be set here, before the groupByLength calls below, which are passed it.
        this.decodeType = DecodeType.IATA_2_OF_5;
        if (null == options) {
            ElementList<Segment> digits = createDigitTable();
            // The finder and check patterns are tagged 10000 and 20000, and combinePatterns is
            // given 30000. These tags lie apart from the digit tags 0 to 9.
            Segment finder = new Segment(new int[]{1, 1, 1, 1}, 10000);
            Segment check = new Segment(new int[]{3, 1, 1}, 20000);
            // The finder table comes from prefixEach over the finder and the digits. The data
            // table comes from suffixEach over the check pattern and the digits, plus the
            // combinePatterns entries. The check table holds the bare digits. Each table is then
            // grouped by length for this decode type.
            ElementList<Segment> finderTable = prefixEach(finder, digits);
            ElementList<Segment> dataTable = suffixEach(check, digits);
            dataTable.addAll(combinePatterns(finder, check, digits, 30000));
            this.finderTable = new ScanCollector();
            this.finderTable.addAllRows(finderTable);
            this.finderTable.groupByLength(this.decodeType);

            this.checkTable = new ScanCollector();
            this.checkTable.addAllRows(digits);
            this.checkTable.groupByLength(this.decodeType);

            this.dataTable = new ScanCollector();
            this.dataTable.addAllRows(dataTable);
            this.dataTable.groupByLength(this.decodeType);
        } else {
            // With options, the tables stay unset on this instance, and only limits are set: four
            // fixed values, then a group chosen by barcodeQuality. LOW differs from the default
            // case only in minWidth 4 and threshold 0.68. HIGH raises ratio and threshold to 0.76,
            // sets maxCount to 0 and tolerance to 1.7, lowers threshold3 to 7 and raises scale to
            // 9.
            this.maxWidth3 = 10;
            this.minHeight = 6;
            this.maxHeight = 6;
            this.offset2 = 7;
            switch (options.barcodeQuality) {
                case LOW:
                    this.ratio = 0.72F;
                    this.minWidth = 4;
                    this.threshold = 0.68F;
                    this.maxCount = 1;
                    this.tolerance = 1.5F;
                    this.threshold3 = 8;
                    this.scale = 3.3F;
                    break;
                case HIGH:
                    this.minWidth = 5;
                    this.ratio = 0.76F;
                    this.threshold = 0.76F;
                    this.maxCount = 0;
                    this.tolerance = 1.7F;
                    this.threshold3 = 7;
                    this.scale = 9;
                    break;
                default:
                    this.minWidth = 5;
                    this.ratio = 0.72F;
                    this.threshold = 0.72F;
                    this.maxCount = 1;
                    this.tolerance = 1.5F;
                    this.threshold3 = 8;
                    this.scale = 3.3F;
                    break;
            }
        }
    }
}
