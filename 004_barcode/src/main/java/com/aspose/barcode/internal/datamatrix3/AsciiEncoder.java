/*
 * Encodes message chars as Data Matrix ASCII codewords into a shared buffer, starting at
 * position[0] and advancing it as chars are consumed. A pair of adjacent digits becomes one
 * codeword, chars from 128 up take an upper-shift codeword plus a second codeword, and the special
 * chars 256 and 257 get their own handling. With windowing on, encode may latch to another mode
 * and return it so the caller can continue with that encoder at the same position.
 * encodeAsciiRange is the plain, non-switching variant used for tails left by other encoders.
 */
package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.internal.datamatrix2.DataMatrixLatches;
import com.aspose.barcode.internal.collections.ObjectList;

public class AsciiEncoder extends EncoderBase {
    @Override
    public DataMatrixEncodeMode encode(String message, int[] sizeIndex, int[] position, ObjectList<Byte> buffer, boolean doWindowing, boolean isEnd) {
        while (position[0] < message.length()) {
            char c = message.charAt(position[0]);
            // two consecutive digits are packed into a single codeword
            if (message.charAt(position[0]) >= '0' && message.charAt(position[0]) <= '9' && position[0] + 1 < message.length() && (message.charAt(position[0] + 1) >= '0' && message.charAt(position[0] + 1) <= '9')) {
                // Example: "42" gives 4 * 10 + 2 + 130 = 172, so pairs map onto codewords 130 to
                // 229.
                buffer.add((byte) ((message.charAt(position[0]) - '0') * 10 + (message.charAt(position[0] + 1) - '0') + 130));
                position[0] += 2;
            } else {
                // The mode check runs only for chars that do not start a digit pair; on a switch
                // the latch codeword is written and position[0] is left on the current char, so
                // the next encoder starts there.
                if (doWindowing) {
                    DataMatrixEncodeMode nextMode;
                    if ((nextMode = selectMode(message, position[0], DataMatrixEncodeMode.ASCII)) != DataMatrixEncodeMode.ASCII) {
                        buffer.add((byte) DataMatrixLatches.modeToLatch(nextMode));
                        return nextMode;
                    }
                }
                // Char 256 is handed to encodeExtended, which consumes it together with the one to
                // three chars after it.
                if (message.charAt(position[0]) == 256) {
                    buffer.addAll(this.encodeExtended(message, position));
                } else if (message.charAt(position[0]) == 257) {
                    // Char 257 becomes the single codeword 232 (the unsigned value of byte -24).
                    buffer.add((byte) -24);
                    ++position[0];
                } else if (message.charAt(position[0]) >= '\u0080') {
                    // upper shift followed by the character minus 128
                    buffer.add((byte) -21);
                    // The second codeword is c - 127, so char 200 yields 235 then 73.
                    buffer.add((byte) (c - 127));
                    ++position[0];
                } else {
                    // Plain chars below 128 are written as value plus one, e.g. 'A' (65) becomes
                    // 66.
                    buffer.add((byte) (message.charAt(position[0]) + 1));
                    ++position[0];
                }
            }
        }
        // The symbol size is picked from the final buffer length only at the end of the message,
        // and only when no earlier step has already set it.
        if (isEnd && sizeIndex[0] == -1) {
            sizeIndex[0] = this.findSizeIndex(buffer.size());
        }
        return DataMatrixEncodeMode.ASCII;
    }

    /**
     * Encodes count chars from position[0] with no mode checks and no handling of 256 or 257; a
     * digit pair is taken even when its second digit lies past start + count, so position[0] can
     * end one char beyond the range.
     */
    public DataMatrixEncodeMode encodeAsciiRange(String message, int[] position, int count, ObjectList<Byte> buffer) {
        int start = position[0];
        while (position[0] < start + count) {
            char c = message.charAt(position[0]);
            if (message.charAt(position[0]) >= '0' && message.charAt(position[0]) <= '9' && position[0] + 1 < message.length() && (message.charAt(position[0] + 1) >= '0' && message.charAt(position[0] + 1) <= '9')) {
                buffer.add((byte) ((message.charAt(position[0]) - '0') * 10 + (message.charAt(position[0] + 1) - '0') + 130));
                position[0] += 2;
            } else if (message.charAt(position[0]) >= '\u0080') {
                buffer.add((byte) -21);
                buffer.add((byte) (c - 127));
                ++position[0];
            } else {
                if (message.charAt(position[0]) == '\u00e8') {
                    buffer.add((byte) message.charAt(position[0]));
                    ++position[0];
                    continue;
                }
                buffer.add((byte) (message.charAt(position[0]) + 1));
                ++position[0];
            }
        }
        return DataMatrixEncodeMode.ASCII;
    }

    /**
     * Writes codeword 241 followed by one, two or three codewords taken from the chars after the
     * marker, advancing position[0] by 2, 3 or 4 to match; the marker must not be the last char.
     */
    public final ObjectList<Byte> encodeExtended(String message, int[] position) {
        ObjectList<Byte> ret = new ObjectList<Byte>();
        ret.add((byte) -15);
        if (message.charAt(position[0] + 1) < '\u007f') {
            ret.add((byte) message.charAt(position[0] + 1));
            position[0] += 2;
        } else if (message.charAt(position[0] + 1) < '\u3fff') {
            ret.add((byte) message.charAt(position[0] + 1));
            ret.add((byte) message.charAt(position[0] + 2));
            position[0] += 3;
        } else {
            ret.add((byte) message.charAt(position[0] + 1));
            ret.add((byte) message.charAt(position[0] + 2));
            ret.add((byte) message.charAt(position[0] + 3));
            position[0] += 4;
        }
        return ret;
    }
}
