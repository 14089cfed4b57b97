/*
 * Converts between a square byte matrix and a flat byte list using a placement table chosen by
 * edge size, where each table entry gives the list index for that row and column. toByteList
 * scatters cells into the list at their table index, and toByteMatrix gathers them back through
 * the same table. Only odd edge sizes from 7 through 47 have a table; any other size throws.
 */
package com.aspose.barcode.internal.tables3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class MatrixConverter {

    public static List<Byte> toByteList(byte[][] source) {
        // The list is pre-filled with zeros so that set can write each cell at its table index in
        // any order, since set past the current size would throw.
        List<Byte> result = new ArrayList<Byte>();

        int i;
        int j;
        for (i = 0; i < source.length; i++) {
            // Every row is assumed to be as wide as the first row; an empty outer array skips
            // these loops but then fails in getPlacementTable with size 0.
            for (j = 0; j < source[0].length; j++) {
                result.add((byte) 0);
            }
        }

        int height = source.length;
        // The row count alone picks the table; for example, a 9 by 9 matrix gives 81 zero slots
        // and the size 9 permutation.
        int[][] placementTable = getPlacementTable(height);

        for (i = 0; i < source.length; i++) {
            for (j = 0; j < source[0].length; j++) {
                int v = placementTable[i][j];
                result.set(v, source[i][j]);
            }
        }

        return result;
    }

    public static byte[][] toByteMatrix(List<Byte> source) {
        // Edge length of the square matrix holding all elements
        int p = (int) MathUtil.sqrt(source.size());
        byte[][] matrix = newByteMatrix(p, p);

        // The square root is truncated, so 49 elements give edge 7, while 100 give edge 10, which
        // has no table and throws.
        int[][] placementTable = getPlacementTable(p);
        int i;
        int j;
        for (i = 0; i < p; i++) {
            for (j = 0; j < p; j++) {
                int index = placementTable[i][j];
                matrix[i][j] = source.get(index);
            }
        }
        return matrix;
    }

    public static int[][] getPlacementTable(int edgeSize) {
        switch (edgeSize) {
            // Even sizes, zero, negatives and sizes above 47 all land here.
            default:
                throw new BarCodeException("Matrix size is incorrect.");

            case 7:
                return Permutation7Table.createTable();
            case 9:
                return Permutation9Table.createTable();
            case 11:
                return Permutation11Table.createTable();
            case 13:
                return Permutation13Table.createTable();
            case 15:
                return Permutation15Table.createTable();
            case 17:
                return RowTable17.createTable();
            case 19:
                return RowTable19.createTable();
            case 21:
                return Placement21Table.createTable();
            case 23:
                return LookupTable.buildTable();
            case 25:
                return ValueTable.createTable();
            case 27:
                return Placement27Table.build();
            case 29:
                return LookupTable2.buildTable();
            case 31:
                return LookupTable3.buildTable();
            case 33:
                return ValueTable2.getValueTable();
            case 35:
                return Placement35Table.createTable();
            case 37:
                return ValueTable3.getTable();
            case 39:
                return IndexTable.createTable();
            case 41:
                return LookupTables.createTables();
            case 43:
                return CodeTables.getValueTable();
            case 45:
                return LookupTable4.buildTable();
            case 47:
                return LookupTable5.buildTable();
        }
    }
    
    /**
     * Each row gets its own zero-filled array of cols bytes.
     */
    public static byte[][] newByteMatrix(int rows, int cols) {
        byte[][] matrix = new byte[rows][];
        for (int i = 0; i < rows; i++) {
            matrix[i] = new byte[cols];
        }
        return matrix;
    }

}
