/*
 * Decodes a 65-character module pattern of the letters A, D, F and T into a digit string.
 * decodeSymbol checks the length, can mirror the pattern, and calls decodePattern, which splits
 * each letter into an odd and an even bit, scatters them by valueTable into ten 13-bit words, and
 * looks each word or its complement up in the combination tables built at class load by
 * fillCombinations and reverseBits. The ten table indices are combined into one BigInteger,
 * optionally checked by crc11 against the inversion flags, and rewritten as decimal digits.
 * isValidLength accepts the four lengths that this rewriting can produce.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.IsbnDecoder;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology.PostalCodetextDecoder;
import com.aspose.barcode.internal.text.TextBuilder;

import java.math.BigInteger;

public class DataBarExpandedDecoder {

    /**
     * These hold every 13-bit pattern with two set bits (78 of them) or five set bits (1287 of
     * them), filled once by the static block. findIndexInFinderPattern maps a pattern to its
     * position, with small entries offset by 1287.
     */
    public static final int[] smallCombinations = new int[78];
    public static final int[] largeCombinations = new int[1287];

    // Groups of five: the entry number, then row letter and column for the
    // entry's even bit, then row letter and column for its odd bit.
    public static final String[] valueTable = new String[] {
        "1", "H", "2", "E", "3",
        "2", "B", "10", "A", "0",
        "3", "J", "12", "C", "8",
        "4", "F", "5", "G", "11",
        "5", "I", "9", "D", "1",
        "6", "A", "1", "F", "12",
        "7", "C", "5", "B", "8",
        "8", "E", "4", "J", "11",
        "9", "G", "3", "I", "10",
        "10", "D", "9", "H", "6",
        "11", "F", "11", "B", "4",
        "12", "I", "5", "C", "12",
        "13", "J", "10", "A", "2",
        "14", "H", "1", "G", "7",
        "15", "D", "6", "E", "9",
        "16", "A", "3", "I", "6",
        "17", "G", "4", "C", "7",
        "18", "B", "1", "J", "9",
        "19", "H", "10", "F", "2",
        "20", "E", "0", "D", "8",
        "21", "G", "2", "A", "4",
        "22", "I", "11", "B", "0",
        "23", "J", "8", "D", "12",
        "24", "C", "6", "H", "7",
        "25", "F", "1", "E", "10",
        "26", "B", "12", "G", "9",
        "27", "H", "3", "I", "0",
        "28", "F", "8", "J", "7",
        "29", "E", "6", "C", "10",
        "30", "D", "4", "A", "5",
        "31", "I", "4", "F", "7",
        "32", "H", "11", "B", "9",
        "33", "G", "0", "J", "6",
        "34", "A", "6", "E", "8",
        "35", "C", "1", "D", "2",
        "36", "F", "9", "I", "12",
        "37", "E", "11", "G", "1",
        "38", "J", "5", "H", "4",
        "39", "D", "3", "B", "2",
        "40", "A", "7", "C", "0",
        "41", "B", "3", "E", "1",
        "42", "G", "10", "D", "5",
        "43", "I", "7", "J", "4",
        "44", "C", "11", "F", "6",
        "45", "A", "8", "H", "12",
        "46", "E", "2", "I", "1",
        "47", "F", "10", "D", "0",
        "48", "J", "3", "A", "9",
        "49", "G", "5", "C", "4",
        "50", "H", "8", "B", "7",
        "51", "F", "0", "E", "5",
        "52", "C", "3", "A", "10",
        "53", "G", "12", "J", "2",
        "54", "D", "11", "B", "6",
        "55", "I", "8", "H", "9",
        "56", "F", "4", "A", "11",
        "57", "B", "5", "C", "2",
        "58", "J", "1", "E", "12",
        "59", "I", "3", "G", "6",
        "60", "H", "0", "D", "7",
        "61", "E", "7", "H", "5",
        "62", "A", "12", "B", "11",
        "63", "C", "9", "J", "0",
        "64", "G", "8", "F", "3",
        "65", "D", "10", "I", "2",
    };

    static {
        // The sizes equal the numbers of 13-bit values with five and two set bits (13 choose 5 =
        // 1287, 13 choose 2 = 78), so each table is filled exactly when the scan ends.
        fillCombinations(largeCombinations, 5, 1287);
        fillCombinations(smallCombinations, 2, 78);
    }

    /**
     * Non-palindromic patterns are written in mirror pairs from the front and palindromes from the
     * back, so a correct targetCount makes the two ends meet and the method return true. Example
     * with bitCount 2: k = 3 (bits 0 and 1) mirrors to 0x1800 (bits 11 and 12), which is larger,
     * so 3 and 0x1800 are stored side by side; when k later reaches 0x1800 it is skipped.
     */
    public static boolean fillCombinations(int[] table, int bitCount, int targetCount) {
        // Scan all 13-bit (8192) patterns for those with exactly `bitCount` set
        // bits. Each canonical is stored once; its mirror (reversed pattern >> 3)
        // is appended as the next entry unless the canonical is a palindrome.
        int index = 0;
        int lastIndex = targetCount - 1;
        for (int k = 0; k < 8192; k++) {
            int ones = 0;
            for (int sh = 0; sh < 13; sh++) {
                if ((k & (1 << sh)) != 0) ones++;
            }
            if (ones != bitCount) continue;

            // Shifting right by 3 turns the 16-bit reversal into the 13-bit mirror: k = 1 reverses
            // to 0x8000, then becomes 0x1000.
            int reversed = reverseBits(k) >> 3;
            boolean palindrome = (k == reversed);

            if (reversed < k) continue;  // mirror side; already stored with its canonical

            if (palindrome) {
                table[lastIndex--] = k;          // self, no mirror pair
            } else {
                table[index++] = k;
                table[index++] = reversed;       // mirror pair
            }
        }
        return index == lastIndex + 1;
    }

    /**
     * Reverses the low 16 bits of x and ignores any higher bits. Each step shifts n left and moves
     * the current lowest bit of x in, so bit 0 ends as bit 15.
     */
    public static int reverseBits(int x) {
        int n = 0;
        for (int i = 0; i < 16; i++) {
            n <<= 1;
            n |= (x & 1);
            x >>= 1;
        }
        return n;
    }

    /**
     * These are upper bounds on the value left after the last 18 digits and two more digits are
     * removed. They choose how many digits that value adds at the end of decodePattern.
     */
    public static final BigInteger groupLimitLarge = BigInteger.valueOf(101000100000L);
    public static final BigInteger groupLimitMedium = BigInteger.valueOf(1000100000L);
    public static final BigInteger groupLimitSmall = BigInteger.valueOf(100000L);

    /**
     * Returns null for any length other than 65. statusBits[0] is cleared first and is set by
     * decodePattern only when decoding gets that far. With segment set, the pattern is read
     * backwards and A and D are exchanged, which swaps the odd and even bit of each module.
     */
    public static String decodeSymbol(String pattern, boolean segment, ChecksumValidation verifyCheckDigit, String[] statusBits) {
        statusBits[0] = "";

        if (pattern.length() != 65) {
            return null;
        }

        if (segment) {
            TextBuilder sb = new TextBuilder(pattern.length());
            for (int i = pattern.length() - 1; i >= 0; i--) {
                if (pattern.charAt(i) == 'D') {
                    sb.append('A');
                } else if (pattern.charAt(i) == 'A') {
                    sb.append('D');
                } else {
                    sb.append(pattern.charAt(i));
                }
            }
            pattern = sb.toString();
        }

        // Only exceptions fall back to the pattern; a null from decodePattern is returned as null.
        try {
            pattern = decodePattern(pattern, verifyCheckDigit, statusBits);
        }
        catch (RuntimeException e) {
            // on failure the (possibly reversed) pattern is returned as is
        }
        return pattern;
    }

    /**
     * Returns null on an unknown letter, on a word that matches neither or both lookups, on a
     * failed checksum, or when the remaining prefix value exceeds groupLimitLarge.
     */
    public static String decodePattern(String pattern, ChecksumValidation verifyCheckDigit, String[] statusBits) {
        statusBits[0] = "";

        // Split each module into its odd and even bit

        int[] odd = new int[65];
        int[] even = new int[65];

        for (int i = 0; i < 65; i++) {
            switch (pattern.charAt(i)) {
                case 'A':
                    odd[i] = 1;
                    even[i] = 0;
                    break;
                case 'D':
                    odd[i] = 0;
                    even[i] = 1;
                    break;
                case 'F':
                    odd[i] = 1;
                    even[i] = 1;
                    break;
                case 'T':
                    odd[i] = 0;
                    even[i] = 0;
                    break;
                default:
                    return null;
            }
        }

        // index[row][column] covers the ten rows A to J and 13 columns. Each cell holds -(i + 1)
        // for the even bit of entry i or i + 1 for its odd bit. For the first entry, H 2 gets -1
        // and E 3 gets 1.
        int[][] index = new int[10][];

        for (int i = 0; i < index.length; i++) {
            index[i] = new int[13];
        }

        // negative entries refer to even bits, positive ones to odd bits
        for (int i = 0; i < 65; i++) {
            String[] cells = new String[] {valueTable[5*i + 1], valueTable[5*i + 2], valueTable[5*i + 3], valueTable[5*i + 4]};

            index[cells[0].charAt(0)-'A'][IsbnDecoder.parse(cells[1])] = -(i + 1);

            index[cells[2].charAt(0)-'A'][IsbnDecoder.parse(cells[3])] = i + 1;
        }

        // convert binary strings to values
        String[] t = new String[10];
        String[] f = new String[10];
        int[] tVal = new int[10];
        int[] fVal = new int[10];

        int[] a = new int[10];
        int[] b = new int[10];

        // Each bit is prepended, so column 12 ends as the leftmost digit and column 0 as the least
        // significant bit of tVal, while f holds the complement of every bit. For example, a row
        // with columns 0 and 1 set and the rest clear reads as 3, and its complement reads as
        // 8188.
        for (int i = 0; i < t.length; i++) {
            for (int j = 0; j < index[i].length; j++) {
                if (index[i][j] > 0) {
                    t[i] = StringHelper.concat(new String[] {IsbnDecoder.toText(odd[index[i][j] - 1]), t[i]});
                    f[i] = StringHelper.concat(new String[] {IsbnDecoder.toText(~odd[index[i][j] - 1] & 1), f[i]});
                } else {
                    t[i] = StringHelper.concat(new String[] {IsbnDecoder.toText(even[-index[i][j] - 1]), t[i]});
                    f[i] = StringHelper.concat(new String[] {IsbnDecoder.toText(~even[-index[i][j] - 1] & 1), f[i]});
                }
            }
            tVal[i] = Converter.toInt32(t[i], 2);
            fVal[i] = Converter.toInt32(f[i], 2);

            a[i] = findIndexInFinderPattern(tVal[i]);
            b[i] = findIndexInFinderPattern(fVal[i]);
        }

        // Bit i of q records that row i matched only through its complement. A row that matches
        // both ways or neither rejects the pattern.
        int q = 0x00;
        int[] v = new int[10];
        for (int i = 0; i < v.length; i++) {
            if ((a[i] == -1) && (b[i] == -1)) {
                return null;
            }

            if ((a[i] > -1) && (b[i] > -1)) {
                return null;
            }

            if (a[i] > -1) {
                v[i] = a[i];
            } else {
                v[i] = b[i];
                q += 1 << i;
            }
        }

        // Indices run from 0 to 1364 (1287 large plus 78 small), which is why 1365 is the radix
        // below. When v[0] is 659 or more, 659 is taken off and bit 10 of q is set. Example: v[0]
        // = 700 becomes 41 with bit 10 set.
        if (v[0] >= 659) {
            q += 1 << 10;
            v[0] -= 659;
        }

        statusBits[0] = IsbnDecoder.toText(q);

        // An even last value is halved; an odd one is kept.
        if ((v[9] % 2) == 0) {
            v[9] /= 2;
        }

        // combine the ten values into one number
        BigInteger result = BigInteger.ZERO;
        // Builds ((v0 * 1365 + v1) * 1365 + ... + v7) * 1365 + v8, then multiplies by 636 and adds
        // v9. With v0 to v8 zero and v9 = 5 the result is 5.
        for (int i = 0; i < 8; i++) {
            result = result.add(BigInteger.valueOf(v[i])).multiply(BigInteger.valueOf(1365));
        }
        result = result.add(BigInteger.valueOf(v[8])).multiply(BigInteger.valueOf(636));
        result = result.add(BigInteger.valueOf(v[9]));

        // toByteArray gives the value's big-endian bytes, which are laid into a 13-slot array for
        // crc11. A value needing more than 13 bytes throws, and decodeSymbol catches that. The
        // check must equal q, including the inversion flags and bit 10.
        if (verifyCheckDigit != ChecksumValidation.OFF) {
            // Checksum calculation
            byte[] b1 = result.toByteArray();
            ArrayBase.reverse(ArrayBase.wrapArray(b1));
            int[] b2 = new int[13];
            for (int i = 0; i < b1.length; i++) {
                b2[i] = b1[i] & 0xFF;
            }
            ArrayBase.reverse(ArrayBase.wrapArray(b2));
            if (PostalCodetextDecoder.crc11(b2) != q) {
                return null;
            }
        }

        // keep the 18 lowest digits and split the upper part by division by 5 and 10

        String z;
        // z has at least 18 digits. The last 18 become z1, and any longer prefix is the number
        // tOut, which is zero when there is no prefix.
        z = result.toString();
        if (z.length() < 18) {
            z = padLeft(z, '0', 18);
        }

        String z1 = StringHelper.substring(z, z.length() -18, 18);
        BigInteger tOut = StringHelper.substring(z, 0, z.length() - 18).isEmpty() ? BigInteger.ZERO : new BigInteger(StringHelper.substring(z, 0, z.length() -18));
        // The digit tOut mod 5, then (tOut / 5) mod 10, is prepended to z1, giving a 20-digit Z3.
        // Example: a prefix of 123 gives 3, then 24 mod 10 = 4, so Z3 starts with 43 and tOut
        // becomes 2.
        String z2 = tOut.mod(new BigInteger(Integer.valueOf(5).toString())) + z1;

        tOut = tOut.divide(new BigInteger(Integer.valueOf(5).toString()));
        String Z3 = tOut.mod(new BigInteger(Integer.valueOf(10).toString())) + z2;

        tOut = tOut.divide(new BigInteger(Integer.valueOf(10).toString()));

        // the remaining value selects the length of the zero-padded prefix
        String z9 = "";

        // The remaining tOut sets how many digits follow Z3: 0 adds none, 1 to 100000 add 5,
        // values up to 1000100000 add 9, and values up to 101000100000 add 11, each after
        // subtracting its range's start. Results are therefore 20, 25, 29 or 31 characters long.
        // Example: tOut = 2 gives 00001 and tOut = 100002 gives 000000001.
        if (tOut.compareTo(groupLimitLarge) > 0) {
            return null;
        } else if (tOut.compareTo(groupLimitMedium) > 0) {
            z9 = tOut.subtract(new BigInteger(Integer.valueOf(1000100001).toString())).toString();

            while (z9.length() < 11) {
                z9 = StringHelper.concat(new String[] {"0", z9});
            }
        } else if (tOut.compareTo(groupLimitSmall) > 0) {
            z9 = tOut.subtract(new BigInteger(Integer.valueOf(100001).toString())).toString();

            while (z9.length() < 9) {
                z9 = StringHelper.concat(new String[] {"0", z9});
            }
        } else if (tOut.compareTo(BigInteger.ZERO) > 0) {
            z9 = tOut.subtract(new BigInteger(Integer.valueOf(1).toString())).toString();

            while (z9.length() < 5) {
                z9 = StringHelper.concat(new String[] {"0", z9});
            }
        }

        return StringHelper.concat(new String[] {Z3, z9});
    }

    /**
     * Accepts only the lengths 20, 25, 29 and 31, which are the lengths decodePattern can return;
     * null gives false.
     */
    public static boolean isValidLength(String pattern)
    {
        if (pattern != null) {
            boolean rightLength = false;
            if (pattern.length() == 20) {
                rightLength = true;
            }
            if (pattern.length() == 25) {
                rightLength = true;
            }
            if (pattern.length() == 29) {
                rightLength = true;
            }
            if (pattern.length() == 31) {
                rightLength = true;
            }
            if (!rightLength) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Prepends padding until the value reaches totalWidth characters, so 42 padded with '0' to
     * width 5 becomes 00042. A value already that long or longer is returned unchanged.
     */
    public static String padLeft(String value, char padding, int totalWidth) {
        if (totalWidth <= value.length()) {
            return value;
        }
        StringBuilder builder = new StringBuilder();
        int count = totalWidth - value.length();
        for (int i = 0; i < count; i++) {
            builder.append(padding);
        }
        builder.append(value);
        return builder.toString();
    }

    /**
     * Searches the small table first and returns its position plus 1287, so small matches fall in
     * 1287 to 1364 and large matches in 0 to 1286; -1 means neither table holds the value. The two
     * tables hold values with different bit counts, so at most one can match.
     */
    public static int findIndexInFinderPattern(int value) {
        for (int i = 0; i < smallCombinations.length; i++) {
            if (value == smallCombinations[i]) {
                return i + largeCombinations.length;
            }
        }

        for (int i = 0; i < largeCombinations.length; i++) {
            if (value == largeCombinations[i]) {
                return i;
            }
        }

        return -1;
    }
}
