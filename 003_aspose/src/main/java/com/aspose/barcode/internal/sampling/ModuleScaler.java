/*
 * Enlarges a plane by repeating whole samples. Each source sample is written nx times across, and
 * each finished row is copied down, with the result replacing planes[0][planeIndex].
 */
package com.aspose.barcode.internal.sampling;

import com.aspose.barcode.internal.imaging.ComponentInfo;

public class ModuleScaler implements ComponentUpsampler {
	private final ComponentInfo layout;
	private final int planeIndex;
	private final int width;
	private final int height;

	public ModuleScaler(ComponentInfo layout, int planeIndex, int width, int height)
	{
		this.layout = layout;
		this.planeIndex = planeIndex;
		this.width = width;
		this.height = height;
	}

	public void upsample(byte[][][] planes) {

		// Repeat factors are the target width and height over the sampling factors, read as
		// unsigned bytes, so width 16 with sampling 2 gives nx 8.
		int nx = this.width / (this.layout.getHorizontalSampling() & 0xFF);
		int ny = this.height / (this.layout.getVerticalSampling() & 0xFF);
		int nBO = this.layout.blocksPerRow * nx * 8;

		// Output width equals the source stride nBO. With blocksPerRow 1 and nx 2, each row's
		// first 8 samples become 16.
		int sx = this.layout.blocksPerRow * nx * 8;
		int rowCount = planes[0][this.planeIndex].length / sx;
		byte[] plane = new byte[sx * rowCount];

		int rs = 0;
		int n_source_byte;
		int n_dest_byte;
		int rd = 0;

		for (; rd < rowCount; rd++) {

			n_dest_byte = 0;

			for (n_source_byte = 0; n_source_byte < (this.layout.blocksPerRow * 8); n_source_byte++) {

				byte elem = planes[0][this.planeIndex][rs * nBO + n_source_byte];

				for (int n_repeat_dest = nx; n_repeat_dest > 0; n_repeat_dest--) {

					plane[rd * sx + n_dest_byte] = elem;
					n_dest_byte++;
				}
			}

			// Copies each finished row ny-1 more times, advancing rd, stopping at the last row
			// of the plane.
			if (ny > 1) {
				// repeat the finished row downwards
				for (n_source_byte = 1; n_source_byte < ny && rd + 1 < rowCount; n_source_byte++) {
					com.aspose.barcode.internal.ms.System.ArrayHelper.copy(
						plane,
						rd * sx,
						plane,
						(rd + 1) * sx,
						sx);
					rd++;
				}
			}
			// rs advances once per source row, while rd has also advanced past the copied rows.
			rs++;
		}
		planes[0][this.planeIndex] = plane;
	}
}
