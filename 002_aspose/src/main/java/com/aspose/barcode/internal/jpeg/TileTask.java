/*
 * Decodes one requested pixel region of a JPEG and passes it to a RowProcessor strip by strip.
 * visit rewinds the decoder, decodes segments from the reader's position and configures
 * dimensions. Then, for each strip overlapping the region, it decodes the intersecting pixels and
 * hands them to the writer.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.RegionVisitor;
import com.aspose.barcode.internal.raster.RowProcessor;

class TileTask implements RegionVisitor {
	private final JpegDecoder2 context;
	private final RowProcessor writer;

	public TileTask(JpegDecoder2 context, RowProcessor writer) {
		this.context = context;
		this.writer = writer;
	}

	@Override
	public void visit(PixelRectangle region) {
		// The decoder is rewound on every visit, and decoding then starts from the reader's
		// position after the rewind.
		this.context.rewind();
		try {
			context.decodeSegments(this.context.getContext().getReader().getStream().getPosition(), region.copy());
			context.configureDimensions();

			// Each strip is componentCount * blockSize rows high. If that product is 24, a region
			// 50 rows high starting at row 0 spans ceilDiv(50, 24) = 3 strips.
			int top = region.getLocation().getPointY()
					/ (this.context.getContext().getFrameHeader().getComponentCount() * BlockConstants.blockSize);
			int heightInColumns = IntMath.ceilDiv(region.getLocation().getPointY() + region.getHeight(),
					this.context.getContext().getFrameHeader().getComponentCount() * BlockConstants.blockSize) - top;

			for (int i = top; i < top + heightInColumns; i++) {
				// Each strip spans getScanCount() & 0xFFFF columns; intersecting it with the
				// region clips it to the requested columns and, in the first and last strip, to
				// the requested rows.
				PixelRectangle target = PixelRectangle.intersect(
						new PixelRectangle(0, i * this.context.getContext().getFrameHeader().getComponentCount()
								* BlockConstants.blockSize,
								this.context.getContext().getFrameHeader().getScanCount() & 0xFFFF,
								this.context.getContext().getFrameHeader().getComponentCount()
										* BlockConstants.blockSize)
								.copy(),
						region.copy()).copy();

				// A zero-height or zero-width intersection has no pixels to decode.
				if (target.getHeight() == 0 || target.getWidth() == 0) {
					continue;
				}

				int[] data = this.context.decodePixels(target.copy(), i);
				// The writer receives the clipped rectangle, its decoded pixels, and its top-left
				// and bottom-right corners.
				this.writer.process(target.copy(), data, target.getLocation().duplicate(),
						new Point2(target.getRight(), target.getBottom()));
			}
		} catch (OutOfMemoryError e) {
			// A Java OutOfMemoryError during decoding is reported as the library's
			// OutOfMemoryException.
			throw new OutOfMemoryException("Cannot allocate image in memory. Image size exceeds memory size");

		}
	}
}
