/*
 * Decodes an LZW code stream into bytes. Codes come from the subclass through readCode, and the
 * code widths come from LzwTable. decode can be called again and again with a buffer of count
 * bytes; the tail of a string that did not fit is recorded in pendingCount and lastCode, and
 * flushPending writes it first on the next call. Each ChannelSample entry stores the byte it
 * appends (second), the string's first byte (first), its length minus one (fourth) and the
 * distance back to its prefix entry (third). Following that distance past a literal prefix gives a
 * negative index, which ends the walk.
 */
package com.aspose.barcode.internal.raster;

/**
 * LZW stream decoder.
 */
public abstract class LzwDecoder2 extends LzwTable {
    protected LzwDecoder2(int tableBitsSize, int mode) {
        super(tableBitsSize, mode);
    }

    public void reset() {
    }

    /**
     * Entry 0 belongs to code firstFreeCode; null until a first clear code creates it.
     */
    private ChannelSample[] table;
    private int tableCount;
    /**
     * Number of bytes at the end of the string at lastCode that are still owed to the caller.
     */
    private int pendingCount;
    private boolean firstCall = true;
    /**
     * -1 after a clear, a literal byte value below codeOffset, or codeOffset plus a table index;
     * it is not the raw stream code.
     */
    private int prevCode;
    /**
     * Equals the clear code, 1 << tableBits, and separates literal prevCode values from table
     * references.
     */
    private int codeOffset;
    /**
     * Table index of the string whose tail is pending.
     */
    private int lastCode;

    private static ChannelSample[] createTable(int length) {
        ChannelSample[] table = new ChannelSample[length];
        for (int i = 0; i < length; i++) {
            table[i] = new ChannelSample();
        }

        return table;
    }

    /**
     * Returns enabled false with an error label when decoding fails; otherwise count holds the
     * number of bytes written to buffer.
     */
    public TaggedValue decode(byte[] buffer, int count) {
        String errorMessage = null;
        int resultCount = 0;
        boolean enabled = true;
        // The first code must be a clear code, which builds a table of 4096 - firstFreeCode
        // entries (3838 with 8 table bits), or an end code for an empty stream; any other code
        // fails because no table exists yet.
        if (firstCall) {
            TaggedValue result1 = readCode().copy();
            if (!result1.enabled) {
                enabled = false;
                errorMessage = result1.label;
            } else {
                int code = result1.count;
                if (code == getClearCode()) {
                    // Reset table.
                    resetCodeSize();
                    table = createTable(4096 - getFirstFreeCode());
                    tableCount = 0;
                    prevCode = -1;
                    codeOffset = 1 << getTableBits();
                } else if (code == getEndCode()) // Empty source stream
                {
                    // Setting count to 0 skips the main loop, so an empty stream succeeds with
                    // zero bytes.
                    count = 0;
                } else {
                    enabled = false;
                    errorMessage = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
                }
            }

            firstCall = false;
        } else {
            // Bytes left over from the previous call are written from buffer[0] before any new
            // code is read.
            int[] resultCountWrapper = {resultCount};
            flushPending(buffer, resultCountWrapper, count);
            resultCount = resultCountWrapper[0];
        }

        if (enabled) {
            while (resultCount < count) {
                // maxCode is how many entries the current width covers past firstFreeCode; with 8
                // table bits and 9-bit codes it is 512 - 258 = 254, so the code read after 254
                // entries uses 10 bits.
                if (tableCount >= getMaxCode()) {
                    increaseCodeSize();
                }

                TaggedValue result1 = readCode().copy();
                if (result1.enabled == false) {
                    enabled = false;
                    errorMessage = result1.label;
                    break;
                }

                int code = result1.count;
                // The table array is kept but refilled from entry 0; with prevCode -1 the next
                // code adds no entry.
                if (code == getClearCode()) {
                    // Reset table.
                    resetCodeSize();
                    prevCode = -1;
                    tableCount = 0;
                } else if (code == getEndCode()) {
                    break;
                } else if (code < getClearCode()) {
                    buffer[resultCount++] = (byte) code;

                    int[] tableCountWrapper = {tableCount};
                    addEntry((byte) code, table, tableCountWrapper, prevCode, codeOffset);
                    tableCount = tableCountWrapper[0];
                    prevCode = code;
                } else {
                    // With 8 table bits, code 258 is entry 0.
                    int tableIndex = code - getFirstFreeCode();
                    if (tableIndex < tableCount) {
                        int[] resultCountWrapper = {resultCount};
                        byte firstByte = emitString(tableIndex, buffer, resultCountWrapper, count);
                        resultCount = resultCountWrapper[0];
                        int[] tableCountWrapper = {tableCount};
                        addEntry(firstByte, table, tableCountWrapper, prevCode, codeOffset);
                        tableCount = tableCountWrapper[0];
                    } else {
                        // The code names the entry about to be created: the previous string plus
                        // its own first byte. That entry is added first and then emitted from
                        // tableCount - 1; right after a clear there is no previous string, so
                        // decoding fails.
                        tableIndex = tableCount;
                        if (prevCode >= codeOffset) {
                            ChannelSample preSample = table[prevCode - codeOffset].copy();
                            int[] tableCountWrapper = {tableCount};
                            addEntry(preSample.first, table, tableCountWrapper, prevCode, codeOffset);
                            tableCount = tableCountWrapper[0];
                        } else if (prevCode >= 0) {
                            int[] tableCountWrapper = {tableCount};
                            addEntry((byte) prevCode, table, tableCountWrapper, prevCode, codeOffset);
                            tableCount = tableCountWrapper[0];
                        } else {
                            enabled = false;
                            errorMessage = "The first compressed code is incorrect. String table is not created yet.";
                            break;
                        }

                        int[] resultCountWrapper = {resultCount};
                        emitString(tableCount - 1, buffer, resultCountWrapper, count);
                        resultCount = resultCountWrapper[0];
                    }

                    // Storing codeOffset plus the index lets addEntry tell table references from
                    // literals.
                    prevCode = codeOffset + tableIndex;
                }
            }
        }

        TaggedValue result = new TaggedValue();
        result.enabled = enabled;
        result.count = resultCount;
        result.label = errorMessage;
        return result;
    }

