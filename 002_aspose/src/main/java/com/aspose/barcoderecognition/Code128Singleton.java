package com.aspose.barcoderecognition;

/**
 * The Code 128 table for GS1-128 (read type 128). Code128PostProcessor.filterRecords keeps the start
 * character in front of the text it decodes with this table, so that the GS1 and parcel processors
 * can read it.
 */
class Code128Singleton extends Code128Patterns {
    private static Code128Singleton instance;

    static Code128Singleton getInstance3() {
        if (instance == null) {
            instance = new Code128Singleton();
        }
        return instance;
    }

    @Override
    long getReadType() {
        return 128L;
    }
}
