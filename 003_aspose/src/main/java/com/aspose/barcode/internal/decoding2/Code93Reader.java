/*
 * Supplies CODE_93 decode settings in two parts: per-instance matching thresholds chosen by
 * quality, and start-code and character tables with encode and decode maps. The static initializer
 * builds defaultInstance with null options, which fills the tables and returns early. An instance
 * created with real options skips the tables and sets only the quality fields. All four getters
 * read from defaultInstance, so every instance hands out the same table objects, and a change made
 * through one getter is seen by all readers.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;

class Code93Reader extends StartStopDecodeSettings {
    /**
     * This is the only instance whose tables are filled. It is created once, by the static
     * initializer at the end of the class.
     */
    protected static final Code93Reader defaultInstance;
    @Override
    public ScanCollector getStartCodes() {
        return Code93Reader.defaultInstance.startCodes;
    }

    @Override
    public ScanCollector getCodeTable() {
        return Code93Reader.defaultInstance.codeTable;
    }

    @Override
    public KeyedMap<Integer, Integer> getEncodeMap() {
        return Code93Reader.defaultInstance.encodeMap;
    }

    @Override
    public KeyedMap<Integer, Integer> getDecodeMap() {
        return Code93Reader.defaultInstance.decodeMap;
    }

    public Code93Reader(final DecodeOptions barcodeQuality) {
        super(barcodeQuality);
        this.symbology = DecodeType.CODE_93;
        // Null options mark the table-building call made for defaultInstance. This branch returns
        // before the threshold and quality fields are assigned, so on defaultInstance those keep
        // their inherited values.
        if (null == barcodeQuality) {
            (this.startCodes = new ScanCollector()).addInts(new int[0], '*');
            // Grouping is keyed by the symbology set just above, so this line must follow that
            // assignment and the last addInts on this collector.
            this.startCodes.groupByValue(this.symbology);
            (this.codeTable = new ScanCollector()).addInts(new int[0], '*');
            ScanCollector codes;
            (codes = this.codeTable).addInts(new int[0], '0');
            codes.addInts(new int[0], '1');
            codes.addInts(new int[0], '2');
            codes.addInts(new int[0], '3');
            codes.addInts(new int[0], '4');
            codes.addInts(new int[0], '5');
            codes.addInts(new int[0], '6');
            codes.addInts(new int[0], '7');
            codes.addInts(new int[0], '8');
            codes.addInts(new int[0], '9');
            codes.addInts(new int[0], 'A');
            codes.addInts(new int[0], 'B');
            codes.addInts(new int[0], 'C');
            codes.addInts(new int[0], 'D');
            codes.addInts(new int[0], 'E');
            codes.addInts(new int[0], 'F');
            codes.addInts(new int[0], 'G');
            codes.addInts(new int[0], 'H');
            codes.addInts(new int[0], 'I');
            codes.addInts(new int[0], 'J');
            codes.addInts(new int[0], 'K');
            codes.addInts(new int[0], 'L');
            codes.addInts(new int[0], 'M');
            codes.addInts(new int[0], 'N');
            codes.addInts(new int[0], 'O');
            codes.addInts(new int[0], 'P');
            codes.addInts(new int[0], 'Q');
            codes.addInts(new int[0], 'R');
            codes.addInts(new int[0], 'S');
            codes.addInts(new int[0], 'T');
            codes.addInts(new int[0], 'U');
            codes.addInts(new int[0], 'V');
            codes.addInts(new int[0], 'W');
            codes.addInts(new int[0], 'X');
            codes.addInts(new int[0], 'Y');
            codes.addInts(new int[0], 'Z');
            codes.addInts(new int[0], '-');
            codes.addInts(new int[0], '.');
            codes.addInts(new int[0], ' ');
            codes.addInts(new int[0], '$');
            codes.addInts(new int[0], '/');
            codes.addInts(new int[0], '+');
            codes.addInts(new int[0], '%');
            codes.addInts(new int[0], '\u0100');
            codes.addInts(new int[0], '\u0101');
            codes.addInts(new int[0], '\u0102');
            codes.addInts(new int[0], '\u0103');
            // The code table is grouped once, after all 48 entries are added: the first entry, 10
            // digits, 26 letters, 7 punctuation characters and 4 extra values.
            codes.groupByValue(this.symbology);
            this.encodeMap = identityMap(new int[] { 42 });
            this.decodeMap = identityMap(new int[] { 42 });
            return;
        }
        // These four values are the same for every non-null options object, whatever the quality
        // level.
        this.matchThreshold = 0.73f;
        this.bidirectional = true;
        this.skewTolerance = 0.0f;
        this.minSymbolCount = 8;
        // A switch on a null enum throws NullPointerException, so the options must carry a quality
        // level. Any level other than HIGH, NORMAL or LOW leaves the four fields below at their
        // inherited values.
        switch (barcodeQuality.barcodeQuality) {
            // From HIGH through NORMAL to LOW, acceptRatio goes 0.76, 0.75, 0.7 and widthTolerance
            // goes 0.67, 0.75, 0.85. Over the same levels contrastFactor falls 9.0, 3.3, 1.8 and
            // maxMismatch goes 5, 5, 4.
            case HIGH: {
                this.maxMismatch = 5;
                this.acceptRatio = 0.76f;
                this.widthTolerance = 0.67f;
                this.contrastFactor = 9.0f;
                break;
            }
            case NORMAL: {
                this.maxMismatch = 5;
                this.acceptRatio = 0.75f;
                this.widthTolerance = 0.75f;
                this.contrastFactor = 3.3f;
                break;
            }
            case LOW: {
                this.maxMismatch = 4;
                this.acceptRatio = 0.7f;
                this.widthTolerance = 0.85f;
                this.contrastFactor = 1.8f;
                break;
            }
            default:
                break;
        }
    }

    static {
        // The null argument selects the table-building branch of the constructor.
        defaultInstance = new Code93Reader(null);
    }
}
