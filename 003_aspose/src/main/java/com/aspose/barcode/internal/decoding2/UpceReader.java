/*
 * Supplies UPC-E decode settings. Every instance gets the same fixed ratios, widths, gaps and
 * counts, but the start, data and stop pattern collectors are built only for defaultInstance,
 * whose constructor receives null. The three getters read the collectors from defaultInstance, so
 * all instances share one set of patterns. When these settings are ScanDecoder's params, enabled
 * false makes extension trace from the first segment and selects 2 for joining. In the same role,
 * minRuns 2 is the minimum length for start scanning and moduleStep 1 the minimum for stop
 * scanning.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

class UpceReader extends AbstractDecodeSettings {
    protected static final UpceReader defaultInstance;
    @Override
    public ScanCollector getStartPatterns() {
        return UpceReader.defaultInstance.startPatterns;
    }

    @Override
    public ScanCollector getDataPatterns() {
        return UpceReader.defaultInstance.dataPatterns;
    }

    @Override
    public ScanCollector getStopPatterns() {
        return UpceReader.defaultInstance.stopPatterns;
    }

    public UpceReader(final DecodeOptions barcodeQuality) {
        super(barcodeQuality);
        this.widthRatio = 0.7f;
        this.heightRatio = 0.75f;
        this.enabled = false;
        this.minWidth = 6;
        this.maxWidth2 = 6;
        this.startSkip = 0;
        this.minCount = 6;
        this.maxGap = 6;
        this.minRuns = 2;
        this.endSkip = 2;
        this.moduleStep = 1;
        this.decodeType = DecodeType.UPCE;
        // A non-null options object returns here with all numeric settings assigned and no
        // collectors built, because the getters read them from defaultInstance.
        if (null != barcodeQuality) {
            return;
        }
        // паттерны символов
        ElementList<Segment> sources = new ElementList<Segment>();
        sources.addItem(new Segment(new int[0], 0));
        sources.addItem(new Segment(new int[0], 1));
        sources.addItem(new Segment(new int[0], 2));
        sources.addItem(new Segment(new int[0], 3));
        sources.addItem(new Segment(new int[0], 4));
        sources.addItem(new Segment(new int[0], 5));
        sources.addItem(new Segment(new int[0], 6));
        sources.addItem(new Segment(new int[0], 7));
        sources.addItem(new Segment(new int[0], 8));
        sources.addItem(new Segment(new int[0], 9));
        sources.addItem(new Segment(new int[] { 1, 1, 2, 3 }, 10));
        sources.addItem(new Segment(new int[] { 1, 2, 2, 2 }, 11));
        sources.addItem(new Segment(new int[0], 12));
        sources.addItem(new Segment(new int[0], 13));
        sources.addItem(new Segment(new int[0], 14));
        sources.addItem(new Segment(new int[0], 15));
        sources.addItem(new Segment(new int[0], 16));
        sources.addItem(new Segment(new int[0], 17));
        sources.addItem(new Segment(new int[0], 18));
        sources.addItem(new Segment(new int[0], 19));
        // The start segment has six unit-width elements with value 100, and the stop segment three
        // with value 200. Both values lie outside the data range 0 to 19.
        final Segment starts = new Segment(new int[] { 1, 1, 1, 1, 1, 1 }, 100);
        final Segment stops = new Segment(new int[] { 1, 1, 1 }, 200);
        // Each collector is grouped by decodeType only after its rows are added, which is why
        // decodeType is assigned earlier. ScanDecoder reads the grouped rows through
        // groupsByValue.
        this.startPatterns = new ScanCollector();
        this.startPatterns.addAllRows(suffixEach(starts, sources));
        this.startPatterns.groupByValue(this.decodeType);
        this.dataPatterns = new ScanCollector();
        this.dataPatterns.addAllRows(sources);
        this.dataPatterns.groupByValue(this.decodeType);
        this.stopPatterns = new ScanCollector();
        this.stopPatterns.addAllRows(prefixEach(stops, sources));
        this.stopPatterns.groupByValue(this.decodeType);
    }

    static {
        // The null argument selects the pattern-building branch of the constructor.
        defaultInstance = new UpceReader(null);
    }
}
