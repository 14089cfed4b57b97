/*
 * Halves each row's width by averaging sample pairs, and an odd last sample is dropped.
 */
package com.aspose.barcode.internal.sampling;

class PairAverageDownsampler implements ComponentDownsampler {
	public short[][] downsample(short[][] values) {
		short[][] filtered;
		filtered = new short[values.length][];
		for (int row = 0; row < values.length; row++) {
			filtered[row] = new short[values[row].length / 2];
			// Reset for each row and toggled 0, 1, so a pair summing to 7 gives 3, then 4 in the
			// next column.
			int rounding = 0;
			// each output sample averages two neighbouring input samples
			for (int column = 0; column < filtered[row].length; column++) {
				filtered[row][column] = (short) ((values[row][2 * column]
					+ values[row][2 * column + 1] + rounding) >> 1);
				rounding ^= 1;
			}
		}
		return filtered;
	}
}
