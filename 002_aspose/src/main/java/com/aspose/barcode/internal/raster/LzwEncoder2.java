/*
 * Encodes bytes with LZW and passes each code to the subclass through writeCode. hashTable is a
 * trie stored in blocks of endValue ints. A block's first slot holds the code of that string, and
 * slot 1 + b holds the offset from that slot to the block of the string extended by byte b, or 0
 * if that string has no code yet. startEncoding must run before encode. The string still being
 * matched stays in prefixCode until flushCode writes its code.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentNullException;

/**
 * LZW stream encoder.
 */

public abstract class LzwEncoder2 extends LzwTable {
    protected LzwEncoder2(ScanSink bufferProcessor, int tableBitSize, int mode) {
        super(tableBitSize, mode);
        if (bufferProcessor == null) {
            throw new ArgumentNullException("bufferProcessor");
        }
        m_bufferProcessor = bufferProcessor;
    }

    /**
     * Holds the 4095 blocks of endValue ints; literal i starts at i * endValue and its first slot
     * holds i.
     */
    private int[] hashTable;
    /**
     * Start of the block the next new entry will use.
     */
    private int nextIndex;
    private final ScanSink m_bufferProcessor;

    protected ScanSink getBufferProcessor() {
        return m_bufferProcessor;
    }

    private int entryCount = -1;
    private int clearValue;
    private int endValue;

    /**
     * Resets the width to tableBits + 1 and rebuilds the trie; started false makes the next encode
     * write a clear code first.
     */
    public void startEncoding() {
        setCodeSize(getTableBits() + 1);
        clearValue = 1 << getTableBits();
        endValue = clearValue + 1;
        initTable();
        updateMaxCode();
        started = false;
    }

    protected abstract void writeCode(int code);

    /**
     * Writes the code of the string being matched; reason is not used.
     */
    public void flushCode(int reason) {
        writeCode(hashTable[prefixCode]);
    }

    private boolean started;
    private int prefixCode;

    /**
     * Encodes buffer[0] up to but not including buffer[offset]. Example with 8 table bits
     * (endValue 257): for input AB, prefixCode becomes 65 * 257. B finds slot 16772 empty, so that
     * slot gets 65792 - 16772 and block 65792 gets code 258. The code 65 for A is written, and B
     * becomes the new prefix.
     */
    public void encode(byte[] buffer, int offset) {
        if (buffer == null) {
            throw new ArgumentNullException("values");
        }

        // entryCount stays -1 until startEncoding calls initTable.
        if (entryCount == -1) {
            throw new IllegalArgumentException("LzwCompressorException:StartEncoding method was not called first.");
        }

        if (offset > 0) {
            int index = 0;
            if (started == false) {
                writeCode(getClearCode());
                int b = buffer[0] & 0xFF;
                prefixCode = b * endValue;
                index = 1;
                started = true;
            }

            // Extends the current string byte by byte while it has a code, and writes a code only
            // when the extension is new.
            while (index < offset) {
                int b = buffer[index] & 0xFF;
                int code = prefixCode + b + 1;
                int hash = hashTable[code];
                // Follows the stored relative offset to the child block.
                if (hash != 0) {
                    prefixCode = code + hash;
                } else {
                    // Stored relative to the slot so that code + hashIndex lands on nextIndex.
                    int hashIndex = -code + nextIndex;
                    hashTable[code] = hashIndex;
                    hashTable[nextIndex] = getFirstFreeCode() + entryCount++;
                    nextIndex = (clearValue + entryCount) * endValue;
                    writeCode(hashTable[prefixCode]);
                    if (entryCount > getMaxCode()) {
                        increaseCodeSize();
                    }

                    // Once the 12-bit width holds all maxCode entries, a clear code is written and
                    // the width and trie start over.
                    if ((getCodeSize() == LzwTable.MaxCodeSize) && (entryCount == getMaxCode())) {
                        writeCode(getClearCode());
                        resetCodeSize();
                        initTable();
                    }

                    prefixCode = b * endValue;
                }

                index++;
            }
        }
    }

    /**
     * Every literal i gets its own code i in the first slot of its block; new entries start right
     * after the last literal block.
     */
    private void initTable() {
        hashTable = new int[4095 * endValue];
        for (int i = 0; i < clearValue; i++) {
            hashTable[endValue * i] = i;
        }

        entryCount = 0;
        nextIndex = clearValue * endValue;
    }
}
