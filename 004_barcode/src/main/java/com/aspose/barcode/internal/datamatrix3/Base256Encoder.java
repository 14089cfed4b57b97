/*
 * Encodes a run of message chars in Data Matrix Base 256 mode: each char's low byte is collected,
 * a length prefix is put in front unless the run exactly fills the symbol, and the whole segment
 * is scrambled by codeword position before being appended to the shared buffer. With windowing,
 * the mode is rechecked after every char and the run stops when another mode is chosen, which is
 * then latched to and returned.
 */
package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.internal.datamatrix.DataMatrixEncoder;
import com.aspose.barcode.internal.datamatrix2.DataMatrixLatches;
import com.aspose.barcode.internal.collections.ObjectList;

public class Base256Encoder extends EncoderBase {
    @Override
    public DataMatrixEncodeMode encode(String message, int[] sizeIndex, int[] position, ObjectList<Byte> buffer, boolean doWindowing, boolean isEnd) {
        message.length();
        ObjectList<Byte> temp = new ObjectList<Byte>();
        DataMatrixEncodeMode nextMode = DataMatrixEncodeMode.ASCII;
        while (position[0] < message.length()) {
            // Only the low eight bits of each char survive the byte cast.
            temp.add((byte) message.charAt(position[0]));
            ++position[0];
            if (!doWindowing) continue;
            nextMode = selectMode(message, position[0], DataMatrixEncodeMode.BASE_256);
            if (nextMode != DataMatrixEncodeMode.BASE_256) break;
        }
        if (isEnd) {
            // The + 1 reserves room for the length codeword when choosing a symbol size.
            if (position[0] == message.length() && sizeIndex[0] == -1) {
                sizeIndex[0] = this.findSizeIndex(buffer.size() + temp.size() + 1);
            }
            // When the run plus one prefix exactly fills the symbol's data capacity, a single 0
            // prefix is used instead; the grown temp then makes the length check below false, so
            // no second prefix is added.
            if (sizeIndex[0] >= 0 && DataMatrixEncoder.dataCodewords[sizeIndex[0]] == buffer.size() + temp.size() + 1) {
                temp.add(0, (byte) 0);
            }
        }
        // length prefix, one or two codewords
        if (sizeIndex[0] == -1 || sizeIndex[0] >= 0 && DataMatrixEncoder.dataCodewords[sizeIndex[0]] > buffer.size() + temp.size() + 1) {
            int tempSize = temp.size();
            // Long runs use two prefix codewords, e.g. 300 bytes give 300 / 250 + 249 = 250 and
            // 300 % 250 = 50.
            if (tempSize < 250) {
                temp.add(0, (byte) tempSize);
            } else {
                temp.add(0, (byte) (tempSize / 250 + 249));
                temp.add(1, (byte) (tempSize % 250));
            }
        }
        // buffer.size() + 1 is the 1-based position of the first segment codeword, which the
        // scrambler needs.
        buffer.addAll(this.scramble(temp, buffer.size() + 1));
        // No latch is written for a switch to ASCII, since the length prefix already marks where
        // the segment ends.
        if (position[0] != message.length() && nextMode != DataMatrixEncodeMode.ASCII) {
            buffer.add((byte) DataMatrixLatches.modeToLatch(nextMode));
        }
        return nextMode;
    }

    // 255-state randomising of each codeword by its position
    public final ObjectList<Byte> scramble(ObjectList<Byte> buffer, int codewordPosition) {
        ObjectList<Byte> temp = new ObjectList<Byte>();
        for (int i = 0; i < buffer.size(); ++i) {
            // Example: at position 1 the offset is 1 * 149 % 255 + 1 = 150, so a byte of 200
            // becomes 350 - 256 = 94; offsets always lie from 1 to 255.
            int pseudoRandom = (codewordPosition + i) * 149 % 255 + 1;
            int i0 = (buffer.get(i) & 0xFF) + pseudoRandom;
            if (i0 > 255) {
                i0 -= 256;
            }
            temp.add((byte) i0);
        }
        return temp;
    }
}
