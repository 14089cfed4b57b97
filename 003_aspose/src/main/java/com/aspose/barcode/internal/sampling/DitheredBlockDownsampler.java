/*
 * Halves a sample grid both ways like a 2×2 block average, but adds a rounding bias before the
 * shift by two.
 */
package com.aspose.barcode.internal.sampling;

class DitheredBlockDownsampler implements ComponentDownsampler {
	public short[][] downsample(short[][] values) {
		short[][] filtered;
		filtered = new short[values.length / 2][];
		int sourceRow = 0;
		for (int row = 0; row < values.length / 2; row++) {
			filtered[row] = new short[values.length / 2];
			// Starts each row at 1, and the XOR with 3 alternates it 1, 2, 1, 2, so a block sum of
			// 46 gives 11, then 12 in the next column.
			int rounding = 1;
			int sourceColumn = 0;
			for (int column = 0; column < values.length / 2; column++) {
				filtered[row][column] = (short) ((
					values[sourceRow][sourceColumn]
						+ values[sourceRow][sourceColumn + 1]
						+ values[sourceRow + 1][sourceColumn]
						+ values[sourceRow + 1][sourceColumn + 1]
						+ rounding) >> 2);
				rounding ^= 3;
				sourceColumn += 2;
			}
			sourceRow += 2;
		}
		return filtered;
	}
}
