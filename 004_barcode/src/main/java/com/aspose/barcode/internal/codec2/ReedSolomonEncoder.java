/*
 * Adds Reed-Solomon error words to codeword lists in two ways. interleaveEcc reads a block layout
 * from CodeTables.blockTable and cuts the data into consecutive blocks. It encodes each block over
 * the MaxiCode Galois field and returns each block's data and error words, one block after
 * another. appendEccWords encodes a single block over the 4-bit field with four error words and
 * returns it expanded to bits.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.tables.CodeTables;

public class ReedSolomonEncoder {

    public static ObjectList<Byte> interleaveEcc(ObjectList<Byte> codewords, int eccMode, int span) {
        ObjectList<Byte> blocks = new ObjectList<>();
        com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder encoder = new com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder(com.aspose.barcode.internal.reedsolomon.GaloisField.getMaxiCodeField());
        ObjectList<Integer> dataCounts = new ObjectList<>();
        ObjectList<Integer> eccCounts = new ObjectList<>();
        // each table row holds three (block count, data length, ecc length) triples
        int d = (((eccMode - 1) * 4 + span) * 9);
        for (int b = 0; b < 3; b++) {
            for (int i = 0; i < CodeTables.blockTable[d + b * 3]; i++) {
                dataCounts.addItem(CodeTables.blockTable[d + b * 3 + 1]);
                eccCounts.addItem(CodeTables.blockTable[d + b * 3 + 2]);
            }
        }

        // d is reused as the offset into codewords and moves on by each block's data length.
        d = 0;
        for (int b = 0; b < dataCounts.size(); b++) {
            int totalLen = dataCounts.getItem(b) + eccCounts.getItem(b);
            int[] block = new int[totalLen];
            for (int i = 0; i < dataCounts.getItem(b); i++) {
                block[i] = 0xff & (int) codewords.getItem(i + d);
            }
            // The array holds the data followed by eccCounts zero slots, and the encoder gets that
            // count along with it.
            encoder.encode(block, eccCounts.getItem(b));
            ObjectList<Byte> list = new ObjectList<Byte>(totalLen);
            for (int i = 0; i < totalLen; i++) {
                list.addItem((byte) block[i]);
            }
            d += dataCounts.getItem(b);
            blocks.addRange(list);
        }
        return blocks;
    }

    public static ObjectList<Byte> appendEccWords(ObjectList<Byte> codewords) {
        com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder encoder = new com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder(com.aspose.barcode.internal.reedsolomon.GaloisField.getField4BitInternal());
        int dataLen = codewords.size();
        // There are always four error words, so three data words make seven words and then 28 bit
        // entries.
        int totalLen = dataLen + 4;
        int[] block = new int[totalLen];
        for (int i = 0; i < dataLen; i++) {
            block[i] = 0xff & (int) codewords.getItem(i);
        }
        encoder.encode(block, 4);
        ObjectList<Byte> list = new ObjectList<Byte>(totalLen);
        for (int i = 0; i < totalLen; i++) {
            list.addItem((byte) block[i]);
        }
        ObjectList<Byte> bits = new ObjectList<Byte>();
        for (int i = 0; i < list.size(); i++) {
            byte[] bbits = com.aspose.barcode.internal.encoding2.BitUtils.toBitArray(0xff & (int) list.getItem(i), 4);
            int length = bbits.length;
            for (int j = 0; j < length; j++) {
                bits.add(bbits[j]);
            }
        }
        return bits;
    }

    /**
     * The two encoding steps under the names the Han Xin encoder calls them by: data blocks of a
     * version and error level with their error correction, and the function information words.
     */
    public static ObjectList<Byte> encode(ObjectList<Byte> codewords, int version, int errorLevel) {
        // version is passed as eccMode and errorLevel as span, so the table row starts at
        // ((version-1)*4+errorLevel)*9.
        return interleaveEcc(codewords, version, errorLevel);
    }

    public static ObjectList<Byte> encode(ObjectList<Byte> codewords) {
        return appendEccWords(codewords);
    }
}
