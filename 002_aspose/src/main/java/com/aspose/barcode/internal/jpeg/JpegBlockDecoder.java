package com.aspose.barcode.internal.jpeg;

/**
 * Scan decoder for sequential (non-progressive) Huffman scans: each block is read whole, its DC
 * difference with the component's DC table and coefficients 1 to 63 with its AC table.
 */
class JpegBlockDecoder extends EntropyDecoder {
    /**
     * One DC predictor per component index.
     */
    private final int[] predictions = new int[BlockConstants.limit];
    private int restartCountdown;

    public JpegBlockDecoder(DecoderState stream) {
        super(stream);
    }

    /**
     * Block slot i belongs to the component getBlockBuffer()[i] of the scan. Returns false when
     * the reader runs out of data before the blocks are complete.
     */
    @Override
    public boolean decodeBlock(EntryHolder holder) {
        if (this.stream.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
            this.handleRestart();
        }

        for (int i = 0; i < this.stream.getComponentCount(); i++) {
            int componentIndex = this.stream.getScanDecoder().getBlockBuffer()[i];
            ComponentInfo info = this.stream.getFrameHeader().getComponentTables().get(componentIndex);
            HuffmanTable dcTable = this.stream.getHuffmanTables().get((int) info.getDcTableId() & 0xFF);
            HuffmanTable acTable = this.stream.getHuffmanTables().get(0x10 | ((int) info.getAcTableId() & 0xFF));
            short[] values = holder.getEntries()[i].getValues();

            int[] it = new int[1];
            if (!decodeSymbol(dcTable, it)) {
                return false;
            }

            int s = it[0];
            if (s != 0) {
                int[] t = new int[1];
                if (!this.reader.readBits(s, t)) {
                    return false;
                }

                s = extend(t[0], s);
            }

            predictions[componentIndex] += s;
            values[0] = (short) predictions[componentIndex];

            for (int k = 1; k < BlockConstants.blockArea; k++) {
                if (!decodeSymbol(acTable, it)) {
                    return false;
                }

                // High nibble is the zero run, low nibble the bit size; 0x00 ends the block and
                // 0xF0 skips 16 zeros.
                int r = it[0] >> 4;
                int size = it[0] & 0x0F;

                if (size == 0) {
                    if (r != 15) {
                        break;
                    }

                    k += 15;
                    continue;
                }

                k += r;
                if (k >= BlockConstants.blockArea) {
                    throw new com.aspose.barcode.internal.Exceptions.Exception("Corrupt jpeg scan data");
                }

                int[] bits = new int[1];
                if (!this.reader.readBits(size, bits)) {
                    return false;
                }

                values[ZigZag.order[k]] = (short) extend(bits[0], size);
            }
        }

        this.restartCountdown--;
        return true;
    }

    @Override
    public void reset() {
        this.restartCountdown = this.stream.getFrameHeader().getRestartInterval();

        for (int i = 0; i < predictions.length; i++) {
            predictions[i] = 0;
        }
    }

    /**
     * Expects one of RST0..RST7, after which the DC predictors start again from 0.
     */
    private void handleRestart() {
        byte marker = reader.readMarker();

        if ((marker & 0xFF) < 0xD0 || (marker & 0xFF) > 0xD7) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("Invalid jpeg marker");
        }

        reset();
    }
}
