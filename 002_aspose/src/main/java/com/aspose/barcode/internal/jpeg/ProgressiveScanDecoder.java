/*
 * Decodes Huffman-coded progressive JPEG scans, one block unit per decodeBlock call. reset
 * validates the scan's spectral range and component indices, picks one of four modes (DC first, AC
 * first, DC refine, AC refine) from the spectral start and getAcTable, fetches the Huffman tables,
 * and clears the DC predictions and the end-of-band run. Each decode method fills or refines
 * coefficients in the holder's entries and returns false when a read from the bit reader fails. It
 * also counts down restartCountdown, so that when a restart interval is set, handleRestart
 * consumes a restart marker before the next unit.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

/**
 * Скан декодер для прогрессивного режима
 * */
class ProgressiveScanDecoder extends EntropyDecoder {
    /**
     * Indexed by DC table id and filled by reset only for DC first scans; decodeDcFirst reads its
     * tables from here.
     */
    private final HuffmanTable[] acTables = new HuffmanTable[BlockConstants.margin];
    /**
     * Running DC value per component index: the sum of all differences decoded since the last
     * reset or restart.
     */
    private final int[] predictions;
    /**
     * Number of further blocks of an AC scan that still lie in an end-of-band run; it carries over
     * between decodeBlock calls.
     */
    private int eobRun;
    /**
     * Receives the table stored under 0x10 | AC table id; both AC modes decode through it.
     */
    private HuffmanTable dcTable;
    private int scanMode;
    /**
     * Units left before the next restart marker; reset sets it only when the restart interval is
     * positive.
     */
    private int restartCountdown;

    public ProgressiveScanDecoder(DecoderState stream) {
        super(stream);
        // Each coefficient entry starts at -1. reset overwrites the spectral range of each scanned
        // component with the scan's bit shift, so -1 remains where no scan has run.
        stream.setCoefficients(new int[BlockConstants.limit][]);
        for (int y = 0; y < BlockConstants.limit; y++) {
            stream.getCoefficients()[y] = new int[BlockConstants.blockArea];

            for (int x = 0; x < BlockConstants.blockArea; x++) {
                stream.getCoefficients()[y][x] = -1;
            }
        }

        predictions = new int[BlockConstants.stride];
    }

    @Override
    public boolean decodeBlock(EntryHolder holder) {
        switch (scanMode) {
            case 0: {
                return decodeDcFirst(holder);
            }

            case 1: {
                return this.decodeAcFirst(holder);
            }

            case 2: {
                return this.decodeDcRefine(holder);
            }

            case 3: {
                return this.decodeAcRefine(holder);
            }

            default: {
                throw new ArgumentOutOfRangeException();
            }
        }
    }

    @Override
    public void reset() {
        if (this.stream.getFrameHeader().getRestartInterval() > 0) {
            this.restartCountdown = this.stream.getFrameHeader().getRestartInterval();
        }

        // A spectral start of 0 marks a DC scan.
        boolean isFirst = (this.stream.getScanDecoder().spectralStart == 0);

        int spectralStart = this.stream.getScanDecoder().spectralStart & 0xFF;
        int spectralEnd = this.stream.getScanDecoder().spectralEnd & 0xFF;
        // Rejects ranges the loops below could not index, such as start 5 with end 3.
        if (spectralStart > spectralEnd || spectralEnd >= BlockConstants.blockArea || spectralEnd >= ZigZag.order.length) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("Invalid jpeg spectral selection");
        }

        for (int i = 0; i < this.stream.getScanDecoder().componentIds.length; i++) {
            int j = this.stream.getScanDecoder().componentIds[i];
            // The component index is used for both the coefficient table and predictions, so it is
            // checked against both.
            if (j < 0 || j >= this.stream.getCoefficients().length || j >= predictions.length) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("Invalid jpeg component");
            }

            int k = this.stream.getScanDecoder().spectralStart & 0xFF;
            while (k <= (this.stream.getScanDecoder().spectralEnd & 0xFF)) {
                this.stream.getCoefficients()[j][k] = this.stream.getScanDecoder().getBitShift();
                k++;
            }

