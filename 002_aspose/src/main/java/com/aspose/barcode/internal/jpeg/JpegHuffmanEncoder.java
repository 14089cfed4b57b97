package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * Entropy encoder for sequential (baseline) scans: every block is coded whole, its DC as the
 * difference from the previous DC of the same component, then its AC coefficients as zero runs and
 * values. In the gathering pass it only counts symbols, so optimal tables can be built.
 */
class JpegHuffmanEncoder extends EntropyEncoder {
    /**
     * Symbol counts by table id, DC and AC apart; 257 slots each (see buildCodeTable).
     */
    private final long[][] dcCounts = new long[BlockConstants.margin][];
    private final long[][] acCounts = new long[BlockConstants.margin][];
    private final int[] previousDc = new int[BlockConstants.limit];
    private boolean countingOnly;

    public JpegHuffmanEncoder(JpegFrame context) {
        super(context);
    }

    /**
     * One DC and one AC table for each table id the scan's components use. The gathering flag is
     * cleared, so the next pass writes output.
     */
    @Override
    public HuffmanTable[] getTables() {
        ArrayList2<HuffmanTable> tables = new ArrayList2<HuffmanTable>();
        boolean[] dcDone = new boolean[BlockConstants.margin];
        boolean[] acDone = new boolean[BlockConstants.margin];
        ScanHeader scan = getContext().getCurrentComponent();

        for (int i = 0; i < scan.componentIds.length; i++) {
            ComponentInfo info = getContext().getFrameHeader().getComponentTables().get(scan.componentIds[i]);
            int dc = info.getDcTableId() & 0xFF;
            int ac = info.getAcTableId() & 0xFF;

            if (!dcDone[dc]) {
                HuffmanTable table = buildCodeTable(counts(dcCounts, dc));
                table.setClassId((byte) 0);
                table.setId((byte) dc);
                tables.add(table);
                dcDone[dc] = true;
            }

            if (!acDone[ac]) {
                HuffmanTable table = buildCodeTable(counts(acCounts, ac));
                table.setClassId((byte) 1);
                table.setId((byte) ac);
                tables.add(table);
                acDone[ac] = true;
            }
        }

        countingOnly = false;
        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Block slot i belongs to the component getBlockBuffer()[i] of the current scan (the scan's
     * one component when it has one).
     */
    @Override
    public void encodeBlocks(ShortTable[] blocks) {
        ScanHeader scan = getContext().getCurrentComponent();

        for (int i = 0; i < getContext().getWidth(); i++) {
            int componentId = scan.componentIds.length == 1 ? scan.componentIds[0] : scan.getBlockBuffer()[i];
            ComponentInfo info = getContext().getFrameHeader().getComponentTables().get(componentId);
            short[] values = blocks[i].getValues();

            int diff = values[0] - previousDc[componentId];
            previousDc[componentId] = values[0];
            int size = bitSize(diff);
            writeSymbol(true, info.getDcTableId() & 0xFF, size);
            writeValue(diff, size);

            int run = 0;

            for (int k = 1; k < BlockConstants.blockArea; k++) {
                int value = values[ZigZag.order[k]];

                if (value == 0) {
                    run++;
                    continue;
                }

                while (run > 15) {
                    writeSymbol(false, info.getAcTableId() & 0xFF, 0xF0);
                    run -= 16;
                }

                size = bitSize(value);
                writeSymbol(false, info.getAcTableId() & 0xFF, (run << 4) + size);
                writeValue(value, size);
                run = 0;
            }

            // end of block
            if (run > 0) {
                writeSymbol(false, info.getAcTableId() & 0xFF, 0);
            }
        }
    }

    /**
     * Pads the last byte of the scan with 1 bits.
     */
    @Override
    public void finishScan() {
        if (!countingOnly) {
            getContext().getSampleData().flush();
        }
    }

    @Override
    public void accumulateBlocks(ShortTable[] blocks) {
        countingOnly = true;
        encodeBlocks(blocks);
    }

    /**
     * Starts the coded pass of a scan: DC predictors and counts start again from 0.
     */
    @Override
    public void resetStatistics() {
        clear();
    }

    /**
     * Starts the gathering pass of a scan.
     */
    @Override
    public void resetEncoder() {
        countingOnly = true;
        clear();
    }

    private void clear() {
        for (int i = 0; i < previousDc.length; i++) {
            previousDc[i] = 0;
        }

        for (int i = 0; i < BlockConstants.margin; i++) {
            dcCounts[i] = null;
            acCounts[i] = null;
        }
    }

    private static long[] counts(long[][] counts, int id) {
        if (counts[id] == null) {
            counts[id] = new long[257];
        }

        return counts[id];
    }

    /**
     * The number of bits of the magnitude; e.g. 5 and -5 take 3.
     */
    private static int bitSize(int value) {
        int magnitude = value < 0 ? -value : value;
        int size = 0;

        while (magnitude != 0) {
            size++;
            magnitude >>= 1;
        }

        return size;
    }

    /**
     * A negative value is written as its one's complement in size bits; e.g. -5 gives 010.
     */
    private void writeValue(int value, int size) {
        if (size != 0 && !countingOnly) {
            getContext().getSampleData().writeBits(value < 0 ? value - 1 : value, size);
        }
    }

    /**
     * Output uses DC tables under their id and AC tables under 16 + id.
     */
    private void writeSymbol(boolean isDc, int table, int symbol) {
        if (countingOnly) {
            counts(isDc ? dcCounts : acCounts, table)[symbol]++;
        } else {
            HuffmanTable huffmanTable = getContext().getHuffmanTables().get((byte) (isDc ? table : 16 + table));
            getContext().getSampleData().writeBits(huffmanTable.getCodeBySymbol()[symbol],
                huffmanTable.getSizeBySymbol()[symbol]);
        }
    }
}
