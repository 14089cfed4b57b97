/*
 * Doubles a plane in both directions with a 3:1 weighted blend. upsample walks the source rows and
 * hands each, with the row above it, to interpolateRow. That method writes two full-width output
 * rows into a fresh array, which then replaces planes[0][planeIndex].
 */
package com.aspose.barcode.internal.sampling;

import com.aspose.barcode.internal.imaging.ComponentInfo;

public class InterpolatingUpscaler implements ComponentUpsampler {
	private final ComponentInfo layout;
	private final int planeIndex;

	public InterpolatingUpscaler(ComponentInfo layout, int planeIndex) {
		this.layout = layout;
		this.planeIndex = planeIndex;
	}

	public void upsample(byte[][][] planes) {

		// Serves as both the output width and the source row stride.
		int sx = this.layout.blocksPerRow * 8 * 2;
		int scaledWidth = sx;
		int scaledHeight = planes[0][this.planeIndex].length / sx;
		byte[] plane = new byte[scaledWidth * scaledHeight];

		int rs = 0;
		int rd = 0;

		byte[][] planeArray = new byte[1][];

		planeArray[0] = plane;
		// Row 0 has no row above, so it serves as its own neighbour.
		interpolateRow(planes[0], rs, rs, sx, planeArray, rd);
		plane = planeArray[0];

		rs++;
		rd += 2;

		// every source row produces two output rows, blended with the row above
		while (rd < scaledHeight) {
			planeArray[0] = plane;
			interpolateRow(planes[0], rs, rs - 1, sx, planeArray, rd);
			plane = planeArray[0];
			rd += 2;
			rs++;
		}

		planes[0][this.planeIndex] = plane;
	}

	private void interpolateRow(byte[][] planes, int rs, int neighborRow, int sx, byte[][] plane, int rd) {
		for (int i = 0; i < 2; i++) {

			// Both passes use the same source and neighbour rows, so the two output rows come out
			// equal.
			int offsetC = rd * sx;
			int sourceRow = rs * sx;
			int neighborOffset = neighborRow * sx;

			int n_source_byte = 0;
			int n_dest_byte = 0;

			// Vertical blend: three times the current row plus the neighbour, for a weight of 4.
			// The & 0xFF reads bytes as unsigned.
			int p0 = 3 * (planes[planeIndex][sourceRow + n_source_byte] & 0xFF)
				+ (planes[planeIndex][neighborOffset + n_source_byte] & 0xFF);
			n_source_byte++;
			int p = 3 * (planes[planeIndex][sourceRow + n_source_byte] & 0xFF)
				+ (planes[planeIndex][neighborOffset + n_source_byte] & 0xFF);
			n_source_byte++;

			plane[0][offsetC + n_dest_byte] = (byte) ((p0 * 4 + 8) >> 4);
			n_dest_byte++;

			plane[0][offsetC + n_dest_byte] = (byte) ((p0 * 3 + p + 7) >> 4);
			n_dest_byte++;

			int previous = p0;
			int current = p;

			for (int k = 1; k < this.layout.blocksPerRow * 8 - 1; k++) {
				int next = 3 * (planes[planeIndex][sourceRow + n_source_byte] & 0xFF)
					+ (planes[planeIndex][neighborOffset + n_source_byte] & 0xFF);
				n_source_byte++;

				// The horizontal 3:1 blend brings the total weight to 16, hence the shift by four.
				// With current 400 and next 800 (rows of 100 and 200), (1200 + 800 + 7) >> 4 gives
				// 125.
				plane[0][offsetC + n_dest_byte] = (byte) ((current * 3 + previous + 8) >> 4);
				n_dest_byte++;

				plane[0][offsetC + n_dest_byte] = (byte) ((current * 3 + next + 7) >> 4);
				n_dest_byte++;

				previous = current;
				current = next;
			}

			plane[0][offsetC + n_dest_byte] = (byte) ((current * 3 + previous + 8) >> 4);
			n_dest_byte++;

			// The edge sample blends only with itself, with weight 4 times 4.
			plane[0][offsetC + n_dest_byte] = (byte) ((current * 4 + 7) >> 4);

			rd++;
		}
	}
}
