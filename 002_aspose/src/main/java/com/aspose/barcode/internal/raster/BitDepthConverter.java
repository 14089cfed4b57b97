/*
 * Reduces color depth within a chain of row processors. A palette is picked from the bit depth,
 * each buffer is rewritten in place with it, and that same array goes on to the successor with
 * copies of the region and points.
 */
package com.aspose.barcode.internal.raster;
import com.aspose.barcode.internal.bitmap.Point2;

/**
 Converts colors to the nearest entry of a black-and-white or grayscale palette chosen by the bit depth.
*/
class BitDepthConverter extends DitherBase
{
	private Palette transform;
	private final RowProcessor sink;

	public BitDepthConverter(int width, int height, int bitsPerPixel, RowProcessor successor)
	{
		super(width, height, successor);

		sink = successor;

		// Only depths 1, 4 and 8 assign a palette.
		switch (bitsPerPixel)
		{
			case 1:
				transform = PaletteFactory.createBlackAndWhite();
				break;
			case 4:
				transform = PaletteFactory.createGrayscale16(false);
				break;
			case 8:
				transform = PaletteFactory.createGrayscale256(false);
				break;
		}
	}

	@Override
	public void process(PixelRectangle area, int[] buffer, Point2 regionOfInterestLocation, Point2 sourceSize)
	{
		// Corrects grayscale
		for (int k = 0; k < com.aspose.barcode.internal.ms.System.Array.wrap(buffer).getLength(); k++)
		{
			// Each pixel becomes the palette color at its findIndex result.
			buffer[k] = transform.colorAt(transform.findIndex(buffer[k]));
		}

		sink.process(area.copy(), buffer, regionOfInterestLocation.duplicate(), sourceSize.duplicate());
	}
}
