/*
 * Allocates the jagged arrays the JPEG code works with and moves sample data between them: zeroed
 * matrices, a square view of a flat table, a horizontal slice of per-component planes, and pasting
 * a block into the first plane.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.ms.System.Math;

class ArrayUtils {
    /**
     * Row-major: height rows of width zeros each; newIntMatrix below follows the same rule.
     */
    public static short[][] newShortMatrix(int width, int height) {
        short[][] twoD = new short[height][];
        for (int i = 0; i < height; i++) {
            twoD[i] = new short[width];
        }
        return twoD;
    }
    
    public static int[][] newIntMatrix(int width, int height) {
        int[][] twoD = new int[height][];
        for (int i = 0; i < height; i++) {
            twoD[i] = new int[width];
        }
        return twoD;
    }
    
    /**
     * Only the row arrays are made, so every ShortTable slot starts null.
     */
    public static ShortTable[][] newBlockMatrix(int width, int height) {
        ShortTable[][] twoD = new ShortTable[height][];
        for (int i = 0; i < height; i++) {
            twoD[i] = new ShortTable[width];
        }
        return twoD;
    }
    
    /**
     * The side is the truncated square root, so a 64-entry table gives 8x8 and entries past side
     * squared are ignored; the index i + width*j makes the result the transpose of reading the
     * table row by row.
     */
    public static short[][] toSquareMatrix(short[] oneDimmensionTable) {
        int width = (int) Math.sqrt(oneDimmensionTable.length);
        short[][] twodims = new short[width][];
        for(int i=0; i<width; i++) {
            twodims[i] = new short[width];
            for(int j=0; j<width; j++) {
                twodims[i][j] = oneDimmensionTable[i + width*j];
            }
        }
        return twodims;
    }
    
    /**
     * Null planes stay null; each other plane gets its first blocks rows, each cut to width
     * samples from column x*blockSize, so source rows need x*blockSize + width entries.
     */
    public static short[][][] copyRegion(short[][][] values, int x, int width, int blocks) {
        short[][][] copy = new short[values.length][][];
        
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                copy[i] = new short[blocks][];
                
                for (int j = 0; j < blocks; j++) {
                    copy[i][j] = new short[width];
                    System.arraycopy(values[i][j], x * BlockConstants.blockSize, copy[i][j], 0, width);
                }
            }
        }
        
        return copy;
    }
    
    /**
     * Writes only into plane 0: src row i lands in dest row x + i, starting at column y.
     */
    public static void paste(short[][][] dest, short[][] src, int x, int y) {
        for (int i = 0; i < src.length; i++) {
            for (int j = 0; j < src[i].length; j++) {
                dest[0][x + i][y + j] = src[i][j];
            }
        }
    }
    
    public static void paste(int[][][] dest, int[][] src, int x, int y) {
        for (int i = 0; i < src.length; i++) {
            for (int j = 0; j < src[i].length; j++) {
                dest[0][x + i][y + j] = src[i][j];
            }
        }
    }
}
