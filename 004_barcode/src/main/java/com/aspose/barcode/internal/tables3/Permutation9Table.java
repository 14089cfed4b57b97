/*
 * Produces a new 9x9 int table from one static factory that fills nine rows in sequence and
 * attaches each to the outer array. The 81 entries are exactly 0 through 80, each appearing once,
 * so a value identifies a single row and column. Nothing is cached, so each call returns separate
 * arrays that the caller may change.
 */
package com.aspose.barcode.internal.tables3;

public class Permutation9Table {
    // Builds the fixed 9x9 index table row by row.
    public static int[][] createTable() {
        // The outer array starts with nine null row slots. Each slot is filled only after its
        // row's nine cells are written, and all nine are set before the return.
        int[][] permutationTable = new int[9][];
        int[] allocatedRow0 = new int[9];
        int[] row0 = allocatedRow0;
        // Row 0 starts with 2 and ends with 1, and the last row starts with 0 and ends with 3, so
        // the corner cells hold 0 to 3, the same layout used by the 7 and 11 tables.
        row0[0] = 2;
        row0[1] = 19;
        row0[2] = 55;
        row0[3] = 10;
        row0[4] = 46;
        row0[5] = 28;
        row0[6] = 64;
        row0[7] = 73;
        row0[8] = 1;
        permutationTable[0] = row0;
        int[] allocatedRow1 = new int[9];
        int[] row1 = allocatedRow1;
        row1[0] = 62;
        row1[1] = 17;
        row1[2] = 53;
        row1[3] = 35;
        row1[4] = 71;
        row1[5] = 8;
        row1[6] = 80;
        row1[7] = 44;
        row1[8] = 26;
        permutationTable[1] = row1;
        int[] allocatedRow2 = new int[9];
        int[] row2 = allocatedRow2;
        row2[0] = 49;
        row2[1] = 31;
        row2[2] = 67;
        row2[3] = 4;
        row2[4] = 76;
        row2[5] = 40;
        row2[6] = 22;
        row2[7] = 58;
        row2[8] = 13;
        permutationTable[2] = row2;
        int[] allocatedRow3 = new int[9];
        int[] row3 = allocatedRow3;
        row3[0] = 69;
        row3[1] = 6;
        row3[2] = 78;
        row3[3] = 42;
        row3[4] = 24;
        row3[5] = 60;
        row3[6] = 15;
        row3[7] = 51;
        row3[8] = 33;
        permutationTable[3] = row3;
        int[] allocatedRow4 = new int[9];
        int[] row4 = allocatedRow4;
        row4[0] = 74;
        row4[1] = 38;
        row4[2] = 20;
        row4[3] = 56;
        row4[4] = 11;
        row4[5] = 47;
        row4[6] = 29;
        row4[7] = 65;
        row4[8] = 37;
        permutationTable[4] = row4;
        int[] allocatedRow5 = new int[9];
        int[] row5 = allocatedRow5;
        row5[0] = 25;
        row5[1] = 61;
        row5[2] = 16;
        row5[3] = 52;
        row5[4] = 34;
        row5[5] = 70;
        row5[6] = 7;
        row5[7] = 79;
        row5[8] = 43;
        permutationTable[5] = row5;
        int[] allocatedRow6 = new int[9];
        int[] row6 = allocatedRow6;
        row6[0] = 12;
        row6[1] = 48;
        row6[2] = 30;
        row6[3] = 66;
        row6[4] = 63;
        row6[5] = 75;
        row6[6] = 39;
        row6[7] = 21;
        row6[8] = 57;
        permutationTable[6] = row6;
        int[] allocatedRow7 = new int[9];
        int[] row7 = allocatedRow7;
        row7[0] = 32;
        row7[1] = 68;
        row7[2] = 5;
        row7[3] = 77;
        row7[4] = 41;
        row7[5] = 23;
        row7[6] = 59;
        row7[7] = 14;
        row7[8] = 50;
        permutationTable[7] = row7;
        int[] allocatedRow8 = new int[9];
        int[] row8 = allocatedRow8;
        // Apart from its final 3, this row holds the multiples of 9 from 0 to 72. For example,
        // cell 1 is 72 = 8 × 9 and cell 5 is 9.
        row8[0] = 0;
        row8[1] = 72;
        row8[2] = 36;
        row8[3] = 18;
        row8[4] = 54;
        row8[5] = 9;
        row8[6] = 45;
        row8[7] = 27;
        row8[8] = 3;
        permutationTable[8] = row8;
        // Indices run 0..8. For example, table[1][6] is 80, the largest value, and any index of 9
        // or more throws ArrayIndexOutOfBoundsException.
        return permutationTable;
    }
}
