/*
 * Encodes message chars in Data Matrix EDIFACT mode: four chars at a time are cut to six bits each
 * and packed into three codewords. With windowing, the mode is checked after each group, and a
 * switch writes the EDIFACT unlatch and a latch to the new mode. Chars left when no full group
 * remains are encoded through AsciiEncoder.encodeAsciiRange, preceded by an unlatch unless the
 * symbol's capacity allows leaving it out, and ASCII is returned.
 */
package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.internal.datamatrix.DataMatrixEncoder;
import com.aspose.barcode.internal.datamatrix2.DataMatrixLatches;
import com.aspose.barcode.internal.collections.ObjectList;

public class EdifactEncoder extends EncoderBase {
    /**
     * Written as 95 << 2 = 380, which is 124 as a byte, so the value sits in the top six bits of
     * one codeword.
     */
    public byte unlatch = 95;

    @Override
    public DataMatrixEncodeMode encode(String message, int[] sizeIndex, int[] position, ObjectList<Byte> buffer, boolean doWindowing, boolean isEnd) {
        // four 6-bit values are packed into three codewords
        while (position[0] < message.length() - 3) {
            // Only the low six bits of each char are kept.
            byte first = (byte)(message.charAt(position[0]) & 0x3F);
            byte second = (byte)(message.charAt(position[0] + 1) & 0x3F);
            byte third = (byte)(message.charAt(position[0] + 2) & 0x3F);
            byte fourth = (byte)(message.charAt(position[0] + 3) & 0x3F);
            // Example: "ABCD" gives 1, 2, 3, 4 and packs to 4, 32, 196.
            byte packedFirst = (byte)((first & 0xFF) << 2 | (second & 0xFF) >> 4);
            byte packedSecond = (byte)((second & 0xFF) << 4 | (third & 0xFF) >> 2);
            byte packedThird = (byte)((third & 0xFF) << 6 | fourth & 0xFF);
            buffer.add(packedFirst);
            buffer.add(packedSecond);
            buffer.add(packedThird);
            position[0] += 4;
            if (!doWindowing) continue;
            DataMatrixEncodeMode nextMode = selectMode(message, position[0], DataMatrixEncodeMode.EDIFACT);
            // At the end, or when ASCII is chosen with fewer than four chars left, the loop stops
            // and the rest goes through the ASCII tail below.
            if (position[0] == message.length() || nextMode == DataMatrixEncodeMode.ASCII && message.length() - position[0] < 4) break;
            if (nextMode == DataMatrixEncodeMode.EDIFACT) continue;
            buffer.add((byte)((this.unlatch & 0xFF) << 2));
            if (nextMode != DataMatrixEncodeMode.ASCII) {
                buffer.add((byte)DataMatrixLatches.modeToLatch(nextMode));
            }
            return nextMode;
        }
        int remaining = message.length() - position[0];
        ObjectList<Byte> asciiBuffer = new ObjectList<Byte>();
        AsciiEncoder asciiEnc = new AsciiEncoder();
        // Encodes every remaining char, at most three unless windowing stopped the loop early.
        asciiEnc.encodeAsciiRange(message, position, remaining, asciiBuffer);
        if (isEnd) {
            int asciiSize;
            // More than two ASCII codewords are counted with one extra for the unlatch that will
            // be written.
            if ((asciiSize = asciiBuffer.size()) > 2) {
                ++asciiSize;
            }
            if (sizeIndex[0] == -1) {
                sizeIndex[0] = this.findSizeIndex(buffer.size() + asciiSize);
            }
            // The unlatch is omitted only for two or fewer ASCII codewords when capacity is no
            // more than buffer.size() + 2.
            if (asciiSize > 2 || DataMatrixEncoder.dataCodewords[sizeIndex[0]] > buffer.size() + 2) {
                buffer.add((byte)((this.unlatch & 0xFF) << 2));
            }
        } else {
            buffer.add((byte)((this.unlatch & 0xFF) << 2));
        }
        buffer.addAll(asciiBuffer);
        return DataMatrixEncodeMode.ASCII;
    }
}
