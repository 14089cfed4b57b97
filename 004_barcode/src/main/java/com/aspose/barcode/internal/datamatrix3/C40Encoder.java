/*
 * Encodes message chars in Data Matrix C40 mode. Each char is turned into one or more values from
 * 0 to 39 (an optional shift value, then an index in the chosen set), and every three values are
 * packed into two codewords. When the run ends, a pair of leftover values is padded, a single
 * leftover is rewound and re-encoded through AsciiEncoder.encodeAsciiRange, and an unlatch and
 * possibly a latch to the next mode are written. encodeChar, setOf and valueInSet share the set
 * strings declared as fields.
 */
package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.datamatrix.DataMatrixEncoder;
import com.aspose.barcode.internal.datamatrix2.DataMatrixLatches;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.tables2.CharTables;

public class C40Encoder extends EncoderBase {
    /**
     * Written as codeword 254 to leave C40 before ASCII codewords follow.
     */
    public char unlatch = 254;
    public byte shift1 = 0;
    public byte shift2 = 1;
    public byte shift3 = 2;
    public byte upperShift = 30;
    public byte fnc1 = 27;
    /**
     * A char's value is its index here: space is 3, '0' is 4, 'A' is 14; the three placeholders
     * are never matched because valueInSet starts at index 3.
     */
    public String basicSet = "*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public String shift2Set = CharTables.punctTable;
    public String shift3Set = "`abcdefghijklmnopqrstuvwxyz{|}~\u007f";
    /**
     * The mode passed to selectMode; the run continues while selectMode returns this same mode.
     */
    public DataMatrixEncodeMode mode = DataMatrixEncodeMode.C40;

    @Override
    public DataMatrixEncodeMode encode(String message, int[] sizeIndex, int[] position, ObjectList<Byte> buffer) {
        // Runs with windowing on and treats the call as the end of the message.
        return this.encode(message, sizeIndex, position, buffer, true, true);
    }

    @Override
    public DataMatrixEncodeMode encode(String message, int[] sizeIndex, int[] position, ObjectList<Byte> buffer, boolean doWindowing, boolean isEnd) {
        ObjectList<Byte> temp = new ObjectList<Byte>();
        DataMatrixEncodeMode nextMode = DataMatrixEncodeMode.ASCII;
        while (position[0] < message.length()) {
            temp.addAll(this.encodeChar(message.charAt(position[0])));
            ++position[0];
            while (temp.size() >= 3) {
                buffer.addAll(this.packTriplets(temp));
                // Every complete triplet is packed; fewer than three values wait for the next pass.
                temp.removeRange(0, 3);
            }
            // The mode is rechecked only on a triplet boundary, at the end of the message, or
            // before char 256, so a switch never splits a partly filled triplet apart from these
            // cases.
            if (doWindowing && (temp.size() % 3 == 0 || position[0] == message.length() || message.charAt(position[0]) == 256)
                    && (nextMode = selectMode(message, position[0], this.mode)) != this.mode) {
                break;
            }
        }
        // Two leftover values are padded with 0 (the shift1 value) into a full triplet.
        if (temp.size() == 2) {
            temp.add((byte) 0);
            buffer.addAll(this.packTriplets(temp));
            temp.removeRange(0, 3);
        }
        // characters left over from an incomplete triplet are re-encoded in ASCII
        ObjectList<Byte> asciiBuffer = new ObjectList<Byte>();
        // With one value left, position[0] is rewound by one char and that char is re-encoded in
        // ASCII.
        position[0] -= temp.size();
        AsciiEncoder asciiEnc = new AsciiEncoder();
        asciiEnc.encodeAsciiRange(message, position, temp.size(), asciiBuffer);
        if (isEnd) {
            int asciiSize = asciiBuffer.size();
            // Two ASCII codewords after C40 force an unlatch, so one codeword is counted for it
            // before choosing the size.
            if (asciiSize == 2) {
                ++asciiSize;
            }
            if (position[0] == message.length() && sizeIndex[0] == -1) {
                sizeIndex[0] = this.findSizeIndex(buffer.size() + asciiSize);
            }
            // The unlatch is omitted only when the message is finished, at most one ASCII codeword
            // follows, and that codeword exactly fills the remaining capacity.
            if (position[0] != message.length() || position[0] == message.length() && asciiBuffer.size() > 1 || position[0] == message.length() && buffer.size() + asciiSize < DataMatrixEncoder.dataCodewords[sizeIndex[0]]) {
                buffer.add((byte) this.unlatch);
            }
        } else {
            buffer.add((byte) this.unlatch);
        }
        buffer.addAll(asciiBuffer);
        // A latch is added only for a non-ASCII next mode and only when chars remain.
        if (nextMode != DataMatrixEncodeMode.ASCII && position[0] != message.length()) {
            buffer.add((byte) DataMatrixLatches.modeToLatch(nextMode));
        }
        return nextMode;
    }

