package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.qr.QrVersionTables;

/**
 * The QR tables of qr.QrVersionTables under the names the QR encoder classes of this package use.
 */
class QrTables
{
    /**
     * The two Shift JIS blocks encodable in Kanji mode, inclusive bounds.
     */
    public static final char[] KANJI_RANGE_1 = QrVersionTables.shiftJisLowRanges;
    public static final char[] KANJI_RANGE_2 = QrVersionTables.shiftJisHighRanges;
    public static final char[] KanjiOffset = QrVersionTables.shiftJisLowRanges;
    public static final char[] KanjiUpperOffset = QrVersionTables.shiftJisHighRanges;

    /**
     * Alphanumeric-mode value of each character code below 96, -1 when not encodable.
     */
    public static final int[] ALPHANUMERIC_VALUES = QrVersionTables.alphanumericValues;
    public static final int[] AlphaNumeric = QrVersionTables.alphanumericValues;

    /**
     * Character count indicator bits: rows 1 to 3 are the version bands 1-9, 10-26, 27-40, columns
     * the CharacterMode values.
     */
    public static final int[][] CharacterCounts = QrVersionTables.microEcCodewords;

    /**
     * Mode indicator of each CharacterMode value (numeric 1, alphanumeric 2, bytes 4, Kanji 8).
     */
    public static final int[] ModeIndicators = QrVersionTables.powersOfTwo;

    /**
     * Micro QR mode indicator of each CharacterMode value (numeric 0, alphanumeric 1, bytes 2,
     * Kanji 3).
     */
    public static final int[] MODE_INDICATORS = QrVersionTables.microVersionShifts;

    /**
     * Micro QR mode indicator length in bits per version M1 to M4 (index 1 to 4).
     */
    public static final int[] MODE_BITS = QrVersionTables.microFormatIndexes;

    /**
     * Micro QR character count indicator bits per version (row 1 to 4) and CharacterMode value; -1
     * where the version cannot hold the mode.
     */
    public static final int[][] CHAR_COUNT_BITS = QrVersionTables.microRemainders;

    /**
     * Format information module positions, one per format bit.
     */
    public static final int[][] FORMAT_INFO_POSITIONS = QrVersionTables.formatPositions;

    /**
     * Alignment pattern centres per version - 1, padded with -1.
     */
    public static final int[][] ALIGNMENT_POSITIONS = QrVersionTables.alignmentPositions;

    public static final int[][] ALIGNMENT_PATTERN = QrVersionTables.alignmentPattern;
    public static final int[][] FINDER_PATTERN = QrVersionTables.finderPattern;
    public static final int[][] HORIZONTAL_SEPARATOR = QrVersionTables.horizontalSeparator;
    public static final int[][] VERTICAL_SEPARATOR = QrVersionTables.verticalSeparator;

    /**
     * One version and error level of a symbol (qr.QrVersionTables.VersionInfo): block layout,
     * matrix size and data capacity.
     */
    static class ByteEncoder
    {
        public final int version;
        public final QRErrorLevel ecLevel;
        public final int ecCodewordsPerBlock;
        public final int group1Blocks;
        public final int group1Data;
        public final int group2Blocks;
        public final int group2Data;
        public final int width;
        public final int height;
        private final QrVersionTables.VersionInfo info;

        ByteEncoder(QrVersionTables.VersionInfo info)
        {
            this.info = info;
            this.version = info.version;
            this.ecLevel = info.errorLevel;
            this.ecCodewordsPerBlock = info.ecCodewords;
            this.group1Blocks = info.group1Blocks;
            this.group1Data = info.dataCodewords;
            this.group2Blocks = info.group2Blocks;
            this.group2Data = info.group2Codewords;
            // VersionInfo keeps the matrix width as remainderBits and its height as totalCodewords
            // (qr.QrEncoder.buildMatrix reads them so).
            this.width = info.remainderBits;
            this.height = info.totalCodewords;
        }

        /**
         * The data capacity in bits.
         */
        public int getCapacity()
        {
            return info.getCapacity();
        }

        public int getDataBits()
        {
            return getCapacity();
        }

        public int getDataCapacity()
        {
            return getCapacity();
        }

        /**
         * The data capacity in bits (terminateMessage compares it with the bit list size).
         */
        public int getTotalCodewords()
        {
            return getCapacity();
        }
    }

    /**
     * The table of all versions (qr.QrVersionTables.VersionTable).
     */
    static class QrCapacityLookup
    {
        private static QrCapacityLookup instance;

        public static QrCapacityLookup getInstance()
        {
            if (instance == null)
            {
                instance = new QrCapacityLookup();
            }
            return instance;
        }

        /**
         * The entry of that type, version and level; throws BarCodeException when there is none.
         */
        public ByteEncoder find(BaseEncodeType type, int version, QRErrorLevel level)
        {
            return new ByteEncoder(QrVersionTables.VersionTable.getInstance().findVersion(type, version, level));
        }

        public ByteEncoder lookup(BaseEncodeType type, int version, QRErrorLevel level)
        {
            return find(type, version, level);
        }
    }

    /**
     * The version table under the name the rectangular Micro QR encoder uses.
     */
    static class CapacityTable extends QrCapacityLookup
    {
        private static CapacityTable instance;

        public static CapacityTable getInstance()
        {
            if (instance == null)
            {
                instance = new CapacityTable();
            }
            return instance;
        }

        public ByteEncoder get(BaseEncodeType type, int version, QRErrorLevel level)
        {
            return find(type, version, level);
        }
    }
}
