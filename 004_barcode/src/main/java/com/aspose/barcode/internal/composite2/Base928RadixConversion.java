/*
 * Converts between binary digit strings and base-928 codewords, in groups of up to 69 bits per
 * seven codewords. A static table of powers of two written in base 928, filled once when the class
 * loads, lets textToCodewords add up the set bits of a group and then carry between digits. The
 * codewordsToText overloads reverse this: they rebuild each group's value in 16-bit limbs, pack
 * its bits into a 16-bits-per-entry array through setBits, and print that array as '0'/'1'
 * characters. A group of n codewords decodes to 10n - 1 bits, so shorter input comes back with
 * leading zeros.
 */
package com.aspose.barcode.internal.composite2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;

import static com.aspose.barcode.internal.math.NumberUtil.toInt32;
import static com.aspose.barcode.internal.math.NumberUtil.toUInt16;

public class Base928RadixConversion {
    /**
     * 69 rows because a group holds at most 69 bits; row 10, for instance, holds 1024 as 1 and 96
     * in its two lowest digits.
     */
    public static int[][] codewordTable = new int[69][7];

    public Base928RadixConversion() {
    }

    static {
        buildTable();
    }

    // Row i holds 2^i as seven base-928 digits, least significant digit at index 6.
    public static void buildTable() {
        // widths carries the current power of two from row to row; it starts as 1 so that row 0 is
        // 2^0.
        int[] widths = new int[7];
        widths[6] = 1;
        for (int i = 5; i >= 0; i--) widths[i] = 0;
        for (int i = 0; i < 7; ++i) {
            codewordTable[0][i] = toUInt16(widths[i], 9);
        }

        for (int i = 1; i < 69; ++i) {
            int y = 0;
            // Doubles the previous row digit by digit from the least significant end, carrying y /
            // 928 upward; the top digit takes no modulo because 2^68 is below 928^7.
            for (int j = 6; j >= 1; --j) {
                y = widths[j] * 2 + y / 928;
                widths[j] = y % 928;
                codewordTable[i][j] = toUInt16(widths[j], 9);
            }

            y = widths[0] * 2 + y / 928;
            widths[0] = y;
            codewordTable[i][0] = toUInt16(y, 9);
        }
    }

    public static int[] textToCodewords(String text) {
        // Full groups take 7 codewords and a remainder of r bits takes r / 10 + 1, e.g. 75
        // characters give 7 + 1 = 8; an empty string gives an empty array.
        int[] codewords = new int[(text.length() / 69) * 7 + (text.length() % 69 > 0 ? text.length() % 69 / 10 + 1 : 0)];
        int textLength = text.length();
        int pos = 0;
        int codePos = pos;

        int j;
        while (pos < textLength) {
            j = MathUtil.min(textLength - pos, 69);
            int codeLength = j / 10 + 1;

            for (int i = 0; i < codeLength; ++i) {
                codewords[codePos + i] = 0;
            }

            // Character pos + j - i - 1 is bit i of the group, counted from the right. Any
            // character other than '0' counts as a set bit, and its power of two is added using
            // only the lowest codeLength digits of the table row.
            for (int i = 0; i < j; ++i) {
                if (text.charAt(pos + j - i - 1) != '0') {
                    for (int k = 0; k < codeLength; ++k) {
                        codewords[codePos + k] += toInt32(Integer.valueOf(codewordTable[i][k + 7 - codeLength]), 8);
                    }
                }
            }

            // Example "1111111111": ten bits need two codewords, whose sums are 0 and 1023 before
            // carrying and 1 and 95 after, since 1023 = 928 + 95; the leading codeword is never
            // reduced.
            j = codeLength - 1;

            // propagate carries towards the most significant digit
            while (j > 0) {
                codewords[codePos + j - 1] += toInt32(Integer.valueOf(toUInt16(Integer.valueOf(codewords[codePos + j] / 928), 9)), 8);
                codewords[codePos + j] %= 928;
                --j;
            }

            // Groups lie back to back: 69 characters in, 7 codeword slots out.
            pos += 69;
            codePos += 7;
        }

        return codewords;
    }