    /**
     * Appends the string prevCode followed by value. Example: prevCode 'A' (65), value 'B' and
     * tableCount 0 give first 'A', second 'B', fourth 1 and third 66, so a walk from index 0 goes
     * to -66 and stops. No entry is added when the table is full or prevCode is -1.
     */
    private static void addEntry(byte value, ChannelSample[] table, int[] tableCountWrapper, int prevCode,
                                 int codeOffset) {
        if (tableCountWrapper[0] < table.length) {
            if (prevCode >= codeOffset) {
                int prevIndex = prevCode - codeOffset;
                ChannelSample prevSample = table[prevIndex].copy();
                ChannelSample sample = new ChannelSample();
                sample.second = value;
                sample.fourth = prevSample.fourth + 1;
                sample.third = tableCountWrapper[0] - prevIndex;
                sample.first = prevSample.first;
                sample.copyTo(table[tableCountWrapper[0]++]);
            } else if (prevCode >= 0) {
                ChannelSample sample = new ChannelSample();
                sample.second = value;
                sample.third = tableCountWrapper[0] + prevCode + 1;
                sample.fourth = 1;
                sample.first = (byte) prevCode;
                sample.copyTo(table[tableCountWrapper[0]++]);
            }
        }
    }

    protected abstract TaggedValue readCode();

    /**
     * Writes the tail left by emitString at buffer[0], walking back from lastCode. If the tail is
     * longer than count, only its first count bytes are written, and the number still missing
     * becomes pendingCount for the next call.
     */
    private void flushPending(byte[] buffer, int[] resultCountWrapper, int count) {
        if (pendingCount > 0) {
            ChannelSample keepSample = table[lastCode].copy();
            int pendingIndex = 0;
            int tempCode = lastCode;
            // Steps over the bytes at the end of the tail that do not fit this time.
            while (pendingCount > count) {
                pendingCount--;
                tempCode -= keepSample.third;
                pendingIndex++;
                if (tempCode < 0) {
                    break;
                }

                table[tempCode].copyTo(keepSample);
            }

            resultCountWrapper[0] = pendingCount - 1;
            while (resultCountWrapper[0] >= 0) {
                buffer[resultCountWrapper[0]--] = keepSample.second;
                tempCode -= keepSample.third;
                if (tempCode < 0) {
                    break;
                }

                table[tempCode].copyTo(keepSample);
            }

            resultCountWrapper[0] = pendingCount;
            pendingCount = pendingIndex;
        }
    }

    /**
     * Writes the string of entry index at resultCount from its last byte backwards and returns its
     * first byte. With entry 0 = AB and entry 1 = ABC, emitString(1) with resultCount 0 and count
     * 10 writes A, B, C; with count 2 it writes A, B, sets pendingCount 1 and leaves C for
     * flushPending.
     */
    private byte emitString(int index, byte[] buffer, int[] resultCountWrapper, int count) {
        ChannelSample sample = table[index].copy();
        int nextIndex = resultCountWrapper[0] + sample.fourth;
        int result = sample.fourth + 1;
        // Bytes at or beyond count are skipped by walking the chain back; the first byte always
        // fits because the main loop runs only while resultCount < count.
        if (nextIndex >= count) {
            pendingCount = nextIndex - count + 1;
            result -= pendingCount;
            lastCode = index;
            while (nextIndex >= count) {
                nextIndex--;
                index -= sample.third;
                if (index < 0) {
                    break;
                }

                table[index].copyTo(sample);
            }
        } else {
            pendingCount = 0;
            buffer[nextIndex--] = sample.second;
            index -= sample.third;
        }

        while (index >= 0) {
            table[index].copyTo(sample);
            buffer[nextIndex--] = sample.second;
            index -= sample.third;
        }

        // The first byte is written separately because the chain ends at an entry whose prefix is
        // a literal, and only first holds that literal.
        buffer[resultCountWrapper[0]] = sample.first;
        resultCountWrapper[0] += result;
        return sample.first;
    }
}
