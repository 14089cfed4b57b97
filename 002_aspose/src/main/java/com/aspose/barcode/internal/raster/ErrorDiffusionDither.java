package com.aspose.barcode.internal.raster;
import com.aspose.barcode.internal.bitmap.Point2;

/**
 Maps colors to a palette with Floyd-Steinberg error diffusion: the error of each pixel is spread
 to its right (7/16) and lower-left, lower and lower-right (3/16, 5/16, 1/16) neighbours in the area.
*/
class ErrorDiffusionDither extends DitherBase
{
	private Palette palette;
	private final RowProcessor sink;

	public ErrorDiffusionDither(int width, int height, int bitsPerPixel, Palette targetPalette, RowProcessor successor)
	{
		super(width, height, successor);

		sink = successor;
		palette = targetPalette;

		// Without a palette, the black-and-white or grayscale one of the bit depth is used.
		if (palette == null)
		{
			switch (bitsPerPixel)
			{
				case 1:
					palette = PaletteFactory.createBlackAndWhite();
					break;
				case 4:
					palette = PaletteFactory.createGrayscale16(false);
					break;
				default:
					palette = PaletteFactory.createGrayscale256(false);
					break;
			}
		}
	}

	/**
	 * Rewrites the caller's buffer in place before forwarding it.
	 */
	@Override
	public void process(PixelRectangle area, int[] buffer, Point2 regionOfInterestLocation, Point2 sourceSize)
	{
		int width = area.getWidth();
		int height = area.getHeight();
		// errors of the current and the next row, 3 channels per pixel, one pixel of margin each side
		int[] current = new int[(width + 2) * 3];
		int[] next = new int[(width + 2) * 3];

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int k = y * width + x;
				int pixel = buffer[k];
				int e = (x + 1) * 3;
				int r = clamp(((pixel >> 16) & 0xFF) + current[e] / 16);
				int g = clamp(((pixel >> 8) & 0xFF) + current[e + 1] / 16);
				int b = clamp((pixel & 0xFF) + current[e + 2] / 16);

				int mapped = palette.colorAt(palette.findIndex((pixel & 0xFF000000) | (r << 16) | (g << 8) | b));
				buffer[k] = (pixel & 0xFF000000) | (mapped & 0x00FFFFFF);

				int[] error = { r - ((mapped >> 16) & 0xFF), g - ((mapped >> 8) & 0xFF), b - (mapped & 0xFF) };
				for (int c = 0; c < 3; c++)
				{
					current[e + 3 + c] += error[c] * 7;
					next[e - 3 + c] += error[c] * 3;
					next[e + c] += error[c] * 5;
					next[e + 3 + c] += error[c];
				}
			}

			int[] swap = current;
			current = next;
			next = swap;
			java.util.Arrays.fill(next, 0);
		}

		sink.process(area.copy(), buffer, regionOfInterestLocation.duplicate(), sourceSize.duplicate());
	}

	private static int clamp(int value)
	{
		return value < 0 ? 0 : (value > 255 ? 255 : value);
	}
}
