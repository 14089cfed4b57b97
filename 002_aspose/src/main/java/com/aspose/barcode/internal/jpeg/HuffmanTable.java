package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * A Huffman table (JPEG DHT): code counts by length (index 1..16) and the values, with the lookup
 * arrays that build() derives for decoding (maxCodes, valPtrs) and encoding (codeBySymbol, sizeBySymbol).
 */
public class HuffmanTable {
    /**
     * info packs the class (0 = DC, 1 = AC) in the high nibble and the id in the low nibble.
     */
    public byte tableInfo;

    private byte[] codeCounts = new byte[17];
    private byte[] huffValues = new byte[256];
    private int[] maxCodes = new int[18];
    private int[] valPtrs = new int[17];
    private int[] codeBySymbol = new int[256];
    private int[] sizeBySymbol = new int[256];
    private boolean defined;

    public HuffmanTable() {
    }

    public HuffmanTable(byte classId, byte id, byte[] counts, byte[] values) {
        setClassId(classId);
        setId(id);
        System.arraycopy(counts, 0, codeCounts, 0, counts.length);
        System.arraycopy(values, 0, huffValues, 0, values.length);
        build();
    }

    public void setClassId(byte value) {
        tableInfo = (byte) ((tableInfo & 0x0F) | (value << 4));
    }

    public void setId(byte value) {
        tableInfo = (byte) ((tableInfo & 0xF0) | (value & 0x0F));
    }

    public byte[] getCodeCounts() {
        return codeCounts;
    }

    public byte[] getHuffValues() {
        return huffValues;
    }

    public int[] getMaxCodes() {
        return maxCodes;
    }

    public int[] getValPtrs() {
        return valPtrs;
    }

    public int[] getCodeBySymbol() {
        return codeBySymbol;
    }

    public int[] getSizeBySymbol() {
        return sizeBySymbol;
    }

    /**
     * True for a table read from a stream, which needs no writing.
     */
    public boolean isDefined() {
        return defined;
    }

    /**
     * Derives the canonical codes from the counts and values.
     */
    public void build() {
        int code = 0;
        int p = 0;
        for (int len = 1; len <= 16; len++) {
            int count = codeCounts[len] & 0xFF;
            if (count == 0) {
                maxCodes[len] = -1;
            } else {
                valPtrs[len] = p - code;
                for (int i = 0; i < count; i++) {
                    int symbol = huffValues[p++] & 0xFF;
                    codeBySymbol[symbol] = code;
                    sizeBySymbol[symbol] = len;
                    code++;
                }
                maxCodes[len] = code - 1;
            }
            code <<= 1;
        }
        // No code is longer than 16 bits.
        maxCodes[17] = Integer.MAX_VALUE;
    }

    /**
     * Expects FF C4, then a length that counts its own 2 bytes. Each table is 1 info byte, 16
     * counts and the values.
     */
    public static HuffmanTable[] readTables(JpegStream stream) {
        ArrayList2<HuffmanTable> tables = new ArrayList2<HuffmanTable>();

        int t = stream.readByte();
        int marker = stream.readByte();
        if ((t & 0xFF) != 0xFF || (marker & 0xFF) != 0xC4) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("Corrupt DHT table segment.");
        }

        int size = stream.disposeStream();
        int i = 2;

        while (i < (size & 0xFFFF)) {
            HuffmanTable table = new HuffmanTable();
            table.tableInfo = (byte) stream.readByte();
            i++;
            int total = 0;
            for (int len = 1; len <= 16; len++) {
                table.codeCounts[len] = (byte) stream.readByte();
                total += table.codeCounts[len] & 0xFF;
            }
            i += 16;
            for (int k = 0; k < total; k++) {
                table.huffValues[k] = (byte) stream.readByte();
            }
            i += total;
            table.build();
            table.defined = true;
            tables.add(table);
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    public static void writeTables(JpegStream stream, HuffmanTable... tables) {
        int length = 2;
        for (HuffmanTable table : tables) {
            length += 17 + table.valueCount();
        }

        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xC4);
        stream.writeUInt16(length);

        for (HuffmanTable table : tables) {
            stream.writeByte(table.tableInfo);
            for (int len = 1; len <= 16; len++) {
                stream.writeByte(table.codeCounts[len]);
            }
            for (int k = 0; k < table.valueCount(); k++) {
                stream.writeByte(table.huffValues[k]);
            }
        }
    }

    private int valueCount() {
        int total = 0;
        for (int len = 1; len <= 16; len++) {
            total += codeCounts[len] & 0xFF;
        }
        return total;
    }
}
