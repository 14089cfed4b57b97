/*
 * Encodes text in Data Matrix X12 mode. Each group of three characters becomes table indices 0 to
 * 39, which are packed into one number and written as two codeword bytes. Between groups, the
 * shared cost model in selectMode can end X12; the encoder then writes the unlatch codeword, plus
 * the new mode's latch unless that mode is ASCII. Any 0 to 2 characters left at the end go through
 * AsciiEncoder. The caller gets the next mode as the return value and the advanced position in
 * pos[0].
 */
package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.datamatrix2.DataMatrixLatches;
import com.aspose.barcode.internal.datamatrix.DataMatrixEncoder;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.math.NumberUtil;

public class AnsiX12Encoder extends EncoderBase {

    /**
     * A character's position in this string is its X12 value: '\r' is 0, space is 3, digits are 4
     * to 13 and 'A' to 'Z' are 14 to 39.
     */
    public static final String x12Chars = StringHelper.concat(new String[]{"\r", "*", ">", " ", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"});

    /**
     * In decimal these are 238 for entering X12 and 254 for leaving it.
     */
    public char ansiX12Latch = '\u00EE';
    public char unlatchCodeword = '\u00FE';

    @Override
    public DataMatrixEncodeMode encode(String text, int[] sizeIdx, int[] pos, ObjectList<Byte> buffer, boolean performSwitching, boolean last) {
        // Runs only while at least three characters remain, so every pass consumes a full triple.
        while (pos[0] < text.length() - 2) {
            // Example "A1B": 14*1600 + 5*40 + 15 = 22615. The increment makes it 22616, which
            // splits into bytes 88 and 88. The largest value, 64000, still fits in two bytes.
            int B1 = ((this.toCodeValue((byte) text.charAt(pos[0]) & 0xFF) & 0xFF) * 40 * 40) + ((this.toCodeValue((byte) text.charAt(pos[0] + 1) & 0xFF) & 0xFF) * 40) + ((this.toCodeValue((byte) text.charAt(pos[0] + 2) & 0xFF) & 0xFF));
            B1++;
            byte B2 = (byte) (B1 / 256), B3 = (byte) (B1 % 256);
            buffer.add(B2);
            buffer.add(B3);
            pos[0] += 3;

            if (performSwitching) {
                // If the text ends exactly on a triple, no mode switch is evaluated.
                if (pos[0] == text.length())
                    break;

                DataMatrixEncodeMode mode = this.selectMode(text, pos[0], DataMatrixEncodeMode.ANSIX12);
                if (mode != DataMatrixEncodeMode.ANSIX12) {
                    buffer.add((byte) 254);
                    if (mode != DataMatrixEncodeMode.ASCII) {
                        buffer.add((byte) DataMatrixLatches.modeToLatch(mode));
                    }
                    return mode;
                }
            }
        }

        // remainingCount is 0, 1 or 2 here.
        int remainingCount = text.length() - pos[0];
        if (last) {
            int sizeCount = remainingCount;
            // Two leftover characters are sized as three codewords.
            if (remainingCount == 2) {
                sizeCount++;
            }
            if (sizeIdx[0] == -1) {
                sizeIdx[0] = this.findSizeIndex(buffer.size() + sizeCount);
            }
            // When the data is last, the unlatch is omitted only if at most one character remains
            // and the chosen symbol has no spare codeword for it.
            if ((remainingCount > 1) ||
                    (DataMatrixEncoder.dataCodewords[sizeIdx[0]] > buffer.size() + remainingCount)) {
                buffer.add((byte) 254);
            }
        } else {
            buffer.add((byte) 254);
        }

        AsciiEncoder ascii = new AsciiEncoder();
        ascii.encodeAsciiRange(text, pos, remainingCount, buffer);

        return DataMatrixEncodeMode.ASCII;
    }

    /**
     * Carriage return maps straight to 0 and the scan starts at index 1. Any other character
     * outside the table throws BarCodeException.
     */
    public final byte toCodeValue(int value) {
        if (value == '\r')
            return 0;

        for (int i = 1; i < x12Chars.length(); i++) {
            if (value == x12Chars.charAt(i))
                return (byte) i;
        }

        throw new BarCodeException(StringHelper.format("Symbol {0} is not valid for selected encoding.", new Object[]{NumberUtil.fromChar((char) value)}));

    }
}
