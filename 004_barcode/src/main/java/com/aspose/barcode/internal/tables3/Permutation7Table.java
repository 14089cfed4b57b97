/*
 * Produces a new 7x7 int table from one static factory that fills seven rows in order and stores
 * each in the outer array. Its 49 entries are exactly 0 through 48, each appearing once, so any
 * value maps back to one cell.
 */
package com.aspose.barcode.internal.tables3;

public class Permutation7Table {
    // Builds the fixed 7x7 index table row by row.
    public static int[][] createTable() {
        // Row slots start null and are each set once their row is filled. A new table is built on
        // every call, so callers may change it freely.
        int[][] permutationTable = new int[7][];
        int[] allocatedRow0 = new int[7];
        int[] row0 = allocatedRow0;
        row0[0] = 2;
        row0[1] = 45;
        row0[2] = 10;
        row0[3] = 38;
        row0[4] = 24;
        row0[5] = 21;
        row0[6] = 1;
        permutationTable[0] = row0;
        int[] allocatedRow1 = new int[7];
        int[] row1 = allocatedRow1;
        row1[0] = 12;
        row1[1] = 40;
        row1[2] = 26;
        row1[3] = 5;
        row1[4] = 33;
        row1[5] = 19;
        row1[6] = 47;
        permutationTable[1] = row1;
        int[] allocatedRow2 = new int[7];
        int[] row2 = allocatedRow2;
        row2[0] = 22;
        row2[1] = 31;
        row2[2] = 29;
        row2[3] = 15;
        row2[4] = 43;
        row2[5] = 8;
        row2[6] = 36;
        permutationTable[2] = row2;
        int[] allocatedRow3 = new int[7];
        int[] row3 = allocatedRow3;
        row3[0] = 34;
        row3[1] = 20;
        row3[2] = 48;
        row3[3] = 13;
        row3[4] = 41;
        row3[5] = 27;
        row3[6] = 6;
        permutationTable[3] = row3;
        int[] allocatedRow4 = new int[7];
        int[] row4 = allocatedRow4;
        row4[0] = 44;
        row4[1] = 9;
        row4[2] = 37;
        row4[3] = 23;
        row4[4] = 17;
        row4[5] = 30;
        row4[6] = 16;
        permutationTable[4] = row4;
        int[] allocatedRow5 = new int[7];
        int[] row5 = allocatedRow5;
        row5[0] = 39;
        row5[1] = 25;
        row5[2] = 4;
        row5[3] = 32;
        row5[4] = 18;
        row5[5] = 46;
        row5[6] = 11;
        permutationTable[5] = row5;
        int[] allocatedRow6 = new int[7];
        int[] row6 = allocatedRow6;
        // Except for its last cell, this row lists multiples of 7 (0, 28, 14, 42, 7, 35). Row 0
        // starts with 2 and ends with 1, so the corners hold 0 to 3, as in the 9 and 11 tables.
        row6[0] = 0;
        row6[1] = 28;
        row6[2] = 14;
        row6[3] = 42;
        row6[4] = 7;
        row6[5] = 35;
        row6[6] = 3;
        permutationTable[6] = row6;
        // Indices run 0..6. For example, table[3][2] is 48, the largest value.
        return permutationTable;
    }
}
