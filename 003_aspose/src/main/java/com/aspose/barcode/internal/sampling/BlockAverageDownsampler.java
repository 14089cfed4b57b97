/*
 * Halves a sample grid both ways: each output is a 2×2 block sum shifted right by two, so
 * 10+11+12+13 = 46 gives 11.
 */
package com.aspose.barcode.internal.sampling;

class BlockAverageDownsampler implements ComponentDownsampler {
	public short[][] downsample(short[][] values) {
		short[][] filtered;
		filtered = new short[values.length / 2][];
		int sourceRow = 0;
		for (int y = 0; y < values.length / 2; y++) {
			// Output width comes from the row count, not the row length.
			filtered[y] = new short[values.length / 2];
			int sourceColumn = 0;
			for (int x = 0; x < values.length / 2; x++) {
				filtered[y][x] = (short) (
					(values[sourceRow][sourceColumn]
						+ values[sourceRow][sourceColumn + 1]
						+ values[sourceRow + 1][sourceColumn]
						+ values[sourceRow + 1][sourceColumn + 1]) >> 2);
				sourceColumn += 2;
			}
			sourceRow += 2;
		}
		return filtered;
	}
}
