package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.codec.ChunkReader;
import com.aspose.barcode.internal.raster.ColorConverter;
import com.aspose.barcode.internal.codec.DataChunk;
import com.aspose.barcode.internal.codec.Palette;
import com.aspose.barcode.internal.codec.PixelSink;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.codec.RegionHandler;
import com.aspose.barcode.internal.codec.RegionProcessor;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.IntegerHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;

import java.awt.Color;

class StripImageDecoder extends MetadataBase
{
	
	public StripImageDecoder(TiffOptions tiffOptions, int bytesPerSlice, int pixelItemSize,Palette palette) {
		super(tiffOptions, bytesPerSlice, pixelItemSize);
		this.palette = palette;
	}

	private final Palette palette;

	/**
	 * Decodes the given region and passes its pixels to the output.
	 *
	 * @param reader The data reader.
	 * @param rect   The region to decode.
	 * @param output The pixel output.
	 */
	public void decodeStrip(TiffDataReader reader, Rectangle2 rect, PixelSink output)
	{
		StripDecodeCallback callback = new StripDecodeCallback(this, reader, output, rect.copy());
		RegionProcessor.process(rect.copy(), callback);
	}

    static Palette getPalette(StripImageDecoder decoder1){
		return decoder1.palette;
    }

	static class StripDecodeCallback implements RegionHandler {
		private final Rectangle2 buffer = new Rectangle2();
		private final PixelSink output;
		private final TiffDataReader stream;
		private final StripLayout layout;
		private final TiffRowDecoder decoder;
		private final int[][] tables;
		private final TiffPredictorTable codec;
		private final long[] stripOffsets;
		private final long stripByteCount;
		private final Palette palette;
		private int background = ColorConverter.toArgb(Color.WHITE);
		private long lastStrip;

		public StripDecodeCallback(StripImageDecoder stripImageDecoder, TiffDataReader reader, PixelSink sink, Rectangle2 rect) {
			rect.copyTo(buffer);
			output = sink;
			stream = reader;
			stripOffsets = stripImageDecoder.getOptions().getStripOffsets();
			layout = new StripLayout(stripImageDecoder.getHeight(),
					ArrayWrapper.wrap(stripOffsets).getLength(), stripImageDecoder.getRowsPerStrip());
			tables = TiffPredictorTable.buildTables(stripImageDecoder.getOptions());
			codec = stripImageDecoder;
			decoder = codec.createRowDecoder(stripImageDecoder.getOptions(), tables, buffer.copy());
			stripByteCount = (((stripImageDecoder.getOptions().getBitsPerPixel() * stripImageDecoder.getWidth()) + 7) & 0xFFFFFFFFL) / 8;
			palette = StripImageDecoder.getPalette(stripImageDecoder);
			if (palette != null && palette.getCount() != 0) {
				background = palette.getFillColor();
			}
		}

		@Override
		public void writeStrip(Rectangle2 strip) {
			int width = strip.getWidth();
			int[] samples = new int[width * strip.getHeight()];
			int sampleCount = (codec.getOptions().getBitsPerPixel() * strip.getRight() + 7) / 8;
			int currentStrip = 0;
			if (strip.getTop() > 0) {
				currentStrip = layout.findStrip(strip.getTop());
			}

			int val = 0;
			for (long row = strip.getTop(); (row & 0xFFFFFFFFL) < strip.getBottom(); row++) {
				if ((row & 0xFFFFFFFFL) == layout.getStripStartRow(currentStrip + 1)) {
					currentStrip++;
				}

				if ((row & 0xFFFFFFFFL) >= (lastStrip & 0xFFFFFFFFL)) {
					decoder.startRow((int) (row & 0xFFFFFFFFL));
					long offset = (stripOffsets[currentStrip] & 0xFFFFFFFFL)
							+ (((row & 0xFFFFFFFFL) - (layout.getStripStartRow(currentStrip) & 0xFFFFFFFFL))
									* (stripByteCount & 0xFFFFFFFFL) & 0xFFFFFFFFL);
					long rowDataRemaining = ((row & 0xFFFFFFFFL) + 1 - strip.getTop()) * strip.getWidth();
					ChunkReader reader = new ChunkReader(stream.getStream(), offset & 0xFFFFFFFFL, sampleCount);
					do {
						DataChunk readResult = reader.getSource().readChunk();
						if (readResult.length != 0) {
							if (palette == null || palette.getCount() == 0) {
								throw new IllegalStateException(StringFormatter.concat(new String[]{
										"Failed to decode the image strip ", IntegerHelper.toString(currentStrip), ". Details: ",
										readResult.name}));
							}

							// the strip cannot be read: fill the rest of it with the background color
							lastStrip = layout.getStripStartRow(currentStrip + 1);
							for (int col = 0; col < strip.getWidth(); col++) {
								samples[val++] = background;
							}
							break;
						} else {
							int[] valRef = new int[]{val};
							decoder.decode(readResult.data, readResult.offset, samples, valRef);
							val = valRef[0];
						}
					} while (val < rowDataRemaining);
				} else {
					for (int col = 0; col < strip.getWidth(); col++) {
						samples[val++] = background;
					}
				}
			}
			output.setPixels(strip.copy(), samples, strip.getLocation().toPoint(), new Point(strip.getRight(), strip.getBottom()));
		}

	}
}