            predictions[j] = 0;
        }

        if (this.stream.getScanDecoder().getAcTable() == 0x00) {
            this.scanMode = isFirst ? 0 : 1;
        } else {
            this.scanMode = isFirst ? 2 : 3;
        }

        for (int i = 0; i < this.stream.getScanDecoder().componentIds.length; i++) {
            int j = this.stream.getScanDecoder().componentIds[i];
            ComponentInfo info = this.stream.getFrameHeader().getComponentTables().get(j);
            if (isFirst) {
                if (this.stream.getScanDecoder().getAcTable() == 0x00) {
                    if ((info.getDcTableId() & 0xFF) >= this.acTables.length) {
                        throw new com.aspose.barcode.internal.Exceptions.Exception("Invalid jpeg huffman table");
                    }
                    this.acTables[info.getDcTableId() & 0xFF] = this.stream.getHuffmanTables().get((int)info.getDcTableId() & 0xFF);
                }
            } else {
                this.dcTable = this.stream.getHuffmanTables().get(0x10 | ((int)info.getAcTableId() & 0xFF));
            }
        }

        // A new scan never inherits an end-of-band run from the previous one.
        eobRun = 0;
    }

    /**
     * While an end-of-band run is pending, the block is left unchanged and only the run shrinks.
     * Otherwise each symbol packs a zero run r in its high nibble and a bit count s in its low
     * nibble.
     */
    public boolean decodeAcFirst(EntryHolder holder) {
        if (this.stream.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
            this.handleRestart();
        }

        if (this.eobRun > 0) {
            this.eobRun--;
        } else {
            for (int k = this.stream.getScanDecoder().spectralStart & 0xFF; k <= (this.stream.getScanDecoder().spectralEnd & 0xFF); k++) {
                int[] it = new int[1];
                boolean s4 = !decodeSymbol(this.dcTable, it);
                int t = it[0];

                if (s4) {
                    return false;
                }

                int r = t >> 4;
                int s = t & 0x0F;

                if (s != 0) {
                    // Skips r zero coefficients; the value goes after them, and a position past
                    // spectralEnd is rejected.
                    k += r;
                    if (k > (this.stream.getScanDecoder().spectralEnd & 0xFF)) {
                        throw new com.aspose.barcode.internal.Exceptions.Exception("Corrupt jpeg scan data");
                    }

                    int[] bits = new int[1];
                    bits[0] = r;
                    if (!this.reader.readBits(s, bits)) {
                        return false;
                    }

                    // The s raw bits become the coefficient through extend, stored scaled by the
                    // bit shift at its natural position via ZigZag.order.
                    int value = extend(bits[0], s);
                    holder.getEntries()[0].getValues()[ZigZag.order[k]] = (short) (value << this.stream.getScanDecoder().getBitShift());
                } else {
                    if (r != 15) {
                        // End-of-band run of 2^r blocks plus r extra bits, counting this block: r
                        // = 2 with extra bits 11 gives 4 + 3 = 7, so after the decrement 6
                        // following blocks are skipped.
                        this.eobRun = 1 << r;

                        if (r != 0) {
                            int[] bits = new int[1];
                            bits[0] = r;
                            if (!this.reader.readBits(bits[0], bits)) {
                                return false;
                            }

                            this.eobRun += bits[0];
                        }

                        this.eobRun--;
                        break;
                    }

                    // run of 16 zero coefficients
                    k += 15;
                }
            }
        }

        // Each call uses up one unit of the restart interval, including units skipped inside an
        // end-of-band run.
        this.restartCountdown--;
        return true;
    }

    /**
     * Refines coefficients by one bit plane. p1 and m1 are that plane's positive and negative
     * value; a bit shift of 1 gives 2 and -2.
     */
    public boolean decodeAcRefine(EntryHolder holder) {
        int p1 = 1 << this.stream.getScanDecoder().getBitShift();
        int m1 = -1 << this.stream.getScanDecoder().getBitShift();

        if (this.stream.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
            this.handleRestart();
        }

        int k = this.stream.getScanDecoder().spectralStart & 0xFF;
        int r;
        int s = 0;
        // New symbols are read only outside an end-of-band run; the eobRun > 0 branch below
        // handles the rest of the block.
        if (this.eobRun == 0) {
            for (; k <= (this.stream.getScanDecoder().spectralEnd & 0xFF); k++) {
            	
            	 int[] it = new int[1];
                 boolean s4 = !decodeSymbol(this.dcTable,it);
                 int t = it[0];
                 
                if (s4) {
                    return false;
                }

                r = t >> 4;
                s = t & 0x0F;

                if (s != 0) {
                	byte[] t4 = new byte[1];
                	 
                    if (!stream.getReader().readBit( t4)) {
                        return false;
                    }
                    byte g = t4[0];
               

                    // From here s holds the new coefficient's value, p1 or m1 according to the
                    // sign bit, rather than a bit count.
                    s = g != 0 ? p1 : m1;
                } else if (r != 15) {
                    // End of band: 2^r blocks plus r extra bits. The break leaves k where it is,
                    // so the correction pass below starts there and its decrement counts this
                    // block.
                    this.eobRun = 1 << r;

                    if (r != 0) {
                        int[] int2 = new int[1];
                        int2[0]=r;
                        if (!stream.getReader().readBits(int2[0], int2)) {
                            return false;
                        }

                        eobRun += int2[0];
                    }

                    break;
                }

                // Each already nonzero coefficient reads a correction bit, and each zero one uses
                // up one of the r zeros to skip; the loop stops on the zero that receives the new
                // value. For r = 15 with s = 0 it passes 16 zeros, and the outer k++ moves past
                // them.
                do {
                    int z = ZigZag.order[k];

                    if (holder.getEntries()[0].getValues()[z] != 0) {
                    	byte[] bt4 = new byte[1];
                    	 
                        if (!stream.getReader().readBit( bt4)) {
                            return false;
                        }
                        byte g = bt4[0];
                      

                        if (g != 0) {
                            // The bit is added away from zero, and only while that plane is still
                            // clear: with p1 2, value 4 becomes 6 and -4 becomes -6.
                            if ((holder.getEntries()[0].getValues()[z] & p1) == 0) {
                                if (holder.getEntries()[0].getValues()[z] >= 0) {
                                    holder.getEntries()[0].getValues()[z] += (short) p1;
                                } else {
                                    holder.getEntries()[0].getValues()[z] += (short) m1;
                                }
                            }
                        }
                    } else {
                        if (--r < 0) {
                            break;
                        }
                    }

                    k++;
                }
                while (k <= (this.stream.getScanDecoder().spectralEnd & 0xFF));

                if (s != 0) {
                    if (k > (this.stream.getScanDecoder().spectralEnd & 0xFF)) {
                        throw new com.aspose.barcode.internal.Exceptions.Exception("Corrupt jpeg scan data");
                    }
                	
                    holder.getEntries()[0].setValue(ZigZag.order[k], (short) s);
                }
            }
        }

        // Inside an end-of-band run no symbols follow; only correction bits for already nonzero
        // coefficients from k to spectralEnd are read, and then this block is taken off the run.
        if (this.eobRun > 0) {
            for (; k <= (this.stream.getScanDecoder().spectralEnd & 0xFF); k++) {
            	int o = ZigZag.order[k];
                if (holder.getEntries()[0].getValues()[o]!=0) {
                	byte[] bt4 = new byte[1];
                	 
                    if (!stream.getReader().readBit( bt4)) {
                        return false;
                    }
                    byte g = bt4[0];
                   

                    if (g != 0) {
                        if ((holder.getEntries()[0].getValues()[o] & p1) == 0) {
                            if (holder.getEntries()[0].getValues()[o] >= 0) {
                                holder.getEntries()[0].getValues()[o] += (short) p1;
                            } else {
                                holder.getEntries()[0].getValues()[o] += (short) m1;
                            }
                        }
                    }
                }
            }

            this.eobRun--;
        }

        this.restartCountdown--;
        return true;
    }

    /**
     * Reads one bit per component block and ORs it into the DC coefficient at the bit shift's
     * plane; a shift of 2 sets the bit of weight 4.
     */
    public boolean decodeDcRefine(EntryHolder holder) {
        if (this.stream.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
            this.handleRestart();
        }

        byte b3 = 0;
        for (int i = 0; i < this.stream.getComponentCount(); i++) {
        	byte[] bt4 = new byte[1];
        	bt4[0] = b3;
        	 
            if (!stream.getReader().readBit( bt4)) {
                return false;
            }
            b3 = bt4[0];

            if (b3 != 0) {
                holder.getEntries()[i].getValues()[0] |= (short) (1 << (this.stream.getScanDecoder().getBitShift()));
            }
        }

        this.restartCountdown--;
        return true;
    }

    /**
     * For each block of the unit, decodes a bit count s, reads s bits, extends them into a
     * difference and adds it to that component's prediction; prediction 10 and difference -3 give
     * 7, stored as 14 with bit shift 1.
     */
    private boolean decodeDcFirst(EntryHolder holder) {
        if (this.stream.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
            this.handleRestart();
        }

        for (int i = 0; i < this.stream.getComponentCount(); i++) {
            int componentIndex = this.stream.getScanDecoder().getBlockBuffer()[i];
          
            int[] it = new int[1];
            // Tables come from acTables under the component's DC table id, as filled by reset.
            boolean s4 = !decodeSymbol(acTables[this.stream.getFrameHeader().getComponentTables().get(componentIndex).getDcTableId() & 0xFF], it);
            int s = it[0];
          
            if (s4) {
                return false;
            }

            // s = 0 means a zero difference with no extra bits.
            if (s != 0) {
                int[] t = new int[1];
                
                if (!this.reader.readBits(s, t)) {
                    return false;
                }

                s = extend(t[0], s);
            }

            int d = predictions[componentIndex] + s;
            predictions[componentIndex] = d;

            holder.getEntries()[i].getValues()[0] = (short) (d << this.stream.getScanDecoder().getBitShift());
        }

        this.restartCountdown--;
        return true;
    }

    /**
     * Only a restart marker is accepted here; any other marker throws. Predictions and the
     * end-of-band run start again from zero, because coding after each restart marker is
     * independent of earlier units.
     */
    private void handleRestart() {
        this.restartCountdown = this.stream.getFrameHeader().getRestartInterval();

        byte marker = reader.readMarker();

        // restart markers RST0..RST7
        if ((marker & 0xFF) >= (((byte) 208) & 0xFF) && (marker & 0xFF) <= (((byte) 215) & 0xFF)) {
            for (int i = 0; i < this.predictions.length; i++) {
                predictions[i] = 0;
            }

            this.eobRun = 0;
        } else {
            throw new com.aspose.barcode.internal.Exceptions.Exception("Invalid jpeg marker");
        }
    }
}
