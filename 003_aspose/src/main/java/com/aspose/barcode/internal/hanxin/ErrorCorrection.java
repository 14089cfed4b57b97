/*
 * Adds Reed-Solomon error correction to Han Xin data. encodeBlocks splits the data codewords into
 * blocks sized from CapacityTable for a version and level. It appends each block's correction
 * codewords after its data and concatenates the blocks in order. encodeSymbols appends four
 * correction symbols to a short data list and expands every symbol into bits of width four.
 */
package com.aspose.barcode.internal.hanxin;

import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonParams;
import com.aspose.barcode.internal.eci.BitConverter;
import com.aspose.barcode.internal.tables.CapacityTable;
import com.aspose.barcode.internal.collections.ElementList;

class ErrorCorrection
{
    static ElementList<Byte> encodeBlocks(ElementList<Byte> data, int tabVersion, int tabLevel)
    {
        ElementList<Byte> result = new ElementList<Byte>();
        final ReedSolomonEncoder encoder = new ReedSolomonEncoder(ReedSolomonParams.forBlocks());
        final ElementList<Integer> dataTab = new ElementList<Integer>();
        final ElementList<Integer> eccTab = new ElementList<Integer>();
        // each version/level entry holds three groups of (block count, data codewords, ecc codewords)
        int c1 = 9 * ((tabVersion - 1) * 4 + tabLevel);
        for (int i = 0; i < 3; i++)
        {
            // A group whose block count is 0 adds no blocks. A count of 2 adds two blocks with the
            // same data and correction sizes.
            for (int j = 0; j < CapacityTable.table[(c1 + i * 3)]; j++)
            {
                dataTab.addItem(CapacityTable.table[(c1 + i * 3 + 1)]);
                eccTab.addItem(CapacityTable.table[(c1 + i * 3 + 2)]);
            }
        }
        int start = 0;
        for (int block = 0; block < dataTab.size(); block++)
        {
            int cwd = dataTab.get(block);
            int ecwd = eccTab.get(block);
            // The array has ecwd spare slots after the block's data, and the whole array, data
            // first, becomes the block's output.
            int[] temp = new int[cwd + ecwd];
            for (int j = 0; j < cwd; j++)
            {
                // Masking with 255 turns signed bytes into unsigned values from 0 to 255 for the
                // encoder.
                temp[j] = (data.get(start + j) & 255);
            }
            encoder.encode(temp, ecwd);
            ElementList<Byte> tmp = new ElementList<Byte>(temp.length);
            for (int cnt = 0; cnt < temp.length; cnt++)
            {
                tmp.addItem((byte) temp[cnt]);
            }
            // Advances past this block's data so the next block continues where this one ended.
            start += cwd;
            result.addRange(tmp);
        }
        return result;
    }

    static ElementList<Byte> encodeSymbols(ElementList<Byte> data)
    {
        final ReedSolomonEncoder encoder = new ReedSolomonEncoder(ReedSolomonParams.forSymbols());
        int eccCount = 4;
        int size = data.size();
        int[] temp = new int[size + eccCount];
        for (int i = 0; i < size; i++)
        {
            temp[i] = (data.get(i) & 255);
        }
        encoder.encode(temp, eccCount);
        ElementList<Byte> cwd = new ElementList<Byte>(temp.length);
        for (int i = 0; i < temp.length; i++)
        {
            cwd.addItem((byte) temp[i]);
        }
        ElementList<Byte> result = new ElementList<Byte>();
        for (int i = 0; i < cwd.size(); i++)
        {
            // Each symbol is masked to 0 to 255 and passed to toBits with a width of 4. The
            // returned bits are appended in order.
            byte[] cod = BitConverter.toBits(cwd.get(i) & 255, 4);
            for (byte b : cod)
            {
                result.add(b);
            }
        }
        return result;
    }
}