    public final ObjectList<Byte> packTriplets(ObjectList<Byte> buffer) {
        if (buffer.size() < 3) {
            return new ObjectList<Byte>();
        }
        // Example: "AB " gives values 14, 15, 3, so 14 * 1600 + 15 * 40 + 3 + 1 = 23004, split as
        // 89 and 220.
        int packedValue = NumberUtil.maskBits(buffer.get(0), 6) * 1600 + NumberUtil.maskBits(buffer.get(1), 6) * 40 + NumberUtil.maskBits(buffer.get(2), 6);
        ++packedValue;
        byte high = (byte)(packedValue / 256);
        byte low = (byte)(packedValue % 256);
        ObjectList<Byte> ret = new ObjectList<Byte>();
        ret.add(high);
        ret.add(low);
        return ret;
    }

    public final ObjectList<Byte> encodeChar(int c) {
        int i;
        ObjectList<Byte> temp = new ObjectList<Byte>();
        // Char 257 becomes shift2 followed by the fnc1 value 27.
        if (c == 257) {
            temp.add(this.shift2);
            temp.add(this.fnc1);
            return temp;
        }
        // Chars above 127 get shift2 and upperShift, then are encoded as c - 128; e.g. 233 becomes
        // 105, 'i', so four values result: 1, 30, 2, 9.
        if (c > 127) {
            temp.add(this.shift2);
            temp.add(this.upperShift);
            c -= 128;
        }
        // Set 0 adds no shift value, so basic-set chars cost a single value.
        int shiftIndex = this.setOf(c);
        switch (shiftIndex) {
            case 1: {
                temp.add(this.shift1);
                break;
            }
            case 2: {
                temp.add(this.shift2);
                break;
            }
            case 3: {
                temp.add(this.shift3);
            }
        }
        if ((i = this.valueInSet(c, shiftIndex)) >= 0) {
            temp.add((byte) i);
            return temp;
        }
        // Reached when no set holds the char, so encoding fails instead of writing a wrong value.
        throw new SystemException(StringHelper.format("Incorrect value {0} for C40 Shift {1} set.", new Object[]{c, shiftIndex}));
    }

    public final int valueInSet(int value, int set) {
        int i;
        switch (set) {
            case 0: {
                for (i = 3; i < this.basicSet.length(); ++i) {
                    if (value != this.basicSet.charAt(i)) continue;
                    return NumberUtil.maskBits(Byte.valueOf((byte)i), 6);
                }
                break;
            }
            case 1: {
                // In set 1 the value is the char itself, limited to 0 to 31.
                if (value < 0 || value > 31) break;
                return NumberUtil.maskBits(Byte.valueOf((byte)value), 6);
            }
            case 2: {
                for (i = 0; i < this.shift2Set.length(); ++i) {
                    if (value != this.shift2Set.charAt(i)) continue;
                    return NumberUtil.maskBits(Byte.valueOf((byte)i), 6);
                }
                break;
            }
            case 3: {
                for (i = 0; i < this.shift3Set.length(); ++i) {
                    if (value != this.shift3Set.charAt(i)) continue;
                    return NumberUtil.maskBits(Byte.valueOf((byte)i), 6);
                }
                break;
            }
        }
        return -1;
    }

    public final int setOf(int value) {
        // Checked in this order: control chars first, then the shift2 and shift3 sets, with
        // everything else assumed to be in the basic set.
        if (value <= 31) {
            return 1;
        }
        for (int i = 0; i < this.shift2Set.length(); ++i) {
            if (value != this.shift2Set.charAt(i)) continue;
            return 2;
        }
        for (int i = 0; i < this.shift3Set.length(); ++i) {
            if (value != this.shift3Set.charAt(i)) continue;
            return 3;
        }
        return 0;
    }
}
