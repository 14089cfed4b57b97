/*
 * Doubles a plane's width by writing each source sample twice, then replaces planes[0][planeIndex]
 * with the new array.
 */
package com.aspose.barcode.internal.sampling;

import com.aspose.barcode.internal.imaging.ComponentInfo;

public class HorizontalDoubler implements ComponentUpsampler {
	private final ComponentInfo layout;
	private final int planeIndex;

	public HorizontalDoubler(ComponentInfo layout, int planeIndex) {
		this.layout = layout;
		this.planeIndex = planeIndex;
	}

	public void upsample(byte[][][] planes) {

		// Output row width is blocksPerRow eight-sample blocks, doubled, so blocksPerRow 2 gives
		// 32. Source rows are read at this same stride, and only their first half is copied.
		int sx = this.layout.blocksPerRow * 8 * 2;
		int scaledWidth = sx;
		int scaledHeight = planes[0][this.planeIndex].length / sx;
		byte[] plane = new byte[scaledWidth * scaledHeight];

		int n_source_byte;
		int n_dest_byte;
		int rs = 0;
		int rd = 0;

		for (; rd < scaledHeight; rd++) {
			n_dest_byte = 0;

			for (n_source_byte = 0; n_source_byte < (this.layout.blocksPerRow * 8); n_source_byte++) {
				byte o_elem = planes[0][this.planeIndex][rs * sx + n_source_byte];
				plane[rd * sx + n_dest_byte] = o_elem;
				n_dest_byte++;

				plane[rd * sx + n_dest_byte] = o_elem;
				n_dest_byte++;
			}
			rs++;
		}
		planes[0][this.planeIndex] = plane;
	}
}
