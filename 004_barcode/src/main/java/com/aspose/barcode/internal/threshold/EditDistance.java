/*
 * Static distance and similarity measures over strings, byte arrays, boxed byte lists, 32-bit ints
 * and bitmap rows or columns. The two edit-distance methods fill a dynamic-programming matrix held
 * in a bitmap, the Hamming-style methods count mismatched positions, and popCountDistance counts
 * differing bits through the shared popCountTable that the static initializer fills once when the
 * class loads. hammingInts delegates to popCountDistance and so depends on that table; the other
 * methods work independently and keep no state between calls.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.core.MathUtil;

import java.util.List;

public class EditDistance {
    // Number of set bits for every byte value
    public static byte[] popCountTable;

    /**
     * Computes the minimum number of single-character insertions, deletions and substitutions,
     * each costing one, that turn s1 into s2. A null or empty argument short-circuits: the result
     * is the other string's length, or 0 when both are null or empty.
     */
    public static int levenshtein(String s1, String s2) {
        if (s1 == null || s1.length() == 0) {
            return s2 != null ? s2.length() : 0;
        }
        if (s2 == null || s2.length() == 0) {
            return s1.length();
        }
        // Cell (x, y) holds the distance between the first x characters of s1 and the first y
        // characters of s2, so the matrix needs one extra row and column for the empty prefixes;
        // values is read directly as index x + stride * y.
        IntBitmap matrix = new IntBitmap(s1.length() + 1, s2.length() + 1);
        int[] values = matrix.getValues();
        int stride = matrix.getWidth();
        int i = 0;
        // Border cells: turning a prefix into the empty string costs its length, and every later
        // minimum is built from these seeds.
        while (i <= s1.length()) {
            matrix.setValue(i, 0, i);
            ++i;
        }
        int j = 0;
        while (j <= s2.length()) {
            matrix.setValue(0, j, j);
            ++j;
        }
        j = 0;
        while (j < s2.length()) {
            i = 0;
            while (i < s1.length()) {
                // Each inner cell (i + 1, j + 1) is the smallest of the cell to its left plus one,
                // the cell above plus one, and the diagonal plus the match cost; cells are filled
                // row by row, so all three neighbours already exist. For "ab" and "b", cell (1,1)
                // = 1 comes from the diagonal with a mismatch and cell (2,1) = 1 from the diagonal
                // with a match, so the result is 1.
                int cost = s1.charAt(i) == s2.charAt(j) ? 0 : 1;
                int insertion = values[i + stride * (j + 1)] + 1;
                int deletion = values[i + 1 + stride * j] + 1;
                int substitution = values[i + stride * j] + cost;
                int nextI = i + 1;
                int nextJ = j + 1;
                values[nextI + stride * nextJ] = MathUtil.min(MathUtil.min(insertion, deletion), substitution);
                ++i;
            }
            ++j;
        }
        return matrix.getValue(s1.length(), s2.length());
    }

    /**
     * Same recurrence and null or empty handling as levenshtein, applied to byte arrays with byte
     * equality and stored in a ByteBitmap.
     */
    public static int levenshteinBytes(byte[] first, byte[] second) {
        if (first == null || first.length == 0) {
            return second != null ? second.length : 0;
        }
        if (second == null || second.length == 0) {
            return first.length;
        }
        ByteBitmap matrix = new ByteBitmap(first.length + 1, second.length + 1);
        // Cells hold bytes, so every read, including the final one, is masked with 0xFF to treat
        // them as 0 to 255 rather than as negative numbers.
        byte[] cells = matrix.pixels;
        int stride = matrix.width;
        int i = 0;
        while (i <= first.length) {
            matrix.setPixel(i, 0, (byte)i);
            ++i;
        }
        int j = 0;
        while (j <= second.length) {
            matrix.setPixel(0, j, (byte)j);
            ++j;
        }
        j = 0;
        while (j < second.length) {
            i = 0;
            while (i < first.length) {
                int cost = first[i] == second[j] ? 0 : 1;
                int insertion = (cells[i + stride * (j + 1)] & 0xFF) + 1;
                int deletion = (cells[i + 1 + stride * j] & 0xFF) + 1;
                int substitution = (cells[i + stride * j] & 0xFF) + cost;
                int nextI = i + 1;
                int nextJ = j + 1;
                cells[nextI + stride * nextJ] = (byte)MathUtil.min(MathUtil.min(insertion, deletion), substitution);
                ++i;
            }
            ++j;
        }
        return matrix.getPixel(first.length, second.length) & 0xFF;
    }

    /**
     * Counts positions where the two arrays hold different bytes over first.length positions only;
     * second must be at least that long or an ArrayIndexOutOfBoundsException is thrown, and any
     * extra bytes in second are ignored.
     */
    public static int hammingBytes(byte[] first, byte[] second) {
        int count = 0;
        for (int i = 0; i < first.length; ++i) {
            if ((first[i] & 0xFF) == (second[i] & 0xFF)) continue;
            ++count;
        }
        return count;
    }

    /**
     * Counts the bits that differ between two ints by splitting each into four bytes, most
     * significant first, and passing both arrays to popCountDistance. For 1 and 3, only the low
     * bytes differ, and only in one bit, so the result is 1.
     */
    public static int hammingInts(int value1, int value2) {
        byte[] first = new byte[4];
        first[0] = (byte)(value1 >> 24 & 0xFF);
        first[1] = (byte)(value1 >> 16 & 0xFF);
        first[2] = (byte)(value1 >> 8 & 0xFF);
        first[3] = (byte)(value1 & 0xFF);
        byte[] second = new byte[4];
        second[0] = (byte)(value2 >> 24 & 0xFF);
        second[1] = (byte)(value2 >> 16 & 0xFF);
        second[2] = (byte)(value2 >> 8 & 0xFF);
        second[3] = (byte)(value2 & 0xFF);
        return EditDistance.popCountDistance(first, second);
    }

    /**
     * For each position, adds the popCountTable entry for the XOR of the two bytes, which is the
     * number of bit positions where they differ. Like hammingBytes, it walks first.length
     * positions and needs second to be at least that long.
     */
    public static int popCountDistance(byte[] first, byte[] second) {
        int count = 0;
        for (int i = 0; i < first.length; ++i) {
            // The XOR is cast back to byte and can become negative, so it is masked again on the
            // next line to give a table index from 0 to 255.
            int diff = (byte)((first[i] & 0xFF) ^ (second[i] & 0xFF));
            count += popCountTable[diff & 0xFF] & 0xFF;
        }
        return count;
    }

    /**
     * Counts mismatched elements among the first length positions of both lists; both lists must
     * hold at least length elements, and each element is unboxed, so a null element throws
     * NullPointerException.
     */
    public static int hammingList(List<Byte> list, List<Byte> list2, int length) {
        int count = 0;
        for (int i = 0; i < length; ++i) {
            if ((list.get(i) & 0xFF) == (list2.get(i) & 0xFF)) continue;
            ++count;
        }
        return count;
    }

    /**
     * Sums the absolute differences of unsigned pixel values between two columns over every row;
     * identical columns give 0, and a row holding 200 against 50 adds 150.
     */
    public static int columnDistance(ByteBitmap byteBitmap, int column1, int column2) {
        int sum = 0;
        for (int i = 0; i < byteBitmap.height; ++i) {
            sum += MathUtil.abs((byteBitmap.getPixel(column1, i) & 0xFF) - (byteBitmap.getPixel(column2, i) & 0xFF));
        }
        return sum;
    }

    /**
     * Row counterpart of columnDistance: it sums absolute differences across every column of the
     * two rows.
     */
    public static int rowDistance(ByteBitmap byteBitmap, int row1, int row2) {
        int sum = 0;
        for (int i = 0; i < byteBitmap.width; ++i) {
            sum += MathUtil.abs((byteBitmap.getPixel(i, row1) & 0xFF) - (byteBitmap.getPixel(i, row2) & 0xFF));
        }
        return sum;
    }

    /**
     * Scores agreement rather than distance: each equal position adds one and each mismatch
     * subtracts penalty. It walks list2.size() positions, so list must be at least as long. With
     * three elements, two of them matching, and penalty 2, the score is 2 - 2 = 0; the score can
     * go negative.
     */
    public static int listScore(List<Byte> list, List<Byte> list2, int penalty) {
        int score = 0;
        for (int i = 0; i < list2.size(); ++i) {
            if ((list2.get(i) & 0xFF) == (list.get(i) & 0xFF)) {
                ++score;
                continue;
            }
            score -= penalty;
        }
        return score;
    }

    static {
        // Index 0 keeps Java's default zero, and every index from 1 to 255 is assigned below; the
        // array is published to popCountTable only once it is complete.
        byte[] table = new byte[256];
        table[1] = 1;
        table[2] = 1;
        table[3] = 2;
        table[4] = 1;
        table[5] = 2;
        table[6] = 2;
        table[7] = 3;
        table[8] = 1;
        table[9] = 2;
        table[10] = 2;
        table[11] = 3;
        table[12] = 2;
        table[13] = 3;
        table[14] = 3;
        table[15] = 4;
        table[16] = 1;
        table[17] = 2;
        table[18] = 2;
        table[19] = 3;
        table[20] = 2;
        table[21] = 3;
        table[22] = 3;
        table[23] = 4;
        table[24] = 2;
        table[25] = 3;
        table[26] = 3;
        table[27] = 4;
        table[28] = 3;
        table[29] = 4;
        table[30] = 4;
        table[31] = 5;
        table[32] = 1;
        table[33] = 2;
        table[34] = 2;
        table[35] = 3;
        table[36] = 2;
        table[37] = 3;
        table[38] = 3;
        table[39] = 4;
        table[40] = 2;
        table[41] = 3;
        table[42] = 3;
        table[43] = 4;
        table[44] = 3;
        table[45] = 4;
        table[46] = 4;
        table[47] = 5;
        table[48] = 2;
        table[49] = 3;
        table[50] = 3;
        table[51] = 4;
        table[52] = 3;
        table[53] = 4;
        table[54] = 4;
        table[55] = 5;
        table[56] = 3;
        table[57] = 4;
        table[58] = 4;
        table[59] = 5;
        table[60] = 4;
        table[61] = 5;
        table[62] = 5;
        table[63] = 6;
        table[64] = 1;
        table[65] = 2;
        table[66] = 2;
        table[67] = 3;
        table[68] = 2;
        table[69] = 3;
        table[70] = 3;
        table[71] = 4;
        table[72] = 2;
        table[73] = 3;
        table[74] = 3;
        table[75] = 4;
        table[76] = 3;
        table[77] = 4;
        table[78] = 4;
        table[79] = 5;
        table[80] = 2;
        table[81] = 3;
        table[82] = 3;
        table[83] = 4;
        table[84] = 3;
        table[85] = 4;
        table[86] = 4;
        table[87] = 5;
        table[88] = 3;
        table[89] = 4;
        table[90] = 4;
        table[91] = 5;
        table[92] = 4;
        table[93] = 5;
        table[94] = 5;
        table[95] = 6;
        table[96] = 2;
        table[97] = 3;
        table[98] = 3;
        table[99] = 4;
        table[100] = 3;
        table[101] = 4;
        table[102] = 4;
        table[103] = 5;
        table[104] = 3;
        table[105] = 4;
        table[106] = 4;
        table[107] = 5;
        table[108] = 4;
        table[109] = 5;
        table[110] = 5;
        table[111] = 6;
        table[112] = 3;
        table[113] = 4;
        table[114] = 4;
        table[115] = 5;
        table[116] = 4;
        table[117] = 5;
        table[118] = 5;
        table[119] = 6;
        table[120] = 4;
        table[121] = 5;
        table[122] = 5;
        table[123] = 6;
        table[124] = 5;
        table[125] = 6;
        table[126] = 6;
        table[127] = 7;
        table[128] = 1;
        table[129] = 2;
        table[130] = 2;
        table[131] = 3;
        table[132] = 2;
        table[133] = 3;
        table[134] = 3;
        table[135] = 4;
        table[136] = 2;
        table[137] = 3;
        table[138] = 3;
        table[139] = 4;
        table[140] = 3;
        table[141] = 4;
        table[142] = 4;
        table[143] = 5;
        table[144] = 2;
        table[145] = 3;
        table[146] = 3;
        table[147] = 4;
        table[148] = 3;
        table[149] = 4;
        table[150] = 4;
        table[151] = 5;
        table[152] = 3;
        table[153] = 4;
        table[154] = 4;
        table[155] = 5;
        table[156] = 4;
        table[157] = 5;
        table[158] = 5;
        table[159] = 6;
        table[160] = 2;
        table[161] = 3;
        table[162] = 3;
        table[163] = 4;
        table[164] = 3;
        table[165] = 4;
        table[166] = 4;
        table[167] = 5;
        table[168] = 3;
        table[169] = 4;
        table[170] = 4;
        table[171] = 5;
        table[172] = 4;
        table[173] = 5;
        table[174] = 5;
        table[175] = 6;
        table[176] = 3;
        table[177] = 4;
        table[178] = 4;
        table[179] = 5;
        table[180] = 4;
        table[181] = 5;
        table[182] = 5;
        table[183] = 6;
        table[184] = 4;
        table[185] = 5;
        table[186] = 5;
        table[187] = 6;
        table[188] = 5;
        table[189] = 6;
        table[190] = 6;
        table[191] = 7;
        table[192] = 2;
        table[193] = 3;
        table[194] = 3;
        table[195] = 4;
        table[196] = 3;
        table[197] = 4;
        table[198] = 4;
        table[199] = 5;
        table[200] = 3;
        table[201] = 4;
        table[202] = 4;
        table[203] = 5;
        table[204] = 4;
        table[205] = 5;
        table[206] = 5;
        table[207] = 6;
        table[208] = 3;
        table[209] = 4;
        table[210] = 4;
        table[211] = 5;
        table[212] = 4;
        table[213] = 5;
        table[214] = 5;
        table[215] = 6;
        table[216] = 4;
        table[217] = 5;
        table[218] = 5;
        table[219] = 6;
        table[220] = 5;
        table[221] = 6;
        table[222] = 6;
        table[223] = 7;
        table[224] = 3;
        table[225] = 4;
        table[226] = 4;
        table[227] = 5;
        table[228] = 4;
        table[229] = 5;
        table[230] = 5;
        table[231] = 6;
        table[232] = 4;
        table[233] = 5;
        table[234] = 5;
        table[235] = 6;
        table[236] = 5;
        table[237] = 6;
        table[238] = 6;
        table[239] = 7;
        table[240] = 4;
        table[241] = 5;
        table[242] = 5;
        table[243] = 6;
        table[244] = 5;
        table[245] = 6;
        table[246] = 6;
        table[247] = 7;
        table[248] = 5;
        table[249] = 6;
        table[250] = 6;
        table[251] = 7;
        table[252] = 6;
        table[253] = 7;
        table[254] = 7;
        table[255] = 8;
        popCountTable = table;
    }
}
