package com.aspose.barcoderecognition;

/**
 * Counts values into 256 bins. The per-collector cache starts empty and is only exposed through
 * getCache.
 */
class HistogramCollector implements IndexListener {

    /**
     * Stores the source context
     */
    private final DecodeContext source;
    /**
     * Stores the histogram of 256 values
     */
    private final int[] histogram;

    com.aspose.barcode.internal.collections.Dictionary<Long, BarcodeCandidateList> cache = new com.aspose.barcode.internal.collections.Dictionary<Long, BarcodeCandidateList>();

    /**
     * Constructor for HistogramCollector
     *
     * @param source source context
     */
    HistogramCollector(DecodeContext source) {
        this.source = source;
        this.histogram = new int[256];
    }

    /**
     * Returns the source context collector works with
     *
     * @return source context
     */
    DecodeContext getSource() {
        return source;
    }

    /**
     * Marks histogram element value incrementing it's value
     *
     * @param value index in the histogram
     */
    void increment(int value) {
        // value must be 0..255; anything else throws ArrayIndexOutOfBoundsException.
        histogram[value] = histogram[value] + 1;
    }

    /**
     * Entry point, reached through onIndex; every accepted value increments one bin.
     */
    public void accept(int value) {
        increment(value);
    }

    com.aspose.barcode.internal.collections.Dictionary<Long, BarcodeCandidateList> getCache() {
        return cache;
    }

    public void onIndex(int value) {
        accept(value);
    }
}