    public static String codewordsToText(int[] codewords) {
        int length = codewords.length;
        int[] bits = new int[length];
        int[] codeword = new int[5];
        int codePos = 0;
        int codewordPos = codePos;

        int textPos;
        for (textPos = codePos; codePos < length; codePos += 7) {
            int codewordLength = MathUtil.min(length - codePos, 7);
            // j starts as the group's bit count, 10 per codeword less one, and textPos adds up
            // these counts over all groups.
            int j = codewordLength * 10 - 1;
            textPos += j;
            codeword[4] = codewords[codePos];

            for (int i = 3; i >= 0; --i) {
                codeword[i] = 0;
            }

            // accumulate the base-928 group into 16-bit limbs
            for (int i = 1; i < codewordLength; ++i) {
                // Multiplies the five 16-bit limbs by 928, adds the next codeword, then moves
                // anything above 16 bits into the next limb up; codeword[4] is the lowest limb.
                for (int k = 4; k > 0; --k) {
                    codeword[k] *= 928;
                }

                codeword[4] += codewords[codePos + i];

                for (int k = 4; k > 0; --k) {
                    codeword[k - 1] += codeword[k] >> 16;
                    codeword[k] &= 0xffff;
                }
            }

            int p = 4;

            while (true) {
                // Writes the group's bits from its end backwards, one limb per step, e.g. 69 bits
                // go to positions 53-68, 37-52, 21-36, 5-20 and finally 0-4.
                while (j >= 0) {
                    int numBits = MathUtil.min(j, 16);
                    int pos = codewordPos + j - numBits;
                    setBits(bits, pos, numBits, toUInt16(Integer.valueOf(codeword[p]), 9));
                    --p;
                    j -= 16;
                }

                // The next group starts 69 bit positions further on; the enclosing while (true)
                // runs only once.
                codewordPos += 69;
                break;
            }
        }

        StringBuilder text = new StringBuilder();

        // Prints each packed entry as 16 '0'/'1' characters and the last partial entry as its top
        // textPos bits; e.g. codewords {10} give 9 bits, "000001010".
        for (int i = 0; i < length; ++i) {
            int value = bits[i];
            if (16 > textPos) {
                value = toUInt16(Integer.valueOf(toUInt16(Integer.valueOf(value), 8) >> 16 - textPos), 9);
                value = toInt32(Integer.valueOf(value), 8);
                text.append(StringHelper.padLeft(Converter.toStringWithBase(value, 2), textPos, '0'));
                break;
            }
            value = toInt32(Integer.valueOf(value), 8);
            text.append(StringHelper.padLeft(Converter.toStringWithBase(value, 2), 16, '0'));
            textPos -= 16;
            if (textPos <= 0) {
                break;
            }
        }

        return text.toString();
    }

    /**
     * Same algorithm for boxed codewords; a null element throws when unboxed.
     */
    public static String codewordsToText(Integer[] codewords) {
        int length = codewords.length;
        int[] bits = new int[length];
        int[] codeword = new int[5];
        int codePos = 0;
        int codewordPos = codePos;

        int textPos;
        for (textPos = codePos; codePos < length; codePos += 7) {
            int codewordLength = MathUtil.min(length - codePos, 7);
            int j = codewordLength * 10 - 1;
            textPos += j;
            codeword[4] = codewords[codePos];

            for (int i = 3; i >= 0; --i) {
                codeword[i] = 0;
            }

            // accumulate the base-928 group into 16-bit limbs
            for (int i = 1; i < codewordLength; ++i) {
                for (int k = 4; k > 0; --k) {
                    codeword[k] *= 928;
                }

                codeword[4] += codewords[codePos + i].intValue();

                for (int k = 4; k > 0; --k) {
                    codeword[k - 1] += codeword[k] >> 16;
                    codeword[k] &= 0xffff;
                }
            }

            int p = 4;

            while (true) {
                while (j >= 0) {
                    int numBits = MathUtil.min(j, 16);
                    int pos = codewordPos + j - numBits;
                    setBits(bits, pos, numBits, toUInt16(Integer.valueOf(codeword[p]), 9));
                    --p;
                    j -= 16;
                }

                codewordPos += 69;
                break;
            }
        }

        StringBuilder text = new StringBuilder();

        for (int i = 0; i < length; ++i) {
            int value = bits[i];
            if (16 > textPos) {
                value = toUInt16(Integer.valueOf(toUInt16(Integer.valueOf(value), 8) >> 16 - textPos), 9);
                value = toInt32(Integer.valueOf(value), 8);
                text.append(StringHelper.padLeft(Converter.toStringWithBase(value, 2), textPos, '0'));
                break;
            }
            value = toInt32(Integer.valueOf(value), 8);
            text.append(StringHelper.padLeft(Converter.toStringWithBase(value, 2), 16, '0'));
            textPos -= 16;
            if (textPos <= 0) {
                break;
            }
        }

        return text.toString();
    }

    /**
     * Stores the low length bits of value at positions position to position + length - 1, most
     * significant first, so the lowest bit of value lands at the last position. Position p is held
     * in bits[p / 16] under mask 32768 >> p % 16, and set bits are ORed in while clear bits are
     * masked out, so earlier contents at those positions are overwritten. A position past 1600 or
     * a length over 16 throws.
     */
    public static void setBits(int[] bits, int position, int length, int value) {
        if (position <= 1600 && length <= 16) {
            for (int i = length - 1; i >= 0; --i) {
                if ((toInt32(Integer.valueOf(value), 8) & 1) != 0) {
                    int yy = position + i;
                    bits[yy / 16] = toUInt16(toInt32(Integer.valueOf(bits[yy / 16]), 8) | toInt32(Integer.valueOf(toUInt16(Integer.valueOf(32768 >> yy % 16), 9)), 8), 9);
                } else {
                    int yy = position + i;
                    bits[yy / 16] = toUInt16(toInt32(Integer.valueOf(bits[yy / 16]), 8) & toInt32(Integer.valueOf(toUInt16(Integer.valueOf(~(32768 >> yy % 16)), 9)), 8), 9);
                }

                value = toUInt16(toUInt16(value, 8) >> 1, 9);
            }

        } else {
            throw new BarCodeException("Internal error in Base928RadixConversion.");
        }
    }
}
