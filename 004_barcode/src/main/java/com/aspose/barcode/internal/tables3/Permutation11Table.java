/*
 * Produces a new 11x11 int table from one static factory that fills each row in turn and attaches
 * it to the outer array. The 121 entries are exactly the integers 0 through 120, each appearing
 * once, so every value also identifies a single row and column. No state is kept between calls, so
 * the factory can be called in any order and as often as needed.
 */
package com.aspose.barcode.internal.tables3;

/**
 * Has no fields. Every call to createTable allocates new arrays, so a caller may modify the
 * returned table without affecting the result of later calls.
 */
public class Permutation11Table {
    // Builds the fixed 11x11 index table row by row.
    public static int[][] createTable() {
        // The outer array starts with 11 null row slots. Each slot is set only after its row is
        // fully written, and all 11 are set before the return.
        int[][] permutationTable = new int[11][];
        int[] allocatedRow0 = new int[11];
        // allocatedRow0 and row0 name the same array, so the writes through row0 fill the array
        // that is later stored in slot 0.
        int[] row0 = allocatedRow0;
        // Row 0 begins with 2 and ends with 1, and the last row begins with 0 and ends with 3, so
        // the four corner cells hold the values 0 to 3.
        row0[0] = 2;
        row0[1] = 26;
        row0[2] = 114;
        row0[3] = 70;
        row0[4] = 15;
        row0[5] = 103;
        row0[6] = 59;
        row0[7] = 37;
        row0[8] = 81;
        row0[9] = 4;
        row0[10] = 1;
        permutationTable[0] = row0;
        int[] allocatedRow1 = new int[11];
        int[] row1 = allocatedRow1;
        row1[0] = 117;
        row1[1] = 73;
        row1[2] = 18;
        row1[3] = 106;
        row1[4] = 62;
        row1[5] = 40;
        row1[6] = 84;
        row1[7] = 7;
        row1[8] = 95;
        row1[9] = 51;
        row1[10] = 29;
        permutationTable[1] = row1;
        int[] allocatedRow2 = new int[11];
        int[] row2 = allocatedRow2;
        row2[0] = 12;
        row2[1] = 100;
        row2[2] = 56;
        row2[3] = 34;
        row2[4] = 78;
        row2[5] = 92;
        row2[6] = 89;
        row2[7] = 45;
        row2[8] = 23;
        row2[9] = 111;
        row2[10] = 67;
        permutationTable[2] = row2;
        int[] allocatedRow3 = new int[11];
        int[] row3 = allocatedRow3;
        row3[0] = 65;
        row3[1] = 43;
        row3[2] = 87;
        row3[3] = 10;
        row3[4] = 98;
        row3[5] = 54;
        row3[6] = 32;
        row3[7] = 120;
        row3[8] = 76;
        row3[9] = 21;
        row3[10] = 109;
        permutationTable[3] = row3;
        int[] allocatedRow4 = new int[11];
        int[] row4 = allocatedRow4;
        row4[0] = 82;
        row4[1] = 5;
        row4[2] = 93;
        row4[3] = 49;
        row4[4] = 27;
        row4[5] = 115;
        row4[6] = 71;
        row4[7] = 16;
        row4[8] = 104;
        row4[9] = 60;
        row4[10] = 38;
        permutationTable[4] = row4;
        int[] allocatedRow5 = new int[11];
        int[] row5 = allocatedRow5;
        row5[0] = 96;
        row5[1] = 52;
        row5[2] = 30;
        row5[3] = 118;
        row5[4] = 74;
        row5[5] = 19;
        row5[6] = 107;
        row5[7] = 63;
        row5[8] = 41;
        row5[9] = 85;
        row5[10] = 8;
        permutationTable[5] = row5;
        int[] allocatedRow6 = new int[11];
        int[] row6 = allocatedRow6;
        row6[0] = 24;
        row6[1] = 112;
        row6[2] = 68;
        row6[3] = 13;
        row6[4] = 101;
        row6[5] = 57;
        row6[6] = 35;
        row6[7] = 79;
        row6[8] = 48;
        row6[9] = 90;
        row6[10] = 46;
        permutationTable[6] = row6;
        int[] allocatedRow7 = new int[11];
        int[] row7 = allocatedRow7;
        row7[0] = 75;
        row7[1] = 20;
        row7[2] = 108;
        row7[3] = 64;
        row7[4] = 42;
        row7[5] = 86;
        row7[6] = 9;
        row7[7] = 97;
        row7[8] = 53;
        row7[9] = 31;
        row7[10] = 119;
        permutationTable[7] = row7;
        int[] allocatedRow8 = new int[11];
        int[] row8 = allocatedRow8;
        row8[0] = 102;
        row8[1] = 58;
        row8[2] = 36;
        row8[3] = 80;
        row8[4] = 77;
        row8[5] = 91;
        row8[6] = 47;
        row8[7] = 25;
        row8[8] = 113;
        row8[9] = 69;
        row8[10] = 14;
        permutationTable[8] = row8;
        int[] allocatedRow9 = new int[11];
        int[] row9 = allocatedRow9;
        row9[0] = 39;
        row9[1] = 83;
        row9[2] = 6;
        row9[3] = 94;
        row9[4] = 50;
        row9[5] = 28;
        row9[6] = 116;
        row9[7] = 72;
        row9[8] = 17;
        row9[9] = 105;
        row9[10] = 61;
        permutationTable[9] = row9;
        int[] allocatedRow10 = new int[11];
        int[] row10 = allocatedRow10;
        // Apart from its final cell, this row holds the multiples of 11 from 0 to 110, in a
        // shuffled order. For example, cell 1 is 88 = 8 × 11 and cell 6 is 11.
        row10[0] = 0;
        row10[1] = 88;
        row10[2] = 44;
        row10[3] = 22;
        row10[4] = 110;
        row10[5] = 66;
        row10[6] = 11;
        row10[7] = 99;
        row10[8] = 55;
        row10[9] = 33;
        row10[10] = 3;
        permutationTable[10] = row10;
        // Indexing is table[row][column], with both indices in 0..10. For example, table[3][7] is
        // 120, the largest value, and an index of 11 throws ArrayIndexOutOfBoundsException.
        return permutationTable;
    }
}
