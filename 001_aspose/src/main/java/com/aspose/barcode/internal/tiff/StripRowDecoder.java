/*
 * Wraps a RowWriter built from the encoder's options, slice size and rows per strip. decodeRow
 * hands each non-null pixel row to that writer with its sink, ignores the rectangle and skips null
 * rows.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.codec.RowSink;

class StripRowDecoder extends RasterEncoder {
	private final RowWriter writer;

	public StripRowDecoder(TiffOptions tiffOptions, int bytesPerSlice, int pixelItemSize) {
		super(tiffOptions, bytesPerSlice, pixelItemSize);
		writer = create(getOptions(), bytesPerSlice, pixelItemSize, getRowsPerStrip());
	}

	public void decodeRow(int[] pixels, Rectangle2 rect, RowSink sink) {
		if (pixels != null) {
			writer.write(pixels, sink);
		}
	}
}
