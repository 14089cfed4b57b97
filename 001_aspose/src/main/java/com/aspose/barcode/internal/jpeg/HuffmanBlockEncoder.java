/*
 * Performs progressive-JPEG Huffman entropy coding for one scan, in one of four modes: DC first,
 * AC first, DC refinement or AC refinement. It is used in two passes. `startGatheringPass` and
 * `gatherMcu` run the same coding path but only count symbols into `symbolCounts`.
 * `buildOptimalTables` turns those counts into tables and switches counting off.
 * `startEncodingPass` and `encodeMcu` then write real codes through the encoder's bit writer, and
 * `finishPass` ends the scan. End-of-band runs, buffered refinement bits and per-component DC
 * predictors persist across MCUs within a pass.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import net.sf.retrotranslator.runtime.java.lang._Byte;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class HuffmanBlockEncoder extends EntropyEncoder {
    /**
     * Symbol frequencies per Huffman table number 0 to 3, with 257 counters each, indexed by
     * symbol value. They are allocated lazily and zeroed by both start methods.
     */
    private final long[][] symbolCounts = new long[4][];
    /**
     * Number of refinement bits at the front of `correctionBits` that belong to blocks inside the
     * pending end-of-band run. They are written out, and the count reset, by `emitEobRun`.
     */
    private int correctionBitCount;
    /**
     * Number of consecutive blocks that ended in end-of-band and have not been emitted yet. It is
     * flushed at 32767, the largest run a single EOB symbol can carry.
     */
    private int eobRun;
    private int[] correctionBits;
    private byte acTableIndex;
    /**
     * Selects the `encodeMcu` path. It is set by both start methods from the spectral start and
     * the successive-approximation high bit.
     */
    private int mode;
    /**
     * While true, symbols are only counted and every bit write, correction-bit write and flush is
     * suppressed.
     */
    private boolean gatherStatistics;
    /**
     * Previous point-transformed DC value per scan component, used for differential DC coding.
     * Every pass starts from zero.
     */
    private int[] lastDcValues = new int[JpegConstants.MAX_COMPS_IN_SCAN + 1];

    public HuffmanBlockEncoder(JpegEncoder encoderFactory) {
        super(encoderFactory);
    }

    /**
     * Emits any pending end-of-band run first, so its symbol is included in the counts.
     * `tableDone` makes components that share a table number produce one table.
     */
    public HuffmanTable[] buildOptimalTables() {
        ObjectList<HuffmanTable> objectList = new ObjectList<>();
        emitEobRun();
        boolean[] tableDone = new boolean[JpegConstants.NUM_HUFF_TABLES];
        ScanHeader scan = getEncoder().getScanHeader();
        boolean isDC = scan.spectralStart == 0;
        // A DC refinement scan (`Ah` != 0) sends raw bits only, so it contributes no table.
        for (int idx = 0; idx < scan.componentIds.length; ++idx) {
            ComponentInfo component = (ComponentInfo) getEncoder().getFrameHeader().getComponents().get(_Integer.valueOf(scan.componentIds[idx]));
            byte huffTableIdx;
            huffTableIdx = isDC ? component.getDcTableNo() : component.getAcTableNo();
            if (tableDone[huffTableIdx & 255]) continue;
            HuffmanTable table;
            if (isDC) {
                if (scan.getSuccessiveApproxHigh() != 0) continue;
                huffTableIdx = component.getDcTableNo();
                if (tableDone[huffTableIdx & 255]) continue;
                table = generateOptimalTable(this.symbolCounts[huffTableIdx & 255]);
                table.setTableClass((byte) 0);
                table.setTableId(huffTableIdx);
            } else {
                table = generateOptimalTable(this.symbolCounts[huffTableIdx & 255]);
                table.setTableClass((byte) 1);
                table.setTableId(huffTableIdx);
            }
            objectList.add(table);
            tableDone[huffTableIdx & 255] = true;
        }
        // Encoding after gathering depends on this reset, because `startEncodingPass` does not
        // clear the flag itself.
        this.gatherStatistics = false;
        return objectList.toArray(new HuffmanTable[0]);
    }

    public void encodeMcu(DctBlock[] bufferBlocks) {
        // 0: DC first scan, 1: AC first scan, 2: DC refinement, 3: AC refinement
        switch (this.mode) {
        case 0: {
            this.encodeDcFirst(bufferBlocks);
            break;
        }
        case 1: {
            this.encodeAcFirst(bufferBlocks);
            break;
        }
        case 2: {
            this.encodeDcRefine(bufferBlocks);
            break;
        }
        case 3: {
            this.encodeAcRefine(bufferBlocks);
            break;
        }
        default: {
            throw new ArgumentOutOfRangeException();
        }
        }
    }

    /**
     * The pending EOB run must be written before the flush, so it lands inside the final bytes.
     */
    public void finishPass() {
        emitEobRun();
        flushBits();
    }

    public void gatherMcu(DctBlock[] blocks) {
        // Set on every call, so a gathering call always counts even if a pass start was skipped.
        this.gatherStatistics = true;
        this.encodeMcu(blocks);
    }

    public void startEncodingPass() {
        // Runs after `buildOptimalTables` in the two-pass flow. The counts are zeroed here too.
        this.lastDcValues = new int[JpegConstants.MAX_COMPS_IN_SCAN + 1];
        boolean isDC = getEncoder().getScanHeader().spectralStart == 0;
        ScanHeader scan = getEncoder().getScanHeader();
        for (int idx = 0; idx < scan.componentIds.length; ++idx) {
            int componentIdx = scan.componentIds[idx];
            ComponentInfo component = (ComponentInfo) getEncoder().getFrameHeader().getComponents().get(_Integer.valueOf(componentIdx));
            byte huffTableIdx;
            huffTableIdx = isDC ? component.getDcTableNo() : component.getAcTableNo();
            // AC scans in progressive JPEG hold a single component, so `acTableIndex` names the
            // one AC table of the scan. The 1000-entry correction buffer is allocated only once
            // and then reused.
            if (!isDC) {
                this.acTableIndex = huffTableIdx;
                if (this.correctionBits == null) {
                    this.correctionBits = new int[1000];
                }
            }
            if (this.symbolCounts[huffTableIdx & 255] == null) {
                this.symbolCounts[huffTableIdx & 255] = new long[257];
            }
            ArrayWrapper.clear(ArrayWrapper.fromLongs(this.symbolCounts[huffTableIdx & 255]), 0, 257);
        }
        // `Ah` == 0 marks a first scan for the band. Any other value marks a refinement of bits
        // already sent.
        if (scan.getSuccessiveApproxHigh() == 0) {
            this.mode = isDC ? 0 : 1;
        } else {
            this.mode = isDC ? 2 : 3;
        }
    }

    public void startGatheringPass() {
        this.gatherStatistics = true;
        this.lastDcValues = new int[JpegConstants.MAX_COMPS_IN_SCAN + 1];
        boolean isDC = getEncoder().getScanHeader().spectralStart == 0;
        ScanHeader scan = getEncoder().getScanHeader();
        for (int idx = 0; idx < scan.componentIds.length; ++idx) {
            int componentIdx = scan.componentIds[idx];
            ComponentInfo component = (ComponentInfo) getEncoder().getFrameHeader().getComponents().get(_Integer.valueOf(componentIdx));
            byte huffTableIdx;
            huffTableIdx = isDC ? component.getDcTableNo() : component.getAcTableNo();
            // Assigned even in DC scans, where it is unused.
            this.acTableIndex = huffTableIdx;
            if (this.symbolCounts[huffTableIdx & 255] == null) {
                this.symbolCounts[huffTableIdx & 255] = new long[257];
            }
            ArrayWrapper.clear(ArrayWrapper.fromLongs(this.symbolCounts[huffTableIdx & 255]), 0, this.symbolCounts[huffTableIdx & 255].length);
        }
        if (scan.getSuccessiveApproxHigh() == 0) {
            this.mode = isDC ? 0 : 1;
        } else {
            this.mode = isDC ? 2 : 3;
            if (!isDC) {
                // A fresh buffer is allocated on every gathering pass of an AC refinement scan.
                this.correctionBits = new int[1000];
            }
        }
    }

    public void encodeAcFirst(DctBlock[] blocks) {
        // Only block 0 is read, because an AC scan carries one block per MCU. `n` counts zero
        // coefficients since the last nonzero one.
        int n = 0;
        for (int k = getEncoder().getScanHeader().spectralStart & 255; k <= (getEncoder().getScanHeader().spectralEnd & 255); ++k) {
            int m;
            int val = blocks[0].getCoefficients()[ZigZagOrder.NATURAL_ORDER[k]];
            if (val == 0) {
                ++n;
                continue;
            }
            // The point transform shifts the magnitude right by `Al`. For a negative value, `m`
            // becomes the ones' complement, whose low bits JPEG stores. For -5 with `Al`=0, val=5
            // and m=~5, whose low 3 bits are 010.
            if (val < 0) {
                val = -val >> getEncoder().getScanHeader().getSuccessiveApproxLow();
                m = ~val;
            } else {
                val >>= getEncoder().getScanHeader().getSuccessiveApproxLow();
                m = val;
            }
            // A coefficient that the shift reduces to zero extends the zero run like a real zero.
            if (val == 0) {
                ++n;
                continue;
            }
            // A pending EOB run has to be emitted before any new nonzero symbol in the band.
            if (this.eobRun > 0) {
                this.emitEobRun();
            }
            // Symbol 240 (run 15, size 0) stands for 16 zeros, because the run field holds at most
            // 15.
            while (n > 15) {
                this.emitSymbol(false, this.acTableIndex, 240);
                n -= 16;
            }
            // `format` becomes the bit length of the magnitude; 5 (binary 101) gives 3.
            int format = 1;
            while ((val >>= 1) != 0) {
                ++format;
            }
            if (format > maxCoefBits) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("Bad dct coef");
            }
            // The symbol packs run and size as run<<4 | size. A run of 2 with size 3 gives 35.
            this.emitSymbol(false, this.acTableIndex, (n << 4) + format);
            emitBits(m, format);
            n = 0;
        }
        // Trailing zeros end the block with end-of-band. This is deferred into the shared run
        // instead of being written per block.
        if (n > 0) {
            ++this.eobRun;
            if (this.eobRun == 32767) {
                this.emitEobRun();
            }
        }
    }

    public void encodeDcFirst(DctBlock[] blocks) {
        // Handles every block of the MCU, which may span several components. The component of each
        // block comes from the scan's MCU component index table.
        for (int idx = 0; idx < getEncoder().getBlocksInMcu(); ++idx) {
            int val = blocks[idx].getCoefficients()[0] >> getEncoder().getScanHeader().getSuccessiveApproxLow();
            int diff = val - this.lastDcValues[getEncoder().getScanHeader().getMcuComponentIndices()[idx]];
            this.lastDcValues[getEncoder().getScanHeader().getMcuComponentIndices()[idx]] = val;
            // For a negative difference, `diff` is decremented so its low `ss` bits are the ones'
            // complement. A diff of -3 gives ss=2 and diff=-4, whose low two bits are 00, the
            // complement of 11.
            int tempValue = diff;
            if (tempValue < 0) {
                tempValue = -tempValue;
                --diff;
            }
            // `ss` is the bit length of |diff|. A zero difference gives ss=0 and writes no extra
            // bits.
            int ss = 0;
            while (tempValue != 0) {
                ++ss;
                tempValue >>= 1;
            }
            if (ss > maxCoefBits + 1) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("Bad dct coef");
            }
            int componentIdx = getEncoder().getScanHeader().getMcuComponentIndices()[idx];
            this.emitSymbol(true, ((ComponentInfo) getEncoder().getFrameHeader().getComponents().get(_Integer.valueOf(componentIdx))).getDcTableNo(), ss);
            if (ss != 0) {
                emitBits(diff, ss);
            }
        }
    }

    public void encodeAcRefine(DctBlock[] blocks) {
        int m;
        // `eobrun` here is the zero run inside this block. It is distinct from the field `eobRun`,
        // which counts whole blocks.
        int eobrun = 0;
        int[] absvalues = new int[JpegConstants.DCT_SIZE_SQUARED];
        ScanHeader scan = getEncoder().getScanHeader();
        int eobx = 0;
        // First loop: stores the `Al`-shifted magnitude at each position. `eobx` becomes the last
        // position whose magnitude is exactly 1, meaning the coefficient becomes nonzero in this
        // scan.
        for (int k = scan.spectralStart & 255; k <= (scan.spectralEnd & 255); ++k) {
            int v1 = blocks[0].getCoefficient(ZigZagOrder.NATURAL_ORDER[k]);
            if (v1 < 0) {
                v1 = -v1;
            }
            if ((m = (v1 >>= scan.getSuccessiveApproxLow())) == 1) {
                eobx = k;
            }
            absvalues[k] = m;
        }
        int r = 0;
        // This block's buffered bits are appended after the bits already pending for the EOB run.
        // After the first symbol is emitted, `emitEobRun` has drained those earlier bits, so
        // writing restarts at index 0.
        int bitBufferIdx = this.correctionBitCount;
        for (int k = scan.spectralStart & 255; k <= (scan.spectralEnd & 255); ++k) {
            m = absvalues[k];
            if (m == 0) {
                ++eobrun;
                continue;
            }
            // Runs of 16 zeros are written as symbol 240 only while a newly nonzero coefficient
            // still follows. Zeros after `eobx` are left to the end-of-band. The pending EOB run
            // must precede each symbol 240.
            while (eobrun > 15 && k <= eobx) {
                this.emitEobRun();
                this.emitSymbol(false, this.acTableIndex, 240);
                eobrun -= 16;
                this.emitCorrectionBits(bitBufferIdx, r);
                bitBufferIdx = 0;
                r = 0;
            }
            if (m > 1) {
                // coefficients already nonzero only contribute a correction bit, buffered until the next symbol
                this.correctionBits[bitBufferIdx + r] = (char)(m & 1);
                ++r;
                continue;
            }
            // A newly nonzero coefficient (magnitude 1) is written as run<<4 | 1, then its sign
            // bit (1 for positive, 0 for negative), then the correction bits buffered since the
            // previous symbol.
            this.emitEobRun();
            this.emitSymbol(false, this.acTableIndex, (eobrun << 4) + 1);
            this.emitBits(blocks[0].getCoefficients()[ZigZagOrder.NATURAL_ORDER[k]] < 0 ? 0 : 1, 1);
            this.emitCorrectionBits(bitBufferIdx, r);
            bitBufferIdx = 0;
            r = 0;
            eobrun = 0;
        }
        // Leftover zeros or buffered bits make this block part of the EOB run, and its bits join
        // the pending count. The run is flushed when the count reaches its limit, or when fewer
        // than a block's worth of free slots would remain in the 1000-entry buffer.
        if (eobrun > 0 || r > 0) {
            ++this.eobRun;
            this.correctionBitCount += r;
            if (this.eobRun == 32767 || this.correctionBitCount > 1000 - JpegConstants.DCT_SIZE_SQUARED + 1) {
                this.emitEobRun();
            }
        }
    }

    /**
     * Writes one raw bit per block: the lowest bit of the DC value after the `Al` shift, that is,
     * bit `Al` of the coefficient. No Huffman symbol is involved.
     */
    public void encodeDcRefine(DctBlock[] blocks) {
        for (int idx = 0; idx < getEncoder().getBlocksInMcu(); ++idx) {
            int val = blocks[idx].getCoefficients()[0] >> getEncoder().getScanHeader().getSuccessiveApproxLow();
            this.emitBits(val, 1);
        }
    }

    private void emitBits(int code, int size) {
        if (!this.gatherStatistics) {
            getEncoder().getBitWriter().writeBits(code, size);
        }
    }

    /**
     * `start` is an offset into `correctionBits`. Nothing is written while gathering.
     */
    private void emitCorrectionBits(int start, int count) {
        if (this.gatherStatistics) {
            return;
        }
        for (int k = 0; k < count; ++k) {
            this.emitBits(this.correctionBits[start + k], 1);
        }
    }

    private void flushBits() {
        if (!this.gatherStatistics) {
            getEncoder().getBitWriter().flush();
        }
    }

    // Writes the pending end-of-band run followed by the correction bits buffered with it
    private void emitEobRun() {
        // The EOB symbol is log2(run)<<4, followed by that many low bits of the run. A run of 5
        // gives format 2, symbol 32, and the bits 01. A run of 1 gives symbol 0 and no extra bits.
        if (this.eobRun > 0) {
            int n2 = this.eobRun;
            int format = 0;
            while ((n2 >>= 1) != 0) {
                ++format;
            }
            if (format > 14) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("Huff missing code");
            }
            this.emitSymbol(false, this.acTableIndex, format << 4);
            if (format != 0) {
                this.emitBits(this.eobRun, format);
            }
            this.eobRun = 0;
            this.emitCorrectionBits(0, this.correctionBitCount);
            this.correctionBitCount = 0;
        }
    }

    /**
     * While gathering, the count goes under the raw table number. A scan codes only DC or only AC,
     * and counts are zeroed per pass, so the two classes do not mix within one pass.
     */
    private void emitSymbol(boolean isDC, byte tableIdx, int valueIdx) {
        if (this.gatherStatistics) {
            this.symbolCounts[tableIdx & 255][valueIdx] += 1L;
        } else {
            // AC tables are stored under 16 + table number
            if (!isDC) {
                tableIdx = (byte)(16 + (tableIdx & 255));
            }
            // Looks up the code and code length for the symbol in the encoder's table map, keyed
            // by table id.
            this.emitBits(((HuffmanTable) getEncoder().getHuffmanTables().get(_Byte.valueOf(tableIdx))).getCodes()[valueIdx], ((HuffmanTable) getEncoder().getHuffmanTables().get(_Byte.valueOf(tableIdx))).getCodeLengths()[valueIdx]);
        }
    }
}
