/*
 * Entropy-codes progressive JPEG scans with Huffman codes in two passes over the same blocks. With
 * countingOnly set by resetEncoder or accumulateBlocks, each symbol only increments
 * frequencyCounts for its table, and bit writes are dropped. getTables then flushes the pending
 * end-of-band run, builds one table per distinct table id from those counts and clears
 * countingOnly, so later encodeBlocks calls write codes to the context's sample data. The mode
 * chosen in the reset methods routes encodeBlocks to DC first, AC first, DC refine or AC refine
 * coding, and finishScan flushes the last run and the bit stream.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.ArrayHelper;

class HuffmanScanEncoder extends EntropyEncoder {
    /**
     * Symbol counts per Huffman table id, 257 entries each, so table ids must be below 4; a slot
     * serves a DC id or an AC id depending on the scan type.
     */
    private final long[][] frequencyCounts = new long[4][];
    /**
     * Correction bits held in bufferedValues for blocks in the pending end-of-band run; flushRun
     * writes them after that run's symbol.
     */
    private int bufferedCount;
    /**
     * Number of blocks in the pending end-of-band run, emitted as one symbol by flushRun and
     * flushed at the latest when it reaches 32767.
     */
    private int runLength;
    private int[] bufferedValues;
    /**
     * Table id used for every AC symbol; the reset methods set it from the last component listed
     * in the scan.
     */
    private byte componentId;
    private int mode;
    private boolean countingOnly;
    /**
     * DC predictor per component index for DC first scans, cleared by resetStatistics.
     */
    private int[] previousDc = new int[BlockConstants.stride + 1];

    public HuffmanScanEncoder(JpegFrame context) {
        super(context);
    }

    @Override
    public HuffmanTable[] getTables() {
        ArrayList2<HuffmanTable> tables = new ArrayList2<HuffmanTable>();
        // Flushing while countingOnly is still set counts the final end-of-band run before the
        // tables are built, and leaves runLength and bufferedCount at zero for the writing pass.
        flushRun();

        // Marks table ids already built, so components that share a table yield it only once.
        boolean[] dict = new boolean[BlockConstants.margin];

        ScanHeader scan = this.getContext().getCurrentComponent();
        boolean s = scan.spectralStart == 0x00;

        for (int i = 0; i < scan.componentIds.length; i++) {
            int componentId = scan.componentIds[i];
            ComponentInfo info = this.getContext().getFrameHeader().getComponentTables().get(componentId);
            HuffmanTable table = null;

            byte k = info.getAcTableId();

            if (!s && dict[k & 0xFF]) {
                continue;
            }

            // DC scans build class 0 tables only when getAcTable returns 0; DC refine scans write
            // raw bits and have no symbols to count.
            if (s) {
                if (scan.getAcTable() != 0x00) {
                    continue;
                }

                k = info.getDcTableId();

                if (dict[k & 0xFF]) {
                    continue;
                }

                table = buildCodeTable(frequencyCounts[k & 0xFF]);
                table.setClassId((byte) 0x00);
                table.setId(k);
            } else {
                table = buildCodeTable(frequencyCounts[k & 0xFF]);
                table.setClassId((byte) 0x01);
                table.setId(k);
            }

            tables.add(table);
            dict[k & 0xFF] = true;
        }

        // From here on writeSymbol emits codes instead of counting them.
        this.countingOnly = false;
        return tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeBlocks(ShortTable[] blocks) {
        // mode is set by the reset methods: 0 DC first, 1 AC first, 2 DC refine, 3 AC refine.
        switch (mode) {
            case 0: {
                this.encodeDcFirst(blocks);
                break;
            }

            case 1: {
                this.encodeAcFirst(blocks);
                break;
            }

            case 2: {
                this.encodeDcRefine(blocks);
                break;
            }

            case 3: {
                this.encodeAcRefine(blocks);
                break;
            }

            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void finishScan() {
        flushRun();
        writeEob();
    }

    @Override
    public void accumulateBlocks(ShortTable[] blocks) {
        this.countingOnly = true;
        this.encodeBlocks(blocks);
    }

    @Override
    public void resetStatistics() {
        java.util.Arrays.fill(previousDc, 0);

        // A spectral start of 0 marks a DC scan, whose counts are kept per DC table id; AC scans
        // keep them per AC table id.
        boolean isFirst = this.getContext().getCurrentComponent().spectralStart == 0x00;
        ScanHeader scan = this.getContext().getCurrentComponent();

        for (int i = 0; i < scan.componentIds.length; i++) {
            int componentIndex = scan.componentIds[i];
            ComponentInfo info = this.getContext().getFrameHeader().getComponentTables().get(componentIndex);
            byte componentId = isFirst ? info.getDcTableId() : info.getAcTableId();

            if (!isFirst) {
                this.componentId = componentId;

                if (bufferedValues == null) {
                    bufferedValues = new int[1000];
                }
            }

            if (this.frequencyCounts[componentId & 0xFF] == null) {
                this.frequencyCounts[componentId & 0xFF] = new long[257];
            }

            // Clears 257 counts, the whole array as allocated above.
            ArrayHelper.clear(ArrayHelper.wrap(frequencyCounts[componentId & 0xFF]), 0, 257);
        }

        if (scan.getAcTable() == 0x00) {
            this.mode = isFirst ? 0 : 1;
        } else {
            this.mode = isFirst ? 2 : 3;
        }
    }

    @Override
    public void resetEncoder() {
        // Unlike resetStatistics, this enters counting mode, keeps previousDc, and allocates a
        // fresh 1000-entry bufferedValues only for AC refine scans.
        this.countingOnly = true;
        boolean isFirst = getContext().getCurrentComponent().spectralStart == 0x00;

        ScanHeader scan = getContext().getCurrentComponent();
        for (int i = 0; i < scan.componentIds.length; i++) {
            int j = scan.componentIds[i];
            ComponentInfo info = getContext().getFrameHeader().getComponentTables().get(j);
            componentId = isFirst ? info.getDcTableId() : info.getAcTableId();

            if (frequencyCounts[componentId & 0xFF] == null) {
                frequencyCounts[componentId & 0xFF] = new long[257];
            }

            ArrayHelper.clear(ArrayHelper.wrap(frequencyCounts[componentId & 0xFF]), 0, frequencyCounts[componentId & 0xFF].length);
        }

        if (scan.getAcTable() == 0x00) {
            mode = isFirst ? 0 : 1;
        } else {
            mode = isFirst ? 2 : 3;

            if (!isFirst) {
                bufferedValues = new int[1000];
            }
        }
    }

    /**
     * Codes the band of AC coefficients of blocks[0] in zigzag order. Here the local eobRun counts
     * zeros before the next nonzero value; zeros at the end of the band make the block join the
     * shared end-of-band run instead.
     */
    public void encodeAcFirst(ShortTable[] blocks) {
        int k = getContext().getCurrentComponent().spectralStart & 0xFF;
        int eobRun = 0;

        while (k <= (getContext().getCurrentComponent().spectralEnd & 0xFF)) {
            short zigZagCoefficient = blocks[0].getValues()[ZigZag.order[k]];
            if (zigZagCoefficient == 0) {
                // run length
                eobRun++;
                k++;
            } else {
                int bitEncoded = 0;
                int value;

                // A negative value is sent as the complement of its magnitude: -5 gives value 5
                // and bitEncoded ~5, whose low three bits are 010.
                if (zigZagCoefficient < 0) {
                    value = -zigZagCoefficient;
                    value = value >> getContext().getCurrentComponent().getBitShift();
                    bitEncoded = (~value);
                } else {
                    value = zigZagCoefficient;
                    value = value >> getContext().getCurrentComponent().getBitShift();
                    bitEncoded = value;
                }

                // A coefficient that the bit shift reduces to zero is handled like a zero.
                if (value == 0) {
                    eobRun++;
                    k++;
                } else {
                    // The pending end-of-band run belongs to earlier blocks, so it has to be
                    // written before this block's first symbol.
                    if (runLength > 0) {
                        flushRun();
                    }

                    // encode run length
                    while (eobRun > 15) {
                        // Symbol 240 stands for 16 zeros, so a run of 20 emits it once and leaves
                        // 4 for the value's own symbol.
                        writeSymbol(false, componentId, 240);
                        eobRun -= 16;
                    }

                    // encode bits
                    int bitSize = 1;
                    // bitSize ends as the count of significant bits: 5 shifts to 2, 1, 0, giving
                    // 3.
                    while ((value >>= 1) != 0) {
                        bitSize++;
                    }

                    if (bitSize > maxCodeLength) {
                        throw new com.aspose.barcode.internal.Exceptions.Exception("Bad dct coef");
                    }

                    // The zero run goes in the high nibble and the size in the low nibble, e.g.
                    // run 4 and size 3 give 67.
                    writeSymbol(false, componentId, (eobRun << 4) + bitSize);
                    writeBits(bitEncoded, bitSize);
                    eobRun = 0;
                    k++;
                }
            }
        }

        if (eobRun > 0) {
            runLength++;

            // 32767 is the largest run flushRun can express, as symbol 224 with 14 extra bits.
            if (runLength == 32767) {
                flushRun();
            }
        }
    }

    /**
     * Codes the DC coefficient of each of getWidth() blocks as the difference from the previous DC
     * of the component named by the block buffer; previous 10 and current 7 give -3.
     */
    public void encodeDcFirst(ShortTable[] blocks) {
        for (int i = 0; i < getContext().getWidth(); i++) {
            int coefficient = blocks[i].getValues()[0] >> getContext().getCurrentComponent().getBitShift();
            int diff = coefficient - previousDc[getContext().getCurrentComponent().getBlockBuffer()[i]];
            previousDc[getContext().getCurrentComponent().getBlockBuffer()[i]] = coefficient;
            int bitEncoded = diff;
            int neg = diff;

            // For negative differences diff - 1 is sent: -3 becomes -4, whose low two bits are 00,
            // with bitSize 2.
            if (diff < 0) {
                neg = -neg;
                bitEncoded--;
            }

            int bitSize = 0;
            while (neg != 0) {
                bitSize++;
                neg >>= 1;
            }

            if (bitSize > maxCodeLength + 1) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("Bad dct coef");
            }

            int j = getContext().getCurrentComponent().getBlockBuffer()[i];
            ComponentInfo info = getContext().getFrameHeader().getComponentTables().get(j);
            // A zero difference emits only size symbol 0 and no extra bits.
            writeSymbol(true, info.getDcTableId(), bitSize);

            if (bitSize != 0) {
                writeBits(bitEncoded, bitSize);
            }
        }
    }

    /**
     * Codes one refinement of blocks[0]. The first pass stores shifted magnitudes and sets r to
     * the last position whose magnitude is exactly 1, that is, a coefficient that becomes nonzero
     * in this scan.
     */
    public void encodeAcRefine(ShortTable[] blocks) {
        int r = 0;
        int[] absZigZagCoefficient = new int[BlockConstants.blockArea];

        ScanHeader scan = getContext().getCurrentComponent();
        for (int k = scan.spectralStart & 0xFF; k <= (scan.spectralEnd & 0xFF); k++) {
            int zigZagCoefficient = blocks[0].getValue(ZigZag.order[k]);
            if (zigZagCoefficient < 0) {
                zigZagCoefficient = -zigZagCoefficient;
            }

            zigZagCoefficient = zigZagCoefficient >> scan.getBitShift();
            absZigZagCoefficient[k] = zigZagCoefficient;

            if (zigZagCoefficient == 1) {
                r = k;
            }
        }

        int eobRun = 0;
        int cc = 0;
        // This block's correction bits are buffered after those already held for the pending
        // end-of-band run.
        int offset = bufferedCount;

        for (int k = scan.spectralStart & 0xFF; k <= (scan.spectralEnd & 0xFF); k++) {
            int coef = absZigZagCoefficient[k];
            // Only magnitude-0 coefficients count toward the zero run; coefficients nonzero from
            // earlier scans are skipped over.
            if (coef == 0) {
                eobRun++;
            } else {
                // 16-zero symbols are written only while a newly nonzero coefficient still
                // follows; otherwise the zeros are left to the end-of-band run. Each such symbol
                // is followed by the correction bits buffered before it.
                while (eobRun > 15 && k <= r) {
                    flushRun();
                    writeSymbol(false, componentId, 240);
                    eobRun -= 16;
                    writeBuffered(offset, cc);
                    offset = 0;
                    cc = 0;
                }

                // Coefficients already nonzero from earlier scans contribute their current low bit
                // as a correction bit.
                if (coef > 1) {
                    bufferedValues[offset + cc++] = (char) (coef & 1);
                } else {
                    // The pending run and its buffered bits go out first; this block's bits still
                    // sit from offset on, and any later ones restart at index 0.
                    flushRun();
                    writeSymbol(false, componentId, (eobRun << 4) + 1);
                    // Sign bit: 1 for a non-negative coefficient, 0 for a negative one.
                    writeBits(blocks[0].getValues()[ZigZag.order[k]] >= 0 ? 1 : 0, 1);

                    writeBuffered(offset, cc);
                    offset = 0;
                    cc = 0;
                    eobRun = 0;
                }
            }
        }

        // Trailing zeros or unsent correction bits add the block to the end-of-band run, and
        // growing bufferedCount keeps its bits buffered.
        if (eobRun > 0 || cc > 0) {
            runLength++;
            this.bufferedCount += cc;

            // The buffer check keeps room in the 1000-entry bufferedValues for one more block,
            // which adds at most blockArea bits.
            if (runLength == 32767 || this.bufferedCount > 1000 - BlockConstants.blockArea + 1) {
                flushRun();
            }
        }
    }

    /**
     * DC refinement sends only the bit of each block's DC coefficient selected by the bit shift,
     * with no Huffman symbol.
     */
    public void encodeDcRefine(ShortTable[] blocks) {
        for (int i = 0; i < getContext().getWidth(); i++) {
            int t = blocks[i].getValues()[0] >> getContext().getCurrentComponent().getBitShift();
            writeBits(t, 1);
        }
    }

    /**
     * All bit output passes through here, so counting mode drops it.
     */
    private void writeBits(int bits, int count) {
        if (!countingOnly) {
            this.getContext().getSampleData().writeBits(bits, count);
        }
    }

    private void writeBuffered(int k, int cc) {
        if (countingOnly) {
            return;
        }

        for (int i = 0; i < cc; i++) {
            writeBits(bufferedValues[k + i], 1);
        }
    }

    private void writeEob() {
        if (!countingOnly) {
            getContext().getSampleData().flush();
        }
    }

    /**
     * Emits the run as symbol bitSize << 4 followed by the low bitSize bits of runLength, where
     * bitSize is floor(log2(runLength)); runLength 5 gives bitSize 2, symbol 32 and bits 01. The
     * buffered correction bits follow, and both counters return to zero.
     */
    private void flushRun() {
        if (runLength > 0) {
            int bitSize = 0;
            int run = runLength;

            while ((run >>= 1) != 0) {
                bitSize++;
            }

            if (bitSize > 14) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("Huff missing code");
            }

            writeSymbol(false, componentId, bitSize << 4);

            if (bitSize != 0) {
                writeBits(runLength, bitSize);
            }

            runLength = 0;
            writeBuffered(0, bufferedCount);
            bufferedCount = 0;
        }
    }

    private void writeSymbol(boolean isDc, byte table, int value) {
        if (countingOnly) {
            frequencyCounts[table & 0xFF][value]++;
        } else {
            if (!isDc) {
                // AC tables are looked up under their id plus 16, e.g. AC table 1 as 17, and DC
                // tables under their plain id.
                table = (byte) (16 + (table & 0xFF));
            }

            this.writeBits(getContext().getHuffmanTables().get(table).getCodeBySymbol()[value], getContext().getHuffmanTables().get(table).getSizeBySymbol()[value]);
        }
    }
}
