/*
 * Static lookup tables held as public mutable arrays: offsetTable has four rows of ascending
 * offsets, each starting at 0 and of differing lengths, and patternTable has six rows of five 0/1
 * entries.
 */
package com.aspose.barcode.internal.encoding;

public class CodeTables {
	public static int[] emptyTableA = new int[] { };
	public static int[] emptyTableB = new int[] { };
	public static int[] emptyTableC = new int[] { };

	public static int[][] offsetTable = new int[][] {
		new int[] { 0, 4, 7, 11, 14, 18 },
		new int[] { 0, 5, 10, 15, 20 },
		new int[] { 0, 6, 11, 17 },
		new int[] { 0, 6, 11, 16 }
	};

	public static byte[][] patternTable = new byte[][] {
		{ 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 1 },
		{ 0, 0, 0, 1, 0 },
		{ 0, 0, 0, 1, 1 },
		{ 0, 0, 1, 0, 0 },
		{ 0, 0, 1, 0, 1 }
	};
}
